/*
 * Abstracts the socket the TCP client thread uses. It connects to one host or to a list of
 * addresses with a timeout. Reads and writes report failure by their return value rather than by
 * an exception. onCreateSocket and onConnectSocket are hooks that decide how the socket is made
 * and connected.
 */
package com.huawei.ecs.mip.proxy;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * The socket the TCP client thread works on.
 */
public interface TcpSocketClientInterface
{
	boolean connect(String domainOrIP, int port, int timeoutMillis);

	boolean connect(String[] ipAddresses, int port, int timeoutMillis);

	void close();

	boolean isConnected();

	boolean isClosed();

	int getLocalPort();

	/**
	 * Fills the buffer; returns the bytes read, or 0 or a negative value on failure.
	 */
	int read(byte[] buffer);

	/**
	 * @return the bytes written, or a negative value on failure
	 */
	int write(byte[] buffer);

	void setDSCP(int dscp);

	Socket onCreateSocket();

	void onConnectSocket(Socket socket, SocketAddress addr, int timeoutMillis) throws IOException;
}
