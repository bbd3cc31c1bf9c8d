// Stand-in for the login engine's API type LoginLogLevel (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public enum LoginLogLevel {
    LOGIN_E_LOG_DEBUG;
}
