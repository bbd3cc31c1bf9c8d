// Stand-in for the data-conference SDK's event detail (com.huawei.meeting.ConfExtendPhoneInfoMsg); the stand-in SDK sends none.
package com.huawei.meeting;

public class ConfExtendPhoneInfoMsg extends ConfExtendMsg {
    private int phoneUserId;
    private long videoDevCapable;

    public int getPhoneUserId() {
        return phoneUserId;
    }

    public long getVideoDevCapable() {
        return videoDevCapable;
    }
}
