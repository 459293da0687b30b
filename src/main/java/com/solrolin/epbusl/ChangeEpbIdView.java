/*
 * Shows a modal dialog that asks for a new value and reports whether LoginUtility.changeEpbID
 * accepted it. showChangeEpbIdDialog builds a private instance, puts it in a dialog owned by the
 * given frame or dialog, blocks while it is visible, and returns the inverse of the instance's
 * cancelled flag. Construction loads the bundle, creates the OK and Cancel actions, builds the
 * layout, and then postInit attaches the actions and the localized label. Only a true result from
 * changeEpbID shows a confirmation, clears cancelled and calls cleanUpAndDisposeContainer; Cancel
 * and the window's close button set cancelled and make the same call.
 */
package com.solrolin.epbusl;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.solrolin.epbusl.utl.LoginUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * View for changing the EPB ID
 */
public class ChangeEpbIdView extends View {

    /**
     * Bundle base name used by the constructor and, with the same BundleControl, by
     * showChangeEpbIdDialog for the title key STRING_NEW_EPB_ID.
     */
    private final static String BASE_NAME = "epbusl";

    /**
     * Static and synchronized on the class, so concurrent callers wait their turn. Returns true
     * only after changeEpbID has accepted a non-empty value.
     */
    static synchronized boolean showChangeEpbIdDialog(Component parentComponent) {
        final ChangeEpbIdView changeEpbIdView = new ChangeEpbIdView();
        // The close operation is DO_NOTHING_ON_CLOSE, so this listener is the only route from the
        // close button to doExit.
        WindowListener windowListener = new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                changeEpbIdView.doExit();
            }

            // Delegates to the adapter's empty default and adds nothing.
            @Override
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
            }
        };

        JDialog dialog;
        // A Frame or JDialog parent becomes the owner of the modal dialog. Any other component, or
        // null, gives an ownerless dialog.
        if (parentComponent instanceof Frame) {
            dialog = new JDialog((Frame) parentComponent, true);
        } else if (parentComponent instanceof JDialog) {
            dialog = new JDialog((JDialog) parentComponent, true);
        } else {
            dialog = new JDialog((Frame) null, true);
        }
        dialog.setResizable(true);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(windowListener);
        dialog.getContentPane().add(changeEpbIdView);
        // pack uses the view's fixed 360 by 200 preferred size, and the dialog is centred on the
        // screen rather than on the parent.
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        ResourceBundle resourceBundle = ResourceBundle.getBundle(BASE_NAME, BundleControl.getLibBundleControl());

        String initialTitle = resourceBundle.getString("STRING_NEW_EPB_ID");
        dialog.setTitle(initialTitle);
        // Modal, so this blocks until the dialog is hidden or disposed. The cancelled flag read
        // below then reflects the user's final action.
        dialog.setVisible(true);
        // After the dialog returns, its children and this listener are detached from it.
        dialog.removeAll();
        dialog.removeWindowListener(windowListener);

        return !changeEpbIdView.cancelled;
    }

    /**
     * Nothing extra to release for this view.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Called after initComponents. setAction replaces the hard-coded button texts with the
     * bundle's ACTION_OK and ACTION_CANCEL names. Unlike the login view, no focus is requested
     * here.
     */
    private void postInit() {
        newEpbIdLabel.setText(bundle.getString("STRING_NEW_EPB_ID"));
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        setupListners();
        newEpbIdTextField.setText("");
    }

    private void setupListners() {
    }

    /**
     * Shared by the Cancel action and the window close listener.
     */
    private void doExit() {
        cancelled = true;
        cleanUpAndDisposeContainer();
    }

    /**
     * Empty text keeps the dialog open and shows a message. On success, a confirmation from
     * MESSAGE_DONE is shown first, then cancelled is cleared and cleanUpAndDisposeContainer is
     * called. A false result does nothing here: no message or log, and the dialog stays open for
     * another try.
     */
    private void doOK() {
        String newEpbId = newEpbIdTextField.getText();
        if (null != newEpbId && (!newEpbId.isEmpty())) {
            boolean result = LoginUtility.changeEpbID(newEpbId);
            if (result) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_DONE"), "Message", JOptionPane.INFORMATION_MESSAGE);
                cancelled = false;
                cleanUpAndDisposeContainer();
            }
        } else {
            // Focus and selection come before the message box, so the field is ready once it is
            // dismissed.
            newEpbIdTextField.requestFocusInWindow();
            newEpbIdTextField.selectAll();
            JOptionPane.showMessageDialog(this, "new EPB ID is empty");
        }
    }

    private void doCancel() {
        doExit();
    }

    /**
     * Private, so instances come only from showChangeEpbIdDialog. The bundle precedes the actions
     * because their names come from it, and the actions precede postInit, which attaches them.
     */
    private ChangeEpbIdView() {
        bundle = ResourceBundle.getBundle(BASE_NAME, BundleControl.getLibBundleControl());
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        initComponents();
        postInit();
    }

    private final ResourceBundle bundle;
    private final Action okAction;
    private final Action cancelAction;
    /**
     * Starts true, so only an accepted new ID makes showChangeEpbIdDialog return true.
     */
    private boolean cancelled = true;

    /**
     * initComponents creates these components and postInit finishes them. The only public one is
     * modifyEpbIdPanel.
     */
    private JButton cancelButton;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private JPanel mainPanel;
    public JPanel modifyEpbIdPanel;
    private JLabel newEpbIdLabel;
    private JTextField newEpbIdTextField;
    private JButton okButton;


    /**
     * Builds three nested layers: this view holds mainPanel, which holds modifyEpbIdPanel, which
     * holds the label, field, buttons and fillers.
     */
    private void initComponents() {

        mainPanel = new JPanel();
        modifyEpbIdPanel = new JPanel();
        newEpbIdLabel = new JLabel();
        newEpbIdTextField = new JTextField();
        okButton = new JButton();
        cancelButton = new JButton();
        // Zero-height fillers that can grow as wide as 32767. In the horizontal group they absorb
        // extra width on both sides of the central column.
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));

        // Fixed 360 by 200 preferred size for all three layers. The inner panels are non-opaque,
        // so their set background is not painted.
        setBackground(new Color(255, 204, 204));
        setPreferredSize(new Dimension(360, 200));

        mainPanel.setBackground(new Color(255, 204, 204));
        mainPanel.setOpaque(false);
        mainPanel.setPreferredSize(new Dimension(360, 200));

        modifyEpbIdPanel.setBackground(new Color(255, 204, 204));
        modifyEpbIdPanel.setBorder(BorderFactory.createEtchedBorder());
        modifyEpbIdPanel.setOpaque(false);
        modifyEpbIdPanel.setPreferredSize(new Dimension(360, 200));

        newEpbIdLabel.setText("New EPB ID:");
        // The horizontal group overrides the width of 6 and pins the field at exactly 100. Its
        // height stays 23.
        newEpbIdTextField.setPreferredSize(new Dimension(6, 23));

        okButton.setText("OK");
        okButton.setFocusPainted(false);
        // The horizontal group allows the OK button a width between its minimum of 68 and its
        // preferred 80. Vertically it is pinned to 25.
        okButton.setMaximumSize(new Dimension(68, 23));
        okButton.setMinimumSize(new Dimension(68, 23));
        okButton.setOpaque(false);
        okButton.setPreferredSize(new Dimension(80, 25));

        cancelButton.setText("Cancel");
        cancelButton.setFocusPainted(false);
        cancelButton.setOpaque(false);
        cancelButton.setPreferredSize(new Dimension(80, 25));

        GroupLayout modifyEpbIdPanelLayout = new GroupLayout(modifyEpbIdPanel);
        modifyEpbIdPanel.setLayout(modifyEpbIdPanelLayout);
        // Left to right: filler1 (preferred 83), a related gap, then the column, then filler2
        // (preferred 75) and a container gap. The column holds the label and the 100-wide field,
        // and below them the right-aligned buttons with 22 px after Cancel.
        modifyEpbIdPanelLayout.setHorizontalGroup(
                modifyEpbIdPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(modifyEpbIdPanelLayout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addComponent(filler1, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(modifyEpbIdPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(modifyEpbIdPanelLayout.createSequentialGroup()
                                                .addComponent(newEpbIdLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(newEpbIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(GroupLayout.Alignment.TRAILING, modifyEpbIdPanelLayout.createSequentialGroup()
                                                .addComponent(okButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(22, 22, 22)))
                                .addComponent(filler2, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                                .addContainerGap())
        );
        // Top to bottom: a 50 px gap, then 100-tall fillers beside the field row. Then an 18 px
        // gap, the button row and a 352 px bottom gap, with label and field centred on one line.
        modifyEpbIdPanelLayout.setVerticalGroup(
                modifyEpbIdPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(modifyEpbIdPanelLayout.createSequentialGroup()
                                .addGap(50, 50, 50)
                                .addGroup(modifyEpbIdPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(modifyEpbIdPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(filler2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(filler1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(modifyEpbIdPanelLayout.createSequentialGroup()
                                                .addGroup(modifyEpbIdPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(newEpbIdTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(newEpbIdLabel))
                                                .addGap(18, 18, 18)
                                                .addGroup(modifyEpbIdPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addGap(352, 352, 352))
        );

        // mainPanel only holds modifyEpbIdPanel at that panel's preferred size.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(modifyEpbIdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(modifyEpbIdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // The view holds mainPanel with zero gaps, so the outer layers add no margin.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0))
        );
    }
}
