// Stand-in for the conference-control engine's API type ConfctrlLockInfoS (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlLockInfoS {
}
