package com.huawei.common;

import com.huawei.ecs.mtk.log.Logger;

/**
 * LogEx is a thin wrapper that sends every message to Logger under one fixed tag given at
 * construction.
 */
public final class LogEx
{
    private String logTag = null;

    /**
     * Constructor
     * @param tag log tag.
     */
    public LogEx(String tag)
    {
        logTag = tag;
    }

    /**
     * Debug Level
     * @param m debug message.
     */
    public void d(String m)
    {
    	// Each call opens, writes and closes one record, so the calls are independent.
    	Logger.beginDebug(logTag).p(m).end();
    }

    /**
     * Error Level
     * @param m error message.
     */
    public void e(String m)
    {
    	Logger.beginError(logTag).p(m).end();
    }

    /**
     * Info Level
     * @param m info message.
     */
    public void i(String m)
    {
    	Logger.beginInfo(logTag).p(m).end();
    }

    /**
     * Verbose Level
     * @param m verbose message.
     */
    public void v(String m)
    {
    	Logger.beginVerbose(logTag).p(m).end();
    }

    /**
     * Warn Level
     * @param m warn message.
     */
    public void w(String m)
    {
    	Logger.beginWarn(logTag).p(m).end();
    }
}
