/*
 * Defines a request that forwards a voice mail, built from six String fields: action type, user,
 * target, message ID, mailbox number and password. encodeOne, decodeOne and dumpOne handle these
 * fields in one fixed order and do not call the ArgMsg versions. The XML and JSON paths use
 * separate name tables, which differ only in the case of the action type name. The password is the
 * only field written with an extra true argument, in XML, JSON and the dump alike.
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
 * 转发语音邮件。
 */
public class ForwardVoiceMail extends ArgMsg
{
    /**
     * 构造函数
     */
    public ForwardVoiceMail()
    {
        // A new instance starts with the action type "ForwardVoiceMail". setActionType or decoding
        // can replace it.
        actionType_ = "ForwardVoiceMail";
    }
    
    /**
     * 获取指令类型。
     * @return actionType_ 指令类型。
     */
    public String getActionType()
    {
        return actionType_;
    }
    
    /**
     * 设置指令类型。
     * @param actionType 指令类型。
     */
    public void setActionType(String actionType)
    {
    	actionType_ = actionType;
    }

    /**
     * 获取用户。
     * @return user_ 用户。
     */
    public String getUser()
    {
        return user_;
    }
    
    /**
     * 设置用户。
     * @param user 用户。
     */
    public void setUser(String user)
    {
    	user_ = user;
    }
    
    /**
     * 获取接收人。
     * @return to_ 接收人。
     */
	public String getTo()
    {
        return to_;
    }
	
    /**
     * 设置接受人。
     * @param to 接受人。
     */
    public void setTo(String to)
    {
    	to_ = to;
    }
    
    /**
     * 获取语音消息ID。
     * @return messageID_ 语音消息ID。
     */
    public String getMessageID()
    {
        return messageID_;
    }
    
    /**
     * 设置语音消息ID。
     * @param messageID 语音消息ID。
     */
    public void setMessageID(String messageID)
    {
    	messageID_ = messageID;
    }
    
    /**
     * 获取语音邮箱号码。
     * @return mailBoxNum_ 语音邮箱号码。
     */
	public String getMailBoxNum()
    {
        return mailBoxNum_;
    }
	
	/**
     * 设置语音邮箱号码。
     * @param mailBoxNum 语音邮箱号码。
     */
    public void setMailBoxNum(String mailBoxNum)
    {
    	mailBoxNum_ = mailBoxNum;
    }

    /**
     * 获取语音邮箱密码。
     * @return password_ 语音邮箱密码。
     */
	public String getPassword()
    {
        return password_;
    }
	
	/**
     * 设置语音邮箱密码。
     * @param password 语音邮箱密码。
     */
    public void setPassword(String password)
    {
    	password_ = password;
    }

    @Override
    public void encodeOne(XmlOutputStream os)
    {
        // Every field is written as an XML element through field(), not as an attribute.
        os.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        os.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        os.field(ID_TO, NAME_TO, to_, VARNAME_TO);
        os.field(ID_MESSAGEID, NAME_MESSAGEID, messageID_, VARNAME_MESSAGEID);
        os.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM);
        // The trailing true is passed only for the password.
        os.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD, true);
    }

    @Override
    public void decodeOne(XmlInputStream is) throws XmlCodecException
    {
    	// Decodes the fields in encode order. Each call passes the current value in and stores the
    	// result, so a freshly built object supplies "ForwardVoiceMail" for the action type.
    	actionType_ = is.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, 
                VARNAME_ACTIONTYPE);
        user_ = is.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        to_ = is.field(ID_TO, NAME_TO, to_, VARNAME_TO);
        messageID_ = is.field(ID_MESSAGEID, NAME_MESSAGEID, messageID_, VARNAME_MESSAGEID);
        mailBoxNum_ = is.field(ID_MAILBOXNUM, NAME_MAILBOXNUM, mailBoxNum_, VARNAME_MAILBOXNUM);
        // The password is read without the true flag used on output.
        password_ = is.field(ID_PASSWORD, NAME_PASSWORD, password_, VARNAME_PASSWORD);
    }

    @Override
    public void encodeOne(JsonOutStream os)
    {
        // The JSON keys come from the NAME_JSON_ table, so the action type is written as
        // "actionType" rather than the XML "ActionType".
        os.write(NAME_JSON_ACTIONTYPE, actionType_);
        os.write(NAME_JSON_USER, user_);
        os.write(NAME_JSON_TO, to_);
        os.write(NAME_JSON_MESSAGEID, messageID_);
        os.write(NAME_JSON_MAILBOXNUM, mailBoxNum_);
        // As in XML, only the password write carries true.
        os.write(NAME_JSON_PASSWORD, password_, true);
    }

    @Override
    public void decodeOne(JsonInStream is) throws JsonCodecException
    {
    	// Reads the keys in the same order as encodeOne writes them.
    	actionType_ = is.read(NAME_JSON_ACTIONTYPE, actionType_);
        user_ = is.read(NAME_JSON_USER, user_);
        to_ = is.read(NAME_JSON_TO, to_);
        messageID_ = is.read(NAME_JSON_MESSAGEID, messageID_);
        mailBoxNum_ = is.read(NAME_JSON_MAILBOXNUM, mailBoxNum_);
        password_ = is.read(NAME_JSON_PASSWORD, password_);
    }

    @Override
    public void dumpOne(Dumper dumper)
    {
        dumper.write(NAME_JSON_ACTIONTYPE, actionType_);
        dumper.write(NAME_JSON_USER, user_);
        dumper.write(NAME_JSON_TO, to_);
        dumper.write(NAME_JSON_MESSAGEID, messageID_);
        dumper.write(NAME_JSON_MAILBOXNUM, mailBoxNum_);
        // The password is dumped with the same extra true argument used by both encoders.
        dumper.write(NAME_JSON_PASSWORD, password_, true);
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }

    @Override
    public String getRootName()
	{
		// This root name is "root", not the class name used by the other messages here.
		return "root";
	}

    private static final long serialVersionUID = 2956068975830430405L;

    /**
     * XML field IDs 1 to 6, listed in encode order.
     */
    private static final int 
    	ID_ACTIONTYPE = 1,
        ID_USER = 2, 
        ID_TO = 3,     
        ID_MESSAGEID = 4, 
        ID_MAILBOXNUM = 5, 
        ID_PASSWORD = 6;
     
    /**
     * XML element names. Only "ActionType" differs from its JSON counterpart.
     */
    private static final String 
        NAME_ACTIONTYPE = "ActionType",
        NAME_USER = "user",    
        NAME_TO = "to",     
        NAME_MESSAGEID = "messageID",
        NAME_MAILBOXNUM = "mailBoxNum", 
        NAME_PASSWORD = "password";

    private static final String 
        NAME_JSON_ACTIONTYPE = "actionType",
        NAME_JSON_USER = "user",
        NAME_JSON_TO = "to",
        NAME_JSON_MESSAGEID = "messageID",
        NAME_JSON_MAILBOXNUM = "mailBoxNum",
        NAME_JSON_PASSWORD = "password";
     
    /**
     * All variable names are null. They are passed to each XML field call.
     */
    private static final String 
        VARNAME_ACTIONTYPE = null, 
        VARNAME_USER = null,
        VARNAME_TO = null, 
        VARNAME_MESSAGEID = null,
        VARNAME_MAILBOXNUM = null, 
        VARNAME_PASSWORD = null;
    
    private String actionType_;   
    private String user_;
    private String to_;     
    private String messageID_;
    private String mailBoxNum_; 
    private String password_;
    
    /**
     * Read by getCmdCode, so every instance reports CC_ForwardVoiceMail.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_ForwardVoiceMail;
}
