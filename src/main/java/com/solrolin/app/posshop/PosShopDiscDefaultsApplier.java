package com.solrolin.app.posshop;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new PosShopDisc row the keys of the selected shop.
 */
public class PosShopDiscDefaultsApplier extends PosShopDetailDefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PosShopDiscDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
