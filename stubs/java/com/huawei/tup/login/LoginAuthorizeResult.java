// Stand-in for the login engine's API type LoginAuthorizeResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

/**
 * Authorize result holder: euaInfo and stgInfo have no setter, so here they stay null unless
 * filled some other way, while the other four fields can be set and read.
 */
public class LoginAuthorizeResult {
    private LoginSingleServerInfo authSerinfo;
    private String authToken;
    private LoginSipInfo sipInfo;
    private LoginMultiServerInfo uportalInfo;
    private LoginEuaInfo euaInfo;
    private LoginStgInfo stgInfo;

    public LoginSingleServerInfo getAuthSerinfo() {
        return authSerinfo;
    }

    public String getAuthToken() {
        return authToken;
    }

    public LoginEuaInfo getEuaInfo() {
        return euaInfo;
    }

    public LoginSipInfo getSipInfo() {
        return sipInfo;
    }

    public LoginStgInfo getStgInfo() {
        return stgInfo;
    }

    public LoginMultiServerInfo getUportalInfo() {
        return uportalInfo;
    }

    public void setAuthSerinfo(LoginSingleServerInfo authSerinfo) {
        this.authSerinfo = authSerinfo;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setSipInfo(LoginSipInfo sipInfo) {
        this.sipInfo = sipInfo;
    }

    public void setUportalInfo(LoginMultiServerInfo uportalInfo) {
        this.uportalInfo = uportalInfo;
    }
}
