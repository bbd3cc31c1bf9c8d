// Stand-in for the conference-control engine's API type ConfctrlAttendeeType (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlAttendeeType {
    public static final int EVVOVEX_E_ATTENDEE_TYPE_NORMAL = 0;
    public static final int EVVOVEX_E_ATTENDEE_TYPE_TELEPRESENCE = 1;
    public static final int EVVOVEX_E_ATTENDEE_TYPE_SINGLE_CISCO_TP = 2;
    public static final int EVVOVEX_E_ATTENDEE_TYPE_THREE_CISCO_TP = 3;
    public static final int EVVOVEX_E_ATTENDEE_TYPE_H323 = 4;
}
