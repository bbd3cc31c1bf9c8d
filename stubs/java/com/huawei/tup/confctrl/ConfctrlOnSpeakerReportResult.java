// Stand-in for the conference-control engine's API type ConfctrlOnSpeakerReportResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlOnSpeakerReportResult {
}
