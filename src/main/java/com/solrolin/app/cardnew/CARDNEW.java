package com.solrolin.app.cardnew;

import com.bririren.beans.WfStatus;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The workflow status of a document, found by its recKey.
 */
public class CARDNEW extends RecKeyApplication {

    public CARDNEW() {
        super(WfStatus.class, WfStatusDBT.class);
    }
}
