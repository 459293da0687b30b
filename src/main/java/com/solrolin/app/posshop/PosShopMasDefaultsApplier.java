package com.solrolin.app.posshop;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Defaults for a new PosShopMas row: the home org and location, active, a shop ('S') without tax
 * and without combined PLUs.
 */
public class PosShopMasDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        PosShopMas posShopMas = (PosShopMas) applicant;
        // orgId is read-only in the form, so the home org is what the shop is saved with.
        posShopMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        posShopMas.setLocId(applicationHomeVariable.getHomeLocId());
        posShopMas.setStatusFlg(characterA);
        posShopMas.setType(characterS);
        posShopMas.setTaxFlg(characterN);
        posShopMas.setCmbpluFlg(characterN);
    }
    
    private final Character characterA = new Character('A');
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PosShopMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
