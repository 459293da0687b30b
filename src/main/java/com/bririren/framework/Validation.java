package com.bririren.framework;

import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * The failure of one validator on one row: its level (above zero refuses the row), the fields it
 * concerns and the message shown.
 */
public class Validation {

    public static final int RESULT_LEVEL_ERROR = 2;

    private final int resultLevel;
    private final String[] fieldNames;
    private final String message;

    public Validation(int resultLevel, String[] fieldNames, String message) {
        this.resultLevel = resultLevel;
        this.fieldNames = fieldNames;
        this.message = message;
    }

    public int getResultLevel() {
        return resultLevel;
    }

    public String[] getFieldNames() {
        return fieldNames;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The message EP_MSG holds for the home's charset and app and the class (else the default),
     * formatted with the arguments.
     */
    public static String getMessage(ValueContext[] valueContexts, Class<?> owner, String msgId, String defaultMsg, Object... arguments) {
        final ApplicationHome home = ValueContextUtility.findApplicationHome(valueContexts);
        final String message = EpbCommonQueryUtility.getMessage(home == null ? null : home.getCharset(), home == null ? null : home.getAppCode(),
                owner.getSimpleName(), msgId, defaultMsg, null).getMsg();
        return String.format(message, arguments);
    }
}
