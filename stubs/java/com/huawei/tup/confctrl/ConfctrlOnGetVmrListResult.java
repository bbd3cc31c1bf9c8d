// Stand-in for the conference-control engine's API type ConfctrlOnGetVmrListResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnGetVmrListResult {
    public ConfctrlOnGetVmrListResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public int ret;
        public ConfctrlVMRList vmr_list;
    }
}
