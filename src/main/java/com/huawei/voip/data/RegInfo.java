/*
 * Mutable holder of five registration values from the settings screen, all kept as strings. Each
 * starts as an empty string, so getters return non-null values unless a setter stores null.
 */
package com.huawei.voip.data;

/**
 * 设置界面输入的注册信息，用于判断注册参数是否改变
 */
public class RegInfo
{
    private String serverAddr = "";

    /**
     * Ports are strings, so parsing and range checks fall to callers.
     */
    private String serverPort = "";

    private String protocol = "";

    private String localSipPort = "";

    private String localMediaPort = "";

    public String getServerAddr()
    {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr)
    {
        this.serverAddr = serverAddr;
    }

    public String getServerPort()
    {
        return serverPort;
    }

    public void setServerPort(String serverPort)
    {
        this.serverPort = serverPort;
    }

    public String getProtocol()
    {
        return protocol;
    }

    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    public String getLocalSipPort()
    {
        return localSipPort;
    }

    public void setLocalSipPort(String localSipPort)
    {
        this.localSipPort = localSipPort;
    }

    public String getLocalMediaPort()
    {
        return localMediaPort;
    }

    public void setLocalMediaPort(String localMediaPort)
    {
        this.localMediaPort = localMediaPort;
    }

    @Override
    public String toString()
    {
        // Joins the fields into one labelled line, for example "serverAddr:, serverPort:5060,
        // protocol:UDP, ...". A null field prints as "null".
        return "serverAddr:" + serverAddr + ", serverPort:" + serverPort + ", protocol:" + protocol
            + ", localSipPort:" + localSipPort + ", localMediaPort:" + localMediaPort;
    }
}
