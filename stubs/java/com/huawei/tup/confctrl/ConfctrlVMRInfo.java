// Stand-in for the conference-control engine's API type ConfctrlVMRInfo (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

/**
 * Read-only holder for one virtual meeting room: it has no setters or constructor, so each getter
 * gives 0 or null unless the fields are filled some other way.
 */
public class ConfctrlVMRInfo {
    private String accessNumber;
    private String chairmanPwd;
    private String chairmanUrl;
    private int confId;
    private String description;
    private String guestPwd;
    private String guestUrl;
    private String maxParties;
    private String name;
    private String owner;
    private String withoutHostEnable;

    public String getAccessNumber() {
        return accessNumber;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public String getChairmanUrl() {
        return chairmanUrl;
    }

    public int getConfId() {
        return confId;
    }

    public String getDescription() {
        return description;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public String getGuestUrl() {
        return guestUrl;
    }

    public String getMaxParties() {
        return maxParties;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getWithoutHostEnable() {
        return withoutHostEnable;
    }
}
