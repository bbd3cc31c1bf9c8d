/*
 * Outcome of creating an instant conference, paired with a TupConfOptResult in
 * onCreateInstantConfResult. Conference id, media type and password can be read back through
 * getters; confRole has only a setter.
 */
package com.huawei.tup.confctrl.sdk;

public class TupConfCreateInstantConfResult {
    private int confId;
    private int confRole;
    private int mediaType;
    private String password;

    public int getConfId() {
        return confId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getPassword() {
        return password;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    public void setConfRole(int confRole) {
        this.confRole = confRole;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
