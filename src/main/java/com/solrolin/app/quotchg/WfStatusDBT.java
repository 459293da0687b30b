/*
 * Builds the query that loads WfStatus rows for a buffering thread. A recKey criterion from the
 * caller becomes a SRC_REC_KEY filter. Without one, a never-true criterion is used. Results are
 * ordered by recKey unless order items were given.
 */
package com.solrolin.app.quotchg;

import com.bririren.beans.WfStatus;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * The buffering thread of <code>WfStatus</code>.
 *
 */
public class WfStatusDBT extends DatabaseBufferingThread {
    
    private static final String REC_KEY = "recKey";

    public void setup() {
        
        final List<Object> feedBackParameters = new ArrayList<Object>();
        
        {
            // This default stays in place when no recKey criterion is found, so the query then
            // matches no rows.
            CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
            for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
                if (REC_KEY.equals(criteriaItem.getFieldName())) {
                    masRecKeyCriteriaItem = new CriteriaItem("SRC_REC_KEY = ?");
                    masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                    // Only the first recKey criterion is used; any later ones are ignored.
                    break;
                }
            }
            
            super.local = false;
            super.preparedStatementSQL =
                    SQLUtility.toSQLWithAnds(
                    WfStatus.class, 
                    null, 
                    new CriteriaItem[]{masRecKeyCriteriaItem}, 
                    feedBackParameters) + 
                    (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
            // toArray copies the list into a new array, so clearing the list afterward leaves
            // these parameters intact.
            super.preparedStatementParameters = feedBackParameters.toArray();
        }
        
        {
            feedBackParameters.clear();
        }
        
    }

    public WfStatusDBT(Block block) {
        super(block);
    }
    

}
