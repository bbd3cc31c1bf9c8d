// Stand-in for the conference-control engine's API type ConfctrlConfState (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public class ConfctrlConfState {
    public static final int EVVOVEX_E_CONF_STATE_GOING = 0;
    public static final int EVVOVEX_E_CONF_STATE_DESTROYED = 1;
    public static final int EVVOVEX_E_CONF_STATE_CREATING = 2;
    public static final int EVVOVEX_E_CONF_STATE_SCHEDULE = 3;
}
