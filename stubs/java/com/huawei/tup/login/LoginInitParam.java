// Stand-in for the login engine's start-up settings (com.huawei.tup.login.LoginInitParam).
package com.huawei.tup.login;

public class LoginInitParam {
    public int protocol;
    public LoginHttpTimeoutValue http_timeout_value;
    public int retry_times;

    public LoginInitParam(int protocol, LoginHttpTimeoutValue httpTimeoutValue, int retryTimes) {
        this.protocol = protocol;
        this.http_timeout_value = httpTimeoutValue;
        this.retry_times = retryTimes;
    }
}
