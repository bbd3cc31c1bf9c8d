/*
 * Callback contract whose three handlers each receive one event object and return an int.
 */
package com.huawei.tup.ctd;

public interface CtdNotifyCallback {

    int onCallStatusNotify(CtdOnCallStatusNotify p0);

    int onEndCallResult(CtdOnEndCallResult p0);

    int onStartCallResult(CtdOnStartCallResult p0);
}
