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
 * {@code <code><b>root</b></code>} is the root message.</br>
 * 
 * <p>
 * XML MODEL:<code>
 * {@link JoinMediaX}-->{@link ArgMsg}
 * <br>CMD_CODE={@link CmdCode#CC_JoinMediaX}
 * <br>ROOT={@link JoinMediaX#getRootName()}
 * <br>STREAM={@link #actionType_}, {@link #user_}, {@link #callNumber_}, {@link #confid_}, {@link #type_}, {@link #mediaType_}, {@link #displayName_}, {@link #to_}
 * <br>ATTR=NULL
 * </code>
 * </p>
 * 
 * <p>
 * JSON MODEL:<code>
 * {
 * <br>
 * 	{@link #actionType_}=String
 * <br>
 * 	{@link #user_}=String
 * <br>
 * 	{@link #callNumber_}=String
 * <br>
 * 	{@link #confid_}=String
 * <br>
 * 	{@link #type_}=int
 * <br>
 * 	{@link #mediaType_}=int
 * <br>
 * 	{@link #displayName_}=String
 * <br>
 * 	{@link #to_}=String
 * <br>
 * }
 * </code>
 * </p>
 */
public class JoinMediaX extends ArgMsg
{
    /** Serial version UID */
    private static final long serialVersionUID = 3114073589366299542L;
    
    /** 
     * The value of {@link JoinMediaX} {@link CmdCode}.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_JoinMediaX;
    
    /**
     * The XML name is "ActionType" with a capital A, while the JSON and dump code use the literal
     * "actionType". Renaming either one changes what the other side of the link must send.
     */
    private static final String NAME_ACTIONTYPE = "ActionType";
    
    private static final String NAME_USER = "user";
    
    private static final String NAME_CALLNUMBER = "callNumber";
    
    private static final String NAME_CONFID = "confid";
    
    private static final String NAME_TYPE = "type";
    
    private static final String NAME_MEDIATYPE = "mediaType";
    
    private static final String NAME_DISPLAYNAME = "displayName";
    
    private static final String NAME_TO = "to";
    
    private static final String VARNAME_ACTIONTYPE = null;
    
    private static final String VARNAME_USER = null;
    
    private static final String VARNAME_CALLNUMBER = null;
    
    private static final String VARNAME_CONFID = null;
    
    private static final String VARNAME_TYPE = null;
    
    private static final String VARNAME_MEDIATYPE = null;
    
    private static final String VARNAME_DISPLAYNAME = null;
    
    private static final String VARNAME_TO = null;
    
    /**
     * Ids 1 to 8 follow the order of the field calls in encodeOne and decodeOne. A new field
     * should take the next id, not reuse one.
     */
    private static final int ID_ACTIONTYPE = 1;
    
    private static final int ID_USER = 2;
    
    private static final int ID_CALLNUMBER = 3;
    
    private static final int ID_CONFID = 4;
    
    private static final int ID_TYPE = 5;
    
    private static final int ID_MEDIATYPE = 6;
    
    private static final int ID_DISPLAYNAME = 7;
    
    private static final int ID_TO = 8;
    
    /**
     * Defaults to "EnterConf", so a new instance carries that action type unless setActionType is
     * called or a decode supplies another value.
     */
    private String actionType_ = "EnterConf";
    
    private String user_;
    
    private String callNumber_;
    
    private String confid_;
    
    /**
     * type_ and mediaType_ are ints that default to 0. Decoding input that leaves them out keeps
     * the current value, so a fresh instance reads 0.
     */
    private int type_;
    
    private int mediaType_;
    
    private String displayName_;
    
    private String to_;
    
    /**
     * Get actionType field.
     * 
     * @return actionType value.
     */
    public String getActionType()
    {
        return actionType_;
    }
    
    /**
     * Set actionType field value.
     * 
     * @param actionType
     */
    public void setActionType(String actionType)
    {
        actionType_ = actionType;
    }
    
    /**
     * Get user field.
     * 
     * @return user value.
     */
    public String getUser()
    {
        return user_;
    }
    
    /**
     * Set user field value.
     * 
     * @param user
     */
    public void setUser(String user)
    {
        user_ = user;
    }
    
    /**
     * Get callNumber field.
     * 
     * @return callNumber value.
     */
    public String getCallNumber()
    {
        return callNumber_;
    }
    
    /**
     * Set callNumber field value.
     * 
     * @param callNumber
     */
    public void setCallNumber(String callNumber)
    {
        callNumber_ = callNumber;
    }
    
    /**
     * Get confid field.
     * 
     * @return confid value.
     */
    public String getConfid()
    {
        return confid_;
    }
    
    /**
     * Set confid field value.
     * 
     * @param confid
     */
    public void setConfid(String confid)
    {
        confid_ = confid;
    }
    
    /**
     * Get type field.
     * 
     * @return type value.
     */
    public int getType()
    {
        return type_;
    }
    
    /**
     * Set type field value.
     * 
     * @param type
     */
    public void setType(int type)
    {
        type_ = type;
    }
    
    /**
     * Get mediaType field.
     * 
     * @return mediaType value.
     */
    public int getMediaType()
    {
        return mediaType_;
    }
    
    /**
     * Set mediaType field value.
     * 
     * @param mediaType
     */
    public void setMediaType(int mediaType)
    {
        mediaType_ = mediaType;
    }
    
    /**
     * Get displayName field value.
     * 
     * @return displayName.
     */
    public String getDisplayName()
    {
        return displayName_;
    }
    
    /**
     * Set displayName field value.
     */
    public void setDisplayName(String displayName)
    {
        displayName_ = displayName;
    }
    
    /**
     * Get to field value.
     * 
     * @return to.
     */
    public String getTo()
    {
        return to_;
    }
    
    /**
     * Set to field value.
     */
    public void setTo(String to)
    {
        to_ = to;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(XmlOutputStream stream)
    {
        // Unlike InviteFriend, every value here goes into the stream as a field under the "root"
        // element; no attributes are written.
        stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        stream.field(ID_CALLNUMBER, NAME_CALLNUMBER, callNumber_, VARNAME_CALLNUMBER);
        stream.field(ID_CONFID, NAME_CONFID, confid_, VARNAME_CONFID);
        stream.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        stream.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
        stream.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
        stream.field(ID_TO, NAME_TO, to_, VARNAME_TO);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(XmlInputStream stream) throws XmlCodecException
    {
        // Each read passes in the current value as its default, so a missing element leaves that
        // field unchanged rather than null or 0.
        actionType_ = stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        user_ = stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        callNumber_ = stream.field(ID_CALLNUMBER, NAME_CALLNUMBER, callNumber_, VARNAME_CALLNUMBER);
        confid_ = stream.field(ID_CONFID, NAME_CONFID, confid_, VARNAME_CONFID);
        type_ = stream.field(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        mediaType_ = stream.field(ID_MEDIATYPE, NAME_MEDIATYPE, mediaType_, VARNAME_MEDIATYPE);
        displayName_ = stream.field(ID_DISPLAYNAME, NAME_DISPLAYNAME, displayName_, VARNAME_DISPLAYNAME);
        to_ = stream.field(ID_TO, NAME_TO, to_, VARNAME_TO);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(JsonOutStream stream)
    {
        // The literal "actionType" is used here instead of NAME_ACTIONTYPE, so the JSON key starts
        // with a lower-case letter while the XML name stays "ActionType".
        stream.write("actionType", actionType_);
        stream.write(NAME_USER, user_);
        stream.write(NAME_CALLNUMBER, callNumber_);
        stream.write(NAME_CONFID, confid_);
        stream.write(NAME_TYPE, type_);
        stream.write(NAME_MEDIATYPE, mediaType_);
        stream.write(NAME_DISPLAYNAME, displayName_);
        stream.write(NAME_TO, to_);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(JsonInStream stream) throws JsonCodecException
    {
        // Must match the key used in encodeOne; reading NAME_ACTIONTYPE here would miss the value
        // written under "actionType".
        actionType_ = stream.read("actionType", actionType_);
        user_ = stream.read(NAME_USER, user_);
        callNumber_ = stream.read(NAME_CALLNUMBER, callNumber_);
        confid_ = stream.read(NAME_CONFID, confid_);
        type_ = stream.read(NAME_TYPE, type_);
        mediaType_ = stream.read(NAME_MEDIATYPE, mediaType_);
        displayName_ = stream.read(NAME_DISPLAYNAME, displayName_);
        to_ = stream.read(NAME_TO, to_);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        // The dump uses the JSON spelling "actionType", not the XML name.
        dumper.write("actionType", actionType_);
        dumper.write(NAME_USER, user_);
        dumper.write(NAME_CALLNUMBER, callNumber_);
        dumper.write(NAME_CONFID, confid_);
        dumper.write(NAME_TYPE, type_);
        dumper.write(NAME_MEDIATYPE, mediaType_);
        dumper.write(NAME_DISPLAYNAME, displayName_);
        dumper.write(NAME_TO, to_);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getRootName()
    {
        // "root" is the same root name that KeyExchange and KeyExchangeAck return; which message
        // it is comes from getCmdCode.
        return "root";
    }
}
