/*
 * Static facade over ProxyImpl, with a private constructor so only the static methods are used.
 * Most calls go through ProxyImpl.instance(). connected instead uses getInstance and reports false
 * when there is none. The class comment gives the order of use: open, connect or reconnect, then
 * sendMsg and the callback registrations, and disconnect and close at the end. registerProcessor
 * works on MsgFactory directly.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mip.common.MsgId;

/**
 * The messaging client: opens the TCP client, connects to the MAA server, sends messages and calls
 * back with the answers.
 */
public class Proxy
{
	private Proxy()
	{
	}

	public static void open()
	{
		ProxyImpl.instance().open();
	}

	public static void close()
	{
		ProxyImpl.destroy();
	}

	/**
	 * @param ips addresses tried in turn
	 * @param version protocol version
	 * @param waitMillis connect timeout
	 */
	public static void connect(String[] ips, int port, MsgCallback defaultCallback, ErrorCallback errorCallback,
			int version, int waitMillis)
	{
		ProxyImpl.instance().connect(ips, port, defaultCallback, errorCallback, version, waitMillis);
	}

	/**
	 * Connects again to the last server; null callbacks keep the current ones.
	 */
	public static void reconnect(MsgCallback defaultCallback, ErrorCallback errorCallback)
	{
		ProxyImpl.instance().reconnect(defaultCallback, errorCallback);
	}

	public static void disconnect()
	{
		ProxyImpl.disconnect();
	}

	public static boolean connected()
	{
		// A null instance reads as not connected.
		ProxyImpl impl = ProxyImpl.getInstance();
		return impl != null && impl.connected();
	}

	/**
	 * Calls the callback for every received message of that class.
	 */
	public static <T extends BaseMsg> void registerCallback(Class<T> clazz, MsgCallback callback)
	{
		// Callbacks are keyed by the id MsgId derives from the class, not by the class object.
		ProxyImpl.instance().registerCallback(MsgId.from(clazz), callback);
	}

	/**
	 * Received messages of this class's id are created as this class, so that its onProcess
	 * handles them.
	 */
	public static <T extends BaseMsg> void registerProcessor(Class<T> clazz)
	{
		// Goes to MsgFactory rather than ProxyImpl, so it does not go through instance().
		MsgFactory.registerClass(clazz);
	}

	/**
	 * @param callback called with the acknowledgement, or null
	 * @param timedoutCallback called if none comes in its wait time, or null
	 * @return false if the message could not be sent
	 */
	public static boolean sendMsg(BaseMsg msg, MsgCallback callback, TimedoutCallback timedoutCallback)
	{
		return ProxyImpl.instance().sendMsg(msg, callback, timedoutCallback);
	}

	public static byte[] encrypt(byte[] data) throws Exception
	{
		return ProxyImpl.instance().encrypt(data);
	}

	public static byte[] decrypt(byte[] data) throws Exception
	{
		return ProxyImpl.instance().decrypt(data);
	}

	/**
	 * @param type a CryptType value
	 */
	public static void setCryptType(int type, byte[] key, byte[] initVector) throws Exception
	{
		ProxyImpl.instance().setCryptType(type, key, initVector);
	}

	/**
	 * The 8-character key string of the current session.
	 */
	public static String sessionidString()
	{
		return ProxyImpl.instance().sessionidString();
	}
}
