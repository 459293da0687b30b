/*
 * Stand-in for the care-order API's create call (PosRAEJsonCreateOrderDialog): checks the order it
 * gets and answers the agreement it makes for the device (agreement number from the purchase
 * order, serial number, part number, two years of coverage from the date of purchase, sales date),
 * or an error message. It keeps the agreements it made (by device) for the cancel call.
 */
package com.solrolin.epbstub.ws;

import com.solrolin.epbstub.EpbApServer;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CareCreateOrderHandler implements EpbApServer.Handler {

    static final Map<String, JSONObject> AGREEMENTS = new ConcurrentHashMap<String, JSONObject>();

    @Override
    public JSONObject handle(JSONObject order) {
        for (String name : new String[]{"purchaseOrder", "deviceId", "dateOfPurchase"}) {
            if (order.optString(name).isEmpty()) {
                return error(name + " is required");
            }
        }
        final String deviceId = order.getString("deviceId");
        if (AGREEMENTS.containsKey(deviceId)) {
            return error("Device " + deviceId + " is already covered by agreement " + AGREEMENTS.get(deviceId).getString("agreementNumber"));
        }
        final LocalDate purchased = LocalDate.parse(order.getString("dateOfPurchase"));
        if (purchased.isAfter(LocalDate.now())) {
            return error("dateOfPurchase is in the future");
        }
        final JSONObject agreement = new JSONObject().put("agreementNumber", "AG" + order.getString("purchaseOrder"))
                .put("purchaseOrder", order.getString("purchaseOrder")).put("serialNumber", deviceId.toUpperCase())
                .put("partNumber", order.optString("partNumber")).put("coverageDurationStatement", "Covered until " + purchased.plusYears(2))
                .put("salesDate", LocalDate.now().toString());
        AGREEMENTS.put(deviceId, new JSONObject(agreement.toString())
                .put("customerEmailId", order.optJSONObject("customer") == null ? "" : order.getJSONObject("customer").optString("emailAddress")));
        return agreement;
    }

    static JSONObject error(String message) {
        return new JSONObject().put("errorMessage", message);
    }
}
