// Stand-in for the conference-control engine's API type ConfctrlVMRList (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlVMRList {
    private List<ConfctrlVMRInfo> vmrInfo;

    public List<ConfctrlVMRInfo> getVmrInfo() {
        return vmrInfo;
    }
}
