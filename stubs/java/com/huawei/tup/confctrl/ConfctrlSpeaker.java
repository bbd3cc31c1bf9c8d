// Stand-in for the conference-control engine's API type ConfctrlSpeaker (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlSpeaker {
    private String number;

    public String getNumber() {
        return number;
    }
}
