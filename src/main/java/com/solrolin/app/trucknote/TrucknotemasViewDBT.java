/*
 * Builds the prepared statement for TrucknotemasView rows: an org clause ANDed with the user's
 * criteria, and a default sort. Parameters are collected in the same order the clauses are joined,
 * so each value binds to its own placeholder.
 */
package com.solrolin.app.trucknote;

import com.bririren.beans.TrucknotemasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the truck notes of the home organisation that match the criteria, ordered by docId.
 */
public class TrucknotemasViewDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home, setup returns before any SQL or parameters are set.
        if (applicationHome == null) {
            return;
        }
        // A null result counts as non-generic on the next lines, so the criteria are ANDed.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> parameters = new ArrayList<>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        // The org clause is built first, so its value is the first parameter, which matches its
        // first place in the joined clause.
        String orgClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {orgIdCriteriaItem}, parameters);
        String preloadedClause = genericMode != null && genericMode
                ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        // When the user gives no order items, the rows are sorted by docId.
        super.preparedStatementSQL = SQLUtility.toSQL(TrucknotemasView.class, null, SQLUtility.connectClausesWithAnds(new String[] {orgClause, preloadedClause}))
                + SQLUtility.toOrderBy(super.getOrderItems().length == 0 ? new String[] {"docId"} : super.getOrderItems());
        super.preparedStatementParameters = parameters.toArray();
        super.local = false;
    }

    public TrucknotemasViewDBT(Block block) {
        super(block);
    }
}
