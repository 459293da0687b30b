/*
 * Fills a Daycloseother record with starting values: a currency rate of one, account type 'G', and
 * the currency id looked up for the home organisation held in the injected
 * ApplicationHomeVariable. initialize and cleanup do nothing, so applyDefaults needs no setup
 * first.
 */
package com.solrolin.app.dayclosen;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Daycloseother;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class DaycloseotherDefaultsApplier implements DefaultsApplier{
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public DaycloseotherDefaultsApplier(ApplicationHomeVariable ahv) {
        applicationHomeVariable = ahv;
    }
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not a Daycloseother throws ClassCastException here; valueContexts
        // is not read.
        final Daycloseother daycloseline = (Daycloseother)applicant;
        final BigDecimal currRate = defaultRate;
        final Character accType = defaultAccType;
        // The home currency is queried again on each call rather than cached.
        final String currId = EpbCommonQueryUtility.getHomeCurrId(
                applicationHomeVariable.getHomeOrgId());
        daycloseline.setCurrRate(currRate);
        daycloseline.setCurrId(currId);
        daycloseline.setAccType(accType);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    
    /**
     * A rate of one leaves amounts unchanged until another rate is set.
     */
    private final BigDecimal defaultRate = BigDecimal.ONE;
    private final Character defaultAccType = new Character('G');
    
}
