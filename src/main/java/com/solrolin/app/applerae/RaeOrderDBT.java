/*
 * Builds the prepared SQL and its parameters for loading RaeOrder rows. One clause limits rows to
 * the session's org, or can never be true when no application home is found, so nothing loads. A
 * second clause combines the user's criteria, with OR in generic mode and AND otherwise. Both
 * clauses are joined with AND. Each clause builder appends its values to one shared parameter list
 * as it goes. The final array therefore lists the values in the order their placeholders appear in
 * the SQL.
 */
package com.solrolin.app.applerae;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.RaeOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RaeOrderDBT extends DatabaseBufferingThread {

    @Override
    @SuppressWarnings("unchecked")
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        // A missing genericMode value in the master context falls back to false, so criteria are
        // joined with AND.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List<Object> parameters = new ArrayList<Object>();
        final String clause0;
        if (applicationHome != null) {
            final List<CriteriaItem> additions = new ArrayList<CriteriaItem>();
            CriteriaItem criteria;
            criteria = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteria.setKeyWord("=");
            criteria.setValue(applicationHome.getOrgId());
            criteria.setIncludingNull(false);
            additions.add(criteria);
            CriteriaItem[] clause0Items = additions.toArray(new CriteriaItem[0]);
            clause0 = SQLUtility.toClauseWithAnds(clause0Items, parameters);
            additions.clear();
            Arrays.fill(clause0Items, null);
        } else {
            // Without a home there is no org to filter on, so an always-false criterion is used;
            // this stops every org's orders from loading.
            clause0 = SQLUtility.toClauseWithAnds(
                    new CriteriaItem[]{CriteriaItem.NEVER_TRUE},
                    parameters
            );
        }
        final String clause1;
        if (genericMode != null && genericMode.booleanValue()) {
            clause1 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause1 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        final String clause;
        clause = SQLUtility.connectClausesWithAnds(new String[]{clause0, clause1});
        super.local = false;
        // When the user has set no ordering, rows are sorted by docId with a flag of true;
        // otherwise the user's order items are used in their own sequence.
        super.preparedStatementSQL = SQLUtility.toSQL(RaeOrder.class, null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // The list is turned into an array only after both clauses are built, so the array holds
        // every value in clause order.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    final private static Log LOG = LogFactory.getLog(RaeOrderDBT.class);
    final private static String PROPERTY_ORG_ID = "orgId";

    public RaeOrderDBT(Block block) {
        super(block);
    }
}
