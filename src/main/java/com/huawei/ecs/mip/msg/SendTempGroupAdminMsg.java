/*
 * Sends a management message for a temporary group. To, from and type are attributes of a message
 * root, and the body element carries text plus jid and flag attributes of its own. The XML path
 * puts those two extra attributes on the body element through field_attr. JSON and dump flatten
 * them into separate bodyJid and bodyFlag keys. None of the codec methods call ArgMsg, and each
 * decode assigns back what the stream returns for the current value.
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

/**
 * 发送临时群管理消息
 */
public class SendTempGroupAdminMsg extends ArgMsg {
	private static final long serialVersionUID = 9041341711734535906L;
	
	public static final CmdCode CMD_CODE = CmdCode.CC_SendTempGroupAdminMsg;
	
	/*―-------------------------------------------------------
	 * Data field identification IDs.
            ———---------------------------------------------------------*/ 
	private static final int ID_TO = 1;
	private static final int ID_FROM = 2;
	private static final int ID_TYPE = 3;
	private static final int ID_BODY = 4;
	/**
	 * The jid and flag values have IDs distinct from body's, even though all three end up on the
	 * same body element in XML.
	 */
	private static final int ID_BODYJID = 5;
	private static final int ID_BODYFLAG = 6;
	
	/*—---------------------------------------------------------
	 * Attribute and element names.
	———---------------------------------------------------------*/
	private static final String NAME_TO = "to";
	private static final String NAME_FROM = "from";
	private static final String NAME_TYPE = "type";
	private static final String NAME_BODY = "body";
	/**
	 * These name attributes of the body element, not of the message root.
	 */
	private static final String NAME_BODYJID = "jid";
	private static final String NAME_BODYFLAG = "flag";
	
	/*—---------------------------------------------------------
	 * Variable Name used in code.
	———---------------------------------------------------------*/
	private static final String VARNAME_TO = null;
	private static final String VARNAME_FROM = null;
	private static final String VARNAME_TYPE = null;
	private static final String VARNAME_BODY = null;
	/**
	 * Unlike every other variable name in these messages, these two are non-null. They match the
	 * getter suffixes body_jid and body_flag.
	 */
	private static final String VARNAME_BODYJID = "body_jid";
	private static final String VARNAME_BODYFLAG = "body_flag";
	
	private String to_;
	private String from_;
	/**
	 * Defaults to managetempgroup. setType can replace it with any string.
	 */
	private String type_ = "managetempgroup";
	private String body_;
	private String bodyJid_;
	private String bodyFlag_;
	
	public String getTo() {
		return to_;
	}
	
	public void setTo(String to) {
		this.to_ = to;
	}
	
	public String getFrom() {
		return from_;
	}

	public void setFrom(String from) {
		this.from_ = from;
	}

	public String getType() {
		return type_;
	}

	public void setType(String type) {
		this.type_ = type;
	}

	public String getBody() {
		return body_;
	}

	public void setBody(String body) {
		this.body_ = body;
	}
	
	/**
	 * The accessors keep the underscore forms body_jid and body_flag, while the field and the JSON
	 * key use bodyJid and bodyFlag.
	 */
	public String getBody_jid() {
		return bodyJid_;
	}
	
	public void setBody_jid(String body_jid) {
		this.bodyJid_ = body_jid;
	}
	
	public String getBody_flag() {
		return bodyFlag_;
	}
	
	public void setBody_flag(String body_flag) {
		this.bodyFlag_ = body_flag;
	}
	
	@Override
	public void encodeOne(XmlOutputStream os) {
		os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		os.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
		// The body text is written first. Each field_attr call names body as the owning element,
		// so jid and flag attach there rather than to the root.
		os.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID, bodyJid_, VARNAME_BODYJID);
		os.field_attr(ID_BODYFLAG, NAME_BODY, NAME_BODYFLAG, bodyFlag_, VARNAME_BODYFLAG);
	}

	@Override
	public void decodeOne(XmlInputStream is) throws XmlCodecException {
		to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
		from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		body_ = is.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
		// Decoding follows the encode order: the body text first, then its jid and flag
		// attributes.
		bodyJid_ = is.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID, bodyJid_, VARNAME_BODYJID);
		bodyFlag_ = is.field_attr(ID_BODYFLAG, NAME_BODY, NAME_BODYFLAG, bodyFlag_, VARNAME_BODYFLAG);
	}
	
	@Override
	public void encodeOne(JsonOutStream os) {
		os.write(NAME_TO, to_);
		os.write(NAME_FROM, from_);
		os.write(NAME_TYPE, type_);
		os.write(NAME_BODY, body_);
		// JSON has no nested body object. The two body attributes become top-level keys beside
		// body.
		os.write("bodyJid", bodyJid_);
		os.write("bodyFlag", bodyFlag_);
	}

	@Override
	public void decodeOne(JsonInStream is) throws JsonCodecException {
		to_ = is.read(NAME_TO, to_);
		from_ = is.read(NAME_FROM, from_);
		type_ = is.read(NAME_TYPE, type_);
		body_ = is.read(NAME_BODY, body_);
		bodyJid_ = is.read("bodyJid", bodyJid_);
		bodyFlag_ = is.read("bodyFlag", bodyFlag_);
	}
	
	@Override
	public void dumpOne(Dumper out) {
		out.write(NAME_TO, to_);
		out.write(NAME_FROM, from_);
		out.write(NAME_TYPE, type_);
		out.write(NAME_BODY, body_);
		// The dump uses the same flat bodyJid and bodyFlag keys as JSON, not the XML attribute
		// names.
		out.write("bodyJid", bodyJid_);
		out.write("bodyFlag", bodyFlag_);
	}
	
	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public String getRootName() {
		// Shares the message root with the two group-chat classes.
		return "message";
	}

}
