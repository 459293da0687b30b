/*
 * Stand-in for the licence dongle (a USB key read through its driver). No dongle is attached here,
 * so no key is ever read: with KEYCONT=Y the licence check refuses the login.
 */
package com.solrolin.epbusl.utl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DongleManager {

    /**
     * The EPB key held by the dongle: none, as no dongle is attached.
     */
    public String getEpbHwKey() {
        LOG.info("no dongle attached");
        return null;
    }

    private static final Log LOG = LogFactory.getLog(DongleManager.class);
}
