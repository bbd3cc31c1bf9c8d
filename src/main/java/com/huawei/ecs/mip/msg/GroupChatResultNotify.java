/*
 * Notification tagged with CmdCode.CC_GroupMsgResultNotify that carries a sender, a recipient, a
 * type, a body with a JID and a reason. In XML, from, to and type are written as attributes, body
 * and reason as child fields, and the JID as an attribute on the body element. JSON and the dump
 * write the same six values as flat keys. Each format reads its fields in the order it writes
 * them, and none of the methods calls the NotifyMsg superclass step.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

public class GroupChatResultNotify extends NotifyMsg
{
    private static final String NAME_FROM = "from";

    private static final String NAME_TO = "to";

    private static final String NAME_TYPE = "type";

    private static final String NAME_BODY = "body";

    private static final String NAME_BODYJID = "jid";

    private static final String NAME_REASON = "reason";

    private static final int ID_FROM = 1;

    private static final int ID_TO = 2;

    private static final int ID_TYPE = 3;

    private static final int ID_BODY = 4;

    private static final int ID_BODYJID = 5;

    private static final int ID_REASON = 6;

    private static final String VARNAME_FROM = null;

    private static final String VARNAME_TO = null;

    private static final String VARNAME_TYPE = null;

    private static final String VARNAME_BODY = null;

    /**
     * The only field with a variable name. body_jid matches the getBody_jid/setBody_jid accessor
     * pair.
     */
    private static final String VARNAME_BODYJID = "body_jid";

    private static final String VARNAME_REASON = null;

    private static final long serialVersionUID = 6653051813565096912L;

    public static final CmdCode CMD_CODE = CmdCode.CC_GroupMsgResultNotify;

    private String from_;

    private String to_;

    /**
     * Defaults to groupchatundeliver, so a notify built without calling setType encodes that type.
     */
    private String type_ = "groupchatundeliver";

    private String body_;

    private String bodyJid_;

    private String reason_;

    public String getFrom()
    {
        return from_;
    }

    public void setFrom(String from)
    {
        this.from_ = from;
    }

    public String getTo()
    {
        return to_;
    }

    public void setTo(String to)
    {
        this.to_ = to;
    }

    public String getType()
    {
        return type_;
    }

    public void setType(String type)
    {
        this.type_ = type;
    }

    public String getBody()
    {
        return body_;
    }

    public void setBody(String body)
    {
        this.body_ = body;
    }

    public String getBody_jid()
    {
        return bodyJid_;
    }

    public void setBody_jid(String bodyJid)
    {
        this.bodyJid_ = bodyJid;
    }

    public String getReason()
    {
        return reason_;
    }

    public void setReason(String reason)
    {
        this.reason_ = reason;
    }

    /**
     * Writes the three attributes first, then body and reason. The extra true argument on body is
     * passed when encoding and dumping, but not when decoding.
     */
    public void encodeOne(XmlOutputStream xos)
    {
        xos.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);

        xos.attr(ID_TO, NAME_TO, to_, VARNAME_TO);

        xos.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);

        xos.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true);
        // Follows the body field because field_attr names body as the element that holds the jid
        // attribute.
        xos.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID, bodyJid_, VARNAME_BODYJID);

        xos.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
    }

    /**
     * Reads in the encode order. Each call is given the current value, and its result is stored
     * back into the field.
     */
    public void decodeOne(XmlInputStream xis) throws XmlCodecException
    {
        from_ = xis.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);

        to_ = xis.attr(ID_TO, NAME_TO, to_, VARNAME_TO);

        type_ = xis.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);

        body_ = xis.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
        bodyJid_ = xis.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID, bodyJid_, VARNAME_BODYJID);

        reason_ = xis.field(ID_REASON, NAME_REASON, reason_, VARNAME_REASON);
    }

    public void encodeOne(JsonOutStream jos)
    {
        jos.write(NAME_FROM, from_);

        jos.write(NAME_TO, to_);

        jos.write(NAME_TYPE, type_);

        jos.write(NAME_BODY, body_, true);
        // JSON uses the literal key bodyJid rather than NAME_BODYJID, whose value is jid.
        jos.write("bodyJid", bodyJid_);

        jos.write(NAME_REASON, reason_);
    }

    public void decodeOne(JsonInStream jis) throws JsonCodecException
    {
        from_ = jis.read(NAME_FROM, from_);

        to_ = jis.read(NAME_TO, to_);

        type_ = jis.read(NAME_TYPE, type_);

        body_ = jis.read(NAME_BODY, body_);
        bodyJid_ = jis.read("bodyJid", bodyJid_);

        reason_ = jis.read(NAME_REASON, reason_);
    }

    public void dumpOne(Dumper dp)
    {
        dp.write(NAME_FROM, from_);

        dp.write(NAME_TO, to_);

        dp.write(NAME_TYPE, type_);

        dp.write(NAME_BODY, body_, true);
        dp.write("bodyJid", bodyJid_);

        dp.write(NAME_REASON, reason_);
    }

    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    /**
     * Root element name; GroupJoiningNotify returns the same name.
     */
    public String getRootName()
    {
        return "message";
    }
}
