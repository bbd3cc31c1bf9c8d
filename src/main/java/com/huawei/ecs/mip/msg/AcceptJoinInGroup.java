/*
 * Models acceptance of a group join as a "message" whose body is an "x" element wrapping one
 * "accept" element that carries a target address. The outer class writes from, to and type, then
 * passes its X to the stream with X.class. X writes its namespace and passes on its Accept, which
 * carries only its own to. All three classes implement the same five hooks (XML and JSON encode
 * and decode, and dump), and each keeps one field order across them. AcceptJoinInGroupAck reports
 * the same command code and root name as this class.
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

public class AcceptJoinInGroup extends ArgMsg
{
    private static final long serialVersionUID = 6344773677992237797L;

    /**
     * Shared with AcceptJoinInGroupAck, which also returns "message" as its root name.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_AcceptJoinInGroup;

    // from
    private static final int ID_FROM = 1;

    private static final String NAME_FROM = "from";

    private static final String VARNAME_FROM = null;

    private String from_;

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from_)
    {
        this.from_ = from_;
    }

    // to
    private static final int ID_TO = 2;

    /**
     * Message-level recipient. Accept has a separate to one level deeper, and the two are encoded
     * independently.
     */
    private static final String NAME_TO = "to";

    private static final String VARNAME_TO = null;

    private String to_;

    public String getTo()
    {
        return to_;
    }

    public void setTo(String to_)
    {
        this.to_ = to_;
    }

    // type
    private static final int ID_TYPE = 3;

    private static final String NAME_TYPE = "type";

    private static final String VARNAME_TYPE = null;

    /**
     * Starts as "set", like AcceptFriend's type, and is sent as is unless replaced.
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

    // X
    private static final int ID_X = 5;

    /**
     * Used as the JSON key and dump label. X.getRootName returns the same text.
     */
    private static final String NAME_X = "x";

    private static final String VARNAME_X = null;

    /**
     * Null until setX or a decode assigns it.
     */
    private X x_;

    public X getX()
    {
        return x_;
    }

    public void setX(X x_)
    {
        this.x_ = x_;
    }

    @Override
    public void encodeOne(XmlOutputStream os)
    {
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        os.field(ID_X, NAME_X, x_, VARNAME_X, X.class);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        x_ = (X) is.field(ID_X, NAME_X, x_, VARNAME_X, X.class);
    }

    @Override
    public void encodeOne(JsonOutStream os)
    {
        os.write(NAME_FROM, from_);
        os.write(NAME_TO, to_);
        os.write(NAME_TYPE, type_);
        os.write(NAME_X, x_, X.class);
    }

    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException
    {
        from_ = is.read(NAME_FROM, from_);
        to_ = is.read(NAME_TO, to_);
        type_ = is.read(NAME_TYPE, type_);
        x_ = is.read(NAME_X, x_, X.class);
    }

    @Override
    public void dumpOne(Dumper os)
    {
        os.write(NAME_FROM, from_);
        os.write(NAME_TO, to_);
        os.write(NAME_TYPE, type_);
        os.write(NAME_X, x_);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
    {
        // Root name "message", unlike the "presence" used by both friend-acceptance classes.
        return "message";
    }

    /**
     * Extension element inside the message. It holds only a namespace and one Accept.
     */
    public static class X extends BaseObj
    {
        private static final long serialVersionUID = 6356567348949408485L;

        // xmlns
        private static final int ID_XMLNS = 1;

        private static final String NAME_XMLNS = "xmlns";

        private static final String VARNAME_XMLNS = null;

        /**
         * Starts non-null, unlike the other String fields in this file, so it is null only if set
         * to null or decoded as null.
         */
        private String xmlns_ = "";

        public String getXmlns()
        {
            return xmlns_;
        }

        public void setXmlns(String xmlns_)
        {
            this.xmlns_ = xmlns_;
        }

        // accept
        private static final int ID_ACCEPT = 2;

        private static final String NAME_ACCEPT = "accept";

        private static final String VARNAME_ACCEPT = null;

        /**
         * One Accept per X, null until assigned.
         */
        private Accept accept_;

        public Accept getAccept()
        {
            return accept_;
        }

        public void setAccept(Accept accept_)
        {
            this.accept_ = accept_;
        }

        @Override
        public void encodeOne(XmlOutputStream os)
        {
            os.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
            os.field(ID_ACCEPT, NAME_ACCEPT, accept_, VARNAME_ACCEPT, Accept.class);
        }

        @Override
        public void decodeOne(XmlInputStream is) throws XmlCodecException
        {
            xmlns_ = is.attr(ID_XMLNS, NAME_XMLNS, xmlns_, VARNAME_XMLNS);
            accept_ = (Accept) is.field(ID_ACCEPT, NAME_ACCEPT, accept_, VARNAME_ACCEPT, Accept.class);
        }

        @Override
        public void encodeOne(JsonOutStream os)
        {
            os.write(NAME_XMLNS, xmlns_);
            os.write(NAME_ACCEPT, accept_, Accept.class);
        }

        @Override
        public void decodeOne(JsonInStream is) throws JsonCodecException
        {
            xmlns_ = is.read(NAME_XMLNS, xmlns_);
            accept_ = is.read(NAME_ACCEPT, accept_, Accept.class);
        }

        @Override
        public void dumpOne(Dumper os)
        {
            os.write(NAME_XMLNS, xmlns_);
            os.write(NAME_ACCEPT, accept_);
        }

        @Override
        public String getRootName()
        {
            return "x";
        }

        /**
         * Innermost element. Its only value is to, written as an attribute in XML and as a key in
         * JSON.
         */
        public static class Accept extends BaseObj
        {
            private static final long serialVersionUID = 4274584718873435014L;

            // to
            private static final int ID_TO = 1;

            private static final String NAME_TO = "to";

            private static final String VARNAME_TO = null;

            private String to_;

            public String getTo()
            {
                return to_;
            }

            public void setTo(String to_)
            {
                this.to_ = to_;
            }

            @Override
            public void encodeOne(XmlOutputStream os)
            {
                // Written as an attribute of the accept element, separate from the message-level
                // to.
                os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
            }

            @Override
            public void decodeOne(XmlInputStream is) throws XmlCodecException
            {
                to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
            }

            @Override
            public void encodeOne(JsonOutStream os)
            {
                os.write(NAME_TO, to_);
            }

            @Override
            public void decodeOne(JsonInStream is) throws JsonCodecException
            {
                to_ = is.read(NAME_TO, to_);
            }

            @Override
            public void dumpOne(Dumper os)
            {
                os.write(NAME_TO, to_);
            }

            @Override
            public String getRootName()
            {
                // Root name reported for the innermost element.
                return "accept";
            }
        }
    }
}
