/*
 * Writes text to a file through chained calls, each returning the stream. The writer is the only
 * state: a failed open leaves it null, a failed write closes it, and close sets it to null, after
 * which every print does nothing. Line ends are always a single newline character.
 */
package com.huawei.ecs.mtk.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * A fluent UTF-8 text file writer. A file that cannot be opened makes every write a no-op.
 */
public class FileOutStream
{
	private Writer writer_;

	public FileOutStream(String path, boolean append)
	{
		try
		{
			// Opened with an explicit UTF-8 encoding rather than the platform default.
			writer_ = new OutputStreamWriter(new FileOutputStream(path, append), "UTF-8");
		}
		catch (IOException e)
		{
			writer_ = null;
		}
	}

	/**
	 * Empties the file if it exists.
	 */
	public static void clearFile(String path)
	{
		File file = new File(path);
		if (file.exists()) file.delete();
	}

	public FileOutStream p(Object value)
	{
		return print(String.valueOf(value));
	}

	/**
	 * Writes the text as a quoted Java string literal, or null.
	 */
	public FileOutStream pString(String text)
	{
		if (text == null) return print("null");
		StringBuilder sb = new StringBuilder(text.length() + 2).append('"');
		for (char c : text.toCharArray())
		{
			// Escapes quotes, backslashes and the three control characters, so a"b becomes "a\"b";
			// every other character is copied as is.
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c == '\n') sb.append("\\n");
			else if (c == '\r') sb.append("\\r");
			else if (c == '\t') sb.append("\\t");
			else sb.append(c);
		}
		return print(sb.append('"').toString());
	}

	/**
	 * Starts a line with the text.
	 */
	public FileOutStream beginln(String text)
	{
		return print(text);
	}

	public FileOutStream endl()
	{
		return print("\n");
	}

	/**
	 * Ends a line with the text.
	 */
	public FileOutStream endl(String text)
	{
		return print(text).endl();
	}

	public FileOutStream print(String text)
	{
		if (writer_ != null)
		{
			try
			{
				writer_.write(text);
			}
			catch (IOException e)
			{
				// A failed write closes the stream, so later writes are dropped instead of failing
				// again.
				close();
			}
		}
		return this;
	}

	public FileOutStream print(char c)
	{
		return print(String.valueOf(c));
	}

	public FileOutStream println()
	{
		return endl();
	}

	public FileOutStream println(String text)
	{
		return endl(text);
	}

	public FileOutStream println(char c)
	{
		return print(c).endl();
	}

	public void close()
	{
		if (writer_ == null) return;
		try
		{
			writer_.close();
		}
		catch (IOException e)
		{
			// nothing left to do
		}
		// Cleared even when close throws, so a broken writer is never used again.
		writer_ = null;
	}
}
