/*
 * Carries a temporary group chat message notification, with sender, recipient, type, body text and
 * the sender's jid, name and send time. It reads and writes these seven fields as XML, as JSON and
 * as a debug dump. The XML encoders and decoders visit the fields in the same order: from, to and
 * type, then body, then jid, time and name keyed to the body element. The JSON and dump writers
 * use their own camelCase keys for the last three fields. Its root element is "message", and
 * getCmdCode returns CMD_CODE.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Notification of a temporary group chat message.
 */
public class TempGroupMsgNotify extends NotifyMsg
{
	private static final long serialVersionUID = 4778633765744469219L;

	/**
	 * The command code this notification reports through getCmdCode; it is a public static, so
	 * other code can read it without an instance.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_TempGroupNotify;

	/**
	 * Numeric field ids from 1 to 7, passed with every XML attr, field and field_attr call;
	 * encodeOne and decodeOne must give each field the same id, or a value written under one id is
	 * not found under it on read.
	 */
	private static final int ID_FROM = 1;

	private static final int ID_TO = 2;

	private static final int ID_TYPE = 3;

	private static final int ID_BODY = 4;

	private static final int ID_BODYJID = 5;

	private static final int ID_BODYTIME = 6;

	private static final int ID_BODYNAME = 7;

	/**
	 * XML names: from, to and type are attribute names of the root; "jid", "time" and "name" are
	 * attribute names used together with NAME_BODY in the field_attr calls.
	 */
	private static final String NAME_FROM = "from";

	private static final String NAME_TO = "to";

	private static final String NAME_TYPE = "type";

	private static final String NAME_BODY = "body";

	private static final String NAME_BODYJID = "jid";

	private static final String NAME_BODYTIME = "time";

	private static final String NAME_BODYNAME = "name";

	/**
	 * Variable names passed to the XML stream alongside each field; the plain fields pass null,
	 * and only the three body attributes carry a name ("body_jid", "body_time", "body_name"). The
	 * JSON codec does not use these.
	 */
	private static final String VARNAME_FROM = null;

	private static final String VARNAME_TO = null;

	private static final String VARNAME_TYPE = null;

	private static final String VARNAME_BODY = null;

	private static final String VARNAME_BODYJID = "body_jid";

	private static final String VARNAME_BODYTIME = "body_time";

	private static final String VARNAME_BODYNAME = "body_name";

	private String from_;

	private String to_;

	/**
	 * Defaults to "tempgroupchat"; it keeps that value unless setType or a decode replaces it.
	 */
	private String type_ = "tempgroupchat";

	private String body_;

	/**
	 * JID of the message sender
	 */
	private String bodyJid_;

	/**
	 * Name of the message sender
	 */
	private String bodyName_;

	/**
	 * Time the message was sent
	 */
	private String bodyTime_;

	public String getFrom()
	{
		return from_;
	}

	/**
	 * Setter for from_
	 * @param from_ the from_ to set
	 */
	public void setFrom(String from_)
	{
		this.from_ = from_;
	}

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

	public String getType()
	{
		return type_;
	}

	/**
	 * Setter for type_
	 * @param type_ the type_ to set
	 */
	public void setType(String type_)
	{
		this.type_ = type_;
	}

	public String getBody()
	{
		return body_;
	}

	/**
	 * Setter for body_
	 * @param body_ the body_ to set
	 */
	public void setBody(String body_)
	{
		this.body_ = body_;
	}

	public String getBody_jid()
	{
		return bodyJid_;
	}

	/**
	 * Setter for bodyJid_
	 * @param bodyJid_ the bodyJid_ to set
	 */
	public void setBody_jid(String bodyJid_)
	{
		this.bodyJid_ = bodyJid_;
	}

	public String getBody_time()
	{
		return bodyTime_;
	}

	/**
	 * Setter for bodyTime_
	 * @param bodyTime_ the bodyTime_ to set
	 */
	public void setBody_time(String bodyTime_)
	{
		this.bodyTime_ = bodyTime_;
	}

	public String getBody_name()
	{
		return bodyName_;
	}

	/**
	 * Setter for bodyName_
	 * @param bodyName_ the bodyName_ to set
	 */
	public void setBody_name(String bodyName_)
	{
		this.bodyName_ = bodyName_;
	}

	/**
	 * Writes from, to and type as attributes and body as a field, then passes NAME_BODY as the
	 * element name for the jid, time and name attributes. Those three values are therefore keyed
	 * to the body element, not the root.
	 */
	@Override
	public void encodeOne(XmlOutputStream out)
	{
		out.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		out.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		out.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		out.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true);
		out.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID, bodyJid_, VARNAME_BODYJID);
		out.field_attr(ID_BODYTIME, NAME_BODY, NAME_BODYTIME, bodyTime_, VARNAME_BODYTIME);
		out.field_attr(ID_BODYNAME, NAME_BODY, NAME_BODYNAME, bodyName_, VARNAME_BODYNAME);
	}

	/**
	 * Reads fields in the same order as encodeOne. Each call receives the field's current value,
	 * and the field is set to whatever the call returns.
	 */
	@Override
	public void decodeOne(XmlInputStream in) throws XmlCodecException
	{
		from_ = in.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		to_ = in.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		type_ = in.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		body_ = in.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
		bodyJid_ = in.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID, bodyJid_, VARNAME_BODYJID);
		bodyTime_ = in.field_attr(ID_BODYTIME, NAME_BODY, NAME_BODYTIME, bodyTime_, VARNAME_BODYTIME);
		bodyName_ = in.field_attr(ID_BODYNAME, NAME_BODY, NAME_BODYNAME, bodyName_, VARNAME_BODYNAME);
	}

	/**
	 * The JSON keys for the sender fields are the literals "bodyJid", "bodyTime" and "bodyName",
	 * not the XML names. For example, a bodyJid_ of "a@b" is written under the JSON key "bodyJid",
	 * but in XML it appears as attribute "jid" keyed to "body".
	 */
	@Override
	public void encodeOne(JsonOutStream out)
	{
		out.write(NAME_FROM, from_);
		out.write(NAME_TO, to_);
		out.write(NAME_TYPE, type_);
		out.write(NAME_BODY, body_, true);
		out.write("bodyJid", bodyJid_);
		out.write("bodyTime", bodyTime_);
		out.write("bodyName", bodyName_);
	}

	/**
	 * Must use the same key literals as encodeOne(JsonOutStream); renaming a key on only one side
	 * leaves that field at its prior value after a round trip.
	 */
	@Override
	public void decodeOne(JsonInStream in) throws JsonCodecException
	{
		from_  = in.read(NAME_FROM, from_);
		to_    = in.read(NAME_TO, to_);
		type_  = in.read(NAME_TYPE, type_);
		body_  = in.read(NAME_BODY, body_);
		bodyJid_ = in.read("bodyJid", bodyJid_);
		bodyTime_ = in.read("bodyTime", bodyTime_);
		bodyName_ = in.read("bodyName", bodyName_);
	}

	/**
	 * Uses the same keys and the same body flag as the JSON encoder, so dumps line up with the
	 * JSON form.
	 */
	@Override
	public void dumpOne(Dumper out)
	{
		out.write(NAME_FROM, from_);
		out.write(NAME_TO, to_);
		out.write(NAME_TYPE, type_);
		out.write(NAME_BODY, body_, true);
		out.write("bodyJid", bodyJid_);
		out.write("bodyTime", bodyTime_);
		out.write("bodyName", bodyName_);
	}

	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	@Override
	public String getRootName()
	{
		return "message";
	}

}
