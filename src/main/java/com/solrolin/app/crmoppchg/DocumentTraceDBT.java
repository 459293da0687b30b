/*
 * Builds the prepared query a buffering thread runs to load DocumentTrace rows for one master
 * record key. setup reduces the caller's criteria to one clause, picks an ordering, and stores the
 * SQL and bind values on the superclass fields.
 */
package com.solrolin.app.crmoppchg;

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

/**
 * Loads the document trace records that belong to the master record key.
 */
public class DocumentTraceDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(DocumentTraceDBT.class);
    /**
     * Used both as the criteria field name searched for in setup and as the default sort column.
     */
    private static final String REC_KEY = "recKey";

    /**
     * Constructor for DocumentTraceDBT.
     * @param block Block
     */
    public DocumentTraceDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // without a recKey criteria item nothing is matched
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey item counts; its value is bound to the getDocTraceClause
            // clause, and all other criteria are dropped.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(BusinessUtility.getDocTraceClause());
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // With no order items the rows sort by recKey; otherwise the caller's order items apply.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DocumentTrace.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the collected bind values, so clearing the list next leaves the stored
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
