/*
 * Gives acknowledgements one result member, retval, carried as an XML attribute, a JSON member and
 * a dump entry. errid returns it, so ok() in BaseMsg is true only when it is 0.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Acknowledgement whose result is the retval attribute; 0 is success.
 */
public abstract class DefaultAckMsg extends AckMsg
{
	private static final long serialVersionUID = 1L;

	private static final String NAME_RETVAL = "retval";

	private int retval_;

	public int getRetval()
	{
		return retval_;
	}

	@Override
	public int errid()
	{
		return retval_;
	}

	@Override
	public void encodeOne(XmlOutputStream out)
	{
		// Subclasses that add members should call this first, as BaseObj expects, so that retval
		// is still written.
		out.attr(-1, NAME_RETVAL, retval_, null);
	}

	@Override
	public void decodeOne(XmlInputStream in) throws XmlCodecException
	{
		retval_ = in.attr(-1, NAME_RETVAL, retval_, null);
	}

	@Override
	public void encodeOne(JsonOutStream out)
	{
		out.write(NAME_RETVAL, retval_);
	}

	@Override
	public void decodeOne(JsonInStream in) throws JsonCodecException
	{
		retval_ = in.read(NAME_RETVAL, retval_);
	}

	@Override
	public void dumpOne(Dumper dumper)
	{
		dumper.write(NAME_RETVAL, retval_);
	}
}
