/*
 * Implemented by whatever receives the TCP client's output: onRecv for every frame or event, and
 * setSessionId to pass on a session id.
 */
package com.huawei.ecs.mip.proxy;

/**
 * Receives the frames and connection events of the TCP client.
 */
public interface TcpCallback
{
	/**
	 * @param buf a received frame without its length field (TCP_OK), else null
	 */
	void onRecv(TcpEvent event, byte[] buf, TcpAddr addr);

	void setSessionId(int sessionid);
}
