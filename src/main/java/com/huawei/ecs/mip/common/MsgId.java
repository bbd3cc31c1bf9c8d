/*
 * Packs message type, command code and message class into one int. Bits 0 to 7 hold the type and
 * bits 8 to 23 the command code, and the class is read from bits 16 to 23, the code's high byte.
 * Example: CC_Login (0x101) gives 0x10100 | type. Its class byte is 0x01, so the class is
 * MC_PersonalInformation. MsgFactory uses the raw int as its registry key.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.util.Util;

/**
 * Message ID.
 */
public class MsgId
{
    /**
     * Default constructor. The message ID is filled with 0xFFFFFFFF.
     */
    public MsgId()
    {
        // -1 sets every bit, so the type byte and the class byte both read as 0xFF.
        value_ = -1;
    }
    
    /**
     * Constructor.
     * @param type Message type.
     * @param cmd Command code.
     */
    public MsgId(final MsgType type, final CmdCode cmd)
    {
        // Because msgClass overlaps the code's high byte, these IDs need no separate class
        // argument.
        value_ = ((cmd.value() & 0xFFFF) << 8) | (type.value() & 0xFF);
    }
    
    /**
     * Constructor.
     * @param type Message type.
     * @param msgClass Message class.
     * @param cmd Command code.
     */
    public MsgId(final byte type, final byte msgClass, final byte cmd)
    {
        // Byte arguments are sign-extended before the OR. Each must be in 0 to 127, or the fields
        // overwrite one another.
        value_ = ((msgClass << 16) | (cmd << 8)) | type;
    }
    
    /**
     * Constructor.
     * @param value Integer value.
     */
    public MsgId(final int value)
    {
        value_ = value;
    }

    // ------------------------------------------

    /**
     * Value.
     */
    public int getValue()
    {
        return value_;
    }
    
    public void setValue(final int value)
    {
        value_ = value;
    }
    
    public MsgType getMsgType()
    {
        return MsgType.get(value_ & 0XFF);
    }
    
    public CmdCode getCmdCode()
    {
        // This returns null when the 16-bit field matches no CmdCode, for example for IDs built
        // from CC_Unknown, which pack as 0xFFFF.
        return CmdCode.get((value_ >> 8) & 0xFFFF);
    }
    
    public MsgClass getMsgClass()
    {
        return MsgClass.get((value_ >> 16) & 0xFF);
    }
    
    /**
     * Get the message ID of a message class.
     * @param clazz Message class.
     * @return Message ID, or null if no instance could be created.
     */
    public static <T extends BaseMsg> MsgId from(final Class<T> clazz)
    {
        BaseMsg msg = Util.createInstance(clazz);
        // A null return means the class could not be instantiated, and MsgFactory then logs the
        // class as unknown.
        return msg == null ? null : msg.getMsgId();
    }

    // ------------------------------------------
    
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (!(other instanceof MsgId))
            return false;
        MsgId mi = (MsgId)other;
        // IDs are equal exactly when their packed ints match.
        return value_ == mi.value_;
    }

    /**
     * Use hex code + cmd code + msg type as output. Eg:
     * <ul>
     * <li>0x0101.CC_Login.MT_Request</li>
     * </ul>
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(64);
        sb.append("0x");
        // value_ >> 8 drops the type byte and is padded to 4 hex digits. Example: CC_Login gives
        // "0x0101.CC_Login." followed by the type.
        StringBuffer sb2 = new StringBuffer(Integer.toHexString(value_ >> 8));
        while (sb2.length() < 4)
        {
            sb2.insert(0, '0');
        }
        sb.append(sb2);
        sb.append('.').append(getCmdCode());
        sb.append('.').append(getMsgType());

        return sb.toString();
    }

    // ------------------------------------------

    private int value_;
}
