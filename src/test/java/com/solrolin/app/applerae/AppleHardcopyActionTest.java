/*
 * Opens APPLERAE through the test driver, runs Find and selects the first order before each test.
 * The Email test points the app at a GreenMail SMTP server on a free local port. It checks the
 * written PDF, the single message's recipient and its attachment name. The Print test sends output
 * to a temporary folder and reads the one page file produced. Both hand the port or folder over in
 * system properties and clear them afterwards.
 */
package com.solrolin.app.applerae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririren.framework.Block;
import com.bririren.pst.entity.RaeOrder;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.DialogWatcher;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import java.io.File;
import java.nio.file.Files;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;

/**
 * APPLERAE's certificate actions on the selected RaeOrder, opened as the shell does: Email mails
 * report/preview.pdf to the row's address through the mail stand-in; Print sends the pages to the
 * print stand-in.
 */
public class AppleHardcopyActionTest {

    private MasterViewDriver driver;
    private Block orders;
    /**
     * The first found order. Its agreement number, serial number and email address are what the
     * outputs are matched against.
     */
    private RaeOrder order;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        EpbSharedObjects.setUserId("Admin");
        driver = MasterViewDriver.open("APPLERAE");
        orders = driver.blocks()[0];
        driver.click(orders, "Find");
        driver.select(orders, 0);
        order = (RaeOrder) orders.getSelectedBean();
    }

    @Test
    public void emailMailsTheCertificateToTheRowsAddress() throws Exception {
        final File preview = new File(EpbSharedObjects.getApplicationLaunchPath(), "report/preview.pdf");
        // Deleted first, so the text checked later must come from this click and not from an
        // earlier run.
        preview.delete();
        // Port 0 with dynamicPort lets the server choose a free port, which is read back below.
        final GreenMail mailServer = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        mailServer.start();
        try {
            // Set before the click so the action's mail connects to this server.
            System.setProperty("epb.mail.port", String.valueOf(mailServer.getSmtp().getPort()));
            clickWatched("Email Certificate");
            assertTrue(textOf(preview).contains(order.getReAgreementNumber()));
            final MimeMessage[] messages = mailServer.getReceivedMessages();
            assertEquals(1, messages.length);
            assertEquals(order.getEmailAddress(), messages[0].getAllRecipients()[0].toString());
            // Index 1 is the second body part, the one carrying the file.
            assertEquals("preview.pdf", ((Multipart) messages[0].getContent()).getBodyPart(1).getFileName());
        } finally {
            // Cleared in finally, so a failed assertion does not leave later tests aimed at a
            // stopped server.
            System.clearProperty("epb.mail.port");
            mailServer.stop();
        }
    }

    @Test
    public void hardCopyPrintsTheCertificatePages() throws Exception {
        // A fresh empty folder, so the file count after the click counts only this print.
        final File printer = Files.createTempDirectory("printer").toFile();
        System.setProperty("epb.print.dir", printer.getPath());
        try {
            clickWatched("Print Certificate");
            final File[] pages = printer.listFiles();
            assertEquals(1, pages.length);
            final String text = textOf(pages[0]);
            assertTrue(text, text.contains(order.getReAgreementNumber()) && text.contains(order.getSerialNumber()));
        } finally {
            System.clearProperty("epb.print.dir");
        }
    }

    /**
     * Clicks the action, failing on any message it shows.
     */
    private void clickWatched(String name) throws Exception {
        // Declared outside the try so its messages can still be read after it closes.
        final DialogWatcher watcher = new DialogWatcher();
        try (watcher) {
            driver.click(orders, name);
        }
        // An empty list prints as [], so any message shown fails the test with that message in the
        // output.
        assertEquals("[]", watcher.messages.toString());
    }

    private static String textOf(File pdf) throws Exception {
        // Only page 1 is read, and the reader is closed even when extraction throws.
        final PdfReader reader = new PdfReader(pdf.getPath());
        try {
            return new PdfTextExtractor(reader).getTextFromPage(1);
        } finally {
            reader.close();
        }
    }
}
