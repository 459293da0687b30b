package com.bririren.framework;

import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * A panel an application or a dialog shows; cleanup releases what it holds.
 */
public abstract class View extends JPanel {

    public abstract void cleanup();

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
