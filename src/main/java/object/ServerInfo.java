/*
 * A read-only server endpoint: the IP as a String and an int port.
 */
package object;

public class ServerInfo {
    private String serverIp;
    private int serverPort;

    public String getServerIp() {
        return serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }
}
