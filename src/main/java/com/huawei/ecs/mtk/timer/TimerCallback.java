/*
 * Implemented by timer users; TimerManager calls onTimer on its own thread.
 */
package com.huawei.ecs.mtk.timer;

/**
 * Called when a timer fires, with the param it was scheduled with.
 */
public interface TimerCallback
{
	void onTimer(Object param);
}
