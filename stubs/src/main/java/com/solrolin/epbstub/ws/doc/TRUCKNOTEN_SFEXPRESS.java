/*
 * Stand-in for the EPB server's SF Express document action of a truck note (TRUCKNOTE's SF Express
 * action): stores the waybill number (SF_NO, as the note's remark) and the destination code
 * (DEST_CODE) given in param1 as NAME^=^VALUE pairs joined by ^ on the posted note recKey; refuses
 * a note that is not there or not posted.
 */
package com.solrolin.epbstub.ws.doc;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbstub.EpbApServer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TRUCKNOTEN_SFEXPRESS implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final String[] parts = request.optString("param1").split("\\^");
        final Map<String, String> values = new HashMap<String, String>();
        for (int i = 0; i + 2 < parts.length; i += 3) {
            values.put(parts[i], parts[i + 2]);
        }
        if (values.get("SF_NO") == null || !request.optString("recKey").matches("\\d+")) {
            return EpbApServer.reply("INVALID", "A note recKey and SF_NO are required");
        }
        try (Connection connection = Engine.getAdHocConnection();
                PreparedStatement statement = connection.prepareStatement("UPDATE TRUCKNOTEMAS SET REMARK = ?, DEST_CODE = ? WHERE REC_KEY = ? AND STATUS_FLG = 'E'")) {
            statement.setString(1, values.get("SF_NO"));
            statement.setString(2, values.get("DEST_CODE"));
            statement.setBigDecimal(3, new BigDecimal(request.getString("recKey")));
            if (statement.executeUpdate() == 0) {
                return EpbApServer.reply("NOT_POSTED", "Truck note " + request.getString("recKey") + " is not there or not posted");
            }
        }
        return EpbApServer.reply("OK", null);
    }
}
