/*
 * Builds and sends one two-part MIME mail per call: a UTF-8 text part followed by a file
 * attachment. A fresh session is configured each time from the global SMTP host and port settings.
 * The sender is looked up in EP_USER for the home's user id before the message is assembled, so
 * every send is preceded by a database query. No state is kept between calls apart from the shared
 * logger.
 */
package com.bririren.tls.util;

import com.bririren.framework.ApplicationHome;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends mail through the SMTP server of the settings (epb.mail.host, epb.mail.port).
 */
public class MailByLineUtl {

    /**
     * Mails the text and the attached file to the addresses (comma separated; cc may be null), from
     * the home user's email, or the epb.mail.from setting when the user has none.
     */
    public static void emailByLine(ApplicationHome applicationHome, String to, String cc, String subject, String text, File attachment)
            throws MessagingException, IOException {
        // A new Properties and Session are made on each call, so a change to the global mail host
        // or port takes effect on the next send.
        final Properties properties = new Properties();
        properties.put("mail.smtp.host", EpbGlobalSetting.getProperty("epb.mail.host"));
        properties.put("mail.smtp.port", EpbGlobalSetting.getProperty("epb.mail.port"));
        final MimeMessage message = new MimeMessage(Session.getInstance(properties));
        final String from = BusinessUtility.queryString("SELECT EMAIL FROM EP_USER WHERE USER_ID = ?", applicationHome.getUserId());
        message.setFrom(new InternetAddress(from != null ? from : EpbGlobalSetting.getProperty("epb.mail.from")));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        if (cc != null) {
            message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
        }
        // Subject and body text are both encoded as UTF-8 rather than in the platform default, so
        // non-ASCII text survives.
        message.setSubject(subject, "UTF-8");
        final MimeMultipart multipart = new MimeMultipart();
        final MimeBodyPart textPart = new MimeBodyPart();
        textPart.setText(text, "UTF-8");
        // The text part is added before the attachment, so it is the first part of the multipart
        // and mail clients show it as the message body.
        multipart.addBodyPart(textPart);
        final MimeBodyPart filePart = new MimeBodyPart();
        filePart.attachFile(attachment);
        multipart.addBodyPart(filePart);
        message.setContent(multipart);
        // Transport.send connects, sends and closes using the session's properties. A delivery
        // failure surfaces as a MessagingException, and the log line below is then skipped.
        Transport.send(message);
        LOG.info("mailed " + attachment.getName() + " to " + to);
    }

    private static final Log LOG = LogFactory.getLog(MailByLineUtl.class);
}
