// Stand-in for the login engine's API type LoginAuthServerInfo (data passed to and from the stand-in engine).
package com.huawei.tup.login;

/**
 * Login server address and proxy settings: proxyPort, proxyUrl and serverVersion can only be set
 * here, and only the server port, type and URL can be read back.
 */
public class LoginAuthServerInfo {
    private int proxyPort;
    private String proxyUrl;
    private int serverPort;
    private LoginServerType serverType;
    private String serverUrl;
    private String serverVersion;

    public int getServerPort() {
        return serverPort;
    }

    public LoginServerType getServerType() {
        return serverType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setServerType(LoginServerType serverType) {
        this.serverType = serverType;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }
}
