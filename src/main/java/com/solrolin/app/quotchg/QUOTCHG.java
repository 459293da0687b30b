package com.solrolin.app.quotchg;

import com.bririren.beans.WfStatus;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The workflow status of a document, found by its recKey.
 */
public class QUOTCHG extends RecKeyApplication {

    public QUOTCHG() {
        super(WfStatus.class, WfStatusDBT.class);
    }
}
