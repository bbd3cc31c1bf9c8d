// Stand-in for the conference-control engine's API type ConfctrlOnAddDataConfInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnAddDataConfInd {
    public ConfctrlOnAddDataConfInd.Param param;
    private String description;

    public String getDescription() {
        return description;
    }

    public static class Param {
        public int callID;
        public String conf_info;
        public int handle;
    }
}
