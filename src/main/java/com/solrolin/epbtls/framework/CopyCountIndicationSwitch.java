package com.solrolin.epbtls.framework;

import com.bririren.framework.IndicationSwitch;
import com.bririren.persistence.utl.BusinessUtility;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Marks the source documents of a copy dialog that were copied before: their recKey is the source
 * of a DOCUMENT_TRACE link.
 */
public class CopyCountIndicationSwitch implements IndicationSwitch {

    @Override
    public boolean isIndicated(Object bean) {
        try {
            return BusinessUtility.queryString("SELECT 1 FROM DOCUMENT_TRACE WHERE SRC_REC_KEY = ?", PropertyUtils.getProperty(bean, "recKey")) != null;
        } catch (Exception ex) {
            LOG.error("error reading recKey", ex);
            return false;
        }
    }

    private static final Log LOG = LogFactory.getLog(CopyCountIndicationSwitch.class);
}
