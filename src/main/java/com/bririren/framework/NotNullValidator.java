/*
 * Reads one property of a row through its getter and fails the row with an error-level Validation
 * naming that property when the value is null or the empty string; the message comes from
 * Validation.getMessage with this class and MSG_ID_1.
 */
package com.bririren.framework;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Refuses a row whose field is null or an empty text.
 */
public class NotNullValidator implements Validator {

    @Override
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        Object value;
        try {
            value = PropertyUtils.getProperty(bean, fieldName);
        } catch (Exception ex) {
            LOG.error("error reading " + fieldName, ex);
            // A property that cannot be read counts as empty, so the row is refused.
            value = null;
        }
        // Only an empty String matches, so blank text such as " " passes.
        if (value != null && !"".equals(value)) {
            return null;
        }
        return new Validation(Validation.RESULT_LEVEL_ERROR, new String[]{fieldName},
                Validation.getMessage(valueContexts, NotNullValidator.class, "MSG_ID_1", "Please enter a value for %s", fieldName));
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{fieldName};
    }

    @Override
    public String getDescription() {
        return fieldName;
    }

    private static final Log LOG = LogFactory.getLog(NotNullValidator.class);
    private final String fieldName;
    private final int priority;

    public NotNullValidator(String fieldName, int priority) {
        this.fieldName = fieldName;
        this.priority = priority;
    }
}
