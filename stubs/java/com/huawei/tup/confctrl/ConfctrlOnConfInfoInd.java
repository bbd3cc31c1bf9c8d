// Stand-in for the conference-control engine's API type ConfctrlOnConfInfoInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnConfInfoInd {
    public ConfctrlOnConfInfoInd.Param param;

    public static class Param {
        public int call_id;
        public String conf_info;
        public int handle;
    }
}
