package com.solrolin.app.posshop;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.PosShopMas;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Copies the keys of the selected parent shop into a new row of one of its tabs: shopId, and orgId
 * when the row has one.
 */
public class PosShopDetailDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        // Without a shop context both keys stay empty, and the NotNull validators reject the row.
        if (posShopMasValueContext == null) {
            return;
        }
        try {
            PropertyUtils.setProperty(applicant, PROPERTY_SHOP_ID, posShopMasValueContext.getContextValue(PROPERTY_SHOP_ID));
            if (PropertyUtils.isWriteable(applicant, PROPERTY_ORG_ID)) {
                PropertyUtils.setProperty(applicant, PROPERTY_ORG_ID, posShopMasValueContext.getContextValue(PROPERTY_ORG_ID));
            }
        } catch (Exception ex) {
            LOG.error("error applying defaults", ex);
        }
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The parent context is found by the PosShopMas class name.
        posShopMasValueContext = ValueContextUtility.findValueContext(valueContexts, PosShopMas.class.getName());
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        posShopMasValueContext = null;
    }
    
    private static final Log LOG = LogFactory.getLog(PosShopDetailDefaultsApplier.class);
    private static final String PROPERTY_SHOP_ID = "shopId";
    private static final String PROPERTY_ORG_ID = "orgId";
    
    private ValueContext posShopMasValueContext;
}
