/*
 * Notification with no fields that reports a missing acknowledgement under the CC_TcpTimedout
 * command code and the root name TcpTimedout.
 */
package com.huawei.ecs.mip.common;

/**
 * Internal event message: no acknowledgement came in the wait time.
 */
public class TcpTimedout extends NotifyMsg
{
	private static final long serialVersionUID = 1L;

	public static final CmdCode CMD_CODE = CmdCode.CC_TcpTimedout;

	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	@Override
	public String getRootName()
	{
		return "TcpTimedout";
	}
}
