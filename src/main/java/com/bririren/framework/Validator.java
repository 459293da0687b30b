package com.bririren.framework;

/**
 * A check Save runs on each changed row; validators run in order of priority (lowest first).
 */
public interface Validator {

    /**
     * null when the row passes, else what failed.
     */
    Validation validate(Object bean, ValueContext[] valueContexts);

    int getPriority();

    String[] getAssociatedFieldNames();

    /**
     * Names what is checked (the field), for the message.
     */
    String getDescription();
}
