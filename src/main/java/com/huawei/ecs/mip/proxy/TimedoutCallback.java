/*
 * Extends MsgCallback with the wait time and the request waited for, so a timeout handler can see
 * which request went unanswered.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;

/**
 * Called with a TcpTimedout message when no acknowledgement came within the wait time.
 */
public class TimedoutCallback extends MsgCallback
{
	private final int waitMillis_;
	private final BaseMsg arg_;

	/**
	 * @param arg the request waited for
	 */
	public TimedoutCallback(String name, Object param, int waitMillis, BaseMsg arg)
	{
		super(name, param);
		waitMillis_ = waitMillis;
		arg_ = arg;
	}

	public int waitMillis()
	{
		return waitMillis_;
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseMsg> T arg()
	{
		// Unchecked cast: asking for a type other than the request's class fails with
		// ClassCastException where the result is assigned.
		return (T) arg_;
	}
}
