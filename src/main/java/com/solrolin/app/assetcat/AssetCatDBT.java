/*
 * Builds the query that loads asset categories into the category block. Rows are limited to the
 * home organisation and then filtered by the block's criteria; the two clauses are joined with
 * AND, and the results are ordered by catId unless the block supplies its own order.
 */
package com.solrolin.app.assetcat;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.AssetCat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AssetCatDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // A missing genericMode value is treated the same as false, so the criteria are then
        // combined with AND.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<>();
        String applicationHomeClause;
        // Without an application home, the NEVER_TRUE item is used in place of the organisation
        // filter.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<>();
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // The organisation value is added to parameters first and the criteria values after
            // it, matching the order of placeholders in the joined clause; for example, orgId X
            // and a name criterion give parameters [X, name value].
            applicationHomeClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            applicationHomeClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {CriteriaItem.NEVER_TRUE}, parameters);
        }
        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String connectedClause = SQLUtility.connectClausesWithAnds(new String[] {applicationHomeClause, preloadedClause});
        // An empty order list falls back to ascending catId; otherwise the block's own order items
        // are used unchanged.
        super.preparedStatementSQL = SQLUtility.toSQL(AssetCat.class, null, connectedClause)
                                     + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {"catId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(AssetCatDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    
    public AssetCatDBT(Block block) {
        super(block);
    }
}
