/*
 * Describes a request to delete a member from, or leave, a conference, sent as an argument message
 * of command CC_DelMember. DelMemberAck answers it under the same command code. The action type,
 * user, an int type and an account pass through XML encode and decode by id and name, JSON encode
 * and decode by name, and the dumper, in the same order each time. Each decode hands the current
 * value to the stream and stores its result.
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
 * DelMember - 删除/退出会议指令<br>
 */
public class DelMember extends ArgMsg {
	private static final long serialVersionUID = 3919658129109982618L;
	public final static CmdCode CMD_CODE = CmdCode.CC_DelMember;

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

	public int getType() {
		return this.type_;
	}

	public void setType(int type_) {
		this.type_ = type_;
	}

	public String getAccount() {
		return this.account_;
	}

	public void setAccount(String account_) {
		this.account_ = account_;
	}

	@Override
	public void encodeOne(XmlOutputStream stream) {
		// Writes ids 1 to 4 in field order; decodeOne must read them in the same sequence to stay
		// paired with this method.
		stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		stream.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		stream.field(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
	}

	@Override
	public void decodeOne(XmlInputStream stream) throws XmlCodecException {
		actionType_ = stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		user_ = stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		type_ = stream.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		account_ = stream.field(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
	}

	@Override
	public void encodeOne(JsonOutStream stream) {
		// JSON and the dump key the action type as the literal "actionType", while XML uses
		// "ActionType"; the user, type and account keys match across both formats.
		stream.write("actionType", actionType_);
		stream.write(NAME_USER, user_);
		stream.write(NAME_TYPE, type_);
		stream.write(NAME_ACCOUNT, account_);
	}

	@Override
	public void decodeOne(JsonInStream stream) throws JsonCodecException {
		actionType_ = stream.read("actionType", actionType_);
		user_ = stream.read(NAME_USER, user_);
		type_ = stream.read(NAME_TYPE, type_);
		account_ = stream.read(NAME_ACCOUNT, account_);
	}

	@Override
	public void dumpOne(Dumper dumper) {
		dumper.write("actionType", actionType_);
		dumper.write(NAME_USER, user_);
		dumper.write(NAME_TYPE, type_);
		dumper.write(NAME_ACCOUNT, account_);
	}

	/**
	 * Preset to "DelMember", so this action type is sent unless setActionType replaces it.
	 */
	private String actionType_ = "DelMember";
	private static final int ID_ACTIONTYPE = 1;
	private static final String NAME_ACTIONTYPE = "ActionType";
	private static final String VARNAME_ACTIONTYPE = null;

	private String user_;
	private static final int ID_USER = 2;
	private static final String NAME_USER = "user";
	private static final String VARNAME_USER = null;

	/**
	 * Has no initializer, so it encodes 0 until setType is called.
	 */
	private int type_;
	private static final int ID_TYPE = 3;
	private static final String NAME_TYPE = "type";
	private static final String VARNAME_TYPE = null;

	private String account_;
	private static final int ID_ACCOUNT = 4;
	private static final String NAME_ACCOUNT = "account";
	private static final String VARNAME_ACCOUNT = null;

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	/**
	 * Returns "root", the same root name as the acknowledgement that answers this request.
	 */
	@Override
	public String getRootName() {
		return "root";
	}
}
