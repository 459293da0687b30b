/*
 * Stand-in for the mail server the client sends through (SMTP, MailByLineUtl): starts GreenMail's
 * SMTP server on 127.0.0.1 at the port of the setting epb.mail.port. It keeps every message it
 * receives, and writes each one to the folder of the setting epb.mail.dir as <number>.eml.
 */
package com.solrolin.epbstub;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MailServer {

    public static void main(String[] args) throws Exception {
        final GreenMail greenMail = new GreenMail(new ServerSetup(Integer.parseInt(EpbGlobalSetting.getProperty("epb.mail.port")),
                "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.start();
        final File folder = new File(EpbGlobalSetting.getProperty("epb.mail.dir"));
        folder.mkdirs();
        LOG.info("mail stand-in on 127.0.0.1:" + greenMail.getSmtp().getPort() + ", messages in " + folder.getAbsolutePath());
        for (int count = 1; ; count++) {
            while (!greenMail.waitForIncomingEmail(60000, count)) {
                // Keeps waiting for the next message.
            }
            final MimeMessage message = greenMail.getReceivedMessages()[count - 1];
            try (OutputStream out = new FileOutputStream(new File(folder, count + ".eml"))) {
                message.writeTo(out);
            }
            LOG.info("received message " + count + " to " + Arrays.toString(message.getAllRecipients()));
        }
    }

    private static final Log LOG = LogFactory.getLog(MailServer.class);
}
