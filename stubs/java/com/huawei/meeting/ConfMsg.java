// Stand-in for the data-conference SDK's event (com.huawei.meeting.ConfMsg); the stand-in SDK sends none.
package com.huawei.meeting;

public class ConfMsg {
    private int msgType;
    private int nValue1;
    private long nValue2;

    public int getMsgType() {
        return msgType;
    }

    public int getnValue1() {
        return nValue1;
    }

    public long getnValue2() {
        return nValue2;
    }
}
