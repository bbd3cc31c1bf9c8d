// Stand-in for the conference-control engine's API type ConfctrlOnAttendeeListUpdateInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnAttendeeListUpdateInd {
    public ConfctrlOnAttendeeListUpdateInd.Param param;

    public static class Param {
        public int conf_status;
        public int handle;
    }
}
