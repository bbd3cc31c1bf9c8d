// Stand-in for the conference-control engine's API type ConfctrlOnUportalBookConfResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnUportalBookConfResult {
    public ConfctrlOnUportalBookConfResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public ConfctrlConfListInfo conf_list_info;
        public int ret;
    }
}
