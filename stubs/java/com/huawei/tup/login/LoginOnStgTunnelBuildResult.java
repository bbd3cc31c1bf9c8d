// Stand-in for the login engine's API type LoginOnStgTunnelBuildResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginOnStgTunnelBuildResult {
    public LoginOnStgTunnelBuildResult.Param param;

    public static class Param {
        public int result;
    }
}
