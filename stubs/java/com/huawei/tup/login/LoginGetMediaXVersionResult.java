// Stand-in for the login engine's API type LoginGetMediaXVersionResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginGetMediaXVersionResult {
    private String mediaxVersion;

    public String getMediaxVersion() {
        return mediaxVersion;
    }

    public void setMediaxVersion(String mediaxVersion) {
        this.mediaxVersion = mediaxVersion;
    }
}
