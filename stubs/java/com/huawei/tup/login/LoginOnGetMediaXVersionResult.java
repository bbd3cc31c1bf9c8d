// Stand-in for the login engine's API type LoginOnGetMediaXVersionResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginOnGetMediaXVersionResult {
    public LoginOnGetMediaXVersionResult.Param param;

    public static class Param {
        public LoginGetMediaXVersionResult get_mediax_version_result;
        public int result;
    }
}
