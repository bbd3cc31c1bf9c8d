/*
 * Callback receiving a broadcast's action string and untyped payload.
 */
package com.huawei.util.localbroadcast;

public interface LocBroadcastReceiver {
    void onReceive(String action, Object values);
}
