/*
 * Models a chat message sent to a group. The addressing, type, owner, id, time, name and jid
 * values are attributes of a message root, and the body is its one child element. Unlike the ack
 * classes, none of its codec methods call the superclass, so encoding, decoding and dumping each
 * cover only these nine fields. The XML, JSON and dump paths walk the fields in the same order,
 * with body last even though its ID is 5. Each decode passes the current field value into the read
 * and assigns the result back.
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
 * 给群组发消息命令
 */
public class SendGroupMsg extends ArgMsg {
    private static final long serialVersionUID = 2533306690066813066L;
    
    /**
     * SendGroupMsgAck carries this same command code, so the code alone does not tell the request
     * from its answer.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_SendGroupMsg;
    
    /*—-------------------------------------------------------
     * Data field identification IDs.
     * ———---------------------------------------------------------
     */
    private static final int ID_TO = 1;
    private static final int ID_FROM = 2;
    private static final int ID_TYPE = 3;
    private static final int ID_OWNER = 4;
    /**
     * Body keeps ID 5, yet every codec handles it after the attributes with IDs 6 to 9. The IDs
     * pair with names in the XML calls, while the order of the calls sets the sequence.
     */
    private static final int ID_BODY = 5;
    private static final int ID_ID = 6;
    private static final int ID_TIME = 7;
    private static final int ID_NAME = 8;
    private static final int ID_JID = 9;
    
    /*—---------------------------------------------------------
     * Attribute and element names.
     * ———---------------------------------------------------------
     */
    private static final String NAME_TO = "to";
    private static final String NAME_FROM = "from";
    private static final String NAME_TYPE = "type";
    private static final String NAME_OWNER = "owner";
    private static final String NAME_BODY = "body";
    private static final String NAME_ID = "id";
    private static final String NAME_TIME = "time";
    private static final String NAME_NAME = "name";
    private static final String NAME_JID = "jid";
    
    /*—--------------------------------------------------------
     * Variable Name used in code. 
     * ———---------------------------------------------------------
     */
    private static final String VARNAME_TO = null;
    private static final String VARNAME_FROM = null;
    private static final String VARNAME_TYPE = null;
    private static final String VARNAME_OWNER = null;
    private static final String VARNAME_BODY = null;
    private static final String VARNAME_ID = null;
    private static final String VARNAME_TIME = null;
    private static final String VARNAME_NAME = null;
    private static final String VARNAME_JID = null;
    
    /*—--------------------------------------------------------
     * Message fields.
     * ———---------------------------------------------------------
     */
    private String to_;
    private String from_;
    /**
     * Defaults to groupchat. setType stores whatever string it gets, null included, without
     * checking it.
     */
    private String type_ = "groupchat";
    private String owner_;
    private String body_;
    private String id_;
    /**
     * A plain int that stays 0 unless set or decoded. Like the string fields, it is written as an
     * XML attribute.
     */
    private int time_;
    private String name_;
    private String jid_;
    
    public String getTo() {
        return to_;
    }
    
    public void setTo(String to) {
        this.to_ = to;
    }
    
    public String getFrom() {
        return from_;
    }
    
    public void setFrom(String from) {
        this.from_ = from;
    }
    
    public String getType() {
        return type_;
    }
    
    public void setType(String type) {
        this.type_ = type;
    }
    
    public String getOwner() {
        return owner_;
    }
    
    public void setOwner(String owner) {
        this.owner_ = owner;
    }
    
    public String getId() {
        return id_;
    }
    
    public void setId(String id) {
        this.id_ = id;
    }
    
    public int getTime() {
        return time_;
    }
    
    public void setTime(int time) {
        this.time_ = time;
    }
    
    public String getName() {
        return name_;
    }
    
    public void setName(String name) {
        this.name_ = name;
    }
    
    public String getJid() {
        return jid_;
    }
    
    public void setJid(String jid) {
        this.jid_ = jid;
    }
    
    public String getBody() {
        return body_;
    }
    
    public void setBody(String body) {
        this.body_ = body;
    }
    
    @Override
    public void encodeOne(XmlOutputStream os) {
        // All eight attr calls come before the single field call for body, so every root attribute
        // is emitted ahead of the body element.
        os.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        os.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        os.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
        os.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
        os.attr(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
        os.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
        os.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
        // Body is the only value written with an extra true argument. The JSON and dump writers
        // pass the same flag for it, while both decoders read body without it.
        os.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true);
    }
    
    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException {
        // The decoder reads the attributes in the same order encodeOne writes them, then reads the
        // body element last.
        to_ = is.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        from_ = is.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        type_ = is.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        owner_ = is.attr(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
        id_ = is.attr(ID_ID, NAME_ID, id_, VARNAME_ID);
        time_ = is.attr(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
        name_ = is.attr(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
        jid_ = is.attr(ID_JID, NAME_JID, jid_, VARNAME_JID);
        body_ = is.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
    }
    
    @Override
    public void encodeOne(JsonOutStream os) {
        os.write(NAME_TO, to_);
        os.write(NAME_FROM, from_);
        os.write(NAME_TYPE, type_);
        os.write(NAME_OWNER, owner_);
        os.write(NAME_ID, id_);
        os.write(NAME_TIME, time_);
        os.write(NAME_NAME, name_);
        os.write(NAME_JID, jid_);
        os.write(NAME_BODY, body_, true);
    }
    
    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException {
        to_ = is.read(NAME_TO, to_);
        from_ = is.read(NAME_FROM, from_);
        type_ = is.read(NAME_TYPE, type_);
        owner_ = is.read(NAME_OWNER, owner_);
        id_ = is.read(NAME_ID, id_);
        time_ = is.read(NAME_TIME, time_);
        name_ = is.read(NAME_NAME, name_);
        jid_ = is.read(NAME_JID, jid_);
        // As with every other field, the value returned by the read replaces body_, with the
        // current body passed in as the prior value.
        body_ = is.read(NAME_BODY, body_);
    }
    
    @Override
    public void dumpOne(Dumper out) {
        out.write(NAME_TO, to_);
        out.write(NAME_FROM, from_);
        out.write(NAME_TYPE, type_);
        out.write(NAME_OWNER, owner_);
        out.write(NAME_ID, id_);
        out.write(NAME_TIME, time_);
        out.write(NAME_NAME, name_);
        out.write(NAME_JID, jid_);
        out.write(NAME_BODY, body_, true);
    }
    
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    @Override
    public String getRootName() {
        // The XML root is message, the same root used by SendGroupMsgAck and
        // SendTempGroupAdminMsg.
        return "message";
    }
    
}
