/*
 * Fills a new category-user record with catId and orgId taken from the parent category's value
 * context. initialize finds that context by the AssetCat class name, applyDefaults copies the two
 * keys, and cleanup drops the reference, so initialize must run before applyDefaults.
 */
package com.solrolin.app.assetcat;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.AssetCat;
import com.bririren.pst.entity.AssetCatUser;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class AssetCatUserDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        AssetCatUser assetCatUser = (AssetCatUser) applicant;
        // With no category context found, the keys are left as the superclass set them.
        if (assetCatValueContext != null) {
            assetCatUser.setCatId((String) assetCatValueContext.getContextValue(PROPERTY_CAT_ID));
            assetCatUser.setOrgId((String) assetCatValueContext.getContextValue(PROPERTY_ORG_ID));
        }
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // A category context is found only in the array passed here, so defaults applied before
        // this call copy no keys.
        assetCatValueContext = ValueContextUtility.findValueContext(valueContexts, AssetCat.class.getName());
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        // After cleanup, applyDefaults copies nothing until initialize runs again.
        assetCatValueContext = null;
    }
    
    private static final String PROPERTY_CAT_ID = "catId";
    private static final String PROPERTY_ORG_ID = "orgId";
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext assetCatValueContext;
    
    public AssetCatUserDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
