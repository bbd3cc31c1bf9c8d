/*
 * Holds one call-history entry as a plain serializable bean: number, name and contact id, a
 * RecordType direction and DialType, a start Date, a duration string, a long call time, a
 * PersonalContact and a presence byte. The two nested enums map each direction and dial type to a
 * fixed integer and back again through a linear lookup.
 */
package com.huawei.common;

import java.io.Serializable;
import java.util.Date;

/**
 * @ClassName: CallRecordInfo
 * @Description: 呼叫记录的信息
 * 
 */
public class CallRecordInfo implements Serializable
{
    
    /**
     * An explicit serialVersionUID means stored records deserialize against this fixed value
     * instead of one computed from the class shape.
     */
    private static final long serialVersionUID = -568260471760869789L;
    
    private int id = 0;
    
    private String number = "";
    
    private String name = "";
    
    private String contactId = "";
    
    private RecordType callType;
    
    private DialType callOutType;
    
    private Date callStartTime;
    
    private String interval = "";// 通话时长
    
    /**
     * Starts at -1, which is the value returned before setCallTime is ever called.
     */
    private long calltime = -1;// 呼叫时间
    
    private PersonalContact pc;
    
    /**
     * Defaults to 0 until setStatePresence runs.
     */
    private byte statePresence = 0;
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public PersonalContact getPc()
    {
        return pc;
    }
    
    public void setPc(PersonalContact pc)
    {
        this.pc = pc;
    }
    
    public int getId()
    {
        return id;
    }
    
    /**
     * Takes a boxed Integer that is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setId(Integer id)
    {
        this.id = id;
    }
    
    public String getNumber()
    {
        return number;
    }
    
    public RecordType getCallType()
    {
        return callType;
    }
    
    public Date getCallStartTime()
    {
        return callStartTime;
    }
    
    public void setNumber(String number)
    {
        this.number = number;
    }
    
    public void setCallType(RecordType callType)
    {
        this.callType = callType;
    }
    
    public void setCallStartTime(Date callStartTime)
    {
        this.callStartTime = callStartTime;
    }
    
    public String getContactId()
    {
        return contactId;
    }
    
    public void setContactId(String contactId)
    {
        this.contactId = contactId;
    }
    
    public DialType getCallOutType()
    {
        return callOutType;
    }
    
    public void setCallOutType(DialType type)
    {
        this.callOutType = type;
    }
    
    public long getCallTime()
    {
        return calltime;
    }
    
    public void setCallTime(long callTime)
    {
        this.calltime = callTime;
    }
    
    public String getInterval()
    {
        return interval;
    }
    
    public void setInterval(String interval)
    {
        this.interval = interval;
    }
    
    /**
     * 设置statePresence.
     * 
     * @param statePresence
     */
    public void setStatePresence(byte statePresence)
    {
        this.statePresence = statePresence;
    }
    
    public byte getStatePresence()
    {
        return statePresence;
    }
    
    /**
     * 呼叫记录的类型
     */
    public static enum RecordType
    {
        /**
         * The Integer arguments are unboxed into the int constructor parameter. CALL_RECORD_ALL
         * uses 1000 rather than the next number, 3.
         */
        CALL_RECORD_IN(Integer.valueOf(0)), // 呼入
        CALL_RECORD_OUT(Integer.valueOf(1)), // 呼出
        CALL_RECORD_MISS(Integer.valueOf(2)), // 未接
        CALL_RECORD_ALL(Integer.valueOf(1000)); // 全部
        
        private final int valueString;
        
        private RecordType(int valueString)
        {
            this.valueString = valueString;
            
        }
        
        /**
         * 返回类型对应的数值
         * 
         * @return
         */
        public int value()
        {
            return valueString;
        }
        
        /**
         * 按数值查找对应的类型，找不到时返回null
         * 
         * @param value
         * @return
         */
        public static RecordType getEnum(int value)
        {
            // Linear scan over values(): getEnum(2) gives CALL_RECORD_MISS, getEnum(1000) gives
            // CALL_RECORD_ALL and getEnum(3) gives null, so callers must handle null.
            for (RecordType type : RecordType.values())
            {
                if (type.value() == value)
                {
                    return type;
                }
            }
            return null;
        }
    }
    
    /**
     * 根据不同客户的侧重点，呼叫方据有不同的类型. 而且暂时只有同终端音视频标识比较使用，因此暂时没有加解析
     */
    public static enum DialType
    {
        AUDIO(Integer.valueOf(0)), // 语音
        VIDEO(Integer.valueOf(1)); // 视频
        
        private final int valueString;
        
        private DialType(int valueString)
        {
            this.valueString = valueString;
            
        }
        
        /**
         * 返回类型对应的数值
         * 
         * @return
         */
        public int value()
        {
            return valueString;
        }
        
        /**
         * 按数值查找对应的类型，找不到时返回null
         * 
         * @param value
         * @return
         */
        public static DialType getEnum(int value)
        {
            // getEnum(1) gives VIDEO and getEnum(0) gives AUDIO; any other value gives null.
            for (DialType type : DialType.values())
            {
                if (type.value() == value)
                {
                    return type;
                }
            }
            return null;
        }
    }
}
