/*
 * Fixes the message type of every request subclass to MT_ARG, leaving only the command code for
 * them to give.
 */
package com.huawei.ecs.mip.common;

/**
 * Base of requests.
 */
public abstract class ArgMsg extends BaseMsg
{
	private static final long serialVersionUID = 1L;

	public static final MsgType MSG_TYPE = MsgType.MT_ARG;

	@Override
	public MsgType getMsgType()
	{
		return MSG_TYPE;
	}
}
