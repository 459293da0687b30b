/*
 * Builds an existence query on the foreign entity's table. It has one equality per foreign field,
 * optionally ANDed with a fixed clause, and binds the row's local fields in the same order. A row
 * that finds no match is refused at error level, and the message is attached to the local fields.
 * The check is skipped outright when the first local value is null or empty.
 */
package com.bririren.persistence.validator;

import com.bririren.framework.Validation;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.EntityBeanMapper;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Refuses a row whose fields name no row of the foreign entity: the row's fields (local names) are
 * looked up in the foreign fields, e.g. deprAccId, orgId in ACCMAS's ACC_ID, ORG_ID. A row whose
 * first field is empty is not checked (NotNullValidator does that).
 */
public class ForeignDatabaseValidator extends DatabaseValidator {

    @Override
    public String getPreparedStatementSQL() {
        // e.g. foreign fields accId, orgId give SELECT 1 FROM <table> WHERE <accId column> = ? AND
        // <orgId column> = ?, with names taken from the mapper.
        final StringBuilder sql = new StringBuilder("SELECT 1 FROM " + EntityBeanMapper.getTableName(foreignClass) + " WHERE ");
        for (int i = 0; i < foreignFieldNames.length; i++) {
            sql.append(i == 0 ? "" : " AND ").append(EntityBeanMapper.getColumnName(foreignClass, foreignFieldNames[i])).append(" = ?");
        }
        // The parentheses keep an OR inside the extra clause from escaping the ANDs. The clause
        // cannot hold '?', since only the local fields are bound.
        return sql + (additionalClause == null || additionalClause.isEmpty() ? "" : " AND (" + additionalClause + ")");
    }

    @Override
    public Object[] getPreparedStatementParameters(Object bean, ValueContext[] valueContexts) {
        // localFieldNames[i] binds to the i-th '?', which compares foreignFieldNames[i], so the
        // two arrays must line up index by index.
        final Object[] values = new Object[localFieldNames.length];
        try {
            for (int i = 0; i < localFieldNames.length; i++) {
                values[i] = PropertyUtils.getProperty(bean, localFieldNames[i]);
            }
        } catch (Exception ex) {
            // Values after the one that failed to read stay null and are still returned.
            LOG.error("error reading " + getDescription(), ex);
        }
        return values;
    }

    @Override
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        final Object value = getPreparedStatementParameters(bean, valueContexts)[0];
        // Only the first local field decides the skip. e.g. deprAccId "" with orgId set runs no
        // query and returns null.
        return value == null || "".equals(value) ? null : super.validate(bean, valueContexts);
    }

    @Override
    public int translateSituationToResultLevel(int situation) {
        // A found row maps to Integer.MIN_VALUE, which is not above zero, so DatabaseValidator
        // returns no Validation.
        return situation == 0 ? Validation.RESULT_LEVEL_ERROR : Integer.MIN_VALUE;
    }

    @Override
    protected String getMessage(ValueContext[] valueContexts) {
        return Validation.getMessage(valueContexts, ForeignDatabaseValidator.class, "MSG_ID_1", "%s is not found in %s",
                getDescription(), EntityBeanMapper.getTableName(foreignClass));
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        return localFieldNames;
    }

    public Class<?> getForeignClass() {
        return foreignClass;
    }

    @Override
    public String getDescription() {
        return String.join(", ", localFieldNames);
    }

    private static final Log LOG = LogFactory.getLog(ForeignDatabaseValidator.class);
    private final Class<?> foreignClass;
    private final String[] foreignFieldNames;
    private final String[] localFieldNames;
    private final String additionalClause;
    private final int priority;

    public ForeignDatabaseValidator(Class<?> foreignClass, String fieldName, int priority) {
        // The same name is used on both sides, e.g. orgId checked against the foreign entity's
        // orgId.
        this(foreignClass, new String[]{fieldName}, new String[]{fieldName}, null, priority);
    }

    public ForeignDatabaseValidator(Class<?> foreignClass, String foreignFieldName, String localFieldName, int priority) {
        this(foreignClass, new String[]{foreignFieldName}, new String[]{localFieldName}, null, priority);
    }

    /**
     * additionalClause: a further SQL condition on the foreign row, without parameters.
     */
    public ForeignDatabaseValidator(Class<?> foreignClass, String foreignFieldName, String localFieldName, String additionalClause, int priority) {
        this(foreignClass, new String[]{foreignFieldName}, new String[]{localFieldName}, additionalClause, priority);
    }

    public ForeignDatabaseValidator(Class<?> foreignClass, String[] fieldNames, int priority) {
        this(foreignClass, fieldNames, fieldNames, null, priority);
    }

    public ForeignDatabaseValidator(Class<?> foreignClass, String[] foreignFieldNames, String[] localFieldNames, int priority) {
        this(foreignClass, foreignFieldNames, localFieldNames, null, priority);
    }

    /**
     * The arrays are kept as given, not copied, and getAssociatedFieldNames hands out the local
     * one.
     */
    private ForeignDatabaseValidator(Class<?> foreignClass, String[] foreignFieldNames, String[] localFieldNames, String additionalClause, int priority) {
        this.foreignClass = foreignClass;
        this.foreignFieldNames = foreignFieldNames;
        this.localFieldNames = localFieldNames;
        this.additionalClause = additionalClause;
        this.priority = priority;
    }
}
