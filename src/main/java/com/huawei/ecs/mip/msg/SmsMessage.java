/*
 * Holds a text message with a sender, a recipient, a name, a type, a body and a body time. It
 * converts the message to and from XML and JSON, and writes it to a Dumper. In XML, to, from, name
 * and type are written as attributes, body as a field, and the time is tied to the body name; JSON
 * writes all six as flat keys. The decoders read the fields in the same order the encoders write
 * them. The message reports CC_SMS as its command code under the root name 'message'.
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

public class SmsMessage extends ArgMsg {
    public static final CmdCode CMD_CODE = CmdCode.CC_SMS;
    private static final String NAME_TO = "to";
    private static final String NAME_FROM = "from";
    private static final String NAME_NAME = "name";
    private static final String NAME_TYPE = "type";
    private static final String NAME_BODY = "body";
    private static final String NAME_BODYTIME = "time";
    private static final String VARNAME_TO = null;
    private static final String VARNAME_FROM = null;
    private static final String VARNAME_NAME = null;
    private static final String VARNAME_TYPE = null;
    private static final String VARNAME_BODY = null;
    private static final String VARNAME_BODYTIME = "body_time";
    private static final int ID_TO = 1;
    private static final int ID_FROM = 2;
    private static final int ID_NAME = 3;
    private static final int ID_TYPE = 4;
    private static final int ID_BODY = 5;
    private static final int ID_BODYTIME = 6;
    private static final long serialVersionUID = 3749373464781032606L;
    private String to_;
    private String from_;
    private String name_;
    /**
     * Starts as 'smschat', so a type is sent even when no caller sets one. Both decoders pass this
     * value in as the current one.
     */
    private String type_ = "smschat";
    private String body_;
    private String bodyTime_;

    public String getTo() {
        return this.to_;
    }

    public void setTo(String arg) {
        this.to_ = arg;
    }

    public String getFrom() {
        return this.from_;
    }

    public void setFrom(String arg) {
        this.from_ = arg;
    }

    public String getName() {
        return this.name_;
    }

    public void setName(String arg) {
        this.name_ = arg;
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

    public String getBody_time() {
        return this.bodyTime_;
    }

    public void setBody_time(String arg) {
        this.bodyTime_ = arg;
    }

    public void encodeOne(XmlOutputStream out) {
        out.attr(1, "to", this.to_, VARNAME_TO);
        out.attr(2, "from", this.from_, VARNAME_FROM);
        out.attr(3, "name", this.name_, VARNAME_NAME);
        out.attr(4, "type", this.type_, VARNAME_TYPE);
        // The extra true argument appears on the body in the XML encoder, the JSON encoder and
        // dumpOne, but no decoder passes it. Keep these three writers alike when changing how the
        // body is written.
        out.field(5, "body", this.body_, VARNAME_BODY, true);
        // The time shares id 6 with the 'body' name and is written under the attribute name
        // 'time'. JSON writes it instead as the separate key 'bodyTime'.
        out.field_attr(6, "body", "time", this.bodyTime_, VARNAME_BODYTIME);
    }

    /**
     * Uses the same ids 1 to 6 and names as encodeOne(XmlOutputStream); each one must stay paired
     * with the encoder for a round trip to keep every field. Each call gets the field's current
     * value and stores what the stream returns.
     */
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        this.to_ = in.attr(1, "to", this.to_, VARNAME_TO);
        this.from_ = in.attr(2, "from", this.from_, VARNAME_FROM);
        this.name_ = in.attr(3, "name", this.name_, VARNAME_NAME);
        this.type_ = in.attr(4, "type", this.type_, VARNAME_TYPE);
        this.body_ = in.field(5, "body", this.body_, VARNAME_BODY);
        this.bodyTime_ = in.field_attr(6, "body", "time", this.bodyTime_, VARNAME_BODYTIME);
    }

    /**
     * Keys are mostly the NAME_ constants, but 'name' and 'bodyTime' are literals; only 'bodyTime'
     * differs from its XML counterpart, which is 'time'.
     */
    public void encodeOne(JsonOutStream out) {
        out.write(NAME_TO, this.to_);
        out.write(NAME_FROM, this.from_);
        out.write("name", this.name_);
        out.write(NAME_TYPE, this.type_);
        out.write(NAME_BODY, this.body_, true);
        out.write("bodyTime", this.bodyTime_);
    }

    public void decodeOne(JsonInStream in) throws JsonCodecException {
        this.to_ = in.read(NAME_TO, this.to_);
        this.from_ = in.read(NAME_FROM, this.from_);
        this.name_ = in.read("name", this.name_);
        this.type_ = in.read(NAME_TYPE, this.type_);
        this.body_ = in.read(NAME_BODY, this.body_);
        this.bodyTime_ = in.read("bodyTime", this.bodyTime_);
    }

    /**
     * Writes the same keys and the same body flag as the JSON encoder, so dump output lines up
     * with JSON field for field.
     */
    public void dumpOne(Dumper out) {
        out.write(NAME_TO, this.to_);
        out.write(NAME_FROM, this.from_);
        out.write("name", this.name_);
        out.write(NAME_TYPE, this.type_);
        out.write(NAME_BODY, this.body_, true);
        out.write("bodyTime", this.bodyTime_);
    }

    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    public String getRootName() {
        return "message";
    }


}
