/*
 * Holds an acknowledgement's result as two root attributes, errid and errinfo, and codes them in
 * XML, JSON and dump form for subclasses to build on. errid() and errinfo() return exactly what
 * was set or decoded, with no interpretation. The setters let a reply be built by hand before it
 * is encoded.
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
 * Acknowledgement whose result is given by the errid and errinfo attributes of its root element;
 * errid 0 (or none) is success.
 */
public abstract class RootErrorMsg extends AckMsg
{
	private static final long serialVersionUID = 1L;

	private static final String NAME_ERRID = "errid";
	private static final String NAME_ERRINFO = "errinfo";

	/**
	 * Stays 0 until it is set or decoded, and 0 is the success value.
	 */
	private int errid_;
	private String errinfo_;

	public void setErrid(int errid)
	{
		errid_ = errid;
	}

	public void setErrinfo(String errinfo)
	{
		errinfo_ = errinfo;
	}

	@Override
	public int errid()
	{
		return errid_;
	}

	@Override
	public String errinfo()
	{
		return errinfo_;
	}

	@Override
	public void encodeOne(XmlOutputStream out)
	{
		// Zero is left out of the XML, so a successful reply has no errid attribute; the JSON and
		// dump forms always write it.
		if (errid_ != 0) out.attr(-1, NAME_ERRID, errid_, null);
		out.attr(-2, NAME_ERRINFO, errinfo_, null);
	}

	@Override
	public void decodeOne(XmlInputStream in) throws XmlCodecException
	{
		errid_ = in.attr(-1, NAME_ERRID, errid_, null);
		errinfo_ = in.attr(-2, NAME_ERRINFO, errinfo_, null);
	}

	@Override
	public void encodeOne(JsonOutStream out)
	{
		out.write(NAME_ERRID, errid_);
		out.write(NAME_ERRINFO, errinfo_);
	}

	@Override
	public void decodeOne(JsonInStream in) throws JsonCodecException
	{
		errid_ = in.read(NAME_ERRID, errid_);
		errinfo_ = in.read(NAME_ERRINFO, errinfo_);
	}

	@Override
	public void dumpOne(Dumper dumper)
	{
		dumper.write(NAME_ERRID, errid_);
		dumper.write(NAME_ERRINFO, errinfo_);
	}
}
