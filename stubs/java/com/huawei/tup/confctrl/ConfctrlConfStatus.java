// Stand-in for the conference-control engine's API type ConfctrlConfStatus (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

import java.util.List;

public class ConfctrlConfStatus {
    private List<ConfctrlParticipant> participants;
    private int updateType;

    public List<ConfctrlParticipant> getParticipants() {
        return participants;
    }

    public int getUpdateType() {
        return updateType;
    }
}
