package com.bririren.framework;

/**
 * Fills the starting values of a new row. The block calls initialize, applyDefaults and cleanup each
 * time the user adds a row, with the value contexts of that moment.
 */
public interface DefaultsApplier {

    void initialize(ValueContext[] valueContexts);

    void applyDefaults(Object applicant, ValueContext[] valueContexts);

    void cleanup();
}
