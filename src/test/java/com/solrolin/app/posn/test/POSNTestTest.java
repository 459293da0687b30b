package com.solrolin.app.posn.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TimeZone;

import org.junit.Test;

public class POSNTestTest {

    @Test
    public void mainPrintsConvertedDatesAndDocDateStrings() {
        final TimeZone zone = TimeZone.getDefault();
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            System.setOut(new PrintStream(printed, true));
            POSNTest.main(new String[0]);
        } finally {
            System.setOut(out);
            TimeZone.setDefault(zone);
        }
        final String text = printed.toString();
        // Midnight in Brisbane (UTC+10) is 22:00 the day before in Shanghai; Shanghai is unchanged.
        assertTrue(text, text.contains("----toDate:Wed Apr 23 22:00:00 CST 2014,toDate2:Thu Apr 24 00:00:00 CST 2014"));
        assertTrue(text, text.contains("----clinetDocDate:2014-04-24,serverDocDate:2014-04-24,docDate:2014-04-24 00:00:00"));
    }
}
