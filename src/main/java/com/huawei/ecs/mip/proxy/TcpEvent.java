/*
 * Only TCP_OK comes with frame data; the other values report connection changes through onRecv
 * with a null buffer.
 */
package com.huawei.ecs.mip.proxy;

/**
 * What the TCP client reports: data received, or a change of the connection.
 */
public enum TcpEvent
{
	TCP_OK, TCP_CONNECTED, TCP_CLOSED, TCP_UNREACHABLE, TCP_UNKNOWN
}
