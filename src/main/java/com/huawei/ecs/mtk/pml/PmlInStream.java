package com.huawei.ecs.mtk.pml;

import com.huawei.ecs.mtk.pml.ntv.Unit;
import com.huawei.ecs.mtk.util.Base64;
import com.huawei.ecs.mtk.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads PML: a unit name:type(value) whose value is plain text, "quoted text" or child units, such
 * as "login(user(alice)pswd(secret))" or "(default(INFO)ECS(DEBUG))"; several units in a row, such
 * as "default(INFO)ECS(DEBUG)", are the children of an unnamed unit. A bare word is a unit with no
 * value. Given the path of an existing file, the file's text is read.
 */
public class PmlInStream
{
	private final Unit unit_;
	private String src_;
	private int pos_;

	public PmlInStream(String text) throws CodecException
	{
		if (text == null) throw new CodecException("null pml");
		File file = new File(text);
		src_ = file.isFile() ? readFile(file) : text;
		pos_ = 0;
		Unit first = parseUnit();
		skipSpaces();
		if (pos_ < src_.length())
		{
			// several units in a row are the children of an unnamed unit
			unit_ = new Unit();
			unit_.add(first);
			while (pos_ < src_.length())
			{
				int at = pos_;
				unit_.add(parseUnit());
				skipSpaces();
				if (pos_ == at) throw new CodecException("unexpected '" + src_.charAt(pos_) + "' at " + pos_);
			}
		}
		else
		{
			unit_ = first;
		}
	}

	public PmlInStream(Unit unit)
	{
		unit_ = unit;
	}

	private static String readFile(File file) throws CodecException
	{
		try
		{
			InputStream in = new FileInputStream(file);
			try
			{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
				return bos.toString("UTF-8");
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			throw new CodecException(e.toString());
		}
	}

	// ---- parser

	private void skipSpaces()
	{
		while (pos_ < src_.length() && Character.isWhitespace(src_.charAt(pos_))) pos_++;
	}

	private Unit parseUnit() throws CodecException
	{
		skipSpaces();
		Unit u = new Unit();
		String name = word(":()\"");
		if (name.length() > 0) u.name(name);
		if (peek() == ':')
		{
			pos_++;
			u.type(word("()\""));
		}
		if (peek() != '(') return u;
		pos_++;
		skipSpaces();
		if (peek() == '"')
		{
			u.value(quoted());
		}
		else if (hasChildren())
		{
			while (true)
			{
				skipSpaces();
				if (peek() == ')' || peek() == 0) break;
				int at = pos_;
				u.add(parseUnit());
				if (pos_ == at) throw new CodecException("unexpected '" + src_.charAt(pos_) + "' at " + pos_);
			}
		}
		else
		{
			u.value(word("()\"").trim());
		}
		skipSpaces();
		if (peek() != ')') throw new CodecException("missing ')' at " + pos_);
		pos_++;
		return u;
	}

	/**
	 * True when a '(' comes before the ')' that closes the current unit.
	 */
	private boolean hasChildren()
	{
		for (int i = pos_; i < src_.length(); i++)
		{
			char c = src_.charAt(i);
			if (c == '(') return true;
			if (c == ')' || c == '"') return false;
		}
		return false;
	}

	private char peek()
	{
		return pos_ < src_.length() ? src_.charAt(pos_) : 0;
	}

	private String word(String stops)
	{
		int start = pos_;
		while (pos_ < src_.length() && stops.indexOf(src_.charAt(pos_)) < 0
				&& !(stops.indexOf(':') >= 0 && Character.isWhitespace(src_.charAt(pos_))))
			pos_++;
		return src_.substring(start, pos_);
	}

	private String quoted() throws CodecException
	{
		StringBuilder sb = new StringBuilder();
		pos_++;
		while (pos_ < src_.length())
		{
			char c = src_.charAt(pos_++);
			if (c == '"') return sb.toString();
			if (c == '\\' && pos_ < src_.length()) c = src_.charAt(pos_++);
			sb.append(c);
		}
		throw new CodecException("unterminated string");
	}

	// ---- access

	public Unit unit()
	{
		return unit_;
	}

	public String name()
	{
		return unit_.name();
	}

	/**
	 * True when the unit has no value and no children.
	 */
	public boolean isEmpty()
	{
		return unit_.valueIsEmpty();
	}

	public Unit get(String name)
	{
		return unit_.get(name);
	}

	public List<Unit> children()
	{
		return unit_.children();
	}

	// ---- typed reads: the default is returned when the name is not there or its value is empty

	public String read(String name, String def) throws CodecException
	{
		return read(name, def, String.class);
	}

	public boolean read(String name, boolean def) throws CodecException
	{
		return read(name, Boolean.valueOf(def), Boolean.class);
	}

	public char read(String name, char def) throws CodecException
	{
		return read(name, Character.valueOf(def), Character.class);
	}

	public byte read(String name, byte def) throws CodecException
	{
		return read(name, Byte.valueOf(def), Byte.class);
	}

	public short read(String name, short def) throws CodecException
	{
		return read(name, Short.valueOf(def), Short.class);
	}

	public int read(String name, int def) throws CodecException
	{
		return read(name, Integer.valueOf(def), Integer.class);
	}

	public long read(String name, long def) throws CodecException
	{
		return read(name, Long.valueOf(def), Long.class);
	}

	public float read(String name, float def) throws CodecException
	{
		return read(name, Float.valueOf(def), Float.class);
	}

	public double read(String name, double def) throws CodecException
	{
		return read(name, Double.valueOf(def), Double.class);
	}

	public byte[] read(String name, byte[] def) throws CodecException
	{
		Unit u = unit_.get(name);
		return u.is_null() ? def : Base64.decode(u.valueString());
	}

	public <T> Collection<T> read(String name, Collection<T> def, Class<T> clazz) throws CodecException
	{
		Unit u = unit_.get(name);
		if (u.is_null()) return def;
		Collection<T> res = new ArrayList<T>();
		for (Unit item : u.children())
		{
			T v = convert(item, clazz);
			if (v != null) res.add(v);
		}
		return res;
	}

	public <T> T read(String name, T def, Class<? extends T> clazz) throws CodecException
	{
		Unit u = unit_.get(name);
		T v = u.is_null() ? null : convert(u, clazz);
		return v == null ? def : v;
	}

	/**
	 * The unit's value as the class given; null for an empty value of a class other than String.
	 */
	private static <T> T convert(Unit u, Class<T> clazz) throws CodecException
	{
		Object v;
		String s = u.valueString();
		try
		{
			if (PmlCodecInterface.class.isAssignableFrom(clazz))
			{
				PmlCodecInterface obj = (PmlCodecInterface) Util.createInstance(clazz);
				if (obj == null) throw new CodecException("cannot create " + clazz.getName());
				obj.decode(new PmlInStream(u));
				v = obj;
			}
			else if (clazz == String.class) v = s == null ? "" : s;
			else if (s == null || s.length() == 0) v = null;
			else if (clazz == Integer.class) v = Integer.valueOf(s.trim());
			else if (clazz == Long.class) v = Long.valueOf(s.trim());
			else if (clazz == Short.class) v = Short.valueOf(s.trim());
			else if (clazz == Byte.class) v = Byte.valueOf(s.trim());
			else if (clazz == Boolean.class) v = Boolean.valueOf(s.trim());
			else if (clazz == Character.class) v = Character.valueOf(s.charAt(0));
			else if (clazz == Float.class) v = Float.valueOf(s.trim());
			else if (clazz == Double.class) v = Double.valueOf(s.trim());
			else throw new CodecException("unsupported type " + clazz.getName());
		}
		catch (NumberFormatException e)
		{
			throw new CodecException("invalid " + clazz.getSimpleName() + " '" + s + "'");
		}
		return v == null ? null : clazz.cast(v);
	}
}
