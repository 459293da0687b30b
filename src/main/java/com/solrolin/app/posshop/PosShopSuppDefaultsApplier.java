package com.solrolin.app.posshop;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new PosShopSupp row the keys of the selected shop.
 */
public class PosShopSuppDefaultsApplier extends PosShopDetailDefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PosShopSuppDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
