/*
 * Builds the prepared query for a buffering thread that loads WfStatus rows for one source record.
 * setup turns the block's recKey criterion into a SRC_REC_KEY filter, keeps a never-true criterion
 * when there is none, and sorts by recKey unless the block gives its own order items.
 */
package com.solrolin.app.gr;

import com.bririren.beans.WfStatus;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class WfStatusDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey";

    public WfStatusDBT(Block formBlock) {
        super(formBlock);
    }

    public void setup() {
        List<java.lang.Object> parmList = new ArrayList<java.lang.Object>();
        // Without a recKey criterion from the master, no rows are selected
        CriteriaItem srcRecKeyCri = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used, because the loop stops there.
        for (CriteriaItem criteria : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteria.getFieldName())) {
                srcRecKeyCri = new CriteriaItem("SRC_REC_KEY = ?");
                srcRecKeyCri.addValue(criteria.getValue());
                break;
            }
        }

        super.local = false;
        // toSQLWithAnds fills parmList with the bound values in placeholder order, so it must run
        // before the list is turned into an array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(WfStatus.class, null, new CriteriaItem[]{srcRecKeyCri}, parmList)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parmList.toArray();

        // Clearing is harmless because toArray has already copied the values into a new array.
        parmList.clear();
    }
}
