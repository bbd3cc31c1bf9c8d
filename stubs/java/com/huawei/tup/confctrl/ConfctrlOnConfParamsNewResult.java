// Stand-in for the conference-control engine's API type ConfctrlOnConfParamsNewResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnConfParamsNewResult {
    public ConfctrlOnConfParamsNewResult.Param param;

    public static class Param {
        public String conf_params;
        public int result;
    }
}
