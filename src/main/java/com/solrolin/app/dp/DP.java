package com.solrolin.app.dp;

import com.bririren.beans.WfStatus;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The workflow status of a document, found by its recKey.
 */
public class DP extends RecKeyApplication {

    public DP() {
        super(WfStatus.class, WfStatusDBT.class);
    }
}
