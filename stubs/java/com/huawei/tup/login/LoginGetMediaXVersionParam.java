// Stand-in for the login engine's API type LoginGetMediaXVersionParam (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginGetMediaXVersionParam {
    private String defaultVersion;
    private String mediaXSrvIp;
    private int mediaXSrvPort;

    public String getDefaultVersion() {
        return defaultVersion;
    }

    public void setDefaultVersion(String defaultVersion) {
        this.defaultVersion = defaultVersion;
    }

    public void setMediaXSrvIp(String mediaXSrvIp) {
        this.mediaXSrvIp = mediaXSrvIp;
    }

    public void setMediaXSrvPort(int mediaXSrvPort) {
        this.mediaXSrvPort = mediaXSrvPort;
    }
}
