package com.huawei.voip;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import cmpt.object.DateTime;

import com.company.TupResultValue;
import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.common.ServerInfo;
import com.huawei.dao.DbEncryption;
import com.huawei.manager.DataManager;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.service.ServiceProxy;
import com.huawei.service.eSpaceService;
import com.huawei.tup.login.LoginAuthInfo;
import com.huawei.tup.login.LoginAuthServerInfo;
import com.huawei.tup.login.LoginAuthType;
import com.huawei.tup.login.LoginAuthorize;
import com.huawei.tup.login.LoginAuthorizeParam;
import com.huawei.tup.login.LoginDetectServer;
import com.huawei.tup.login.LoginEuaInfo;
import com.huawei.tup.login.LoginFirewallDetect;
import com.huawei.tup.login.LoginGetMediaXVersionResult;
import com.huawei.tup.login.LoginGetSiteInfoResult;
import com.huawei.tup.login.LoginMultiServerInfo;
import com.huawei.tup.login.LoginOnActiveResult;
import com.huawei.tup.login.LoginOnApplyLicenseResult;
import com.huawei.tup.login.LoginOnAuthorizeResult;
import com.huawei.tup.login.LoginOnConfigQueryResult;
import com.huawei.tup.login.LoginOnFirewallDetectResult;
import com.huawei.tup.login.LoginOnGetLicenseTypeResult;
import com.huawei.tup.login.LoginOnGetMediaXVersionResult;
import com.huawei.tup.login.LoginOnGetNonceResult;
import com.huawei.tup.login.LoginOnGetSiteInfoResult;
import com.huawei.tup.login.LoginOnGetTempuserResult;
import com.huawei.tup.login.LoginOnMainSiteIsValid;
import com.huawei.tup.login.LoginOnPasswordChangeResult;
import com.huawei.tup.login.LoginOnRefreshLicenseFailed;
import com.huawei.tup.login.LoginOnRefreshTokenResult;
import com.huawei.tup.login.LoginOnReleaseLicenseResult;
import com.huawei.tup.login.LoginOnSearchServerResult;
import com.huawei.tup.login.LoginOnSmcAuthorizeResult;
import com.huawei.tup.login.LoginOnStgDestoryTunnelResult;
import com.huawei.tup.login.LoginOnStgStunnelDisconnected;
import com.huawei.tup.login.LoginOnStgTunnelBuildResult;
import com.huawei.tup.login.LoginOnUportalAuthorizeResult;
import com.huawei.tup.login.LoginProtocolType;
import com.huawei.tup.login.LoginServerType;
import com.huawei.tup.login.LoginSingleServerInfo;
import com.huawei.tup.login.LoginSipInfo;
import com.huawei.tup.login.LoginStgInfo;
import com.huawei.utils.AnalysisUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.CameraViewRefresh;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.LoginInfo;
import com.huawei.voip.data.RegInfo;
import com.huawei.voip.data.SessionBean;
import com.huawei.voip.data.VOIPConfigParamsData;
import com.huawei.voip.data.VideoCaps;
import com.huawei.voip.data.VoiceQuality;

import common.AuthType;
import common.DesktopShareMode;
import common.DeviceStatus;
import common.EUAType;
import common.MediaSendMode;
import common.MediaType;
import common.TupBool;
import common.VideoWndType;

import evvovex.object.DataconfParams;
import evvovex.object.ServerAddr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import object.Conf;
import object.ContactInfo;
import object.CorpdirDownloadInfo;
import object.DataConfParam;
import object.DecodeSuccessInfo;
import object.KickOutInfo;
import object.MediaDirection;
import object.NetAddress;
import object.OnLineState;
import object.StreamInfo;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupCallCfgAudioVideo;
import object.TupCallCfgMedia;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupUnSupportConvene;
import object.TupVideoQuality;
import object.TupVideoStatistic;

import tupsdk.TupCall;

/**
 * 呼叫核心模块
 */
public class CallManager extends TupNotify {
    /**
     * Opening and closing delimiters of an XML CDATA section, exposed as public constants.
     */
    public static final String TAG_CDATA_START = "<![CDATA[";
    public static final String TAG_CDATA_END = "]]>";

    /* 媒体方向属性 */
    /** 仅发 */
    private static final int CALL_E_MEDIA_SENDMODE_SENDONLY = 1;
    /** 仅收 */
    private static final int CALL_E_MEDIA_SENDMODE_RECVONLY = 2;
    /** 收发 */
    private static final int CALL_E_MEDIA_SENDMODE_SENDRECV = 4;
    /** 去活（不收不发） */
    private static final int CALL_E_MEDIA_SENDMODE_INACTIVE = 0;
    /** 非法属性值 */
    private static final int CALL_E_MEDIA_SENDMODE_INVALID = 8;


    /**
     * Networking labels sent to the UI. onSmcAuthorizeResult picks V6R0 only on a zero result;
     * otherwise it uses V5R2. notifyUiNetWorkingType sets the ConfigSDK V5R2 flag exactly when the
     * label equals NETWORKING_V5R2.
     */
    private static final String NETWORKING_V5R2 = "SMC_V5R2";
    private static final String NETWORKING_V6R0 = "SMC_V6R0";

    /**
     * 质量更新相关参数
     */
    private static VoiceQuality audioQuality = new VoiceQuality();
    /**
     * Both quality trackers are static, so every CallManager instance shares them.
     * resetCallNetQuality clears both on connect, on video removal and on a video-modify result,
     * and getBadSignal returns whichever of the two currently has the lower level.
     */
    private static VoiceQuality videoQuality = new VoiceQuality();
    /**
     * Separator that checkSameSegment uses to strip a trailing port from a server address before
     * the subnet comparison.
     */
    private static final String colon = ":";
    /**
     * Result codes of the SMC authorize callback. A time-out (3) or a GK authorization failure (9)
     * goes straight to V5R2 without a network switch. After one switch attempt, 11 (or 8) also
     * gives V5R2.
     */
    private static final int SITECALL_SUCCESS = 0;
    private static final int SITECALL_TIME_OUT = 3;
    private static final int SITECALL_GK_AUTHOR_FAILED = 9;
    private static final int SITECALL_INVALID = 11;
    /**
     * Operation tags placed in SessionBean so listeners can tell a video add from a video removal.
     * onCallViedoResult chooses between them according to the reported video state.
     */
    private static final String OP_ADD = "add";
    private static final String OP_DEL = "del";
    /**
     * Preview-close flag that is only stored and returned here through its getter and setter.
     */
    private boolean isNeedClosePreView = false;
    /**
     * Configuration object shared with TupManager in the constructor, so values changed here are
     * seen there without being copied again.
     */
    private VOIPConfigParamsData voipConfig = new VOIPConfigParamsData();
    /**
     * Active call sessions keyed by String.valueOf of the TUP call id. A concurrent map is used
     * because TUP callbacks, makeCall and executeCallCommand may touch it from different threads.
     */
    private Map<String, CallSession> calls = null; // 通话列表
    /**
     * Copy-on-write list: each notify loop iterates over a snapshot, so a listener added or
     * removed while a dispatch is running does not disturb that dispatch.
     */
    private CopyOnWriteArrayList<IpCallNotification> mCallNofiticationListeners; // 回调列表
    /**
     * Handler that runs registration and unregistration tasks in order. Posting here keeps
     * register, unregister and uninit work on one thread.
     */
    private Handler registerHandler = null;
    /**
     * Local directory of the FTP address book. It is set when a download is requested and read
     * again by analysisFtpFile, which parses and then deletes NetaddrBook.vcf inside it.
     */
    private String addressBookPathInfo = "";
    private SIPRegister sipRegister = null;
    private TupManager tupManager = null;
    /**
     * When true, register goes through the license-type query before SIP registration, and
     * unRegister may release a held license.
     */
    private boolean iseSDK = false;
    /**
     * Set by unRegister and cleared by register. The license callbacks check it so that a license
     * reply arriving after cancellation does not start a registration.
     */
    private boolean isCancleRegister = false;
    /**
     * True between a successful license apply and its release or a failed refresh. unRegister and
     * a failed registration release the license only while this is set.
     */
    private boolean isLicenseAlive = false;
    /**
     * Call id announced by onReferNotify, or -1 when none is pending. onCallDestroy for that id
     * returns early and does not remove the session or notify listeners.
     */
    private int prepareReferCallID = -1;
    /**
     * Set on connect and cleared on hangup or destroy. onRegisterResult uses it to decide whether
     * a dropped registration during a call counts as a network loss.
     */
    private boolean isCallConnected = false;

    /**
     * Marks that a Mediax login has run, so loginInfoBak is captured only on the first Mediax
     * authorize. An SMC unregister resets it.
     */
    private boolean isMediaxNetWork = false;
    /**
     * SIP server and proxy addresses stored by getStgLoginParam. The SMC branch of loginAuthorize
     * reads them, so they must be set before that branch runs.
     */
    private ServerAddr stgSipServerAddr;
    private ServerAddr stgSipProxcyAddr;
    /**
     * LDAP settings from the last address-book notification or login result. setLdapNetAddr stores
     * the password through DbEncryption.encrypt, and isLdapNetAddrInfoEqual decrypts it before
     * comparing.
     */
    private NetAddress ldapNetAddress;
    /**
     * Copy of the first Mediax login credentials, reused by refreshMediaxToken to authorize again
     * without asking the user.
     */
    private LoginInfo loginInfoBak;
    /**
     * Single-thread executor that sets up video windows for outgoing calls off the caller's
     * thread. Once shutDownNewCallThreadPool has run, makeCall skips this setup.
     */
    private ExecutorService newCallThreadPool;
    /**
     * Conference media bitmask and server conference id from the current call. Bit 4 means a data
     * conference; onCallConnected and onBeTransferToPresenceConf join it only when passCode is
     * also non-empty.
     */
    private int confMode = 0;
    private String passCode = null;
    /**
     * SMC login name and password stored by getStgLoginParam. getLoginName strips any domain from
     * the name, and the password is decrypted with DbEncryption.unEncrypt at authorize time.
     */
    private String stgLoginName;
    private String stgLoginPwd;
    /**
     * One-shot fallback flag. The first qualifying authorize failure sets it and switches network
     * type; the next result either completes the login or fails it, and then clears the flag.
     */
    private boolean hasDetected = false;
    /**
     * Last chosen SMC networking label, initialised to the V5R2 value and rewritten on every SMC
     * authorize result.
     */
    private String netWorkingType = "SMC_V5R2";

    // 快速回调线程池
    private ExecutorService fastCallBackThreadPool;
    /**
     * SIP details from a successful Mediax authorize. Registration waits on these until firewall
     * detection or tunnel building finishes.
     */
    private LoginSipInfo loginSipInfo = null;
    /**
     * Server version sent in Mediax authorize requests. It starts at V6R6C00, and
     * onGetMediaXVersionResult resets it to that value before taking a reported version.
     */
    public String mediaXVersion = "V6R6C00";
    /**
     * True when the registered server type matched one of the substrings in onRegisterResult; the
     * SIP session timer is then turned off.
     */
    private boolean isCloseSipSessionTimer;


    /**
     * Registration task posted by startRegister. It runs on registerHandler's thread, and
     * stopRegisterProcess can remove it while it is still queued.
     */
    private Runnable registerRunnable = new Runnable() {
        @Override
        public void run() {
            LogSDK.d("registerRunnable--> status:" + sipRegister.getRegStatus());
            getSipRegister().registerVOIP();
        }
    };

    /**
     * Call id used by setBfcpAbility. It is taken from the call carrying a data conference, or
     * from a data-conference notify.
     */
    private int currentCallId = 0;

    /**
     * 构造函数
     */
    public CallManager() {
        // The order matters: SIPRegister must know this manager before TupManager is created with
        // it as callback target, and the shared voipConfig is handed over right after.
        calls = new ConcurrentHashMap<String, CallSession>();
        mCallNofiticationListeners = new CopyOnWriteArrayList<IpCallNotification>();
        sipRegister = SIPRegister.getIns();
        sipRegister.setCallManager(this);

        // Single-thread pool shut down by unRegisterNofitication once the listener list is empty.
        // Nothing in this class creates it again.
        fastCallBackThreadPool = Executors.newSingleThreadExecutor();

        if (null == registerHandler) {
            // A Handler built with no arguments binds to the Looper of the constructing thread, so
            // this constructor must run on a thread that has a Looper.
            registerHandler = new Handler();
        }
        tupManager = TupManager.getIns(this);
        tupManager.setVoipConfig(voipConfig);

        newCallThreadPool = Executors.newSingleThreadExecutor();
    }

    /**
     * @return tupManager
     */
    public TupManager getTupManager() {
        return tupManager;
    }

    /**
     * @param tupManager the tupManager to set
     */
    public void setTupManager(TupManager tupManager) {
        this.tupManager = tupManager;
    }

    /**
     * 开始注册
     */
    private void startRegister() {
        // Registration is asynchronous: the task is queued on registerHandler and the caller
        // returns at once.
        registerHandler.post(registerRunnable);
    }

    /**
     * @return sipRegister
     */
    private SIPRegister getSipRegister() {
        return sipRegister;
    }

    /**
     * 停止注册
     */
    private void stopRegisterProcess() {
        // Removes only queued registration tasks; a task already running is not interrupted.
        registerHandler.removeCallbacks(registerRunnable);
    }

    /**
     * 业务自己注册接口
     */
    public void register() {
        // Plain mode registers directly. iseSDK mode registers directly only for anonymous login;
        // otherwise it sets license parameters and queries the license type, and registration
        // continues from onGetLicenseTypeResult and onApplyLicenseResult.
        LogSDK.d("register enter.");
        LogSDK.i("iseSDK: " + iseSDK);
        if (iseSDK) {
            if (voipConfig.isAnonymousLogin()) {
                startRegister();
                LogSDK.d("register leave.");
                return;
            }

            // 设置本地IP、端口到TUP
            tupManager.resetLocalNetAddress();
            // A non-zero return stops the flow here, and no failure is reported to the service
            // from this method.
            int iRet = tupManager.setLicenseManageParam();
            if (0 != iRet) {
                LogSDK.e("setLicenseManageParam failed, iRet:" + iRet);
                LogSDK.d("register leave.");
                return;
            }
            // Cleared before the asynchronous license query so that its callbacks do not treat a
            // cancel from an earlier session as current.
            isCancleRegister = false;
            // Returns before the registration task is queued. The SIP register is started later by
            // the license callbacks, if at all.
            tupManager.getLicenseType();
            return;
        } else {
            startRegister();
        }
        LogSDK.d("register leave.");
    }

    /**
     * 业务自己去注册接口
     */
    public void unRegister() {
        // Order: mark the cancel, release a held license, drop queued register tasks, reset SMC
        // LDAP state, tear down the tunnel, then queue the SIP unregister behind any task already
        // on the handler.
        LogSDK.i("user: " + ConfigSDK.getIns().getUserName() + " unRegister.");
        if (iseSDK) {
            isCancleRegister = true;
            // The license is released only if one was granted; a query still in flight is stopped
            // by isCancleRegister instead.
            if (isLicenseAlive) {
                LogSDK.i("unRegister releaseLicense.");
                tupManager.releaseLicense();
            }
        }

        stopRegisterProcess();

        // The SMC network check compares with == rather than equals, so it matches only when
        // getNetWorkType returns the same String instance.
        if ("SMC" == ConfigSDK.getIns().getNetWorkType()) {
            setLdapNetAddr(null);
            isMediaxNetWork = false;
        }

        // 销毁穿墙隧道
        destroyStgTunnel();

        // 解注册
        registerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the registration handler, so it comes after any task queued before it.
                // The reply is handled in onRegisterResult with reg state 4.
                sipRegister.unRegisterVOIP();
            }
        });
    }

    /**
     * 后台解注册
     */
    public void unRegisterFromBack() {
        // Lighter unregister than unRegister: it neither releases the license nor sets the cancel
        // flag nor destroys the STG tunnel.
        LogSDK.i("user: " + ConfigSDK.getIns().getUserName() + " unRegister enter");

        // 停止注册流程
        stopRegisterProcess();

        if ("SMC" == ConfigSDK.getIns().getNetWorkType()) {
            setLdapNetAddr(null);
            isMediaxNetWork = false;
        }

        // 解注册
        registerHandler.post(new Runnable() {
            @Override
            public void run() {
                sipRegister.unRegisterVOIP();
            }
        });
        LogSDK.i("unRegister leave");
    }

    /**
     * 业务自己去注册接口
     */
    public void uninit() {
        registerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Queued on the same handler, so the fast uninit runs after any register or
                // unregister task already posted.
                getSipRegister().unInitFast();
            }
        });
    }


    /**
     * 处理地址本通知
     *
     * @param netAddrBookDownloadInfo locale path info
     * @return EventData
     */
    public EventData onRecvAddressBookNtfInfo(NetAddress netAddrBookDownloadInfo) {
        // Routes an address-book notice by EUA type: FTP starts a download, and LDAP starts or
        // reconfigures LdapManager. Nothing happens under Mediax. The return value is null on
        // every path.
        LogSDK.i("onRecvAddressBookNtfInfo enter.");
        // netWork Mediax do nothing
        if ("Mediax".equals(ConfigSDK.getIns().getNetWorkType())) {
            LogSDK.d("the NetWork Type is Mediax.");
            return null;
        }
        if (null == netAddrBookDownloadInfo) {
            LogSDK.e("netAddrBookDownloadInfo is null.");
            return null;
        }
        // Each branch decides whether the UI is told the enterprise book is LDAP (true) or FTP
        // (false) before the book is loaded.
        EUAType euaType = netAddrBookDownloadInfo.getEuaType();
        if (EUAType.CALL_E_EUA_TYPE_FTP == euaType) {
            LogSDK.i("load ftp addrbook.");
            notifyEnterpriseAddressBookType(false);
            // A download is requested only when an address is present; the path read here is where
            // analysisFtpFile later finds the file.
            if (StringUtil.isNotEmpty(netAddrBookDownloadInfo.getAddress())) {
                addressBookPathInfo = voipConfig.getAddrBookPathInfo();
                getNetAddrBook(getNetAddrBookDownloadParam(netAddrBookDownloadInfo, addressBookPathInfo));
            }
            LogSDK.d("onRecvAddressBookNtfInfo leave.");
        } else if (EUAType.CALL_E_EUA_TYPE_LDAP == euaType) {
            LogSDK.i("load ldap addrbook.");
            // An unchanged LDAP configuration is ignored, so repeated notices do not restart the
            // LDAP service.
            if (isLdapNetAddrInfoEqual(netAddrBookDownloadInfo)) {
                LogSDK.i("ldap info not change, return.");
                return null;
            }

            // A changed configuration with an existing one only pushes the new parameters to
            // LdapManager and does not call init again; init runs only the first time, when
            // nothing is stored.
            if (null != ldapNetAddress) {
                LogSDK.i("ldap info has change, notify tup.");
                LdapManager.getIns().setLdapConfigParam(netAddrBookDownloadInfo, voipConfig);
                setLdapNetAddr(netAddrBookDownloadInfo);
                return null;
            }

            // The copy is stored before init, so the next notice can be compared against it.
            setLdapNetAddr(netAddrBookDownloadInfo);
            notifyEnterpriseAddressBookType(true);
            LdapManager.getIns().init(netAddrBookDownloadInfo, voipConfig);
        } else {
            LogSDK.e("EUAType is invalid. " + netAddrBookDownloadInfo.getEuaType());
        }
        LogSDK.i("onRecvAddressBookNtfInfo leave.");
        return null;
    }

    /**
     * 判断ldap配置信息是否有改变
     *
     * @param euai netaddress
     * @return boolean
     */
    private boolean isLdapNetAddrInfoEqual(NetAddress euai) {
        // Equal only when every stored field is non-null and address, user name, decrypted
        // password and DN all match the incoming values. A missing stored field counts as changed.
        if (null != ldapNetAddress && null != euai && null != ldapNetAddress.getAddress()
                && null != ldapNetAddress.getUserName() && null != ldapNetAddress.getPassword()
                && null != ldapNetAddress.getDNValue() && ldapNetAddress.getAddress().equals(euai.getAddress())
                && ldapNetAddress.getUserName().equals(euai.getUserName())
                && DbEncryption.unEncrypt(ldapNetAddress.getPassword()).equals(euai.getPassword())
                && ldapNetAddress.getDNValue().equals(euai.getDNValue())) {
            return true;
        }
        return false;
    }

    /**
     * 设置ldap相关配置参数
     *
     * @param ldapNetAddress NetAddress
     */
    private void setLdapNetAddr(NetAddress ldapNetAddress) {
        // Null clears the stored settings. Otherwise a fresh copy is made, with the password run
        // through DbEncryption.encrypt so it is not kept as given.
        if (null == ldapNetAddress) {
            this.ldapNetAddress = null;
            return;
        }
        this.ldapNetAddress = new NetAddress();
        this.ldapNetAddress.setAddress(ldapNetAddress.getAddress());
        this.ldapNetAddress.setUserName(ldapNetAddress.getUserName());
        this.ldapNetAddress.setPassword(DbEncryption.encrypt(ldapNetAddress.getPassword()));
        this.ldapNetAddress.setDNValue(ldapNetAddress.getDNValue());
    }

    /**
     * 企业通讯录类型
     *
     * @param isldapEnterprise boolean
     */
    public void notifyEnterpriseAddressBookType(boolean isldapEnterprise) {
        // Each listener is called inside its own try block, so an exception from one does not stop
        // the others from being told.
        LogSDK.i("notifyEnterpriseAddressBookType enter, bLdapEnterprise is: " + isldapEnterprise);
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onNotifyEnterpriseAddressBookType(isldapEnterprise);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 处理PUSH状态通知
     *
     * @param stateNoti OnLineState
     */
    private void onRecvPresenceNtfInfo(OnLineState stateNoti) {
        // Converts the presence notice to a contact map through AnalysisUtil and hands it to
        // DataManager. A null or empty result is dropped, and the map is cleared after the
        // hand-off.
        LogSDK.i("onRecvPresenceNtfInfo");
        Map<String, ContactInfo> stateMap = AnalysisUtil.analysisPresenceNtfInfo(stateNoti);
        if ((null == stateMap) || stateMap.isEmpty()) {
            return;
        }
        DataManager.getIns().setRegisterUserStatePreseneceMap(stateMap);
        stateMap.clear();
    }

    /**
     * 移除列表
     *
     * @param callID String
     */
    public void removeCallSession(String callID) {
        // An empty id or an id not in the map does nothing.
        if (StringUtil.isNotEmpty(callID) && calls.containsKey(callID)) {
            calls.remove(callID);
        }
    }

    /**
     * 清除Map里面的所有Callsession
     */
    public void clearAllCallSession() {
        // Used for bulk cleanup; removes sessions without notifying listeners.
        if (null != calls) {
            calls.clear();
        }
    }

    /**
     * 重置信号质量
     */
    public void resetCallNetQuality() {
        // Clears both shared trackers so the next quality report is measured from a fresh state.
        audioQuality.clear();
        videoQuality.clear();
    }

    /**
     * 根据callid找到通话session
     *
     * @param callId String
     * @return CallSession
     */
    private CallSession findCallsessionById(String callId) {

        // Linear search on each session's getSessionID value rather than on the map key. An empty
        // map or a null id gives null.
        Collection<CallSession> callSessionCollection = calls.values();
        if (null == callSessionCollection || callSessionCollection.isEmpty()) {
            LogSDK.e("callSessionCollection is null");
            return null;
        }

        CallSession callsession = null;

        for (CallSession call : callSessionCollection) {
            if (null != call && null != callId && callId.equals(call.getSessionID())) {
                callsession = call;
                break;
            }
        }

        return callsession;
    }

    /**
     * @return voipConfig
     */
    public VOIPConfigParamsData getVoipConfig() {
        return voipConfig;
    }

    /**
     * 获得当前的注册状态
     *
     * @return State
     */
    public State getStatus() {
        // State kept by SIPRegister; this class only reads it.
        return sipRegister.getRegStatus();
    }

    /**
     * 订阅消息
     */
    public synchronized void tupSubscribeStatePresence() {
        // Presence subscription is turned off for anonymous logins and Mediax networks and on
        // otherwise. Synchronized so concurrent callers apply the settings one after another.
        LogSDK.i("subscribeStatePresence enter.");
        if (getVoipConfig().isAnonymousLogin()
                || "Mediax".equals(ConfigSDK.getIns().getNetWorkType())) {
            tupManager.tupSubscribeStatePresenceEnable(TupBool.TUP_FALSE);
            LogSDK.e("do not subscribeStatePresence, leave.");
            return;
        }
        tupManager.tupSubscribeStatePresenceEnable(TupBool.TUP_TRUE);
        LogSDK.i("subscribeStatePresence leave.");
    }


    /**
     * 注册回调
     *
     * @param callBack IpCallNotification
     */
    public synchronized void registerNofitication(IpCallNotification callBack) {
        // Null is ignored and a listener already present is not added a second time, so each
        // listener gets each event once.
        if (callBack == null) {
            return;
        } else if (!mCallNofiticationListeners.contains(callBack)) {
            mCallNofiticationListeners.add(callBack);
        }
    }

    /**
     * 取消回调
     *
     * @param callBack IpCallNotification
     */
    public synchronized void unRegisterNofitication(IpCallNotification callBack) {
        // Passing null removes every listener. When the list ends up empty, the fast-callback pool
        // is shut down.
        if (callBack == null) {
            LogSDK.d("CallManager remove all CallBack");
            mCallNofiticationListeners.clear();
        } else {
            mCallNofiticationListeners.remove(callBack);
        }

        // 通知监听者消失之后关闭线程
        if (mCallNofiticationListeners.isEmpty()) {
            if (!fastCallBackThreadPool.isShutdown()) {
                try {
                    LogSDK.d("shutdown fastCallBackThreadPool");
                    fastCallBackThreadPool.shutdown();
                } catch (Exception e) {
                    LogSDK.e("shutdown fastCallBackThreadPool error");
                }
            }
        }
    }

    /**
     * 关闭新建会话的线程池
     */
    public synchronized void shutDownNewCallThreadPool() {
        // Shutting down twice is skipped. After shutdown, makeCall no longer sets up video windows
        // for new calls.
        if (newCallThreadPool.isShutdown()) {
            return;
        }
        try {
            LogSDK.d("shutdown newCallThreadPool");
            newCallThreadPool.shutdown();
        } catch (Exception e) {
            LogSDK.e("shutdown newCallThreadPool error");
        }
    }

    /**
     * 切换声音路由
     *
     * @param iCallRoute int
     * @return boolean
     */
    public boolean setAudioRoute(int iCallRoute) {
        // TupManager returns 0 on success; any other code gives false.
        if (0 == tupManager.setAudioRoute(iCallRoute)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param iCallRoute int
     * @param i          int
     * @return true or false
     */
    public boolean setAudioRoute(int iCallRoute, int i) {
        // Same as the one-argument form, but logs the caller tag i with the route, which helps
        // trace where route changes came from.
        Log.i("setAudioRoute", "调用的地方是:" + i + ",路由是：" + iCallRoute);
        if (0 == tupManager.setAudioRoute(iCallRoute)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取路由
     *
     * @return int
     */
    public int getAudioRoute() {
        // Value comes from TupManager.
        return tupManager.getAudioRoute();
    }

    /**
     * 设置日志开关
     */
    public void setLogSwitch() {
        LogSDK.d("setLogSwitch enter.");
        // The switch is applied only while the service exists; CommonVariables supplies the on/off
        // value, and the second argument is always false here.
        if (null == eSpaceService.getService()) {
            LogSDK.d("setLogSwitch fail, service is null.");
        } else {
            boolean isOpen = CommonVariables.getIns().getFastLogSwtich();
            tupManager.setTupLogSwitch(isOpen, false);
        }
        LogSDK.d("setLogSwitch leave.");
    }

    /**
     * 提供call Mode 调用 sdk接口，返回呼叫相关参数 多路呼叫区分标识符 callid
     *
     * @param callMode String
     * @param param    CallCommandParams
     * @return String
     */
    public String executeCallCommand(String callMode, CallCommandParams param) {
        // Dispatches a named CallSession method by reflection. "newCall" with no callID creates a
        // new session and stores it under the id string the method returns; every other mode needs
        // an existing callID.
        if (null == param) {
            LogSDK.e("param is null or empty");
            return null;
        }

        // Hangup clears the connected flag before dispatch, so it is false even if the reflective
        // call fails.
        if ("hangup".equals(callMode)) {
            isCallConnected = false;
        }

        CallSession callSession = null;
        // A callID not in the map, or a null callID with any mode other than "newCall", ends with
        // a null return.
        if (null != param.getCallID()) {
            callSession = calls.get(param.getCallID());
        } else {
            LogSDK.i("CallID is null");
            if ("newCall".equals(callMode)) {
                LogSDK.i("new CallSession");
                callSession = new CallSession(this);
            }
        }
        LogSDK.i("executeCallCommand: " + callMode);
        if (null == callSession) {
            LogSDK.e("callSession is null.");
            return null;
        }

        String result = null;
        try {
            // Looks up a public method named callMode taking CallCommandParams and uses toString
            // of its return value. For example, mode "hangup" with callID "5" runs
            // calls.get("5").hangup(param). A missing method, a thrown exception or a null return
            // all leave the result null.
            result = callSession.getClass().getMethod(callMode, CallCommandParams.class)
                    .invoke(callSession, param).toString();
            // Only a successful newCall is stored; other modes act on a session that is already in
            // the map.
            if ("newCall".equals(callMode) && null != result) {
                calls.put(result, callSession);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 处理分辨率相关信息
     *
     * @param callID String
     * @return StreamInfo
     */
    public StreamInfo getMediaInfo(String callID) {
        // Null when the call is unknown or its TupCall is missing; otherwise the channel's stream
        // info.
        CallSession callSession = calls.get(callID);
        if (null != callSession && null != callSession.getTupCall()) {
            return callSession.getTupCall().getChannelInfo();
        }
        return null;
    }

    /**
     * @return isNeedClosePreView
     */
    public boolean getIsNeedClosePreView() {
        return isNeedClosePreView;
    }

    /**
     * @param isNeedClosePreView the isNeedClosePreView to set
     */
    public void setIsNeedClosePreView(boolean isNeedClosePreView) {
        this.isNeedClosePreView = isNeedClosePreView;
    }

    /**
     * 回调的分发方法
     *
     * @param iOperation String
     * @param iRet       int
     * @param info       EventData
     */
    public void notifyMessageToUI(String iOperation, int iRet, EventData info) {
        // Generic dispatcher. Listener exceptions are swallowed one by one so every listener is
        // still called.
        if (null == mCallNofiticationListeners) {
            return;
        }
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.reportNofitication(iOperation, iRet, info);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 判断Reginfo是否有变化
     *
     * @param reginfo RegInfo
     * @return boolean
     */
    public boolean isRegInfoChange(RegInfo reginfo) {
        // SIPRegister compares the given info with what it holds.
        return sipRegister.isRegInfoChange(reginfo);
    }

    /**
     * 构造下载地址本请求消息
     */
    private CorpdirDownloadInfo getNetAddrBookDownloadParam(NetAddress info, String tempPath) {
        // Builds the FTP request. A null source gives null; a missing config context gives an
        // empty request without paths. The length field is the character count of the FTP address,
        // and the certificate path points to root_cert_use.pem in the app files directory.
        if (null == info) {
            LogSDK.e("netAddrBookDownloadInfo is null");
            return null;
        }
        CorpdirDownloadInfo param = new CorpdirDownloadInfo();
        if (voipConfig.getCfgContext() == null) {
            return param;
        }
        // 证书文件路径
        param.setCertFileDir(ZipUtil.getCanonicalPath(voipConfig.getCfgContext().getFilesDir()) + "/root_cert_use.pem");
        // FTP地址的字节长度
        param.setLen(info.getAddress().length());

        // Remote names fall back to ./Netaddrs.vcf and ./Version.txt when absent. Local names are
        // fixed, and NetaddrBook.vcf must match the name analysisFtpFile deletes.
        if (StringUtil.isStringEmpty(info.getFilePath())) {
            param.setRemoteCorpDirName("./Netaddrs.vcf");
        } else {
            param.setRemoteCorpDirName(info.getFilePath());
        }
        if (StringUtil.isStringEmpty(info.getVersion())) {
            param.setRemoteVerName("./Version.txt");
        } else {
            param.setRemoteVerName(info.getVersion());
        }

        // 用户名
        param.setAccount(info.getUserName());
        // 密码
        param.setPassword(info.getPassword());
        // 企业通讯录下载的服务器ip地址
        param.setFTPAddress(info.getAddress());
        // 本地版本文件名
        param.setLocalVerName("Version.txt");
        // 本地版本文件路径
        param.setLocalVerPath(tempPath);
        // 本地通讯录文件路径
        param.setLocalCorpDirPath(tempPath);
        // 本地通讯录文件名
        param.setLocalCorpDirName("NetaddrBook.vcf");

        return param;
    }

    /**
     * 根据路径名下载地址本
     *
     * @param info CorpdirDownloadInfo
     */
    public void getNetAddrBook(CorpdirDownloadInfo info) {
        // The download is asynchronous; completion comes back through onNetAddressDownLoadResult,
        // which parses the file on a zero result.
        LogSDK.d("getNetAddrBook enter");

        tupManager.corpManager.tupNetCorpdirDownloadNetAddr(info);
        LogSDK.d("getNetAddrBook leave");
    }

    /**
     * 调用解析地址本
     */
    private int analysisFtpFile() {
        // Wraps the import in DataManager's before and after update hooks. The downloaded vCard
        // file is deleted right after parsing, and an empty or failed parse clears the enterprise
        // contacts instead of keeping old data. The return value is 0 on every path.
        LogSDK.d("enter analysisFtpFile.");
        if (null != DataManager.getIns()) {
            DataManager.getIns().execEnterpriseBeforeUpdate();
        }
        // 解析企业通讯录，返回值是PersonalContact
        List<PersonalContact> enterpriseAddrBookList = AnalysisUtil.analysisNetAddrBook(addressBookPathInfo);
        // The file is removed whether or not parsing produced contacts, so a later download starts
        // clean.
        VoipUtil.deleteFile(addressBookPathInfo + "/NetaddrBook.vcf");
        // With contacts, the enterprise list is replaced; with none, it is cleared.
        if (null != enterpriseAddrBookList && !enterpriseAddrBookList.isEmpty()) {
            DataManager.getIns().updateEnterpriseContacts(enterpriseAddrBookList);
        } else {
            LogSDK.d("analysisNetAddrBook is empty do not update addressBook.");
            DataManager.getIns().clearEnterpriseContactData();
        }
        if (null != DataManager.getIns()) {
            DataManager.getIns().execEnterpriseAfterUpdate();
        }
        LogSDK.d("leave analysisFtpFile.");
        return 0;
    }

    /**
     * 通话添加视频
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallAddVideo(TupCall callInfo) {
        // A remote request to add video. For example, conference media type 6 has bit 2 set and is
        // accepted automatically; type 4 does not, and listeners decide.
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }

        // 会议媒体类型包含视频时自动应答
        if ((callInfo.getConfMediaType() & 2) != 0) {
            LogSDK.i("CONF_MEDIA_VIDEO auto video reply");
            // Auto-accepted requests return before any listener is told.
            callInfo.replyAddVideo(1);
            return;
        }

        // Listeners get the call id and the "add" tag and must answer the request themselves.
        SessionBean info = new SessionBean();
        info.setCallID(String.valueOf(callInfo.getCallId()));
        info.setOperation(OP_ADD);

        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onCallAddVideo(info);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 处理响铃
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallComing(TupCall callInfo) {
        // Handles an incoming call: creates and stores a session, normalises the caller number and
        // display name, and tells listeners. confMode and passCode are kept for joining a data
        // conference on connect.
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }
        String serverCallID = String.valueOf(callInfo.getCallId());
        // Call type 1 is a video call; the check below can also turn an offer without SDP and with
        // conference media type 0 into a video call.
        boolean isvideocall = (callInfo.getCallType() == 1);
        String phonenumber = callInfo.getTelNumber(); // 呼叫号码
        String callVoipNumber = callInfo.getToNumber(); // 被叫号码
        String name = callInfo.getFromDisplayName(); // 显示名
        ConfigSDK.getIns().setMediaxConfSubject(callInfo.getConfSubject()); // 会议主题
        if ((0 == callInfo.getHaveSDP()) && (0 == callInfo.getConfMediaType())) {
            isvideocall = true;
        }
        // Stored here and read in onCallConnected, which joins the data conference when bit 4 is
        // set and passCode is non-empty.
        confMode = callInfo.getConfMediaType();
        passCode = callInfo.getServerConfID();
        // Null numbers become empty strings so the later string building and listeners never get
        // null.
        if (null == phonenumber) {
            phonenumber = "";
        }
        if (null == callVoipNumber) {
            callVoipNumber = "";
        }

        // An empty display name falls back to the caller number.
        if (StringUtil.isStringEmpty(name)) {
            name = phonenumber;
        }

        // The session is stored before listeners are told, so an answer command can find it by
        // this id.
        CallSession callsession = new CallSession(this, callInfo);
        calls.put(serverCallID, callsession);

        // SMC组网下处理主叫号码
        String serverAddr = StringUtil.getAddrIpFromUri(callInfo.getRemoteURI());
        LogSDK.i("serverAddr is: " + serverAddr);
        if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()) && null != serverAddr) {
            String callerNumber = phonenumber;
            if (StringUtil.isIPAddress(serverAddr) && serverAddr.equals(voipConfig.getDomain())) {
                callerNumber = phonenumber;
            } else {
                callerNumber = phonenumber + "@" + serverAddr;
            }

            // 设置内网自适应
            if (0 == ConfigSDK.getIns().getFireWallMode()
                    && serverAddr.equals(ConfigSDK.getIns().getSbcInnerServers().get(0).getServerUri())) {
                // STG 类型，网络ip是SBC内部地址，就不加域名
                callerNumber = phonenumber;
            }

            // 设置外网自适应
            if ((1 == ConfigSDK.getIns().getFireWallMode()
                    || 2 == ConfigSDK.getIns().getFireWallMode())
                    && serverAddr.equals(ConfigSDK.getIns().getSbcOutServers().get(0).getServerUri())) {
                // STG类型，网络IP是SBC外部地址，就不加域名
                callerNumber = phonenumber;
            }
            // The rewritten number replaces the raw one only in the SMC branch; other networks
            // keep the number as reported.
            phonenumber = callerNumber;
        }

        // 通知界面
        SessionBean info = new SessionBean();
        // Listeners get the video flag, server call id, caller number and name, and callee number.
        info.setVideoCall(isvideocall);
        info.setCallID(serverCallID);
        info.setCallerNumber(phonenumber);
        info.setCallerDisplayname(name);
        info.setCalleeNumber(callVoipNumber);
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onCallComing(info);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 处理通话成功
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallConnected(TupCall callInfo) {
        // Marks the call connected, resets quality, starts remote rendering for video calls,
        // reports whether the BFCP auxiliary channel was set up, and then joins a pending data
        // conference.
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }
        // Read by onRegisterResult to judge a later registration drop.
        isCallConnected = true;

        SessionBean info = new SessionBean();
        ConfigSDK.getIns().setMediaxConfSubject(callInfo.getConfSubject());
        // 重置通话质量
        resetCallNetQuality();

        // The SessionBean uses the same string id as the calls map.
        info.setCallID(String.valueOf(callInfo.getCallId()));
        info.setVideoCall(callInfo.getCallType() == 1); // 判断是否为视频通话

        // 并更新远端传像窗口
        CallSession callSession = calls.get(String.valueOf(callInfo.getCallId()));
        // Video only, and in this order: update the render window, set its rotation, then start
        // remote rendering. A session missing from the map skips the step.
        if (null != callSession && callInfo.getCallType() == 1) {
            callSession.updateVideoWindow();// 调用updateVideoWindow的方式修改渲染窗口
            callSession.setCameraRotation();// 设置渲染窗口的旋转角

            callSession.setVideoRenderInfo(VideoWndType.remote); // 开始渲染远端视频
        }

        LogSDK.i("DataSendMode: " + callInfo.getDataSendMode());
        // 判断辅流通道是否建立成功
        if (MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDONLY.equals(callInfo.getDataSendMode())
                || MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDRECV.equals(callInfo.getDataSendMode())) {
            // BFCP counts as set up when the data send mode is send-only or send-receive; any
            // other mode, including null, reports failure.
            info.setBFCPSuccess(true);
            LogSDK.i("build bfcp success.");
        } else {
            info.setBFCPSuccess(false);
            LogSDK.e("build bfcp failed.");
        }

        // Listeners are told before the data-conference join below, so they see the connect first.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onCallConnect(info);
            } catch (Exception e) {
            }
        }

        /* 如果当前通话包含数据会议，则记录callid并获取数据会议参数 */
        if (StringUtil.isNotEmpty(passCode) && 0 != (confMode & 4)) {
            // Stored for setBfcpAbility, which targets this call once the data conference is
            // running.
            currentCallId = callInfo.getCallId();
            // Joins with the local VoIP number and the server conference id stored on call
            // arrival.
            obtainSmcDataConfBigParam(voipConfig.getVoipNumber(), passCode);
        }
    }

    /**
     * 通话删除视频
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallDelVideo(TupCall callInfo) {
        // Video removal is accepted automatically (reply 1) before listeners hear of it, so they
        // cannot refuse it.
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }

        callInfo.replyDelVideo(1);

        SessionBean info = new SessionBean();
        info.setCallID(String.valueOf(callInfo.getCallId()));
        // 重置通话质量
        resetCallNetQuality();
        // Listeners get the "del" tag with remote video and modify state both at 0.
        info.setOperation(OP_DEL);
        info.setRemoteVideoState(0);
        info.setVideoModifyState(0);
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onCallDelViedo(info);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 通话销毁
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallDestroy(TupCall callInfo) {
        // Conference subject, mode, passcode and data-conference flag are reset first, even for a
        // call being replaced by a refer, so the next call starts clean.
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }
        SessionBean info = new SessionBean();
        String serverCallID = String.valueOf(callInfo.getCallId());
        info.setCallID(serverCallID);
        ConfigSDK.getIns().setMediaxConfSubject("");
        confMode = 0;
        passCode = null;
        ConfigSDK.getIns().setJoinDataConf(false);
        // The call dropped during a refer is consumed once: the pending id is reset, and the
        // session is neither removed nor reported, so the refer flow keeps control of it.
        if (-1 != prepareReferCallID && callInfo.getCallId() == prepareReferCallID) {
            LogSDK.i("refer process onCallDestroy return.");
            prepareReferCallID = -1;
            return;
        }

        // Only a normal destroy clears the connected flag and removes the session.
        isCallConnected = false;
        removeCallSession(serverCallID);

        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onCallDestroy(info);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 通话结束
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallEnded(TupCall callInfo) {
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }
        // Maps the reason code to a release-reason string: 486 gives "busy", 404 and 604 give
        // "not-found", 0 and 302 give an empty string, and unlisted codes such as 503 give
        // "network-failure". The session is not removed here; onCallDestroy does that.
        int resultcode = callInfo.getReasonCode();

        SessionBean info = new SessionBean();
        info.setCallID(String.valueOf(callInfo.getCallId()));
        String status = "";
        switch (resultcode) {
            case 302:
            case 0: {
                status = "";
                break;
            }
            case 404:
            case 604: {
                status = "not-found";
                break;
            }
            case 408:
            case 500:
            case 504: {
                status = "no-answer";
                break;
            }
            case 486: {
                status = "busy";
                break;
            }
            case 480: {
                status = "temp-unvailable";
                break;
            }
            case 603: {
                status = "forbidden";
                break;
            }
            case 487: {
                status = "cancelled";
                break;
            }
            case 488: {
                status = "media-not-acceptable";
                break;
            }
            case 403:
            case 481: {
                status = "forbidden";
                break;
            }
            default: {
                status = "network-failure";
                break;
            }
        }
        // Listeners get only the call id and this reason string.
        info.setReleaseReason(status);
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onCallend(info);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 通话Going,转呼
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallGoing(TupCall callInfo) {
        // Handles a call that replaces another after a transfer. Only replace events whose old id
        // is in the map are acted on; the old session stays in the map, and a new one is added
        // under the new id.
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }
        // 1表示替换，0表示不替换
        if (0 == callInfo.getIsReplace()) {
            // getIsReplace is 1 for a replace and 0 otherwise; non-replace events need no handling
            // here.
            return;
        }
        // The replaced call's id is also turned into a string, so it can be looked up in the calls
        // map.
        String oldcallID = String.valueOf(callInfo.getReplaceId());
        String serverCallID = String.valueOf(callInfo.getCallId());
        String phonenumber = callInfo.getTelNumber(); // 呼叫号码

        if (!StringUtil.isStringEmpty(oldcallID) && calls.containsKey(oldcallID)) {
            CallSession oldCallSession = calls.get(oldcallID);
            if (null == oldCallSession) {
                LogSDK.e("oldcallsession is null.");
                return;
            }
            boolean isvideocall = false; // 是否是视频通话
            // Capture and data caps are read from the old session before its video handle is
            // released, so the new session can render with the same settings.
            VideoCaps caps = oldCallSession.getCaps();
            VideoCaps dataCaps = oldCallSession.getDataCaps();

            // 释放原视频句柄
            tupManager.destoryHandler();
            // After the TUP video handle is destroyed, listeners are told to turn off the old
            // rendering.
            for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
                try {
                    nofiticationListener.onCallReferSetEvvoVexDesable();
                } catch (Exception e) {
                }
            }

            // isvideocall is set true just before the check, so the new session is always given
            // the old session's render caps.
            CallSession callsession = new CallSession(this, callInfo);
            isvideocall = true;

            LogSDK.i("isVideo: " + isvideocall);
            if (isvideocall) {
                CallCommandParams callData = new CallCommandParams();
                callData.setCallNumber(phonenumber);
                callData.setVideo(true);
                callData.setCaps(caps);
                callData.setDataCaps(dataCaps);
                callsession.setRenderCaps(callData);
            }
            // 原通话记录保留，新增一条新callid对应的记录
            calls.put(serverCallID, callsession);

            // Listeners get both ids so the UI can move from the old call to the new one.
            SessionBean info = new SessionBean();
            info.setCallID(oldcallID);
            info.setVideoCall(isvideocall);
            info.setNewCallID(serverCallID);
            info.setReferNumber(phonenumber);

            for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
                try {
                    nofiticationListener.onCallGoing(info);
                } catch (Exception e) {
                }
            }
        } else {
            // An unknown old id is only logged, and no session is created.
            LogSDK.e("oldcallID id error. oldcallID is " + oldcallID);
        }

    }

    /**
     * 通话RTP资源分配结束
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallRTPCreated(TupCall callInfo) {
        // A plain signal with no call details; callInfo is not read.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onCallRTPCreated();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 通话窗口刷新
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallRefreshView(TupCall callInfo) {
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }

        // The TUP event code is passed on as the view type along with the media type.
        CameraViewRefresh info = new CameraViewRefresh();
        info.setMediaType(callInfo.getMediaType());
        info.setViewType(callInfo.getEvent());
        LogSDK.i("mediaType is: " + info.getMediaType() + "viewType is: " + info.getViewType());
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onCallRefreshView(info);
            } catch (Exception e) {
            }
        }

    }

    /**
     * 通话回铃消息
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallRingBack(TupCall callInfo) {
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }

        // The SDP flag tells listeners whether early media came with the ring-back (1 means
        // present).
        SessionBean info = new SessionBean();
        info.setCallID(String.valueOf(callInfo.getCallId()));
        info.setSdp(callInfo.getHaveSDP() == 1);
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onRingBack(info);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 通话视频设置结果
     *
     * @param callInfo TupCall
     */
    @Override
    public void onCallViedoResult(TupCall callInfo) {
        // Result of a local video add or remove. A zero result with video off reports "del" and
        // clears the video-call flag; a zero result with video on reports "add", sets rotation and
        // the flag, and may attach BFCP. A non-zero result reports "add" with no state change.
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }
        SessionBean info = new SessionBean();
        info.setCallID(String.valueOf(callInfo.getCallId()));

        // 重置通话质量参数
        resetCallNetQuality();

        int iRet = callInfo.getModifyVideoResult();// 0表示成功
        LogSDK.i("iRet is: " + iRet + "Isviedo is: " + callInfo.getIsviedo());
        // "add" is the default and stays in place for failures and for any isviedo value other
        // than 0 or 1.
        String operation = OP_ADD;
        if (0 == iRet) {
            if (0 == callInfo.getIsviedo()) {
                info.setVideoModifyState(0);
                operation = OP_DEL;
                ConfigSDK.getIns().setVideoCall(false);
            } else if (1 == callInfo.getIsviedo()) {
                info.setVideoModifyState(1);
                // The session must be in the map under this id, since setCameraRotation is called
                // on the looked-up value.
                calls.get(info.getCallID()).setCameraRotation();// 设置渲染窗口的旋转角
                ConfigSDK.getIns().setVideoCall(true);
                // 添加视频成功之后，条件满足必须asAttachSuccess
                if (ConfigSDK.getIns().isAudioConfReceiveBfcp()) {
                    LogSDK.i("notify bfcp asAttachSuccess !");
                    // The pending-BFCP flag is consumed once: cleared before asAttach, so a later
                    // video change does not attach again.
                    ConfigSDK.getIns().setAudioConfReceiveBfcp(false);
                    DataConferenceFunc.getIns().asAttach();
                }
            }
        }
        // Remote video state is always 0 in this report; onSessionModified carries the real remote
        // state.
        info.setOperation(operation);
        info.setRemoteVideoState(0);
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onCallViedoResult(iRet, info);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 通话路由切换消息通知
     *
     * @param callInfo TupCall
     */
    @Override
    public void onMobileRouteChange(TupCall callInfo) {
        // The raw TupCall is passed through without conversion.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onMobileRouteChanged(callInfo);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设备状态变化消息通知
     *
     * @param deviceStatus DeviceStatus
     */
    @Override
    public void onDeviceStatusNotify(DeviceStatus deviceStatus) {
        // The device status is passed through unchanged.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onDeviceStatusChanged(deviceStatus);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 注册信息的回调
     *
     * @param regRet TupRegisterResult
     */
    @Override
    public void onRegisterResult(TupRegisterResult regRet) {
        // Reg state 3 is success, 0 is failure or drop, and 4 is the unregister reply. A missing
        // service or result ignores the event.
        eSpaceService eService = eSpaceService.getService();
        if (null == eService) {
            LogSDK.e(" service is null.");
            return;
        }

        if (null == regRet) {
            LogSDK.e(" regRet is null.");
            return;
        }
        int regState = regRet.getRegState(); // 注册结果码
        int regErrorcode = regRet.getReasonCode(); // 注册失败的原因码

        LogSDK.i("regState: " + regState + " register errorcode: " + regErrorcode);
        // A duplicate success while already registered only repeats the login result and skips
        // reconfiguration.
        if (3 == regState) {
            LogSDK.i("register success.");
            if (getStatus() == State.REGISTED) {
                LogSDK.i("sip status is REGISTED");
                eService.onLoginResult(getStatus(), "");
                return;
            }
            // SIPRegister is updated first, so getStatus below already gives the registered state.
            sipRegister.onRegisterRsp(true);
            String regitedAddress = regRet.getRegistedAddress();
            ConfigSDK.getIns().setRegistedAddress(regitedAddress);
            LogSDK.i("registedAddress: " + regitedAddress);
            // The server type is lower-cased and checked for three substrings. The first also
            // turns off the H264 quality table, and any of the three turns off the SIP session
            // timer. An unmatched or empty type turns the timer on.
            String serverType = regRet.getServerType();
            if (null != serverType) {
                boolean isBrekeke = ("" != serverType) && serverType.toLowerCase().contains("brekeke");
                tupManager.setH264QualityLevelTable(!isBrekeke);
                boolean isOpensipsX = ("" != serverType) && serverType.toLowerCase().contains("opensipsx");
                boolean isTandberg = ("" != serverType) && serverType.toLowerCase().contains("tandberg");
                if (isBrekeke || isOpensipsX || isTandberg) {
                    isCloseSipSessionTimer = true;
                } else {
                    isCloseSipSessionTimer = false;
                }
                this.setSupportSipSessionTimer(!isCloseSipSessionTimer);
            }
            eService.onLoginResult(getStatus(), "");
            // For non-anonymous Mediax, LDAP starts from the settings that setEua stored at login;
            // the conference type is then set for each network.
            if ("Mediax".equals(ConfigSDK.getIns().getNetWorkType())
                    && !voipConfig.isAnonymousLogin()) {
                LogSDK.i("it is Mediax NetWork.");
                startLdapNetAddressService(ldapNetAddress, voipConfig);
                tupManager.setConfTypeToTupEvvoVex("Mediax");
            } else if ("SMC".equals(ConfigSDK.getIns().getNetWorkType())) {
                tupManager.setConfTypeToTupEvvoVex("SMC");
            }
        } else if (0 == regState) {
            // A failure while registering releases any license, destroys the tunnel and reports
            // the parsed error. A drop while registered is reported as a termination. A zero state
            // in any other registration state is ignored.
            if (getStatus() == State.REGISTING) {
                LogSDK.i("register failure.");
                if (isLicenseAlive) {
                    LogSDK.i("register failed releaseLicense.");
                    tupManager.releaseLicense();
                }
                destroyStgTunnel();
                sipRegister.onRegisterRsp(false);
                eService.onLoginResult(getStatus(), VoipUtil.parserErrorCode("" + regErrorcode));
            } else if (getStatus() == State.REGISTED) {
                LogSDK.i("recv onTerminate.");
                // Codes 408, 499, 500, 503, 834 and 835 count as non-network. In firewall mode 0
                // the flag ends up false only if a call is connected, the code is one of those,
                // the tunnel is built and the call is video. For example, a 503 during a connected
                // video call over a built tunnel gives onTerminate(false).
                Boolean isNetwork = true;
                if ((regErrorcode == 408) || (regErrorcode == 499) || (regErrorcode == 500) || (regErrorcode == 503)
                        || (regErrorcode == 835) || (regErrorcode == 834)) {
                    isNetwork = false;
                }
                if (ConfigSDK.getIns().getFireWallMode() == 0) {
                    isNetwork = (!(isCallConnected && !isNetwork)) || (!ConfigSDK.getIns().isStgTunnelBuild()) || !ConfigSDK.getIns().isVideoCall();
                } else {
                    isNetwork = (!(isCallConnected && !isNetwork)) || !ConfigSDK.getIns().isVideoCall();
                }
                eService.onTerminate(isNetwork);

                // After a drop the local state is also moved to unregistered, and presence is set
                // offline.
                notifyUnRegResp();
                DataManager.getIns().refreshStatePresenceOffline();
            }

        } else if ((4 == regState) && (getStatus() == State.UNREGISTING)) {
            // The unregister reply is acted on only while unregistering; a late one in another
            // state is ignored.
            LogSDK.i("onUnRegisterRsp.");
            notifyUnRegResp();
        }
    }

    /**
     * 启动ldap服务
     *
     * @param ldapNetAddress   NetAddress
     * @param voipConfigParams VOIPConfigParamsData
     */
    private void startLdapNetAddressService(NetAddress ldapNetAddress, VOIPConfigParamsData voipConfigParams) {
        // The UI is told LDAP is in use before LdapManager starts.
        notifyEnterpriseAddressBookType(true);
        LdapManager.getIns().init(ldapNetAddress, voipConfigParams);
    }

    /**
     * True when the last successful registration matched a server type that needs the SIP session
     * timer off.
     */
    public boolean isBrekekeOrOpenSipSX() {
        return this.isCloseSipSessionTimer;
    }

    /**
     * Applied by onRegisterResult after each successful registration that reports a server type.
     */
    public void setSupportSipSessionTimer(boolean isSupport) {
        tupManager.setSupportSipSessionTimer(isSupport);
    }

    /**
     * Passed straight to TupManager.
     */
    public void setNoStreamEnable(boolean isEnable){
        tupManager.setNoStreamEnable(isEnable);
    }

    /**
     * SIPRegister moves to unregistered first. The logout notice is then sent under
     * eSpaceService.SYN_LOCK, so it is sent only while the service exists.
     */
    public void notifyUnRegResp() {
        sipRegister.onUnRegisterRsp();
        // 提供退出通知
        synchronized (eSpaceService.SYN_LOCK) {
            eSpaceService eService = eSpaceService.getService();
            if (null == eService) {
                LogSDK.i("VOIP unregister success  service is null");
            } else {
                eService.sendLogoutNotify(null);
            }
        }
    }

    /**
     * @param callInfo TupCall
     */
    @Override
    public void onSessionModified(TupCall callInfo) {
        // Reports a re-negotiated session: focus flag, BFCP state, video flag and remote media
        // state. An audio call whose video stream becomes send-receive is upgraded to a video call
        // here.
        if (null == callInfo) {
            LogSDK.e("call is null");
            return;
        }

        SessionBean info = new SessionBean();
        // isFocus 1 marks the focus (conference) side.
        info.setFocus(1 == callInfo.getIsFocus());
        info.setCallID(String.valueOf(callInfo.getCallId()));

        LogSDK.i("DataSendMode is ： " + callInfo.getDataSendMode());
        // BFCP counts as set up when the data send mode is send-only or send-receive.
        if (MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDONLY.equals(callInfo.getDataSendMode())
                || MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDRECV.equals(callInfo.getDataSendMode())) {
            info.setBFCPSuccess(true);
            LogSDK.i("build bfcp success !");
        } else {
            info.setBFCPSuccess(false);
            LogSDK.e("build bfcp failed !");
        }
        int isviedo = callInfo.getIsviedo();// 0表示不是视频通话，1表示视频通话
        LogSDK.i("isVideoCall" + isviedo);
        MediaSendMode sendmode; // 呼叫、会议媒体属性
        // The video send mode is used for video calls and the audio send mode otherwise, so remote
        // state follows the media that defines the call.
        if (1 == isviedo) {
            sendmode = callInfo.getVideoSendMode();
        } else {
            sendmode = callInfo.getAudioSendMode();
        }
        LogSDK.i("VideoOrAudioSendMode" + sendmode);
        info.setVideoCall(1 == isviedo);
        // Mapping to the class media-direction values: inactive 0, send-only 1, receive-only 2,
        // send-receive 4, invalid 8. An unlisted or null mode leaves 0.
        int remoteVideoMode = 0; // 远端视频状态
        // 远端视频状态
        if (MediaSendMode.CALL_E_MEDIA_SENDMODE_INACTIVE == sendmode) {
            remoteVideoMode = 0;
        } else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDONLY == sendmode) {
            remoteVideoMode = 1;
        } else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_RECVONLY == sendmode) {
            remoteVideoMode = CALL_E_MEDIA_SENDMODE_RECVONLY;
        } else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDRECV == sendmode) {
            remoteVideoMode = CALL_E_MEDIA_SENDMODE_SENDRECV;
        } else if (MediaSendMode.CALL_E_MEDIA_SENDMODE_INVALID == sendmode) {
            remoteVideoMode = CALL_E_MEDIA_SENDMODE_INVALID;
        }
        info.setRemoteVideoState(remoteVideoMode);

        // An audio call whose video stream is send-receive reports the extra state 5 and marks the
        // call as video, overriding the state set above.
        if (isviedo == 0 && callInfo.getVideoSendMode() == MediaSendMode.CALL_E_MEDIA_SENDMODE_SENDRECV) {
            LogSDK.i("the video send mode is send recv.");
            info.setRemoteVideoState(5);

            ConfigSDK.getIns().setVideoCall(true);

            // 添加视频收发之后，条件满足必须asAttachSuccess
            if (ConfigSDK.getIns().isAudioConfReceiveBfcp()) {
                // Same one-time BFCP attach as in onCallViedoResult: the flag is cleared before
                // asAttach.
                LogSDK.i("notify bfcp asAttachSuccess !");
                ConfigSDK.getIns().setAudioConfReceiveBfcp(false);
                DataConferenceFunc.getIns().asAttach();
            }
        }

        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onSessionModified(info);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 处理信号质量相关信息
     *
     * @param audioLevel TupAudioQuality
     */
    @Override
    public void onNetQualityChange(TupAudioQuality audioLevel) {
        // Levels 0 to 2 count as poor for onAudioSignalChange; the tracker is told of every report
        // but notifies quality only when its level changed. For example, level 2 gives
        // onAudioSignalChange(true).
        if (null == audioLevel) {
            LogSDK.e("audioLevel is null");
            return;
        }

        // The numeric level is given to the tracker as a string.
        audioQuality.convertFrom("" + audioLevel.getAudioNetLevel());
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                if (audioLevel.getAudioNetLevel() <= 2) {
                    nofiticationListener.onAudioSignalChange(true);
                } else {
                    nofiticationListener.onAudioSignalChange(false);
                }

                if (audioQuality.isLevelChange()) {
                    nofiticationListener.onAudioQuality(audioQuality);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 处理信号质量相关信息
     *
     * @param info TupVideoStatistic
     */
    @Override
    public void onVideoStatisticNetinfo(TupVideoStatistic info) {
        // The order matters: mark the receive, convert the statistics, notify only on a level
        // change, then run the tracker's pool and toast checks. A change reports whichever tracker
        // has the worse level.
        videoQuality.onRecvChange();
        videoQuality.convertFromNetInfo(info);
        if (videoQuality.isLevelChange()) {
            for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
                try {
                    nofiticationListener.onVideoStatisticNetinfo(getBadSignal());
                } catch (Exception e) {
                }
            }
        }
        videoQuality.onSignalPool();
        videoQuality.isNeedShowToast();
    }

    /**
     * A lower number is worse, and ties go to audio. For example, audio 1 and video 3 returns the
     * audio tracker.
     */
    private VoiceQuality getBadSignal() {
        int aLevel = getLevel(audioQuality);
        int vLevel = getLevel(videoQuality);
        LogSDK.i("audioLevel = " + aLevel + ",videoLevel = " + vLevel);
        return (aLevel <= vLevel) ? audioQuality : videoQuality;
    }

    /**
     * POOL to EXCELLENT map to 0 through 4. A null tracker or an unlisted level gives -1, which
     * getBadSignal then treats as the worst.
     */
    private int getLevel(VoiceQuality voiceQuality) {
        int level = -1;

        if (null == voiceQuality) {
            LogSDK.e("voiceQuality is null");
            return level;
        }

        if (voiceQuality.getLevel() == VoiceQuality.VoiceQualityLevel.POOL) {
            level = 0;
        } else if (voiceQuality.getLevel() == VoiceQuality.VoiceQualityLevel.NORMAL_1) {
            level = 1;
        } else if (voiceQuality.getLevel() == VoiceQuality.VoiceQualityLevel.NORMAL_2) {
            level = 2;
        } else if (voiceQuality.getLevel() == VoiceQuality.VoiceQualityLevel.NORMAL_3) {
            level = 3;
        } else if (voiceQuality.getLevel() == VoiceQuality.VoiceQualityLevel.EXCELLENT) {
            level = 4;
        }
        return level;

    }

    /**
     * @param isPool boolean
     */
    public void onSignalQualityChanged(boolean isPool) {
        // Passes the poor-signal flag through unchanged to each listener.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                if (isPool) {
                    nofiticationListener.onSignalChange(true);
                } else {
                    nofiticationListener.onSignalChange(false);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param ldapinfo NetAddress
     */
    @Override
    public void onNotifyNetAddress(NetAddress ldapinfo) {
        // LDAP or FTP address notices from TUP take the same path as other address-book notices;
        // the return value is not needed here.
        onRecvAddressBookNtfInfo(ldapinfo);

    }

    /**
     * PUSH收到结果通知
     *
     * @param onLinestate OnLineState
     */
    @Override
    public void onLineStateNotify(OnLineState onLinestate) {
        // Presence pushes are turned into the contact-state map held by DataManager.
        LogSDK.i("onLineStateNotify enter.");
        onRecvPresenceNtfInfo(onLinestate);
    }

    private boolean checkSameSegment(String serverAddr) {
        String phoneIp = DeviceManager.getIpAddress();
        String mask = DeviceManager.getMask();
        // 去掉端口号
        if (null != serverAddr && serverAddr.contains(colon)) {
            serverAddr = serverAddr.substring(0, serverAddr.indexOf(colon));
        }
        return StringUtil.checkSameSegment(serverAddr, phoneIp, mask);
    }

    /**
     * 发起呼叫
     *
     * @param param CallCommandParams
     * @return CallSession
     */
    public CallSession makeCall(CallCommandParams param) {
        // Normalises the number, creates the TUP call, stores a new session under the call id, and
        // queues video-window setup on the single-thread pool. The result is null if param is null
        // or TUP creates no call.
        if (null == param) {
            LogSDK.e("fail, param is null");
            return null;
        }

        String callNumber = this.getToNumber(param);

        CallSession session = null;

        boolean isSameSegment = false;
        // The same-subnet flag is computed only when the dialled number is itself an IP address.
        if (StringUtil.isIPAddress(param.getCallNumber())) {
            isSameSegment = checkSameSegment(param.getCallNumber());
        }
        final TupCall call = tupManager.makeCall(callNumber, param.isVideo(), isSameSegment);
        if (null != call) {
            // 新建一个callsession加入到列表中
            session = new CallSession(this, call);

            // After the pool is shut down the session is still stored, but its video window is not
            // set up.
            if (!newCallThreadPool.isShutdown()) {
                final CallSession callSession = session;
                newCallThreadPool.execute(new Runnable() {

                    public void run() {
                        // Runs later on the pool thread: updates window index 1 with the caps'
                        // local playback stream and view type 2, then applies render caps and
                        // rotation. Callers must not expect this to be done when makeCall returns.
                        if (param.isVideo()) {
                            updateVideoWindow(1, param.getCaps().getPlaybackLocal(),
                                    String.valueOf(call.getCallId()), 2);
                            callSession.setRenderCaps(param);
                            callSession.setCameraRotation();// 设置渲染窗口的旋转角

                        }
                    }
                });


            }
            // Stored whether or not the video setup was queued, so commands can find the call at
            // once.
            calls.put(String.valueOf(call.getCallId()), session);

        }
        return session;
    }

    /**
     * @param index int
     * @param view  int
     * @param id    String
     * @param ope   int
     * @return string
     */
    public String operateVideoWindow(int index, int view, String id, int ope) {
        // A null id creates a window with (index, view, ope) as stream type, view index and view
        // type. Otherwise it updates handle id with index as render index and view as stream type.
        // The new or updated handle comes back as a string.
        id = (null == id) ? String.valueOf(createVideoWindow(index, view, ope)) :
                String.valueOf(updateVideoWindow(index, view, id, ope));

        return String.valueOf(id);
    }

    /**
     * 创建渲染窗口
     *
     * @param iStreamType int
     * @param iViewIndex  int
     * @param iViewType   int
     * @return int
     */
    private int createVideoWindow(int iStreamType, int iViewIndex, int iViewType) {
        // The handle comes from TupManager; operateVideoWindow turns it into a string.
        return tupManager.createVideoWindow(iStreamType, iViewIndex, iViewType);
    }

    /**
     * 更新渲染窗口
     *
     * @param iRenderIndex int
     * @param iStreamType  int
     * @param renderHandle String
     * @param iViewType    int
     * @return int
     */
    private int updateVideoWindow(int iRenderIndex, int iStreamType, String renderHandle, int iViewType) {
        // The return value of TupManager is passed through unchanged.
        return tupManager.updateVideoWindow(iRenderIndex, iStreamType, renderHandle, iViewType);
    }

    /**
     * @param iRenderIndex int
     * @param iActionType  int
     * @param navinfo      int
     * @return handlerID
     */
    public int vedioControl(int iRenderIndex, int iActionType, int navinfo) {
        // The return value of TupManager is passed through unchanged.
        return tupManager.vedioControl(iRenderIndex, iActionType, navinfo);
    }

    /**
     * @param captureindex int
     * @param phonetype    String
     * @return handlerID
     */
    public int setVideoCaptureFile(int captureindex, String phonetype) {
        // The return value of TupManager is passed through unchanged.
        return tupManager.setVideoCaptureFile(captureindex, phonetype);
    }

    /**
     * 设置视频采集索引
     *
     * @param videoIndex int
     * @return int
     */
    public int setVideoIndex(int videoIndex) {
        // The return value of TupManager is passed through unchanged.
        return tupManager.setVideoIndex(videoIndex);
    }

    /**
     * 设置视频模式
     *
     * @param mode int
     */
    public void setVideoMode(int mode) {
        // Order: audio-video parameters, then hardware acceleration type, then bandwidth from
        // config. The audio network level is 0 in firewall mode 0 and 2 in every other mode.
        TupCallCfgAudioVideo param = new TupCallCfgAudioVideo();
        param.setVideoTactic(mode);// 设置视频策略
        param.setAudioNetatelevel(0 == ConfigSDK.getIns().getFireWallMode()
                ? 0 : 2);
        tupManager.setAudioVideoParams(param);
        tupManager.configVideoHdacceleType();// 配置视频硬件加速类型
        tupManager.setVideoDataParam(voipConfig.getCallBandWidth());
    }

    /**
     * 设置消息参数
     *
     * @param ct int
     */
    public void setCT(int ct) {
        // Only the ct field is set on a fresh media config before it is sent.
        TupCallCfgMedia param = new TupCallCfgMedia();
        param.setCt(ct);
        tupManager.setMediaParams(param);
    }

    /**
     * @param bandwidth int
     */
    public void setVideoDataParam(int bandwidth) {
        // Bitrate first, then the acceleration type, the same order setVideoMode uses.
        tupManager.setVideoDataParam(bandwidth);// 设置编码码率
        tupManager.configVideoHdacceleType();// 配置视频硬件加速类型
    }

    /**
     * 设置音频编码格式
     */
    public void resetAudioCodec() {
        // Only the audio codec is set on a fresh config, taken from voipConfig.
        TupCallCfgAudioVideo param = new TupCallCfgAudioVideo();
        param.setAudioCodec(voipConfig.getAudioCodec());// 重新设置音频编码格式
        tupManager.setAudioVideoParams(param);

    }

    /**
     * 设置bfcp使能
     */
    public void setIsEnableBfcp() {
        // Reads the BFCP flag from voipConfig at call time.
        tupManager.setIsEnableBFCP(voipConfig.isBfcpEnable());
    }

    /**
     * 设置是否开启了带宽限制
     */
    public void setIsEnableBandwidthLimit() {
        // The bandwidth setting becomes TUP_TRUE or TUP_FALSE for the video bitrate limit.
        TupCallCfgAudioVideo param = new TupCallCfgAudioVideo();
        param.setVideoBitrateLimited((voipConfig.isBandwidthEnable()) ? TupBool.TUP_TRUE : TupBool.TUP_FALSE);
        tupManager.setAudioVideoParams(param);
    }

    /**
     * 设置MKI
     *
     * @param enable TupBool
     */
    public void setIsEnableMKI(TupBool enable) {
        // The value is passed straight to TupManager.
        tupManager.setIsEnableMKI(enable);
    }

    /**
     * 处理号码转换
     *
     * @param param CallCommandParams
     * @return String
     */
    public String getToNumber(CallCommandParams param) {
        if (null == param) {
            LogSDK.e("param is null");
            return null;
        }
        String domain = param.getDomain();
        if (StringUtil.isStringEmpty(domain)) {
            domain = getVoipConfig().getDomain();
        }
        String accessCode = getVoipConfig().getOutgoingAccessCode();
        String countryCode = getVoipConfig().getCountryCode();

        String callNumber = param.getCallNumber();
        if (StringUtil.isIPAddress(callNumber)) {
            if (!callNumber.contains(":")) {
                callNumber = callNumber + ":5060";
            }

        } else if (0 == callNumber.indexOf("+")) {
            if (-1 != callNumber.indexOf("@")) {
                callNumber = accessCode + callNumber;
            } else {
                callNumber = accessCode + callNumber;
            }
        } else {
            if (StringUtil.isStringEmpty(countryCode)) {
                if (-1 != callNumber.indexOf("@")) {
                    callNumber = accessCode + callNumber;
                } else {
                    callNumber = accessCode + callNumber;
                }
            } else {
                if (-1 != callNumber.indexOf("@")) {
                    callNumber = accessCode + countryCode + StringUtil.remove(callNumber, 0, '0');
                } else {
                    callNumber = accessCode + countryCode + StringUtil.remove(callNumber, 0, '0');
                }
            }
        }
        return callNumber;
    }

    /**
     * 下载地址本结果
     *
     * @param iRet int
     */
    @Override
    public void onNetAddressDownLoadResult(int iRet) {
        // Only a zero result triggers parsing; on failure the existing contacts are left as they
        // are.
        if (0 == iRet) {
            analysisFtpFile();
        } else {
            LogSDK.i("FTP download failed, onNetAddressDownLoadResult unsuccess.");
        }
    }

    /**
     * 准备就绪
     *
     * @param mediaType int
     * @param errcode   int
     */
    @Override
    public void onDataReady(int mediaType, int errcode) {
        // Passed through unchanged to each listener.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onDataReady(mediaType, errcode);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 辅流接收中
     *
     * @param mediaType int
     */
    @Override
    public void onDataReceiving(int mediaType) {
        // 通过第一个参数Mediatype找到跟自己相关的callsession
        CallSession callsession = findCallsessionById("" + mediaType);
        // The media type is matched as a session id string, so for example 3 looks up session "3".
        // Events with no matching session are dropped.
        if (null == callsession) {
            return;
        }

        // 2表示辅流已在接收中
        if (callsession.getBfcpStates() == 2) {
            LogSDK.i("BFCP is already Recving");
            return;
        }

        LogSDK.i("BFCP Recving");
        // State 2 means already receiving, so repeated events do not repeat the session update and
        // listener calls.
        callsession.callWhenBFCPRecv();
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onDataReceiving(mediaType);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 辅流发送中
     *
     * @param mediaType int
     */
    @Override
    public void onDataSending(int mediaType) {
        // Only reported for a known session; no session state changes.
        CallSession callsession = findCallsessionById("" + mediaType);
        if (null == callsession) {
            return;
        }

        LogSDK.i("BFCP is Sending");
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onDataSending(mediaType);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 辅流启动失败
     *
     * @param mediaType int
     * @param errcode   int
     */
    @Override
    public void onDataStartErr(int mediaType, int errcode) {
        // The session's BFCP state is reset by the same routine used on a normal stop.
        CallSession callsession = findCallsessionById("" + mediaType);
        if (null == callsession) {
            return;
        }

        LogSDK.i("BFCP is Failure");
        callsession.callWhenBFCPStopOrFailed();
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onDataStartErr(mediaType, errcode);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 辅流结束
     *
     * @param mediaType int
     */
    @Override
    public void onDataStopped(int mediaType) {
        CallSession callsession = findCallsessionById("" + mediaType);
        if (null == callsession) {
            return;
        }

        // Passes on whether a data conference was joined, so listeners can tell a plain stop from
        // one during a conference.
        stopDataRecv(callsession, mediaType, ConfigSDK.getIns().isJoinDataConf());
    }

    /**
     * @param callsession    CallSession
     * @param mediaType      int
     * @param isJoinDataConf boolean
     */
    private void stopDataRecv(CallSession callsession, int mediaType, boolean isJoinDataConf) {
        // A null session skips the state reset, but listeners are still told.
        LogSDK.i("BFCP is stopped");
        if (null != callsession) {
            callsession.callWhenBFCPStopOrFailed();
        }
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onDataStopped(mediaType, isJoinDataConf);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 解码首帧回调上报
     *
     * @param info DecodeSuccessInfo
     */
    @Override
    public void onDecodeSuccess(DecodeSuccessInfo info) {
        // Only data decode events are forwarded. The check sits inside the loop, so other media
        // types reach no listener, and a null info is skipped.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            if (null != info && info.getMediaType() == MediaType.CALL_E_DECODE_SUCCESS_DATA) {
                LogSDK.i("notify onDecodeSuccess");
                try {
                    nofiticationListener.onDecodeSuccess(info.getCallId());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * @param kickout KickOutInfo
     */
    @Override
    public void onBeKickedOut(KickOutInfo kickout) {
        // Only a kick-off marked TUP_TRUE is reported, and the service gets the IP that took over
        // the login.
        if (null != kickout) {
            if (kickout.getIsKickOff() == TupBool.TUP_TRUE) {
                eSpaceService eservice = eSpaceService.getService();
                if (null == eservice) {
                    LogSDK.i("service is null");
                    return;
                } else {
                    eservice.onKickedOff(kickout.getIpAddress());
                }
            }
        }
    }

    /**
     * 修改密码成功
     *
     * @param resultCode int
     */
    @Override
    public void onPasswordChangedResult(int resultCode) {
        // No separate error code is available from this callback, so -1 is sent as the error
        // argument.
        LogSDK.i("onPasswordSuccess is ：" + resultCode);
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onPasswordSuccess(resultCode,-1);
            } catch (Exception e) {
                LogSDK.e("notify password changed result error.");
            }
        }
    }

    /**
     * @param userName    String
     * @param oldPassword String
     * @param newPassword String
     * @param type        LoginProtocolType
     */
    public void changePassword(String userName, String oldPassword, String newPassword, LoginProtocolType type) {
        // The result comes back through onPasswordChangeResult.
        tupManager.changePassword(userName, oldPassword, newPassword, type);
    }

    /**
     * @param userName    String
     * @param oldPassword String
     * @param newPassword String
     * @param serverIp    String
     */
    public void firstLoginchangePassword(String userName, String oldPassword, String newPassword, String serverIp) {
        // Passed through to TupManager.
        tupManager.firstLoginChangePass(userName, oldPassword, newPassword, serverIp);

    }


    /**
     * @param result int
     * @param oprate AuthType
     */
    @Override
    public void onAuthorizeTypeNotify(int result, AuthType oprate) {
        // Only the authorization type is forwarded; the result code is not read.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onAdConfirmation(oprate);
            } catch (Exception e) {
            }
        }

    }

    /**
     * 申请到授权触发注册
     *
     * @param resultcode int
     */
    @Override
    public void onApplyLicenseResult(int resultcode) {
        // A failure reports the login as failed. A success marks the license held, then registers
        // unless the user cancelled meanwhile, in which case the license stays held until
        // released.
        LogSDK.i("onApplyLicenseResult ret: " + resultcode);
        if (0 != resultcode) {
            LogSDK.e("ApplyLicense failed.");
            applyLicenseFailedReport();
            return;
        }

        isLicenseAlive = true;

        if (isCancleRegister) {
            LogSDK.i("when registering cancel button is clicked.");
            return;
        }

        startRegister();
    }

    /**
     * @param Ret         int
     * @param liceseType1 int
     */
    @Override
    public void onGetLicenseTypeResult(int Ret, int liceseType1) {
        // License type 0 needs no license but requires the license server to equal the proxy
        // server; type 1 applies for a license, and registration then follows from
        // onApplyLicenseResult. Any other type, or a failed query, reports failure. A cancel that
        // arrived meanwhile ends the flow.
        LogSDK.i("onGetLicenseTypeResult enter.");
        if (isCancleRegister) {
            LogSDK.i("when registering cancel button is clicked.");
            LogSDK.i("onGetLicenseTypeResult leave.");
            return;
        }
        if (Ret != 0) {
            LogSDK.i("GetLicenseType failed, ret: " + Ret);
            applyLicenseFailedReport();
            LogSDK.i("onGetLicenseTypeResult leave.");
            return;
        }

        if (0 == liceseType1) {
            LogSDK.i("not thirdpart sip server, liceseType: " + liceseType1);
            if (isCancleRegister) {
                LogSDK.i("when registering cancel button is clicked.");
                LogSDK.i("onGetLicenseTypeResult leave.");
                return;
            }
            // A mismatched server is reported as a failed login instead of registering.
            if (!tupManager.isLicenseServEqualProxyServ()) {
                LogSDK.i("license server is not equals proxy server return");
                applyLicenseFailedReport();
                LogSDK.i("onGetLicenseTypeResult leave.");
                return;
            }
            startRegister();
            LogSDK.i("onGetLicenseTypeResult leave.");
        } else if (1 == liceseType1) {
            // The reply arrives in onApplyLicenseResult.
            Ret = tupManager.applyLicense();
            if (0 != Ret) {
                LogSDK.e("exec ApplyLicense failed, iRet:" + Ret);
            }
            LogSDK.i("onGetLicenseTypeResult leave.");
        } else {
            LogSDK.i("invalid liceseType: " + liceseType1);
            applyLicenseFailedReport();
            LogSDK.i("onGetLicenseTypeResult leave.");
        }
    }

    /**
     * 刷新失败 License
     */
    @Override
    public void onRefreshLicenseFailed() {
        // The license is marked gone first; presence is set offline only while the service exists.
        LogSDK.i("onRefreshLicenseFailed enter");
        isLicenseAlive = false;
        if (null == eSpaceService.getService()) {
            LogSDK.e(" service is null.");
            return;
        }

        DataManager.getIns().refreshStatePresenceOffline();
        LogSDK.i("onRefreshLicenseFailed leave");
    }

    /**
     * 释放授权信息
     *
     * @param Ret int
     */
    @Override
    public void onReleaseLicenseResult(int Ret) {
        // The license is marked gone even when the release failed.
        LogSDK.i("onReleaseLicenseResult ret: " + Ret);
        if (0 != Ret) {
            LogSDK.e("ReleaseLicense failed.");
        }
        isLicenseAlive = false;
    }

    /**
     * 授权未通过失败
     */
    private void applyLicenseFailedReport() {
        // SIPRegister is told first, so the status in the login result already shows the failure.
        // The message comes from VoipUtil.parserErrorCode("1001").
        LogSDK.i("applyLicenseFailedReport enter");

        sipRegister.onRegisterRsp(false);

        String errorStr = VoipUtil.parserErrorCode("1001");
        eSpaceService eService = eSpaceService.getService();
        if (null == eService) {
            LogSDK.e(" service is null.");
            return;
        }

        eService.onLoginResult(getStatus(), errorStr);
        LogSDK.i("applyLicenseFailedReport leave");
    }

    /**
     * 提供refer通知，提前处理数据会议对象
     *
     * @param iCallId int
     */
    @Override
    public void onReferNotify(int iCallId) {
        // Only records the id; onCallDestroy uses it to skip the normal cleanup of the call being
        // replaced.
        LogSDK.i("onReferNotify enter.");
        prepareReferCallID = iCallId;
    }

    /**
     * 会议通知，处理数据会议参数
     *
     * @param i    int
     * @param conf Conf
     */
    @Override
    public void onConfNotify(int i, Conf conf) {
        // Only notify 207 with a peer-to-peer data-conference parameter (flag 1) is handled; the
        // Conf is cast to DataConfParam for that code.
        if (null == conf) {
            LogSDK.e("confInfo is null.");
            return;
        }
        // 207为数据会议通知
        if (i == 207) {
            DataConfParam dataConfParam = (DataConfParam) conf;
            if (1 != dataConfParam.getP2pDataConf()) {
                LogSDK.i("dataConfParam getP2pDataConf is not 1.");
                return;
            }

            currentCallId = dataConfParam.getCallId();
            // A non-separated data conference is always joined; a separated one only when desktop
            // sharing uses the data channel.
            if (0 == dataConfParam.getDataSepreated()) {
                LogSDK.i("Not Sepreated DataConf.");
                obtainMediaxDataConfBigParam(dataConfParam);
            } else {
                LogSDK.i("Sepreated DataConf.");
                if (DesktopShareMode.CALL_E_DESKTOP_SHARE_MODE_DATA == dataConfParam.getDesktopShareMode()) {
                    LogSDK.i("DESKTOP_SHARE_MODE_DATA.");
                    obtainMediaxDataConfBigParam(dataConfParam);
                }
            }
        }
    }

    /**
     * TUP设置Mediax环境下数据会议所需参数
     *
     * @param param DataConfParam
     */
    private void obtainMediaxDataConfBigParam(DataConfParam param) {
        // Parameters go to TUP before the data conference is initialised.
        tupManager.obtainMediaxDataConfBigParam(param);
        DataConferenceFunc.getIns().initDataConference();
    }

    /**
     * 登陆信息返回
     *
     * @param loginOnAuthorizeResult LoginOnAuthorizeResult
     */
    @Override
    public void onAuthorizeResult(LoginOnAuthorizeResult loginOnAuthorizeResult) {
        // Mediax login result. A null result fails the login unless a token refresh is running,
        // and a result whose user id differs from ServiceProxy.userId belongs to an earlier
        // attempt and is dropped.
        if (null == loginOnAuthorizeResult) {
            if (!ConfigSDK.getIns().isbRefreshMedaixToken()) {
                eSpaceService.getService().getServiceProxy().notifyLoginFailed("login failed");
            }
            LogSDK.e("loginOnAuthorizeResult is null.");
            return;
        } else {
            // Each loginAuthorize call increments ServiceProxy.userId, so only the latest
            // request's result matches.
            LogSDK.i(
                    "ServiceProxy.userId is: " + ServiceProxy.userId
                            + "; loginOnAuthorizeResult.param.user_id"
                            + loginOnAuthorizeResult.param.user_id);
            // 判断是否为本次登录的结果
            if (loginOnAuthorizeResult.param.user_id != ServiceProxy.userId) {
                LogSDK.e("this is not the same login.");
                return;
            }
        }

        // The tunnel flag is reset for every fresh result, before the success or failure decision.
        ConfigSDK.getIns().setStgTunnelBuild(false);

        int result = loginOnAuthorizeResult.param.result;

        LogSDK.i("onAuthorizeResult enter, and the result is: " + result);

        // Runs before the result check, so uPortal settings are cleared even on failure.
        setUportalInfo(loginOnAuthorizeResult);
        if (0 != result) {
            // 登录失败，刷新token流程
            if (ConfigSDK.getIns().isbRefreshMedaixToken()) {
                // During a token refresh, failures are sorted into service, network or system
                // errors and sent to the UI as "kind@code". For example, 3 gives
                // "authorize_net_error@3".
                String errorMsg = ((11 == result) || (14 == result) || (12 == result)
                        || (15 == result) || (17 == result) || (30 == result)) ? "authorize_serivce_error"
                        : ((3 == result) || (7 == result)) ? "authorize_net_error" : "authorize_system_error";
                notifyUiMediaxToken("", errorMsg + "@" + result);
                return;
            }

            String errorMessage = "login failed";

            // Codes of 10000 or more map to fixed messages, with "login failed" as the default.
            // For example, 11022 gives "password expired".
            if (11083 == result) {
                errorMessage = "please change pass";
            } else if (11022 == result) {
                errorMessage = "password expired";
            } else if (11084 == result || 11081 == result) {
                errorMessage = "locked";
            } else if (11013 == result || 11023 == result) {
                errorMessage = "account or password error";
            } else if (10004 == result) {
                errorMessage = "server busy";
            } else if (10003 == result) {
                errorMessage = "Time out";
            } else if (11015 == result) {
                errorMessage = "account forbidden";
            } else if (11081 == result || 12 == result) {
                errorMessage = "account locked";
            }
            // Codes of 10000 or more, and 12, end the login with no network switch and reset the
            // fallback flag.
            if (10000 <= result || 12 == result) {
                hasDetected = false;
                eSpaceService.getService().getServiceProxy().notifyLoginFailed(errorMessage);
                return;
            }

            // 错误码小于10000时切换组网重试
            if (!hasDetected) {
                // The first lower failure switches to SMC and fetches STG parameters. A second one
                // forces SMC V5R2 with firewall mode 3, an empty SBC address and direct SIP
                // registration. For example, result 7 twice takes both steps in turn.
                hasDetected = true;
                switchNetTypeToSMC();
            } else {
                ConfigSDK.getIns().setNetWorkType("SMC");
                notifyUiNetTypeStr("SMC");
                notifyUiNetWorkingType(NETWORKING_V5R2);
                ConfigSDK.getIns().setFireWallMode(3);
                notifyUIFireWallMode(3);
                notifyUISbcServerAddr("");
                hasDetected = false;
                eSpaceService.getService().getServiceProxy().startSipRegister();
            }
            return;
        }

        // 登陆成功，则获取mediax服务器地址和端口
        int mediaxPort;
        // Success: the Mediax server address and port are saved before the token-refresh or
        // registration branch.
        LoginSingleServerInfo authSerinfo = loginOnAuthorizeResult.param.authorize_result.getAuthSerinfo();
        String medaixIp = authSerinfo.getServerUri();
        // An empty or null address leaves the earlier Mediax IP in place.
        if (null != medaixIp && !medaixIp.equals("")) {
            ConfigSDK.getIns().setMediaxIp(medaixIp);
            LogSDK.i("medaixIp: " + medaixIp);
        }

        // A port of zero or less falls back to 443.
        if (authSerinfo.getServerPort() > 0) {
            mediaxPort = authSerinfo.getServerPort();
        } else {
            mediaxPort = 443;
        }

        ConfigSDK.getIns().setMediaxPort(mediaxPort);
        LogSDK.i("medaixPort: " + mediaxPort);
        String accessToken = loginOnAuthorizeResult.param.authorize_result.getAuthToken();

        // 刷新Token
        if (ConfigSDK.getIns().isbRefreshMedaixToken()) {
            // A token refresh only gives the token to the UI; no registration follows.
            notifyUiMediaxToken(accessToken, "");
            return;
        } else {
            // Stored in the field and in ConfigSDK so the later firewall or tunnel callbacks can
            // register with it.
            loginSipInfo = loginOnAuthorizeResult.param.authorize_result.getSipInfo();
            ConfigSDK.getIns().setLoginSipInfo(loginSipInfo);
            int serverPort;
            String serverAddr;
            if (!loginSipInfo.getProxyAddress().contains(":")) {
                serverAddr = loginSipInfo.getProxyAddress();
                serverPort = 5060;
            } else {
                serverAddr = StringUtil.getIpAddrFromUri(loginSipInfo.getProxyAddress());
                String serverPort2 = StringUtil.getIpPortFromUri(loginSipInfo.getProxyAddress());
                try {
                    serverPort = Integer.parseInt(serverPort2);
                } catch (NumberFormatException e) {
                    serverPort = 5060;
                    LogSDK.e("parse serverPort failed!");
                }
                LogSDK.i("serverAddr: " + serverAddr);
                LogSDK.i("serverPort: " + serverPort2);
            }

            if ("TLS".equals(ConfigSDK.getIns().getProtocolType())) {
                // TLS uses the next port, so 5060 becomes 5061.
                serverPort += 1;
            }
            // With STG info, registration waits for firewall detection or the tunnel. The inner
            // SBC list is taken from the STG info, the outer list from the proxy, and detection
            // probes only the outer server.
            LoginStgInfo loginStgInfo = loginOnAuthorizeResult.param.authorize_result.getStgInfo();

            if ((loginStgInfo != null) && (null != loginStgInfo.getStgUrl())) {
                LogSDK.i("loginStgInfo" + loginOnAuthorizeResult.param.authorize_result.getStgInfo().getStgAuth());
                ConfigSDK.getIns().setMediaxStgInfo(loginStgInfo);
                LoginSingleServerInfo stgserver = new LoginSingleServerInfo();
                stgserver.setServerUri(loginStgInfo.getSbcUrl());
                // An SBC port of 0 falls back to 5060.
                if (loginStgInfo.getSbcPort() == 0) {
                    stgserver.setServerPort(5060);
                } else {
                    stgserver.setServerPort(loginStgInfo.getSbcPort());
                }
                List<LoginSingleServerInfo> stgServerList = new ArrayList<LoginSingleServerInfo>();
                stgServerList.add(stgserver);

                ConfigSDK.getIns().setSbcInnerServers(loginServers2CommonServers(stgServerList));

                LoginSingleServerInfo sbcserver = new LoginSingleServerInfo();
                sbcserver.setServerUri(serverAddr);
                sbcserver.setServerPort(serverPort);

                List<LoginSingleServerInfo> sbcServerList = new ArrayList<LoginSingleServerInfo>();
                sbcServerList.add(sbcserver);

                ConfigSDK.getIns().setSbcOutServers(loginServers2CommonServers(sbcServerList));

                LoginDetectServer serverInfo = new LoginDetectServer();
                serverInfo.setServers(sbcServerList);
                serverInfo.setServerNum(sbcServerList.size());

                LoginFirewallDetect detectArgv = new LoginFirewallDetect(serverInfo);
                LogSDK.i("sbc server is: " + sbcServerList.get(0).getServerUri() + ":" + sbcServerList.get(0)
                        .getServerPort());

                // Detection results arrive in onFirewallDetectResult; with an HTTP proxy it goes
                // straight to tunnel building.
                startDetectFireWall(detectArgv);

                // 设置EUA属性
                setEua(loginOnAuthorizeResult);
                return;
            }

            // Without STG info, an HTTP proxy cannot be used, so the login fails; otherwise
            // registration starts at once.
            if (ConfigSDK.getIns().isIsEnableHttpProxy()) {
                eSpaceService.getService().getServiceProxy().notifyLoginFailed("login failed");
            } else {
                eSpaceService.getService().getServiceProxy().startRegister(loginSipInfo);
                // 设置EUA属性
                setEua(loginOnAuthorizeResult);
            }
        }
    }

    /**
     * @param loginOnAuthorizeResult LoginOnAuthorizeResult
     */
    private void setEua(LoginOnAuthorizeResult loginOnAuthorizeResult) {
        LoginEuaInfo euaInfo = loginOnAuthorizeResult.param.authorize_result.getEuaInfo();
        if (null == euaInfo) {
            LogSDK.e("euaInfo is null");
            return;
        }
        // A new empty object replaces the old one before the list is checked, so a null list
        // leaves empty settings.
        ldapNetAddress = new NetAddress();
        List<String> euaAddrList = euaInfo.getEuaAddrArray();
        if (null == euaAddrList) {
            LogSDK.e("euaAddrList is null");
            return;
        }
        LogSDK.i("euaAddrList is: " + euaAddrList);
        int euaAddrLen = euaAddrList.size();
        StringBuffer ldapurl = new StringBuffer();
        for (int i = 0; i < euaAddrLen; i++) {
            String euaAddr = euaAddrList.get(i);
            if (null != euaAddr) {
                if (euaAddr.contains(":389") || euaAddr.contains(":1389")) {
                    ldapurl.append("ldap://");
                } else {
                    ldapurl.append("ldaps://");
                }
                ldapurl.append(euaAddr);
                ldapurl.append(';');
            }
        }

        // Fields are set directly here, not through setLdapNetAddr, so the password is stored as
        // received.
        ldapNetAddress.setAddress(ldapurl.toString());
        ldapNetAddress.setDNValue(euaInfo.getEuaDn());
        ldapNetAddress.setUserName(euaInfo.getEuaAuth().getUserName());
        ldapNetAddress.setPassword(euaInfo.getEuaAuth().getPassword());
    }

    /**
     * @param token String
     * @param msg   String
     */
    private void notifyUiMediaxToken(String token, String msg) {

        // Token and message go to every listener; one of the two is empty depending on success or
        // failure.
        LogSDK.i("notifyUiBookMediaxConf enter.");
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onNotifyUiMediaxToken(token, msg);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 修改密码结果
     *
     * @param loginOnPasswordChangeResult LoginOnPasswordChangeResult
     */
    @Override
    public void onPasswordChangeResult(LoginOnPasswordChangeResult loginOnPasswordChangeResult) {
        // The result and the error code sent on are both taken from param.result.
        if (null == loginOnPasswordChangeResult) {
            LogSDK.e("loginOnPasswordChangeResult is null");
            return;
        }

        int changeResult = loginOnPasswordChangeResult.param.result;

        int changeErrCode = loginOnPasswordChangeResult.param.result;
        LogSDK.i("onPasswordChangeResult is ：" + changeResult);

        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onPasswordSuccess(changeResult,changeErrCode);
            } catch (Exception e) {
            }
        }

        // The broadcast is limited to this app's package with setPackage. It carries a success
        // flag (result 0) and the raw code.
        Context context = BaseApp.getApp();
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.mediax.changepass.result");
        intent.putExtra("change password result str", changeResult == 0);
        intent.putExtra("change password result errorcode", changeErrCode);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 登录鉴权
     *
     * @param loginInfoParam loginInfoParam
     */
    public void loginAuthorize(LoginInfo loginInfoParam) {
        // Builds and sends the authorize request. SMC uses the STG addresses and credentials saved
        // by getStgLoginParam; Mediax uses the given server on port 443 and keeps a backup of the
        // first credentials. The request carries a new ServiceProxy.userId so the result can be
        // matched.
        LogSDK.i("loginAuthorize enter.");
        if (null == loginInfoParam) {
            LogSDK.e("loginInfo is null.");
            return;
        }

        LoginAuthorizeParam loginParam = new LoginAuthorizeParam();
        LoginAuthServerInfo authServer = new LoginAuthServerInfo();
        LoginAuthInfo authInfo = new LoginAuthInfo();

        // This branch needs stgSipServerAddr, stgSipProxcyAddr and the STG credentials, which
        // getStgLoginParam sets before it calls here.
        if ("SMC".equals(ConfigSDK.getIns().getNetWorkType())) {
            authServer.setServerUrl(stgSipServerAddr.getServerAddr());
            authServer.setServerPort(stgSipServerAddr.getServerPort()); // SIP服务器端口号
            authServer.setProxyUrl(stgSipProxcyAddr.getServerAddr()); // 代理服务器地址
            authServer.setProxyPort(stgSipProxcyAddr.getServerPort()); // 代理服务器端口号
            authServer.setServerType(LoginServerType.LOGIN_E_SERVER_TYPE_SMC);
            authServer.setServerVersion("V6R6C00"); // 服务器版本
            authInfo.setUserName(getLoginName()); // 用户名
            authInfo.setPassword(DbEncryption.unEncrypt(stgLoginPwd)); // 用户密码
            // TLS parameters are set to 0 only for SMC; the Mediax branch leaves them alone.
            tupManager.setTlsParams(0);
        } else {
            // Only the first Mediax login is backed up, so refreshMediaxToken reuses the
            // credentials from that first login.
            if (!isMediaxNetWork) {
                isMediaxNetWork = true;
                loginInfoBak = new LoginInfo();
                loginInfoBak.setServerIP(loginInfoParam.getServerIP());
                loginInfoBak.setLoginName(loginInfoParam.getLoginName());
                loginInfoBak.setLoginPwd(loginInfoParam.getLoginPwd());
                LogSDK.i("loginInfoBak: " + loginInfoBak.toString());
            }
            LogSDK.i("isMediaxNetWork is: " + isMediaxNetWork);
            authServer.setServerUrl(loginInfoParam.getServerIP());
            authServer.setServerPort(443); // SIP服务器端口号
            authServer.setServerType(LoginServerType.LOGIN_E_SERVER_TYPE_MEDIAX);
            authServer.setServerVersion(mediaXVersion); // 服务器版本
            authServer.setProxyPort(443); // 代理服务器端口号
            authServer.setProxyUrl(loginInfoParam.getServerIP()); // 代理服务器地址
            authInfo.setUserName(loginInfoParam.getLoginName()); // 用户名
            authInfo.setPassword(DbEncryption.unEncrypt(loginInfoParam.getLoginPwd())); // 用户密码
        }

        // Normal auth with user agent "WEB" and an empty ticket for both network types.
        loginParam.setAuthType(LoginAuthType.LOGIN_E_AUTH_NORMAL);

        loginParam.setUserAgent("WEB");
        loginParam.setUserTiket("");

        String domainInfo = "";
        if ("SMC".equals(ConfigSDK.getIns().getNetWorkType())) {
            String sipUri = loginInfoParam.getSipuri();
            if (StringUtil.isNotEmpty(sipUri) && 2 == sipUri.split("@").length) {
                domainInfo = sipUri.split("@")[1];
                LogSDK.i("domain is: " + domainInfo);
                if (isIPV4(domainInfo)) {
                    LogSDK.i("use the sip number");
                    authInfo.setUserName(sipUri.split("@")[0]);
                } else {
                    LogSDK.i("use the sipuri");
                    authInfo.setUserName(sipUri);
                }
            }
        }
        loginParam.setDomain(domainInfo);

        loginParam.setAuthServer(authServer);
        loginParam.setAuthInfo(authInfo);

        // The counter is increased before sending, so results from older requests no longer match
        // it.
        ++ServiceProxy.userId;
        loginParam.setUserId(ServiceProxy.userId);

        LoginAuthorize loginAuthorize = new LoginAuthorize(loginParam);
        // The result comes back through onAuthorizeResult or onSmcAuthorizeResult.
        tupManager.loginAuthorize(loginAuthorize);

    }

    /**
     * @return String
     */
    private String getLoginName() {
        // Drops everything from the first "@", for example "user@host" gives "user". stgLoginName
        // must already be set.
        int index = stgLoginName.indexOf("@");
        if (index > -1) {
            return stgLoginName.substring(0, index);
        } else {
            return stgLoginName;
        }
    }

    /**
     * @param ip String
     * @return boolean
     */
    public boolean isIPV4(String ip) {
        if (StringUtil.isStringEmpty(ip)) {
            LogSDK.e("ip is null or empty");
            return false;
        }
        String ip19_2 = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
        return ip.matches(ip19_2);
    }

    /**
     * TUP设置代理
     *
     * @param isAddProxySuccess boolean
     */
    public void notifyTupConfigHttpProxy(boolean isAddProxySuccess) {
        // Passed through to TupManager.
        tupManager.notifyTupConfigHttpProxy(isAddProxySuccess);

    }

    /**
     * @param sipNumber String
     * @param loginName String
     */
    public void notifySipLoginName(String sipNumber, String loginName) {
        // Passed through to each listener.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onNotifySipLoginName(sipNumber, loginName);
            } catch (Exception e) {
            }
        }

    }


    /**
     * 提供TUP检查证书的接口
     *
     * @param name String
     * @return int
     */
    public int checkCertificateAvailable(String name) {
        // The return code of TupManager is passed through.
        return tupManager.checkCertificateAvailable(name);
    }

    /**
     * 解析证书时间
     *
     * @param param String
     * @return DateTime
     */
    public DateTime parseCertDateTime(String param) {
        // The parsed value from TupManager is passed through.
        return tupManager.parseCertDateTime(param);
    }

    /**
     * SMC环境数据会议所需参数
     *
     * @param callNum  String
     * @param dataconf String
     */
    public void obtainSmcDataConfBigParam(String callNum, String dataconf) {   // dataconf 即passcode
        // Parameters go to TUP first, then the data conference is initialised, the same order as
        // for Mediax.
        LogSDK.i("obtainSmcDataConfBigParam enter.");
        tupManager.obtainSmcDataConfBigParam(callNum, dataconf);
        DataConferenceFunc.getIns().initDataConference();
    }

    /**
     * 提供转呼的会议通知
     *
     * @param callbackinfo tupcall
     */
    @Override
    public void onBeTransferToPresenceConf(TupCall callbackinfo) {
        // Handles a call moved into a conference. A known session that is not yet in a data
        // conference takes the new conference mode, id and subject, joins the data conference if
        // bit 4 is set, and tells listeners only when there is a subject.
        LogSDK.i("onBeTransferToPresenceConf enter.");
        if (null == callbackinfo) {
            LogSDK.e("tupcall is null");
            return;
        }

        String callID = String.valueOf(callbackinfo.getCallId());

        CallSession callSession = calls.get(callID);
        if (null == callSession) {
            LogSDK.i("the callSession is null.");
            return;
        }

        // Bit 4 with a passcode means the data conference was already joined, so nothing is done
        // again.
        if (StringUtil.isNotEmpty(passCode) && 0 != (confMode & 4)) {
            LogSDK.d("has already joined dataConf.");
            return;
        }
        confMode = callbackinfo.getConfMediaType();
        passCode = callbackinfo.getServerConfID();
        ConfigSDK.getIns().setMediaxConfSubject(callbackinfo.getConfSubject());
        /* 如果当前通话包含数据会议，则记录callid并获取数据会议参数 */
        if (StringUtil.isNotEmpty(passCode) && 0 != (confMode & 4)) {
            // Recorded for setBfcpAbility before joining.
            currentCallId = callbackinfo.getCallId();
            obtainSmcDataConfBigParam(voipConfig.getVoipNumber(), passCode);
        }

        // Without a subject listeners are not told, but any data-conference join above has already
        // happened.
        if (StringUtil.isStringEmpty(callbackinfo.getConfSubject())) {
            LogSDK.d("has no conf subject");
            return;
        }

        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onBeTransferToPresenceConf();
            } catch (Exception e) {
            }
        }

    }

    /**
     * 刷新token
     */
    public void refreshMediaxToken() {
        // Sets the refresh flag so onAuthorizeResult gives the new token to the UI instead of
        // registering. With no saved credentials nothing is sent, but the flag stays set.
        LogSDK.i("refreshMediaxToken enter.");
        ConfigSDK.getIns().setbRefreshMedaixToken(true);
        if (null != loginInfoBak) {
            loginAuthorize(loginInfoBak);
        }
    }


    /**
     * 不支持召集会议提示
     *
     * @param unSupportConvene TupUnSupportConvene
     */
    @Override
    public void onUnSupportConvene(TupUnSupportConvene unSupportConvene) {
        // Listeners get true exactly when getUnSupportConevne returns 1.
        if (null == unSupportConvene) {
            LogSDK.e("unSupportConvene is null");
            return;
        }
        int isNotSupport = unSupportConvene.getUnSupportConevne();
        LogSDK.i("unSupportConvene.getUnSupportConevne() : " + isNotSupport);
        boolean isSupport = (1 == isNotSupport) ? true : false;
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onUnSupportConvene(isSupport);
            } catch (Exception e) {
                continue;
            }
        }
    }

    /**
     * 代理地址和穿墙地址
     *
     * @param smcAuthorizeResult LoginOnSmcAuthorizeResult
     */
    @Override
    public void onSmcAuthorizeResult(LoginOnSmcAuthorizeResult smcAuthorizeResult) {
        // SMC login result. A zero result gives V6R0; 3 or 9 gives V5R2. Any other code first
        // switches to Mediax and returns; after that switch, 11 or 8 gives V5R2 and anything else
        // fails the login. Results from older requests (by user id) are dropped.
        if (null == smcAuthorizeResult) {
            LogSDK.e("smcAuthorizeResult is null.");
            eSpaceService.getService().getServiceProxy().notifyLoginFailed("login failed");

            return;
        } else {
            LogSDK.i(
                    "ServiceProxy.userId is: " + ServiceProxy.userId + "; smcAuthorizeResult.param.user_id"
                            + smcAuthorizeResult.param.user_id);
            // 判断是否为本次登录的结果
            if (smcAuthorizeResult.param.user_id != ServiceProxy.userId) {
                LogSDK.e("this is not the same login.");
                return;
            }
        }

        // The tunnel flag is reset for every fresh result.
        ConfigSDK.getIns().setStgTunnelBuild(false);
        int result = smcAuthorizeResult.param.result;
        LogSDK.i("onSmcAuthorizeResult enter, result is: " + result);
        if (0 == result) {
            netWorkingType = NETWORKING_V6R0;
        } else if ((result != SITECALL_GK_AUTHOR_FAILED) && (result != SITECALL_TIME_OUT)) {
            // 如果没有检测过，则切换到Mediax网络检测
            if (!hasDetected) {
                // The Mediax attempt is started and this result is dropped; the next authorize
                // result finishes the decision.
                hasDetected = true;
                switchNetTypeToMediax();
                return;
            }

            // 如果之前已经检测过网络
            else {
                // 检查特定错误码
                if (hasDetected && ((SITECALL_INVALID == result) || (8 == result))) {
                    netWorkingType = NETWORKING_V5R2;
                } else {
                    // 其他错误信息则通知登录失败
                    LogSDK.i("The login result is failed.");
                    // The fallback flag is cleared so a new login starts with a fresh one-time
                    // switch.
                    eSpaceService.getService().getServiceProxy().notifyLoginFailed("login failed");

                    // 清除重试标志
                    hasDetected = false;
                    return;
                }
            }
        } else {
            netWorkingType = NETWORKING_V5R2;
        }

        // 清除重试标志
        hasDetected = false;

        // 更改组网类型显示
        LogSDK.i("netWorkingType is: " + netWorkingType);
        // The label goes to the UI and sets the ConfigSDK V5R2 flag before the configuration
        // below.
        notifyUiNetWorkingType(netWorkingType);

        // 通知界面鉴权结果
        if (SITECALL_GK_AUTHOR_FAILED == result) {
            // Only the GK authorization failure (9) tells the UI that the authorization failed.
            notifyUILoginAuthorizeFailed(true);
        } else {
            notifyUILoginAuthorizeFailed(false);
        }

        // 登录的返回结果
        tupManager.setLoginSmcAuthorizeResult(smcAuthorizeResult.param.smc_authorize_result);

        // With an HTTP proxy, a GK failure or missing STG servers ends the login here, since only
        // the tunnel path can work through a proxy.
        if (ConfigSDK.getIns().isIsEnableHttpProxy()) {
            if (result == SITECALL_GK_AUTHOR_FAILED) {
                eSpaceService.getService().getServiceProxy().notifyLoginFailed("Account error");
                return;
            }
            if ((null == smcAuthorizeResult.param.smc_authorize_result)
                    || (null == smcAuthorizeResult.param.smc_authorize_result.getStgServers())) {
                eSpaceService.getService().getServiceProxy().notifyLoginFailed("login failed");
                return;
            }

        }

        // For V6R0 with outer SBC servers: store the STG and inner SBC lists, keep only the first
        // outer server with its port raised by 1 for TLS (5060 gives 5061), and probe all outer
        // servers, with the count from the result. The probe uses the reported ports unchanged.
        if (netWorkingType.equals(NETWORKING_V6R0)
                && (null != smcAuthorizeResult.param.smc_authorize_result)
                && (null != smcAuthorizeResult.param.smc_authorize_result.getSbcOutServers())) {
            ConfigSDK.getIns().setStgServers(loginServers2CommonServers(smcAuthorizeResult.param.smc_authorize_result
                    .getStgServers()));
            ConfigSDK.getIns().setSbcInnerServers(loginServers2CommonServers(smcAuthorizeResult.param.smc_authorize_result
                    .getSbcServers()));

            List<LoginSingleServerInfo> sbcOutServers = smcAuthorizeResult.param.smc_authorize_result
                    .getSbcOutServers();
            int outServerPort = sbcOutServers.get(0).getServerPort();
            if ("TLS".equals(ConfigSDK.getIns().getProtocolType())) {
                outServerPort += 1;
            }
            List<ServerInfo> smcSbcOutServer = new ArrayList<ServerInfo>();
            ServerInfo outserver = new ServerInfo();
            outserver.setServerUri(sbcOutServers.get(0).getServerUri());
            outserver.setServerPort(outServerPort);
            smcSbcOutServer.add(outserver);

            ConfigSDK.getIns().setSbcOutServers(smcSbcOutServer);
            int sbcOutNum = smcAuthorizeResult.param.smc_authorize_result.getSbcOutNum();

            LoginDetectServer serverInfo = new LoginDetectServer();
            serverInfo.setServerNum(sbcOutNum);
            serverInfo.setServers(sbcOutServers);
            LoginFirewallDetect detectReqParam = new LoginFirewallDetect(serverInfo);
            LogSDK.i("sbc server is: " + sbcOutServers.get(0)
                    .getServerUri() + ":" + sbcOutServers.get(0).getServerPort());
            LogSDK.i("sbcOutNum is: " + sbcOutNum);
            LogSDK.i("outServerPort is: " + outServerPort);
            startDetectFireWall(detectReqParam);
        } else {
            // For V5R2, or with no outer SBC list, there is no firewall traversal: mode 3, no SBC
            // address, and SIP registration at once.
            ConfigSDK.getIns().setFireWallMode(3);
            notifyUIFireWallMode(3);
            notifyUISbcServerAddr("");

            eSpaceService.getService().getServiceProxy().startSipRegister();
        }
    }

    /**
     * @param detectReqParam fireWallDetect
     */
    private void startDetectFireWall(LoginFirewallDetect detectReqParam) {
        // 判断是否需要建立穿墙隧道，启动sip注册流程
        if (ConfigSDK.getIns().isIsEnableHttpProxy()) {
            // 设置代理
            ConfigSDK.getIns().setFireWallMode(0);
            // With an HTTP proxy, detection is skipped: mode 0 is forced, the first inner SBC
            // address goes to the UI, and a tunnel is built. The inner SBC list must be non-empty.
            notifyUIFireWallMode(0);
            notifyUISbcServerAddr(ConfigSDK.getIns().getSbcInnerServers().get(0).getServerUri());
            // 建立穿墙通道
            buildStgTunnel();
        } else {
            // 防火墙检测
            fireWallDetect(detectReqParam);
        }

    }

    /**
     * @param param LoginFirewallDetect
     */
    private void fireWallDetect(LoginFirewallDetect param) {
        // The result arrives in onFirewallDetectResult.
        LogSDK.i("fireWallDetect enter.");
        tupManager.fireWallDetect(param);
    }

    /**
     * @param netWorking String
     */
    private void notifyUiNetWorkingType(final String netWorking) {
        // Sets the ConfigSDK V5R2 flag before listeners get the label.
        if (netWorking.equals(NETWORKING_V5R2)) {
            ConfigSDK.getIns().setV5R2NetType(true);
        } else {
            ConfigSDK.getIns().setV5R2NetType(false);
        }

        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.notifyNetWorkingType(netWorking);
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param stgAuth    String
     * @param stgInfo    LoginInfo
     * @param servIpInfo ServerAddr
     * @param proxyIp    ServerAddr
     */
    public void getStgLoginParam(String stgAuth, final LoginInfo stgInfo, final ServerAddr servIpInfo,
                                 final ServerAddr proxyIp) {
        // Credentials and addresses must be stored first, because the SMC branch of loginAuthorize
        // reads them; stgInfo must be non-null.
        stgLoginName = stgAuth;
        stgLoginPwd = stgInfo.getLoginPwd();
        stgSipServerAddr = servIpInfo;
        stgSipProxcyAddr = proxyIp;
        loginAuthorize(stgInfo);
    }


    /**
     * Network type becomes SMC and the UI is told before the service fetches STG parameters, which
     * leads back to an SMC login.
     */
    private void switchNetTypeToSMC() {
        // 切换网络到SMC网络
        ConfigSDK.getIns().setNetWorkType("SMC");
        notifyUiNetTypeStr("SMC");

        eSpaceService.getService().getServiceProxy().switchNetTypegetSTGparam();
    }

    private void switchNetTypeToMediax() {

        // 切换网络到Mediax网络
        ConfigSDK.getIns().setNetWorkType("Mediax");
        // The UI is told before the Mediax login starts, mirroring the SMC switch.
        notifyUiNetTypeStr("Mediax");
        eSpaceService.getService().getServiceProxy().switchNetTypeLoginMediax();

    }

    /**
     * @param auxdir int
     */
    public void setBfcpAbility(int auxdir) {
        // Ignored for SMC. Audio and video stay send-receive (4 in the class's direction values),
        // and only the auxiliary direction changes, on the call stored in currentCallId.
        if ("SMC".equals(ConfigSDK.getIns().getNetWorkType())) {
            return;
        }
        MediaDirection mediaDirection = new MediaDirection();
        mediaDirection.setAudioDir(4);
        mediaDirection.setVideoDir(4);
        mediaDirection.setAuxDir(auxdir);
        tupManager.setBfcpAbility(currentCallId, mediaDirection);
    }

    /**
     * @param fireWallResult 防火墙检测结果
     */
    @Override
    public void onFirewallDetectResult(LoginOnFirewallDetectResult fireWallResult) {
        // Stores the detected mode and tells the UI. Modes 0 and 1 build a tunnel (SMC also needs
        // STG servers and reports the inner or outer SBC address); mode 2 registers directly;
        // other modes take no further step here.
        if (null == fireWallResult) {
            LogSDK.e("loginOnFirewallDetectResult is null.");
            eSpaceService.getService().getServiceProxy().notifyLoginFailed("login failed");

            return;
        }

        int fireWallMode = fireWallResult.param.fire_wall_mode;
        LogSDK.i("fire wall mode is: " + fireWallMode + " (0: STG 1: SVN 2: SBC)");
        ConfigSDK.getIns().setFireWallMode(fireWallMode);
        notifyUIFireWallMode(fireWallMode);

        // 判断是否需要建立穿墙隧道，启动sip注册流程
        if ((0 == fireWallMode) || (1 == fireWallMode)) {
            // SMC needs STG servers to build a tunnel; without them the login fails.
            if ("SMC".equals(ConfigSDK.getIns().getNetWorkType())) {
                if (ConfigSDK.getIns().getStgServers() == null) {
                    LogSDK.e("StgServers is null.");
                    eSpaceService.getService().getServiceProxy().notifyLoginFailed("login failed");
                    return;
                }

                // Mode 0 shows the first inner SBC address and mode 1 the first outer one, so the
                // matching list must be non-empty.
                if (0 == fireWallMode) {
                    notifyUISbcServerAddr(ConfigSDK.getIns().getSbcInnerServers().get(0).getServerUri());
                }
                //外网自适应
                else {
                    notifyUISbcServerAddr(ConfigSDK.getIns().getSbcOutServers().get(0).getServerUri());
                }
            }
            // 建立穿墙通道
            buildStgTunnel();
        } else if ((2 == fireWallMode)) {
            // For Mediax in mode 2, registration uses the SIP info from the authorize result and
            // is skipped if none was stored.
            if ("Mediax".equals(ConfigSDK.getIns().getNetWorkType())) {
                if (null != loginSipInfo) {
                    eSpaceService.getService().getServiceProxy().startRegister(loginSipInfo);
                }

            } else {
                // For SMC in mode 2, the first outer SBC address is shown before the direct SIP
                // registration.
                notifyUISbcServerAddr(ConfigSDK.getIns().getSbcOutServers().get(0).getServerUri());
                // 注册SIP
                eSpaceService.getService().getServiceProxy().startSipRegister();
            }
        }
    }

    /**
     * @param serveradd String
     */
    public void notifyUISbcServerAddr(final String serveradd) {

        // Passed through to each listener.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.notifyUISbcServerAddr(serveradd);
            } catch (Exception e) {
            }
        }

    }

    /**
     * @param mode int
     */
    public void notifyUIFireWallMode(final int mode) {
        // Passed through to each listener.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.notifyUIFireWallMode(mode);
            } catch (Exception e) {
            }
        }
    }


    /**
     * SMC鉴权失败的对应操作
     *
     * @param inputServerIpStr boolean
     */
    public void notifyUILoginAuthorizeFailed(final boolean inputServerIpStr) {
        // Passed through to each listener.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.notifyUILoginAuthorizeFailed(inputServerIpStr);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 创建穿墙隧道
     */
    private void buildStgTunnel() {
        // The result arrives in onStgTunnelBuildResult, which starts SIP registration on success.
        tupManager.buildStgTunnel();
    }

    /**
     * 销毁穿墙
     *
     * @param loginOnStgDestoryTunnelResult LoginOnStgDestoryTunnelResult
     */
    @Override
    public void onStgDestoryTunnelResult(LoginOnStgDestoryTunnelResult loginOnStgDestoryTunnelResult) {
        // Only logged; destroyStgTunnel already cleared the tunnel flag when it asked for the
        // teardown.
        LogSDK.i("onStgDestoryTunnelResult enter.");
    }

    /**
     * TUP建立STG隧道结果回调
     *
     * @param loginOnStgTunnelBuildResult LoginOnStgTunnelBuildResult
     */
    @Override
    public void onStgTunnelBuildResult(LoginOnStgTunnelBuildResult loginOnStgTunnelBuildResult) {
        // On success the local server is stopped (except in mode 1), the tunnel is marked built,
        // and registration starts: SMC registers directly, Mediax with the stored SIP info. On
        // failure the flag is cleared, the mode goes to 3, and the login fails.
        if ((null == loginOnStgTunnelBuildResult) || (null == loginOnStgTunnelBuildResult.param)) {
            LogSDK.e("loginOnStgTunnelBuildResult is null or loginOnStgTunnelBuildResult.param is null");
            return;
        }

        int stgResult = loginOnStgTunnelBuildResult.param.result;
        LogSDK.i("StgTunnel build result is: " + stgResult);

        if (stgResult == 0) {
            // 停止本地代理
            if (1 != ConfigSDK.getIns().getFireWallMode()) {
                tupManager.stopLocalServer();
                LogSDK.i("stopLocalServer");
            }

            ConfigSDK.getIns().setStgTunnelBuild(true);
            if ("SMC".equals(ConfigSDK.getIns().getNetWorkType())) {
                eSpaceService.getService().getServiceProxy().startSipRegister();
            } else {
                if (null != loginSipInfo) {
                    // 注册sip
                    eSpaceService.getService().getServiceProxy().startRegister(loginSipInfo);
                }

            }
        } else {
            // The mode is reset so later checks do not treat the tunnel as usable.
            ConfigSDK.getIns().setStgTunnelBuild(false);
            ConfigSDK.getIns().setFireWallMode(3);
            eSpaceService.getService().getServiceProxy().notifyLoginFailed("login failed");
        }
    }

    /**
     * @param netType String
     */
    private void notifyUiNetTypeStr(final String netType) {
        // Passed through to each listener.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.notifyNetTypeStr(netType);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 销毁穿墙隧道
     */
    public void destroyStgTunnel() {
        // The firewall mode and the UI are always reset to 3 and an empty SBC address; the TUP
        // tunnel is destroyed only when the flag says one was built.
        LogSDK.i("destroyStgTunnel enter.");
        ConfigSDK.getIns().setFireWallMode(3);
        notifyUIFireWallMode(3);
        notifyUISbcServerAddr("");

        if (ConfigSDK.getIns().isStgTunnelBuild()) {
            LogSDK.i("destroy stg tunnel.");
            tupManager.destroyStgTunnel();
            ConfigSDK.getIns().setStgTunnelBuild(false);
        }
    }

    /**
     * @param loginServers List
     * @return list
     */
    private List<ServerInfo> loginServers2CommonServers(List<LoginSingleServerInfo> loginServers) {
        // Copies URI and port into ServerInfo. A null input gives null and an empty list gives an
        // empty list, so callers that read element 0 need a non-empty input.
        if (null == loginServers) {
            return null;
        }
        List<ServerInfo> serverList = new ArrayList<ServerInfo>();
        for (LoginSingleServerInfo server : loginServers) {
            ServerInfo serverinfo = new ServerInfo();
            serverinfo.setServerUri(server.getServerUri());
            serverinfo.setServerPort(server.getServerPort());
            serverList.add(serverinfo);
        }
        return serverList;
    }



    /**
     * @param level level
     */
    public void setLevel(int level) {
        // The beauty level is passed straight to TupManager.
        tupManager.setBeautyLevel(level);
    }

    /**
     * @return boolean
     */
    public boolean isCallConnected() {
        // Reflects connect, hangup and destroy events handled in this class.
        return isCallConnected;
    }

    /**
     * @param callId 回调callid
     */
    @Override
    public void onBFCPReinited(int callId) {

        // On a BFCP re-init the video render handles are released; the call id is not used.
        LogSDK.i("onBFCPReinited enter");

        // 释放视频渲染窗口
        tupManager.destoryHandler();
        LogSDK.i("onBFCPReinited leave");
    }

    /**
     * 更新uportal信息
     *
     * @param loginOnAuthorizeResult LoginOnAuthorizeResult
     */
    private void setUportalInfo(LoginOnAuthorizeResult loginOnAuthorizeResult) {
        // The stored uPortal settings are cleared first, so a result without uPortal info leaves
        // them empty rather than stale. Only the first server is used.
        ConfigSDK.getIns().setuPotalAddr("");
        ConfigSDK.getIns().setuPotalPort(-1);

        if ((null == loginOnAuthorizeResult) || (null == loginOnAuthorizeResult.param)
                || (null == loginOnAuthorizeResult.param.authorize_result)) {
            LogSDK.e("there is null in loginOnAuthorizeResult.param.authorize_result");
            return;
        }
        LoginMultiServerInfo uportalInfo =
                loginOnAuthorizeResult.param.authorize_result.getUportalInfo();
        if (null == uportalInfo) {
            return;
        }
        List<LoginSingleServerInfo> serverInfo = uportalInfo.getServerInfo();

        if (null == serverInfo || 0 == serverInfo.size()) {
            return;
        }

        ConfigSDK.getIns().setuPotalAddr(serverInfo.get(0).getServerUri());
        ConfigSDK.getIns().setuPotalPort(serverInfo.get(0).getServerPort());
    }

    /**
     * 接收穿墙隧道异常通知
     *
     * @param loginOnStgStunnelDisconnected LoginOnStgStunnelDisconnected
     */
    @Override
    public void onStgStunnelDisconnected(LoginOnStgStunnelDisconnected loginOnStgStunnelDisconnected) {
        // Only the flag is cleared. No teardown or new login starts here, and later checks in
        // onRegisterResult see the tunnel as gone.
        LogSDK.i("stg tunnel disconnected, set stgtunnel not built.");
        ConfigSDK.getIns().setStgTunnelBuild(false);
    }

    /**
     * @param number String
     * @param info   DataconfParams
     * @param mode   int
     * @return true or false
     */
    public boolean attendConference(String number, DataconfParams info, int mode) {
        // The result from TupManager is passed through.
        return tupManager.attendConference(number, info, mode);
    }

    /**
     * 释放bfcp资源
     *
     * @param callid int
     * @param mode   int
     * @param state  int
     */
    public void releaseBfcpIndex(int callid, int mode, int state) {
        // Passed through to TupManager.
        tupManager.releaseBfcpIndex(callid, mode, state);
    }


    /**
     * onNostream
     *
     * @param mediatype int
     * @param duration  int
     */
    @Override
    public void onNoStream(int mediatype, int duration) {
        // Listeners are told only when the duration is a multiple of 10, for example 10 and 20 but
        // not 15. A duration of 0 also passes.
        LogSDK.i("onNoStream msg duration is : " + duration);
        if (duration % 10 == 0) {
            for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
                try {
                    nofiticationListener.onNotifyNoStream(duration);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 发送bfcp advertise消息
     */
    public void bfcpReinvite() {
        // Passed through to TupManager.
        tupManager.bfcpReinvite();
    }

    /**
     * 获取命令信息
     *
     * @param kmcCtrlerUri String
     * @param tel          String
     */
    public void getEndPointMsgParam(String kmcCtrlerUri, String tel) {
        // The reply arrives in onGetSiteInfoResult.
        tupManager.getEndPointMsgParam(kmcCtrlerUri, tel);
    }

    /**
     * @param infoResult 分离的会议信息
     */
    @Override
    public void onGetSiteInfoResult(LoginOnGetSiteInfoResult infoResult) {

        // The service always gets four values. On failure, or with no site info, they stay at -1
        // and empty strings, so the service still gets a reply.
        String passwd = "", mediaAddr = "", uri = "";
        int errCode = -1;
        if ((null == infoResult) || (null == infoResult.param)) {
            LogSDK.e("infoResult is null or infoResult.param is null");
            return;
        }

        int result = infoResult.param.result;
        if (0 == result) {
            LogSDK.i("getEndPointMsg normal Result: " + 0);

            LoginGetSiteInfoResult loginGetSiteInfoResult = infoResult.param.get_site_info_result;
            if (null != loginGetSiteInfoResult) {
                errCode = loginGetSiteInfoResult.getErrCode();
                uri = loginGetSiteInfoResult.getUri();
                passwd = loginGetSiteInfoResult.getRegPwd();
                mediaAddr = loginGetSiteInfoResult.getRegIp();
            }

        } else {
            LogSDK.i("getEndPointMsg failed Result: " + infoResult.param.result);
        }
        // Called for both success and failure, so the service never waits for this reply.
        eSpaceService.getService().getServiceProxy().setSmcRetParam(errCode, uri, passwd, mediaAddr);
    }

    /**
     * 会议视频参数设置
     *
     * @param width        视频宽
     * @param height       视频高
     * @param frameRate    帧率
     * @param defBandWidth 码率
     * @param ip           活动发言人Ip
     */
    public void setVideoEncLinkedParam(int width, int height, int frameRate, int defBandWidth, String ip) {
        // Passed through to TupManager.
        tupManager.setVideoEncLinkedParam(width, height, frameRate, defBandWidth, ip);
    }

    /**
     * TMMBR开关回调
     *
     * @param callId int
     * @param state  int关闭打开信息
     */
    @Override
    public void onVideoTmmbrSwitch(int callId, int state) {
        // Passed through to each listener.
        for (IpCallNotification nofiticationListener : mCallNofiticationListeners) {
            try {
                nofiticationListener.onVideoTmmbrSwitch(callId, state);
            } catch (Exception e) {

            }
        }
    }

    /**
     * MediaX版本信息
     *
     * @param mediaXVersionInfo LoginOnGetMediaXVersionResult
     */
    @Override
    public void onGetMediaXVersionResult(LoginOnGetMediaXVersionResult mediaXVersionInfo) {
        // The version is reset to V6R6C00 first and replaced only by a successful, non-null reply.
        // The value is then given to the video conference manager, and the Mediax login-parameter
        // fetch continues if the service exists.
        LogSDK.i("receive MediaXVersionResult");

        mediaXVersion = "V6R6C00"; // MediaX版本

        if ((null != mediaXVersionInfo) && (null != mediaXVersionInfo.param)) {

            LoginGetMediaXVersionResult mediaXVersionResult = mediaXVersionInfo.param.get_mediax_version_result;
            int result = mediaXVersionInfo.param.result;

            LogSDK.i("result :" + result + ",mediaXVersionResult:" + mediaXVersionResult);
            if ((0 == result) && (null != mediaXVersionResult)) {
                LogSDK.i("getMediaXVersion successed");
                mediaXVersion = mediaXVersionResult.getMediaxVersion();
            }
        }
        LogSDK.i("mediaXVersion : " + mediaXVersion);
        // The video conference manager gets the version before the login fetch, so both use the
        // same value.
        tupManager.tupEvvoVexManager.tupEvvoVexSetMediaXVersion(mediaXVersion);

        // 获取MediaX登录参数
        eSpaceService eService = eSpaceService.getService();
        if (null != eService) {
            eService.getServiceProxy().loginMediaxServerToGetLoginParam(eService, false);
        } else {
            LogSDK.e("eSpaceService is null, login to mediaX stop");
        }
    }

    /**
     * @param video int
     * @param i     int
     */
    @Override
    public void onAudioResetRoute(int video, int i) {
        // Only logged; the route is not changed here.
        LogSDK.d("onAudioResetRoute");
    }

    /**
     * @param loginOnActiveResult loginOnActiveResult
     */
    @Override
    public void onActiveResult(LoginOnActiveResult loginOnActiveResult) {

    }

    /**
     * @param loginOnApplyLicenseResult param
     */
    @Override
    public void onApplyLicenseResult(LoginOnApplyLicenseResult loginOnApplyLicenseResult) {

    }

    /**
     * @param index int
     */
    @Override
    public void onAudioEndFile(int index) {

    }

    /**
     * @param callId int
     * @param status int
     */
    @Override
    public void onAudioHowlStatus(int callId, int status) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onCallBldTransferFailed(TupCall call) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onCallBldTransferSuccess(TupCall call) {

    }

    /**
     * @param callId     int
     * @param localInfo  String
     * @param remoteInfo String
     * @param dialogInfo String
     */
    @Override
    public void onCallDialoginfo(int callId, String localInfo, String remoteInfo, String dialogInfo) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onCallHoldFailed(TupCall call) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onCallHoldSuccess(TupCall call) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onCallStartResult(TupCall call) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onCallUnHoldFailed(TupCall call) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onCallUnHoldSuccess(TupCall call) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onCallUpateRemoteinfo(TupCall call) {

    }

    /**
     * @param result LoginOnConfigQueryResult
     */
    @Override
    public void onConfigQueryResult(LoginOnConfigQueryResult result) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onDataFramesizeChange(TupCall call) {

    }

    /**
     * @param result LoginOnGetLicenseTypeResult
     */
    @Override
    public void onGetLicenseTypeResult(LoginOnGetLicenseTypeResult result) {

    }

    /**
     * @param result LoginOnGetNonceResult
     */
    @Override
    public void onGetNonceResult(LoginOnGetNonceResult result) {

    }

    /**
     * @param result LoginOnGetTempuserResult
     */
    @Override
    public void onGetTempuserResult(LoginOnGetTempuserResult result) {

    }

    /**
     * @param callId  int
     * @param support int
     */
    @Override
    public void onIdoOverBFCPSupport(int callId, int support) {

    }

    /**
     * @param numbers List<String>
     */
    @Override
    public void onImsForwardResult(List<String> numbers) {

    }

    /**
     * @param valid LoginOnMainSiteIsValid
     */
    @Override
    public void onMainSiteIsValid(LoginOnMainSiteIsValid valid) {

    }

    /**
     * @param result int
     * @param state  int
     */
    @Override
    public void onOnLineStateResult(int result, int state) {

    }

    /**
     * @param callId int
     * @param state  int
     */
    @Override
    public void onOnSRTPStateChange(int callId, int state) {

    }

    /**
     * @param failed LoginOnRefreshLicenseFailed
     */
    @Override
    public void onRefreshLicenseFailed(LoginOnRefreshLicenseFailed failed) {

    }

    /**
     * @param result LoginOnRefreshTokenResult
     */
    @Override
    public void onRefreshTokenResult(LoginOnRefreshTokenResult result) {

    }

    /**
     * @param result LoginOnReleaseLicenseResult
     */
    @Override
    public void onReleaseLicenseResult(LoginOnReleaseLicenseResult result) {

    }

    /**
     * @param result LoginOnSearchServerResult
     */
    @Override
    public void onSearchServerResult(LoginOnSearchServerResult result) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onSessionCodec(TupCall call) {

    }

    /**
     * @param serviceType int
     */
    @Override
    public void onSetIptServiceFal(int serviceType) {

    }

    /**
     * @param serviceType int
     */
    @Override
    public void onSetIptServiceSuc(int serviceType) {

    }

    /**
     * @param waitInfos List<TupMsgWaitInfo>
     */
    @Override
    public void onSipaccountWmi(List<TupMsgWaitInfo> waitInfos) {

    }

    /**
     * @param callId int
     * @param mos    int
     */
    @Override
    public void onStatisticMos(int callId, int mos) {

    }

    /**
     * @param statistic TupAudioStatistic
     */
    @Override
    public void onStatisticNetinfo(TupAudioStatistic statistic) {

    }

    /**
     * @param value TupResultValue
     */
    @Override
    public void onTupLdapCallBack(TupResultValue value) {

    }

    /**
     * @param result LoginOnUportalAuthorizeResult
     */
    @Override
    public void onUportalAuthorizeResult(LoginOnUportalAuthorizeResult result) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onVideoFramesizeChange(TupCall call) {

    }

    /**
     * @param call TupCall
     */
    @Override
    public void onVideoOperation(TupCall call) {

    }

    /**
     * @param quality TupVideoQuality
     */
    @Override
    public void onVideoQuality(TupVideoQuality quality) {

    }

    /**
     * Empty handler; voicemail subscription failures are not acted on.
     */
    @Override
    public void onVoicemailSubFal() {

    }

    /**
     * Empty handler; voicemail subscription successes are not acted on.
     */
    @Override
    public void onVoicemailSubSuc() {

    }


    /**
     * @param caps VideoCaps
     * @return boolean
     */
    public boolean resetVideoCaps(VideoCaps caps) {
        // Returns true without reading caps or applying anything.
        return true;

    }

    /**
     * Registration states kept by SIPRegister and compared in onRegisterResult: a reply is acted
     * on only in the state it belongs to, such as a failure only while REGISTING and an unregister
     * reply only while UNREGISTING.
     */
    public enum State {
        REGISTING, // 注册中
        REGISTED, // 已注册
        UNREGISTING, // 注销中
        UNREGISTE // 注销
    }

}
