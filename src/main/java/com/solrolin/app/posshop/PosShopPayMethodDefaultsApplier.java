/*
 * Fills in a new prepaid pay method row of a shop: the inherited shop-detail defaults run first,
 * then the supervisor flag is set to 'N'.
 */
package com.solrolin.app.posshop;

import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PosShopPayMethod;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new PosShopPayMethod row the keys of the selected shop; it needs no supervisor.
 */
public class PosShopPayMethodDefaultsApplier extends PosShopDetailDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs before the flag is set, so the 'N' set next overrides any supervisor flag the
        // inherited defaults gave.
        super.applyDefaults(applicant, valueContexts);
        ((PosShopPayMethod) applicant).setSuppervisorFlg(characterN);
    }
    
    /**
     * One Character instance, shared by every row this applier fills.
     */
    private final Character characterN = new Character('N');
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PosShopPayMethodDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
