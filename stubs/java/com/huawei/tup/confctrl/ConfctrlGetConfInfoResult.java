// Stand-in for the conference-control engine's API type ConfctrlGetConfInfoResult (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlGetConfInfoResult {
    private List<ConfctrlAttendee> attendee;
    private ConfctrlConfListInfo confListInfo;

    public List<ConfctrlAttendee> getAttendee() {
        return attendee;
    }

    public ConfctrlConfListInfo getConfListInfo() {
        return confListInfo;
    }
}
