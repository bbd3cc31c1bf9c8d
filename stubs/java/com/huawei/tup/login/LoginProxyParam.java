// Stand-in for the login engine's API type LoginProxyParam (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginProxyParam {
    private String password;
    private int serverPort;
    private String serverUri;
    private String userName;

    public String getServerUri() {
        return serverUri;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
