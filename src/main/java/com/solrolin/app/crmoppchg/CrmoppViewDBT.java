/*
 * Builds the prepared SQL and bind values for reading CrmoppView rows. setup joins a mandatory
 * filter from getMandatoryCriteriaItems (the current org and an allowed status) with the block's
 * own criteria. It then adds an ORDER BY and passes the query through the user access control
 * wrapper under app code CRMOPPN before storing it on the superclass fields.
 */
package com.solrolin.app.crmoppchg;

import com.bririren.beans.CrmoppView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class CrmoppViewDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();

        // Without an application home, setup returns early and leaves the statement fields as they
        // were.
        if (applicationHome == null) {
            return;
        }

        String clause = null;
        List<Object> feedBackParameters = new ArrayList<Object>();

        String mandatoryClause = null;
        List<CriteriaItem> mandatoryClauseCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
        if (mandatoryClauseCriteriaItems != null && !mandatoryClauseCriteriaItems.isEmpty()) {
            // Both clause builders are handed the same feedBackParameters list. The mandatory
            // clause is built first and placed first in connectClausesWithAnds, which keeps the
            // bind values in placeholder order.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryClauseCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            mandatoryClauseCriteriaItems.clear();
        }

        String preloadedClause = null;
        // When genericMode is true, the block criteria are joined with OR, so a match on any one
        // field is enough; otherwise they are joined with AND. A missing genericMode counts as
        // false, and the mandatory part stays ANDed either way.
        if (genericMode != null && genericMode.booleanValue()) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("CRMOPPN");

        String sql = SQLUtility.toSQL(CrmoppView.class, null, clause);
        // With no order items, the rows are sorted by docId.
        if (super.getOrderItems().length == 0) {
            sql += SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{});
        } else {
            sql += SQLUtility.toOrderBy(super.getOrderItems());
        }

        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);

        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();

        String orgId = applicationHome.getOrgId();
        CriteriaItem ci = null;

        ci = new CriteriaItem("orgId", String.class);
        ci.setKeyWord("=");
        ci.setValue(orgId);
        mandatoryCriteriaItems.add(ci);

        // When TRNINACTIVDOC is Y, the status filter widens to E or F; any other value, null
        // included, keeps only E.
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        ci = new CriteriaItem("statusFlg", Character.class);
        if ("Y".equals(trninactivdocSetting)) {
            ci.setKeyWord(" IN ");
            ci.addValue(new Character('E'));
            ci.addValue(new Character('F'));
        } else {
            ci.setKeyWord("=");
            ci.setValue(new Character('E'));
        }
        mandatoryCriteriaItems.add(ci);

        return mandatoryCriteriaItems;
    }

    public CrmoppViewDBT(Block block) {
        super(block);
    }

}
