package com.huawei.common;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

import java.util.HashMap;

/**
 * IP Message Dispatcher
 *
 */
public final class MessageDispatcher
{
    //dispatcher map which map handler to that.
    public HashMap<CmdCode, IpMessageHandler> dispatcherMap = new HashMap<CmdCode, IpMessageHandler>();
    private static MessageDispatcher messageDispatcher = new MessageDispatcher();

	/**
	 * Eagerly created singleton; every call returns the same instance.
	 */
	public static MessageDispatcher getInstnace(){
		return messageDispatcher;
	}


	private MessageDispatcher() {

	}

	/**
	 * Register a Message Handler
	 *
	 * @param handler
	 *            Message Handler instance
	 */
	public static void registerHandler(IpMessageHandler handler) {
		// Only one handler is kept per command code. Registering a second handler for the same
		// code replaces the first. A null handler is ignored.
		if (handler != null) {
			CmdCode cmdCode = CmdCode.get(handler.cmdID());
			messageDispatcher.dispatcherMap.put(cmdCode, handler);
		}
	}

	/**
	 * Unregister all message handlers
	 */
	public static void unRegisterHandler() {
		if (messageDispatcher.dispatcherMap != null) {
			messageDispatcher.dispatcherMap.clear();
		}
	}

    /**
     * error handler
     * @param msg message.
     * @param reason error reason.
     * @return true if a handler processed the message; otherwise false.
     */
    public boolean errorHandler(BaseMsg msg, int reason)
    {
    	boolean ret = false;
    	// msg must not be null. The method returns false, rather than throwing, when no handler is
    	// registered for the message's code.
    	CmdCode cmdCode = msg.getCmdCode();
    	IpMessageHandler handler = dispatcherMap.get(cmdCode);
    	if(null != handler)
    	{
    		ret = true;
    		handler.onError(msg, reason);
    	}
    	return ret;
    }
}
