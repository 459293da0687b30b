package com.solrolin.app.gr;

import com.bririren.beans.WfStatus;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The workflow status of a document, found by its recKey.
 */
public class GR extends RecKeyApplication {

    public GR() {
        super(WfStatus.class, WfStatusDBT.class);
    }
}
