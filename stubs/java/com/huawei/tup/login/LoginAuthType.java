// Stand-in for the login engine's API type LoginAuthType (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public enum LoginAuthType {
    LOGIN_E_AUTH_NORMAL;
}
