/*
 * Checks that this reader model reports and reads a card only when the held card sits at position
 * 2. It uses the position file written by EpbupowerRficmTest.hold, with no open call first.
 */
package com.bririren.epbupower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class EpbupowerHk718RficmTest {

    @Test
    public void readsTheCardAtTheReadPositionOnly() throws Exception {
        EpbupowerRficmTest.hold("6200002 2");
        assertTrue(EpbupowerHk718Rficm.rfCardExists());
        Map<String, String> card = EpbupowerHk718Rficm.readCard();
        assertEquals("OK", card.get(EpbupowerHk718Rficm.ERR_CODE));
        assertEquals("6200002", card.get(EpbupowerHk718Rficm.CARD_CODE));

        // Position 5 is not the read position, so both the presence check and the read fail, and
        // the card code comes back empty.
        EpbupowerRficmTest.hold("6200002 5");
        assertFalse(EpbupowerHk718Rficm.rfCardExists());
        card = EpbupowerHk718Rficm.readCard();
        assertEquals("Fail", card.get(EpbupowerHk718Rficm.ERR_CODE));
        assertEquals("no card at the read position", card.get(EpbupowerHk718Rficm.ERR_MSG));
        assertEquals("", card.get(EpbupowerHk718Rficm.CARD_CODE));
    }
}
