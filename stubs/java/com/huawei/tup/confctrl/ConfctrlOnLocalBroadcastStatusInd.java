// Stand-in for the conference-control engine's API type ConfctrlOnLocalBroadcastStatusInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnLocalBroadcastStatusInd {
    public ConfctrlOnLocalBroadcastStatusInd.Param param;

    public static class Param {
        public int handle;
        public String is_broadcast;
    }
}
