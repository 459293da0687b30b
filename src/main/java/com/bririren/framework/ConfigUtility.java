package com.bririren.framework;

/**
 * The user's layout configuration: whether the user may adjust and keep application layouts.
 */
public class ConfigUtility {

    private static boolean configAllowed = true;

    public static void setConfigAllowed(boolean configAllowed) {
        ConfigUtility.configAllowed = configAllowed;
    }
}
