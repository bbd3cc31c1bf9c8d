/*
 * Builds the argument message for a CC_GetVoiceMailList command: an action type preset to
 * "GetVoiceMailList", the user, mailbox number, password, a previd value and optional limit and
 * order numbers. It extends ArgMsg, yet its encode, decode and dump methods call no superclass
 * method, so each one handles only these seven fields, in the same order everywhere. XML and JSON
 * name the action-type field differently, "ActionType" and "actionType".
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

public class GetVoiceMailList
    extends ArgMsg
{
    public void dumpOne(Dumper p) 
    { 
        // Uses the literal "actionType", matching the JSON key rather than NAME_ACTIONTYPE;
        // password gets the extra true argument, as in both encoders.
        p.write("actionType", actionType_);
        p.write(NAME_USER, user_);
        p.write(NAME_MAILBOXNUM, mailBoxNum_);
        p.write(NAME_PASSWORD, password_, true);
        p.write(NAME_PREVID, previd_);
        p.write(NAME_LIMIT, limit_);
        p.write(NAME_ORDER, order_);
    }

    public String getRootName() { return "root"; }

    public CmdCode getCmdCode() { return CMD_CODE; }

    //from Serializable
    private static final long serialVersionUID = 721733976791707630L;
 
    // Command code
    public static final CmdCode CMD_CODE = CmdCode.CC_GetVoiceMailList;

    private static final int ID_ACTIONTYPE = 1;
    private static final String NAME_ACTIONTYPE = "ActionType";
    private static final String VARNAME_ACTIONTYPE = null;
    /**
     * Preset so a freshly built message already names its action; decoding overwrites it with
     * whatever the stream returns for this field.
     */
    private String actionType_ = "GetVoiceMailList";
    public String getActionType() {
        return actionType_;
    }
    public void setActionType(String _v) {
        this.actionType_ = _v;
    }

    private static final int ID_USER = 2;
    private static final String NAME_USER = "user";
    private static final String VARNAME_USER = null;
    private String user_;
    public String getUser() {
        return user_;
    }
    public void setUser(String _v) {
        this.user_ = _v;
    }

    private static final int ID_MAILBOXNUM = 3;
    private static final String NAME_MAILBOXNUM = "mailBoxNum";
    private static final String VARNAME_MAILBOXNUM = null;
    private String mailBoxNum_;
    public String getMailBoxNum() {
        return mailBoxNum_;
    }
    public void setMailBoxNum(String _v) {
        this.mailBoxNum_ = _v;
    }

    private static final int ID_PASSWORD = 4;
    private static final String NAME_PASSWORD = "password";
    private static final String VARNAME_PASSWORD = null;
    private String password_;
    public String getPassword() {
        return password_;
    }
    public void setPassword(String _v) {
        this.password_ = _v;
    }

    private static final int ID_PREVID = 5;
    private static final String NAME_PREVID = "previd";
    private static final String VARNAME_PREVID = null;
    private String previd_;
    public String getPrevid() {
        return previd_;
    }
    public void setPrevid(String _v) {
        this.previd_ = _v;
    }

    private static final int ID_LIMIT = 6;
    private static final String NAME_LIMIT = "limit";
    private static final String VARNAME_LIMIT = null;
    /**
     * Boxed Short rather than short, so limit and order can stay null when not set, and callers
     * that unbox them must check for null first.
     */
    private Short limit_;
    public Short getLimit() {
        return limit_;
    }
    public void setLimit(Short _v) {
        this.limit_ = _v;
    }

    private static final int ID_ORDER = 7;
    private static final String NAME_ORDER = "order";
    private static final String VARNAME_ORDER = null;
    private Short order_;
    public Short getOrder() {
        return order_;
    }
    public void setOrder(Short _v) {
        this.order_ = _v;
    }

    public void encodeOne(XmlOutputStream os) 
    {
        // XML uses NAME_ACTIONTYPE ("ActionType"), while JSON and dumpOne use "actionType";
        // renaming one leaves the other format unchanged.
        os.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        os.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM);
        // password is the only field passed the extra true argument; neither the XML nor the JSON
        // reader takes such a flag.
        os.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD, true);
        os.field(ID_PREVID, NAME_PREVID, previd_, VARNAME_PREVID);
        os.field(ID_LIMIT, NAME_LIMIT, limit_, VARNAME_LIMIT);
        os.field(ID_ORDER, NAME_ORDER, order_, VARNAME_ORDER);
    }

    public void decodeOne(XmlInputStream is) throws XmlCodecException 
    {
        // Reads fields in the order encodeOne writes them; each call gets the current value and
        // its result is stored back, so the preset actionType_ can be replaced from the stream.
        actionType_ = is.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        user_ = is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        mailBoxNum_ = is.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM);
        password_ = is.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD);
        previd_ = is.field(ID_PREVID, NAME_PREVID, previd_, VARNAME_PREVID);
        limit_ = is.field(ID_LIMIT, NAME_LIMIT, limit_, VARNAME_LIMIT);
        order_ = is.field(ID_ORDER, NAME_ORDER, order_, VARNAME_ORDER);
    }
    
    public void encodeOne(JsonOutStream os) 
    {
        os.write("actionType", actionType_);
        os.write(NAME_USER, user_);
        os.write(NAME_MAILBOXNUM, mailBoxNum_);
        os.write(NAME_PASSWORD, password_, true);
        os.write(NAME_PREVID, previd_);
        os.write(NAME_LIMIT, limit_);
        os.write(NAME_ORDER, order_);
    }

    public void decodeOne(JsonInStream is) throws JsonCodecException 
    {
        // Reads the lowercase "actionType" key, matching encodeOne(JsonOutStream) but not the XML
        // element name.
        actionType_ = is.read("actionType", actionType_);
        user_ = is.read(NAME_USER, user_);
        mailBoxNum_ = is.read(NAME_MAILBOXNUM, mailBoxNum_);
        password_ = is.read(NAME_PASSWORD, password_);
        previd_ = is.read(NAME_PREVID, previd_);
        limit_ = is.read(NAME_LIMIT, limit_);
        order_ = is.read(NAME_ORDER, order_);
    }
}
