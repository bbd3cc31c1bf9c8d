/*
 * Builds a request to delete voice messages, sent as an argument message of command
 * CC_DelVoiceMail. It carries the user, a collection of message ids, a mailbox number, a password
 * and a delete type. Each field passes through XML encode and decode, JSON encode and decode, and
 * the dumper in one fixed order. The message ids travel as a list of String elements, and the
 * password gets an extra true flag on each writing path but on neither reading path.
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

import java.util.Collection;

/**
 * DelVoiceMail
 * <p>
 * <span>删除语音消息</span><br>
 * </p>
 */
public class DelVoiceMail extends ArgMsg {
	private static final long serialVersionUID = 649649993192742042L;
	public final static CmdCode CMD_CODE = CmdCode.CC_DelVoiceMail;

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

	public Collection<String> getList() {
		return this.list_;
	}

	public void setList(Collection<String> list_) {
		this.list_ = list_;
	}

	public String getMailBoxNum() {
		return this.mailBoxNum_;
	}

	public void setMailBoxNum(String mailBoxNum_) {
		this.mailBoxNum_ = mailBoxNum_;
	}

	public String getPassword() {
		return this.password_;
	}

	public void setPassword(String password_) {
		this.password_ = password_;
	}

	public short getDelType() {
		return this.delType_;
	}

	public void setDelType(short delType_) {
		this.delType_ = delType_;
	}

	@Override
	public void encodeOne(XmlOutputStream stream) {
		stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		// Writes the collection under "list", with each entry as a "messageID" element of type
		// String.
		stream.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, String.class);
		stream.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM);
		// The extra true argument is given only for the password, here, in the JSON writer and in
		// the dumper. The matching decode calls take no such flag.
		stream.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD, true);
		stream.field(ID_DELTYPE, NAME_DELTYPE, delType_, VARNAME_DELTYPE);
	}

	@Override
	public void decodeOne(XmlInputStream stream) throws XmlCodecException {
		actionType_ = stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
		user_ = stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
		// Passes the same list name, element name and String.class that the writer used, so the
		// stream can match the "messageID" entries it reads back.
		list_ = stream.field(ID_LIST, NAME_LIST, list_, VARNAME_LIST, ELEMENTNAME_LIST, String.class);
		mailBoxNum_ = stream.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM);
		password_ = stream.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD);
		delType_ = stream.field(ID_DELTYPE, NAME_DELTYPE, delType_, VARNAME_DELTYPE);
	}

	@Override
	public void encodeOne(JsonOutStream stream) {
		stream.write("actionType", actionType_);
		stream.write(NAME_USER, user_);
		// In JSON the collection is one named value with String elements and no per-entry element
		// name, unlike the XML path.
		stream.write(NAME_LIST, list_, String.class);
		stream.write(NAME_MAILBOXNUM, mailBoxNum_);
		stream.write(NAME_PASSWORD, password_, true);
		stream.write(NAME_DELTYPE, delType_);
	}

	@Override
	public void decodeOne(JsonInStream stream) throws JsonCodecException {
		actionType_ = stream.read("actionType", actionType_);
		user_ = stream.read(NAME_USER, user_);
		list_ = stream.read(NAME_LIST, list_, String.class);
		mailBoxNum_ = stream.read(NAME_MAILBOXNUM, mailBoxNum_);
		password_ = stream.read(NAME_PASSWORD, password_);
		delType_ = stream.read(NAME_DELTYPE, delType_);
	}

	@Override
	public void dumpOne(Dumper dumper) {
		dumper.write("actionType", actionType_);
		dumper.write(NAME_USER, user_);
		// The dumper receives the collection without an element class, and the password dump
		// carries the same true flag as the writers.
		dumper.write(NAME_LIST, list_);
		dumper.write(NAME_MAILBOXNUM, mailBoxNum_);
		dumper.write(NAME_PASSWORD, password_, true);
		dumper.write(NAME_DELTYPE, delType_);
	}

	/**
	 * Preset to "DelVoiceMail". JSON and the dump key it as "actionType", XML as "ActionType".
	 */
	private String actionType_ = "DelVoiceMail";
	private static final int ID_ACTIONTYPE = 1;
	private static final String NAME_ACTIONTYPE = "ActionType";
	private static final String VARNAME_ACTIONTYPE = null;

	private String user_;
	private static final int ID_USER = 2;
	private static final String NAME_USER = "user";
	private static final String VARNAME_USER = null;

	private Collection<String> list_;
	private static final int ID_LIST = 3;
	private static final String NAME_LIST = "list";
	private static final String VARNAME_LIST = null;
	/**
	 * Names each entry element inside the XML list. JSON does not use it.
	 */
	private static final String ELEMENTNAME_LIST = "messageID";

	private String mailBoxNum_;
	private static final int ID_MAILBOXNUM = 4;
	private static final String NAME_MAILBOXNUM = "mailBoxNum";
	private static final String VARNAME_MAILBOXNUM = null;

	private String password_;
	private static final int ID_PASSWORD = 5;
	private static final String NAME_PASSWORD = "password";
	private static final String VARNAME_PASSWORD = null;

	/**
	 * Starts at -1, unlike the other numeric fields in these messages, which start at 0 or 1. A
	 * request sent without setDelType therefore carries -1.
	 */
	private short delType_ = -1;
	private static final int ID_DELTYPE = 6;
	private static final String NAME_DELTYPE = "delType";
	private static final String VARNAME_DELTYPE = null;

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public String getRootName() {
		return "root";
	}
}
