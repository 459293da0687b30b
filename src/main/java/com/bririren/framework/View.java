package com.bririren.framework;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A panel an application or a dialog shows; cleanup releases what it holds.
 */
public abstract class View extends JPanel {

    public abstract void cleanup();

    /**
     * Cleans up and closes what shows the view: its internal frame, or else its window.
     */
    public void cleanUpAndDisposeContainer() {
        cleanup();
        final JInternalFrame internalFrame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, this);
        final Window window = SwingUtilities.getWindowAncestor(this);
        if (internalFrame != null) {
            internalFrame.dispose();
        } else if (window != null) {
            window.dispose();
        }
    }

    /**
     * Shows the view in a modal dialog with the title; returns when the dialog is closed.
     */
    public static void showDialog(View view, String title) {
        final JDialog dialog = new JDialog((Dialog) null, title, true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.getContentPane().add(view);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        dialog.getContentPane().remove(view);
    }
}
