/*
 * State of one attendee site, delivered as a list by onAttendeeListUpdateInd. Each setter stores
 * its value as given. isLocalMute and joinConf read like flags but are Strings, while mute and
 * handup are booleans, so the two kinds are read differently.
 */
package com.huawei.tup.confctrl.sdk;

public class TupConfVCAttendeeInfo {
    /**
     * autoBroad pairs with autoBroadSeq and autoView with autoViewSeq; each flag and its sequence
     * are set separately.
     */
    private boolean autoBroad;
    private String autoBroadSeq;
    private boolean autoView;
    private String autoViewSeq;
    /**
     * getName and getNumber are boolean fields, not accessors; their setters are setGetName and
     * setGetNumber.
     */
    private boolean getName;
    private boolean getNumber;
    private boolean handup;
    private boolean hasRefresh;
    private String isLocalMute;
    private String joinConf;
    private int lineType;
    /**
     * m and t are Strings here, whereas TupConfBaseAttendeeInfo holds fields with the same names
     * as ints.
     */
    private String m;
    private boolean mute;
    private String number;
    private boolean pstn;
    private boolean quiet;
    private int role;
    private int screenNum;
    private String siteName;
    private int siteNum;
    private String t;
    private boolean tpMain;
    private int unjoinReason;
    private boolean used;

    public void setAutoBroad(boolean autoBroad) {
        this.autoBroad = autoBroad;
    }

    public void setAutoBroadSeq(String autoBroadSeq) {
        this.autoBroadSeq = autoBroadSeq;
    }

    public void setAutoView(boolean autoView) {
        this.autoView = autoView;
    }

    public void setAutoViewSeq(String autoViewSeq) {
        this.autoViewSeq = autoViewSeq;
    }

    public void setGetName(boolean getName) {
        this.getName = getName;
    }

    public void setGetNumber(boolean getNumber) {
        this.getNumber = getNumber;
    }

    public void setHandup(boolean handup) {
        this.handup = handup;
    }

    public void setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
    }

    public void setIsLocalMute(String isLocalMute) {
        this.isLocalMute = isLocalMute;
    }

    public void setJoinConf(String joinConf) {
        this.joinConf = joinConf;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPstn(boolean pstn) {
        this.pstn = pstn;
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setScreenNum(int screenNum) {
        this.screenNum = screenNum;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSiteNum(int siteNum) {
        this.siteNum = siteNum;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTpMain(boolean tpMain) {
        this.tpMain = tpMain;
    }

    public void setUnjoinReason(int unjoinReason) {
        this.unjoinReason = unjoinReason;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
