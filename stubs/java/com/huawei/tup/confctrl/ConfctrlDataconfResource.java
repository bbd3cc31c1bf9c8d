// Stand-in for the conference-control engine's API type ConfctrlDataconfResource (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlDataconfResource {
    private String m;
    private String t;

    public String getM() {
        return m;
    }

    public String getT() {
        return t;
    }
}
