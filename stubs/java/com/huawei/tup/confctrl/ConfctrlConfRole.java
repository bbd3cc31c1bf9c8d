// Stand-in for the conference-control engine's API type ConfctrlConfRole (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlConfRole {
    public static final int EVVOVEX_E_CONF_ROLE_CHAIRMAN = 0;
    public static final int EVVOVEX_E_CONF_ROLE_ATTENDEE = 1;
}
