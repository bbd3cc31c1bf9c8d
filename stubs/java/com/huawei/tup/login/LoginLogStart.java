// Stand-in for the login engine's command "tup_login_log_start" (com.huawei.tup.login.LoginLogStart): sent as JSON through TUPInterfaceService.CallCMD.
package com.huawei.tup.login;

public class LoginLogStart {
    public final String description = "tup_login_log_start";
    public Param param;

    public LoginLogStart(String log_path, int log_file_count, LoginLogLevel log_level, int max_size_kb) {
        param = new Param();
        param.log_path = log_path;
        param.log_file_count = log_file_count;
        param.log_level = log_level;
        param.max_size_kb = max_size_kb;
    }

    public static class Param {
        public String log_path;
        public int log_file_count;
        public LoginLogLevel log_level;
        public int max_size_kb;
    }
}
