package com.huawei.ecs.mtk.json;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JSON object: its members in order. Values are String, Number, Boolean, JsonObject, List of
 * values, or null.
 */
public class JsonObject
{
	private final Map<String, Object> members_ = new LinkedHashMap<String, Object>();

	public void put(String name, Object value)
	{
		members_.put(name, value);
	}

	public Object get(String name)
	{
		return members_.get(name);
	}

	/**
	 * JSON text; indent above 0 puts each member on its own line.
	 */
	public String toJson(int indent)
	{
		StringBuilder sb = new StringBuilder(256);
		write(sb, this, indent, 0);
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return toJson(0);
	}

	private static void newline(StringBuilder sb, int indent, int level)
	{
		if (indent <= 0) return;
		sb.append('\n');
		for (int i = 0; i < indent * level; i++) sb.append(' ');
	}

	private static void write(StringBuilder sb, Object value, int indent, int level)
	{
		if (value instanceof JsonObject)
		{
			Map<String, Object> m = ((JsonObject) value).members_;
			sb.append('{');
			boolean first = true;
			for (Map.Entry<String, Object> e : m.entrySet())
			{
				if (!first) sb.append(',');
				first = false;
				newline(sb, indent, level + 1);
				sb.append(JsonString.escape(e.getKey())).append(indent > 0 ? ": " : ":");
				write(sb, e.getValue(), indent, level + 1);
			}
			if (!m.isEmpty()) newline(sb, indent, level);
			sb.append('}');
		}
		else if (value instanceof List)
		{
			List<?> l = (List<?>) value;
			sb.append('[');
			for (int i = 0; i < l.size(); i++)
			{
				if (i > 0) sb.append(',');
				newline(sb, indent, level + 1);
				write(sb, l.get(i), indent, level + 1);
			}
			if (!l.isEmpty()) newline(sb, indent, level);
			sb.append(']');
		}
		else if (value instanceof String)
		{
			sb.append(JsonString.escape((String) value));
		}
		else
		{
			sb.append(value);
		}
	}

	// ---- parsing

	static JsonObject parse(String text) throws JsonCodecException
	{
		if (text == null) throw new JsonCodecException("null json");
		Parser p = new Parser(text);
		Object v = p.value();
		p.skipSpaces();
		if (!(v instanceof JsonObject) || p.pos_ < text.length()) throw new JsonCodecException("not a JSON object");
		return (JsonObject) v;
	}

	private static class Parser
	{
		private final String s_;
		int pos_;

		Parser(String s)
		{
			s_ = s;
		}

		void skipSpaces()
		{
			while (pos_ < s_.length() && Character.isWhitespace(s_.charAt(pos_))) pos_++;
		}

		char next() throws JsonCodecException
		{
			skipSpaces();
			if (pos_ >= s_.length()) throw new JsonCodecException("unexpected end");
			return s_.charAt(pos_);
		}

		void expect(char c) throws JsonCodecException
		{
			if (next() != c) throw new JsonCodecException("'" + c + "' expected at " + pos_);
			pos_++;
		}

		Object value() throws JsonCodecException
		{
			char c = next();
			if (c == '{')
			{
				pos_++;
				JsonObject o = new JsonObject();
				if (next() == '}')
				{
					pos_++;
					return o;
				}
				while (true)
				{
					String name = string();
					expect(':');
					o.put(name, value());
					if (next() == ',')
					{
						pos_++;
						continue;
					}
					expect('}');
					return o;
				}
			}
			if (c == '[')
			{
				pos_++;
				List<Object> l = new ArrayList<Object>();
				if (next() == ']')
				{
					pos_++;
					return l;
				}
				while (true)
				{
					l.add(value());
					if (next() == ',')
					{
						pos_++;
						continue;
					}
					expect(']');
					return l;
				}
			}
			if (c == '"') return string();
			if (s_.startsWith("true", pos_)) return word(4, Boolean.TRUE);
			if (s_.startsWith("false", pos_)) return word(5, Boolean.FALSE);
			if (s_.startsWith("null", pos_)) return word(4, null);
			int start = pos_;
			while (pos_ < s_.length() && "+-0123456789.eE".indexOf(s_.charAt(pos_)) >= 0) pos_++;
			String num = s_.substring(start, pos_);
			try
			{
				if (num.indexOf('.') >= 0 || num.indexOf('e') >= 0 || num.indexOf('E') >= 0) return Double.valueOf(num);
				return Long.valueOf(num);
			}
			catch (NumberFormatException e)
			{
				throw new JsonCodecException("value expected at " + start);
			}
		}

		private Object word(int len, Object value)
		{
			pos_ += len;
			return value;
		}

		String string() throws JsonCodecException
		{
			expect('"');
			StringBuilder sb = new StringBuilder();
			while (pos_ < s_.length())
			{
				char c = s_.charAt(pos_++);
				if (c == '"') return sb.toString();
				if (c == '\\')
				{
					if (pos_ >= s_.length()) break;
					char e = s_.charAt(pos_++);
					switch (e)
					{
						case 'n': sb.append('\n'); break;
						case 'r': sb.append('\r'); break;
						case 't': sb.append('\t'); break;
						case 'b': sb.append('\b'); break;
						case 'f': sb.append('\f'); break;
						case 'u':
							if (pos_ + 4 > s_.length()) throw new JsonCodecException("bad escape");
							sb.append((char) Integer.parseInt(s_.substring(pos_, pos_ + 4), 16));
							pos_ += 4;
							break;
						default: sb.append(e);
					}
				}
				else
				{
					sb.append(c);
				}
			}
			throw new JsonCodecException("unterminated string");
		}
	}
}
