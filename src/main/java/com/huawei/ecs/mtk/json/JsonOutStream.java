package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mtk.util.Base64;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Writes objects as JSON members of one object. Styles (bits): 2 formats the text with the
 * indent given, 4 and 8 also write null members.
 */
public class JsonOutStream
{
	private final JsonObject object_;
	private final int style_;
	private final int indent_;

	public JsonOutStream(int style, int indent)
	{
		this(new JsonObject(), style, indent);
	}

	private JsonOutStream(JsonObject object, int style, int indent)
	{
		object_ = object;
		style_ = style;
		indent_ = indent;
	}

	public JsonObject object()
	{
		return object_;
	}

	public String toJson()
	{
		return object_.toJson((style_ & 2) != 0 ? Math.max(indent_, 1) : 0);
	}

	@Override
	public String toString()
	{
		return toJson();
	}

	public void write(String name, Object value)
	{
		Object v = toValue(value);
		if (v != null || (style_ & 12) != 0) object_.put(name, v);
	}

	/**
	 * The flag marks a CDATA value in the XML form; JSON writes it like any other string.
	 */
	public void write(String name, String value, boolean cdata)
	{
		write(name, value);
	}

	/**
	 * An object member, or an array for a collection.
	 */
	public void write(String name, Object value, Class<?> cls)
	{
		write(name, value);
	}

	public void write(String name, Object value, Class<?> cls, boolean cdata)
	{
		write(name, value);
	}

	private Object toValue(Object value)
	{
		if (value == null) return null;
		if (value instanceof BaseObj)
		{
			JsonOutStream sub = new JsonOutStream(new JsonObject(), style_, indent_);
			((BaseObj) value).encodeOne(sub);
			return sub.object_;
		}
		if (value instanceof Collection)
		{
			List<Object> list = new ArrayList<Object>();
			for (Object item : (Collection<?>) value) list.add(toValue(item));
			return list;
		}
		if (value instanceof byte[]) return Base64.encode((byte[]) value);
		if (value instanceof Number || value instanceof Boolean) return value;
		return value.toString();
	}
}
