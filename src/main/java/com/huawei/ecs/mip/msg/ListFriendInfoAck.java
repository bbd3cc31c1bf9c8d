/*
 * Models the reply to a CC_ListFriendInfo command: an outer message with to and type values that
 * carries one nested Query holding a contact's profile as strings. The same state moves through
 * three paths (XML, JSON and a Dumper). In each path the outer class first lets QueryErrorMsg
 * handle its inherited part, then handles to and type, and then passes the nested Query to the
 * stream together with its class. getErrorQuery returns that same nested Query, so the ErrorQuery
 * side of the message is whatever Query was set or decoded. Every encoder, decoder and dumper
 * visits the fields in one shared order.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.ErrorQuery;
import com.huawei.ecs.mip.common.QueryErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Outer part of the ack. Its own state is two strings and one Query reference, and all three stay
 * null until a setter or a decoder fills them.
 */
public class ListFriendInfoAck extends QueryErrorMsg {

    private static final long serialVersionUID = 5263927424418240505L;

    /**
     * Returned by getCmdCode, so every instance reports the list-friend-info command code. It is
     * public and static so other code can compare against it without building a message.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_ListFriendInfo;

    /**
     * Each serialized field has a triple of constants: the wire name, a VARNAME that is null here,
     * and a numeric id. The XML streams receive all three, while the JSON and Dumper paths receive
     * only the name, so renaming a NAME constant changes the key on every path at once.
     */
    private static final String NAME_TO = "to";
    private static final String VARNAME_TO = null;
    private static final int ID_TO = 1;

    private static final String NAME_TYPE = "type";
    private static final String VARNAME_TYPE = null;
    private static final int ID_TYPE = 2;

    private static final String NAME_QUERY = "query";
    private static final String VARNAME_QUERY = null;
    private static final int ID_QUERY = 3;

    private String to_;

    private String type_;

    /**
     * When this is null, getErrorQuery also returns null, because it hands back this reference
     * directly.
     */
    private Query query_;

    public ListFriendInfoAck() {}


    public String getTo() {
        return to_;
    }

    public void setTo(String to_) {
        this.to_ = to_;
    }

    /**
     * Overrides the superclass getType, so any inherited code that asks for the type gets type_.
     * On a fresh instance that is null.
     */
    @Override
    public String getType() {
        return type_;
    }

    public void setType(String type_) {
        this.type_ = type_;
    }

    public Query getQuery() {
        return query_;
    }

    public void setQuery(Query query_) {
        this.query_ = query_;
    }

    /**
     * The super call comes first so the inherited content is written before this class's values.
     * to and type go out as attributes and query as a nested field. Query.class tells the stream
     * which type the nested value is.
     */
    @Override
    public void encodeOne(XmlOutputStream outStream) {
        super.encodeOne(outStream);
        outStream.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        outStream.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        outStream.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    /**
     * Reads in the same order as encodeOne writes. Each call receives the field's current value,
     * and the result replaces the field. The XML field call is cast to Query, while the JSON read
     * that is given Query.class needs no cast.
     */
    @Override
    public void decodeOne(XmlInputStream inStream) throws XmlCodecException {
        super.decodeOne(inStream);
        to_ = inStream.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = inStream.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        query_ = (Query) inStream.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    /**
     * The keys are the plain NAME constants, with no numeric ids. The super call keeps the
     * inherited fields ahead of these three.
     */
    @Override
    public void encodeOne(JsonOutStream outStream) {
        super.encodeOne(outStream);
        outStream.write(NAME_TO, to_);
        outStream.write(NAME_TYPE, type_);
        outStream.write(NAME_QUERY, query_, Query.class);
    }

    /**
     * Mirrors the JSON encoder field for field. If the order or the keys change on one side,
     * change the other side to match, or the round trip breaks.
     */
    @Override
    public void decodeOne(JsonInStream inStream) throws JsonCodecException {
        super.decodeOne(inStream);
        to_ = inStream.read(NAME_TO, to_);
        type_ = inStream.read(NAME_TYPE, type_);
        query_ = inStream.read(NAME_QUERY, query_, Query.class);
    }

    /**
     * Unlike both encoders, the query is written here without Query.class. The Dumper receives
     * only the name and the object.
     */
    @Override
    public void dumpOne(Dumper outStream) {
        super.dumpOne(outStream);
        outStream.write(NAME_TO, to_);
        outStream.write(NAME_TYPE, type_);
        outStream.write(NAME_QUERY, query_);
    }

    /**
     * Connects the superclass's error lookup to the nested Query. It works because Query extends
     * ErrorQuery, and it returns null until query_ has been set or decoded.
     */
    @Override
    public ErrorQuery getErrorQuery() {
        return getQuery();
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    /**
     * The outer element is named iq, while the nested Query names itself query. This gives the XML
     * an iq element that contains a query element.
     */
    @Override
    public String getRootName() {
        return "iq";
    }


    /**
     * Nested profile record, made only of string fields. On the XML path every one of them is
     * written as an attribute of the query element, after ErrorQuery's own content.
     */
    public static class Query extends ErrorQuery {

        private static final long serialVersionUID = 5275685811323905408L;

        private static final String NAME_JID = "jid";
        private static final String VARNAME_JID = null;
        private static final int ID_JID = 1;

        private static final String NAME_NAME = "name";
        private static final String VARNAME_NAME = null;
        private static final int ID_NAME = 2;

        private static final String NAME_UCNUMBER = "ucNumber";
        private static final String VARNAME_UCNUMBER = null;
        private static final int ID_UCNUMBER = 3;

        private static final String NAME_STAFFNO = "staffNo";
        private static final String VARNAME_STAFFNO = null;
        private static final int ID_STAFFNO = 4;

        private static final String NAME_SEX = "sex";
        private static final String VARNAME_SEX = null;
        private static final int ID_SEX = 5;

        /**
         * The ids are not contiguous: this series skips 6, 17 and 18. Only the XML streams receive
         * the ids, so a new field here needs an id that is not already taken in this class.
         */
        private static final String NAME_MOBILE = "mobile";
        private static final String VARNAME_MOBILE = null;
        private static final int ID_MOBILE = 7;

        private static final String NAME_PHONE = "phone";
        private static final String VARNAME_PHONE = null;
        private static final int ID_PHONE = 8;

        private static final String NAME_FAX = "fax";
        private static final String VARNAME_FAX = null;
        private static final int ID_FAX = 9;

        private static final String NAME_EMAIL = "email";
        private static final String VARNAME_EMAIL = null;
        private static final int ID_EMAIL = 10;

        private static final String NAME_SHORTPHONE = "shortphone";
        private static final String VARNAME_SHORTPHONE = null;
        private static final int ID_SHORTPHONE = 11;

        private static final String NAME_BINDNO = "bindno";
        private static final String VARNAME_BINDNO = null;
        private static final int ID_BINDNO = 12;

        private static final String NAME_DEPTNAME = "deptname";
        private static final String VARNAME_DEPTNAME = null;
        private static final int ID_DEPTNAME = 13;

        private static final String NAME_NICKNAME = "nickname";
        private static final String VARNAME_NICKNAME = null;
        private static final int ID_NICKNAME = 14;

        /**
         * 个人签名
         */
        private static final String NAME_SIGNATURE = "signature";
        private static final String VARNAME_SIGNATURE = null;
        private static final int ID_SIGNATURE = 15;

        private static final String NAME_ADDRESS = "address";
        private static final String VARNAME_ADDRESS = null;
        private static final int ID_ADDRESS = 16;

        /**
         * The id jumps from 16 to 19 at this field. The ids are not used for ordering, because the
         * encode and decode methods list the fields in their own fixed order.
         */
        private static final String NAME_NATIVENAME = "nativeName";
        private static final String VARNAME_NATIVENAME = null;
        private static final int ID_NATIVENAME = 19;

        private static final String NAME_ORIGINMOBILE = "originMobile";
        private static final String VARNAME_ORIGINMOBILE = null;
        private static final int ID_ORIGINMOBILE = 20;

        private static final String NAME_ORIGINOFFICE = "originOffice";
        private static final String VARNAME_ORIGINOFFICE = null;
        private static final int ID_ORIGINOFFICE = 21;

        /**
         * All eighteen profile fields start as null. A decoder assigns each of them whatever the
         * stream returns for its name.
         */
        private String jid_;

        private String name_;

        private String ucNumber_;

        private String staffNo_;

        private String sex_;

        private String mobile_;

        private String phone_;

        private String fax_;

        private String email_;

        private String shortphone_;

        private String bindno_;

        private String deptname_;

        private String nickname_;

        /**
         * 个人签名
         */
        private String signature_;

        private String address_;

        private String nativeName_;

        private String originMobile_;

        private String originOffice_;

        public Query() {}


        public String getJid() {
            return jid_;
        }

        public void setJid(String jid_) {
            this.jid_ = jid_;
        }

        public String getName() {
            return name_;
        }

        public void setName(String name_) {
            this.name_ = name_;
        }

        public String getUcNumber() {
            return ucNumber_;
        }

        public void setUcNumber(String ucNumber_) {
            this.ucNumber_ = ucNumber_;
        }

        public String getStaffNo() {
            return staffNo_;
        }

        public void setStaffNo(String staffNo_) {
            this.staffNo_ = staffNo_;
        }

        public String getSex() {
            return sex_;
        }

        public void setSex(String sex_) {
            this.sex_ = sex_;
        }

        public String getMobile() {
            return mobile_;
        }

        public void setMobile(String mobile_) {
            this.mobile_ = mobile_;
        }

        public String getPhone() {
            return phone_;
        }

        public void setPhone(String phone_) {
            this.phone_ = phone_;
        }

        public String getFax() {
            return fax_;
        }

        public void setFax(String fax_) {
            this.fax_ = fax_;
        }

        public String getEmail() {
            return email_;
        }

        public void setEmail(String email_) {
            this.email_ = email_;
        }

        public String getShortphone() {
            return shortphone_;
        }

        public void setShortphone(String shortphone_) {
            this.shortphone_ = shortphone_;
        }

        public String getBindno() {
            return bindno_;
        }

        public void setBindno(String bindno_) {
            this.bindno_ = bindno_;
        }

        public String getDeptname() {
            return deptname_;
        }

        public void setDeptname(String deptname_) {
            this.deptname_ = deptname_;
        }

        public String getNickname() {
            return nickname_;
        }

        public void setNickname(String nickname_) {
            this.nickname_ = nickname_;
        }

        public String getSignature() {
            return signature_;
        }

        public void setSignature(String signature_) {
            this.signature_ = signature_;
        }

        public String getAddress() {
            return address_;
        }

        public void setAddress(String address_) {
            this.address_ = address_;
        }

        public String getNativeName() {
            return nativeName_;
        }

        public void setNativeName(String nativeName_) {
            this.nativeName_ = nativeName_;
        }

        public String getOriginMobile() {
            return originMobile_;
        }

        public void setOriginMobile(String originMobile_) {
            this.originMobile_ = originMobile_;
        }

        public String getOriginOffice() {
            return originOffice_;
        }

        public void setOriginOffice(String originOffice_) {
            this.originOffice_ = originOffice_;
        }

        /**
         * Calls super first, then writes one attribute per field. Seven fields get an extra true
         * argument: mobile, phone, email, shortphone, bindno, originMobile and originOffice. The
         * other eleven use the four-argument form, and the stream decides what the flag does.
         */
        @Override
        public void encodeOne(XmlOutputStream outStream) {
            super.encodeOne(outStream);
            outStream.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
            outStream.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            outStream.attr(ID_UCNUMBER, NAME_UCNUMBER, ucNumber_, VARNAME_UCNUMBER);
            outStream.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
            outStream.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
            outStream.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
            outStream.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
            outStream.attr(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
            outStream.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL, true);
            outStream.attr(ID_SHORTPHONE, NAME_SHORTPHONE, shortphone_, VARNAME_SHORTPHONE, true);
            outStream.attr(ID_BINDNO, NAME_BINDNO, bindno_, VARNAME_BINDNO, true);
            outStream.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
            outStream.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
            outStream.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
            outStream.attr(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
            outStream.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
            outStream.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE, true);
            outStream.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE, true);
        }

        /**
         * Reads the eighteen attributes in the same order they are written, each passed its
         * current value. No true flag appears on the read side, even for the seven fields flagged
         * in encodeOne.
         */
        @Override
        public void decodeOne(XmlInputStream inStream) throws XmlCodecException {
            super.decodeOne(inStream);
            jid_ = inStream.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
            name_ = inStream.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            ucNumber_ = inStream.attr(ID_UCNUMBER, NAME_UCNUMBER, ucNumber_, VARNAME_UCNUMBER);
            staffNo_ = inStream.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
            sex_ = inStream.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
            mobile_ = inStream.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
            phone_ = inStream.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE);
            fax_ = inStream.attr(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
            email_ = inStream.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
            shortphone_ = inStream.attr(ID_SHORTPHONE, NAME_SHORTPHONE, shortphone_, VARNAME_SHORTPHONE);
            bindno_ = inStream.attr(ID_BINDNO, NAME_BINDNO, bindno_, VARNAME_BINDNO);
            deptname_ = inStream.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
            nickname_ = inStream.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
            signature_ = inStream.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
            address_ = inStream.attr(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
            nativeName_ = inStream.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
            originMobile_ = inStream.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE);
            originOffice_ = inStream.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE);
        }

        /**
         * Uses the same field order as the XML path, and the same seven fields (mobile, phone,
         * email, shortphone, bindno, originMobile, originOffice) pass true. A new field should be
         * added here and in the other four methods at the same position.
         */
        @Override
        public void encodeOne(JsonOutStream outStream) {
            super.encodeOne(outStream);
            outStream.write(NAME_JID, jid_);
            outStream.write(NAME_NAME, name_);
            outStream.write(NAME_UCNUMBER, ucNumber_);
            outStream.write(NAME_STAFFNO, staffNo_);
            outStream.write(NAME_SEX, sex_);
            outStream.write(NAME_MOBILE, mobile_, true);
            outStream.write(NAME_PHONE, phone_, true);
            outStream.write(NAME_FAX, fax_);
            outStream.write(NAME_EMAIL, email_, true);
            outStream.write(NAME_SHORTPHONE, shortphone_, true);
            outStream.write(NAME_BINDNO, bindno_, true);
            outStream.write(NAME_DEPTNAME, deptname_);
            outStream.write(NAME_NICKNAME, nickname_);
            outStream.write(NAME_SIGNATURE, signature_);
            outStream.write(NAME_ADDRESS, address_);
            outStream.write(NAME_NATIVENAME, nativeName_);
            outStream.write(NAME_ORIGINMOBILE, originMobile_, true);
            outStream.write(NAME_ORIGINOFFICE, originOffice_, true);
        }

        /**
         * Reads with the plain two-argument form for every field. The flag used when writing is
         * not repeated when reading.
         */
        @Override
        public void decodeOne(JsonInStream inStream) throws JsonCodecException {
            super.decodeOne(inStream);
            jid_ = inStream.read(NAME_JID, jid_);
            name_ = inStream.read(NAME_NAME, name_);
            ucNumber_ = inStream.read(NAME_UCNUMBER, ucNumber_);
            staffNo_ = inStream.read(NAME_STAFFNO, staffNo_);
            sex_ = inStream.read(NAME_SEX, sex_);
            mobile_ = inStream.read(NAME_MOBILE, mobile_);
            phone_ = inStream.read(NAME_PHONE, phone_);
            fax_ = inStream.read(NAME_FAX, fax_);
            email_ = inStream.read(NAME_EMAIL, email_);
            shortphone_ = inStream.read(NAME_SHORTPHONE, shortphone_);
            bindno_ = inStream.read(NAME_BINDNO, bindno_);
            deptname_ = inStream.read(NAME_DEPTNAME, deptname_);
            nickname_ = inStream.read(NAME_NICKNAME, nickname_);
            signature_ = inStream.read(NAME_SIGNATURE, signature_);
            address_ = inStream.read(NAME_ADDRESS, address_);
            nativeName_ = inStream.read(NAME_NATIVENAME, nativeName_);
            originMobile_ = inStream.read(NAME_ORIGINMOBILE, originMobile_);
            originOffice_ = inStream.read(NAME_ORIGINOFFICE, originOffice_);
        }

        /**
         * Follows the JSON encoder exactly, including the true argument on the same seven fields.
         * This keeps dump output in line with what encoding sends.
         */
        @Override
        public void dumpOne(Dumper outStream) {
            super.dumpOne(outStream);
            outStream.write(NAME_JID, jid_);
            outStream.write(NAME_NAME, name_);
            outStream.write(NAME_UCNUMBER, ucNumber_);
            outStream.write(NAME_STAFFNO, staffNo_);
            outStream.write(NAME_SEX, sex_);
            outStream.write(NAME_MOBILE, mobile_, true);
            outStream.write(NAME_PHONE, phone_, true);
            outStream.write(NAME_FAX, fax_);
            outStream.write(NAME_EMAIL, email_, true);
            outStream.write(NAME_SHORTPHONE, shortphone_, true);
            outStream.write(NAME_BINDNO, bindno_, true);
            outStream.write(NAME_DEPTNAME, deptname_);
            outStream.write(NAME_NICKNAME, nickname_);
            outStream.write(NAME_SIGNATURE, signature_);
            outStream.write(NAME_ADDRESS, address_);
            outStream.write(NAME_NATIVENAME, nativeName_);
            outStream.write(NAME_ORIGINMOBILE, originMobile_, true);
            outStream.write(NAME_ORIGINOFFICE, originOffice_, true);
        }

        /**
         * Supplies the element name for this nested object. It differs from the outer class's iq.
         */
        @Override
        public String getRootName() {
            return "query";
        }

    }

}
