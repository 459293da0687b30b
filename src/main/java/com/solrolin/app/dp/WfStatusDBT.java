/*
 * Builds a prepared SELECT over WfStatus rows filtered by the source record key from the block's
 * recKey criterion. setup() stores the SQL and its bound values in inherited fields, marking the
 * query as not local.
 */
package com.solrolin.app.dp;

import com.bririren.beans.WfStatus;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class WfStatusDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
        {
            // Without a master recKey criterion nothing is selected
            CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
            for (CriteriaItem ci : super.getCriteriaItems()) {
                if (REC_KEY.equals(ci.getFieldName())) {
                    // Only the first recKey criterion counts; its value binds to SRC_REC_KEY, so
                    // recKey 42 gives "SRC_REC_KEY = ?" with 42.
                    masRecKeyCriteriaItem = new CriteriaItem(""
                                                             + "SRC_REC_KEY = ?");
                    masRecKeyCriteriaItem.addValue(ci.getValue());                    
                    break;
                }
            }
            super.local = false;
            super.preparedStatementSQL =
                    SQLUtility.toSQLWithAnds(WfStatus.class, null, new CriteriaItem[]{
                masRecKeyCriteriaItem
            }, feedBackParameters) +
                    (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
            // toArray copies the collected values, so clearing the list afterwards leaves the
            // stored parameters intact.
            super.preparedStatementParameters = feedBackParameters.toArray();
        }
        feedBackParameters.clear();
    }

    public WfStatusDBT(Block block) {
        super(block);
    }
}
