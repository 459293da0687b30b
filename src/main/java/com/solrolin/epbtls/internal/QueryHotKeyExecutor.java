package com.solrolin.epbtls.internal;

/**
 * What the query hot key of an application runs.
 */
public interface QueryHotKeyExecutor {

    void executeQuery();
}
