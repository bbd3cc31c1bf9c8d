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
 * <p>
 * XML MODEL:<code>
 * {@link KeyExchange}-->{@link ArgMsg}
 * <br>CMD_CODE={@link CmdCode#CC_KeyExchange}
 * <br>ROOT={@link KeyExchange#getRootName()}
 * <br>STREAM={@link #actionType_}, {@link #user_}, {@link #key_}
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
 * 	{@link #key_}=byte[]
 * <br>
 * }
 * </code>
 * </p>
 */
public class KeyExchange extends ArgMsg
{
    /** Serial version UID */
    private static final long serialVersionUID = 2666725012162779038L;
    
    /** 
     * The value of {@link KeyExchange} {@link CmdCode}.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_KeyExchange;
    
    /**
     * As in JoinMediaX, the XML name is "ActionType" but JSON and the dump use "actionType".
     */
    private static final String NAME_ACTIONTYPE = "ActionType";
    
    private static final String NAME_USER = "user";
    
    private static final String NAME_KEY = "key";
    
    private static final String VARNAME_ACTIONTYPE = null;
    
    private static final String VARNAME_USER = null;
    
    private static final String VARNAME_KEY = null;
    
    private static final int ID_ACTIONTYPE = 1;
    
    private static final int ID_USER = 2;
    
    private static final int ID_KEY = 3;
    
    /**
     * Defaults to "KeyExchange", so new instances are tagged with that action unless it is
     * overridden.
     */
    private String actionType_ = "KeyExchange";
    
    private String user_;
    
    /**
     * The array is stored and returned as given, with no copy, so changes the caller makes to it
     * later show up in this message.
     */
    private byte[] key_;
    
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
     * Get key field.
     * 
     * @return key value.
     */
    public byte[] getKey()
    {
        return key_;
    }
    
    /**
     * Set key field value.
     * 
     * @param key
     */
    public void setKey(byte[] key)
    {
        key_ = key;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(XmlOutputStream stream)
    {
        stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        // The byte array goes through the byte[] overload of field; how the bytes are laid out in
        // the XML is left to XmlOutputStream.
        stream.field(ID_KEY, NAME_KEY, key_, VARNAME_KEY);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(XmlInputStream stream) throws XmlCodecException
    {
        actionType_ = stream.field(ID_ACTIONTYPE, NAME_ACTIONTYPE, actionType_, VARNAME_ACTIONTYPE);
        user_ = stream.field(ID_USER, NAME_USER, user_, VARNAME_USER);
        // When the element is absent, the key_ array already held is returned and kept.
        key_ = stream.field(ID_KEY, NAME_KEY, key_, VARNAME_KEY);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(JsonOutStream stream)
    {
        stream.write("actionType", actionType_);
        stream.write(NAME_USER, user_);
        stream.write(NAME_KEY, key_);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(JsonInStream stream) throws JsonCodecException
    {
        actionType_ = stream.read("actionType", actionType_);
        user_ = stream.read(NAME_USER, user_);
        // Reads the key through the byte[] overload, which matches the byte[] JSON model in the
        // class comment.
        key_ = stream.read(NAME_KEY, key_);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        dumper.write("actionType", actionType_);
        dumper.write(NAME_USER, user_);
        // Note that the raw key bytes are passed to the Dumper along with the other fields.
        dumper.write(NAME_KEY, key_);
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
        return "root";
    }
}
