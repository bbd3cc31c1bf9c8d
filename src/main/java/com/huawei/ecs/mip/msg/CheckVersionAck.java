/*
 * Holds the fields of a version-check acknowledgement message and converts them to and from XML,
 * JSON and a dump text form. It also holds a nested Ability object, which in turn nests an Addr
 * object. Each of the three classes keeps an integer id, an element name and a variable name for
 * every field, and hands those constants to the stream in one fixed order. The outer message first
 * lets RootErrorMsg process its inherited part and then handles its own fields. Ability and Addr
 * are reached through the typed field, write and read calls that take their Class objects. JSON
 * and dump output use several keys that differ from the XML names, so one value can appear under
 * different names depending on the format.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Reports CC_VersionCheck as its command code and "root" as its root name. Until a setter or a
 * decode assigns them, fields hold Java defaults: null for references, 0 for uflag_ and false for
 * secreat_.
 */
public class CheckVersionAck extends RootErrorMsg {
	private static final long serialVersionUID = 3459057041187467661L;
	/**
	 * Single value returned by getCmdCode, so every instance reports the same command code
	 * whatever its field contents.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_VersionCheck;
	
	private String vr_;
	private short uflag_;
	private String url_;
	/**
	 * Boxed Integer, unlike the short and boolean fields beside it, so it can be null when
	 * encoded, dumped or returned by getLength.
	 */
	private Integer length_;
	/**
	 * Written as "isSecreat" in XML but as the literal "secreat" in JSON and in the dump, so the
	 * two encodings do not share a key for this flag.
	 */
	private boolean secreat_;
	private Ability ability_;
	private String forwardAddress_;
	
	/**
	 * Each field has an id, an element name and a variable name that are passed together to the
	 * XML stream. In this outer class every VARNAME constant is null; only the nested classes set
	 * some of them.
	 */
	private static final int ID_VR = 0x01;
	private static final String NAME_VR = "vr";
	private static final String VARNAME_VR = null;
	
	private static final int ID_UFLAG = 0x02;
	private static final String NAME_UFLAG = "uflag";
	private static final String VARNAME_UFLAG = null;
	
	private static final int ID_URL = 0x03;
	private static final String NAME_URL = "url";
	private static final String VARNAME_URL = null;
	
	private static final int ID_LENGTH = 0x04;
	private static final String NAME_LENGTH = "length";
	private static final String VARNAME_LENGTH = null;
	
	private static final int ID_SECREAT = 0x05;
	/**
	 * Only the XML path uses this constant; the JSON and dump methods write a separate literal
	 * without the "is" prefix.
	 */
	private static final String NAME_SECREAT = "isSecreat";
	private static final String VARNAME_SECREAT = null;
	
	private static final int ID_ABILITY = 0x06;
	private static final String NAME_ABILITY = "ability";
	private static final String VARNAME_ABILITY = null;
	
	/**
	 * Unlike the 0x01 to 0x06 run above, this id literal does not fit in a positive int, so as a
	 * Java int it is negative (-3).
	 */
	private static final int ID_FORWARDADDRESS = 0xfffffffd;
	private static final String NAME_FORWARDADDRESS = "forwardAddress";
	private static final String VARNAME_FORWARDADDRESS = null;
	
	public String getVr() {
		return vr_;
	}
	public void setVr(String vr_) {
		this.vr_ = vr_;
	}
	public short getUflag() {
		return uflag_;
	}
	public void setUflag(short uflag_) {
		this.uflag_ = uflag_;
	}
	public String getUrl() {
		return url_;
	}
	public void setUrl(String url_) {
		this.url_ = url_;
	}
	/**
	 * May return null, because the backing field is an Integer that starts unset and is assigned
	 * straight from setLength or a decode.
	 */
	public Integer getLength() {
		return length_;
	}
	public void setLength(Integer length_) {
		this.length_ = length_;
	}
	public boolean isSecreat() {
		return secreat_;
	}
	public void setSecreat(boolean secreat_) {
		this.secreat_ = secreat_;
	}
	public Ability getAbility() {
		return ability_;
	}
	public void setAbility(Ability ability_) {
		this.ability_ = ability_;
	}
	
	public String getForwardAddress() {
		return forwardAddress_;
	}
	public void setForwardAddress(String forwardAddress_) {
		this.forwardAddress_ = forwardAddress_;
	}

	/**
	 * Writes the inherited RootErrorMsg content first, then this message's seven fields in
	 * declaration order. The Ability object is passed together with Ability.class so the stream
	 * gets the nested type.
	 */
	@Override
	public void encodeOne(XmlOutputStream stream) {
		// The matching decodeOne also calls super first, so both sides handle the base content
		// before these fields. Moving this call on one side only would put the two orders out of
		// step.
		super.encodeOne(stream);
		stream.field(ID_VR, NAME_VR, vr_, VARNAME_VR);
		stream.field(ID_UFLAG, NAME_UFLAG, uflag_, VARNAME_UFLAG);
		stream.field(ID_URL, NAME_URL, url_, VARNAME_URL);
		stream.field(ID_LENGTH, NAME_LENGTH, length_, VARNAME_LENGTH);
		stream.field(ID_SECREAT, NAME_SECREAT, secreat_, VARNAME_SECREAT);
		// Hands the nested Ability to the stream along with its class, which leads into
		// Ability.encodeOne(XmlOutputStream) for the inner fields.
		stream.field(ID_ABILITY, NAME_ABILITY, ability_, VARNAME_ABILITY, Ability.class);
		stream.field(ID_FORWARDADDRESS, NAME_FORWARDADDRESS, forwardAddress_, VARNAME_FORWARDADDRESS);
	}

	/**
	 * Mirrors encodeOne(XmlOutputStream): each field is read with the same id, name and variable
	 * name, its current value is passed in, and whatever the stream returns replaces it. Keeping
	 * both lists in the same order with the same constants is what lets an encoded message decode
	 * back to the same values.
	 */
	@Override
	public void decodeOne(XmlInputStream stream) throws XmlCodecException {
		super.decodeOne(stream);
		vr_ = stream.field(ID_VR, NAME_VR, vr_, VARNAME_VR);
		uflag_ = stream.field(ID_UFLAG, NAME_UFLAG, uflag_, VARNAME_UFLAG);
		url_ = stream.field(ID_URL, NAME_URL, url_, VARNAME_URL);
		length_ = stream.field(ID_LENGTH, NAME_LENGTH, length_, VARNAME_LENGTH);
		secreat_ = stream.field(ID_SECREAT, NAME_SECREAT, secreat_, VARNAME_SECREAT);
		// The stream returns the nested object without its concrete type, so a cast to Ability is
		// needed here. The JSON read further down returns the typed value directly.
		ability_ = (Ability) stream.field(ID_ABILITY, NAME_ABILITY, ability_, VARNAME_ABILITY, Ability.class);
		forwardAddress_ = stream.field(ID_FORWARDADDRESS, NAME_FORWARDADDRESS, forwardAddress_, VARNAME_FORWARDADDRESS);
	}

	/**
	 * Writes the same values as the XML path but keyed by name only, with no ids or variable
	 * names. The base class content again comes first.
	 */
	@Override
	public void encodeOne(JsonOutStream stream) {
		super.encodeOne(stream);
		stream.write(NAME_VR, vr_);
		stream.write(NAME_UFLAG, uflag_);
		stream.write(NAME_URL, url_);
		stream.write(NAME_LENGTH, length_);
		// Must match the key read in decodeOne(JsonInStream) and differs from NAME_SECREAT.
		// Renaming it on one side alone would break the JSON round trip for this flag.
		stream.write("secreat", secreat_);
		stream.write(NAME_ABILITY, ability_, Ability.class);
		stream.write(NAME_FORWARDADDRESS, forwardAddress_);
	}

	/**
	 * Reads the keys written by encodeOne(JsonOutStream), base part first. Each call receives the
	 * current field value, and the result replaces it.
	 */
	@Override
	public void decodeOne(JsonInStream stream) throws JsonCodecException {
		super.decodeOne(stream);
		vr_ = stream.read(NAME_VR, vr_);
		uflag_ = stream.read(NAME_UFLAG, uflag_);
		url_ = stream.read(NAME_URL, url_);
		// The result is stored into a boxed Integer, so whatever the stream yields for a missing
		// or null value lands here unchanged.
		length_ = stream.read(NAME_LENGTH, length_);
		secreat_ = stream.read("secreat", secreat_);
		// Passes Ability.class so the stream can build the nested object, which is then decoded by
		// Ability.decodeOne(JsonInStream).
		ability_ = stream.read(NAME_ABILITY, ability_, Ability.class);
		forwardAddress_ = stream.read(NAME_FORWARDADDRESS, forwardAddress_);
	}

	/**
	 * Produces a diagnostic listing after the base class output. It uses the JSON-style key
	 * "secreat" and passes ability_ to the dumper as an object, without a class argument.
	 */
	@Override
	public void dumpOne(Dumper dumper) {
		super.dumpOne(dumper);
		dumper.write(NAME_VR, vr_);
		dumper.write(NAME_UFLAG, uflag_);
		dumper.write(NAME_URL, url_);
		dumper.write(NAME_LENGTH, length_);
		dumper.write("secreat", secreat_);
		dumper.write(NAME_ABILITY, ability_);
		dumper.write(NAME_FORWARDADDRESS, forwardAddress_);
	}

	@Override
	public CmdCode getCmdCode() {
		return CMD_CODE;
	}
	
	/**
	 * Root name for this message. The nested Ability and Addr return "ability" and "addr" from
	 * their own overrides.
	 */
	@Override
	public String getRootName() {
		return "root";
	}
	
	/**
	 * Nested capability set carried inside the acknowledgement. Unlike the outer message, its four
	 * codec methods do not call a superclass version first, so only the fields listed here take
	 * part.
	 */
	public static class Ability extends BaseObj {
		private static final long serialVersionUID = 738705118561797582L;
		
		private boolean voip_;
		private boolean voipUserDomain_;
		/**
		 * Nested Addr object, encoded and decoded through the typed overloads that take
		 * Addr.class. It stays null unless set or decoded.
		 */
		private Ability.Addr addr_;
		private boolean CTD_;
		private boolean CTDAllowPhoneCall_;
		private boolean transPhone_;
		/**
		 * A short rather than a boolean. In XML it is written through field_attr under the name
		 * "num", together with the isTransPhone element name.
		 */
		private short transPhoneNum_;
		private boolean CTC_;
		private boolean CTCAllowModifyEmcee_;
		private boolean SMS_;
		private boolean callForward_;
		private boolean manageConf_;
		private boolean dataConf_;
		private String serverType_;
		private int encrypt_;
		private int sensitive_;
		private int login3G_;
		private byte[] key_;
		/**
		 * Starts at 2 rather than 0, so an Ability that is never set or decoded reports 2, and
		 * decode passes 2 in as the current value.
		 */
		private int networkType_ = 2;
		/**
		 * Starts at -1 while encrypt_ starts at 0. As with networkType_, this starting value is
		 * what decode hands to the stream.
		 */
		private int encrypt2_ = -1;
		private int tcpv3GroupSupport_;
		private String serviceName_;
		public boolean isVoip() {
			return voip_;
		}

		public void setVoip(boolean voip_) {
			this.voip_ = voip_;
		}

		/**
		 * The underscore in this accessor pair matches the VARNAME string "isVoip_userDomain"
		 * given for this field. The same naming links the CTD_allowPhoneCall, TransPhone_num and
		 * CTC_allowModifyEmcee accessors to their VARNAME strings.
		 */
		public boolean isVoip_userDomain() {
			return voipUserDomain_;
		}

		public void setVoip_userDomain(boolean voipUserDomain_) {
			this.voipUserDomain_ = voipUserDomain_;
		}
		
		public Ability.Addr getAddr() {
			return addr_;
		}

		public void setAddr(Ability.Addr addr_) {
			this.addr_ = addr_;
		}
		
		public boolean isCTD() {
			return CTD_;
		}

		public void setCTD(boolean ctd) {
			CTD_ = ctd;
		}

		public boolean isCTD_allowPhoneCall() {
			return CTDAllowPhoneCall_;
		}

		public void setCTD_allowPhoneCall(boolean ctdAllowPhoneCall) {
			CTDAllowPhoneCall_ = ctdAllowPhoneCall;
		}

		public boolean isTransPhone() {
			return transPhone_;
		}

		public void setTransPhone(boolean transPhone_) {
			this.transPhone_ = transPhone_;
		}

		/**
		 * Returns the short passed through field_attr or read as "transPhoneNum". The value is not
		 * range-checked here.
		 */
		public short getTransPhone_num() {
			return transPhoneNum_;
		}

		public void setTransPhone_num(short transPhoneNum_) {
			this.transPhoneNum_ = transPhoneNum_;
		}

		public boolean isCTC() {
			return CTC_;
		}

		public void setCTC(boolean ctc) {
			CTC_ = ctc;
		}

		public boolean isCTC_allowModifyEmcee() {
			return CTCAllowModifyEmcee_;
		}

		public void setCTC_allowModifyEmcee(boolean ctcAllowModifyEmcee) {
			CTCAllowModifyEmcee_ = ctcAllowModifyEmcee;
		}

		public boolean isSMS() {
			return SMS_;
		}

		public void setSMS(boolean sms) {
			SMS_ = sms;
		}

		public boolean isCallForward() {
			return callForward_;
		}

		public void setCallForward(boolean callForward_) {
			this.callForward_ = callForward_;
		}

		public boolean isManageConf() {
			return manageConf_;
		}

		public void setManageConf(boolean manageConf_) {
			this.manageConf_ = manageConf_;
		}

		public boolean isDataConf() {
			return dataConf_;
		}

		public void setDataConf(boolean dataConf_) {
			this.dataConf_ = dataConf_;
		}

		public String getServerType() {
			return serverType_;
		}

		public void setServerType(String serverType_) {
			this.serverType_ = serverType_;
		}

		public int getEncrypt() {
			return encrypt_;
		}

		public void setEncrypt(int encrypt_) {
			this.encrypt_ = encrypt_;
		}

		public int getSensitive() {
			return sensitive_;
		}

		public void setSensitive(int sensitive_) {
			this.sensitive_ = sensitive_;
		}

		public int getLogin3G() {
			return login3G_;
		}

		public void setLogin3G(int login3G_) {
			this.login3G_ = login3G_;
		}

		/**
		 * Returns the stored array reference itself, not a copy, so a caller that modifies it
		 * changes this object's key too.
		 */
		public byte[] getKey() {
			return key_;
		}

		/**
		 * Stores the caller's array reference as is. Later changes the caller makes to that array
		 * show up in this object and in anything encoded from it.
		 */
		public void setKey(byte[] key_) {
			this.key_ = key_;
		}

		public int getNetworkType() {
			return networkType_;
		}

		public void setNetworkType(int networkType_) {
			this.networkType_ = networkType_;
		}

		public int getEncrypt2() {
			return encrypt2_;
		}

		public void setEncrypt2(int encrypt2_) {
			this.encrypt2_ = encrypt2_;
		}

		public int getTcpv3GroupSupport() {
			return tcpv3GroupSupport_;
		}

		public void setTcpv3GroupSupport(int tcpv3GroupSupport_) {
			this.tcpv3GroupSupport_ = tcpv3GroupSupport_;
		}

		public String getServiceName() {
			return serviceName_;
		}

		public void setServiceName(String serviceName_) {
			this.serviceName_ = serviceName_;
		}

		/**
		 * Ids run from 0x01 to 0x18 but skip 0x0b and 0x0e. The four sub-values userDomain,
		 * allowPhoneCall, num and allowModifyEmcee have non-null variable names; every other
		 * variable name is null.
		 */
		private static final int ID_VOIP = 0x01;
		private static final String NAME_VOIP = "isVoip";
		private static final String VARNAME_VOIP = null;
		
		private static final int ID_VOIPUSERDOMAIN = 0x02;
		/**
		 * The XML name of this sub-value is only "userDomain". It is distinguished because
		 * field_attr also receives NAME_VOIP.
		 */
		private static final String NAME_VOIPUSERDOMAIN = "userDomain";
		private static final String VARNAME_VOIPUSERDOMAIN = "isVoip_userDomain";
		
		private static final int ID_ADDR = 0x03;
		private static final String NAME_ADDR = "addr";
		private static final String VARNAME_ADDR = null;
		
		private static final int ID_CTD = 0x04;
		private static final String NAME_CTD = "isCTD";
		private static final String VARNAME_CTD = null;
		
		private static final int ID_CTDALLOWPHONECALL = 0x05;
		private static final String NAME_CTDALLOWPHONECALL = "allowPhoneCall";
		private static final String VARNAME_CTDALLOWPHONECALL = "isCTD_allowPhoneCall";
		
		private static final int ID_TRANSPHONE = 0x06;
		private static final String NAME_TRANSPHONE = "isTransPhone";
		private static final String VARNAME_TRANSPHONE = null;
		
		private static final int ID_TRANSPHONENUM = 0x07;
		/**
		 * The short XML name "num" relies on the isTransPhone element name passed with it to
		 * field_attr.
		 */
		private static final String NAME_TRANSPHONENUM = "num";
		private static final String VARNAME_TRANSPHONENUM = "isTransPhone_num";
		
		private static final int ID_CTC = 0x08;
		private static final String NAME_CTC = "isCTC";
		private static final String VARNAME_CTC = null;
		
		private static final int ID_CTCALLOWMODIFYEMCEE = 0x09;
		private static final String NAME_CTCALLOWMODIFYEMCEE = "allowModifyEmcee";
		private static final String VARNAME_CTCALLOWMODIFYEMCEE = "isCTC_allowModifyEmcee";
		
		private static final int ID_SMS = 0x0a;
		private static final String NAME_SMS = "isSMS";
		private static final String VARNAME_SMS = null;
		
		private static final int ID_CALLFORWARD = 0x0c;
		private static final String NAME_CALLFORWARD = "isCallForward";
		private static final String VARNAME_CALLFORWARD = null;
		
		private static final int ID_MANAGECONF = 0x0d;
		private static final String NAME_MANAGECONF = "isManageConf";
		private static final String VARNAME_MANAGECONF = null;
		
		private static final int ID_DATACONF = 0x0f;
		private static final String NAME_DATACONF = "isDataConf";
		private static final String VARNAME_DATACONF = null;
		
		private static final int ID_SERVERTYPE = 0x10;
		private static final String NAME_SERVERTYPE = "serverType";
		private static final String VARNAME_SERVERTYPE = null;
		
		private static final int ID_ENCRYPT = 0x11;
		private static final String NAME_ENCRYPT = "encrypt";
		private static final String VARNAME_ENCRYPT = null;
		
		private static final int ID_SENSITIVE = 0x12;
		private static final String NAME_SENSITIVE = "sensitive";
		private static final String VARNAME_SENSITIVE = null;
		
		private static final int ID_LOGIN3G = 0x13;
		private static final String NAME_LOGIN3G = "login3G";
		private static final String VARNAME_LOGIN3G = null;
		
		private static final int ID_KEY = 0x14;
		private static final String NAME_KEY = "key";
		private static final String VARNAME_KEY = null;
		
		private static final int ID_NETWORKTYPE = 0x15;
		private static final String NAME_NETWORKTYPE = "networkType";
		private static final String VARNAME_NETWORKTYPE = null;
		
		private static final int ID_ENCRYPT2 = 0x16;
		private static final String NAME_ENCRYPT2 = "encrypt2";
		private static final String VARNAME_ENCRYPT2 = null;
		
		private static final int ID_TCPV3GROUPSUPPORT = 0x17;
		private static final String NAME_TCPV3GROUPSUPPORT = "tcpv3GroupSupport";
		private static final String VARNAME_TCPV3GROUPSUPPORT = null;
		
		private static final int ID_SERVICENAME = 0x18;
		private static final String NAME_SERVICENAME = "serviceName";
		private static final String VARNAME_SERVICENAME = null;
		
		/**
		 * Writes the flags in id order. Four values go through field_attr, which is given the name
		 * of the flag written on the line before it (isVoip, isCTD, isTransPhone, isCTC) as well
		 * as its own name.
		 */
		@Override
		public void encodeOne(XmlOutputStream stream) {
			stream.field(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
			// Passes NAME_VOIP, not a name of its own, as the second argument. The same pattern
			// repeats below for CTD, TransPhone and CTC.
			stream.field_attr(ID_VOIPUSERDOMAIN, NAME_VOIP, NAME_VOIPUSERDOMAIN, voipUserDomain_, VARNAME_VOIPUSERDOMAIN);
			// Leads into Addr.encodeOne(XmlOutputStream) for the nested address flags.
			stream.field(ID_ADDR, NAME_ADDR, addr_, VARNAME_ADDR, Addr.class);
			stream.field(ID_CTD, NAME_CTD, CTD_, VARNAME_CTD);
			stream.field_attr(ID_CTDALLOWPHONECALL, NAME_CTD, NAME_CTDALLOWPHONECALL, CTDAllowPhoneCall_, VARNAME_CTDALLOWPHONECALL);
			stream.field(ID_TRANSPHONE, NAME_TRANSPHONE, transPhone_, VARNAME_TRANSPHONE);
			stream.field_attr(ID_TRANSPHONENUM, NAME_TRANSPHONE, NAME_TRANSPHONENUM, transPhoneNum_, VARNAME_TRANSPHONENUM);
			stream.field(ID_CTC, NAME_CTC, CTC_, VARNAME_CTC);
			stream.field_attr(ID_CTCALLOWMODIFYEMCEE, NAME_CTC, NAME_CTCALLOWMODIFYEMCEE, CTCAllowModifyEmcee_, VARNAME_CTCALLOWMODIFYEMCEE);
			stream.field(ID_SMS, NAME_SMS, SMS_, VARNAME_SMS);
			stream.field(ID_CALLFORWARD, NAME_CALLFORWARD, callForward_, VARNAME_CALLFORWARD);
			stream.field(ID_MANAGECONF, NAME_MANAGECONF, manageConf_, VARNAME_MANAGECONF);
			stream.field(ID_DATACONF, NAME_DATACONF, dataConf_, VARNAME_DATACONF);
			stream.field(ID_SERVERTYPE, NAME_SERVERTYPE, serverType_, VARNAME_SERVERTYPE);
			stream.field(ID_ENCRYPT, NAME_ENCRYPT, encrypt_, VARNAME_ENCRYPT);
			stream.field(ID_SENSITIVE, NAME_SENSITIVE, sensitive_, VARNAME_SENSITIVE);
			stream.field(ID_LOGIN3G, NAME_LOGIN3G, login3G_, VARNAME_LOGIN3G);
			stream.field(ID_KEY, NAME_KEY, key_, VARNAME_KEY);
			stream.field(ID_NETWORKTYPE, NAME_NETWORKTYPE, networkType_, VARNAME_NETWORKTYPE);
			stream.field(ID_ENCRYPT2, NAME_ENCRYPT2, encrypt2_, VARNAME_ENCRYPT2);
			stream.field(ID_TCPV3GROUPSUPPORT, NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_, VARNAME_TCPV3GROUPSUPPORT);
			stream.field(ID_SERVICENAME, NAME_SERVICENAME, serviceName_, VARNAME_SERVICENAME);
		}

		/**
		 * Reads in the same order and with the same arguments as encodeOne(XmlOutputStream), so
		 * each attribute-style value is read right after its owning flag.
		 */
		@Override
		public void decodeOne(XmlInputStream stream) throws XmlCodecException {
			voip_ = stream.field(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
			// Must use the same owner name, NAME_VOIP, as the encode side. Passing a different
			// owner here than in encodeOne would stop the value from matching on decode.
			voipUserDomain_ = stream.field_attr(ID_VOIPUSERDOMAIN, NAME_VOIP, NAME_VOIPUSERDOMAIN, voipUserDomain_, VARNAME_VOIPUSERDOMAIN);
			// The stream returns the nested object without its concrete type, so the result is
			// cast to Addr.
			addr_ = (Addr) stream.field(ID_ADDR, NAME_ADDR, addr_, VARNAME_ADDR, Addr.class);
			CTD_ = stream.field(ID_CTD, NAME_CTD, CTD_, VARNAME_CTD);
			CTDAllowPhoneCall_ = stream.field_attr(ID_CTDALLOWPHONECALL, NAME_CTD, NAME_CTDALLOWPHONECALL, CTDAllowPhoneCall_, VARNAME_CTDALLOWPHONECALL);
			transPhone_ = stream.field(ID_TRANSPHONE, NAME_TRANSPHONE, transPhone_, VARNAME_TRANSPHONE);
			transPhoneNum_ = stream.field_attr(ID_TRANSPHONENUM, NAME_TRANSPHONE, NAME_TRANSPHONENUM, transPhoneNum_, VARNAME_TRANSPHONENUM);
			CTC_ = stream.field(ID_CTC, NAME_CTC, CTC_, VARNAME_CTC);
			CTCAllowModifyEmcee_ = stream.field_attr(ID_CTCALLOWMODIFYEMCEE, NAME_CTC, NAME_CTCALLOWMODIFYEMCEE, CTCAllowModifyEmcee_, VARNAME_CTCALLOWMODIFYEMCEE);
			SMS_ = stream.field(ID_SMS, NAME_SMS, SMS_, VARNAME_SMS);
			callForward_ = stream.field(ID_CALLFORWARD, NAME_CALLFORWARD, callForward_, VARNAME_CALLFORWARD);
			manageConf_ = stream.field(ID_MANAGECONF, NAME_MANAGECONF, manageConf_, VARNAME_MANAGECONF);
			dataConf_ = stream.field(ID_DATACONF, NAME_DATACONF, dataConf_, VARNAME_DATACONF);
			serverType_ = stream.field(ID_SERVERTYPE, NAME_SERVERTYPE, serverType_, VARNAME_SERVERTYPE);
			encrypt_ = stream.field(ID_ENCRYPT, NAME_ENCRYPT, encrypt_, VARNAME_ENCRYPT);
			sensitive_ = stream.field(ID_SENSITIVE, NAME_SENSITIVE, sensitive_, VARNAME_SENSITIVE);
			login3G_ = stream.field(ID_LOGIN3G, NAME_LOGIN3G, login3G_, VARNAME_LOGIN3G);
			key_ = stream.field(ID_KEY, NAME_KEY, key_, VARNAME_KEY);
			networkType_ = stream.field(ID_NETWORKTYPE, NAME_NETWORKTYPE, networkType_, VARNAME_NETWORKTYPE);
			encrypt2_ = stream.field(ID_ENCRYPT2, NAME_ENCRYPT2, encrypt2_, VARNAME_ENCRYPT2);
			tcpv3GroupSupport_ = stream.field(ID_TCPV3GROUPSUPPORT, NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_, VARNAME_TCPV3GROUPSUPPORT);
			serviceName_ = stream.field(ID_SERVICENAME, NAME_SERVICENAME, serviceName_, VARNAME_SERVICENAME);
		}

		/**
		 * JSON keys up to dataConf are literals matching the Java field names ("voip", "CTD",
		 * "transPhoneNum"), not the XML NAME constants. The XML sub-values become flat keys of
		 * their own. From serverType onward, and for addr, the NAME constants are reused.
		 */
		@Override
		public void encodeOne(JsonOutStream stream) {
			stream.write("voip", voip_);
			// Flat key for the value that XML attaches to isVoip through field_attr. No owner name
			// is involved in JSON.
			stream.write("voipUserDomain", voipUserDomain_);
			stream.write(NAME_ADDR, addr_, Addr.class);
			stream.write("CTD", CTD_);
			stream.write("CTDAllowPhoneCall", CTDAllowPhoneCall_);
			stream.write("transPhone", transPhone_);
			stream.write("transPhoneNum", transPhoneNum_);
			stream.write("CTC", CTC_);
			stream.write("CTCAllowModifyEmcee", CTCAllowModifyEmcee_);
			stream.write("SMS", SMS_);
			stream.write("callForward", callForward_);
			stream.write("manageConf", manageConf_);
			stream.write("dataConf", dataConf_);
			stream.write(NAME_SERVERTYPE, serverType_);
			stream.write(NAME_ENCRYPT, encrypt_);
			stream.write(NAME_SENSITIVE, sensitive_);
			stream.write(NAME_LOGIN3G, login3G_);
			stream.write(NAME_KEY, key_);
			stream.write(NAME_NETWORKTYPE, networkType_);
			stream.write(NAME_ENCRYPT2, encrypt2_);
			stream.write(NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_);
			stream.write(NAME_SERVICENAME, serviceName_);
		}

		/**
		 * Must read exactly the literal keys written by encodeOne(JsonOutStream). Renaming a key
		 * on one side alone breaks that field's JSON round trip.
		 */
		@Override
		public void decodeOne(JsonInStream stream) throws JsonCodecException {
			voip_ = stream.read("voip", voip_);
			voipUserDomain_ = stream.read("voipUserDomain", voipUserDomain_);
			// Passes Addr.class so the stream can build the nested object. Unlike the XML read,
			// the result needs no cast.
			addr_ = stream.read(NAME_ADDR, addr_, Addr.class);
			CTD_ = stream.read("CTD", CTD_);
			CTDAllowPhoneCall_ = stream.read("CTDAllowPhoneCall", CTDAllowPhoneCall_);
			transPhone_ = stream.read("transPhone", transPhone_);
			transPhoneNum_ = stream.read("transPhoneNum", transPhoneNum_);
			CTC_ = stream.read("CTC", CTC_);
			CTCAllowModifyEmcee_ = stream.read("CTCAllowModifyEmcee", CTCAllowModifyEmcee_);
			SMS_ = stream.read("SMS", SMS_);
			callForward_ = stream.read("callForward", callForward_);
			manageConf_ = stream.read("manageConf", manageConf_);
			dataConf_ = stream.read("dataConf", dataConf_);
			serverType_ = stream.read(NAME_SERVERTYPE, serverType_);
			encrypt_ = stream.read(NAME_ENCRYPT, encrypt_);
			sensitive_ = stream.read(NAME_SENSITIVE, sensitive_);
			login3G_ = stream.read(NAME_LOGIN3G, login3G_);
			key_ = stream.read(NAME_KEY, key_);
			networkType_ = stream.read(NAME_NETWORKTYPE, networkType_);
			encrypt2_ = stream.read(NAME_ENCRYPT2, encrypt2_);
			tcpv3GroupSupport_ = stream.read(NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_);
			serviceName_ = stream.read(NAME_SERVICENAME, serviceName_);
		}

		/**
		 * Uses the JSON key set rather than the XML names, so dumped output lines up with JSON
		 * field names.
		 */
		@Override
		public void dumpOne(Dumper dumper) {
			dumper.write("voip", voip_);
			dumper.write("voipUserDomain", voipUserDomain_);
			dumper.write(NAME_ADDR, addr_);
			dumper.write("CTD", CTD_);
			dumper.write("CTDAllowPhoneCall", CTDAllowPhoneCall_);
			dumper.write("transPhone", transPhone_);
			dumper.write("transPhoneNum", transPhoneNum_);
			dumper.write("CTC", CTC_);
			dumper.write("CTCAllowModifyEmcee", CTCAllowModifyEmcee_);
			dumper.write("SMS", SMS_);
			dumper.write("callForward", callForward_);
			dumper.write("manageConf", manageConf_);
			dumper.write("dataConf", dataConf_);
			dumper.write(NAME_SERVERTYPE, serverType_);
			dumper.write(NAME_ENCRYPT, encrypt_);
			dumper.write(NAME_SENSITIVE, sensitive_);
			dumper.write(NAME_LOGIN3G, login3G_);
			dumper.write(NAME_KEY, key_);
			dumper.write(NAME_NETWORKTYPE, networkType_);
			dumper.write(NAME_ENCRYPT2, encrypt2_);
			dumper.write(NAME_TCPV3GROUPSUPPORT, tcpv3GroupSupport_);
			dumper.write(NAME_SERVICENAME, serviceName_);
			
		}
		
		/**
		 * Root name of the nested object, distinct from the outer "root" and the inner "addr".
		 */
		@Override
		public String getRootName() {
			return "ability";
		}
		
		/**
		 * Set of per-attribute booleans nested in Ability. In XML the first two are written with
		 * attr and the remaining thirteen with field.
		 */
		public static class Addr extends BaseObj {
			private static final long serialVersionUID = 3493149542529992142L;
			
			private boolean allowUpload_;
			private boolean allowDownload_;
			private boolean account_;
			private boolean name_;
			private boolean sex_;
			private boolean nickname_;
			private boolean deptname_;
			private boolean email_;
			private boolean fax_;
			private boolean address_;
			private boolean signature_;
			private boolean mobile_;
			private boolean office_;
			private boolean shortNumber_;
			private boolean binding_;
			
			public boolean isAllowUpload() {
				return allowUpload_;
			}

			public void setAllowUpload(boolean allowUpload_) {
				this.allowUpload_ = allowUpload_;
			}

			public boolean isAllowDownload() {
				return allowDownload_;
			}

			public void setAllowDownload(boolean allowDownload_) {
				this.allowDownload_ = allowDownload_;
			}

			public boolean isAccount() {
				return account_;
			}

			public void setAccount(boolean account_) {
				this.account_ = account_;
			}

			public boolean isName() {
				return name_;
			}

			public void setName(boolean name_) {
				this.name_ = name_;
			}

			public boolean isSex() {
				return sex_;
			}

			public void setSex(boolean sex_) {
				this.sex_ = sex_;
			}

			public boolean isNickname() {
				return nickname_;
			}

			public void setNickname(boolean nickname_) {
				this.nickname_ = nickname_;
			}

			public boolean isDeptname() {
				return deptname_;
			}

			public void setDeptname(boolean deptname_) {
				this.deptname_ = deptname_;
			}

			public boolean isEmail() {
				return email_;
			}

			public void setEmail(boolean email_) {
				this.email_ = email_;
			}

			public boolean isFax() {
				return fax_;
			}

			public void setFax(boolean fax_) {
				this.fax_ = fax_;
			}

			public boolean isAddress() {
				return address_;
			}

			public void setAddress(boolean address_) {
				this.address_ = address_;
			}

			public boolean isSignature() {
				return signature_;
			}

			public void setSignature(boolean signature_) {
				this.signature_ = signature_;
			}

			public boolean isMobile() {
				return mobile_;
			}

			public void setMobile(boolean mobile_) {
				this.mobile_ = mobile_;
			}

			public boolean isOffice() {
				return office_;
			}

			public void setOffice(boolean office_) {
				this.office_ = office_;
			}

			public boolean isShortNumber() {
				return shortNumber_;
			}

			public void setShortNumber(boolean shortNumber_) {
				this.shortNumber_ = shortNumber_;
			}

			public boolean isBinding() {
				return binding_;
			}

			public void setBinding(boolean binding_) {
				this.binding_ = binding_;
			}

			/**
			 * Ids jump from 0x02 to 0x0b, so the two attr values and the field run occupy separate
			 * id ranges.
			 */
			private static final int ID_ALLOWUPLOAD = 0x01;
			private static final String NAME_ALLOWUPLOAD = "allowUpload";
			private static final String VARNAME_ALLOWUPLOAD = null;
			
			private static final int ID_ALLOWDOWNLOAD = 0x02;
			private static final String NAME_ALLOWDOWNLOAD = "allowDownload";
			private static final String VARNAME_ALLOWDOWNLOAD = null;
			
			private static final int ID_ACCOUNT = 0x0b;
			private static final String NAME_ACCOUNT = "account";
			private static final String VARNAME_ACCOUNT = null;
			
			private static final int ID_NAME = 0x0c;
			private static final String NAME_NAME = "name";
			private static final String VARNAME_NAME = null;
			
			private static final int ID_SEX = 0x0d;
			private static final String NAME_SEX = "sex";
			private static final String VARNAME_SEX = null;
			
			private static final int ID_NICKNAME = 0x0e;
			private static final String NAME_NICKNAME = "nickname";
			private static final String VARNAME_NICKNAME = null;
			
			private static final int ID_DEPTNAME = 0x0f;
			private static final String NAME_DEPTNAME = "deptname";
			private static final String VARNAME_DEPTNAME = null;
			
			private static final int ID_EMAIL = 0x10;
			private static final String NAME_EMAIL = "email";
			private static final String VARNAME_EMAIL = null;
			
			private static final int ID_FAX = 0x11;
			private static final String NAME_FAX = "fax";
			private static final String VARNAME_FAX = null;
			
			private static final int ID_ADDRESS = 0x12;
			private static final String NAME_ADDRESS = "address";
			private static final String VARNAME_ADDRESS = null;
			
			private static final int ID_SIGNATURE = 0x13;
			private static final String NAME_SIGNATURE = "signature";
			private static final String VARNAME_SIGNATURE = null;
			
			private static final int ID_MOBILE = 0x14;
			private static final String NAME_MOBILE = "mobile";
			private static final String VARNAME_MOBILE = null;
			
			private static final int ID_OFFICE = 0x15;
			private static final String NAME_OFFICE = "office";
			private static final String VARNAME_OFFICE = null;
			
			private static final int ID_SHORTNUMBER = 0x16;
			/**
			 * The XML element name is "short", while the variable name and the JSON and dump key
			 * are "shortNumber".
			 */
			private static final String NAME_SHORTNUMBER = "short";
			private static final String VARNAME_SHORTNUMBER = "shortNumber";
			
			private static final int ID_BINDING = 0x17;
			private static final String NAME_BINDING = "binding";
			private static final String VARNAME_BINDING = null;

			/**
			 * The two attr calls come before every field call. decodeOne reads them in the same
			 * position, so keep attributes first when adding values.
			 */
			@Override
			public void encodeOne(XmlOutputStream stream) {
				stream.attr(ID_ALLOWUPLOAD, NAME_ALLOWUPLOAD, allowUpload_, VARNAME_ALLOWUPLOAD);
				stream.attr(ID_ALLOWDOWNLOAD, NAME_ALLOWDOWNLOAD, allowDownload_, VARNAME_ALLOWDOWNLOAD);
				stream.field(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
				stream.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
				stream.field(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
				stream.field(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
				stream.field(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
				stream.field(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
				stream.field(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
				stream.field(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
				stream.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
				stream.field(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
				stream.field(ID_OFFICE, NAME_OFFICE, office_, VARNAME_OFFICE);
				stream.field(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortNumber_, VARNAME_SHORTNUMBER);
				stream.field(ID_BINDING, NAME_BINDING, binding_, VARNAME_BINDING);
			}

			/**
			 * Same order and constants as encodeOne(XmlOutputStream). Attributes are read through
			 * attr and the rest through field, and each result replaces the current value passed
			 * in.
			 */
			@Override
			public void decodeOne(XmlInputStream stream) throws XmlCodecException {
				allowUpload_ = stream.attr(ID_ALLOWUPLOAD, NAME_ALLOWUPLOAD, allowUpload_, VARNAME_ALLOWUPLOAD);
				allowDownload_ = stream.attr(ID_ALLOWDOWNLOAD, NAME_ALLOWDOWNLOAD, allowDownload_, VARNAME_ALLOWDOWNLOAD);
				
				account_ = stream.field(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
				name_ = stream.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
				sex_ = stream.field(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
				nickname_ = stream.field(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
				deptname_ = stream.field(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
				email_ = stream.field(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
				fax_ = stream.field(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
				address_ = stream.field(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
				signature_ = stream.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
				mobile_ = stream.field(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
				office_ = stream.field(ID_OFFICE, NAME_OFFICE, office_, VARNAME_OFFICE);
				// Reads the XML element "short" into shortNumber_, using the non-null variable
				// name "shortNumber".
				shortNumber_ = stream.field(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortNumber_, VARNAME_SHORTNUMBER);
				binding_ = stream.field(ID_BINDING, NAME_BINDING, binding_, VARNAME_BINDING);
			}

			/**
			 * Writes the same fifteen values as XML, all as plain keys with no attribute
			 * distinction. Only shortNumber uses a literal key instead of its NAME constant.
			 */
			@Override
			public void encodeOne(JsonOutStream stream) {
				stream.write(NAME_ALLOWUPLOAD, allowUpload_);
				stream.write(NAME_ALLOWDOWNLOAD, allowDownload_);
				stream.write(NAME_ACCOUNT, account_);
				stream.write(NAME_NAME, name_);
				stream.write(NAME_SEX, sex_);
				stream.write(NAME_NICKNAME, nickname_);
				stream.write(NAME_DEPTNAME, deptname_);
				stream.write(NAME_EMAIL, email_);
				stream.write(NAME_FAX, fax_);
				stream.write(NAME_ADDRESS, address_);
				stream.write(NAME_SIGNATURE, signature_);
				stream.write(NAME_MOBILE, mobile_);
				stream.write(NAME_OFFICE, office_);
				// Must match the literal read in decodeOne(JsonInStream); NAME_SHORTNUMBER
				// ("short") is used only for XML.
				stream.write("shortNumber", shortNumber_);
				stream.write(NAME_BINDING, binding_);
			}

			/**
			 * Reads the keys written by encodeOne(JsonOutStream) in the same order. Each result
			 * replaces the field's current value.
			 */
			@Override
			public void decodeOne(JsonInStream stream) throws JsonCodecException {
				allowUpload_ = stream.read(NAME_ALLOWUPLOAD, allowUpload_);
				allowDownload_ = stream.read(NAME_ALLOWDOWNLOAD, allowDownload_);
				account_ = stream.read(NAME_ACCOUNT, account_);
				name_ = stream.read(NAME_NAME, name_);
				sex_ = stream.read(NAME_SEX, sex_);
				nickname_ = stream.read(NAME_NICKNAME, nickname_);
				deptname_ = stream.read(NAME_DEPTNAME, deptname_);
				email_ = stream.read(NAME_EMAIL, email_);
				fax_ = stream.read(NAME_FAX, fax_);
				address_ = stream.read(NAME_ADDRESS, address_);
				signature_ = stream.read(NAME_SIGNATURE, signature_);
				mobile_ = stream.read(NAME_MOBILE, mobile_);
				office_ = stream.read(NAME_OFFICE, office_);
				shortNumber_ = stream.read("shortNumber", shortNumber_);
				binding_ = stream.read(NAME_BINDING, binding_);
			}

			/**
			 * Dumps the fifteen flags under the JSON key names, so shortNumber appears by its full
			 * name here too.
			 */
			@Override
			public void dumpOne(Dumper dumper) {
				dumper.write(NAME_ALLOWUPLOAD, allowUpload_);
				dumper.write(NAME_ALLOWDOWNLOAD, allowDownload_);
				dumper.write(NAME_ACCOUNT, account_);
				dumper.write(NAME_NAME, name_);
				dumper.write(NAME_SEX, sex_);
				dumper.write(NAME_NICKNAME, nickname_);
				dumper.write(NAME_DEPTNAME, deptname_);
				dumper.write(NAME_EMAIL, email_);
				dumper.write(NAME_FAX, fax_);
				dumper.write(NAME_ADDRESS, address_);
				dumper.write(NAME_SIGNATURE, signature_);
				dumper.write(NAME_MOBILE, mobile_);
				dumper.write(NAME_OFFICE, office_);
				dumper.write("shortNumber", shortNumber_);
				dumper.write(NAME_BINDING, binding_);
			}
			
			/**
			 * Root name for the nested address flags.
			 */
			@Override
			public String getRootName() {
				return "addr";
			}
		}
	}
}
