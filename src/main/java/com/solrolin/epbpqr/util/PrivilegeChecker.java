package com.solrolin.epbpqr.util;

import com.bririren.persistence.utl.BusinessUtility;

/**
 * Tells whether a user holds a privilege of an application at a location (EP_USER_PRIV).
 */
public class PrivilegeChecker {

    public static boolean checkPrivilege(String userId, String locId, String appCode, String privId) {
        return BusinessUtility.queryString("SELECT PRIV_ID FROM EP_USER_PRIV WHERE USER_ID = ? AND LOC_ID = ? AND APP_CODE = ? AND PRIV_ID = ?",
                userId, locId, appCode, privId) != null;
    }
}
