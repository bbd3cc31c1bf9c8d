/*
 * Plain holder for four strings: server address, base DN, user name and password. Each has a
 * getter and setter with no validation or conversion. A field that is never set stays null, and
 * values are returned exactly as they were stored.
 */
package com.huawei.tupcontacts;

/**
 * LDAP通讯录的服务器配置
 */
public class TupLdapContactsCfg
{
    private String serverAddr;

    private String baseDN;

    private String userName;

    private String password;

    public String getServerAddr()
    {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr)
    {
        this.serverAddr = serverAddr;
    }

    public String getBaseDN()
    {
        return baseDN;
    }

    public void setBaseDN(String baseDN)
    {
        this.baseDN = baseDN;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
