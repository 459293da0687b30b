package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The list of values a field may take (its lookup): a query whose first column is the value and
 * the second its name; its '?' marks take values of the application home (orgId, locId, ...).
 */
public class LOVBean {

    /**
     * Pairs of {value, name}, in the query's order.
     */
    public List<String[]> getValues(ValueContext[] valueContexts) {
        final List<String[]> values = new ArrayList<String[]>();
        final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        try (PreparedStatement statement = LocalPersistence.getSharedConnection().prepareStatement(sql)) {
            for (int i = 0; i < homeValueIds.length; i++) {
                statement.setObject(i + 1, applicationHome == null ? null : applicationHome.getContextValue(homeValueIds[i]));
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    values.add(new String[]{resultSet.getString(1), resultSet.getString(2)});
                }
            }
        } catch (SQLException ex) {
            LOG.error("error listing values", ex);
        }
        return values;
    }

    public String getSql() {
        return sql;
    }

    private static final Log LOG = LogFactory.getLog(LOVBean.class);
    private final String sql;
    private final String[] homeValueIds;

    public LOVBean(String sql, String... homeValueIds) {
        this.sql = sql;
        this.homeValueIds = homeValueIds;
    }
}
