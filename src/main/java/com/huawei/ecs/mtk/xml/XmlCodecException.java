/*
 * Checked exception thrown by the parser, XML.read and the codec streams when text cannot be read.
 */
package com.huawei.ecs.mtk.xml;

/**
 * XML syntax or conversion error.
 */
public class XmlCodecException extends Exception
{
	private static final long serialVersionUID = 1L;

	public XmlCodecException(String message)
	{
		super(message);
	}
}
