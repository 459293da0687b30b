package com.solrolin.epbtest;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the option-pane dialogs the code under test opens (needs a display, e.g. Xvfb) and keeps
 * their messages. Each dialog gets the next answer (a JOptionPane value such as YES_OPTION, or a
 * string for an input dialog); without one left it is closed with OK/YES.
 */
public class DialogWatcher implements AutoCloseable {

    public final List<String> messages = new CopyOnWriteArrayList<String>();
    private final List<Object> answers = new ArrayList<Object>();
    private final Set<Window> seen = new HashSet<Window>();
    private final Thread thread;
    private volatile boolean running = true;

    public DialogWatcher(Object... answers) {
        for (Object answer : answers) {
            this.answers.add(answer);
        }
        thread = new Thread(this::watch, "dialog-watcher");
        thread.setDaemon(true);
        thread.start();
    }

    private void watch() {
        while (running) {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            final JOptionPane pane = find(window);
                            // A modal dialog shown off the EDT that is closed before its show() has
                            // entered the modal loop never returns: answer it on a later scan.
                            if (pane != null && !seen.add(window)) {
                                messages.add(String.valueOf(pane.getMessage()));
                                final Object answer;
                                synchronized (answers) {
                                    answer = answers.isEmpty() ? null : answers.remove(0);
                                }
                                if (answer instanceof String && pane.getWantsInput()) {
                                    pane.setInputValue(answer);
                                    pane.setValue(JOptionPane.OK_OPTION);
                                } else {
                                    pane.setValue(answer == null ? JOptionPane.OK_OPTION : answer);
                                }
                                window.dispose();
                            }
                        }
                    }
                });
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                return;
            } catch (Exception ex) {
                // the window went away while it was read
            }
        }
    }

    private static JOptionPane find(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JOptionPane) {
                return (JOptionPane) component;
            } else if (component instanceof Container) {
                final JOptionPane found = find((Container) component);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits up to ten seconds for the condition, then asserts it.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The messages seen so far, one a line.
     */
    public String all() {
        return String.join("\n", messages);
    }

    @Override
    public void close() {
        running = false;
        thread.interrupt();
    }
}
