/*
 * Lazily creates one shared holder for a CVoip object, which callers set, read and drop with
 * clear.
 */
package com.huawei.common;

import com.huawei.logic.CVoip;

public final class CommonManager
{
    
    /** 实例 */
    private static CommonManager manager = null;
    
    /**
     * VoIP
     */
    private CVoip voip = null;
    
    private CommonManager()
    {
        LogUI.i("create a  CommonManager  Object  id = " + this.hashCode());
    }
    
    /**
     * Synchronized so that two threads making the first call cannot each build an instance.
     */
    public static synchronized CommonManager getInstance()
    {
        if (manager == null)
        {
            manager = new CommonManager();
        }
        return manager;
    }
    
    public CVoip getVoip()
    {
        return voip;
    }
    
    public void setVoip(CVoip mVoip)
    {
        voip = mVoip;
    }
    
    public void clear()
    {
        if (null != voip)
        {
            voip = null;
        }
    }
}
