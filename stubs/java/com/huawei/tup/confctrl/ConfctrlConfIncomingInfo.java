// Stand-in for the conference-control engine's API type ConfctrlConfIncomingInfo (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlConfIncomingInfo {
    private int confId;
    private String groupUri;
    private int mediaType;
    private String number;
    private String subject;

    public int getConfId() {
        return confId;
    }

    public String getGroupUri() {
        return groupUri;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getNumber() {
        return number;
    }

    public String getSubject() {
        return subject;
    }
}
