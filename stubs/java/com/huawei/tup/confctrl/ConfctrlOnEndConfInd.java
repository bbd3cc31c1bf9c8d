// Stand-in for the conference-control engine's API type ConfctrlOnEndConfInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnEndConfInd {
    public ConfctrlOnEndConfInd.Param param;

    public static class Param {
        public int handle;
    }
}
