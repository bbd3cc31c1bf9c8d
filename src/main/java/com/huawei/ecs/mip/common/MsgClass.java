/*
 * Lists message classes and converts their integers back to constants. MsgId reads the class from
 * bits 16 to 23, which hold the command code's high byte. get never returns null: unmatched values
 * become MC_Unknown.
 */
package com.huawei.ecs.mip.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Message class.
 */
public enum MsgClass
{
    /**
     * Application version check.
     */
    MC_VersionCheck(0),
    
    /**
     * Personal information operations.
     */
    MC_PersonalInformation(1),
    
    /**
     * Conference operations.
     */
    MC_Conference(2),
    
    /**
     * Instance messages.
     */
    MC_InstanceMessage(3),
    
    /**
     * Notification messages.
     */
    MC_NotifyMessage(4),
    
    /**
     * Internal messages. DO NOT USE THEM FROM OUTER.
     */
    MC_Internal(255),
    
    /**
     * Unknown.
     */
    MC_Unknown(-1);
    
    private final int value;
    
    MsgClass(int value)
    {
        this.value = value;
    }
    
    /**
     * @return Integer value.
     */
    public int value()
    {
        return value;
    }
    
    /**
     * Convert integer to message class.
     * @param value Integer value.
     * @return Message class.
     */
    public static MsgClass get(int value)
    {
        // Example: get(7) has no entry and returns MC_Unknown, whereas CmdCode.get returns null
        // for an unknown value.
        MsgClass mc = valueMap.get(value);
        if (mc == null)
        {
            mc = MC_Unknown;
        }
        
        return mc;
    }
    
    /**
     * This is package-private and filled once by the following static block. It must be declared
     * before that block so that it exists when the block runs.
     */
    final static Map<Integer, MsgClass> valueMap = new HashMap<Integer, MsgClass>();
    static
    {
        for (MsgClass c : MsgClass.values())
        {
            valueMap.put(c.value(), c);
        }
    }
}
