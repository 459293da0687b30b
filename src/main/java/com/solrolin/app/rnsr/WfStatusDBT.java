/*
 * Builds the query this buffering thread runs for WfStatus rows, with setup turning the block's
 * recKey criterion into an SRC_REC_KEY match and filling the inherited SQL and parameter fields.
 */
package com.solrolin.app.rnsr;

import com.bririren.beans.WfStatus;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class WfStatusDBT extends DatabaseBufferingThread {
   private static final String REC_KEY = "recKey";
    
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays NEVER_TRUE unless a recKey criterion exists, and the break means only the first
        // one is used.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // The recKey value is matched against the SRC_REC_KEY column.
                masRecKeyCriteriaItem = new CriteriaItem("SRC_REC_KEY = ?");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = 
                SQLUtility.toSQLWithAnds(WfStatus.class, null, 
                                            new CriteriaItem[] { masRecKeyCriteriaItem }, feedBackParameters)
                + (super.getOrderItems().length == 0 ? 
                        SQLUtility.toOrderBy(new String[] { REC_KEY }, new boolean[] {}) : 
                        SQLUtility.toOrderBy(super.getOrderItems()));
        // Values gathered while building the WHERE clause become the bind parameters, copied
        // before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public WfStatusDBT(Block block) {
        super(block);
    }
}
