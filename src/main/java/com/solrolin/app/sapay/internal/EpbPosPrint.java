package com.solrolin.app.sapay.internal;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends commands to a POS device port (cash drawer, printer) by its name, e.g. COM1.
 */
public class EpbPosPrint {

    private static final Log LOG = LogFactory.getLog(EpbPosPrint.class);
    private final String port;

    public EpbPosPrint(String port) {
        this.port = port;
    }

    /**
     * Writes the command's characters, one byte each, to the port.
     */
    public void sendCommand(String command) throws Exception {
        final SerialPort serialPort = (SerialPort) CommPortIdentifier.getPortIdentifier(port).open("EPBrowser POS client", 2000);
        try (OutputStream out = serialPort.getOutputStream()) {
            out.write(command.getBytes(StandardCharsets.ISO_8859_1));
        } finally {
            serialPort.close();
        }
        LOG.info("sent " + command.length() + " characters to " + port);
    }
}
