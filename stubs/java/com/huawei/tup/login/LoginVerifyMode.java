// Stand-in for the login engine's API type LoginVerifyMode (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public enum LoginVerifyMode {
    LOGIN_E_VERIFY_MODE_NONE;
}
