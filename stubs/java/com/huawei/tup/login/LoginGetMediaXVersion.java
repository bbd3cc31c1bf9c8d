// Stand-in for the login engine's command "tup_login_get_mediax_version" (com.huawei.tup.login.LoginGetMediaXVersion): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginGetMediaXVersion {
    public final String description = "tup_login_get_mediax_version";
    public LoginGetMediaXVersionParam param;

    public LoginGetMediaXVersion(LoginGetMediaXVersionParam param) {
        this.param = param;
    }
}
