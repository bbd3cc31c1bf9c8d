// Stand-in for the data-conference SDK's event detail (com.huawei.meeting.ConfExtendAsSessionMsg); the stand-in SDK sends none.
package com.huawei.meeting;

public class ConfExtendAsSessionMsg extends ConfExtendMsg {
    private long userid;

    public long getUserid() {
        return userid;
    }
}
