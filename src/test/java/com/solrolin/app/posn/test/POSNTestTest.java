/*
 * Runs POSNTest.main under two default time zones and checks the date lines it prints. runMainIn
 * sets the JVM default zone and a capturing System.out, runs main, and restores both in a finally
 * block, so later tests see the original defaults even if main throws. The returned string is
 * everything main printed while the zone was swapped.
 */
package com.solrolin.app.posn.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TimeZone;

import org.junit.Test;

public class POSNTestTest {

    @Test
    public void mainPrintsConvertedDatesAndDocDateStrings() {
        // Midnight in Brisbane (UTC+10) is 22:00 the day before in Shanghai; Shanghai is unchanged.
        String text = runMainIn("Asia/Shanghai");
        // Under Shanghai the converted midnight prints as 22:00 on the 23rd, while the second date
        // stays at midnight on the 24th.
        assertTrue(text, text.contains("----toDate:Wed Apr 23 22:00:00 CST 2014,toDate2:Thu Apr 24 00:00:00 CST 2014"));
        assertTrue(text, text.contains("----clinetDocDate:2014-04-24,serverDocDate:2014-04-24,docDate:2014-04-24 00:00:00"));
        // Midnight in Brisbane is still the 23rd in Shanghai, the server's doc date.
        text = runMainIn("Australia/Brisbane");
        // Only the server doc date differs between the two zones: the 24th under Shanghai, the
        // 23rd under Brisbane.
        assertTrue(text, text.contains("----clinetDocDate:2014-04-24,serverDocDate:2014-04-23,docDate:2014-04-24 00:00:00"));
    }

    private static String runMainIn(String zoneId) {
        final TimeZone zone = TimeZone.getDefault();
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // The default time zone is JVM-wide, so anything running at the same time in this JVM
            // sees this zone too.
            TimeZone.setDefault(TimeZone.getTimeZone(zoneId));
            // Autoflush on println means the captured text is complete as soon as main returns.
            System.setOut(new PrintStream(printed, true));
            POSNTest.main(new String[0]);
        } finally {
            System.setOut(out);
            TimeZone.setDefault(zone);
        }
        return printed.toString();
    }
}
