// Stand-in for the conference-control engine's API type ConfctrlConfListInfo (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

/**
 * No setter or constructor fills these fields here, so every getter yields null or 0, including
 * both getStartTime and getEndTime.
 */
public class ConfctrlConfListInfo {
    private String accessNumber;
    private String chairmanPwd;
    private int confId;
    private int confState;
    private String confSubject;
    private int cycleConfId;
    private int endTime;
    private String generalPwd;
    private int mediaType;
    private String scheduserName;
    private String scheduserNumber;
    private int size;
    private int startTime;

    public String getAccessNumber() {
        return accessNumber;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public int getConfId() {
        return confId;
    }

    public int getConfState() {
        return confState;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public int getCycleConfId() {
        return cycleConfId;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getGeneralPwd() {
        return generalPwd;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    public String getScheduserNumber() {
        return scheduserNumber;
    }

    public int getSize() {
        return size;
    }

    public int getStartTime() {
        return startTime;
    }
}
