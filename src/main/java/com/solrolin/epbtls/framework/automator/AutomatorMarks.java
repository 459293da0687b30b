package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Automators shared by applications. Each fills fields of a row from the row that the id typed
 * in its source field names.
 */
public class AutomatorMarks {

    /**
     * Fills name, model and uomId from the STKMAS row of the stkId typed.
     */
    public static Automator StkIdAutomator() {
        return new LookupAutomator("stkId", "SELECT NAME, MODEL, UOM_ID FROM STKMAS WHERE STK_ID = ?",
                new String[]{"name", "model", "uomId"});
    }

    /**
     * Fills taxRate from the EP_TAX row of the taxId typed, in the row's org.
     */
    public static Automator TaxIdAutomator() {
        return new LookupAutomator("taxId", "SELECT TAX_RATE FROM EP_TAX WHERE TAX_ID = ? AND ORG_ID = ?",
                new String[]{"taxRate"}, "orgId");
    }

    /**
     * Fills stateId and countryId from the EP_CITY row of the cityId typed.
     */
    public static Automator CityIdAutomator() {
        return new LookupAutomator("cityId", "SELECT STATE_ID, COUNTRY_ID FROM EP_CITY WHERE CITY_ID = ?",
                new String[]{"stateId", "countryId"});
    }

    /**
     * Fills countryId from the EP_STATE row of the stateId typed.
     */
    public static Automator StateIdAutomator() {
        return new LookupAutomator("stateId", "SELECT COUNTRY_ID FROM EP_STATE WHERE STATE_ID = ?",
                new String[]{"countryId"});
    }

    /**
     * Runs its query with the source field's value (then the row's other key fields' values, if
     * any) and copies the columns of the first row, in
     * order, into the target fields. Targets the row's bean lacks are skipped; an empty source or
     * no row leaves the targets as they were.
     */
    private static class LookupAutomator implements Automator {

        private final String sourceFieldName;
        private final String sql;
        private final String[] targetFieldNames;
        private final String[] keyFieldNames;

        LookupAutomator(String sourceFieldName, String sql, String[] targetFieldNames, String... keyFieldNames) {
            this.sourceFieldName = sourceFieldName;
            this.sql = sql;
            this.targetFieldNames = targetFieldNames;
            this.keyFieldNames = keyFieldNames;
        }

        @Override
        public void initialize(ValueContext[] valueContexts) {
        }

        @Override
        public void action(Object reference, ValueContext[] valueContexts) {
            try {
                final Object sourceValue = PropertyUtils.getProperty(reference, sourceFieldName);
                if (sourceValue == null || sourceValue.toString().length() == 0) {
                    return;
                }
                final Map properties = PropertyUtils.describe(reference);
                try (PreparedStatement statement = LocalPersistence.getSharedConnection().prepareStatement(sql)) {
                    statement.setObject(1, sourceValue);
                    for (int i = 0; i < keyFieldNames.length; i++) {
                        statement.setObject(i + 2, PropertyUtils.getProperty(reference, keyFieldNames[i]));
                    }
                    try (ResultSet resultSet = statement.executeQuery()) {
                        if (!resultSet.next()) {
                            return;
                        }
                        for (int i = 0; i < targetFieldNames.length; i++) {
                            if (properties.containsKey(targetFieldNames[i])) {
                                PropertyUtils.setProperty(reference, targetFieldNames[i], resultSet.getObject(i + 1));
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                LOG.error("error in action", ex);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public String getSourceFieldName() {
            return sourceFieldName;
        }

        @Override
        public String[] getTargetFieldNames() {
            return targetFieldNames;
        }
    }

    private static final Log LOG = LogFactory.getLog(AutomatorMarks.class);
}
