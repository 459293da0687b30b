package com.solrolin.app.posshop;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PosShopMas;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads PosShopMas rows for the master block, always limited to the home organisation.
 */
public class PosShopMasDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<>();
        String applicationHomeClause;
        if (applicationHome != null) {
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            applicationHomeClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {criteriaItem}, parameters);
        } else {
            // Without an application home no rows match, rather than every organisation's shops.
            applicationHomeClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {CriteriaItem.NEVER_TRUE}, parameters);
        }
        // In generic mode the user's criteria are ORed, and still ANDed with the org clause.
        String preloadedClause = genericMode != null && genericMode
                ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        String connectedClause = SQLUtility.connectClausesWithAnds(new String[] {applicationHomeClause, preloadedClause});
        // Orders by shopId when the user gives no order.
        super.preparedStatementSQL = SQLUtility.toSQL(PosShopMas.class, null, connectedClause)
                                     + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {"shopId"}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(PosShopMasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    
    public PosShopMasDBT(Block block) {
        super(block);
    }
}
