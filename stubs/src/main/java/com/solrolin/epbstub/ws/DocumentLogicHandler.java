/*
 * Stand-in for the EPB application server's document logic (documentLogic): the request names the
 * application (appCode) and the action; the class com.solrolin.epbstub.ws.doc.<APPCODE>_<ACTION>
 * handles it.
 */
package com.solrolin.epbstub.ws;

import com.solrolin.epbstub.EpbApServer;

import org.json.JSONObject;

public class DocumentLogicHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final String name = request.optString("appCode") + "_" + request.optString("action");
        if (name.matches("[A-Z][A-Z0-9]*_[A-Z][A-Z0-9_]*")) {
            try {
                return ((EpbApServer.Handler) Class.forName(getClass().getPackage().getName() + ".doc." + name)
                        .getDeclaredConstructor().newInstance()).handle(request);
            } catch (ClassNotFoundException ex) {
                // no such document action
            }
        }
        return EpbApServer.reply("NO_SUCH_ACTION", "No document action " + name);
    }
}
