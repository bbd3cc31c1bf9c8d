// Stand-in for the conference-control engine's API type ConfctrlOnBroadcastAttendeeInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnBroadcastAttendeeInd {
    public ConfctrlOnBroadcastAttendeeInd.Param param;

    public static class Param {
        public String attendee_vc;
        public int handle;
    }
}
