/*
 * Base notification holding an UpdateParamMsgType that tells receivers which kind of update the
 * message carries; the field is null until setMsgType is called.
 */
package com.huawei.meeting.common;

public class UpdateParamNotifyMsg
{
    protected MeetingCommonParam.UpdateParamMsgType msgType;
    
    public MeetingCommonParam.UpdateParamMsgType getMsgType()
    {
        return msgType;
    }
    
    public void setMsgType(MeetingCommonParam.UpdateParamMsgType msgType)
    {
        this.msgType = msgType;
    }
    
}
