// Stand-in for the login engine's API type LoginDetectServer (data passed to and from the stand-in engine).
package com.huawei.tup.login;

import java.util.List;

public class LoginDetectServer {
    private int serverNum;
    private List<LoginSingleServerInfo> servers;

    public List<LoginSingleServerInfo> getServers() {
        return servers;
    }

    public void setServerNum(int serverNum) {
        this.serverNum = serverNum;
    }

    public void setServers(List<LoginSingleServerInfo> servers) {
        this.servers = servers;
    }
}
