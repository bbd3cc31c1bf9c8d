/*
 * Holds one timer's callback, period and remaining count. TimerManager reads and changes due_ and
 * count_ under its own lock, while cancel only sets a volatile flag that can be set from any
 * thread.
 */
package com.huawei.ecs.mtk.timer;

/**
 * A scheduled timer: fires every period until its count runs out (a negative count never does)
 * or it is cancelled.
 */
public class TimerObject
{
	final TimerCallback cb_;
	final Object param_;
	final long period_;
	long due_;
	int count_;
	private volatile boolean cancelled_;

	TimerObject(TimerCallback cb, Object param, long period, int count)
	{
		cb_ = cb;
		param_ = param;
		period_ = period;
		count_ = count;
		due_ = System.currentTimeMillis() + period;
	}

	public void cancel()
	{
		cancelled_ = true;
	}

	boolean cancelled()
	{
		return cancelled_;
	}

	@Override
	public String toString()
	{
		return String.valueOf(cb_);
	}
}
