// Stand-in for the conference-control engine's API type ConfctrlOnLockConfResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnLockConfResult {
    public ConfctrlOnLockConfResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public int handle;
        public ConfctrlLockInfoS lock_info;
        public int ret;
    }
}
