/*
 * Implementers need a public no-argument constructor, since decoding creates them through
 * Util.createInstance.
 */
package com.huawei.ecs.mtk.xml;

/**
 * An object that writes itself to and reads itself from an XML element.
 */
public interface XmlCodecInterface
{
	void encode(XmlOutputStream out);

	void decode(XmlInputStream in) throws XmlCodecException;
}
