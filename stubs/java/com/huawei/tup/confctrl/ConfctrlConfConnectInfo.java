// Stand-in for the conference-control engine's API type ConfctrlConfConnectInfo (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlConfConnectInfo {
    private String isSvcConf;
    private int mediaType;
    private String svcLable;
    private int svcLableCount;

    public String getIsSvcConf() {
        return isSvcConf;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getSvcLable() {
        return svcLable;
    }

    public int getSvcLableCount() {
        return svcLableCount;
    }
}
