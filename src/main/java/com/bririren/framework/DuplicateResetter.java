package com.bririren.framework;

/**
 * Clears the fields a copied row must not repeat (its keys); called on each Duplicate.
 */
public interface DuplicateResetter {

    void initialize(ValueContext[] valueContexts);

    void resetDuplicate(Object applicant, ValueContext[] valueContexts);

    void cleanup();
}
