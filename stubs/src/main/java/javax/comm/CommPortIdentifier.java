/*
 * Stand-in for the javax.comm serial port API (Java Communications API, not served by Maven
 * Central): every port name is a port whose output goes to a file named after it in the folder of
 * the setting epb.comm.dir.
 */
package javax.comm;

public class CommPortIdentifier {

    private final String name;

    private CommPortIdentifier(String name) {
        this.name = name;
    }

    public static CommPortIdentifier getPortIdentifier(String portName) {
        return new CommPortIdentifier(portName);
    }

    public String getName() {
        return name;
    }

    /**
     * Opens the port for the application; the timeout (ms) is how long another owner may hold it.
     */
    public SerialPort open(String appName, int timeout) {
        return new SerialPort(name);
    }
}
