/*
 * Stand-in for the two-factor check of the EPB application server (action EP2FALOGIN): accepts the
 * code held for the user (p7) in the stand-in's table STUB_2FA_CODE, given in p8 as
 * "2FA_KEY^=^<code>", and refuses any other.
 */
package com.solrolin.epbstub.ws.common;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbstub.EpbApServer;

import org.json.JSONObject;

public class EP2FALOGIN implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final String[] param = request.optString("p8").split("\\^=\\^", 2);
        final String code = "2FA_KEY".equals(param[0]) && param.length == 2 ? param[1] : "";
        if (code.isEmpty() || BusinessUtility.queryString("SELECT USER_ID FROM STUB_2FA_CODE WHERE USER_ID = ? AND FA_KEY = ?",
                request.optString("p7"), code) == null) {
            return EpbApServer.reply("2FA_FAILED", "Invalid authentication code");
        }
        return EpbApServer.reply("OK", null);
    }
}
