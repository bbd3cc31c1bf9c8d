/*
 * Maps between XML text and boxed Java values for the codec streams, with byte arrays carried as
 * Base64. It also escapes text for element content and double-quoted attributes. write gives
 * toString text, which read accepts back for numbers and booleans.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Base64;

/**
 * Conversions between XML text values and Java values, and XML escaping.
 */
public class XML
{
	private XML()
	{
	}

	public static Boolean read(String text, Boolean def) throws XmlCodecException
	{
		return read(text, def, Boolean.class);
	}

	/**
	 * Converts the text to the class given; null text gives the default.
	 */
	public static <T> T read(String text, T def, Class<T> cls) throws XmlCodecException
	{
		if (text == null) return def;
		String s = text.trim();
		try
		{
			Object v;
			// Strings come back untrimmed and may be empty, while every other type is read from
			// the trimmed text and treats blank text as missing.
			if (cls == String.class) return cls.cast(text);
			if (s.length() == 0) return def;
			// Only "1" and "true" in any case count as true; other text, e.g. "yes" or "0", gives
			// false rather than an error.
			if (cls == Boolean.class) v = Boolean.valueOf(s.equals("1") || s.equalsIgnoreCase("true"));
			else if (cls == Integer.class) v = Integer.valueOf(s);
			else if (cls == Long.class) v = Long.valueOf(s);
			else if (cls == Short.class) v = Short.valueOf(s);
			else if (cls == Byte.class) v = Byte.valueOf(s);
			else if (cls == Float.class) v = Float.valueOf(s);
			else if (cls == Double.class) v = Double.valueOf(s);
			else if (cls == Character.class) v = Character.valueOf(s.charAt(0));
			else if (cls == byte[].class) v = Base64.decode(s);
			else throw new XmlCodecException("unsupported type " + cls.getName());
			// Each branch builds the box that matches cls, so the cast holds; Character takes only
			// the first character of the trimmed text, e.g. " xy" gives 'x'.
			return cls.cast(v);
		}
		catch (NumberFormatException e)
		{
			// Number parse failures, out-of-range values such as 300 for Byte included, become an
			// XmlCodecException that shows the original text.
			throw new XmlCodecException("invalid " + cls.getSimpleName() + " '" + text + "'");
		}
	}

	/**
	 * Text form of a value: byte arrays in Base64, others by toString.
	 */
	public static String write(Object value)
	{
		if (value == null) return null;
		if (value instanceof byte[]) return Base64.encode((byte[]) value);
		return value.toString();
	}

	public static String escape(String text)
	{
		// Escapes &, <, > and the double quote; the apostrophe is left as it is.
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
