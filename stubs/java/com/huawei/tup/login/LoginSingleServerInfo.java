// Stand-in for the login engine's API type LoginSingleServerInfo (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginSingleServerInfo {
    private int serverPort;
    private String serverUri;

    public int getServerPort() {
        return serverPort;
    }

    public String getServerUri() {
        return serverUri;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }
}
