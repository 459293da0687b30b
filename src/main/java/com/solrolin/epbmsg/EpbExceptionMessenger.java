/*
 * Logs a throwable and shows its String.valueOf form, its class name plus message, in a modal
 * error dialog over the shell frame.
 */
package com.solrolin.epbmsg;

import com.solrolin.epbfrw.EpbSharedObjects;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shows an unexpected error to the user.
 */
public class EpbExceptionMessenger {

    public static void showExceptionMessage(Throwable throwable) {
        LOG.error("exception shown to the user", throwable);
        // A null throwable shows as "null".
        JOptionPane.showMessageDialog(EpbSharedObjects.getShellFrame(), String.valueOf(throwable), "Exception", JOptionPane.ERROR_MESSAGE);
    }

    private static final Log LOG = LogFactory.getLog(EpbExceptionMessenger.class);
}
