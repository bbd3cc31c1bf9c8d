/*
 * On a timeout, reports the stored request to MessageDispatcher's errorHandler with code -1, then
 * lets the base timeout callback run. A null request skips the report.
 */
package com.huawei.network;

import com.huawei.common.MessageDispatcher;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.TimedoutCallback;

/**
 * Usage: 消息超时回调
 */
public class MsgTimeoutCallbackEx extends TimedoutCallback {

    public MsgTimeoutCallbackEx(String s, Object _arg, int _timeout, BaseMsg msg) {
        super(s, _arg, _timeout, msg);
    }

    @Override
    public void onMsg(BaseMsg msg) {
        BaseMsg req = arg();
        if (req != null) {
            MessageDispatcher.getInstnace().errorHandler(req, -1);
        }
        super.onMsg(msg);
    }
}
