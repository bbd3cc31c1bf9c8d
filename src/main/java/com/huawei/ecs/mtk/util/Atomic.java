/*
 * inc raises the value under the object's lock, so concurrent callers get different values.
 */
package com.huawei.ecs.mtk.util;

/**
 * A thread-safe integer counter.
 */
public class Atomic
{
	private int value_;

	public Atomic(int value)
	{
		value_ = value;
	}

	/**
	 * Increments the counter and returns the new value.
	 */
	public synchronized int inc()
	{
		return ++value_;
	}
}
