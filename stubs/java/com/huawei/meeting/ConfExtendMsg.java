// Stand-in for the data-conference SDK's event detail (com.huawei.meeting.ConfExtendMsg); the stand-in SDK sends none.
package com.huawei.meeting;

public class ConfExtendMsg {
}
