/*
 * Runs the DAYCLOSEN screen on a freshly seeded database with the home org's currency set to USD.
 * It finds the one seeded line, then adds a line with only the account and amount filled in and
 * saves it. A SQL count then shows the stored row got rate 1, account type G and currency USD.
 */
package com.solrolin.app.dayclosen;

import static com.solrolin.epbtest.MasterViewDriver.count;
import static org.junit.Assert.assertEquals;

import com.bririren.framework.Block;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import org.junit.Test;

/**
 * DAYCLOSEN from the shell: a new line gets rate 1, account type G and the home org's currency.
 */
public class DAYCLOSENTest {

    @Test
    public void newLineGetsRateAccountTypeAndHomeCurrency() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
        // The currency is changed before the screen opens, and the new line is never given a
        // currency, so USD in the saved row can only come from org 01.
        TestDatabase.execute("UPDATE EP_ORG SET CURR_ID = 'USD' WHERE ORG_ID = '01'");
        final MasterViewDriver driver = MasterViewDriver.open("DAYCLOSEN");
        final Block lines = driver.blocks()[0];
        driver.click(lines, "Find");
        // Find must list only the seeded account 1500 before a line is added.
        assertEquals("[1500]", driver.values(lines, "accId"));
        driver.click(lines, "New");
        driver.edit(lines, "accId", "6100");
        driver.edit(lines, "amount", "42.5");
        driver.click(lines, "Save");
        // One matching row proves every default and both typed values together; a row missing any
        // of them counts as zero.
        assertEquals(1, count("SELECT COUNT(*) FROM DAYCLOSEOTHER WHERE ACC_ID = '6100' AND CURR_RATE = 1 AND ACC_TYPE = 'G' AND CURR_ID = 'USD' AND AMOUNT = 42.5"));
    }
}
