/*
 * Holds the shared constants of a communications client: key strings for stored settings,
 * notifications and response maps, numeric result and error codes for login, registration,
 * conference booking and data-conference joining, display strings for login and certificate
 * failures, and two index-aligned video resolution tables. There are no methods, and every field
 * is static final, so other classes read the values through Resource or its nested classes.
 * Primitive and String fields set from literals are compile-time constants, so the compiler copies
 * their values into callers, and a changed value only reaches classes that are recompiled.
 */
package com.huawei.common;

/**
 * Carries no instance state: its implicit public constructor yields an empty object, so every
 * constant is reached through the class name, for example Resource.CONF_MODE.CONF_MODE_AUDIO.
 */
public class Resource
{
    /**
     * Read once from the JVM system property when Resource is initialized, e.g. "\n" on Unix-like
     * systems or "\r\n" on Windows, and null if the property is absent. Because the value comes
     * from a method call it is not a compile-time constant, so callers read the field at run time,
     * and later changes to the property are not seen.
     */
    public final static String LINE_SEPARATOR = System.getProperty("line.separator");

    // 视频分辨率宽度，与VIDEOYRESOLUTION按下标对应
    public static final int[] VIDEOXRESOLUTION = {128, 176, 352, 704, 1408, 160, 320, 640, 1280};

    // 视频分辨率高度，与VIDEOXRESOLUTION按下标对应
    public static final int[] VIDEOYRESOLUTION = {96, 144, 288, 576, 1152, 120, 240, 480, 720};

    /**
     * Notification identifiers are plain lowercase phrases containing spaces; they must be matched
     * with equals and kept character-for-character identical wherever they are sent and received.
     */
    public static final String NOTIFY_LOGINURI = "notify loginuri";

    public static final String NOTIFY_SERVERIP = "notify serverip";

    public static final String NOTIFY_PASWD = "notify paswd";

    public static final String NOTIFY_GETSMCPARAM_RET = "notify getsmcparam result";

    /**
     * The two change-password keys differ only in their last word, "errorcode" versus "str", so a
     * sender and a receiver that pick different constants silently miss each other's value.
     */
    public static final String CHANGE_PASSWORD_RESULT_ERRORCODE = "change password result errorcode";

    public static final String CHANGE_PASSWORD_RESULT_STR = "change password result str";

    /**
     * 电话同步功能需要提供的同步字段
     */
    public static final String SYNCHRO_CONTACTS_FIELDS = "synfields";
    
    /**
     * 呼叫目的号码的转换限制
     */
    public static class CallTransformRes
    {
        /**
         * 无限制,可以改变呼叫目的号码
         */
        public static final int NO_LIMIT = 4;
        
        /**
         * 字符长度最大为13。可以改变呼叫目的号码
         */
        public static final int MAX_LENGTH = 13;
    }

    /**
     * The ENT_AUTH levels count downward, with ALL at 0, PART at 1 and NONE at 2, so a larger
     * value means less coverage; a test such as level < ENT_AUTH_NONE is true for both PART (1)
     * and ALL (0).
     */
    public static final byte ENT_AUTH_NONE = 2;

    public static final byte ENT_AUTH_PART = 1;

    public static final byte ENT_AUTH_ALL = 0;

    public static final String NOTIFY_MESSAGE_TYPE = "notifymessagetype";

    /**
     * 不同步
     */
    public static final int SYN_CONTACT_NO = 0;

    public static final int MAX_LEN = 5;

    /**
     * Named integer literals whose values equal their names, except ONE_K, which is 1024 (two to
     * the tenth) rather than 1000. They are declared out of numeric order and stop at TWENTY plus
     * THIRTY, so any other value has no constant here.
     */
    public static class Num
    {
        public static final int EIGHT = 8;

        public static final int NINE = 9;

        public static final int ZERO = 0;

        public static final int ONE_K = 1024;

        public static final int ONE = 1;
        
        public static final int TWO = 2;

        public static final int THREE = 3;

        public static final int FOUR = 4;

        public static final int FIVE = 5;

        public static final int SIX = 6;

        public static final int SEVEN = 7;

        public static final int TEN = 10;
        
        public static final int ELEVEN = 11;

        public static final int TWELVE = 12;

        public static final int THIRTEEN = 13;

        public static final int FOURTEEN = 14;

        public static final int FIFTEEN = 15;

        public static final int SIXTEEN = 16;

        public static final int SEVENTEEN = 17;

        public static final int EIGHTEEN = 18;

        public static final int NINETEEN = 19;

        public static final int TWENTY = 20;

        public static final int THIRTY = 30;

    }

    /**
     * Despite the class name, all three members are String values, not char, so they suit equals
     * checks and concatenation; comparing a char against them does not compile. ZERO holds the
     * same text as IS_ZIP and OPT_ADD.
     */
    public static class CharCharacter
    {
        public static final String ZERO = "0";

        public static final String SPACE = " ";

        public static final String EMPTY = "";
    }

    /**
     * The add-user outcomes are 1 to 3 and ERROR is -1, so 0 matches none of them; an int field
     * left at its default of 0 is not mistaken for any result.
     */
    public static class IMAddUserRes
    {
        public static final int ERROR = -1;
        
        public static final int ACCEPT = 1;
        
        public static final int REFUSE = 2;
        
        public static final int WAIT_FOR_VALIDATE = 3;
    }

    public static final String IS_FIRST_LOGIN = "isFirstLogin";

    /**
     * IS_ZIP is the string "0", the same text as CharCharacter.ZERO and OPT_ADD, so an equals
     * check cannot tell which of these constants produced a value.
     */
    public static final String IS_ZIP = "0";

    // /////////////////////////////////////////////////////////////////////////
    // 会议的类型 / CC_CONF_PARAM
    // /////////////////////////////////////////////////////////////////////////
    public static class CONF_MODE
    {
        /**
         * Conference modes are single bits (1, 2, 4) that can be combined with OR: audio plus
         * video gives 0x03, so a mode is tested with (mode & CONF_MODE_VIDEO) != 0 rather than
         * with equality, since 0x03 is not 0x02.
         */
        public final static int CONF_MODE_AUDIO = 0x01;

        public final static int CONF_MODE_VIDEO = 0x02;

        public final static int CONF_MODE_DATA = 0x04;
    }

    /**
     * Registration failure codes. Those in the 400 and 500 range share their numbers with SIP
     * response statuses, while 801, 802, 834, 835 and 1001 fall outside the 100 to 699 span that
     * SIP statuses use.
     */
    public static class REG_ERR_CODE
    {
        /** 注册超时 */
        public static final int ERR_REG_TIMEOUT = 503;
        
        /** 注册被smc拒绝，帐号出错 */
        public static final int ERR_ACCOUNT_ERROR = 403;
        
        /** 注册被smc拒绝，帐号已经超出最大数 */
        public static final int ERR_ACCOUNT_COUNT_OVER = 402;
        
        /** 注册被smc拒绝，在其他设备上登陆 */
        public static final int ERR_REG_LOGINED_ON_OTHER_DEVICE = 480;
        
        /** 注册被smc拒绝，SIP协议栈注册失败，通常为SIP服务器错误 */
        public static final int ERR_REG_SIPSERVER_ERROR = 499;
        
        /** SIP服务器不响应 */
        public static final int ERR_REG_SIPSERVER_TIMEOUT = 408;

        /** 注册被SMC拒绝，SIP协议栈上报TCP连接失败事件 */
        public static final int ERR_SIP_TCP_CONNECT_FAILED = 834;

        /** 注册被SMC拒绝，SIP协议栈上报TLS连接失败事件 */
        public static final int ERR_SIP_TLS_CONNECT_FAILED = 835;

        /** 注册被SMC拒绝，SIP协议栈上报证书认证失败事件 */
        public static final int ERR_CERT_WRONG = 801;
        
        /** 注册被SMC拒绝，SIP协议栈上报证书接收失败事件 */
        public static final int ERR_CERT_RECV_FAILED = 802;
        
        // 申请license失败
        public static final int ERR_LICENSE_APPLY_FAILED = 1001;
    }

    /**
     * 保存VOIP账号的文件
     */
    public static final String SAVE_VOIP_ACCOUNT = "VoIP";

    /**
     * 保存设置的文件
     */
    public static final String SAVE_SET_COMMON = "SetCommon";

    /**
     * Contact field keys use p_ and f_ prefixes. The string itself is the stored key, so editing
     * any value, spelling included, changes which stored entry is read and leaves data written
     * under the old key unreachable.
     */
    public static final String ID = "p_id";

    public static final String ACCOUNT = "p_account";

    public static final String BIND_NO = "p_bindNo";

    public static final String NAME = "p_name";

    public static final String HOMETEL = "p_homeTel";

    public static final String OFFICE_NO = "p_officeNo";

    public static final String FAX = "p_fex";

    public static final String MOBILE = "p_mobil";

    public static final String SHORT_NO = "p_shortNo";

    public static final String UCNUM = "f_uc";

    public static final String MAIL = "p_mail";

    // 好友转移
    public static final String FFAX = "f_fax";

    public static final String FTEL = "f_tel";

    public static final String FMOBILE = "f_mobile";

    public static final String FMAIL = "f_mail";

    public static final String FACCNAME = "f_accname";

    public static final String FNKNAME = "f_nkname";

    public static final String FNAME = "f_name";

    public static final String FWRITE = "f_write";

    public static final String ESPACEACCOUNT = "p_espaceAccount";

    // OST错误码
    public static final int MAA_SUEECSS = 0;

    public static final int PHONEBOOK_RECORD_NUM = 50;

    public static final int PHONE_RECORD_NUM = 10;

    /**
     * Equals CERTIFICATE_UNAVAILABLE followed directly by DEVICE_CER_OVERDUE with no separator:
     * "certificate unavailable" plus "device cer overdue" gives "certificate unavailabledevice cer
     * overdue". The text is written out rather than concatenated, so editing either part leaves
     * this value unchanged.
     */
    public static final String ROOT_UNAVA_AND_DEVICE_OVER = "certificate unavailabledevice cer overdue";

    /**
     * Likewise CERTIFICATE_OVERDUE immediately followed by DEVICE_CER_UNAVAILABLE, giving
     * "certificate overduedevice cer unavailable"; it has to be edited together with those two.
     */
    public static final String ROOT_OVER_AND_DEVICE_UNAVA = "certificate overduedevice cer unavailable";

    // 错误号码段
    public static final class LOGIN_E_ERR_ID
    {
        /** OST开始考的系统错误 */
        public static final int LOGIN_E_ERR_BEGIN = 0;

        /** 未知错误 */
        public static final int LOGIN_E_ERR_GENERAL = 1;

        /** 参数错误 */
        public static final int LOGIN_E_ERR_PARAM_ERROR = 2;

        /** 登陆超时 */
        public static final int LOGIN_E_ERR_TIMEOUT = 3;

        /** 内存错误 */
        public static final int LOGIN_E_ERR_MEM_ERROR = 4;

        /** XML解析错误 */
        public static final int LOGIN_E_ERR_XML_ERROR = 5;

        /** 解析Ptk错误 */
        public static final int LOGIN_E_ERR_PARSE_PTKT_ERROR = 6;

        /** 无法解析域名 */
        public static final int LOGIN_E_ERR_DNS_ERROR = 7;

        /** 登陆请求失败 */
        public static final int LOGIN_E_ERR_REQUEST_FAILED = 8;

        /** 登陆鉴权失败 */
        public static final int LOGIN_E_ERR_AUTH_FAILED = 9;

        /** SSO错误*/
        public static final int LOGIN_E_ERR_SN_FAILED = 10;

        /** 服务错误 */
        public static final int LOGIN_E_ERR_SERVICE_ERROR = 11;

        /** 账号被加锁*/
        public static final int LOGIN_E_ERR_ACCOUNT_LOCKED = 12;

        /** 定时器错误 */
        public static final int LOGIN_E_ERR_TIMER_ERROR = 13;

        /** 服务类型错误 */
        public static final int LOGIN_E_ERR_WRONG_SERVERTYPE = 14;

        /** 服务版本错误 */
        public static final int LOGIN_E_ERR_WRONG_SERVERVERSION = 15;

        /** SERVERURL无效 */
        public static final int LOGIN_E_ERR_INVALID_URL = 16;

        /** 搜索服务器失败 */
        public static final int LOGIN_E_ERR_SEARCH_SERVER_FAIL = 17;

        /** 开始刷新错误 */
        public static final int LOGIN_E_ERR_START_REFRESH_FAIL = 18;

        /** 不支持修改密码 */
        public static final int LOGIN_E_ERR_NOT_SUPPORT_MOD_PWD = 19;

        /** 原始修改密码错误 */
        public static final int LOGIN_E_ERR_WRONG_OLD_PWD = 20;

        /** 修改密码长度错误 */
        public static final int LOGIN_E_ERR_INVAILD_NEW_PWD_LEN = 21;

        /** 修改新密码不符合规定 */
        public static final int LOGIN_E_ERR_INVAILD_NEW_PWD_LEVEL = 22;

        /** 密码与历史密码一致 */
        public static final int LOGIN_E_ERR_NEW_PWD_CANNOT_SAME_WITH_HISTROY_PWD = 23;

        /** 密码连续重复字符个数超过限制 */
        public static final int LOGIN_E_ERR_NEW_PWD_REPEAT_CHAR_NUM_IS_BIG = 24;

        /** 修改密码太过频繁 */
        public static final int LOGIN_E_ERR_MOD_PWD_TOO_FREQUENTLY = 25;

        /** 密码不能包含账号 */
        public static final int LOGIN_E_ERR_NEW_PWD_CANNOT_CONTAIN_ACCOUNT = 26;

        /** 新密码跟原密码相似字符连续超过规定 */
        public static final int LOGIN_E_ERR_NEW_PWD_CONTAIN_TOO_MANY_SAME_CHAR_WITH_OLD_PWD = 27;

        /** 修改密码HSS失败 */
        public static final int LOGIN_E_ERR_MOD_PWD_ON_HSS_FAIL = 28;

        /** 用户名或者密码错误 */
        public static final int LOGIN_E_ERR_AUTH_NAME_OR_PWD_ERROR = 29;

        /** 用户被锁定 */
        public static final int LOGIN_E_ERR_USER_IS_LOCKED = 30;

        /** 服务器返回nonce校验错误 */
        public static final int LOGIN_E_ERR_NONCE_FAIL = 31;

    }

    // 会议操作原因
    public final class CONF_OPERATION_RSP_REASON
    {
        /**
         * The enclosing class is a non-static inner class, yet these members are compile-time
         * constants, so they are read as Resource.CONF_OPERATION_RSP_REASON.CC_OPERATION_SUCCESS
         * without any instance. Only 0 means success; 1 to 10 are specific refusals.
         */
        public final static int CC_OPERATION_SUCCESS = 0;

        public final static int CC_OPERATION_NO_EXIST_USER = 1;

        public final static int CC_OPERATION_NO_PRIVILEGE = 2;

        public final static int CC_OPERATION_NO_CHAIR_FUNC = 3;

        public final static int CC_OPERATION_NO_CAP_TO_BE_CHAIR = 4;

        public final static int CC_OPERATION_CHAIR_EXIST = 5;

        public final static int CC_OPERATION_CHAIR_PWD_ERR = 6;

        public final static int CC_OPERATION_AS_SERVER_ERR = 7;

        public final static int CC_OPERATION_DATA_RESOURCE_NOT_ENOUGH = 8;

        public final static int CC_OPERATION_SERVER_IS_PROCEEDING = 9;

        public final static int CC_OPERATION_MANAGER_EXIST = 10;

        /**
         * Unknown failure is 255, the largest unsigned byte value and far from the 0 to 10 block,
         * so a range check such as code <= CC_OPERATION_MANAGER_EXIST does not cover it.
         */
        public final static int CC_OPERATION_FAIL_UNKNOW = 255;
    }

    /*
     * 连接SERVICE和数据会议失败原因
     */
    public final class DATA_CONF_JOIN_RESULT
    {
        /**
         * Unlike CC_OPERATION_SUCCESS, 0 here is DEFAULT_ERR, a failure, so a zero join result
         * does not mean success. Values 0 to 4 are contiguous, while the rest (102, 108, 126, 131,
         * 136) are scattered and need exact matches.
         */
        public static final int DEFAULT_ERR = 0;

        public static final int GET_CONF_PARAM_ERR = 1;

        public static final int PING_ERR = 2;

        public static final int CONF_LEAVE = 3;

        public static final int CONF_END = 4;

        public final static int NETWORK_ERR = 102;

        public static final int CONNECT_SEVICE_ERR = 108;

        public static final int AUTH_ERR = 126;

        public static final int AUTH_OUTTIME_ERR = 131;

        public static final int AUTH_LICENSE_OUTTIME_ERR = 136;
    }

    public static final class DefaultConfigValue
    {
        /**
         * A compile-time String constant: classes compiled against it hold their own copy, so
         * changing it here affects only classes that are recompiled.
         */
        public static final String SDK_VERSION = "1.8.0_2005";
    }

    /** mc通知更新消息 */
    public static final String UPDATE_CODE = "UPDATE_CODE";

    /**
     * Update flags do not follow urgency order: no update is 0, COERCEUPDATE is 1 and NEEDUPDATE
     * is 2, so compare against each constant with == rather than with < or >.
     */
    public static final short NOUPDATE = 0;

    public static final short NEEDUPDATE = 2;

    public static final short COERCEUPDATE = 1;

    /**
     * Keys for locally saved login settings. Several share their text with the S_CFG_ keys below
     * (loginuser, serviceurl, language, serviceport, timestamp, version), and CFG_AUTO matches
     * EXTRA_CHECK_AUTO_LOGIN, so both families address the same entry wherever they share one
     * store.
     */
    public static final String CFG_NAME = "eSpaceCfg";

    /** 登陆用户名(pc端可能是邮箱号) */
    public static final String CFG_USER = "loginuser";

    /**
     * Unlike CFG_USER and S_CFG_USER, which share "loginuser", the password keys differ: CFG_PWD
     * is "loginpsw" while S_CFG_PWD is "password", so a value saved under one is not found under
     * the other.
     */
    public static final String CFG_PWD = "loginpsw";

    public static final String CFG_SERVER = "serviceurl";

    public static final String CFG_LAN = "language";

    public static final String CFG_PORT = "serviceport";

    public static final String CFG_TSP = "timestamp";

    public static final String CFG_AUTO = "autologin";

    public static final String CFG_VERSION = "version";

    public static final String CFG_CALLRINGID = "callringid";

    public static final String CFG_NOTIFYRINGID = "notifyringid";

    public static final String CFG_PHONE_NUMBER = "phoneNumber";

    /* 南向MC链路协商SP能力 */
    public static final int UNSUPPORT_RSA_ENCRYPT = -1;

    /**
     * The encryption types run from 0 to 2, and UNSUPPORT_RSA_ENCRYPT at -1 lies outside that
     * range, so type >= SESSION_ENCRYPT_TYPE accepts every listed type and rejects the unsupported
     * marker.
     */
    public static final int SESSION_ENCRYPT_TYPE = 0;

    public static final int AES_ENCRYPT_TYPE = 1;

    public static final int RSA_ENCRYPT_TYPE = 2;

    public static final String S_SUPPORT_ENCRYPT_TYPE = "ServerSupportEncryptType";

    public static final int KEYLENGTH = 16;

    public static final String SDK_CONFIG_PARAM = "eSpaceSDKConfig";
    
    /**
     * S_CFG_NAME is the text of CFG_NAME with a "$_" prefix, so the two names never address the
     * same entry; S_CFG_LOGIN uses the same prefix.
     */
    public static final String S_CFG_NAME = "$_eSpaceCfg";

    public static final String S_CFG_LOGIN = "$_eSpaceTp";
    
    /**
     * MC发送的配置文件描述
     */
    public static final String S_CFG_USER = "loginuser";

    public static final String S_CFG_PWD = "password";

    public static final String S_CFG_SERVER = "serviceurl";

    public static final String S_CFG_LAN = "language";

    public static final String S_CFG_PORT = "serviceport";

    public static final String S_CFG_TSP = "timestamp";

    public static final String S_CFG_VERSION = "version";

    public static final String S_CFG_UPF = "updateFlag";

    public static final String S_CFG_SIP_LOG_SWITCH = "isLogOpen";

    public static final String S_CFG_SIP_LOG_PATH = "sipLogPath";

    public static final String S_CFG_MOBILE_TYPE = "mobiletype";

    public static final String S_CFG_MOBILE_OS_TYPE = "mobileostype";

    public static final String S_CFG_ADDRBOOK_VERSION_INFO = "addrbookversioninfo";

    public static final String S_CFG_CONF_TSP = "configtimestamp";

    public static final String S_CFG_USERNAME = "name";

    public static final String S_CFG_DEVICID = "devicId";

    public static final String S_IS_CALLFORWARD = "isCallForward";

    public static final String S_CFG_MANE = "TEMobile_SDK_config";

    public static final String S_ALLOW_DATA_CONFERENCE = "allowDataConference";

    public static final String S_CFG_IM_VIBRATE = "IM_vibrate";

    public static final String S_CFG_IM_RING_TONE = "IM_ringTone";

    public static final String S_CFG_SVNENABLE = "enablesvn";

    public static final String S_CFG_SVN_SERVERADDRESS = "svnServerAddress";

    public static final String S_CFG_SVN_SERVERPORT = "svnServerPort";

    public static final String S_CFG_SVN_ACCOUNT = "svnAccount";

    public static final String S_CFG_SVN_WORDPASS = "svnPassword";

    public static final String S_ENCTYPT2_TYPE = "encrypt2Ability";

    public static final String S_CFG_NEW_MESSAGE_TITLE_ID = "NewMessageTitleID";

    public static final String S_CFG_NOTIFY_CHAT_ID = "notifyChatID";

    public static final String EXTRA_PROTOCOL_VERSION = "protocolVersion";

    /**
     * Same text as CFG_AUTO ("autologin"), so when both are used as keys in one map or bundle they
     * address the same entry.
     */
    public static final String EXTRA_CHECK_AUTO_LOGIN = "autologin";

    public static final String S_CFG_INTTRANS = "intTransId";

    // 开启关闭VOIP功能 1-0-开启
    public static final String S_IS_VOIP = "isVoip";

    // 开启关闭CTC功能 1-0-开启
    public static final String S_IS_CTC = "isCTC";

    public static final String S_SERVER_TYPE = "serverType";

    // 开启关闭CTD功能 1-0-开启
    public static final String S_IS_CTD = "isCTD";

    public static final String S_IS_SECREAT = "isSecreat";

    public static final String S_IS_WIFIONLY = "isWifiOnly";

    /**
     * XML_TEXT_TYPE is the string "1", the same text as OPT_DEL, IM_MY_FRIEND and
     * IM_TWO_INDICATOR_ON, so a value alone does not reveal which of them was meant.
     */
    public static final String XML_TEXT_TYPE = "1";

    /**
     * Standard charset names that every Java platform must support. Passing them to
     * String.getBytes(String) or new String(byte[], String) still requires handling
     * UnsupportedEncodingException, although these names never trigger it; Charset.forName accepts
     * the same names without that checked exception.
     */
    public static final String ENC = "UTF-8";

    public static final String ASCII = "US-ASCII";

    public static final String ISO = "ISO-8859-1";

    /**
     * 公共常量定义
     */
    public static final String OPT_ADD = "0";

    /**
     * Operation codes are single-digit strings, not ints: OPT_ADD is "0", OPT_DEL "1" and OPT_MDY
     * "2", so a code read from input must be matched with equals rather than ==.
     */
    public static final String OPT_DEL = "1";

    public static final String OPT_MDY = "2";

    public static final String IM_STATUS_XA = "2";

    /**
     * Paging values are strings: parse them with Integer.parseInt before arithmetic, because
     * PAGECOUNT + 1 concatenates to "501" instead of giving 51.
     */
    public static final String PAGECOUNT = "50";

    public static final String PAGENUM = "4";

    public static final String DB_PREFIX = "e";

    public static final String ADD_USER_DOMAIN = "addUserDomain";

    public static final String ENTERPTISE = "ENTERPTISE";

    public static final String LOCAL = "LOCAL";

    // 请求结果
    public static final int REQUEST_FAIL = 0;

    /**
     * Success is 1, plain failure 0, and timeout and error are negative (-1, -2), so result <=
     * REQUEST_FAIL catches all three non-success outcomes, while REQUEST_LGOIN_FOUR at 4 falls
     * outside both groups.
     */
    public static final int REQUEST_OK = 1;

    public static final int REQUEST_TIMEOUT = -1;

    public static final int REQUEST_ERROR = -2;

    public static final int REQUEST_LGOIN_FOUR = 4;

    /**
     * IM区域常量定义
     */
    // IM 常用语库 最多50条记录
    public static final int SIGNATURE_NUM = 50;

    // 0 当前处于聊天状态
    public static final String IM_NOW_CHAT = "0";

    // 1 我的好友
    public static final String IM_MY_FRIEND = "1";

    // 2 陌生人
    public static final String IM_STRANGER = "2";

    // 两指led灯状态值,在线
    public static final String IM_TWO_INDICATOR_ON = "1";

    // 两指led灯状态值,不在线
    public static final String IM_TWO_INDICATOR_AWAY = "0";

    // Notification的消息类型
    public static final String EXTRA_CHAT_NOTIFICATION = "MESSAGE_NOTIFY";

    // 固定群能力
    public static final String FIX_GROUP_ABILITY = "fixGroupAbility";

    // validate状态值
    public static final String IM_STATUS_XA_CHAR = "xa";

    // im 时间格式
    public static final String IM_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 新增广播接收者权限
     */
    public static final String EXTRA_BROADCAST_RECEIVER_PERMISSION = "BroadcastReceiverPermission";

    /** 
     * 增加好友数据跟New Contact同步
     */
    public static final int FRIEND_STATE_CHANGED = 1;

    /**
     * Sync modes rise with scope: SYN_CONTACT_NO is 0, SYN_CONTACT_PART 1 and SYN_CONTACT_FULL 2.
     */
    public static final int SYN_CONTACT_FULL = 2;

    public static final int SYN_CONTACT_PART = 1;

    /**
     * CONTACT_SYNCED reuses 0, the value of SYN_CONTACT_NO, and FRIEND_STATE_CHANGED reuses 1 like
     * SYN_CONTACT_PART, so an int holding 0 or 1 cannot show which of these constants was meant.
     */
    public static final int CONTACT_SYNCED = 0;

    public static final int EMOTION_COUNT = 80;

    // 10个帐号
    public static final int LOGIN_ACCOUNT_MAX_NUM = 10;

    /**
     * 1 marks group TCPV3 support and 0 its absence; any other value matches neither constant.
     */
    public static final int SUPPORT_GROUP_TCPV3 = 1;

    public static final int UNSUPPORT_GROUP_TCPV3 = 0;

    public static final String S_GROUP_TCPV3 = "tcpv3GroupSupport";
    
    // 能力开关
    public static final String S_UM_ABILITY = "umAbility";
    
    /**
     * Conference booking results. 0 is success and 1 to 19 are failures in one contiguous run; 20
     * is not a failure but the code for a conference-list notification, whose string form is
     * NOTIFY_CONF_LIST_STR.
     */
    public static class CONF_REPORT_NOTIFICATION// 会议预定的返回结果
    {
        public final static int BOOK_CONF_SUCCESS = 0;

        public final static int BOOK_CONF_INVALID_USER = 1;

        public final static int BOOK_CONF_NO_EXIST_USER = 2;

        public final static int BOOK_CONF_PWD_ERROR = 3;

        public final static int BOOK_CONF_SYSTEM_ERROR = 4;

        public final static int BOOK_CONF_CONFERENCE_COLLIDE = 5;

        public final static int BOOK_CONF_CARD_ALREADY_ON_LINE = 6;

        public final static int BOOK_CONF_USER_FORBIDDENEDE = 7;

        public final static int BOOK_CONF_PWD_CHG_INVALID = 8;

        public final static int BOOK_CONF_OUT_OF_MONEY = 9;

        public final static int BOOK_CONF_NETWORK_ERROR = 10;

        public final static int BOOK_CONF_UNKNOWN_REASON = 11;

        public final static int BOOK_CONF_EXIST_SITECALL = 12;

        public final static int BOOK_CONF_FAIL_PEER_NOCAPS = 13;

        public final static int BOOK_CONF_FAIL_SENDDATA_TOMCU = 14;

        public final static int BOOK_CONF_CANNOT_SETUPCHANNEL = 15;

        public final static int BOOK_CONF_FAIL_E1_LINEBUSY = 16;

        public final static int BOOK_CONF_FAIL_PEER_REJECT = 17;

        public final static int BOOK_CONF_TIME_OUT = 18;

        public final static int BOOK_CONF_GK_AUTHOR_FAILED = 19;

        public final static int NOTIFY_CONF_LIST = 20;

        public final static String NOTIFY_CONF_LIST_STR = "CONFLIST";

        /**
         * Server-side booking failures use five-digit codes from 10002 to 11104, declared out of
         * numeric order (11085 follows 11104), so look them up by exact match, not by range.
         */
        public final static int BOOK_CONF_RESOURCE_SHORTAGE = 11030;
        public final static int BOOK_CONF_COUNT_BEYOND_LIMIT = 11032;
        public final static int BOOK_CONF_COUNT_ERR = 11104;
        public final static int BOOK_CONF_MAXCOUNT_EXCEED_USER_CONFIG = 11085;
        public final static int BOOK_CONF_COUNT_LOST_AUTH_CREATE_CONF = 10002;
        public final static int BOOK_CONF_SERVER_BUSY = 10004;
        public final static int BOOK_CONF_SERVER_ERROR = 10005;
    }

    /**
     * Text forms of booking failures. The values cannot always be built from the matching
     * BOOK_CONF_ names: CONF_FAIL_COUNT_BEYOND_LIMIT is "CONFCOUNT_LIMIT", so refer to the
     * constants instead of assembling strings.
     */
    public static class CONF_FAIL_REASON
    {
        public static final String CONF_FAIL_SYSTEM_ERROR = "SYSTEM_ERROR";
        public static final String CONF_FAIL_INVALID_USER = "INVALID_USER";
        public static final String CONF_FAIL_NO_EXIST_USER = "NO_EXIST_USER";
        public static final String CONF_FAIL_PWD_ERROR = "PWD_ERROR";
        public static final String CONF_FAIL_CONFERENCE_COLLIDE = "CONFERENCE_COLLIDE";
        public static final String CONF_FAIL_CARD_ALREADY_ON_LINE = "CARD_ALREADY_ON_LINE";
        public static final String CONF_FAIL_USER_FORBIDDENEDE = "USER_FORBIDDENEDE";
        public static final String CONF_FAIL_PWD_CHG_INVALID = "PWD_CHG_INVALID";
        public static final String CONF_FAIL_OUT_OF_MONEY = "OUT_OF_MONEY";
        public static final String CONF_FAIL_NETWORK_ERROR = "NETWORK_ERROR";
        public static final String CONF_FAIL_UNKNOWN_REASON = "UNKNOWN_REASON";
        public static final String CONF_FAIL_EXIST_SITECALL = "EXIST_SITECAL";
        public static final String CONF_FAIL_FAIL_PEER_NOCAPS = "FAIL_PEER_NOCAPS";
        public static final String CONF_FAIL_FAIL_SENDDATA_TOMCU = "FAIL_SENDDATA_TOMCU";
        public static final String CONF_FAIL_FAIL_E1_LINEBUSY = "FAIL_E1_LINEBUSY";
        public static final String CONF_FAIL_FAIL_PEER_REJECT = "FAIL_PEER_REJECT";
        public static final String CONF_FAIL_TIME_OUT = "TIME_OUT";
        public static final String CONF_FAIL_GK_AUTHOR_FAILED = "GK_AUTHOR_FAILED";
        public static final String CONF_FAIL_CANNOT_SETUPCHANNEL = "CANNOT_SETUPCHANNEL";
        
        public static final String CONF_FAIL_COUNT_BEYOND_LIMIT = "CONFCOUNT_LIMIT";
        public static final String CONF_FAIL_MAXCOUNT_EXCEED_USER_CONFIG = "MAXCOUNT_EXCEED_USER_CONFIG";
        public static final String CONF_FAIL_COUNT_ERR = "COUNT_ERR"; 
        public static final String CONF_FAIL_SERVER_ERROR = "SERVER_ERROR"; 
        public static final String CONF_FAIL_SERVER_BUSY = "SERVER_BUSY"; 
        public static final String CONF_FAIL_ACCOUNT_LOST_AUTH_CREATE_CONF = "ACCOUNT_LOST_AUTH_CREATE_CONF";

        /**
         * The AUTHORIZE_ values are lowercase, unlike the uppercase labels above; String.equals is
         * case-sensitive, so "AUTHORIZE_NET_ERROR" would not match them.
         */
        public static final String AUTHORIZE_NET_ERROR = "authorize_net_error";

        public static final String AUTHORIZE_SYSTEM_ERROR = "authorize_system_error";

        public static final String AUTHORIZE_SERVICE_ERROR = "authorize_serivce_error";

    }

    /**
     * 定义constant类表示常量字段
     */
    public static final class Constant
    {
        /**
         * UTC时间转换系数(毫秒)
         */
        public static final long UTC_TIME_MULTIPLE = 1000;

        /**
         * 转移方式：通过呼叫转移至电时所联系的UCserver
         */
        public static final short TRANSFER_TYPE_PRESENCE_UC1X = 0;

        /**
         * 转移方式：通过直接与UCserver通信发起呼叫来实现转移
         */
        public static final short TRANSFER_TYPE_CALL_UC2 = 1;
    }

    public static final String GET_CONF_LIST = "GetConfList";

    public static final String GET_USER_INFO = "GetConfUserInfo";

    /**
     * 新增错误服务类型，区分响应数据
     */
    public static final String SERVICE_CLIENT_TYPE = "clientType";

    /**
     * Keys for service responses: result, type, data and error, together with SERVICE_CLIENT_TYPE.
     * SERVICE_ERRORLOGIN_LAVECOUNT contains a space, so it fits only where keys may hold spaces.
     */
    public static final String SERVICE_RESPONSE_RESULT = "result";

    public static final String SERVICE_ERROR_DATA = "error";

    public static final String SERVICE_RESPONSE_DATA = "data";

    public static final String SERVICE_RESPONSE_TYPE = "type";

    public static final String SERVICE_ERRORLOGIN_LAVECOUNT = "lave count";

    public static final String SERVICE_NOT_EXIST = "service not exist";
    
    /* 密码与保密方式配置16进制的常量 */
    public static final String S_CFG_ENCRYPTVALUE = "encryptvalue";

    public static final String S_CFG_LOCKCOUNT = "lockCount";

    public static final String S_CFG_LOCKTIME = "lockTime";

    public static final String ERROR_LOCKCOUNT = "errorLoginCount";

    /**
     * DEVICE_CER_UNAVAILABLE, DEVICE_CER_OVERDUE, CERTIFICATE_UNAVAILABLE and CERTIFICATE_OVERDUE
     * are the parts of ROOT_UNAVA_AND_DEVICE_OVER and ROOT_OVER_AND_DEVICE_UNAVA; those combined
     * values are written out in full, so all of them change together.
     */
    public static final String DEVICE_CER_UNAVAILABLE = "device cer unavailable";

    public static final String DEVICE_CER_OVERDUE = "device cer overdue";

    public static final String LOGIN_LOCKED = "locked";

    public static final String NETWORK_INVALID = "Network invalid";

    public static final String CERTIFICATE_ERROR = "Certificate error";

    public static final String CERTIFICATE_UNAVAILABLE = "certificate unavailable";

    public static final String CERTIFICATE_OVERDUE = "certificate overdue";

    /**
     * BOTH_UNAVAILABLE and BOTH_OVERDUE are separate phrases, not concatenations of the
     * certificate strings above.
     */
    public static final String BOTH_UNAVAILABLE = "both unavailable";

    public static final String BOTH_OVERDUE = "both overdue";

    public static final String NOTIFY_DEVICE_CERTIFICATE_PERIOD = "notify device certificate period";

    public static final String NOTIFY_CERTIFICATE_PERIOD = "notify certificate period";

    /**
     * Login failure texts mix capitalised and lowercase forms ("AccountNum OverLimit", "login
     * failed", "Time out"); because equals is case-sensitive, each value's exact casing must be
     * kept.
     */
    public static final String LOGIN_ACCOUNTNUM_OVERLIMIT = "AccountNum OverLimit";

    public static final String LOGIN_ACCOUNT_OR_PSSWORD_ERROR = "account or password error";

    public static final String LOGIN_TCP_CONNECT_SERVER_ERROR = "tcp connect server error";

    public static final String LOGIN_FAILED = "login failed";

    public static final String LOGIN_SERVER_TIMEOUT = "Time out";

    public static final String LOGIN_SERVER_ERROR = "Conect error";

    public static final String LOGIN_ACCOUNT_FORBIDDEN = "account forbidden";

    /**
     * LOGIN_REGISTER_TIMEOUT ("register time out") and LOGIN_SERVER_TIMEOUT ("Time out") are
     * distinct strings, so a check for one never matches the other.
     */
    public static final String LOGIN_REGISTER_TIMEOUT = "register time out";

    public static final String LOGIN_SERVER_BUSY = "server busy";

    public static final String LOGIN_ON_OTHER_DEVICE = "has logined on other device";

    public static final String SIP_TCP_CONNECT_FAILED = "Sip TCP connect failed";

    public static final String SIP_TLS_CONNECT_FAILED = "Sip TLS connect failed";

    public static final String LOGIN_CHANGE_PASS = "please change pass";

    public static final String LOGIN_PWD_EXPIRED_CHANGE_PASS = "password expired";

    public static final String LOGIN_ACCOUNT_LOCKED = "account locked";

    public static final String LOGIN_ACCOUNT_ERROR = "Account error";

    public static final String LICENSEAPPLY_FAILED = "License apply failed";

    public static final String ON_TERMINATE_CLOSECALL_STR = "on terminate closecall";

    public static final String HTTP_LOG_PATH = "http_log_path";

    public static final String S_ALLOW_PHONECALL = "allowPhoneCall";
}
