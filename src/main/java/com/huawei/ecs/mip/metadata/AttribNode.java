/*
 * Metadata for an XML attribute. toString renders it as ` name="default"` with a leading space,
 * ready to append inside an element's start tag.
 */
package com.huawei.ecs.mip.metadata;

/**
 * 属性节点元数据。
 */
public class AttribNode extends MetaInfo
{
	private static final long serialVersionUID = 1519906114381152645L;

	/**
	 * 格式化输出标签在SDK中的用法。
	 */
	public String toString()
	{
		StringBuilder kid = new StringBuilder(32);
		kid.append(" ").append(getName_()).append("=\"");
		// With no default, empty quotes are written.
		if(getDefault_() != null) kid.append(getDefault_());
		return kid.append("\"").toString();
	}

	@Override
	public String getGeneratedFunctionName()
	{
		return "attr";
	}

	@Override
	public String getRootName()
	{
		return "attrib";
	}

}
