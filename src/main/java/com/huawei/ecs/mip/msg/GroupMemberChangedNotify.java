/*
 * Models a notification whose root element is "message". It carries from, to and type attributes
 * and one nested member Item, and it can be written to and read from XML, JSON and a debug dump.
 * Each outer codec method handles the three string attributes first and then hands the item to the
 * stream with Item.class, so the nested Item's own codec methods produce and consume its content.
 * Every decode method reads in the same order its encode method writes. Each read receives the
 * field's current value, such as the "kick" default of type, and its result replaces the field.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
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
 * notify group member changed action.
 * <br>XML:
 * <br>{@code <message from="Discussion@im.example" to="10001@im.example/pc" type="kick">}
 * <br>{@code <item domain="Default" bd="10001"/>}
 * <br>{@code </message>}
 * </br>
 */
public class GroupMemberChangedNotify extends NotifyMsg {
    /**
     * Fixed so that Java serialization treats instances written earlier as compatible; changing it
     * makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 4644147282797302412L;
    /**
     * Returned by getCmdCode, so every instance reports the same command code regardless of its
     * field values.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_GroupMemberChangedNotify;

    // ID list.
    private final static int ID_FROM = 1;
    /**
     * Each ID is one more than the one before, giving from=1, to=2, type=3 and item=4; inserting a
     * constant in the chain shifts every later ID.
     */
    private final static int ID_TO = ID_FROM + 1;
    private final static int ID_TYPE = ID_TO + 1;
    private final static int ID_ITEM = ID_TYPE + 1;

    // XML name.
    private final static String NAME_FROM = "from";
    /**
     * These XML names are also used as the JSON keys and dump labels in the outer class, so
     * renaming one changes all three formats at once.
     */
    private final static String NAME_TO = "to";
    private final static String NAME_TYPE = "type";
    private final static String NAME_ITEM = "item";

    // Variable name.
    private final static String VARNAME_FROM = null;
    /**
     * All four outer variable names are null and are passed only to the XML calls; the outer JSON
     * and dump methods key by the XML names instead.
     */
    private final static String VARNAME_TO = null;
    private final static String VARNAME_TYPE = null;
    private final static String VARNAME_ITEM = null;

    /** Notify source. */
    private String from_;

    /** Notify destination. */
    private String to_;

    /** Message type, "kick" by default. */
    private String type_ = "kick";

    /** The content. */
    private Item item_;

    /**
     * Constructor.
     */
    public GroupMemberChangedNotify() {
    }

    /**
     * Get source jid.
     * @return Source jid.
     */
    public String getFrom() {
        return from_;
    }

    /**
     * Set source jid.
     * @param from Source jid.
     */
    public void setFrom(String from) {
        this.from_ = from;
    }

    /**
     * Get notify destination.
     * @return The jid of notify destination.
     */
    public String getTo() {
        return to_;
    }

    /**
     * Set notify destination.
     * @param to The jid of notify destination.
     */
    public void setTo(String to) {
        this.to_ = to;
    }

    /**
     * Get message type.
     * @return Message type.
     */
    public String getType() {
        return type_;
    }

    /**
     * Set message type.
     * @param type Message type.
     */
    public void setType(String type) {
        // Any string is accepted and replaces the "kick" default; nothing checks the value before
        // it is encoded.
        this.type_ = type;
    }

    /**
     * The content.
     * @return The content.
     */
    public Item getItem() {
        return item_;
    }

    /**
     * Set The content.
     * @param item The content.
     */
    public void setItem(Item item) {
        this.item_ = item;
    }

    @Override
    public void encodeOne(XmlOutputStream out) {
        // The attributes are written as from, to, type and then the item, the same order decodeOne
        // reads them back.
        out.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        out.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        out.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // Passing Item.class lets the stream encode the nested object through Item's own
        // encodeOne.
        out.field(ID_ITEM, NAME_ITEM, item_, VARNAME_ITEM, Item.class);
    }

    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        // Each attribute read is given the current field value and its return overwrites the
        // field, so decoding must run on an instance whose fields hold the intended starting
        // values.
        from_ = in.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = in.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = in.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // The cast is required because this XML field read does not return an Item-typed value;
        // the JSON read of the same field needs no cast.
        item_ = (Item)in.field(ID_ITEM, NAME_ITEM, item_, VARNAME_ITEM, Item.class);
    }

    @Override
    public void encodeOne(JsonOutStream out) {
        out.write(NAME_FROM, from_);
        out.write(NAME_TO, to_);
        out.write(NAME_TYPE, type_);
        // The item is written with its class, mirroring the XML encoder, so Item's JSON encoder
        // supplies the nested keys.
        out.write(NAME_ITEM, item_, Item.class);
    }

    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException {
        from_ = in.read(NAME_FROM, from_);
        to_ = in.read(NAME_TO, to_);
        type_ = in.read(NAME_TYPE, type_);
        // Reads the nested object by the same "item" key that encodeOne writes, typed by
        // Item.class.
        item_ = in.read(NAME_ITEM, item_, Item.class);
    }

    @Override
    public void dumpOne(Dumper out) {
        out.write(NAME_FROM, from_);
        out.write(NAME_TO, to_);
        out.write(NAME_TYPE, type_);
        // The dump passes the item without a class argument, unlike the XML and JSON encoders.
        out.write(NAME_ITEM, item_);
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    @Override
    public String getRootName() {
        // Matches the message element shown in the class comment; the XML codec uses it as the
        // root element name.
        return "message";
    }

    /**
     * Member item of the notification.
     */
    public static class Item extends BaseObj {
        /**
         * Separate from the outer class's value, so Item keeps its own serialization
         * compatibility.
         */
        private static final long serialVersionUID = 8811602928496775820L;

        // ID list.
        private final static int ID_JID = 1;
        /**
         * The IDs skip 2 and reason uses -2; reason is also the only Item value written with field
         * instead of attr, so it becomes a child element rather than an attribute.
         */
        private final static int ID_NAME = 3;
        private final static int ID_BD = 4;
        private final static int ID_DOMAIN = 5;
        private final static int ID_NATIVENAME = 6;
        private final static int ID_PHONE = 7;
        private final static int ID_VOIP = 8;
        private final static int ID_VOIP2 = 9;
        private final static int ID_MOBILE = 10;
        private final static int ID_SHORTNUMBER = 11;
        private final static int ID_OFFICEPHONE = 12;
        private final static int ID_ORIGINMOBILE = 13;
        private final static int ID_ORIGINOFFICE = 14;
        private final static int ID_REASON = -2;

        // XML name.
        private final static String NAME_JID = "jid";
        private final static String NAME_NAME = "name";
        private final static String NAME_BD = "bd";
        private final static String NAME_DOMAIN = "domain";
        private final static String NAME_NATIVENAME = "nativeName";
        /**
         * Several XML names are abbreviated (p, m, sp, op), while their JSON keys and dump labels
         * come from the variable names phone, mobile, shortnumber and officephone.
         */
        private final static String NAME_PHONE = "p";
        private final static String NAME_VOIP = "voip";
        private final static String NAME_VOIP2 = "voip2";
        private final static String NAME_MOBILE = "m";
        private final static String NAME_SHORTNUMBER = "sp";
        private final static String NAME_OFFICEPHONE = "op";
        private final static String NAME_ORIGINMOBILE = "originMobile";
        private final static String NAME_ORIGINOFFICE = "originOffice";
        private final static String NAME_REASON = "reason";

        // Variable name.
        private final static String VARNAME_JID = null;
        private final static String VARNAME_NAME = null;
        private final static String VARNAME_BD = null;
        private final static String VARNAME_DOMAIN = null;
        private final static String VARNAME_NATIVENAME = null;
        /**
         * Only four variable names are non-null, and Item's JSON and dump methods use exactly
         * those four as keys; a value written as attribute p in XML therefore appears under key
         * phone in JSON.
         */
        private final static String VARNAME_PHONE = "phone";
        private final static String VARNAME_VOIP = null;
        private final static String VARNAME_VOIP2 = null;
        private final static String VARNAME_MOBILE = "mobile";
        private final static String VARNAME_SHORTNUMBER = "shortnumber";
        private final static String VARNAME_OFFICEPHONE = "officephone";
        private final static String VARNAME_ORIGINMOBILE = null;
        private final static String VARNAME_ORIGINOFFICE = null;
        private final static String VARNAME_REASON = null;

        /** Jid. */
        private String jid_;

        /** Name. */
        private String name_;

        /** bd. */
        private String bd_;

        /** domain. */
        private String domain_;

        /** nativeName. */
        private String nativeName_;

        /** phone. */
        private String phone_;

        /** voip. */
        private String voip_;

        /** voip2. */
        private String voip2_;

        /** mobile. */
        private String mobile_;

        /** shortnumber. */
        private String shortnumber_;

        /** officephone. */
        private String officephone_;

        /** originMobile. */
        private String originMobile_;

        /** originOffice. */
        private String originOffice_;

        /** Reason. */
        private String reason_;

        /**
         * Constructor.
         */
        public Item() {
        }

        /**
         * Get jid.
         * @return jid.
         */
        public String getJid() {
            return jid_;
        }

        /**
         * Set jid.
         * @param jid jid.
         */
        public void setJid(String jid) {
            this.jid_ = jid;
        }

        /**
         * Get name.
         * @return Name.
         */
        public String getName() {
            return name_;
        }

        /**
         * Set name.
         * @param name Name.
         */
        public void setName(String name) {
            this.name_ = name;
        }

        /**
         * Get bd.
         * @return bd.
         */
        public String getBd() {
            return bd_;
        }

        /**
         * Set bd.
         * @param bd bd.
         */
        public void setBd(String bd) {
            this.bd_ = bd;
        }

        /**
         * Get domain.
         * @return domain.
         */
        public String getDomain() {
            return domain_;
        }

        /**
         * Set domain.
         * @param domain domain.
         */
        public void setDomain(String domain) {
            this.domain_ = domain;
        }

        /**
         * Get native name.
         * @return Native name.
         */
        public String getNativeName() {
            return nativeName_;
        }

        /**
         * Set native name.
         * @param nativeName Native name.
         */
        public void setNativeName(String nativeName) {
            this.nativeName_ = nativeName;
        }

        /**
         * Get phone.
         * @return phone.
         */
        public String getPhone() {
            return phone_;
        }

        /**
         * Set phone.
         * @param phone phone.
         */
        public void setPhone(String phone) {
            this.phone_ = phone;
        }

        /**
         * Get voip.
         * @return voip.
         */
        public String getVoip() {
            return voip_;
        }

        /**
         * Set voip.
         * @param voip voip.
         */
        public void setVoip(String voip) {
            this.voip_ = voip;
        }

        /**
         * Get voip2.
         * @return voip2.
         */
        public String getVoip2() {
            return voip2_;
        }

        /**
         * Set voip2.
         * @param voip2 voip2.
         */
        public void setVoip2(String voip2) {
            this.voip2_ = voip2;
        }

        /**
         * Get mobile.
         * @return mobile.
         */
        public String getMobile() {
            return mobile_;
        }

        /**
         * Set mobile.
         * @param mobile mobile.
         */
        public void setMobile(String mobile) {
            this.mobile_ = mobile;
        }

        /**
         * Get shortnumber.
         * @return shortnumber.
         */
        public String getShortnumber() {
            return shortnumber_;
        }

        /**
         * Set shortnumber.
         * @param shortnumber shortnumber.
         */
        public void setShortnumber(String shortnumber) {
            this.shortnumber_ = shortnumber;
        }

        /**
         * Get officephone.
         * @return officephone.
         */
        public String getOfficephone() {
            return officephone_;
        }

        /**
         * Set officephone.
         * @param officephone officephone.
         */
        public void setOfficephone(String officephone) {
            this.officephone_ = officephone;
        }

        /**
         * Get originMobile.
         * @return originMobile.
         */
        public String getOriginMobile() {
            return originMobile_;
        }

        /**
         * Set originMobile.
         * @param originMobile originMobile.
         */
        public void setOriginMobile(String originMobile) {
            this.originMobile_ = originMobile;
        }

        /**
         * Get originOffice.
         * @return originOffice.
         */
        public String getOriginOffice() {
            return originOffice_;
        }

        /**
         * Set originOffice.
         * @param originOffice originOffice.
         */
        public void setOriginOffice(String originOffice) {
            this.originOffice_ = originOffice;
        }

        /**
         * Get reason.
         * @return Reason.
         */
        public String getReason() {
            return reason_;
        }

        /**
         * Set reason.
         * @param reason Reason.
         */
        public void setReason(String reason) {
            this.reason_ = reason;
        }

        @Override
        public void encodeOne(XmlOutputStream out) {
            out.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
            out.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            out.attr(ID_BD, NAME_BD, bd_, VARNAME_BD);
            out.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
            out.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
            // From phone onward each attribute passes a trailing true that the five identity
            // attributes above do not; the JSON and dump writers apply the same flag to the same
            // eight fields, so a new number field should follow that pattern in all three places.
            out.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
            out.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP, true);
            out.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2, true);
            out.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
            out.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortnumber_, VARNAME_SHORTNUMBER, true);
            out.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE, true);
            out.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE, true);
            out.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE, true);
            // Reason goes last and as a field, so the attributes are written before the child
            // element.
            out.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
        }

        @Override
        public void decodeOne(XmlInputStream in) throws XmlCodecException {
            // The reads carry no trailing flag, even for the eight fields written with one, and
            // they follow the encode order from jid to reason.
            jid_ = in.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
            this.name_ = in.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            this.bd_ = in.attr(ID_BD, NAME_BD, bd_, VARNAME_BD);
            this.domain_ = in.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
            this.nativeName_ = in.attr(ID_NATIVENAME, NAME_NATIVENAME, nativeName_, VARNAME_NATIVENAME);
            // Reads attribute p into phone_, the same short name encodeOne writes, so both methods
            // must change together.
            this.phone_ = in.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE);
            this.voip_ = in.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
            this.voip2_ = in.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2);
            this.mobile_ = in.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
            this.shortnumber_ = in.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER, shortnumber_, VARNAME_SHORTNUMBER);
            this.officephone_ = in.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE, officephone_, VARNAME_OFFICEPHONE);
            this.originMobile_ = in.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE, originMobile_, VARNAME_ORIGINMOBILE);
            this.originOffice_ = in.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE, originOffice_, VARNAME_ORIGINOFFICE);
            // Read with field because encodeOne writes reason as a child element; reading it with
            // attr would not find it.
            reason_ = in.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
        }

        @Override
        public void encodeOne(JsonOutStream out) {
            out.write(NAME_JID, jid_);
            out.write(NAME_NAME, name_);
            out.write(NAME_BD, bd_);
            out.write(NAME_DOMAIN, domain_);
            out.write(NAME_NATIVENAME, nativeName_);
            // The key is VARNAME_PHONE, so JSON carries "phone" while XML carries "p"; decodeOne
            // reads by the same constant.
            out.write(VARNAME_PHONE, phone_, true);
            out.write(NAME_VOIP, voip_, true);
            out.write(NAME_VOIP2, voip2_, true);
            out.write(VARNAME_MOBILE, mobile_, true);
            out.write(VARNAME_SHORTNUMBER, shortnumber_, true);
            out.write(VARNAME_OFFICEPHONE, officephone_, true);
            // originMobile and originOffice have null variable names, so their JSON keys fall back
            // to the XML names.
            out.write(NAME_ORIGINMOBILE, originMobile_, true);
            out.write(NAME_ORIGINOFFICE, originOffice_, true);
            out.write(NAME_REASON, reason_);
        }

        @Override
        public void decodeOne(JsonInStream in) throws JsonCodecException {
            jid_ = in.read(NAME_JID, jid_);
            this.name_ = in.read(NAME_NAME, name_);
            this.bd_ = in.read(NAME_BD, bd_);
            this.domain_ = in.read(NAME_DOMAIN, domain_);
            this.nativeName_ = in.read(NAME_NATIVENAME, nativeName_);
            // Must use the same key constant as encodeOne; reading by NAME_PHONE would look for
            // "p", which the JSON encoder never writes.
            this.phone_ = in.read(VARNAME_PHONE, phone_);
            this.voip_ = in.read(NAME_VOIP, voip_);
            this.voip2_ = in.read(NAME_VOIP2, voip2_);
            this.mobile_ = in.read(VARNAME_MOBILE, mobile_);
            this.shortnumber_ = in.read(VARNAME_SHORTNUMBER, shortnumber_);
            this.officephone_ = in.read(VARNAME_OFFICEPHONE, officephone_);
            this.originMobile_ = in.read(NAME_ORIGINMOBILE, originMobile_);
            this.originOffice_ = in.read(NAME_ORIGINOFFICE, originOffice_);
            reason_ = in.read(NAME_REASON, reason_);
        }

        @Override
        public void dumpOne(Dumper out) {
            out.write(NAME_JID, jid_);
            out.write(NAME_NAME, name_);
            out.write(NAME_BD, bd_);
            out.write(NAME_DOMAIN, domain_);
            out.write(NAME_NATIVENAME, nativeName_);
            // The dump uses the same labels and trailing flags as the JSON encoder, so dumped
            // output lines up with JSON keys.
            out.write(VARNAME_PHONE, phone_, true);
            out.write(NAME_VOIP, voip_, true);
            out.write(NAME_VOIP2, voip2_, true);
            out.write(VARNAME_MOBILE, mobile_, true);
            out.write(VARNAME_SHORTNUMBER, shortnumber_, true);
            out.write(VARNAME_OFFICEPHONE, officephone_, true);
            out.write(NAME_ORIGINMOBILE, originMobile_, true);
            out.write(NAME_ORIGINOFFICE, originOffice_, true);
            out.write(NAME_REASON, reason_);
        }

        @Override
        public String getRootName() {
            // Equals the outer NAME_ITEM value, so the element name from this root and the field
            // name the outer class writes agree.
            return "item";
        }
    }
}
