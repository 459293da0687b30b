/*
 * Logs each message at info level with its title and shows it in a modal information dialog over
 * the shell frame; the one-argument form uses the title "Message".
 */
package com.solrolin.epbmsg;

import com.solrolin.epbfrw.EpbSharedObjects;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shows a message to the user in a dialog over the shell frame.
 */
public class EpbSimpleMessenger {

    public static void showSimpleMessage(String message) {
        showSimpleMessage(message, "Message");
    }

    public static void showSimpleMessage(String message, String title) {
        LOG.info(title + ": " + message);
        JOptionPane.showMessageDialog(EpbSharedObjects.getShellFrame(), message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    private static final Log LOG = LogFactory.getLog(EpbSimpleMessenger.class);
}
