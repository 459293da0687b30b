/*
 * Stand-in for the EPB server's prepaid-card web service (ePpAction): "Check" answers the card's
 * balance (in recKey) from the PP_CARD table this stand-in holds.
 */
package com.solrolin.epbstub.ws;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbstub.EpbApServer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;

public class EPpActionHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        if (!"Check".equals(request.optString("action"))) {
            return EpbApServer.reply("ERROR", "Unsupported action: " + request.optString("action"));
        }
        final String ppId = request.optString("ppId");
        if (ppId.isEmpty()) {
            return EpbApServer.reply("ERROR", "PP card id is required");
        }
        try (Connection connection = Engine.getAdHocConnection();
                PreparedStatement statement = connection.prepareStatement("SELECT BALANCE_AMT FROM PP_CARD WHERE PP_ID = ? AND ORG_ID = ?")) {
            statement.setString(1, ppId);
            statement.setString(2, request.optString("orgId"));
            try (ResultSet resultSet = statement.executeQuery()) {
                if (!resultSet.next()) {
                    return EpbApServer.reply("ERROR", "PP card not found: " + ppId);
                }
                final BigDecimal balance = resultSet.getBigDecimal(1);
                return EpbApServer.reply("OK", null).put("recKey", balance == null ? "0" : balance.stripTrailingZeros().toPlainString());
            }
        }
    }
}
