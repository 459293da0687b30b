package com.solrolin.app.mps;

import com.bririren.beans.WfStatus;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The workflow status of a document, found by its recKey.
 */
public class MPS extends RecKeyApplication {

    public MPS() {
        super(WfStatus.class, WfStatusDBT.class);
    }
}
