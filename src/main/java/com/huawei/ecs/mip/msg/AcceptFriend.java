/*
 * Models a friend-acceptance request as a "presence" message carrying a "query" element that holds
 * one roster "item", and converts it to and from XML and JSON and into a debug dump. The outer
 * class and its two nested classes each implement the same five hooks: XML encodeOne and
 * decodeOne, JSON encodeOne and decodeOne, and dumpOne. Each outer hook handles its own string
 * values and then passes the nested object to the stream, so processing goes down from
 * AcceptFriend to Query and then to Item. Within each class, encode, decode and dump list the
 * fields in the same order.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

/**
 * Request side of a friend acceptance. AcceptFriendAck reports the same CmdCode and root name, so
 * neither value alone tells the request from the reply.
 */
public class AcceptFriend extends ArgMsg
{
    /**
     * Fixed value, so Java serialization stays compatible as long as the set of fields is
     * unchanged.
     */
    private static final long serialVersionUID = 2884006909584325005L;

    public static final CmdCode CMD_CODE = CmdCode.CC_AcceptFriend;

    // type
    private static final int ID_TYPE = 1;

    /**
     * Each NAME_ string is the JSON key and dump label. The numeric ID_ constants go only to the
     * XML attr and field calls, so renaming a NAME_ constant changes both wire formats.
     */
    private static final String NAME_TYPE = "type";

    /**
     * Passed as the last argument of each XML call for this field. Every VARNAME_ constant in this
     * file is null.
     */
    private static final String VARNAME_TYPE = null;

    /**
     * Starts as "set", so a message built without setType sends that value. The decoders also
     * receive it as the current value.
     */
    private String type_ = "set";

    public String getType()
    {
        return type_;
    }

    public void setType(String type_)
    {
        this.type_ = type_;
    }

    // from
    private static final int ID_FROM = 2;

    private static final String NAME_FROM = "from";

    private static final String VARNAME_FROM = null;

    /**
     * Has no initializer, so it stays null until setFrom or a decode assigns it.
     */
    private String from_;

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from_)
    {
        this.from_ = from_;
    }

    // query
    private static final int ID_QUERY = 3;

    private static final String NAME_QUERY = "query";

    private static final String VARNAME_QUERY = null;

    /**
     * Nested object that is null until setQuery or a decode assigns it.
     */
    private Query query_;

    public Query getQuery()
    {
        return query_;
    }

    public void setQuery(Query query_)
    {
        this.query_ = query_;
    }

    @Override
    public void encodeOne(XmlOutputStream os)
    {
        os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        os.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        query_ = (Query) is.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void encodeOne(JsonOutStream os)
    {
        os.write(NAME_TYPE, type_);
        os.write(NAME_FROM, from_);
        os.write(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException
    {
        type_ = is.read(NAME_TYPE, type_);
        from_ = is.read(NAME_FROM, from_);
        query_ = is.read(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void dumpOne(Dumper os)
    {
        os.write(NAME_TYPE, type_);
        os.write(NAME_FROM, from_);
        os.write(NAME_QUERY, query_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        return "presence";
    }

    /**
     * Roster query carried inside the presence. It reports its own root name "query" and holds a
     * single Item, not a list.
     */
    public static class Query extends BaseObj
    {
        private static final long serialVersionUID = 5581213386763528440L;

        // xmlns
        private static final int ID_XMLNS = 1;

        private static final String NAME_XMLNS = "xmlns";

        private static final String VARNAME_XMLNS = null;

        /**
         * Defaults to the XMPP roster namespace, so a Query built without setXmlns still carries
         * it.
         */
        private String xmlns_ = "jabber:iq:roster";

        public String getXmlns()
        {
            return xmlns_;
        }

        public void setXmlns(String xmlns_)
        {
            this.xmlns_ = xmlns_;
        }

        // item
        private static final int ID_ITEM = 2;

        private static final String NAME_ITEM = "item";

        private static final String VARNAME_ITEM = null;

        /**
         * Holds only one entry, so a change that covers several contacts cannot be expressed with
         * this type.
         */
        private Item item_;

        public Item getItem()
        {
            return item_;
        }

        public void setItem(Item item_)
        {
            this.item_ = item_;
        }

        @Override
        public void encodeOne(XmlOutputStream os)
        {
            os.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
            os.field(ID_ITEM, NAME_ITEM, item_, VARNAME_ITEM, Item.class);
        }

        @Override
        public void decodeOne(XmlInputStream is) throws XmlCodecException
        {
            xmlns_ = is.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
            item_ = (Item) is.field(ID_ITEM, NAME_ITEM, item_, VARNAME_ITEM, Item.class);
        }

        @Override
        public void encodeOne(JsonOutStream os)
        {
            os.write(NAME_XMLNS, xmlns_);
            os.write(NAME_ITEM, item_, Item.class);
        }

        @Override
        public void decodeOne(JsonInStream is) throws JsonCodecException
        {
            xmlns_ = is.read(NAME_XMLNS, xmlns_);
            item_ = is.read(NAME_ITEM, item_, Item.class);
        }

        @Override
        public void dumpOne(Dumper os)
        {
            os.write(NAME_XMLNS, xmlns_);
            os.write(NAME_ITEM, item_);
        }

        @Override
        public String getRootName()
        {
            return "query";
        }

        /**
         * One contact entry holding a jid, a nickname, an agree value kept as a string, and a
         * group.
         */
        public static class Item extends BaseObj
        {
            private static final long serialVersionUID = 2338621903531973789L;

            // jid
            private static final int ID_JID = 1;

            private static final String NAME_JID = "jid";

            private static final String VARNAME_JID = null;

            private String jid_;

            public String getJid()
            {
                return jid_;
            }

            public void setJid(String jid_)
            {
                this.jid_ = jid_;
            }

            // nickname
            private static final int ID_NICKNAME = 2;

            private static final String NAME_NICKNAME = "nickname";

            private static final String VARNAME_NICKNAME = null;

            private String nickname_;

            public String getNickname()
            {
                return nickname_;
            }

            public void setNickname(String nickname_)
            {
                this.nickname_ = nickname_;
            }

            // agree
            private static final int ID_AGREE = 3;

            private static final String NAME_AGREE = "agree";

            private static final String VARNAME_AGREE = null;

            /**
             * Kept as text with a default of "yes", not as a boolean, so any string that is
             * decoded is stored exactly as received.
             */
            private String agree_ = "yes";

            public String getAgree()
            {
                return agree_;
            }

            public void setAgree(String agree_)
            {
                this.agree_ = agree_;
            }

            // group
            private static final int ID_GROUP = 5;

            private static final String NAME_GROUP = "group";

            private static final String VARNAME_GROUP = null;

            private String group_;

            public String getGroup()
            {
                return group_;
            }

            public void setGroup(String group_)
            {
                this.group_ = group_;
            }

            @Override
            public void encodeOne(XmlOutputStream os)
            {
                os.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
                os.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
                os.attr(ID_AGREE, NAME_AGREE, agree_, VARNAME_AGREE);
                os.field(ID_GROUP, NAME_GROUP, group_, VARNAME_GROUP);
            }

            @Override
            public void decodeOne(XmlInputStream is) throws XmlCodecException
            {
                jid_ = is.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
                nickname_ = is.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
                agree_ = is.attr(ID_AGREE, NAME_AGREE, agree_, VARNAME_AGREE);
                group_ = is.field(ID_GROUP, NAME_GROUP, group_, VARNAME_GROUP);
            }

            @Override
            public void encodeOne(JsonOutStream os)
            {
                os.write(NAME_JID, jid_);
                os.write(NAME_NICKNAME, nickname_);
                os.write(NAME_AGREE, agree_);
                os.write(NAME_GROUP, group_);
            }

            @Override
            public void decodeOne(JsonInStream is) throws JsonCodecException
            {
                jid_ = is.read(NAME_JID, jid_);
                nickname_ = is.read(NAME_NICKNAME, nickname_);
                agree_ = is.read(NAME_AGREE, agree_);
                group_ = is.read(NAME_GROUP, group_);
            }

            @Override
            public void dumpOne(Dumper os)
            {
                os.write(NAME_JID, jid_);
                os.write(NAME_NICKNAME, nickname_);
                os.write(NAME_AGREE, agree_);
                os.write(NAME_GROUP, group_);
            }

            @Override
            public String getRootName()
            {
                // Root name reported for each contact entry.
                return "item";
            }
        }
    }
}
