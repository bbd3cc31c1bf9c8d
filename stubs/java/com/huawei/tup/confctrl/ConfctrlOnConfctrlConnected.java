// Stand-in for the conference-control engine's API type ConfctrlOnConfctrlConnected (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnConfctrlConnected {
    public ConfctrlOnConfctrlConnected.Param param;

    public static class Param {
        public String attendee_vc;
        public int conf_handle;
    }
}
