/*
 * Fills in the description, model and uomId fields of a bean from the STKMAS row whose STK_ID
 * equals the bean's stkIdMat value. The framework learns from getSourceFieldName and
 * getTargetFieldNames which field drives the lookup and which fields it may overwrite, then calls
 * action with the bean. initialize and cleanup hold no state.
 */
package com.solrolin.app.salesbom;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeStkIdMatAutomator implements Automator {

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    
    /**
     * The bean's properties are listed first so that each target is written only if the bean
     * actually has that property. A null or empty stkIdMat, or no matching STKMAS row, leaves the
     * bean unchanged. Any exception is logged and swallowed, so a failed lookup never reaches the
     * caller.
     */
    @Override
    public void action(Object reference, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        String name;
        String model;
        String uomId;
        try {
            Map descriptionMap = PropertyUtils.describe(reference);
            String stkId = (String) PropertyUtils.getProperty(reference, stkIdMatFieldName);
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            statement = connection.prepareStatement("SELECT * FROM STKMAS WHERE STK_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            statement.setObject(1, stkId);
            resultSet = statement.executeQuery();
            // Only the first matching row is read; any further rows with the same STK_ID are
            // ignored.
            if (resultSet.next() == false) {
                return;
            }
            name = resultSet.getString("NAME");
            if (descriptionMap.containsKey( descriptionFieldName )) {
                PropertyUtils.setProperty(reference, descriptionFieldName, name);
            }
            model = resultSet.getString("MODEL");
            if (descriptionMap.containsKey( modelFieldName )) {
                PropertyUtils.setProperty(reference, modelFieldName, model);
            }
            uomId = resultSet.getString("UOM_ID");
            if (descriptionMap.containsKey( uomIdFieldName )) {
                PropertyUtils.setProperty(reference, uomIdFieldName, uomId);
            }
        } catch (Exception err) {
            LOG.error("error in action", err);
        } finally {
            // Runs on the early returns as well, so the result set, statement and connection are
            // released whether or not a row was found, in the reverse of the order they were
            // opened.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(statement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }

    
    @Override
    public String getSourceFieldName() {
        return stkIdMatFieldName;
    }

    
    /**
     * Names the same three fields that action may write, though in a different order.
     */
    @Override
    public String[] getTargetFieldNames() {
        return new String[]{ descriptionFieldName, uomIdFieldName, modelFieldName };
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeStkIdMatAutomator.class);
    private final String stkIdMatFieldName = "stkIdMat";
    private final String descriptionFieldName = "description";
    private final String modelFieldName = "model";
    private final String uomIdFieldName = "uomId";
}
