/*
 * Exercises the POSPOS register screen through MasterViewDriver on a database rebuilt before each
 * test. Results are read back three ways: block values, the DialogWatcher's collected messages in
 * order, and SQL counts. The sync test runs a stub EpbApServer and later stops it to reach the
 * unreachable-server message.
 */
package com.solrolin.app.pospos;

import static com.solrolin.epbtest.MasterViewDriver.answer;
import static com.solrolin.epbtest.MasterViewDriver.count;
import static com.solrolin.epbtest.MasterViewDriver.expect;
import static com.solrolin.epbtest.MasterViewDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bririren.framework.Block;
import com.bririren.pst.entity.PosRegMas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbstub.EpbApServer;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Test;

/**
 * POSPOS: registers listed per DOCORGCONT, New's defaults, the posNo and shopId checks on Save, and
 * the sync action (source site dialog, the EPB server stand-in's answer, the server down).
 */
public class POSPOSTest {

    /**
     * Label of the sync button, used both to find and to click it.
     */
    private static final String SYNC = "Sync POS data to site";

    @Before
    public void setUp() {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
    }

    @Test
    public void registersFollowDocOrgContAndNewRowsAreChecked() throws Exception {
        // DOCORGCONT still has its seeded value here, so Find lists P00 to P02; P09 appears only
        // once the setting is Y.
        MasterViewDriver driver = MasterViewDriver.open("POSPOS");
        Block block = driver.blocks()[0];
        driver.click(block, "Find");
        assertEquals("[P00, P01, P02]", driver.values(block, "posNo"));
        assertEquals("[Harbour Shop, Harbour Shop, Airport Shop]", driver.values(block, "shopName"));
        // Only P00 has a sale print model, so only its name resolves and the other rows show null.
        assertEquals("[Receipt 80mm, null, null]", driver.values(block, "printmodelSaleName"));

        driver.click(block, "New");
        // The selected bean is the new row, so its New defaults are read before any edit.
        final PosRegMas added = (PosRegMas) block.getSelectedBean();
        assertEquals(Character.valueOf('A'), added.getStatusFlg());
        assertEquals(Short.valueOf((short) 4), added.getNoLength());
        assertFalse(driver.isEditable(block, "noLength"));
        // Both failing saves share one watcher, so their messages come in order: first the
        // duplicate posNo P01, then the unknown shop NOSHOP once the number is fixed.
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.edit(block, "posNo", "P01");
            driver.edit(block, "shopId", "SHOP02");
            driver.click(block, "Save");
            driver.edit(block, "posNo", "P03");
            driver.edit(block, "shopId", "NOSHOP");
            driver.click(block, "Save");
            expect(watcher, "posNo already exists", "shopId is not found in POS_SHOP_MAS");
        }
        // Only shopId changes, so P03 is kept and this save stores the row with the New defaults
        // and the creating user.
        driver.edit(block, "shopId", "SHOP02");
        driver.click(block, "Save");
        assertEquals(1, count("SELECT COUNT(*) FROM POS_REG_MAS WHERE POS_NO = 'P03' AND STATUS_FLG = 'A' AND NO_LENGTH = 4 AND CREATE_USER_ID = 'Admin'"));

        TestDatabase.execute("UPDATE EP_SETTING SET SET_STRING = 'Y' WHERE SETTING_ID = 'DOCORGCONT'");
        // The screen is opened again so that Find runs under the changed setting.
        driver = MasterViewDriver.open("POSPOS");
        block = driver.blocks()[0];
        driver.click(block, "Find");
        assertEquals("[P00, P01, P02, P03, P09]", driver.values(block, "posNo"));
    }

    @Test
    public void syncAsksForTheSourceSiteAndReportsTheServersAnswer() throws Exception {
        // Port 0 lets the stub take a free port; stopping it later gives the unreachable-server
        // case.
        final EpbApServer server = new EpbApServer(0);
        EpbSharedObjects.setCommonWsdl(server.getUrl());
        final MasterViewDriver driver = MasterViewDriver.open("POSPOS");
        final Block block = driver.blocks()[0];
        driver.click(block, "Find");
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.select(block, 1);
            // clickLater lets answer reach the modal sync dialog the click opens.
            driver.clickLater(block, SYNC);
            // Cancelling the first dialog adds no message, as the later expect shows only Done.
            answer(PosSynDataToSiteView.class, window -> assertEquals(1, find(window, JComboBox.class).get(0).getItemCount()), "Cancel");
            driver.clickLater(block, SYNC);
            answer(PosSynDataToSiteView.class, window -> find(window, JComboBox.class).get(0).setSelectedIndex(0), "OK");
            expect(watcher, "Done");
            driver.select(block, 2);
            driver.clickLater(block, SYNC);
            // For P02 the second site is picked and the stub answers SITE_NOT_FOUND, listed after
            // the earlier Done.
            answer(PosSynDataToSiteView.class, window -> find(window, JComboBox.class).get(0).setSelectedIndex(1), "OK");
            expect(watcher, "Done", "SITE_NOT_FOUND: Site not found: 3");
            server.stop();
            driver.clickLater(block, SYNC);
            // With the server stopped, OK cannot reach it and a third message is added.
            answer(PosSynDataToSiteView.class, window -> { }, "OK");
            expect(watcher, "Done", "SITE_NOT_FOUND: Site not found: 3", "Cannot talk to web service");
        }
        // P01's sync stored the print model, print flag, day-close sequence and shop, and stamped
        // Admin as the updater; P02 still has no sale print model.
        assertEquals(1, count("SELECT COUNT(*) FROM POS_REG_MAS WHERE POS_NO = 'P01' AND PRINTMODEL_ID_SALE = 'PM01' AND PRINT_FLG = 'Y'"
                + " AND DAYCLOSE_SEQ_NO = 3 AND SHOP_ID = 'SHOP01' AND LASTUPDATE_USER_ID = 'Admin'"));
        assertEquals(0, count("SELECT COUNT(*) FROM POS_REG_MAS WHERE POS_NO = 'P02' AND PRINTMODEL_ID_SALE IS NOT NULL"));
    }
}
