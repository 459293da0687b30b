/*
 * Searches a context array by name, tolerating a null array and null slots; the application home
 * is whichever context carries its fixed name, returned only if it is an ApplicationHome.
 */
package com.bririren.framework;

/**
 * Looks up value contexts by name.
 */
public class ValueContextUtility {

    /**
     * The first context of that name, or null.
     */
    public static ValueContext findValueContext(ValueContext[] valueContexts, String contextName) {
        // contextName must not be null, since equals is called on it.
        for (int i = 0; valueContexts != null && i < valueContexts.length; i++) {
            if (valueContexts[i] != null && contextName.equals(valueContexts[i].getConextName())) {
                return valueContexts[i];
            }
        }
        return null;
    }

    public static ApplicationHome findApplicationHome(ValueContext[] valueContexts) {
        final ValueContext valueContext = findValueContext(valueContexts, ApplicationHome.CONTEXT_NAME_APPLICATION_HOME);
        return valueContext instanceof ApplicationHome ? (ApplicationHome) valueContext : null;
    }
}
