/*
 * Parses a comma-separated setting into five fixed positions; a blank or absent position keeps its
 * default and parts past the fifth are ignored. For "19200,,2" the result is 19200 baud, 8 data
 * bits, stop bits value 2, no parity, no flow control.
 */
package com.solrolin.app.sapay.internal;

import javax.comm.SerialPort;

/**
 * Serial port parameters from a setting "baud,data bits,stop bits,parity,flow control" (the
 * javax.comm values, e.g. "9600,8,1,0,0"); a missing value takes 9600, 8, 1, none, none.
 */
public class COMPortParameters {

    private final int[] values = {9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE, SerialPort.FLOWCONTROL_NONE};

    public COMPortParameters(String setting) {
        final String[] parts = setting == null ? new String[0] : setting.split(",");
        // Stops at whichever ends first, the parts or the five values.
        for (int i = 0; i < parts.length && i < values.length; i++) {
            if (parts[i].trim().length() != 0) {
                // Text that is not an integer throws NumberFormatException out of the constructor.
                values[i] = Integer.parseInt(parts[i].trim());
            }
        }
    }

    public int getBaudRates() {
        return values[0];
    }

    public int getDataBits() {
        return values[1];
    }

    public int getStopBits() {
        return values[2];
    }

    public int getParitySchema() {
        return values[3];
    }

    public int getFlowControl() {
        return values[4];
    }
}
