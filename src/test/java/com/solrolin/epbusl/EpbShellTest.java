/*
 * Tests login and shell start-up end to end, with a fresh in-memory database and an EpbApServer on
 * a free port for each test, while DialogWatcher answers and records message dialogs. Calls that
 * block on a modal dialog run on a separate thread through inBackground. Meanwhile the test thread
 * uses drive to find that dialog by a marker component class, fill its text fields and press OK,
 * then takes the result from the FutureTask with a timeout. setUp must point EpbSharedObjects at
 * the server before any login, and tearDown stops the server and hides and clears the shell frame
 * so the next test starts without one.
 */
package com.solrolin.epbusl;

import static com.solrolin.epbtest.DialogWatcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbstub.EpbApServer;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The start: login through LoginUtility against the EPB server stand-in, the two-factor
 * code, password control, Change EPB ID and opening applications in the shell.
 */
public class EpbShellTest {

    /**
     * Each test gets a new temporary folder; changeEpbIdRewritesSettingXml makes a folder in it
     * the user.dir, so Setting.xml is written there and not in the working directory.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private EpbApServer server;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        // Port 0 binds any free port, and getUrl then reports the port actually chosen.
        server = new EpbApServer(0);
        // Logins in these tests reach this test's server through this URL;
        // serverDownTakesTheLocalLogin stops the server to see the other path.
        EpbSharedObjects.setCommonWsdl(server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        if (EpbSharedObjects.getShellFrame() != null) {
            EpbSharedObjects.getShellFrame().setVisible(false); // disposing it ends the program
            // Clearing the frame matters because wrongPasswordAndLicenceKeyAreRefusedByTheServer
            // asserts that no shell frame exists after failed logins.
            EpbSharedObjects.setShellFrame(null);
        }
    }

    @Test
    public void adminLogsInWithTwoFactorCodeAndOpensApplications() throws Exception {
        try (DialogWatcher watcher = new DialogWatcher()) {
            // login blocks while the two-factor dialog is open, so it runs on its own thread and
            // the test thread answers the dialog.
            final FutureTask<Boolean> login = inBackground(() -> EpbShell.login("Admin", "admin"));
            // Each wrong code raises a message dialog; waiting for the watcher to count it keeps
            // the next drive from filling the dialog before it has reacted to the previous code.
            drive(AuthenticationView.class, "");
            waitFor(() -> watcher.messages.size() == 1);
            drive(AuthenticationView.class, "999999");
            waitFor(() -> watcher.messages.size() == 2);
            drive(AuthenticationView.class, "135790");
            assertTrue(login.get(20, TimeUnit.SECONDS));
            assertEquals("Authentication is empty\nInvalid authentication code", watcher.all());
            assertTrue(EpbSharedObjects.getShellFrame().isShowing());

            final JDesktopPane desktop = (JDesktopPane) EpbSharedObjects.getShellFrame().getContentPane();
            // An opened application appears as an internal frame on the shell's desktop, titled
            // with its app code.
            EpbApplicationUtility.callEpbApplication("ASSETCAT", null);
            final JInternalFrame[] frames = desktop.getAllFrames();
            assertEquals(1, frames.length);
            assertEquals("ASSETCAT", frames[0].getTitle());
            // An unknown app code opens no frame; it shows a message that the watcher records as
            // the third one.
            EpbApplicationUtility.callEpbApplication("NOSUCH", null);
            waitFor(() -> watcher.messages.size() == 3);
            assertEquals("No application found for app code: NOSUCH", watcher.messages.get(2));
        }
    }

    @Test
    public void wrongPasswordAndLicenceKeyAreRefusedByTheServer() throws Exception {
        try (DialogWatcher watcher = new DialogWatcher()) {
            // With the server running, rejections come back as messages prefixed by their msgID,
            // such as LOGIN_FAILED and KEY_REFUSED.
            assertFalse(EpbShell.login("Admin", "wrong"));
            // Setting KEYCONT to 'Y' turns on the licence-key check, so even the correct password
            // is refused.
            TestDatabase.execute("UPDATE EP_SETTING SET SET_STRING = 'Y' WHERE SETTING_ID = 'KEYCONT'");
            assertFalse(EpbShell.login("Admin", "admin"));
            assertEquals("LOGIN_FAILED: Invalid user name or password\nKEY_REFUSED: No licence key: the dongle was not found", watcher.all());
            assertNull(EpbSharedObjects.getShellFrame());
        }
    }

    @Test
    public void serverDownTakesTheLocalLogin() throws Exception {
        // With the server stopped the shell checks the user itself, and its message has no msgID
        // prefix. EP2FA 'N' turns off the two-factor dialog, so login returns without a second
        // thread.
        server.stop();
        TestDatabase.execute("UPDATE EP_SETTING SET SET_STRING = 'N' WHERE SETTING_ID = 'EP2FA'");
        try (DialogWatcher watcher = new DialogWatcher()) {
            assertFalse(EpbShell.login("Admin", "wrong"));
            assertTrue(EpbShell.login("Admin", "admin"));
            assertEquals("Invalid user name or password", watcher.all());
            assertTrue(EpbSharedObjects.getShellFrame().isShowing());
        }
    }

    @Test
    public void forcedPasswordChangeAndExpiryWarning() throws Exception {
        TestDatabase.execute("UPDATE EP_SETTING SET SET_STRING = 'N' WHERE SETTING_ID = 'EP2FA'");
        final FutureTask<Boolean> login = inBackground(() -> EpbShell.login("CLERK", "clerk"));
        // drive fills the first two text components in the order they are found, here the new
        // password and its repeat.
        drive(JPasswordField.class, "new1", "new1");
        assertTrue(login.get(20, TimeUnit.SECONDS));
        // The stored password is the encoded form, and the forced-change flag is reset to N.
        assertEquals(EpbApplicationUtility.getEncodedPassword("new1"), BusinessUtility.queryString("SELECT USER_PWD FROM EP_USER WHERE USER_ID = ?", "CLERK"));
        assertEquals("N", BusinessUtility.queryString("SELECT PWD_FORCE_CHANGE FROM EP_USER_PWD_CONT WHERE USER_ID = ?", "CLERK"));
        try (DialogWatcher watcher = new DialogWatcher()) {
            // SALES is near expiry, so it gets only a warning message, which this watcher answers.
            // No watcher runs during the later logins.
            assertTrue(EpbShell.login("SALES", "sales"));
            assertEquals("Your password will expire in 5 day(s). Please change it.", watcher.all());
        }
        // Moving PWD_INIT_DATE 200 days back makes the password expired, so the next login asks
        // for a new one instead of warning.
        TestDatabase.execute("UPDATE EP_USER_PWD_CONT SET PWD_INIT_DATE = DATEADD('DAY', -200, CURRENT_TIMESTAMP) WHERE USER_ID = 'SALES'");
        final FutureTask<Boolean> expired = inBackground(() -> EpbShell.login("SALES", "sales"));
        drive(JPasswordField.class, "new2", "new2");
        assertTrue(expired.get(20, TimeUnit.SECONDS));
        assertEquals(EpbApplicationUtility.getEncodedPassword("new2"), BusinessUtility.queryString("SELECT USER_PWD FROM EP_USER WHERE USER_ID = ?", "SALES"));
    }

    @Test
    public void changeEpbIdRewritesSettingXml() throws Exception {
        // user.dir and epb.beacon.url are global properties, so the finally block restores them
        // for the tests that follow.
        final String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", folder.newFolder("run").getPath());
        System.setProperty("epb.beacon.url", server.getUrl().replace("/epb", ""));
        try (DialogWatcher watcher = new DialogWatcher()) {
            EpbShell.readSettings();
            assertEquals("http://127.0.0.1:8711/epb", EpbSharedObjects.getCommonWsdl());
            final FutureTask<Boolean> change = inBackground(() -> ChangeEpbIdView.showChangeEpbIdDialog(null));
            // An unknown EPB ID is refused with a message; waiting for it before typing DEMO keeps
            // both answers in order.
            drive(ChangeEpbIdView.class, "NOPE");
            waitFor(() -> watcher.messages.size() == 1);
            drive(ChangeEpbIdView.class, "DEMO");
            assertTrue(change.get(20, TimeUnit.SECONDS));
            assertEquals("Invalid EPB ID:NOPE\nEPB ID changed", watcher.all());
            // Setting.xml is read from the temporary folder's root, one level above the run folder
            // used as user.dir.
            assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "Setting.xml").toPath()), StandardCharsets.UTF_8).contains("<DB_ID>DEMO</DB_ID>"));
            assertEquals("DEMO", EpbSharedObjects.getDbId());
        } finally {
            System.setProperty("user.dir", userDir);
            System.clearProperty("epb.beacon.url");
        }
    }

    /**
     * Each call starts a new thread named "login". An exception from the callable surfaces from
     * the task's get as an ExecutionException.
     */
    private static <T> FutureTask<T> inBackground(Callable<T> callable) {
        final FutureTask<T> task = new FutureTask<T>(callable);
        new Thread(task, "login").start();
        return task;
    }

    /**
     * Waits for a showing window holding a component of the class, types the texts into its text
     * fields and presses its OK button.
     */
    private static void drive(Class<?> marker, String... texts) throws Exception {
        // 200 tries 50 ms apart give about ten seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            final boolean[] done = {false};
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    // done[0] stops the scan after the first matching window, so one call drives
                    // only one window.
                    if (!done[0] && window.isShowing() && !find(window, marker).isEmpty()) {
                        final List<Component> fields = find(window, JTextComponent.class);
                        // If there are more texts than fields, get throws inside invokeAndWait,
                        // and the call fails with an InvocationTargetException.
                        for (int j = 0; j < texts.length; j++) {
                            ((JTextComponent) fields.get(j)).setText(texts[j]);
                        }
                        for (Component button : find(window, JButton.class)) {
                            if ("OK".equals(((JButton) button).getText())) {
                                // The click is queued so this scan ends and invokeAndWait returns
                                // first; a click that opens another modal dialog would otherwise
                                // keep this call from returning.
                                SwingUtilities.invokeLater(((JButton) button)::doClick);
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
     * The search is depth first and looks inside matching components too, so nested matches are
     * also listed.
     */
    private static List<Component> find(Container container, Class<?> type) {
        final List<Component> found = new ArrayList<Component>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(component);
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }
}
