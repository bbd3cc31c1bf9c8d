/*
 * Proxy details: URI, port, user name and password, stored as given. The port has no range check,
 * so 70000 is kept as is.
 */
package evvovex.object;

public class ProxyParam {
    private String password;
    private int port;
    private String uri;
    private String userName;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
