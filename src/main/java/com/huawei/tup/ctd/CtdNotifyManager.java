/*
 * Turns callback events into typed calls on the CtdNotifyCallback given at construction.
 * OnCallback picks the event from the cookie, parses the JSON payload with Gson into the matching
 * result class and forwards it; events other than 1 to 3 are dropped.
 */
package com.huawei.tup.ctd;

import com.google.gson.Gson;

public class CtdNotifyManager {

    private CtdNotifyCallback callback;

    public CtdNotifyManager(CtdNotifyCallback callback) {
        this.callback = callback;
    }

    public void OnCallback(int cookie, String json) {
        // Only the low 12 bits select the event, so a cookie of 0x2003 yields 3 and is handled as
        // a call status notification.
        int which = cookie & 0x0FFF;
        Gson gson = new Gson();
        switch (which) {
            case 1:
                CtdOnStartCallResult startCallResult = gson.fromJson(json, CtdOnStartCallResult.class);
                this.callback.onStartCallResult(startCallResult);
                break;
            case 2:
                CtdOnEndCallResult endCallResult = gson.fromJson(json, CtdOnEndCallResult.class);
                this.callback.onEndCallResult(endCallResult);
                break;
            case 3:
                CtdOnCallStatusNotify callStatusNotify = gson.fromJson(json, CtdOnCallStatusNotify.class);
                this.callback.onCallStatusNotify(callStatusNotify);
                break;
            default:
                break;
        }
    }
}
