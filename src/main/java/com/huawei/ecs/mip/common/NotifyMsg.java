/*
 * Fixes the message kind of every notification to MT_NOTIFY. By default asList adds the
 * notification as its own single row; an override can add several entries instead.
 */
package com.huawei.ecs.mip.common;

import java.util.List;

/**
 * Base of notifications.
 */
public abstract class NotifyMsg extends BaseMsg
{
	private static final long serialVersionUID = 1L;

	public static final MsgType MSG_TYPE = MsgType.MT_NOTIFY;

	@Override
	public MsgType getMsgType()
	{
		return MSG_TYPE;
	}

	/**
	 * Adds the entries this notification reports to the list, for showing them as a table: the
	 * notification itself.
	 */
	public void asList(List<? super NotifyMsg> list)
	{
		list.add(this);
	}
}
