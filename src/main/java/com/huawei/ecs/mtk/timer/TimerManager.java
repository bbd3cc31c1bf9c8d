/*
 * Keeps TimerObjects in a list guarded by the manager's lock and scans it from a SimpleThread that
 * sleeps elapse_ milliseconds between scans. Timers only fire after open has started that thread.
 * Callbacks run outside the lock, so they may schedule or cancel timers, and one that throws is
 * logged without stopping the others.
 */
package com.huawei.ecs.mtk.timer;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.SimpleThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs timers on one thread that wakes every elapse milliseconds and fires the timers that are
 * due, so a timer fires on the first tick at or after its time.
 */
public class TimerManager
{
	private final String name_;
	private final int elapse_;
	private final List<TimerObject> timers_ = new ArrayList<TimerObject>();
	private SimpleThread thread_;

	public TimerManager(String name, int elapseMillis)
	{
		name_ = name;
		elapse_ = elapseMillis;
	}

	public synchronized void open()
	{
		if (thread_ != null) return;
		thread_ = new SimpleThread("timer." + name_)
		{
			@Override
			protected boolean onLoop()
			{
				waitWithLock(elapse_);
				tick();
				return running();
			}

			@Override
			protected void onStop()
			{
				notifyWithLock();
			}
		};
		thread_.start();
	}

	public void close()
	{
		SimpleThread thr;
		synchronized (this)
		{
			thr = thread_;
			thread_ = null;
			timers_.clear();
		}
		// thr.close runs outside the lock because it waits for the thread, and that thread's tick
		// needs this same lock.
		if (thr != null) thr.close();
	}

	/**
	 * @param count number of firings, negative for no end
	 */
	public synchronized TimerObject schedule(TimerCallback cb, Object param, int millis, int count)
	{
		TimerObject t = new TimerObject(cb, param, millis, count);
		timers_.add(t);
		return t;
	}

	public void cancel(TimerObject timer)
	{
		if (timer == null) return;
		timer.cancel();
		synchronized (this)
		{
			timers_.remove(timer);
		}
	}

	private void tick()
	{
		long now = System.currentTimeMillis();
		List<TimerObject> due = new ArrayList<TimerObject>();
		synchronized (this)
		{
			// Iterates a copy so timers can be removed from timers_ inside the loop.
			for (TimerObject t : new ArrayList<TimerObject>(timers_))
			{
				if (t.cancelled())
				{
					timers_.remove(t);
				}
				else if (t.due_ <= now)
				{
					due.add(t);
					// A positive count is used up, e.g. count 1 fires once and is removed. A zero
					// or negative count never reaches zero here, so it repeats. The next due time
					// counts from now, so a late tick gives no catch-up firings.
					if (t.count_ > 0 && --t.count_ == 0) timers_.remove(t);
					else t.due_ = now + t.period_;
				}
			}
		}
		for (TimerObject t : due)
		{
			// A timer cancelled after it was collected is skipped.
			if (t.cancelled()) continue;
			try
			{
				t.cb_.onTimer(t.param_);
			}
			catch (Exception e)
			{
				Logger.beginError().p("timer ").p(t).p(": ").p(e).end();
			}
		}
	}
}
