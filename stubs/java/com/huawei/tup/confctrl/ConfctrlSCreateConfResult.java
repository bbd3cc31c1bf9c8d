// Stand-in for the conference-control engine's API type ConfctrlSCreateConfResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

import common.MediaType;

public class ConfctrlSCreateConfResult {
    private int confId;
    private String confRole;
    private MediaType mediaType;
    private String password;

    public int getConfId() {
        return confId;
    }

    public String getConfRole() {
        return confRole;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getPassword() {
        return password;
    }
}
