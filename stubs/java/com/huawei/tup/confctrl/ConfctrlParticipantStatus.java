// Stand-in for the conference-control engine's API type ConfctrlParticipantStatus (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlParticipantStatus {
    public static final int EVVOVEX_E_PARTICIPANT_STATUS_IN_CONF = 0;
    public static final int EVVOVEX_E_PARTICIPANT_STATUS_CALLING = 1;
    public static final int EVVOVEX_E_PARTICIPANT_STATUS_JOINING = 2;
    public static final int EVVOVEX_E_PARTICIPANT_STATUS_LEAVED = 3;
    public static final int EVVOVEX_E_PARTICIPANT_STATUS_NO_EXIST = 4;
    public static final int EVVOVEX_E_PARTICIPANT_STATUS_BUSY = 5;
    public static final int EVVOVEX_E_PARTICIPANT_STATUS_NO_ANSWER = 6;
    public static final int EVVOVEX_E_PARTICIPANT_STATUS_REJECT = 7;
    public static final int EVVOVEX_E_PARTICIPANT_STATUS_CALL_FAILED = 8;
}
