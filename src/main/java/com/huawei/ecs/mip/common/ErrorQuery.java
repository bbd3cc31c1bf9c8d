/*
 * Models a query element holding at most one nested error element, with codecs for XML, JSON and
 * dumps. Error is itself a BaseObj, so the outer class hands it to the streams as a typed member
 * and its own methods handle the code and text. getRootName supplies the element names: query
 * outside, error inside.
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
 * A query element that may carry an error: {@code <query><error code="404">text</error></query>}.
 */
public class ErrorQuery extends BaseObj
{
	private static final long serialVersionUID = 1L;

	private static final String NAME_ERROR = "error";

	private Error error_;

	public Error getError()
	{
		return error_;
	}

	public void setError(Error error)
	{
		error_ = error;
	}

	@Override
	public void encodeOne(XmlOutputStream out)
	{
		// Passing Error.class lets the stream create an Error of the right type when it decodes
		// the element.
		out.field(0, NAME_ERROR, error_, null, Error.class);
	}

	@Override
	public void decodeOne(XmlInputStream in) throws XmlCodecException
	{
		error_ = in.field(0, NAME_ERROR, error_, null, Error.class);
	}

	@Override
	public void encodeOne(JsonOutStream out)
	{
		out.write(NAME_ERROR, error_, Error.class);
	}

	@Override
	public void decodeOne(JsonInStream in) throws JsonCodecException
	{
		error_ = in.read(NAME_ERROR, error_, Error.class);
	}

	@Override
	public void dumpOne(Dumper dumper)
	{
		dumper.write(NAME_ERROR, error_);
	}

	@Override
	public String getRootName()
	{
		return "query";
	}

	/**
	 * An error element: code attribute and text.
	 */
	public static class Error extends BaseObj
	{
		private static final long serialVersionUID = 1L;

		private int code_;
		private String text_;

		/**
		 * code stays 0 and text null until set or decoded.
		 */
		public Error()
		{
		}

		public Error(int code, String text)
		{
			code_ = code;
			text_ = text;
		}

		public int getCode()
		{
			return code_;
		}

		public String getText()
		{
			return text_;
		}

		@Override
		public void encodeOne(XmlOutputStream out)
		{
			out.attr(1, "code", code_, null);
			// The text is the element's content in XML but a member named text in JSON and dumps,
			// so every form carries the same two values.
			out.content(2, null, text_, "text");
		}

		@Override
		public void decodeOne(XmlInputStream in) throws XmlCodecException
		{
			// Read in the same order as written: first the code attribute, then the content.
			code_ = in.attr(1, "code", code_, null);
			text_ = in.content(2, null, text_, "text");
		}

		@Override
		public void encodeOne(JsonOutStream out)
		{
			out.write("code", code_);
			out.write("text", text_);
		}

		@Override
		public void decodeOne(JsonInStream in) throws JsonCodecException
		{
			code_ = in.read("code", code_);
			text_ = in.read("text", text_);
		}

		@Override
		public void dumpOne(Dumper dumper)
		{
			dumper.write("code", code_);
			dumper.write("text", text_);
		}

		@Override
		public String getRootName()
		{
			return NAME_ERROR;
		}
	}
}
