/*
 * Builds the query for the detail block: it selects Unicodedtl rows whose unicodeId equals the one
 * carried in the incoming criteria, and orders them. setup writes the SQL text and its bound
 * parameters into fields of the base class.
 */
package com.solrolin.app.unicode;

import com.bririren.beans.Unicodedtl;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class UnicodedtlDBT extends DatabaseBufferingThread {

    private static final String UNICODE_ID = "unicodeId";

    public UnicodedtlDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // matches nothing unless the master's unicodeId is among the criteria
        CriteriaItem unicodeIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first unicodeId criterion is used, and its value is always compared with =,
        // whatever keyword the incoming item had; all other criteria are dropped.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (UnicodedtlDBT.UNICODE_ID.equals(criteriaItem.getFieldName())) {
                unicodeIdCriteriaItem = new CriteriaItem(UnicodedtlDBT.UNICODE_ID, String.class);
                unicodeIdCriteriaItem.setKeyWord("=");
                unicodeIdCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // With no order items the rows are sorted by storeId. toSQLWithAnds appends each bound
        // value to feedBackParameters, which then becomes the statement's parameter array.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Unicodedtl.class, null,
                new CriteriaItem[]{unicodeIdCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"storeId"}, new boolean[]{true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();

    }
}
