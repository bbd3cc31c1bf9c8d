package com.huawei.tup.confctrl.sdk;

public class TupEvvovexDataconfParams {
}
