package com.solrolin.epbbns.util;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Bean helpers.
 */
public class EpbBeansUtility {

    /**
     * Copies every readable property of the source onto the same writable property of the target.
     */
    public static void copyContent(Object source, Object target) throws Exception {
        PropertyUtils.copyProperties(target, source);
    }
}
