/*
 * Builds the query for the category-user block in one of two modes. When the user block itself is
 * searched, it filters by home organisation plus the block's criteria, like the category query.
 * Otherwise it loads the users of one parent category, matched by catId and orgId. Each mode
 * writes the SQL, its parameters and the local flag into the inherited fields.
 */
package com.solrolin.app.assetcat;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.AssetCatUser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AssetCatUserDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        // Requires searchingBlock in the Master context; the mode is chosen by whether that
        // block's template class is AssetCatUser.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == AssetCatUser.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }
    
    /**
     * Without an application home, NEVER_TRUE replaces the organisation filter. The organisation
     * parameter comes before the criteria parameters, and a missing genericMode counts as false,
     * so criteria are joined with AND.
     */
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<>();
        String applicationHomeClause;
        if (applicationHome != null) {
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            applicationHomeClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {criteriaItem}, parameters);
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
        // With no order items, rows are sorted by catId and then userId.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, connectedClause)
                                     + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {PROPERTY_CAT_ID, PROPERTY_USER_ID}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        super.local = Master.isLocalQuery();
        parameters.clear();
    }
    
    /**
     * Each key starts as NEVER_TRUE, so when the criteria lack catId or orgId the query uses
     * NEVER_TRUE instead of a parent key.
     */
    private void setupForDetail() {
        CriteriaItem catIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        // If a field name appears more than once, the last matching item wins.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_CAT_ID.equals(criteriaItem.getFieldName())) {
                catIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_ORG_ID.equals(criteriaItem.getFieldName())) {
                orgIdCriteriaItem = criteriaItem;
            }
        }
        List<Object> feedBackParameters = new ArrayList<>();
        // Parameters follow the order catId then orgId, and rows sort by userId by default, since
        // all rows share one category.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[] {catIdCriteriaItem, orgIdCriteriaItem}, feedBackParameters)
                                     + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {PROPERTY_USER_ID}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        super.local = Master.isLocalQuery();
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(AssetCatUserDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_CAT_ID = "catId";
    private static final String PROPERTY_USER_ID = "userId";
    
    public AssetCatUserDBT(Block block) {
        super(block);
    }
}
