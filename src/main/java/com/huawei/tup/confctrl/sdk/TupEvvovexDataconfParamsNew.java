/*
 * Extends the parent parameter class with a settable int userUUID field; no getter is declared
 * here.
 */
package com.huawei.tup.confctrl.sdk;

public class TupEvvovexDataconfParamsNew extends TupEvvovexDataconfParams {
    private int userUUID;

    public void setUserUUID(int userUUID) {
        this.userUUID = userUUID;
    }
}
