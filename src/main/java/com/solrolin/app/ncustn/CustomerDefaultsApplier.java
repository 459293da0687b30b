package com.solrolin.app.ncustn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Customer;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Defaults for a new Customer: the home organisation, and recKey zero until it is saved, which is
 * what makes NameValidator check the new customer's name.
 */
public class CustomerDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        Customer customer = (Customer) applicant;
        customer.setOrgId(applicationHomeVariable.getHomeOrgId());
        customer.setRecKey(BigDecimal.ZERO);
    }

    private final ApplicationHomeVariable applicationHomeVariable;

    public CustomerDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
