/*
 * Gives acknowledgements that report their result as a type attribute plus an optional error child
 * a shared errid and errinfo view, and codes those two fields in XML, JSON and dump form.
 * Subclasses call each encodeOne, decodeOne or dumpOne here first and then add their own fields,
 * as HeartbeatAck does, so the base fields always come first. errid decides success or failure
 * from type_ and error_ alone.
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
 * Acknowledgement in the form of an iq stanza (and the base of the message and presence forms,
 * which code the same fields): an error is {@code <iq type="error"><error
 * code="...">text</error></iq>}.
 */
public abstract class IqErrorMsg extends AckMsg
{
	private static final long serialVersionUID = 1L;

	private static final String NAME_TYPE = "type";
	private static final String NAME_ERROR = "error";

	private String type_;
	private ErrorQuery.Error error_;

	@Override
	public int errid()
	{
		// Any type other than "error", null included, counts as success and gives 0, even when an
		// error element was decoded.
		if (!"error".equals(type_)) return 0;
		// An error type with no error element gives -1, so callers still see a failure; otherwise
		// the code the element carried.
		return error_ == null ? -1 : error_.getCode();
	}

	@Override
	public String errinfo()
	{
		// Reads the text whatever type_ is, so a non-error acknowledgement that has an error
		// element reports its text while errid stays 0.
		return error_ == null ? null : error_.getText();
	}

	@Override
	public void encodeOne(XmlOutputStream out)
	{
		out.attr(-1, NAME_TYPE, type_, null);
		out.field(-2, NAME_ERROR, error_, null, ErrorQuery.Error.class);
	}

	@Override
	public void decodeOne(XmlInputStream in) throws XmlCodecException
	{
		type_ = in.attr(-1, NAME_TYPE, type_, null);
		error_ = in.field(-2, NAME_ERROR, error_, null, ErrorQuery.Error.class);
	}

	@Override
	public void encodeOne(JsonOutStream out)
	{
		out.write(NAME_TYPE, type_);
		out.write(NAME_ERROR, error_, ErrorQuery.Error.class);
	}

	@Override
	public void decodeOne(JsonInStream in) throws JsonCodecException
	{
		type_ = in.read(NAME_TYPE, type_);
		error_ = in.read(NAME_ERROR, error_, ErrorQuery.Error.class);
	}

	@Override
	public void dumpOne(Dumper dumper)
	{
		dumper.write(NAME_TYPE, type_);
		dumper.write(NAME_ERROR, error_);
	}
}
