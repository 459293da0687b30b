/*
 * Opens POSVIPA the way the shell does, through callEpbApplication into a JDesktopPane inside a
 * visible JFrame registered as the shell frame. Every field and button is driven on the event
 * dispatch thread through onEdt. The database, stub EpbApServer and shell are built once for the
 * class, so rows one test adds stay for the tests after it. Each test opens its own POSVIPA
 * window, fills the query fields through find, and compares table cells as the EpbTableModel
 * displays them. A DialogWatcher collects shown messages, so a test can assert none appeared.
 */
package com.solrolin.app.posvipa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.app.posvip.POSVIP;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbstub.EpbApServer;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;

import java.util.HashMap;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jdesktop.beansbinding.BindingGroup;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * POSVIPA opened as the shell opens it, against the seed and the EPB server stand-in.
 */
public class POSVIPATest {

    private static EpbApServer server;
    /**
     * Built on the event dispatch thread in setUp; open takes each new window from its selected
     * frame.
     */
    private static JDesktopPane desktop;

    @BeforeClass
    public static void setUp() throws Exception {
        // Rebuilt only once for the class, not before each test.
        TestDatabase.fresh();
        server = new EpbApServer(0);
        EpbSharedObjects.setCommonWsdl(server.getUrl());
        EpbSharedObjects.setUserId("Admin");
        // The shell frame must be set before any open, since the application opens into the
        // shell's desktop.
        onEdt(() -> {
            final JFrame shell = new JFrame("shell");
            desktop = new JDesktopPane();
            shell.setContentPane(desktop);
            shell.setSize(1100, 800);
            shell.setVisible(true);
            EpbSharedObjects.setShellFrame(shell);
        });
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.stop();
        // The frame is disposed on the event dispatch thread, then the shared shell reference is
        // cleared so later classes do not see a disposed frame.
        onEdt(() -> EpbSharedObjects.getShellFrame().dispose());
        EpbSharedObjects.setShellFrame(null);
    }

    @Test
    public void findsByIdCardOrBothWithinTheHomeOrgAndClearsOtherwise() throws Exception {
        try (DialogWatcher watcher = new DialogWatcher()) {
            final POSVIPA posvipa = open();
            // A VIP id alone fills the header and all three tables from the seed.
            find(posvipa, "V001", "");
            assertEquals("C001", posvipa.cardNoTextField.getText());
            assertEquals("Chan Tai Man", posvipa.nameTextField.getText());
            assertEquals("Gold member", posvipa.classNameTextField.getText());
            assertEquals("M", posvipa.genderComboBox.getSelectedItem());
            assertEquals(2, posvipa.poslineTable.getRowCount());
            assertEquals(1, posvipa.rposlineTable.getRowCount());
            assertEquals(1, posvipa.posVipNoteTable.getRowCount());
            assertEquals("Harbour Shop", shown(posvipa.poslineTable, 0, "SHOP_NAME"));
            assertEquals("Main Store", shown(posvipa.rposlineTable, 0, "STORE_NAME"));
            assertEquals("Chan Tai Man", shown(posvipa.poslineTable, 0, "EMP_NAME1"));
            assertEquals("Sales", shown(posvipa.poslineTable, 0, "TRANS_TYPE"));
            // For Admin the cost shows with four decimals; the Clerk test sees it masked.
            assertEquals("60.0000", shown(posvipa.poslineTable, 0, "COST_PRICE"));
            assertEquals("Return", shown(posvipa.rposlineTable, 0, "TRANS_TYPE"));
            assertEquals("2026-01-05 11:05:00", shown(posvipa.posVipNoteTable, 0, "CREATE_DATE"));

            // A card number alone finds V002, whose tables differ from V001's.
            find(posvipa, "", "C002");
            assertEquals("V002", posvipa.vipIdTextField.getText());
            assertEquals(1, posvipa.poslineTable.getRowCount());
            assertEquals("F", posvipa.genderComboBox.getSelectedItem());
            assertEquals(0, posvipa.rposlineTable.getRowCount());

            find(posvipa, "V001", "C001");
            assertEquals("Chan Tai Man", posvipa.nameTextField.getText());
            // A pair that does not belong together, two empty fields and V003 each clear every
            // field and table instead of keeping the last result.
            for (String[] notFound : new String[][]{{"V001", "C002"}, {"", ""}, {"V003", ""}}) {
                find(posvipa, notFound[0], notFound[1]);
                assertEquals("", posvipa.vipIdTextField.getText());
                assertEquals("", posvipa.nameTextField.getText());
                assertEquals(null, posvipa.genderComboBox.getSelectedItem());
                assertEquals(0, posvipa.poslineTable.getRowCount() + posvipa.rposlineTable.getRowCount() + posvipa.posVipNoteTable.getRowCount());
            }

            // the query hot key runs the same query
            onEdt(() -> {
                // The id is typed first because the action runs the query on the fields as they
                // stand; the event passed is null.
                posvipa.vipId2TextField.setText("V002");
                posvipa.mainPanel.getActionMap().get(EpbFunctionProvider.QUERY_HOT_KEY.toString()).actionPerformed(null);
            });
            assertEquals("Lee Siu Ling", posvipa.nameTextField.getText());
            // An empty string means no message was shown during the whole test.
            assertEquals("", watcher.all());
        }
    }

    @Test
    public void submitAddsTheNoteThroughTheServerAndClearsTheRemark() throws Exception {
        try (DialogWatcher watcher = new DialogWatcher()) {
            final POSVIPA posvipa = open();
            assertTrue(posvipa.pbSubmitButton.isEnabled());
            find(posvipa, "", "C002");
            // With an empty remark, Submit adds no note.
            onEdt(() -> posvipa.pbSubmitButton.doClick());
            assertEquals(0, posvipa.posVipNoteTable.getRowCount());

            // Typing and clicking happen in one task, so the click sees the remark.
            onEdt(() -> {
                posvipa.remarkTextArea.setText("Asked about renewal");
                posvipa.pbSubmitButton.doClick();
            });
            assertEquals("", posvipa.remarkTextArea.getText());
            assertEquals(1, posvipa.posVipNoteTable.getRowCount());
            assertEquals("Asked about renewal", shown(posvipa.posVipNoteTable, 0, "REMARK"));
            // queryString returns the count as text, so one stored note for V002 compares as "1".
            assertEquals("1", BusinessUtility.queryString("SELECT COUNT(*) FROM POS_VIP_NOTE WHERE VIP_ID = ?", "V002"));
            // The stored note also carries a time stamp and the creating user.
            final String recKey = BusinessUtility.queryString("SELECT REC_KEY FROM POS_VIP_NOTE WHERE VIP_ID = ? AND TIME_STAMP IS NOT NULL AND CREATE_USER_ID = ?", "V002", "Admin");
            assertTrue(recKey, Long.parseLong(recKey) >= 1000);
            assertEquals("", watcher.all());
        }
    }

    @Test
    public void withoutPrivilegesSubmitIsDisabledExportHiddenAndCostConcealed() throws Exception {
        // Clerk lacks Admin's privileges; finally restores Admin because the user id is shared by
        // the later tests.
        EpbSharedObjects.setUserId("Clerk");
        try (DialogWatcher watcher = new DialogWatcher()) {
            final POSVIPA posvipa = open();
            assertFalse(posvipa.pbSubmitButton.isEnabled());
            assertFalse(posvipa.posVipNoteEpbTableToolBar.exportButton.isVisible());
            find(posvipa, "V001", "");
            // Without the privilege, cost columns in both tables display as six asterisks.
            assertEquals("******", shown(posvipa.poslineTable, 0, "COST_PRICE"));
            assertEquals("******", shown(posvipa.rposlineTable, 0, "TRN_COST_PRICE"));
            assertEquals("", watcher.all());
        } finally {
            EpbSharedObjects.setUserId("Admin");
        }
    }

    @Test
    public void editOpensPosvipOnTheVip() throws Exception {
        try (DialogWatcher watcher = new DialogWatcher()) {
            final POSVIPA posvipa = open();
            find(posvipa, "V002", "");
            // Edit opens POSVIP in the desktop as the selected frame, showing the VIP found.
            onEdt(() -> posvipa.pbEditButton.doClick());
            final POSVIP posvip = (POSVIP) desktop.getSelectedFrame();
            assertEquals("V002", posvip.textFields.get("vipId").getText());
            assertTrue(posvip.textFields.get("name").isEditable());
            // Save and a new query run in one task, so POSVIPA then shows the saved name; Saved is
            // the only message.
            onEdt(() -> {
                posvip.textFields.get("name").setText("Lee Siu Ling Mary");
                posvip.saveButton.doClick();
                posvipa.queryButton.doClick();
            });
            assertEquals("Lee Siu Ling Mary", posvipa.nameTextField.getText());
            assertEquals("Saved", watcher.all());
        }
    }

    @Test
    public void lovFillsTheVipIdAndStoredUiPropertiesApply() throws Exception {
        // The stored property with no user id renames vipId2Label on open, and generateScript
        // writes it out again as the same INSERT values.
        TestDatabase.execute("INSERT INTO EP_UI_PROP (APP_CODE, USER_ID, COMP_NAME, PROP_NAME, PROP_VALUE) VALUES ('POSVIPA', NULL, 'vipId2Label', 'text', 'Member:')");
        try (DialogWatcher watcher = new DialogWatcher()) {
            final POSVIPA posvipa = open();
            assertEquals("Member:", posvipa.vipId2Label.getText());
            assertTrue(EpbFunctionProvider.generateScript(posvipa, new BindingGroup())
                    .contains("VALUES ('POSVIPA', NULL, 'vipId2Label', 'text', 'Member:');"));
            onEdt(() -> posvipa.vipId2LovButton.doClick());
            assertEquals("V001", posvipa.vipId2TextField.getText());
        }
    }

    /**
     * Runs callEpbApplication on the event dispatch thread and takes the desktop's selected frame
     * as the new window; the title check fails if another frame is selected.
     */
    private static POSVIPA open() throws Exception {
        onEdt(() -> EpbApplicationUtility.callEpbApplication("POSVIPA", new HashMap<String, Object>()));
        final JInternalFrame frame = desktop.getSelectedFrame();
        assertTrue(frame.getTitle(), frame.getTitle().startsWith("POSVIPA - VIP Enquiry"));
        return (POSVIPA) frame;
    }

    /**
     * Sets both query fields, empty strings included, and clicks Query in one task, so the query
     * always sees both values.
     */
    private static void find(POSVIPA posvipa, String vipId, String cardNo) throws Exception {
        onEdt(() -> {
            posvipa.vipId2TextField.setText(vipId);
            posvipa.cardNo2TextField.setText(cardNo);
            posvipa.queryButton.doClick();
        });
    }

    /**
     * Looks the column up by name and returns its display value, so formatting and masking are
     * what the tests compare.
     */
    private static Object shown(JTable table, int row, String columnName) {
        final EpbTableModel model = (EpbTableModel) table.getModel();
        return model.getDisplayValueAt(row, model.findColumn(columnName));
    }

    /**
     * Like Runnable, but run may throw checked exceptions.
     */
    private interface Task {

        void run() throws Exception;
    }

    /**
     * Runs the task on the event dispatch thread and waits. An Exception thrown there is kept in
     * the one-slot array and thrown again here on the test thread. Errors such as a failed
     * assertion are not caught; invokeAndWait wraps them in an InvocationTargetException.
     */
    private static void onEdt(Task task) throws Exception {
        final Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                task.run();
            } catch (Exception ex) {
                failure[0] = ex;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
