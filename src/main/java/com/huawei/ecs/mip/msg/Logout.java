/*
 * Models a logout request as an iq element with type and from attributes and a nested query child
 * that carries a namespace and the session id to remove, matching the sample below. The outer
 * encode and decode methods hand the nested Query to the stream together with Query.class, so the
 * outer calls drive Query's own codec methods. XML, JSON and dump each visit the fields in the
 * same order. A new field must be added to all five codec methods and given the next ID.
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

public class Logout extends ArgMsg
{
    /**
     * <type>set</type><from/><query xmlns="jabber:iq:register"><remove><sessionid></sessionid></remove></query>
     */

    public static final CmdCode CMD_CODE = CmdCode.CC_LogoutIM;
    private static final long serialVersionUID = 5507734595913383935L;

    /**
     * Body of the iq, whose element name is query. The outer query_ starts out null, so the caller
     * must create a Query and attach it with setQuery before encoding.
     */
    public static class Query extends BaseObj
    {
        private static final long serialVersionUID = 2096990902010234309L;

        private static final String NAME_XMLNS = "xmlns";

        private static final int ID_XMLNS = 1;

        /**
         * Left null here, while the session id below supplies remove_sessionid as its VARNAME.
         */
        private static final String VARNAME_XMLNS = null;

        private static final String NAME_REMOVE = "remove";

        private static final String NAME_REMOVESESSIONID = "sessionid";

        private static final int ID_REMOVESESSIONID = 2;

        private static final String VARNAME_REMOVESESSIONID = "remove_sessionid";

        /**
         * Preset to the register namespace, so a new Query needs only the session id set before it
         * is encoded.
         */
        private String xmlns_ = "jabber:iq:register";

        private String removeSessionid_;

        @Override
        public String getRootName()
        {
            return "query";
        }

        public String getXmlns()
        {
            return this.xmlns_;
        }

        public void setXmlns(final String xmlns_)
        {
            this.xmlns_ = xmlns_;
        }

        public String getRemove_sessionid()
        {
            return this.removeSessionid_;
        }

        public void setRemove_sessionid(final String removeSessionid_)
        {
            this.removeSessionid_ = removeSessionid_;
        }

        @Override
        public void encodeOne(final XmlOutputStream xos)
        {
            xos.attr(ID_XMLNS, NAME_XMLNS, this.xmlns_, VARNAME_XMLNS);
            // field_attr takes both the wrapping element name remove and the inner name sessionid,
            // which gives the nesting <remove><sessionid> shown in the sample. decodeOne passes
            // the same name pair and must stay in step with this call.
            xos.field_attr(ID_REMOVESESSIONID, NAME_REMOVE, NAME_REMOVESESSIONID, this.removeSessionid_, VARNAME_REMOVESESSIONID);
        }

        @Override
        public void decodeOne(final XmlInputStream xis) throws XmlCodecException
        {
            this.xmlns_ = xis.attr(ID_XMLNS, NAME_XMLNS, this.xmlns_, VARNAME_XMLNS);
            // Each read passes the field's current value along with its names. For a fresh object
            // the stream is therefore handed the declared default: the register namespace for
            // xmlns, or null for the session id.
            this.removeSessionid_ = xis.field_attr(ID_REMOVESESSIONID, NAME_REMOVE, NAME_REMOVESESSIONID,
                    this.removeSessionid_, VARNAME_REMOVESESSIONID);
        }

        @Override
        public void encodeOne(final JsonOutStream jos)
        {
            jos.write("xmlns", this.xmlns_);
            // The JSON key removeSessionid differs from the XML VARNAME remove_sessionid, so
            // renaming one does not rename the other.
            jos.write("removeSessionid", this.removeSessionid_);
        }

        @Override
        public void decodeOne(final JsonInStream jis) throws JsonCodecException
        {
            this.xmlns_ = jis.read("xmlns", this.xmlns_);
            this.removeSessionid_ = jis.read("removeSessionid", this.removeSessionid_);
        }

        @Override
        public void dumpOne(final Dumper dr)
        {
            dr.write("xmlns", this.xmlns_);
            dr.write("removeSessionid", this.removeSessionid_);
        }
    }

    private static final String NAME_TYPE = "type";

    private static final int ID_TYPE = 1;

    private static final String VARNAME_TYPE = null;

    private static final String NAME_FROM = "from";

    private static final int ID_FROM = 2;

    private static final String VARNAME_FROM = null;

    private static final String NAME_QUERY = "query";

    private static final int ID_QUERY = 3;

    private static final String VARNAME_QUERY = null;

    /**
     * Preset iq type, so a new Logout is sent with type set unless setType changes it.
     */
    private String type_ = "set";

    private String from_;

    /**
     * Null until setQuery is called or decoding fills it.
     */
    private Query query_;

    /**
     * Get 'type'
     * 
     * @return type_
     */
    public String getType()
    {
        return this.type_;
    }

    /**
     * Set 'type'
     * 
     * @param type_
     */
    public void setType(final String type_)
    {
        this.type_ = type_;
    }

    /**
     * Get 'from'
     * 
     * @return from_
     */
    public String getFrom()
    {
        return this.from_;
    }

    /**
     * Set 'from'
     * 
     * @param from_
     */
    public void setFrom(final String from_)
    {
        this.from_ = from_;
    }

    /**
     * Get 'query'
     * 
     * @return query_
     */
    public Query getQuery()
    {
        return this.query_;
    }

    /**
     * Set 'query'
     * 
     * @param query_
     */
    public void setQuery(final Query query_)
    {
        this.query_ = query_;
    }

    @Override
    public void encodeOne(final XmlOutputStream xos)
    {
        xos.attr(ID_TYPE, NAME_TYPE, this.type_, VARNAME_TYPE);
        xos.attr(ID_FROM, NAME_FROM, this.from_, VARNAME_FROM);
        // Passing Query.class lets the stream handle the nested object through its own codec
        // methods. The IDs type=1, from=2 and query=3 follow the call order used here and in
        // decodeOne.
        xos.field(ID_QUERY, NAME_QUERY, this.query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void decodeOne(final XmlInputStream xis) throws XmlCodecException
    {
        this.type_ = xis.attr(ID_TYPE, NAME_TYPE, this.type_, VARNAME_TYPE);
        this.from_ = xis.attr(ID_FROM, NAME_FROM, this.from_, VARNAME_FROM);
        // The stream's field call does not return a Query here, so its result is cast back to
        // Query before it is stored.
        this.query_ = (Query) xis.field(ID_QUERY, NAME_QUERY, this.query_, VARNAME_QUERY, Query.class);
    }

    @Override
    public void encodeOne(final JsonOutStream jos)
    {
        jos.write("type", this.type_);
        jos.write("from", this.from_);
        jos.write("query", this.query_, Query.class);
    }

    @Override
    public void decodeOne(final JsonInStream jis) throws JsonCodecException
    {
        this.type_ = jis.read("type", this.type_);
        this.from_ = jis.read("from", this.from_);
        this.query_ = jis.read("query", this.query_, Query.class);
    }

    @Override
    public void dumpOne(final Dumper dr)
    {
        dr.write("type", this.type_);
        dr.write("from", this.from_);
        dr.write("query", this.query_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        // iq names the outer element; the nested Query supplies query for its own element.
        return "iq";
    }
}
