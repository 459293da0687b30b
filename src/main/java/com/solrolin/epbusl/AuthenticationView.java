/*
 * Shows a modal dialog that asks for an authentication string and reports whether the login check
 * accepted it. showLoginDialog builds a private instance, puts it in a dialog owned by the given
 * frame or dialog, blocks while the dialog is visible, and then returns the inverse of the
 * instance's cancelled flag. Construction loads the bundle, creates the OK and Cancel actions,
 * builds the layout, and then postInit attaches the actions and the localized label. On OK, the
 * typed text is passed to LoginUtility.ep2faLogin together with the values from EpbSharedObjects'
 * getOrgId, getLocId, getSiteNum and getUserId. Only a true result clears cancelled before
 * cleanUpAndDisposeContainer is called; Cancel and the window's close button set cancelled and
 * make the same call.
 */
package com.solrolin.epbusl;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * View for Login
 */
public class AuthenticationView
        extends View {

    /**
     * Written to only in doOK, when ep2faLogin returns false.
     */
    private final static Log LOG = LogFactory.getLog(AuthenticationView.class);
    /**
     * Bundle base name used twice with the same BundleControl: by the constructor for the label
     * and action names, and by showLoginDialog for the title.
     */
    private final static String BASE_NAME = "epbusl";

    /**
     * Static and synchronized on the class, so a second thread calling this waits until the first
     * dialog has returned. The result is true only if doOK saw ep2faLogin succeed before the
     * dialog ended.
     */
    static synchronized boolean showLoginDialog(Component parentComponent) {
        final AuthenticationView loginView = new AuthenticationView();
        // The close operation is set to DO_NOTHING_ON_CLOSE below, so this listener is the only
        // path from the window's close button to doExit, which marks the result as cancelled.
        WindowListener windowListener = new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                loginView.doExit();
            }

            // Only delegates to the adapter's empty default and adds no behaviour.
            @Override
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
            }
        };

        JDialog dialog;
        // A Frame or JDialog parent becomes the owner of the modal dialog. Any other component,
        // including null or a JPanel inside a frame, falls through to an ownerless dialog.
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
        dialog.getContentPane().add(loginView);
        // pack sizes the dialog to the view's preferred size, which initComponents fixes at 360 by
        // 200. setLocationRelativeTo(null) then centres it on the screen, not on the parent.
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        ResourceBundle resourceBundle = ResourceBundle.getBundle(BASE_NAME, BundleControl.getLibBundleControl());

        String initialTitle = resourceBundle.getString("STRING_AUTHENTICATION");
        dialog.setTitle(initialTitle);
        // The dialog is modal, so this call blocks until the dialog is hidden or disposed. The
        // statements after it run only once the user has finished.
        dialog.setVisible(true);
        // Detaches the dialog's children and this listener after it returns, so this dialog no
        // longer holds the view or the listener.
        dialog.removeAll();
        dialog.removeWindowListener(windowListener);

        // cancelled starts true and only a successful doOK sets it false. Cancel, the close button
        // and any failed attempt therefore all return false.
        return !loginView.cancelled;
    }

    /**
     * Nothing extra to release for this view.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Runs after initComponents, so every component already exists. setAction replaces the "OK"
     * and "Cancel" texts set there with the Action names from ACTION_OK and ACTION_CANCEL, and the
     * label text is likewise replaced from STRING_AUTHENTICATION.
     */
    private void postInit() {
        authenticationLabel.setText(bundle.getString("STRING_AUTHENTICATION"));
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        setupListners();
        authenticationTextField.setText("");
        authenticationTextField.requestFocusInWindow();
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
     * Three outcomes. Empty text shows a message and keeps the dialog open. A true result from
     * ep2faLogin clears cancelled and calls cleanUpAndDisposeContainer. A false result is only
     * logged, so the dialog stays open with cancelled unchanged and the user can retry or cancel.
     */
    private void doOK() {
        String authentication = authenticationTextField.getText();
        if (null != authentication && (!authentication.isEmpty())) {
            boolean result = LoginUtility.ep2faLogin(EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(),
                    EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(), authentication);
            if (result) {
                cancelled = false;
                cleanUpAndDisposeContainer();
            } else {
                LOG.info("Failed to call LoginUtility.ep2faLogin");
            }
        } else {
            // Focus and selection are set before the message box, so the field is ready to be
            // retyped once the box is dismissed.
            authenticationTextField.requestFocusInWindow();
            authenticationTextField.selectAll();
            JOptionPane.showMessageDialog(this, "Authentication is empty");
        }
    }

    private void doCancel() {
        doExit();
    }

    /**
     * Private, so instances come only from showLoginDialog. The bundle must be loaded first
     * because the action names come from it, and the actions must exist before postInit attaches
     * them to the buttons.
     */
    private AuthenticationView() {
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
     * Starts true, so closing or cancelling without a successful OK makes showLoginDialog return
     * false.
     */
    private boolean cancelled = true;

    private JLabel authenticationLabel;
    public JPanel authenticationPanel;
    private JTextField authenticationTextField;
    private JButton cancelButton;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private JPanel mainPanel;
    private JButton okButton;


    /**
     * Builds three nested layers: this view holds mainPanel, which holds authenticationPanel,
     * which holds the label, field, buttons and two fillers.
     */
    private void initComponents() {

        mainPanel = new JPanel();
        authenticationPanel = new JPanel();
        authenticationLabel = new JLabel();
        authenticationTextField = new JTextField();
        okButton = new JButton();
        cancelButton = new JButton();
        // Each filler has zero minimum and preferred size and may grow up to 32767 wide but no
        // taller than 0. In the horizontal group they take extra width on either side, keeping the
        // label, field and buttons near the middle.
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));

        // All three layers get a fixed preferred size of 360 by 200. The two inner panels are not
        // opaque, so their pink background is never painted.
        setBackground(new Color(255, 204, 204));
        setPreferredSize(new Dimension(360, 200));

        mainPanel.setBackground(new Color(255, 204, 204));
        mainPanel.setOpaque(false);
        mainPanel.setPreferredSize(new Dimension(360, 200));

        authenticationPanel.setBackground(new Color(255, 204, 204));
        authenticationPanel.setBorder(BorderFactory.createEtchedBorder());
        authenticationPanel.setOpaque(false);
        authenticationPanel.setPreferredSize(new Dimension(360, 200));

        authenticationLabel.setText("Authentication:");
        // The preferred width of 6 does not decide the width: the horizontal group pins the field
        // at exactly 100 by using PREFERRED_SIZE as both minimum and maximum. The height of 23
        // comes from here.
        authenticationTextField.setPreferredSize(new Dimension(6, 23));

        okButton.setText("OK");
        okButton.setFocusPainted(false);
        // These limits let the OK button's width range from 68 up to at most 80 in the horizontal
        // group. Its height is pinned to the preferred 25 in the vertical group.
        okButton.setMaximumSize(new Dimension(68, 23));
        okButton.setMinimumSize(new Dimension(68, 23));
        okButton.setOpaque(false);
        okButton.setPreferredSize(new Dimension(80, 25));

        cancelButton.setText("Cancel");
        cancelButton.setFocusPainted(false);
        cancelButton.setOpaque(false);
        cancelButton.setPreferredSize(new Dimension(80, 25));

        GroupLayout authenticationPanelLayout = new GroupLayout(authenticationPanel);
        authenticationPanel.setLayout(authenticationPanelLayout);
        // Horizontal order from left to right: filler1 (preferred 78), a related gap, then a
        // column, then filler2 (preferred 70) and a container gap. The column holds the label, a
        // gap and the 100-wide field, and below them the two buttons, right-aligned with 22 px
        // after Cancel.
        authenticationPanelLayout.setHorizontalGroup(
                authenticationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(authenticationPanelLayout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addComponent(filler1, GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(authenticationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(authenticationPanelLayout.createSequentialGroup()
                                                .addComponent(authenticationLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(authenticationTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(GroupLayout.Alignment.TRAILING, authenticationPanelLayout.createSequentialGroup()
                                                .addComponent(okButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addGap(22, 22, 22)))
                                .addComponent(filler2, GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)
                                .addContainerGap())
        );
        // Vertical order: a 50 px top gap, then 100-tall fillers placed beside the label/field
        // row. After that come an 18 px gap, the button row and a 352 px bottom gap. Each row is
        // centred on its own line.
        authenticationPanelLayout.setVerticalGroup(
                authenticationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(authenticationPanelLayout.createSequentialGroup()
                                .addGap(50, 50, 50)
                                .addGroup(authenticationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(authenticationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(filler2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(filler1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(authenticationPanelLayout.createSequentialGroup()
                                                .addGroup(authenticationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(authenticationTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(authenticationLabel))
                                                .addGap(18, 18, 18)
                                                .addGroup(authenticationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addGap(352, 352, 352))
        );

        // mainPanel only wraps authenticationPanel at that panel's preferred size.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(authenticationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(authenticationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // The view wraps mainPanel with zero gaps on every side, so the three layers line up
        // exactly.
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
