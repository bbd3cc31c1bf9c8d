/*
 * Singleton store for the app's settings and runtime flags, backed by two encrypted preference
 * files: a global one and a per-account one chosen by the current login or anonymous account. Most
 * getters return a stored value or a fixed default. Many per-user settings first read the account
 * file and then fall back to, or combine with, the global file, while their setters write the
 * account file and then drop the global key. Passwords are AES-encrypted with a device-derived key
 * and tagged with the account number before storage. Plain fields hold in-memory session state,
 * which is lost whenever getInstance rebuilds the singleton after clear().
 */
package com.huawei.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.app.application.EspaceApp;
import com.huawei.ecs.mtk.log.AndroidLogger;
import com.huawei.ecs.mtk.log.LogLevel;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.service.eSpaceService;
import com.huawei.util.DeviceUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.util.SecureSharedPreference;
import com.huawei.utils.ContactTools;
import com.huawei.utils.DataEncryption;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.EncryptUtil;
import com.huawei.utils.KmcManagerUtil;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.VOIPConfigParamsData;
import com.icbc.esx.R;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Obtain it only through getInstance; the constructor is private and the preference files are
 * attached afterwards.
 */
public final class ConfigApp {
    /**
     * Default for getSipAliveTime, kept as a string like every other value stored under "sip alive
     * time".
     */
    private static final String DEFAULT_SIP_ALIVE_TIME = "300";
    public static final String COUNTRY_CN = "CN";
    public static final String LANGUAGE_CN = "ZH";
    public static final String LANGUAGE_EN = "EN";

    public static final String PROVINCE_TW = "TW";

    public static final String LOW_ZH = "zh";

    public static final String LOW_EN = "en";

    /**
     * Root certificate in PEM form, one Base64 line per element between the BEGIN and END markers;
     * joining the elements with line breaks gives the PEM text.
     */
    public static final String[] CA_CERTIFICATE = new String[] {
            "-----BEGIN CERTIFICATE-----",
            "MIIETDCCAzSgAwIBAgIJAKHP1DM5qNqbMA0GCSqGSIb3DQEBCwUAMIG1MQswCQYD",
            "VQQGEwJDTjESMBAGA1UECAwJR3VhbmdEb25nMREwDwYDVQQHDAhTaGVuWmhlbjEP",
            "MA0GA1UECgwGSHVhd2VpMTUwMwYDVQQLDCxFbnRlcnByaXNlIFVDJkMgUHJvZHVj",
            "dExpbmUgVGVsZXByZXNlbmNlIFBEVTESMBAGA1UEAwwJaHVhd2VpX2NhMSMwIQYJ",
            "KoZIhvcNAQkBFhRxdWhhaXNvbmdAaHVhd2VpLmNvbTAeFw0xNDA4MjYwODU2Mzla",
            "Fw0yNDA4MjMwODU2MzlaMIG1MQswCQYDVQQGEwJDTjESMBAGA1UECAwJR3VhbmdE",
            "b25nMREwDwYDVQQHDAhTaGVuWmhlbjEPMA0GA1UECgwGSHVhd2VpMTUwMwYDVQQL",
            "DCxFbnRlcnByaXNlIFVDJkMgUHJvZHVjdExpbmUgVGVsZXByZXNlbmNlIFBEVTES",
            "MBAGA1UEAwwJaHVhd2VpX2NhMSMwIQYJKoZIhvcNAQkBFhRxdWhhaXNvbmdAaHVh",
            "d2VpLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBANmrhDWuC29V",
            "A/Yyp+zENMdAqqvJioMm/EvJ9fOCWkVG2YGGgSU3/RgoEhGopjOleMHWvYEDcvVQ",
            "VRt08XiU/EGX8IFS2rTToTBvZ6XSGOb4hxLZVXdB8suGqYVwJg3BqV7UKLj0Isca",
            "mSyV9EJF4wOfRXYuJU2xt87i7W/IUdXwKujN6IcKTPLP6Gsp1Eeg2Ek7uVkUHWTv",
            "nLIOTvFBvWyg8vapDTM6DLKYgO9ZnCnkEFa4CNXv9HygFgmsH9NGgv4+uM1Db2Dd",
            "F8HHysPAOQ8GZVkRqyXQvruN0hOokoAWGw2maa2hRZkuoi10Oa4RxVDGzvfrgJh1",
            "A30zcOm+s9kCAwEAAaNdMFswHQYDVR0OBBYEFDzW3iq686UqWuCXL8bZDF8GiKZa",
            "MB8GA1UdIwQYMBaAFDzW3iq686UqWuCXL8bZDF8GiKZaMAwGA1UdEwQFMAMBAf8w",
            "CwYDVR0PBAQDAgEGMA0GCSqGSIb3DQEBCwUAA4IBAQDDBly9MdyJq1LGJLfnB4cP",
            "CXkJeDvqcFS9laOn5Wk+pf9xtSyq4Di6CUv3CpgqNzYl8gSbWhM/OHIxttQaQfPt",
            "rzmKlitui8V4+w/2EvmgG6Vvr0hI04jfqvvzmmYwzgiRNcJ9YqZ0Zeurt6JFfL1X",
            "dNKl5cuWiff6ghTviaJz6WHpJFODuyVuVsaH74ENJEBEEWnLpX7VJBV/x1NW3G3g",
            "3+uCc0bzkOlnNTBpc7EBbTEqYF+A073t8cqnwMxF7JSRVF0bYK419URtKv/vJcHZ",
            "QZfdwxmIpXKhVG6gqmXEcBu+G1+J6yOw6dRtG0DN+E/o1/2l6NNwlwbJGIyvVneK",
            "-----END CERTIFICATE-----" };

    private String version = "SMC_V6R0";

    /**
     * Replaced, not reused, whenever getInstance finds it missing or finds its isInit flag false.
     */
    private static ConfigApp instance;

    /**
     * Global preference file "eSpacePad_config", attached by getInstance right after construction;
     * most methods dereference it directly, so they expect an instance that getInstance has
     * finished setting up.
     */
    private SharedPreferences sharPrefr;

    /**
     * Per-account file "eSpacePad_config_" plus the account name. It is null until createAccoutSp
     * gets a non-empty name, and null again after clear(). While it is null, the getAccout helpers
     * return their defaults and the putAccout helpers report failure.
     */
    private SharedPreferences sharPrefrAccout;

    private boolean killProcess = false;

    private boolean loginSetting = false;

    private boolean isLdapEnterprise = true;

    private boolean isauto;

    private boolean registered;

    private Intent callcomingIntent;

    private Bitmap headBmp;

    private boolean confViewAddContact;

    private boolean actionKickOff = false;

    private boolean isNeedToshow;

    private boolean adConfirmation = true;

    private boolean receivedData = false;

    private boolean callActivityDestroyed = true;

    private boolean cusPasscodeMode = false;

    private boolean canceledRemainTimer;

    private boolean recording;

    private boolean unSupport;

    private boolean shenZhenGongAn = false;

    /**
     * Set last in getInstance and cleared by clear(); while false, the next getInstance call
     * builds a new instance, dropping every in-memory field of this one.
     */
    private boolean isInit = false;

    private String szgaSmcAddr = "";

    private String szgaInitPaswd = "";

    private String cusConfAccessNum = "";

    private String cusProxyServerAddr = "";

    private String cusProxyServerPort = "";

    private String cusTransMode = "";

    private String cusSipUri = "";

    private boolean passCodeCall = false;

    private boolean wifiConnected = true;

    private boolean changePassRefresh = false;

    private static final boolean isSharePreferenceEncrypt = true;

    /**
     * Database names must contain this marker for clear and setFirstHomeInit to act; its length is
     * also the number of leading characters those methods drop to get the account number.
     */
    private static final String DB_PREFIX = "_$";

    /**
     * Database names containing this suffix are skipped by clear and setFirstHomeInit.
     */
    private static final String DB_TEMPORARY = "-journal";

    /**
     * Default root-certificate path under the app's files directory, returned by getCertPath until
     * a path is stored; it is computed when the instance is constructed.
     */
    private String defaultCertPath = ZipUtil.getCanonicalPath(EspaceApp.getIns().getFilesDir())
            + "/root_cert_use.pem";

    private String deviceDefaultCertPath = ZipUtil.getCanonicalPath(EspaceApp.getIns().getFilesDir())
            + "/server_cert_use.pem";

    private String keyDefaultCertPath = ZipUtil.getCanonicalPath(EspaceApp.getIns().getFilesDir())
            + "/server_cert_use_key.pem";

    /**
     * Contacts picked in a conference view; clearConfViewInfo empties it in place.
     * setSelectedContactList may store null, which clearConfViewInfo checks for.
     */
    private List<PersonalContact> selectedContactList = new ArrayList<PersonalContact>(0);

    private String kickedIP = "";

    private String callNum = "";

    private boolean evvoVexEnable = false;

    private String dataConfId;

    private String currentLayout;

    private boolean dataConfRunBehind;

    private boolean shareDialogOut= false;

    private final boolean isLocalAddressGroupFlags = true;

    private boolean loginAuthorizeFailed;

    private boolean passwordCall;

    /**
     * 输入会议密码拨打VoIP
     */
    private boolean hasInputConfPwd = true;

    public String getHttpProxyIp() {
        return sharPrefr.getString("httpProxyServerIp", "");
    }

    public void setHttpProxyIp(String ip) {

        sharPrefr.edit().putString("httpProxyServerIp", ip).commit();

    }

    public String getHttpProxyPort() {
        return sharPrefr.getString("httpProxyServerPort", "");
    }

    public void setHttpProxyPort(String port) {

        sharPrefr.edit().putString("httpProxyServerPort", port).commit();
    }

    public String getHttpProxyAccount() {

        return sharPrefr.getString("httpProxyServerLoginNumber", "");
    }

    public void setHttpProxyAccount(String number) {

        sharPrefr.edit().putString("httpProxyServerLoginNumber", number).commit();
    }

    /**
     * The value was written by setHttpProxyPassword through encrypt, so it is passed through
     * unEncrypt; unlike setPwd, no account tag is added or stripped.
     */
    public String getHttpProxyPassword() {

        String pwd = sharPrefr.getString("httpProxyServerLoginPass", "");
        return unEncrypt(getEncryptValue(), pwd);

    }

    /**
     * Encrypted with the same device-derived key as the login password and committed synchronously
     * to the global file.
     */
    public void setHttpProxyPassword(String number) {

        StringBuffer encrypt = new StringBuffer(number);
        String encryptPwd = encrypt(getEncryptValue(), encrypt.toString());
        sharPrefr.edit().putString("httpProxyServerLoginPass", encryptPwd).commit();

    }

    /**
     * Returns the stored path or the files-directory default; the device and key certificate paths
     * below follow the same pattern with their own defaults.
     */
    public String getCertPath() {
        return sharPrefr.getString("certificate path", defaultCertPath);
    }

    public void setCertPath(String path) {

        sharPrefr.edit().putString("certificate path", path).commit();
    }

    public String getDeviceCerPath() {
        return sharPrefr.getString("device certificate path", deviceDefaultCertPath);
    }

    public void setDeviceCerPath(String path) {

        sharPrefr.edit().putString("device certificate path", path).commit();
    }

    public String getKeyCerPath() {
        return sharPrefr.getString("key certificate path", keyDefaultCertPath);
    }

    public void setKeyCerPath(String path) {

        sharPrefr.edit().putString("key certificate path", path).commit();
    }

    public void setCerkey(String cerKey) {
        sharPrefr.edit().putString("cer key", cerKey).commit();
    }

    public String getCerKey() {
        return sharPrefr.getString("cer key", "");
    }

    public boolean isReceivedData() {
        return receivedData;
    }

    public void setReceivedData(boolean receivedDatas) {
        this.receivedData = receivedDatas;
    }

    public boolean isAdConfirmation() {
        return adConfirmation;
    }

    public void setAdConfirmation(boolean confirmation) {
        this.adConfirmation = confirmation;
    }

    /**
     * Defaults to "Mediax"; getLoginNumberByNetType compares against exactly this string to choose
     * which login number to use.
     */
    public String getNetTypeStr() {
        return sharPrefr.getString("nettypestr", "Mediax");
    }

    public void setNetTypeStr(String netTypeStr) {
        sharPrefr.edit().putString("nettypestr", netTypeStr).commit();

    }

    public boolean isActionKickOff() {
        return actionKickOff;
    }

    public void setActionKickOff(boolean action) {
        this.actionKickOff = action;
    }

    public String getKickedIP() {
        return kickedIP;
    }

    public void setKickedIP(String str) {
        this.kickedIP = str;
    }

    public String getCallNum() {
        return callNum;
    }

    public void setCallNum(String callNums) {
        this.callNum = callNums;
    }

    public boolean isLoginAuthorizeFailed() {
        return loginAuthorizeFailed;
    }

    public void setLoginAuthorizeFailed(boolean failed) {
        this.loginAuthorizeFailed = failed;
    }

    /**
     * Set to 3 in the constructor; getSipUri builds a URI from the SBC address only when this
     * value differs from 3.
     */
    private int fireWallMode ;

    private String sbcServerAddr = "";

    public int getFireWallMode() {
        return fireWallMode;
    }

    public void setFireWallMode(int fireWallModes) {
        this.fireWallMode = fireWallModes;
    }

    public String getSbcServerAddr() {
        return sbcServerAddr;
    }

    public void setSbcServerAddr(String sbcServerAddrs) {
        this.sbcServerAddr = sbcServerAddrs;
    }

    /**
     * Only sets fireWallMode; both preference files are attached by getInstance after
     * construction.
     */
    private ConfigApp() {
        fireWallMode = 3;
    }

    /**
     * On the first call, or after clear() reset isInit, builds a new instance and opens the global
     * file. It then opens the account file, named "_ANONYMITY_" for an anonymous account and
     * otherwise after the stored login number (default "0", so "eSpacePad_config_0" before any
     * login). Later calls run the modifyDefConfig upgrade step unless the shenZhenGongAn flag is
     * set. The static lock is the same one clear() takes to reset isInit.
     */
    public static synchronized ConfigApp getInstance() {
        if (instance == null || false == instance.isInit) {
            instance = new ConfigApp();
            instance.sharPrefr = new SecureSharedPreference(EspaceApp.getIns(), "eSpacePad_config", Context.MODE_PRIVATE);
            String acctName = Constant.isAnonymousAccount() ? "_ANONYMITY_" : instance.getLoginNumber();
            instance.createAccoutSp(acctName);
            // Marked initialized only after both files are attached; clear() resets this to force
            // a rebuild on the next call.
            instance.isInit = true;
        } else if (!instance.shenZhenGongAn) {
            // Runs on every later call; the lastversion marker in the account file keeps its write
            // to once per account.
            instance.modifyDefConfig();
        }
        return instance;
    }

    /**
     * 设置不需要再提示用户可以通过双指远程平移
     *
     */
    public void setNeedToTipRemoteSlide() {
        sharPrefr.edit().putBoolean("remotetip", false).commit();
    }

    /**
     * 是否需要提示用户可以通过双指远程平移
     *
     * @return
     */
    public boolean isNeedToTipRemoteSlide() {
        return sharPrefr.getBoolean("remotetip", true);
    }

    /**
     * Switches sharPrefrAccout to the file for accNumber; an empty or null name leaves the
     * previous account file attached rather than clearing it.
     */
    private void createAccoutSp(String accNumber) {
        if (StringUtil.isNotEmpty(accNumber)) {
            sharPrefrAccout = new SecureSharedPreference(EspaceApp.getIns(), "eSpacePad_config_" + accNumber,
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Both files must allow it: the account value (default true) and, only if that is true, the
     * global value (default true). After setShowDefault succeeds, the global key is gone, so the
     * account value alone decides.
     */
    public boolean isShowDefault() {
        boolean isShow = getAccoutBoolean("isShowDefault", true);
        if (isShow) {
            isShow = sharPrefr.getBoolean("isShowDefault", true);
        }
        return isShow;
    }
    /**
     * Writes the account file and, only if that commit succeeded, removes the global key. Without
     * an account file nothing is written and the global value stays in effect. This
     * write-then-remove pattern moves a setting from the global file to the account file, and it
     * recurs in the per-account setters below.
     */
    public void setShowDefault(boolean bShow) {
        if (putAccoutBoolean("isShowDefault", bShow)) {
            removeInSharPrefr("isShowDefault");
        }
    }

    /**
     * Read from the account file only; "" when no account file is attached.
     */
    public String getNewCallbackNumber(){
        return getAccoutString("newCallbackNumber", "");
    }

    /**
     * Ignored when no account file is attached; isBandLimitEnable reads the account file directly,
     * with default false.
     */
    public void setBandLimitState(boolean enable) {
        if (sharPrefrAccout == null) {
            return;
        }
        sharPrefrAccout.edit().putBoolean("bandwidthLimitState", enable).commit();
    }

    public boolean isBandLimitEnable() {
        return sharPrefrAccout.getBoolean("bandwidthLimitState", false);
    }

    public void setBfcpState(boolean enable) {
        if (sharPrefrAccout == null) {
            return;
        }
        sharPrefrAccout.edit().putBoolean("bfcpState", enable).commit();
    }

    public boolean isBFCPEnable() {
        return sharPrefrAccout.getBoolean("bfcpState", true);
    }

    /**
     * Stored in the global file, so it is shared by all accounts, unlike the BFCP and
     * bandwidth-limit flags above.
     */
    public void setMkiState(boolean enable) {
        if (sharPrefr == null) {
            return;
        }
        sharPrefr.edit().putBoolean("mkiState", enable).commit();
    }

    public boolean isMkiEnable() {
        return sharPrefr.getBoolean("mkiState", false);
    }

    public void setHttpProxyState(boolean enable) {
        if (sharPrefr == null) {
            return;
        }
        sharPrefr.edit().putBoolean("httpProxyState", enable).commit();
    }

    public boolean isHttpProxyEnable() {
        return sharPrefr.getBoolean("httpProxyState", false);
    }

    /**
     * Per-account flag under the versioned key "sessionTimerState_V1", read with default true by
     * isSessionTimerEnable.
     */
    public void setSessionTimerState(boolean enable) {
        sharPrefrAccout.edit().putBoolean("sessionTimerState_V1", enable).commit();
    }

    public boolean isSessionTimerEnable() {
        return sharPrefrAccout.getBoolean("sessionTimerState_V1", true);
    }

    /**
     * The key string must stay identical, spelling included, to the one read in isNostreamEnable,
     * which defaults to true.
     */
    public void setNoStreamState(boolean enable) {
        sharPrefrAccout.edit().putBoolean("nostreanstate", enable).commit();
    }

    public boolean isNostreamEnable() {
        return sharPrefrAccout.getBoolean("nostreanstate", true);
    }

    public void setprotocolType(String type) {
        sharPrefr.edit().putString("protocolType", type).commit();
    }

    /**
     * Looks up the UserInfo record by the global login number and returns 0 when there is none.
     */
    public int getCurUserUnreadMissCallCount() {
        UserInfo acctConf = UserInfoHelp.getIns().getUserInfo(getInstance().getLoginNumber());
        if (null == acctConf) {
            return 0;
        } else {
            return acctConf.getMissCallCounts();
        }
    }

    /**
     * Looks up the record by the VoIP account from ConfigAccount rather than by the login number
     * the getter uses, then persists it through UserInfoHelp; nothing is saved when no record
     * exists.
     */
    public void setCurUserUnreadMissCallCount(int counts) {
        UserInfo acctConf = UserInfoHelp.getIns().getUserInfo(ConfigAccount.getIns().getVoipAccount().getVoipAccount());
        if (null == acctConf) {
            return;
        }
        acctConf.setMissCallCounts(counts);
        UserInfoHelp.getIns().addUserInfoToSharePre(acctConf);
    }

    /**
     * The default is TLS, or UDP when the customized version is "Russia"; a stored value overrides
     * either default.
     */
    public String getProtocolType() {

        String protocolStr = "TLS";
        if ("Russia".equals(LayoutUtil.getCustomizeVersions())) {
            protocolStr = "UDP";
        }
        return sharPrefr.getString("protocolType", protocolStr);

    }

    /**
     * When nothing is stored, the default comes from a string resource of the given context,
     * resolved on each call.
     */
    public String getCertificate(Context context) {

        return sharPrefr.getString("Certificate", context.getString(R.string.huawei_cer));

    }

    public void setCertificate(String cerType) {
        sharPrefr.edit().putString("Certificate", cerType).commit();
    }

    public String getDeviceCertificate(Context context) {

        return sharPrefr.getString("DeviceCertificate", context.getString(R.string.huawei_device_cer));

    }

    public void setDeviceCertificate(String cerType) {
        sharPrefr.edit().putString("DeviceCertificate", cerType).commit();
    }

    public String getLoginEspaceNumber() {
        return sharPrefr.getString("logineSpaceNumber", "");
    }

    /**
     * For an anonymous account the number is not stored, but result stays true, so the account
     * file is still switched to espaceNumber. For other accounts the switch happens only if the
     * commit succeeded.
     */
    public void setLoginEspaceNumber(String espaceNumber) {
       boolean result = true;
        if (!Constant.isAnonymousAccount()) {
            result = sharPrefr.edit().putString("logineSpaceNumber", espaceNumber).commit();
        }
        if (result) {
            createAccoutSp(espaceNumber);
    }
    }

    /**
     * Prefers the account copy and falls back to the global copy, decrypts it, then strips the
     * "$%number%$" tag added by setPwd. It first looks for the tag with ConfigAccount's
     * login-account number, then with the stored logineSpaceNumber; if neither is found, the
     * decrypted text is returned whole. Example: "abc" saved for number 1001 is stored as the
     * encryption of "abc$%1001%$", lastIndexOf finds the tag at index 3, and "abc" is returned.
     */
    public String getPwd() {

        String pwd = "";
       pwd = getAccoutString("pwd", "");
        if ("".equals(pwd)) {
            pwd = sharPrefr.getString("pwd", "");
        }
        //Decrypt password
        int encryptV = getEncryptValue();
        String newPwd = unEncrypt(encryptV, pwd);
        int index = newPwd.lastIndexOf("$%" + ConfigAccount.getIns().getLoginAccount().geteSpaceNumber() + "%$");
        if (index >= 0) {
            return newPwd.substring(0, index);

        } else {
            int loginIndex = newPwd.lastIndexOf("$%" + ConfigApp.getInstance().getLoginEspaceNumber() + "%$");
            if (loginIndex >= 0) {
                return newPwd.substring(0, loginIndex);
            }
            return newPwd;
        }

    }

    /**
     * Appends the account tag only to a non-empty password, so clearing stores an encrypted
     * untagged empty value. The same ciphertext goes to both files; the account write is skipped
     * when no account file is attached.
     */
    public void setPwd(String pwd) {
        StringBuffer encrypt = new StringBuffer(pwd);
        if (!"".equals(pwd)) {
            encrypt.append("$%");
            encrypt.append(ConfigAccount.getIns().getLoginAccount().geteSpaceNumber());
            encrypt.append("%$");
        }
        //设置密码
        int encryptV = getEncryptValue();
        String encryptPwd = encrypt(encryptV, encrypt.toString());
        sharPrefr.edit().putString("pwd", encryptPwd).commit();
        putAccoutString("pwd", encryptPwd);
    }

    /**
     * Tags and encrypts oldPwd the way setPwd does, but stores it in the global file under a key
     * equal to the newPwd argument; getChangePwd must be given the same string to find it.
     */
    public void setChangePwd(String oldPwd, String newPwd) {
        StringBuffer encrypt = new StringBuffer(oldPwd);
        if (!"".equals(oldPwd)) {
            encrypt.append("$%");
            encrypt.append(ConfigAccount.getIns().getLoginAccount().geteSpaceNumber());
            encrypt.append("%$");
        }
        int encryptV = getEncryptValue();
        String encryptPwd = encrypt(encryptV, encrypt.toString());
        sharPrefr.edit().putString(newPwd, encryptPwd).commit();

    }

    /**
     * Reads the entry stored under the key newPwd, decrypts it and strips the account tag in the
     * same two-step way as getPwd.
     */
    public String getChangePwd(String newPwd) {
        String pwd = "";
        pwd = sharPrefr.getString(newPwd, "");
        int encryptV = getEncryptValue();
        String newPwdStr = unEncrypt(encryptV, pwd);
        int index = newPwdStr.lastIndexOf("$%" + ConfigAccount.getIns().getLoginAccount().geteSpaceNumber() + "%$");
        if (index >= 0) {
            return newPwdStr.substring(0, index);

        } else {
            int loginIndex = newPwdStr.lastIndexOf("$%" + ConfigApp.getInstance().getLoginEspaceNumber() + "%$");
            if (loginIndex >= 0) {
                return newPwdStr.substring(0, loginIndex);
    }
            return newPwdStr;
        }

    }

    /**
     * Order: the stored serverIp, else the in-memory cusProxyServerAddr if non-empty; in
     * clouds-net mode a fixed host name is returned regardless of either.
     */
    public String getServerIp() {
        String ip = sharPrefr.getString("serverIp", "");
        if (StringUtil.isStringEmpty(ip)) {
            if (!StringUtil.isStringEmpty(cusProxyServerAddr)) {
                ip = cusProxyServerAddr;
            }
        }
        if (isCloudsNet()) {
            return "mdx-cloudvc.hwclouds.com";
        }
        return ip;
    }

    /**
     * The raw stored value, without the custom-proxy and clouds-net substitutions that getServerIp
     * applies.
     */
    public String getSelfDefineIP() {
        return sharPrefr.getString("serverIp", "");
    }

    /**
     * Ignored in clouds-net mode, where getServerIp returns its fixed host anyway.
     */
    public void setServerIp(String ip) {
        if (isCloudsNet()) {
            return;
        }
        sharPrefr.edit().putString("serverIp", ip).commit();
    }

    /**
     * Order: the stored port, else the in-memory custom proxy port, else 5061, or 5060 for the
     * "Russia" customization.
     */
    public String getServerPort() {
        String defaultPort = "5061";
        if ("Russia".equals(LayoutUtil.getCustomizeVersions())) {
            defaultPort = "5060";
        }
        String port = sharPrefr.getString("serverPort", "");
        if (StringUtil.isStringEmpty(port)) {
            if (!StringUtil.isStringEmpty(cusProxyServerPort)) {
                return cusProxyServerPort;
            }
            return defaultPort;
        }
        return port;
    }

    public void setServerPort(String port) {
        sharPrefr.edit().putString("serverPort", port).commit();
    }

    /**
     * The stored value only, without getSipUri's SBC fallback or its write to lastLoginSipuri.
     */
    public String getUserEditSipUri() {
        return sharPrefr.getString("sipUri", "");
    }

    /**
     * When no URI is stored, fireWallMode is not 3 and an SBC address is set, composes
     * loginNumber@address; for example, login number 1001 and address X give "1001@X". Every
     * non-empty result is also written to lastLoginSipuri, so each read can commit to the global
     * file.
     */
    public String getSipUri() {

        String sipUri = sharPrefr.getString("sipUri", "");
        if (StringUtil.isStringEmpty(sipUri)) {
            if (3 != fireWallMode && StringUtil.isNotEmpty(sbcServerAddr)) {
                sipUri = getLoginNumber() + "@" + sbcServerAddr;
            }
        }
        if (StringUtil.isNotEmpty(sipUri)) {
            setLastSipuri(sipUri);
        }
        return sipUri;
    }
    /**
     * Returns null, not an empty string, for an anonymous account.
     */
    public String getSipUriNotAnonymous() {
       if (!Constant.isAnonymousAccount()) {
            return getSipUri();
        }
        return null;
    }
    public void setSipUri(String sipUri) {
        sharPrefr.edit().putString("sipUri", sipUri).commit();
    }

    public String getConfServerIP() {
        return sharPrefr.getString("conferenceip", "");
    }

    public void setConfServerIP(String ip) {
        sharPrefr.edit().putString("conferenceip", ip).commit();
    }

    /**
     * Any language code that is a prefix of "zh" becomes "ZH"; since "zh".startsWith("") is true,
     * an empty code also becomes "ZH". Other codes are returned as Locale reports them, such as
     * "en".
     */
    public String getCurLanguage() {
        String language = getLocale().getLanguage();
        if (LOW_ZH.startsWith(language.toLowerCase(getLocale()))) {
            language = LANGUAGE_CN;
        }

        return language;
    }

    /**
     * On API 26 and above, uses the default locale for the display category; older versions use
     * the plain default locale.
     */
    public Locale getLocale() {
        if (Build.VERSION.SDK_INT >= 26) {
            return Locale.getDefault(Locale.Category.DISPLAY);
        } else {
            return Locale.getDefault();
    }
    }

    public String getCurCountry() {
        return getLocale().getCountry();
    }

    /**
     * 合并国家和语言设置
     *
     * @return 合并后的语言
     */
    public String getEsapceCurLanguage() {
        // Examples: zh_CN and zh_TW give "ZH", while zh_SG, en_CN and a bare zh locale without a
        // country give "EN".
        String country = getCurCountry();
        String language = getCurLanguage();
        String espaceLanguage;
        if ((COUNTRY_CN.equalsIgnoreCase(country) || PROVINCE_TW.equalsIgnoreCase(country))
                && LANGUAGE_CN.equalsIgnoreCase(language)) {
            espaceLanguage = LANGUAGE_CN;
        } else {
            espaceLanguage = LANGUAGE_EN;
        }
        return espaceLanguage;
    }

    /**
     * The account value wins, and the global value (default EN) serves only as its default, so a
     * global write by the two-argument setUpdateLanguage is hidden once an account value exists.
     */
    public String getUpdateLanguage() {
        return getAccoutString("updatelanguage", sharPrefr.getString("updatelanguage", LANGUAGE_EN));
    }

    public void setUpdateLanguage(String lang) {

        // An empty or null language is ignored, so it never replaces a stored one.
        if (StringUtil.isStringEmpty(lang)) {
            return;
        }

        if (putAccoutString("updatelanguage", lang)) {
            removeInSharPrefr("updatelanguage");

    }
    }

    /**
     * Writes only the global file, in two separate commits, and stores locale whether or not it is
     * empty.
     */
    public void setUpdateLanguage(String lang, String locale) {

        if (StringUtil.isStringEmpty(lang)) {
            return;
        }

        sharPrefr.edit().putString("updatelanguage", lang).commit();
        sharPrefr.edit().putString("updatecountry", locale).commit();
    }

    public String getUpdateCountry() {
        return sharPrefr.getString("updatecountry", COUNTRY_CN);
    }

    /**
     * Uses the account value unless it is empty, in which case it uses the global one.
     */
    public String getAudioEmail() {
        String addr = "";
        addr = getAccoutString("audio_email", "");
        if ("".equals(addr)) {
            addr = sharPrefr.getString("audio_email", "");
        }
        return addr;
    }

    /**
     * Default false, and either file can turn it on: an account true is returned directly,
     * otherwise the global value decides.
     */
    public boolean isShowOnlineMode() {
        boolean isShow = getAccoutBoolean("show_online_mode", false);
        if (!isShow) {
            isShow = sharPrefr.getBoolean("show_online_mode", false);
        }
        return isShow;
    }

    /**
     * Both files must allow it, as in isShowDefault; setUSEnableComingRingSet moves the value to
     * the account file.
     */
    public boolean isEnableComingRingSet() {
        boolean sound = getAccoutBoolean("user_enable_coming_setting_ring_set", true);
        if (sound) {
            sound = sharPrefr.getBoolean("user_enable_coming_setting_ring_set", true);
        }
        return sound;
    }

    public void setUSEnableComingRingSet(boolean enable) {
        if (putAccoutBoolean("user_enable_coming_setting_ring_set", enable)) {
            removeInSharPrefr("user_enable_coming_setting_ring_set");
    }
    }

    /**
     * Masks the middle of a number but keeps its length. Lengths up to 3 are unchanged, and
     * lengths 4–5 mask the second-to-last character ("12345" → "123*5"). Lengths 6–7 mask three
     * characters ending two before the end ("1234567" → "12***67"), and lengths 8–10 mask four
     * ("13800138" → "13****38"). Length 11 or more keeps the first three and last two
     * ("13800138000" → "138******00"). Null or empty input is logged and returned unchanged.
     */
    public String setEncrypt(String number) {
        // encrypt phonenumber
        if (StringUtil.isStringEmpty(number)) {
            LogUI.e("Encrypt str is null");
            return number;
        }
        int signSum = number.length();
        StringBuffer sb = new StringBuffer("");
        sb.append(number);
        if (signSum > 3 && signSum < 6) {
            int firstIndex = signSum - 2;
            sb.deleteCharAt(firstIndex);
            sb.insert(firstIndex, '*');
        } else if (signSum > 5 && signSum < 8) {
            int firstIndex = signSum - 5;
            int endIndex = signSum - 2;
            sb.delete(firstIndex, endIndex);
            sb.insert(firstIndex, "***");
        } else if (signSum > 7 && signSum < 11) {
            int firstIndex = signSum - 6;
            int endIndex = signSum - 2;
            sb.delete(firstIndex, endIndex);
            sb.insert(firstIndex, "****");
        } else if (signSum > 10) {
            int endIndex = signSum - 2;
            StringBuffer form = new StringBuffer("");
            for (int m = 0; m < signSum - 5; m++) {
                form.append('*');
            }
            sb.delete(3, endIndex);
            sb.insert(3, form.toString());
    }
        return sb.toString();
    }

    /**
     * The key "user_settinr_vibrate_set" must match setUSVibrateSet exactly; both files must allow
     * vibration.
     */
    public boolean isUSVibrateSet() {
        boolean isSet = getAccoutBoolean("user_settinr_vibrate_set", true);
        if (isSet) {
            isSet = sharPrefr.getBoolean("user_settinr_vibrate_set", true);
        }
        return isSet;
    }

    public void setUSVibrateSet(boolean isSet) {
        if (putAccoutBoolean("user_settinr_vibrate_set", isSet)) {
            removeInSharPrefr("user_settinr_vibrate_set");
    }
    }

    /**
     * The account value must be true and the global one must not be false. The account value
     * defaults to false and the global one to true, so the account write done by
     * setPreviewSurface enables it.
     */
    public boolean isPreviewSurfaceSet() {
        boolean isSet = getAccoutBoolean("conference_preview_surface_set", false);
        if (isSet) {
            isSet = sharPrefr.getBoolean("conference_preview_surface_set", true);
    }
        return isSet;
    }

    public void setPreviewSurface(boolean isSet) {
        if (putAccoutBoolean("conference_preview_surface_set", isSet)) {
            removeInSharPrefr("conference_preview_surface_set");
    }
    }

    /**
     * Both files must allow the watermark, with true as each default.
     */
    public boolean isWaterMarkerSet() {
        boolean isSet = getAccoutBoolean("conference_water_marker_set", true);
        if (isSet) {
            isSet = sharPrefr.getBoolean("conference_water_marker_set", true);
        }
        return isSet;
    }

    public void setWaterMarker(boolean isSet) {
        if (putAccoutBoolean("conference_water_marker_set", isSet)) {
            removeInSharPrefr("conference_water_marker_set");
        }
    }

    /**
     * Global flag, shared by all accounts and not reset by clear().
     */
    public void setHasAlertCustomer(boolean iS) {
        sharPrefr.edit().putBoolean("has_alert_customer", iS).commit();
    }

    public boolean isHasAlertCustomer() {
        return sharPrefr.getBoolean("has_alert_customer", false);
    }

    public boolean isCallSoundOpen() {
        boolean isSet = getAccoutBoolean("user_setting_call_sound_set", true);
        if (isSet) {
            isSet = sharPrefr.getBoolean("user_setting_call_sound_set", true);
        }
        return isSet;
    }

    public void setCallSoundSet(boolean isSet) {
        if (putAccoutBoolean("user_setting_call_sound_set", isSet)) {
            removeInSharPrefr("user_setting_call_sound_set");
    }
    }

    public boolean isNoticeSoundOpen() {
        boolean isSet = getAccoutBoolean("user_setting_notice_sound_set", true);
        if (isSet) {
            isSet = sharPrefr.getBoolean("user_setting_notice_sound_set", true);
        }
        return isSet;
    }

    public void setNoticeSoundSet(boolean isSet) {
        if (putAccoutBoolean("user_setting_notice_sound_set", isSet)) {
            removeInSharPrefr("user_setting_notice_sound_set");
    }
    }

    /**
     * 得到IM声音设置
     *
     * @return
     */
    public boolean isImSoundOpen() {
        boolean isSet = getAccoutBoolean("user_setting_im_sound_set", true);
        if (isSet) {
            isSet = sharPrefr.getBoolean("user_setting_im_sound_set", true);
        }
        return isSet;
    }

    /**
     * 保存IM声音设置
     *
     * @param isSet
     */
    public void setImSoundSet(boolean isSet) {
        if (putAccoutBoolean("user_setting_im_sound_set", isSet)) {
            removeInSharPrefr("user_setting_im_sound_set");
    }
    }

    public void setHasFirstLogin(boolean is) {
        sharPrefr.edit().putBoolean("has_first_login", is).commit();
    }

    public boolean isHasFirstLogin() {
        return sharPrefr.getBoolean("has_first_login", false);
    }

    /**
     * Per-account only, default false; setHasFirstHome silently drops the write when no account
     * file is attached.
     */
    public boolean isHasFirstHome() {
        return getAccoutBoolean("has_first_home", false);
    }

    public void setHasFirstHome(boolean is) {
        putAccoutBoolean("has_first_home", is);
    }

    // 根据数据库文件名重置对应账号的首页首次标记
    public void setFirstHomeInit(String dbName) {
        // Uses the same filtering as clear: journal files and names without "_$" are ignored. The
        // first two characters are dropped, so "_$1001" gives "1001" before formString. The file
        // is opened with plain getSharedPreferences rather than SecureSharedPreference, and only
        // has_first_home is reset.
        if (dbName.contains(DB_TEMPORARY) || !dbName.contains(DB_PREFIX)) {
            return;
        }
        String number = dbName.substring(DB_PREFIX.length());
        String acctName = ContactTools.formString(number);
        SharedPreferences accoutSp = EspaceApp.getIns().getSharedPreferences("eSpacePad_config_"
                + acctName, Context.MODE_PRIVATE);
        if (null == accoutSp) {
            return;
    }
        accoutSp.edit().putBoolean("has_first_home", false).commit();
    }

    /**
     * Defaults to true when never set.
     */
    public void setLogSwitch(boolean opend) {
        sharPrefr.edit().putBoolean("log_to_file", opend).commit();

    }

    public boolean isLogSwitch() {
        return sharPrefr.getBoolean("log_to_file", true);
    }

    public void setCrashExit(boolean isCrash) {
        sharPrefr.edit().putBoolean("espace_crash", isCrash).commit();
    }

    public boolean isCrashExit() {
        return sharPrefr.getBoolean("espace_crash", false);
    }

    /**
     * restart_type defaults to 0, while restartEvent below defaults to -1.
     */
    public void setRestartAction(int action) {
        sharPrefr.edit().putInt("restart_type", action).commit();
    }

    public int getRestartAction() {
        return sharPrefr.getInt("restart_type", 0);
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    public void setWifiConnected(boolean connected) {
        wifiConnected = connected;
    }

    public void setVideoSwitch(boolean videoSwitch) {
        if (putAccoutBoolean("videoswitch", videoSwitch)) {
            removeInSharPrefr("videoswitch");
    }
    }

    /**
     * An account value of true wins. Without an account value, the global value is used, defaulting
     * to true. An explicit false saved in the account file is kept.
     */
    public boolean isVideoSwitch() {
        boolean isSet = getAccoutBoolean("videoswitch", false);
        if (isSet) {
            isSet = true;
        } else {
            isSet = getAccoutBoolean("videoswitch", sharPrefr.getBoolean("videoswitch", true));
    }
        return isSet;
    }

    /**
     * For a database name of the form "_$number" (journal files skipped), marks the singleton
     * uninitialized so the next getInstance builds a new one. It empties that account's preference
     * file, detaches the account file and removes logineSpaceNumber from the global file. Other
     * global keys, including the saved "pwd" entry, remain. This object keeps running with no
     * account file until it is replaced.
     */
    public void clear(String dbName) {
        LogUI.i("clear()  clear  all  saveInstance");

        if (dbName.contains(DB_TEMPORARY) || !dbName.contains(DB_PREFIX)) {
            return;
        }
        String number = dbName.substring(DB_PREFIX.length());
        String acctName = ContactTools.formString(number);

        // Takes the same class lock as getInstance so the reset cannot interleave with a rebuild.
        synchronized (ConfigApp.class) {
            if (null != instance) {
                instance.isInit = false;
            }
        }
        // The file is reopened by name, so the named account is cleared even if another account's
        // file was attached; afterwards sharPrefrAccout is null in either case.
        sharPrefrAccout = new SecureSharedPreference(EspaceApp.getIns(), "eSpacePad_config_" + acctName,
                Context.MODE_PRIVATE);
        sharPrefrAccout.edit().clear().commit();
        sharPrefrAccout = null;
        if (null != sharPrefr) {
            SharedPreferences.Editor editor = sharPrefr.edit();
            editor.remove("logineSpaceNumber");
            editor.commit();
        }
    }

    /**
     * Needs a non-empty path that is, or can be made, a directory; otherwise it returns without
     * touching the logger. logPath is joined directly with "ECS.txt", so it must end with a
     * separator, as logToFile's "/log/" does.
     */
    public void logcatECS(boolean enable, String logPath) {

        if (StringUtil.isStringEmpty(logPath)) {
            return;
        }

        File dir = new File(logPath);
        if (!dir.isDirectory()) {
            try {
                if (!dir.mkdirs()) {
                      return;
                }
            } catch (SecurityException e) {
                LogUI.e("logcat ecs error.");
                return;
            }

        }

        // The logger is installed only once, with a 7 MB cap (1024 * 1024 * 7 = 7,340,032 bytes);
        // later calls only change the file and the level.
        if (Logger.getLogger() == null) {
            Logger.setLogger(new AndroidLogger());
            Logger.setMaxLogFileSize(1024L * 1024 * 7);
        }
        if (enable) {
            Logger.setLogFile(logPath + "ECS.txt");
            Logger.setLogLevel(LogLevel.DEBUG);
            LogUI.i("set Logcat ECS DEBUG>>>>>>>>>>>>>>>");
        } else {
            Logger.setLogFile(logPath + "ECS.txt");
            Logger.setLogLevel(LogLevel.INFO);
            LogUI.i("set Logcat ECS ERROR>>>>>>>>>>>>>>>");
    }

    }

    /**
     * Always returns true; directory failures inside logcatECS are only logged or silently
     * skipped.
     */
    public boolean logToFile(boolean isLogcat, boolean isLogECS) {
     // 普通日志输出
        String path = EspaceApp.getIns().getFilesDir().getPath() + "/log/";
        EspaceApp.getIns().setFastLog(isLogcat);
        // ECS日志输出
        logcatECS(isLogECS, path);
        return true;
    }

    public void setEncryptValue(int number) {
        sharPrefr.edit().putInt("encryptvalue", number).commit();
    }

    /**
     * Defaults to 0 and is passed as the flag argument to encrypt and unEncrypt.
     */
    public int getEncryptValue() {
        return sharPrefr.getInt("encryptvalue", 0);
    }

    /**
     * AES-decrypts with a key derived by EncryptUtil.get16Encrypt from the device IMEI joined with
     * a string from KmcManagerUtil, so stored values depend on this device's identifiers.
     */
    public String unEncrypt(int flag, String pwd) {
        return DataEncryption.aesUnEncrypt(
                EncryptUtil.get16Encrypt(DeviceUtil.getIMEI(EspaceApp.getIns())
                        + KmcManagerUtil.getIns().getKMCEncryptionK()),
                pwd);
    }

    public String encrypt(int flag, String pwd) {
        return DataEncryption.aesEncrypt(EncryptUtil.get16Encrypt(DeviceUtil.getIMEI(EspaceApp.getIns())
                + KmcManagerUtil.getIns().getKmcKStr()), pwd);
    }

    /**
     * Returns def when no account file is attached, so per-account reads fall back to defaults
     * instead of failing.
     */
    private boolean getAccoutBoolean(String key, boolean def) {
        if (null == sharPrefrAccout) {
            return def;
        }
        return sharPrefrAccout.getBoolean(key, def);
    }

    /**
     * Returns the commit result, or false without an account file; callers remove the global key
     * only on true, so a setting is never dropped from both files.
     */
    private boolean putAccoutBoolean(String key, boolean value) {
        if (null == sharPrefrAccout) {
            return false;
        }
        return sharPrefrAccout.edit().putBoolean(key, value).commit();
    }

    private String getAccoutString(String key, String def) {
        if (null == sharPrefrAccout) {
            return def;
        }
        return sharPrefrAccout.getString(key, def);
    }

    private boolean putAccoutString(String key, String value) {
        if (null == sharPrefrAccout) {
            return false;
        }
        return sharPrefrAccout.edit().putString(key, value).commit();
    }

    private int getAccoutInt(String key, int def) {
        if (null == sharPrefrAccout) {
            return def;
        }
        return sharPrefrAccout.getInt(key, def);
    }

    private boolean putAccoutInt(String key, int value) {
        if (null == sharPrefrAccout) {
            return false;
        }
        return sharPrefrAccout.edit().putInt(key, value).commit();
    }

    /**
     * Deletes a key from the global file; used after a successful account write so the global copy
     * no longer affects reads.
     */
    private boolean removeInSharPrefr(String key) {
        return sharPrefr.edit().remove(key).commit();
    }

    public void setCallbackNumberType(int type) {
        if (putAccoutInt("callbackNumberType", type)) {
            removeInSharPrefr("callbackNumberType");
        }
        return;
    }

    // 获取回呼号码类型
    public int getCallbackNumberType() {
        // Per-account only, default 0; setCallbackNumberType also clears any global copy once the
        // account write succeeds.
        return getAccoutInt("callbackNumberType", 0);
    }

    /**
     * Per-account WLAN bandwidth, default 1024 when it is unset or no account file is attached.
     */
    public int getCallBandWidthWlan() {
        if (shenZhenGongAn) {
            return getAccoutInt("callbandwidth", 1024);
        }
        return getAccoutInt("callbandwidth", 1024);
    }

    /**
     * Global setting with default 5.
     */
    public int getBeautyLevel() {
        return sharPrefr.getInt("callbeautylevel", 5);
    }

    public void setBeautyLevel(int level) {
        sharPrefr.edit().putInt("callbeautylevel", level).commit();
    }

    public void setCallBandWidthWlan(int value) {
        if (putAccoutInt("callbandwidth", value)) {
            removeInSharPrefr("callbandwidth");
    }
    }

    /**
     * Upgrade marker read by modifyDefConfig; it has no global counterpart.
     */
    public void setLastVersion(int value) {
        putAccoutInt("lastversion", value);
    }

    public int getLastVersion() {
        return getAccoutInt("lastversion", 0);
    }

    public int getCallBandWidth3G() {
        if (shenZhenGongAn) {
            return getAccoutInt("callbandwidth3g", 1024);
        }
        return getAccoutInt("callbandwidth3g", 1024);
    }

    public void setCallBandWidth3G(int value) {
        LogUI.d("设置3G的带宽");
        if (putAccoutInt("callbandwidth3g", value)) {
            removeInSharPrefr("callbandwidth3g");
    }
    }

    /**
     * Reads the same "callbandwidth3g" key as getCallBandWidth3G, so LTE and 3G share one stored
     * value.
     */
    public int getCallBandWidthLTE() {
        return getAccoutInt("callbandwidth3g", 1024);
    }

    /**
     * LTE is checked before 3G, so a connection that qualifies as both uses the LTE value, and
     * anything else is treated as WLAN. Each branch goes through getInstance, which rebuilds the
     * singleton if clear() ran.
     */
    public int getCallBandWidth(Context context) {
        int bandWidth = 0;
        if (DeviceManager.isLTEConnect(context)) {
            LogUI.i("LTE connect.");
            bandWidth = getInstance().getCallBandWidthLTE();
        } else if (DeviceManager.isUse3G(context)) {
            LogUI.i("3G/4G connect.");
            bandWidth = getInstance().getCallBandWidth3G();
        } else {
            LogUI.i("WLAN connect.");
            bandWidth = getInstance().getCallBandWidthWlan();
    }
        return bandWidth;
    }

    public int getVideoMode() {
        return getAccoutInt("videoMode", 0);
    }

    public void setVideoMode(int value) {
        if (putAccoutInt("videoMode", value)) {
            removeInSharPrefr("videoMode");
    }
    }

    public int getSecureEncryptMode() {
        // Russia定制版或密码会议模式默认使用1，其余默认3
        int value = 3;
        if ("Russia".equals(LayoutUtil.getCustomizeVersions()) || getInstance().isCusPasscodeMode()) {
            value = 1;
        }
        // A stored account value overrides both defaults; with no account file the default is
        // returned.
        return getAccoutInt("secureEncryptMode", value);
    }

    public void setSecureEncryptMode(int value) {
        if (putAccoutInt("secureEncryptMode", value)) {
            removeInSharPrefr("secureEncryptMode");
    }
    }

    /**
     * Global lock time, default 2.
     */
    public int getLockTime() {
        return sharPrefr.getInt("appLockTime", 2);
    }

    public void setLockTime(int lockTime) {
        sharPrefr.edit().putInt("appLockTime", lockTime).commit();
    }

    /**
     * The lock and error-login counters live in the separate plain file "$_eSpaceTp", so clear()
     * does not reset them; getLockCount defaults to 3.
     */
    public void setLockCount(int count) {
        EspaceApp.getIns().getSharedPreferences("$_eSpaceTp", Context.MODE_PRIVATE).edit().putInt("lockCount", count)
                .commit();
    }

    public void setErrorLoginCount(int count) {
        EspaceApp.getIns().getSharedPreferences("$_eSpaceTp", Context.MODE_PRIVATE).edit()
                .putInt("errorLoginCount", count).commit();
    }

    // 用于锁屏解锁计数
    public int getLockCount() {
        return EspaceApp.getIns().getSharedPreferences("$_eSpaceTp", Context.MODE_PRIVATE).getInt("lockCount", 3);
    }

    // 判断是否使用平板
    public boolean isUsePadLayout() {
        return sharPrefr.getBoolean("land layout", false);
    }

    // 设置是否使用平板
    public void setUsePadLayout(boolean padLayout) {
        sharPrefr.edit().putBoolean("land layout", padLayout).commit();

    }

    public void setRestartEvent(int event) {
        sharPrefr.edit().putInt("restartEvent", event).commit();
    }

    public int getRestartEvent() {
        return sharPrefr.getInt("restartEvent", -1);
    }

    public void setHuaweiCer(boolean isHuawei) {
        sharPrefr.edit().putBoolean("ishuaweicer", isHuawei).commit();
    }

    public boolean isHuaweiCer() {
        return sharPrefr.getBoolean("ishuaweicer", true);
    }

    public void setHuaweiDeviceCer(boolean isHuawei) {
        sharPrefr.edit().putBoolean("ishuaweidevicecer", isHuawei).commit();
    }

    public boolean isHuaweiDeviceCer() {
        return sharPrefr.getBoolean("ishuaweidevicecer", true);
    }

    public void setLocalPort(String port) {
        sharPrefr.edit().putString("localPort", port).commit();
    }

    /**
     * The local SIP port defaults to "5060"; the TLS, TCP and UDP ports below default to "0".
     */
    public String getLocalPort() {
        return sharPrefr.getString("localPort", "5060");
    }

    public void setMediaPort(String port) {
        sharPrefr.edit().putString("mediaPort", port).commit();
    }

    public String getMediaPort() {
        return sharPrefr.getString("mediaPort", "10002");
    }

    public boolean isProcessKilled() {
        return sharPrefr.getBoolean("processKilled", false);
    }

    public void setProcessKilled(boolean value) {
        sharPrefr.edit().putBoolean("processKilled", value).commit();
    }

    public String getTLSPort() {
        return sharPrefr.getString("tlsport", "0");
    }

    public void setTLSPort(String value) {
        sharPrefr.edit().putString("tlsport", value).commit();
    }

    public String getTCPPort() {
        return sharPrefr.getString("tcpport", "0");
    }

    public void setTCPPort(String value) {
        sharPrefr.edit().putString("tcpport", value).commit();
    }

    public String getUDPPort() {
        return sharPrefr.getString("udpport", "0");
    }

    public void setUDPPort(String value) {
        sharPrefr.edit().putString("udpport", value).commit();
    }

    /**
     * Defaults to "0", which getInstance uses to name the account file when nothing was stored.
     */
    public String getLoginNumber() {
        return sharPrefr.getString("loginNumber", "0");
    }

    /**
     * Also switches the account file to the new number, so per-account settings read afterwards
     * come from that account.
     */
    public void setLoginNumber(String value) {
        sharPrefr.edit().putString("loginNumber", value).commit();
        createAccoutSp(value);
    }

    public String getLastSipUri() {
        return sharPrefr.getString("lastLoginSipuri", "");
    }

    /**
     * Also written by getSipUri whenever it returns a non-empty URI.
     */
    public void setLastSipuri(String value) {
        sharPrefr.edit().putString("lastLoginSipuri", value).commit();
    }

    public boolean isKillProcess() {
        return killProcess;
    }

    public void setKillProcess(boolean killprocess) {
        this.killProcess = killprocess;
    }

    public boolean isLoginSetting() {
        return loginSetting;
    }

    public void setLoginSetting(boolean loginsettings) {
        this.loginSetting = loginsettings;
    }

    public void setIsAutoStart(boolean isauto) {
        this.isauto = isauto;
    }

    public boolean isAutoStart() {
        return isauto;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setCallcomingIntent(Intent intent) {
        callcomingIntent = intent;
    }

    public Intent getCallcomingIntent() {
        return callcomingIntent;
    }

    public boolean isNeedToShowCallcoming() {
        return isNeedToshow;
    }

    public void setisNeedToshow(boolean isNeedToshow) {
        this.isNeedToshow = isNeedToshow;
    }

    public Bitmap getHeadBmp() {
        return headBmp;
    }

    public void setHeadBmp(Bitmap headbmp) {
        headBmp = headbmp;
    }

    public boolean isConfViewAddContact() {
        return confViewAddContact;
    }

    public void setConfViewAddContact(boolean confViewAddContact) {
        this.confViewAddContact = confViewAddContact;
    }

    /**
     * Returns the field itself, so changes a caller makes are seen by clearConfViewInfo and other
     * users.
     */
    public List<PersonalContact> getSelectedContactList() {
        return selectedContactList;
    }

    public void setSelectedContactList(List<PersonalContact> list) {
        selectedContactList = list;
    }

    /**
     * Empties the list in place and resets the add-contact flag.
     */
    public void clearConfViewInfo() {
        if (null != selectedContactList) {
            selectedContactList.clear();
        }
        confViewAddContact = false;
    }

    public boolean isLdapEnterprise() {
        return isLdapEnterprise;
    }

    public void setLdapEnterprise(boolean isLdapEnterprise) {
        this.isLdapEnterprise = isLdapEnterprise;
    }

    /**
     * Starts from the stored logineSpaceNumber and replaces it with the VoIP config's number when
     * the service, its callManager and its config are all present; the config's number is used
     * even if it is empty.
     */
    public String getVoipNumber() {
        String voipNumber = getLoginEspaceNumber();
        VOIPConfigParamsData voip = null;
        if (eSpaceService.getService() != null && eSpaceService.getService().callManager != null
                && eSpaceService.getService().callManager.getVoipConfig() != null) {
            voip = eSpaceService.getService().callManager.getVoipConfig();
        }
        if (voip != null) {
            voipNumber = voip.getVoipNumber();
        }
        return voipNumber;
    }

    /**
     * True only when numberOne equals the login number for the current net type and the call type
     * is 6; numberOne must be non-null for the comparison.
     */
    public boolean isSelfNumber(PersonalContact callData) {
        String loginNumberByNetType = getInstance().getLoginNumberByNetType();
        return ((callData.getNumberOne().equals(loginNumberByNetType))
                && (callData.getCallType() == 6));
    }

    public boolean isCallActivityDestroyed() {
        return callActivityDestroyed;
    }

    public void setCallActivityDestroyed(boolean call) {
        this.callActivityDestroyed = call;
    }

    public boolean isUnSupport() {
        return unSupport;
    }

    public void setUnSupport(boolean un) {
        this.unSupport = un;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recs) {
        this.recording = recs;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isCanceledRemainTimer() {
        return canceledRemainTimer;
    }

    public void setCanceledRemainTimer(boolean canceRemati) {
        this.canceledRemainTimer = canceRemati;
    }

    public String getMediaxSipUri() {
        return sharPrefr.getString("mediaxSipUri", "");
    }

    public void setMediaxSipUri(String value) {
        sharPrefr.edit().putString("mediaxSipUri", value).commit();
    }

    public String getMediaxLoginNumber() {
        return sharPrefr.getString("mediaxSipLoginNumber", "");
    }

    public void setMediaxLoginNumber(String sipNumber) {
        sharPrefr.edit().putString("mediaxSipLoginNumber", sipNumber).commit();
    }

    public boolean isPassCodeCall() {
        return passCodeCall;
    }

    public void setPassCodeCall(boolean passCod) {
        this.passCodeCall = passCod;
    }

    public boolean isPasswordCall() {
        return passwordCall;
    }

    public void setPasswordCall(boolean password) {
        this.passwordCall = password;
    }

    public boolean isConfPwdCallVoip() {
        return hasInputConfPwd;
    }

    public void setConfPwdCallVoip(boolean result) {
        hasInputConfPwd = result;
    }

    public boolean isShenZhenGongAn() {
        return shenZhenGongAn;
    }

    public void setShenZhenGongAn(boolean szkg) {
        this.shenZhenGongAn = szkg;
    }

    public String getSzgaSmcAddr() {
        return szgaSmcAddr;
    }

    public void setSzgaSmcAddr(String str) {
        this.szgaSmcAddr = str;
    }

    public String getSzgaInitPaswd() {
        return szgaInitPaswd;
    }

    public void setSzgaInitPaswd(String str) {
        this.szgaInitPaswd = str;
    }

    public boolean isCusPasscodeMode() {
        return cusPasscodeMode;
    }

    public void setCusPasscodeMode(boolean ccmode) {
        this.cusPasscodeMode = ccmode;
    }

    public String getCusConfAccessNum() {
        return cusConfAccessNum;
    }

    public void setCusConfAccessNum(String accessnum) {
        this.cusConfAccessNum = accessnum;
    }

    public String getCusProxyServerAddr() {
        return cusProxyServerAddr;
    }

    /**
     * Stores the address as "cusServerIp" and as serverIp, but only when it is non-empty and
     * differs from the last stored cusServerIp, so repeating the same address does nothing even if
     * serverIp changed meanwhile. The serverIp write itself is skipped in clouds-net mode.
     */
    public void setCusProxyServerAddr(String proxyAddr) {
        String temp = sharPrefr.getString("cusServerIp", "");
        if (StringUtil.isNotEmpty(proxyAddr) && !proxyAddr.equals(temp)) {
            LogUI.i("set custom config cusProxyServerAddr: " + proxyAddr);
            sharPrefr.edit().putString("cusServerIp", proxyAddr).commit();

            setServerIp(proxyAddr);
        }
    }

    public String getCusProxyServerPort() {
        return cusProxyServerPort;
    }

    public void setCusProxyServerPort(String proxyport) {
        this.cusProxyServerPort = proxyport;
    }

    public String getCusTransMode() {
        return cusTransMode;
    }

    public void setCusTransMode(String transMode) {
        this.cusTransMode = transMode;
    }

    public String getCusSipUri() {
        return cusSipUri;
    }

    public void setCusSipUri(String sipUri) {
        this.cusSipUri = sipUri;
    }

    /**
     * An exact, case-sensitive "Mediax" (the default) selects mediaxSipLoginNumber; any other net
     * type selects loginNumber.
     */
    public String getLoginNumberByNetType() {
        return getInstance().getNetTypeStr().equals("Mediax") ? getInstance().getMediaxLoginNumber() : getInstance()
                .getLoginNumber();
    }

    public boolean isShareDialogOut() {
        return shareDialogOut;
    }

    public void setShareDialogOut(boolean b) {
        this.shareDialogOut = b;
    }
    /**
     * Reads the asset "whitebox_cerkey.txt" as UTF-8, one character at a time, into a buffer. On
     * IOException it logs and returns what was read so far, possibly nothing. The readers are
     * closed outermost first.
     */
    public String readDeviceKey(Context context) {
        InputStream in = null;
        InputStreamReader isReader = null;
        BufferedReader BufferedReader = null;
        StringBuffer readBuffer = new StringBuffer("");
        try {
            in = context.getResources().getAssets().open("whitebox_cerkey.txt");
            isReader = new InputStreamReader(in, "UTF-8");
            BufferedReader = new BufferedReader(isReader);
            char[] charBuffer = new char[1];
            int nextContent = -1;
            do {
                nextContent = BufferedReader.read(charBuffer);
                if (-1 != nextContent) {
                    readBuffer.append(charBuffer);
            }
            } while (nextContent > -1);
        } catch (IOException e) {
            LogUI.i("IOException error.");
        } finally {
            closeCloseable(BufferedReader);
            closeCloseable(isReader);
            closeCloseable(in);
    }
        return readBuffer.toString();
    }

    /**
     * Skips null so the finally block still works when opening failed part way; close errors are
     * logged, not thrown.
     */
    private void closeCloseable(Closeable closeable) {
        if (null == closeable) {
            return;
    }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUI.i("close get an exception" + closeable);
    }
        return;
    }

    public boolean isEvvoVexEnable() {
        return evvoVexEnable;
    }

    public void setEvvoVexEnable(boolean evvoVexEnable) {
        this.evvoVexEnable = evvoVexEnable;
    }

    public String getDataConfId() {
        return dataConfId;
    }

    public void setDataConfId(String dataConfId) {
        this.dataConfId = dataConfId;
    }

    public boolean isChangePassRefresh() {
        return changePassRefresh;
    }

    public void setChangePassRefresh(boolean changePassRefresh) {
        this.changePassRefresh = changePassRefresh;
    }

    /**
     * 功能描述: <br>
     * 修改默认配置, 在之后的版本升级后局部修改部分主机默认值使用
     */
    private void modifyDefConfig() {
        // 3G视频分辨率适配
        if (1 > getLastVersion()) {
            // One-time upgrade: while the account's lastversion is below 1, set the 3G bandwidth
            // to 1024 and record version 1 so later getInstance calls skip this step.
            if (1 > getLastVersion()) {
                setCallBandWidth3G(1024);
            }
            LogUI.d("设置3G的带宽");
            setLastVersion(1);
        }
    }

    public boolean isDataConfRunBehind() {
        return dataConfRunBehind;
    }

    public void setDataConfRunBehind(boolean dataConfRunBehind) {
        this.dataConfRunBehind = dataConfRunBehind;
    }

    public boolean isLocalAddressGroup() {
        return isLocalAddressGroupFlags;
    }

    /**
     * Stored under "netSettingType"; when true, getServerIp returns a fixed host and setServerIp
     * ignores writes.
     */
    public boolean isCloudsNet() {
        return sharPrefr.getBoolean("netSettingType", false);
    }

    public void setCloudsNet(boolean isClouds) {
        sharPrefr.edit().putBoolean("netSettingType", isClouds).commit();
    }

    public String getPoliceCode() {
        return sharPrefr.getString("policeCode", "");
    }

    public void setPoliceCode(String policeCode) {
        sharPrefr.edit().putString("policeCode", policeCode).commit();
    }

    public String getCurrentLayout() {
        return currentLayout;
    }

    public void setCurrentLayout(String currentLayout) {
        this.currentLayout = currentLayout;
    }

    /**
     * Returns the stored string or "300" from DEFAULT_SIP_ALIVE_TIME; no numeric check is made.
     */
    public String getSipAliveTime() {
        return sharPrefr.getString("sip alive time", DEFAULT_SIP_ALIVE_TIME);
    }

    public void setSipAliveTime(String time) {
        sharPrefr.edit().putString("sip alive time", time).commit();
    }

    /**
     * The token and the profile values below are global, so they are shared by all accounts and
     * kept by clear().
     */
    public void setUserToken(String userToken) {
        sharPrefr.edit().putString("TOKEN", userToken).commit();
    }

    public String getUserToken() {
        return sharPrefr.getString("TOKEN", "");
    }

    public void setCertification(String certification) {
        sharPrefr.edit().putString("CERTIFICATION", certification).commit();
    }

    public String getCertification() {
        return sharPrefr.getString("CERTIFICATION", "");
    }

    public void setAccountCertification(String accountCertification) {
        sharPrefr.edit().putString("ACCOUNT_CERTIFICATION", accountCertification).commit();
    }

    public String getAccountCertification() {
        return sharPrefr.getString("ACCOUNT_CERTIFICATION", "");
    }

    public void setDisplayName(String DisplayName) {
        sharPrefr.edit().putString("DISPLAY_NAME", DisplayName).commit();
    }

    public String getDisplayName() {
        return sharPrefr.getString("DISPLAY_NAME", "");
    }

    public void setDeptCode(String deptCode) {
        sharPrefr.edit().putString("DEPT_CODE", deptCode).commit();
    }

    //部门编码
    public String getDeptCode() {
        return sharPrefr.getString("DEPT_CODE", "");
    }

    public void setFirstLogin(int firstLogin) {
        sharPrefr.edit().putInt("FIRST_LOGIN", firstLogin).commit();
    }

    //是否第一次登陆
    public int getFirstLogin() {
        return sharPrefr.getInt("FIRST_LOGIN", 0);

    }

    public void setRootDeptCode(String rootDeptCode) {
        sharPrefr.edit().putString("ROOT_DEPT_CODE", rootDeptCode).commit();

    }

    public String getRootDeptCode() {
        return sharPrefr.getString("ROOT_DEPT_CODE", "");

    }

    public void setAreaName(String areaName) {
        sharPrefr.edit().putString("AREA_NAME", areaName).commit();
    }

    public String getAreaName() {
        return sharPrefr.getString("AREA_NAME", "");
    }

    public void setHttpIp(String httpIp) {
        sharPrefr.edit().putString("HTTP_IP", httpIp).commit();
    }

    public String getHttpIp() {
        return sharPrefr.getString("HTTP_IP", "");
    }

    public void setIsNet(boolean isNet) {
        sharPrefr.edit().putBoolean("IS_NET", isNet).commit();
    }

    public boolean getIsNet() {
        return sharPrefr.getBoolean("IS_NET", false);
    }

    public void setNetCode(String netCode) {
        sharPrefr.edit().putString("NET_CODE", netCode).commit();
    }

    public String getNetCode() {
        return sharPrefr.getString("NET_CODE", "");
    }

    public void setIntranetCode(String intranetCode) {
        sharPrefr.edit().putString("INTRANET_CODE", intranetCode).commit();
    }

    public String getIntranetCode() {
        return sharPrefr.getString("INTRANET_CODE", "");
    }

    public void setCreateId(String createId) {
        sharPrefr.edit().putString("CREATE_ID", createId).commit();
    }

    public String getCreateId() {
        return sharPrefr.getString("CREATE_ID", "");
    }

    public void setUpdateCode(int updateCode) {
        sharPrefr.edit().putInt("UPDATE_CODE", updateCode).commit();

    }

    public int getUpdateCode() {
        return sharPrefr.getInt("UPDATE_CODE", 0);

    }

    public void setSipNum(String sipNum) {
        sharPrefr.edit().putString("SIP_NUM", sipNum).commit();
    }

    public String getSipNum() {
        return sharPrefr.getString("SIP_NUM", "");
    }

    public void setLoginPwd(String pwd) {
        sharPrefr.edit().putString("LOGIN_PWD", pwd).commit();
    }

    public String getLoginPwd() {
        return sharPrefr.getString("LOGIN_PWD", "");
    }

    public void setRemember(boolean isRemember) {
        sharPrefr.edit().putBoolean("REMEMBER", isRemember).commit();
    }

    public boolean getRemember() {
        return sharPrefr.getBoolean("REMEMBER", false);
    }

    /**
     * Serializes the list with Gson and stores it under getCertification() + key, so the same key
     * holds a separate list for each certification value. A null list is ignored, leaving any
     * earlier value in place.
     */
    public <T> void setDataList(String key, List<T> dataList) {
        if (null == dataList) {
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(dataList);
        sharPrefr.edit().putString(getCertification() + key, strJson).commit();
    }

    /**
     * Reads the JSON stored under getCertification() + key and deserializes each array element as
     * cls; if the certification changed since setDataList, a different entry is read. Any parse
     * failure, including a stored value that is not a JSON array, is logged and the list built so
     * far is returned.
     */
    public <T> List<T> getDataList(String key, Class<T> cls) {
        List<T> dataList = new ArrayList<T>();
        String strJson = sharPrefr.getString(getCertification() + key, "");
        if (null == strJson) {
            return dataList;
        }
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
            for (JsonElement elem : array) {
                dataList.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            Log.e("ConfigApp", "取数据出错 Exception : " + e.getMessage());
        }
        return dataList;
    }

    /**
     * 记录上一次呼叫的号码
     * @param phoneNumber
     */
    public void setLastCallNumber(String phoneNumber) {
        // Global, so the last number survives account switches and clear().
        sharPrefr.edit().putString("LAST_CALL_NUMBER", phoneNumber).commit();
    }

    public String getLastCallNumber() {
        return sharPrefr.getString("LAST_CALL_NUMBER", "");
    }

    public void setActiveExit(boolean isActiveExit) {
        sharPrefr.edit().putBoolean("ACTIVE_EXIT", isActiveExit).commit();
    }

    public boolean getActiveExit() {
        return sharPrefr.getBoolean("ACTIVE_EXIT", false);
    }

    /**
     * This number and the video flag from savePhoneIsVideoCall form one pair in the global file,
     * read back by getPhoneCallNumber and getPhoneIsVideoCall.
     */
    public void savePhoneCallNumber(String phoneNumber) {
        sharPrefr.edit().putString("SIM_PHONE_CALL_NUMBER", phoneNumber).commit();
    }

    public void savePhoneIsVideoCall(boolean isVideoCall) {
        sharPrefr.edit().putBoolean("SIM_PHONE_IS_VIDEO_CALL", isVideoCall).commit();
    }

    public String getPhoneCallNumber() {
        return sharPrefr.getString("SIM_PHONE_CALL_NUMBER", "");
    }

    public boolean getPhoneIsVideoCall() {
        return sharPrefr.getBoolean("SIM_PHONE_IS_VIDEO_CALL", false);
    }
}
