/*
 * Carries a request that sets the user's own presence and signature together. The outer message
 * holds an iq type, a sender and a nested Query; the Query holds a namespace, a show value, a
 * status text and a signature. In XML, type and from are attributes of the "iq" root and query is
 * a child element encoded with Query.class. Inside query, xmlns is an attribute and the other
 * three values are child elements. The JSON codec, the XML codec and the dump all go through the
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
 * SetSelfStateAndSign
 *
 */
public class SetSelfStateAndSign extends ArgMsg
{
    private static final long serialVersionUID = 5648479537403395583L;
    
    /**
     * 命令码
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_SetSelfStateAndSign;
    
    //type
    private String type_ = "set";
    
    //from
    private String from_;
    
    //query
    private SetSelfStateAndSign.Query query_;
    
    /**
     * type_ starts as "set"; from_ and query_ stay null until a setter or a decode fills them.
     */
    public String getType()
    {
        return type_;
    }

    public void setType(String type)
    {
        this.type_ = type;
    }

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from)
    {
        this.from_ = from;
    }

    /**
     * Returns the stored Query reference, so edits to it reach the next encode.
     */
    public Query getQuery()
    {
        return query_;
    }

    public void setQuery(Query query)
    {
        this.query_ = query;
    }

    /**
     * xml编码
     *
     * @param stream xml输出流
     */
    @Override
    public void encodeOne(XmlOutputStream stream)
    {
        // type and from are written with attr, so they become attributes of the root element and
        // not child elements.
        stream.attr(ID_TYPE, "type", type_, VARNAME_TYPE);
        stream.attr(ID_FROM, "from", from_, VARNAME_FROM);
        // Query.class gives the type for the nested query element, whose tag is "query".
        stream.field(ID_QUERY, "query", query_, VARNAME_QUERY, Query.class);
    }

    /**
     * xml解码
     *
     * @param stream xml输入流
     */
    @Override
    public void decodeOne(XmlInputStream stream) throws XmlCodecException
    {
        type_ = stream.attr(ID_TYPE, "type", type_, VARNAME_TYPE);
        from_ = stream.attr(ID_FROM, "from", from_, VARNAME_FROM);
        // The XML field call's result is cast to Query before it is stored.
        query_ = (Query)stream.field(ID_QUERY, "query", query_, VARNAME_QUERY, Query.class);
    }

    /**
     * json编码
     *
     * @param stream json输出流
     */
    @Override
    public void encodeOne(JsonOutStream stream)
    {
        stream.write("type", type_);
        stream.write("from", from_);
        // The nested query goes out as the value of the "query" key, with Query.class as its type.
        stream.write("query", query_, Query.class);
    }

    /**
     * json解码
     *
     * @param stream json输入流
     */
    @Override
    public void decodeOne(JsonInStream stream) throws JsonCodecException
    {
        type_ = stream.read("type", type_);
        from_ = stream.read("from", from_);
        // Reads "query" back as a Query, passing the current value in and keeping what the stream
        // returns.
        query_ = stream.read("query", query_, Query.class);   
    }

    /**
     * dump转储
     *
     * @param dumper dumper
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        dumper.write("type", type_);
        dumper.write("from", from_);
        // Dumps the query object after the type and from strings.
        dumper.write("query", query_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
    
  //根名称
    @Override
    public String getRootName()
    {
        // "iq" is the root element that holds the type and from attributes.
        return "iq";
    }
    
    /**
     * SetSelfStateAndSign内部类query静态类
     * 
     */
    public static class Query extends BaseObj
    {
        /**
         * 版本ID
         */
        private static final long serialVersionUID = 4330894991127513242L;
        
        //xmlns
        private String xmlns_ = "jabber:iq:presence";
        
        //show
        private String show_;
        
        //status
        private String status_;
        
        //signature
        private String signature_;
        
        /**
         * xmlns_ starts as "jabber:iq:presence"; show_, status_ and signature_ stay null until set
         * or decoded.
         */
        public String getXmlns()
        {
            return xmlns_;
        }

        public void setXmlns(String xmlns)
        {
            this.xmlns_ = xmlns;
        }

        public String getShow()
        {
            return show_;
        }

        public void setShow(String show)
        {
            this.show_ = show;
        }

        public String getStatus()
        {
            return status_;
        }

        public void setStatus(String status)
        {
            this.status_ = status;
        }

        /**
         * The signature is the field that this Query has and the SetSelfState query does not.
         */
        public String getSignature()
        {
            return signature_;
        }

        public void setSignature(String signature)
        {
            this.signature_ = signature;
        }

        /**
         * xml编码
         *
         * @param stream xml输出流
         */
        @Override
        public void encodeOne(XmlOutputStream stream)
        {
            // xmlns becomes an attribute of the query element, while show, status and signature
            // become its child elements in ID order 2 to 4.
            stream.attr(ID_XMLNS, "xmlns", xmlns_, VARNAME_XMLNS);
            stream.field(ID_SHOW, "show", show_, VARNAME_SHOW);
            stream.field(ID_STATUS, "status", status_, VARNAME_STATUS);
            stream.field(ID_SIGNATURE, "signature", signature_, VARNAME_SIGNATURE);
        }

        /**
         * xml解码
         *
         * @param stream xml输入流
         */
        @Override
        public void decodeOne(XmlInputStream stream) throws XmlCodecException
        {
            // Must use the same IDs and order as encodeOne, with xmlns read as an attribute.
            xmlns_ = stream.attr(ID_XMLNS, "xmlns", xmlns_, VARNAME_XMLNS);
            show_ = stream.field(ID_SHOW, "show", show_, VARNAME_SHOW);
            status_ = stream.field(ID_STATUS, "status", status_, VARNAME_STATUS);
            signature_ = stream.field(ID_SIGNATURE, "signature", signature_, VARNAME_SIGNATURE);
        }
        
        /**
         * json编码
         *
         * @param stream json输出流
         */
        @Override
        public void encodeOne(JsonOutStream stream)
        {
            // JSON has no attributes, so xmlns is written as a plain key ahead of the three
            // values.
            stream.write("xmlns", xmlns_);
            stream.write("show", show_);
            stream.write("status", status_);
            stream.write("signature", signature_);
        }

        /**
         * json解码
         *
         * @param stream json输入流
         */
        @Override
        public void decodeOne(JsonInStream stream) throws JsonCodecException
        {
            // Each key is read back with the field's current value and then replaced by the
            // stream's result.
            xmlns_ = stream.read("xmlns", xmlns_);
            show_ = stream.read("show", show_);
            status_ = stream.read("status", status_);
            signature_ = stream.read("signature", signature_);
        }
        
        /**
         * dump转储
         *
         * @param dumper dumper
         */
        @Override
        public void dumpOne(Dumper dumper)
        {
            // The dump covers all four fields under their JSON key names.
            dumper.write("xmlns", xmlns_);
            dumper.write("show", show_);
            dumper.write("status", status_);
            dumper.write("signature", signature_);
        }
        
      //根名称
        @Override
        public String getRootName()
        {
            // The element name "query" matches the tag the outer message passes for this object.
            return "query";
        }

      //顺序ID
        private static final int ID_XMLNS = 1;
        /**
         * The IDs follow the order of the calls: xmlns 1, show 2, status 3, signature 4.
         */
        private static final int ID_SHOW = 2;
        private static final int ID_STATUS = 3;
        private static final int ID_SIGNATURE = 4;
        
      //顺序名称
        private static final String NAME_XMLNS = "xmlns";
        private static final String NAME_SHOW = "show";
        private static final String NAME_STATUS = "status";
        private static final String NAME_SIGNATURE = "signature";
        
      //定制变量名
        private static final String VARNAME_XMLNS = null;
        /**
         * These null values go as the last argument of every Query XML call.
         */
        private static final String VARNAME_SHOW = null;
        private static final String VARNAME_STATUS = null;
        private static final String VARNAME_SIGNATURE = null;
        
    }
    
    //定制变量名
    private static final String VARNAME_TYPE = null;
    /**
     * All three are null and are passed as the last argument of the outer attr and field calls.
     */
    private static final String VARNAME_FROM = null;
    private static final String VARNAME_QUERY = null;
    
  //顺序ID
    private static final int ID_TYPE = 1;
    /**
     * The IDs match the encode order: type 1, from 2, query 3.
     */
    private static final int ID_FROM = 2;
    private static final int ID_QUERY = 3;
    
  //顺序名称
    private static final String NAME_TYPE = "type";
    private static final String NAME_FROM = "from";
    private static final String NAME_QUERY = "query";
    
}
