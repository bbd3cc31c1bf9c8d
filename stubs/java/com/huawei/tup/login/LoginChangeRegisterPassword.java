// Stand-in for the login engine's command "tup_login_change_register_password" (com.huawei.tup.login.LoginChangeRegisterPassword): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginChangeRegisterPassword {
    public final String description = "tup_login_change_register_password";
    public LoginChangePwdParam param;

    public LoginChangeRegisterPassword(LoginChangePwdParam param) {
        this.param = param;
    }
}
