// Stand-in for the conference-control engine's API type ConfctrlOnBookConfResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnBookConfResult {
    public ConfctrlOnBookConfResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public String err_description;
        public int sitecall_reason;
    }
}
