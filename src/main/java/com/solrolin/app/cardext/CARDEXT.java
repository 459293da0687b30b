package com.solrolin.app.cardext;

import com.bririren.beans.WfStatus;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The workflow status of a document, found by its recKey.
 */
public class CARDEXT extends RecKeyApplication {

    public CARDEXT() {
        super(WfStatus.class, WfStatusDBT.class);
    }
}
