/*
 * Models the reply to a friends query. It has an "iq" root with to and type attributes, plus a
 * nested query element that holds a list of item entries. Each level's hooks first call the parent
 * class's hook and then handle their own values. Nested values are passed to the stream together
 * with the class token Query.class or Item.class. getErrorQuery hands the nested Query, which
 * extends ErrorQuery, to the QueryErrorMsg base. In XML, to, type, xmlns, jid, nickname and
 * signature are attributes and the rest are child elements. JSON writes every value under a plain
 * key.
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

/**
 * The error details of this reply sit inside the nested query, not at the top level; getErrorQuery
 * reaches them through getQuery.
 */
public class QueryFriendsAck extends QueryErrorMsg
{
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryFriends;

    private static final String VARNAME_TO = null;

    private static final String NAME_TO = "to";

    private static final int ID_TO = 1;

    private static final String VARNAME_TYPE = null;

    private static final String NAME_TYPE = "type";

    private static final int ID_TYPE = 2;

    private static final String VARNAME_QUERY = null;

    private static final String NAME_QUERY = "query";

    private static final int ID_QUERY = 3;

    private static final long serialVersionUID = 3754595819355563670L;

    private String to_;

    private String type_;

    /**
     * Stays null until it is set or decoded. getErrorQuery returns it as it is, so callers of the
     * base error API can receive null.
     */
    private Query query_;

    public String getTo ()
    {
        return to_;
    }

    public void setTo (String to)
    {
        to_ = to;
    }

    /**
     * Overrides a getter declared above this class and returns the value carried in the type
     * attribute.
     */
    @Override
    public String getType ()
    {
        return type_;
    }

    public void setType (String type)
    {
        type_ = type;
    }

    public Query getQuery ()
    {
        return query_;
    }

    public void setQuery (Query query)
    {
        query_ = query;
    }

    @Override
    public void encodeOne (XmlOutputStream os)
    {
        // The base class is encoded first so that its content comes before to and type. decodeOne
        // calls super in the same position, which keeps the two paths in step.
        super.encodeOne(os);
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // Written as a child element, unlike to and type, and passed with Query.class.
        os.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void decodeOne (XmlInputStream is) throws XmlCodecException
    {
        super.decodeOne(is);
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // The stream call's result is cast back to Query because the field is declared with that
        // type.
        query_ = (Query) is.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void encodeOne (JsonOutStream os)
    {
        super.encodeOne(os);
        os.write("to", to_);
        os.write("type", type_);
        // The JSON path also passes the class token, so the nested query is written under the key
        // "query".
        os.write("query", query_, Query.class);
    }

    @Override
    public void decodeOne (JsonInStream is) throws JsonCodecException
    {
        super.decodeOne(is);
        to_ = is.read("to", to_);
        type_ = is.read("type", type_);
        // Here the JSON read's result is assigned without a cast, unlike the XML field read above.
        query_ = is.read("query", query_, Query.class);
    }

    @Override
    public void dumpOne (Dumper dumper)
    {
        super.dumpOne(dumper);
        dumper.write("to", to_);
        dumper.write("type", type_);
        dumper.write("query", query_);
    }

    /**
     * Hooks the nested query into the error API of QueryErrorMsg. The ack has no error object of
     * its own.
     */
    @Override
    public ErrorQuery getErrorQuery ()
    {
        return getQuery();
    }

    @Override
    public CmdCode getCmdCode ()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName ()
    {
        return "iq";
    }

    /**
     * Holds the query element, with root name "query". Because it extends ErrorQuery, its super
     * calls handle the base error content before xmlns and the item list.
     */
    public static class Query extends ErrorQuery
    {
        private static final long serialVersionUID = 1029763438553065132L;

        private static final String VARNAME_XMLNS = null;

        private static final String NAME_XMLNS = "xmlns";

        private static final int ID_XMLNS = 1;

        /**
         * This is the one VARNAME constant in this class that is not null. Each list entry is
         * written as an "item" element, and "items" goes along as the VARNAME; the JSON key is
         * also "items".
         */
        private static final String VARNAME_ITEMS = "items";

        private static final String NAME_ITEMS = "item";

        private static final int ID_ITEMS = 2;

        private String xmlns_;

        /**
         * Can be null until it is set or decoded. decodeOne replaces it with the collection the
         * stream returns, not adding to an existing one.
         */
        private Collection<Item> items_;

        public String getXmlns ()
        {
            return xmlns_;
        }

        public void setXmlns (String xmlns)
        {
            xmlns_ = xmlns;
        }

        public Collection<Item> getItems ()
        {
            return items_;
        }

        public void setItems (Collection<Item> items)
        {
            items_ = items;
        }

        @Override
        public void encodeOne (XmlOutputStream os)
        {
            super.encodeOne(os);
            os.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
            // Writes the whole list under one id, with each entry encoded by Item's own hooks.
            os.field_list(ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, Item.class);
        }

        @Override
        public void decodeOne (XmlInputStream is) throws XmlCodecException
        {
            super.decodeOne(is);
            xmlns_ = is.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
            // The returned collection replaces items_, so a collection passed in earlier through
            // setItems is not reused unless the stream returns it.
            items_ = is.field_list(ID_ITEMS, NAME_ITEMS, items_, VARNAME_ITEMS, Item.class);
        }

        @Override
        public void encodeOne (JsonOutStream os)
        {
            super.encodeOne(os);
            os.write("xmlns", xmlns_);
            os.write("items", items_, Item.class);
        }

        @Override
        public void decodeOne (JsonInStream is) throws JsonCodecException
        {
            super.decodeOne(is);
            xmlns_ = is.read("xmlns", xmlns_);
            // The JSON read also takes the class token, so each array entry is decoded as an Item.
            items_ = is.read("items", items_, Item.class);
        }

        @Override
        public void dumpOne (Dumper dumper)
        {
            super.dumpOne(dumper);
            dumper.write("xmlns", xmlns_);
            dumper.write("items", items_);
        }

        @Override
        public String getRootName ()
        {
            return "query";
        }

        /**
         * One entry of the item list. It extends BaseObj rather than ErrorQuery, and none of its
         * hooks call super.
         */
        public static class Item extends BaseObj
        {
            private static final long serialVersionUID = 5133559356501253270L;

            private static final String VARNAME_JID = null;

            private static final String NAME_JID = "jid";

            /**
             * The ids used here are 1, 2, 4 and 5. New values need ids that do not clash with
             * these.
             */
            private static final int ID_JID = 1;

            private static final String VARNAME_NICKNAME = null;

            private static final String NAME_NICKNAME = "nickname";

            private static final int ID_NICKNAME = 2;

            private static final String VARNAME_SIGNATURE = null;

            private static final String NAME_SIGNATURE = "signature";

            private static final int ID_SIGNATURE = 4;

            private static final String VARNAME_GROUP = null;

            private static final String NAME_GROUP = "group";

            private static final int ID_GROUP = 5;

            private String jid_;

            private String nickname_;

            private String signature_;

            private String group_;

            public String getJid ()
            {
                return jid_;
            }

            public void setJid (String jid)
            {
                jid_ = jid;
            }

            public String getNickname ()
            {
                return nickname_;
            }

            public void setNickname (String nickname)
            {
                nickname_ = nickname;
            }

            public String getSignature ()
            {
                return signature_;
            }

            public void setSignature (String signature)
            {
                signature_ = signature;
            }

            public String getGroup ()
            {
                return group_;
            }

            public void setGroup (String group)
            {
                group_ = group;
            }

            @Override
            public void encodeOne (XmlOutputStream os)
            {
                // jid, nickname and signature go out as attributes on the item element; group is a
                // child element. decodeOne mirrors this split and order.
                os.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
                os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
                os.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
                os.field(ID_GROUP, NAME_GROUP, group_, VARNAME_GROUP);
            }

            @Override
            public void decodeOne (XmlInputStream is) throws XmlCodecException
            {
                jid_ = is.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
                nickname_ = is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
                signature_ = is.attr(ID_SIGNATURE, NAME_SIGNATURE, signature_, VARNAME_SIGNATURE);
                group_ = is.field(ID_GROUP, NAME_GROUP, group_, VARNAME_GROUP);
            }

            @Override
            public void encodeOne (JsonOutStream os)
            {
                os.write("jid", jid_);
                os.write("nickname", nickname_);
                os.write("signature", signature_);
                os.write("group", group_);
            }

            @Override
            public void decodeOne (JsonInStream is) throws JsonCodecException
            {
                // The JSON keys match the XML names for every value of Item.
                jid_ = is.read("jid", jid_);
                nickname_ = is.read("nickname", nickname_);
                signature_ = is.read("signature", signature_);
                group_ = is.read("group", group_);
            }

            @Override
            public void dumpOne (Dumper dumper)
            {
                dumper.write("jid", jid_);
                dumper.write("nickname", nickname_);
                dumper.write("signature", signature_);
                dumper.write("group", group_);
            }

            @Override
            public String getRootName ()
            {
                // Used as each list entry's element name, matching NAME_ITEMS in Query.
                return "item";
            }
        }
    }
}
