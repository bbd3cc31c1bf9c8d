// Stand-in for the login engine's command "tup_login_firewall_detect" (com.huawei.tup.login.LoginFirewallDetect): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginFirewallDetect {
    public final String description = "tup_login_firewall_detect";
    public LoginDetectServer param;

    public LoginFirewallDetect(LoginDetectServer param) {
        this.param = param;
    }
}
