// Stand-in for the login engine's API type LoginOnFirewallDetectResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginOnFirewallDetectResult {
    public LoginOnFirewallDetectResult.Param param;

    public static class Param {
        public int fire_wall_mode;
    }
}
