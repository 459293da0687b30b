/*
 * Stand-in for the care-order API's cancel call (PosRAEJsonCancelOrderDialog): finds the agreement
 * the create call made for the device, checks the purchase order, ends it and answers its details
 * with the cancellation, or an error message.
 */
package com.solrolin.epbstub.ws;

import com.solrolin.epbstub.EpbApServer;

import org.json.JSONObject;

public class CareCancelOrderHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject order) {
        final String deviceId = order.optString("deviceId");
        final JSONObject agreement = CareCreateOrderHandler.AGREEMENTS.get(deviceId);
        if (agreement == null) {
            return CareCreateOrderHandler.error("No agreement for device " + deviceId);
        }
        if (!agreement.getString("purchaseOrder").equals(order.optString("purchaseOrder"))) {
            return CareCreateOrderHandler.error("Purchase order " + order.optString("purchaseOrder") + " does not match agreement "
                    + agreement.getString("agreementNumber"));
        }
        CareCreateOrderHandler.AGREEMENTS.remove(deviceId);
        final String reason = order.optString("cancellationReasonCode");
        return agreement.put("productDescription", "Care product " + agreement.getString("partNumber"))
                .put("cancellationDesc", ("RET".equals(reason) ? "Device returned" : "REQ".equals(reason) ? "Customer request" : "Other")
                        + " on " + order.optString("returnDate"));
    }
}
