package com.huawei.tup.confctrl.sdk;

public class TupConfVCAttendeeInfo {
    private int role;

    public void setRole(int role) {
        this.role = role;
    }
}
