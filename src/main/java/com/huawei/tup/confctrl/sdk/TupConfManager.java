package com.huawei.tup.confctrl.sdk;

public class TupConfManager {

    public static String getIns() {
        // TODO-HAND
        return null;
    }
}
