// Stand-in for the login engine's API type LoginAuthInfo (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginAuthInfo {
    private String password;
    private String userName;

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
