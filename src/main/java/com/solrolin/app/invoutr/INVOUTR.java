package com.solrolin.app.invoutr;

import com.bririren.beans.DocumentTrace;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The document trace of a document, found by its recKey.
 */
public class INVOUTR extends RecKeyApplication {

    public INVOUTR() {
        super(DocumentTrace.class, DocumentTraceDBT.class);
    }
}
