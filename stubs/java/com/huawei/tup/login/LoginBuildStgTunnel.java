// Stand-in for the login engine's command "tup_login_build_stg_tunnel" (com.huawei.tup.login.LoginBuildStgTunnel): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginBuildStgTunnel {
    public final String description = "tup_login_build_stg_tunnel";
    public LoginStgParam param;

    public LoginBuildStgTunnel(LoginStgParam param) {
        this.param = param;
    }
}
