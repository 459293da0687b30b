/*
 * Builds the query for a sub-block. It takes the recKey criterion passed down from the parent and
 * turns it into a masRecKey filter on CrmoppContact, binding the parent's value as the only
 * parameter. The statement is not run locally.
 */
package com.solrolin.app.crmoppchg;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.CrmoppContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the contacts of the CRMOPP document selected in the head block (its recKey), in recKey
 * order.
 */
public class CrmoppContactDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        List<Object> parameters = new ArrayList<Object>();
        // This default stays in place when no recKey criterion arrives, so the query is then built
        // from NEVER_TRUE alone.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if ("recKey".equals(criteriaItem.getFieldName())) {
                // Only the first recKey item is used, and its field type is kept. For example,
                // recKey = 1001 from the head becomes masRecKey = 1001 here.
                masRecKeyCriteriaItem = new CriteriaItem("masRecKey", criteriaItem.getFieldType());
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(CrmoppContact.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, parameters)
                + SQLUtility.toOrderBy(new String[]{"recKey"});
        super.preparedStatementParameters = parameters.toArray();
    }

    public CrmoppContactDBT(Block block) {
        super(block);
    }
}
