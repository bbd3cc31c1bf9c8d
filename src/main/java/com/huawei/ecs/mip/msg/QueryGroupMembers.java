/*
 * Carries the CC_QueryGroupMembers command as an "iq" element. From, to, type and owner are
 * attributes, and a nested query element holds only an xmlns attribute. The five hooks cover the
 * same five values in one fixed order, so they must be changed together. JSON keeps the namespace
 * flat, under "queryXmlns", instead of nesting it.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class QueryGroupMembers extends ArgMsg
{
    public static final CmdCode CMD_CODE = CmdCode.CC_QueryGroupMembers;

    private static final String VARNAME_FROM = null;

    private static final String NAME_FROM = "from";

    private static final int ID_FROM = 1;

    private static final String VARNAME_TO = null;

    private static final String NAME_TO = "to";

    private static final int ID_TO = 2;

    private static final String VARNAME_TYPE = null;

    private static final String NAME_TYPE = "type";

    private static final int ID_TYPE = 3;

    private static final String VARNAME_OWNER = null;

    private static final String NAME_OWNER = "owner";

    private static final int ID_OWNER = 4;

    /**
     * NAME_QUERY is the child element, NAME_QUERYXMLNS is its attribute, and "query_xmlns" is the
     * VARNAME that goes with them. That spelling matches getQuery_xmlns and setQuery_xmlns.
     */
    private static final String VARNAME_QUERYXMLNS = "query_xmlns";

    private static final String NAME_QUERYXMLNS = "xmlns";

    private static final String NAME_QUERY = "query";

    private static final int ID_QUERYXMLNS = 5;

    private static final long serialVersionUID = 6270462137242151138L;

    private String from_;

    private String to_;

    /**
     * Defaults to "get", so a request built without setType carries that value.
     */
    private String type_ = "get";

    private String owner_;

    /**
     * Starts as an empty string rather than null. It is the value that field_attr writes as the
     * query element's xmlns attribute.
     */
    private String queryXmlns_ = "";

    public String getFrom ()
    {
        return from_;
    }

    public void setFrom (String from)
    {
        from_ = from;
    }

    public String getTo ()
    {
        return to_;
    }

    public void setTo (String to)
    {
        to_ = to;
    }

    public String getType ()
    {
        return type_;
    }

    public void setType (String type)
    {
        type_ = type;
    }

    public String getOwner ()
    {
        return owner_;
    }

    public void setOwner (String owner)
    {
        owner_ = owner;
    }

    public String getQuery_xmlns ()
    {
        return queryXmlns_;
    }

    public void setQuery_xmlns (String query_xmlns)
    {
        queryXmlns_ = query_xmlns;
    }

    @Override
    public void encodeOne (XmlOutputStream os)
    {
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        os.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
        // One call with id 5 emits the query child element together with its xmlns attribute; no
        // separate id is used for the element itself.
        os.field_attr(ID_QUERYXMLNS, NAME_QUERY, NAME_QUERYXMLNS, queryXmlns_, VARNAME_QUERYXMLNS);
    }

    @Override
    public void decodeOne (XmlInputStream is) throws XmlCodecException
    {
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        owner_ = is.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
        // Reads the attribute back from inside the query element, with the current value passed
        // in; the result replaces queryXmlns_.
        queryXmlns_ = is.field_attr(ID_QUERYXMLNS, NAME_QUERY, NAME_QUERYXMLNS, queryXmlns_,
                VARNAME_QUERYXMLNS);
    }

    @Override
    public void encodeOne (JsonOutStream os)
    {
        os.write("from", from_);
        os.write("to", to_);
        os.write("type", type_);
        os.write("owner", owner_);
        // JSON has no nested query object: the namespace is a top-level key, "queryXmlns".
        os.write("queryXmlns", queryXmlns_);
    }

    @Override
    public void decodeOne (JsonInStream is) throws JsonCodecException
    {
        from_ = is.read("from", from_);
        to_ = is.read("to", to_);
        type_ = is.read("type", type_);
        owner_ = is.read("owner", owner_);
        queryXmlns_ = is.read("queryXmlns", queryXmlns_);
    }

    @Override
    public void dumpOne (Dumper dumper)
    {
        dumper.write("from", from_);
        dumper.write("to", to_);
        dumper.write("type", type_);
        dumper.write("owner", owner_);
        dumper.write("queryXmlns", queryXmlns_);
    }

    @Override
    public CmdCode getCmdCode ()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName ()
    {
        // Same "iq" root as the other iq-style messages in this package. The query element is a
        // child of it.
        return "iq";
    }
}
