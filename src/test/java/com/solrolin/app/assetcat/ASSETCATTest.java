/*
 * Exercises ASSETCAT as opened from the shell. A JFrame with a JDesktopPane is registered as the
 * shell frame, the app opens in an internal frame there, and that frame's content is the
 * MasterView. Each test starts from a fresh database and a new frame. tearDown disposes the frame
 * and clears the registration, so the next setUp finds only its own app. Block 0 holds categories
 * and block 1 the users of the selected category. Refusal messages are caught by a DialogWatcher
 * and waitFor polls for them rather than reading them at once.
 */
package com.solrolin.app.assetcat;

import static com.solrolin.epbtest.MasterViewDriver.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririren.framework.Block;
import com.bririren.framework.MasterView;
import com.bririren.pst.entity.AssetCat;
import com.bririren.pst.entity.AssetCatUser;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;
import com.solrolin.epbtls.EpbApplicationUtility;


import javax.swing.JDesktopPane;
import javax.swing.JFrame;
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
    private MasterViewDriver driver;
    private Block categories;
    private Block users;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
        // opened by app code as the shell opens it, in an internal frame of the shell's desktop
        SwingUtilities.invokeAndWait(() -> {
            // Built on the event thread like the rest of the Swing work here. The frame is read
            // right after callEpbApplication, so the app must be open once that call returns.
            final JFrame shellFrame = new JFrame();
            shellFrame.setContentPane(new JDesktopPane());
            EpbSharedObjects.setShellFrame(shellFrame);
            EpbApplicationUtility.callEpbApplication("ASSETCAT", null);
            // Index 0 is safe to take because each test builds a new desktop holding only this
            // app's frame.
            view = (MasterView) ((JDesktopPane) shellFrame.getContentPane()).getAllFrames()[0].getContentPane();
        });
        driver = new MasterViewDriver(view);
        categories = view.getMaster().getBlocks()[0];
        users = view.getMaster().getBlocks()[1];
    }

    @After
    public void tearDown() {
        // Disposing and unregistering the frame keeps the next test from reaching this one's
        // window.
        EpbSharedObjects.getShellFrame().dispose();
        EpbSharedObjects.setShellFrame(null);
    }

    @Test
    public void findShowsHomeOrgCategoriesAndNewRowsAreValidatedBeforeSaving() throws Exception {
        driver.click(categories, "Find");
        assertEquals("[COMP, FURN]", driver.values(categories, "catId"));
        // orgName and deprAccName are lookups read through the block's transformed values, not
        // fields of the bean.
        assertEquals("Main Org", categories.getTransformedValue(categories.getRows().get(0), "orgName"));
        assertEquals("Accumulated Depreciation", categories.getTransformedValue(categories.getRows().get(0), "deprAccName"));

        driver.click(categories, "New");
        final AssetCat added = (AssetCat) categories.getSelectedBean();
        assertEquals("01", added.getOrgId());
        // New presets the home org 01 and depreciation flag A.
        assertEquals(Character.valueOf('A'), added.getDeprFlg());
        driver.edit(categories, "name", "Office equipment");
        // Three saves, three refusals in order: catId missing, then COMP already existing in org
        // 01, then account 1599 not in ACCMAS for the org.
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(categories, "Save");
            driver.edit(categories, "catId", "COMP");
            driver.click(categories, "Save");
            driver.edit(categories, "catId", "OFFI");
            driver.edit(categories, "deprAccId", "1599");
            driver.click(categories, "Save");
            // Waits until all three messages have arrived before inspecting them.
            waitFor(watcher, 3);
            assertTrue(watcher.messages.get(0), watcher.messages.get(0).contains("catId"));
            assertTrue(watcher.messages.get(1), watcher.messages.get(1).contains("catId, orgId already exists"));
            assertTrue(watcher.messages.get(2), watcher.messages.get(2).contains("deprAccId, orgId is not found in ACCMAS"));
        }
        // None of the refused saves stored the row.
        assertEquals(0, count("SELECT COUNT(*) FROM ASSET_CAT WHERE CAT_ID = 'OFFI'"));
        driver.edit(categories, "deprAccId", "1510");
        driver.click(categories, "Save");
        // Account 1510 passes. The stored row carries org 01, the creating user and a recKey of at
        // least 1000.
        assertEquals(1, count("SELECT COUNT(*) FROM ASSET_CAT WHERE CAT_ID = 'OFFI' AND ORG_ID = '01' AND CREATE_USER_ID = 'Admin' AND REC_KEY >= 1000"));

        // The search text narrows Find to the new category, whose name contains Office. Clearing
        // it brings back all three.
        SwingUtilities.invokeAndWait(() -> view.getSearchField(categories).setText("Office"));
        driver.click(categories, "Find");
        assertEquals("[OFFI]", driver.values(categories, "catId"));
        SwingUtilities.invokeAndWait(() -> view.getSearchField(categories).setText(""));
        driver.click(categories, "Find");
        assertEquals("[COMP, FURN, OFFI]", driver.values(categories, "catId"));
        driver.select(categories, 2);
        // Duplicate adds a fourth row copied from OFFI, with catId cleared and the name kept.
        driver.click(categories, "Duplicate");
        assertEquals(4, categories.getRows().size());
        assertNull(((AssetCat) categories.getSelectedBean()).getCatId());
        assertEquals("Office equipment", ((AssetCat) categories.getSelectedBean()).getName());
        // Delete runs under a watcher, which catches any dialog it shows. Afterwards the stored
        // OFFI row is gone and three rows remain, the unsaved duplicate among them.
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.select(categories, 2);
            driver.click(categories, "Delete");
        }
        assertEquals(0, count("SELECT COUNT(*) FROM ASSET_CAT WHERE CAT_ID = 'OFFI'"));
        assertEquals(3, categories.getRows().size());
    }

    @Test
    public void selectedCategoryListsItsUsersAndGivesNewUsersItsKeys() throws Exception {
        driver.click(categories, "Find");
        // Users Find lists Admin and Clerk. Selecting category 0, COMP, shows the same two, so the
        // sub-block follows the selected category.
        driver.click(users, "Find");
        assertEquals("[Admin, Clerk]", driver.values(users, "userId"));
        driver.select(categories, 0);
        assertEquals("[Admin, Clerk]", driver.values(users, "userId"));
        assertEquals("Counter Clerk", users.getTransformedValue(users.getRows().get(1), "userName"));
        // catId cannot be edited in the user table, because it comes from the category.
        assertFalse(view.getTable(users).isCellEditable(0, view.getTable(users).getColumnModel().getColumnIndex("catId")));

        driver.click(users, "New");
        // New user rows take catId and orgId from the selected category.
        final AssetCatUser added = (AssetCatUser) users.getSelectedBean();
        assertEquals("COMP", added.getCatId());
        assertEquals("01", added.getOrgId());
        // Clerk is already a user of COMP in org 01, and Nobody is not in EP_USER_ALL, so both
        // saves are refused.
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.edit(users, "userId", "Clerk");
            driver.click(users, "Save");
            driver.edit(users, "userId", "Nobody");
            driver.click(users, "Save");
            waitFor(watcher, 2);
            assertTrue(watcher.messages.get(0), watcher.messages.get(0).contains("catId, orgId, userId already exists"));
            assertTrue(watcher.messages.get(1), watcher.messages.get(1).contains("userId is not found in EP_USER_ALL"));
        }
        // User02 saves. Selecting another category and coming back reloads the users and shows the
        // stored row.
        driver.edit(users, "userId", "User02");
        driver.click(users, "Save");
        driver.select(categories, 1);
        driver.select(categories, 0);
        assertEquals("[Admin, Clerk, User02]", driver.values(users, "userId"));

        driver.select(users, 0);
        // Duplicate clears userId but keeps the category key.
        driver.click(users, "Duplicate");
        assertNull(((AssetCatUser) users.getSelectedBean()).getUserId());
        assertEquals("COMP", ((AssetCatUser) users.getSelectedBean()).getCatId());
    }

    @Test
    public void deleteTakesTheStoredCategorysUsers() throws Exception {
        driver.click(categories, "Find");
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.select(categories, 0);
            // catId is edited to EDIT before Delete. Users of COMP are still removed for org 01
            // only, so the delete uses the stored key and org 02's users stay.
            driver.edit(categories, "catId", "EDIT");
            driver.click(categories, "Delete");
        }
        assertEquals(0, count("SELECT COUNT(*) FROM ASSET_CAT_USER WHERE CAT_ID = 'COMP' AND ORG_ID = '01'"));
        assertEquals(1, count("SELECT COUNT(*) FROM ASSET_CAT_USER WHERE CAT_ID = 'COMP' AND ORG_ID = '02'"));
    }

    /**
     * Polls every 50 ms for at most 100 rounds, about five seconds, and stops early once enough
     * messages are in. It then requires the exact count, so extra messages fail too, with
     * watcher.all() as the text.
     */
    private static void waitFor(DialogWatcher watcher, int messages) throws InterruptedException {
        for (int i = 0; i < 100 && watcher.messages.size() < messages; i++) {
            Thread.sleep(50);
        }
        assertEquals(watcher.all(), messages, watcher.messages.size());
    }
}
