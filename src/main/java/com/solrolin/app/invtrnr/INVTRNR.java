package com.solrolin.app.invtrnr;

import com.bririren.beans.DocumentTrace;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The document trace of a document, found by its recKey.
 */
public class INVTRNR extends RecKeyApplication {

    public INVTRNR() {
        super(DocumentTrace.class, DocumentTraceDBT.class);
    }
}
