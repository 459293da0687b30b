/*
 * Fills in the inherited database defaults on a new RaeOrder, then always sets its orgId to the
 * home org. Because this happens after the super call, the session org overrides any org value the
 * inherited defaults placed there. initialize and cleanup just delegate to the base class.
 */
package com.solrolin.app.applerae;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.RaeOrder;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class RaeOrderDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] contexts) {
        super.applyDefaults(applicant, contexts);
        // The cast assumes the applicant is a RaeOrder, which holds for the block APPLERAE builds
        // for RaeOrder.class.
        final RaeOrder raeOrder = (RaeOrder) applicant;
        raeOrder.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    @Override
    public void initialize(ValueContext[] contexts) {
        super.initialize(contexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    final private ApplicationHomeVariable applicationHomeVariable;

    public RaeOrderDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
