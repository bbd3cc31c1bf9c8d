// Stand-in for the login engine's API type LoginGetSiteInfoResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginGetSiteInfoResult {
    private int errCode;
    private String regIp;
    private String regPwd;
    private String uri;

    public int getErrCode() {
        return errCode;
    }

    public String getRegIp() {
        return regIp;
    }

    public String getRegPwd() {
        return regPwd;
    }

    public String getUri() {
        return uri;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setRegIp(String regIp) {
        this.regIp = regIp;
    }

    public void setRegPwd(String regPwd) {
        this.regPwd = regPwd;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
