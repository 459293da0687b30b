/*
 * BundleControl loads each bundle from exactly one UTF-8 .properties file at the class path root,
 * named by the base name, with no locale variants and no fallback. The app and lib controls are
 * two instances with the same behaviour.
 */
package com.bririren.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Loads the UTF-8 .properties bundles: an application's bundle (named by its app code in lower case)
 * or a library's (epbusl, ...), both from the class path root.
 */
public class BundleControl extends ResourceBundle.Control {

    public static ResourceBundle.Control getAppBundleControl() {
        return APP_BUNDLE_CONTROL;
    }

    public static ResourceBundle.Control getLibBundleControl() {
        return LIB_BUNDLE_CONTROL;
    }

    @Override
    public List<String> getFormats(String baseName) {
        // Only the properties format is tried, so class-based bundles are never looked up.
        return ResourceBundle.Control.FORMAT_PROPERTIES;
    }

    @Override
    public List<Locale> getCandidateLocales(String baseName, Locale locale) {
        // Only the root locale is a candidate, so the same file serves every locale.
        return Collections.singletonList(Locale.ROOT);
    }

    @Override
    public Locale getFallbackLocale(String baseName, Locale locale) {
        // Null stops ResourceBundle from retrying with the default locale.
        return null;
    }

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload) throws IOException {
        // toResourceName turns the dots of the base name into slashes and appends ".properties". A
        // missing file returns null, and getBundle then throws MissingResourceException.
        final InputStream in = loader.getResourceAsStream(toResourceName(baseName, "properties"));
        if (in == null) {
            return null;
        }
        // The reader decodes the file as UTF-8 whatever the platform default is.
        // Try-with-resources closes the reader and the stream.
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new PropertyResourceBundle(reader);
        }
    }

    private static final BundleControl APP_BUNDLE_CONTROL = new BundleControl();
    private static final BundleControl LIB_BUNDLE_CONTROL = new BundleControl();
}
