package com.solrolin.epbusl;

import com.bririren.framework.BundleControl;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbusl.utl.LoginUtility;

import java.awt.GridLayout;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The client's start: reads Setting.xml, logs the user in (two-factor code, forced password change,
 * expiry warning, login timer job) and opens the shell frame, where applications are opened by app
 * code.
 */
public class EpbShell {

    private static final Log LOG = LogFactory.getLog(EpbShell.class);
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("epbusl", BundleControl.getLibBundleControl());

    public static void main(String[] args) {
        try {
            readSettings();
        } catch (Throwable th) {
            LOG.error("error reading Setting.xml", th);
            EpbSimpleMessenger.showSimpleMessage(BUNDLE.getString("MESSAGE_NO_SETTING") + th);
            System.exit(1);
        }
        final JTextField userIdField = new JTextField(12);
        final JPasswordField passwordField = new JPasswordField(12);
        final JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
        panel.add(new JLabel(BUNDLE.getString("STRING_USER_ID")));
        panel.add(userIdField);
        panel.add(new JLabel(BUNDLE.getString("STRING_PASSWORD")));
        panel.add(passwordField);
        final Object[] options = {BUNDLE.getString("ACTION_LOGIN"), BUNDLE.getString("ACTION_CHANGE_EPB_ID"), BUNDLE.getString("ACTION_EXIT")};
        while (true) {
            passwordField.setText("");
            final int choice = JOptionPane.showOptionDialog(null, panel, BUNDLE.getString("STRING_LOGIN"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
            if (choice == 1) {
                ChangeEpbIdView.showChangeEpbIdDialog(null);
            } else if (choice != 0) {
                System.exit(0);
            } else if (login(userIdField.getText().trim(), new String(passwordField.getPassword()))) {
                return;
            }
        }
    }

    /**
     * Reads Setting.xml from the parent folder of user.dir, as LoginUtility does, into
     * EpbSharedObjects and CGlobal; when there is none, writes one from the template first, its
     * EPB_URL pointing at the EPB server stand-in.
     */
    static void readSettings() throws Exception {
        final File userDir = new File(System.getProperty("user.dir"));
        final File settingFile = new File(userDir.getAbsoluteFile().getParentFile(), "Setting.xml");
        if (!settingFile.exists()) {
            try (InputStream in = EpbShell.class.getResourceAsStream("/Setting-template.xml")) {
                Files.write(settingFile.toPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        .replace("@PORT@", EpbGlobalSetting.getProperty("epb.stub.port")).getBytes(StandardCharsets.UTF_8));
            }
            LOG.info("written " + settingFile);
        }
        // LoginUtility keeps its reading of Setting.xml private (setupBasics); the shell runs that same code.
        final Method setupBasics = LoginUtility.class.getDeclaredMethod("setupBasics", File.class);
        setupBasics.setAccessible(true);
        if (!((Boolean) setupBasics.invoke(null, userDir))) {
            throw new IllegalStateException(settingFile.getPath());
        }
    }

    /**
     * Logs the user in and opens the shell frame; false when the login is refused or given up.
     */
    static boolean login(String userId, String password) {
        if (!LoginUtility.loginUser(userId, password, EpbSharedObjects.getCharset())) {
            return false;
        }
        if ("Y".equals(BusinessUtility.getSetting("EP2FA")) && !AuthenticationView.showLoginDialog(null)) {
            return false;
        }
        // below -1 the password is past its age: it is changed as a forced one is
        if ((LoginUtility.isForcedToChangePassword(userId) || LoginUtility.getUserPwdNDaysExpire(userId) < -1) && !changePassword(userId)) {
            return false;
        }
        final int daysLeft = LoginUtility.getUserPwdNDaysExpire(userId);
        if (daysLeft >= 0) {
            EpbSimpleMessenger.showSimpleMessage(MessageFormat.format(BUNDLE.getString("MESSAGE_PASSWORD_EXPIRE"), daysLeft));
        }
        LoginUtility.getLoginTimerJob().start();
        openShellFrame();
        return true;
    }

    /**
     * Asks for a new password until it is given twice alike, then stores it in EP_USER and starts
     * its age anew; false when cancelled.
     */
    private static boolean changePassword(String userId) {
        final JPasswordField newField = new JPasswordField(12);
        final JPasswordField confirmField = new JPasswordField(12);
        final JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
        panel.add(new JLabel(BUNDLE.getString("STRING_NEW_PASSWORD")));
        panel.add(newField);
        panel.add(new JLabel(BUNDLE.getString("STRING_CONFIRM_PASSWORD")));
        panel.add(confirmField);
        while (JOptionPane.showConfirmDialog(null, panel, BUNDLE.getString("STRING_CHANGE_PASSWORD"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            final String password = new String(newField.getPassword());
            if (password.isEmpty() || !password.equals(new String(confirmField.getPassword()))) {
                EpbSimpleMessenger.showSimpleMessage(BUNDLE.getString("MESSAGE_PASSWORD_MISMATCH"));
                continue;
            }
            final String encodedPassword = EpbApplicationUtility.getEncodedPassword(password);
            try (Connection connection = Engine.getAdHocConnection();
                    PreparedStatement userStatement = connection.prepareStatement("UPDATE EP_USER SET USER_PWD = ? WHERE USER_ID = ?");
                    PreparedStatement contStatement = connection.prepareStatement("UPDATE EP_USER_PWD_CONT SET PWD_FORCE_CHANGE = ?, PWD_INIT_DATE = ? WHERE USER_ID = ?")) {
                userStatement.setString(1, encodedPassword);
                userStatement.setString(2, userId);
                userStatement.executeUpdate();
                contStatement.setString(1, "N");
                contStatement.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
                contStatement.setString(3, userId);
                contStatement.executeUpdate();
            } catch (Exception ex) {
                LOG.error("error changing password of " + userId, ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
                return false;
            }
            EpbSharedObjects.setEncodedPassword(encodedPassword);
            return true;
        }
        return false;
    }

    /**
     * The shell frame: a desktop for the applications and, in its menu bar, a field where an app
     * code is typed to open the application.
     */
    private static void openShellFrame() {
        final JFrame shellFrame = new JFrame(BUNDLE.getString("STRING_SHELL") + " - " + EpbSharedObjects.getUserId()
                + " - " + EpbSharedObjects.getOrgId() + "/" + EpbSharedObjects.getLocId()) {
            // LoginUtility's licence timer ends the program by disposing the shell frame ("No").
            @Override
            public void dispose() {
                super.dispose();
                System.exit(0);
            }
        };
        final JTextField appCodeField = new JTextField(12);
        // "APPCODE KEY=VALUE ..." opens the application with those parameters (e.g. SAPAY REC_KEY=1).
        appCodeField.addActionListener(e -> {
            final String[] words = appCodeField.getText().trim().split("\\s+");
            final HashMap<String, Object> parameters = new HashMap<String, Object>();
            for (int i = 1; i < words.length; i++) {
                final int at = words[i].indexOf('=');
                parameters.put(words[i].substring(0, Math.max(at, 0)), words[i].substring(at + 1));
            }
            EpbApplicationUtility.callEpbApplication(words[0].toUpperCase(), parameters);
        });
        final JMenuBar menuBar = new JMenuBar();
        menuBar.add(new JLabel(BUNDLE.getString("STRING_APP_CODE")));
        menuBar.add(appCodeField);
        shellFrame.setJMenuBar(menuBar);
        shellFrame.setContentPane(new JDesktopPane());
        shellFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        shellFrame.setSize(1024, 768);
        shellFrame.setLocationRelativeTo(null);
        EpbSharedObjects.setShellFrame(shellFrame);
        shellFrame.setVisible(true);
    }
}
