/*
 * Builds the friend list iq request, whose query child carries two attributes. Unlike Heartbeat it
 * has no nested object: the query element's xmlns and mini are fields of the request itself. In
 * XML they are written with field_attr under the query element name, and in JSON and the dump they
 * are flattened into the queryXmlns and queryMini keys. type and xmlns start preset, from is left
 * to the caller, and mini starts at 0.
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

/**
 * Friend list request: {@code <iq type="get" from=".."><query xmlns="jabber:iq:roster" mini="0"/></iq>}.
 * Answered by QueryFriendsAck.
 */
public class QueryFriends extends ArgMsg
{
    private static final long serialVersionUID = 5507734573268622847L;

    public static final CmdCode CMD_CODE = CmdCode.CC_QueryFriends;

    private static final String NAME_TYPE = "type";
    private static final String VARNAME_TYPE = null;
    private static final int ID_TYPE = 1;

    private static final String NAME_FROM = "from";
    private static final String VARNAME_FROM = null;
    private static final int ID_FROM = 2;

    private static final String NAME_QUERY = "query";

    private static final String NAME_XMLNS = "xmlns";
    /**
     * These two pass non-null variable names, unlike the plain attributes, and the names differ
     * from the JSON keys queryXmlns and queryMini.
     */
    private static final String VARNAME_XMLNS = "query_xmlns";
    private static final int ID_XMLNS = 3;

    private static final String NAME_MINI = "mini";
    private static final String VARNAME_MINI = "query_mini";
    private static final int ID_MINI = 4;

    private String type_ = "get";

    private String from_;

    /**
     * Preset to the roster namespace; no setter is defined, so only decoding changes it.
     */
    private String xmlns_ = "jabber:iq:roster";

    /**
     * 1 asks for the short form of each friend.
     */
    private int mini_;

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

    public int getMini()
    {
        return mini_;
    }

    public void setMini(int mini_)
    {
        this.mini_ = mini_;
    }

    @Override
    public void encodeOne(XmlOutputStream outStream)
    {
        outStream.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        outStream.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        // Both calls name the same query element, so xmlns and mini become attributes of one query
        // child: a default request gives <query xmlns="jabber:iq:roster" mini="0"/>.
        outStream.field_attr(ID_XMLNS, NAME_QUERY, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
        outStream.field_attr(ID_MINI, NAME_QUERY, NAME_MINI, mini_, VARNAME_MINI);
    }

    @Override
    public void decodeOne(XmlInputStream inStream) throws XmlCodecException
    {
        type_ = inStream.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        from_ = inStream.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        xmlns_ = inStream.field_attr(ID_XMLNS, NAME_QUERY, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
        mini_ = inStream.field_attr(ID_MINI, NAME_QUERY, NAME_MINI, mini_, VARNAME_MINI);
    }

    @Override
    public void encodeOne(JsonOutStream outStream)
    {
        outStream.write(NAME_TYPE, type_);
        outStream.write(NAME_FROM, from_);
        // The JSON keys are literals, not the XML constants, and dumpOne repeats them, so renaming
        // one form does not rename the others.
        outStream.write("queryXmlns", xmlns_);
        outStream.write("queryMini", mini_);
    }

    @Override
    public void decodeOne(JsonInStream inStream) throws JsonCodecException
    {
        type_ = inStream.read(NAME_TYPE, type_);
        from_ = inStream.read(NAME_FROM, from_);
        xmlns_ = inStream.read("queryXmlns", xmlns_);
        mini_ = inStream.read("queryMini", mini_);
    }

    @Override
    public void dumpOne(Dumper outStream)
    {
        outStream.write(NAME_TYPE, type_);
        outStream.write(NAME_FROM, from_);
        outStream.write("queryXmlns", xmlns_);
        outStream.write("queryMini", mini_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        return "iq";
    }
}
