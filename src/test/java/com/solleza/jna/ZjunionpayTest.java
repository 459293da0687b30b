/*
 * Checks Zjunionpay.zjunionpay in two settings. With the terminal library loadable, the reply text
 * comes back as is. In a child JVM whose jna.library.path points at an empty location, the failed
 * load yields an empty string and the process still exits with 0.
 */
package com.solleza.jna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ZjunionpayTest {

    @Test
    public void returnsTheTerminalReplyOrEmptyWithoutTheLibrary() throws Exception {
        assertEquals("00|交易成功|01|01|000000000123", Zjunionpay.zjunionpay("01", "01", "1.23|||||||||54545|||||43333333333"));

        // Another JVM whose library path holds no terminal library: the load fails and the call gives "".
        final Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Djna.library.path=" + new File("target/none"),
                ZjunionpayTest.class.getName()).redirectErrorStream(true).start();
        // All output is read before waitFor, so a child that fills its pipe cannot stall. Stderr
        // is merged in, so any trace shows in the assertion message.
        final String out = new String(java.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(out, 0, java.waitFor());
        assertTrue(out, out.endsWith("reply:[]"));
    }

    /**
     * Entry point for the child JVM. The brackets make an empty reply visible in its output.
     */
    public static void main(String[] args) {
        System.out.println("reply:[" + Zjunionpay.zjunionpay("01", "01", "1.23") + "]");
    }
}
