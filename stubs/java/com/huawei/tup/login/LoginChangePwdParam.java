// Stand-in for the login engine's API type LoginChangePwdParam (data passed to and from the stand-in engine).
package com.huawei.tup.login;

/**
 * Parameters for the change-password command: number, port, protocol, server and serverType can
 * only be set here, and only the account and the old and new passwords can be read back.
 */
public class LoginChangePwdParam {
    private String account;
    private String newPassword;
    private String number;
    private String oldPassword;
    private int port;
    private LoginProtocolType protocol;
    private String server;
    private LoginServerType serverType;

    public String getAccount() {
        return account;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setProtocol(LoginProtocolType protocol) {
        this.protocol = protocol;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setServerType(LoginServerType serverType) {
        this.serverType = serverType;
    }
}
