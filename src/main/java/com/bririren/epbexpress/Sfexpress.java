package com.bririren.epbexpress;

import com.solrolin.epbglb.EpbGlobalSetting;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
            final HttpURLConnection connection = (HttpURLConnection) new URL(EpbGlobalSetting.getProperty("epb.sfexpress.url") + "/sfexpressOrder").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject(requestParamMap).toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                final JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (String key : reply.keySet()) {
                    result.put(key, reply.optString(key));
                }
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
