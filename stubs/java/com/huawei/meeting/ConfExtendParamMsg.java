// Stand-in for the data-conference SDK's event detail (com.huawei.meeting.ConfExtendParamMsg); the stand-in SDK sends none.
package com.huawei.meeting;

public class ConfExtendParamMsg extends ConfExtendMsg {
    private String paramName;
    private String paramData;

    public String getParamName() {
        return paramName;
    }

    public String getParamData() {
        return paramData;
    }
}
