package com.solrolin.epbtls.framework;

import static org.junit.Assert.assertEquals;

import com.bririren.framework.Block;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The workflow status and document trace applications, each opened by its app code as the shell
 * does: Find with a document's recKey lists that document's rows through the part's own DBT; an
 * unknown recKey or nothing typed lists none.
 */
public class RecKeyApplicationTest {

    @BeforeClass
    public static void setUp() {
        TestDatabase.fresh();
    }

    @Test
    public void wfStatusAppsListTheStatusOfTheTypedDocument() throws Exception {
        for (String appCode : new String[]{"CARDEXT", "CARDNEW", "DP", "GR", "MPS", "QUOTCHG", "RNSR"}) {
            assertFound(appCode, "900", "[801, 802]");
        }
    }

    @Test
    public void documentTraceAppsListTheLinksFromAndToTheTypedDocument() throws Exception {
        for (String appCode : new String[]{"INVOUTR", "INVTRNR", "JOB"}) {
            assertFound(appCode, "910", "[811, 812]");
        }
    }

    private static void assertFound(String appCode, String recKey, String recKeys) throws Exception {
        try (DialogWatcher watcher = new DialogWatcher()) {
            final MasterViewDriver driver = MasterViewDriver.open(appCode);
            final Block block = driver.blocks()[0];
            driver.find(block, recKey);
            assertEquals(appCode, recKeys, driver.values(block, "recKey"));
            driver.find(block, "12345");
            assertEquals(appCode, "[]", driver.values(block, "recKey"));
            driver.find(block, "");
            assertEquals(appCode, "[]", driver.values(block, "recKey"));
            assertEquals("", watcher.all());
        }
    }
}
