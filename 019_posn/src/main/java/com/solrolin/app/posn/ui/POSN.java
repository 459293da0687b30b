package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.RaeOrder;
import com.solrolin.app.posn.util.EpbPosRAEJson;
import com.solrolin.app.sapay.internal.EpbPosGloabl;
import com.solrolin.app.sapay.internal.EpbPosLogic;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Container;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Care orders of a sale (parameters DOC_ID: the sale, TRANS_TYPE: A/G create, E/J cancel): runs
 * EpbPosRAEJson.processRAEOrder on the sale's RAE_ORDER lines of the home org with the POS logic of
 * the home org/location. The order dialogs are its view, so getApplicationView returns null once
 * they are done; output RESULT holds the RAE_ORDER and TRANS_QUEUE lists (null when cancelled).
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
        outputs.put("RESULT", EpbPosRAEJson.processRAEOrder((String) parameterMap.get("TRANS_TYPE"), raeOrders));
        return null;
    }

    @Override
    public Map<String, Object> getOutputs() {
        return outputs;
    }
}
