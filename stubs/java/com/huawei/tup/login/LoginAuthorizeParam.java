// Stand-in for the login engine's API type LoginAuthorizeParam (data passed to and from the stand-in engine).
package com.huawei.tup.login;

/**
 * Parameters for the authorize command: authType, domain, userAgent and userTiket can only be set
 * here, and only the auth info, auth server and user ID can be read back.
 */
public class LoginAuthorizeParam {
    private LoginAuthInfo authInfo;
    private LoginAuthServerInfo authServer;
    private LoginAuthType authType;
    private String domain;
    private String userAgent;
    private int userId;
    private String userTiket;

    public LoginAuthInfo getAuthInfo() {
        return authInfo;
    }

    public LoginAuthServerInfo getAuthServer() {
        return authServer;
    }

    public int getUserId() {
        return userId;
    }

    public void setAuthInfo(LoginAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthServer(LoginAuthServerInfo authServer) {
        this.authServer = authServer;
    }

    public void setAuthType(LoginAuthType authType) {
        this.authType = authType;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserTiket(String userTiket) {
        this.userTiket = userTiket;
    }
}
