/*
 * Fills in defaults on a newly created Bommasorg. The superclass defaults are applied first, then
 * lead time and EOQ are set to one, and every standard cost, total standard cost and setup time
 * field is set to zero.
 */
package com.solrolin.app.routebom;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Bommasorg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.math.BigInteger;

public class BommasorgDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so the values below replace anything it set on the same
        // fields.
        super.applyDefaults(applicant, valueContexts);
        Bommasorg bommasorg = (Bommasorg) applicant;
        
        // These fields include the ones ROUTEBOM checks as not-null: eoq and the six std cost
        // fields. The read-only totals therefore start at zero.
        bommasorg.setLeadTime(BigInteger.ONE);
        bommasorg.setEoq(BigDecimal.ONE);
        bommasorg.setStdMatCost(BigDecimal.ZERO);
        bommasorg.setStdLbCost(BigDecimal.ZERO);
        bommasorg.setStdFohCost(BigDecimal.ZERO);
        bommasorg.setStdVohCost(BigDecimal.ZERO);
        bommasorg.setStdOptCost(BigDecimal.ZERO);
        bommasorg.setStdOsCost(BigDecimal.ZERO);
        bommasorg.setTotalStdMatCost(BigDecimal.ZERO);
        bommasorg.setTotalStdLbCost(BigDecimal.ZERO);
        bommasorg.setTotalStdFohCost(BigDecimal.ZERO);
        bommasorg.setTotalStdVohCost(BigDecimal.ZERO);
        bommasorg.setTotalStdOptCost(BigDecimal.ZERO);
        bommasorg.setTotalStdOsCost(BigDecimal.ZERO);
        bommasorg.setSetupTime(BigDecimal.ZERO);
        bommasorg.setTotalSetupTime(BigDecimal.ZERO);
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
}
