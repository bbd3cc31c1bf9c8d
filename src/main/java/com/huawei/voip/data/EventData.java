/*
 * Base payload for events: it carries a ResponseCode status and an arbitrary raw object, and
 * subclasses inherit both.
 */
package com.huawei.voip.data;

import com.huawei.common.ResponseCodeHandler;
import com.huawei.utils.StringUtil;

import java.io.Serializable;

public class EventData implements Serializable
{

    private static final long serialVersionUID = -107407149672553956L;

    /**
     * Starts as COMMON_ERROR, so an event built with the no-arg constructor reports that code
     * until setStatus is called.
     */
    protected ResponseCodeHandler.ResponseCode status = ResponseCodeHandler.ResponseCode.COMMON_ERROR;

    private Object rawData = null;

    public EventData()
    {
    }

    /**
     * The code string is turned into an int by StringUtil and then looked up for the MAA server
     * type.
     */
    public EventData(String eventCode)
    {
        status = ResponseCodeHandler.getResponseCode(ResponseCodeHandler.ServerType.MAA,
                StringUtil.stringToInt(eventCode));
    }

    public Object getRawData()
    {
        return rawData;
    }

    public void setRawData(Object rawData)
    {
        this.rawData = rawData;
    }

    public ResponseCodeHandler.ResponseCode getStatus()
    {
        return status;
    }

    public void setStatus(ResponseCodeHandler.ResponseCode status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        return "status:" + status.value();
    }
}
