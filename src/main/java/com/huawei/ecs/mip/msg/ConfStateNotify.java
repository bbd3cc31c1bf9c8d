/*
 * Conference status notification carrying fifteen fields: identifiers and names, start and end
 * times, SRTP and TLS policies, an access code, chairman and member passwords, and type codes.
 * Five methods move these fields between the object and XML, JSON and a dump. Each of them walks
 * the same fixed order from confID to confType without calling the parent class, so a new field
 * must be added at the same position in all five. The XML root element is "confinfo", unlike the
 * "root" used by ClickToDialAck and ConfControl, and getCmdCode ties the class to CC_ConfNotify.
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
 * The conference notify.
 * <p>
 * Carries conference status information (media and signaling encryption policies,
 * passwords, conference ID, display name and the access code of the conference),
 * code: CC_ConfNotify.
 * </p>
 */
public class ConfStateNotify extends NotifyMsg {
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 2747478425666971531L;

	/**
	 * Command code.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_ConfNotify;

	/**
	 * Field identity.
	 */
	private static final int ID_CONFID = 1;
	/**
	 * ID numbers 1 to 15 follow the field order used by every codec method here; the XML stream
	 * gets both the ID and the tag, while JSON and the dump use only the tag.
	 */
	private static final int ID_SBJ = 2;
	private static final int ID_TIME = 3;
	private static final int ID_ENDTIME = 4;
	private static final int ID_CER = 5;
	private static final int ID_OP = 6;
	private static final int ID_DISPLAYNAME = 7;
	private static final int ID_NUMBER = 8;
	private static final int ID_SRTPPOLICY = 9;
	private static final int ID_TLSPOLICY = 10;
	private static final int ID_TYPE = 11;
	private static final int ID_ACCESSCODE = 12;
	private static final int ID_CHAIRMANPWD = 13;
	private static final int ID_MEMBERPWD = 14;
	private static final int ID_CONFTYPE = 15;

	/**
	 * Variant names for fields.
	 */
	private static final String VARNAME_CONFID = null;
	private static final String VARNAME_SBJ = null;
	private static final String VARNAME_TIME = null;
	private static final String VARNAME_ENDTIME = null;
	private static final String VARNAME_CER = null;
	private static final String VARNAME_OP = null;
	private static final String VARNAME_DISPLAYNAME = null;
	private static final String VARNAME_NUMBER = null;
	private static final String VARNAME_SRTPPOLICY = null;
	private static final String VARNAME_TLSPOLICY = null;
	private static final String VARNAME_TYPE = null;
	private static final String VARNAME_ACCESSCODE = null;
	private static final String VARNAME_CHAIRMANPWD = null;
	private static final String VARNAME_MEMBERPWD = null;
	private static final String VARNAME_CONFTYPE = null;

	/**
	 * Tag name of fields.
	 */
	private static final String NAME_CONFID = "confID";
	private static final String NAME_SBJ = "sbj";
	private static final String NAME_TIME = "time";
	private static final String NAME_ENDTIME = "endTime";
	private static final String NAME_CER = "cer";
	private static final String NAME_OP = "op";
	private static final String NAME_DISPLAYNAME = "displayName";
	private static final String NAME_NUMBER = "number";
	private static final String NAME_SRTPPOLICY = "srtpPolicy";
	private static final String NAME_TLSPOLICY = "tlsPolicy";
	private static final String NAME_TYPE = "type";
	/**
	 * "accesscode" is all lower case, unlike the camel-case tags around it, and the same key is
	 * used for XML, JSON and the dump, so peers must match it exactly.
	 */
	private static final String NAME_ACCESSCODE = "accesscode";
	private static final String NAME_CHAIRMANPWD = "chairmanPwd";
	private static final String NAME_MEMBERPWD = "memberPwd";
	private static final String NAME_CONFTYPE = "confType";

	/**
	 * Fields of this message.
	 */
	private String confID_;
	private String sbj_;
	/**
	 * time_ and endTime_ are ints that start at 0; nothing here converts or checks them, so
	 * whatever value is set or decoded is passed to the encoders as is.
	 */
	private int time_;
	private int endTime_;
	private String cer_;
	/**
	 * op_ and the two policy fields are shorts, so encoders receive short values and decoders
	 * assign shorts back; setting one needs an explicit short, for example setOp((short) 1).
	 */
	private short op_;
	private String displayName_;
	private String number_;
	private short srtpPolicy_;
	private short tlsPolicy_;
	/**
	 * type_ starts at 2 rather than 0, so a notification that never calls setType encodes 2, and
	 * the decoders pass 2 in as the current value.
	 */
	private short type_ = 2; 
	private String accesscode_;
	private String chairmanPwd_;
	private String memberPwd_;
	/**
	 * confType_ is an int kept apart from the short type_; both are sent, under the keys
	 * "confType" and "type".
	 */
	private int confType_;

	public String getConfID() {
		return confID_;
	}

	public void setConfID(String confID_) {
		this.confID_ = confID_;
	}

	public String getSbj() {
		return sbj_;
	}

	public void setSbj(String sbj_) {
		this.sbj_ = sbj_;
	}

	public int getTime() {
		return time_;
	}

	public void setTime(int time_) {
		this.time_ = time_;
	}

	public int getEndTime() {
		return endTime_;
	}

	public void setEndTime(int endTime_) {
		this.endTime_ = endTime_;
	}

	public String getCer() {
		return cer_;
	}

	public void setCer(String cer_) {
		this.cer_ = cer_;
	}

	public short getOp() {
		return op_;
	}

	public void setOp(short op_) {
		this.op_ = op_;
	}

	public String getDisplayName() {
		return displayName_;
	}

	public void setDisplayName(String displayName_) {
		this.displayName_ = displayName_;
	}

	public String getNumber() {
		return number_;
	}

	public void setNumber(String number_) {
		this.number_ = number_;
	}

	public short getSrtpPolicy() {
		return srtpPolicy_;
	}

	public void setSrtpPolicy(short srtpPolicy_) {
		this.srtpPolicy_ = srtpPolicy_;
	}

	public short getTlsPolicy() {
		return tlsPolicy_;
	}

	public void setTlsPolicy(short tlsPolicy_) {
		this.tlsPolicy_ = tlsPolicy_;
	}

	public short getType() {
		return type_;
	}

	public void setType(short type_) {
		this.type_ = type_;
	}

	public String getAccesscode() {
		return accesscode_;
	}

	public void setAccesscode(String accesscode_) {
		this.accesscode_ = accesscode_;
	}

	public String getChairmanPwd() {
		return chairmanPwd_;
	}

	public void setChairmanPwd(String chairmanPwd_) {
		this.chairmanPwd_ = chairmanPwd_;
	}

	public String getMemberPwd() {
		return memberPwd_;
	}

	public void setMemberPwd(String memberPwd_) {
		this.memberPwd_ = memberPwd_;
	}

	public int getConfType() {
		return confType_;
	}

	public void setConfType(int confType_) {
		this.confType_ = confType_;
	}

	@Override
	public void encodeOne(XmlOutputStream stream) {
		// No super.encodeOne call is made here, so the XML body written at this level is these
		// fifteen fields in ID order.
		stream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
		stream.field(ID_SBJ, NAME_SBJ, sbj_, VARNAME_SBJ);
		stream.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
		stream.field(ID_ENDTIME, NAME_ENDTIME, endTime_, VARNAME_ENDTIME);
		stream.field(ID_CER, NAME_CER, cer_, VARNAME_CER);
		stream.field(ID_OP, NAME_OP, op_, VARNAME_OP);
		stream.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
		stream.field(ID_NUMBER, NAME_NUMBER, number_, VARNAME_NUMBER);
		stream.field(ID_SRTPPOLICY, NAME_SRTPPOLICY, srtpPolicy_, VARNAME_SRTPPOLICY);
		stream.field(ID_TLSPOLICY, NAME_TLSPOLICY, tlsPolicy_, VARNAME_TLSPOLICY);
		stream.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		stream.field(ID_ACCESSCODE, NAME_ACCESSCODE, accesscode_, VARNAME_ACCESSCODE);
		stream.field(ID_CHAIRMANPWD, NAME_CHAIRMANPWD, chairmanPwd_, VARNAME_CHAIRMANPWD);
		stream.field(ID_MEMBERPWD, NAME_MEMBERPWD, memberPwd_, VARNAME_MEMBERPWD);
		stream.field(ID_CONFTYPE, NAME_CONFTYPE, confType_, VARNAME_CONFTYPE);
	}

	@Override
	public void decodeOne(XmlInputStream stream) throws XmlCodecException {
		// Each decode line passes the field's current value and assigns the result back; on a new
		// instance that value is null for Strings, 0 for numbers and 2 for type_.
		confID_ = stream.field(ID_CONFID, NAME_CONFID, confID_, VARNAME_CONFID);
		sbj_ = stream.field(ID_SBJ, NAME_SBJ, sbj_, VARNAME_SBJ);
		time_ = stream.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
		endTime_ = stream.field(ID_ENDTIME, NAME_ENDTIME, endTime_, VARNAME_ENDTIME);
		cer_ = stream.field(ID_CER, NAME_CER, cer_, VARNAME_CER);
		op_ = stream.field(ID_OP, NAME_OP, op_, VARNAME_OP);
		displayName_ = stream.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
		number_ = stream.field(ID_NUMBER, NAME_NUMBER, number_, VARNAME_NUMBER);
		srtpPolicy_ = stream.field(ID_SRTPPOLICY, NAME_SRTPPOLICY, srtpPolicy_, VARNAME_SRTPPOLICY);
		tlsPolicy_ = stream.field(ID_TLSPOLICY, NAME_TLSPOLICY, tlsPolicy_, VARNAME_TLSPOLICY);
		// The result is assigned to type_, so whatever the stream returns replaces the default of
		// 2.
		type_ = stream.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
		accesscode_ = stream.field(ID_ACCESSCODE, NAME_ACCESSCODE, accesscode_, VARNAME_ACCESSCODE);
		chairmanPwd_ = stream.field(ID_CHAIRMANPWD, NAME_CHAIRMANPWD, chairmanPwd_, VARNAME_CHAIRMANPWD);
		memberPwd_ = stream.field(ID_MEMBERPWD, NAME_MEMBERPWD, memberPwd_, VARNAME_MEMBERPWD);
		confType_ = stream.field(ID_CONFTYPE, NAME_CONFTYPE, confType_, VARNAME_CONFTYPE);
	}

	@Override
	public void encodeOne(JsonOutStream stream) {
		// JSON keys are the same NAME_ constants as the XML tags, so both forms share names,
		// "accesscode" included.
		stream.write(NAME_CONFID, confID_);
		stream.write(NAME_SBJ, sbj_);
		stream.write(NAME_TIME, time_);
		stream.write(NAME_ENDTIME, endTime_);
		stream.write(NAME_CER, cer_);
		stream.write(NAME_OP, op_);
		stream.write(NAME_DISPLAYNAME, displayName_);
		stream.write(NAME_NUMBER, number_);
		stream.write(NAME_SRTPPOLICY, srtpPolicy_);
		stream.write(NAME_TLSPOLICY, tlsPolicy_);
		stream.write(NAME_TYPE, type_);
		stream.write(NAME_ACCESSCODE, accesscode_);
		stream.write(NAME_CHAIRMANPWD, chairmanPwd_);
		stream.write(NAME_MEMBERPWD, memberPwd_);
		stream.write(NAME_CONFTYPE, confType_);
	}

	@Override
	public void decodeOne(JsonInStream stream) throws JsonCodecException {
		confID_ = stream.read(NAME_CONFID, confID_);
		sbj_ = stream.read(NAME_SBJ, sbj_);
		time_ = stream.read(NAME_TIME, time_);
		endTime_ = stream.read(NAME_ENDTIME, endTime_);
		cer_ = stream.read(NAME_CER, cer_);
		op_ = stream.read(NAME_OP, op_);
		displayName_ = stream.read(NAME_DISPLAYNAME, displayName_);
		number_ = stream.read(NAME_NUMBER, number_);
		srtpPolicy_ = stream.read(NAME_SRTPPOLICY, srtpPolicy_);
		tlsPolicy_ = stream.read(NAME_TLSPOLICY, tlsPolicy_);
		type_ = stream.read(NAME_TYPE, type_);
		accesscode_ = stream.read(NAME_ACCESSCODE, accesscode_);
		chairmanPwd_ = stream.read(NAME_CHAIRMANPWD, chairmanPwd_);
		memberPwd_ = stream.read(NAME_MEMBERPWD, memberPwd_);
		confType_ = stream.read(NAME_CONFTYPE, confType_);
	}

	@Override
	public void dumpOne(Dumper dumper) {
		// The dump writes every field, the two password fields included, in the same order as the
		// encoders.
		dumper.write(NAME_CONFID, confID_);
		dumper.write(NAME_SBJ, sbj_);
		dumper.write(NAME_TIME, time_);
		dumper.write(NAME_ENDTIME, endTime_);
		dumper.write(NAME_CER, cer_);
		dumper.write(NAME_OP, op_);
		dumper.write(NAME_DISPLAYNAME, displayName_);
		dumper.write(NAME_NUMBER, number_);
		dumper.write(NAME_SRTPPOLICY, srtpPolicy_);
		dumper.write(NAME_TLSPOLICY, tlsPolicy_);
		dumper.write(NAME_TYPE, type_);
		dumper.write(NAME_ACCESSCODE, accesscode_);
		dumper.write(NAME_CHAIRMANPWD, chairmanPwd_);
		dumper.write(NAME_MEMBERPWD, memberPwd_);
		dumper.write(NAME_CONFTYPE, confType_);
	}

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}

	@Override
	public String getRootName() {
		// Callers that pick the XML root by name get "confinfo" here, not the "root" returned by
		// the other two messages.
		return "confinfo";
	}
}
