// Stand-in for the login engine's command "tup_login_init" (com.huawei.tup.login.LoginInit): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginInit {
    public final String description = "tup_login_init";
    public Param param;

    public LoginInit(String ca_cert_path, LoginVerifyMode verify_mode) {
        param = new Param();
        param.ca_cert_path = ca_cert_path;
        param.verify_mode = verify_mode;
    }

    public static class Param {
        public String ca_cert_path;
        public LoginVerifyMode verify_mode;
    }
}
