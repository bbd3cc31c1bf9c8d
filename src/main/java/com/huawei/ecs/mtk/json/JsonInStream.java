package com.huawei.ecs.mtk.json;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.MsgFactory;
import com.huawei.ecs.mip.common.MsgId;
import com.huawei.ecs.mtk.util.Util;
import com.huawei.ecs.mtk.xml.XML;
import com.huawei.ecs.mtk.xml.XmlCodecException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads the members of one JSON object, the reverse of JsonOutStream. Each read gives the default
 * passed in when the member is not there.
 */
public class JsonInStream
{
	/** Member holding the message id of a message in JSON form. */
	public static final String MSGID = "__msgid__";

	private final JsonObject object_;

	public JsonInStream(String json) throws JsonCodecException
	{
		this(JsonObject.parse(json));
	}

	private JsonInStream(JsonObject object)
	{
		object_ = object;
	}

	/**
	 * Creates the message that the MSGID member names, through the message factory.
	 */
	public Object createObject() throws JsonCodecException
	{
		Object id = object_.get(MSGID);
		if (!(id instanceof Number)) throw new JsonCodecException("no message id");
		return MsgFactory.createObject(new MsgId(((Number) id).intValue()));
	}

	private <T> T simple(String name, T def, Class<T> cls) throws JsonCodecException
	{
		Object v = object_.get(name);
		return v == null ? def : convert(v, cls);
	}

	public String read(String name, String def) throws JsonCodecException
	{
		return simple(name, def, String.class);
	}

	public boolean read(String name, boolean def) throws JsonCodecException
	{
		return simple(name, def, Boolean.class);
	}

	public Boolean read(String name, Boolean def) throws JsonCodecException
	{
		return simple(name, def, Boolean.class);
	}

	public byte read(String name, byte def) throws JsonCodecException
	{
		return simple(name, def, Byte.class);
	}

	public Byte read(String name, Byte def) throws JsonCodecException
	{
		return simple(name, def, Byte.class);
	}

	public short read(String name, short def) throws JsonCodecException
	{
		return simple(name, def, Short.class);
	}

	public Short read(String name, Short def) throws JsonCodecException
	{
		return simple(name, def, Short.class);
	}

	public int read(String name, int def) throws JsonCodecException
	{
		return simple(name, def, Integer.class);
	}

	public Integer read(String name, Integer def) throws JsonCodecException
	{
		return simple(name, def, Integer.class);
	}

	public long read(String name, long def) throws JsonCodecException
	{
		return simple(name, def, Long.class);
	}

	public Long read(String name, Long def) throws JsonCodecException
	{
		return simple(name, def, Long.class);
	}

	public float read(String name, float def) throws JsonCodecException
	{
		return simple(name, def, Float.class);
	}

	public Float read(String name, Float def) throws JsonCodecException
	{
		return simple(name, def, Float.class);
	}

	public double read(String name, double def) throws JsonCodecException
	{
		return simple(name, def, Double.class);
	}

	public Double read(String name, Double def) throws JsonCodecException
	{
		return simple(name, def, Double.class);
	}

	public byte[] read(String name, byte[] def) throws JsonCodecException
	{
		return simple(name, def, byte[].class);
	}

	/**
	 * An object member (or a simple one, for a simple class).
	 */
	public <T> T read(String name, T def, Class<T> cls) throws JsonCodecException
	{
		Object v = object_.get(name);
		return v == null ? def : convert(v, cls);
	}

	public <T> Collection<T> read(String name, Collection<T> def, Class<T> cls) throws JsonCodecException
	{
		Object v = object_.get(name);
		if (!(v instanceof List)) return def;
		Collection<T> res = new ArrayList<T>();
		for (Object item : (List<?>) v) res.add(item == null ? null : convert(item, cls));
		return res;
	}

	private static <T> T convert(Object v, Class<T> cls) throws JsonCodecException
	{
		if (BaseObj.class.isAssignableFrom(cls))
		{
			if (!(v instanceof JsonObject)) throw new JsonCodecException("object expected for " + cls.getName());
			T obj = Util.createInstance(cls);
			if (obj == null) throw new JsonCodecException("cannot create " + cls.getName());
			((BaseObj) obj).decodeOne(new JsonInStream((JsonObject) v));
			return obj;
		}
		if (v instanceof JsonObject || v instanceof List) throw new JsonCodecException("simple value expected");
		String text = v instanceof Double && cls != Double.class && cls != Float.class && cls != String.class
				? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
		try
		{
			return XML.read(text, null, cls);
		}
		catch (XmlCodecException e)
		{
			throw new JsonCodecException(e.getMessage());
		}
	}
}
