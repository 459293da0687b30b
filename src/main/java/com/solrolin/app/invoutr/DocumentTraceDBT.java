/*
 * Builds the prepared SQL text and bind parameters that this buffering thread uses to read
 * DocumentTrace records. setup turns a "recKey" criterion into a document-trace clause carrying
 * that value, then appends an ORDER BY from the block's order items, or by recKey when there are
 * none.
 */
package com.solrolin.app.invoutr;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentTraceDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(DocumentTraceDBT.class);
    
    private static final String REC_KEY = "recKey";
    
    public DocumentTraceDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<>();
        // Stays NEVER_TRUE when no criterion is named recKey.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (final CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(BusinessUtility.getDocTraceClause());
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                // Only the first recKey criterion is used; any later ones are ignored.
                break;
            }
        }

        local = false;
        preparedStatementSQL = SQLUtility.toSQLWithAnds(
                DocumentTrace.class,
                null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem
                },
                feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The parameter list is filled by toSQLWithAnds, so it must be read after that call.
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();

    }

}
