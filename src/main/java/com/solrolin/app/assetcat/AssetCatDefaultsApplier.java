/*
 * Fills a new asset category with defaults after the framework's database defaults. The
 * organisation comes from the home organisation, the remaining rate is zero, and the depreciation
 * flag is 'A'. The ORG application setting is looked up once, when the object is constructed.
 */
package com.solrolin.app.assetcat;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.AssetCat;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class AssetCatDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so the three values set after it replace anything it assigned
        // to those fields.
        super.applyDefaults(applicant, valueContexts);
        AssetCat assetcat = (AssetCat) applicant;
        assetcat.setOrgId(applicationHomeVariable.getHomeOrgId());
        assetcat.setRemainRate(BigDecimal.ZERO);
        assetcat.setDeprFlg(characterA);
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
    }
    
    private final Character characterA = new Character('A');
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final String orgSetting;
    
    public AssetCatDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        // The setting query runs once per applier, when the block is created.
        this.orgSetting = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "ORG");
    }
}
