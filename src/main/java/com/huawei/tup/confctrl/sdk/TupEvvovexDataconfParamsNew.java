package com.huawei.tup.confctrl.sdk;

public class TupEvvovexDataconfParamsNew {
    private int accessCode;
    private String cmAddress;
    private int confId;
    private String confName;
    private String cryptKey;
    private String hostKey;
    private String m;
    private int partSecureConfNum;
    private int participantId;
    private int pinCode;
    private String sbcServerAddress;
    private String serverIp;
    private int siteId;
    private String siteUrl;
    private String stgServerAddress;
    private String t;
    private int userId;
    private String userName;
    private String userRole;
    private int userUUID;
    private String userUri;

    public void setAccessCode(int accessCode) {
        this.accessCode = accessCode;
    }

    public void setCmAddress(String cmAddress) {
        this.cmAddress = cmAddress;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setPartSecureConfNum(int partSecureConfNum) {
        this.partSecureConfNum = partSecureConfNum;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public void setPinCode(int pinCode) {
        this.pinCode = pinCode;
    }

    public void setSbcServerAddress(String sbcServerAddress) {
        this.sbcServerAddress = sbcServerAddress;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setStgServerAddress(String stgServerAddress) {
        this.stgServerAddress = stgServerAddress;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public void setUserUUID(int userUUID) {
        this.userUUID = userUUID;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }
}
