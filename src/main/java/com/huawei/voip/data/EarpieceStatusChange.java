/*
 * Immutable event reporting an earpiece or headset change. The status code is fixed at
 * construction and is never checked against the documented values.
 */
package com.huawei.voip.data;

/**
 * 耳机状态变化事件：0蓝牙断开，1蓝牙连接，2有线耳机拔出，3有线耳机插入，-1未知
 */
public class EarpieceStatusChange extends EventData
{
    private static final long serialVersionUID = -4410235360911236214L;

    private final int changedStatus;

    public EarpieceStatusChange(int changedStatus)
    {
        this.changedStatus = changedStatus;
    }

    public int getChangedStatus()
    {
        return changedStatus;
    }
}
