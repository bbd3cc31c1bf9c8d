// Stand-in for the conference-control engine's API type ConfctrlOnConfConnectedInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnConfConnectedInd {
    public ConfctrlOnConfConnectedInd.Param param;

    public static class Param {
        public int call_id;
        public String connect_info;
        public int handle;
    }
}
