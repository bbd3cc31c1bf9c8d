// Stand-in for the conference-control engine's API type ConfctrlOnEnterPasswordToBeChairman (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnEnterPasswordToBeChairman {
    public ConfctrlOnEnterPasswordToBeChairman.Param param;

    public static class Param {
        public int handle;
    }
}
