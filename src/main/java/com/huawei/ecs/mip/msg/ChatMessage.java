/*
 * Chat message with routing, naming, type, title, auto-reply and body data, each exposed through
 * plain getters and setters and carried in XML, JSON and Dumper form. Every codec method visits
 * the nine fields in one fixed order. Decoders pass each field's current value in with its key and
 * store what the stream call returns. No method calls the ArgMsg superclass, so only the fields
 * declared here are carried. It reports the same CC_Chat code and message root name as
 * ChatMessageAck.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class ChatMessage extends ArgMsg{
	private static final long serialVersionUID = 2454185219051916428L;
	
	public static final CmdCode CMD_CODE = CmdCode.CC_Chat;
	
	/**
	 * Time and id are passed to field_attr together with NAME_BODY, which ties them to the body
	 * entry in XML, while JSON and the dumper use the literal keys bodyTime and bodyId instead.
	 */
	private static final String NAME_TO ="to",
			NAME_FROM ="from",
			NAME_NAME ="name",
			NAME_TYPE ="type",
			NAME_TITLE ="title",
			NAME_AUTOREPLY = "autoReply",
			NAME_BODY ="body",
			NAME_BODYTIME ="time",
			NAME_BODYID = "id";
	
	/**
	 * Only body time and id have variable names, body_time and body_id, and every other XML call
	 * passes null.
	 */
	private static final String VARNAME_TO = null,
			VARNAME_FROM =null,
			VARNAME_NAME =null,
			VARNAME_TYPE =null,
			VARNAME_TITLE =null,
			VARNAME_AUTOREPLY = null,
			VARNAME_BODY =null,
			VARNAME_BODYTIME ="body_time",
			VARNAME_BODYID = "body_id";
	/**
	 * IDs do not follow write order: title (8) and autoReply (9) are written fifth and sixth,
	 * before body (5).
	 */
	private static final int ID_TO = 1,
						ID_FROM = 2,
						ID_NAME = 3,
						ID_TYPE = 4,
						ID_BODY = 5,
						ID_BODYTIME = 6,
						ID_BODYID = 7,
						ID_TITLE = 8,
						ID_AUTOREPLY = 9;

	private String to_;
	private String from_;
	private String name_;
	/**
	 * Defaults to chat, so a message built without calling setType still encodes a type.
	 */
	private String type_ = "chat";
	private String title_;
	private boolean autoReply_ = false;
	private String body_;
	private String bodyTime_;
	private String bodyId_;
	
	public ChatMessage() {}

	public String getTo() {
		return to_;
	}

	public void setTo(String to_) {
		this.to_ = to_;
	}

	public String getFrom() {
		return from_;
	}

	public void setFrom(String from_) {
		this.from_ = from_;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name_) {
		this.name_ = name_;
	}

	public String getType() {
		return type_;
	}

	public void setType(String type_) {
		this.type_ = type_;
	}

	public String getTitle() {
		return title_;
	}

	public void setTitle(String title_) {
		this.title_ = title_;
	}
	
	public boolean isAutoReply() {
		return autoReply_;
	}

	public void setAutoReply(boolean autoReply_) {
		this.autoReply_ = autoReply_;
	}

	public String getBody() {
		return body_;
	}

	public void setBody(String body_) {
		this.body_ = body_;
	}

	/**
	 * Accessor names follow the XML variable names body_time and body_id, not the JSON keys.
	 */
	public String getBody_time() {
		return bodyTime_;
	}

	public void setBody_time(String bodyTime_) {
		this.bodyTime_ = bodyTime_;
	}

	public String getBody_id() {
		return bodyId_;
	}

	public void setBody_id(String bodyId_) {
		this.bodyId_ = bodyId_;
	}

	@Override
	public void encodeOne(XmlOutputStream out) {
		out.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		out.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		out.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
		out.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		out.attr(ID_TITLE, NAME_TITLE, title_, VARNAME_TITLE);
		out.attr(ID_AUTOREPLY, NAME_AUTOREPLY, autoReply_, VARNAME_AUTOREPLY);
		out.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true); // CDATA 
		// Written after the body and under the body's name, so these two calls depend on NAME_BODY
		// staying in step with the body field.
		out.field_attr(ID_BODYTIME, NAME_BODY, NAME_BODYTIME, bodyTime_, VARNAME_BODYTIME);
		out.field_attr(ID_BODYID, NAME_BODY, NAME_BODYID, bodyId_, VARNAME_BODYID);
	}

	@Override
	public void decodeOne(XmlInputStream in) throws XmlCodecException {
		// On a new object, the decoders are passed chat as the current type and false as the
		// current autoReply.
		to_ = in.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		from_ = in.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		name_ = in.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
		type_ = in.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		title_ = in.attr(ID_TITLE, NAME_TITLE, title_, VARNAME_TITLE);
		autoReply_ = in.attr(ID_AUTOREPLY, NAME_AUTOREPLY, autoReply_, VARNAME_AUTOREPLY);
		body_ = in.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY); // CDATA
		bodyTime_ = in.field_attr(ID_BODYTIME, NAME_BODY, NAME_BODYTIME, bodyTime_, VARNAME_BODYTIME);
		bodyId_ = in.field_attr(ID_BODYID, NAME_BODY, NAME_BODYID, bodyId_, VARNAME_BODYID);
	}

	@Override
	public void encodeOne(JsonOutStream out) {
		out.write(NAME_TO, to_);
		out.write(NAME_FROM, from_);
		out.write(NAME_NAME, name_);
		out.write(NAME_TYPE, type_);
		out.write(NAME_TITLE, title_);
		out.write(NAME_AUTOREPLY, autoReply_);
		out.write(NAME_BODY, body_, true); // CDATA
		// The literals bodyTime and bodyId are repeated in decodeOne and dumpOne, so renaming
		// either key means changing all three methods.
		out.write("bodyTime", bodyTime_);
		out.write("bodyId", bodyId_);
	}

	@Override
	public void decodeOne(JsonInStream in) throws JsonCodecException {
		to_ = in.read(NAME_TO, to_);
		from_ = in.read(NAME_FROM, from_);
		name_ = in.read(NAME_NAME, name_);
		type_ = in.read(NAME_TYPE, type_);
		title_ = in.read(NAME_TITLE, title_);
		autoReply_ = in.read(NAME_AUTOREPLY, autoReply_);
		// Unlike the encoder and the dumper, this call reads the body with no extra flag.
		body_ = in.read(NAME_BODY, body_);
		bodyTime_ = in.read("bodyTime", bodyTime_);
		bodyId_ = in.read("bodyId", bodyId_);
	}

	@Override
    public void dumpOne(Dumper dumper) {
	    dumper.write(NAME_TO, to_);
        dumper.write(NAME_FROM, from_);
        dumper.write(NAME_NAME, name_);
        dumper.write(NAME_TYPE, type_);
        dumper.write(NAME_TITLE, title_);
        dumper.write(NAME_AUTOREPLY, autoReply_);
        dumper.write(NAME_BODY, body_, true);
        dumper.write("bodyTime", bodyTime_);
        dumper.write("bodyId", bodyId_);
    }

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public String getRootName() {
		return "message";
	}

}
