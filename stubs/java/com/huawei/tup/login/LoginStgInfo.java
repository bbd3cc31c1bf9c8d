// Stand-in for the login engine's API type LoginStgInfo (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginStgInfo {
    private int sbcPort;
    private String sbcUrl;
    private LoginAuthInfo stgAuth;
    private String stgUrl;

    public int getSbcPort() {
        return sbcPort;
    }

    public String getSbcUrl() {
        return sbcUrl;
    }

    public LoginAuthInfo getStgAuth() {
        return stgAuth;
    }

    public String getStgUrl() {
        return stgUrl;
    }
}
