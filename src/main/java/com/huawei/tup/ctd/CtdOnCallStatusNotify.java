/*
 * Empty class, used only as the argument type of onCallStatusNotify in CtdNotifyCallback.
 */
package com.huawei.tup.ctd;

public class CtdOnCallStatusNotify {
}
