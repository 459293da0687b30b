/*
 * Stand-in for a javax.comm serial port (device): what is written to it is appended to the file
 * <epb.comm.dir>/<port name>, so a test or a user can see what the device was sent.
 */
package javax.comm;

import com.solrolin.epbglb.EpbGlobalSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SerialPort {

    public static final int DATABITS_8 = 8;
    public static final int STOPBITS_1 = 1;
    public static final int PARITY_NONE = 0;
    public static final int FLOWCONTROL_NONE = 0;

    private final String name;
    private OutputStream outputStream;

    SerialPort(String name) {
        this.name = name;
    }

    public void notifyOnOutputEmpty(boolean enable) {
    }

    public void setFlowControlMode(int flowcontrol) {
    }

    public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity) {
    }

    public synchronized OutputStream getOutputStream() throws IOException {
        if (outputStream == null) {
            final File folder = new File(EpbGlobalSetting.getProperty("epb.comm.dir"));
            folder.mkdirs();
            outputStream = new FileOutputStream(new File(folder, name), true);
        }
        return outputStream;
    }

    public synchronized void close() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException ex) {
            // already closed
        }
        outputStream = null;
    }
}
