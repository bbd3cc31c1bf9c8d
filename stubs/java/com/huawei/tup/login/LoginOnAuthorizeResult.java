// Stand-in for the login engine's API type LoginOnAuthorizeResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginOnAuthorizeResult {
    public LoginOnAuthorizeResult.Param param;

    public static class Param {
        public LoginAuthorizeResult authorize_result;
        public int result;
        public int user_id;
    }
}
