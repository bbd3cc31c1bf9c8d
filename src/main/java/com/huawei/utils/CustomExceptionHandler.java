/*
 * Logs the stack trace of any uncaught exception and flushes the logger. It then passes the
 * exception to the handler that was the default when this object was created. That handler is read
 * in the constructor, so a second instance made after this one is installed would log each
 * exception twice.
 */
package com.huawei.utils;

import com.huawei.common.LogSDK;
import com.huawei.ecs.mtk.log.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultUEH = null;

    public CustomExceptionHandler() {
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        logException(e);
        if (defaultUEH != null) {
            defaultUEH.uncaughtException(t, e);
        }

    }

    /**
     * Logs the exception stack trace and flushes the logger.
     * @param exception
     */
    protected void logException(Throwable exception) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);

        LogSDK.e(" [GUI] " + writer.toString());
        // Flushing here writes the trace out before control passes to the earlier handler.
        Logger.flush();
    }
}
