package com.huawei.tup.confctrl.sdk;

public class TupConfInfo {
    private String accessNumber;
    private String chairmanPwd;
    private int confID;
    private int confState;
    private int confStatusInfo;
    private int cycleConfId;
    private String dateConfUri;
    private int endTime;
    private String guestPwd;
    private int mediaType;
    private String password;
    private String scheduserName;
    private String scheduserNumber;
    private int size;
    private int startTime;
    private String subject;

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public void setConfID(int confID) {
        this.confID = confID;
    }

    public void setConfState(int confState) {
        this.confState = confState;
    }

    public void setConfStatusInfo(int confStatusInfo) {
        this.confStatusInfo = confStatusInfo;
    }

    public void setCycleConfId(int cycleConfId) {
        this.cycleConfId = cycleConfId;
    }

    public void setDateConfUri(String dateConfUri) {
        this.dateConfUri = dateConfUri;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
    }

    public void setScheduserNumber(String scheduserNumber) {
        this.scheduserNumber = scheduserNumber;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
