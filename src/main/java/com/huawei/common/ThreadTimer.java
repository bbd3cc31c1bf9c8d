/*
 * Runs a task on its own named thread once a period has passed, counting time in 500 ms sleeps,
 * either once or repeatedly. start launches the thread only if the timer is not already started.
 * stop only clears the started flag, so the loop notices within one sleep and exits; a task that
 * is already running finishes first. The thread field lets an old loop see that it is no longer
 * the current thread and quit.
 */
package com.huawei.common;

/**
 * 以500毫秒为步长计时的定时器，stop后线程在一个步长内退出
 * 
 */
public class ThreadTimer implements Runnable {
    
    /** timer类型 */
    public static enum TimerType {
        
        /** 定时触发任务，触发完就终止timer的线程 */
        TIMER_ONESHOT,
        
        /** 定时触发任务，并重新计数，可用于定时上报类操作 */
        TIMER_PERIODIC_AVERAGE
        
    }
    
    /* 500毫秒 */
    private final int SLEEP_TIME = 500;
    
    private Runnable runnable;
    
    private volatile Thread thread;
    
    private long period;
    
    private String threadName;
    
    private TimerType timerType;
    
    private long runPeriod = 0;
    
    private volatile boolean started = false;
    
    public ThreadTimer(Runnable runnable, long period, String threadName, TimerType timerType) {
        this.runnable = runnable;
        this.period = period;
        this.threadName = threadName;
        this.timerType = timerType;
    }
    
    public synchronized void start() {
    	if(started) {
    		return;
    	}
    	
        started = true;
        thread = new Thread(this, threadName);
        thread.start();
    }
    
    public void stop() {
        LogSDK.d("thread:" + threadName + " stop.");
        started = false;
    }
    
    public void run() {
        // The loop also ends once thread points at a newer thread, so after a stop and start the
        // old loop cannot keep running.
        while (started && Thread.currentThread() == thread) {
            try {
                Thread.sleep(SLEEP_TIME);
                if (Thread.currentThread() == thread) {
                    runPeriod += SLEEP_TIME;
                }
            } catch (final InterruptedException e) {
            }
            
            if (!started || Thread.currentThread() != thread) {
                LogSDK.d("thread: " + threadName + " is interuted.");
                break;
            }
            
            // Periods round up to whole steps: a period of 1200 fires after three sleeps, at 1500
            // ms, and a period of 0 fires after the first 500 ms.
            if (runPeriod >= period) {
                // 如果是运行间隔到了，就执行命令前，终止timer，并置位跳出循环标志
                if (TimerType.TIMER_ONESHOT == timerType) {
                    // Cleared before the task runs, so a one-shot timer exits after this run.
                    started = false;
                }
                
                LogSDK.d("runnable running.");
                
                runnable.run();
                // Counting restarts only after the task returns, so the task's own running time is
                // not counted toward the next period.
                runPeriod = 0;
            }
        }
        
        LogSDK.d("exit thread: " + threadName);
    }
}
