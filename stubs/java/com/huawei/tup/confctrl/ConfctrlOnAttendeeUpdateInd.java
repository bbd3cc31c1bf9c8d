// Stand-in for the conference-control engine's API type ConfctrlOnAttendeeUpdateInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnAttendeeUpdateInd {
    public ConfctrlOnAttendeeUpdateInd.Param param;

    public static class Param {
        public String attendee_data;
        public int attendee_update;
        public int handle;
    }
}
