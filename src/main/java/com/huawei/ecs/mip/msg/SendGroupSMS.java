/*
 * Builds a bulk SMS request made of an action type, a user, a list of recipient numbers, the text
 * content and its character set. In XML each value is a child element of a root named root. The
 * recipients become a memberList element holding one number element per entry. JSON and dump use
 * the same keys except for how the action type is spelled, and none of the codec methods call into
 * ArgMsg.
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

import java.util.Collection;

/**
 * 群发短信请求
 */
public class SendGroupSMS extends ArgMsg {
    private static final long serialVersionUID = 2537254160148828298L;
    
    public static final CmdCode CMD_CODE = CmdCode.CC_SendGroupSMS;
    
    /*―-------------------------------------------------------
     * Data field identification IDs.
     *———---------------------------------------------------------*/
    
    private static final int ID_ACTIONTYPE = 1;
    private static final int ID_USER = 2;
    private static final int ID_MEMBERLIST = 3;
    private static final int ID_CONTENT = 4;
    private static final int ID_CHARSET = 5;
    
    /*—---------------------------------------------------------
     * Element Name.
     *———---------------------------------------------------------*/
    private static final String NAME_ACTIONTYPE = "ActionType";
    private static final String NAME_USER = "user";
    private static final String NAME_MEMBERLIST = "memberList";
    /**
     * Name of each item element inside memberList. Only the XML calls use it; JSON and dump write
     * the collection under memberList alone.
     */
    private static final String ELEMENTNAME_MEMBERLIST = "number";
    private static final String NAME_CONTENT = "content";
    private static final String NAME_CHARSET = "charSet";
    
    /*—---------------------------------------------------------
     * Variable Name used in code.
     *———---------------------------------------------------------*/
    private static final String VARNAME_ACTIONTYPE = null;
    private static final String VARNAME_USER = null;
    private static final String VARNAME_MEMBERLIST = null;
    private static final String VARNAME_CONTENT = null;
    private static final String VARNAME_CHARSET = null;
    
    /**
     * Defaults to SendSMS, so a request built without calling setActionType still carries an
     * action type.
     */
    private String actionType_ = "SendSMS";
    private String user_;
    /**
     * Null until set or decoded. The setter stores the caller's collection and the getter returns
     * that same object, so changes the caller makes later appear in the next encode.
     */
    private Collection<String> memberList_;
    private String content_;
    private String charSet_;
    
    public String getActionType() {
        return actionType_;
    }
    
    public void setActionType(String actionType) {
        this.actionType_ = actionType;
    }
    
    public String getUser() {
        return user_;
    }
    
    public void setUser(String user) {
        this.user_ = user;
    }
    
    public Collection<String> getMemberList() {
        return memberList_;
    }
    
    public void setMemberList(Collection<String> memberList) {
        this.memberList_ = memberList;
    }
    
    public String getContent() {
        return content_;
    }
    
    public void setContent(String content) {
        this.content_ = content;
    }
    
    public String getCharSet() {
        return charSet_;
    }
    
    public void setCharSet(String charSet) {
        this.charSet_ = charSet;
    }
    
    @Override
    public void encodeOne(XmlOutputStream os) {

        os.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        // Along with the list element name and the item element name, String.class gives the
        // stream the type of each collection entry.
        os.field(ID_MEMBERLIST, NAME_MEMBERLIST, memberList_, VARNAME_MEMBERLIST, ELEMENTNAME_MEMBERLIST, String.class);
        os.field(ID_CONTENT, NAME_CONTENT, content_, VARNAME_CONTENT);
        os.field(ID_CHARSET, NAME_CHARSET, charSet_, VARNAME_CHARSET);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException {
        actionType_ = is.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        user_ = is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        // The collection produced by the read replaces the stored one. The current list is passed
        // in just like the scalar fields.
        memberList_ = is.field(ID_MEMBERLIST, NAME_MEMBERLIST, memberList_, VARNAME_MEMBERLIST, ELEMENTNAME_MEMBERLIST, String.class);
        content_ = is.field(ID_CONTENT, NAME_CONTENT, content_, VARNAME_CONTENT);
        charSet_ = is.field(ID_CHARSET, NAME_CHARSET, charSet_, VARNAME_CHARSET);
    }
    
    // JSON and dump use the lower-case key "actionType", unlike the XML element name
    @Override
    public void encodeOne(JsonOutStream os) {
        os.write("actionType", actionType_);
        os.write(NAME_USER, user_);
        // JSON also passes String.class as the item type, whereas the dump call below passes the
        // collection alone.
        os.write(NAME_MEMBERLIST, memberList_, String.class);
        os.write(NAME_CONTENT, content_);
        os.write(NAME_CHARSET, charSet_);
    }
    
    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException {
        actionType_ = is.read("actionType", actionType_);
        user_ = is.read(NAME_USER, user_);
        memberList_ = is.read(NAME_MEMBERLIST, memberList_, String.class);
        content_ = is.read(NAME_CONTENT, content_);
        charSet_ = is.read(NAME_CHARSET, charSet_);
    }
    
    @Override
    public void dumpOne(Dumper out) {
        out.write("actionType", actionType_);
        out.write(NAME_USER, user_);
        // Unlike the JSON writer, the dump receives the collection without an item type.
        out.write(NAME_MEMBERLIST, memberList_);
        out.write(NAME_CONTENT, content_);
        out.write(NAME_CHARSET, charSet_);
    }
    
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    @Override
    public String getRootName() {
        // Unlike the group-chat messages, this request uses root as its XML root.
        return "root";
    }
    
}
