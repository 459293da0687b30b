/*
 * Builds the SQL and parameters for loading WfStatus rows for one source record key. setup looks
 * through the block's criteria for a recKey item and turns it into a SRC_REC_KEY filter, falling
 * back to CriteriaItem.NEVER_TRUE when none exists.
 */
package com.solrolin.app.mps;

import com.bririren.beans.WfStatus;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WfStatusDBT extends DatabaseBufferingThread {

    private static final String REC_KEY = "recKey";

    public void setup() {
        List tmpParameter = new ArrayList();
        CriteriaItem ci = CriteriaItem.NEVER_TRUE;

        Iterator<CriteriaItem> it = super.getCriteriaItems().iterator();
        while (it.hasNext()) {
            // combine SRC_REC_KEY = ?
            final CriteriaItem criteria = it.next();
            if (REC_KEY.equals(criteria.getFieldName())) {
                ci = new CriteriaItem("SRC_REC_KEY = ?");
                ci.addValue(criteria.getValue());
                // Only the first recKey criterion is used; later ones are skipped.
                break;
            }
        }
        super.local = false;
        // tmpParameter is passed in here, and its contents become the prepared statement's
        // parameters below. With no order items, results are ordered by recKey with an empty
        // direction array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(WfStatus.class, null, new CriteriaItem[] { ci }, tmpParameter) + (super.getOrderItems().length == 0 ? SQLUtility
                .toOrderBy(new String[] { REC_KEY }, new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = tmpParameter.toArray();
        tmpParameter.clear();
    }

    /** Creates a new instance of WfStatusDBT */
    public WfStatusDBT(Block block) {
        super(block);
    }
}
