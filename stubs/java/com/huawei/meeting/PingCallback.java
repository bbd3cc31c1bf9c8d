// Stand-in for the data-conference SDK's API type PingCallback (data passed to and from the stand-in engine).
package com.huawei.meeting;

public interface PingCallback {

    void pingMsgNotify(int p0, String p1, int p2, int p3, int p4, int p5);
}
