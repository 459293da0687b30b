package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.RaeOrder;
import com.bririren.pst.entity.SysTransQueueMas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.app.posn.util.EpbPosRAEJson;
import com.solrolin.app.sapay.internal.EpbPosGloabl;
import com.solrolin.app.sapay.internal.EpbPosLogic;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Care orders of a sale (parameters DOC_ID: the sale, TRANS_TYPE: A/G create, E/J cancel): runs
 * EpbPosRAEJson.processRAEOrder on the sale's RAE_ORDER lines of the home org with the POS logic of
 * the home org/location. The order dialogs are its view, so getApplicationView returns null once
 * they are done; output RESULT holds the RAE_ORDER and TRANS_QUEUE lists (null when cancelled),
 * which are saved through the server.
 */
public class POSN implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = EpbPosRAEJson.getDefApplicationHomeVariable();
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    private final Map<String, Object> outputs = new HashMap<String, Object>();

    @Override
    public String getAppCode() {
        return POSN.class.getSimpleName();
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable ahv) {
        EpbApplicationUtility.copyApplicationHomeVariable(ahv, applicationHomeVariable);
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
    }

    @Override
    public Container getApplicationView() {
        EpbPosGloabl.epbPoslogic = new EpbPosLogic(applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId());
        final List<RaeOrder> raeOrders = EpbApplicationUtility.getEntityBeanResultList(RaeOrder.class,
                "SELECT * FROM RAE_ORDER WHERE ORG_ID = ? AND DOC_ID = ? ORDER BY LINE_NO",
                Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), parameterMap.get("DOC_ID")}));
        final Map<String, List> result = EpbPosRAEJson.processRAEOrder((String) parameterMap.get("TRANS_TYPE"), raeOrders);
        outputs.put("RESULT", result);
        if (result != null && !result.isEmpty()) {
            push(result);
        }
        return null;
    }

    /**
     * Has the server merge the care orders into RAE_ORDER (by REC_KEY) and store the trans-queue
     * master with its data and detail rows, as EpbPosLogic pushes a sale.
     */
    @SuppressWarnings("unchecked")
    private void push(Map<String, List> result) {
        final List<Object> entitiesToMerge = new ArrayList<Object>(result.get("RAE_ORDER"));
        entitiesToMerge.addAll(result.get("TRANS_QUEUE"));
        entitiesToMerge.addAll(((SysTransQueueMas) result.get("TRANS_QUEUE").get(0)).getSysTransQueueDtlCollection());
        try {
            final Properties properties = EPBRemoteFunctionCall.customPushEntities(applicationHomeVariable.getHomeCharset(), getAppCode(),
                    applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeUserId(),
                    entitiesToMerge, new String[]{});
            if (!EPBRemoteFunctionCall.isResponsive(properties) || !EPBRemoteFunctionCall.isPositiveResponse(properties)) {
                EpbSimpleMessenger.showSimpleMessage("Failed to save care orders");
            }
        } catch (Exception ex) {
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    @Override
    public Map<String, Object> getOutputs() {
        return outputs;
    }
}
