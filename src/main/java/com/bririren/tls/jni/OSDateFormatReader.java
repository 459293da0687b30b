package com.bririren.tls.jni;

import java.text.DateFormat;

/**
 * Reads the operating system's short date format (the one its date command takes), as the JVM
 * sees it in the default locale.
 */
public class OSDateFormatReader {

    public DateFormat readOSDateFormat() {
        return DateFormat.getDateInstance(DateFormat.SHORT);
    }
}
