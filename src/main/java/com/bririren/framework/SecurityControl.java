package com.bririren.framework;

/**
 * Decides whether the user of an application may run one of the view's functions (Find, New, ...).
 */
public interface SecurityControl {

    boolean isPermitted(ApplicationHome applicationHome, String functionName);
}
