/*
 * Tests the courier-order action of TRUCKNOTE on eight stored notes. One EpbApServer answers both
 * the common WSDL and the order URL read from the epb.sfexpress.url property. Rows 1 to 7 are
 * tried first and give only refusals and an API error; row 0 is then ordered. The finally block
 * stops the server and clears the property, even when an assertion fails.
 */
package com.solrolin.app.trucknote;

import static com.solrolin.epbtest.MasterViewDriver.count;
import static com.solrolin.epbtest.MasterViewDriver.expect;
import static org.junit.Assert.assertEquals;

import com.bririren.framework.Block;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbstub.EpbApServer;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import org.junit.Test;

/**
 * TRUCKNOTE from the shell: SF Express orders for posted notes through the SF Express and EPB
 * server stand-ins; a note missing sender or receiver data is refused, one the API cannot serve
 * shows its error, draft and already sent notes are passed over.
 */
public class TRUCKNOTETest {

    /**
     * Every ordered note first shows this question, so the expected messages alternate it with
     * each note's result.
     */
    private static final String ASK = "Generate SF Express orders for the selected notes?";

    @Test
    public void ordersPostedNotesAndRefusesIncompleteOnes() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
        final EpbApServer server = new EpbApServer(0);
        EpbSharedObjects.setCommonWsdl(server.getUrl());
        System.setProperty("epb.sfexpress.url", server.getUrl());
        try {
            final MasterViewDriver driver = MasterViewDriver.open("TRUCKNOTE");
            final Block notes = driver.blocks()[0];
            driver.click(notes, "Find");
            assertEquals("[TN001, TN002, TN003, TN004, TN005, TN006, TN007, TN008]", driver.values(notes, "docId"));
            try (DialogWatcher watcher = new DialogWatcher()) {
                // Seven rows give only five questions, so two of these notes are passed over
                // without any dialog.
                for (int row : new int[]{1, 2, 3, 4, 5, 6, 7}) {
                    driver.select(notes, row);
                    driver.click(notes, "SF Express");
                }
                expect(watcher, ASK, "Sender is empty", ASK, "Receiver name is empty", ASK, "Receiver mobile is empty", ASK,
                        "Receiver address is empty", ASK, "No delivery to the address: 5 Main Street, Atlantis");
            }
            // After these attempts exactly one note has a remark.
            assertEquals(1, count("SELECT COUNT(*) FROM TRUCKNOTEMAS WHERE REMARK IS NOT NULL"));

            try (DialogWatcher watcher = new DialogWatcher()) {
                driver.select(notes, 0);
                driver.click(notes, "SF Express");
                expect(watcher, ASK, "Done");
            }
            // After "Done" the block lists only TN001, showing destination 852; the database row
            // holds the same code and a remark starting with "SF".
            assertEquals("[TN001]", driver.values(notes, "docId"));
            assertEquals("[852]", driver.values(notes, "destCode"));
            assertEquals(1, count("SELECT COUNT(*) FROM TRUCKNOTEMAS WHERE DOC_ID = 'TN001' AND REMARK LIKE 'SF%' AND DEST_CODE = '852'"));
        } finally {
            server.stop();
            System.clearProperty("epb.sfexpress.url");
        }
    }
}
