/*
 * Holds the target of a connection, either one host or a list of IP addresses, together with the
 * port, and renders it for logging.
 */
package com.huawei.ecs.mip.proxy;

/**
 * 连接方信息
 */
public class TcpAddr {
    /**
     * 构造函数
     */
    public TcpAddr() {
        // Gives port 0 and an empty host, so toString yields ":0".
        this(0);
    }

    /**
     * 构造函数
     * 
     * @param port
     */
    public TcpAddr(int port) {
        // The host defaults to an empty string, not null, so toString takes the host branch and
        // prints ":port".
        this(port, "");
    }

    /**
     * 构造函数
     * 
     * @param port
     * @param host
     */
    public TcpAddr(int port, String host) {
        port_ = port;
        host_ = host;
    }

    /**
     * 构造函数
     * 
     * @param port
     * @param ips
     */
    public TcpAddr(int port, String[] ips) {
        // host_ stays null here, which makes toString list the addresses.
        port_ = port;
        ips_ = ips;
    }

    /**
     * 获取信息
     * 
     * @return String 信息
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(32);

        // host_ wins whenever it is non-null, even if it is empty.
        if (host_ != null) {
            builder.append(host_);
        } else if (ips_ != null) {
            // The addresses are joined with commas, so {"a","b"} with port 80 gives "a,b:80"; if
            // both host_ and ips_ are null, only ":port" is produced.
            for (int i = 0; i < ips_.length; i++) {
                if (i > 0) {
                    builder.append(",");
                }
                builder.append(ips_[i]);
            }
        }

        return builder.append(":").append(port_).toString();
    }

    /** 端口 */
    public int port_;

    /** 主机名 */
    public String host_;

    /** IP地址列表 */
    public String[] ips_;
}
