// Stand-in for the login engine's command "tup_login_set_tls_param" (com.huawei.tup.login.LoginSetTlsParam): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginSetTlsParam {
    public final String description = "tup_login_set_tls_param";
    public Param param;

    public LoginSetTlsParam(String ca_cert_path, String client_cert_path, String client_key_path, String client_privkey_pwd, int tls_mode, int verify_mode) {
        param = new Param();
        param.ca_cert_path = ca_cert_path;
        param.client_cert_path = client_cert_path;
        param.client_key_path = client_key_path;
        param.client_privkey_pwd = client_privkey_pwd;
        param.tls_mode = tls_mode;
        param.verify_mode = verify_mode;
    }

    public static class Param {
        public String ca_cert_path;
        public String client_cert_path;
        public String client_key_path;
        public String client_privkey_pwd;
        public int tls_mode;
        public int verify_mode;
    }
}
