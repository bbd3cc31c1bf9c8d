// Stand-in for the conference-control engine's API type ConfctrlOnAuxtokenOwnerInd (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnAuxtokenOwnerInd {
    public ConfctrlOnAuxtokenOwnerInd.Param param;

    public static class Param {
        public String attendee_vc;
        public int handle;
    }
}
