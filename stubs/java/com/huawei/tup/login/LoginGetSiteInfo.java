// Stand-in for the login engine's command "tup_login_get_site_info" (com.huawei.tup.login.LoginGetSiteInfo): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginGetSiteInfo {
    public final String description = "tup_login_get_site_info";
    public LoginGetSiteInfoParam param;

    public LoginGetSiteInfo(LoginGetSiteInfoParam param) {
        this.param = param;
    }
}
