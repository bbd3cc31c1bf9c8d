// Stand-in for the conference-control engine's API type ConfctrlAttendee (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlAttendee {
    private int acountId;
    private String email;
    private int isMute;
    private String name;
    private String number;
    private int role;
    private String sms;
    private int type;

    public int getAcountId() {
        return acountId;
    }

    public String getEmail() {
        return email;
    }

    public int getIsMute() {
        return isMute;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getRole() {
        return role;
    }

    public String getSms() {
        return sms;
    }

    public int getType() {
        return type;
    }
}
