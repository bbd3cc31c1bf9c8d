// Stand-in for the login engine's API type LoginMultiServerInfo (data passed to and from the stand-in engine).
package com.huawei.tup.login;

import java.util.List;

public class LoginMultiServerInfo {
    private List<LoginSingleServerInfo> serverInfo;

    public List<LoginSingleServerInfo> getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(List<LoginSingleServerInfo> serverInfo) {
        this.serverInfo = serverInfo;
    }
}
