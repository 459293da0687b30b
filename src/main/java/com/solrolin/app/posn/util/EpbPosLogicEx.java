package com.solrolin.app.posn.util;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;

/**
 * POS numbering beyond EpbPosLogic.
 */
public class EpbPosLogicEx {

    /**
     * The next care-order (RAE) purchase order number: "RAE", the location and the next RAEPO_SEQ
     * value in 8 digits; null when the sequence cannot be read.
     */
    public static String getRaepoId() {
        final String next = BusinessUtility.queryString("SELECT RAEPO_SEQ.NEXTVAL FROM DUAL");
        return next == null ? null : "RAE" + EpbSharedObjects.getLocId() + String.format("%08d", Long.parseLong(next));
    }
}
