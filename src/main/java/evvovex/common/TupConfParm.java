/*
 * Defines the integer event codes for conference notifications as constants in one nested holder
 * class, named after the callbacks of TupEvvoVexNotify. The values run from 0 to 38 with no gaps
 * and no repeats, so each code stands for exactly one event.
 */
package evvovex.common;

public class TupConfParm {
    /**
     * Because these are public static final ints with literal values, they are compile-time
     * constants: they can be case labels in a switch over an int event code, and they are inlined
     * into code that uses them.
     */
    public static final class CALL_E_EVT_NOTIFY {
        /**
         * Codes 0 to 2 line up by name with onBookConfResult, onBookConfAuthFailed and
         * onBookConfTimeOut.
         */
        public static final int EVVOVEX_E_JNI_BOOK_CONF_RESULT = 0;
        public static final int EVVOVEX_E_JNI_BOOK_CONF_AUTH_FAILED = 1;
        public static final int EVVOVEX_E_JNI_BOOK_CONF_TIME_OUT = 2;
        public static final int EVVOVEX_E_JNI_CONF_LIST_IND = 3;
        public static final int EVVOVEX_E_JNI_CONF_TIME_REMNANT = 4;
        public static final int EVVOVEX_E_JNI_CONF_POSTPONE_RESULT = 5;
        public static final int EVVOVEX_E_JNI_ATTENDEE_UPDATE_IND = 6;
        public static final int EVVOVEX_E_JNI_REQ_CHAIRMAN_RESULT = 7;
        public static final int EVVOVEX_E_JNI_REALSE_CHAIRMAN_RESULT = 8;
        public static final int EVVOVEX_E_JNI_CHAIRMAN_RELEASED_IND = 9;
        public static final int EVVOVEX_E_JNI_BROADCAST_ATTENDEE_RESULT = 10;
        public static final int EVVOVEX_E_JNI_ATTENDEE_BROADCASTED_IND = 11;
        public static final int EVVOVEX_E_JNI_LOCAL_BROADCAST_STATUS_IND = 12;
        public static final int EVVOVEX_E_JNI_ADD_ATTENDEE_RESULT = 13;
        public static final int EVVOVEX_E_JNI_DEL_ATTENDEE_RESULT = 14;
        public static final int EVVOVEX_E_JNI_MULTI_PIC_RESULT = 15;
        public static final int EVVOVEX_E_JNI_EVVOVEX_CONNECTED = 16;
        public static final int EVVOVEX_E_JNI_CHAIRMAN_IND = 17;
        public static final int EVVOVEX_E_JNI_CALL_ATTENDEE_RESULT = 18;
        public static final int EVVOVEX_E_JNI_HANGUP_ATTENDEE_RESULT = 19;
        public static final int EVVOVEX_E_JNI_FLOOR_ATTENDEE_IND = 20;
        public static final int EVVOVEX_E_JNI_CANCEL_BROADCAST_ATTENDEE_RESULT = 21;

        
        /**
         * Numbering continues from 21 without a gap; a new event code has to take 39 or higher,
         * because every value from 0 to 38 is already used.
         */
        public static final int EVVOVEX_E_JNI_WATCH_ATTENDEE_RESULT= 22;
        public static final int EVVOVEX_E_JNI_CONFSTATE_RECOED_IND = 23;
        public static final int EVVOVEX_E_JNI_LOGIN_PARAMS_RESULT = 24;
        public static final int EVVOVEX_E_JNI_ENTER_PASSWORD_TO_BE_CHAIRMAN = 25;
        public static final int EVVOVEX_E_JNI_BROADCAST_ATTENDEE_IND = 26;
        public static final int EVVOVEX_E_JNI_CANCEL_BROADCAST_ATTENDEE_IND = 27;

        public static final int EVVOVEX_E_JNI_LOCK_CONF_RESULT = 28;
        public static final int EVVOVEX_E_JNI_CONFSTATE_LOCK_IND = 29;
        public static final int EVVOVEX_E_JNI_CONFHALL_LIST_IND = 30;
        public static final int EVVOVEX_E_JNI_CONF_PARAMS_RESULT = 31;
        public static final int EVVOVEX_E_JNI_UPGRADE_CONF_RESULT = 32;
        public static final int EVVOVEX_E_JNI_REQUEST_AUDIT_SITE_SWITCH_RESULT = 33;
        public static final int EVVOVEX_E_JNI_BE_AUDIT_SITE_IND = 34;
        public static final int EVVOVEX_E_JNI_AUXTOKEN_OWNER_IND = 35;
        /**
         * Codes 36 and 37 have no matching method in TupEvvoVexNotify.
         */
        public static final int EVVOVEX_E_JNI_CONF_DYNC = 36;
        public static final int EVVOVEX_E_JNI_START_SMC3_DATACONF = 37;
        /**
         * Code 38 pairs by name with OnAttendeeListUpdateNotify and code 6 with
         * OnAttendeeUpdateNotify; only the latter callback carries a SiteInfo.
         */
        public static final int EVVOVEX_E_JNI_ATTENDEE_LIST_UPDATE_IND = 38;

    }
}
