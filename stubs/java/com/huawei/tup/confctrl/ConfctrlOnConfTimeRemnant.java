// Stand-in for the conference-control engine's API type ConfctrlOnConfTimeRemnant (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnConfTimeRemnant {
    public ConfctrlOnConfTimeRemnant.Param param;

    public static class Param {
        public int handle;
        public int remain_time;
    }
}
