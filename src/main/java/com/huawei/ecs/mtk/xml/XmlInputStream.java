/*
 * Gives XmlCodecInterface.decode implementations typed access to one element. attr reads its
 * attributes, field_attr reads an attribute of a child, field reads a child's text or a nested
 * object, content reads the element's own text, and field_list and the list form of field read
 * repeated children. Every scalar read goes through XML.read, so missing text gives the default,
 * blank text gives the default for every type but String, and bad text throws XmlCodecException.
 * Nested objects are decoded by creating the class and handing it a new stream over the child
 * element, which recurses down the tree.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads objects from an XML element tree, the reverse of XmlOutputStream. Each read gives the
 * default passed in when the attribute or element is not there.
 */
public class XmlInputStream
{
	/**
	 * The element this stream reads. Nested objects get a new stream over a child element; this
	 * field never changes.
	 */
	private final Node node_;

	public XmlInputStream(String xml) throws XmlCodecException
	{
		// Parse errors come out here as XmlCodecException; unlike Node.fromXml, there is no
		// fallback to plain text.
		this(Node.parse(xml));
	}

	/**
	 * Wraps an element that is already parsed, as Node.read and value do for nested objects.
	 */
	XmlInputStream(Node node)
	{
		node_ = node;
	}

	public Node node()
	{
		return node_;
	}

	private String attrText(String name)
	{
		// A missing attribute gives null, which XML.read turns into the caller's default.
		Attr a = node_.getAttr(name);
		return a == null ? null : a.getValue();
	}

	private String fieldAttrText(String elemName, String attrName)
	{
		// Looks only at the first child element of that name; a missing element and a missing
		// attribute both give null.
		Node child = node_.getChild(elemName);
		Attr a = child == null ? null : child.getAttr(attrName);
		return a == null ? null : a.getValue();
	}

	/**
	 * Text of the child element; an element without text gives "".
	 */
	private String fieldText(String name)
	{
		Node child = node_.getChild(name);
		if (child == null) return null;
		// An element without text, e.g. <n/>, gives "" rather than null. A String field then reads
		// "" instead of its default, while numbers and booleans still fall back to the default
		// because XML.read treats blank text as missing.
		return child.getValue() == null ? "" : child.getValue();
	}

	public String attr(int id, String name, String def, String varname) throws XmlCodecException
	{
		// Attribute values come back untrimmed, e.g. a=" x " gives " x ".
		return XML.read(attrText(name), def, String.class);
	}

	public boolean attr(int id, String name, boolean def, String varname) throws XmlCodecException
	{
		// Primitive overloads pass def boxed. XML.read returns either def or a parsed value, never
		// null, so unboxing the result cannot fail.
		return XML.read(attrText(name), def, Boolean.class);
	}

	public Boolean attr(int id, String name, Boolean def, String varname) throws XmlCodecException
	{
		// Boxed overloads can return null when def is null and the attribute is missing or blank.
		return XML.read(attrText(name), def, Boolean.class);
	}

	public byte attr(int id, String name, byte def, String varname) throws XmlCodecException
	{
		// Byte.valueOf checks the range, so "200" fails with an XmlCodecException instead of
		// wrapping.
		return XML.read(attrText(name), def, Byte.class);
	}

	public Byte attr(int id, String name, Byte def, String varname) throws XmlCodecException
	{
		return XML.read(attrText(name), def, Byte.class);
	}

	public short attr(int id, String name, short def, String varname) throws XmlCodecException
	{
		return XML.read(attrText(name), def, Short.class);
	}

	public Short attr(int id, String name, Short def, String varname) throws XmlCodecException
	{
		return XML.read(attrText(name), def, Short.class);
	}

	public int attr(int id, String name, int def, String varname) throws XmlCodecException
	{
		// Only decimal is read, with an optional sign: "-5" gives -5, while "0x10" throws an
		// XmlCodecException.
		return XML.read(attrText(name), def, Integer.class);
	}

	public Integer attr(int id, String name, Integer def, String varname) throws XmlCodecException
	{
		return XML.read(attrText(name), def, Integer.class);
	}

	public long attr(int id, String name, long def, String varname) throws XmlCodecException
	{
		return XML.read(attrText(name), def, Long.class);
	}

	public Long attr(int id, String name, Long def, String varname) throws XmlCodecException
	{
		return XML.read(attrText(name), def, Long.class);
	}

	public float attr(int id, String name, float def, String varname) throws XmlCodecException
	{
		// Float.valueOf also accepts forms such as "1e3" and "NaN".
		return XML.read(attrText(name), def, Float.class);
	}

	public Float attr(int id, String name, Float def, String varname) throws XmlCodecException
	{
		return XML.read(attrText(name), def, Float.class);
	}

	public double attr(int id, String name, double def, String varname) throws XmlCodecException
	{
		return XML.read(attrText(name), def, Double.class);
	}

	public Double attr(int id, String name, Double def, String varname) throws XmlCodecException
	{
		return XML.read(attrText(name), def, Double.class);
	}

	public byte[] attr(int id, String name, byte[] def, String varname) throws XmlCodecException
	{
		// The attribute text is Base64; characters outside the alphabet are skipped by
		// Base64.decode rather than rejected.
		return XML.read(attrText(name), def, byte[].class);
	}

	public String field_attr(int id, String elemName, String attrName, String def, String varname) throws XmlCodecException
	{
		// Reads an attribute of the first child element of that name, e.g. elemName "addr" and
		// attrName "port" for <addr port="80"/>.
		return XML.read(fieldAttrText(elemName, attrName), def, String.class);
	}

	public boolean field_attr(int id, String elemName, String attrName, boolean def, String varname) throws XmlCodecException
	{
		// A missing element gives the default, just as a missing attribute does.
		return XML.read(fieldAttrText(elemName, attrName), def, Boolean.class);
	}

	public Boolean field_attr(int id, String elemName, String attrName, Boolean def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Boolean.class);
	}

	public byte field_attr(int id, String elemName, String attrName, byte def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Byte.class);
	}

	public Byte field_attr(int id, String elemName, String attrName, Byte def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Byte.class);
	}

	public short field_attr(int id, String elemName, String attrName, short def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Short.class);
	}

	public Short field_attr(int id, String elemName, String attrName, Short def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Short.class);
	}

	public int field_attr(int id, String elemName, String attrName, int def, String varname) throws XmlCodecException
	{
		// Surrounding spaces are trimmed before parsing, e.g. port=" 80 " gives 80.
		return XML.read(fieldAttrText(elemName, attrName), def, Integer.class);
	}

	public Integer field_attr(int id, String elemName, String attrName, Integer def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Integer.class);
	}

	public long field_attr(int id, String elemName, String attrName, long def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Long.class);
	}

	public Long field_attr(int id, String elemName, String attrName, Long def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Long.class);
	}

	public float field_attr(int id, String elemName, String attrName, float def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Float.class);
	}

	public Float field_attr(int id, String elemName, String attrName, Float def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Float.class);
	}

	public double field_attr(int id, String elemName, String attrName, double def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Double.class);
	}

	public Double field_attr(int id, String elemName, String attrName, Double def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, Double.class);
	}

	public byte[] field_attr(int id, String elemName, String attrName, byte[] def, String varname) throws XmlCodecException
	{
		return XML.read(fieldAttrText(elemName, attrName), def, byte[].class);
	}

	public String field(int id, String name, String def, String varname) throws XmlCodecException
	{
		// Reads the text of the first child element of that name: an empty element gives "", and a
		// missing one gives def.
		return XML.read(fieldText(name), def, String.class);
	}

	public boolean field(int id, String name, boolean def, String varname) throws XmlCodecException
	{
		// For example, <on>1</on> or <on>TRUE</on> gives true, and <on/> gives def.
		return XML.read(fieldText(name), def, Boolean.class);
	}

	public Boolean field(int id, String name, Boolean def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Boolean.class);
	}

	public byte field(int id, String name, byte def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Byte.class);
	}

	public Byte field(int id, String name, Byte def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Byte.class);
	}

	public short field(int id, String name, short def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Short.class);
	}

	public Short field(int id, String name, Short def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Short.class);
	}

	public int field(int id, String name, int def, String varname) throws XmlCodecException
	{
		// Whitespace around the number is ignored, e.g. <n> 42 </n> gives 42; text that is not a
		// number throws XmlCodecException.
		return XML.read(fieldText(name), def, Integer.class);
	}

	public Integer field(int id, String name, Integer def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Integer.class);
	}

	public long field(int id, String name, long def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Long.class);
	}

	public Long field(int id, String name, Long def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Long.class);
	}

	public float field(int id, String name, float def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Float.class);
	}

	public Float field(int id, String name, Float def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Float.class);
	}

	public double field(int id, String name, double def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Double.class);
	}

	public Double field(int id, String name, Double def, String varname) throws XmlCodecException
	{
		return XML.read(fieldText(name), def, Double.class);
	}

	public byte[] field(int id, String name, byte[] def, String varname) throws XmlCodecException
	{
		// Base64 text of the element, e.g. <k>AQI=</k> gives the bytes 1 and 2.
		return XML.read(fieldText(name), def, byte[].class);
	}

	public String content(int id, String varname, String def, String name) throws XmlCodecException
	{
		// Reads this element's own text, not a child's. An element whose text the parser dropped
		// as whitespace gives def.
		return XML.read(node_.getValue(), def, String.class);
	}

	public boolean content(int id, String varname, boolean def, String name) throws XmlCodecException
	{
		// Uses the same true rule as the other Boolean reads: only "1" or "true" in any case.
		return XML.read(node_.getValue(), def, Boolean.class);
	}

	public Boolean content(int id, String varname, Boolean def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Boolean.class);
	}

	public byte content(int id, String varname, byte def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Byte.class);
	}

	public Byte content(int id, String varname, Byte def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Byte.class);
	}

	public short content(int id, String varname, short def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Short.class);
	}

	public Short content(int id, String varname, Short def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Short.class);
	}

	public int content(int id, String varname, int def, String name) throws XmlCodecException
	{
		// The parser joins mixed text, so <n>4<x/>2</n> reads 42.
		return XML.read(node_.getValue(), def, Integer.class);
	}

	public Integer content(int id, String varname, Integer def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Integer.class);
	}

	public long content(int id, String varname, long def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Long.class);
	}

	public Long content(int id, String varname, Long def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Long.class);
	}

	public float content(int id, String varname, float def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Float.class);
	}

	public Float content(int id, String varname, Float def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Float.class);
	}

	public double content(int id, String varname, double def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Double.class);
	}

	public Double content(int id, String varname, Double def, String name) throws XmlCodecException
	{
		return XML.read(node_.getValue(), def, Double.class);
	}

	public byte[] content(int id, String varname, byte[] def, String name) throws XmlCodecException
	{
		// Base64 content, decoded as in field.
		return XML.read(node_.getValue(), def, byte[].class);
	}

	/**
	 * An object element (or a simple one, for a simple class).
	 */
	public <T> T field(int id, String name, T def, String varname, Class<T> cls) throws XmlCodecException
	{
		// Only the first element of that name is read. An XmlCodecInterface class is decoded as an
		// object; any other class has the element's text converted.
		Node child = node_.getChild(name);
		return child == null ? def : value(child, cls);
	}

	public <T> Collection<T> field(int id, String name, Collection<T> def, String varname, Class<T> cls) throws XmlCodecException
	{
		// The item element repeats once per item directly under this element.
		return field_list(id, name, def, varname, cls);
	}

	/**
	 * Items of a list element, one elementName element each.
	 */
	public <T> Collection<T> field(int id, String name, Collection<T> def, String varname, String elementName, Class<T> cls) throws XmlCodecException
	{
		Node list = node_.getChild(name);
		// Expects a wrapper element that holds the items. For example,
		// <list><item>1</item><item>2</item></list> with name list and elementName item gives [1,
		// 2]. An empty wrapper gives an empty list, not def.
		return list == null ? def : values(list.getChildren(elementName), cls);
	}

	/**
	 * Items of the repeated elements of that name.
	 */
	public <T> Collection<T> field_list(int id, String name, Collection<T> def, String varname, Class<T> cls) throws XmlCodecException
	{
		List<Node> nodes = node_.getChildren(name);
		// No element of that name gives def; e.g. <a><v>1</v><v>2</v></a> read with name v gives
		// [1, 2].
		return nodes.isEmpty() ? def : values(nodes, cls);
	}

	private static <T> Collection<T> values(List<Node> nodes, Class<T> cls) throws XmlCodecException
	{
		// Always an ArrayList in document order, whatever collection type def has.
		Collection<T> res = new ArrayList<T>();
		for (Node n : nodes) res.add(value(n, cls));
		return res;
	}

	private static <T> T value(Node node, Class<T> cls) throws XmlCodecException
	{
		if (XmlCodecInterface.class.isAssignableFrom(cls))
		{
			T obj = Util.createInstance(cls);
			// A class without a public no-argument constructor fails here with an
			// XmlCodecException.
			if (obj == null) throw new XmlCodecException("cannot create " + cls.getName());
			((XmlCodecInterface) obj).decode(new XmlInputStream(node));
			return obj;
		}
		// A simple item with no text reads as "": a String item becomes "", and other types become
		// null because blank text returns the null default. A class that XML.read does not handle
		// throws.
		return XML.read(node.getValue() == null ? "" : node.getValue(), null, cls);
	}
}
