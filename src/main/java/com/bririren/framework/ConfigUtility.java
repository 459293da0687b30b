package com.bririren.framework;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The applications' saved view settings: config/<app code>.properties under the launch path.
 */
public class ConfigUtility {

    /**
     * The application's settings; empty when there is no file, or when obeyingAllowed and the user
     * may not adjust layouts (setConfigAllowed(false)).
     */
    public static Properties loadAppConfig(AbstractApplication application, boolean obeyingAllowed) {
        final Properties config = new Properties();
        final File file = new File(EpbSharedObjects.getApplicationLaunchPath(), "config" + File.separator + application.getClass().getSimpleName() + ".properties");
        if ((obeyingAllowed && !configAllowed) || !file.isFile()) {
            return config;
        }
        try (InputStream in = new FileInputStream(file)) {
            config.load(in);
        } catch (IOException ex) {
            LOG.error("error loading " + file, ex);
        }
        return config;
    }

    /**
     * Set at login from the user's LAYOUT_ADJUST_FLG.
     */
    public static void setConfigAllowed(boolean allowed) {
        configAllowed = allowed;
    }

    private static final Log LOG = LogFactory.getLog(ConfigUtility.class);
    private static boolean configAllowed = true;
}
