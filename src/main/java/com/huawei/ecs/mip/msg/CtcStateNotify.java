/*
 * Carries a conference state event as a notification message of command CC_CTCState, holding nine
 * plain fields that callers fill through the accessors. The same fields flow through four codec
 * paths: XML encode and decode, keyed by numeric id and element name, and JSON encode and decode,
 * keyed by name. A dump path lists them for diagnostics. Each decode method passes a field's
 * current value into the stream and stores whatever the stream returns in its place.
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
 * CtcStateNotify - 会议状态事件通知<br>
 */
public class CtcStateNotify extends NotifyMsg {
	private static final long serialVersionUID = 944374086583683994L;
	/**
	 * Exposed as a static constant and also returned by getCmdCode, so other code can learn this
	 * message's command without creating an instance.
	 */
	public final static CmdCode CMD_CODE = CmdCode.CC_CTCState;

	public String getConfID() {
		return this.confID_;
	}

	public void setConfID(String confID_) {
		this.confID_ = confID_;
	}

	public String getCee() {
		return this.cee_;
	}

	public void setCee(String cee_) {
		this.cee_ = cee_;
	}

	public short getState() {
		return this.state_;
	}

	public void setState(short state_) {
		this.state_ = state_;
	}

	public String getDisplayName() {
		return this.displayName_;
	}

	public void setDisplayName(String displayName_) {
		this.displayName_ = displayName_;
	}

	public String getEspaceAccount() {
		return this.espaceAccount_;
	}

	public void setEspaceAccount(String espaceAccount_) {
		this.espaceAccount_ = espaceAccount_;
	}

	public int getRole() {
		return this.role_;
	}

	public void setRole(int role_) {
		this.role_ = role_;
	}

	public int getMediaType() {
		return this.mediaType_;
	}

	public void setMediaType(int mediaType_) {
		this.mediaType_ = mediaType_;
	}

	public int getUcType() {
		return this.ucType_;
	}

	public void setUcType(int ucType_) {
		this.ucType_ = ucType_;
	}

	public String getDomain() {
		return this.domain_;
	}

	public void setDomain(String domain_) {
		this.domain_ = domain_;
	}

	/**
	 * Writes the fields in the order confID, cee, state, displayName, espaceAccount, role,
	 * mediaType, ucType, domain. Each call pairs a numeric id with its element name, and ids 1 to
	 * 9 follow that order.
	 */
	@Override
	public void encodeOne(XmlOutputStream stream) {
		stream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
		stream.field(ID_CEE, NAME_CEE, cee_, VARNAME_CEE);
		stream.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
		stream.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
		stream.field(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT, espaceAccount_, VARNAME_ESPACEACCOUNT);
		stream.field(ID_ROLE, NAME_ROLE, role_, VARNAME_ROLE);
		stream.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
		stream.field(ID_UCTYPE, NAME_UCTYPE, ucType_, VARNAME_UCTYPE);
		stream.field(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
	}

	/**
	 * Mirrors encodeOne field for field and in the same order. A field added to this class has to
	 * be added here, to the XML writer, to both JSON methods and to dumpOne, or it drops out of
	 * that path without any error.
	 */
	@Override
	public void decodeOne(XmlInputStream stream) throws XmlCodecException {
		confID_ = stream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
		cee_ = stream.field(ID_CEE, NAME_CEE, cee_, VARNAME_CEE);
		state_ = stream.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
		displayName_ = stream.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
		espaceAccount_ = stream.field(ID_ESPACEACCOUNT, NAME_ESPACEACCOUNT, espaceAccount_, VARNAME_ESPACEACCOUNT);
		role_ = stream.field(ID_ROLE, NAME_ROLE, role_, VARNAME_ROLE);
		mediaType_ = stream.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
		ucType_ = stream.field(ID_UCTYPE, NAME_UCTYPE, ucType_, VARNAME_UCTYPE);
		domain_ = stream.field(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
	}

	/**
	 * The conference id key here is the literal "confID", while the XML path uses NAME_CONFID,
	 * which is "ConfID". The two formats therefore spell this one key with different case.
	 */
	@Override
	public void encodeOne(JsonOutStream stream) {
		stream.write("confID", confID_);
		stream.write(NAME_CEE, cee_);
		stream.write(NAME_STATE, state_);
		stream.write(NAME_DISPLAYNAME, displayName_);
		stream.write(NAME_ESPACEACCOUNT, espaceAccount_);
		stream.write(NAME_ROLE, role_);
		stream.write(NAME_MEDIATYPE, mediaType_);
		stream.write(NAME_UCTYPE, ucType_);
		stream.write(NAME_DOMAIN, domain_);
	}

	@Override
	public void decodeOne(JsonInStream stream) throws JsonCodecException {
		// Reads the conference id back with the same literal key that encodeOne(JsonOutStream)
		// writes, so a JSON round trip finds it even though the key differs from NAME_CONFID.
		confID_ = stream.read("confID", confID_);
		cee_ = stream.read(NAME_CEE, cee_);
		state_ = stream.read(NAME_STATE, state_);
		displayName_ = stream.read(NAME_DISPLAYNAME, displayName_);
		espaceAccount_ = stream.read(NAME_ESPACEACCOUNT, espaceAccount_);
		role_ = stream.read(NAME_ROLE, role_);
		mediaType_ = stream.read(NAME_MEDIATYPE, mediaType_);
		ucType_ = stream.read(NAME_UCTYPE, ucType_);
		domain_ = stream.read(NAME_DOMAIN, domain_);
	}

	/**
	 * Lists the fields under the same keys as the JSON path, including the literal "confID", so a
	 * dump lines up with the JSON form rather than the XML form.
	 */
	@Override
	public void dumpOne(Dumper dumper) {
		dumper.write("confID", confID_);
		dumper.write(NAME_CEE, cee_);
		dumper.write(NAME_STATE, state_);
		dumper.write(NAME_DISPLAYNAME, displayName_);
		dumper.write(NAME_ESPACEACCOUNT, espaceAccount_);
		dumper.write(NAME_ROLE, role_);
		dumper.write(NAME_MEDIATYPE, mediaType_);
		dumper.write(NAME_UCTYPE, ucType_);
		dumper.write(NAME_DOMAIN, domain_);
	}

	/**
	 * Each field is followed by its XML id, its name and a variable name. The name is shared by
	 * XML, JSON and the dumper for every field except confID, and every VARNAME constant in this
	 * class is null.
	 */
	private String confID_;
	private static final int ID_CONFID = 1;
	private static final String NAME_CONFID = "ConfID";
	private static final String VARNAME_CONFID = null;

	private String cee_;
	private static final int ID_CEE = 2;
	private static final String NAME_CEE = "cee";
	private static final String VARNAME_CEE = null;

	/**
	 * Held as a short, like the setState parameter, so only values from -32768 to 32767 can be
	 * stored.
	 */
	private short state_;
	private static final int ID_STATE = 3;
	private static final String NAME_STATE = "state";
	private static final String VARNAME_STATE = null;

	private String displayName_;
	private static final int ID_DISPLAYNAME = 4;
	private static final String NAME_DISPLAYNAME = "displayName";
	private static final String VARNAME_DISPLAYNAME = null;

	private String espaceAccount_;
	private static final int ID_ESPACEACCOUNT = 5;
	private static final String NAME_ESPACEACCOUNT = "espaceAccount";
	private static final String VARNAME_ESPACEACCOUNT = null;

	private int role_;
	private static final int ID_ROLE = 6;
	private static final String NAME_ROLE = "role";
	private static final String VARNAME_ROLE = null;

	/**
	 * Starts at 1, unlike the other numeric fields, which start at 0. A message built without
	 * calling setMediaType therefore encodes 1 here.
	 */
	private int mediaType_ = 1;
	private static final int ID_MEDIATYPE = 7;
	private static final String NAME_MEDIATYPE = "mediaType";
	private static final String VARNAME_MEDIATYPE = null;

	private int ucType_;
	private static final int ID_UCTYPE = 8;
	private static final String NAME_UCTYPE = "ucType";
	private static final String VARNAME_UCTYPE = null;

	private String domain_;
	private static final int ID_DOMAIN = 9;
	private static final String NAME_DOMAIN = "domain";
	private static final String VARNAME_DOMAIN = null;

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	/**
	 * Returns the fixed root name "root", the same value that each message class in this package
	 * returns.
	 */
	@Override
	public String getRootName() {
		return "root";
	}
}
