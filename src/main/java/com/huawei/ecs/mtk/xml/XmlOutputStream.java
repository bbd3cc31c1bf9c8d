/*
 * Builds an XML element tree from objects and renders it as text. Each stream wraps one Node:
 * attr, content and field calls write attributes, text and child elements into it, and encode or
 * toXml turn the tree into a string. Objects that implement XmlCodecInterface are written by
 * handing them a new stream over their own child node, so encoding recurses down the object graph.
 */
package com.huawei.ecs.mtk.xml;

import java.util.Collection;

/**
 * Writes objects into an XML element tree. The id and varname arguments of the field methods name
 * the field in the message metadata; the XML uses the names only. A true cdata flag writes the
 * text as a CDATA section.
 */
public class XmlOutputStream
{
	/**
	 * The element this stream writes into; a nested stream made by element writes into a child
	 * node instead of this one.
	 */
	private final Node node_;

	public XmlOutputStream()
	{
		this(new Node());
	}

	public XmlOutputStream(String rootName)
	{
		this(new Node(rootName));
	}

	/**
	 * Package-private so that element can wrap a newly made child node and let a nested object
	 * fill it.
	 */
	XmlOutputStream(Node node)
	{
		node_ = node;
	}

	public Node node()
	{
		return node_;
	}

	public String toXml()
	{
		// Same output as encode(0, 0), both starting at level 0.
		return node_.encode(0, 0, 0);
	}

	public String encode(int style, int indent)
	{
		return node_.encode(style, indent, 0);
	}

	public String encode(int style, int indent, int level)
	{
		return node_.encode(style, indent, level);
	}

	// ---- attributes of this element

	public void attr(int id, String name, Object value, String varname)
	{
		node_.setAttr(name, XML.write(value));
	}

	/**
	 * The cdata flag is not passed on, so the attribute is written exactly as by the four-argument
	 * form.
	 */
	public void attr(int id, String name, Object value, String varname, boolean cdata)
	{
		attr(id, name, value, varname);
	}

	/**
	 * An attribute of the child element elemName, which is added if not there yet.
	 */
	public void field_attr(int id, String elemName, String attrName, Object value, String varname)
	{
		// A child already found by getChild is reused, so two calls with the same elemName put
		// both attributes on one element instead of adding a second.
		Node child = node_.getChild(elemName);
		if (child == null)
		{
			child = new Node(elemName);
			node_.addChild(child);
		}
		child.setAttr(attrName, XML.write(value));
	}

	// ---- text of this element

	public void content(int id, String varname, Object value, String name)
	{
		content(id, varname, value, name, false);
	}

	public void content(int id, String varname, Object value, String name, boolean cdata)
	{
		// The text goes on this element itself, not on a child; field is the call that adds a
		// child element with text.
		node_.setValue(XML.write(value));
		node_.setCdata(cdata);
	}

	// ---- child elements

	public void field(int id, String name, Object value, String varname)
	{
		field(id, name, value, varname, false);
	}

	public void field(int id, String name, Object value, String varname, boolean cdata)
	{
		// Each call adds a new child even when one of that name exists, so repeated names give
		// repeated sibling elements.
		Node child = new Node(name);
		child.setValue(XML.write(value));
		child.setCdata(cdata);
		node_.addChild(child);
	}

	/**
	 * An object element, or a simple one for a value that is not an XmlCodecInterface.
	 */
	public <T> void field(int id, String name, T value, String varname, Class<T> cls)
	{
		node_.addChild(element(name, value));
	}

	public <T> void field(int id, String name, T value, String varname, Class<T> cls, boolean cdata)
	{
		field(id, name, value, varname, cls);
	}

	/**
	 * One element of that name per item.
	 */
	public <T> void field(int id, String name, Collection<T> value, String varname, Class<T> cls)
	{
		field_list(id, name, value, varname, cls);
	}

	/**
	 * A list element holding one elementName element per item.
	 */
	public <T> void field(int id, String name, Collection<T> value, String varname, String elementName, Class<T> cls)
	{
		// The list element is added before the null check, so a null collection still gives an
		// empty list element, while field_list adds nothing for null.
		Node list = new Node(name);
		node_.addChild(list);
		if (value == null) return;
		for (T item : value)
		{
			list.addChild(element(elementName, item));
		}
	}

	/**
	 * One element of that name per item.
	 */
	public <T> void field_list(int id, String name, Collection<T> value, String varname, Class<T> cls)
	{
		// There is no wrapper element here: three items named item give three sibling item
		// elements directly under this node.
		if (value == null) return;
		for (T item : value)
		{
			node_.addChild(element(name, item));
		}
	}

	private static Node element(String name, Object value)
	{
		Node child = new Node(name);
		// A self-encoding value fills the new child through its own stream, which turns nested
		// objects into nested elements; any other value becomes the child's text through
		// XML.write.
		if (value instanceof XmlCodecInterface)
			((XmlCodecInterface) value).encode(new XmlOutputStream(child));
		else
			child.setValue(XML.write(value));
		return child;
	}
}
