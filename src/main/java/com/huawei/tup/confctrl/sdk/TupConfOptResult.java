/*
 * Result of a conference operation: conference handle, call id, result code and description, each
 * filled by a setter. Most ...Result callbacks carry it.
 */
package com.huawei.tup.confctrl.sdk;

public class TupConfOptResult {
    private int confHandle;
    private String description;
    private int optCallId;
    private int optResult;

    public void setConfHandle(int confHandle) {
        this.confHandle = confHandle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptCallId(int optCallId) {
        this.optCallId = optCallId;
    }

    public void setOptResult(int optResult) {
        this.optResult = optResult;
    }
}
