/*
 * Defines the per-class codec hooks that message parts fill in. These are empty encodeOne and
 * decodeOne for XML and JSON, plus dumpOne, each covering only that class's own members. The
 * XmlCodecInterface and Dumpable entry points wrap them: encode names the element and then writes
 * the members, dump brackets the members with enter and leave, and toString prints through Dumper.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlCodecInterface;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.io.Serializable;

/**
 * Base of the message parts: each class writes and reads its own members in XML and JSON and
 * dumps them; subclasses call the superclass first to add its members.
 */
public abstract class BaseObj implements Serializable, Dumpable, XmlCodecInterface
{
	private static final long serialVersionUID = 1L;

	public void encodeOne(XmlOutputStream out)
	{
	}

	public void decodeOne(XmlInputStream in) throws XmlCodecException
	{
	}

	public void encodeOne(JsonOutStream out)
	{
	}

	public void decodeOne(JsonInStream in) throws JsonCodecException
	{
	}

	public void dumpOne(Dumper dumper)
	{
	}

	/**
	 * Name of the XML element of this object.
	 */
	public abstract String getRootName();

	/**
	 * Writes this object into the element of the stream, which is named after getRootName if it
	 * has no name yet.
	 */
	@Override
	public void encode(XmlOutputStream out)
	{
		// A name already set on the node is kept; only a nameless node gets the root name.
		if (out.node().nameIsEmpty()) out.node().setName(getRootName());
		encodeOne(out);
	}

	@Override
	public void decode(XmlInputStream in) throws XmlCodecException
	{
		decodeOne(in);
	}

	@Override
	public void dump(Dumper dumper)
	{
		// enter before dumpOne and leave after it keep nested objects at their own level in the
		// dump.
		dumper.enter(this);
		dumpOne(dumper);
		dumper.leave();
	}

	@Override
	public String toString()
	{
		return Dumper.print(this);
	}
}
