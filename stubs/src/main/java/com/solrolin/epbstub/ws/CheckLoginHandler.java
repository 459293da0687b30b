/*
 * Stand-in for the EPB application server's login check: the user must be active (STATUS_FLG 'A')
 * with the encoded password sent (EP_USER). With KEYCONT=Y the site is licensed by dongle key; no
 * key is accepted here, so that licence check refuses every login. The reply's masNo is the
 * server's date and time.
 */
package com.solrolin.epbstub.ws;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbstub.EpbApServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class CheckLoginHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        if (BusinessUtility.queryString("SELECT USER_ID FROM EP_USER WHERE USER_ID = ? AND USER_PWD = ? AND STATUS_FLG = ?",
                request.optString("userId"), request.optString("encodedPassword"), "A") == null) {
            return EpbApServer.reply("LOGIN_FAILED", "Invalid user name or password");
        }
        if ("Y".equals(BusinessUtility.getSetting("KEYCONT"))) {
            return EpbApServer.reply("KEY_REFUSED", request.optString("hwKey").trim().isEmpty()
                    ? "No licence key: the dongle was not found" : "The licence key is not valid");
        }
        return EpbApServer.reply("OK", null).put("masNo", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }
}
