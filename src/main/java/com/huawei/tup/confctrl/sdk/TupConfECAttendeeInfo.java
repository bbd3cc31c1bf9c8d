/*
 * Per-attendee state delivered as lists by onConfStatusUpdateInd and onGetConfInfoResult. Every
 * field is filled through a setter that stores the value as given, with no checks.
 */
package com.huawei.tup.confctrl.sdk;

public class TupConfECAttendeeInfo {
    /**
     * The name is spelled acountId, with setter setAcountId; use that spelling when filling it.
     */
    private int acountId;
    private String email;
    private boolean handup;
    /**
     * A String, unlike the boolean mute, handup and quiet, so it keeps whatever text the sender
     * supplied.
     */
    private String isSelf;
    private boolean mute;
    private String name;
    private String number;
    private int participantId;
    private boolean quiet;
    private int role;
    private String sms;
    private int status;
    private int type;

    public void setAcountId(int acountId) {
        this.acountId = acountId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHandup(boolean handup) {
        this.handup = handup;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
