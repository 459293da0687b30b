package com.solrolin.epbusl.utl;

import com.solrolin.epbglb.EpbGlobalSetting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * GET requests to the beacon service (its address comes from the setting epb.beacon.url, which
 * takes the place of the scheme, host and port of the URL given) and JSON posts to the servers.
 */
public class HttpClientUtls {

    /**
     * msgId "OK" and msg the reply's body when the reply is 200, else msgId the HTTP status; null
     * when the beacon cannot be reached.
     */
    public static Map<String, String> sendHttpsGet(String url) {
        try {
            final URI uri = new URI(url);
            final String target = EpbGlobalSetting.getProperty("epb.beacon.url") + uri.getRawPath()
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            final HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            final int status = connection.getResponseCode();
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    in.transferTo(bytes);
                }
            }
            final Map<String, String> mapping = new HashMap<String, String>();
            mapping.put("msgId", status == HttpURLConnection.HTTP_OK ? "OK" : String.valueOf(status));
            mapping.put("msg", new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            return mapping;
        } catch (Exception ex) {
            LOG.error("error calling " + url, ex);
            return null;
        }
    }

    /**
     * Posts the request as JSON to the URL; the JSON reply. Throws when the reply is not 200.
     */
    public static JSONObject postJson(String url, JSONObject request) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(60000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(url + ": HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static final Log LOG = LogFactory.getLog(HttpClientUtls.class);
}
