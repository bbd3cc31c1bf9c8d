// Stand-in for the conference-control engine's API type ConfctrlOnGetConfInfoResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnGetConfInfoResult {
    public ConfctrlOnGetConfInfoResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public int get_conf_info_result;
        public int result;
    }
}
