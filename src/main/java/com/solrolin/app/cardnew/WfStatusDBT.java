/*
 * Builds the prepared SQL query and bound parameters for reading WfStatus rows in this buffering
 * thread. The query filters on SRC_REC_KEY, using the value of the caller's "recKey" criterion.
 * Rows are ordered by the caller's order items, or by recKey when none are given.
 */
package com.solrolin.app.cardnew;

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
        final List<Object> feedBackParameters = new ArrayList<Object>();
        
        // CriteriaItem.NEVER_TRUE stays as the only condition unless a recKey criterion exists;
        // only the first match is used.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (final CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (WfStatusDBT.REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem("SRC_REC_KEY = ?");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }
        
        super.local = false;
        // toSQLWithAnds adds the bound values to feedBackParameters in the order their
        // placeholders appear.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(WfStatus.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) 
                + (super.getOrderItems().length <= 0 ? 
                    SQLUtility.toOrderBy(new String[] {WfStatusDBT.REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems())
                );
        super.preparedStatementParameters = feedBackParameters.toArray();
        
        // toArray returns a new array, so clearing the list leaves the parameters in place.
        feedBackParameters.clear();
    }

    public WfStatusDBT(Block block) {
        super(block);
    }
    
}
