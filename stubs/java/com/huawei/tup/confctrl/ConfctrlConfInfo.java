// Stand-in for the conference-control engine's API type ConfctrlConfInfo (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

/**
 * Nothing in this stub ever assigns these private fields, so each getter returns null or 0.
 */
public class ConfctrlConfInfo {
    private int confId;
    private String confUri;
    private String dataRandom;
    private String dateconfUri;
    private String groupUri;
    private String isSvcConf;
    private int mediaType;
    private String password;
    private String subject;
    private String svcLable;
    private int svcLableCount;

    public int getConfId() {
        return confId;
    }

    public String getConfUri() {
        return confUri;
    }

    public String getDataRandom() {
        return dataRandom;
    }

    public String getDateconfUri() {
        return dateconfUri;
    }

    public String getGroupUri() {
        return groupUri;
    }

    public String getIsSvcConf() {
        return isSvcConf;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPassword() {
        return password;
    }

    public String getSubject() {
        return subject;
    }

    public String getSvcLable() {
        return svcLable;
    }

    public int getSvcLableCount() {
        return svcLableCount;
    }
}
