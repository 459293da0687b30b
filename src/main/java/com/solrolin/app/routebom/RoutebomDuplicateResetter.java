/*
 * When a record is duplicated, the copy's stkId is cleared. The copy then fails ROUTEBOM's
 * not-null stkId check until a new stock id is entered, so it cannot repeat the source's
 * stkId/orgId pair.
 */
package com.solrolin.app.routebom;

import com.bririren.framework.DuplicateResetter;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Bommasorg;

public class RoutebomDuplicateResetter implements DuplicateResetter {

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // NOP
    }

    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        Bommasorg bommasorg = (Bommasorg) applicant;
        bommasorg.setStkId(null);
    }

    @Override
    public void cleanup() {
        // NOP
    }

}
