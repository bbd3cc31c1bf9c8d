/*
 * One conference as tracked by TupConfManager, which files it under getConfHandle. Callback code
 * fills it through setters, and its conference info can be read or replaced.
 */
package com.huawei.tup.confctrl.sdk;

public class TupConference {
    private int callID;
    private int chairmanM;
    private int chairmanT;
    private int confHandle;
    /**
     * Starts as an empty TupConfInfo, so getConfInfo returns non-null unless setConfInfo is given
     * null.
     */
    private TupConfInfo confInfo = new TupConfInfo();
    private boolean confLock;
    private boolean confRecord;
    private boolean hasChairman;
    private int remainingTime;
    private int userM;
    private int userRole;
    private int userT;

    public int getConfHandle() {
        return confHandle;
    }

    public TupConfInfo getConfInfo() {
        return confInfo;
    }

    public void setCallID(int callID) {
        this.callID = callID;
    }

    public void setChairmanM(int chairmanM) {
        this.chairmanM = chairmanM;
    }

    public void setChairmanT(int chairmanT) {
        this.chairmanT = chairmanT;
    }

    /**
     * This handle is the TupConfManager key. Change it only while the conference is out of that
     * map, or removal will miss the entry.
     */
    public void setConfHandle(int confHandle) {
        this.confHandle = confHandle;
    }

    public void setConfInfo(TupConfInfo confInfo) {
        this.confInfo = confInfo;
    }

    public void setConfLock(boolean confLock) {
        this.confLock = confLock;
    }

    public void setConfRecord(boolean confRecord) {
        this.confRecord = confRecord;
    }

    public void setHasChairman(boolean hasChairman) {
        this.hasChairman = hasChairman;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setUserM(int userM) {
        this.userM = userM;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setUserT(int userT) {
        this.userT = userT;
    }
}
