/*
 * Stand-in for the SF Express order API (Sfexpress.orderService): checks the order it gets and
 * answers a waybill number made from the order number with the destination code of the city the
 * receiver's address names, or an error message.
 */
package com.solrolin.epbstub.ws;

import com.solrolin.epbstub.EpbApServer;

import org.json.JSONObject;

public class SfexpressOrderHandler implements EpbApServer.Handler {

    private static final String[][] CITIES = {{"hong kong", "852"}, {"shenzhen", "755"}, {"guangzhou", "020"}, {"shanghai", "021"}, {"beijing", "010"}};

    @Override
    public JSONObject handle(JSONObject order) {
        for (String name : new String[]{"orderNo", "j_contact", "j_tel", "j_address", "receiverName", "receiverMobile", "address"}) {
            if (order.optString(name).isEmpty()) {
                return error(name + " is required");
            }
        }
        if (!order.getString("receiverMobile").matches("\\+?[0-9 -]{6,20}")) {
            return error("Invalid receiver mobile: " + order.getString("receiverMobile"));
        }
        final String address = order.getString("address");
        for (String[] city : CITIES) {
            if (address.toLowerCase().contains(city[0])) {
                return new JSONObject().put("code", "OK").put("destCode", city[1])
                        .put("mailNo", String.format("SF%012d", order.getString("orderNo").hashCode() & 0x7fffffffL));
            }
        }
        return error("No delivery to the address: " + address);
    }

    private static JSONObject error(String message) {
        return new JSONObject().put("code", "ERR").put("message", message);
    }
}
