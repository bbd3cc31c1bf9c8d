/*
 * Holds a notification with a sender, a recipient, a type and a body that carries a jid and a
 * flag. It converts the notification to and from XML and JSON, and writes it to a Dumper. In XML,
 * from, to and type are attributes, body is a field, and jid and flag are each tied to the body
 * name. JSON writes all six as flat keys, with bodyJid and bodyFlag in camel case. The encoders,
 * decoders and dumper all handle the fields in the same order, and the command code is
 * CC_TempGroupAdminNotify under the root name 'message'.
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

public class TempGroupAdminMsgNotify extends NotifyMsg {
    public static final CmdCode CMD_CODE = CmdCode.CC_TempGroupAdminNotify;
    private static final String NAME_FROM = "from";
    private static final String NAME_TO = "to";
    private static final String NAME_TYPE = "type";
    private static final String NAME_BODY = "body";
    private static final String NAME_BODYJID = "jid";
    private static final String NAME_BODYFLAG = "flag";
    private static final String VARNAME_FROM = null;
    private static final String VARNAME_TO = null;
    private static final String VARNAME_TYPE = null;
    private static final String VARNAME_BODY = null;
    private static final String VARNAME_BODYJID = "body_jid";
    private static final String VARNAME_BODYFLAG = "body_flag";
    private static final int ID_FROM = 1;
    private static final int ID_TO = 2;
    private static final int ID_TYPE = 3;
    private static final int ID_BODY = 4;
    private static final int ID_BODYJID = 5;
    private static final int ID_BODYFLAG = 6;
    private static final long serialVersionUID = 4857807750178383097L;
    private String from_;
    private String to_;
    /**
     * Starts as 'managetempgroup', so encoding sends a type even if no caller sets one. Both
     * decoders pass this value in as the current one.
     */
    private String type_ = "managetempgroup";
    private String body_;
    private String bodyJid_;
    /**
     * A string like the jid, so both are coded with the same string calls as every other field in
     * this class.
     */
    private String bodyFlag_;

    public String getFrom() {
        return this.from_;
    }

    public void setFrom(String arg) {
        this.from_ = arg;
    }

    public String getTo() {
        return this.to_;
    }

    public void setTo(String arg) {
        this.to_ = arg;
    }

    public String getType() {
        return this.type_;
    }

    public void setType(String arg) {
        this.type_ = arg;
    }

    public String getBody() {
        return this.body_;
    }

    public void setBody(String arg) {
        this.body_ = arg;
    }

    public String getBody_jid() {
        return this.bodyJid_;
    }

    public void setBody_jid(String arg) {
        this.bodyJid_ = arg;
    }

    public String getBody_flag() {
        return this.bodyFlag_;
    }

    public void setBody_flag(String arg) {
        this.bodyFlag_ = arg;
    }

    public void encodeOne(XmlOutputStream out) {
        out.attr(1, "from", this.from_, VARNAME_FROM);
        out.attr(2, "to", this.to_, VARNAME_TO);
        out.attr(3, "type", this.type_, VARNAME_TYPE);
        // Unlike the body in SmsMessage, this body is written without the extra true argument,
        // here and in the JSON encoder and dumper.
        out.field(4, "body", this.body_, VARNAME_BODY);
        // jid and flag both use the 'body' name, with ids 5 and 6 and attribute names 'jid' and
        // 'flag'. decodeOne must use the same pairs.
        out.field_attr(5, "body", "jid", this.bodyJid_, VARNAME_BODYJID);
        out.field_attr(6, "body", "flag", this.bodyFlag_, VARNAME_BODYFLAG);
    }

    /**
     * Mirrors encodeOne(XmlOutputStream) id for id. Each call gets the current field value and
     * stores what the stream returns.
     */
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        this.from_ = in.attr(1, "from", this.from_, VARNAME_FROM);
        this.to_ = in.attr(2, "to", this.to_, VARNAME_TO);
        this.type_ = in.attr(3, "type", this.type_, VARNAME_TYPE);
        this.body_ = in.field(4, "body", this.body_, VARNAME_BODY);
        this.bodyJid_ = in.field_attr(5, "body", "jid", this.bodyJid_, VARNAME_BODYJID);
        this.bodyFlag_ = in.field_attr(6, "body", "flag", this.bodyFlag_, VARNAME_BODYFLAG);
    }

    public void encodeOne(JsonOutStream out) {
        out.write(NAME_FROM, this.from_);
        out.write(NAME_TO, this.to_);
        out.write(NAME_TYPE, this.type_);
        out.write(NAME_BODY, this.body_);
        // The JSON keys bodyJid and bodyFlag differ from the XML attribute names jid and flag, so
        // renaming a field in one format leaves the other unchanged.
        out.write("bodyJid", this.bodyJid_);
        out.write("bodyFlag", this.bodyFlag_);
    }

    public void decodeOne(JsonInStream in) throws JsonCodecException {
        this.from_ = in.read(NAME_FROM, this.from_);
        this.to_ = in.read(NAME_TO, this.to_);
        this.type_ = in.read(NAME_TYPE, this.type_);
        this.body_ = in.read(NAME_BODY, this.body_);
        this.bodyJid_ = in.read("bodyJid", this.bodyJid_);
        this.bodyFlag_ = in.read("bodyFlag", this.bodyFlag_);
    }

    /**
     * Writes the same six keys as the JSON encoder, so dump output and JSON share one set of
     * names.
     */
    public void dumpOne(Dumper out) {
        out.write(NAME_FROM, this.from_);
        out.write(NAME_TO, this.to_);
        out.write(NAME_TYPE, this.type_);
        out.write(NAME_BODY, this.body_);
        out.write("bodyJid", this.bodyJid_);
        out.write("bodyFlag", this.bodyFlag_);
    }

    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    public String getRootName() {
        return "message";
    }

}
