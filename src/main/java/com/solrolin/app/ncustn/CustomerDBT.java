/*
 * Prepares the Customer query. An organisation filter taken from the application home is ANDed in
 * front of the user's criteria, which are joined with OR in generic mode and with AND otherwise.
 * The default ordering is custId, and local execution follows the Master's setting.
 */
package com.solrolin.app.ncustn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Customer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the customers of the home organisation that match the criteria, ordered by custId.
 */
public class CustomerDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without a home the statement fields stay unset, since the organisation filter cannot be
        // built.
        if (applicationHome == null) {
            return;
        }
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        // The org clause is built first, so its value is the first bound parameter. For example,
        // home org 01 plus a user criterion name = X gives parameters [01, X], matching the
        // placeholders in that order.
        String orgClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {orgIdCriteriaItem}, parameters);
        String preloadedClause = genericMode != null && genericMode
                ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        super.preparedStatementSQL = SQLUtility.toSQL(Customer.class, null, SQLUtility.connectClausesWithAnds(new String[] {orgClause, preloadedClause}))
                + SQLUtility.toOrderBy(super.getOrderItems().length == 0 ? new String[] {"custId"} : super.getOrderItems());
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
    }

    public CustomerDBT(Block block) {
        super(block);
    }
}
