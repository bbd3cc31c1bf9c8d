/*
 * Runs a loop on a daemon thread and stops it cooperatively: close clears running_, calls onStop,
 * then joins for at most six seconds. A subclass that blocks in onLoop should wait through
 * waitWithLock and wake in onStop through notifyWithLock, since both use this object's own
 * monitor.
 */
package com.huawei.ecs.mtk.util;

/**
 * A named worker thread: onBirth once, then onLoop until it returns false or close is called,
 * then onDeath. close calls onStop to wake the loop and waits for the thread to end.
 */
public abstract class SimpleThread
{
	private static final int JOIN_MILLIS = 6000;

	private final String name_;
	private volatile boolean running_;
	private Thread thread_;

	public SimpleThread(String name)
	{
		name_ = name;
	}

	public synchronized void start()
	{
		if (thread_ != null) return;
		running_ = true;
		thread_ = new Thread(new Runnable()
		{
			public void run()
			{
				if (onBirth())
				{
					while (running_ && onLoop())
					{
						// loop
					}
				}
				onDeath();
			}
		}, name_);
		thread_.setDaemon(true);
		thread_.start();
	}

	public void close()
	{
		Thread thr;
		synchronized (this)
		{
			// Only the first close does anything; a close before start returns at once.
			if (!running_) return;
			running_ = false;
			thr = thread_;
		}
		onStop();
		// A thread that closes itself from inside onLoop skips the join, which would otherwise
		// wait on itself until the timeout.
		if (thr != null && thr != Thread.currentThread())
		{
			try
			{
				thr.join(JOIN_MILLIS);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	public boolean running()
	{
		return running_;
	}

	protected boolean onBirth()
	{
		return true;
	}

	protected void onDeath()
	{
	}

	protected abstract boolean onLoop();

	protected void onStop()
	{
	}

	protected void waitWithLock(int millis)
	{
		synchronized (this)
		{
			// Checking running_ under the lock that close also takes means a stop that came before
			// this wait is not missed.
			if (!running_) return;
			try
			{
				wait(millis);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	protected void notifyWithLock()
	{
		synchronized (this)
		{
			notifyAll();
		}
	}
}
