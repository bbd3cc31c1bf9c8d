// Stand-in for the conference-control engine's API type ConfctrlOnCreateConfResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnCreateConfResult {
    public ConfctrlOnCreateConfResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public ConfctrlSCreateConfResult create_conf_result;
        public int handle;
        public int ret;
    }
}
