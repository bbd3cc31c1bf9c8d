/*
 * Abstract action whose checkAndRun calls start unconditionally and returns true; isEnabled
 * follows isVisible, which defaults to true.
 */
package com.huawei.app.application;

/**
 * eSpace action 处理
 */
public abstract  class ESpaceAction
{

    public boolean isVisible()
    {
        return true;
    }
    
    public boolean isEnabled()
    {
        return isVisible();
    }
    
    abstract public void start();
    
    public final boolean checkAndRun()
    {
        
        start();
        return true;
    }
    
}
