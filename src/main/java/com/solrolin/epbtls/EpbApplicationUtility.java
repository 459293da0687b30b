package com.solrolin.epbtls;

import com.bririren.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helpers the applications share: entity queries and password encoding.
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
