/*
 * Describes a request to remove a member from a conference, sent as an argument message of command
 * CC_RemoveConferenceMember. Its four string fields are the action type, user, conference id and
 * number. They pass through XML encode and decode by numeric id and name, JSON encode and decode
 * by name, and the dumper, in the same order on every path. Each decode passes a field's current
 * value to the stream and keeps what the stream returns.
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
 * DelConferenceMember - 删除会议成员<br>
 */
public class DelConferenceMember extends ArgMsg {
	private static final long serialVersionUID = 6081390156552404215L;
	public final static CmdCode CMD_CODE = CmdCode.CC_RemoveConferenceMember;

	public String getActionType() {
		return this.actionType_;
	}

	public void setActionType(String actionType_) {
		this.actionType_ = actionType_;
	}

	public String getUser() {
		return this.user_;
	}

	public void setUser(String user_) {
		this.user_ = user_;
	}

	public String getConfID() {
		return this.confID_;
	}

	public void setConfID(String confID_) {
		this.confID_ = confID_;
	}

	public String getNum() {
		return this.num_;
	}

	public void setNum(String num_) {
		this.num_ = num_;
	}

	@Override
	public void encodeOne(XmlOutputStream stream) {
		// Ids 1 to 4 follow the field order, and decodeOne reads the fields in exactly this
		// sequence.
		stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		stream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
		stream.field(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
	}

	@Override
	public void decodeOne(XmlInputStream stream) throws XmlCodecException {
		actionType_ = stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		user_ = stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		confID_ = stream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
		num_ = stream.field(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
	}

	@Override
	public void encodeOne(JsonOutStream stream) {
		// JSON and the dump use the literal key "actionType", while XML writes NAME_ACTIONTYPE,
		// which is "ActionType". The other three keys are spelled the same in both formats.
		stream.write("actionType", actionType_);
		stream.write(NAME_USER, user_);
		stream.write(NAME_CONFID, confID_);
		stream.write(NAME_NUM, num_);
	}

	@Override
	public void decodeOne(JsonInStream stream) throws JsonCodecException {
		actionType_ = stream.read("actionType", actionType_);
		user_ = stream.read(NAME_USER, user_);
		confID_ = stream.read(NAME_CONFID, confID_);
		num_ = stream.read(NAME_NUM, num_);
	}

	@Override
	public void dumpOne(Dumper dumper) {
		dumper.write("actionType", actionType_);
		dumper.write(NAME_USER, user_);
		dumper.write(NAME_CONFID, confID_);
		dumper.write(NAME_NUM, num_);
	}

	/**
	 * Preset to "DelConfUser", so a caller that never calls setActionType still sends that action
	 * type in both XML and JSON.
	 */
	private String actionType_ = "DelConfUser";
	private static final int ID_ACTIONTYPE = 1;
	private static final String NAME_ACTIONTYPE = "ActionType";
	private static final String VARNAME_ACTIONTYPE = null;

	private String user_;
	private static final int ID_USER = 2;
	private static final String NAME_USER = "user";
	private static final String VARNAME_USER = null;

	private String confID_;
	private static final int ID_CONFID = 3;
	/**
	 * Spelled "confID" here, while CtcStateNotify uses "ConfID" for its XML element. The two
	 * messages do not share that element name.
	 */
	private static final String NAME_CONFID = "confID";
	private static final String VARNAME_CONFID = null;

	private String num_;
	private static final int ID_NUM = 4;
	private static final String NAME_NUM = "num";
	private static final String VARNAME_NUM = null;

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public String getRootName() {
		return "root";
	}
}
