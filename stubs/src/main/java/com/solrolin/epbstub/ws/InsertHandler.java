/*
 * Stand-in for the EPB application server's insert web service: inserts the uploaded row into its
 * table, giving it a new REC_KEY (REC_KEY_SEQ) and TIME_STAMP, and replies with both.
 */
package com.solrolin.epbstub.ws;

import com.bririren.persistence.EntityBeanMapper;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbstub.EpbApServer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsertHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final JSONArray uploadData = request.getJSONArray("uploadData");
        String tableName = null;
        final StringBuilder columns = new StringBuilder();
        final List<Object> values = new ArrayList<Object>();
        for (int i = 0; i < uploadData.length(); i++) {
            final JSONObject item = uploadData.getJSONObject(i);
            final String colName = item.getString("colName");
            tableName = item.getString("tableName");
            if (!tableName.matches("[A-Z][A-Z0-9_]*") || !colName.matches("[A-Z][A-Z0-9_]*")) {
                return EpbApServer.reply("ERR", "invalid name: " + tableName + "." + colName);
            }
            if (!"REC_KEY".equals(colName) && !"TIME_STAMP".equals(colName)) {
                columns.append(colName).append(", ");
                values.add(item.optString("colValue", null));
            }
        }
        if (tableName == null) {
            return EpbApServer.reply("ERR", "nothing to insert");
        }
        final String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        try (Connection connection = Engine.getAdHocConnection()) {
            final BigDecimal recKey = EntityBeanMapper.nextRecKey(connection);
            values.add(recKey);
            values.add(timestamp);
            try (PreparedStatement statement = connection.prepareStatement("INSERT INTO " + tableName + " (" + columns
                    + "REC_KEY, TIME_STAMP) VALUES (" + "?, ".repeat(values.size() - 1) + "?)")) {
                for (int i = 0; i < values.size(); i++) {
                    statement.setObject(i + 1, values.get(i));
                }
                statement.executeUpdate();
            }
            return EpbApServer.reply("OK", null).put("recKey", recKey.toPlainString()).put("timestamp", timestamp);
        }
    }
}
