/*
 * Stand-in for the EPB application server's POS data sync (action SYNPOSDATA, sent by POSPOS): the
 * POS register set-up of the source site (p3) is copied onto the registers of the target site (p4),
 * every POS_REG_MAS column but each register's own (keys, shop, day-close counter, audit), and
 * LASTUPDATE_USER_ID becomes the calling user (p6). Both sites must be in SYS_SITE.
 */
package com.solrolin.epbstub.ws.common;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbstub.EpbApServer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SYNPOSDATA implements EpbApServer.Handler {

    private static final List<String> OWN_COLUMNS = Arrays.asList("REC_KEY", "POS_NO", "POS_ID", "SHOP_ID", "DAYCLOSE_SEQ_NO",
            "CREATE_USER_ID", "LASTUPDATE_USER_ID");

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final String fromSiteNum = request.optString("p3");
        final String toSiteNum = request.optString("p4");
        try (Connection connection = Engine.getAdHocConnection()) {
            for (String siteNum : new String[]{fromSiteNum, toSiteNum}) {
                try (PreparedStatement statement = connection.prepareStatement("SELECT 1 FROM SYS_SITE WHERE TO_CHAR(SITE_NUM) = ?")) {
                    statement.setString(1, siteNum);
                    try (ResultSet resultSet = statement.executeQuery()) {
                        if (!resultSet.next()) {
                            return EpbApServer.reply("SITE_NOT_FOUND", "Site not found: " + siteNum);
                        }
                    }
                }
            }
            final StringBuilder sets = new StringBuilder();
            final List<Object> values = new ArrayList<Object>();
            try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM POS_REG_MAS WHERE POS_ID = ? ORDER BY POS_NO")) {
                statement.setString(1, fromSiteNum);
                try (ResultSet resultSet = statement.executeQuery()) {
                    if (!resultSet.next()) {
                        return EpbApServer.reply("NO_POS_DATA", "Site " + fromSiteNum + " has no POS register");
                    }
                    final ResultSetMetaData metaData = resultSet.getMetaData();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        if (!OWN_COLUMNS.contains(metaData.getColumnName(i))) {
                            sets.append(metaData.getColumnName(i)).append(" = ?, ");
                            values.add(resultSet.getObject(i));
                        }
                    }
                }
            }
            values.add(request.optString("p6"));
            values.add(toSiteNum);
            try (PreparedStatement statement = connection.prepareStatement("UPDATE POS_REG_MAS SET " + sets + "LASTUPDATE_USER_ID = ? WHERE POS_ID = ?")) {
                for (int i = 0; i < values.size(); i++) {
                    statement.setObject(i + 1, values.get(i));
                }
                return EpbApServer.reply("OK", statement.executeUpdate() + " register(s) of site " + toSiteNum + " updated");
            }
        }
    }
}
