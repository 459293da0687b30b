package com.solrolin.app.assetcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririren.framework.Block;
import com.bririren.framework.MasterView;
import com.bririren.pst.entity.AssetCat;
import com.bririren.pst.entity.AssetCatUser;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ASSETCAT as a user works it: Find, New, edit in the table, Save, Duplicate, Delete, and the user
 * sub-block that follows the selected category.
 */
public class ASSETCATTest {

    private MasterView view;
    private Block categories;
    private Block users;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
        // opened by app code as the shell opens it, in an internal frame of the shell's desktop
        SwingUtilities.invokeAndWait(() -> {
            final JFrame shellFrame = new JFrame();
            shellFrame.setContentPane(new JDesktopPane());
            EpbSharedObjects.setShellFrame(shellFrame);
            EpbApplicationUtility.callEpbApplication("ASSETCAT", null);
            view = (MasterView) ((JDesktopPane) shellFrame.getContentPane()).getAllFrames()[0].getContentPane();
        });
        categories = view.getMaster().getBlocks()[0];
        users = view.getMaster().getBlocks()[1];
    }

    @After
    public void tearDown() {
        EpbSharedObjects.getShellFrame().dispose();
        EpbSharedObjects.setShellFrame(null);
    }

    @Test
    public void findShowsHomeOrgCategoriesAndNewRowsAreValidatedBeforeSaving() throws Exception {
        click(categories, "Find");
        assertEquals("[COMP, FURN]", values(categories, "catId").toString());
        assertEquals("Main Org", categories.getTransformedValue(categories.getRows().get(0), "orgName"));
        assertEquals("Accumulated Depreciation", categories.getTransformedValue(categories.getRows().get(0), "deprAccName"));

        click(categories, "New");
        final AssetCat added = (AssetCat) categories.getSelectedBean();
        assertEquals("01", added.getOrgId());
        assertEquals(Character.valueOf('A'), added.getDeprFlg());
        edit(categories, "name", "Office equipment");
        try (DialogWatcher watcher = new DialogWatcher()) {
            click(categories, "Save");
            edit(categories, "catId", "COMP");
            click(categories, "Save");
            edit(categories, "catId", "OFFI");
            edit(categories, "deprAccId", "1599");
            click(categories, "Save");
            waitFor(watcher, 3);
            assertTrue(watcher.messages.get(0), watcher.messages.get(0).contains("catId"));
            assertTrue(watcher.messages.get(1), watcher.messages.get(1).contains("catId, orgId already exists"));
            assertTrue(watcher.messages.get(2), watcher.messages.get(2).contains("deprAccId, orgId is not found in ACCMAS"));
        }
        assertEquals(0, count("SELECT COUNT(*) FROM ASSET_CAT WHERE CAT_ID = 'OFFI'"));
        edit(categories, "deprAccId", "1510");
        click(categories, "Save");
        assertEquals(1, count("SELECT COUNT(*) FROM ASSET_CAT WHERE CAT_ID = 'OFFI' AND ORG_ID = '01' AND CREATE_USER_ID = 'Admin' AND REC_KEY >= 1000"));

        SwingUtilities.invokeAndWait(() -> view.getSearchField(categories).setText("Office"));
        click(categories, "Find");
        assertEquals("[OFFI]", values(categories, "catId").toString());
        SwingUtilities.invokeAndWait(() -> view.getSearchField(categories).setText(""));
        click(categories, "Find");
        assertEquals("[COMP, FURN, OFFI]", values(categories, "catId").toString());
        select(categories, 2);
        click(categories, "Duplicate");
        assertEquals(4, categories.getRows().size());
        assertNull(((AssetCat) categories.getSelectedBean()).getCatId());
        assertEquals("Office equipment", ((AssetCat) categories.getSelectedBean()).getName());
        try (DialogWatcher watcher = new DialogWatcher()) {
            select(categories, 2);
            click(categories, "Delete");
        }
        assertEquals(0, count("SELECT COUNT(*) FROM ASSET_CAT WHERE CAT_ID = 'OFFI'"));
        assertEquals(3, categories.getRows().size());
    }

    @Test
    public void selectedCategoryListsItsUsersAndGivesNewUsersItsKeys() throws Exception {
        click(categories, "Find");
        click(users, "Find");
        assertEquals("[Admin, Clerk]", values(users, "userId").toString());
        select(categories, 0);
        assertEquals("[Admin, Clerk]", values(users, "userId").toString());
        assertEquals("Counter Clerk", users.getTransformedValue(users.getRows().get(1), "userName"));
        assertFalse(view.getTable(users).isCellEditable(0, view.getTable(users).getColumnModel().getColumnIndex("catId")));

        click(users, "New");
        final AssetCatUser added = (AssetCatUser) users.getSelectedBean();
        assertEquals("COMP", added.getCatId());
        assertEquals("01", added.getOrgId());
        try (DialogWatcher watcher = new DialogWatcher()) {
            edit(users, "userId", "Clerk");
            click(users, "Save");
            edit(users, "userId", "Nobody");
            click(users, "Save");
            waitFor(watcher, 2);
            assertTrue(watcher.messages.get(0), watcher.messages.get(0).contains("catId, orgId, userId already exists"));
            assertTrue(watcher.messages.get(1), watcher.messages.get(1).contains("userId is not found in EP_USER_ALL"));
        }
        edit(users, "userId", "User02");
        click(users, "Save");
        select(categories, 1);
        select(categories, 0);
        assertEquals("[Admin, Clerk, User02]", values(users, "userId").toString());

        select(users, 0);
        click(users, "Duplicate");
        assertNull(((AssetCatUser) users.getSelectedBean()).getUserId());
        assertEquals("COMP", ((AssetCatUser) users.getSelectedBean()).getCatId());
    }

    private void click(Block block, String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> view.getAction(block, name).actionPerformed(null));
    }

    private void select(Block block, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> view.getTable(block).setRowSelectionInterval(row, row));
    }

    private void edit(Block block, String field, String value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final JTable table = view.getTable(block);
            table.setValueAt(value, table.getSelectedRow(), table.getColumnModel().getColumnIndex(field));
        });
    }

    private List<Object> values(Block block, String field) throws Exception {
        final List<Object> values = new ArrayList<Object>();
        final JTable table = view.getTable(block);
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(table.getValueAt(row, table.getColumnModel().getColumnIndex(field)));
        }
        return values;
    }

    private static void waitFor(DialogWatcher watcher, int messages) throws InterruptedException {
        for (int i = 0; i < 100 && watcher.messages.size() < messages; i++) {
            Thread.sleep(50);
        }
        assertEquals(watcher.all(), messages, watcher.messages.size());
    }

    private static int count(String sql) throws Exception {
        try (java.sql.Statement statement = Engine.getSharedConnection().createStatement();
                java.sql.ResultSet resultSet = statement.executeQuery(sql)) {
            resultSet.next();
            return resultSet.getInt(1);
        }
    }
}
