/*
 * Timer whose worker is a named daemon thread, so pending tasks never keep the JVM alive.
 */
package com.huawei.utils;

import java.util.Timer;

/**
 * 带名字的后台定时器（守护线程，不阻止进程退出）
 */
public class TeTimer extends Timer
{
    public TeTimer(String name)
    {
        super(name, true);
    }
}
