/*
 * Carries the server's reply to a head image request: an "iq" with a to attribute and a list of
 * HeadPicture entries, each pairing a friend's from address with picture text. It extends
 * IqErrorMsg, and every encode, decode and dump method first calls the parent's method and then
 * handles to and the picture list. The XML form lists pictures under the name "headpicture"
 * through field_list, while JSON and the dump use the key "headpictures".
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.IqErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

/**
 * server sends back the head images
 */

public class ViewFriendHeadImageAck extends IqErrorMsg
{

	private static final long serialVersionUID = 6443041739224834039L;

	/**
	 * Shared with the ViewFriendHeadImage request, so both report the same code.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_ViewFriendHeadImage;

	private static final int ID_TO = 1;
	private static final int ID_HEADPICTURES = 2;

	private static final String NAME_TO = "to";
	/**
	 * "headpicture" is the XML name for each entry, and "headpictures" is the JSON and dump key
	 * for the whole list.
	 */
	private static final String NAME_HEADPICTURES = "headpicture";

	private static final String VARNAME_TO = null;
	private static final String VARNAME_HEADPICTURES = "headpictures";

	public String getTo()
	{
		return to_;
	}

	/**
	 * Setter for to_
	 * @param to_ the to_ to set
	 */
	public void setTo(String to_)
	{
		this.to_ = to_;
	}

	public Collection<HeadPicture> getHeadpictures()
	{
		return headpictures_;
	}

	/**
	 * Setter for headpictures_
	 * @param headpictures_ the headpictures_ to set
	 */
	public void setHeadpictures(Collection<HeadPicture> headpictures_)
	{
		this.headpictures_ = headpictures_;
	}

	/**
	 * One returned image: from is an attribute, and the picture is the element's text content,
	 * under the root name "headpicture".
	 */
	public static class HeadPicture extends BaseObj
	{

		private static final long serialVersionUID = 7241027576799135417L;

		private static final int ID_PICTURE = 1;
		private static final int ID_FROM = 2;

		private static final String NAME_PICTURE = null;
		private static final String NAME_FROM = "from";

		private static final String VARNAME_PICTURE = "picture";
		private static final String VARNAME_FROM = null;

		public String getFrom()
		{
			return from_;
		}

		public void setFrom(String from_)
		{
			this.from_ = from_;
		}

		public String getPicture()
		{
			return picture_;
		}

		public void setPicture(String picture_)
		{
			this.picture_ = picture_;
		}

		private String picture_;

		private String from_;

		@Override
		public void encodeOne(XmlOutputStream out)
		{
			out.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
			// The picture is written as content with a true flag, which is also passed in the JSON
			// write and the dump.
			out.content(ID_PICTURE, VARNAME_PICTURE, picture_, NAME_PICTURE, true);
		}

		@Override
		public void decodeOne(XmlInputStream in) throws XmlCodecException
		{
			from_ = in.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
			picture_ = in.content(ID_PICTURE, VARNAME_PICTURE, picture_, NAME_PICTURE);
		}

		@Override
		public void encodeOne(JsonOutStream out)
		{
			out.write(NAME_FROM, from_);
			out.write(VARNAME_PICTURE, picture_, true);
		}

		@Override
		public void decodeOne(JsonInStream in) throws JsonCodecException
		{
			from_ = in.read(NAME_FROM, from_);
			picture_ = in.read(VARNAME_PICTURE, picture_);
		}

		@Override
		public void dumpOne(Dumper out)
		{
			out.write(NAME_FROM, from_);
			out.write(VARNAME_PICTURE, picture_, true);

		}

		@Override
		public String getRootName()
		{
			return "headpicture";

		}

	}

	private String to_;

	private Collection<HeadPicture> headpictures_;

	@Override
	public void encodeOne(XmlOutputStream out)
	{
		// The parent's fields are written before to and the pictures; decodeOne calls super in the
		// same position so reads follow the write order.
		super.encodeOne(out);
		out.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		out.field_list(ID_HEADPICTURES, NAME_HEADPICTURES, headpictures_, VARNAME_HEADPICTURES,
		        HeadPicture.class);
	}

	@Override
	public void decodeOne(XmlInputStream in) throws XmlCodecException
	{
		super.decodeOne(in);
		to_ = in.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		headpictures_ = in.field_list(ID_HEADPICTURES, NAME_HEADPICTURES, headpictures_,
		        VARNAME_HEADPICTURES, HeadPicture.class);
	}

	@Override
	public void encodeOne(JsonOutStream out)
	{
		super.encodeOne(out);
		out.write(NAME_TO, to_);
		// Passes HeadPicture.class so the JSON list is tied to the entry type; the decoder passes
		// the same class.
		out.write(VARNAME_HEADPICTURES, headpictures_, HeadPicture.class);
	}

	@Override
	public void decodeOne(JsonInStream in) throws JsonCodecException
	{
		super.decodeOne(in);
		to_ = in.read(NAME_TO, to_);
		headpictures_ = in.read(VARNAME_HEADPICTURES, headpictures_, HeadPicture.class);

	}

	@Override
	public void dumpOne(Dumper out)
	{
		super.dumpOne(out);
		out.write(NAME_TO, to_);
		out.write(VARNAME_HEADPICTURES, headpictures_);
	}

	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	@Override
	public String getRootName()
	{
		return "iq";
	}

}
