package com.bririren.epbexpress;

import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbusl.utl.HttpClientUtls;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * Client of the SF Express order API at the setting epb.sfexpress.url.
 */
public class Sfexpress {

    /**
     * Places an order: posts its fields as JSON to <url>/sfexpressOrder and returns the reply's
     * fields: code "OK" with mailNo (the waybill number) and destCode, else a code and message.
     */
    public static Map<String, String> orderService(Map<String, String> requestParamMap) {
        final Map<String, String> result = new HashMap<String, String>();
        try {
            final JSONObject reply = HttpClientUtls.postJson(EpbGlobalSetting.getProperty("epb.sfexpress.url") + "/sfexpressOrder",
                    new JSONObject(requestParamMap));
            for (String key : reply.keySet()) {
                result.put(key, reply.optString(key));
            }
        } catch (Exception ex) {
            LOG.error("error calling the SF Express order API", ex);
            result.put("code", "ERR");
            result.put("message", "SF Express order API: " + ex.getMessage());
        }
        return result;
    }

    private static final Log LOG = LogFactory.getLog(Sfexpress.class);
}
