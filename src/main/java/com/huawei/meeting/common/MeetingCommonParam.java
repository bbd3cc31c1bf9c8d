/*
 * Groups the shared enums used by meeting notifications: kinds of user change, kinds of update
 * message, and operating system codes.
 */
package com.huawei.meeting.common;

public interface MeetingCommonParam
{
    public enum UserInfoModifyType
    {
        KickOff, UserCapability
    }
    
    public enum UpdateParamMsgType
    {
        UPDATE_ALL_ATTENDEE_PRIVILEGE,// 主持人是否可以放弃主持权限
        
        // 媒体模式更新消息
        PARAM_UPDATEVIDEOMODE,
        
        UC_COMPONENT_STATUS_UPDATE,// UC组件更新
        
        TCP_LATENCY,
        
        PARAM_UPDATEAUDIOTYPE,// 音频类型
    }
    
    /****** 操作系统类型 ********/
    public enum ConfOsType
    {
        CONF_OS_UNKNOWN(0),
        
        CONF_OS_WIN(1),
        
        CONF_OS_LINUX(2),
        
        CONF_OS_MACOS(3),
        
        CONF_OS_IOS(4),
        
        CONF_OS_ANDROID(5);
        
        private int mValue;
        
        private ConfOsType(int value)
        {
            mValue = value;
        }
        
        /**
         * Returns the code given in the constructor, not ordinal(). For example, CONF_OS_MACOS
         * gives 3. The codes match the declaration order now, but value() does not depend on that
         * order.
         */
        public int value()
        {
            return mValue;
        }
    }
}
