// Stand-in for the conference-control engine's API type ConfctrlLockInfoS (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlLockInfoS {
    private int uloperatetype;
    private int ulreason;
    private int ulresult;

    public int getUloperatetype() {
        return uloperatetype;
    }

    public int getUlreason() {
        return ulreason;
    }

    public int getUlresult() {
        return ulresult;
    }
}
