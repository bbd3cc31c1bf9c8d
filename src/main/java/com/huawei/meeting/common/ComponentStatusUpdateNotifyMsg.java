/*
 * Carries a component identifier and its status as an update notification; the constructor sets
 * both values but leaves the inherited msgType null until setMsgType is called.
 */
package com.huawei.meeting.common;

public class ComponentStatusUpdateNotifyMsg extends UpdateParamNotifyMsg
{
    private int componet = 0;
    
    private int status = 0;
    
    public ComponentStatusUpdateNotifyMsg(int component, int status)
    {
        super();
        this.componet = component;
        this.status = status;
    }
    
    public int getComponet()
    {
        return componet;
    }
    
    public void setComponet(int componet)
    {
        this.componet = componet;
    }
    
    public int getStatus()
    {
        return status;
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
}
