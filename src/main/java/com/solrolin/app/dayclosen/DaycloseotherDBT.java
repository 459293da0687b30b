/*
 * Prepares the Daycloseother query from the user's criteria alone, joining them with OR in generic
 * mode and with AND otherwise. No organisation or other mandatory filter is added.
 */
package com.solrolin.app.dayclosen;

import com.bririren.framework.Block;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Daycloseother;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the Daycloseother lines that match the criteria, in recKey order.
 */
public class DaycloseotherDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<>();
        // genericMode falls back to false when the master context holds no value. The parameters
        // list is filled in placeholder order as the clause is built.
        String clause = genericMode != null && genericMode
                ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        super.preparedStatementSQL = SQLUtility.toSQL(Daycloseother.class, null, clause)
                + SQLUtility.toOrderBy(super.getOrderItems().length == 0 ? new String[] {"recKey"} : super.getOrderItems());
        super.preparedStatementParameters = parameters.toArray();
        // Whether the query runs locally follows the Master's setting instead of being fixed.
        super.local = Master.isLocalQuery();
    }

    public DaycloseotherDBT(Block block) {
        super(block);
    }
}
