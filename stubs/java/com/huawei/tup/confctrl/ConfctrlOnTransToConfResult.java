// Stand-in for the conference-control engine's API type ConfctrlOnTransToConfResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnTransToConfResult {
    public ConfctrlOnTransToConfResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public int call_id;
        public int handle;
        public int ret;
    }
}
