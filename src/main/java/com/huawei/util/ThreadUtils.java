package com.huawei.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Background work: a task runs on the I/O pool and its result or failure is delivered on the main
 * thread.
 */
public final class ThreadUtils {

    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /**
     * A unit of background work.
     */
    public abstract static class SimpleTask<T> implements Runnable {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        /**
         * Called on the main thread when doInBackground throws.
         */
        public void onFail(Throwable t) {
        }

        @Override
        public final void run() {
            try {
                final T result = doInBackground();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onSuccess(result);
                    }
                });
            } catch (final Throwable t) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onFail(t);
                    }
                });
            }
        }
    }

    public static <T> void executeByIo(SimpleTask<T> task) {
        IO_POOL.execute(task);
    }

    public static <T> void executeByIoWithDelay(final SimpleTask<T> task, long delay, TimeUnit unit) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                IO_POOL.execute(task);
            }
        }, unit.toMillis(delay));
    }
}
