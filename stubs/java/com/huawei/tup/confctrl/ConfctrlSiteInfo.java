// Stand-in for the conference-control engine's API type ConfctrlSiteInfo (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

/**
 * Read-only holder for one conference site: it has no setters or constructor, so each getter gives
 * 0 or null unless the fields are filled some other way.
 */
public class ConfctrlSiteInfo {
    private int autobroad;
    private String autobroadSeq;
    private int autoview;
    private String autoviewSeq;
    private int chair;
    private int getName;
    private int getNumber;
    private int hasRefresh;
    private int isPstn;
    private int isUsed;
    private String joinConf;
    private String localMute;
    private String m;
    private int mute;
    private String name;
    private String number;
    private int reqtalk;
    private int screenNum;
    private int silent;
    private int siteNum;
    private String t;
    private int tpmAin;
    private int type;
    private int unjoinReason;

    public int getAutobroad() {
        return autobroad;
    }

    public String getAutobroadSeq() {
        return autobroadSeq;
    }

    public int getAutoview() {
        return autoview;
    }

    public String getAutoviewSeq() {
        return autoviewSeq;
    }

    public int getChair() {
        return chair;
    }

    public int getGetName() {
        return getName;
    }

    public int getGetNumber() {
        return getNumber;
    }

    public int getHasRefresh() {
        return hasRefresh;
    }

    public int getIsPstn() {
        return isPstn;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public String getJoinConf() {
        return joinConf;
    }

    public String getLocalMute() {
        return localMute;
    }

    public String getM() {
        return m;
    }

    public int getMute() {
        return mute;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getReqtalk() {
        return reqtalk;
    }

    public int getScreenNum() {
        return screenNum;
    }

    public int getSilent() {
        return silent;
    }

    public int getSiteNum() {
        return siteNum;
    }

    public String getT() {
        return t;
    }

    public int getTpmAin() {
        return tpmAin;
    }

    public int getType() {
        return type;
    }

    public int getUnjoinReason() {
        return unjoinReason;
    }
}
