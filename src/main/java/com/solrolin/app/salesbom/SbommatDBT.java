package com.solrolin.app.salesbom;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the material lines of the selected header. Only the parent's stkId criterion is used.
 */
public class SbommatDBT extends DatabaseBufferingThread {
    
    public void setup() {
        // If the parent passes no stkId criterion, NEVER_TRUE keeps the line list empty instead
        // of loading every line.
        CriteriaItem parentKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for( CriteriaItem criteriaItem : super.getCriteriaItems() ) {
            if( PROPERTY_STK_ID.equals(criteriaItem.getFieldName()) ) {
                parentKeyCriteriaItem = criteriaItem;
                break;
            }
        }
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Lines of one header are shown in line number order.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[] { parentKeyCriteriaItem }, feedBackParameters) +
                (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[] { PROPERTY_LINE_NO }, new boolean[] {}) :
                    SQLUtility.toOrderBy(super.getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        local = Master.isLocalQuery();
        
        feedBackParameters.clear();
    }
    
    public SbommatDBT(Block block) {
        super(block);
    }
    
    private static final Log LOG = LogFactory.getLog(SbommatDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_LINE_NO = "lineNo";
}
