// Stand-in for the login engine's command "tup_login_authorize" (com.huawei.tup.login.LoginAuthorize): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginAuthorize {
    public final String description = "tup_login_authorize";
    public LoginAuthorizeParam param;

    public LoginAuthorize(LoginAuthorizeParam param) {
        this.param = param;
    }
}
