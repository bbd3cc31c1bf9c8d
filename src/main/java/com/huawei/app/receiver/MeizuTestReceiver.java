/*
 * Inherits every behavior unchanged from its push-receiver superclass.
 */
package com.huawei.app.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
