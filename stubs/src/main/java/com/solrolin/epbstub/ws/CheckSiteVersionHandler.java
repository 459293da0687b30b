/*
 * Stand-in for the EPB application server's site and version check: the site must be registered
 * with the MAC key the client sends (SYS_SITE) and the client's version must be the server's latest
 * (EP_VERSION).
 */
package com.solrolin.epbstub.ws;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbstub.EpbApServer;

import java.math.BigDecimal;

import org.json.JSONObject;

public class CheckSiteVersionHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final String siteNum = request.optString("siteNum");
        if (BusinessUtility.queryString("SELECT SITE_NUM FROM SYS_SITE WHERE SITE_NUM = ? AND MAC_KEY = ?",
                siteNum, request.optString("macKey")) == null) {
            return EpbApServer.reply("SITE_NOT_REGISTERED", "Site " + siteNum + " is not registered with this network hardware");
        }
        final String serverVersion = BusinessUtility.queryString("SELECT MAX(EP_VER_NUM) FROM EP_VERSION");
        if (serverVersion == null || new BigDecimal(serverVersion).compareTo(new BigDecimal(request.optString("epVerNum", "0"))) != 0) {
            return EpbApServer.reply("VERSION_MISMATCH", "Client version " + request.optString("epVerNum")
                    + " does not match server version " + serverVersion);
        }
        return EpbApServer.reply("OK", null);
    }
}
