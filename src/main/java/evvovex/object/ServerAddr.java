/*
 * Pairs a server address string with a port. Both are stored and returned unchanged, and the port
 * is 0 until set.
 */
package evvovex.object;

public class ServerAddr {
    private String serverAddr;
    private int serverPort;

    public String getServerAddr() {
        return serverAddr;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }
}
