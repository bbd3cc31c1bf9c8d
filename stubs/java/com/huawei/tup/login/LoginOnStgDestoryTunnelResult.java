// Stand-in for the login engine's API type LoginOnStgDestoryTunnelResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginOnStgDestoryTunnelResult {
}
