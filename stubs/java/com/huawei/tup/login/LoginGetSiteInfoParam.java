// Stand-in for the login engine's API type LoginGetSiteInfoParam (data passed to and from the stand-in engine).
package com.huawei.tup.login;

public class LoginGetSiteInfoParam {
    private String policeNo;
    private int proto;
    private String smcSrvIp;

    public String getPoliceNo() {
        return policeNo;
    }

    public String getSmcSrvIp() {
        return smcSrvIp;
    }

    public void setPoliceNo(String policeNo) {
        this.policeNo = policeNo;
    }

    public void setProto(int proto) {
        this.proto = proto;
    }

    public void setSmcSrvIp(String smcSrvIp) {
        this.smcSrvIp = smcSrvIp;
    }
}
