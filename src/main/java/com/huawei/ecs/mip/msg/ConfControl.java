/*
 * Conference control request made of an action type plus five further fields, four of them Strings
 * and one an int flag. Unlike ClickToDialAck, none of its codec methods call the parent class.
 * Each encoded form is therefore built from the six fields written here in a fixed order, and each
 * decoder reads them back in that same order. The action type uses the XML tag "ActionType" but
 * the key "actionType" in JSON and in the dump, so a JSON producer must use the lower-case key.
 * getCmdCode binds the class to CC_ConfControl, and the XML root is "root".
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
 * The ConfControl message.
 * <p>
 * The conference control request, code: CC_ConfControl.
 * 
 */
public class ConfControl extends ArgMsg {
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 3530824745984496011L;

	/**
	 * Command code.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_ConfControl;

	/**
	 * Field identity.
	 */
	private static final int ID_ACTIONTYPE = 1;
	/**
	 * IDs run 1 to 6 in the order the encoders write the fields; a new field must go at the same
	 * position in all five codec methods.
	 */
	private static final int ID_FROM = 2;
	private static final int ID_NAME = 3;
	private static final int ID_TO = 4;
	private static final int ID_FLAG = 5;
	private static final int ID_DESC = 6;

	/**
	 * Variant names for fields.
	 */
	private static final String VARNAME_ACTIONTYPE = null;
	private static final String VARNAME_FROM = null;
	private static final String VARNAME_NAME = null;
	private static final String VARNAME_TO = null;
	private static final String VARNAME_FLAG = null;
	private static final String VARNAME_DESC = null;

	/**
	 * Tag name of fields.
	 */
	private static final String NAME_ACTIONTYPE = "ActionType";
	private static final String NAME_FROM = "from";
	private static final String NAME_NAME = "name";
	private static final String NAME_TO = "to";
	private static final String NAME_FLAG = "flag";
	private static final String NAME_DESC = "desc";

	/**
	 * Fields of this message.
	 */
	private String actionType_ = "ConfControl";
	private String from_;
	private String name_;
	private String to_;
	/**
	 * flag_ is the only int field and starts at 0; the other fields are Strings and start as null,
	 * except actionType_.
	 */
	private int flag_;
	private String desc_;

	public String getActionType() {
		return actionType_;
	}

	public void setActionType(String actionType_) {
		this.actionType_ = actionType_;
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

	public String getTo() {
		return to_;
	}

	public void setTo(String to_) {
		this.to_ = to_;
	}

	public int getFlag() {
		return flag_;
	}

	public void setFlag(int flag_) {
		this.flag_ = flag_;
	}

	public String getDesc() {
		return desc_;
	}

	public void setDesc(String desc_) {
		this.desc_ = desc_;
	}

	@Override
	public void encodeOne(XmlOutputStream stream) {
		// No super.encodeOne call is made, in contrast to ClickToDialAck, so the XML body written
		// at this level holds only these six fields.
		stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		stream.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		stream.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
		stream.field(ID_TO, NAME_TO, to_, VARNAME_TO);
		stream.field(ID_FLAG, NAME_FLAG, flag_, VARNAME_FLAG);
		stream.field(ID_DESC, NAME_DESC, desc_, VARNAME_DESC);
	}

	@Override
	public void decodeOne(XmlInputStream stream) throws XmlCodecException {
		// Each read assigns its result back after passing the old value in; on a new instance, for
		// example, actionType_ goes in as "ConfControl" and from_ goes in as null.
		actionType_ = stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		from_ = stream.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
		name_ = stream.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
		to_ = stream.field(ID_TO, NAME_TO, to_, VARNAME_TO);
		flag_ = stream.field(ID_FLAG, NAME_FLAG, flag_, VARNAME_FLAG);
		desc_ = stream.field(ID_DESC, NAME_DESC, desc_, VARNAME_DESC);
	}

	@Override
	public void encodeOne(JsonOutStream stream) {
		// JSON uses a lower-case key, unlike the XML tag
		stream.write("actionType", actionType_);
		stream.write(NAME_FROM, from_);
		stream.write(NAME_NAME, name_);
		stream.write(NAME_TO, to_);
		stream.write(NAME_FLAG, flag_);
		stream.write(NAME_DESC, desc_);
	}

	@Override
	public void decodeOne(JsonInStream stream) throws JsonCodecException {
		actionType_ = stream.read("actionType", actionType_);
		from_ = stream.read(NAME_FROM, from_);
		name_ = stream.read(NAME_NAME, name_);
		to_ = stream.read(NAME_TO, to_);
		flag_ = stream.read(NAME_FLAG, flag_);
		desc_ = stream.read(NAME_DESC, desc_);
	}

	@Override
	public void dumpOne(Dumper dumper) {
		// Dump keys match the JSON keys rather than the XML tag, so logs show "actionType".
		dumper.write("actionType", actionType_);
		dumper.write(NAME_FROM, from_);
		dumper.write(NAME_NAME, name_);
		dumper.write(NAME_TO, to_);
		dumper.write(NAME_FLAG, flag_);
		dumper.write(NAME_DESC, desc_);
	}

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public String getRootName() {
		return "root";
	}
}
