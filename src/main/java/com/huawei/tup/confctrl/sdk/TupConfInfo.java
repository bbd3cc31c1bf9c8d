/*
 * Describes one conference. A TupConference starts with an empty instance of it. The notify
 * callbacks carry it alone or in lists, for the conference list, status updates, conference info,
 * data-conference add and reserved booking. Every setter stores its value as given.
 */
package com.huawei.tup.confctrl.sdk;

import com.huawei.tup.confctrl.ConfctrlConfStatus;

public class TupConfInfo {
    private String accessNumber;
    private String chairmanPwd;
    private int confID;
    private int confState;
    /**
     * The setter keeps the caller's reference, not a copy.
     */
    private ConfctrlConfStatus confStatusInfo;
    private String confUri;
    private int cycleConfId;
    private String dataConfRandom;
    private String dateConfUri;
    /**
     * startTime and endTime are set independently; nothing here requires endTime to come after
     * startTime.
     */
    private int endTime;
    private String groupUri;
    private String guestPwd;
    /**
     * Text rather than a boolean, so it holds whatever string the sender gave.
     */
    private String isSvcConf;
    private int mediaType;
    private String password;
    private String scheduserName;
    private String scheduserNumber;
    private int size;
    private int startTime;
    private String subject;
    /**
     * svcLable and svcLableCount are set separately, so keeping the count in step with the label
     * falls to the caller.
     */
    private String svcLable;
    private int svcLableCount;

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

    public void setConfStatusInfo(ConfctrlConfStatus confStatusInfo) {
        this.confStatusInfo = confStatusInfo;
    }

    public void setConfUri(String confUri) {
        this.confUri = confUri;
    }

    public void setCycleConfId(int cycleConfId) {
        this.cycleConfId = cycleConfId;
    }

    public void setDataConfRandom(String dataConfRandom) {
        this.dataConfRandom = dataConfRandom;
    }

    public void setDateConfUri(String dateConfUri) {
        this.dateConfUri = dateConfUri;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public void setIsSvcConf(String isSvcConf) {
        this.isSvcConf = isSvcConf;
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

    public void setSvcLable(String svcLable) {
        this.svcLable = svcLable;
    }

    public void setSvcLableCount(int svcLableCount) {
        this.svcLableCount = svcLableCount;
    }
}
