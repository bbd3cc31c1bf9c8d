// Stand-in for the login engine's API type LoginOnPasswordChangeResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginOnPasswordChangeResult {
    public LoginOnPasswordChangeResult.Param param;

    public static class Param {
        public int result;
    }
}
