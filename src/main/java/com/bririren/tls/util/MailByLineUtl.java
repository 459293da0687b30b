package com.bririren.tls.util;

import com.bririren.framework.ApplicationHome;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mails a file to an address. Only its signature is here so far; sending belongs to the mail part
 * of the work (issue 5), which replaces this class.
 */
public class MailByLineUtl {

    /**
     * False: nothing is sent yet.
     */
    public static boolean emailByLine(ApplicationHome applicationHome, String toAddress, String ccAddress, String subject, String content, File attachment) {
        LOG.error("mail is not available: " + subject + " to " + toAddress);
        return false;
    }

    private static final Log LOG = LogFactory.getLog(MailByLineUtl.class);
}
