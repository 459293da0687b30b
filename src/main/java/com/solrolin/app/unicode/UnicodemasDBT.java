package com.solrolin.app.unicode;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Unicodemas;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads Unicodemas rows matching the search, always within the mandatory criteria the
 * application supplies (its login organisation).
 */
public class UnicodemasDBT extends DatabaseBufferingThread {

    private static final String MANDATORY_CRITERIA_ITEMS = "mandatoryCriteriaItems";

    public UnicodemasDBT(Block block) {
        super(block);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<CriteriaItem> mandatoryCriteriaItems = (List<CriteriaItem>) super.findValueIn(MANDATORY_CRITERIA_ITEMS, Enquiry.CONTEXT_NAME_ENQUIRY, true);
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Without mandatory criteria the query matches no rows, rather than rows of every
        // organisation. Their values are bound first, as their clause comes first.
        String mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()
                ? new CriteriaItem[]{CriteriaItem.NEVER_TRUE} : mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
        // In generic mode the user's criteria are ORed together, still within the mandatory clause.
        String preloadedClause = genericMode != null && genericMode
                ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters)
                : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        super.local = false;
        // With no order items, rows are sorted by unicodeId.
        super.preparedStatementSQL = SQLUtility.toSQL(Unicodemas.class, null, SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause}))
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"unicodeId"}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
