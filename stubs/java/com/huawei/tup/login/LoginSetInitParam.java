// Stand-in for the login engine's command "tup_login_set_init_param" (com.huawei.tup.login.LoginSetInitParam): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginSetInitParam {
    public final String description = "tup_login_set_init_param";
    public LoginInitParam param;

    public LoginSetInitParam(LoginInitParam param) {
        this.param = param;
    }
}
