// Stand-in for the conference-control engine's API type ConfctrlOnAttendeeBroadcastedInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnAttendeeBroadcastedInd {
    public ConfctrlOnAttendeeBroadcastedInd.Param param;

    public static class Param {
        public String attendee_vc;
        public int handle;
    }
}
