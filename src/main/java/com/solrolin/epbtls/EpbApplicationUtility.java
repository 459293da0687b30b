package com.solrolin.epbtls;

import com.bririren.framework.AbstractApplication;
import com.bririren.persistence.EntityBeanMapper;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbpqr.util.PrivilegeChecker;
import com.solrolin.epbtls.framework.RecKeyApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JSplitPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helpers the applications share: entity queries and persistence, password encoding, privileges,
 * the look of an application's window and opening another application.
 */
public class EpbApplicationUtility {

    @SuppressWarnings("unchecked")
    public static <T> List<T> getEntityBeanResultList(Class<T> entityClass, String sql, List<?> parameters) {
        final List<Object> beans = LocalPersistence.getResultList(entityClass, sql, parameters.toArray());
        return beans == null ? null : (List<T>) new ArrayList<Object>(beans);
    }

    /**
     * The first bean of the query, or null when it finds none.
     */
    public static Object getSingleEntityBeanResult(Class<?> entityClass, String sql, List<?> parameters) {
        final List<?> beans = getEntityBeanResultList(entityClass, sql, parameters);
        return beans == null || beans.isEmpty() ? null : beans.get(0);
    }

    /**
     * The query limited to the rows the user may see in the application: all of them for an admin
     * or when the application's USERCONT setting is not Y, else the user's own (USER_ID).
     */
    public static String getUserAccessControlCompatibleSql(String sql, ApplicationHomeVariable applicationHomeVariable) {
        final String userId = applicationHomeVariable.getHomeUserId();
        if (BusinessUtility.isAdmin(userId) || !"Y".equals(BusinessUtility.getAppSetting(applicationHomeVariable.getHomeAppCode(),
                applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId(), "USERCONT"))) {
            return sql;
        }
        final int orderBy = sql.lastIndexOf(" ORDER BY ");
        return "SELECT * FROM (" + (orderBy < 0 ? sql : sql.substring(0, orderBy)) + ") WHERE USER_ID = '" + userId.replace("'", "''") + "'"
                + (orderBy < 0 ? "" : sql.substring(orderBy));
    }

    /**
     * The password as stored in EP_USER: SHA-256, upper-case hex; null for a null password.
     */
    public static String getEncodedPassword(String password) {
        if (password == null) {
            return null;
        }
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception ex) {
            LOG.error("error encoding password", ex);
            return null;
        }
    }

    /**
     * Opens the application of the app code in the shell: the class com.solrolin.app.<code in lower
     * case>.<CODE> (or in that package's ui). An AbstractApplication's view is shown in an internal
     * frame of the shell's desktop (a RecKeyApplication listing the rows of the REC_KEY parameter);
     * an EpbApplication gets the home of the shell's user and the parameters, and its container is
     * shown (an internal frame on the desktop, a window made visible).
     */
    public static void callEpbApplication(String appCode, Map<String, Object> parameters) {
        Class<?> applicationClass = null;
        for (String className : new String[]{"com.solrolin.app." + appCode.toLowerCase() + "." + appCode,
            "com.solrolin.app." + appCode.toLowerCase() + ".ui." + appCode}) {
            try {
                applicationClass = Class.forName(className);
                break;
            } catch (ClassNotFoundException ex) {
                // try the next package
            }
        }
        if (applicationClass == null) {
            EpbSimpleMessenger.showSimpleMessage("No application found for app code: " + appCode);
            return;
        }
        try {
            final Object application = applicationClass.getDeclaredConstructor().newInstance();
            final Container container;
            if (application instanceof EpbApplication) {
                final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
                applicationHomeVariable.setHomeAppCode(appCode);
                applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
                applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
                applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
                applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
                ((EpbApplication) application).overWriteApplicationHomeVariable(applicationHomeVariable);
                ((EpbApplication) application).setParameters(parameters == null ? new HashMap<String, Object>() : parameters);
                container = ((EpbApplication) application).getApplicationView();
            } else {
                final AbstractApplication abstractApplication = (AbstractApplication) application;
                if (application instanceof RecKeyApplication && parameters != null && parameters.get("REC_KEY") != null) {
                    ((RecKeyApplication) application).find(parameters.get("REC_KEY"));
                }
                final JInternalFrame internalFrame = new JInternalFrame(appCode, true, true, true, true);
                internalFrame.setContentPane(abstractApplication.getApplicationView());
                internalFrame.addInternalFrameListener(new InternalFrameAdapter() {
                    @Override
                    public void internalFrameClosed(InternalFrameEvent e) {
                        abstractApplication.close(0);
                    }
                });
                container = internalFrame;
            }
            if (container instanceof JInternalFrame) {
                ((JDesktopPane) EpbSharedObjects.getShellFrame().getContentPane()).add(container);
                ((JInternalFrame) container).pack();
                container.setVisible(true);
                ((JInternalFrame) container).setSelected(true);
            } else if (container instanceof Window) {
                ((Window) container).pack();
                ((Window) container).setLocationRelativeTo(EpbSharedObjects.getShellFrame());
                container.setVisible(true);
            }
        } catch (Exception ex) {
            LOG.error("error opening " + appCode, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    public static void initializeApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable, String orgId, String locId,
            String charset, String userId, String appCode) {
        applicationHomeVariable.setHomeOrgId(orgId);
        applicationHomeVariable.setHomeLocId(locId);
        applicationHomeVariable.setHomeCharset(charset);
        applicationHomeVariable.setHomeUserId(userId);
        applicationHomeVariable.setHomeAppCode(appCode);
    }

    public static void copyApplicationHomeVariable(ApplicationHomeVariable source, ApplicationHomeVariable target) {
        initializeApplicationHomeVariable(target, source.getHomeOrgId(), source.getHomeLocId(), source.getHomeCharset(),
                source.getHomeUserId(), source.getHomeAppCode());
    }

    /**
     * Replaces the target's parameters with the source's (none for a null source).
     */
    public static void copyParameters(Map<String, Object> source, Map<String, Object> target) {
        target.clear();
        if (source != null) {
            target.putAll(source);
        }
    }

    /**
     * Stores each bean as the row of its table with its recKey: a row already there with that
     * recKey is replaced.
     */
    public static void persistEntityBeanWithRecKey(List<?> beans) throws SQLException {
        final Connection connection = Engine.getSharedConnection();
        for (Object bean : beans) {
            EntityBeanMapper.delete(connection, bean, new String[]{"recKey"});
            EntityBeanMapper.insert(connection, bean);
        }
    }

    /**
     * True when the user holds the privilege in the application at the location (EP_USER_PRIV).
     */
    public static boolean checkPrivilege(String userId, String locId, String appCode, String privId) {
        return PrivilegeChecker.checkPrivilege(userId, locId, appCode, privId);
    }

    /**
     * "CODE - name [org/location]", the name from EP_APP.
     */
    public static void setApplicationTitle(JInternalFrame frame, ApplicationHomeVariable applicationHomeVariable) {
        final String appCode = applicationHomeVariable.getHomeAppCode();
        final String appName = BusinessUtility.queryString("SELECT NAME FROM EP_APP WHERE APP_CODE = ?", appCode);
        frame.setTitle(appCode + (appName == null ? "" : " - " + appName)
                + " [" + applicationHomeVariable.getHomeOrgId() + "/" + applicationHomeVariable.getHomeLocId() + "]");
    }

    public static void customizeSplitPane(JSplitPane splitPane) {
        splitPane.setContinuousLayout(true);
        if (splitPane.getUI() instanceof BasicSplitPaneUI) {
            ((BasicSplitPaneUI) splitPane.getUI()).getDivider().setBorder(null);
        }
    }

    /**
     * Sets the UI properties stored for the application (EP_UI_PROP) on its components of the named
     * name: those for every user first, then the user's own.
     */
    public static void applyUiProperties(String userId, Container application) {
        final String appCode = application instanceof EpbApplication ? ((EpbApplication) application).getAppCode() : application.getName();
        try (PreparedStatement statement = Engine.getSharedConnection().prepareStatement("SELECT COMP_NAME, PROP_NAME, PROP_VALUE"
                + " FROM EP_UI_PROP WHERE APP_CODE = ? AND (USER_ID = ? OR USER_ID IS NULL) ORDER BY USER_ID NULLS FIRST")) {
            statement.setString(1, appCode);
            statement.setString(2, userId);
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    for (Component component : getNamedComponents(application, resultSet.getString(1), new ArrayList<Component>())) {
                        BeanUtils.setProperty(component, resultSet.getString(2), resultSet.getString(3));
                    }
                }
            }
        } catch (Exception ex) {
            LOG.error("error applying UI properties of " + appCode, ex);
        }
    }

    /**
     * The components in the container's tree with the name (all of them when the name is null).
     */
    public static List<Component> getNamedComponents(Container container, String name, List<Component> found) {
        for (Component component : container.getComponents()) {
            if (name == null || name.equals(component.getName())) {
                found.add(component);
            }
            if (component instanceof Container) {
                getNamedComponents((Container) component, name, found);
            }
        }
        return found;
    }

    /**
     * The SELECT of the columns from the table: each criterion "column operator value" (the value
     * written as an Oracle literal, strings with their quotes doubled), then GROUP BY, HAVING and
     * ORDER BY when given.
     */
    public static String getAssembledSqlForOracle(String tableName, String[] columnNames, String[] criteriaColumnNames,
            String[] criteriaOperators, Object[] criteriaValues, String[] groupByColumnNames, String havingClause,
            String[] orderByColumnNames, boolean[] ascendings) {
        final StringBuilder sql = new StringBuilder("SELECT ").append(String.join(", ", columnNames)).append(" FROM ").append(tableName);
        for (int i = 0; criteriaColumnNames != null && i < criteriaColumnNames.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ").append(criteriaColumnNames[i]).append(' ')
                    .append(criteriaOperators[i]).append(' ').append(toOracleLiteral(criteriaValues[i]));
        }
        if (groupByColumnNames != null) {
            sql.append(" GROUP BY ").append(String.join(", ", groupByColumnNames));
        }
        if (havingClause != null) {
            sql.append(" HAVING ").append(havingClause);
        }
        for (int i = 0; orderByColumnNames != null && i < orderByColumnNames.length; i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orderByColumnNames[i]).append(ascendings[i] ? " ASC" : " DESC");
        }
        return sql.toString();
    }

    private static String toOracleLiteral(Object value) {
        if (value == null) {
            return "NULL";
        } else if (value instanceof Number) {
            return value.toString();
        } else if (value instanceof Date) {
            return "TO_DATE('" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value) + "', 'YYYY-MM-DD HH24:MI:SS')";
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }

    private static final Log LOG = LogFactory.getLog(EpbApplicationUtility.class);
}
