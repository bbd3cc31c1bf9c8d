// Stand-in for the conference-control engine's API type ConfctrlOnChairmanReleasedInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnChairmanReleasedInd {
    public ConfctrlOnChairmanReleasedInd.Param param;

    public static class Param {
        public int handle;
        public int release_type;
    }
}
