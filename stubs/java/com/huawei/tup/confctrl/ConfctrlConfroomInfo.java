// Stand-in for the conference-control engine's API type ConfctrlConfroomInfo (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlConfroomInfo {
    private String confAccessNumber;
    private String confName;

    public String getConfAccessNumber() {
        return confAccessNumber;
    }

    public String getConfName() {
        return confName;
    }
}
