// Stand-in for the conference-control engine's API type ConfctrlOnSvcWatchResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnSvcWatchResult {
}
