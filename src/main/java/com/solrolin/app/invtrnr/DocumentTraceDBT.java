/*
 * Builds the query a buffering thread uses to read DocumentTrace rows, then stores its SQL and
 * bind values on inherited fields. Only a criterion on recKey is used; it becomes a document-trace
 * clause with that criterion's value, and any other criterion is left out. Without one,
 * CriteriaItem.NEVER_TRUE is used instead.
 */
package com.solrolin.app.invtrnr;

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
    
    /** Creates a new instance of DocumentTraceDBT */
    public DocumentTraceDBT(Block block) {
        super(block);
    }    
    
    public void setup() {
        // Passed to toSQLWithAnds, which adds the bind values it needs here.
        List<Object> feedBackParameters = new ArrayList<Object>();
        //---------------assign special criteria
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey item counts, because the loop breaks on it.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(BusinessUtility.getDocTraceClause());
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }
        //-----------------include special criteria
        super.local = false;
        // Rows are ordered by recKey unless the block gives its own order items.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DocumentTrace.class, null, new CriteriaItem[] {
                masRecKeyCriteriaItem }, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { REC_KEY }, new boolean[] { }) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // Clearing is safe because toArray has already copied the values into a new array.
        feedBackParameters.clear();
    }
}
