package com.solrolin.app.routebom;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Bommasorg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Fills in starting values for a new Bommasorg row.
 */
public class BommasorgDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so the values set below replace anything it put in these
        // fields.
        super.applyDefaults(applicant, valueContexts);
        Bommasorg oql = (Bommasorg) applicant;
        
        // Lead time and EOQ start at one; costs, totals and setup times start at zero. eoq and the
        // std costs are checked as not null in ROUTEBOM, so a new row passes those checks without
        // edits.
        oql.setLeadTime(BigInteger.ONE);
        oql.setEoq(BigDecimal.ONE);
        oql.setStdMatCost(BigDecimal.ZERO);
        oql.setStdLbCost(BigDecimal.ZERO);
        oql.setStdFohCost(BigDecimal.ZERO);
        oql.setStdVohCost(BigDecimal.ZERO);
        oql.setStdOptCost(BigDecimal.ZERO);
        oql.setStdOsCost(BigDecimal.ZERO);
        oql.setTotalStdMatCost(BigDecimal.ZERO);
        oql.setTotalStdLbCost(BigDecimal.ZERO);
        oql.setTotalStdFohCost(BigDecimal.ZERO);
        oql.setTotalStdVohCost(BigDecimal.ZERO);
        oql.setTotalStdOptCost(BigDecimal.ZERO);
        oql.setTotalStdOsCost(BigDecimal.ZERO);
        oql.setSetupTime(BigDecimal.ZERO);
        oql.setTotalSetupTime(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    public BommasorgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterN = new Character('N');
}
