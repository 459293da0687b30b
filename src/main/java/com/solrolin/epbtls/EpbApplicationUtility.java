package com.solrolin.epbtls;

import com.bririren.framework.AbstractApplication;
import com.bririren.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helpers the applications share: entity queries, password encoding and opening an application.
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
     * frame of the shell's desktop; an EpbApplication gets the home of the shell's user and the
     * parameters, and its container is shown (an internal frame on the desktop, a window made
     * visible).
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
     * Applies the user's UI properties to an application's components. The client keeps no
     * per-user UI properties, so the components stay as designed.
     */
    public static void applyUiProperties(String userId, java.awt.Container container) {
    }

    private static final Log LOG = LogFactory.getLog(EpbApplicationUtility.class);
}
