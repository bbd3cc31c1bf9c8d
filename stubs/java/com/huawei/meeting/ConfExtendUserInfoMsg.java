// Stand-in for the data-conference SDK's event detail (com.huawei.meeting.ConfExtendUserInfoMsg); the stand-in SDK sends none.
package com.huawei.meeting;

public class ConfExtendUserInfoMsg extends ConfExtendMsg {
    private long userid;

    public long getUserid() {
        return userid;
    }
}
