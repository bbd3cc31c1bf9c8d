/*
 * Result of an operation on one attendee: conference handle, result code and description, each
 * filled by a setter. Unlike TupConfOptResult it carries no call id.
 */
package com.huawei.tup.confctrl.sdk;

public class TupConfAttendeeOptResult {
    private int confHandle;
    private String description;
    private int optResult;

    public void setConfHandle(int confHandle) {
        this.confHandle = confHandle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptResult(int optResult) {
        this.optResult = optResult;
    }
}
