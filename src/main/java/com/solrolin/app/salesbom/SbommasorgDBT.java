/*
 * Builds the query for Sbommasorg rows in one of two ways, chosen by whether the block being
 * searched has Sbommasorg as its template class. In a direct search it limits rows to headers
 * visible to the home organisation and then applies the user's criteria. Otherwise it loads only
 * the rows whose stkId matches the parent key criterion. Either way it stores the SQL, the
 * parameters and the local flag in inherited fields.
 */
package com.solrolin.app.salesbom;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sbommasorg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbommasorgDBT extends DatabaseBufferingThread {
    
    public void setup() {
        // The value is cast and used without a null check, so setup requires the master context to
        // hold a searchingBlock.
        Block searchingBlock = (Block)  super.findValueIn( "searchingBlock", Master.CONTEXT_NAME_MASTER, false );
        
        if( searchingBlock.getTemplateClass() == Sbommasorg.class ) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }
    
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean)super.findValueIn( "genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> feedBackParameters;
        String mandatoryWhereClause;
        String preloadedWhereClause;
        String combinedWhereClause;
        
        feedBackParameters = new ArrayList<Object>();
        if( applicationHome != null ) {
            List<CriteriaItem> mandatoryCriteriaItems;
            CriteriaItem[] mandatoryCriteriaItemsArray;
            CriteriaItem mandatoryCriteriaItem;
            
            mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
            
            // A raw SQL criterion with one ? bound to the home organisation. A row qualifies when
            // its stkId belongs to a Sbommas header whose ORG_ID is the home organisation, null or
            // an empty string.
            mandatoryCriteriaItem = new CriteriaItem("STK_ID IN (SELECT STK_ID FROM SBOMMAS WHERE ORG_ID " +
                                                     "=? OR ORG_ID IS NULL OR ORG_ID = '')");
            mandatoryCriteriaItem.addValue(applicationHome.getOrgId());
            mandatoryCriteriaItems.add(mandatoryCriteriaItem);
            mandatoryCriteriaItemsArray = mandatoryCriteriaItems.toArray(new CriteriaItem[0]);
            mandatoryWhereClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItemsArray, feedBackParameters);
            mandatoryCriteriaItems.clear();
            Arrays.fill(mandatoryCriteriaItemsArray, null);
        } else {
            // Without a home, the NEVER_TRUE item makes the direct search return no rows.
            mandatoryWhereClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, feedBackParameters);
        }
        // In generic mode the user's criteria are joined with OR; otherwise they are joined with
        // AND. In both cases the result is ANDed with the mandatory clause, whose parameter is
        // added first.
        if( genericMode != null && genericMode ) {
            preloadedWhereClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedWhereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        combinedWhereClause = SQLUtility.connectClausesWithAnds(
                new String[] { mandatoryWhereClause, preloadedWhereClause });
        
        // With no user ordering, rows are sorted by stkId and then recKey, so rows of the same
        // header stay together in insertion-key order.
        preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedWhereClause) +
                (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[] { PROPERTY_STK_ID, PROPERTY_REC_KEY }, new boolean[] {}) :
                    SQLUtility.toOrderBy(super.getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        local = Master.isLocalQuery();
        
        feedBackParameters.clear();
    }
    
    /**
     * Takes the first criterion on stkId as the parent key and ignores all the others. For
     * example, with criteria orgId = X and stkId = S, only stkId = S is used. If no stkId
     * criterion is present, NEVER_TRUE stays in place and the query returns no rows rather than
     * all rows.
     */
    private void setupForDetail() {
        CriteriaItem parentKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for( CriteriaItem criteriaItem : super.getCriteriaItems() ) {
            if( PROPERTY_STK_ID.equals(criteriaItem.getFieldName()) ) {
                parentKeyCriteriaItem = criteriaItem;
                break;
            }
        }
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The query has a single criterion, so the parameters come only from the parent key item.
        // The default order is recKey.
        preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[] { parentKeyCriteriaItem }, feedBackParameters) +
                (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[] { PROPERTY_REC_KEY }, new boolean[] {}) :
                    SQLUtility.toOrderBy(super.getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        local = Master.isLocalQuery();
        
        // Cleared only after toArray has copied the values into preparedStatementParameters.
        feedBackParameters.clear();
    }
    
    public SbommasorgDBT(Block block) {
        super(block);
    }
    
    private static final Log LOG = LogFactory.getLog(SbommasorgDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_REC_KEY = "recKey";
}
