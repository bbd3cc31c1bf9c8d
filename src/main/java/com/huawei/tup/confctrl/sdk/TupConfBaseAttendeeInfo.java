/*
 * Minimal attendee identity passed with broadcast, auxiliary-token and speaker events: a number
 * plus the int fields m and t.
 */
package com.huawei.tup.confctrl.sdk;

public class TupConfBaseAttendeeInfo {
    private int m;
    private String number;
    private int t;

    public void setM(int m) {
        this.m = m;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setT(int t) {
        this.t = t;
    }
}
