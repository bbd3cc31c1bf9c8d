// Stand-in for the login engine's HTTP time-outs (com.huawei.tup.login.LoginHttpTimeoutValue), in seconds.
package com.huawei.tup.login;

public class LoginHttpTimeoutValue {
    public int connect_timeout;
    public int request_timeout;
    public int response_timeout;

    public LoginHttpTimeoutValue(int connectTimeout, int requestTimeout, int responseTimeout) {
        this.connect_timeout = connectTimeout;
        this.request_timeout = requestTimeout;
        this.response_timeout = responseTimeout;
    }
}
