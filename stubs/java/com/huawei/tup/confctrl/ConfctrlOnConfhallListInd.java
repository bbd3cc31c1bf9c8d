// Stand-in for the conference-control engine's API type ConfctrlOnConfhallListInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnConfhallListInd {
    public ConfctrlOnConfhallListInd.Param param;

    public static class Param {
        public String confroom_info;
        public int handle;
    }
}
