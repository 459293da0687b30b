package com.solrolin.app.rnsr;

import com.bririren.beans.WfStatus;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The workflow status of a document, found by its recKey.
 */
public class RNSR extends RecKeyApplication {

    public RNSR() {
        super(WfStatus.class, WfStatusDBT.class);
    }
}
