/*
 * Flags a bean's name as an error when another CUSTOMER row in the same organisation already has
 * that name. Beans whose recKey is positive are skipped. validate screens the bean and hands the
 * rest to the inherited validation. The overrides supply the query, its three parameters in order
 * (org id, name, recKey) and the result level for situation 1. The org id is read once from the
 * application-home value context and then cached on the instance.
 */
package com.solrolin.app.ncustn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Validation;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.validator.DatabaseValidator;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NameValidator extends DatabaseValidator {

    private static final Log LOG = LogFactory.getLog(NameValidator.class);
    private static final String nameFieldName = "name";
    private static final String recKeyFieldName = "recKey";
    private static final String EMPTY = "";
    /**
     * REC_KEY != ? keeps the bean's own row from counting as a duplicate of itself.
     */
    private static final String preparedStatementSQL = "SELECT 1 FROM CUSTOMER WHERE ORG_ID = ? AND NAME = ? AND REC_KEY != ?";
    private String cachedOrgId = null;
    
    @Override
    public Validation validate(Object bean, ValueContext[] vcs) {
        // ignore validation if recKey > 0
        BigDecimal recKey;
        try {
            recKey = (BigDecimal)PropertyUtils.getProperty(bean, NameValidator.recKeyFieldName);
            // A null recKey (a duplicated row) is unsaved too, so that bean is checked.
            if (recKey != null && recKey.compareTo(BigDecimal.ZERO) == 1) {
                return null;
            }
            return super.validate(bean, vcs);
        } catch (Throwable th) {
            LOG.error("error validating", th);
            return new Validation(Validation.RESULT_LEVEL_ERROR, getAssociatedFieldNames(), getDescription() + ": " + th.getMessage());
        }
    }


    @Override
    public String getPreparedStatementSQL() {
        return preparedStatementSQL;
    }

    @Override
    public Object[] getPreparedStatementParameters(Object bean,
            ValueContext[] vcs) {
        Object[] values = new Object[3];
        try {
            try {
                String orgId = getOrgId(vcs);
                values[0] = orgId;
                values[1] = PropertyUtils.getProperty(bean, NameValidator.nameFieldName);
                BigDecimal recKey = (BigDecimal)PropertyUtils.getProperty(bean, NameValidator.recKeyFieldName);
                // In SQL, a comparison with NULL matches no rows, so passing a null recKey would
                // hide every duplicate; zero is used instead.
                values[2] = recKey == null ? BigDecimal.ZERO : recKey;
            } catch (Exception ex) {
                LOG.error("error preparing parameters", ex);
            }
        } catch (Throwable th) {
        }

        return values;
    }

    @Override
    public int translateSituationToResultLevel(int situation) {
        // situation 1: the name already exists in the database -> result level 2
        if (situation == 1) {
            return Validation.RESULT_LEVEL_ERROR;
        }
        // Every situation other than 1 maps to Integer.MIN_VALUE.
        return Integer.MIN_VALUE;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{nameFieldName};
    }

    @Override
    public String getDescription() {
        return nameFieldName;
    }

    private String getOrgId(ValueContext[] vcs) {
        // The cache is per instance and never cleared, so later calls reuse the first org id even
        // if vcs differ.
        if (this.cachedOrgId != null) {
            return cachedOrgId;
        }
        if (vcs != null) {
            for (ValueContext vc : vcs) {
                if (ApplicationHome.CONTEXT_NAME_APPLICATION_HOME.equals(vc.getConextName())) {
                    String id = (String)vc.getContextValue("orgId");
                    cachedOrgId = (id == null) ? EMPTY : id;
                    break;
                }
            }
        }
        // With no matching context, the empty string is cached and used as the org id.
        if (cachedOrgId == null) {
            cachedOrgId = EMPTY;
        }
        return cachedOrgId;
    }

}
