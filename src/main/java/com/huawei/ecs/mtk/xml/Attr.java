/*
 * Holds one XML attribute as a name/value pair and renders it in three text forms: XML as `
 * name="value"`, PML as `name("value")`, and JSON as `"name":value`. All three encoders share the
 * same skip rule. Nothing is written when the name is null. A null value is written as empty
 * quotes only when bit 4 or bit 8 of the style is set or dumping() is nonzero. read hands back the
 * parent unchanged and write does nothing.
 */
package com.huawei.ecs.mtk.xml;

import com.huawei.ecs.mtk.json.JsonString;
import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

/**
 * Attr
 * 
 * a xml attr, with its name/value pair.
 * 
 * PUBLIC
 */
public class Attr extends NodeBase implements Dumpable
{
	private String name_;
	private String value_;
	
	public Attr()
	{
		this(null, null);
	}
	
	public Attr(String name)
	{
		this(name, null);
	}
	
	public Attr(String name, String value)
	{
		name_ = name;
		value_ = value;
	}
	
	/**
	 * @category GETTER&SETTER 
	 */
	public String getName()
	{
		return name_;
	}
	
	public void setName(String name)
	{
		name_ = name;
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
	
	public void encode_i(StringBuilder sb, int xmlCodeStyle, String blocks)
	{
		if (name_ == null) return;
		
		// A null value is dropped unless style bit 4 or 8 is set or dumping() is nonzero; for
		// example, style 4 with name "id" and a null value still appends ` id=""`.
		if (value_ == null && (xmlCodeStyle & 4) == 0 &&
				(xmlCodeStyle & 8) == 0 && dumping() == 0)
		{
			return;
		}
		
		sb.append(blocks);
		sb.append(' ');
		sb.append(name_);
		sb.append('=');
		sb.append('\"');
		if (value_ != null) sb.append(value_);
		sb.append('\"');
	}

	public String encode(int xmlCodeStyle, String blocks)
	{
		StringBuilder sb = new StringBuilder();
		encode_i(sb, xmlCodeStyle, blocks);

		return sb.toString();
	}
	
	/**
	 * appends the pml code of attr: key("value")
	 * @param sb
	 * @param pmlCodeStyle
	 * @param blocks
	 */
	public void encodePml_i(StringBuilder sb, int pmlCodeStyle, String blocks)
	{
		if (name_ == null) return;
		
		if (value_ == null && (pmlCodeStyle & 4) == 0 &&
				(pmlCodeStyle & 8) == 0 && dumping() == 0)
		{
			return;
		}
		
		sb.append(blocks);
		
		sb.append(name_);
		sb.append('(');
		sb.append('\"');
		if (value_ != null) sb.append(value_);
		sb.append('\"');
		sb.append(')');
	}
	
	/**
	 * appends the json code of attr: "key":value
	 * @param sb
	 * @param jsonCodeStyle
	 * @param blocks
	 */
	public void encodeJson_i(StringBuilder sb, int jsonCodeStyle, String blocks)
	{
		if (name_ == null) return;
		
		if (value_ == null && (jsonCodeStyle & 4) == 0 &&
				(jsonCodeStyle & 8) == 0 && dumping() == 0)
		{
			return;
		}
		
		sb.append(blocks);
		sb.append('\"');
		sb.append(name_);
		sb.append('\"');
		sb.append(':');
		// Only the JSON form passes the value through JsonString.escape; the XML and PML forms
		// append the value exactly as stored.
		sb.append(JsonString.escape(value_));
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
		// Style 4 forces output even for a null value, so an attr named "id" with no value prints
		// ` id=""`, while a null name prints an empty string.
		return encode(4, "");
	}
	
	@Override
	public void dump(Dumper d)
	{
		d.enter(getClass().getName());
		d.write("name", name_);
		d.write("value", value_);
		d.leave();
	}
}
