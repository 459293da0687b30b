package com.solrolin.epbdtm.view;

import com.solrolin.epbdtm.engine.Engine;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shows the system constant's name (EP_SYS_CONST) for a value of the given table's column; a value
 * without one as it is.
 */
public class SystemConstantRenderingConvertor implements RenderingConvertor {

    private final String tableName;
    private final String colName;
    private Map<String, String> constants;

    public SystemConstantRenderingConvertor(String tableName, String colName) {
        this.tableName = tableName;
        this.colName = colName;
    }

    @Override
    public Object convert(String columnName, Object value) {
        if (constants == null) {
            constants = getSystemConstants(tableName, colName);
        }
        final String name = value == null ? null : constants.get(value.toString());
        return name == null ? value : name;
    }

    /**
     * The constants of a table's column: value to name, in the order of the values.
     */
    public static Map<String, String> getSystemConstants(String tableName, String colName) {
        final Map<String, String> constants = new LinkedHashMap<String, String>();
        try (PreparedStatement statement = Engine.getSharedConnection().prepareStatement(
                "SELECT CONST_VALUE, NAME FROM EP_SYS_CONST WHERE TABLE_NAME = ? AND COL_NAME = ? ORDER BY CONST_VALUE")) {
            statement.setString(1, tableName);
            statement.setString(2, colName);
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    constants.put(resultSet.getString(1), resultSet.getString(2));
                }
            }
        } catch (SQLException ex) {
            LOG.error("error reading system constants of " + tableName + "." + colName, ex);
        }
        return constants;
    }

    private static final Log LOG = LogFactory.getLog(SystemConstantRenderingConvertor.class);
}
