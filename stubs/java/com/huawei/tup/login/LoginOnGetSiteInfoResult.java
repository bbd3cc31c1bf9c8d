// Stand-in for the login engine's API type LoginOnGetSiteInfoResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginOnGetSiteInfoResult {
    public LoginOnGetSiteInfoResult.Param param;

    public static class Param {
        public LoginGetSiteInfoResult get_site_info_result;
        public int result;
    }
}
