/*
 * Pairs an array with the count of its valid bytes, which is never more than the array size.
 */
package com.huawei.ecs.mtk.base;

/**
 * The first length bytes of an array.
 */
public class Bytes
{
	private final byte[] data_;
	private final int length_;

	public Bytes(byte[] data, int length)
	{
		data_ = data;
		// Clamped to the array size, so new Bytes(new byte[4], 10) reports length 4; a null array
		// throws here.
		length_ = Math.min(length, data.length);
	}

	public byte[] data()
	{
		return data_;
	}

	public int length()
	{
		return length_;
	}
}
