/*
 * Covers CFunction's helpers and CLog's daily log file. The first test pins null becoming an empty
 * string, the three-way max and min, a UTF-8 write read back unchanged, and time formatting. The
 * second finds a unique message in the day's log.
 */
package com.solleza.jna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class CFunctionCLogTest {

    @Test
    public void helpersWorkAsWritten() throws Exception {
        assertEquals("", CFunction.getString(null));
        assertEquals(7, CFunction.fMax(3, 7, 5));
        assertEquals(3, CFunction.fMin(3, 7, 5));
        final File file = new File("target/cfunction.txt");
        assertTrue(CFunction.stringToFile(file.getPath(), "银联 ok"));
        assertEquals("银联 ok", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Compared with the year taken just before, so a run that crosses a year boundary could
        // see two different years.
        assertEquals(new SimpleDateFormat("yyyy").format(new Date()), CFunction.fGet_Time("yyyy"));
    }

    @Test
    public void logAppendsTimestampAndMessageToTheDayFile() throws Exception {
        // nanoTime makes the message unique, so lines left by earlier runs in the same day file
        // cannot satisfy the check.
        final String message = "log line " + System.nanoTime();
        CLog.fLogToFile(message);
        // "D://log" is a relative folder on this system, under the working directory.
        final File log = new File("D://log", "ZjUnionpay" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
        final String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The CRLF on each side shows the message occupies a line of its own. The file text is the
        // failure message.
        assertTrue(text, text.contains("\r\n" + message + "\r\n"));
    }
}
