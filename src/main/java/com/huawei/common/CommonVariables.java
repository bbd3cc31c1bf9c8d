/*
 * Keeps per-user client settings in memory and mirrors them to the private SharedPreferences file
 * "$_eSpaceCfg". getIns lazily builds one shared instance, whose constructor loads the file
 * through resetDate when the service is running. Getters backed by a field return the cached copy,
 * while the remaining getters read the preferences on every call. Most setters do nothing until a
 * preferences object is attached, so either the constructor must find a live service or
 * setSharPrefr must run before any setting is saved. clear resets the cached fields and wipes the
 * whole file.
 */
package com.huawei.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.huawei.module.SDKConfigParam;
import com.huawei.module.SDKConfigParam.Ability;
import com.huawei.service.eSpaceService;
import com.huawei.utils.ZipUtil;

/**
 * The constructor is public, so getIns is not the only way to get an instance; a second instance
 * built with new reads the same file but keeps its own cached fields.
 */
public final class CommonVariables {

	/**
	 * Fallback returned by getProtocolVersion when there is no store or nothing has been saved
	 * under "protocolVersion".
	 */
	public static final short PROTOCOL_VERSION = 2;
	public static final String CONF_ACCESSCODE = "confAccessCode";
	public static final String CONF_PWD = "confPwd";
	public static final String PAD_OS_TYPE_VALUE = "AndroidHD";
	public static final String MOBILE_OS_TYPE_VALUE = "Android";

	/**
	 * Fourteen zero characters, used as the starting value, the resetDate default and the clear
	 * value for both timeStamp and configTimestamp.
	 */
	public static final String DEFAULT_TIMESTAMP = "00000000000000";

	/**
	 * Backing store for every persisted setting. It stays null until the constructor finds the
	 * service or setSharPrefr is called, and while it is null the guarded setters ignore their
	 * input and the direct-read getters return hard-coded defaults.
	 */
	private SharedPreferences sharPrefr;
	private String userAccount = "";
	// called the display name
	private String name = "";
	/**
	 * Only a fallback: getIntTransId prefers the stored "intTransId" value whenever a store is
	 * attached.
	 */
	private int intTransId = 0;
	private int updateFlag = 0;
	private String version = "";
	private String language = "";
	private String mobileType = "";
	private String mobileOsType = MOBILE_OS_TYPE_VALUE;
	private String synFields = "";
	private String timeStamp = DEFAULT_TIMESTAMP;
	private String configTimestamp = DEFAULT_TIMESTAMP;
	/**
	 * Loaded from the key "devicId" and reset by clear, but no accessor in this class exposes it.
	 */
	private String deviceId = "";
	/**
	 * Stays 0 until resetDate or clear runs; both of them use 7801 as the default port.
	 */
	private int port;
	private String address = "";
	/**
	 * The default value is the same string as its own key, and resetDate and clear both restore
	 * that string.
	 */
	private String isSecreat = "isSecreat";
	private boolean isVoip = false;
	private boolean isCTC = false;
	private boolean isAllowDataConference = false;

	private int isCallForward;

	private boolean isCTD = false;
	private int allowPhoneCall = 0;

	private String ringTone = null;
	private boolean vibrate = false;
	private int newMessageTitleID = -1;
	private int notifyChatId = -1;
	private String serverType;
	/**
	 * enabledMic and enabledCamera live only in memory: their setters skip the store guard,
	 * nothing persists them, and clear leaves them unchanged.
	 */
	private boolean enabledMic = false;
	private boolean enabledCamera = true;



	public boolean isEnabledMic() {
		return enabledMic;
	}

	public void setEnabledMic(boolean enabledMic) {
		this.enabledMic = enabledMic;
	}

	public boolean isEnabledCamera() {
		return enabledCamera;
	}

	public void setEnabledCamera(boolean enabledCamera) {
		this.enabledCamera = enabledCamera;
	}

	public String getLanguage() {
		return language;
	}

	public int getAllowPhoneCall() {
		return allowPhoneCall;
	}

	public String getIsSecreat() {
		return isSecreat;
	}

	public boolean getIsVoip() {
		return isVoip;
	}

	public boolean getIsCTC() {
		return isCTC;
	}

	public boolean getIsCTD() {
		return isCTD;
	}

	public int getIsCallForward() {
		return isCallForward;
	}

	public int getPort() {
		return port;
	}

	public String getAddress() {
		return address;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getConfigTimeStamp() {
		return configTimestamp;
	}

	private static CommonVariables ins;

	/**
	 * Synchronized so that two threads calling at the same time cannot each create an instance and
	 * load the file twice.
	 */
	public static synchronized CommonVariables getIns() {
		if (ins == null) {
			ins = new CommonVariables();
		}
		return ins;
	}

	/**
	 * When the service is absent, sharPrefr stays null and every field keeps its initializer, so
	 * later setters are ignored until setSharPrefr is called.
	 */
	public CommonVariables() {

		if (null != eSpaceService.getService()) {
			resetDate(eSpaceService.getService().getSharedPreferences(
					"$_eSpaceCfg", Context.MODE_PRIVATE));
		}

	}

	// the string of ring
	public String getRingtone() {
		return ringTone;
	}

	public int getNewMessageTitleID() {
		return newMessageTitleID;
	}

	// the shake the phone flag
	public boolean getVibrate() {
		return vibrate;
	}

	// the chat with friend id
	public int getNotifyChatId() {
		return notifyChatId;
	}

	public String getVersion() {
		return version;
	}

	public String getUserAccount() {
		return userAccount;
	}

	/**
	 * A value saved in an earlier session wins over the in-memory field. For example, if 5 is
	 * stored and the field holds 0, the result is 5.
	 */
	public int getIntTransId() {
		if (null == sharPrefr) {
			return intTransId;
		}
		return sharPrefr.getInt("intTransId", intTransId);
	}

	public boolean isAllowDataConference() {
		return isAllowDataConference;
	}

	public String getServerType() {
		return serverType;
	}

	/**
	 * Each guarded setter checks the store before touching the field, so with no store attached
	 * neither the cached value nor the file changes.
	 */
	public void setAllowPhoneCall(int allowPhoneCall) {
		if (sharPrefr == null) {
			return;
		}
		this.allowPhoneCall = allowPhoneCall;
		sharPrefr.edit().putInt("allowPhoneCall", allowPhoneCall).commit();
	}

	public void setIsSecreat(String isSecreat) {
		if (sharPrefr == null) {
			return;
		}
		this.isSecreat = isSecreat;
		sharPrefr.edit().putString("isSecreat", isSecreat).commit();
	}

	public void setAllowDataConference(boolean isAllowDataConference) {
		if (sharPrefr == null) {
			return;
		}
		this.isAllowDataConference = isAllowDataConference;
		sharPrefr.edit()
				.putBoolean("allowDataConference", isAllowDataConference)
				.commit();
	}

	public void setIsVoip(boolean isVoip) {
		if (sharPrefr == null) {
			return;
		}
		this.isVoip = isVoip;
		sharPrefr.edit().putBoolean("isVoip", isVoip).commit();
	}

	public void setIsCTC(boolean isCTC) {
		if (sharPrefr == null) {
			return;
		}
		this.isCTC = isCTC;
		sharPrefr.edit().putBoolean("isCTC", isCTC).commit();
	}

	public void setIsCallForward(int isCallForward) {
		if (sharPrefr == null) {
			return;
		}
		this.isCallForward = isCallForward;
		sharPrefr.edit().putInt("isCallForward", isCallForward).commit();
	}

	public void setIsCTD(boolean isCTD) {
		if (sharPrefr == null) {
			return;
		}
		this.isCTD = isCTD;
		sharPrefr.edit().putBoolean("isCTD", isCTD).commit();
	}

	/**
	 * Attaches a store without reloading the cached fields, which keep whatever they held before.
	 * Only the constructor path through resetDate fills them from the file.
	 */
	public void setSharPrefr(SharedPreferences sharPrefr) {
		this.sharPrefr = sharPrefr;
	}

	public void setPort(int port) {
		if (sharPrefr == null) {
			return;
		}
		this.port = port;
		sharPrefr.edit().putInt("serviceport", port).commit();
	}

	public void setAddress(String address) {
		if (sharPrefr == null) {
			return;
		}
		this.address = address;
		sharPrefr.edit().putString("serviceurl", address).commit();
	}

	public void setUpdateFlag(int updateFlag) {
		if (sharPrefr == null) {
			return;
		}
		this.updateFlag = updateFlag;
		sharPrefr.edit().putInt("updateFlag", updateFlag).commit();
	}

	/**
	 * A null timestamp is ignored, so the last saved value and the cached copy both stay as they
	 * were.
	 */
	public void setTimeStamp(String timeStamp) {
		if (sharPrefr == null) {
			return;
		}
		if (timeStamp == null) {
			return;
		}
		this.timeStamp = timeStamp;
		sharPrefr.edit().putString("timestamp", timeStamp).commit();
	}

	/**
	 * Follows the same rule as setTimeStamp: a null value is ignored and the previous config
	 * timestamp is kept.
	 */
	public void setConfigTimestamp(String configtimestamp) {
		if (sharPrefr == null) {
			return;
		}
		if (configtimestamp == null) {
			return;
		}
		this.configTimestamp = configtimestamp;
		sharPrefr.edit().putString("configtimestamp", configtimestamp).commit();
	}

	public void setVersion(String version) {
		if (sharPrefr == null) {
			return;
		}
		this.version = version;
		sharPrefr.edit().putString("version", version).commit();
	}

	public void setUserAccount(String userAccount) {
		if (sharPrefr == null) {
			return;
		}
		this.userAccount = userAccount;
		sharPrefr.edit().putString("loginuser", userAccount).commit();
	}

	/**
	 * get the display name
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * set the display name
	 */
	public void setName(String name) {
		if (sharPrefr == null) {
			return;
		}
		this.name = name;
		sharPrefr.edit().putString("name", name).commit();
	}

	public void setIntTransId(int intTransId) {
		if (sharPrefr == null) {
			return;
		}
		this.intTransId = intTransId;
		sharPrefr.edit().putInt("intTransId", intTransId).commit();
	}

	// ----------------im----------------
	public void setRingtone(String r) {
		if (sharPrefr == null) {
			return;
		}
		this.ringTone = r;
		sharPrefr.edit().putString("IM_ringTone", r).commit();
	}

	public void setVibrate(boolean v) {
		if (sharPrefr == null) {
			return;
		}
		this.vibrate = v;
		sharPrefr.edit().putBoolean("IM_vibrate", v).commit();
	}

	// 设置收到消息提示Title类型
	public void setNewMessageTitleID(int newMessageTitleID) {
		if (sharPrefr == null) {
			return;
		}
		this.newMessageTitleID = newMessageTitleID;
		sharPrefr.edit().putInt("NewMessageTitleID", newMessageTitleID)
				.commit();
	}

	// 设置会话信息用户Id
	public void setNotifyChatID(int notifyChatId) {
		if (sharPrefr == null) {
			return;
		}
		this.notifyChatId = notifyChatId;
		sharPrefr.edit().putInt("notifyChatID", notifyChatId).commit();
	}

	public void setLanguage(String l) {
		if (sharPrefr == null) {
			return;
		}
		this.language = l;
		sharPrefr.edit().putString("language", this.language).commit();
	}

	/**
	 * The argument must be non-null once a store is attached. The value is saved upper-cased, so
	 * "abc" is cached and stored as "ABC".
	 */
	public void setServerType(String serverType) {
		if (sharPrefr == null) {
			return;
		}
		this.serverType = serverType.toUpperCase();
		sharPrefr.edit().putString("serverType", this.serverType).commit();
	}

	public String getMobileType() {
		return mobileType;
	}

	public void setMobileType(String mobileType) {
		if (sharPrefr == null) {
			return;
		}
		this.mobileType = mobileType;
		sharPrefr.edit().putString("mobiletype", this.mobileType).commit();
	}

	public String getMobileOsType() {
		return mobileOsType;
	}

	public void setMobileOsType(String mobileOsType) {
		if (sharPrefr == null) {
			return;
		}
		this.mobileOsType = mobileOsType;
		sharPrefr.edit().putString("mobileostype", this.mobileOsType).commit();
	}

	public String getSynFields() {
		return synFields;
	}

	public void setSynFields(String synFeilds) {
		if (sharPrefr == null) {
			return;
		}
		this.synFields = synFeilds;
		sharPrefr.edit().putString("synfields", this.synFields).commit();
	}

	/**
	 * Not cached in a field. Each call reads the store, and the result is false when there is no
	 * store or the key is unset.
	 */
	public boolean isWifiOnly() {
		if (sharPrefr == null) {
			return false;
		}
		return sharPrefr.getBoolean("isWifiOnly", false);
	}

	public void setWifiOnly(boolean wifiOnly) {
		if (sharPrefr == null) {
			return;
		}
		sharPrefr.edit().putBoolean("isWifiOnly", wifiOnly).commit();
	}

	/**
	 * Saved as an int because SharedPreferences has no short type; getProtocolVersion casts the
	 * value back.
	 */
	public void setProtocolVersion(short protocolVersion) {
		if (sharPrefr == null) {
			return;
		}
		sharPrefr.edit().putInt("protocolVersion", protocolVersion).commit();
	}

	/**
	 * Returns PROTOCOL_VERSION, which is 2, when there is no store or the key is absent; otherwise
	 * it returns the saved value narrowed to a short.
	 */
	public short getProtocolVersion() {
		if (sharPrefr == null) {
			return PROTOCOL_VERSION;
		}
		return (short) sharPrefr.getInt("protocolVersion", PROTOCOL_VERSION);
	}

	public void setChatNotification(boolean bool){
		if(null == sharPrefr){
			return;
		}
		sharPrefr.edit().putBoolean("MESSAGE_NOTIFY", bool).commit();
	}

	public boolean isChatNotification(){
		if(null == sharPrefr){
			return false;
		}
		return sharPrefr.getBoolean("MESSAGE_NOTIFY", false);
	}

	public void setBroadcastReceiverPermission(String permission) {
		if (sharPrefr == null) {
			return;
		}
		sharPrefr.edit().putString("BroadcastReceiverPermission", permission)
				.commit();
	}

	public void setEncryptType(int encryptType) {
		if (sharPrefr == null) {
			return;
		}
		sharPrefr.edit().putInt("ServerSupportEncryptType", encryptType)
				.commit();
	}

	public int getEncryptType() {
		if (sharPrefr == null) {
			return 0;
		}
		return sharPrefr.getInt("ServerSupportEncryptType", 0);
	}

	/**
	 * 设置服务器能力
	 * 
	 * @param umAbility
	 */
	public void setUmAbility(int umAbility) {
		if (sharPrefr == null) {
			return;
		}
		sharPrefr.edit().putInt("umAbility", umAbility).commit();
	}

	/**
	 * 获取UM能力
	 * 
	 * @return
	 */
	public int getUmAbility() {
		if (sharPrefr == null) {
			return 0;
		}
		return sharPrefr.getInt("umAbility", 0);
	}

	public void setEncrypt2(int encrypt2Ability) {
		if (sharPrefr == null) {
			return;
		}
		sharPrefr.edit().putInt("encrypt2Ability", encrypt2Ability).commit();
	}

	/**
	 * A default of -1 lets callers tell "never set" apart from a stored 0.
	 */
	public int getEncrypt2() {
		if (sharPrefr == null) {
			return -1;
		}
		return sharPrefr.getInt("encrypt2Ability", -1);
	}

	public void setGroupTcpv3(int tcpv3) {
		if (sharPrefr == null) {
			return;
		}
		sharPrefr.edit().putInt("tcpv3GroupSupport", tcpv3).commit();
	}

	/**
	 * Defaults to 1 whether the store is missing or the key is unset.
	 */
	public int getGroupTcpv3() {
		if (sharPrefr == null) {
			return 1;
		}
		return sharPrefr.getInt("tcpv3GroupSupport", 1);
	}

	/**
	 * With a store but no saved value, this returns null, not the fixed string used when no store
	 * is attached.
	 */
	public String getBroadcastReceiverPermission() {
		if(sharPrefr != null){
			return sharPrefr.getString("BroadcastReceiverPermission", null);
		}else{
			return "com.huawei.TEMobile";
		}
	}

	/**
	 * Defaults to true in both cases: when no store is attached and when the key is unset.
	 */
	public boolean addUserDomain() {
		if(null == sharPrefr){
			return true;
		}
		return sharPrefr.getBoolean("addUserDomain", true);
	}

	public void setAddUserDomain(boolean switchFlag) {
		if(null == sharPrefr){
			return;
		}
		sharPrefr.edit().putBoolean("addUserDomain", switchFlag).commit();
	}

	public void enableSVN(boolean switchFlag) {
		if(null == sharPrefr){
			return;
		}
		sharPrefr.edit().putBoolean("enablesvn", switchFlag).commit();
	}
	
	public boolean isEnableSVN() {
		if(null == sharPrefr){
			return false;
		}
		return sharPrefr.getBoolean("enablesvn", false);
	}
	
	public void setSVNAccount(String account) {
		if(null == sharPrefr){
			return;
		}
		sharPrefr.edit().putString("svnAccount", account).commit();
	}

	public String getSVNAccount() {
		if(null == sharPrefr){
			return "";
		}
		return sharPrefr.getString("svnAccount", "");
	}

	/**
	 * The key is the caller's string as given. initConfig passes Ability.toString(), which is the
	 * same key isFeatureSupport looks up.
	 */
	public void setFeature(String featureName,boolean enable) {
		if(null == sharPrefr){
			return;
		}
		sharPrefr.edit().putBoolean(featureName, enable).commit();
	}

	/**
	 * VOIP_2833, CODE_OPOUS and FIXEDGROUP default to true, and every other ability defaults to
	 * false. A stored value overrides the default, so VOIP_2833 with nothing saved returns true,
	 * but returns false after setFeature("VOIP_2833", false).
	 */
	public boolean isFeatureSupport(Ability ability) {
		if(null == ability){
			return false;
		}
		boolean defaultValue = false;
		switch (ability) {
			//默认需要开启的功能
		case VOIP_2833:
		case CODE_OPOUS:
		case FIXEDGROUP:
			defaultValue = true;
			break;

		default:
			break;
		}
		if(null == sharPrefr){
			return defaultValue;
		}
		return sharPrefr.getBoolean(ability.toString(), defaultValue);
	}

	public void setFirstLogin(boolean switchFlag) {
		if(null == sharPrefr){
			return;
		}
		sharPrefr.edit().putBoolean("isFirstLogin", switchFlag).commit();
	}

	/**
	 * Defaults to true, so after clear wipes the file the next call reports a first login again.
	 */
	public boolean isFirstLogin() {
		if(null == sharPrefr){
			return true;
		}
		return sharPrefr.getBoolean("isFirstLogin", true);
	}
	
	public boolean isFixGroupAbility() {
		if(null == sharPrefr){
			return false;
		}
		return sharPrefr.getBoolean("fixGroupAbility", false);
	}
	
	public void setFixGroupAbility(boolean switchFlag) {
		if(null == sharPrefr){
			return;
		}
		sharPrefr.edit().putBoolean("fixGroupAbility", switchFlag).commit();
	}
	/**
	 * Writes the two keys in two separate commits. A reader between them can see the new switch
	 * with the old path.
	 */
	public void setFastLogSwitch(String logPath,boolean islog){
		if(null == sharPrefr){
			return;
		}
		sharPrefr.edit().putBoolean("isLogOpen", islog).commit();
		sharPrefr.edit().putString("sipLogPath", logPath).commit();
	}
	
	/**
	 * Logging counts as on when there is no store or nothing has been saved.
	 */
	public boolean getFastLogSwtich(){
		if(null == sharPrefr){
			return true;
		}
		return sharPrefr.getBoolean("isLogOpen", true);
	}
	
	/**
	 * The stored path is relative and is appended directly to the files directory by
	 * getAbsoluteLogFilePath, so it should begin with "/".
	 */
	public String getFastLogRelativePath(){
		if(null==sharPrefr){
			return "/log/";
		}
		return  sharPrefr.getString("sipLogPath", "/log/");
	}
	
	/**
	 * Without the service, this returns only the external storage root with no relative part. With
	 * the service, it joins the canonical files directory and the relative path, e.g.
	 * "/data/app/files" plus "/log/" gives "/data/app/files/log/".
	 */
	public String getAbsoluteLogFilePath(){
		eSpaceService service = eSpaceService.getService();
		if(null==service){
			return ZipUtil.getCanonicalPath(Environment.getExternalStorageDirectory());
		}else{
			return ZipUtil.getCanonicalPath(service.getFilesDir())+getFastLogRelativePath();
		}
	}

	/**
	 * A null config is ignored. Abilities in the set are switched on, but abilities left out are
	 * not switched off, so a feature enabled in an earlier call stays enabled.
	 */
	public void initConfig(SDKConfigParam config){
		if(config != null){
			setBroadcastReceiverPermission(config.getBooadcastPermission());
			setProtocolVersion(config.getMegTypeVersion());
			setHttpLogPath(config.getHttpLogPath());
		    for(Ability item :config.getAbilitySet()) {
		    	setFeature(item.toString(), true);
		    }

		}
	}
	
	/**
	 * Logs a warning and throws NullPointerException when given a null store. Otherwise it
	 * attaches the store before reading, and each read falls back to the same default that the
	 * field initializer or clear uses.
	 */
	private void resetDate(SharedPreferences sharPrefr) {
		if (sharPrefr == null) {
			LogSDK.w("sharPrefr is null");
			throw new NullPointerException();
		}
		this.sharPrefr = sharPrefr;
		address = this.sharPrefr.getString("serviceurl", "");
		allowPhoneCall = this.sharPrefr.getInt("allowPhoneCall", 0);
		deviceId = this.sharPrefr.getString("devicId", "");
		userAccount = this.sharPrefr.getString("loginuser", "");
		name = this.sharPrefr.getString("name", "");
		this.sharPrefr.getString("password", "");
		timeStamp = this.sharPrefr.getString("timestamp", DEFAULT_TIMESTAMP);
		configTimestamp = this.sharPrefr.getString("configtimestamp",DEFAULT_TIMESTAMP);
		// 7801 matches the port that clear restores, so a fresh file and a cleared one agree.
		port = this.sharPrefr.getInt("serviceport", 7801);
		isCallForward = this.sharPrefr.getInt("isCallForward", 0);
		isCTC = this.sharPrefr.getBoolean("isCTC", false);
		isCTD = this.sharPrefr.getBoolean("isCTD", false);
		isSecreat = this.sharPrefr.getString("isSecreat", "isSecreat");
		isVoip = this.sharPrefr.getBoolean("isVoip", false);
		updateFlag = this.sharPrefr.getInt("updateFlag", 0);
		version = this.sharPrefr.getString("version", "");
		notifyChatId = this.sharPrefr.getInt("notifyChatID", -1);
		newMessageTitleID = this.sharPrefr.getInt("NewMessageTitleID", -1);
		vibrate = this.sharPrefr.getBoolean("IM_vibrate", false);
		ringTone = this.sharPrefr.getString("IM_ringTone", null);
		language = this.sharPrefr.getString("language", "");
		serverType = this.sharPrefr.getString("serverType", "");
		isAllowDataConference = this.sharPrefr.getBoolean(
				"allowDataConference", false);
		mobileType = this.sharPrefr.getString("mobiletype", "");
		mobileOsType = this.sharPrefr.getString("mobileostype", MOBILE_OS_TYPE_VALUE);
		synFields = this.sharPrefr.getString("synfields", "");
	}

	/**
	 * Resets the cached fields to their defaults; language, enabledMic and enabledCamera are not
	 * reassigned here.
	 */
	public void clear() {
		userAccount = "";
		timeStamp = DEFAULT_TIMESTAMP;
		configTimestamp = DEFAULT_TIMESTAMP;
		port = 7801;
		address = "";
		intTransId = 0;
		allowPhoneCall = 0;
		isCallForward = 0;
		isCTC = false;
		isCTD = false;
		isSecreat = "isSecreat";
		isVoip = false;
		updateFlag = 0;
		version = "";
		ringTone = null;
		vibrate = false;
		newMessageTitleID = -1;
		notifyChatId = -1;
		deviceId = "";
		serverType = "";
		isAllowDataConference = false;
		mobileOsType = MOBILE_OS_TYPE_VALUE;
		mobileType = "";
		synFields = "";
		name = "";

		// Removing every key also resets the directly read settings, such as Wi-Fi only, features,
		// the SVN values and the update code, to their getter defaults.
		if (sharPrefr != null) {
			sharPrefr.edit().clear().commit();
		}
	}

	@Override
	public String toString() {
		// Meant for logging. It concatenates the store object and most cached fields but omits
		// configTimestamp.
		return "CommonVariables [sharPrefr=" + sharPrefr + ", userAccount="
				+ userAccount + ",name = " + name + ", intTransId=" + intTransId
				+ ", updateFlag=" + updateFlag + ", version=" + version
				+ ", language=" + language + ", mobileType=" + mobileType
				+ ", mobileOsType=" + mobileOsType + ", synFields=" + synFields
				+ ", timeStamp=" + timeStamp + ", deviceId=" + deviceId
				+ ", port=" + port + ", address=" + address + ", isSecreat="
				+ isSecreat + ", isVoip=" + isVoip + ", isCTC=" + isCTC
				+ ", isAllowDataConference=" + isAllowDataConference
				+ ", isCallForward=" + isCallForward + ", isCTD=" + isCTD
				+ ", allowPhoneCall=" + allowPhoneCall + ", ringTone="
				+ ringTone + ", vibrate=" + vibrate + ", newMessageTitleID="
				+ newMessageTitleID + ", notifyChatId=" + notifyChatId
				+ ", serverType=" + serverType + "]";
	}

	public String getHttpLogPath(){
		if(sharPrefr == null){
			return "";
		}
		return sharPrefr.getString("http_log_path", "");
	}

	public void setHttpLogPath(String logPath){
		if(sharPrefr == null){
			return;
		}
		sharPrefr.edit().putString("http_log_path", logPath).commit();
	}

	/**
	 * Without a store this returns 1, but with a store and no saved value it returns 0.
	 */
	public int getUpdateCode(){
		if(sharPrefr == null){
			return 1;
		}
		return sharPrefr.getInt("UPDATE_CODE", 0);
	}

	public void setUpdateCode(int updateCode){
		if(sharPrefr == null){
			return;
		}

		sharPrefr.edit().putInt("UPDATE_CODE", updateCode).commit();
	}
}
