// Stand-in for the login engine's command "tup_login_destory_stg_tunnel" (com.huawei.tup.login.LoginDestoryStgTunnel): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginDestoryStgTunnel {
    public final String description = "tup_login_destory_stg_tunnel";
}
