package com.solrolin.app.sapay.internal;

/**
 * Turns device command settings into the characters to send.
 */
public class EpbPosStringParser {

    /**
     * A command written as comma-separated character codes, e.g. "27,112,0,25,250" (ESC p 0 25
     * 250), as the string of those characters.
     */
    public static String getSplitString(String command) {
        final StringBuilder characters = new StringBuilder();
        for (String code : command.split(",")) {
            if (code.trim().length() != 0) {
                characters.append((char) Integer.parseInt(code.trim()));
            }
        }
        return characters.toString();
    }
}
