// Stand-in for the login engine's API type LoginEuaInfo (data passed to and from the stand-in engine).
package com.huawei.tup.login;

import java.util.List;

public class LoginEuaInfo {
    private List<String> euaAddrArray;
    private LoginAuthInfo euaAuth;
    private String euaDn;

    public List<String> getEuaAddrArray() {
        return euaAddrArray;
    }

    public LoginAuthInfo getEuaAuth() {
        return euaAuth;
    }

    public String getEuaDn() {
        return euaDn;
    }
}
