/*
 * Converts between bytes and Base64 text with the standard alphabet, three bytes to four
 * characters at a time. decode is lenient: it drops every character outside the alphabet and reads
 * the rest in groups of four.
 */
package com.huawei.ecs.mtk.util;

/**
 * Base64 (RFC 4648, with '=' padding) encoder and decoder.
 */
public class Base64
{
	private static final char[] CHARS =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	private Base64()
	{
	}

	/**
	 * Encodes bytes to text; null or empty input gives an empty string.
	 */
	public static String encode(byte[] data)
	{
		if (data == null) return "";
		// The output length is known up front, e.g. 4 bytes give (4+2)/3*4 = 8 characters.
		StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
		for (int i = 0; i < data.length; i += 3)
		{
			int n = (data[i] & 0xFF) << 16;
			if (i + 1 < data.length) n |= (data[i + 1] & 0xFF) << 8;
			if (i + 2 < data.length) n |= data[i + 2] & 0xFF;
			sb.append(CHARS[(n >> 18) & 63]).append(CHARS[(n >> 12) & 63]);
			// A last group of one byte, e.g. 0x4D, has only two data characters followed by two
			// '=' signs: "TQ==".
			sb.append(i + 1 < data.length ? CHARS[(n >> 6) & 63] : '=');
			sb.append(i + 2 < data.length ? CHARS[n & 63] : '=');
		}
		return sb.toString();
	}

	/**
	 * Decodes text to bytes, skipping characters outside the alphabet (line breaks, padding).
	 * Null input gives an empty array.
	 */
	public static byte[] decode(String text)
	{
		if (text == null) return new byte[0];
		// Upper bound on the output: every four input characters give at most three bytes. The
		// result is cut to len at the end.
		byte[] out = new byte[text.length() * 3 / 4];
		int len = 0;
		int bits = 0;
		int count = 0;
		for (int i = 0; i < text.length(); i++)
		{
			int v = valueOf(text.charAt(i));
			if (v < 0) continue;
			bits = (bits << 6) | v;
			if (++count == 4)
			{
				out[len++] = (byte) (bits >> 16);
				out[len++] = (byte) (bits >> 8);
				out[len++] = (byte) bits;
				bits = 0;
				count = 0;
			}
		}
		// Leftover digits: 3 digits hold 18 bits, whose top 16 bits are two bytes; 2 digits hold
		// 12 bits, giving one byte; a single leftover digit is dropped.
		if (count == 3)
		{
			out[len++] = (byte) (bits >> 10);
			out[len++] = (byte) (bits >> 2);
		}
		else if (count == 2)
		{
			out[len++] = (byte) (bits >> 4);
		}
		byte[] res = new byte[len];
		System.arraycopy(out, 0, res, 0, len);
		return res;
	}

	private static int valueOf(char c)
	{
		if (c >= 'A' && c <= 'Z') return c - 'A';
		if (c >= 'a' && c <= 'z') return c - 'a' + 26;
		if (c >= '0' && c <= '9') return c - '0' + 52;
		if (c == '+') return 62;
		if (c == '/') return 63;
		return -1;
	}
}
