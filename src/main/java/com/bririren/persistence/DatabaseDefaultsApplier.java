package com.bririren.persistence;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;

/**
 * The base of the applications' defaults appliers; on its own it sets nothing, the subclasses set
 * their fields after calling it.
 */
public class DatabaseDefaultsApplier implements DefaultsApplier {

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
