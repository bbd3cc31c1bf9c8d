// Stand-in for the data-conference SDK's API type ConfInfo (data passed to and from the stand-in engine).
package com.huawei.meeting;

public class ConfInfo {
    private String confKey;
    private int confOption;
    private String confTitle;
    private String hostKey;
    private int siteId;
    private String siteUrl;
    private String svrIp;
    private String svrinterIp;
    private long userId;
    private byte[] userInfo;
    private int userInfoLen;
    private String userName;
    private String userUri;

    public String getSvrIp() {
        return svrIp;
    }

    public String getSvrinterIp() {
        return svrinterIp;
    }

    public void setConfKey(String confKey) {
        this.confKey = confKey;
    }

    public void setConfOption(int confOption) {
        this.confOption = confOption;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setSvrIp(String svrIp) {
        this.svrIp = svrIp;
    }

    public void setSvrinterIp(String svrinterIp) {
        this.svrinterIp = svrinterIp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserInfo(byte[] userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserInfoLen(int userInfoLen) {
        this.userInfoLen = userInfoLen;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUri(String userUri) {
        this.userUri = userUri;
    }
}
