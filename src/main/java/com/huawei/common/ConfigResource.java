/*
 * Holds only constants: string keys for server, proxy, certificate, login, call, ring and
 * conference settings, plus two nested interfaces of limits and build defaults. The class itself
 * reads and writes nothing. Every field is a compile-time constant, so its value is copied into
 * the classes that use it, and a change takes effect only once those classes are rebuilt. What
 * matters at run time is the key text, not the constant name: renaming a constant leaves behaviour
 * unchanged, while editing its string changes the key.
 */
package com.huawei.common;

import android.content.ContentResolver;

public class ConfigResource
{

	public static final String CONFIG_MANE = "eSpacePad_config";

	public static final String TOKEN = "TOKEN";

	public static final String CERTIFICATE = "Certificate";

	public static final String REMEMBER = "REMEMBER";

	// 创会ID
	public static final String CREATE_ID = "CREATE_ID";

	public static final String ESPACE_CRASH = "espace_crash";

	public static final String ACTIVE_EXIT = "ACTIVE_EXIT";

	public static final String LAST_VERSION = "lastversion";

	public static final String LOGIN_ESPACENUMBER = "logineSpaceNumber";

	public static final String TRANSPHONE_FLAG = "transphoneflag";

	// 判断是否自动登录
	public static final String AUTO_LOGIN = "isAtuoLogin";

	// 是否保存密码
	public static final String SAVE_WORDPASS = "isSavePassword";

	public static final String UPDATE_COUNTRY = "updatecountry";

	public static final String UPDATE_LANGUAGE = "updatelanguage";

	public static final String UPDATE_CODE = "UPDATE_CODE";

	public static final String CALL_MODE = "callMode";// 呼叫模式

	public static final String SET_AUTO_ANSWER = "setautoanswer";// 是否开启自动应答

	public static final String SET_AUTO_ANSWER_TIME = "setautoanswertime";// 自动应答时长

	public static final String VIDEO_MODE = "videoMode";// 视频模式

	public static final String VIDEO_SWITCH = "videoswitch";

	public static final String SET_CALL_AUTO_MODE = "setcallisautomode";

	public static final String REMOTE_TIP = "remotetip";// 远端视频提示

	public static final String PROTOCOL_TYPE = "protocolType";// 协议类型

	public static final String SECURE_ENCRYPT_MODE = "secureEncryptMode";

	public static final String HOME_PAGE_SHOW_TYPE = "homePageType";

	public static final String SERVER_IP = "serverIp";// 服务器IP

	public static final String SERVER_PORT = "serverPort";// 服务器端口号

	public static final String HTTP_PROXY_SERVER_IP = "httpProxyServerIp";

	public static final String HTTP_PROXY_SERVER_PORT = "httpProxyServerPort";

	public static final String HTTP_PROXY_SERVER_LOGIN_NUMBER = "httpProxyServerLoginNumber";

	public static final String HTTP_PROXY_SERVER_LOGIN_PASS = "httpProxyServerLoginPass";

	public static final String HTTP_PROXY_STATE = "httpProxyState";

	public static final String BAND_LIMIT_STATE = "bandwidthLimitState";

	public static final String BFCP_STATE = "bfcpState";// BFCP开关

	public static final String MKI_STATE = "mkiState";

	/**
	 * Several keys contain spaces, such as this one, the device and key certificate paths, cer key
	 * and sip alive time; the spaces are part of the key text and must match exactly.
	 */
	public static final String CERTIFICATE_PATH = "certificate path";// 证书地址

	public static final String CERTIFICATION = "CERTIFICATION";

	public static final String DEVICE_CERTIFICATE = "DeviceCertificate";

	public static final String DEVICE_CERTIFICATE_PATH = "device certificate path";

	public static final String KEY_CERTIFICATE_PATH = "key certificate path";

	public static final String CER_KEY = "cer key";

	public static final String ACCOUNT_CERTIFICATION = "ACCOUNT_CERTIFICATION";

	public static final String LOCK_TIME = "appLockTime";

	// 版本号
	public static final String VERSION_CODE = "VersionCode";

	public static final String LOG_SWITCH = "log_to_file";

	public static final String LOG_ZIP_PATH = "log_zip_path";

	public static final String USER_SETTING_CALL_SOUND_SET = "user_setting_call_sound_set";

	public static final String USER_SETTING_IM_SOUND_SET = "user_setting_im_sound_set";

	public static final String USER_SETTING_NOTICE_SOUND_SET = "user_setting_notice_sound_set";

	public static final String USER_SETTING_VIBRATE_SET = "user_settinr_vibrate_set";

	public static final String NET_TYPE_STR = "nettypestr";

	// 来电铃声
	public static final String USER_COMING_SETTING_RING_SET = "user_coming_setting_ring_set";

	// enable app come ring
	public static final String USER_ENABLE_COMING_SETTING_RING_SET = "user_enable_coming_setting_ring_set";

	// 消息铃声
	public static final String USER_MSG_SETTING_RING_SET = "user_msg_setting_ring_set";

	public final static String USER_SETTING_AUDIO_EMAIL = "audio_email";

	public final static String USER_SETTING_TIME_SELECT = "user_setting_time_select";

	public final static String USER_SETTING_SAVE_TIME = "user_setting_save_time";

	public final static String USER_SETTING_IS_CHANGE_STATUS = "user_setting_is_change_status";

	public final static String USER_SETTING_IS_AUTO_RESPONSE = "user_setting_is_auto_response";

	public static final String SHOW_TWO_DIALOG_TIP = "showtwodialog";

	public static final String SHOW_ONLINE_MODE = "show_online_mode";

	// 会议音频设置
	public static final String CALL_BANDWIDTH_WLAN = "callbandwidth";
	public static final String CALL_BANDWIDTH_3G = "callbandwidth3g";
	// 会议视频设置
	public static final String CALL_BEAUTY_LEVEL = "callbeautylevel";// 美颜程度
	// 会议设置
	public static final String CALL_FORWARD_COUNT = "callforwardcount";// 转发数

	public static final String SIP_ALIVE_TIME = "sip alive time";
	public static final String NOSTREAM_STATE = "nostreanstate";
	public static final String AREA_NAME = "AREA_NAME";
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String DEPT_CODE = "DEPT_CODE";
	public static final String SIP_NUM = "SIP_NUM";
	public static final String NET_CODE = "NET_CODE";
	public static final String HTTP_IP = "HTTP_IP";
	public static final String POLICE_CODE = "policeCode";
	public static final String ROOT_DEPT_CODE = "ROOT_DEPT_CODE";
	public static final String SIP_URI = "sipUri";
	/**
	 * HAS_FIRST_LOGIN and FIRST_LOGIN are different keys, as are PWD, LOGIN_PWD, OLDPWD and
	 * NEWPWD, so a value written under one is not read under another.
	 */
	public static final String HAS_FIRST_LOGIN = "has_first_login";
	public static final String HAS_FIRST_HOME = "has_first_home";
	public static final String IS_WIFI_CONNECT = "is_wifi_connect";
	public static final String FIRST_LOGIN = "FIRST_LOGIN";
	public static final String PWD = "pwd";
	public static final String IS_LOGIN_STATUS = "IS_LOGIN_STATUS";
	public static final String IS_NET = "IS_NET";
	public static final String INTRANET_CODE = "INTRANET_CODE";
	public static final String LOGIN_PWD = "LOGIN_PWD";
	public static final String LAST_CALL_NUMBER = "LAST_CALL_NUMBER";
	public static final String SIM_PHONE_CALL_NUMBER = "SIM_PHONE_CALL_NUMBER";
	public static final String SIM_PHONE_IS_VIDEO_CALL = "SIM_PHONE_IS_VIDEO_CALL";

	public static final String MEDIAX_SIP_URI = "mediaxSipUri"; // 媒体服务器SIP账号
	public static final String MEDIAX_SERVER_IP = "mediaxserverIp"; // 媒体服务器IP

	/**
	 * The _V1 suffix is part of the key text, so an entry saved under the plain name
	 * sessionTimerState would not be found by this key.
	 */
	public static final String SESSION_TIMER_STATE = "sessionTimerState_V1"; // 会话定时器开关
	/**
	 * A Java regex made of one bracketed character class, so it matches exactly one character from
	 * the listed punctuation; that suits per-character calls such as find or replaceAll, while
	 * matches would accept only a one-character string. Every symbol but one is escaped: the
	 * hyphen is literal rather than a range, the four backslashes become one escaped backslash,
	 * and the unescaped question mark is still literal inside the class.
	 */
	public static final String PATTERN_SPECIAL = "[\\:\\~\\`\\@\\#\\$\\%\\^\\&\\*\\(\\)\\-\\_\\=\\+\\|\\\\?\\/\\<\\>\\[\\]\\{\\}\\\"\\,\\.\\;\\'\\!]";// 特殊字符过滤
	public static final String CALLBACK_NUMBER_TYPE = "callbackNumberType";

	public static final String RESTART_ACTION = "restart_type";

	/**
	 * 会议室号
	 */
	public final static String CONFERENCE_IP = "conferenceip";

	public static final String CONFERENCE_PREVIEW_SURFACE_SET = "conference_preview_surface_set";

	public static final String CONFERENCE_WATER_MARKER_SET = "conference_water_marker_set";
	/**
	 * 更新due date
	 */
	public final static String ADDR_TIME_STAMP = "addrtimestamp";

	public static final String TIME_STAMP = "timestamp";

	public static final String UNREAD_MISS_CALL_COUNT = "unreadMissCallCount";

	// 使用国际化的按钮
	public static final String IS_SHOW_DEFAULT= "isShowDefault";

	/**
	 * 弹新消息提示点击取消后是否还继续弹的标记
	 */
	public static final String HAS_ALERT_CUSTOMER = "has_alert_customer";

	public static final String CUS_SERVER_IP = "cusServerIp";
	/**
	 * hd网厅六位短号
	 */
	public static final String NEWCALLBACK_NUMBER = "newCallbackNumber";
	public static final String OLDPWD = "oldpwd";
	public static final String NEWPWD = "newpwd";
	public static final String NET_SETTING_TYPE = "netSettingType"; // 保存网络类型

	/**
	 * Interface fields are implicitly public, static and final, so these limits are constants
	 * reached as ConfigResource.LimitConstant.NAME. The byte-typed ones can hold at most 127, so
	 * raising one past that needs a wider type; the two int fields have no such bound.
	 */
	public interface LimitConstant
	{

	    byte PASER_PHONE_NUM_MIN_LENGTH = 3;

	    /** 电话号码最大长度 */
	    byte PHONE_MAX_LENGTH = 21;

	    /** 设置自动接听时间的时间限制，以秒为单位，最长15秒 */
	    byte AUTO_ANSWER_MAX_TIME = 15;

	    /** 会议主题的最大长度 */
	    byte CONF_SUBJECT_LENGTH = 32;

	    /** Toast显示时间 */
	    int TOAST_DURATION_5 = 5000;

	    /** 用户名、密码的最大长度 */
	    int USERNAME_PASSWORD_MAX_LENGTH = 320;
	}

	public static final String ENABLE_RINGTONES = "isEnableRingtones";

	public static final String NET_TYPE_STR_SMC = "SMC";

	public static final String NET_TYPE_STR_MEDIAX = "Mediax";

	public static final String SET_COUNTRY_CODE_FLAG = "setcountrycodeflag";
	
	public static final String SET_NEW_BULLETIN_FLAG = "setnewbulletinflag";

	/**
	 * Build defaults: like LimitConstant, each field is implicitly public static final, so flags
	 * such as AES_ENCRYPT or IS_SUPPORTCONFIM are fixed per build and cannot change at run time.
	 */
	public interface DefaultConfig
	{
		String DEFAUTL_SERVER_IP = ""; // 服务器IP

		String DEFAUTL_SERVER_PORT = "5061"; // 服务器端口号

		boolean AES_ENCRYPT = true; // 是否开启AES加密，true为开启

		boolean RSA_ENCRYPT = true; // 是否开启RSA加密，true为开启

		String SYNC_FIELDS = "";

		/** 安全加密方式，0：禁止加密，2：强制加密 */
		int CONTENT_ENCRYPT_TYPE = 2;

		String SDK_BROADCAST_PERMISSION = "com.huawei.TEMobile";

		String PACKAGE_NAME = "com.huawei.TEMobile"; // 安装包名

		String MESSAGE_RINGING_PATH = ContentResolver.SCHEME_ANDROID_RESOURCE
		        + "://com.huawei.TEMobile/raw/im_msg";

		/**
		 * Inside this interface the simple names LOG_SWITCH and VIDEO_SWITCH mean these booleans,
		 * which hide the outer class's string keys of the same names; code here must write
		 * ConfigResource.LOG_SWITCH or ConfigResource.VIDEO_SWITCH to reach the keys.
		 */
		boolean LOG_SWITCH = true; // log开关，true为开启

		String ANR_PATH_SYSTEM = "/data/anr/traces.txt"; // anr保存路径，该路径可根据手机的实际anr路径进行更改

		String ANR_PATH = "/data/anr/traces_com.huawei.eSpaceHD.txt";

		/**
		 * Ends with a slash, so a file name can be appended directly to form a path inside this
		 * directory.
		 */
		String ANDROID_LOGCAT_LOG_PATH = "/data/data/com.yantai.esx/files/log/android_log/";

		boolean HAS_DOCUMENT_ABLITY = false;

		boolean UM_ABILITY = false;
		
		boolean IS_SUPPORTCONFIM = true;

		boolean AUTO_ANSWER_FLAG = true;

		boolean VIDEO_SWITCH = true; // 是否支持视频呼叫开关

		boolean UC_2_VERSION = true; // 是否为华为终端UC2.0版本

		String OS_TYPE = "AndroidHD";

		/**
		 * Holds a domain name rather than a numeric address, so it must be resolved before a
		 * connection is made.
		 */
		String CLOUDS_SERVER_IP = "mdx-cloudvc.hwclouds.com";

		boolean IS_HWUC_LIMIT = false; // 是否公有云版本

		boolean IS_USED_PORTAL_MENU = true;
	}
}
