/*
 * Defines the integer notification IDs for conference events, grouped in the inner class
 * CONF_NOTIFY_ID and read as ConfParam.CONF_NOTIFY_ID.NAME. The IDs run from 0 to 29 with no gaps
 * or repeats, so each event maps to one distinct number.
 */
package com.huawei.common;

public final class ConfParam
{
    /**
     * Although this inner class is not static, its fields are compile-time constants, so callers
     * read them through the class name without creating any instance; such constants are copied
     * into the code that uses them, so changing a number takes effect only once every user is
     * rebuilt.
     */
    public final class CONF_NOTIFY_ID
    {
        /**
         * The base is 0 and the first event starts at 1, so no event shares the base value.
         */
        public final static int CONF_BASEID = 0;

        public final static int CONF_CONFERENCE_START_RET = 1;
        
        public final static int CONF_CONFERENCE_LISTINFO = 2;
        
        public final static int CONF_CONFCONTRAL_ENABLE = 3;
        
        public final static int CONF_WATCH_ATTENDEE_RET = 4;
        
        public final static int CONF_LOCAL_BROADCAST_RET = 5;
        
        public final static int CONF_ATTENDEE_BROADCAST = 6;
        
        public final static int CONF_REQ_CHAIRMAN_RET = 7;
        
        public final static int CONF_CHAIRMAN_IND = 8;
        
        public final static int CONF_REQ_CHAIRMAN_TYPE = 9;
        
        public final static int CONF_RELEASE_CHAIRMAN_RET = 10;
        
        public final static int CONF_RELEASE_CHAIRMAN_IND = 11;
        
        public final static int CONF_ADD_HALL_RET = 12;
        
        public final static int CONF_POSTPONE_RET = 13;
        
        public final static int CONF_TIME_REMANT = 14;
        
        public final static int CONF_REQ_PWD_FOR_CHAIRMAN = 15;
        
        public final static int CONF_HANGUP_ATTENDEE_RET = 16;
        public final static int CONF_CANCEL_ATTENDEE_BROADCAST_RET = 17;
        public final static int CONF_BROADCAST_ATTENDEE_IND = 18;
        public final static int CONF_FLOOR_ATTENDEE_IND = 19;
        
        public final static int CONF_RECORD = 20;
        public final static int CONF_LOCKED = 21;
        
        public final static int CONF_LOCK_RESULT = 22;


        public final static int CONF_BROADCAST_ATTENDEE_RET = 23;
        public final static int CONF_NOTIFY_APPLY_CHAIRMAN_FAILED = 24;
        
        public final static int CONF_NOTIFY_CALL_ATTENDEE_FAILED = 25;
        
        public final static int CONF_NOTIFY_CONF_LIST = 26;
        
        public final static int CONF_NOTIFY_AUDIT_SITE_SWITCH_IND = 27;
        
        public final static int CONF_NOTIFY_REQ_AUDIT_SITE_RESULT = 28;
        
        public final static int CONF_NOTIFY_SEND_SHARE_ATTENDEE_IND = 29;
    }
}
