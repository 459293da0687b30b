/*
 * Walks EpbupowerRficm through one session: open, check, move to the read position, read, eject,
 * then close. Each hold writes a card code and position to the file named by EPB_CARD_FILE. Every
 * answer is asserted against the state left by the steps before it, so the order matters.
 */
package com.bririren.epbupower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;

public class EpbupowerRficmTest {

    /** Puts a card in the reader stand-in: "CODE POSITION" in the file it reads. */
    static void hold(String card) throws Exception {
        // EPB_CARD_FILE must be set in the environment, or Paths.get receives null and throws. The
        // file is overwritten on each call.
        Files.write(Paths.get(System.getenv("EPB_CARD_FILE")), card.getBytes());
    }

    @Test
    public void readerOpensMovesReadsAndGivesBackTheCard() throws Exception {
        // A blank port name is refused, while COM3 opens.
        assertFalse(EpbupowerRficm.rfOpen(" "));
        assertTrue(EpbupowerRficm.rfOpen("COM3"));
        hold("6200001 1");
        // Position 1 reads as inside the reader but not at the read spot, so the card counts as
        // absent and reading fails.
        assertFalse(EpbupowerRficm.rfCardExists());
        assertEquals(EpbupowerRficm.POSITION_IN, EpbupowerRficm.rfCardPosition());
        Map<String, String> card = EpbupowerRficm.readCard();
        assertEquals("Fail", card.get(EpbupowerRficm.ERR_CODE));
        assertEquals("no card at the read position", card.get(EpbupowerRficm.ERR_MSG));
        assertEquals("", card.get(EpbupowerRficm.CARD_CODE));

        // After the move the reader reports the read position, although the file still holds
        // position 1.
        assertTrue(EpbupowerRficm.rfCardMoveToRficPos());
        assertTrue(EpbupowerRficm.rfCardExists());
        assertEquals(EpbupowerRficm.POSITION_READ, EpbupowerRficm.rfCardPosition());
        card = EpbupowerRficm.readCard();
        assertEquals("OK", card.get(EpbupowerRficm.ERR_CODE));
        assertEquals("", card.get(EpbupowerRficm.ERR_MSG));
        assertEquals("6200001", card.get(EpbupowerRficm.CARD_CODE));

        assertTrue(EpbupowerRficm.rfCardExit());
        assertEquals(EpbupowerRficm.POSITION_NO, EpbupowerRficm.rfCardPosition());
        // With the card gone, a second exit and a move to the read position both fail.
        assertFalse(EpbupowerRficm.rfCardExit());
        assertFalse(EpbupowerRficm.rfCardMoveToRficPos());
        // Position 6 matches none of the known positions, so the result is unknown.
        hold("6200001 6");
        assertEquals(EpbupowerRficm.POSITION_UNKOWN, EpbupowerRficm.rfCardPosition());

        // Closed, the reader refuses the position check: unknown as well.
        assertTrue(EpbupowerRficm.rfClose());
        hold("6200001 0");
        assertEquals(EpbupowerRficm.POSITION_UNKOWN, EpbupowerRficm.rfCardPosition());
    }
}
