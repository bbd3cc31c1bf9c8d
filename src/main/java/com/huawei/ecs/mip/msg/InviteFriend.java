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
 * {@code <code><b>presence</b></code>} message.</br>
 * 
 * <p>
 * XML MODEL:<code>
 * {@link InviteFriend}-->{@link ArgMsg}
 * <br>CMD_CODE={@link CmdCode#CC_InviteFriend}
 * <br>ROOT={@link InviteFriend#getRootName()}
 * <br>STREAM=NULL
 * <br>ATTR={@link #from_}, {@link #to_}, {@link #type_}, {@link #nickname_}
 * </code>
 * </p>
 * 
 * <p>
 * JSON MODEL:<code>
 * {
 * <br>
 * 	{@link #from_}=String
 * <br>
 * 	{@link #to_}=String
 * <br>
 * 	{@link #type_}=String
 * <br>
 * 	{@link #nickname_}=String
 * <br>
 * }
 * </code>
 * </p>
 */
public class InviteFriend extends ArgMsg
{
    /** Serial version UID */
    private static final long serialVersionUID = 2308965678265842061L;
    
    /** 
     * The value of {@link InviteFriend} {@link CmdCode}.
     */
    public static final CmdCode CMD_CODE = CmdCode.CC_InviteFriend;
    
    private static final String NAME_FROM = "from";
    
    private static final String NAME_TO = "to";
    
    private static final String NAME_TYPE = "type";
    
    private static final String NAME_NICKNAME = "nickname";
    
    /**
     * A null variable name is passed for every field, so each codec call gets only the id, the
     * name and the value.
     */
    private static final String VARNAME_FROM = null;
    
    private static final String VARNAME_TO = null;
    
    private static final String VARNAME_TYPE = null;
    
    private static final String VARNAME_NICKNAME = null;
    
    /**
     * Field ids for the XML stream, numbered 1 to 4 in the order encodeOne writes them; encode and
     * decode must keep the same id for each field.
     */
    private static final int ID_FROM = 1;
    
    private static final int ID_TO = 2;
    
    private static final int ID_TYPE = 3;
    
    private static final int ID_NICKNAME = 4;
    
    /**
     * Sender address of the invitation. Written as the XML attribute "from" and the JSON key
     * "from"; left null until set or decoded.
     */
    private String from_;
    
    private String to_;
    
    /**
     * Defaults to "subscribe", so a message built without setType still sends a type. On decode
     * the current value is passed as the fallback, so an absent attribute or key leaves
     * "subscribe" in place.
     */
    private String type_ = "subscribe";
    
    private String nickname_;
    
    /**
     * Get from field value.
     * 
     * @return from value.
     */
    public String getFrom()
    {
        return from_;
    }
    
    /**
     * Set from field value.
     */
    public void setFrom(String from)
    {
        from_ = from;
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
     * Get type field.
     * 
     * @return type value.
     */
    public String getType()
    {
        return type_;
    }
    
    /**
     * Set type field value.
     * 
     * @param type
     */
    public void setType(String type)
    {
        type_ = type;
    }
    
    /**
     * Get nickname field value.
     * 
     * @return nickname.
     */
    public String getNickname()
    {
        return nickname_;
    }
    
    /**
     * Set nickname field value.
     */
    public void setNickname(String nickname)
    {
        nickname_ = nickname;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(XmlOutputStream stream)
    {
        // All four fields are written as attributes of the "presence" root element, none as child
        // elements, matching ATTR in the class comment.
        stream.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        stream.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        stream.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        stream.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(XmlInputStream stream) throws XmlCodecException
    {
        // Each read passes the field's current value as its default, so decoding into a reused
        // instance keeps earlier values for attributes the input leaves out.
        from_ = stream.attr(ID_FROM, NAME_FROM, from_, VARNAME_FROM);
        to_ = stream.attr(ID_TO, NAME_TO, to_, VARNAME_TO);
        type_ = stream.attr(ID_TYPE, NAME_TYPE, type_, VARNAME_TYPE);
        nickname_ = stream.attr(ID_NICKNAME, NAME_NICKNAME, nickname_, VARNAME_NICKNAME);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void encodeOne(JsonOutStream stream)
    {
        stream.write(NAME_FROM, from_);
        stream.write(NAME_TO, to_);
        stream.write(NAME_TYPE, type_);
        stream.write(NAME_NICKNAME, nickname_);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeOne(JsonInStream stream) throws JsonCodecException
    {
        // JSON keys are the same strings as the XML attribute names, so one NAME_ constant serves
        // both formats.
        from_ = stream.read(NAME_FROM, from_);
        to_ = stream.read(NAME_TO, to_);
        type_ = stream.read(NAME_TYPE, type_);
        nickname_ = stream.read(NAME_NICKNAME, nickname_);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void dumpOne(Dumper dumper)
    {
        dumper.write(NAME_FROM, from_);
        dumper.write(NAME_TO, to_);
        dumper.write(NAME_TYPE, type_);
        dumper.write(NAME_NICKNAME, nickname_);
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
        // The root element is "presence", not "root"; the class comment names it as the presence
        // message.
        return "presence";
    }
}
