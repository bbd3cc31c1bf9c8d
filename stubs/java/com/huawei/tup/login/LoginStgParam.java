// Stand-in for the login engine's API type LoginStgParam (data passed to and from the stand-in engine).
package com.huawei.tup.login;

import java.util.List;

public class LoginStgParam {
    private String caPath;
    private String password;
    private int stgNum;
    private List<LoginSingleServerInfo> stgServers;
    private String userName;

    public int getStgNum() {
        return stgNum;
    }

    public void setCaPath(String caPath) {
        this.caPath = caPath;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStgNum(int stgNum) {
        this.stgNum = stgNum;
    }

    public void setStgServers(List<LoginSingleServerInfo> stgServers) {
        this.stgServers = stgServers;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
