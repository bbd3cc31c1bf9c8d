/*
 * Holds a tree of named, typed units and writes it back as PML text. A unit keeps either a plain
 * value_ or a children_ list. Once it has children, encode and valueString ignore value_ and
 * recurse into the children, passing a deeper indent when formatted. get never returns null: a
 * missing child comes back as a unit whose is_null is true, so lookups can be chained, e.g.
 * u.get("connect").get("ip").is_null().
 */
package com.huawei.ecs.mtk.pml.ntv;

import java.util.ArrayList;
import java.util.List;

/**
 * One PML unit: name:type(value) where the value is either plain text or a list of units, e.g.
 * connect(ip("127.0.0.1")port(8011)). A "null" unit stands for a unit that is not there.
 */
public class Unit
{
	private String name_;
	private String type_;
	private String value_;
	private List<Unit> children_;
	/**
	 * Final and set only by the constructors. Only nullUnit makes it true, and such a unit has
	 * every other field null.
	 */
	private final boolean null_;

	public Unit()
	{
		this(null, null, null);
	}

	public Unit(String name, String type, String value)
	{
		name_ = name;
		type_ = type;
		value_ = value;
		null_ = false;
	}

	private Unit(boolean isNull)
	{
		null_ = isNull;
	}

	/**
	 * A unit that is not there.
	 */
	private static Unit nullUnit()
	{
		return new Unit(true);
	}

	public boolean is_null()
	{
		return null_;
	}

	public String name()
	{
		return name_;
	}

	public void name(String name)
	{
		name_ = name;
	}

	public String type()
	{
		return type_;
	}

	public void type(String type)
	{
		type_ = type;
	}

	public void value(String value)
	{
		value_ = value;
	}

	public boolean nameIsEmpty()
	{
		return name_ == null || name_.length() == 0;
	}

	public boolean typeIsEmpty()
	{
		return type_ == null || type_.length() == 0;
	}

	public boolean valueIsEmpty()
	{
		return (value_ == null || value_.length() == 0) && (children_ == null || children_.isEmpty());
	}

	public boolean valueIsSimple()
	{
		return children_ == null || children_.isEmpty();
	}

	/**
	 * The plain value, or for a unit with children their PML text, e.g. "heartbeat()".
	 */
	public String valueString()
	{
		if (valueIsSimple()) return value_;
		StringBuilder sb = new StringBuilder();
		for (Unit u : children_) u.encode(sb, false, "");
		return sb.toString();
	}

	public List<Unit> children()
	{
		// Without children this is a new list that is not kept, so adding to it changes nothing;
		// with children it is the unit's own list.
		return children_ == null ? new ArrayList<Unit>() : children_;
	}

	public void add(Unit child)
	{
		// The list is made on the first add, so valueIsSimple stays true for a unit that never got
		// a child.
		if (children_ == null) children_ = new ArrayList<Unit>();
		children_.add(child);
	}

	/**
	 * First child of that name, or a null unit.
	 */
	public Unit get(String name)
	{
		if (children_ != null)
		{
			for (Unit u : children_)
			{
				// Calling equals on the argument means a child with a null name never matches, but
				// a null argument throws once there are children.
				if (name.equals(u.name_)) return u;
			}
		}
		return nullUnit();
	}

	/**
	 * Writes the unit; formatted output puts each child on its own indented line.
	 */
	public void encode(StringBuilder sb, boolean formatted, String indent)
	{
		// The line break goes before each unit except the first text in the buffer, so formatted
		// output does not begin with an empty line.
		if (formatted && sb.length() > 0) sb.append('\n').append(indent);
		if (name_ != null) sb.append(name_);
		if (!typeIsEmpty()) sb.append(':').append(type_);
		sb.append('(');
		if (!valueIsSimple())
		{
			for (Unit u : children_) u.encode(sb, formatted, indent + "    ");
			// Puts a parent's closing parenthesis on its own line at the parent's indent.
			if (formatted) sb.append('\n').append(indent);
		}
		else if (value_ != null)
		{
			// A null value gives name(). An empty string is not plain in quote, so it gives
			// name("").
			quote(sb, value_);
		}
		sb.append(')');
	}

	/**
	 * Plain words are written as they are, other text in double quotes with \ escapes.
	 */
	static void quote(StringBuilder sb, String text)
	{
		boolean plain = text.length() > 0;
		for (int i = 0; i < text.length() && plain; i++)
		{
			char c = text.charAt(i);
			plain = Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == '+';
		}
		if (plain)
		{
			sb.append(text);
			return;
		}
		sb.append('"');
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Only the double quote and the backslash get a backslash before them; other
			// characters, line breaks included, are copied as they are.
			if (c == '"' || c == '\\') sb.append('\\');
			sb.append(c);
		}
		sb.append('"');
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		encode(sb, false, "");
		return sb.toString();
	}
}
