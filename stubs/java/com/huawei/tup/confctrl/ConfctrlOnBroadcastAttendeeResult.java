// Stand-in for the conference-control engine's API type ConfctrlOnBroadcastAttendeeResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnBroadcastAttendeeResult {
    public ConfctrlOnBroadcastAttendeeResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public int handle;
        public int operation_rsp_reason;
    }
}
