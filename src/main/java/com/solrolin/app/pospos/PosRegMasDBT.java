/*
 * Builds the SELECT and bind values the PosRegMas block runs. setup joins a mandatory clause,
 * based on the session org and the DOCORGCONT setting, with a clause built from the block's
 * criteria items. It then appends an ORDER BY and stores the SQL, parameters and local-query flag
 * in inherited fields. One parameters list is filled in the same order the clauses are built, so
 * the bind values line up with the placeholders.
 */
package com.solrolin.app.pospos;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.PosRegMas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PosRegMasDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(PosRegMasDBT.class);
    
    public PosRegMasDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // genericMode defaults to false when no such value is found in the master context.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode",Master.CONTEXT_NAME_MASTER, false);
        String orgId = "";
        List<Object> parameters = new ArrayList<Object>();
        String clauseMandatory;
        // With no ApplicationHome the else branch uses NEVER_TRUE, so the query matches no rows.
        if (applicationHome != null) {
            orgId = applicationHome.getOrgId();
            List<CriteriaItem> items = new ArrayList<CriteriaItem>();
            String docOrgContSetting = BusinessUtility.getSetting("DOCORGCONT");
            // Only for "N": rows are limited to shops of the current org, plus rows whose SHOP_ID
            // is null or empty. Any other setting adds no mandatory item.
            if ("N".equals(docOrgContSetting)) {
                CriteriaItem cShopOrg = new CriteriaItem("SHOP_ID IN (SELECT B.SHOP_ID FROM POS_SHOP_MAS B WHERE B.ORG_ID =?) OR SHOP_ID IS NULL OR SHOP_ID = '' ");
                
                // orgId is bound to the single ? in this criterion.
                cShopOrg.addValue(orgId);

                items.add(cShopOrg);                
            }
            CriteriaItem[] mandatoryCriteriaItems = items.toArray(new CriteriaItem[0]);
            clauseMandatory = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems, parameters);
            items.clear();
            Arrays.fill(mandatoryCriteriaItems, null);
        } else {
            clauseMandatory = SQLUtility.toClauseWithAnds(new CriteriaItem[] {CriteriaItem.NEVER_TRUE}, parameters);
        }
        String clausePreloaded;
        // In generic mode the user's criteria are joined with OR; otherwise, including a null
        // flag, they are joined with AND.
        if (genericMode != null && genericMode.booleanValue()) {
            clausePreloaded = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clausePreloaded = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        // The mandatory clause comes first, matching the order its bind values were added.
        String clauseAssembled = SQLUtility.connectClausesWithAnds(new String[] {clauseMandatory, clausePreloaded});
        // With no user order items the rows are sorted by posNo; the empty boolean array passes no
        // direction flags.
        super.preparedStatementSQL = SQLUtility.toSQL(PosRegMas.class, null, clauseAssembled)
                + (super.getOrderItems().length == 0? SQLUtility.toOrderBy(new String[] {"posNo"}, new boolean[] {}): SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is taken before the list is cleared, so the stored parameters keep the
        // mandatory values first and the criteria values after.
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }    
    
}
