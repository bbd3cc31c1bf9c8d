/*
 * Fixes the message type of every acknowledgement subclass to MT_ACK, leaving only the command
 * code for them to give.
 */
package com.huawei.ecs.mip.common;

/**
 * Base of acknowledgements.
 */
public abstract class AckMsg extends BaseMsg
{
	private static final long serialVersionUID = 1L;

	public static final MsgType MSG_TYPE = MsgType.MT_ACK;

	@Override
	public MsgType getMsgType()
	{
		return MSG_TYPE;
	}
}
