/*
 * Builds the keep-alive iq request and codes it in XML, JSON and dump form. The outer message
 * holds the type and from attributes plus a nested Query object. Query codes itself through its
 * own methods and contributes only an xmlns attribute on a query element. type_ and the query's
 * xmlns start with the values the documented request uses, so a caller normally supplies from and
 * a Query instance. query_ itself starts null.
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
 * Keep-alive request: {@code <iq type="get" from=".."><query xmlns="jabber:iq:heartbeat"/></iq>}.
 * Answered by HeartbeatAck.
 */
public class Heartbeat extends ArgMsg
{
    private static final long serialVersionUID = 5507734574268622847L;

    public static final CmdCode CMD_CODE = CmdCode.CC_Heartbeat;

    /**
     * The query element; it carries only its namespace.
     */
    public static class Query extends BaseObj
    {
        private static final long serialVersionUID = 2096990903010234309L;

        private static final String NAME_XMLNS = "xmlns";
        private static final String VARNAME_XMLNS = null;
        private static final int ID_XMLNS = 1;

        /**
         * Preset to the heartbeat namespace, so a new Query can be sent without setting it;
         * decodeOne assigns it from what the stream returns.
         */
        private String xmlns_ = "jabber:iq:heartbeat";

        public String getXmlns()
        {
            return xmlns_;
        }

        public void setXmlns(String xmlns_)
        {
            this.xmlns_ = xmlns_;
        }

        @Override
        public void encodeOne(XmlOutputStream xos)
        {
            // Ids restart at 1 in each class: this ID_XMLNS and the outer ID_TYPE are both 1.
            xos.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
        }

        @Override
        public void decodeOne(XmlInputStream xis) throws XmlCodecException
        {
            xmlns_ = xis.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
        }

        @Override
        public void encodeOne(JsonOutStream jos)
        {
            jos.write(NAME_XMLNS, xmlns_);
        }

        @Override
        public void decodeOne(JsonInStream jis) throws JsonCodecException
        {
            xmlns_ = jis.read(NAME_XMLNS, xmlns_);
        }

        @Override
        public void dumpOne(Dumper dr)
        {
            dr.write(NAME_XMLNS, xmlns_);
        }

        @Override
        public String getRootName()
        {
            // Names the nested element and matches NAME_QUERY in the outer class.
            return "query";
        }
    }

    private static final String NAME_TYPE = "type";
    private static final String VARNAME_TYPE = null;
    private static final int ID_TYPE = 1;

    private static final String NAME_FROM = "from";
    private static final String VARNAME_FROM = null;
    private static final int ID_FROM = 2;

    private static final String NAME_QUERY = "query";
    private static final String VARNAME_QUERY = null;
    private static final int ID_QUERY = 3;

    /**
     * Defaults to "get", the type in the documented request form.
     */
    private String type_ = "get";

    private String from_;

    /**
     * Starts null, unlike the xmlns inside Query: the query element comes only from a Query the
     * caller passes to setQuery.
     */
    private Query query_;

    public String getType()
    {
        return type_;
    }

    public void setType(String type_)
    {
        this.type_ = type_;
    }

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from_)
    {
        this.from_ = from_;
    }

    public Query getQuery()
    {
        return query_;
    }

    public void setQuery(Query query_)
    {
        this.query_ = query_;
    }

    @Override
    public void encodeOne(XmlOutputStream xos)
    {
        xos.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        xos.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        // Passing Query.class lets the stream build a Query when decoding. Every form keeps the
        // same order: type, from, query.
        xos.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void decodeOne(XmlInputStream xis) throws XmlCodecException
    {
        type_ = xis.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        from_ = xis.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        query_ = xis.field(ID_QUERY, NAME_QUERY, query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void encodeOne(JsonOutStream jos)
    {
        jos.write(NAME_TYPE, type_);
        jos.write(NAME_FROM, from_);
        // JSON nests the query under the key "query", while QueryFriends flattens its query
        // attributes into queryXmlns and queryMini keys.
        jos.write(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void decodeOne(JsonInStream jis) throws JsonCodecException
    {
        type_ = jis.read(NAME_TYPE, type_);
        from_ = jis.read(NAME_FROM, from_);
        query_ = jis.read(NAME_QUERY, query_, Query.class);
    }

    @Override
    public void dumpOne(Dumper dr)
    {
        dr.write(NAME_TYPE, type_);
        dr.write(NAME_FROM, from_);
        // Unlike the codec writes, no class is passed to the dumper here.
        dr.write(NAME_QUERY, query_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        // The outer element is "iq"; Query's own root name gives the inner element.
        return "iq";
    }
}
