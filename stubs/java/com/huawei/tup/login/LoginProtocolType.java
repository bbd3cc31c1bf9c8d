// Stand-in for the login engine's API type LoginProtocolType (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public enum LoginProtocolType {
    LOGIN_D_PROTOCOL_TYPE_SIP;
}
