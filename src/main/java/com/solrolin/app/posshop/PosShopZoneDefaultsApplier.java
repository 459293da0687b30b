package com.solrolin.app.posshop;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new PosShopZone row the keys of the selected shop.
 */
public class PosShopZoneDefaultsApplier extends PosShopDetailDefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PosShopZoneDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
