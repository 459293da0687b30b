package com.solrolin.app.posshop;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new PosShopEmp row the keys of the selected shop.
 */
public class PosShopEmpDefaultsApplier extends PosShopDetailDefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PosShopEmpDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
