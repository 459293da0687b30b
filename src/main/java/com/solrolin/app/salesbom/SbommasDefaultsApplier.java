/*
 * Applies the database defaults to a new Sbommas header, then overrides its orgId according to the
 * app's ORG setting, which is read once at construction.
 */
package com.solrolin.app.salesbom;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Sbommas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class SbommasDefaultsApplier extends DatabaseDefaultsApplier {
    
    /**
     * A setting of A gives the header the home organisation id and B clears orgId; any other
     * value, including null, keeps whatever the superclass set.
     */
    public void applyDefaults(Object reference, ValueContext[] valueContexts) {
        super.applyDefaults(reference, valueContexts);
        final Sbommas sbommas = (Sbommas) reference;
        
        if(stringA.equals(orgSetting)){
            sbommas.setOrgId(applicationHomeVariable.getHomeOrgId());
        } else if(stringB.equals(orgSetting)){
            sbommas.setOrgId(null);
        }
    }
    
    public SbommasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable){
        super();
        this.applicationHomeVariable = applicationHomeVariable;
        // Read only here, so a changed setting takes effect only in a new applier instance.
        this.orgSetting = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "ORG");
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    
    private final String orgSetting;
    
    private final String stringA = "A";
    private final String stringB = "B";
}
