/*
 * Routes an incoming request to the handler registered for its command code through onRequest,
 * then runs the base callback. The message must be non-null, since its command code is read first.
 */
package com.huawei.network;

import com.huawei.common.IpMessageHandler;
import com.huawei.common.MessageDispatcher;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.MsgCallback;

public class RequestMsgCallback extends MsgCallback {

    public RequestMsgCallback(String s) {
        super(s);
    }

    @Override
    public void onMsg(BaseMsg _msg) {
        IpMessageHandler handler = MessageDispatcher.getInstnace().dispatcherMap.get(_msg.getCmdCode());
        if (handler != null) {
            handler.onRequest(_msg);
        }
        super.onMsg(_msg);
    }
}
