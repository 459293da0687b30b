/*
 * Runs a subclass's SQL with its parameters on the shared local connection and reduces the outcome
 * to whether any row came back. The subclass turns that situation into a result level, and only a
 * level above zero yields a Validation naming the associated fields. Subclasses supply the SQL,
 * the parameters, the level mapping, the description and the field names.
 */
package com.bririren.persistence.validator;

import com.bririren.framework.Validation;
import com.bririren.framework.Validator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.EntityBeanMapper;
import com.bririren.persistence.LocalPersistence;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A check made with a query: the situation is 1 when the query finds a row, 0 when it finds none;
 * translateSituationToResultLevel says how bad that is (above zero refuses the row).
 */
public abstract class DatabaseValidator implements Validator {

    public abstract String getPreparedStatementSQL();

    public abstract Object[] getPreparedStatementParameters(Object bean, ValueContext[] valueContexts);

    public abstract int translateSituationToResultLevel(int situation);

    @Override
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        final int situation;
        // The statement and result set close here. The shared connection is left open for other
        // callers.
        try (PreparedStatement statement = LocalPersistence.getSharedConnection().prepareStatement(getPreparedStatementSQL())) {
            EntityBeanMapper.setParameters(statement, getPreparedStatementParameters(bean, valueContexts));
            try (ResultSet resultSet = statement.executeQuery()) {
                situation = resultSet.next() ? 1 : 0;
            }
        } catch (SQLException ex) {
            LOG.error("error validating " + getDescription(), ex);
            // A database failure refuses the row at error level and carries the driver's message,
            // instead of letting the row pass.
            return new Validation(Validation.RESULT_LEVEL_ERROR, getAssociatedFieldNames(), getDescription() + ": " + ex.getMessage());
        }
        final int resultLevel = translateSituationToResultLevel(situation);
        // Null means no complaint. e.g. a level of 0 or Integer.MIN_VALUE returns null.
        return resultLevel > 0 ? new Validation(resultLevel, getAssociatedFieldNames(), getMessage(valueContexts)) : null;
    }

    /**
     * The message of a refused row; names what was checked.
     */
    protected String getMessage(ValueContext[] valueContexts) {
        return Validation.getMessage(valueContexts, DatabaseValidator.class, "MSG_ID_1", "%s is not valid", getDescription());
    }

    private static final Log LOG = LogFactory.getLog(DatabaseValidator.class);
}
