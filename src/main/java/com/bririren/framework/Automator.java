package com.bririren.framework;

/**
 * Fills target fields of a row when the user changes its source field.
 */
public interface Automator {

    void initialize(ValueContext[] valueContexts);

    void action(Object reference, ValueContext[] valueContexts);

    void cleanup();

    String getSourceFieldName();

    String[] getTargetFieldNames();
}
