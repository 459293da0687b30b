/*
 * Stand-in for the EPB server's copy into a CRMOPPCHG document (CRMOPPCHG's Copy from CRMOPP): makes
 * a new opportunity change document for the user from the CRMOPP document recKey (param1 names the
 * source application), with copies of its contacts and the DOCUMENT_TRACE link from the source;
 * answers the new document's recKey. Refuses another source application and a source document
 * that is not there or not active (status E; F too when the setting TRNINACTIVDOC is Y).
 */
package com.solrolin.epbstub.ws.doc;

import com.bririren.persistence.EntityBeanMapper;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbstub.EpbApServer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;

public class CRMOPPCHG_COPY implements EpbApServer.Handler {

    private static final String COLUMNS = "ORG_ID, LOC_ID, EMP_ID, SALESTEAM_ID, DESCRIPTION, REMARK, NAME, CUST_ID, CUST_REF, OUR_REF";

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        if (!"CRMOPP".equals(request.optString("param1"))) {
            return EpbApServer.reply("NOT_SUPPORTED", "Cannot copy from " + request.optString("param1"));
        }
        final BigDecimal srcRecKey = request.optString("recKey").matches("\\d+(\\.\\d+)?") ? new BigDecimal(request.getString("recKey")) : null;
        try (Connection connection = Engine.getAdHocConnection()) {
            if (!exists(connection, srcRecKey)) {
                return EpbApServer.reply("NOT_FOUND", "CRMOPP document " + srcRecKey + " is not there or not active");
            }
            final BigDecimal recKey = EntityBeanMapper.nextRecKey(connection);
            final String docId = "CHG" + recKey.toBigInteger();
            connection.setAutoCommit(false);
            execute(connection, "INSERT INTO CRMOPPCHG (REC_KEY, DOC_ID, DOC_DATE, STATUS_FLG, USER_ID, " + COLUMNS + ") SELECT ?, ?, CURRENT_TIMESTAMP, 'A', ?, "
                    + COLUMNS + " FROM CRMOPP WHERE REC_KEY = ?", recKey, docId, request.optString("userId"), srcRecKey);
            execute(connection, "INSERT INTO CRMOPPCHG_CONTACT (REC_KEY, MAS_REC_KEY, NAME, PHONE, STATUS_FLG) SELECT REC_KEY_SEQ.NEXTVAL, ?, NAME, PHONE, STATUS_FLG"
                    + " FROM CRMOPP_CONTACT WHERE MAS_REC_KEY = ?", recKey, srcRecKey);
            execute(connection, "INSERT INTO DOCUMENT_TRACE (REC_KEY, SRC_APP_CODE, SRC_DOC_ID, SRC_REC_KEY, APP_CODE, DOC_ID, DOC_DATE, DOC_REC_KEY)"
                    + " SELECT REC_KEY_SEQ.NEXTVAL, 'CRMOPP', DOC_ID, REC_KEY, 'CRMOPPCHG', ?, CURRENT_TIMESTAMP, ? FROM CRMOPP WHERE REC_KEY = ?", docId, recKey, srcRecKey);
            connection.commit();
            return EpbApServer.reply("OK", null).put("recKey", recKey.toBigInteger().toString());
        }
    }

    private static boolean exists(Connection connection, BigDecimal srcRecKey) throws Exception {
        try (PreparedStatement statement = connection.prepareStatement("SELECT 1 FROM CRMOPP WHERE REC_KEY = ? AND STATUS_FLG IN ('E', ?)")) {
            statement.setBigDecimal(1, srcRecKey);
            statement.setString(2, "Y".equals(BusinessUtility.getSetting("TRNINACTIVDOC")) ? "F" : "E");
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next();
            }
        }
    }

    private static void execute(Connection connection, String sql, Object... parameters) throws Exception {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            statement.executeUpdate();
        }
    }
}
