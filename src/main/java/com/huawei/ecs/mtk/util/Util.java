/*
 * Static helpers for reflective creation and null-aware checks. createInstance turns every
 * creation failure into null, so callers test the result instead of catching.
 */
package com.huawei.ecs.mtk.util;

/**
 * General helpers.
 */
public class Util
{
	private Util()
	{
	}

	/**
	 * Creates an instance through the public no-argument constructor, or null on failure.
	 */
	public static <T> T createInstance(Class<T> clazz)
	{
		try
		{
			return clazz.newInstance();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static boolean empty(String text)
	{
		return text == null || text.length() == 0;
	}

	public static boolean objectEquals(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
