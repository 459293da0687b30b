/*
 * Drives APPLERAE on the Swing thread. Find loads the seeded orders with their code descriptions.
 * Rows are then reselected while the RAE_CERTRPTNAME setting is deleted and restored, showing
 * Email follow it. New rows get the home org, and a save refused for an unknown org leaves them
 * without a recKey, so Print stays disabled.
 */
package com.solrolin.app.applerae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririren.framework.Block;
import com.bririren.framework.MasterView;
import com.bririren.pst.entity.RaeOrder;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * APPLERAE: the home org's care orders with their code descriptions; the certificate actions follow
 * the selected row, its recKey (none until the row is saved) and the RAE_CERTRPTNAME app setting.
 */
public class APPLERAETest {

    @Test
    public void listsHomeOrgOrdersAndEnablesCertificateActionsForSavedRows() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
        final APPLERAE[] app = new APPLERAE[1];
        // The one-element array lets the lambda pass the app built on the event thread back to the
        // test.
        SwingUtilities.invokeAndWait(() -> app[0] = new APPLERAE());
        final MasterView view = (MasterView) app[0].getApplicationView();
        final Block orders = app[0].getBlocks()[0];
        final Action email = view.getAction(orders, "Email Certificate");
        final Action print = view.getAction(orders, "Print Certificate");

        SwingUtilities.invokeAndWait(() -> view.getAction(orders, "Find").actionPerformed(null));
        assertEquals(2, orders.getRows().size());
        final RaeOrder first = (RaeOrder) orders.getRows().get(0);
        assertEquals("POS0001", first.getDocId());
        assertEquals("Succeeded", orders.getTransformedValue(first, "statusFlgDesc"));
        assertEquals("Cancel order", orders.getTransformedValue(orders.getRows().get(1), "typeDesc"));

        // Action states are checked only after a selection change, so each check reflects the
        // setting as it stood when that row was selected.
        SwingUtilities.invokeAndWait(() -> view.getTable(orders).setRowSelectionInterval(0, 0));
        assertTrue(email.isEnabled());
        TestDatabase.execute("DELETE FROM EP_APP_SETTING WHERE SETTING_ID = 'RAE_CERTRPTNAME'");
        SwingUtilities.invokeAndWait(() -> view.getTable(orders).setRowSelectionInterval(1, 1));
        assertFalse(email.isEnabled());
        // Restores the setting for APPLERAE in org 01 with no location. Reselecting row 0 then
        // enables both actions.
        TestDatabase.execute("INSERT INTO EP_APP_SETTING (APP_CODE, ORG_ID, LOC_ID, SETTING_ID, SET_STRING) VALUES ('APPLERAE', '01', NULL, 'RAE_CERTRPTNAME', 'racert')");
        SwingUtilities.invokeAndWait(() -> view.getTable(orders).setRowSelectionInterval(0, 0));
        assertTrue(email.isEnabled());
        assertTrue(print.isEnabled());

        final MasterViewDriver driver = new MasterViewDriver(view);
        driver.click(orders, "New");
        // New fills orgId with the home org 01. The row is not yet saved, so it has no recKey and
        // Print is off.
        assertEquals("01", ((RaeOrder) orders.getSelectedBean()).getOrgId());
        assertFalse(print.isEnabled());

        // a refused save leaves the new rows as they were: no recKey, so no certificate
        driver.click(orders, "New");
        // ZZ is not in EP_ORG, so the save is refused with the message expected below.
        driver.edit(orders, "orgId", "ZZ");
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(orders, "Save");
            MasterViewDriver.expect(watcher, "orgId is not found in EP_ORG");
        }
        // Rows 0 and 1 come from Find, so row 2 is the first new row, left unsaved by the refused
        // save.
        driver.select(orders, 2);
        assertNull(((RaeOrder) orders.getSelectedBean()).getRecKey());
        assertFalse(print.isEnabled());
    }
}
