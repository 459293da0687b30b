/*
 * Builds the prepared query that loads WfStatus rows for one source record, using the recKey
 * criteria from the block.
 */
package com.solrolin.app.cardext;

import com.bririren.beans.WfStatus;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class WfStatusDBT extends DatabaseBufferingThread {
    private static final String REC_KEY = "recKey";
    
    public WfStatusDBT(Block _block) {
        super(_block);
    }

    public void setup() {
        CriteriaItem _srcRecKeyCriteria;
        List<Object> _whereParameterList;
        _whereParameterList = new ArrayList<Object>();
        // Without a master recKey criteria nothing is fetched
        _srcRecKeyCriteria = CriteriaItem.NEVER_TRUE;
        // Only the first recKey item is used, because break skips any later duplicates.
        for(CriteriaItem _criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(_criteriaItem.getFieldName())) {
                // The master recKey value becomes the bind value for SRC_REC_KEY on the status
                // rows.
                _srcRecKeyCriteria = new CriteriaItem("SRC_REC_KEY = ?");
                _srcRecKeyCriteria.addValue(_criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // The list collects the bind values for the where clause, and with no order items the rows
        // sort by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(WfStatus.class, null, new CriteriaItem[]{_srcRecKeyCriteria}, _whereParameterList) +
            (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = _whereParameterList.toArray();
        // toArray made a separate array, so clearing the list leaves the stored parameters intact.
        _whereParameterList.clear();
    }

}
