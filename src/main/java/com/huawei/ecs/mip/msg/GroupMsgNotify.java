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

/**
 * notification for group message.
 * <br>XML:
 * <br>
 * {@code <message from="Discussion@im.example" to="10002@im.example/resource-1"}
 * {@code type="groupchat"><body jid="10002@im.example" name="10002" time="1442754409364">Hello groupchat!</body>}
 * {@code </message>}
 * </br>
 */
public class GroupMsgNotify extends NotifyMsg {
    private static final long serialVersionUID = 656710929513942168L;
    public static final CmdCode CMD_CODE = CmdCode.CC_GroupMessageNotify;

    // ID list.
    private final static int ID_FROM = 1;
    private final static int ID_TO = ID_FROM + 1;
    private final static int ID_TYPE = ID_TO + 1;
    private final static int ID_BODY = ID_TYPE + 1;
    /**
     * The three body attribute IDs follow ID_BODY directly; reordering them changes the IDs the
     * codec sees.
     */
    private final static int ID_BODYJID = ID_BODY + 1;
    private final static int ID_BODYNAME = ID_BODYJID + 1;
    private final static int ID_BODYTIME = ID_BODYNAME + 1;

    // XML name.
    private final static String NAME_FROM = "from";
    private final static String NAME_TO = "to";
    private final static String NAME_TYPE = "type";
    private final static String NAME_BODY = "body";
    private final static String NAME_BODYJID = "jid";
    private final static String NAME_BODYNAME = "name";
    private final static String NAME_BODYTIME = "time";

    // Variable name.
    private final static String VARNAME_FROM = null;
    private final static String VARNAME_TO = null;
    private final static String VARNAME_TYPE = null;
    private final static String VARNAME_BODY = null;
    /**
     * Unlike the other fields, the body attributes have variable names with underscores, which
     * match the getBody_jid style accessor names.
     */
    private final static String VARNAME_BODYJID = "body_jid";
    private final static String VARNAME_BODYNAME = "body_name";
    private final static String VARNAME_BODYTIME = "body_time";

    /** Notify source. */
    private String from_;

    /** Notify destination. */
    private String to_;

    /** Message type: groupchat. */
    private String type_ = "groupchat";

    /** Group message. */
    private String body_;

    /** The jid of message sender. */
    private String bodyJid_;

    /** The name of message sender. */
    private String bodyName_;

    /** Message sending time. */
    private long bodyTime_;

    /**
     * Constructor.
     */
    public GroupMsgNotify() {
    }

    /**
     * Get source jid.
     * @return Source jid.
     */
    public String getFrom() {
        return from_;
    }

    /**
     * Set source jid.
     * @param from Source jid.
     */
    public void setFrom(String from) {
        this.from_ = from;
    }

    /**
     * Get notify destination.
     * @return The jid of notify destination.
     */
    public String getTo() {
        return to_;
    }

    /**
     * Set notify destination.
     * @param to The jid of notify destination.
     */
    public void setTo(String to) {
        this.to_ = to;
    }

    /**
     * Get message type.
     * @return Message type:<br>
     * 1. groupchat<br>
     */
    public String getType() {
        return type_;
    }

    /**
     * Set message type.
     * @param type Message type:<br>
     * 1. groupchat<br>
     */
    public void setType(String type) {
        this.type_ = type;
    }

    /**
     * Get group message.
     * @return Group message.
     */
    public String getBody() {
        return body_;
    }

    /**
     * Set group message.
     * @param body Group message.
     */
    public void setBody(String body) {
        this.body_ = body;
    }

    /**
     * Get the jid of message sender.
     * @return The jid of message sender.
     */
    public String getBody_jid() {
        return bodyJid_;
    }

    /**
     * Set the jid of message sender.
     * @param bodyJid The jid of message sender.
     */
    public void setBody_jid(String bodyJid) {
        this.bodyJid_ = bodyJid;
    }

    /**
     * Get the name of message sender.
     * @return The name of message sender.
     */
    public String getBody_name() {
        return bodyName_;
    }

    /**
     * Set the name of message sender.
     * @param bodyName The name of message sender.
     */
    public void setBody_name(String bodyName) {
        this.bodyName_ = bodyName;
    }

    /**
     * Get message sending time.
     * @return Message sending time.
     */
    public long getBody_time() {
        return bodyTime_;
    }

    /**
     * Set message sending time.
     * @param bodyTime Message sending time.
     */
    public void setBody_time(long bodyTime) {
        this.bodyTime_ = bodyTime;
    }

    @Override
    public void encodeOne(XmlOutputStream out) {
        out.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        out.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        out.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        // The body text is written first so the element exists before field_attr adds jid, name
        // and time to that same "body" element.
        out.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true);
        out.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID,
                bodyJid_, VARNAME_BODYJID);
        out.field_attr(ID_BODYNAME, NAME_BODY, NAME_BODYNAME,
                bodyName_, VARNAME_BODYNAME);
        // The time is boxed because field_attr takes an object, and decoding unboxes it back into
        // the long field.
        out.field_attr(ID_BODYTIME, NAME_BODY, NAME_BODYTIME,
                Long.valueOf(bodyTime_), VARNAME_BODYTIME);
    }

    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        from_ = in.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = in.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = in.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        body_ = in.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
        bodyJid_ = in.field_attr(ID_BODYJID, NAME_BODY, NAME_BODYJID,
                bodyJid_, VARNAME_BODYJID);
        bodyName_ = in.field_attr(ID_BODYNAME, NAME_BODY, NAME_BODYNAME,
                bodyName_, VARNAME_BODYNAME);
        bodyTime_ = in.field_attr(ID_BODYTIME, NAME_BODY, NAME_BODYTIME,
                Long.valueOf(bodyTime_), VARNAME_BODYTIME);
    }

    @Override
    public void encodeOne(JsonOutStream out) {
        out.write(NAME_FROM, from_);
        out.write(NAME_TO, to_);
        out.write(NAME_TYPE, type_);
        out.write(NAME_BODY, body_, true);
        // The JSON keys here are camel-case literals, differing from both the XML attribute names
        // and the VARNAME_ values, so encoder, decoder and dump must be changed together.
        out.write("bodyJid", bodyJid_);
        out.write("bodyName", bodyName_);
        out.write("bodyTime", Long.valueOf(bodyTime_));
    }

    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException {
        from_ = in.read(NAME_FROM, from_);
        to_ = in.read(NAME_TO, to_);
        type_ = in.read(NAME_TYPE, type_);
        body_ = in.read(NAME_BODY, body_);
        bodyJid_ = in.read("bodyJid", bodyJid_);
        bodyName_ = in.read("bodyName", bodyName_);
        // When "bodyTime" is missing, the current value is kept, which is 0 on a new instance.
        bodyTime_ = in.read("bodyTime", Long.valueOf(bodyTime_));
    }

    @Override
    public void dumpOne(Dumper out) {
        out.write(NAME_FROM, from_);
        out.write(NAME_TO, to_);
        out.write(NAME_TYPE, type_);
        out.write(NAME_BODY, body_, true);
        out.write("bodyJid", bodyJid_);
        out.write("bodyName", bodyName_);
        // The dump writes the primitive long directly, while the JSON encoder boxes it.
        out.write("bodyTime", bodyTime_);
    }

    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }

    @Override
    public String getRootName() {
        return "message";
    }
}
