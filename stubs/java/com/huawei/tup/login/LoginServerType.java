// Stand-in for the login engine's API type LoginServerType (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public enum LoginServerType {
    LOGIN_E_SERVER_TYPE_SMC, LOGIN_E_SERVER_TYPE_MEDIAX, LOGIN_E_SERVER_TYPE_PORTAL;
}
