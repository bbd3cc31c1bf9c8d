package com.huawei.tup.confctrl.sdk;

public class TupConfBaseAttendeeInfo {
    private String number;

    public void setNumber(String number) {
        this.number = number;
    }
}
