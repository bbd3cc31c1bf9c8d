/*
 * Abstract base of the tree parts. read and write are the hooks the XML codec calls, and the
 * static dumping_ count, guarded by the class lock, tells encoders that a dump is running.
 */
package com.huawei.ecs.mtk.xml;

/**
 * Base of the parts of an XML tree: elements, attributes and text.
 */
public abstract class NodeBase
{
	/** Number of dumps in progress; while one runs, empty values are shown too. */
	private static int dumping_;

	protected static synchronized int dumping()
	{
		return dumping_;
	}

	protected static synchronized void dumping(int delta)
	{
		dumping_ += delta;
	}

	public abstract String getValue();

	public abstract void setValue(String value);

	public abstract void clearValue();

	public abstract XmlCodecInterface read(XmlCodecInterface parent, Class<? extends XmlCodecInterface> cls) throws XmlCodecException;

	public abstract void write(XmlCodecInterface parent);
}
