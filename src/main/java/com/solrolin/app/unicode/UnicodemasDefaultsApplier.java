/*
 * Sets the row's org, status and creating user after the base applier's defaults. The home
 * variable is passed in at construction and read at each call, so a row takes the home org and
 * user current when it is created. Initialize and cleanup only call the base class; the applier
 * holds no per-session state.
 */
package com.solrolin.app.unicode;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Unicodemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Defaults for a new Unicodemas row (an imported one): the home org, in stock ('A'), made by the
 * home user.
 */
public class UnicodemasDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, so the three values below replace any it sets for the same
        // fields.
        super.applyDefaults(applicant, valueContexts);
        Unicodemas unicodemas = (Unicodemas) applicant;
        unicodemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        unicodemas.setStatusFlg(characterA);
        unicodemas.setCreateUserId(applicationHomeVariable.getHomeUserId());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    private final Character characterA = Character.valueOf('A');

    private final ApplicationHomeVariable applicationHomeVariable;

    public UnicodemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
