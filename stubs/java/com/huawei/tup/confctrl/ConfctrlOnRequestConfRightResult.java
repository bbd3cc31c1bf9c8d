// Stand-in for the conference-control engine's API type ConfctrlOnRequestConfRightResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnRequestConfRightResult {
    public ConfctrlOnRequestConfRightResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public String dataconf_uri;
        public int handle;
        public int result;
    }
}
