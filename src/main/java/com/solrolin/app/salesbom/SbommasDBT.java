/*
 * Builds the SQL text and bind values for loading Sbommas header rows. setup joins a mandatory
 * organisation filter with the user's search criteria, adds an order clause, and stores the SQL,
 * the parameters and the local-query flag in inherited fields for the buffering thread to use.
 */
package com.solrolin.app.salesbom;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sbommas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbommasDBT extends DatabaseBufferingThread {
    
    /**
     * Each clause builder appends its values to feedBackParameters as it runs. The mandatory
     * clause is built first and placed first in the combined clause, so the parameter positions
     * match the ? markers in the final SQL; building the two clauses in the other order would
     * misalign them.
     */
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean)super.findValueIn( "genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> feedBackParameters;
        String mandatoryWhereClause;
        String preloadedWhereClause;
        String combinedWhereClause;
        
        feedBackParameters = new ArrayList<Object>();
        // With a home, rows must have orgId equal to the home organisation, and the item is also
        // flagged to include null.
        if( applicationHome != null ) {
            List<CriteriaItem> mandatoryCriteriaItems;
            CriteriaItem[] mandatoryCriteriaItemsArray;
            CriteriaItem mandatoryCriteriaItem;
            
            mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
            mandatoryCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            mandatoryCriteriaItem.setKeyWord( "=" );
            mandatoryCriteriaItem.setValue(applicationHome.getOrgId());
            mandatoryCriteriaItem.setIncludingNull(true);
            mandatoryCriteriaItems.add(mandatoryCriteriaItem);
            mandatoryCriteriaItemsArray = mandatoryCriteriaItems.toArray(new CriteriaItem[0]);
            mandatoryWhereClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItemsArray, feedBackParameters);
            mandatoryCriteriaItems.clear();
            Arrays.fill(mandatoryCriteriaItemsArray, null);
        } else {
            // Without a home, the NEVER_TRUE item makes the query return no rows instead of rows
            // from every organisation.
            mandatoryWhereClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, feedBackParameters);
        }
        // In generic mode the search criteria are joined with OR, so any one match selects a row;
        // otherwise every criterion must match.
        if( genericMode != null && genericMode ) {
            preloadedWhereClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedWhereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        combinedWhereClause = SQLUtility.connectClausesWithAnds(
                new String[] { mandatoryWhereClause, preloadedWhereClause });
        
        // When the user gives no ordering, rows are sorted by stkId, with an empty boolean array
        // passed as the direction list.
        preparedStatementSQL = SQLUtility.toSQL(Sbommas.class, null, combinedWhereClause) + 
                (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[] { PROPERTY_STK_ID }, new boolean[] {}) :
                    SQLUtility.toOrderBy(super.getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();        
        local = Master.isLocalQuery();
        
        // The list is cleared only after toArray has copied its values into
        // preparedStatementParameters.
        feedBackParameters.clear();
    }
    
    public SbommasDBT(Block block) {
        super(block);
    }
    
    private static final Log LOG = LogFactory.getLog(SbommasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_STK_ID = "stkId";
}
