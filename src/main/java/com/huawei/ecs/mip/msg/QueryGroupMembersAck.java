/*
 * Models the reply to a group-members query as an iq root with from, to and type attributes and
 * one nested query element, which holds an xmlns attribute and a collection of member items. Each
 * of the three classes writes itself to XML, JSON and a Dumper, and reads itself back from XML and
 * JSON. The ack and the query let their superclass handle its part first, then handle their own
 * fields in a fixed order. The ack passes the query to the stream as a Query class, and the query
 * passes its items as Item, so one call on the ack runs through all three levels. getErrorQuery
 * exposes that same Query object as the superclass's error-query view.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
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

import java.util.Collection;

public class QueryGroupMembersAck extends QueryErrorMsg {
    /**
     * Each field has a numeric id, a wire name and a varname. The id and varname go only to the
     * XML calls, while the JSON and dump calls use the name alone, so all three constants of a
     * field must be kept in step.
     */
    private static final int ID_FROM = 1;
    private static final int ID_TO = 2;
    private static final int ID_TYPE = 3;
    private static final int ID_QUERY = 4;
    private static final String NAME_FROM = "from";
    private static final String NAME_TO = "to";
    private static final String NAME_TYPE = "type";
    private static final String NAME_QUERY = "query";
    private static final String VARNAME_FROM = null;
    private static final String VARNAME_TO = null;
    private static final String VARNAME_TYPE = null;
    private static final String VARNAME_QUERY = null;

    private static final long serialVersionUID = 6288233977473591522L;
    /**
     * Static and shared by every instance; getCmdCode returns it unchanged.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryGroupMembers;
    private String from_;
    private String to_;
    private String type_;
    /**
     * Stays null until setQuery or a decode assigns it, and getErrorQuery hands out this same
     * reference.
     */
    private Query query_;

    public QueryGroupMembersAck() {
        super();
    }

    public String getFrom() {
        return from_;
    }

    public void setFrom(String data) {
        from_ = data;
    }

    public String getTo() {
        return to_;
    }

    public void setTo(String data) {
        to_ = data;
    }

    public String getType() {
        return type_;
    }

    public void setType(String data) {
        type_ = data;
    }

    public Query getQuery() {
        return query_;
    }

    public void setQuery(Query data) {
        query_ = data;
    }

    @Override
    public void encodeOne(XmlOutputStream xos) {
        // Superclass content comes before this class's own attributes, and decodeOne reads in the
        // same order, so the two methods must change together.
        super.encodeOne(xos);
        // from, to and type are written as attributes of the iq root, while query is written as a
        // child element typed as Query.
        xos.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        xos.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        xos.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        xos.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void decodeOne(XmlInputStream xis)
     throws XmlCodecException {
        super.decodeOne(xis);
        // Each read passes the field's current value together with its id, name and varname, and
        // stores whatever the stream returns.
        from_ = xis.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = xis.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = xis.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // The cast narrows the stream's result to Query, so a changed class argument needs a
        // matching change to the cast.
        query_ = (Query)xis.field(
                ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class
        );
    }

    @Override
    public void encodeOne(JsonOutStream jos) {
        super.encodeOne(jos);
        // JSON keys are the same strings as the XML attribute names: from, to, type and query.
        jos.write(NAME_FROM, from_);
        jos.write(NAME_TO, to_);
        jos.write(NAME_TYPE, type_);
        jos.write(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void decodeOne(JsonInStream jis) throws JsonCodecException {
        // Reads the keys that encodeOne writes, in the same order and with the superclass first.
        super.decodeOne(jis);
        from_ = jis.read(NAME_FROM, from_);
        to_ = jis.read(NAME_TO, to_);
        type_ = jis.read(NAME_TYPE, type_);
        query_ = (Query)jis.read(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void dumpOne(Dumper ds) {
        super.dumpOne(ds);
        // Dump entries use the JSON key names, and query is passed without a class argument,
        // unlike the two encoders.
        ds.write(NAME_FROM, from_);
        ds.write(NAME_TO, to_);
        ds.write(NAME_TYPE, type_);
        ds.write(NAME_QUERY, query_);
    }

    @Override
    public ErrorQuery getErrorQuery() {
        // Query extends ErrorQuery, so the error view and getQuery share one object; the result is
        // null when no query has been set or decoded.
        return getQuery();
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    @Override
    public String getRootName() {
        // Fixed root name for the whole ack; Query and Item return their own roots, query and
        // item.
        return "iq";
    }

    /**
     * Payload element of the ack, holding an xmlns attribute and a collection of Item entries.
     * Query declares no NAME_QUERY of its own, so getRootName resolves to the enclosing class's
     * constant.
     */
    static public class Query extends ErrorQuery {
        private static final int ID_XMLNS = 1;
        private static final int ID_ITEMS = 3;
        private static final String NAME_XMLNS = "xmlns";
        private static final String VARNAME_XMLNS = null;
        /**
         * In XML each entry goes under the element name item, while JSON and the dump key the
         * whole collection as items. Item.getRootName returns this same item constant.
         */
        private static final String NAME_ITEMS = "item";
        private static final String VARNAME_ITEMS = "items";

        private static final long serialVersionUID = 3618134860169787799L;
        private String xmlns_;
        /**
         * setItems stores the caller's collection and getItems returns it, both without a copy; it
         * is null until set or decoded.
         */
        private Collection<Item> items_;

        public Query() {
            super();
        }

        public String getXmlns() {
            return xmlns_;
        }

        public void setXmlns(String data) {
            xmlns_ = data;
        }

        public Collection<Item> getItems() {
            return items_;
        }

        public void setItems(Collection<Item> data) {
            items_ = data;
        }

        @Override
        public void encodeOne(XmlOutputStream xos) {
            super.encodeOne(xos);
            xos.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
            // Writes the whole collection in one call, passing item as the name and Item as the
            // element class.
            xos.field_list(ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, Item.class);
        }

        @Override
        public void decodeOne(XmlInputStream xis)
         throws XmlCodecException {
            super.decodeOne(xis);
            xmlns_ = xis.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
            // Uses the same id, name, varname and element class as encodeOne, so both sides must
            // change together.
            items_ = xis.field_list(
                    ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, Item.class
            );
        }

        @Override
        public void encodeOne(JsonOutStream jos) {
            super.encodeOne(jos);
            jos.write(NAME_XMLNS, xmlns_);
            // Keyed by items, not item. For example, repeated item elements in XML map to a single
            // items key in JSON.
            jos.write(VARNAME_ITEMS, items_, Item.class);
        }

        @Override
        public void decodeOne(JsonInStream jis) throws JsonCodecException {
            super.decodeOne(jis);
            xmlns_ = jis.read(NAME_XMLNS, xmlns_);
            items_ = jis.read(VARNAME_ITEMS, items_, Item.class);
        }

        @Override
        public void dumpOne(Dumper ds) {
            super.dumpOne(ds);
            ds.write(NAME_XMLNS, xmlns_);
            ds.write(VARNAME_ITEMS, items_);
        }

        @Override
        public String getRootName() {
            // Resolves to the enclosing class's constant, query, so renaming that constant also
            // renames this element.
            return NAME_QUERY;
        }

        /**
         * Holds one group member: identifiers, display names, an int type and several phone-style
         * numbers. Unlike the ack and the query, its codec methods do not call the superclass
         * first, so only the fourteen fields below are written and read.
         */
        static public class Item extends BaseObj {
            /**
             * These constants shadow the enclosing classes' constants of the same name. Inside
             * Item, ID_TYPE is 5 and NAME_TYPE is this class's own type, not the ack's.
             */
            private static final int ID_JID = 1;
            private static final int ID_NAME = 2;
            private static final int ID_BD = 3;
            private static final int ID_DOMAIN = 4;
            private static final int ID_TYPE = 5;
            private static final int ID_NATIVENAME = 6;
            private static final int ID_PHONE = 7;
            private static final int ID_VOIP = 8;
            private static final int ID_VOIP2 = 9;
            private static final int ID_MOBILE = 10;
            private static final int ID_SHORTNUMBER = 11;
            private static final int ID_OFFICEPHONE = 12;
            private static final int ID_ORIGINMOBILE = 13;
            private static final int ID_ORIGINOFFICE = 14;

            private static final String NAME_JID = "jid";
            private static final String NAME_NAME = "name";
            private static final String NAME_BD = "bd";
            private static final String NAME_DOMAIN = "domain";
            private static final String NAME_TYPE = "type";
            private static final String NAME_NATIVENAME = "nativeName";
            /**
             * Phone-style fields use short XML attribute names: p, m, sp and op stand for phone,
             * mobile, shortnumber and officephone.
             */
            private static final String NAME_PHONE = "p";
            private static final String NAME_VOIP = "voip";
            private static final String NAME_VOIP2 = "voip2";
            private static final String NAME_MOBILE = "m";
            private static final String NAME_SHORTNUMBER = "sp";
            private static final String NAME_OFFICEPHONE = "op";
            private static final String NAME_ORIGINMOBILE = "originMobile";
            private static final String NAME_ORIGINOFFICE = "originOffice";

            private static final String VARNAME_JID = null;
            private static final String VARNAME_NAME = null;
            private static final String VARNAME_BD = null;
            private static final String VARNAME_DOMAIN = null;
            private static final String VARNAME_TYPE = null;
            private static final String VARNAME_NATIVENAME = null;
            /**
             * Where a varname is non-null it is also the JSON and dump key. For example, phone_ is
             * the XML attribute p but the JSON key phone; fields with a null varname use their
             * name in every format.
             */
            private static final String VARNAME_PHONE = "phone";
            private static final String VARNAME_VOIP = null;
            private static final String VARNAME_VOIP2 = null;
            private static final String VARNAME_MOBILE = "mobile";
            private static final String VARNAME_SHORTNUMBER = "shortnumber";
            private static final String VARNAME_OFFICEPHONE = "officephone";
            private static final String VARNAME_ORIGINMOBILE = null;
            private static final String VARNAME_ORIGINOFFICE = null;

            private static final long serialVersionUID = 6860726360380919282L;
            private String jid_;
            private String name_;
            private String bd_;
            private String domain_;
            /**
             * The only int field; every other field of Item is a String.
             */
            private int type_;
            private String nativeName_;
            private String phone_;
            private String voip_;
            private String voip2_;
            private String mobile_;
            private String shortnumber_;
            private String officephone_;
            private String originMobile_;
            private String originOffice_;

            public Item() {
                super();
            }

            public String getJid() {
                return jid_;
            }

            public void setJid(String data) {
                jid_ = data;
            }

            public String getName() {
                return name_;
            }

            public void setName(String data) {
                name_ = data;
            }

            public String getBd() {
                return bd_;
            }

            public void setBd(String data) {
                bd_ = data;
            }

            public String getDomain() {
                return domain_;
            }

            public void setDomain(String data) {
                domain_ = data;
            }

            public int getType() {
                return type_;
            }

            public void setType(int data) {
                type_ = data;
            }

            public String getNativeName() {
                return nativeName_;
            }

            public void setNativeName(String data) {
                nativeName_ = data;
            }

            public String getPhone() {
                return phone_;
            }

            public void setPhone(String data) {
                phone_ = data;
            }

            public String getVoip() {
                return voip_;
            }

            public void setVoip(String data) {
                voip_ = data;
            }

            public String getVoip2() {
                return voip2_;
            }

            public void setVoip2(String data) {
                voip2_ = data;
            }

            public String getMobile() {
                return mobile_;
            }

            public void setMobile(String data) {
                mobile_ = data;
            }

            public String getShortnumber() {
                return shortnumber_;
            }

            public void setShortnumber(String data) {
                shortnumber_ = data;
            }

            public String getOfficephone() {
                return officephone_;
            }

            public void setOfficephone(String data) {
                officephone_ = data;
            }

            public String getOriginMobile() {
                return originMobile_;
            }

            public void setOriginMobile(String data) {
                originMobile_ = data;
            }

            public String getOriginOffice() {
                return originOffice_;
            }

            public void setOriginOffice(String data) {
                originOffice_ = data;
            }

            @Override
            public void encodeOne(XmlOutputStream xos) {
                xos.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
                xos.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
                xos.attr(ID_BD, NAME_BD, bd_, VARNAME_BD);
                xos.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
                xos.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
                xos.attr(ID_NATIVENAME, NAME_NATIVENAME,
                        nativeName_, VARNAME_NATIVENAME
                );
                // From phone onward, each attribute call adds a trailing true flag that the first
                // six fields omit. The JSON writer and the dump pass the same flag for these eight
                // fields, while neither decoder takes it.
                xos.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE, true);
                xos.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP, true);
                xos.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2, true);
                xos.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE, true);
                xos.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER,
                        shortnumber_, VARNAME_SHORTNUMBER, true
                );
                xos.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE,
                        officephone_, VARNAME_OFFICEPHONE, true
                );
                xos.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE,
                        originMobile_, VARNAME_ORIGINMOBILE, true
                );
                xos.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE,
                        originOffice_, VARNAME_ORIGINOFFICE, true
                );
            }

            @Override
            public void decodeOne(XmlInputStream xis)
             throws XmlCodecException {
                // Reads in the same order and with the same ids and names as encodeOne, so the
                // short names p, m, sp and op are what is read back on input.
                jid_ = xis.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
                name_ = xis.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
                bd_ = xis.attr(ID_BD, NAME_BD, bd_, VARNAME_BD);
                domain_ = xis.attr(ID_DOMAIN, NAME_DOMAIN, domain_, VARNAME_DOMAIN);
                // The int field follows the same pattern as the strings: its current value goes in
                // and the returned value is stored.
                type_ = xis.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
                nativeName_ = xis.attr(ID_NATIVENAME, NAME_NATIVENAME,
                        nativeName_, VARNAME_NATIVENAME
                );
                phone_ = xis.attr(ID_PHONE, NAME_PHONE, phone_, VARNAME_PHONE);
                voip_ = xis.attr(ID_VOIP, NAME_VOIP, voip_, VARNAME_VOIP);
                voip2_ = xis.attr(ID_VOIP2, NAME_VOIP2, voip2_, VARNAME_VOIP2);
                mobile_ = xis.attr(ID_MOBILE, NAME_MOBILE, mobile_, VARNAME_MOBILE);
                shortnumber_ = xis.attr(ID_SHORTNUMBER, NAME_SHORTNUMBER,
                        shortnumber_, VARNAME_SHORTNUMBER
                );
                officephone_ = xis.attr(ID_OFFICEPHONE, NAME_OFFICEPHONE,
                    officephone_, VARNAME_OFFICEPHONE
                );
                originMobile_ = xis.attr(ID_ORIGINMOBILE, NAME_ORIGINMOBILE,
                        originMobile_, VARNAME_ORIGINMOBILE
                );
                originOffice_ = xis.attr(ID_ORIGINOFFICE, NAME_ORIGINOFFICE,
                        originOffice_, VARNAME_ORIGINOFFICE
                );
            }

            @Override
            public void encodeOne(JsonOutStream jos) {
                jos.write(NAME_JID, jid_);
                jos.write(NAME_NAME, name_);
                jos.write(NAME_BD, bd_);
                jos.write(NAME_DOMAIN, domain_);
                jos.write(NAME_TYPE, type_);
                jos.write(NAME_NATIVENAME, nativeName_);
                // These keys are VARNAME_PHONE, VARNAME_MOBILE, VARNAME_SHORTNUMBER and
                // VARNAME_OFFICEPHONE rather than the short XML names. voip, voip2 and the two
                // origin fields use their NAME constants instead.
                jos.write(VARNAME_PHONE, phone_, true);
                jos.write(NAME_VOIP, voip_, true);
                jos.write(NAME_VOIP2, voip2_, true);
                jos.write(VARNAME_MOBILE, mobile_, true);
                jos.write(VARNAME_SHORTNUMBER, shortnumber_, true);
                jos.write(VARNAME_OFFICEPHONE, officephone_, true);
                jos.write(NAME_ORIGINMOBILE, originMobile_, true);
                jos.write(NAME_ORIGINOFFICE, originOffice_, true);
            }

            @Override
            public void decodeOne(JsonInStream jis)
             throws JsonCodecException {
                jid_ = jis.read(NAME_JID, jid_);
                name_ = jis.read(NAME_NAME, name_);
                bd_ = jis.read(NAME_BD, bd_);
                domain_ = jis.read(NAME_DOMAIN, domain_);
                type_ = jis.read(NAME_TYPE, type_);
                nativeName_ = jis.read(NAME_NATIVENAME, nativeName_);
                // Must use the same key as encodeOne; reading phone under p would not match the
                // key that encodeOne writes.
                phone_ = jis.read(VARNAME_PHONE, phone_);
                voip_ = jis.read(NAME_VOIP, voip_);
                voip2_ = jis.read(NAME_VOIP2, voip2_);
                mobile_ = jis.read(VARNAME_MOBILE, mobile_);
                shortnumber_ = jis.read(VARNAME_SHORTNUMBER, shortnumber_);
                officephone_ = jis.read(VARNAME_OFFICEPHONE, officephone_);
                originMobile_ = jis.read(NAME_ORIGINMOBILE, originMobile_);
                originOffice_ = jis.read(NAME_ORIGINOFFICE, originOffice_);
            }

            @Override
            public void dumpOne(Dumper ds) {
                ds.write(NAME_JID, jid_);
                ds.write(NAME_NAME, name_);
                ds.write(NAME_BD, bd_);
                ds.write(NAME_DOMAIN, domain_);
                ds.write(NAME_TYPE, type_);
                ds.write(NAME_NATIVENAME, nativeName_);
                // Dump keys and trailing flags mirror the JSON encoder exactly.
                ds.write(VARNAME_PHONE, phone_, true);
                ds.write(NAME_VOIP, voip_, true);
                ds.write(NAME_VOIP2, voip2_, true);
                ds.write(VARNAME_MOBILE, mobile_, true);
                ds.write(VARNAME_SHORTNUMBER, shortnumber_, true);
                ds.write(VARNAME_OFFICEPHONE, officephone_, true);
                ds.write(NAME_ORIGINMOBILE, originMobile_, true);
                ds.write(NAME_ORIGINOFFICE, originOffice_, true);
            }

            @Override
            public String getRootName() {
                // Returns Query's NAME_ITEMS, so each entry's root name equals the element name
                // that Query passes to field_list.
                return NAME_ITEMS;
            }
        }
    }
}
