/*
 * Holds the text content of an XML node as a single string. isEmpty treats null and "" alike, read
 * hands back the parent unchanged, and write does nothing.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

public class Content extends NodeBase implements Dumpable
{
	private String value_;

	public Content()
	{
	}
	
	public Content(String content)
	{
		value_ = content;
	}
	
	public boolean isEmpty()
	{
		return value_ == null || value_.length() == 0;
	}
	
	@Override
	public String getValue()
	{
		return value_;
	}
	
	@Override
	public void setValue(String value)
	{
		value_ = value;
	}
	
	@Override
	public void clearValue()
	{
		value_ = null;
	}
	
	@Override
	public XmlCodecInterface read(XmlCodecInterface parent, Class<? extends XmlCodecInterface> cls) throws XmlCodecException
	{
		return parent;
	}
	
	@Override
	public void write(XmlCodecInterface parent)
	{
	}
	
	@Override
	public String toString()
	{
		// Returns the stored value as is, so this is null when no content was set.
		return value_;
	}
	
	@Override
	public void dump(Dumper d)
	{
		d.enter(getClass().getName());
		d.write("value", value_);
		d.leave();
	}
}
