/*
 * Tracks whether a worker thread runs for a subclass: beginLoop clears dead and starts an
 * AsynThread that keeps calling loop, and endLoop sets dead and wakes that thread so it exits.
 */
package com.huawei.global.async;

import com.huawei.common.LogUI;

/**
 * 
 * 数据处理线程循环主体 
 *
 */
public abstract class SimpleLoop {

    /**
     * Starts true so that the first beginLoop starts a thread.
     */
    private boolean dead = true;

    /**
     * 判断线程是否为死亡状态
     * @return 是否为死亡状态
     */
    public synchronized boolean isDead() {
        return dead;
    }

    /**
     * 创建新线程
     */
    public synchronized void beginLoop() {
        if (isDead()) {
            dead = false;
            LogUI.d("start a new AsynThread");
            Thread t = new AsynThread(this);
            t.start();
        }
    }

    /**
     *置线程为死亡状态
     */
    void endLoop() {
        synchronized (this) {
            dead = true;
            this.notifyAll();
        }
    }

    /**
     * 循环方法
     * @return 是否还有待处理的任务
     */
    abstract boolean loop();
}
