/*
 * Carries the reply to a CC_GetMsgLog command: the error fields inherited from RootErrorMsg, a
 * record count and a collection of MessageLog entries, each holding the fields of one logged
 * message. The reply and each entry convert themselves to and from XML and JSON, and print through
 * a Dumper, by calling the stream once per field in a fixed order. The reply's encode and decode
 * methods run the superclass step first, then recordAmount, then the list, handing
 * MessageLog.class to the stream so it knows the entry type. In XML each entry is written under
 * the element name "message", which MessageLog also reports as its own root name.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.BaseObj;
import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.RootErrorMsg;
import com.huawei.ecs.mtk.json.JsonCodecException;
import com.huawei.ecs.mtk.json.JsonInStream;
import com.huawei.ecs.mtk.json.JsonOutStream;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.xml.XmlCodecException;
import com.huawei.ecs.mtk.xml.XmlInputStream;
import com.huawei.ecs.mtk.xml.XmlOutputStream;

import java.util.Collection;

public class GetMsgLogAck
    extends RootErrorMsg
{
    /**
     * One log entry; all its fields are Strings except time (int) and autoReply (short), so those
     * two can never be null and stay 0 until set or decoded.
     */
    public static class MessageLog
        extends BaseObj
    {
        //from BaseObj
        public String getRootName() {
            // Returns the outer class's ELEMENTNAME_LOGLIST, so an entry's root name equals the
            // item element name the outer encodeOne and decodeOne pass for the list; change both
            // together.
            return ELEMENTNAME_LOGLIST;
        }

        private static final long serialVersionUID = 6005398651074941330L;
        /**
         * ID_ constants are passed only to the XML stream calls, while NAME_ constants are used by
         * the XML, JSON and Dumper calls alike; every VARNAME_ value here is null.
         */
        private static final int ID_ID = 1;
        private static final String NAME_ID = "id";
        private static final String VARNAME_ID = null;

        private String id_;
        public String getId() {
            return id_;
        }

        public void setId(String _v) {
            this.id_ = _v;
        }

        private static final int ID_TO = 3;
        private static final String NAME_TO = "to";
        private static final String VARNAME_TO = null;

        private String to_;
        public String getTo() {
            return to_;
        }

        public void setTo(String _v) {
            this.to_ = _v;
        }

        private static final int ID_FROM = 4;
        private static final String NAME_FROM = "from";
        private static final String VARNAME_FROM = null;

        private String from_;
        public String getFrom() {
            return from_;
        }

        public void setFrom(String _v) {
            this.from_ = _v;
        }

        private static final int ID_TYPE = 5;
        private static final String NAME_TYPE = "type";
        private static final String VARNAME_TYPE = null;

        private String type_;
        public String getType() {
            return type_;
        }

        public void setType(String _v) {
            this.type_ = _v;
        }

        private static final int ID_NAME = 6;
        private static final String NAME_NAME = "name";
        private static final String VARNAME_NAME = null;

        private String name_;
        public String getName() {
            return name_;
        }

        public void setName(String _v) {
            this.name_ = _v;
        }

        private static final int ID_BODY = 7;
        private static final String NAME_BODY = "body";
        private static final String VARNAME_BODY = null;

        private String body_;
        public String getBody() {
            return body_;
        }

        public void setBody(String _v) {
            this.body_ = _v;
        }

        private static final int ID_TIME = 8;
        private static final String NAME_TIME = "time";
        private static final String VARNAME_TIME = null;

        private int time_;
        public int getTime() {
            return time_;
        }

        public void setTime(int _v) {
            this.time_ = _v;
        }

        private static final int ID_TITLE = 9;
        private static final String NAME_TITLE = "title";
        private static final String VARNAME_TITLE = null;

        private String title_;
        public String getTitle() {
            return title_;
        }

        public void setTitle(String _v) {
            this.title_ = _v;
        }

        private static final int ID_AUTOREPLY = 10;
        private static final String NAME_AUTOREPLY = "autoReply";
        private static final String VARNAME_AUTOREPLY = null;

        private short autoReply_;
        public short getAutoReply() {
            return autoReply_;
        }

        public void setAutoReply(short _v) {
            this.autoReply_ = _v;
        }

        private static final int ID_OWNER = 11;
        private static final String NAME_OWNER = "owner";
        private static final String VARNAME_OWNER = null;

        private String owner_;
        public String getOwner() {
            return owner_;
        }

        public void setOwner(String _v) {
            this.owner_ = _v;
        }

        /**
         * Writes the ten fields in a fixed order that decodeOne(XmlInputStream) follows as well;
         * keep the two in step when adding or moving a field.
         */
        public void encodeOne(XmlOutputStream os) {
            os.field(ID_ID, NAME_ID, id_, VARNAME_ID);
            os.field(ID_TO, NAME_TO, to_, VARNAME_TO);
            os.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
            os.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
            os.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            // body is the only entry field given the extra true argument, and the JSON writer and
            // dumpOne do the same, while neither reader takes such a flag.
            os.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY, true);
            os.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
            os.field(ID_TITLE, NAME_TITLE, title_, VARNAME_TITLE);
            os.field(ID_AUTOREPLY, NAME_AUTOREPLY, autoReply_, VARNAME_AUTOREPLY);
            os.field(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
        }

        /**
         * Each call receives the field's current value and its result is assigned back, so
         * decoding fills this same instance in place.
         */
        public void decodeOne(XmlInputStream is) throws XmlCodecException {
            id_ = is.field(ID_ID, NAME_ID, id_, VARNAME_ID);
            to_ = is.field(ID_TO, NAME_TO, to_, VARNAME_TO);
            from_ = is.field(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
            type_ = is.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
            name_ = is.field(ID_NAME, NAME_NAME, name_, VARNAME_NAME);
            body_ = is.field(ID_BODY, NAME_BODY, body_, VARNAME_BODY);
            time_ = is.field(ID_TIME, NAME_TIME, time_, VARNAME_TIME);
            title_ = is.field(ID_TITLE, NAME_TITLE, title_, VARNAME_TITLE);
            autoReply_ = is.field(ID_AUTOREPLY, NAME_AUTOREPLY, autoReply_, VARNAME_AUTOREPLY);
            owner_ = is.field(ID_OWNER, NAME_OWNER, owner_, VARNAME_OWNER);
        }

        public void encodeOne(JsonOutStream os) {
            os.write(NAME_ID, id_);
            os.write(NAME_TO, to_);
            os.write(NAME_FROM, from_);
            os.write(NAME_TYPE, type_);
            os.write(NAME_NAME, name_);
            os.write(NAME_BODY, body_, true);
            os.write(NAME_TIME, time_);
            os.write(NAME_TITLE, title_);
            os.write(NAME_AUTOREPLY, autoReply_);
            os.write(NAME_OWNER, owner_);
        }

        /**
         * The JSON form is read by name only; the ID numbers play no part here.
         */
        public void decodeOne(JsonInStream is) throws JsonCodecException {
            id_ = is.read(NAME_ID, id_);
            to_ = is.read(NAME_TO, to_);
            from_ = is.read(NAME_FROM, from_);
            type_ = is.read(NAME_TYPE, type_);
            name_ = is.read(NAME_NAME, name_);
            body_ = is.read(NAME_BODY, body_);
            time_ = is.read(NAME_TIME, time_);
            title_ = is.read(NAME_TITLE, title_);
            autoReply_ = is.read(NAME_AUTOREPLY, autoReply_);
            owner_ = is.read(NAME_OWNER, owner_);
        }

        /**
         * Prints the fields in the encode order, with body given the same true flag as when
         * encoding.
         */
        public void dumpOne(Dumper p) {
            p.write(NAME_ID, id_);
            p.write(NAME_TO, to_);
            p.write(NAME_FROM, from_);
            p.write(NAME_TYPE, type_);
            p.write(NAME_NAME, name_);
            p.write(NAME_BODY, body_, true);
            p.write(NAME_TIME, time_);
            p.write(NAME_TITLE, title_);
            p.write(NAME_AUTOREPLY, autoReply_);
            p.write(NAME_OWNER, owner_);
        }
    }

    /**
     * Prints the inherited fields first, then recordAmount, then the whole logList in a single
     * call.
     */
    public void dumpOne(Dumper p) 
    { 
        super.dumpOne(p);
        p.write(NAME_RECORDAMOUNT, recordAmount_);
        p.write(NAME_LOGLIST, logList_);
    }

    /**
     * The reply's own root element is "root", whereas each entry reports "message".
     */
    public String getRootName() { return "root"; }

    public CmdCode getCmdCode() { return CMD_CODE; }

    //from Serializable
    private static final long serialVersionUID = 2316001560562807696L;
 
    // Command code
    public static final CmdCode CMD_CODE = CmdCode.CC_GetMsgLog;
    /**
     * Element name for each list item in XML; MessageLog.getRootName returns this same constant.
     */
    private static final String ELEMENTNAME_LOGLIST = "message";

    private static final int ID_RECORDAMOUNT = 1;
    private static final String NAME_RECORDAMOUNT = "recordAmount";
    private static final String VARNAME_RECORDAMOUNT = null;
    /**
     * Sent separately from logList; nothing in this class keeps it equal to the list's size.
     */
    private int recordAmount_;
    public int getRecordAmount() {
        return recordAmount_;
    }
    public void setRecordAmount(int _v) {
        this.recordAmount_ = _v;
    }

    private static final int ID_LOGLIST = 2;
    private static final String NAME_LOGLIST = "logList";
    private static final String VARNAME_LOGLIST = null;
    /**
     * The getter returns and the setter stores this exact reference, with no copy made, so the
     * caller and the message share one collection.
     */
    private Collection<MessageLog> logList_;
    public Collection<MessageLog> getLogList() {
    	return logList_;
    }
    public void setLogList(Collection<MessageLog> l) {
    	logList_ = l;
    }
    
    public void encodeOne(XmlOutputStream os) 
    {
        // Superclass fields come first, and decodeOne calls super at the same point so both
        // directions handle fields in the same order.
        super.encodeOne(os);
        os.field(ID_RECORDAMOUNT, NAME_RECORDAMOUNT, recordAmount_, VARNAME_RECORDAMOUNT);
        // Passes the per-item element name and MessageLog.class, so the decoding side can build
        // entries of the right type under the matching element.
        os.field(ID_LOGLIST, NAME_LOGLIST, logList_, VARNAME_LOGLIST, ELEMENTNAME_LOGLIST, MessageLog.class);
    }

    public void decodeOne(XmlInputStream is) throws XmlCodecException 
    {
        super.decodeOne(is);
        recordAmount_ = is.field(ID_RECORDAMOUNT, NAME_RECORDAMOUNT, recordAmount_, VARNAME_RECORDAMOUNT);
        logList_ = is.field(ID_LOGLIST, NAME_LOGLIST, logList_, VARNAME_LOGLIST, ELEMENTNAME_LOGLIST, MessageLog.class);
    }
    
    public void encodeOne(JsonOutStream os) 
    {
        super.encodeOne(os);
        os.write(NAME_RECORDAMOUNT, recordAmount_);
        // JSON takes only the item class; no per-item element name is involved.
        os.write(NAME_LOGLIST, logList_, MessageLog.class);
    }

    public void decodeOne(JsonInStream is) throws JsonCodecException 
    {
        super.decodeOne(is);
        recordAmount_ = is.read(NAME_RECORDAMOUNT, recordAmount_);
        // The collection returned by the stream replaces logList_ outright.
        logList_ = is.read(NAME_LOGLIST, logList_, MessageLog.class);
    }
}
