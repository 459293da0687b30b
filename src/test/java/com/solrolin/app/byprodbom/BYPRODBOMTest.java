/*
 * Runs BYPRODBOM from a fresh database. Find lists the home org's BOM rows with looked-up names
 * and units. New presets cost distribution zero, and three saves are refused in turn. The stock
 * automator fills name and unit, a fourth save is stored, and Duplicate clears stkId while keeping
 * bomStkId.
 */
package com.solrolin.app.byprodbom;

import static com.solrolin.epbtest.MasterViewDriver.count;
import static com.solrolin.epbtest.MasterViewDriver.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bririren.framework.Block;
import com.bririren.pst.entity.BommasByprod;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * BYPRODBOM: rows of the home org's BOMs, New with COST_DIST 0, the stock-id automator, the
 * validators' messages on Save, and Duplicate clearing stkId.
 */
public class BYPRODBOMTest {

    @Test
    public void findNewSaveAndDuplicateFollowTheBlock() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
        final MasterViewDriver driver = MasterViewDriver.open("BYPRODBOM");
        final Block block = driver.blocks()[0];

        // FG002's BOM belongs to org 02; FG003's has no org and is seen by every org
        driver.click(block, "Find");
        assertEquals("[FG001, FG003]", driver.values(block, "bomStkId"));
        // The names and units are lookups, listed per row in the same order as the ids.
        assertEquals("[Gift set BOM, Starter kit BOM]", driver.values(block, "bomStkName"));
        assertEquals("[Pieces, Pieces]", driver.values(block, "uomName"));

        driver.click(block, "New");
        final BommasByprod added = (BommasByprod) block.getSelectedBean();
        // BigDecimal equals also compares scale, so the preset must be exactly ZERO with scale 0,
        // not 0.00.
        assertEquals(BigDecimal.ZERO, added.getCostDist());
        // Refusals in order: bomStkId missing, then FG001 with BP001 already existing, then FG009
        // not in BOMMAS. stkId becomes STK002 before the third save, so the automator fills from
        // STK002.
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(block, "Save");
            driver.edit(block, "bomStkId", "FG001");
            driver.edit(block, "stkId", "BP001");
            driver.click(block, "Save");
            driver.edit(block, "stkId", "STK002");
            driver.edit(block, "bomStkId", "FG009");
            driver.click(block, "Save");
            expect(watcher, "bomStkId", "bomStkId, stkId already exists", "bomStkId is not found in BOMMAS");
        }
        // the automator filled name and uomId from the stock item typed
        assertEquals("Screen protector", added.getName());
        assertEquals("PCS", added.getUomId());
        // Back on an existing BOM, the save goes through with the automator's name and cost
        // distribution 0.
        driver.edit(block, "bomStkId", "FG001");
        driver.click(block, "Save");
        assertEquals(1, count("SELECT COUNT(*) FROM BOMMAS_BYPROD WHERE BOM_STK_ID = 'FG001' AND STK_ID = 'STK002' AND NAME = 'Screen protector' AND COST_DIST = 0"));

        driver.select(block, 0);
        // Duplicating row 0 keeps bomStkId and clears stkId, so the copy cannot repeat the
        // bomStkId, stkId pair refused above as existing.
        driver.click(block, "Duplicate");
        assertNull(((BommasByprod) block.getSelectedBean()).getStkId());
        assertEquals("FG001", ((BommasByprod) block.getSelectedBean()).getBomStkId());
    }
}
