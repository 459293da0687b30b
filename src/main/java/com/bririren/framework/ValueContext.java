package com.bririren.framework;

/**
 * A named source of values (the application home, the master or enquiry, a selected parent row)
 * that blocks, DBTs, appliers and validators look values up in.
 */
public interface ValueContext {

    String getConextName();

    Object getContextValue(String valueId);
}
