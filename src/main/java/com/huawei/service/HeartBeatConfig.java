/*
 * Supplies what the long server connection needs: address lists, TCP port, version, encryption
 * type and transaction id.
 */
package com.huawei.service;

/**
 * 与消息服务器（MAA）建立长连接所需的配置
 */
public interface HeartBeatConfig
{
    /**
     * 服务器地址列表
     */
    String[] getLocalTcpAddress();

    /**
     * 经SVN网关解析出的服务器地址列表
     */
    String[] getAddressBySvnDNS();

    int getTcpPort();

    int getTCPVersion();

    int getEncryptType();

    int getTransId();
}
