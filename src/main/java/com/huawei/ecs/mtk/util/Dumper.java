/*
 * Builds a text dump in one StringBuilder, where depth_ sets how many four-space indents each new
 * line gets. A Dumpable calls enter, then write for each member, then leave. write recurses into
 * Dumpable values, byte arrays, collections and maps, so nested objects appear as indented blocks.
 */
package com.huawei.ecs.mtk.util;

import com.huawei.ecs.mtk.base.Bytes;

import java.util.Collection;
import java.util.Map;

/**
 * Writes objects as indented "name = value" lines for logs.
 */
public class Dumper
{
	private final StringBuilder sb_ = new StringBuilder(256);
	private int depth_;

	/**
	 * Dump of an object that is Dumpable or has a public dump(Dumper) method.
	 */
	public static String print(Object obj)
	{
		Dumper d = new Dumper();
		if (obj == null) return "null";
		if (obj instanceof Dumpable)
		{
			((Dumpable) obj).dump(d);
			return d.toString();
		}
		try
		{
			// Uses reflection for classes that have a public dump(Dumper) but do not implement
			// Dumpable. If the method is missing or throws, the result is the class name and
			// identity hash.
			obj.getClass().getMethod("dump", Dumper.class).invoke(obj, d);
		}
		catch (Exception e)
		{
			return obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
		}
		return d.toString();
	}

	/**
	 * Hex dump of the bytes, e.g. "00 00 01 0c".
	 */
	public static String dump(Bytes bytes)
	{
		StringBuilder sb = new StringBuilder(bytes.length() * 3);
		byte[] data = bytes.data();
		for (int i = 0; i < bytes.length(); i++)
		{
			if (i > 0) sb.append(' ');
			// Each byte becomes two lowercase hex digits, e.g. -1 gives "ff"; masking with 15
			// drops the sign bits.
			sb.append(Character.forDigit((data[i] >> 4) & 15, 16)).append(Character.forDigit(data[i] & 15, 16));
		}
		return sb.toString();
	}

	/**
	 * Opens a block for the object (its class name, or the text given).
	 */
	public void enter(Object obj)
	{
		// Starts a new line unless the text so far ends in a space, as it does after "name = ".
		// This keeps a member object on the same line as its name.
		if (sb_.length() > 0 && sb_.charAt(sb_.length() - 1) != ' ') newline();
		sb_.append(obj instanceof String ? (String) obj : obj.getClass().getSimpleName()).append(" {");
		depth_++;
	}

	public void leave()
	{
		depth_--;
		newline();
		sb_.append('}');
	}

	public void write(String name, Object value)
	{
		write(name, value, false);
	}

	/**
	 * The flag marks a CDATA value in the XML form; the dump shows it like any other.
	 */
	public void write(String name, Object value, boolean cdata)
	{
		newline();
		sb_.append(name).append(" = ");
		value(value);
	}

	private void value(Object value)
	{
		if (value instanceof Dumpable)
		{
			((Dumpable) value).dump(this);
		}
		else if (value instanceof byte[])
		{
			byte[] b = (byte[]) value;
			sb_.append(dump(new Bytes(b, b.length)));
		}
		else if (value instanceof Collection || value instanceof Map)
		{
			// A map is listed as its entries, each shown by its toString.
			Collection<?> items = value instanceof Map ? ((Map<?, ?>) value).entrySet() : (Collection<?>) value;
			sb_.append('[');
			depth_++;
			for (Object item : items)
			{
				newline();
				value(item);
			}
			depth_--;
			newline();
			sb_.append(']');
		}
		else if (value instanceof String)
		{
			sb_.append('"').append(value).append('"');
		}
		else
		{
			sb_.append(value);
		}
	}

	private void newline()
	{
		// No line break at the very start, so a dump does not begin with an empty line.
		if (sb_.length() == 0) return;
		sb_.append('\n');
		for (int i = 0; i < depth_; i++) sb_.append("    ");
	}

	@Override
	public String toString()
	{
		return sb_.toString();
	}
}
