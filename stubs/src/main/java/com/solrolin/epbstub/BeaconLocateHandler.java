/*
 * Stand-in for the beacon "locate EPB ID" API (GET ...?epbId=ID): answers from the stand-in's table
 * STUB_EPB_BEACON with the id's database id, status, service URLs and reference EPB id as JSON; an
 * unknown id gets an empty answer.
 */
package com.solrolin.epbstub;

import com.solrolin.epbdtm.engine.Engine;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;

public class BeaconLocateHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String epbId = "";
        final String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith("epbId=")) {
                epbId = URLDecoder.decode(pair.substring("epbId=".length()), StandardCharsets.UTF_8);
            }
        }
        final JSONObject located = new JSONObject();
        try (Connection connection = Engine.getAdHocConnection();
                PreparedStatement statement = connection.prepareStatement("SELECT DB_ID, STATUS_FLG, AP_SERVICE_URL, TRANS_SERVICE_URL, REF_EPB_ID FROM STUB_EPB_BEACON WHERE EPB_ID = ?")) {
            statement.setString(1, epbId);
            try (ResultSet resultSet = statement.executeQuery()) {
                if (resultSet.next()) {
                    located.put("dbId", resultSet.getString(1)).put("statusFlg", resultSet.getString(2))
                            .put("apServiceUrl", resultSet.getString(3)).put("transServiceUrl", resultSet.getString(4))
                            .put("refEpbId", resultSet.getString(5));
                }
            }
        } catch (Exception ex) {
            throw new IOException(ex);
        }
        final byte[] out = located.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }
}
