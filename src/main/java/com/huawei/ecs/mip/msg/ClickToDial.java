/*
 * Click-to-dial request holding an action type, the calling user, a caller number and a member
 * number. These are written to XML as fields and to JSON and a Dumper under their names, then read
 * back in the same order. Decoders pass each member's current value in with its key and store what
 * the call returns. Only these four members are carried, as no method calls the ArgMsg superclass.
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

public class ClickToDial extends ArgMsg {
    private static final long serialVersionUID = 3030084047396901051L;
    
    public static final CmdCode CMD_CODE = CmdCode.CC_CTD;
    
    /**
     * XML uses ActionType, while the JSON and dump methods use the literal actionType, so renaming
     * the key means editing both the constant and those literals.
     */
    private static final String NAME_ACTIONTYPE = "ActionType", NAME_USER = "user",
        NAME_CALLERNUMBER = "callerNumber", NAME_MEMBERNUMBER = "memberNumber";
    
    private static final String VARNAME_ACTIONTYPE = null, VARNAME_USER = null, VARNAME_CALLERNUMBER = null,
        VARNAME_MEMBERNUMBER = null;
    
    /**
     * IDs 1 to 4 follow the write order: action type, user, caller number, member number.
     */
    private static final int ID_ACTIONTYPE = 1, ID_USER = 2;
    private static final int ID_CALLERNUMBER = 3;
    private static final int ID_MEMBERNUMBER = 4;
    
    /**
     * ACTION操作值
     */
    private String actionType_ = "Call";
    
    /**
     * 呼叫发起人
     */
    private String user_;
    
    // 呼叫号码
    private String callerNumber_;
    /**
     * 被呼叫号码
     */
    private String memberNumber_;
    
    /**
     * A new instance has actionType Call and a null user and null numbers, which is what it
     * encodes until setters or a decode change them.
     */
    public ClickToDial() {
    }
    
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
    
    public String getCallerNumber() {
        return callerNumber_;
    }
    
    public void setCallerNumber(String callerNumber) {
        this.callerNumber_ = callerNumber;
    }
    
    public String getMemberNumber() {
        return memberNumber_;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber_ = memberNumber;
    }
    
    @Override
    public void encodeOne(XmlOutputStream out) {
        // Every value is written with field rather than attr, unlike most of ChatMessage.
        out.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        out.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        out.field(ID_CALLERNUMBER, NAME_CALLERNUMBER, callerNumber_, VARNAME_CALLERNUMBER);
        out.field(ID_MEMBERNUMBER, NAME_MEMBERNUMBER, memberNumber_, VARNAME_MEMBERNUMBER);
    }
    
    @Override
    public void decodeOne(XmlInputStream in) throws XmlCodecException {
        // A decode starting from a new object passes Call as the current action type, so that is
        // the value the call receives along with ActionType.
        actionType_ = in.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        user_ = in.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        callerNumber_ = in.field(ID_CALLERNUMBER, NAME_CALLERNUMBER, callerNumber_, VARNAME_CALLERNUMBER);
        memberNumber_ = in.field(ID_MEMBERNUMBER, NAME_MEMBERNUMBER, memberNumber_, VARNAME_MEMBERNUMBER);
    }
    
    @Override
    public void encodeOne(JsonOutStream out) {
        out.write("actionType", actionType_);
        out.write(NAME_USER, user_);
        out.write(NAME_CALLERNUMBER, callerNumber_);
        out.write(NAME_MEMBERNUMBER, memberNumber_);
    }
    
    @Override
    public void decodeOne(JsonInStream in) throws JsonCodecException {
        actionType_ = in.read("actionType", actionType_);
        user_ = in.read(NAME_USER, user_);
        callerNumber_ = in.read(NAME_CALLERNUMBER, callerNumber_);
        memberNumber_ = in.read(NAME_MEMBERNUMBER, memberNumber_);
    }
    
    @Override
    public void dumpOne(Dumper dump) {
        dump.write("actionType", actionType_);
        dump.write(NAME_USER, user_);
        dump.write(NAME_CALLERNUMBER, callerNumber_);
        dump.write(NAME_MEMBERNUMBER, memberNumber_);
    }
    
    @Override
    public CmdCode getCmdCode() {
        return CMD_CODE;
    }
    
    @Override
    public String getRootName() {
        // Same root name and superclass as CheckVersion, so the CC_CTD code returned by getCmdCode
        // is what differs between the two.
        return "root";
    }
}
