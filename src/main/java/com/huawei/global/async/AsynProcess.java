/*
 * Runs queued tasks on one background thread and hands their results to the UI thread. execute
 * calls onPreProcess, queues the task, starts the worker if none is running and wakes it. On each
 * loop call the worker removes one task, runs doInBackground, then posts postUpdateUI(true)
 * through the UI handler, or calls postUpdateUI(false) on the worker thread. initialize must
 * supply the handler before tasks can be run.
 */
package com.huawei.global.async;

import android.os.Handler;

import com.huawei.common.LogUI;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 
 * 异步任务处理类
 * 
 *
 */
public final class AsynProcess extends SimpleLoop {
   
    private static final AsynProcess PROCESS = new AsynProcess();

    /**
     * Callers of execute add from any thread while the worker thread removes one task per loop
     * call, in arrival order.
     */
    private Queue<IAsynProcess> asyProcessStack = new ConcurrentLinkedQueue<IAsynProcess>();

    private Handler uiHandler;

    private AsynProcess() {
    }

    /**
     * 
     * @return 单例
     */
    public static AsynProcess getInstance() {
        return PROCESS;
    }

    /**
     * 
     * 初始化
     * @param p_UIHandler
     */
    public void initialize(Handler p_UIHandler) {
        // Without a handler nothing is stored and no worker is started.
        if (p_UIHandler == null) {
            LogUI.d("UIHandler is null !");
            return;
        }
        uiHandler = p_UIHandler;
        checkRuning();
    }

    /**
     * 
     * 消亡
     */
    public void unInitialize() {
        endLoop();
    }

    /**
     * 
     * 执行
     * @param p_AsynProcess
     */
    public void execute(IAsynProcess p_AsynProcess) {
        if (p_AsynProcess != null) {
            p_AsynProcess.onPreProcess();
            if (asyProcessStack.offer(p_AsynProcess)) {
                checkRuning();
                // Wakes the worker thread, which waits on this same object when loop found the
                // queue empty.
                synchronized (this) {
                    LogUI.d("notify all.");
                    this.notifyAll();
                }
            } else {
                p_AsynProcess.postUpdateUI(true);
            }// The queue is full.
        }// Do-nothing.
    }

    /**
     * 
     * 检测模型
     */
    private void checkRuning() {
        if (this.isDead()) {
            beginLoop();
        }
    }

    /**
     * 循环开始,监视线程
     */
    @Override
    public boolean loop() {
        onLoop();
        // True keeps the worker polling without waiting; false makes it wait for the next notify
        // or endLoop.
        return !asyProcessStack.isEmpty();
    }

    /**
     * 循环开始,监视线程
     */
    private void onLoop() {
        if (!asyProcessStack.isEmpty()) {
            IAsynProcess asynProcess = asyProcessStack.poll();
            // A task removed while uiHandler is null gets neither doInBackground nor postUpdateUI.
            if ((asynProcess != null) && (uiHandler != null)) {
                boolean needUpdateUI = asynProcess.doInBackground();
                // If endLoop ran while the task worked, or doInBackground returned false, the task
                // still gets postUpdateUI(false), but on this worker thread.
                if (!isDead() && needUpdateUI) {
                    uiHandler.post(new UIHandlerRunnable(asynProcess));
                } else {
                    asynProcess.postUpdateUI(false);
                }
            }
        }
    }

    /**
     * 刷新UI包装类
     * 
     */
    private static class UIHandlerRunnable implements Runnable {
        private IAsynProcess process;

        UIHandlerRunnable(IAsynProcess p_ChildProcess) {
            this.process = p_ChildProcess;
        }

        /**
         * 刷新方法，将自己作为参数传给子类自己实现的方法进行相关的刷新
         */
        @Override
        public void run() {
            process.postUpdateUI(true);
        }
    }
}
