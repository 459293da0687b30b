/*
 * Opens UNICODE inside a JDesktopPane shell frame through EpbApplicationUtility.callEpbApplication
 * as user Clerk. It then drives the view with a MasterViewDriver: block 0 holds the unicode
 * masters and block 1 the lines of the selected master. setUp starts the server, builds the shell
 * on the event thread and runs Find; tearDown stops the server and disposes of the shell. Helpers
 * walk the Swing container tree to find components by type or buttons by text, and importFile
 * answers the file chooser that Import opens by polling the open windows.
 */
package com.solrolin.app.unicode;

import static com.solrolin.epbtest.MasterViewDriver.count;
import static com.solrolin.epbtest.MasterViewDriver.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririren.framework.Block;
import com.bririren.framework.CompoundView;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbstub.EpbApServer;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.action.SearchCriteriaCompoundComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * UNICODE opened by the shell as the clerk: the org's unicodes with their lines, the criteria
 * component, BI shortcuts, stock quantity, view source, import, and delete through the server.
 */
public class UNICODETest {

    /**
     * Gives each test its own import files, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private EpbApServer server;
    private JDesktopPane desktop;
    private CompoundView view;
    private MasterViewDriver driver;
    private Block masters;
    private Block lines;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        server = new EpbApServer(0);
        EpbSharedObjects.setCommonWsdl(server.getUrl());
        EpbSharedObjects.setUserId("Clerk");
        // invokeAndWait builds the shell on the event thread and assigns view before the driver is
        // created from it.
        SwingUtilities.invokeAndWait(() -> {
            desktop = new JDesktopPane();
            final JFrame shellFrame = new JFrame();
            shellFrame.setContentPane(desktop);
            EpbSharedObjects.setShellFrame(shellFrame);
            EpbApplicationUtility.callEpbApplication("UNICODE", null);
            // Takes the first internal frame, which is the UNICODE view while the desktop holds
            // nothing else.
            view = (CompoundView) desktop.getAllFrames()[0].getContentPane();
        });
        driver = new MasterViewDriver(view);
        masters = driver.blocks()[0];
        lines = driver.blocks()[1];
        driver.click(masters, "Find");
    }

    @After
    public void tearDown() {
        server.stop();
        EpbSharedObjects.getShellFrame().dispose();
        // Cleared so no later code finds the disposed frame as the shell.
        EpbSharedObjects.setShellFrame(null);
    }

    @Test
    public void listsTheOrgsUnicodesWithLinesAndSearchesByCriteriaAndShortcuts() throws Exception {
        assertEquals("[SN0001, SN0002, SN0003]", driver.values(masters, "unicodeId"));
        assertEquals("[Phone case, Phone case, Screen protector]", driver.values(masters, "stkName"));
        assertEquals("[In stock, In stock, Sold]", driver.values(masters, "statusFlgDesc"));
        driver.select(masters, 0);
        assertEquals("[S01, S02]", driver.values(lines, "storeId"));
        assertEquals("[Main Store, Shop Store]", driver.values(lines, "storeName"));
        // The second line has no account type, so its description reads null.
        assertEquals("[Supplier, null]", driver.values(lines, "accTypeDesc"));

        final SearchCriteriaCompoundComponent criteria = find(view, SearchCriteriaCompoundComponent.class);
        // Uses the criteria component's children by index: 0 is the field combo, 2 the value field
        // and 3 the search button; searching stkId STK002 leaves only SN0003.
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox<?>) criteria.getComponent(0)).setSelectedItem("stkId");
            ((JTextField) criteria.getComponent(2)).setText("STK002");
            ((AbstractButton) criteria.getComponent(3)).doClick();
        });
        assertEquals("[SN0003]", driver.values(masters, "unicodeId"));
        // The "In stock" shortcut replaces that result with the two in-stock masters.
        SwingUtilities.invokeAndWait(() -> button("In stock").doClick());
        assertEquals("[SN0001, SN0002]", driver.values(masters, "unicodeId"));

        driver.select(masters, 0);
        // The first Stock Quantity shows STK001 for SN0001; after the "Sold" shortcut, row 0 is
        // SN0003, and STK002's two stores add up to 3.
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(masters, "Stock Quantity");
            SwingUtilities.invokeAndWait(() -> button("Sold").doClick());
            driver.select(masters, 0);
            driver.click(masters, "Stock Quantity");
            expect(watcher, "STK001\nStore S01: 5\nTotal: 5", "STK002\nStore S01: 2\nStore S02: 1\nTotal: 3");
        }
        // Find restores the full list so that row 0 is SN0001 again before View Source opens its
        // source in a new frame titled GR, read through a second driver.
        driver.click(masters, "Find");
        driver.select(masters, 0);
        driver.click(masters, "View Source");
        final MasterViewDriver source = new MasterViewDriver(java.util.Arrays.stream(desktop.getAllFrames())
                .filter(frame -> "GR".equals(frame.getTitle())).findFirst().get().getContentPane());
        assertEquals("[801, 802]", source.values(source.blocks()[0], "recKey"));
    }

    @Test
    public void deleteIsForTheCreatorOrAnAdminAndGoesThroughTheServer() throws Exception {
        driver.select(masters, 1);
        // For Clerk, Delete is disabled on row 1 and enabled on row 0.
        assertFalse(view.getAction(masters, "Delete").isEnabled());
        driver.select(masters, 0);
        assertTrue(view.getAction(masters, "Delete").isEnabled());
        // Answering NO leaves master 501 in place.
        try (DialogWatcher watcher = new DialogWatcher(JOptionPane.NO_OPTION)) {
            driver.click(masters, "Delete");
            expect(watcher, "Delete the selected unicode and its lines?");
        }
        assertEquals(1, count("SELECT COUNT(*) FROM UNICODEMAS WHERE REC_KEY = 501"));
        try (DialogWatcher watcher = new DialogWatcher(JOptionPane.YES_OPTION)) {
            driver.click(masters, "Delete");
            expect(watcher, "Delete", "Done");
        }
        // An empty task sent with invokeAndWait returns only after the event-thread work queued
        // before it has run, so the refreshed list and counts are read afterwards.
        SwingUtilities.invokeAndWait(() -> { });
        // Master 501 and its lines are both gone, and one line of another master remains.
        assertEquals(0, count("SELECT COUNT(*) FROM UNICODEMAS WHERE REC_KEY = 501") + count("SELECT COUNT(*) FROM UNICODEDTL WHERE MAS_REC_KEY = 501"));
        assertEquals(1, count("SELECT COUNT(*) FROM UNICODEDTL"));
        assertEquals("[SN0002, SN0003]", driver.values(masters, "unicodeId"));

        // Removing SN0003 directly makes the next Delete fail on the server with NOT_FOUND;
        // stopping the server makes the one after it fail to connect.
        TestDatabase.execute("DELETE FROM UNICODEMAS WHERE REC_KEY = 503");
        driver.select(masters, 1);
        try (DialogWatcher watcher = new DialogWatcher(JOptionPane.YES_OPTION)) {
            driver.click(masters, "Delete");
            server.stop();
            driver.click(masters, "Delete");
            expect(watcher, "Delete", "NOT_FOUND: Unicode SN0003 is not found", "Delete", "Error talking to the web service");
        }
    }

    @Test
    public void importAddsTheFilesRowsOnlyWhenEveryLinePasses() throws Exception {
        try (DialogWatcher watcher = new DialogWatcher()) {
            // Each file's first line is valid and a later line fails: a stkId error, an existing
            // unicode, a blank id, and a unicode repeated within the file. Only the last file
            // passes, so the SN0100 rows from the earlier files were never saved.
            importFile("SN0100,STK002,S01\nSN0101,NOSUCH\n");
            importFile("SN0100,STK002,S01\nSN0001,STK001\n");
            importFile("SN0100,STK002,S01\n\n,STK001\n");
            importFile("SN0100,STK002,S01\nSN0100,STK001\n");
            importFile("SN0100,STK002,S01\n\nSN0101,STK001\n");
            expect(watcher, "Line 2: ", "Line 2: Unicode SN0001 already exists", "Line 3: ", "Line 2: Unicode SN0100 already exists", "2 unicode(s) imported");
            assertTrue(watcher.messages.get(0), watcher.messages.get(0).contains("stkId"));
            assertTrue(watcher.messages.get(2), watcher.messages.get(2).contains("unicodeId"));
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("[SN0100, SN0101]", driver.values(masters, "unicodeId"));
        // Both imported rows get org 01, status A, creator Clerk and keys from 1000 up.
        assertEquals(2, count("SELECT COUNT(*) FROM UNICODEMAS WHERE UNICODE_ID IN ('SN0100', 'SN0101') AND ORG_ID = '01' AND STATUS_FLG = 'A' AND CREATE_USER_ID = 'Clerk' AND REC_KEY >= 1000"));
    }

    /**
     * Clicks Import and picks a file holding the text in its file chooser.
     */
    private void importFile(String text) throws Exception {
        final File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // invokeLater keeps the test thread free to find and answer the file chooser that the
        // action opens.
        SwingUtilities.invokeLater(() -> view.getAction(masters, "Import").actionPerformed(null));
        // Polls up to 200 times, 50 ms apart (about 10 seconds); if no chooser ever shows, the
        // loop just ends.
        for (int i = 0; i < 200; i++) {
            // A one-element array lets the lambda report back, since it cannot assign to a local
            // variable.
            final boolean[] chosen = {false};
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                for (Window window : Window.getWindows()) {
                    // Matches a showing dialog whose first content child is a JFileChooser;
                    // approveSelection accepts the file as though it had been picked.
                    if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getContentPane().getComponent(0) instanceof JFileChooser) {
                        final JFileChooser chooser = (JFileChooser) ((JDialog) window).getContentPane().getComponent(0);
                        chooser.setSelectedFile(file);
                        chooser.approveSelection();
                        chosen[0] = true;
                    }
                }
            });
            if (chosen[0]) {
                break;
            }
        }
    }

    /**
     * Returns the first button with exactly this text, in depth-first order, or null when none
     * exists.
     */
    private AbstractButton button(String text) {
        for (AbstractButton button : findAll(view, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        return null;
    }

    private static <T> T find(Container container, Class<T> type) {
        return findAll(container, type).get(0);
    }

    /**
     * Depth-first: each match is added before its children, and a matching container is still
     * searched, so nested matches are found too.
     */
    private static <T> java.util.List<T> findAll(Container container, Class<T> type) {
        final java.util.List<T> found = new java.util.ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(findAll((Container) component, type));
            }
        }
        return found;
    }
}
