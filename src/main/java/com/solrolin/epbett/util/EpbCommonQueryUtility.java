/*
 * Reads reference data for the client through BusinessUtility and the entity queries of
 * EpbApplicationUtility: global and per-application settings, stored messages with a built-in
 * fallback, and single-column lookups of names and the home currency by id. Each method is a
 * static call that keeps no state, so they can be used in any order.
 */
package com.solrolin.epbett.util;

import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;

/**
 * Common lookups: settings, messages and the names of users, orgs and locations.
 */
public class EpbCommonQueryUtility {

    public static String getSetting(String settingId) {
        return BusinessUtility.getSetting(settingId);
    }

    public static String getAppSetting(ApplicationHomeVariable applicationHomeVariable, String settingId) {
        // The setting is resolved for the application's home, passing its app code, location and
        // org in that order.
        return BusinessUtility.getAppSetting(applicationHomeVariable.getHomeAppCode(), applicationHomeVariable.getHomeLocId(),
                applicationHomeVariable.getHomeOrgId(), settingId);
    }

    /**
     * The message stored for the charset, app and class; else one holding the given defaults.
     */
    public static EpMsg getMessage(String charset, String appCode, String className, String msgId, String defaultMsg, String defaultTitle) {
        // The four bind values follow the placeholders in order; when several rows match, only the
        // first bean returned is used.
        final EpMsg stored = (EpMsg) EpbApplicationUtility.getSingleEntityBeanResult(EpMsg.class,
                "SELECT * FROM EP_MSG WHERE CHARSET = ? AND APP_CODE = ? AND CLASS_NAME = ? AND MSG_ID = ?",
                Arrays.asList(new Object[]{charset, appCode, className, msgId}));
        if (stored != null) {
            return stored;
        }
        // With no stored message, an EpMsg is built here from the keys and defaults; nothing here
        // writes it to EP_MSG.
        final EpMsg epMsg = new EpMsg();
        epMsg.setCharset(charset);
        epMsg.setAppCode(appCode);
        epMsg.setClassName(className);
        epMsg.setMsgId(msgId);
        epMsg.setMsg(defaultMsg);
        // A null title falls back to "Message", the same title EpbSimpleMessenger uses by default.
        epMsg.setMsgTitle(defaultTitle == null ? "Message" : defaultTitle);
        return epMsg;
    }

    public static String getUserName(String userId) {
        return BusinessUtility.queryString("SELECT NAME FROM EP_USER WHERE USER_ID = ?", userId);
    }

    public static String getOrgName(String orgId) {
        return BusinessUtility.queryString("SELECT NAME FROM EP_ORG WHERE ORG_ID = ?", orgId);
    }

    public static String getLocName(String locId) {
        return BusinessUtility.queryString("SELECT NAME FROM EP_LOC WHERE LOC_ID = ?", locId);
    }

    public static String getHomeCurrId(String orgId) {
        return BusinessUtility.queryString("SELECT CURR_ID FROM EP_ORG WHERE ORG_ID = ?", orgId);
    }
}
