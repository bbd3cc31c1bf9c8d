// Stand-in for the conference-control engine's API type ConfctrlOnDataconfResourceResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnDataconfResourceResult {
    public ConfctrlOnDataconfResourceResult.Param param;

    public static class Param {
        public String conf_resource;
        public int result;
    }
}
