// Stand-in for the conference-control engine's API type ConfctrlOnConfstateLockInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnConfstateLockInd {
    public ConfctrlOnConfstateLockInd.Param param;

    public static class Param {
        public int handle;
        public int is_lock;
    }
}
