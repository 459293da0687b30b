/*
 * Turns a server reply into one line of user text, or an empty string when there is no reply.
 */
package com.solrolin.epbwsc.util;

import com.bririren.ap.ReturnValueManager;

/**
 * Text shown to the user for a server reply.
 */
public class ReturnValueManagerFormatter {

    public static String getFormattedReturnValueManagerInformation(ReturnValueManager returnValueManager) {
        if (returnValueManager == null) {
            return "";
        }
        final String msg = returnValueManager.getMsg();
        // For example, msgID "OK" with msg "done" gives "OK: done". A null or empty msg gives
        // "OK".
        return returnValueManager.getMsgID() + (msg == null || msg.isEmpty() ? "" : ": " + msg);
    }
}
