// Stand-in for the conference-control engine's API type ConfctrlParticipant (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

/**
 * Read-only holder for one conference participant: it has no setters or constructor, so each
 * getter gives 0 or null unless something else fills the fields.
 */
public class ConfctrlParticipant {
    private int handState;
    private int isDeaf;
    private int isMute;
    private String isSelf;
    private String name;
    private String number;
    private int participantId;
    private int role;
    private int state;
    private int type;

    public int getHandState() {
        return handState;
    }

    public int getIsDeaf() {
        return isDeaf;
    }

    public int getIsMute() {
        return isMute;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getParticipantId() {
        return participantId;
    }

    public int getRole() {
        return role;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }
}
