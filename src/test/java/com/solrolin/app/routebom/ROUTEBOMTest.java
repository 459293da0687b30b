/*
 * Drives the ROUTEBOM view through its only tested block as user Admin, one step after another:
 * Find, New, three failing Saves, a passing Save and Duplicate. Each step acts on the block's
 * current rows and selection left by the step before it, so the order of clicks and edits matters.
 */
package com.solrolin.app.routebom;

import static com.solrolin.epbtest.MasterViewDriver.count;
import static com.solrolin.epbtest.MasterViewDriver.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bririren.framework.Block;
import com.bririren.pst.entity.Bommasorg;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

/**
 * ROUTEBOM: the home org's rows (preloaded org criterion), New's starting values, read-only
 * totals, the validators' messages on Save, and Duplicate clearing stkId.
 */
public class ROUTEBOMTest {

    @Test
    public void findNewSaveAndDuplicateFollowTheBlock() throws Exception {
        TestDatabase.fresh();
        // The user id is set before the view opens because the saved row is later counted with
        // CREATE_USER_ID = 'Admin'.
        EpbSharedObjects.setUserId("Admin");
        final MasterViewDriver driver = MasterViewDriver.open("ROUTEBOM");
        final Block block = driver.blocks()[0];

        driver.click(block, "Find");
        assertEquals("[FG001]", driver.values(block, "stkId"));
        assertEquals("[Gift set BOM]", driver.values(block, "stkName"));
        assertEquals("[Assembly line]", driver.values(block, "routeDescription"));
        assertEquals("[Parts supplier]", driver.values(block, "suppName"));
        assertEquals("[Production]", driver.values(block, "deptName"));
        assertEquals("[Main Shop]", driver.values(block, "locName"));
        assertFalse(driver.isEditable(block, "totalStdMatCost"));

        driver.click(block, "New");
        final Bommasorg added = (Bommasorg) block.getSelectedBean();
        assertEquals(BigInteger.ONE, added.getLeadTime());
        assertEquals(BigDecimal.ONE, added.getEoq());
        assertEquals(BigDecimal.ZERO, added.getTotalStdOsCost());
        // The three Saves inside one watcher each fail, and the expected messages follow that
        // order: the blank stkId, the FG001 and 01 pair that is already stored, and route R02,
        // which has no row for org 01.
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(block, "Save");
            driver.edit(block, "stkId", "FG001");
            driver.edit(block, "orgId", "01");
            driver.edit(block, "routeId", "R01");
            driver.click(block, "Save");
            driver.edit(block, "stkId", "FG003");
            driver.edit(block, "routeId", "R02");
            driver.click(block, "Save");
            expect(watcher, "stkId", "stkId, orgId already exists", "routeId, orgId is not found in ROUTEMAS");
        }
        // Once route R01 replaces R02, the FG003 record passes, and the count checks that New's
        // lead time of 1 and the creator id were kept.
        driver.edit(block, "routeId", "R01");
        driver.click(block, "Save");
        assertEquals(1, count("SELECT COUNT(*) FROM BOMMASORG WHERE STK_ID = 'FG003' AND ORG_ID = '01' AND LEAD_TIME = 1 AND CREATE_USER_ID = 'Admin'"));

        // Duplicate copies the selected row 0 but leaves stkId null, while routeId R01 is carried
        // over.
        driver.select(block, 0);
        driver.click(block, "Duplicate");
        assertNull(((Bommasorg) block.getSelectedBean()).getStkId());
        assertEquals("R01", ((Bommasorg) block.getSelectedBean()).getRouteId());
    }
}
