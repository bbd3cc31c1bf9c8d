// Stand-in for the login engine's API type LoginOnSmcAuthorizeResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginOnSmcAuthorizeResult {
    public LoginOnSmcAuthorizeResult.Param param;

    public static class Param {
        public int result;
        public LoginSmcAuthorizeResult smc_authorize_result;
        public int user_id;
    }
}
