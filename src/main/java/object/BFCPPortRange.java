/*
 * Holds a BFCP port range as a minimum and a maximum, plus a separate TLS port. The setters do not
 * check that the minimum stays at or below the maximum.
 */
package object;

public class BFCPPortRange {
    private int maxPort;
    private int minPort;
    private int tlsPort;

    public void setMaxPort(int maxPort) {
        this.maxPort = maxPort;
    }

    public void setMinPort(int minPort) {
        this.minPort = minPort;
    }

    public void setTlsPort(int tlsPort) {
        this.tlsPort = tlsPort;
    }
}
