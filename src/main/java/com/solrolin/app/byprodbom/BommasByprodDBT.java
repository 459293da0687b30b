/*
 * Builds the SQL text and parameter array that the buffering thread runs to load BommasByprod
 * rows. setup joins a mandatory organisation filter with the block's own criteria and appends an
 * ORDER BY, which defaults to bomStkId then stkId when the block has no order items. It stores the
 * SQL, the parameters and the local-query flag in inherited fields. Parameters go into one list in
 * the order the clauses are rendered, so they line up with the placeholders.
 */
package com.solrolin.app.byprodbom;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.BommasByprod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BommasByprodDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(BommasByprodDBT.class);

    public BommasByprodDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        //findApplicationHome
        ApplicationHome applicationHome = super.findApplicationHome();
        // Read from the master context with a default of false; it decides whether the block's
        // criteria are joined with OR or with AND.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> preparedStatementParameterList = new ArrayList<Object>();
        //Prepare Statement Parameters
        String orgId = applicationHome == null ? null : applicationHome.getOrgId();
        //Build where clause in mandatory section
        String mandatoryWhereClause;
        // With a home, a row is kept only if its BOM item belongs to a BOMMAS row whose org is
        // empty, null or the current org, and its own BOM_ORG_ID passes the same test. orgId is
        // added twice to fill the two placeholders in order; for example, with org A, a row whose
        // BOM_ORG_ID is B is excluded.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem criteriaItem = new CriteriaItem(
                    "BOM_STK_ID IN (SELECT STK_ID FROM BOMMAS WHERE ORG_ID = '' OR ORG_ID IS NULL OR ORG_ID  =  ? )  AND (BOM_ORG_ID = '' OR BOM_ORG_ID IS NULL OR BOM_ORG_ID  =  ?) ");
            criteriaItem.addValue(orgId);
            criteriaItem.addValue(orgId);
            criteriaItems.add(criteriaItem);
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // Rendered before the preloaded clause, so the two orgId values come first in the
            // parameter list, matching their position in the final WHERE text.
            mandatoryWhereClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, preparedStatementParameterList);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            // Without a home, NEVER_TRUE makes the query return no rows at all.
            mandatoryWhereClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, preparedStatementParameterList);
        }
        // ==== PreLoaded section.
        String preloadedWhereClause;
        // A null genericMode counts as false, giving AND-joined criteria.
        if (genericMode != null && genericMode) {
            preloadedWhereClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), preparedStatementParameterList);
        } else {
            preloadedWhereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), preparedStatementParameterList);
        }
        //connectClausesWithAnds
        String preparedWhereClause = SQLUtility.connectClausesWithAnds(
                new String[]{mandatoryWhereClause, preloadedWhereClause});
        //Prepare SQL Query with Order By
        super.preparedStatementSQL = SQLUtility.toSQL(
                BommasByprod.class,
                null,
                preparedWhereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"bomStkId", "stkId" }, new boolean[]{
            true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        //Replace old Parameters with new Gen. Parameters
        super.preparedStatementParameters = preparedStatementParameterList.toArray();
        //setLocal
        super.local = Master.isLocalQuery();
        // Safe to clear here because the parameters were already copied into the array above.
        preparedStatementParameterList.clear();
    }
}
