/*
 * Stand-in for the EPB application server's generic interface (commonWsInterface): the call names
 * its action code in one of its arguments p1..p17 (EP2FALOGIN in p2, SYNPOSDATA in p8, ...); the
 * first argument that names a class com.solrolin.epbstub.ws.common.<CODE> handles the request.
 */
package com.solrolin.epbstub.ws;

import com.solrolin.epbstub.EpbApServer;

import org.json.JSONObject;

public class CommonWsInterfaceHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        for (int i = 1; i <= 17; i++) {
            final String code = request.optString("p" + i);
            if (code.matches("[A-Z][A-Z0-9_]*")) {
                try {
                    return ((EpbApServer.Handler) Class.forName(getClass().getPackage().getName() + ".common." + code)
                            .getDeclaredConstructor().newInstance()).handle(request);
                } catch (ClassNotFoundException ex) {
                    // not an action code
                }
            }
        }
        return EpbApServer.reply("NO_SUCH_ACTION", "No action found in the request");
    }
}
