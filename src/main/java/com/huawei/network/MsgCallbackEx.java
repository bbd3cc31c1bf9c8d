/*
 * Handles incoming MIP messages by looking up, in MessageDispatcher, the handler for the message's
 * command code. It reads a result code from ack and error messages. For three codes it reports an
 * error to the handler and to eSpaceService in place of the normal path. For every other result
 * the handler gets onResponse and the base callback runs.
 */
package com.huawei.network;

import com.huawei.common.IpMessageHandler;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.DefaultAckMsg;
import com.huawei.ecs.mip.common.ErrorMsg;
import com.huawei.ecs.mip.common.QueryErrorMsg;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.service.eSpaceService;

/**
 * Usage: messageHandler
 */
public class MsgCallbackEx extends MsgCallback {
    public MsgCallbackEx(String s) {
        super(s);
    }

    @Override
    public void onMsg(BaseMsg _msg) {
        if (_msg == null) {
            LogSDK.e("_msg is null");
            return;
        }
        LogSDK.d("enter onMsg.");
        IpMessageHandler handler = MessageDispatcher.getInstnace().dispatcherMap.get(_msg.getCmdCode());
        LogSDK.d("msg=" + _msg.toXml() + "].");
        LogSDK.d("[handler=" + handler + "].");
        // Stays 0 for any other message type, so those messages always take the normal path.
        int result = 0;
        if (_msg instanceof DefaultAckMsg) {
            result = ((DefaultAckMsg) _msg).getRetval();
            LogSDK.d("DefaultAckMsg." + "[result=" + result + "]");
        } else if (_msg instanceof ErrorMsg) {
            result = ((ErrorMsg) _msg).errid();
            LogSDK.d( "ErrorMsg." + "[result=" + result + "]");
        } else if (_msg instanceof QueryErrorMsg) {
            result = ((QueryErrorMsg) _msg).errid();
            LogSDK.d("QueryErrorMsg." + "[result=" + result + "]");
        }
        if (result == -6 || result == -9 || result == -2) {
            LogSDK.d("[result=" + result + "]");
            if (handler != null) {
             // The handler always gets -2, whichever code matched. For example, a result of -9
             // gives onError(msg, -2) but onMessagCommonError(-9).
             handler.onError(_msg, -2);
            }
            eSpaceService.getService().onMessagCommonError(result);
            LogSDK.d( "leave onMsg.");
            // Returning here skips super.onMsg for these three codes.
            return;
        }
        if (handler != null) {
            handler.onResponse(_msg);
        }
        super.onMsg(_msg);
        LogSDK.d( "leave onMsg.");
    }
}
