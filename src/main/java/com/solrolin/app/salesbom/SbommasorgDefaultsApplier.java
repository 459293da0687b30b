package com.solrolin.app.salesbom;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Sbommas;
import com.bririren.pst.entity.Sbommasorg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Fills in a new org row: the selected header's stkId, the home org, lead time and EOQ at one,
 * costs and totals at zero.
 */
public class SbommasorgDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        final Sbommasorg sbommasorg = (Sbommasorg) applicant;
        // Without a header context stkId stays empty and the not-null validator refuses the row.
        if (sbommasValueContext != null) {
            sbommasorg.setStkId((String) sbommasValueContext.getContextValue(PROPERTY_STK_ID));
        }
        sbommasorg.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Every cost checked as not null in SALESBOM starts set, so a new row passes those checks.
        sbommasorg.setLeadTime(BigInteger.ONE);
        sbommasorg.setEoq(BigDecimal.ONE);
        sbommasorg.setStdMatCost(BigDecimal.ZERO);
        sbommasorg.setStkLbCost(BigDecimal.ZERO);
        sbommasorg.setStdFohCost(BigDecimal.ZERO);
        sbommasorg.setStdVohCost(BigDecimal.ZERO);
        sbommasorg.setStdOptCost(BigDecimal.ZERO);
        sbommasorg.setStdOsCost(BigDecimal.ZERO);
        sbommasorg.setTotalStdMatCost(BigDecimal.ZERO);
        sbommasorg.setTotalStdLbCost(BigDecimal.ZERO);
        sbommasorg.setTotalStdFohCost(BigDecimal.ZERO);
        sbommasorg.setTotalStdVohCost(BigDecimal.ZERO);
        sbommasorg.setTotalStdOptCost(BigDecimal.ZERO);
        sbommasorg.setTotalStdOsCost(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        sbommasValueContext = ValueContextUtility.findValueContext(valueContexts, Sbommas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        sbommasValueContext = null;
    }

    public SbommasorgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    private static final String PROPERTY_STK_ID = "stkId";

    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext sbommasValueContext;
}
