// Stand-in for the login engine's API type LoginOnRefreshLicenseFailed (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginOnRefreshLicenseFailed {
}
