package com.solrolin.app.byprodbom;

import com.bririren.framework.DuplicateResetter;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.BommasByprod;

/**
 * Duplicate Resetter for BommasByprod
 *
 */
public class BommasByprodDuplicateResetter implements DuplicateResetter{

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Clearing stkId keeps a copied row from repeating the source's bomStkId and stkId pair. The
     * not-null validator then requires a new item.
     */
    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        //Down cast object applicant to BommasByprod
        BommasByprod bommasByprod = (BommasByprod)applicant;

        //Set null to STK_ID
        bommasByprod.setStkId(null);
    }

    @Override
    public void cleanup() {
        //Clean Up
    }

}
