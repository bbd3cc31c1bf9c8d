// Stand-in for the conference-control engine's API type ConfctrlFloorAttendeeInfo (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlFloorAttendeeInfo {
    private int numOfSpeaker;
    private List<ConfctrlSpeaker> speaker;

    public int getNumOfSpeaker() {
        return numOfSpeaker;
    }

    public List<ConfctrlSpeaker> getSpeaker() {
        return speaker;
    }
}
