/*
 * Stand-in for the EPB application server's pullEntities: runs the query with its parameters on
 * the database and returns the rows by column label; dates as epoch milliseconds.
 */
package com.solrolin.epbstub.ws;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbstub.EpbApServer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PullEntitiesHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final JSONArray parameters = request.optJSONArray("parameters");
        final JSONArray rows = new JSONArray();
        try (Connection connection = Engine.getAdHocConnection();
                PreparedStatement statement = connection.prepareStatement(request.getString("sql"))) {
            for (int i = 0; parameters != null && i < parameters.length(); i++) {
                statement.setObject(i + 1, parameters.get(i));
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                final ResultSetMetaData metaData = resultSet.getMetaData();
                while (resultSet.next()) {
                    final JSONObject row = new JSONObject();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        final Object value = resultSet.getObject(i);
                        row.put(metaData.getColumnLabel(i), value instanceof Date ? ((Date) value).getTime() : value == null ? JSONObject.NULL : value);
                    }
                    rows.put(row);
                }
            }
        }
        return EpbApServer.reply("OK", null).put("rows", rows);
    }
}
