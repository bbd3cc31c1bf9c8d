// Stand-in for the login engine's command "tup_login_set_proxy" (com.huawei.tup.login.LoginSetProxy): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginSetProxy {
    public final String description = "tup_login_set_proxy";
    public LoginProxyParam param;

    public LoginSetProxy(LoginProxyParam param) {
        this.param = param;
    }
}
