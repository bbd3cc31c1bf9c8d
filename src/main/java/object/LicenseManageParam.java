/*
 * License server login details. Server, username and password are written through setters, but
 * only the server can be read back through a getter.
 */
package object;

public class LicenseManageParam {
    private String password;
    private String server;
    private String username;

    public String getServer() {
        return server;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
