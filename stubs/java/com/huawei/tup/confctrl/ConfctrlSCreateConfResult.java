// Stand-in for the conference-control engine's API type ConfctrlSCreateConfResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlSCreateConfResult {
    private int confId;
    private int confRole;
    private int mediaType;
    private String password;

    public int getConfId() {
        return confId;
    }

    public int getConfRole() {
        return confRole;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPassword() {
        return password;
    }
}
