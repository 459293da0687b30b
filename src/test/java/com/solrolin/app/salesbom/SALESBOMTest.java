/*
 * Tests the three-block SALESBOM view, where block 0 holds headers and blocks 1 and 2 hold the
 * material lines and org lines of whichever header is selected. setUp stores an ORG app setting,
 * opens the view as Admin and runs Find, so every test starts with headers FG001 and FG003 loaded.
 * Each test then selects rows, clicks actions and edits fields in a fixed order. After each step
 * it reads back bean values, watcher messages and database counts, so a reordered step changes
 * what the next one sees.
 */
package com.solrolin.app.salesbom;

import static com.solrolin.epbtest.MasterViewDriver.count;
import static com.solrolin.epbtest.MasterViewDriver.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bririren.framework.Block;
import com.bririren.pst.entity.Sbommas;
import com.bririren.pst.entity.Sbommasorg;
import com.bririren.pst.entity.Sbommat;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

/**
 * SALESBOM: headers of the home org (or none), material and org lines that follow the selected
 * header, New's defaults, the stock-id automator, the validators' messages, Duplicate and Copy.
 */
public class SALESBOMTest {

    /**
     * Set in setUp, with the blocks taken by index: headers, lines, orgs.
     */
    private MasterViewDriver driver;
    private Block headers;
    private Block lines;
    private Block orgs;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        // ORG "A": a new header takes the home org
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, SETTING_ID, SET_STRING) VALUES ('SALESBOM', 'ORG', 'A')");
        EpbSharedObjects.setUserId("Admin");
        driver = MasterViewDriver.open("SALESBOM");
        headers = driver.blocks()[0];
        lines = driver.blocks()[1];
        orgs = driver.blocks()[2];
        // Running Find here means row 0 is FG001 and row 1 is FG003 at the start of every test.
        driver.click(headers, "Find");
    }

    @Test
    public void linesFollowTheHeaderAndTheAutomatorFillsThemFromStkmas() throws Exception {
        assertEquals("[FG001, FG003]", driver.values(headers, "stkId"));
        assertEquals("[Gift set, Starter kit]", driver.values(headers, "stkName"));
        driver.select(headers, 0);
        assertEquals("[STK001, STK002]", driver.values(lines, "stkIdMat"));
        assertEquals("[No, Yes]", driver.values(lines, "optionFlgDesc"));
        assertEquals("[01]", driver.values(orgs, "orgId"));
        assertEquals("[Assembly line]", driver.values(orgs, "routeDescription"));
        // Selecting FG003 reloads both child blocks: it has one material line and no org rows.
        driver.select(headers, 1);
        assertEquals("[STK001]", driver.values(lines, "stkIdMat"));
        assertEquals("[]", driver.values(orgs, "orgId"));

        // The new line takes stkId FG003 from the selected header and line number 2, because FG003
        // already holds one line.
        driver.click(lines, "New");
        final Sbommat line = (Sbommat) lines.getSelectedBean();
        assertEquals("FG003", line.getStkId());
        assertEquals(BigInteger.valueOf(2), line.getLineNo());
        assertEquals(Character.valueOf('N'), line.getGrpFlg());
        // The first Save fails on the empty material with a message about description, and the
        // second fails because CHG001 is not a STKMAS stock id.
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(lines, "Save");
            driver.edit(lines, "stkIdMat", "CHG001");
            driver.click(lines, "Save");
            expect(watcher, "description", "stkIdMat is not found in STKMAS");
        }
        // The description was filled when stkIdMat was edited to CHG001, before the Save that
        // refused it; the later edit to STK002 overwrites description, model and uom.
        assertEquals("Delivery charge", line.getDescription());
        driver.edit(lines, "stkIdMat", "STK002");
        assertEquals("Screen protector", line.getDescription());
        assertEquals("SP2", line.getModel());
        assertEquals("PCS", line.getUomId());
        driver.click(lines, "Save");
        assertEquals(1, count("SELECT COUNT(*) FROM SBOMMAT WHERE STK_ID = 'FG003' AND LINE_NO = 2 AND STK_ID_MAT = 'STK002'"));
        // Duplicate copies the saved line but clears lineNo, which the user must then set.
        driver.click(lines, "Duplicate");
        assertNull(((Sbommat) lines.getSelectedBean()).getLineNo());

        // A new org line takes the header's stkId and org 01, with a zero cost default.
        driver.click(orgs, "New");
        final Sbommasorg org = (Sbommasorg) orgs.getSelectedBean();
        assertEquals("FG003", org.getStkId());
        assertEquals("01", org.getOrgId());
        assertEquals(BigDecimal.ZERO, org.getStkLbCost());
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(orgs, "Save");
            driver.edit(orgs, "routeId", "R02");
            driver.click(orgs, "Save");
            expect(watcher, "routeId", "routeId, orgId is not found in ROUTEMAS");
        }
        driver.edit(orgs, "routeId", "R01");
        driver.click(orgs, "Save");
        driver.click(orgs, "Duplicate");
        assertNull(((Sbommasorg) orgs.getSelectedBean()).getOrgId());
    }

    @Test
    public void linesSavedTogetherAreNumberedAndCheckedTogether() throws Exception {
        // Two unsaved lines are added to FG003: the second New is numbered 3 because the first one
        // holds 2. Editing it back to 2 makes the pair clash on save.
        driver.select(headers, 1);
        driver.click(lines, "New");
        driver.edit(lines, "stkIdMat", "STK002");
        driver.click(lines, "New");
        assertEquals(BigInteger.valueOf(3), ((Sbommat) lines.getSelectedBean()).getLineNo());
        driver.edit(lines, "stkIdMat", "STK002");
        driver.edit(lines, "lineNo", "2");
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(lines, "Save");
            // Only one message appears, and the count below stays at FG003's single stored line,
            // so neither new line was written.
            expect(watcher, "stkId, lineNo already exists");
        }
        assertEquals(1, count("SELECT COUNT(*) FROM SBOMMAT WHERE STK_ID = 'FG003'"));
    }

    @Test
    public void newHeaderIsValidatedAndCopyTakesTheLinesToANewStockId() throws Exception {
        // A new header starts with org 01.
        driver.click(headers, "New");
        final Sbommas header = (Sbommas) headers.getSelectedBean();
        assertEquals("01", header.getOrgId());
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(headers, "Save");
            driver.edit(headers, "stkId", "FG001");
            driver.click(headers, "Save");
            driver.edit(headers, "stkId", "CHG001");
            driver.click(headers, "Save");
            // The three Saves fail in order: blank stkId, FG001 already stored, and CHG001 missing
            // from STKMAS.
            expect(watcher, "stkId", "stkId already exists", "stkId is not found in STKMAS");
        }
        driver.select(headers, 0);
        driver.click(headers, "Duplicate");
        assertNull(((Sbommas) headers.getSelectedBean()).getStkId());

        driver.click(headers, "Find");
        driver.select(headers, 0);
        // The watcher hands out these answers in turn to the dialogs that Copy opens: FG003
        // (already exists), CHG001 (not in STKMAS), then FG004, which is accepted and ends in
        // "Copied".
        try (DialogWatcher watcher = new DialogWatcher("FG003", JOptionPane.OK_OPTION, "CHG001", JOptionPane.OK_OPTION, "FG004")) {
            driver.click(headers, "Copy");
            driver.click(headers, "Copy");
            driver.click(headers, "Copy");
            expect(watcher, "stkId", "stkId already exists", "stkId", "stkId is not found in STKMAS", "stkId", "Copied");
        }
        // Only the third Copy adds a header, so FG004 joins the list after FG001 and FG003.
        assertEquals("[FG001, FG003, FG004]", driver.values(headers, "stkId"));
        // FG001's two lines are copied as new rows with keys from 1000 up, its org line is copied
        // too, and FG001 keeps its own two lines.
        assertEquals(2, count("SELECT COUNT(*) FROM SBOMMAT WHERE STK_ID = 'FG004' AND REC_KEY >= 1000"));
        assertEquals(1, count("SELECT COUNT(*) FROM SBOMMASORG WHERE STK_ID = 'FG004' AND ORG_ID = '01'"));
        assertEquals(2, count("SELECT COUNT(*) FROM SBOMMAT WHERE STK_ID = 'FG001'"));
    }
}
