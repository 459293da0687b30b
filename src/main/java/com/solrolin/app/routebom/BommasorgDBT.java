/*
 * Builds the SQL and bound parameters that load Bommasorg rows for the current organisation.
 * setup() joins two WHERE parts with AND: a fixed organisation filter, and the block's criteria,
 * which are joined by OR in generic mode and by AND otherwise. It then appends an ORDER BY clause.
 * The results go into the inherited preparedStatementSQL, preparedStatementParameters and local
 * fields. One parameters list is passed to every clause builder in the same order the clauses
 * appear in the final SQL, so its values stay aligned with the placeholders.
 */
package com.solrolin.app.routebom;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Bommasorg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BommasorgDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final ApplicationHome home = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        
        final List<Object> parameters = new ArrayList<Object>();
        final String orgId = home == null ? null : home.getOrgId();
        String mandatoryClause;
        
        // With an application home, stock ids are limited to BOMMAS rows whose ORG_ID is empty,
        // null or the current org, and rows whose BOM_ORG_ID is empty, null or the current org.
        if (home != null) {
            final List<CriteriaItem> criteriaItemsL = new ArrayList<CriteriaItem>();
            final CriteriaItem stkIdCriteria = new CriteriaItem(
                    "STK_ID IN (" + 
                    "SELECT STK_ID FROM BOMMAS WHERE ORG_ID = '' OR ORG_ID IS NULL OR ORG_ID = ?" +
                    ") AND (" +
                    "BOM_ORG_ID = '' OR BOM_ORG_ID IS NULL OR BOM_ORG_ID = ?" +
                    ") ");
            // The clause has two placeholders, so orgId is added twice, in placeholder order.
            stkIdCriteria.addValue(orgId);
            stkIdCriteria.addValue(orgId);
            criteriaItemsL.add(stkIdCriteria);
            final CriteriaItem[] criteriaItems = criteriaItemsL.toArray(new CriteriaItem[0]);
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItems, parameters);
            criteriaItemsL.clear();
            Arrays.fill(criteriaItems, null);
        } else {
            // With no application home, the NEVER_TRUE criterion is meant to make the query return
            // no rows, so nothing is loaded across organisations.
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, parameters);
        }
        
        String preloadedCriteriaClause;
        
        // A null genericMode counts as false, so the criteria are joined by AND.
        if (genericMode != null && genericMode) {
            preloadedCriteriaClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedCriteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        final String finalClause = SQLUtility.connectClausesWithAnds(
                new String[] { mandatoryClause, preloadedCriteriaClause });
        
        // When the block has no order items, rows are sorted by stkId ascending.
        super.preparedStatementSQL = SQLUtility.toSQL(
                Bommasorg.class, null, finalClause) + 
                (
                        super.getOrderItems().length == 0 ? 
                        SQLUtility.toOrderBy(new String[] { "stkId" },new boolean[] { true }) :
                                SQLUtility.toOrderBy(super.getOrderItems())
                );
        
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(BommasorgDBT.class);
    
    public BommasorgDBT(Block block) {
        super(block);
    }
}
