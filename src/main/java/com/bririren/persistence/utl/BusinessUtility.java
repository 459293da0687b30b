package com.bririren.persistence.utl;

import com.bririren.framework.ApplicationHome;
import com.bririren.persistence.lov.LOVBean;
import com.solrolin.epbdtm.engine.Engine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Settings, app settings and other business lookups on the client database.
 */
public class BusinessUtility {

    /**
     * The system setting's value, or null when it is not set.
     */
    public static String getSetting(String settingId) {
        return queryString("SELECT SET_STRING FROM EP_SETTING WHERE SETTING_ID = ?", settingId);
    }

    /**
     * The app setting for the location, else for the org, else for every org; null when none.
     */
    public static String getAppSetting(String appCode, String locId, String orgId, String settingId) {
        return queryString("SELECT SET_STRING FROM EP_APP_SETTING WHERE APP_CODE = ? AND SETTING_ID = ?"
                + " AND (ORG_ID = ? OR ORG_ID IS NULL) AND (LOC_ID = ? OR LOC_ID IS NULL)"
                + " ORDER BY ORG_ID NULLS LAST, LOC_ID NULLS LAST", appCode, settingId, orgId, locId);
    }

    public static String getAppSetting(ApplicationHome applicationHome, String settingId) {
        return getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), settingId);
    }

    /**
     * The condition of the lookup's query (after WHERE, before ORDER BY), for a foreign validator to
     * hold typed values to the listed ones; null when the query has none or takes home values ('?'
     * marks), which a validator's clause cannot.
     */
    public static String getValidatorAdditionalClause(ApplicationHome applicationHome, LOVBean lovBean) {
        final String sql = lovBean.getSql();
        final int where = sql.indexOf(" WHERE ");
        if (where < 0 || sql.indexOf('?') >= 0) {
            return null;
        }
        final int orderBy = sql.indexOf(" ORDER BY ", where);
        return sql.substring(where + " WHERE ".length(), orderBy < 0 ? sql.length() : orderBy);
    }

    public static boolean isAdmin(String userId) {
        return "Y".equals(queryString("SELECT ADMIN_FLG FROM EP_USER WHERE USER_ID = ?", userId));
    }

    /**
     * The DOCUMENT_TRACE condition for one document, its recKey bound to the one parameter: the
     * links the document is the source of and the link it was made from.
     */
    public static String getDocTraceClause() {
        return "? IN (SRC_REC_KEY, DOC_REC_KEY)";
    }

    /**
     * Today at midnight.
     */
    public static Date today() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The first column of the first row, as a string; null when there is no row.
     */
    public static String queryString(String sql, Object... parameters) {
        try {
            final Connection connection = Engine.getSharedConnection();
            try (PreparedStatement statement = connection.prepareStatement(sql)) {
                for (int i = 0; i < parameters.length; i++) {
                    statement.setObject(i + 1, parameters[i]);
                }
                try (ResultSet resultSet = statement.executeQuery()) {
                    return resultSet.next() ? resultSet.getString(1) : null;
                }
            }
        } catch (SQLException ex) {
            LOG.error("error querying: " + sql, ex);
            return null;
        }
    }

    private static final Log LOG = LogFactory.getLog(BusinessUtility.class);
}
