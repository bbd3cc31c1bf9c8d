package com.huawei.utils;

import com.huawei.ecs.mtk.log.Logger;

/**
 * 日志功能类
 */
public class Log
{
    /**
     * SDK日志名称标识
     */
    private static final String SDK_LOG = "TESDK";
    
    /**
     * UI日志名称标识
     */
    private static final String UI_LOG = "TEMobile";
    
    /**
     * SDK的debug日志
     * 
     * @param msg 日志信息
     */
    public static void dSDK(String msg)
    {
        // Every SDK method writes under the SDK_LOG tag, and every UI method writes under the
        // UI_LOG tag.
        Logger.beginDebug(Log.SDK_LOG).p(msg).end();
    }

    /**
     * SDK的info日志
     * 
     * @param msg 日志信息
     */
    public static void iSDK(String msg)
    {
        Logger.beginInfo(Log.SDK_LOG).p(msg).end();
    }
    
    /**
     * SDK的error日志
     * 
     * @param msg 日志信息
     */
    public static void eSDK(String msg)
    {
        Logger.beginError(Log.SDK_LOG).p(msg).end();
    }
    
    /**
     * UI的debug日志
     * 
     * @param msg 日志信息
     */
    public static void dUI(String msg)
    {
        Logger.beginDebug(Log.UI_LOG).p(msg).end();
    }
    
    /**
     * UI的info日志
     * 
     * @param msg 日志信息
     */
    public static void iUI(String msg)
    {
        Logger.beginInfo(Log.UI_LOG).p(msg).end();
    }
    
    /**
     * UI的error日志
     * 
     * @param msg 日志信息
     */
    public static void eUI(String msg)
    {
        Logger.beginError(Log.UI_LOG).p(msg).end();
    }
}
