/*
 * Metadata for an element's text content. toString yields the default value, or an empty string
 * when there is none.
 */
package com.huawei.ecs.mip.metadata;

/**
 * 节点内容元数据。
 */
public class ContentNode extends MetaInfo
{
	private static final long serialVersionUID = -7268669520439130724L;
	
	/**
	 * 格式化输出标签在SDK中的用法。
	 */
	public String toString()
	{
		return (getDefault_() != null) ? getDefault_() : "";
	}
	
	@Override
	public String getGeneratedFunctionName()
	{
		return "content";
	}
	
	@Override
	public String getRootName()
	{
		return "content";
	}
	
	@Override
	public String getVarNameId()
	{
		return "NAME";
	}
	
	@Override
	public String getXmlNameId()
	{
		return "VARNAME";
	}

}
