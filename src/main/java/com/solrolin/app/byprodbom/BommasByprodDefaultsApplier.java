/*
 * Fills in defaults for new BommasByprod rows: the framework defaults are applied first, and then
 * costDist is set to zero, so the costDist not-null check passes on new rows.
 */
package com.solrolin.app.byprodbom;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.BommasByprod;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Defaults Applier for BommasByprod
 *
 */
public class BommasByprodDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public BommasByprodDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * The superclass runs first so that the zero set afterwards overrides any framework default
     * for costDist.
     */
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        //Super.applyDefaults
        super.applyDefaults(applicant, valueContexts);
        //Downcast to BommasByprod
        BommasByprod bommasByprod = (BommasByprod) applicant;

        //Default 0 to COST_DIST
        bommasByprod.setCostDist(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        //Clean Up
        super.cleanup();
    }
}
