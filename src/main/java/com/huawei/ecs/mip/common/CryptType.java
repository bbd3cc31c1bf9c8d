/*
 * Numbers the two body encryption kinds used by the frame, and maps a number back by linear
 * search. Any value other than 0 or 1 has no constant.
 */
package com.huawei.ecs.mip.common;

/**
 * Body encryption: CT_Private XORs with the 8-character session key, CT_AES uses AES.
 */
public enum CryptType
{
	CT_Private(0), CT_AES(1);

	private final int value_;

	CryptType(int value)
	{
		value_ = value;
	}

	public int value()
	{
		return value_;
	}

	/**
	 * The type of that value, or null (no encryption).
	 */
	public static CryptType get(int value)
	{
		for (CryptType t : values())
		{
			if (t.value_ == value) return t;
		}
		return null;
	}
}
