// Stand-in for the data-conference SDK's API type PhoneConfigInfo (data passed to and from the stand-in engine).
package com.huawei.meeting;

public class PhoneConfigInfo {
    private String attendeeNum;
    private String confId;
    private String confNum;
    private String hostPwd;
    private String serverUrl;
    private String sessFlag;

    public void setAttendeeNum(String attendeeNum) {
        this.attendeeNum = attendeeNum;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setConfNum(String confNum) {
        this.confNum = confNum;
    }

    public void setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setSessFlag(String sessFlag) {
        this.sessFlag = sessFlag;
    }
}
