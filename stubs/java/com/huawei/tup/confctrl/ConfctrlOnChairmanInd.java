// Stand-in for the conference-control engine's API type ConfctrlOnChairmanInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnChairmanInd {
    public ConfctrlOnChairmanInd.Param param;

    public static class Param {
        public String attendee_vc;
        public int handle;
        public String is_chairman;
    }
}
