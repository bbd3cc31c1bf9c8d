/*
 * Numbers the two frame senders, 1 for the mobile client and 2 for the MAA server; get maps a
 * number back by linear search and returns null for any other value.
 */
package com.huawei.ecs.mip.common;

/**
 * Who sent a frame: the mobile client or the MAA server.
 */
public enum SenderType
{
	ST_Mobile(1), ST_MAA(2);

	private final int value_;

	SenderType(int value)
	{
		value_ = value;
	}

	public int value()
	{
		return value_;
	}

	/**
	 * The sender of that value, or null.
	 */
	public static SenderType get(int value)
	{
		for (SenderType t : values())
		{
			if (t.value_ == value) return t;
		}
		return null;
	}
}
