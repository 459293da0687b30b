/*
 * Stand-in for the EPB application server's delete of a unicode master (UNICODE's Delete): deletes
 * the master recKey, whose unicode id is param1, with its lines; refuses a master that is not there
 * and a user who is neither its creator nor an admin.
 */
package com.solrolin.epbstub.ws.doc;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbstub.EpbApServer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;

public class UNICODEMAS_DELETE implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final String unicodeId = request.optString("param1");
        final String userId = request.optString("userId");
        final BigDecimal recKey = request.optString("recKey").matches("\\d+(\\.\\d+)?") ? new BigDecimal(request.optString("recKey")) : null;
        try (Connection connection = Engine.getAdHocConnection()) {
            final String createUserId;
            try (PreparedStatement statement = connection.prepareStatement("SELECT CREATE_USER_ID FROM UNICODEMAS WHERE REC_KEY = ? AND UNICODE_ID = ?")) {
                statement.setBigDecimal(1, recKey);
                statement.setString(2, unicodeId);
                try (ResultSet resultSet = statement.executeQuery()) {
                    if (!resultSet.next()) {
                        return EpbApServer.reply("NOT_FOUND", "Unicode " + unicodeId + " is not found");
                    }
                    createUserId = resultSet.getString(1);
                }
            }
            if (!userId.equals(createUserId) && !BusinessUtility.isAdmin(userId)) {
                return EpbApServer.reply("NO_RIGHT", "Only the creator or an admin may delete unicode " + unicodeId);
            }
            connection.setAutoCommit(false);
            for (String sql : new String[]{"DELETE FROM UNICODEDTL WHERE MAS_REC_KEY = ?", "DELETE FROM UNICODEMAS WHERE REC_KEY = ?"}) {
                try (PreparedStatement statement = connection.prepareStatement(sql)) {
                    statement.setBigDecimal(1, recKey);
                    statement.executeUpdate();
                }
            }
            connection.commit();
        }
        return EpbApServer.reply("OK", null);
    }
}
