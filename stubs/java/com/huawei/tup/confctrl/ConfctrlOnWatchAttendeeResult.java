// Stand-in for the conference-control engine's API type ConfctrlOnWatchAttendeeResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnWatchAttendeeResult {
    public ConfctrlOnWatchAttendeeResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public int handle;
        public int operation_rsp_reason;
    }
}
