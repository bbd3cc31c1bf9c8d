// Stand-in for the conference-control engine's API type ConfctrlOnGetConfListResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlOnGetConfListResult {
    public ConfctrlOnGetConfListResult.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public List<ConfctrlConfListInfo> conf_list_info;
        public int result;
    }
}
