/*
 * Builds a query for a row of the entity's own table with equal values in the given fields and
 * binds the bean's values, plus its recKey when the table maps one. Finding such a row refuses the
 * bean at error level, with the message attached to those fields.
 */
package com.bririren.persistence.validator;

import com.bririren.framework.Validation;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.EntityBeanMapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Refuses a row when another row of the entity's table has the same values in the fields (a saved
 * row with a recKey is not compared with itself).
 */
public class UniqueDatabaseValidator extends DatabaseValidator {

    @Override
    public String getPreparedStatementSQL() {
        final StringBuilder sql = new StringBuilder("SELECT 1 FROM " + EntityBeanMapper.getTableName(entityClass) + " WHERE ");
        for (int i = 0; i < fieldNames.length; i++) {
            sql.append(i == 0 ? "" : " AND ").append(EntityBeanMapper.getColumnName(entityClass, fieldNames[i])).append(" = ?");
        }
        // A new row with a null recKey compares against -1, so every match counts, including rows
        // with a null REC_KEY. A saved row with recKey 42 skips only row 42 itself.
        return sql + (withRecKey ? " AND (REC_KEY IS NULL OR REC_KEY <> COALESCE(?, -1))" : "");
    }

    @Override
    public Object[] getPreparedStatementParameters(Object bean, ValueContext[] valueContexts) {
        final List<Object> values = new ArrayList<Object>();
        try {
            for (String fieldName : fieldNames) {
                values.add(PropertyUtils.getProperty(bean, fieldName));
            }
            if (withRecKey) {
                // The recKey is appended last so that it fills the final '?' of the SQL.
                values.add(PropertyUtils.getProperty(bean, "recKey"));
            }
        } catch (Exception ex) {
            LOG.error("error reading " + getDescription(), ex);
        }
        return values.toArray();
    }

    @Override
    public int translateSituationToResultLevel(int situation) {
        // Any existing match means a duplicate. No match maps to Integer.MIN_VALUE, which gives no
        // Validation.
        return situation == 1 ? Validation.RESULT_LEVEL_ERROR : Integer.MIN_VALUE;
    }

    @Override
    protected String getMessage(ValueContext[] valueContexts) {
        return Validation.getMessage(valueContexts, UniqueDatabaseValidator.class, "MSG_ID_1", "%s already exists", getDescription());
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        return fieldNames;
    }

    @Override
    public String getDescription() {
        return String.join(", ", fieldNames);
    }

    private static final Log LOG = LogFactory.getLog(UniqueDatabaseValidator.class);
    private final Class<?> entityClass;
    private final String[] fieldNames;
    private final int priority;
    private final boolean withRecKey;

    public UniqueDatabaseValidator(Class<?> entityClass, String[] fieldNames, int priority) {
        this.entityClass = entityClass;
        this.fieldNames = fieldNames;
        this.priority = priority;
        // This is decided once per validator, so the SQL and the parameters agree on whether the
        // recKey is included.
        this.withRecKey = EntityBeanMapper.getColumnFields(entityClass).containsKey("recKey");
    }
}
