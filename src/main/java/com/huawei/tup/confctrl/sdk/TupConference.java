package com.huawei.tup.confctrl.sdk;

public class TupConference {
    private int callID;
    private int confHandle;
    private TupConfInfo confInfo;
    private boolean confLock;
    private int remainingTime;
    private int userRole;

    public TupConfInfo getConfInfo() {
        return confInfo;
    }

    public void setCallID(int callID) {
        this.callID = callID;
    }

    public void setConfHandle(int confHandle) {
        this.confHandle = confHandle;
    }

    public void setConfInfo(TupConfInfo confInfo) {
        this.confInfo = confInfo;
    }

    public void setConfLock(boolean confLock) {
        this.confLock = confLock;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
