// Stand-in for the conference-control engine's API type TeAttendee (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class TeAttendee {
    private String ucm;

    public String getUcm() {
        return ucm;
    }
}
