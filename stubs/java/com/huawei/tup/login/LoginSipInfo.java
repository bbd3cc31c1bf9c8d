// Stand-in for the login engine's API type LoginSipInfo (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginSipInfo {
    private LoginAuthInfo authInfo;
    private String displayName;
    private String proxyAddress;
    private String sipUrl;

    public LoginAuthInfo getAuthInfo() {
        return authInfo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public String getSipUrl() {
        return sipUrl;
    }

    public void setAuthInfo(LoginAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public void setSipUrl(String sipUrl) {
        this.sipUrl = sipUrl;
    }
}
