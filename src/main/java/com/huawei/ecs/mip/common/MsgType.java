/*
 * Numbers the three message kinds; get maps a number back by linear search over values() and
 * returns null for any other number, such as 0.
 */
package com.huawei.ecs.mip.common;

/**
 * Message types: request, acknowledgement, notification.
 */
public enum MsgType
{
	MT_ARG(1), MT_ACK(2), MT_NOTIFY(3);

	private final int value_;

	MsgType(int value)
	{
		value_ = value;
	}

	public int value()
	{
		return value_;
	}

	/**
	 * The type of that value, or null.
	 */
	public static MsgType get(int value)
	{
		for (MsgType t : values())
		{
			if (t.value_ == value) return t;
		}
		return null;
	}
}
