package com.solrolin.app.job;

import com.bririren.beans.DocumentTrace;
import com.solrolin.epbtls.framework.RecKeyApplication;

/**
 * The document trace of a document, found by its recKey.
 */
public class JOB extends RecKeyApplication {

    public JOB() {
        super(DocumentTrace.class, DocumentTraceDBT.class);
    }
}
