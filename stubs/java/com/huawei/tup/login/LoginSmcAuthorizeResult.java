// Stand-in for the login engine's API type LoginSmcAuthorizeResult (data passed to and from the stand-in engine).
package com.huawei.tup.login;

import java.util.List;

public class LoginSmcAuthorizeResult {
    private String name;
    private String password;
    private int sbcOutNum;
    private List<LoginSingleServerInfo> sbcOutServers;
    private List<LoginSingleServerInfo> smcServers;
    private int stgNum;
    private List<LoginSingleServerInfo> stgServers;
    private String sbcServers;

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public int getSbcOutNum() {
        return sbcOutNum;
    }

    public List<LoginSingleServerInfo> getSbcOutServers() {
        return sbcOutServers;
    }

    public String getSbcServers() {
        return sbcServers;
    }

    public List<LoginSingleServerInfo> getSmcServers() {
        return smcServers;
    }

    public int getStgNum() {
        return stgNum;
    }

    public List<LoginSingleServerInfo> getStgServers() {
        return stgServers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSbcOutNum(int sbcOutNum) {
        this.sbcOutNum = sbcOutNum;
    }

    public void setSbcOutServers(List<LoginSingleServerInfo> sbcOutServers) {
        this.sbcOutServers = sbcOutServers;
    }

    public void setSmcServers(List<LoginSingleServerInfo> smcServers) {
        this.smcServers = smcServers;
    }

    public void setStgNum(int stgNum) {
        this.stgNum = stgNum;
    }

    public void setStgServers(List<LoginSingleServerInfo> stgServers) {
        this.stgServers = stgServers;
    }
}
