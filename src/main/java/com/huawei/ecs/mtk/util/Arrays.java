/*
 * Wraps java.util.Arrays.equals, so two null arrays count as equal.
 */
package com.huawei.ecs.mtk.util;

/**
 * Array helpers.
 */
public class Arrays
{
	private Arrays()
	{
	}

	public static boolean bytesEqual(byte[] a, byte[] b)
	{
		return java.util.Arrays.equals(a, b);
	}
}
