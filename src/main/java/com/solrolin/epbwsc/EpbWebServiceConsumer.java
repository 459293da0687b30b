package com.solrolin.epbwsc;

import com.bririren.ap.ReturnValueManager;
import com.bririren.ap.UploadData;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbusl.utl.HttpClientUtls;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client of the EPB application server at EPB_URL (Setting.xml): each call posts its named
 * arguments as JSON to EPB_URL/operation and reads the reply into a ReturnValueManager. Null when
 * the server cannot be reached.
 */
public class EpbWebServiceConsumer {

    public ReturnValueManager consumeCheckSiteVersion(String charset, String siteNum, String macKey, String epVerNum) {
        return call("checkSiteVersion", new String[]{"charset", "siteNum", "macKey", "epVerNum"},
                charset, siteNum, macKey, epVerNum);
    }

    public ReturnValueManager consumeCheckLogin(String charset, String siteNum, String userId, String encodedPassword, String hwKey) {
        return call("checkLogin", new String[]{"charset", "siteNum", "userId", "encodedPassword", "hwKey"},
                charset, siteNum, userId, encodedPassword, hwKey);
    }

    /**
     * The generic interface: the server reads the action from the arguments (p1..p17).
     */
    public ReturnValueManager consumeCommonWsInterface(String charset, String p1, String p2, String p3, String p4, String p5,
            String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14,
            String p15, String p16, String p17) {
        return call("commonWsInterface", new String[]{"charset", "p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9",
            "p10", "p11", "p12", "p13", "p14", "p15", "p16", "p17"},
                charset, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17);
    }

    /**
     * Inserts a row on the server (its column values as upload data); the reply gives the row's
     * recKey and timestamp.
     */
    public ReturnValueManager consumeInsert(String charset, String siteNum, String userId, List<UploadData> uploadDataList) {
        return call("insert", new String[]{"charset", "siteNum", "userId", "uploadData"},
                charset, siteNum, userId, new JSONArray(uploadDataList));
    }

    /**
     * A prepaid-card action (e.g. "Check": the card's balance comes back in recKey).
     */
    public ReturnValueManager consumeePpAction(String charset, String siteNum, String userId, String orgId, String ppId,
            String action, String locId, String posLocId, String docId, String docRecKey, String amount, String refNo,
            String remark) {
        return call("ePpAction", new String[]{"charset", "siteNum", "userId", "orgId", "ppId", "action", "locId",
            "posLocId", "docId", "docRecKey", "amount", "refNo", "remark"},
                charset, siteNum, userId, orgId, ppId, action, locId, posLocId, docId, docRecKey, amount, refNo, remark);
    }

    /**
     * A document's server logic: the application's (appCode) action of the logic type (e.g.
     * "ACTION", "DELETE") on the document recKey, with up to three parameters.
     */
    public ReturnValueManager consumeDocumentLogic(String charset, String siteNum, String recKey, String timeStamp,
            String userId, String appCode, String logicType, String action, String param1, String param2, String param3) {
        return call("documentLogic", new String[]{"charset", "siteNum", "recKey", "timeStamp", "userId", "appCode",
            "logicType", "action", "param1", "param2", "param3"},
                charset, siteNum, recKey, timeStamp, userId, appCode, logicType, action, param1, param2, param3);
    }

    /**
     * Posts the named values to EPB_URL/operation; the JSON reply's msgID, msg, masNo, recKey and
     * timestamp fill the result.
     */
    protected ReturnValueManager call(String operation, String[] names, Object... values) {
        final JSONObject request = new JSONObject();
        for (int i = 0; i < names.length; i++) {
            request.put(names[i], values[i] == null ? JSONObject.NULL : values[i]);
        }
        final JSONObject reply = post(operation, request);
        if (reply == null) {
            return null;
        }
        final ReturnValueManager returnValueManager = new ReturnValueManager();
        returnValueManager.setMsgID(reply.optString("msgID", null));
        returnValueManager.setMsg(reply.optString("msg", null));
        returnValueManager.setMasNo(reply.optString("masNo", null));
        returnValueManager.setRecKey(reply.optString("recKey", null));
        returnValueManager.setTimestamp(reply.optString("timestamp", null));
        return returnValueManager;
    }

    /**
     * Posts a JSON request to EPB_URL/operation; the JSON reply, or null when the server cannot be
     * reached or fails.
     */
    public static JSONObject post(String operation, JSONObject request) {
        final String base = EpbSharedObjects.getCommonWsdl();
        if (base == null || base.isEmpty()) {
            LOG.error("no EPB_URL set");
            return null;
        }
        try {
            return HttpClientUtls.postJson(base + "/" + operation, request);
        } catch (Exception ex) {
            LOG.error("error talking to web service: " + operation, ex);
            return null;
        }
    }

    private static final Log LOG = LogFactory.getLog(EpbWebServiceConsumer.class);
}
