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
 * This is the reply carrying a full sync, identified by CC_FullSync. It holds the flags and
 * timestamp, the three lists of Group, User and Team entries, and a short total. Each codec writes
 * fields in one fixed order and reads them back in that same order, after the superclass part.
 */
public class FullSyncAck extends RootErrorMsg {
    /**
     * Changing this value breaks Java deserialization of instances serialized with the current
     * value.
     */
    private static final long serialVersionUID = 510603768938008988L;
    
    /**
     * CmdCode: CC_FullSync
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_FullSync;

    // ID constants.
    private static final int ID_SIMPLIFYMODE = 2; // Constant for field "simplifyMode"
    private static final int ID_TIMESTAMP = 3; // Constant for field "timestamp"
    private static final int ID_GROUPS = 4; // Constant for field "groups"
    private static final int ID_USERS = 5; // Constant for field "users"
    private static final int ID_GRPLIST = 6; // Constant for field "grplist"
    private static final int ID_TOTAL = 7; // Constant for field "total"
    
    // NAME constants.
    private static final String NAME_SIMPLIFYMODE = "simplifyMode"; // Name of field "simplifyMode"
    private static final String NAME_TIMESTAMP = "timestamp"; // Name of field "timestamp"
    /**
     * The XML names are shortened and differ from the Java names. Only the XML codec uses these
     * three; JSON uses the VARNAME values below.
     */
    private static final String NAME_GROUPS = "tl"; // Name of field "groups"
    private static final String NAME_USERS = "ul"; // Name of field "users"
    private static final String NAME_GRPLIST = "gl"; // Name of field "grplist"
    private static final String NAME_TOTAL = "total"; // Name of field "total"
    
    // VARNAME constants.
    private static final String VARNAME_SIMPLIFYMODE = null; // JAVA variable name of field "simplifyMode"
    private static final String VARNAME_TIMESTAMP = null; // JAVA variable name of field "timestamp"
    /**
     * A null VARNAME appears for fields whose Java name equals the XML name. These three non-null
     * values are also the JSON keys for the lists.
     */
    private static final String VARNAME_GROUPS = "groups"; // JAVA variable name of field "groups"
    private static final String VARNAME_USERS = "users"; // JAVA variable name of field "users"
    private static final String VARNAME_GRPLIST = "grplist"; // JAVA variable name of field "grplist"
    private static final String VARNAME_TOTAL = null; // JAVA variable name of field "total"
    
    // ELEMENT name constants.
    private static final String ELEMENTNAME_GROUPS = "r"; // Element name of instance "groups"
    private static final String ELEMENTNAME_USERS = "r"; // Element name of instance "users"
    private static final String ELEMENTNAME_GRPLIST = "r"; // Element name of instance "grplist"

    private boolean simplifyMode_;
    private String timestamp_;

    /**
     * Each list may be null. The setter stores the given reference as is, so changes made by the
     * caller to that collection show through this object.
     */
    private Collection<Group> groups_;
    private Collection<User> users_;
    private Collection<Team> grplist_;
    /**
     * This is a short, so the value is limited to -32768..32767. A value past 32767 given through
     * an int cast wraps negative; for example, (short) 40000 becomes -25536.
     */
    private short total_;

    /**
     * field: "simplifyMode"
     */
    public boolean isSimplifyMode() {
        return simplifyMode_;
    }

    /**
     * field: "simplifyMode"
     */
    public void setSimplifyMode(boolean value) {
        simplifyMode_ = value;
    }

    /**
     * field: "timestamp"
     */
    public String getTimestamp() {
        return timestamp_;
    }

    /**
     * field: "timestamp"
     */
    public void setTimestamp(String value) {
        timestamp_ = value;
    }

    /**
     * list("tl", "groups")
     * 
     * @return Collection of Group; can be null.
     */
    public Collection<Group> getGroups() {
        // Returns the stored reference itself, not a copy, and may return null.
        return groups_;
    }

    /**
     * list("tl", "groups")
     * 
     * @param value
     *            Object of "Collection<Group>". Can be null to clean the object.
     */
    public void setGroups(Collection<Group> value) {
        // Keeps the caller's collection by reference. Passing null clears the list.
        groups_ = value;
    }

    /**
     * list("ul", "users")
     * 
     * @return Collection of User; can be null.
     */
    public Collection<User> getUsers() {
        // Returns the stored reference itself, not a copy, and may return null.
        return users_;
    }

    /**
     * list("ul", "users")
     * 
     * @param value
     *            Object of "Collection<User>". Can be null to clean the object.
     */
    public void setUsers(Collection<User> value) {
        // Keeps the caller's collection by reference. Passing null clears the list.
        users_ = value;
    }

    /**
     * list("gl", "grplist")
     * 
     * @return Collection of Team; can be null.
     */
    public Collection<Team> getGrplist() {
        // Returns the stored reference itself, not a copy, and may return null.
        return grplist_;
    }

    /**
     * list("gl", "grplist")
     * 
     * @param value
     *            Object of "Collection<Team>". Can be null to clean the object.
     */
    public void setGrplist(Collection<Team> value) {
        // Keeps the caller's collection by reference. Passing null clears the list.
        grplist_ = value;
    }

    /**
     * field: "total"
     */
    public short getTotal() {
        return total_;
    }

    /**
     * field: "total"
     */
    public void setTotal(short value) {
        // The setter takes a short directly, so callers holding an int must narrow it themselves,
        // within -32768..32767.
        total_ = value;
    }

    @Override
    public void encodeOne(XmlOutputStream conv) {
        // The superclass part is written first, so the decoders must also read it first.
        super.encodeOne(conv);
        // The XML writes run in this fixed order; decodeOne(XmlInputStream) must keep the same
        // sequence.
        conv.field(ID_SIMPLIFYMODE, NAME_SIMPLIFYMODE, simplifyMode_, VARNAME_SIMPLIFYMODE);
        conv.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        // XML lists are written under the short NAME constants. Each entry is written as an
        // element named by ELEMENTNAME, and every list uses "r", which matches getRootName() of
        // Group, User and Team.
        conv.field(ID_GROUPS, NAME_GROUPS, groups_, VARNAME_GROUPS, ELEMENTNAME_GROUPS, Group.class);
        conv.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, User.class);
        conv.field(ID_GRPLIST, NAME_GRPLIST, grplist_, VARNAME_GRPLIST, ELEMENTNAME_GRPLIST, Team.class);
        // The short total is written last in both XML and JSON.
        conv.field(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
    }

    @Override
    public void decodeOne(XmlInputStream conv) throws XmlCodecException {
        // Reads happen in the same order as encodeOne(XmlOutputStream), starting with the
        // superclass part. Each call receives the current value and its result is assigned back,
        // so the returned value always replaces the field.
        super.decodeOne(conv);
        simplifyMode_ = conv.field(ID_SIMPLIFYMODE, NAME_SIMPLIFYMODE, simplifyMode_, VARNAME_SIMPLIFYMODE);
        timestamp_ = conv.field(ID_TIMESTAMP, NAME_TIMESTAMP, timestamp_, VARNAME_TIMESTAMP);
        // The list is replaced by whatever the codec returns. Its elements are built as Group,
        // User or Team according to the class argument.
        groups_ = conv.field(ID_GROUPS, NAME_GROUPS, groups_, VARNAME_GROUPS, ELEMENTNAME_GROUPS, Group.class);
        users_ = conv.field(ID_USERS, NAME_USERS, users_, VARNAME_USERS, ELEMENTNAME_USERS, User.class);
        grplist_ = conv.field(ID_GRPLIST, NAME_GRPLIST, grplist_, VARNAME_GRPLIST, ELEMENTNAME_GRPLIST, Team.class);
        // The short total is read last, matching its position on encode.
        total_ = conv.field(ID_TOTAL, NAME_TOTAL, total_, VARNAME_TOTAL);
    }

    @Override
    public void encodeOne(JsonOutStream conv) {
        // The superclass part is written first, matching the read order in
        // decodeOne(JsonInStream).
        super.encodeOne(conv);
        conv.write(NAME_SIMPLIFYMODE, simplifyMode_);
        conv.write(NAME_TIMESTAMP, timestamp_);
        // JSON keys for the three lists are the Java names ("groups", "users", "grplist"), while
        // XML uses the short names "tl", "ul" and "gl". The two formats therefore do not share
        // list keys, and a rename must be made on the matching side only.
        conv.write(VARNAME_GROUPS, groups_, Group.class);
        conv.write(VARNAME_USERS, users_, User.class);
        conv.write(VARNAME_GRPLIST, grplist_, Team.class);
        conv.write(NAME_TOTAL, total_);
    }

    @Override
    public void decodeOne(JsonInStream conv) throws JsonCodecException {
        // Each read passes the current value and assigns back the result, in the same order as
        // encodeOne(JsonOutStream).
        super.decodeOne(conv);
        simplifyMode_ = conv.read(NAME_SIMPLIFYMODE, simplifyMode_);
        timestamp_ = conv.read(NAME_TIMESTAMP, timestamp_);
        // Reads use the same Java-name keys as encodeOne(JsonOutStream). Changing one key without
        // the other makes a round trip lose that list.
        groups_ = conv.read(VARNAME_GROUPS, groups_, Group.class);
        users_ = conv.read(VARNAME_USERS, users_, User.class);
        grplist_ = conv.read(VARNAME_GRPLIST, grplist_, Team.class);
        total_ = conv.read(NAME_TOTAL, total_);
    }

    @Override
    public void dumpOne(Dumper dumper) {
        // Dump labels are plain Java names, including "groups", "users" and "grplist", not the XML
        // or JSON keys.
        super.dumpOne(dumper);
        dumper.write("simplifyMode", simplifyMode_);
        dumper.write("timestamp", timestamp_);
        dumper.write("groups", groups_);
        dumper.write("users", users_);
        dumper.write("grplist", grplist_);
        dumper.write("total", total_);
    }

    @Override
    public CmdCode getCmdCode() {
        // Always returns CC_FullSync. This code identifies the message type.
        return CMD_CODE;
    }

    @Override
    public String getRootName() {
        // The whole message uses the XML root "root", while the list entries use "r".
        return "root";
    }

    /**
     * Group is one entry of the "tl" list, with string id and name, a short num and an int idx.
     * All four are written as XML attributes, not child elements.
     */
    public static class Group extends BaseObj {

        @Override
        public String getRootName() {
            return "r";
        }
        /**
         * Changing this value breaks Java deserialization of previously serialized Group
         * instances.
         */
        private static final long serialVersionUID = 8243284234278659059L;

        // ID constants.
        private static final int ID_ID = 1; // Constant for field "id"
        private static final int ID_NAME = 2; // Constant for field "name"
        private static final int ID_NUM = 3; // Constant for field "num"
        private static final int ID_IDX = 4; // Constant for field "idx"

        // NAME constants.
        private static final String NAME_ID = "id"; // Name of field "id"
        private static final String NAME_NAME = "name"; // Name of field "name"
        private static final String NAME_NUM = "num"; // Name of field "num"
        private static final String NAME_IDX = "idx"; // Name of field "idx"

        // VARNAME constants.
        private static final String VARNAME_ID = null; // JAVA variable name of field "id"
        private static final String VARNAME_NAME = null; // JAVA variable name of field "name"
        private static final String VARNAME_NUM = null; // JAVA variable name of field "num"
        private static final String VARNAME_IDX = null; // JAVA variable name of field "idx"

        private String id_;
        private String name_;
        /**
         * num is a short, limited to -32768..32767, while idx is a full int.
         */
        private short num_;
        private int idx_;

        /**
         * attr: "id"
         */
        public String getId() {
            return id_;
        }

        /**
         * attr: "id"
         */
        public void setId(String value) {
            id_ = value;
        }

        /**
         * attr: "name"
         */
        public String getName() {
            return name_;
        }

        /**
         * attr: "name"
         */
        public void setName(String value) {
            name_ = value;
        }

        /**
         * attr: "num"
         */
        public short getNum() {
            return num_;
        }

        /**
         * attr: "num"
         */
        public void setNum(short value) {
            num_ = value;
        }

        /**
         * attr: "idx"
         */
        public int getIdx() {
            return idx_;
        }

        /**
         * attr: "idx"
         */
        public void setIdx(int value) {
            idx_ = value;
        }

        @Override
        public void encodeOne(XmlOutputStream conv) {
            // Group writes attributes in a fixed order, and no superclass call is made in any
            // codec method here.
            conv.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            conv.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            conv.attr(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
            conv.attr(ID_IDX, NAME_IDX, idx_, VARNAME_IDX);
        }

        @Override
        public void decodeOne(XmlInputStream conv) throws XmlCodecException {
            // Reads run in the same order as encodeOne(XmlOutputStream). Each read passes the
            // current value and assigns back the result.
            id_ = conv.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            name_ = conv.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            num_ = conv.attr(ID_NUM, NAME_NUM, num_, VARNAME_NUM);
            idx_ = conv.attr(ID_IDX, NAME_IDX, idx_, VARNAME_IDX);
        }

        @Override
        public void encodeOne(JsonOutStream conv) {
            // JSON keys equal the XML names for every Group field.
            conv.write(NAME_ID, id_);
            conv.write(NAME_NAME, name_);
            conv.write(NAME_NUM, num_);
            conv.write(NAME_IDX, idx_);
        }

        @Override
        public void decodeOne(JsonInStream conv) throws JsonCodecException {
            // Keys and order mirror encodeOne(JsonOutStream).
            id_ = conv.read(NAME_ID, id_);
            name_ = conv.read(NAME_NAME, name_);
            num_ = conv.read(NAME_NUM, num_);
            idx_ = conv.read(NAME_IDX, idx_);
        }

        @Override
        public void dumpOne(Dumper dumper) {
            dumper.write("id", id_);
            dumper.write("name", name_);
            dumper.write("num", num_);
            dumper.write("idx", idx_);
        }

    }

    /**
     * User is one entry of the "ul" list. Every field is a string except friend, which is a
     * boolean. All fields are written as XML attributes.
     */
    public static class User extends BaseObj {

        @Override
        public String getRootName() {
            return "r";
        }
        /**
         * Changing this value breaks Java deserialization of previously serialized User instances.
         */
        private static final long serialVersionUID = 8436939018256769785L;

        // ID constants.
        private static final int ID_ID = 1; // Constant for field "id"
        private static final int ID_DOMAIN = 2; // Constant for field "domain"
        private static final int ID_NAME = 3; // Constant for field "name"
        private static final int ID_ACCOUNT = 4; // Constant for field "account"
        private static final int ID_SEX = 5; // Constant for field "sex"
        private static final int ID_PHONE = 6; // Constant for field "phone"
        private static final int ID_MOBILE = 7; // Constant for field "mobile"
        private static final int ID_SHORTNUMBER = 8; // Constant for field "shortnumber"
        private static final int ID_OFFICEPHONE = 9; // Constant for field "officephone"
        private static final int ID_BINDNUMBER = 10; // Constant for field "bindnumber"
        private static final int ID_FAX = 11; // Constant for field "fax"
        private static final int ID_EMAIL = 12; // Constant for field "email"
        private static final int ID_GROUPID = 13; // Constant for field "groupid"
        private static final int ID_DEPTNAME = 14; // Constant for field "deptname"
        private static final int ID_NICKNAME = 15; // Constant for field "nickname"
        private static final int ID_SIGNATURE = 16; // Constant for field "signature"
        private static final int ID_ADDRESS = 17; // Constant for field "address"
        private static final int ID_FRIEND = 18; // Constant for field "friend"
        private static final int ID_NATIVENAME = 19; // Constant for field "nativeName"
        private static final int ID_ORIGINMOBILE = 20; // Constant for field "originMobile"
        private static final int ID_ORIGINOFFICE = 21; // Constant for field "originOffice"
        private static final int ID_HEADID = 22; // Constant for field "headid"
        private static final int ID_VOIP = 23; // Constant for field "voip"
        private static final int ID_HOMEPAGE = 24; // Constant for field "homepage"
        private static final int ID_POSITION = 25; // Constant for field "position"
        private static final int ID_POSTALCODE = 26; // Constant for field "postalcode"
        /**
         * IDs jump from 26 to 29, so 27 and 28 are not used by any field here. IDs identify fields
         * in the XML codec, so existing values must stay fixed, and a new field needs a fresh
         * number.
         */
        private static final int ID_VOIP2 = 29; // Constant for field "voip2"
        private static final int ID_DEPTDESC = 30; // Constant for field "deptDesc"
        private static final int ID_STAFFNO = 31; // Constant for field "staffNo"
        private static final int ID_NOTESMAIL = 32; // Constant for field "notesMail"
        private static final int ID_FAXLIST = 33; // Constant for field "faxList"
        private static final int ID_OTHERINFO = 34; // Constant for field "otherInfo"
        private static final int ID_CONTACT = 35; // Constant for field "contact"
        private static final int ID_ASSISTANTLIST = 36; // Constant for field "assistantList"
        private static final int ID_DISPLAYNAME = 37; // Constant for field "displayName"
        private static final int ID_FOREIGNNAME = 38; // Constant for field "foreignName"
        private static final int ID_VOIPLIST = 39; // Constant for field "voipList"
        private static final int ID_SOFTCLIENTINTERPHONE = 40; // Constant for field "softClientInterPhone"
        private static final int ID_SOFTCLIENTINTERPHONEDOMAIN = 41; // Constant for field "softClientInterPhoneDomain"
        private static final int ID_ROOM = 42; // Constant for field "room"
        private static final int ID_INTERPHONELIST = 43; // Constant for field "interPhoneList"
        private static final int ID_DEPTDESCENGLISH = 44; // Constant for field "deptDescEnglish"
        private static final int ID_TIMEZONE = 45; // Constant for field "timezone"
        private static final int ID_SIMPLIFIEDPINYIN = 46; // Constant for field "simplifiedPinyin"
        private static final int ID_MOBILELIST = 47; // Constant for field "mobileList"
        private static final int ID_PHONELIST = 48; // Constant for field "phoneList"
        private static final int ID_TIMEZONEVALUE = 49; // Constant for field "timezoneValue"
        private static final int ID_HOMEPHONE = 50; // Constant for field "homePhone"
        private static final int ID_SOFTCLIENTEXTPHONE = 51; // Constant for field "softClientExtPhone"
        private static final int ID_SOFTCLIENTEXTPHONEDOMAIN = 52; // Constant for field "softClientExtPhoneDomain"

        // NAME constants.
        private static final String NAME_ID = "id"; // Name of field "id"
        private static final String NAME_DOMAIN = "domain"; // Name of field "domain"
        private static final String NAME_NAME = "name"; // Name of field "name"
        /**
         * Several XML names are abbreviated, for example "en" for account and "tid" for groupid.
         * These names appear only in XML, because JSON uses the VARNAME values for these fields.
         */
        private static final String NAME_ACCOUNT = "en"; // Name of field "account"
        private static final String NAME_SEX = "s"; // Name of field "sex"
        private static final String NAME_PHONE = "p"; // Name of field "phone"
        private static final String NAME_MOBILE = "m"; // Name of field "mobile"
        private static final String NAME_SHORTNUMBER = "sp"; // Name of field "shortnumber"
        private static final String NAME_OFFICEPHONE = "op"; // Name of field "officephone"
        private static final String NAME_BINDNUMBER = "bd"; // Name of field "bindnumber"
        private static final String NAME_FAX = "f"; // Name of field "fax"
        private static final String NAME_EMAIL = "e"; // Name of field "email"
        private static final String NAME_GROUPID = "tid"; // Name of field "groupid"
        private static final String NAME_DEPTNAME = "dn"; // Name of field "deptname"
        private static final String NAME_NICKNAME = "nk"; // Name of field "nickname"
        private static final String NAME_SIGNATURE = "si"; // Name of field "signature"
        private static final String NAME_ADDRESS = "ad"; // Name of field "address"
        private static final String NAME_FRIEND = "fr"; // Name of field "friend"
        private static final String NAME_NATIVENAME = "nativeName"; // Name of field "nativeName"
        private static final String NAME_ORIGINMOBILE = "originMobile"; // Name of field "originMobile"
        private static final String NAME_ORIGINOFFICE = "originOffice"; // Name of field "originOffice"
        private static final String NAME_HEADID = "headid"; // Name of field "headid"
        private static final String NAME_VOIP = "voip"; // Name of field "voip"
        private static final String NAME_HOMEPAGE = "homepage"; // Name of field "homepage"
        private static final String NAME_POSITION = "position"; // Name of field "position"
        private static final String NAME_POSTALCODE = "postalcode"; // Name of field "postalcode"
        private static final String NAME_VOIP2 = "voip2"; // Name of field "voip2"
        private static final String NAME_DEPTDESC = "deptDesc"; // Name of field "deptDesc"
        private static final String NAME_STAFFNO = "staffNo"; // Name of field "staffNo"
        private static final String NAME_NOTESMAIL = "notesMail"; // Name of field "notesMail"
        private static final String NAME_FAXLIST = "faxList"; // Name of field "faxList"
        private static final String NAME_OTHERINFO = "otherInfo"; // Name of field "otherInfo"
        private static final String NAME_CONTACT = "contact"; // Name of field "contact"
        private static final String NAME_ASSISTANTLIST = "assistantList"; // Name of field "assistantList"
        private static final String NAME_DISPLAYNAME = "displayName"; // Name of field "displayName"
        private static final String NAME_FOREIGNNAME = "foreignName"; // Name of field "foreignName"
        private static final String NAME_VOIPLIST = "voipList"; // Name of field "voipList"
        private static final String NAME_SOFTCLIENTINTERPHONE = "softClientInterPhone"; // Name of field "softClientInterPhone"
        private static final String NAME_SOFTCLIENTINTERPHONEDOMAIN = "softClientInterPhoneDomain"; // Name of field "softClientInterPhoneDomain"
        private static final String NAME_ROOM = "room"; // Name of field "room"
        private static final String NAME_INTERPHONELIST = "interPhoneList"; // Name of field "interPhoneList"
        private static final String NAME_DEPTDESCENGLISH = "deptDescEnglish"; // Name of field "deptDescEnglish"
        private static final String NAME_TIMEZONE = "timezone"; // Name of field "timezone"
        private static final String NAME_SIMPLIFIEDPINYIN = "simplifiedPinyin"; // Name of field "simplifiedPinyin"
        private static final String NAME_MOBILELIST = "mobileList"; // Name of field "mobileList"
        private static final String NAME_PHONELIST = "phoneList"; // Name of field "phoneList"
        private static final String NAME_TIMEZONEVALUE = "timezoneValue"; // Name of field "timezoneValue"
        private static final String NAME_HOMEPHONE = "homePhone"; // Name of field "homePhone"
        private static final String NAME_SOFTCLIENTEXTPHONE = "softClientExtPhone"; // Name of field "softClientExtPhone"
        private static final String NAME_SOFTCLIENTEXTPHONEDOMAIN = "softClientExtPhoneDomain"; // Name of field "softClientExtPhoneDomain"

        // VARNAME constants.
        private static final String VARNAME_ID = null; // JAVA variable name of field "id"
        private static final String VARNAME_DOMAIN = null; // JAVA variable name of field "domain"
        private static final String VARNAME_NAME = null; // JAVA variable name of field "name"
        /**
         * The non-null values, account through isFriend, belong to fields whose XML name is
         * abbreviated. All of them except isFriend also serve as JSON keys.
         */
        private static final String VARNAME_ACCOUNT = "account"; // JAVA variable name of field "account"
        private static final String VARNAME_SEX = "sex"; // JAVA variable name of field "sex"
        private static final String VARNAME_PHONE = "phone"; // JAVA variable name of field "phone"
        private static final String VARNAME_MOBILE = "mobile"; // JAVA variable name of field "mobile"
        private static final String VARNAME_SHORTNUMBER = "shortnumber"; // JAVA variable name of field "shortnumber"
        private static final String VARNAME_OFFICEPHONE = "officephone"; // JAVA variable name of field "officephone"
        private static final String VARNAME_BINDNUMBER = "bindnumber"; // JAVA variable name of field "bindnumber"
        private static final String VARNAME_FAX = "fax"; // JAVA variable name of field "fax"
        private static final String VARNAME_EMAIL = "email"; // JAVA variable name of field "email"
        private static final String VARNAME_GROUPID = "groupid"; // JAVA variable name of field "groupid"
        private static final String VARNAME_DEPTNAME = "deptname"; // JAVA variable name of field "deptname"
        private static final String VARNAME_NICKNAME = "nickname"; // JAVA variable name of field "nickname"
        private static final String VARNAME_SIGNATURE = "signature"; // JAVA variable name of field "signature"
        private static final String VARNAME_ADDRESS = "address"; // JAVA variable name of field "address"
        /**
         * JSON does not use "isFriend"; it uses the literal "friend".
         */
        private static final String VARNAME_FRIEND = "isFriend"; // JAVA variable name of field "friend"
        private static final String VARNAME_NATIVENAME = null; // JAVA variable name of field "nativeName"
        private static final String VARNAME_ORIGINMOBILE = null; // JAVA variable name of field "originMobile"
        private static final String VARNAME_ORIGINOFFICE = null; // JAVA variable name of field "originOffice"
        private static final String VARNAME_HEADID = null; // JAVA variable name of field "headid"
        private static final String VARNAME_VOIP = null; // JAVA variable name of field "voip"
        private static final String VARNAME_HOMEPAGE = null; // JAVA variable name of field "homepage"
        private static final String VARNAME_POSITION = null; // JAVA variable name of field "position"
        private static final String VARNAME_POSTALCODE = null; // JAVA variable name of field "postalcode"
        private static final String VARNAME_VOIP2 = null; // JAVA variable name of field "voip2"
        private static final String VARNAME_DEPTDESC = null; // JAVA variable name of field "deptDesc"
        private static final String VARNAME_STAFFNO = null; // JAVA variable name of field "staffNo"
        private static final String VARNAME_NOTESMAIL = null; // JAVA variable name of field "notesMail"
        private static final String VARNAME_FAXLIST = null; // JAVA variable name of field "faxList"
        private static final String VARNAME_OTHERINFO = null; // JAVA variable name of field "otherInfo"
        private static final String VARNAME_CONTACT = null; // JAVA variable name of field "contact"
        private static final String VARNAME_ASSISTANTLIST = null; // JAVA variable name of field "assistantList"
        private static final String VARNAME_DISPLAYNAME = null; // JAVA variable name of field "displayName"
        private static final String VARNAME_FOREIGNNAME = null; // JAVA variable name of field "foreignName"
        private static final String VARNAME_VOIPLIST = null; // JAVA variable name of field "voipList"
        private static final String VARNAME_SOFTCLIENTINTERPHONE = null; // JAVA variable name of field "softClientInterPhone"
        private static final String VARNAME_SOFTCLIENTINTERPHONEDOMAIN = null; // JAVA variable name of field "softClientInterPhoneDomain"
        private static final String VARNAME_ROOM = null; // JAVA variable name of field "room"
        private static final String VARNAME_INTERPHONELIST = null; // JAVA variable name of field "interPhoneList"
        private static final String VARNAME_DEPTDESCENGLISH = null; // JAVA variable name of field "deptDescEnglish"
        private static final String VARNAME_TIMEZONE = null; // JAVA variable name of field "timezone"
        private static final String VARNAME_SIMPLIFIEDPINYIN = null; // JAVA variable name of field "simplifiedPinyin"
        private static final String VARNAME_MOBILELIST = null; // JAVA variable name of field "mobileList"
        private static final String VARNAME_PHONELIST = null; // JAVA variable name of field "phoneList"
        private static final String VARNAME_TIMEZONEVALUE = null; // JAVA variable name of field "timezoneValue"
        private static final String VARNAME_HOMEPHONE = null; // JAVA variable name of field "homePhone"
        private static final String VARNAME_SOFTCLIENTEXTPHONE = null; // JAVA variable name of field "softClientExtPhone"
        private static final String VARNAME_SOFTCLIENTEXTPHONEDOMAIN = null; // JAVA variable name of field "softClientExtPhoneDomain"

        private String id_;
        private String domain_;
        private String name_;
        private String account_;
        private String sex_;
        private String phone_;
        private String mobile_;
        private String shortnumber_;
        private String officephone_;
        private String bindnumber_;
        private String fax_;
        private String email_;
        private String groupid_;
        private String deptname_;
        private String nickname_;
        private String signature_;
        private String address_;
        /**
         * The only non-string field in User; it is false unless set or decoded.
         */
        private boolean friend_;
        private String nativeName_;
        private String originMobile_;
        private String originOffice_;
        private String headid_;
        private String voip_;
        private String homepage_;
        private String position_;
        private String postalcode_;
        private String voip2_;
        private String deptDesc_;
        private String staffNo_;
        private String notesMail_;
        private String faxList_;
        private String otherInfo_;
        private String contact_;
        private String assistantList_;
        private String displayName_;
        private String foreignName_;
        private String voipList_;
        private String softClientInterPhone_;
        private String softClientInterPhoneDomain_;
        private String room_;
        private String interPhoneList_;
        private String deptDescEnglish_;
        private String timezone_;
        private String simplifiedPinyin_;
        private String mobileList_;
        private String phoneList_;
        private String timezoneValue_;
        private String homePhone_;
        private String softClientExtPhone_;
        private String softClientExtPhoneDomain_;

        /**
         * attr: "id"
         */
        public String getId() {
            return id_;
        }

        /**
         * attr: "id"
         */
        public void setId(String value) {
            id_ = value;
        }

        /**
         * attr: "domain"
         */
        public String getDomain() {
            return domain_;
        }

        /**
         * attr: "domain"
         */
        public void setDomain(String value) {
            domain_ = value;
        }

        /**
         * attr: "name"
         */
        public String getName() {
            return name_;
        }

        /**
         * attr: "name"
         */
        public void setName(String value) {
            name_ = value;
        }

        /**
         * attr: "account"
         */
        public String getAccount() {
            return account_;
        }

        /**
         * attr: "account"
         */
        public void setAccount(String value) {
            account_ = value;
        }

        /**
         * attr: "sex"
         */
        public String getSex() {
            return sex_;
        }

        /**
         * attr: "sex"
         */
        public void setSex(String value) {
            sex_ = value;
        }

        /**
         * attr: "phone"
         */
        public String getPhone() {
            return phone_;
        }

        /**
         * attr: "phone"
         */
        public void setPhone(String value) {
            phone_ = value;
        }

        /**
         * attr: "mobile"
         */
        public String getMobile() {
            return mobile_;
        }

        /**
         * attr: "mobile"
         */
        public void setMobile(String value) {
            mobile_ = value;
        }

        /**
         * attr: "shortnumber"
         */
        public String getShortnumber() {
            return shortnumber_;
        }

        /**
         * attr: "shortnumber"
         */
        public void setShortnumber(String value) {
            shortnumber_ = value;
        }

        /**
         * attr: "officephone"
         */
        public String getOfficephone() {
            return officephone_;
        }

        /**
         * attr: "officephone"
         */
        public void setOfficephone(String value) {
            officephone_ = value;
        }

        /**
         * attr: "bindnumber"
         */
        public String getBindnumber() {
            return bindnumber_;
        }

        /**
         * attr: "bindnumber"
         */
        public void setBindnumber(String value) {
            bindnumber_ = value;
        }

        /**
         * attr: "fax"
         */
        public String getFax() {
            return fax_;
        }

        /**
         * attr: "fax"
         */
        public void setFax(String value) {
            fax_ = value;
        }

        /**
         * attr: "email"
         */
        public String getEmail() {
            return email_;
        }

        /**
         * attr: "email"
         */
        public void setEmail(String value) {
            email_ = value;
        }

        /**
         * attr: "groupid"
         */
        public String getGroupid() {
            return groupid_;
        }

        /**
         * attr: "groupid"
         */
        public void setGroupid(String value) {
            groupid_ = value;
        }

        /**
         * attr: "deptname"
         */
        public String getDeptname() {
            return deptname_;
        }

        /**
         * attr: "deptname"
         */
        public void setDeptname(String value) {
            deptname_ = value;
        }

        /**
         * attr: "nickname"
         */
        public String getNickname() {
            return nickname_;
        }

        /**
         * attr: "nickname"
         */
        public void setNickname(String value) {
            nickname_ = value;
        }

        /**
         * attr: "signature"
         */
        public String getSignature() {
            return signature_;
        }

        /**
         * attr: "signature"
         */
        public void setSignature(String value) {
            signature_ = value;
        }

        /**
         * attr: "address"
         */
        public String getAddress() {
            return address_;
        }

        /**
         * attr: "address"
         */
        public void setAddress(String value) {
            address_ = value;
        }

        /**
         * attr: "isFriend"
         */
        public boolean isFriend() {
            // The getter is named isFriend, but the JSON key is "friend" and the XML name is "fr".
            return friend_;
        }

        /**
         * attr: "isFriend"
         */
        public void setFriend(boolean value) {
            friend_ = value;
        }

        /**
         * attr: "nativeName"
         */
        public String getNativeName() {
            return nativeName_;
        }

        /**
         * attr: "nativeName"
         */
        public void setNativeName(String value) {
            nativeName_ = value;
        }

        /**
         * attr: "originMobile"
         */
        public String getOriginMobile() {
            return originMobile_;
        }

        /**
         * attr: "originMobile"
         */
        public void setOriginMobile(String value) {
            originMobile_ = value;
        }

        /**
         * attr: "originOffice"
         */
        public String getOriginOffice() {
            return originOffice_;
        }

        /**
         * attr: "originOffice"
         */
        public void setOriginOffice(String value) {
            originOffice_ = value;
        }

        /**
         * attr: "headid"
         */
        public String getHeadid() {
            return headid_;
        }

        /**
         * attr: "headid"
         */
        public void setHeadid(String value) {
            headid_ = value;
        }

        /**
         * attr: "voip"
         */
        public String getVoip() {
            return voip_;
        }

        /**
         * attr: "voip"
         */
        public void setVoip(String value) {
            voip_ = value;
        }

        /**
         * attr: "homepage"
         */
        public String getHomepage() {
            return homepage_;
        }

        /**
         * attr: "homepage"
         */
        public void setHomepage(String value) {
            homepage_ = value;
        }

        /**
         * attr: "position"
         */
        public String getPosition() {
            return position_;
        }

        /**
         * attr: "position"
         */
        public void setPosition(String value) {
            position_ = value;
        }

        /**
         * attr: "postalcode"
         */
        public String getPostalcode() {
            return postalcode_;
        }

        /**
         * attr: "postalcode"
         */
        public void setPostalcode(String value) {
            postalcode_ = value;
        }

        /**
         * attr: "voip2"
         */
        public String getVoip2() {
            return voip2_;
        }

        /**
         * attr: "voip2"
         */
        public void setVoip2(String value) {
            voip2_ = value;
        }

        /**
         * attr: "deptDesc"
         */
        public String getDeptDesc() {
            return deptDesc_;
        }

        /**
         * attr: "deptDesc"
         */
        public void setDeptDesc(String value) {
            deptDesc_ = value;
        }

        /**
         * attr: "staffNo"
         */
        public String getStaffNo() {
            return staffNo_;
        }

        /**
         * attr: "staffNo"
         */
        public void setStaffNo(String value) {
            staffNo_ = value;
        }

        /**
         * attr: "notesMail"
         */
        public String getNotesMail() {
            return notesMail_;
        }

        /**
         * attr: "notesMail"
         */
        public void setNotesMail(String value) {
            notesMail_ = value;
        }

        /**
         * attr: "faxList"
         */
        public String getFaxList() {
            return faxList_;
        }

        /**
         * attr: "faxList"
         */
        public void setFaxList(String value) {
            faxList_ = value;
        }

        /**
         * attr: "otherInfo"
         */
        public String getOtherInfo() {
            return otherInfo_;
        }

        /**
         * attr: "otherInfo"
         */
        public void setOtherInfo(String value) {
            otherInfo_ = value;
        }

        /**
         * attr: "contact"
         */
        public String getContact() {
            return contact_;
        }

        /**
         * attr: "contact"
         */
        public void setContact(String value) {
            contact_ = value;
        }

        /**
         * attr: "assistantList"
         */
        public String getAssistantList() {
            return assistantList_;
        }

        /**
         * attr: "assistantList"
         */
        public void setAssistantList(String value) {
            assistantList_ = value;
        }

        /**
         * attr: "displayName"
         */
        public String getDisplayName() {
            return displayName_;
        }

        /**
         * attr: "displayName"
         */
        public void setDisplayName(String value) {
            displayName_ = value;
        }

        /**
         * attr: "foreignName"
         */
        public String getForeignName() {
            return foreignName_;
        }

        /**
         * attr: "foreignName"
         */
        public void setForeignName(String value) {
            foreignName_ = value;
        }

        /**
         * attr: "voipList"
         */
        public String getVoipList() {
            return voipList_;
        }

        /**
         * attr: "voipList"
         */
        public void setVoipList(String value) {
            voipList_ = value;
        }

        /**
         * attr: "softClientInterPhone"
         */
        public String getSoftClientInterPhone() {
            return softClientInterPhone_;
        }

        /**
         * attr: "softClientInterPhone"
         */
        public void setSoftClientInterPhone(String value) {
            softClientInterPhone_ = value;
        }

        /**
         * attr: "softClientInterPhoneDomain"
         */
        public String getSoftClientInterPhoneDomain() {
            return softClientInterPhoneDomain_;
        }

        /**
         * attr: "softClientInterPhoneDomain"
         */
        public void setSoftClientInterPhoneDomain(String value) {
            softClientInterPhoneDomain_ = value;
        }

        /**
         * attr: "room"
         */
        public String getRoom() {
            return room_;
        }

        /**
         * attr: "room"
         */
        public void setRoom(String value) {
            room_ = value;
        }

        /**
         * attr: "interPhoneList"
         */
        public String getInterPhoneList() {
            return interPhoneList_;
        }

        /**
         * attr: "interPhoneList"
         */
        public void setInterPhoneList(String value) {
            interPhoneList_ = value;
        }

        /**
         * attr: "deptDescEnglish"
         */
        public String getDeptDescEnglish() {
            return deptDescEnglish_;
        }

        /**
         * attr: "deptDescEnglish"
         */
        public void setDeptDescEnglish(String value) {
            deptDescEnglish_ = value;
        }

        /**
         * attr: "timezone"
         */
        public String getTimezone() {
            return timezone_;
        }

        /**
         * attr: "timezone"
         */
        public void setTimezone(String value) {
            timezone_ = value;
        }

        /**
         * attr: "simplifiedPinyin"
         */
        public String getSimplifiedPinyin() {
            return simplifiedPinyin_;
        }

        /**
         * attr: "simplifiedPinyin"
         */
        public void setSimplifiedPinyin(String value) {
            simplifiedPinyin_ = value;
        }

        /**
         * attr: "mobileList"
         */
        public String getMobileList() {
            return mobileList_;
        }

        /**
         * attr: "mobileList"
         */
        public void setMobileList(String value) {
            mobileList_ = value;
        }

        /**
         * attr: "phoneList"
         */
        public String getPhoneList() {
            return phoneList_;
        }

        /**
         * attr: "phoneList"
         */
        public void setPhoneList(String value) {
            phoneList_ = value;
        }

        /**
         * attr: "timezoneValue"
         */
        public String getTimezoneValue() {
            return timezoneValue_;
        }

        /**
         * attr: "timezoneValue"
         */
        public void setTimezoneValue(String value) {
            timezoneValue_ = value;
        }

        /**
         * attr: "homePhone"
         */
        public String getHomePhone() {
            return homePhone_;
        }

        /**
         * attr: "homePhone"
         */
        public void setHomePhone(String value) {
            homePhone_ = value;
        }

        /**
         * attr: "softClientExtPhone"
         */
        public String getSoftClientExtPhone() {
            return softClientExtPhone_;
        }

        /**
         * attr: "softClientExtPhone"
         */
        public void setSoftClientExtPhone(String value) {
            softClientExtPhone_ = value;
        }

        /**
         * attr: "softClientExtPhoneDomain"
         */
        public String getSoftClientExtPhoneDomain() {
            return softClientExtPhoneDomain_;
        }

        /**
         * attr: "softClientExtPhoneDomain"
         */
        public void setSoftClientExtPhoneDomain(String value) {
            softClientExtPhoneDomain_ = value;
        }

        @Override
        public void encodeOne(XmlOutputStream conv) {
            // Attributes are written in ID order, from 1 up to 52 with 27 and 28 absent.
            // decodeOne(XmlInputStream) reads them in this same order.
            conv.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            conv.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
            conv.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            conv.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
            conv.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
            // The trailing true is passed only for phone, mobile, shortnumber, officephone,
            // bindnumber, email, originMobile, originOffice, voip and voip2. The same ten fields
            // carry true in the JSON encoder and in dumpOne, so a field added to or removed from
            // this set should change in all three places.
            conv.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
            conv.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
            conv.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortnumber_, VARNAME_SHORTNUMBER, true);
            conv.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE, true);
            conv.attr(ID_BINDNUMBER, NAME_BINDNUMBER, bindnumber_, VARNAME_BINDNUMBER, true);
            conv.attr(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
            conv.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL, true);
            conv.attr(ID_GROUPID, NAME_GROUPID, groupid_, VARNAME_GROUPID);
            conv.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
            conv.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
            conv.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
            conv.attr(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
            // The boolean is written under the XML name "fr".
            conv.attr(ID_FRIEND, NAME_FRIEND, friend_, VARNAME_FRIEND);
            conv.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
            conv.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE, true);
            conv.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE, true);
            conv.attr(ID_HEADID, NAME_HEADID, headid_, VARNAME_HEADID);
            conv.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP, true);
            conv.attr(ID_HOMEPAGE, NAME_HOMEPAGE, homepage_, VARNAME_HOMEPAGE);
            conv.attr(ID_POSITION, NAME_POSITION, position_, VARNAME_POSITION);
            conv.attr(ID_POSTALCODE, NAME_POSTALCODE, postalcode_, VARNAME_POSTALCODE);
            conv.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2, true);
            conv.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
            conv.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
            conv.attr(ID_NOTESMAIL, NAME_NOTESMAIL, notesMail_, VARNAME_NOTESMAIL);
            conv.attr(ID_FAXLIST, NAME_FAXLIST, faxList_, VARNAME_FAXLIST);
            conv.attr(ID_OTHERINFO, NAME_OTHERINFO, otherInfo_, VARNAME_OTHERINFO);
            conv.attr(ID_CONTACT, NAME_CONTACT, contact_, VARNAME_CONTACT);
            conv.attr(ID_ASSISTANTLIST, NAME_ASSISTANTLIST, assistantList_, VARNAME_ASSISTANTLIST);
            conv.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
            conv.attr(ID_FOREIGNNAME, NAME_FOREIGNNAME, foreignName_, VARNAME_FOREIGNNAME);
            conv.attr(ID_VOIPLIST, NAME_VOIPLIST, voipList_, VARNAME_VOIPLIST);
            conv.attr(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_, VARNAME_SOFTCLIENTINTERPHONE);
            conv.attr(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_, VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
            conv.attr(ID_ROOM, NAME_ROOM, room_, VARNAME_ROOM);
            conv.attr(ID_INTERPHONELIST, NAME_INTERPHONELIST, interPhoneList_, VARNAME_INTERPHONELIST);
            conv.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
            conv.attr(ID_TIMEZONE, NAME_TIMEZONE, timezone_, VARNAME_TIMEZONE);
            conv.attr(ID_SIMPLIFIEDPINYIN, NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_, VARNAME_SIMPLIFIEDPINYIN);
            conv.attr(ID_MOBILELIST, NAME_MOBILELIST, mobileList_, VARNAME_MOBILELIST);
            conv.attr(ID_PHONELIST, NAME_PHONELIST, phoneList_, VARNAME_PHONELIST);
            conv.attr(ID_TIMEZONEVALUE, NAME_TIMEZONEVALUE, timezoneValue_, VARNAME_TIMEZONEVALUE);
            conv.attr(ID_HOMEPHONE, NAME_HOMEPHONE, homePhone_, VARNAME_HOMEPHONE);
            conv.attr(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_, VARNAME_SOFTCLIENTEXTPHONE);
            conv.attr(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_, VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
        }

        @Override
        public void decodeOne(XmlInputStream conv) throws XmlCodecException {
            // Reads mirror the encode order field for field. Each read passes the current value
            // and assigns back the result.
            id_ = conv.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            domain_ = conv.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
            name_ = conv.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            account_ = conv.attr(ID_ACCOUNT, NAME_ACCOUNT, account_, VARNAME_ACCOUNT);
            sex_ = conv.attr(ID_SEX, NAME_SEX, sex_, VARNAME_SEX);
            // Decoding takes no extra flag, even for the fields that carry true on encode and
            // dump.
            phone_ = conv.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE);
            mobile_ = conv.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
            shortnumber_ = conv.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortnumber_, VARNAME_SHORTNUMBER);
            officephone_ = conv.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE);
            bindnumber_ = conv.attr(ID_BINDNUMBER, NAME_BINDNUMBER, bindnumber_, VARNAME_BINDNUMBER);
            fax_ = conv.attr(ID_FAX, NAME_FAX, fax_, VARNAME_FAX);
            email_ = conv.attr(ID_EMAIL, NAME_EMAIL, email_, VARNAME_EMAIL);
            groupid_ = conv.attr(ID_GROUPID, NAME_GROUPID, groupid_, VARNAME_GROUPID);
            deptname_ = conv.attr(ID_DEPTNAME, NAME_DEPTNAME, deptname_, VARNAME_DEPTNAME);
            nickname_ = conv.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
            signature_ = conv.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
            address_ = conv.attr(ID_ADDRESS, NAME_ADDRESS, address_, VARNAME_ADDRESS);
            // The boolean is read under the XML name "fr".
            friend_ = conv.attr(ID_FRIEND, NAME_FRIEND, friend_, VARNAME_FRIEND);
            nativeName_ = conv.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
            originMobile_ = conv.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE);
            originOffice_ = conv.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE);
            headid_ = conv.attr(ID_HEADID, NAME_HEADID, headid_, VARNAME_HEADID);
            voip_ = conv.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
            homepage_ = conv.attr(ID_HOMEPAGE, NAME_HOMEPAGE, homepage_, VARNAME_HOMEPAGE);
            position_ = conv.attr(ID_POSITION, NAME_POSITION, position_, VARNAME_POSITION);
            postalcode_ = conv.attr(ID_POSTALCODE, NAME_POSTALCODE, postalcode_, VARNAME_POSTALCODE);
            voip2_ = conv.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2);
            deptDesc_ = conv.attr(ID_DEPTDESC, NAME_DEPTDESC, deptDesc_, VARNAME_DEPTDESC);
            staffNo_ = conv.attr(ID_STAFFNO, NAME_STAFFNO, staffNo_, VARNAME_STAFFNO);
            notesMail_ = conv.attr(ID_NOTESMAIL, NAME_NOTESMAIL, notesMail_, VARNAME_NOTESMAIL);
            faxList_ = conv.attr(ID_FAXLIST, NAME_FAXLIST, faxList_, VARNAME_FAXLIST);
            otherInfo_ = conv.attr(ID_OTHERINFO, NAME_OTHERINFO, otherInfo_, VARNAME_OTHERINFO);
            contact_ = conv.attr(ID_CONTACT, NAME_CONTACT, contact_, VARNAME_CONTACT);
            assistantList_ = conv.attr(ID_ASSISTANTLIST, NAME_ASSISTANTLIST, assistantList_, VARNAME_ASSISTANTLIST);
            displayName_ = conv.attr(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
            foreignName_ = conv.attr(ID_FOREIGNNAME, NAME_FOREIGNNAME, foreignName_, VARNAME_FOREIGNNAME);
            voipList_ = conv.attr(ID_VOIPLIST, NAME_VOIPLIST, voipList_, VARNAME_VOIPLIST);
            softClientInterPhone_ = conv.attr(ID_SOFTCLIENTINTERPHONE, NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_, VARNAME_SOFTCLIENTINTERPHONE);
            softClientInterPhoneDomain_ = conv.attr(ID_SOFTCLIENTINTERPHONEDOMAIN, NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_, VARNAME_SOFTCLIENTINTERPHONEDOMAIN);
            room_ = conv.attr(ID_ROOM, NAME_ROOM, room_, VARNAME_ROOM);
            interPhoneList_ = conv.attr(ID_INTERPHONELIST, NAME_INTERPHONELIST, interPhoneList_, VARNAME_INTERPHONELIST);
            deptDescEnglish_ = conv.attr(ID_DEPTDESCENGLISH, NAME_DEPTDESCENGLISH, deptDescEnglish_, VARNAME_DEPTDESCENGLISH);
            timezone_ = conv.attr(ID_TIMEZONE, NAME_TIMEZONE, timezone_, VARNAME_TIMEZONE);
            simplifiedPinyin_ = conv.attr(ID_SIMPLIFIEDPINYIN, NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_, VARNAME_SIMPLIFIEDPINYIN);
            mobileList_ = conv.attr(ID_MOBILELIST, NAME_MOBILELIST, mobileList_, VARNAME_MOBILELIST);
            phoneList_ = conv.attr(ID_PHONELIST, NAME_PHONELIST, phoneList_, VARNAME_PHONELIST);
            timezoneValue_ = conv.attr(ID_TIMEZONEVALUE, NAME_TIMEZONEVALUE, timezoneValue_, VARNAME_TIMEZONEVALUE);
            homePhone_ = conv.attr(ID_HOMEPHONE, NAME_HOMEPHONE, homePhone_, VARNAME_HOMEPHONE);
            softClientExtPhone_ = conv.attr(ID_SOFTCLIENTEXTPHONE, NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_, VARNAME_SOFTCLIENTEXTPHONE);
            softClientExtPhoneDomain_ = conv.attr(ID_SOFTCLIENTEXTPHONEDOMAIN, NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_, VARNAME_SOFTCLIENTEXTPHONEDOMAIN);
        }

        @Override
        public void encodeOne(JsonOutStream conv) {
            // The JSON key for id, domain and name is the NAME value, because their VARNAME is
            // null.
            conv.write(NAME_ID, id_);
            conv.write(NAME_DOMAIN, domain_);
            conv.write(NAME_NAME, name_);
            // From account through address, JSON uses the VARNAME constants, such as "account" and
            // "email", rather than the short XML names "en" and "e". The other fields use NAME,
            // which is the same text in both formats. Any change here must be mirrored in
            // decodeOne(JsonInStream).
            conv.write(VARNAME_ACCOUNT, account_);
            conv.write(VARNAME_SEX, sex_);
            // The true flags here cover exactly the fields flagged in encodeOne(XmlOutputStream)
            // and dumpOne. Fax and the other fields pass no flag.
            conv.write(VARNAME_PHONE, phone_, true);
            conv.write(VARNAME_MOBILE, mobile_, true);
            conv.write(VARNAME_SHORTNUMBER, shortnumber_, true);
            conv.write(VARNAME_OFFICEPHONE, officephone_, true);
            conv.write(VARNAME_BINDNUMBER, bindnumber_, true);
            conv.write(VARNAME_FAX, fax_);
            conv.write(VARNAME_EMAIL, email_, true);
            conv.write(VARNAME_GROUPID, groupid_);
            conv.write(VARNAME_DEPTNAME, deptname_);
            conv.write(VARNAME_NICKNAME, nickname_);
            conv.write(VARNAME_SIGNATURE, signature_);
            conv.write(VARNAME_ADDRESS, address_);
            // This key is the literal "friend", not VARNAME_FRIEND ("isFriend") and not
            // NAME_FRIEND ("fr"). The read at the matching spot in decodeOne(JsonInStream) uses
            // the same literal, so both lines must change together.
            conv.write("friend", friend_);
            // From nativeName onward, JSON keys are the NAME values, which already match the Java
            // names.
            conv.write(NAME_NATIVENAME, nativeName_);
            conv.write(NAME_ORIGINMOBILE, originMobile_, true);
            conv.write(NAME_ORIGINOFFICE, originOffice_, true);
            conv.write(NAME_HEADID, headid_);
            conv.write(NAME_VOIP, voip_, true);
            conv.write(NAME_HOMEPAGE, homepage_);
            conv.write(NAME_POSITION, position_);
            conv.write(NAME_POSTALCODE, postalcode_);
            conv.write(NAME_VOIP2, voip2_, true);
            conv.write(NAME_DEPTDESC, deptDesc_);
            conv.write(NAME_STAFFNO, staffNo_);
            conv.write(NAME_NOTESMAIL, notesMail_);
            conv.write(NAME_FAXLIST, faxList_);
            conv.write(NAME_OTHERINFO, otherInfo_);
            conv.write(NAME_CONTACT, contact_);
            conv.write(NAME_ASSISTANTLIST, assistantList_);
            conv.write(NAME_DISPLAYNAME, displayName_);
            conv.write(NAME_FOREIGNNAME, foreignName_);
            conv.write(NAME_VOIPLIST, voipList_);
            conv.write(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
            conv.write(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
            conv.write(NAME_ROOM, room_);
            conv.write(NAME_INTERPHONELIST, interPhoneList_);
            conv.write(NAME_DEPTDESCENGLISH, deptDescEnglish_);
            conv.write(NAME_TIMEZONE, timezone_);
            conv.write(NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_);
            conv.write(NAME_MOBILELIST, mobileList_);
            conv.write(NAME_PHONELIST, phoneList_);
            conv.write(NAME_TIMEZONEVALUE, timezoneValue_);
            conv.write(NAME_HOMEPHONE, homePhone_);
            conv.write(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
            conv.write(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
        }

        @Override
        public void decodeOne(JsonInStream conv) throws JsonCodecException {
            // The order and keys here must stay aligned with encodeOne(JsonOutStream).
            id_ = conv.read(NAME_ID, id_);
            domain_ = conv.read(NAME_DOMAIN, domain_);
            name_ = conv.read(NAME_NAME, name_);
            // These keys mirror encodeOne(JsonOutStream): VARNAME from account to address, the
            // literal "friend", then NAME for the rest.
            account_ = conv.read(VARNAME_ACCOUNT, account_);
            sex_ = conv.read(VARNAME_SEX, sex_);
            phone_ = conv.read(VARNAME_PHONE, phone_);
            mobile_ = conv.read(VARNAME_MOBILE, mobile_);
            shortnumber_ = conv.read(VARNAME_SHORTNUMBER, shortnumber_);
            officephone_ = conv.read(VARNAME_OFFICEPHONE, officephone_);
            bindnumber_ = conv.read(VARNAME_BINDNUMBER, bindnumber_);
            fax_ = conv.read(VARNAME_FAX, fax_);
            email_ = conv.read(VARNAME_EMAIL, email_);
            groupid_ = conv.read(VARNAME_GROUPID, groupid_);
            deptname_ = conv.read(VARNAME_DEPTNAME, deptname_);
            nickname_ = conv.read(VARNAME_NICKNAME, nickname_);
            signature_ = conv.read(VARNAME_SIGNATURE, signature_);
            address_ = conv.read(VARNAME_ADDRESS, address_);
            // The key must equal the literal used in encodeOne(JsonOutStream). Neither the XML
            // name "fr" nor VARNAME_FRIEND is used in JSON.
            friend_ = conv.read("friend", friend_);
            nativeName_ = conv.read(NAME_NATIVENAME, nativeName_);
            originMobile_ = conv.read(NAME_ORIGINMOBILE, originMobile_);
            originOffice_ = conv.read(NAME_ORIGINOFFICE, originOffice_);
            headid_ = conv.read(NAME_HEADID, headid_);
            voip_ = conv.read(NAME_VOIP, voip_);
            homepage_ = conv.read(NAME_HOMEPAGE, homepage_);
            position_ = conv.read(NAME_POSITION, position_);
            postalcode_ = conv.read(NAME_POSTALCODE, postalcode_);
            voip2_ = conv.read(NAME_VOIP2, voip2_);
            deptDesc_ = conv.read(NAME_DEPTDESC, deptDesc_);
            staffNo_ = conv.read(NAME_STAFFNO, staffNo_);
            notesMail_ = conv.read(NAME_NOTESMAIL, notesMail_);
            faxList_ = conv.read(NAME_FAXLIST, faxList_);
            otherInfo_ = conv.read(NAME_OTHERINFO, otherInfo_);
            contact_ = conv.read(NAME_CONTACT, contact_);
            assistantList_ = conv.read(NAME_ASSISTANTLIST, assistantList_);
            displayName_ = conv.read(NAME_DISPLAYNAME, displayName_);
            foreignName_ = conv.read(NAME_FOREIGNNAME, foreignName_);
            voipList_ = conv.read(NAME_VOIPLIST, voipList_);
            softClientInterPhone_ = conv.read(NAME_SOFTCLIENTINTERPHONE, softClientInterPhone_);
            softClientInterPhoneDomain_ = conv.read(NAME_SOFTCLIENTINTERPHONEDOMAIN, softClientInterPhoneDomain_);
            room_ = conv.read(NAME_ROOM, room_);
            interPhoneList_ = conv.read(NAME_INTERPHONELIST, interPhoneList_);
            deptDescEnglish_ = conv.read(NAME_DEPTDESCENGLISH, deptDescEnglish_);
            timezone_ = conv.read(NAME_TIMEZONE, timezone_);
            simplifiedPinyin_ = conv.read(NAME_SIMPLIFIEDPINYIN, simplifiedPinyin_);
            mobileList_ = conv.read(NAME_MOBILELIST, mobileList_);
            phoneList_ = conv.read(NAME_PHONELIST, phoneList_);
            timezoneValue_ = conv.read(NAME_TIMEZONEVALUE, timezoneValue_);
            homePhone_ = conv.read(NAME_HOMEPHONE, homePhone_);
            softClientExtPhone_ = conv.read(NAME_SOFTCLIENTEXTPHONE, softClientExtPhone_);
            softClientExtPhoneDomain_ = conv.read(NAME_SOFTCLIENTEXTPHONEDOMAIN, softClientExtPhoneDomain_);
        }

        @Override
        public void dumpOne(Dumper dumper) {
            // Dump labels follow the Java field names, using "account" rather than "en" and
            // "friend" rather than "isFriend".
            dumper.write("id", id_);
            dumper.write("domain", domain_);
            dumper.write("name", name_);
            dumper.write("account", account_);
            dumper.write("sex", sex_);
            // The true flags match the encoders for the same ten fields. Dumps are keyed by the
            // Java field name, not by the wire names.
            dumper.write("phone", phone_, true);
            dumper.write("mobile", mobile_, true);
            dumper.write("shortnumber", shortnumber_, true);
            dumper.write("officephone", officephone_, true);
            dumper.write("bindnumber", bindnumber_, true);
            dumper.write("fax", fax_);
            dumper.write("email", email_, true);
            dumper.write("groupid", groupid_);
            dumper.write("deptname", deptname_);
            dumper.write("nickname", nickname_);
            dumper.write("signature", signature_);
            dumper.write("address", address_);
            dumper.write("friend", friend_);
            dumper.write("nativeName", nativeName_);
            dumper.write("originMobile", originMobile_, true);
            dumper.write("originOffice", originOffice_, true);
            dumper.write("headid", headid_);
            dumper.write("voip", voip_, true);
            dumper.write("homepage", homepage_);
            dumper.write("position", position_);
            dumper.write("postalcode", postalcode_);
            dumper.write("voip2", voip2_, true);
            dumper.write("deptDesc", deptDesc_);
            dumper.write("staffNo", staffNo_);
            dumper.write("notesMail", notesMail_);
            dumper.write("faxList", faxList_);
            dumper.write("otherInfo", otherInfo_);
            dumper.write("contact", contact_);
            dumper.write("assistantList", assistantList_);
            dumper.write("displayName", displayName_);
            dumper.write("foreignName", foreignName_);
            dumper.write("voipList", voipList_);
            dumper.write("softClientInterPhone", softClientInterPhone_);
            dumper.write("softClientInterPhoneDomain", softClientInterPhoneDomain_);
            dumper.write("room", room_);
            dumper.write("interPhoneList", interPhoneList_);
            dumper.write("deptDescEnglish", deptDescEnglish_);
            dumper.write("timezone", timezone_);
            dumper.write("simplifiedPinyin", simplifiedPinyin_);
            dumper.write("mobileList", mobileList_);
            dumper.write("phoneList", phoneList_);
            dumper.write("timezoneValue", timezoneValue_);
            dumper.write("homePhone", homePhone_);
            dumper.write("softClientExtPhone", softClientExtPhone_);
            dumper.write("softClientExtPhoneDomain", softClientExtPhoneDomain_);
        }

    }

    /**
     * Team is one entry of the "gl" list, with strings, an int recvmsg and a short joinFlag. All
     * fields are written as XML attributes.
     */
    public static class Team extends BaseObj {

        @Override
        public String getRootName() {
            return "r";
        }
        /**
         * Changing this value breaks Java deserialization of previously serialized Team instances.
         */
        private static final long serialVersionUID = 7644305483839501565L;

        // ID constants.
        private static final int ID_ID = 1; // Constant for field "id"
        private static final int ID_NAME = 2; // Constant for field "name"
        private static final int ID_RECVMSG = 3; // Constant for field "recvmsg"
        private static final int ID_ANNOUNCE = 4; // Constant for field "announce"
        private static final int ID_INTRO = 5; // Constant for field "intro"
        private static final int ID_OWNER = 6; // Constant for field "owner"
        private static final int ID_JOINFLAG = 7; // Constant for field "joinFlag"

        // NAME constants.
        private static final String NAME_ID = "id"; // Name of field "id"
        private static final String NAME_NAME = "name"; // Name of field "name"
        private static final String NAME_RECVMSG = "recvmsg"; // Name of field "recvmsg"
        private static final String NAME_ANNOUNCE = "announce"; // Name of field "announce"
        private static final String NAME_INTRO = "intro"; // Name of field "intro"
        private static final String NAME_OWNER = "owner"; // Name of field "owner"
        private static final String NAME_JOINFLAG = "joinFlag"; // Name of field "joinFlag"

        // VARNAME constants.
        private static final String VARNAME_ID = null; // JAVA variable name of field "id"
        private static final String VARNAME_NAME = null; // JAVA variable name of field "name"
        private static final String VARNAME_RECVMSG = null; // JAVA variable name of field "recvmsg"
        private static final String VARNAME_ANNOUNCE = null; // JAVA variable name of field "announce"
        private static final String VARNAME_INTRO = null; // JAVA variable name of field "intro"
        private static final String VARNAME_OWNER = null; // JAVA variable name of field "owner"
        private static final String VARNAME_JOINFLAG = null; // JAVA variable name of field "joinFlag"

        private String id_;
        private String name_;
        private int recvmsg_;
        private String announce_;
        private String intro_;
        private String owner_;
        /**
         * joinFlag is a short, limited to -32768..32767, while recvmsg is a full int.
         */
        private short joinFlag_;

        /**
         * attr: "id"
         */
        public String getId() {
            return id_;
        }

        /**
         * attr: "id"
         */
        public void setId(String value) {
            id_ = value;
        }

        /**
         * attr: "name"
         */
        public String getName() {
            return name_;
        }

        /**
         * attr: "name"
         */
        public void setName(String value) {
            name_ = value;
        }

        /**
         * attr: "recvmsg"
         */
        public int getRecvmsg() {
            return recvmsg_;
        }

        /**
         * attr: "recvmsg"
         */
        public void setRecvmsg(int value) {
            recvmsg_ = value;
        }

        /**
         * attr: "announce"
         */
        public String getAnnounce() {
            return announce_;
        }

        /**
         * attr: "announce"
         */
        public void setAnnounce(String value) {
            announce_ = value;
        }

        /**
         * attr: "intro"
         */
        public String getIntro() {
            return intro_;
        }

        /**
         * attr: "intro"
         */
        public void setIntro(String value) {
            intro_ = value;
        }

        /**
         * attr: "owner"
         */
        public String getOwner() {
            return owner_;
        }

        /**
         * attr: "owner"
         */
        public void setOwner(String value) {
            owner_ = value;
        }

        /**
         * attr: "joinFlag"
         */
        public short getJoinFlag() {
            return joinFlag_;
        }

        /**
         * attr: "joinFlag"
         */
        public void setJoinFlag(short value) {
            joinFlag_ = value;
        }

        @Override
        public void encodeOne(XmlOutputStream conv) {
            // Attributes are written in ID order, 1 to 7, and read back in the same order.
            conv.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            conv.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            conv.attr(ID_RECVMSG, NAME_RECVMSG, recvmsg_, VARNAME_RECVMSG);
            conv.attr(ID_ANNOUNCE, NAME_ANNOUNCE, announce_, VARNAME_ANNOUNCE);
            conv.attr(ID_INTRO, NAME_INTRO, intro_, VARNAME_INTRO);
            conv.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
            conv.attr(ID_JOINFLAG, NAME_JOINFLAG, joinFlag_, VARNAME_JOINFLAG);
        }

        @Override
        public void decodeOne(XmlInputStream conv) throws XmlCodecException {
            // Each read passes the current value and assigns back the result, in encode order.
            id_ = conv.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
            name_ = conv.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            recvmsg_ = conv.attr(ID_RECVMSG, NAME_RECVMSG, recvmsg_, VARNAME_RECVMSG);
            announce_ = conv.attr(ID_ANNOUNCE, NAME_ANNOUNCE, announce_, VARNAME_ANNOUNCE);
            intro_ = conv.attr(ID_INTRO, NAME_INTRO, intro_, VARNAME_INTRO);
            owner_ = conv.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
            joinFlag_ = conv.attr(ID_JOINFLAG, NAME_JOINFLAG, joinFlag_, VARNAME_JOINFLAG);
        }

        @Override
        public void encodeOne(JsonOutStream conv) {
            // JSON keys equal the XML names for every Team field.
            conv.write(NAME_ID, id_);
            conv.write(NAME_NAME, name_);
            conv.write(NAME_RECVMSG, recvmsg_);
            conv.write(NAME_ANNOUNCE, announce_);
            conv.write(NAME_INTRO, intro_);
            conv.write(NAME_OWNER, owner_);
            conv.write(NAME_JOINFLAG, joinFlag_);
        }

        @Override
        public void decodeOne(JsonInStream conv) throws JsonCodecException {
            // Keys and order mirror encodeOne(JsonOutStream).
            id_ = conv.read(NAME_ID, id_);
            name_ = conv.read(NAME_NAME, name_);
            recvmsg_ = conv.read(NAME_RECVMSG, recvmsg_);
            announce_ = conv.read(NAME_ANNOUNCE, announce_);
            intro_ = conv.read(NAME_INTRO, intro_);
            owner_ = conv.read(NAME_OWNER, owner_);
            joinFlag_ = conv.read(NAME_JOINFLAG, joinFlag_);
        }

        @Override
        public void dumpOne(Dumper dumper) {
            // Dump labels match the NAME values here.
            dumper.write("id", id_);
            dumper.write("name", name_);
            dumper.write("recvmsg", recvmsg_);
            dumper.write("announce", announce_);
            dumper.write("intro", intro_);
            dumper.write("owner", owner_);
            dumper.write("joinFlag", joinFlag_);
        }

    }

}
