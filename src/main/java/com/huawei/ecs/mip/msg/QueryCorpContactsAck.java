/*
 * Models the reply to a corporate contact query as a message object that can be written to and
 * read from XML and JSON, and printed through a Dumper. The outer class extends RootErrorMsg and
 * adds a total, a collection of person records (EntAddrRecord), a collection of department records
 * (DeptRecord) and a separate sum for each collection. Each of the three classes overrides the
 * same hooks: XML encode and decode, JSON encode and decode, dump and getRootName. The outer
 * class's hooks call the superclass version before touching their own fields. Every decode reads
 * fields in the order the matching encode writes them, so the field lists in all hooks must be
 * edited together.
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

import java.util.Collection;

/**
 * Top-level reply message. Its own state is only total_, the two record collections and their two
 * sums; anything else on the wire comes from RootErrorMsg through the super calls at the start of
 * each codec hook. CMD_CODE and getRootName identify the message to whatever dispatches on them.
 */
public class QueryCorpContactsAck extends RootErrorMsg
{
	/**
	 * Fixed serialization version for the outer message; the nested record classes carry their own
	 * values, so changing one does not affect the others.
	 */
	private static final long serialVersionUID = 5942334195087832057L;
	/**
	 * One person entry in the reply, made only of String fields, so any of them may be null when
	 * absent. Each field is described by a group of four declarations: the wire name, a numeric id
	 * given to the XML stream, a VARNAME that is null for every field here, and the backing field
	 * itself.
	 */
	public static class EntAddrRecord extends BaseObj
	{
		private static final long serialVersionUID = 5279460194495353844L;
		/**
		 * The NAME_ string is the key used by both XML and JSON, and also the label in dumps.
		 * Renaming it changes the wire format for both codecs and for diagnostic output at once.
		 */
		private static final String NAME_ID = "id";
		/**
		 * Numeric id passed alongside the name to XmlOutputStream.attr and XmlInputStream.attr;
		 * the JSON and dump paths never use it.
		 */
		private static final int ID_ID=1;
		private static final String VARNAME_ID=null;
		/**
		 * Backing field for the id attribute; it stays null until a setter or a decode assigns it.
		 */
		private String id_;
		private static final String NAME_DOMAIN = "domain";
		private static final int ID_DOMAIN=2;
		private static final String VARNAME_DOMAIN=null;
		private String domain_;
		private static final String NAME_NAME = "name";
		private static final int ID_NAME=3;
		private static final String VARNAME_NAME=null;
		private String name_;
		private static final String NAME_ESPACENUMBER = "eSpaceNumber";
		private static final int ID_ESPACENUMBER=4;
		private static final String VARNAME_ESPACENUMBER=null;
		private String eSpaceNumber_;
		private static final String NAME_STAFFNO = "staffNo";
		private static final int ID_STAFFNO=5;
		private static final String VARNAME_STAFFNO=null;
		private String staffNo_;
		private static final String NAME_SEX = "sex";
		private static final int ID_SEX=6;
		private static final String VARNAME_SEX=null;
		private String sex_;
		private static final String NAME_PHONE = "phone";
		private static final int ID_PHONE=7;
		private static final String VARNAME_PHONE=null;
		private String phone_;
		private static final String NAME_MOBILE = "mobile";
		private static final int ID_MOBILE=8;
		private static final String VARNAME_MOBILE=null;
		private String mobile_;
		private static final String NAME_FAX = "fax";
		private static final int ID_FAX=9;
		private static final String VARNAME_FAX=null;
		private String fax_;
		private static final String NAME_EMAIL = "email";
		private static final int ID_EMAIL=10;
		private static final String VARNAME_EMAIL=null;
		private String email_;
		private static final String NAME_SHORTPHONE = "shortphone";
		private static final int ID_SHORTPHONE=11;
		private static final String VARNAME_SHORTPHONE=null;
		private String shortphone_;
		private static final String NAME_OFFICEPHONE = "officephone";
		private static final int ID_OFFICEPHONE=12;
		private static final String VARNAME_OFFICEPHONE=null;
		private String officephone_;
		private static final String NAME_BINDNO = "bindno";
		private static final int ID_BINDNO=13;
		private static final String VARNAME_BINDNO=null;
		private String bindno_;
		private static final String NAME_DEPTNAME = "deptname";
		private static final int ID_DEPTNAME=14;
		private static final String VARNAME_DEPTNAME=null;
		private String deptname_;
		private static final String NAME_SIGNATURE = "signature";
		private static final int ID_SIGNATURE=15;
		private static final String VARNAME_SIGNATURE=null;
		private String signature_;
		private static final String NAME_ADDRESS = "address";
		private static final int ID_ADDRESS=16;
		private static final String VARNAME_ADDRESS=null;
		private String address_;
		private static final String NAME_NATIVENAME = "nativeName";
		private static final int ID_NATIVENAME=17;
		private static final String VARNAME_NATIVENAME=null;
		private String nativeName_;
		private static final String NAME_ORIGINMOBILE = "originMobile";
		private static final int ID_ORIGINMOBILE=18;
		private static final String VARNAME_ORIGINMOBILE=null;
		private String originMobile_;
		private static final String NAME_ORIGINOFFICE = "originOffice";
		private static final int ID_ORIGINOFFICE=19;
		private static final String VARNAME_ORIGINOFFICE=null;
		private String originOffice_;
		private static final String NAME_HEADID = "headid";
		private static final int ID_HEADID=20;
		private static final String VARNAME_HEADID=null;
		private String headid_;
		private static final String NAME_VOIP = "voip";
		private static final int ID_VOIP=21;
		private static final String VARNAME_VOIP=null;
		private String voip_;
		/**
		 * The numbering jumps from 21 (voip) to 24 here, and later from 26 to 29 and from 30 to
		 * 32. The ids are not a dense index, so a new field needs an unused number rather than the
		 * next integer after the last one.
		 */
		private static final String NAME_HOMEPAGE = "homepage";
		private static final int ID_HOMEPAGE=24;
		private static final String VARNAME_HOMEPAGE=null;
		private String homepage_;
		private static final String NAME_POSITION = "position";
		private static final int ID_POSITION=25;
		private static final String VARNAME_POSITION=null;
		private String position_;
		private static final String NAME_POSTALCODE = "postalcode";
		private static final int ID_POSTALCODE=26;
		private static final String VARNAME_POSTALCODE=null;
		private String postalcode_;
		/**
		 * Another gap in the id sequence: postalcode is 26 and voip2 is 29.
		 */
		private static final String NAME_VOIP2 = "voip2";
		private static final int ID_VOIP2=29;
		private static final String VARNAME_VOIP2=null;
		private String voip2_;
		private static final String NAME_DEPTDESC = "deptDesc";
		private static final int ID_DEPTDESC=30;
		private static final String VARNAME_DEPTDESC=null;
		private String deptDesc_;
		/**
		 * Id 31 is skipped; notesMail continues at 32, and the numbers after it run without gaps
		 * up to 52.
		 */
		private static final String NAME_NOTESMAIL = "notesMail";
		private static final int ID_NOTESMAIL=32;
		private static final String VARNAME_NOTESMAIL=null;
		private String notesMail_;
		private static final String NAME_FAXLIST = "faxList";
		private static final int ID_FAXLIST=33;
		private static final String VARNAME_FAXLIST=null;
		private String faxList_;
		private static final String NAME_OTHERINFO = "otherInfo";
		private static final int ID_OTHERINFO=34;
		private static final String VARNAME_OTHERINFO=null;
		private String otherInfo_;
		private static final String NAME_CONTACT = "contact";
		private static final int ID_CONTACT=35;
		private static final String VARNAME_CONTACT=null;
		private String contact_;
		private static final String NAME_ASSISTANTLIST = "assistantList";
		private static final int ID_ASSISTANTLIST=36;
		private static final String VARNAME_ASSISTANTLIST=null;
		private String assistantList_;
		private static final String NAME_DISPLAYNAME = "displayName";
		private static final int ID_DISPLAYNAME=37;
		private static final String VARNAME_DISPLAYNAME=null;
		private String displayName_;
		private static final String NAME_FOREIGNNAME = "foreignName";
		private static final int ID_FOREIGNNAME=38;
		private static final String VARNAME_FOREIGNNAME=null;
		private String foreignName_;
		private static final String NAME_VOIPLIST = "voipList";
		private static final int ID_VOIPLIST=39;
		private static final String VARNAME_VOIPLIST=null;
		private String voipList_;
		private static final String NAME_SOFTCLIENTINTERPHONE = "softClientInterPhone";
		private static final int ID_SOFTCLIENTINTERPHONE=40;
		private static final String VARNAME_SOFTCLIENTINTERPHONE=null;
		private String softClientInterPhone_;
		private static final String NAME_SOFTCLIENTINTERPHONEDOMAIN = "softClientInterPhoneDomain";
		private static final int ID_SOFTCLIENTINTERPHONEDOMAIN=41;
		private static final String VARNAME_SOFTCLIENTINTERPHONEDOMAIN=null;
		private String softClientInterPhoneDomain_;
		private static final String NAME_ROOM = "room";
		private static final int ID_ROOM=42;
		private static final String VARNAME_ROOM=null;
		private String room_;
		private static final String NAME_INTERPHONELIST = "interPhoneList";
		private static final int ID_INTERPHONELIST=43;
		private static final String VARNAME_INTERPHONELIST=null;
		private String interPhoneList_;
		private static final String NAME_DEPTDESCENGLISH = "deptDescEnglish";
		private static final int ID_DEPTDESCENGLISH=44;
		private static final String VARNAME_DEPTDESCENGLISH=null;
		private String deptDescEnglish_;
		private static final String NAME_TIMEZONE = "timezone";
		private static final int ID_TIMEZONE=45;
		private static final String VARNAME_TIMEZONE=null;
		private String timezone_;
		private static final String NAME_SIMPLIFIEDPINYIN = "simplifiedPinyin";
		private static final int ID_SIMPLIFIEDPINYIN=46;
		private static final String VARNAME_SIMPLIFIEDPINYIN=null;
		private String simplifiedPinyin_;
		private static final String NAME_MOBILELIST = "mobileList";
		private static final int ID_MOBILELIST=47;
		private static final String VARNAME_MOBILELIST=null;
		private String mobileList_;
		private static final String NAME_PHONELIST = "phoneList";
		private static final int ID_PHONELIST=48;
		private static final String VARNAME_PHONELIST=null;
		private String phoneList_;
		private static final String NAME_TIMEZONEVALUE = "timezoneValue";
		private static final int ID_TIMEZONEVALUE=49;
		private static final String VARNAME_TIMEZONEVALUE=null;
		private String timezoneValue_;
		private static final String NAME_HOMEPHONE = "homePhone";
		private static final int ID_HOMEPHONE=50;
		private static final String VARNAME_HOMEPHONE=null;
		private String homePhone_;
		private static final String NAME_SOFTCLIENTEXTPHONE = "softClientExtPhone";
		private static final int ID_SOFTCLIENTEXTPHONE=51;
		private static final String VARNAME_SOFTCLIENTEXTPHONE=null;
		private String softClientExtPhone_;
		private static final String NAME_SOFTCLIENTEXTPHONEDOMAIN = "softClientExtPhoneDomain";
		private static final int ID_SOFTCLIENTEXTPHONEDOMAIN=52;
		private static final String VARNAME_SOFTCLIENTEXTPHONEDOMAIN=null;
		/**
		 * Last field of the record; its id 52 is the highest used in EntAddrRecord.
		 */
		private String softClientExtPhoneDomain_;

		/**
		 * Plain accessors for every field, with no checks or conversion. A setter accepts null and
		 * an empty string alike, and whatever it stores is exactly what the encoders and dumpOne
		 * emit.
		 */
		public String getId() { return this.id_; }
		public void setId(String id) { this.id_ = id; }
		public String getDomain() { return this.domain_; }
		public void setDomain(String domain) { this.domain_ = domain; }
		public String getName() { return this.name_; }
		public void setName(String name) { this.name_ = name; }
		public String getESpaceNumber() { return this.eSpaceNumber_; }
		public void setESpaceNumber(String eSpaceNumber) { this.eSpaceNumber_ = eSpaceNumber; }
		public String getStaffNo() { return this.staffNo_; }
		public void setStaffNo(String staffNo) { this.staffNo_ = staffNo; }
		public String getSex() { return this.sex_; }
		public void setSex(String sex) { this.sex_ = sex; }
		public String getPhone() { return this.phone_; }
		public void setPhone(String phone) { this.phone_ = phone; }
		public String getMobile() { return this.mobile_; }
		public void setMobile(String mobile) { this.mobile_ = mobile; }
		public String getFax() { return this.fax_; }
		public void setFax(String fax) { this.fax_ = fax; }
		public String getEmail() { return this.email_; }
		public void setEmail(String email) { this.email_ = email; }
		public String getShortphone() { return this.shortphone_; }
		public void setShortphone(String shortphone) { this.shortphone_ = shortphone; }
		public String getOfficephone() { return this.officephone_; }
		public void setOfficephone(String officephone) { this.officephone_ = officephone; }
		public String getBindno() { return this.bindno_; }
		public void setBindno(String bindno) { this.bindno_ = bindno; }
		public String getDeptname() { return this.deptname_; }
		public void setDeptname(String deptname) { this.deptname_ = deptname; }
		public String getSignature() { return this.signature_; }
		public void setSignature(String signature) { this.signature_ = signature; }
		public String getAddress() { return this.address_; }
		public void setAddress(String address) { this.address_ = address; }
		public String getNativeName() { return this.nativeName_; }
		public void setNativeName(String nativeName) { this.nativeName_ = nativeName; }
		public String getOriginMobile() { return this.originMobile_; }
		public void setOriginMobile(String originMobile) { this.originMobile_ = originMobile; }
		public String getOriginOffice() { return this.originOffice_; }
		public void setOriginOffice(String originOffice) { this.originOffice_ = originOffice; }
		public String getHeadid() { return this.headid_; }
		public void setHeadid(String headid) { this.headid_ = headid; }
		public String getVoip() { return this.voip_; }
		public void setVoip(String voip) { this.voip_ = voip; }
		public String getHomepage() { return this.homepage_; }
		public void setHomepage(String homepage) { this.homepage_ = homepage; }
		public String getPosition() { return this.position_; }
		public void setPosition(String position) { this.position_ = position; }
		public String getPostalcode() { return this.postalcode_; }
		public void setPostalcode(String postalcode) { this.postalcode_ = postalcode; }
		public String getVoip2() { return this.voip2_; }
		public void setVoip2(String voip2) { this.voip2_ = voip2; }
		public String getDeptDesc() { return this.deptDesc_; }
		public void setDeptDesc(String deptDesc) { this.deptDesc_ = deptDesc; }
		public String getNotesMail() { return this.notesMail_; }
		public void setNotesMail(String notesMail) { this.notesMail_ = notesMail; }
		public String getFaxList() { return this.faxList_; }
		public void setFaxList(String faxList) { this.faxList_ = faxList; }
		public String getOtherInfo() { return this.otherInfo_; }
		public void setOtherInfo(String otherInfo) { this.otherInfo_ = otherInfo; }
		public String getContact() { return this.contact_; }
		public void setContact(String contact) { this.contact_ = contact; }
		public String getAssistantList() { return this.assistantList_; }
		public void setAssistantList(String assistantList) { this.assistantList_ = assistantList; }
		public String getDisplayName() { return this.displayName_; }
		public void setDisplayName(String displayName) { this.displayName_ = displayName; }
		public String getForeignName() { return this.foreignName_; }
		public void setForeignName(String foreignName) { this.foreignName_ = foreignName; }
		public String getVoipList() { return this.voipList_; }
		public void setVoipList(String voipList) { this.voipList_ = voipList; }
		public String getSoftClientInterPhone() { return this.softClientInterPhone_; }
		public void setSoftClientInterPhone(String softClientInterPhone) { this.softClientInterPhone_ = softClientInterPhone; }
		public String getSoftClientInterPhoneDomain() { return this.softClientInterPhoneDomain_; }
		public void setSoftClientInterPhoneDomain(String softClientInterPhoneDomain) { this.softClientInterPhoneDomain_ = softClientInterPhoneDomain; }
		public String getRoom() { return this.room_; }
		public void setRoom(String room) { this.room_ = room; }
		public String getInterPhoneList() { return this.interPhoneList_; }
		public void setInterPhoneList(String interPhoneList) { this.interPhoneList_ = interPhoneList; }
		public String getDeptDescEnglish() { return this.deptDescEnglish_; }
		public void setDeptDescEnglish(String deptDescEnglish) { this.deptDescEnglish_ = deptDescEnglish; }
		public String getTimezone() { return this.timezone_; }
		public void setTimezone(String timezone) { this.timezone_ = timezone; }
		public String getSimplifiedPinyin() { return this.simplifiedPinyin_; }
		public void setSimplifiedPinyin(String simplifiedPinyin) { this.simplifiedPinyin_ = simplifiedPinyin; }
		public String getMobileList() { return this.mobileList_; }
		public void setMobileList(String mobileList) { this.mobileList_ = mobileList; }
		public String getPhoneList() { return this.phoneList_; }
		public void setPhoneList(String phoneList) { this.phoneList_ = phoneList; }
		public String getTimezoneValue() { return this.timezoneValue_; }
		public void setTimezoneValue(String timezoneValue) { this.timezoneValue_ = timezoneValue; }
		public String getHomePhone() { return this.homePhone_; }
		public void setHomePhone(String homePhone) { this.homePhone_ = homePhone; }
		public String getSoftClientExtPhone() { return this.softClientExtPhone_; }
		public void setSoftClientExtPhone(String softClientExtPhone) { this.softClientExtPhone_ = softClientExtPhone; }
		public String getSoftClientExtPhoneDomain() { return this.softClientExtPhoneDomain_; }
		public void setSoftClientExtPhoneDomain(String softClientExtPhoneDomain) { this.softClientExtPhoneDomain_ = softClientExtPhoneDomain; }

		/**
		 * Writes every field as an attribute of the record element, in declaration order, through
		 * XmlOutputStream.attr with its id, name, current value and null VARNAME.
		 */
		@Override
		public void encodeOne(XmlOutputStream out)
		{
			out.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
			out.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
			out.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
			out.attr(ID_ESPACENUMBER, NAME_ESPACENUMBER, eSpaceNumber_, VARNAME_ESPACENUMBER);
			out.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
			out.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
			// Some calls pass an extra true argument: phone, mobile, email, shortphone,
			// officephone, bindno, originMobile, originOffice, voip and voip2. The same ten fields
			// get true in the JSON encoder and in dumpOne, so a field moved into or out of this
			// group must be changed in all three hooks.
			out.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
			out.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
			out.attr(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
			out.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL, true);
			out.attr(ID_SHORTPHONE, NAME_SHORTPHONE, shortphone_, VARNAME_SHORTPHONE, true);
			out.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE, true);
			out.attr(ID_BINDNO, NAME_BINDNO, bindno_, VARNAME_BINDNO, true);
			out.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
			out.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
			out.attr(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
			out.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
			out.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE, true);
			out.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE, true);
			out.attr(ID_HEADID, NAME_HEADID, headid_, VARNAME_HEADID);
			out.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP, true);
			out.attr(ID_HOMEPAGE, NAME_HOMEPAGE, homepage_, VARNAME_HOMEPAGE);
			out.attr(ID_POSITION, NAME_POSITION, position_, VARNAME_POSITION);
			out.attr(ID_POSTALCODE, NAME_POSTALCODE, postalcode_, VARNAME_POSTALCODE);
			out.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2, true);
			out.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
			out.attr(ID_NOTESMAIL, NAME_NOTESMAIL, notesMail_, VARNAME_NOTESMAIL);
			out.attr(ID_FAXLIST, NAME_FAXLIST, faxList_, VARNAME_FAXLIST);
			out.attr(ID_OTHERINFO, NAME_OTHERINFO, otherInfo_, VARNAME_OTHERINFO);
			out.attr(ID_CONTACT, NAME_CONTACT, contact_, VARNAME_CONTACT);
			out.attr(ID_ASSISTANTLIST, NAME_ASSISTANTLIST, assistantList_, VARNAME_ASSISTANTLIST);
			out.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
			out.attr(ID_FOREIGNNAME, NAME_FOREIGNNAME, foreignName_, VARNAME_FOREIGNNAME);
			out.attr(ID_VOIPLIST, NAME_VOIPLIST, voipList_, VARNAME_VOIPLIST);
			out.attr(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_, VARNAME_SOFTCLIENTINTERPHONE);
			out.attr(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_, VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
			out.attr(ID_ROOM, NAME_ROOM, room_, VARNAME_ROOM);
			out.attr(ID_INTERPHONELIST, NAME_INTERPHONELIST, interPhoneList_, VARNAME_INTERPHONELIST);
			out.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
			out.attr(ID_TIMEZONE, NAME_TIMEZONE, timezone_, VARNAME_TIMEZONE);
			out.attr(ID_SIMPLIFIEDPINYIN, NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_, VARNAME_SIMPLIFIEDPINYIN);
			out.attr(ID_MOBILELIST, NAME_MOBILELIST, mobileList_, VARNAME_MOBILELIST);
			out.attr(ID_PHONELIST, NAME_PHONELIST, phoneList_, VARNAME_PHONELIST);
			out.attr(ID_TIMEZONEVALUE, NAME_TIMEZONEVALUE, timezoneValue_, VARNAME_TIMEZONEVALUE);
			out.attr(ID_HOMEPHONE, NAME_HOMEPHONE, homePhone_, VARNAME_HOMEPHONE);
			out.attr(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_, VARNAME_SOFTCLIENTEXTPHONE);
			out.attr(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_, VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
		}

		/**
		 * Reads each attribute back by the same id and name used in encodeOne, assigning the
		 * result to the field. The field's current value is passed as the third argument, so any
		 * value already set before decoding is supplied to the stream call.
		 */
		@Override
		public void decodeOne(XmlInputStream in) throws XmlCodecException
		{
			id_ = in.attr(ID_ID, NAME_ID, id_ , VARNAME_ID);
			domain_ = in.attr(ID_DOMAIN, NAME_DOMAIN, domain_ , VARNAME_DOMAIN);
			name_ = in.attr(ID_NAME, NAME_NAME, name_ , VARNAME_NAME);
			eSpaceNumber_ = in.attr(ID_ESPACENUMBER, NAME_ESPACENUMBER, eSpaceNumber_ , VARNAME_ESPACENUMBER);
			staffNo_ = in.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_ , VARNAME_STAFFNO);
			sex_ = in.attr(ID_SEX, NAME_SEX, sex_ , VARNAME_SEX);
			// The decoder never takes the extra true argument that encodeOne passes for this and
			// the other nine flagged fields; reading is the same for every field.
			phone_ = in.attr(ID_PHONE, NAME_PHONE, phone_ , VARNAME_PHONE);
			mobile_ = in.attr(ID_MOBILE, NAME_MOBILE, mobile_ , VARNAME_MOBILE);
			fax_ = in.attr(ID_FAX, NAME_FAX, fax_ , VARNAME_FAX);
			email_ = in.attr(ID_EMAIL, NAME_EMAIL, email_ , VARNAME_EMAIL);
			shortphone_ = in.attr(ID_SHORTPHONE, NAME_SHORTPHONE, shortphone_ , VARNAME_SHORTPHONE);
			officephone_ = in.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_ , VARNAME_OFFICEPHONE);
			bindno_ = in.attr(ID_BINDNO, NAME_BINDNO, bindno_ , VARNAME_BINDNO);
			deptname_ = in.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_ , VARNAME_DEPTNAME);
			signature_ = in.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_ , VARNAME_SIGNATURE);
			address_ = in.attr(ID_ADDRESS, NAME_ADDRESS, address_ , VARNAME_ADDRESS);
			nativeName_ = in.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_ , VARNAME_NATIVENAME);
			originMobile_ = in.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_ , VARNAME_ORIGINMOBILE);
			originOffice_ = in.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_ , VARNAME_ORIGINOFFICE);
			headid_ = in.attr(ID_HEADID, NAME_HEADID, headid_ , VARNAME_HEADID);
			voip_ = in.attr(ID_VOIP, NAME_VOIP, voip_ , VARNAME_VOIP);
			homepage_ = in.attr(ID_HOMEPAGE, NAME_HOMEPAGE, homepage_ , VARNAME_HOMEPAGE);
			position_ = in.attr(ID_POSITION, NAME_POSITION, position_ , VARNAME_POSITION);
			postalcode_ = in.attr(ID_POSTALCODE, NAME_POSTALCODE, postalcode_ , VARNAME_POSTALCODE);
			voip2_ = in.attr(ID_VOIP2, NAME_VOIP2, voip2_ , VARNAME_VOIP2);
			deptDesc_ = in.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_ , VARNAME_DEPTDESC);
			notesMail_ = in.attr(ID_NOTESMAIL, NAME_NOTESMAIL, notesMail_ , VARNAME_NOTESMAIL);
			faxList_ = in.attr(ID_FAXLIST, NAME_FAXLIST, faxList_ , VARNAME_FAXLIST);
			otherInfo_ = in.attr(ID_OTHERINFO, NAME_OTHERINFO, otherInfo_ , VARNAME_OTHERINFO);
			contact_ = in.attr(ID_CONTACT, NAME_CONTACT, contact_ , VARNAME_CONTACT);
			assistantList_ = in.attr(ID_ASSISTANTLIST, NAME_ASSISTANTLIST, assistantList_ , VARNAME_ASSISTANTLIST);
			displayName_ = in.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_ , VARNAME_DISPLAYNAME);
			foreignName_ = in.attr(ID_FOREIGNNAME, NAME_FOREIGNNAME, foreignName_ , VARNAME_FOREIGNNAME);
			voipList_ = in.attr(ID_VOIPLIST, NAME_VOIPLIST, voipList_ , VARNAME_VOIPLIST);
			softClientInterPhone_ = in.attr(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_ , VARNAME_SOFTCLIENTINTERPHONE);
			softClientInterPhoneDomain_ = in.attr(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_ , VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
			room_ = in.attr(ID_ROOM, NAME_ROOM, room_ , VARNAME_ROOM);
			interPhoneList_ = in.attr(ID_INTERPHONELIST, NAME_INTERPHONELIST, interPhoneList_ , VARNAME_INTERPHONELIST);
			deptDescEnglish_ = in.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_ , VARNAME_DEPTDESCENGLISH);
			timezone_ = in.attr(ID_TIMEZONE, NAME_TIMEZONE, timezone_ , VARNAME_TIMEZONE);
			simplifiedPinyin_ = in.attr(ID_SIMPLIFIEDPINYIN, NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_ , VARNAME_SIMPLIFIEDPINYIN);
			mobileList_ = in.attr(ID_MOBILELIST, NAME_MOBILELIST, mobileList_ , VARNAME_MOBILELIST);
			phoneList_ = in.attr(ID_PHONELIST, NAME_PHONELIST, phoneList_ , VARNAME_PHONELIST);
			timezoneValue_ = in.attr(ID_TIMEZONEVALUE, NAME_TIMEZONEVALUE, timezoneValue_ , VARNAME_TIMEZONEVALUE);
			homePhone_ = in.attr(ID_HOMEPHONE, NAME_HOMEPHONE, homePhone_ , VARNAME_HOMEPHONE);
			softClientExtPhone_ = in.attr(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_ , VARNAME_SOFTCLIENTEXTPHONE);
			softClientExtPhoneDomain_ = in.attr(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_ , VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
		}

		/**
		 * JSON form of the record: one write per field, keyed only by the NAME_ string. Ids and
		 * VARNAME values play no part here, so fields with the same name in XML and JSON are tied
		 * only through these constants.
		 */
		@Override
		public void encodeOne(JsonOutStream out)
		{
			out.write(NAME_ID, id_);
			out.write(NAME_DOMAIN, domain_);
			out.write(NAME_NAME, name_);
			out.write(NAME_ESPACENUMBER, eSpaceNumber_);
			out.write(NAME_STAFFNO, staffNo_);
			out.write(NAME_SEX, sex_);
			// The same ten fields as in the XML encoder carry the true flag here; keep the two
			// lists identical.
			out.write(NAME_PHONE, phone_, true);
			out.write(NAME_MOBILE, mobile_, true);
			out.write(NAME_FAX, fax_);
			out.write(NAME_EMAIL, email_, true);
			out.write(NAME_SHORTPHONE, shortphone_, true);
			out.write(NAME_OFFICEPHONE, officephone_, true);
			out.write(NAME_BINDNO, bindno_, true);
			out.write(NAME_DEPTNAME, deptname_);
			out.write(NAME_SIGNATURE, signature_);
			out.write(NAME_ADDRESS, address_);
			out.write(NAME_NATIVENAME, nativeName_);
			out.write(NAME_ORIGINMOBILE, originMobile_, true);
			out.write(NAME_ORIGINOFFICE, originOffice_, true);
			out.write(NAME_HEADID, headid_);
			out.write(NAME_VOIP, voip_, true);
			out.write(NAME_HOMEPAGE, homepage_);
			out.write(NAME_POSITION, position_);
			out.write(NAME_POSTALCODE, postalcode_);
			out.write(NAME_VOIP2, voip2_, true);
			out.write(NAME_DEPTDESC, deptDesc_);
			out.write(NAME_NOTESMAIL, notesMail_);
			out.write(NAME_FAXLIST, faxList_);
			out.write(NAME_OTHERINFO, otherInfo_);
			out.write(NAME_CONTACT, contact_);
			out.write(NAME_ASSISTANTLIST, assistantList_);
			out.write(NAME_DISPLAYNAME, displayName_);
			out.write(NAME_FOREIGNNAME, foreignName_);
			out.write(NAME_VOIPLIST, voipList_);
			out.write(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
			out.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
			out.write(NAME_ROOM, room_);
			out.write(NAME_INTERPHONELIST, interPhoneList_);
			out.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
			out.write(NAME_TIMEZONE, timezone_);
			out.write(NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_);
			out.write(NAME_MOBILELIST, mobileList_);
			out.write(NAME_PHONELIST, phoneList_);
			out.write(NAME_TIMEZONEVALUE, timezoneValue_);
			out.write(NAME_HOMEPHONE, homePhone_);
			out.write(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
			out.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
		}

		/**
		 * Mirror of the JSON encoder. Each read takes the key and the field's current value and
		 * assigns its result back to the field, in the same order as the writes.
		 */
		@Override
		public void decodeOne(JsonInStream in) throws JsonCodecException 
		{
			id_ = in.read(NAME_ID, id_);
			domain_ = in.read(NAME_DOMAIN, domain_);
			name_ = in.read(NAME_NAME, name_);
			eSpaceNumber_ = in.read(NAME_ESPACENUMBER, eSpaceNumber_);
			staffNo_ = in.read(NAME_STAFFNO, staffNo_);
			sex_ = in.read(NAME_SEX, sex_);
			phone_ = in.read(NAME_PHONE, phone_);
			mobile_ = in.read(NAME_MOBILE, mobile_);
			fax_ = in.read(NAME_FAX, fax_);
			email_ = in.read(NAME_EMAIL, email_);
			shortphone_ = in.read(NAME_SHORTPHONE, shortphone_);
			officephone_ = in.read(NAME_OFFICEPHONE, officephone_);
			bindno_ = in.read(NAME_BINDNO, bindno_);
			deptname_ = in.read(NAME_DEPTNAME, deptname_);
			signature_ = in.read(NAME_SIGNATURE, signature_);
			address_ = in.read(NAME_ADDRESS, address_);
			nativeName_ = in.read(NAME_NATIVENAME, nativeName_);
			originMobile_ = in.read(NAME_ORIGINMOBILE, originMobile_);
			originOffice_ = in.read(NAME_ORIGINOFFICE, originOffice_);
			headid_ = in.read(NAME_HEADID, headid_);
			voip_ = in.read(NAME_VOIP, voip_);
			homepage_ = in.read(NAME_HOMEPAGE, homepage_);
			position_ = in.read(NAME_POSITION, position_);
			postalcode_ = in.read(NAME_POSTALCODE, postalcode_);
			voip2_ = in.read(NAME_VOIP2, voip2_);
			deptDesc_ = in.read(NAME_DEPTDESC, deptDesc_);
			notesMail_ = in.read(NAME_NOTESMAIL, notesMail_);
			faxList_ = in.read(NAME_FAXLIST, faxList_);
			otherInfo_ = in.read(NAME_OTHERINFO, otherInfo_);
			contact_ = in.read(NAME_CONTACT, contact_);
			assistantList_ = in.read(NAME_ASSISTANTLIST, assistantList_);
			displayName_ = in.read(NAME_DISPLAYNAME, displayName_);
			foreignName_ = in.read(NAME_FOREIGNNAME, foreignName_);
			voipList_ = in.read(NAME_VOIPLIST, voipList_);
			softClientInterPhone_ = in.read(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
			softClientInterPhoneDomain_ = in.read(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
			room_ = in.read(NAME_ROOM, room_);
			interPhoneList_ = in.read(NAME_INTERPHONELIST, interPhoneList_);
			deptDescEnglish_ = in.read(NAME_DEPTDESCENGLISH, deptDescEnglish_);
			timezone_ = in.read(NAME_TIMEZONE, timezone_);
			simplifiedPinyin_ = in.read(NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_);
			mobileList_ = in.read(NAME_MOBILELIST, mobileList_);
			phoneList_ = in.read(NAME_PHONELIST, phoneList_);
			timezoneValue_ = in.read(NAME_TIMEZONEVALUE, timezoneValue_);
			homePhone_ = in.read(NAME_HOMEPHONE, homePhone_);
			softClientExtPhone_ = in.read(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
			softClientExtPhoneDomain_ = in.read(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
		}

		/**
		 * Prints every field under its wire name, with the same ten fields flagged true as in the
		 * two encoders, so the dump shows the same set and order of fields that goes on the wire.
		 */
		@Override
		public void dumpOne(Dumper dumper)
		{
			dumper.write(NAME_ID, id_);
			dumper.write(NAME_DOMAIN, domain_);
			dumper.write(NAME_NAME, name_);
			dumper.write(NAME_ESPACENUMBER, eSpaceNumber_);
			dumper.write(NAME_STAFFNO, staffNo_);
			dumper.write(NAME_SEX, sex_);
			dumper.write(NAME_PHONE, phone_, true);
			dumper.write(NAME_MOBILE, mobile_, true);
			dumper.write(NAME_FAX, fax_);
			dumper.write(NAME_EMAIL, email_, true);
			dumper.write(NAME_SHORTPHONE, shortphone_, true);
			dumper.write(NAME_OFFICEPHONE, officephone_, true);
			dumper.write(NAME_BINDNO, bindno_, true);
			dumper.write(NAME_DEPTNAME, deptname_);
			dumper.write(NAME_SIGNATURE, signature_);
			dumper.write(NAME_ADDRESS, address_);
			dumper.write(NAME_NATIVENAME, nativeName_);
			dumper.write(NAME_ORIGINMOBILE, originMobile_, true);
			dumper.write(NAME_ORIGINOFFICE, originOffice_, true);
			dumper.write(NAME_HEADID, headid_);
			dumper.write(NAME_VOIP, voip_, true);
			dumper.write(NAME_HOMEPAGE, homepage_);
			dumper.write(NAME_POSITION, position_);
			dumper.write(NAME_POSTALCODE, postalcode_);
			dumper.write(NAME_VOIP2, voip2_, true);
			dumper.write(NAME_DEPTDESC, deptDesc_);
			dumper.write(NAME_NOTESMAIL, notesMail_);
			dumper.write(NAME_FAXLIST, faxList_);
			dumper.write(NAME_OTHERINFO, otherInfo_);
			dumper.write(NAME_CONTACT, contact_);
			dumper.write(NAME_ASSISTANTLIST, assistantList_);
			dumper.write(NAME_DISPLAYNAME, displayName_);
			dumper.write(NAME_FOREIGNNAME, foreignName_);
			dumper.write(NAME_VOIPLIST, voipList_);
			dumper.write(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
			dumper.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
			dumper.write(NAME_ROOM, room_);
			dumper.write(NAME_INTERPHONELIST, interPhoneList_);
			dumper.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
			dumper.write(NAME_TIMEZONE, timezone_);
			dumper.write(NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_);
			dumper.write(NAME_MOBILELIST, mobileList_);
			dumper.write(NAME_PHONELIST, phoneList_);
			dumper.write(NAME_TIMEZONEVALUE, timezoneValue_);
			dumper.write(NAME_HOMEPHONE, homePhone_);
			dumper.write(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
			dumper.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
		}

		/**
		 * Element name "record" is also used by DeptRecord and by the outer class when naming
		 * items of both collections. In XML the two kinds of record are told apart by the
		 * enclosing collection name, not by their own element name.
		 */
		private static final String ELEMENTNAME_ENTADDRRECORD = "record";

		/**
		 * Gives the element name for this object when it is encoded on its own or as a collection
		 * item; it is a constant, so every instance reports "record".
		 */
		@Override
		public String getRootName()
		{
			return ELEMENTNAME_ENTADDRRECORD;
		}

	}

	/**
	 * One department entry: three String fields plus two int fields. It follows the same
	 * four-constant pattern and the same hook set as EntAddrRecord, and its ids run from 1 to 5
	 * without gaps.
	 */
	public static class DeptRecord extends BaseObj
	{
		private static final long serialVersionUID = 2450867571445515768L;
		private static final String NAME_ID = "id";
		private static final int ID_ID=1;
		private static final String VARNAME_ID=null;
		private String id_;
		private static final String NAME_DEPTNAME = "deptName";
		private static final int ID_DEPTNAME=2;
		private static final String VARNAME_DEPTNAME=null;
		private String deptName_;
		private static final String NAME_PARENTDEPT = "parentDept";
		private static final int ID_PARENTDEPT=3;
		private static final String VARNAME_PARENTDEPT=null;
		private String parentDept_;
		/**
		 * Unlike the String fields, count and children are ints and go through the int overloads
		 * of attr, read and write.
		 */
		private static final String NAME_COUNT = "count";
		private static final int ID_COUNT=4;
		private static final String VARNAME_COUNT=null;
		/**
		 * A primitive int, so before any decode or setter call it is 0 rather than null, and an
		 * encoder always has a number to write for it.
		 */
		private int count_;
		private static final String NAME_CHILDREN = "children";
		private static final int ID_CHILDREN=5;
		private static final String VARNAME_CHILDREN=null;
		private int children_;

		/**
		 * Plain accessors with no range checks; a negative count or children value is stored and
		 * encoded as given.
		 */
		public String getId() { return this.id_; }
		public void setId(String id) { this.id_ = id; }
		public String getDeptName() { return this.deptName_; }
		public void setDeptName(String deptName) { this.deptName_ = deptName; }
		public String getParentDept() { return this.parentDept_; }
		public void setParentDept(String parentDept) { this.parentDept_ = parentDept; }
		public int getCount() { return this.count_; }
		public void setCount(int count) { this.count_ = count; }
		public int getChildren() { return this.children_; }
		public void setChildren(int children) { this.children_ = children; }

		/**
		 * Writes all five fields as attributes in declaration order; the two int fields use the
		 * int form of attr. No field here carries the extra true flag.
		 */
		@Override
		public void encodeOne(XmlOutputStream out)
		{
			out.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
			out.attr(ID_DEPTNAME, NAME_DEPTNAME, deptName_, VARNAME_DEPTNAME);
			out.attr(ID_PARENTDEPT, NAME_PARENTDEPT, parentDept_, VARNAME_PARENTDEPT);
			out.attr(ID_COUNT, NAME_COUNT, count_, VARNAME_COUNT);
			out.attr(ID_CHILDREN, NAME_CHILDREN, children_, VARNAME_CHILDREN);
		}

		/**
		 * Reads the five attributes back in the same order, passing each field's current value;
		 * count_ and children_ start from 0 on a fresh object.
		 */
		@Override
		public void decodeOne(XmlInputStream in) throws XmlCodecException
		{
			id_ = in.attr(ID_ID, NAME_ID, id_ , VARNAME_ID);
			deptName_ = in.attr(ID_DEPTNAME, NAME_DEPTNAME, deptName_ , VARNAME_DEPTNAME);
			parentDept_ = in.attr(ID_PARENTDEPT, NAME_PARENTDEPT, parentDept_ , VARNAME_PARENTDEPT);
			count_ = in.attr(ID_COUNT, NAME_COUNT, count_ , VARNAME_COUNT);
			children_ = in.attr(ID_CHILDREN, NAME_CHILDREN, children_ , VARNAME_CHILDREN);
		}

		/**
		 * JSON form of the department record, keyed by the same NAME_ strings used for XML
		 * attributes.
		 */
		@Override
		public void encodeOne(JsonOutStream out)
		{
			out.write(NAME_ID, id_);
			out.write(NAME_DEPTNAME, deptName_);
			out.write(NAME_PARENTDEPT, parentDept_);
			out.write(NAME_COUNT, count_);
			out.write(NAME_CHILDREN, children_);
		}

		/**
		 * Mirror of the JSON encoder; the result of each read replaces the field.
		 */
		@Override
		public void decodeOne(JsonInStream in) throws JsonCodecException 
		{
			id_ = in.read(NAME_ID, id_);
			deptName_ = in.read(NAME_DEPTNAME, deptName_);
			parentDept_ = in.read(NAME_PARENTDEPT, parentDept_);
			count_ = in.read(NAME_COUNT, count_);
			children_ = in.read(NAME_CHILDREN, children_);
		}

		/**
		 * Dumps all five fields under their wire names, with no flagged fields.
		 */
		@Override
		public void dumpOne(Dumper dumper)
		{
			dumper.write(NAME_ID, id_);
			dumper.write(NAME_DEPTNAME, deptName_);
			dumper.write(NAME_PARENTDEPT, parentDept_);
			dumper.write(NAME_COUNT, count_);
			dumper.write(NAME_CHILDREN, children_);
		}

		/**
		 * Same element name as EntAddrRecord; see the outer class's collection constants for how
		 * XML tells them apart.
		 */
		private static final String ELEMENTNAME_DEPTRECORD = "record";

		/**
		 * Always returns "record", whatever the field values.
		 */
		@Override
		public String getRootName()
		{
			return ELEMENTNAME_DEPTRECORD;
		}

	}

	
	/**
	 * Outer message fields. Their ids start at 3 and run 3 through 7 across total, the two
	 * collections and the two sums.
	 */
	private static final String NAME_TOTAL = "total";
	private static final int ID_TOTAL=3;
	private static final String VARNAME_TOTAL=null;
	/**
	 * Encoded as a separate field from the two sums; nothing in this class computes it from, or
	 * checks it against, the collection sizes.
	 */
	private int total_;
	/**
	 * The collection's wire name is entAddrRecord, while each item inside it is named "record"
	 * (ELEMENTNAME_ENTADDRRECORD below).
	 */
	private static final String NAME_ENTADDRRECORD = "entAddrRecord";
	private static final int ID_ENTADDRRECORD=4;
	private static final String VARNAME_ENTADDRRECORD=null;
	private static final String ELEMENTNAME_ENTADDRRECORD = "record";
	/**
	 * Holds the person records. It starts null and is replaced by whatever the XML or JSON read
	 * returns.
	 */
	private Collection < EntAddrRecord  > entAddrRecord_;
	/**
	 * Department records use id 6 and key deptRecord; their items share the element name "record"
	 * with the person records.
	 */
	private static final String NAME_DEPTRECORD = "deptRecord";
	private static final int ID_DEPTRECORD=6;
	private static final String VARNAME_DEPTRECORD=null;
	private static final String ELEMENTNAME_DEPTRECORD = "record";
	private Collection < DeptRecord  > deptRecord_;

	/**
	 * Plain accessors. The collection getters return the stored reference itself, so changes a
	 * caller makes through it alter this message directly. The setters keep the caller's
	 * collection, null included.
	 */
	public int getTotal() { return this.total_; }
	public void setTotal(int total) { this.total_ = total; }
	public Collection <EntAddrRecord > getEntAddrRecord() { return this.entAddrRecord_; }
	public void setEntAddrRecord(Collection <EntAddrRecord > entAddrRecord) { this.entAddrRecord_ = entAddrRecord; }
	public Collection <DeptRecord > getDeptRecord() { return this.deptRecord_; }
	public void setDeptRecord(Collection <DeptRecord > deptRecord) { this.deptRecord_ = deptRecord; }
	
	/**
	 * Sum for the person collection. Its name is only "sum": in XML it is written as an attribute
	 * of the entAddrRecord field, which is how two fields both named "sum" can coexist.
	 */
	private static final String NAME_ENTADDRRECORDSUM = "sum";
	private static final int ID_ENTADDRRECORDSUM=5;
	/**
	 * Unlike the other fields, the sums carry a non-null VARNAME, and it matches the getter and
	 * setter names getEntAddrRecord_sum and setEntAddrRecord_sum.
	 */
	private static final String VARNAME_ENTADDRRECORDSUM="entAddrRecord_sum";
	private int entAddrRecordSum_;
	public int getEntAddrRecord_sum() { return this.entAddrRecordSum_; }
	public void setEntAddrRecord_sum(int entAddrRecord_sum) { this.entAddrRecordSum_ = entAddrRecord_sum; }
	/**
	 * Same name "sum" as the person sum, but id 7 and attached to the deptRecord field in XML, so
	 * the two never share an attribute slot.
	 */
	private static final String NAME_DEPTRECORDSUM = "sum";
	private static final int ID_DEPTRECORDSUM=7;
	private static final String VARNAME_DEPTRECORDSUM="deptRecord_sum";
	private int deptRecordSum_;
	/**
	 * Returns the stored value only; nothing here recomputes it from deptRecord_.
	 */
	public int getDeptRecord_sum() { return this.deptRecordSum_; } 
	public void setDeptRecord_sum(int deptRecord_sum) { this.deptRecordSum_ = deptRecord_sum; }


	/**
	 * XML layout: superclass fields first, then total, then each collection followed by its sum
	 * attribute. The sum is passed the collection's name as its owner; for example,
	 * entAddrRecordSum_ is written as the "sum" attribute under "entAddrRecord".
	 */
	@Override
	public void encodeOne(XmlOutputStream out)
	{
		// Runs before the local fields so that RootErrorMsg's content is emitted first; the
		// matching decodeOne reads it first too.
		super.encodeOne(out);
		out.field(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
		// Passes EntAddrRecord.class and the item name "record" along with the collection, so the
		// XML stream has the item type and element name for each entry.
		out.field(ID_ENTADDRRECORD, NAME_ENTADDRRECORD, entAddrRecord_, VARNAME_ENTADDRRECORD, ELEMENTNAME_ENTADDRRECORD, EntAddrRecord.class);
		// Pairs the sum with NAME_ENTADDRRECORD. Giving it the wrong owner name would attach it to
		// the other collection, where it would collide with that collection's own "sum".
		out.field_attr(ID_ENTADDRRECORDSUM, NAME_ENTADDRRECORD, NAME_ENTADDRRECORDSUM, entAddrRecordSum_, VARNAME_ENTADDRRECORDSUM);
		out.field(ID_DEPTRECORD, NAME_DEPTRECORD, deptRecord_, VARNAME_DEPTRECORD, ELEMENTNAME_DEPTRECORD, DeptRecord.class);
		out.field_attr(ID_DEPTRECORDSUM, NAME_DEPTRECORD, NAME_DEPTRECORDSUM, deptRecordSum_, VARNAME_DEPTRECORDSUM);
	}

	/**
	 * Reads in exactly the order encodeOne writes: super, total, person collection, its sum,
	 * department collection, its sum.
	 */
	@Override
	public void decodeOne(XmlInputStream in) throws XmlCodecException
	{
		super.decodeOne(in);
		total_ = in.field(ID_TOTAL, NAME_TOTAL,total_ , VARNAME_TOTAL);
		// The element class is passed so the stream can build EntAddrRecord items; the returned
		// collection replaces entAddrRecord_ entirely.
		entAddrRecord_ = in.field(ID_ENTADDRRECORD, NAME_ENTADDRRECORD,entAddrRecord_ , VARNAME_ENTADDRRECORD, ELEMENTNAME_ENTADDRRECORD, EntAddrRecord.class);
		// Looks up "sum" under the entAddrRecord field, mirroring how encodeOne attached it.
		entAddrRecordSum_ = in.field_attr(ID_ENTADDRRECORDSUM, NAME_ENTADDRRECORD, NAME_ENTADDRRECORDSUM, entAddrRecordSum_ , VARNAME_ENTADDRRECORDSUM);
		deptRecord_ = in.field(ID_DEPTRECORD, NAME_DEPTRECORD,deptRecord_ , VARNAME_DEPTRECORD, ELEMENTNAME_DEPTRECORD, DeptRecord.class);
		deptRecordSum_ = in.field_attr(ID_DEPTRECORDSUM, NAME_DEPTRECORD, NAME_DEPTRECORDSUM, deptRecordSum_ , VARNAME_DEPTRECORDSUM);
	}

	/**
	 * JSON layout: super first, then total, each collection as an array typed by its record class,
	 * then each sum.
	 */
	@Override
	public void encodeOne(JsonOutStream out)
	{
		super.encodeOne(out);
		out.write(NAME_TOTAL, total_);
		out.write(NAME_ENTADDRRECORD, entAddrRecord_, EntAddrRecord.class);
		// A literal key is used instead of NAME_ENTADDRRECORDSUM, because both sum constants are
		// "sum" and JSON has no attribute slot per field; writing "sum" twice would put two equal
		// keys into the same object. The keys here and in decodeOne must match.
		out.write("entAddrRecordSum", entAddrRecordSum_);
		out.write(NAME_DEPTRECORD, deptRecord_, DeptRecord.class);
		out.write("deptRecordSum", deptRecordSum_);
	}

	/**
	 * Mirror of the JSON encoder, with the same literal sum keys and record classes.
	 */
	@Override
	public void decodeOne(JsonInStream in) throws JsonCodecException 
	{
		super.decodeOne(in);
		total_ = in.read(NAME_TOTAL, total_);
		entAddrRecord_ = in.read(NAME_ENTADDRRECORD, entAddrRecord_, EntAddrRecord.class);
		// Must use the same literal "entAddrRecordSum" as the encoder; changing one without the
		// other would leave the sum unread on decode.
		entAddrRecordSum_ = in.read("entAddrRecordSum", entAddrRecordSum_);
		deptRecord_ = in.read(NAME_DEPTRECORD, deptRecord_, DeptRecord.class);
		// Same pairing for the department sum under "deptRecordSum".
		deptRecordSum_ = in.read("deptRecordSum", deptRecordSum_);
	}

	/**
	 * Dumps super first, then the same fields and literal sum labels as the JSON encoder. The
	 * collections are passed without a record class, so each item's own dumpOne supplies its
	 * content.
	 */
	@Override
	public void dumpOne(Dumper dumper)
	{
		super.dumpOne(dumper);
		dumper.write(NAME_TOTAL, total_);
		dumper.write(NAME_ENTADDRRECORD, entAddrRecord_);
		dumper.write("entAddrRecordSum", entAddrRecordSum_);
		dumper.write(NAME_DEPTRECORD, deptRecord_);
		dumper.write("deptRecordSum", deptRecordSum_);
	}

	
	/**
	 * Command code this message reports through getCmdCode; it is public and static, so code can
	 * read it without an instance.
	 */
	public static final CmdCode CMD_CODE = CmdCode.CC_QueryCorpContacts;
	@Override
	public CmdCode getCmdCode()
	{
		return CMD_CODE;
	}

	/**
	 * Root element name for the whole message, as opposed to "record" for the items inside its
	 * collections.
	 */
	private static final String ELEMENTNAME_ROOT = "root";

	/**
	 * Always returns "root" for this message.
	 */
	@Override
	public String getRootName()
	{
		return ELEMENTNAME_ROOT;
	}
}
