/*
 * Mutable holder of one server address and port, filled through setters. The URI starts null and
 * the port 0 until set.
 */
package com.huawei.common;

/**
 * 鉴权返回的一个服务器（STG/SBC）的地址与端口
 */
public class ServerInfo
{
    private String serverUri;

    private int serverPort;

    public String getServerUri()
    {
        return serverUri;
    }

    public void setServerUri(String serverUri)
    {
        this.serverUri = serverUri;
    }

    public int getServerPort()
    {
        return serverPort;
    }

    public void setServerPort(int serverPort)
    {
        this.serverPort = serverPort;
    }
}
