/*
 * Answers setting lookups: getProperty checks the JVM system properties first and falls back to
 * epb.properties, which is loaded once into PROPERTIES when the class initializes. getLoggingLevel
 * builds on getProperty.
 */
package com.solrolin.epbglb;

import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Client-wide settings: epb.properties on the class path, each key overridden by a system property
 * of the same name.
 */
public class EpbGlobalSetting {

    public static Level getLoggingLevel() {
        final String level = getProperty("epb.logging.level");
        try {
            // Level.parse accepts a name or a number, e.g. "FINE" or "500"; a missing or
            // unparsable value gives SEVERE.
            return level == null ? Level.SEVERE : Level.parse(level);
        } catch (IllegalArgumentException ex) {
            return Level.SEVERE;
        }
    }

    public static String getProperty(String key) {
        final String value = System.getProperty(key);
        return value != null ? value : PROPERTIES.getProperty(key);
    }

    private static Properties loadProperties() {
        final Properties properties = new Properties();
        try (InputStream in = EpbGlobalSetting.class.getResourceAsStream("/epb.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Throwable th) {
            LOG.error("error loading epb.properties", th);
        }
        return properties;
    }

    /**
     * LOG is declared before PROPERTIES so that it is already set when loadProperties runs and may
     * log.
     */
    private static final Log LOG = LogFactory.getLog(EpbGlobalSetting.class);
    private static final Properties PROPERTIES = loadProperties();
}
