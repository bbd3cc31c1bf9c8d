// Stand-in for the conference-control engine's API type ConfctrlOnConfstateRecoedInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnConfstateRecoedInd {
    public ConfctrlOnConfstateRecoedInd.Param param;

    public static class Param {
        public int handle;
        public String is_record;
    }
}
