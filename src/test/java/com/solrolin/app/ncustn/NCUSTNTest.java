package com.solrolin.app.ncustn;

import static com.solrolin.epbtest.MasterViewDriver.count;
import static com.solrolin.epbtest.MasterViewDriver.expect;
import static org.junit.Assert.assertEquals;

import com.bririren.framework.Block;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import org.junit.Test;

/**
 * NCUSTN from the shell: the home org's customers; NameValidator refuses a new customer whose name
 * the org already uses (also a duplicated one), not one used only by another org, and leaves saved
 * customers alone.
 */
public class NCUSTNTest {

    @Test
    public void newCustomerWithNameUsedInTheOrgIsRefused() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
        final MasterViewDriver driver = MasterViewDriver.open("NCUSTN");
        final Block customers = driver.blocks()[0];
        driver.click(customers, "Find");
        assertEquals("[Acme Trading, Blue Sky Ltd]", driver.values(customers, "name"));

        driver.click(customers, "New");
        driver.edit(customers, "custId", "C003");
        driver.edit(customers, "name", "Blue Sky Ltd");
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(customers, "Save");
            expect(watcher, "name is not valid");
        }
        assertEquals(0, count("SELECT COUNT(*) FROM CUSTOMER WHERE CUST_ID = 'C003'"));
        driver.edit(customers, "name", "Harbour Foods");
        driver.click(customers, "Save");
        assertEquals(1, count("SELECT COUNT(*) FROM CUSTOMER WHERE CUST_ID = 'C003' AND ORG_ID = '01' AND REC_KEY > 0"));

        driver.select(customers, 0);
        driver.edit(customers, "name", "Blue Sky Ltd");
        driver.click(customers, "Save");
        assertEquals(2, count("SELECT COUNT(*) FROM CUSTOMER WHERE NAME = 'Blue Sky Ltd'"));

        // a duplicated customer (no recKey) is checked like a new one
        driver.click(customers, "Duplicate");
        driver.edit(customers, "custId", "C004");
        try (DialogWatcher watcher = new DialogWatcher()) {
            driver.click(customers, "Save");
            expect(watcher, "name is not valid");
        }
        driver.edit(customers, "name", "Delta Ltd");
        driver.click(customers, "Save");
        assertEquals(1, count("SELECT COUNT(*) FROM CUSTOMER WHERE CUST_ID = 'C004' AND NAME = 'Delta Ltd'"));
    }
}
