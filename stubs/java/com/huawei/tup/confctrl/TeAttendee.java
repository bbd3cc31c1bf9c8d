// Stand-in for the conference-control engine's API type TeAttendee (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class TeAttendee {
    private int mcuNum;
    private int terminalNum;
    private String ucm;

    public int getMcuNum() {
        return mcuNum;
    }

    public int getTerminalNum() {
        return terminalNum;
    }

    public String getUcm() {
        return ucm;
    }
}
