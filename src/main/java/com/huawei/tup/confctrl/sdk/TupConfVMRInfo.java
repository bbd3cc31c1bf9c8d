/*
 * One virtual meeting room entry, delivered in the list given to onGetVmrListResult. Each setter
 * stores its value as given.
 */
package com.huawei.tup.confctrl.sdk;

public class TupConfVMRInfo {
    private String accessNumber;
    /**
     * Chairman and guest each get a password and a URL, kept in separate pairs of fields.
     */
    private String chairmanPwd;
    private String chairmanUrl;
    private int confId;
    private String description;
    private String guestPwd;
    private String guestUrl;
    /**
     * maxParties and withoutHostEnable are Strings, so a reader has to parse any numeric or flag
     * meaning.
     */
    private String maxParties;
    private String name;
    private String owner;
    private String withoutHostEnable;

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public void setChairmanUrl(String chairmanUrl) {
        this.chairmanUrl = chairmanUrl;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public void setGuestUrl(String guestUrl) {
        this.guestUrl = guestUrl;
    }

    public void setMaxParties(String maxParties) {
        this.maxParties = maxParties;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setWithoutHostEnable(String withoutHostEnable) {
        this.withoutHostEnable = withoutHostEnable;
    }
}
