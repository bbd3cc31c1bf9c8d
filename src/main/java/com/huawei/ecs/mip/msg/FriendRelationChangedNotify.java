/*
 * Holds one friend relation change notification as 26 string members and moves them between the
 * object and three forms: XML, JSON and a Dumper text dump. A caller fills the members through the
 * setters, or a decoder fills them through decodeOne, and the matching encodeOne writes them back
 * out; these overrides plug into NotifyMsg, which also reads getCmdCode and getRootName. Each
 * member is tied to a name constant that serves as its key in all three forms. The XML form also
 * pairs it with a numeric ID and a null VARNAME constant. All five codec and dump methods list the
 * members in the same order, ID 1 to 26, so adding a member means adding a constant of each kind,
 * a field and one line in each of those five methods.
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
 * MIP_FriendRelationChanged_Notify
 * The friend relationship changes.
 */
public class FriendRelationChangedNotify extends NotifyMsg
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 2457561771615682950L;
    
    /**
     * Static command code returned by getCmdCode; every instance reports the same code, whatever
     * its member values are.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_FriendRelationChanged;

    // ===============================================================================
    // XML notification element name
    // ===============================================================================

    private static final String NAME_FROM = "from";

    /**
     * The name strings are the keys shared by XML, JSON and the dump, so renaming one changes the
     * wire form in every format at once, not only in XML.
     */
    private static final String NAME_TO = "to";

    private static final String NAME_TYPE = "type";

    private static final String NAME_STATE = "state";

    /**
     * The timestamp is carried as a plain string like every other member; nothing in this class
     * parses or checks it as a time value.
     */
    private static final String NAME_TIMESTAMP = "timestamp";

    private static final String NAME_UCACCOUNT = "ucAccount";

    private static final String NAME_NAME = "name";

    private static final String NAME_MOBILEPHONE = "mobilePhone";

    private static final String NAME_OTHERPHONE = "otherPhone";

    private static final String NAME_OFFICEEXTPHONE = "officeExtPhone";

    private static final String NAME_OFFICEEXTPHONEDOMAIN = "officeExtPhoneDomain";

    private static final String NAME_EMAIL = "eMail";

    private static final String NAME_SIGNATURE = "signature";

    private static final String NAME_HEADID = "headId";

    private static final String NAME_DEPARTMENTDESCPT = "departmentDescpt";

    private static final String NAME_SIMPLEPINYIN = "simplePinyin";

    private static final String NAME_OFFICEINTERPHONE = "officeInterPhone";

    private static final String NAME_OFFICEEXTPHONE2 = "officeExtPhone2";

    private static final String NAME_OFFICEINTERPHONE2 = "officeInterPhone2";

    private static final String NAME_OFFICEINTERPHONEDOMAIN = "officeInterPhoneDomain";

    private static final String NAME_OFFICEEXTPHONE2DOMAIN = "officeExtPhone2Domain";

    private static final String NAME_OFFICEINTERPHONE2DOMAIN = "officeInterPhone2Domain";

    private static final String NAME_SOFTCLIENTINTERPHONE = "softClientInterPhone";

    private static final String NAME_SOFTCLIENTINTERPHONEDOMAIN = "softClientInterPhoneDomain";

    private static final String NAME_SOFTCLIENTEXTPHONE = "softClientExtPhone";

    private static final String NAME_SOFTCLIENTEXTPHONEDOMAIN = "softClientExtPhoneDomain";

    /**
     * Numeric IDs go only to the XML stream calls, paired with the name of the same member; they
     * run 1 to 26 without gaps in the same order the members are encoded, and the JSON and dump
     * methods never use them.
     */
    private static final int ID_FROM = 1;

    private static final int ID_TO = 2;

    private static final int ID_TYPE = 3;

    private static final int ID_STATE = 4;

    private static final int ID_TIMESTAMP = 5;

    private static final int ID_UCACCOUNT = 6;

    private static final int ID_NAME = 7;

    private static final int ID_MOBILEPHONE = 8;

    private static final int ID_OTHERPHONE = 9;

    private static final int ID_OFFICEEXTPHONE = 10;

    private static final int ID_OFFICEEXTPHONEDOMAIN = 11;

    private static final int ID_EMAIL = 12;

    private static final int ID_SIGNATURE = 13;

    private static final int ID_HEADID = 14;

    private static final int ID_DEPARTMENTDESCPT = 15;

    private static final int ID_SIMPLEPINYIN = 16;

    private static final int ID_OFFICEINTERPHONE = 17;

    private static final int ID_OFFICEEXTPHONE2 = 18;

    private static final int ID_OFFICEINTERPHONE2 = 19;

    private static final int ID_OFFICEINTERPHONEDOMAIN = 20;

    private static final int ID_OFFICEEXTPHONE2DOMAIN = 21;

    private static final int ID_OFFICEINTERPHONE2DOMAIN = 22;

    private static final int ID_SOFTCLIENTINTERPHONE = 23;

    private static final int ID_SOFTCLIENTINTERPHONEDOMAIN = 24;

    private static final int ID_SOFTCLIENTEXTPHONE = 25;

    private static final int ID_SOFTCLIENTEXTPHONEDOMAIN = 26;
    
    /**
     * Every member is a String that stays null until a setter or a decode assigns it.
     */
    private String from_;

    private String to_;
    
    /**
     * The only member with a starting value: a new object carries the text "state" here, so
     * encoding it without calling setType emits "state" under the "type" key. Note that this is a
     * value, unrelated to the NAME_STATE key.
     */
    private String type_ = "state";

    /**
     * The state member is written as an XML field, not an attribute, so it belongs with the
     * contact data below rather than with from, to and type.
     */
    private String state_;

    private String timestamp_;

    /**
     * The members from here down appear to describe one contact; each one maps one to one onto a
     * NAME, ID and VARNAME constant of the same stem.
     */
    private String ucAccount_;

    private String name_;

    private String mobilePhone_;

    private String otherPhone_;

    private String officeExtPhone_;

    private String officeExtPhoneDomain_;

    private String eMail_;

    private String signature_;

    private String headId_;

    private String departmentDescpt_;

    private String simplePinyin_;

    private String officeInterPhone_;

    private String officeExtPhone2_;

    private String officeInterPhone2_;

    private String officeInterPhoneDomain_;

    private String officeExtPhone2Domain_;

    private String officeInterPhone2Domain_;

    private String softClientInterPhone_;

    private String softClientInterPhoneDomain_;

    private String softClientExtPhone_;

    private String softClientExtPhoneDomain_;

    /**
     * Each VARNAME constant is null and is passed only as the last argument of the XML attr and
     * field calls; the JSON and dump methods do not take it.
     */
    private static final String VARNAME_FROM = null;

    private static final String VARNAME_TO = null;

    private static final String VARNAME_TYPE = null;

    private static final String VARNAME_STATE = null;

    private static final String VARNAME_TIMESTAMP = null;

    private static final String VARNAME_UCACCOUNT = null;

    private static final String VARNAME_NAME = null;

    private static final String VARNAME_MOBILEPHONE = null;

    private static final String VARNAME_OTHERPHONE = null;

    private static final String VARNAME_OFFICEEXTPHONE = null;

    private static final String VARNAME_OFFICEEXTPHONEDOMAIN = null;

    private static final String VARNAME_EMAIL = null;

    private static final String VARNAME_SIGNATURE = null;

    private static final String VARNAME_HEADID = null;

    private static final String VARNAME_DEPARTMENTDESCPT = null;

    private static final String VARNAME_SIMPLEPINYIN = null;

    private static final String VARNAME_OFFICEINTERPHONE = null;

    private static final String VARNAME_OFFICEEXTPHONE2 = null;

    private static final String VARNAME_OFFICEINTERPHONE2 = null;

    private static final String VARNAME_OFFICEINTERPHONEDOMAIN = null;

    private static final String VARNAME_OFFICEEXTPHONE2DOMAIN = null;

    private static final String VARNAME_OFFICEINTERPHONE2DOMAIN = null;

    private static final String VARNAME_SOFTCLIENTINTERPHONE = null;

    private static final String VARNAME_SOFTCLIENTINTERPHONEDOMAIN = null;

    private static final String VARNAME_SOFTCLIENTEXTPHONE = null;

    private static final String VARNAME_SOFTCLIENTEXTPHONEDOMAIN = null;

    /**
     * Getters return the stored reference directly, so a caller sees null for any member that was
     * neither set nor decoded.
     */
    public String getFrom()
    {
        return from_;
    }

    /**
     * Setters store the given reference with no check, so null or empty strings are kept as given
     * and later handed to the encoders unchanged.
     */
    public void setFrom(String from_)
    {
        this.from_ = from_;
    }

    public String getTo()
    {
        return to_;
    }

    public void setTo(String to_)
    {
        this.to_ = to_;
    }

    public String getType()
    {
        return type_;
    }

    /**
     * Calling this with null drops the "state" default, and the encoders then receive null for the
     * type key.
     */
    public void setType(String type_)
    {
        this.type_ = type_;
    }

    public String getState()
    {
        return state_;
    }

    public void setState(String state_)
    {
        this.state_ = state_;
    }

    public String getTimestamp()
    {
        return timestamp_;
    }

    public void setTimestamp(String timestamp_)
    {
        this.timestamp_ = timestamp_;
    }

    public String getUcAccount()
    {
        return ucAccount_;
    }

    public void setUcAccount(String ucAccount_)
    {
        this.ucAccount_ = ucAccount_;
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name_)
    {
        this.name_ = name_;
    }

    public String getMobilePhone()
    {
        return mobilePhone_;
    }

    public void setMobilePhone(String mobilePhone_)
    {
        this.mobilePhone_ = mobilePhone_;
    }

    public String getOtherPhone()
    {
        return otherPhone_;
    }

    public void setOtherPhone(String otherPhone_)
    {
        this.otherPhone_ = otherPhone_;
    }

    public String getOfficeExtPhone()
    {
        return officeExtPhone_;
    }

    public void setOfficeExtPhone(String officeExtPhone_)
    {
        this.officeExtPhone_ = officeExtPhone_;
    }

    public String getOfficeExtPhoneDomain()
    {
        return officeExtPhoneDomain_;
    }

    public void setOfficeExtPhoneDomain(String officeExtPhoneDomain_)
    {
        this.officeExtPhoneDomain_ = officeExtPhoneDomain_;
    }

    /**
     * The accessor pair uses EMail with a capital E while the field and key keep the lower-case
     * eMail spelling; only the key string reaches the encoded forms.
     */
    public String getEMail()
    {
        return eMail_;
    }

    public void setEMail(String eMail_)
    {
        this.eMail_ = eMail_;
    }

    public String getSignature()
    {
        return signature_;
    }

    public void setSignature(String signature_)
    {
        this.signature_ = signature_;
    }

    public String getHeadId()
    {
        return headId_;
    }

    public void setHeadId(String headId_)
    {
        this.headId_ = headId_;
    }

    public String getDepartmentDescpt()
    {
        return departmentDescpt_;
    }

    public void setDepartmentDescpt(String departmentDescpt_)
    {
        this.departmentDescpt_ = departmentDescpt_;
    }

    public String getSimplePinyin()
    {
        return simplePinyin_;
    }

    public void setSimplePinyin(String simplePinyin_)
    {
        this.simplePinyin_ = simplePinyin_;
    }

    public String getOfficeInterPhone()
    {
        return officeInterPhone_;
    }

    public void setOfficeInterPhone(String officeInterPhone_)
    {
        this.officeInterPhone_ = officeInterPhone_;
    }

    public String getOfficeExtPhone2()
    {
        return officeExtPhone2_;
    }

    public void setOfficeExtPhone2(String officeExtPhone2_)
    {
        this.officeExtPhone2_ = officeExtPhone2_;
    }

    public String getOfficeInterPhone2()
    {
        return officeInterPhone2_;
    }

    public void setOfficeInterPhone2(String officeInterPhone2_)
    {
        this.officeInterPhone2_ = officeInterPhone2_;
    }

    public String getOfficeInterPhoneDomain()
    {
        return officeInterPhoneDomain_;
    }

    public void setOfficeInterPhoneDomain(String officeInterPhoneDomain_)
    {
        this.officeInterPhoneDomain_ = officeInterPhoneDomain_;
    }

    public String getOfficeExtPhone2Domain()
    {
        return officeExtPhone2Domain_;
    }

    public void setOfficeExtPhone2Domain(String officeExtPhone2Domain_)
    {
        this.officeExtPhone2Domain_ = officeExtPhone2Domain_;
    }

    public String getOfficeInterPhone2Domain()
    {
        return officeInterPhone2Domain_;
    }

    public void setOfficeInterPhone2Domain(String officeInterPhone2Domain_)
    {
        this.officeInterPhone2Domain_ = officeInterPhone2Domain_;
    }

    public String getSoftClientInterPhone()
    {
        return softClientInterPhone_;
    }

    public void setSoftClientInterPhone(String softClientInterPhone_)
    {
        this.softClientInterPhone_ = softClientInterPhone_;
    }

    public String getSoftClientInterPhoneDomain()
    {
        return softClientInterPhoneDomain_;
    }

    public void setSoftClientInterPhoneDomain(String softClientInterPhoneDomain_)
    {
        this.softClientInterPhoneDomain_ = softClientInterPhoneDomain_;
    }

    public String getSoftClientExtPhone()
    {
        return softClientExtPhone_;
    }

    public void setSoftClientExtPhone(String softClientExtPhone_)
    {
        this.softClientExtPhone_ = softClientExtPhone_;
    }

    public String getSoftClientExtPhoneDomain()
    {
        return softClientExtPhoneDomain_;
    }

    public void setSoftClientExtPhoneDomain(String softClientExtPhoneDomain_)
    {
        this.softClientExtPhoneDomain_ = softClientExtPhoneDomain_;
    }

    /**
     * Writes the members to an XML stream in ID order, each call getting the member's ID, key
     * name, current value and null VARNAME.
     */
    @Override
    public void encodeOne(XmlOutputStream os)
    {
        // Only from, to and type go through attr; the other 23 members go through field, so the
        // XML form treats these three differently from the rest.
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // From here on, each member goes through field, one call per member, in the same order as
        // the decoder reads them.
        os.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
        os.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        os.field(ID_UCACCOUNT, NAME_UCACCOUNT, ucAccount_, VARNAME_UCACCOUNT);
        os.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
        os.field(ID_MOBILEPHONE, NAME_MOBILEPHONE, mobilePhone_, VARNAME_MOBILEPHONE);
        os.field(ID_OTHERPHONE, NAME_OTHERPHONE, otherPhone_, VARNAME_OTHERPHONE);
        os.field(ID_OFFICEEXTPHONE, NAME_OFFICEEXTPHONE, officeExtPhone_, VARNAME_OFFICEEXTPHONE);
        os.field(ID_OFFICEEXTPHONEDOMAIN, NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_, VARNAME_OFFICEEXTPHONEDOMAIN);
        os.field(ID_EMAIL, NAME_EMAIL, eMail_, VARNAME_EMAIL);
        os.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        os.field(ID_HEADID, NAME_HEADID, headId_, VARNAME_HEADID);
        os.field(ID_DEPARTMENTDESCPT, NAME_DEPARTMENTDESCPT, departmentDescpt_, VARNAME_DEPARTMENTDESCPT);
        os.field(ID_SIMPLEPINYIN, NAME_SIMPLEPINYIN, simplePinyin_, VARNAME_SIMPLEPINYIN);
        os.field(ID_OFFICEINTERPHONE, NAME_OFFICEINTERPHONE, officeInterPhone_, VARNAME_OFFICEINTERPHONE);
        os.field(ID_OFFICEEXTPHONE2, NAME_OFFICEEXTPHONE2, officeExtPhone2_, VARNAME_OFFICEEXTPHONE2);
        os.field(ID_OFFICEINTERPHONE2, NAME_OFFICEINTERPHONE2, officeInterPhone2_, VARNAME_OFFICEINTERPHONE2);
        os.field(ID_OFFICEINTERPHONEDOMAIN, NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_, VARNAME_OFFICEINTERPHONEDOMAIN);
        os.field(ID_OFFICEEXTPHONE2DOMAIN, NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_, VARNAME_OFFICEEXTPHONE2DOMAIN);
        os.field(ID_OFFICEINTERPHONE2DOMAIN, NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_, VARNAME_OFFICEINTERPHONE2DOMAIN);
        os.field(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_, VARNAME_SOFTCLIENTINTERPHONE);
        os.field(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_, VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
        os.field(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_, VARNAME_SOFTCLIENTEXTPHONE);
        os.field(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_, VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
    }

    /**
     * Reads every member back from an XML stream. The current value of each member is passed into
     * the call and the returned value replaces it, so the result depends on what the stream holds
     * and on what the object held before decoding.
     */
    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        // Decoding keeps the encoder's split: from, to and type are read through attr and the rest
        // through field, so moving a member between the two groups must be done in both methods.
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        // On a fresh object the value handed in here is the "state" default, not null.
        type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // Each read may throw XmlCodecException; if one does, the members already assigned above
        // keep their new values and the rest keep their old ones.
        state_ = is.field(ID_STATE, NAME_STATE, state_, VARNAME_STATE);
        timestamp_ = is.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        ucAccount_ = is.field(ID_UCACCOUNT, NAME_UCACCOUNT, ucAccount_, VARNAME_UCACCOUNT);
        name_ = is.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
        mobilePhone_ = is.field(ID_MOBILEPHONE, NAME_MOBILEPHONE, mobilePhone_, VARNAME_MOBILEPHONE);
        otherPhone_ = is.field(ID_OTHERPHONE, NAME_OTHERPHONE, otherPhone_, VARNAME_OTHERPHONE);
        officeExtPhone_ = is.field(ID_OFFICEEXTPHONE, NAME_OFFICEEXTPHONE, officeExtPhone_, VARNAME_OFFICEEXTPHONE);
        officeExtPhoneDomain_ = is.field(ID_OFFICEEXTPHONEDOMAIN, NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_, VARNAME_OFFICEEXTPHONEDOMAIN);
        eMail_ = is.field(ID_EMAIL, NAME_EMAIL, eMail_, VARNAME_EMAIL);
        signature_ = is.field(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
        headId_ = is.field(ID_HEADID, NAME_HEADID, headId_, VARNAME_HEADID);
        departmentDescpt_ = is.field(ID_DEPARTMENTDESCPT, NAME_DEPARTMENTDESCPT, departmentDescpt_, VARNAME_DEPARTMENTDESCPT);
        simplePinyin_ = is.field(ID_SIMPLEPINYIN, NAME_SIMPLEPINYIN, simplePinyin_, VARNAME_SIMPLEPINYIN);
        officeInterPhone_ = is.field(ID_OFFICEINTERPHONE, NAME_OFFICEINTERPHONE, officeInterPhone_, VARNAME_OFFICEINTERPHONE);
        officeExtPhone2_ = is.field(ID_OFFICEEXTPHONE2, NAME_OFFICEEXTPHONE2, officeExtPhone2_, VARNAME_OFFICEEXTPHONE2);
        officeInterPhone2_ = is.field(ID_OFFICEINTERPHONE2, NAME_OFFICEINTERPHONE2, officeInterPhone2_, VARNAME_OFFICEINTERPHONE2);
        officeInterPhoneDomain_ = is.field(ID_OFFICEINTERPHONEDOMAIN, NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_, VARNAME_OFFICEINTERPHONEDOMAIN);
        officeExtPhone2Domain_ = is.field(ID_OFFICEEXTPHONE2DOMAIN, NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_, VARNAME_OFFICEEXTPHONE2DOMAIN);
        officeInterPhone2Domain_ = is.field(ID_OFFICEINTERPHONE2DOMAIN, NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_, VARNAME_OFFICEINTERPHONE2DOMAIN);
        softClientInterPhone_ = is.field(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_, VARNAME_SOFTCLIENTINTERPHONE);
        softClientInterPhoneDomain_ = is.field(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_, VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
        softClientExtPhone_ = is.field(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_, VARNAME_SOFTCLIENTEXTPHONE);
        softClientExtPhoneDomain_ = is.field(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_, VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
    }

    /**
     * JSON writing uses only the key name and value of each member, with no IDs or VARNAME
     * constants, and keeps the same member order as the XML encoder.
     */
    @Override
    public void encodeOne(JsonOutStream stream)
    {
        stream.write(NAME_FROM, from_);
        stream.write(NAME_TO, to_);
        // The type key is written like any other member here; the JSON form makes no attribute and
        // field split.
        stream.write(NAME_TYPE, type_);
        stream.write(NAME_STATE, state_);
        stream.write(NAME_TIMESTAMP, timestamp_);
        stream.write(NAME_UCACCOUNT, ucAccount_);
        stream.write(NAME_NAME, name_);
        stream.write(NAME_MOBILEPHONE, mobilePhone_);
        stream.write(NAME_OTHERPHONE, otherPhone_);
        stream.write(NAME_OFFICEEXTPHONE, officeExtPhone_);
        stream.write(NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_);
        stream.write(NAME_EMAIL, eMail_);
        stream.write(NAME_SIGNATURE, signature_);
        stream.write(NAME_HEADID, headId_);
        stream.write(NAME_DEPARTMENTDESCPT, departmentDescpt_);
        stream.write(NAME_SIMPLEPINYIN, simplePinyin_);
        stream.write(NAME_OFFICEINTERPHONE, officeInterPhone_);
        stream.write(NAME_OFFICEEXTPHONE2, officeExtPhone2_);
        stream.write(NAME_OFFICEINTERPHONE2, officeInterPhone2_);
        stream.write(NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_);
        stream.write(NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_);
        stream.write(NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_);
        stream.write(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
        stream.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
        stream.write(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
        stream.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
    }

    /**
     * Mirrors the JSON encoder: each member's current value is passed to read and the result
     * assigned back, so the value a member held before the call is what read receives.
     */
    @Override
    public void decodeOne(JsonInStream stream) throws JsonCodecException
    {
        from_ = stream.read(NAME_FROM, from_);
        to_ = stream.read(NAME_TO, to_);
        // As in the XML decoder, a fresh object hands "state" to this read rather than null.
        type_ = stream.read(NAME_TYPE, type_);
        // A JsonCodecException from any read ends the method early, leaving earlier members
        // updated and later ones unchanged.
        state_ = stream.read(NAME_STATE, state_);
        timestamp_ = stream.read(NAME_TIMESTAMP, timestamp_);
        ucAccount_ = stream.read(NAME_UCACCOUNT, ucAccount_);
        name_ = stream.read(NAME_NAME, name_);
        mobilePhone_ = stream.read(NAME_MOBILEPHONE, mobilePhone_);
        otherPhone_ = stream.read(NAME_OTHERPHONE, otherPhone_);
        officeExtPhone_ = stream.read(NAME_OFFICEEXTPHONE, officeExtPhone_);
        officeExtPhoneDomain_ = stream.read(NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_);
        eMail_ = stream.read(NAME_EMAIL, eMail_);
        signature_ = stream.read(NAME_SIGNATURE, signature_);
        headId_ = stream.read(NAME_HEADID, headId_);
        departmentDescpt_ = stream.read(NAME_DEPARTMENTDESCPT, departmentDescpt_);
        simplePinyin_ = stream.read(NAME_SIMPLEPINYIN, simplePinyin_);
        officeInterPhone_ = stream.read(NAME_OFFICEINTERPHONE, officeInterPhone_);
        officeExtPhone2_ = stream.read(NAME_OFFICEEXTPHONE2, officeExtPhone2_);
        officeInterPhone2_ = stream.read(NAME_OFFICEINTERPHONE2, officeInterPhone2_);
        officeInterPhoneDomain_ = stream.read(NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_);
        officeExtPhone2Domain_ = stream.read(NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_);
        officeInterPhone2Domain_ = stream.read(NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_);
        softClientInterPhone_ = stream.read(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
        softClientInterPhoneDomain_ = stream.read(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
        softClientExtPhone_ = stream.read(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
        softClientExtPhoneDomain_ = stream.read(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
    }

    /**
     * Writes every member to the Dumper under its key name in the same order as the codecs, giving
     * a readable listing of the whole message, nulls included as passed.
     */
    @Override
    public void dumpOne(Dumper d)
    {
        d.write(NAME_FROM, from_);
        d.write(NAME_TO, to_);
        d.write(NAME_TYPE, type_);
        d.write(NAME_STATE, state_);
        d.write(NAME_TIMESTAMP, timestamp_);
        d.write(NAME_UCACCOUNT, ucAccount_);
        d.write(NAME_NAME, name_);
        d.write(NAME_MOBILEPHONE, mobilePhone_);
        d.write(NAME_OTHERPHONE, otherPhone_);
        d.write(NAME_OFFICEEXTPHONE, officeExtPhone_);
        d.write(NAME_OFFICEEXTPHONEDOMAIN, officeExtPhoneDomain_);
        d.write(NAME_EMAIL, eMail_);
        d.write(NAME_SIGNATURE, signature_);
        d.write(NAME_HEADID, headId_);
        d.write(NAME_DEPARTMENTDESCPT, departmentDescpt_);
        d.write(NAME_SIMPLEPINYIN, simplePinyin_);
        d.write(NAME_OFFICEINTERPHONE, officeInterPhone_);
        d.write(NAME_OFFICEEXTPHONE2, officeExtPhone2_);
        d.write(NAME_OFFICEINTERPHONE2, officeInterPhone2_);
        d.write(NAME_OFFICEINTERPHONEDOMAIN, officeInterPhoneDomain_);
        d.write(NAME_OFFICEEXTPHONE2DOMAIN, officeExtPhone2Domain_);
        d.write(NAME_OFFICEINTERPHONE2DOMAIN, officeInterPhone2Domain_);
        d.write(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
        d.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
        d.write(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
        d.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
    }
    
    /**
     * Returns the static CMD_CODE, so the command code never depends on the instance's state.
     */
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
    
    /**
     * The root element name is the fixed text "presence" for every instance, whatever the type or
     * state members hold.
     */
    @Override
    public String getRootName()
    {
        return "presence";
    }
}
