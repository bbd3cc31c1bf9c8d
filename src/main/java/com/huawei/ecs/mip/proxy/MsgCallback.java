/*
 * Pairs a name and an optional param with the id of an awaited message. onMsg passes the param to
 * the message's onProcess, and onCallback wraps that call so an exception is logged instead of
 * reaching the caller. cancel asks the current ProxyImpl, if one exists, to drop this callback.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mtk.log.Logger;

/**
 * Receives a message: by default the message processes itself with the param of the callback
 * (see BaseMsg.onProcess).
 */
public class MsgCallback
{
	private final String name_;
	private final Object param_;
	/**
	 * Zero until id(int) sets it; toString shows it after the name, so a callback named "login"
	 * with id 7 prints "login#7".
	 */
	private int id_;

	public MsgCallback(String name)
	{
		this(name, null);
	}

	public MsgCallback(String name, Object param)
	{
		name_ = name;
		param_ = param;
	}

	/**
	 * Id of the message this callback waits for.
	 */
	public int id()
	{
		return id_;
	}

	public void id(int id)
	{
		id_ = id;
	}

	public Object param()
	{
		return param_;
	}

	/**
	 * Stops waiting for the answer: its callback will not be called.
	 */
	public void cancel()
	{
		ProxyImpl impl = ProxyImpl.getInstance();
		if (impl != null) impl.cancelMsg(this);
	}

	public void onMsg(BaseMsg msg)
	{
		// A null message is ignored.
		if (msg != null) msg.onProcess(param_);
	}

	/**
	 * Calls the callback, if any, and logs what it throws.
	 */
	public static void onCallback(MsgCallback cb, BaseMsg msg)
	{
		if (cb == null) return;
		try
		{
			cb.onMsg(msg);
		}
		catch (Exception e)
		{
			Logger.beginError().p(cb).p(": ").p(e).end();
		}
	}

	@Override
	public String toString()
	{
		return name_ + "#" + id_;
	}
}
