/*
 * Notification with no fields that reports an established connection under the CC_TcpConnected
 * command code and the root name TcpConnected.
 */
package com.huawei.ecs.mip.common;

/**
 * Internal event message: the TCP connection to the server is up.
 */
public class TcpConnected extends NotifyMsg
{
	private static final long serialVersionUID = 1L;

	public static final CmdCode CMD_CODE = CmdCode.CC_TcpConnected;

	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	@Override
	public String getRootName()
	{
		return "TcpConnected";
	}
}
