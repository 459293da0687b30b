package com.solrolin.epbtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bririren.framework.Block;
import com.bririren.framework.CompoundView;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Opens an application as the shell does and works its view as a user does, on the event thread:
 * clicks a block's action, selects and edits table rows, reads a column.
 */
public class MasterViewDriver {

    private final CompoundView view;

    public MasterViewDriver(Object view) {
        this.view = (CompoundView) view;
    }

    /**
     * Opens the application by its app code as the shell does, in a shell frame of its own (the
     * shared one is put back after), and drives its view.
     */
    public static MasterViewDriver open(String appCode) throws Exception {
        final Object[] view = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            final JFrame previous = EpbSharedObjects.getShellFrame();
            final JDesktopPane desktop = new JDesktopPane();
            final JFrame shellFrame = new JFrame();
            shellFrame.setContentPane(desktop);
            EpbSharedObjects.setShellFrame(shellFrame);
            try {
                EpbApplicationUtility.callEpbApplication(appCode, null);
                view[0] = desktop.getAllFrames()[0].getContentPane();
            } finally {
                EpbSharedObjects.setShellFrame(previous);
            }
        });
        return new MasterViewDriver(view[0]);
    }

    /**
     * The head block, then its sub-blocks.
     */
    public Block[] blocks() {
        return view.getCompound().getBlocks();
    }

    public void click(Block block, String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> view.getAction(block, name).actionPerformed(null));
    }

    /**
     * Types the text in the block's search field and clicks Find.
     */
    public void find(Block block, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            view.getSearchField(block).setText(text);
            view.getAction(block, CompoundView.ACTION_FIND).actionPerformed(null);
        });
    }

    /**
     * Clicks the block's action without waiting for it to end (it opens a dialog the test answers).
     */
    public void clickLater(Block block, String name) {
        SwingUtilities.invokeLater(() -> view.getAction(block, name).actionPerformed(null));
    }

    /**
     * Waits for a showing window holding a component of the class, lets the answer fill it in (on the
     * event thread), then presses the window's button of that text (OK, Cancel).
     */
    public static void answer(Class<?> marker, Consumer<Window> answer, String button) throws Exception {
        for (int i = 0; i < 200; i++) {
            final boolean[] done = {false};
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    if (!done[0] && window.isShowing() && !find(window, marker).isEmpty()) {
                        answer.accept(window);
                        for (AbstractButton candidate : find(window, AbstractButton.class)) {
                            if (button.equals(candidate.getText())) {
                                SwingUtilities.invokeLater(candidate::doClick);
                            }
                        }
                        done[0] = true;
                    }
                }
            });
            if (done[0]) {
                return;
            }
            Thread.sleep(50);
        }
        fail("no window with " + marker.getSimpleName());
    }

    /**
     * The components of the type in the container, at any depth.
     */
    public static <T> List<T> find(Container container, Class<T> type) {
        final List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    public void select(Block block, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> view.getTable(block).setRowSelectionInterval(row, row));
    }

    public void edit(Block block, String field, String value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final JTable table = view.getTable(block);
            table.setValueAt(value, table.getSelectedRow(), table.getColumnModel().getColumnIndex(field));
        });
    }

    public boolean isEditable(Block block, String field) {
        final JTable table = view.getTable(block);
        return table.isCellEditable(0, table.getColumnModel().getColumnIndex(field));
    }

    public String values(Block block, String field) {
        final List<Object> values = new ArrayList<Object>();
        final JTable table = view.getTable(block);
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(table.getValueAt(row, table.getColumnModel().getColumnIndex(field)));
        }
        return values.toString();
    }

    /**
     * Waits until the watcher saw that many dialogs, then checks each message contains its part.
     */
    public static void expect(DialogWatcher watcher, String... parts) throws InterruptedException {
        for (int i = 0; i < 100 && watcher.messages.size() < parts.length; i++) {
            Thread.sleep(50);
        }
        assertEquals(watcher.all(), parts.length, watcher.messages.size());
        for (int i = 0; i < parts.length; i++) {
            if (!watcher.messages.get(i).contains(parts[i])) {
                assertEquals(parts[i], watcher.messages.get(i));
            }
        }
    }

    public static int count(String sql) throws Exception {
        try (Statement statement = Engine.getSharedConnection().createStatement();
                ResultSet resultSet = statement.executeQuery(sql)) {
            resultSet.next();
            return resultSet.getInt(1);
        }
    }
}
