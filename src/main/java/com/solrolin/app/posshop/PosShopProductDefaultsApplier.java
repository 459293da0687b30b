package com.solrolin.app.posshop;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new PosShopProduct row the keys of the selected shop.
 */
public class PosShopProductDefaultsApplier extends PosShopDetailDefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PosShopProductDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
