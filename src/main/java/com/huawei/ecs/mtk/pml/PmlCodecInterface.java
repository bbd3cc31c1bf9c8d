package com.huawei.ecs.mtk.pml;

/**
 * An object that writes itself to and reads itself from PML.
 */
public interface PmlCodecInterface
{
	void encode(PmlOutStream stream);

	void decode(PmlInStream stream) throws CodecException;
}
