// Stand-in for the conference-control engine's API type ConfctrlOnConfIncomingInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnConfIncomingInd {
    public ConfctrlOnConfIncomingInd.Param param;

    public static class Param {
        public int call_id;
        public String conf_incoming_ind;
        public int handle;
    }
}
