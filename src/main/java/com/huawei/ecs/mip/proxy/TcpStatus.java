/*
 * Connection states, from INITIAL through CONNECTED to DISCONNECTED or UNREACHABLE.
 */
package com.huawei.ecs.mip.proxy;

/**
 * State of the TCP client connection.
 */
public enum TcpStatus
{
	INITIAL, CONNECTING, RECONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, UNREACHABLE
}
