package com.solrolin.app.posshop;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves a tab of the shop (employees, pay methods, ...) in two cases: when the tab is searched on
 * its own it lists the rows of every shop of the home organisation; when it loads as the detail of
 * a shop only that shop's rows. Rows are ordered by shopId, then the tab's own key.
 */
public abstract class PosShopDetailDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<>();
        String clause;
        if (searchingBlock != null && searchingBlock.getTemplateClass() == super.getEffectiveTemplateClass()) {
            ApplicationHome applicationHome = super.findApplicationHome();
            CriteriaItem homeCriteriaItem = CriteriaItem.NEVER_TRUE;
            if (applicationHome != null) {
                homeCriteriaItem = new CriteriaItem("SHOP_ID IN (SELECT SHOP_ID FROM POS_SHOP_MAS WHERE ORG_ID = ?)");
                homeCriteriaItem.addValue(applicationHome.getOrgId());
            }
            String homeClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {homeCriteriaItem}, parameters);
            Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
            String preloadedClause = genericMode != null && genericMode
                    ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                    : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
            clause = SQLUtility.connectClausesWithAnds(new String[] {homeClause, preloadedClause});
        } else {
            // Only the parent's shopId is used; without one the detail query returns nothing.
            CriteriaItem shopIdCriteriaItem = CriteriaItem.NEVER_TRUE;
            for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
                if (PROPERTY_SHOP_ID.equals(criteriaItem.getFieldName())) {
                    shopIdCriteriaItem = criteriaItem;
                }
            }
            clause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {shopIdCriteriaItem}, parameters);
        }
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clause)
                                     + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {PROPERTY_SHOP_ID, keyFieldName}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(PosShopDetailDBT.class);
    private static final String PROPERTY_SHOP_ID = "shopId";
    
    private final String keyFieldName;
    
    /**
     * keyFieldName: the tab's own key (empId, pmId, ...), the second order field.
     */
    protected PosShopDetailDBT(Block block, String keyFieldName) {
        super(block);
        this.keyFieldName = keyFieldName;
    }
}
