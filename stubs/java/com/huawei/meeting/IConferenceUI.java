// Stand-in for the data-conference SDK's API type IConferenceUI (data passed to and from the stand-in engine).
package com.huawei.meeting;

public interface IConferenceUI {

    void confMsgNotify(ConfMsg p0, ConfExtendMsg p1);
}
