// Stand-in for the conference-control engine's API type ConfctrlOnBeTransToConfInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnBeTransToConfInd {
    public ConfctrlOnBeTransToConfInd.Param param;

    public static class Param {
        public int call_id;
        public String conf_info;
        public int handle;
    }
}
