// Stand-in for the conference-control engine's API type ConfctrlOnAuxsendCmd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnAuxsendCmd {
    public ConfctrlOnAuxsendCmd.Param param;

    public static class Param {
        public int handle;
        public String is_send;
    }
}
