/*
 * Wraps the native call, conference, login and certificate managers behind one process-wide object
 * that configures them, sends them commands and relays their callbacks. Construction through
 * getIns loads the native libraries, starts logging, and then initializes the call, conference and
 * login stacks in that order. voipConfig must be set before tupConfig or any other method that
 * reads it. Call, media and login callbacks go to the TupNotify passed to getIns, and conference
 * callbacks go to the listener set by setConfNotify. Login commands are serialized to JSON with
 * Gson and sent through CallCMD. Shared state includes the conference handle, the retry state for
 * fetching data-conference parameters, and media tables chosen from the CPU core count, custom
 * passcode mode and 720p support.
 */
package com.huawei.voip;

import android.util.Log;

import cmpt.object.DateTime;
import cmpt.sdk.TupCmptManager;

import com.google.gson.Gson;
import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.dao.DbEncryption;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.meeting.entity.AttendConferenceData;
import com.huawei.meeting.entity.ConferenceData;
import com.huawei.service.eSpaceService;
import com.huawei.tup.TUPInterfaceService;
import com.huawei.tup.login.LoginAuthorize;
import com.huawei.tup.login.LoginBuildStgTunnel;
import com.huawei.tup.login.LoginChangePwdParam;
import com.huawei.tup.login.LoginChangeRegisterPassword;
import com.huawei.tup.login.LoginDestoryStgTunnel;
import com.huawei.tup.login.LoginFirewallDetect;
import com.huawei.tup.login.LoginGetMediaXVersion;
import com.huawei.tup.login.LoginGetMediaXVersionParam;
import com.huawei.tup.login.LoginGetSiteInfo;
import com.huawei.tup.login.LoginGetSiteInfoParam;
import com.huawei.tup.login.LoginHttpTimeoutValue;
import com.huawei.tup.login.LoginInit;
import com.huawei.tup.login.LoginInitParam;
import com.huawei.tup.login.LoginLogLevel;
import com.huawei.tup.login.LoginLogStart;
import com.huawei.tup.login.LoginNotifyCallback;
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
import com.huawei.tup.login.LoginProxyParam;
import com.huawei.tup.login.LoginServerType;
import com.huawei.tup.login.LoginSetInitParam;
import com.huawei.tup.login.LoginSetProxy;
import com.huawei.tup.login.LoginSetTlsParam;
import com.huawei.tup.login.LoginSingleServerInfo;
import com.huawei.tup.login.LoginSmcAuthorizeResult;
import com.huawei.tup.login.LoginStgInfo;
import com.huawei.tup.login.LoginStgParam;
import com.huawei.tup.login.LoginVerifyMode;
import com.huawei.utils.Base64;
import com.huawei.utils.PlatformInfo;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.VOIPConfigParamsData;
import com.huawei.voip.data.VideoCaps;

import common.AuthType;
import common.BFCPSetupType;
import common.CorpManagerNotify;
import common.DeviceStatus;
import common.FireWallMode;
import common.FloorCtrl;
import common.HdacceleType;
import common.MediaType;
import common.ReInviteNoSdpReplyMode;
import common.ReferMode;
import common.RejectVideoType;
import common.TransferType;
import common.TupBool;
import common.TupCallBackBaseNotify;
import common.VideoProfileType;
import common.VideoWndType;

import evvovex.common.AttendeeUpdateType;
import evvovex.common.AudioProtocol;
import evvovex.common.ConfRole;
import evvovex.common.ConfType;
import evvovex.common.IpVersion;
import evvovex.common.ReleaseType;
import evvovex.common.SRTPPolicy;
import evvovex.common.SiteCallMode;
import evvovex.common.SiteCallTerminalType;
import evvovex.common.TupEvvoVexNotify;
import evvovex.common.VideoFormat;
import evvovex.common.VideoFrameRate;
import evvovex.common.VideoProtocol;
import evvovex.common.VoiceCtrlType;
import evvovex.object.AttendeeType;
import evvovex.object.BookInfo;
import evvovex.object.BookInfoMediax;
import evvovex.object.CC_E164NUM;
import evvovex.object.ConfEncryptMode;
import evvovex.object.ConfHall;
import evvovex.object.ConfList;
import evvovex.object.ConfParams;
import evvovex.object.ConfResource;
import evvovex.object.DataconfParams;
import evvovex.object.DataconfParamsNew;
import evvovex.object.FloorAttendee;
import evvovex.object.GetConfList;
import evvovex.object.IPAddr;
import evvovex.object.InitParam;
import evvovex.object.Language;
import evvovex.object.LockConfInfo;
import evvovex.object.LoginParams;
import evvovex.object.MCUConfInfo;
import evvovex.object.MediaxAttendee;
import evvovex.object.ProxyParam;
import evvovex.object.Reminder;
import evvovex.object.ServerAddr;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;
import evvovex.object.TerminalInfo;
import evvovex.object.TimeZone;
import evvovex.object.UserType;
import evvovex.object.VoiceCtrlParam;
import evvovex.sdk.TupEvvoVexManager;

import dorririx.CorpManager;

import dorranex.Terminal;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import object.AudioBandLimit;
import object.AudioPktNumInStgParam;
import object.AudioRfc2198;
import object.BFCPParam;
import object.BFCPPortRange;
import object.BFCPTlsParam;
import object.Conf;
import object.DataConfParam;
import object.DecodeSuccessInfo;
import object.H264QualityLevelSet;
import object.H264QualityLevelTable;
import object.HdacceleRate;
import object.KickOutInfo;
import object.LicenseManageParam;
import object.MediaDirection;
import object.NetAddress;
import object.OnLineState;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupCallCfgAccount;
import object.TupCallCfgAudioVideo;
import object.TupCallCfgBFCP;
import object.TupCallCfgMedia;
import object.TupCallCfgSIP;
import object.TupDevice;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupUnSupportConvene;
import object.TupVideoQuality;
import object.TupVideoStatistic;
import object.VideoAdjParmSet;
import object.VideoAdjTable;
import object.VideoRenderInfo;
import object.VideoScrnCapInfo;
import object.VideoWndInfo;

import tupsdk.TupCall;
import tupsdk.TupCallManager;
import tupsdk.Tupmedia;

/**
 * Implements all four callback interfaces itself, so each native manager built in the private
 * constructor calls straight back into this object. Every handler forwards to notify or
 * confNotify, updates ConfigSDK state, or does both. Handlers that forward to confNotify need
 * setConfNotify to have been called first. Handlers that forward to notify need an instance
 * obtained from getIns.
 */
public final class TupManager extends TupCallBackBaseNotify implements
        TupEvvoVexNotify, CorpManagerNotify, LoginNotifyCallback {

    /**
     * getCameraIndex looks for this substring in each video device name to pick the front camera.
     */
    public final static String FACING_FRONT = "front";

    /**
     * Window kinds accepted by updateVideoWindow: 0 selects the remote window, 1 the local window
     * and 3 the BFCP window. 2 is not matched by any case and keeps the local default.
     */
    private static final int AUDIO = 0;
    private static final int VIDEO = 1;
    private static final int AUDIO_DATA = 2;
    private static final int VIDEO_DATA = 3;
    /**
     * Parts of the locale tag built for bookings and conference lists; either Portuguese tag is
     * replaced by EN_US before it is sent.
     */
    private static final String EN_US = "en-US";
    private static final String PT_BR = "pt-BR";
    private static final String PT_PT = "pt-PT";
    /**
     * Appended to a number or conference ID to form a default conference name when no subject is
     * supplied.
     */
    private static final String CONF_NAME_POSTFIX = "'s Meeting";
    /**
     * Separates alternative numbers inside the local part of an ISDN number; only the first
     * alternative is ever put into the dial list.
     */
    private static final String ISDN_NUM_SPILIT_CON = ",";
    private static final String PLUS = "+";
    /**
     * Joins language and country in locale tags, and is also the split character for ISDN numbers
     * written as international-national-local.
     */
    private static final String LANGUAGE_AND_COUNTRY_CON = "-";

    /**
     * Integer flags for native setters that take 0 or 1 rather than a TupBool.
     */
    private static final int TRUE = 1;
    private static final int FALSE = 0;
    /**
     * Screen-share capture size and frame rate. They fill every row of DATA_RESOLUTION_TABLE and
     * are also passed to the data framerate and capture settings in configMedia.
     */
    private static final int DATA_WIDTH = 1280;
    private static final int DATA_HEIGHT = 720;
    private static final int DATA_FRAME_RATE = 3;

    /**
     * Rows read by setDataParamTable. Column 0 is bandwidth, 1 and 2 are width and height, 3 and 4
     * are the minimum and maximum bit rate, and 5 and 6 are the minimum and maximum frame rate. In
     * firewall mode 0 the 300 row is capped to 192.
     */
    public static final int[][] DATA_RESOLUTION_TABLE =
    {
            {300, DATA_WIDTH, DATA_HEIGHT, 32, 300, 1, DATA_FRAME_RATE},
            {192, DATA_WIDTH, DATA_HEIGHT, 32, 192, 1, DATA_FRAME_RATE},
            {128, DATA_WIDTH, DATA_HEIGHT, 32, 128, 1, DATA_FRAME_RATE},
            {64, DATA_WIDTH, DATA_HEIGHT, 32, 96, 1, DATA_FRAME_RATE} };

    /**
     * These bits are numerically the building blocks of the media types in doBookConfMediax: 1, 4,
     * 1 plus 16 giving 17, and 4 plus 16 giving 20.
     */
    private static final int EVVOVEX_E_CONF_MEDIATYPE_FLAG_VOICE = 1 << 0;
    private static final int EVVOVEX_E_CONF_MEDIATYPE_FLAG_HDVIDEO = 1 << 2;
    private static final int EVVOVEX_E_CONF_MEDIATYPE_FLAG_DATA = 1 << 4;
    // 固定带宽
    private static final int MEETING_BANDWIDTH = 19200;

    /**
     * File name under the app files directory. It forms the TLS root certificate path for SIP in
     * configSip, for login init in tupInit, and in setTlsParams.
     */
    public static final String TLS_USE_PEM_CERTIFICATE = "root_cert_use.pem";
    
    /**
     * Counts failed online-state results. The count is only ever incremented, so presence
     * re-subscription stops after ten failures for the lifetime of this instance.
     */
    private int onLineStateCount = 0;

    /**
     * Singleton assigned only by getIns; the public constructor never stores itself here.
     */
    private static TupManager ins = null;
    /**
     * Receives conference callbacks. It stays null until setConfNotify is called.
     */
    private TupEvvoVexNotify confNotify;
    private VOIPConfigParamsData voipConfig = null;
    private Tupmedia tupMedia = null;

    /**
     * Receives call, media and login callbacks. Each later getIns call replaces it.
     */
    private TupNotify notify;
    protected TupCallManager tupCallManager;
    private LoginLogStart loginLogStart;

    private TUPInterfaceService tupInterfaceService;
    protected CorpManager corpManager;
    /**
     * Controls whether onNoStream is forwarded. configCall sets it from voipConfig as its last
     * step.
     */
    private boolean isNoStreamEnable;

    /**
     * Rows read by setH264QualityLevelTable. Column 0 is the profile, where 100 means high profile
     * and anything else baseline. Column 1 is the packet mode, column 3 the base priority and
     * column 4 the payload type.
     */
    public static final int[][] H264_QUALITYLEVEL_TABLE = {
            { 66, 1, 1, 3, 105 },
            { 66, 0, 1, 4, 106 },
            { 100, 1, 1, 1, 107 },
            { 100, 0, 1, 2, 108 } };

    /**
     * Searched by setVideoLevel on column 4 as the decode-level key. The chosen row supplies the
     * profile from column 0, the macroblock count from column 2 and the level value from column 3.
     * This table applies unless VideoCaps.screenRatio is 4.
     */
    public static final int[][] PROFILE_LEVEL_TABLE_16_9 = {
            { 10, 3, 99, 1980, 1 },
            { 10, 4, 220, 4400, 2 },
            { 12, 7, 510, 10200, 3 },
            { 21, 8, 920, 18400, 4 },
            { 21, 10, 1100, 22000, 5 },
            { 21, 10, 1300, 26000, 6 },
            { 30, 11, 3600, 72000, 7 } };

    /**
     * Same layout as PROFILE_LEVEL_TABLE_16_9 and indexed by the same row. setVideoLevel uses it
     * instead when VideoCaps.screenRatio is 4.
     */
    public static final int[][] PROFILE_LEVEL_TABLE = {
            { 10, 3, 99, 1980, 1 },
            { 12, 4, 396, 7920, 2 },
            { 12, 7, 690, 13800, 3 },
            { 21, 8, 1200, 24000, 4 },
            { 21, 10, 1620, 32400, 5 },
            { 21, 10, 1620, 32400, 6 },
            { 30, 11, 3600, 72000, 7 } };

    /**
     * Searched by setDataLevel, which compares column 1 with the data decode frame-size key (11 or
     * 14). Column 0 gives the profile, column 2 the macroblock count and column 3 the level.
     */
    public static final int[][] DATA_PROFILE_LEVEL_TABLE = {
            { 21, 11, 3600, 18000, 4000 },
            { 22, 14, 9000, 27000, 10000 } };

    // 双核及以下终端分辨率调整表
    public static final int[][] VIDEO_RESOLUTION_TABLE_LESS_FORE = {
            { 1024, 320, 180, 192, 1280, 15, 20, 2, 300, 7, 900 },
            { 768, 320, 180, 192, 896, 15, 20, 2, 300, 7, 900 },
            { 512, 320, 180, 192, 640, 15, 20, 2, 300, 7, 900 },
            { 384, 320, 180, 192, 448, 15, 20, 2, 192, 7, 640 },
            { 256, 320, 180, 192, 320, 15, 20, 2, 128, 7, 400 },
            { 128, 176, 98, 32, 192, 15, 20, 1, 64, 2, 200 },
            { 64, 176, 98, 32, 96, 15, 20, 1, 0, 2, 100 }
    };

    /**
     * All resolution tables share one layout. Column 0 is the bandwidth key, 1 and 2 width and
     * height, 3 and 4 minimum and maximum bit rate, and 5 and 6 minimum and maximum frame rate.
     * Column 7 is the decode level, 8 the maximum data bandwidth, 9 the video frame size and 10
     * the adjust bit rate. getCurUseTable picks this table on three- and four-core devices without
     * 720p.
     */
    public static final int[][] VIDEO_RESOLUTION_TABLE_FORE = {
            { 1024, 640, 360, 448, 1280, 15, 20, 4, 300, 8, 900 },
            { 768, 640, 360, 448, 896, 15, 20, 4, 300, 8, 900 },
            { 512, 640, 360, 448, 640, 15, 20, 4, 300, 8, 900 },
            { 384, 480, 270, 320, 448, 15, 20, 3, 192, 14, 640 },
            { 256, 320, 180, 192, 320, 15, 20, 2, 128, 7, 400 },
            { 128, 176, 98, 32, 192, 15, 20, 1, 64, 2, 200 },
            { 64, 176, 98, 32, 96, 15, 20, 1, 0, 2, 100 }
    };

    /**
     * Initial value in getCurUseTable. It is also the table chosen on devices with more than four
     * cores when neither custom passcode mode nor 720p applies.
     */
    public static final int[][] VIDEO_RESOLUTION_TABLE_MORE_FORE = {
            { 1024, 768, 432, 640, 1280, 15, 20, 7, 300, 4, 1433 },
            { 768, 768, 432, 640, 896, 15, 20, 4, 300, 4, 1280 },
            { 512, 640, 360, 448, 640, 15, 20, 4, 300, 8, 900 },
            { 384, 480, 270, 320, 448, 15, 20, 3, 192, 14, 640 },
            { 256, 320, 180, 192, 320, 15, 20, 2, 128, 7, 400 },
            { 128, 176, 98, 32, 192, 15, 20, 1, 64, 2, 200 },
            { 64, 176, 98, 32, 96, 15, 20, 1, 0, 2, 100 }
    };

    // 支持720p时使用的分辨率调整表
    public static final int[][] VIDEO_RESOLUTION_TABLE_HARD = {
            { 1024, 1280, 720, 896, 1280, 15, 20, 7, 300, 9, 1433 },
            { 768, 768, 432, 640, 896, 15, 20, 4, 300, 4, 1280 },
            { 512, 640, 368, 448, 640, 15, 20, 4, 300, 8, 900 },
            { 384, 480, 272, 320, 448, 15, 20, 3, 192, 14, 640 },
            { 256, 320, 176, 192, 320, 15, 20, 2, 128, 7, 400 },
            { 128, 176, 96, 32, 192, 15, 20, 1, 64, 2, 200 },
            { 64, 176, 96, 32, 96, 15, 20, 1, 0, 2, 100 }
    };

    /**
     * 定制密码模式下使用的分辨率调整表
     */
    public static final int[][] VIDEO_RESOLUTION_TABLE_IT = {
            { 1024, 640, 360, 448, 1280, 15, 20, 4, 300, 8, 900 },
            { 768, 640, 360, 448, 896, 15, 20, 4, 300, 8, 900 },
            { 512, 640, 360, 448, 640, 15, 20, 4, 300, 8, 900 },
            { 384, 480, 270, 320, 448, 15, 20, 3, 192, 14, 640 },
            { 256, 320, 180, 192, 320, 15, 20, 2, 128, 7, 400 },
            { 128, 176, 98, 32, 192, 15, 20, 1, 64, 2, 200 },
            { 64, 176, 98, 32, 96, 15, 20, 1, 0, 2, 100 }
    };

    /**
     * Maps a decode level from 1 to 8 to a frame-size key for VideoCaps.FRAME_SIZE_MAP. With the
     * tables shown, setVideoDataParam only looks up levels 4 to 7, so level 4 yields 8 and level 7
     * yields 11. The map is filled by an instance initializer in an anonymous HashMap subclass.
     */
    public static final HashMap<Integer, Integer> DECODE_LEVEL_MAP = new HashMap<Integer, Integer>()
    {
        {
            put(1, 3);
            put(2, 4);
            put(3, 7);
            put(4, 8);
            put(5, 10);
            put(6, 10);
            put(7, 11);
            put(8, 14);
        }
    };

    /**
     * Conference manager. It is the only manager the public constructor creates.
     */
    protected TupEvvoVexManager tupEvvoVexManager;

    /**
     * Maximum data-stream bandwidth taken from column 8 of the matched resolution row. It keeps
     * its previous value, initially 300, when setVideoDataParam finds no matching row.
     */
    private int curMaxDataBw = 300;
    /**
     * Handle of the MCU conference created in onIdoOverBFCPSupport, or -1 when none exists. Every
     * conference-control method passes it through as it is.
     */
    private int confHandel = -1;
    /**
     * Currently connected call. onCallConnected sets it and onCallDestroy clears it.
     */
    private TupCall tupcall = null;

    /**
     * doBookConf compares these with confType and hasDataConf. When both match, the booking is
     * treated as audio-only and carries no auxiliary video.
     */
    private int audioConf = 640;
    private int notDataConf = 3;
    /**
     * Makes sure onIdoOverBFCPSupport creates only one conference handle until destoryHandler
     * clears this flag.
     */
    private boolean isCreateConfHandle = false;

    /**
     * SMC login authorization result supplied through setLoginSmcAuthorizeResult. It is the source
     * of the SMC server list and the STG server list.
     */
    private LoginSmcAuthorizeResult loginSmcAuthorizeResult = null;
    /**
     * Shared BFCP configuration that setBfcp and setCallCfgBFCP fill in and send in full. Values
     * set by one of them therefore stay in place for the next send.
     */
    private TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
    /**
     * Frame-size keys for video and data decode, recomputed by setVideoDataParam. The data key is
     * 11 for bandwidth up to 384 and 14 above that.
     */
    private int videoDecodeFramesize = 8;
    private int dataDecodeFramesize = 14;

    /**
     * Last arguments used to request data-conference parameters. multiObtainDataConfBigParam
     * repeats the request with these exact values.
     */
    private DataConfParam dataConfParamBak = null;
    private String sipNumberBak = null;

    private String passCodeBak = null;
    private TupCmptManager tupCmptManager;

    /**
     * Retry count and once-only flag for OnConfParamsResult. Both are reset when a call ends or is
     * destroyed, so each call starts a fresh fetch.
     */
    private int times = 0;
    private boolean bHasObtained = false;

    /**
     * Creates only the conference manager. notify, tupCallManager, the login service and the other
     * native managers stay null on an instance built this way. The null check always passes
     * because the field starts out null.
     */
    public TupManager()
    {
        if (tupEvvoVexManager == null)
        {
            tupEvvoVexManager = new TupEvvoVexManager(this, BaseApp.getApp());
        }
    }

    /**
     * Builds every native manager, registers this object as the callback for each one and sets the
     * app path on the login service. loadSo then loads all libraries and starts the init-mode
     * logs, and only after that does tupInit initialize the stacks.
     */
    private TupManager(TupNotify tupNotify)
    {
        this.notify = tupNotify;
        tupCallManager = new TupCallManager(this, BaseApp.getApp());
        tupEvvoVexManager = new TupEvvoVexManager(this, BaseApp.getApp());

        tupInterfaceService = new TUPInterfaceService();
        tupInterfaceService.setLoginCallback(this);
        // Native library directory of the installed app, passed to the login service as its
        // application path.
        String nativeLibraryDir = BaseApp.getApp().getApplicationInfo().nativeLibraryDir;
        LogSDK.i("nativeLibraryDir:" + nativeLibraryDir);
        tupInterfaceService.SetAppPath(nativeLibraryDir);
        corpManager = new CorpManager(this);
        tupMedia = new Tupmedia();
        tupCmptManager = new TupCmptManager();
        loadSo();
        tupInit();
    }

    /**
     * Synchronized lazy singleton. The first call constructs and initializes everything. Later
     * calls only replace the callback listener, so the previous listener stops receiving events.
     */
    protected static synchronized TupManager getIns(TupNotify tupNotify)
    {
        if (ins == null)
        {
            LogSDK.i("ins is null, create new ins.");
            ins = new TupManager(tupNotify);
        }
        else
        {
            LogSDK.i("ins already exist.");
            ins.notify = tupNotify;
        }
        return ins;
    }

    public void setConfNotify(TupEvvoVexNotify ntfy)
    {
        this.confNotify = ntfy;
    }

    public VOIPConfigParamsData getVoipConfig()
    {
        return voipConfig;
    }

    public void setVoipConfig(VOIPConfigParamsData voipConfig)
    {
        this.voipConfig = voipConfig;
    }

    public void setTpCallCfgAudioVideo(TupCallCfgAudioVideo tupCallCfgAudioVideo)
    {
        tupCallManager.setCfgAudioAndVideo(tupCallCfgAudioVideo);
    }

    public void setVideoEncLinkedParam(int videoMinBandWidth, int videoWidth,
            int videoHeight, int videoMaxBandWidth, String videoFrameRate)
    {
        tupCallManager.setVideoEncLinkedInfo(videoMinBandWidth, videoWidth,
                videoHeight, videoMaxBandWidth, 1, videoFrameRate);
    }

    /**
     * Registers using the number, name and password from voipConfig, which must already be set.
     * The outcome arrives later through onRegisterResult.
     */
    public int registerVoip()
    {
        Log.i("VoipName", "name:625" + voipConfig.getVoipName());
        return tupCallManager.callRegister(voipConfig.getVoipNumber(),
                voipConfig.getVoipName(), voipConfig.getVoipPassword());
    }

    public int unRegistVoip()
    {
        return tupCallManager.callDeregister();
    }

    /**
     * isInit takes precedence over isOpen. The init path, called from loadSo before tupInit,
     * starts the call, media-component and login logs but not the conference log. The open path
     * also starts the conference log. Closing stops only the call-manager log. Login logging is
     * turned on by sending a LoginLogStart command as JSON.
     */
    public void setTupLogSwitch(boolean isOpen, boolean isInit)
    {
        // Log directory is the canonical app files directory followed by the relative path from
        // CommonVariables.
        String logFilePath = ZipUtil.getCanonicalPath(BaseApp.getApp().getFilesDir())
                + CommonVariables.getIns().getFastLogRelativePath();
        LogSDK.i("logFilePath: " + logFilePath);
        if (isInit)
        {
            LogSDK.i("before callinit satrt tup log.");
            tupCallManager.hmeLogInfo(3, 5, 3, 50);
            tupCallManager.logStart(3, 5120, 5, logFilePath);
            tupCmptManager.tupCmptLogStart(3, 4096, 1, logFilePath);
            loginLogStart = new LoginLogStart(logFilePath, 1,
                    LoginLogLevel.LOGIN_E_LOG_DEBUG, 4096);
            String objToJsonStr = convertObject2Json(loginLogStart);

            String resultString = tupInterfaceService.CallCMD(objToJsonStr);
            LogSDK.i("loginLogStart resultString is: " + resultString);
        }
        else if (isOpen)
        {
            LogSDK.i("satrt tup log.");
            tupCallManager.logStart(3, 5120, 5, logFilePath);
            tupEvvoVexManager.tupEvvovexLogConfig(3, 1024, 5, logFilePath);
            tupCmptManager.tupCmptLogStart(3, 4096, 1, logFilePath);
            loginLogStart = new LoginLogStart(logFilePath, 1,
                    LoginLogLevel.LOGIN_E_LOG_DEBUG, 4096);
            String objToJsonStr = convertObject2Json(loginLogStart);

            String resultString = tupInterfaceService.CallCMD(objToJsonStr);
            LogSDK.i("login Log Start result is: " + resultString);
        }
        else
        {
            LogSDK.i("close tup log.");
            tupCallManager.logStop();
        }

    }

    /**
     * Serializes a login command object to JSON with a new Gson each time; CallCMD takes this
     * string.
     */
    private String convertObject2Json(Object object)
    {
        Gson createGson = new Gson();
        return createGson.toJson(object);
    }

    // 加载SDK库至内存
    private void loadSo()
    {
        tupCallManager.loadLibForTE(); // 调用SDK加载so库接口
        corpManager.loadLib();
        // Libraries load in a fixed order: call stack, corp manager, this app's conference
        // library, conference manager, then the media component. setAndroidObjects and the
        // init-mode log start run only after all of them are loaded.
        loadLocalSo();
        tupEvvoVexManager.loadLib();
        tupCmptManager.loadLib();
        tupCallManager.setAndroidObjects();
        setTupLogSwitch(true, true);
    }

    private void loadLocalSo()
    {
        System.loadLibrary("TupConf");
    }

    /**
     * Call-stack callbacks from here on are logged and forwarded unchanged to notify. Only the
     * connected, ended and destroyed handlers also update state.
     */
    @Override
    public void onCallComing(TupCall call)
    {
        LogSDK.i("recv onCallComing");
        notify.onCallComing(call);
    }

    @Override
    public void onRegisterResult(TupRegisterResult resultInfo)
    {
        LogSDK.i("recv onRegisterResult");
        notify.onRegisterResult(resultInfo);
    }

    @Override
    public void onSessionModified(TupCall call)
    {
        LogSDK.i("recv onSessionModified");
        notify.onSessionModified(call);
    }

    @Override
    public void onCallStartResult(TupCall call)
    {
        LogSDK.i("recv onCallStartResult");
        notify.onCallStartResult(call);
    }

    @Override
    public void onCallGoing(TupCall call)
    {
        LogSDK.i("recv onCallGoing");
        notify.onCallGoing(call);
    }

    @Override
    public void onCallRingBack(TupCall call)
    {
        LogSDK.i("recv onCallRingBack");
        notify.onCallRingBack(call);
    }

    @Override
    public void onCallConnected(TupCall call)
    {
        LogSDK.i("recv onCallConnected");
        if (null == call)
        {
            LogSDK.e("call is null");
            return;
        }
        // Records the call and resets per-call ConfigSDK state before forwarding. The video-call
        // flag and the data-conference flag are set only after notify returns, so the listener
        // still sees the previous values of those two.
        tupcall = call;
        ConfigSDK.getIns().setCallEnd(false);
        ConfigSDK.getIns().setCurrentCallID(call.getCallId());

        notify.onCallConnected(call);
        // A call type of 1 marks a video call.
        ConfigSDK.getIns().setVideoCall(call.getCallType() == 1);
        ConfigSDK.getIns().setJoinDataConf(false);

    }

    @Override
    public void onCallEnded(TupCall call)
    {
        LogSDK.i("recv onCallEnded");
        // Clearing the fetch retry state lets the next call fetch data-conference parameters
        // again. callEnd is set before notifying, so OnConfParamsResult drops parameters that
        // arrive late. The current call ID becomes -1 only after the listener has run.
        times = 0;
        bHasObtained = false;
        ConfigSDK.getIns().setCallEnd(true);
        notify.onCallEnded(call);
        ConfigSDK.getIns().setCurrentCallID(-1);
    }

    @Override
    public void onCallDestroy(TupCall call)
    {
        LogSDK.i("recv onCallDestroy");
        // Same retry reset as onCallEnded. Dropping the stored call afterwards makes
        // setBeautyLevel return early.
        times = 0;
        bHasObtained = false;
        notify.onCallDestroy(call);
        tupcall = null;
    }

    @Override
    public void onCallRTPCreated(TupCall call)
    {
        LogSDK.i("recv onCallRTPCreated");
        notify.onCallRTPCreated(call);
    }

    @Override
    public void onCallAddVideo(TupCall call)
    {
        LogSDK.i("recv onCallAddVideo");
        notify.onCallAddVideo(call);
    }

    @Override
    public void onCallDelVideo(TupCall call)
    {
        LogSDK.i("recv onCallDelVideo");
        notify.onCallDelVideo(call);
    }

    @Override
    public void onCallViedoResult(TupCall call)
    {
        LogSDK.i("recv onCallViedoResult");
        notify.onCallViedoResult(call);
    }

    @Override
    public void onCallRefreshView(TupCall call) {
        LogSDK.i("recv onCallRefreshView");
        notify.onCallRefreshView(call);
    }

    @Override
    public void onCallHoldSuccess(TupCall call)
    {
        LogSDK.i("recv onCallHoldSuccess");
        notify.onCallHoldSuccess(call);
    }

    @Override
    public void onCallHoldFailed(TupCall call)
    {
        LogSDK.i("recv onCallHoldFailed");
        notify.onCallHoldFailed(call);
    }

    @Override
    public void onCallUnHoldSuccess(TupCall call)
    {
        LogSDK.i("recv onCallUnHoldSuccess");
        notify.onCallUnHoldSuccess(call);

    }

    @Override
    public void onCallUnHoldFailed(TupCall call)
    {
        LogSDK.i("recv onCallUnHoldFailed");
        notify.onCallUnHoldFailed(call);
    }

    @Override
    public void onCallBldTransferSuccess(TupCall call) {
        LogSDK.i("recv onCallBldTransferSuccess");
        notify.onCallBldTransferSuccess(call);
    }

    @Override
    public void onCallBldTransferFailed(TupCall call) {
        LogSDK.i("recv onCallBldTransferFailed");
        notify.onCallBldTransferFailed(call);
    }

    @Override
    public void onMobileRouteChange(TupCall call) {
        LogSDK.i("recv onMobileRouteChange");
        notify.onMobileRouteChange(call);

    }

    @Override
    public void onAudioEndFile(int fileHandle) {
        LogSDK.i("recv onAudioEndFile");
        notify.onAudioEndFile(fileHandle);

    }

    // 语音质量检测的回调接口
    @Override
    public void onNetQualityChange(TupAudioQuality audioQuality)
    {
        notify.onNetQualityChange(audioQuality);
    }

    //语音网络质量检测接口
    @Override
    public void onStatisticNetinfo(TupAudioStatistic audioStatistic) {
        notify.onStatisticNetinfo(audioStatistic);
    }

    @Override
    public void onStatisticMos(int callID, int audioMos)
    {
        notify.onStatisticMos(callID, audioMos);
    }

    @Override
    public void onVideoStatisticNetinfo(TupVideoStatistic videoStatstic) {
        notify.onVideoStatisticNetinfo(videoStatstic);

    }

    @Override
    public void onVideoQuality(TupVideoQuality videoQality) {
        notify.onVideoQuality(videoQality);
    }

    @Override
    public void onSessionCodec(TupCall call) {
        notify.onSessionCodec(call);
    }

    @Override
    public void onImsForwardResult(List<String> forwardList) {
        notify.onImsForwardResult(forwardList);

    }

    @Override
    public void onNotifyNetAddress(NetAddress netAddress) {
        notify.onNotifyNetAddress(netAddress);

    }

    public TupCall makeCall(final String number, final boolean isVideoCall,
            boolean isVoiceCall)
    {
        Log.i("DevTrace", "TupManager123 makeCall toNumber = " + number
                + " isVideo = " + isVideoCall);
        if (isVideoCall)
        {
            String ter = number;
            if (BaseApp.APP_TYPE == 5)
            {
                if (ter != null && ter.contains("*"))
                {

                }
            }
            else
            { // 非会议号码（不含*）去掉SMC2前缀
                // When APP_TYPE is not 5, a number that starts with SIPRegister.SMC2_PREFIX and
                // contains no '*' loses its first two characters before a video call. Numbers
                // containing '*' are dialled as given.
                if (ter != null && ter.startsWith(SIPRegister.SMC2_PREFIX)
                        && !ter.contains("*"))
                {
                    ter = number.substring(2);
                }
            }
            return tupCallManager.makeVideoCall(ter);
        }
        String ter = number;
        if (BaseApp.APP_TYPE == 5)
        {
            if (ter != null && ter.contains("*"))
            {
            }
        }
        // Audio calls always pass the number through unchanged.
        return tupCallManager.makeCall(ter);
    }

    public int setVideoIndex(int videoIndex)
    {
        return tupCallManager.mediaSetVideoIndex(videoIndex);
    }

    public int setVideoCaptureFile(int index, String p)
    {
        return tupCallManager.setVideoCaptureFile(index, p);
    }

    public List<TupDevice> getDeviceVideoInfo() {
        return tupCallManager.tupGetDevices(2);
    }

    /**
     * Sends only the capture rotation and the local and remote display rotations in a fresh
     * audio-video config. Null caps are logged and ignored.
     */
    public void setOrientParams(VideoCaps tempCaps)
    {
        if (tempCaps == null)
        {
            LogSDK.e("caps is null");
            return;
        }

        TupCallCfgAudioVideo audioVideo = new TupCallCfgAudioVideo();
        audioVideo.setVideoCaptureRotation(tempCaps.getCameraRotation());
        audioVideo.setVideoDisplayRotation(tempCaps.getLocalRoate(),
                VideoWndType.local);
        audioVideo.setVideoDisplayRotation(tempCaps.getRemoteRoate(),
                VideoWndType.remote);
        tupCallManager.setCfgAudioAndVideo(audioVideo);
    }

    public void setAudioVideoParams(TupCallCfgAudioVideo tupCallCfgAudioVideo)
    {
        LogSDK.i("getVideoBitrateLimited = "
                + tupCallCfgAudioVideo.getVideoBitrateLimited());
        tupCallManager.setCfgAudioAndVideo(tupCallCfgAudioVideo);
    }

    public void setMediaParams(TupCallCfgMedia tupCallCfgMedia)
    {
        tupCallManager.setCfgMedia(tupCallCfgMedia);
    }

    public void setIsEnableBFCP(final boolean enable)
    {
        tupCallManager.setAssistStreamEnable(enable);
    }

    public void setIsEnableMKI(final TupBool enable)
    {
        TupCallCfgMedia tupCallCfgMedia = new TupCallCfgMedia();
        LogSDK.i("setIsEnableMKI : " + enable);
        tupCallCfgMedia.setMediaSrtpmki(enable);
        setMediaParams(tupCallCfgMedia);
    }

    public void setVideoRenderInfo(final VideoCaps tempCaps,
            final VideoWndType wndType)
    {
        TupCallCfgMedia tupCallCfgMedia = new TupCallCfgMedia();
        VideoRenderInfo videoInfo = new VideoRenderInfo();
        videoInfo.setRederType(wndType);

        // Local window: display type 2, and the mirror type from caps, or 2 when caps is null.
        // Remote window: the display type from caps, or 1 when caps is null, and mirror type 0.
        // Any other window kind gets only its render type.
        if (wndType == VideoWndType.local)
        {
            videoInfo.setUlDisplaytype(2);
            if (tempCaps == null)
            {
                videoInfo.setUlMirrortype(2);
            }
            else
            {
                videoInfo.setUlMirrortype(tempCaps.getMirrorType());
            }
        }
        else if (wndType == VideoWndType.remote)
        {
            if (tempCaps == null)
            {
                videoInfo.setUlDisplaytype(1);
            }
            else
            {
                videoInfo.setUlDisplaytype(tempCaps.getDisplayType());
            }
            videoInfo.setUlMirrortype(0);
        }

        tupCallCfgMedia.setVideoRenderInfo(videoInfo);
        tupCallManager.setCfgMedia(tupCallCfgMedia);
    }

    public void controlRemoteRender(float left, float top, float right,
            boolean isVertical)
    {
        tupMedia.controlRemoteRender(left, top, right, isVertical);
    }


    public int getAudioRoute()
    {
        return tupCallManager.getMobileAudioRoute();
    }

    public int setAudioRoute(int route)
    {
        return tupCallManager.setMobileAudioRoute(route);
    }

    private int getCameraIndex()
    {
        // Returns -1 when no device list is available. Returns 1 when the list has no device whose
        // name contains FACING_FRONT, and otherwise the front device's own index. setCallCfgBFCP
        // passes the result to mediaSetVideoIndex.
        int index = -1;
        List<TupDevice> deviceVideoInfo = getDeviceVideoInfo();
        if (deviceVideoInfo != null)
        {
            // 没有前置摄像头时使用1
            index = 1;
            for (TupDevice tupDevice : deviceVideoInfo)
            {
                if (tupDevice.getStrName().contains(FACING_FRONT))
                {
                    // 前置
                    index = tupDevice.getIndex();
                    break;
                }
            }
        }
        LogSDK.i("camera index is: " + index);
        return index;
    }

    public int createVideoWindow(int windowType, int render, int screenRatio)
    {
        return tupCallManager.createVideoWindow(windowType, render, screenRatio);
    }

    public int updateVideoWindow(int type, int render, String remoteUri,
            int screenRatio)
    {
        // type 0 (AUDIO) selects the remote window, 1 (VIDEO) the local window and 3 (VIDEO_DATA)
        // the BFCP window. 2 and any other value keep the local default.
        VideoWndType wndType = VideoWndType.local;
        switch (type)
        {
        case AUDIO:
            wndType = VideoWndType.remote;
            break;
        case VIDEO:
            wndType = VideoWndType.local;
            break;
        case VIDEO_DATA:
            wndType = VideoWndType.bfcp;
            break;
        default:
            break;
        }
        // remoteUri carries the call ID as a decimal string, and the window update targets that
        // call.
        int callID = StringUtil.stringToInt(remoteUri);
        VideoWndInfo videoWindowInfo = new VideoWndInfo();
        videoWindowInfo.setUlDisplayType(screenRatio);
        videoWindowInfo.setUlRender(render);
        videoWindowInfo.setVideowndType(wndType);
        return tupCallManager.updateVideoWindow(videoWindowInfo, callID);
    }

    public int vedioControl(int handle, int arg, int value)
    {
        return tupCallManager.vedioControl(handle, arg, value);
    }

    private boolean isSupport720P()
    {
        if (voipConfig.is720pEnable())
        {
            return true;
        }
        return false;
    }

    // 设置encode/decode audio_video参数表中的profile level table
    public void setH264QualityLevelTable(boolean isFreeMobile)
    {
        TupCallCfgAudioVideo h264EncodeAudioVideo = new TupCallCfgAudioVideo();
        TupCallCfgBFCP h264DecodeBfcpAllParam = new TupCallCfgBFCP();

        List<H264QualityLevelSet> h264QualityLevelSet = new ArrayList<H264QualityLevelSet>();

        // When isFreeMobile is false, the high-profile rows are left out and 2 is subtracted from
        // each priority. With true, all four rows are sent with priorities 3, 4, 1, 2 and payload
        // types 105 to 108. With false, only the two baseline rows remain, with priorities 1 and
        // 2. configCall always passes true.
        int priority = 0;
        if (!isFreeMobile)
        {
            priority = 2;
        }

        for (int i = 0; i < H264_QUALITYLEVEL_TABLE.length; i++)
        {

            H264QualityLevelSet levelSet = new H264QualityLevelSet();
            VideoProfileType type = VideoProfileType.BP;
            if (H264_QUALITYLEVEL_TABLE[i][0] == 100)
            {
                type = VideoProfileType.HP;
            }
            if (isFreeMobile || type != VideoProfileType.HP)
            {
                levelSet.setCodecName("H264");
                levelSet.setLevelAsymmetry(TupBool.TUP_TRUE);
                levelSet.setPacketMode(H264_QUALITYLEVEL_TABLE[i][1]);
                levelSet.setPriority(H264_QUALITYLEVEL_TABLE[i][3] - priority);
                levelSet.setProfileIdc(type);
                levelSet.setPt(H264_QUALITYLEVEL_TABLE[i][4]);
                h264QualityLevelSet.add(levelSet);
            }
        }

        // The same table object goes into both the audio-video config and the BFCP config, so main
        // video and auxiliary video offer the same H.264 choices.
        H264QualityLevelTable videoH264QualityLevelTable = new H264QualityLevelTable(
                h264QualityLevelSet.size(), h264QualityLevelSet);
        h264EncodeAudioVideo
                .setH264QualityLevelTable(videoH264QualityLevelTable);
        h264DecodeBfcpAllParam
                .setH264QualityLevelTable(videoH264QualityLevelTable);

        // 设置profile和level
        tupCallManager.setCfgAudioAndVideo(h264EncodeAudioVideo);

        tupCallManager.setCfgBFCP(h264DecodeBfcpAllParam);
    }

    // 设置encode/decode audio_video参数表中的分辨率调整
    public void setVideoParamTable()
    {

        TupCallCfgAudioVideo tupCallCfgAudioVideo = new TupCallCfgAudioVideo();
        VideoAdjTable videoAdjTable = new VideoAdjTable();
        List<VideoAdjParmSet> videoAdjParmSet = new ArrayList<VideoAdjParmSet>();

        // Which table is used depends on core count, custom passcode mode and 720p support;
        // setVideoDataParam calls getCurUseTable the same way, so the two always agree.
        int[][] videoResolutionTable = getCurUseTable();

        for (int i = 0; i < videoResolutionTable.length; i++)
        {
            VideoAdjParmSet videoAdjSet = new VideoAdjParmSet();
            videoAdjSet.setWidth(videoResolutionTable[i][1]);
            videoAdjSet.setHeight(videoResolutionTable[i][2]);
            videoAdjSet.setMinFrameRate(videoResolutionTable[i][5]);
            videoAdjSet.setMaxFrameRate(videoResolutionTable[i][6]);
            videoAdjSet.setAdjustBitRate(videoResolutionTable[i][10]);
            // Rows with bandwidth 64 and 128 are written as they are; every other row is reduced
            // by 64. For example, the 512 row is written as 448 and the 1024 row as 960.
            if (videoResolutionTable[i][0] == 64
                    || videoResolutionTable[i][0] == 128)
            {
                videoAdjSet.setBandWidth(videoResolutionTable[i][0]);
            }
            else
            {
                videoAdjSet.setBandWidth(videoResolutionTable[i][0] - 64);
            }
            videoAdjSet.setMinBitRate(videoResolutionTable[i][3]);
            videoAdjSet.setMaxBitRate(videoResolutionTable[i][4]);
            videoAdjParmSet.add(videoAdjSet);
        }

        videoAdjTable.setVideoAdjParamSet(videoAdjParmSet);
        tupCallCfgAudioVideo.setVideoAdjTable(videoAdjTable);

        tupCallManager.setCfgAudioAndVideo(tupCallCfgAudioVideo);
    }

    public void setDataParamTable()
    {
        TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
        VideoAdjTable videoAdjTable = new VideoAdjTable();
        List<VideoAdjParmSet> videoAdjParmSet = new ArrayList<VideoAdjParmSet>();

        for (int i = 0; i < DATA_RESOLUTION_TABLE.length; i++)
        {
            VideoAdjParmSet videoAdjSet = new VideoAdjParmSet();
            videoAdjSet.setWidth(DATA_RESOLUTION_TABLE[i][1]);
            videoAdjSet.setHeight(DATA_RESOLUTION_TABLE[i][2]);
            videoAdjSet.setMinFrameRate(DATA_RESOLUTION_TABLE[i][5]);
            videoAdjSet.setMaxFrameRate(DATA_RESOLUTION_TABLE[i][6]);
            videoAdjSet.setBandWidth(DATA_RESOLUTION_TABLE[i][0]);
            videoAdjSet.setMinBitRate(DATA_RESOLUTION_TABLE[i][3]);
            videoAdjSet.setMaxBitRate(DATA_RESOLUTION_TABLE[i][4]);
            // Firewall mode 0 caps the 300 row at 192 for both bandwidth and maximum bit rate. The
            // remaining rows are already at or below 192.
            if (ConfigSDK.getIns().getFireWallMode() == 0
                    && DATA_RESOLUTION_TABLE[i][0] == 300)
            {
                videoAdjSet.setBandWidth(192);
                videoAdjSet.setMaxBitRate(192);
            }
            videoAdjParmSet.add(videoAdjSet);
        }

        videoAdjTable.setVideoAdjParamSet(videoAdjParmSet);
        tupCallCfgBFCP.setVideoAdjTable(videoAdjTable);
        tupCallManager.setCfgBFCP(tupCallCfgBFCP);
    }

    // 切换带宽时需要重新设置视频frame size和level
    public void setVideoDataParam(int videoMaxBandWidht)
    {
        // Example: bandwidth 384 gives data key 11, while 512 or 768 gives 14. setDataLevel later
        // maps 11 to the first data profile row and 14 to the second.
        if (videoMaxBandWidht <= 384)
        {
            dataDecodeFramesize = 11;
        }
        else
        {
            dataDecodeFramesize = 14;
        }

        TupCallCfgAudioVideo videoEncodeFrameSize = new TupCallCfgAudioVideo();
        TupCallCfgBFCP dataDecodeFrameSize = new TupCallCfgBFCP();

        // Defaults used when videoMaxBandWidht matches no row's column 0. In that case
        // curMaxDataBw also keeps its earlier value.
        int minBw = 384;
        int maxBw = 768;
        int videoFramesize = 8;
        int frameRate = 20;
        int decodeFrame = 4;

        int[][] videoResolutionTable = getCurUseTable();

        for (int i = 0; i < videoResolutionTable.length; i++)
        {
            // Only an exact match on column 0 counts. Example on a six-core device without 720p or
            // custom passcode mode, bandwidth 512: the MORE_FORE row gives min 448, max 640, data
            // bandwidth 300, frame rate 20, frame size 8 and decode frame 4.
            if (videoMaxBandWidht == videoResolutionTable[i][0])
            {
                minBw = videoResolutionTable[i][3];
                maxBw = videoResolutionTable[i][4];
                curMaxDataBw = videoResolutionTable[i][8];
                frameRate = videoResolutionTable[i][6];
                videoFramesize = videoResolutionTable[i][9];
                decodeFrame = videoResolutionTable[i][7];
                break;
            }
        }

        // 定制密码模式或档位小于4时固定使用档位4
        int decodeLevel = 4;
        if (!ConfigSDK.getIns().isCusPasscodeMode()
                && decodeFrame >= 4)
        {
            decodeLevel = decodeFrame;
        }

        // Continuing the 512 example, decode frame 4 gives decodeLevel 4 and the map yields 8,
        // which becomes the decode frame-size key. The 384 row has decode frame 3, so it is raised
        // to level 4 as well.
        videoDecodeFramesize = DECODE_LEVEL_MAP.get(decodeLevel);

        // The requested bandwidth is passed as both the first and the last datarate argument, with
        // the row's minimum and maximum bit rate in between.
        videoEncodeFrameSize.setVideoDatarate(videoMaxBandWidht, minBw, maxBw,
                videoMaxBandWidht);
        videoEncodeFrameSize.setVideoFramesize(videoFramesize, TRUE,
                VideoCaps.FRAME_SIZE_MAP.get(videoDecodeFramesize));
        videoEncodeFrameSize.setVideoFramerate(frameRate, 15);
        tupCallManager.setCfgAudioAndVideo(videoEncodeFrameSize);

        // 根据FireWallMode设置可以协商的数据码率
        if (ConfigSDK.getIns().getFireWallMode() == 0)
        {
            // 防火墙模式设置192码率
            int bwDataWord = curMaxDataBw;
            // Example: a data bandwidth of 300 is lowered to 192 for negotiation, while a row
            // whose column 8 is 128 keeps 128.
            if (curMaxDataBw == 300)
            {
                bwDataWord = 192;
            }
            dataDecodeFrameSize.setDataDatarate(192, 128, 192, bwDataWord);
        }
        else
        {
            // Outside firewall mode 0, the data datarate goes up to 300 and the row's data
            // bandwidth is the last argument.
            dataDecodeFrameSize.setDataDatarate(300, 128, 300, curMaxDataBw);
        }

        dataDecodeFrameSize.setDataFramerate(DATA_FRAME_RATE, 1);

        dataDecodeFrameSize.setDataFramesize(9, TRUE,
                VideoCaps.FRAME_SIZE_MAP.get(dataDecodeFramesize));

        tupCallManager.setCfgBFCP(dataDecodeFrameSize);

        // Profile and level are sent last, each in its own config: decodeLevel for video and the
        // data frame-size key for data.
        setVideoLevel(decodeLevel);
        setDataLevel(dataDecodeFramesize);
    }

    // 设置视频的profile和level
    private void setVideoLevel(int decodeLevel)
    {
        LogSDK.i("video decodeLevel: " + decodeLevel);
        int index;
        int profleIdc;
        int levelIdc;
        int macroBlock;
        int codePrf;

        // Finds the first row whose column 4 exceeds decodeLevel and steps back one, which gives
        // the last row whose key is at most decodeLevel. Example: level 4 stops at index 4 (key
        // 5), steps back to index 3, and sends profile 21, level 18400 and 920 macroblocks. A
        // level above 7 runs off the end and lands on the last row; a level below 1 is clamped to
        // row 0.
        for (index = 0; index < PROFILE_LEVEL_TABLE_16_9.length; index++)
        {
            if (decodeLevel < PROFILE_LEVEL_TABLE_16_9[index][4])
            {
                break;
            }
        }

        index = Math.max(0, index - 1);
        profleIdc = PROFILE_LEVEL_TABLE_16_9[index][0];
        levelIdc = PROFILE_LEVEL_TABLE_16_9[index][3];
        macroBlock = PROFILE_LEVEL_TABLE_16_9[index][2];
        codePrf = 0;

        // In 4:3 mode the same row index is read from PROFILE_LEVEL_TABLE. For level 4 that gives
        // level 24000 with 1200 macroblocks.
        if (4 == VideoCaps.screenRatio)
        {
            profleIdc = PROFILE_LEVEL_TABLE[index][0];
            levelIdc = PROFILE_LEVEL_TABLE[index][3];
            macroBlock = PROFILE_LEVEL_TABLE[index][2];
            codePrf = 0;
        }

        TupCallCfgAudioVideo profileLevel = new TupCallCfgAudioVideo();
        profileLevel.setVideoLevel(profleIdc, levelIdc, macroBlock, codePrf);

        tupCallManager.setCfgAudioAndVideo(profileLevel);
    }

    // 设置辅流的profile和level,用于手机辅流encode
    private void setDataLevel(int decodeLevel)
    {
        LogSDK.i("data decodeLevel: " + decodeLevel);
        int index;
        int profleIdc;
        int levelIdc;
        int macroBlock;
        int codePrf;

        // Same search, on column 1. Key 11 gives row 0: profile 21, level 18000, 3600 macroblocks.
        // Key 14 gives row 1: profile 22, level 27000, 9000 macroblocks.
        for (index = 0; index < DATA_PROFILE_LEVEL_TABLE.length; index++)
        {
            if (decodeLevel < DATA_PROFILE_LEVEL_TABLE[index][1])
            {
                break;
            }
        }

        index = Math.max(0, index - 1);

        profleIdc = DATA_PROFILE_LEVEL_TABLE[index][0];
        levelIdc = DATA_PROFILE_LEVEL_TABLE[index][3];
        macroBlock = DATA_PROFILE_LEVEL_TABLE[index][2];
        codePrf = 0;

        TupCallCfgBFCP profileLevel = new TupCallCfgBFCP();
        profileLevel.setDataLevel(profleIdc, levelIdc, macroBlock, codePrf);

        tupCallManager.setCfgBFCP(profileLevel);
    }

    private int[][] getCurUseTable()
    {
        // At most two cores: LESS_FORE. More than four cores: IT in custom passcode mode,
        // otherwise HARD with 720p and MORE_FORE without. Three or four cores: HARD with 720p,
        // otherwise FORE. The initial value is overwritten on every path.
        int[][] videoResolutionTable = VIDEO_RESOLUTION_TABLE_MORE_FORE;

        if (2 >= PlatformInfo.getNumCores())
        {
            videoResolutionTable = VIDEO_RESOLUTION_TABLE_LESS_FORE;
        }
        else if (PlatformInfo.getNumCores() > 4)
        {
            if (ConfigSDK.getIns().isCusPasscodeMode())
            {
                videoResolutionTable = VIDEO_RESOLUTION_TABLE_IT;
            }
            else
            {
                if (isSupport720P())
                {
                    videoResolutionTable = VIDEO_RESOLUTION_TABLE_HARD;
                }
                else
                {
                    videoResolutionTable = VIDEO_RESOLUTION_TABLE_MORE_FORE;
                }
            }
        }
        else
        {
            if (isSupport720P())
            {
                videoResolutionTable = VIDEO_RESOLUTION_TABLE_HARD;
            }
            else
            {
                videoResolutionTable = VIDEO_RESOLUTION_TABLE_FORE;
            }
        }

        return videoResolutionTable;
    }

    // 设置加密模式
    public void setMediaEncryptMode()
    {
        int mediaRtpPriority = TRUE;
        int srtpMode = FALSE;

        TupCallCfgMedia tupCallCfgMedia = new TupCallCfgMedia();

        int encMode = voipConfig.getEncryptMode();
        // encryptMode 1 gives SRTP mode 0 with RTP priority 1. encryptMode 2 gives SRTP mode 2
        // with priority 2. Any other value gives SRTP mode 1 with priority 2.
        switch (encMode)
        {
        case 1:
        {
            srtpMode = FALSE;
            break;
        }
        case 2:
        {
            srtpMode = 2;
            break;
        }
        default:
        {
            srtpMode = TRUE;
            break;
        }
        }

        if (srtpMode == FALSE)
        {
            mediaRtpPriority = 1;
        }
        else
        {
            mediaRtpPriority = 2;
        }
        tupCallCfgMedia.setMediaRtpPriority(mediaRtpPriority);
        tupCallCfgMedia.setMediaSrtpMode(srtpMode);
        tupCallManager.setCfgMedia(tupCallCfgMedia);
    }

    public void setMediaPort(int mediaBasePort)
    {
        // Audio starts at the base port, video two above it and data four above it, each range
        // spanning 20. Example: base 10000 gives audio 10000-10020, video 10002-10022 and data
        // 10004-10024.
        int videoPortBegin = mediaBasePort + 2;
        int dataPortBegin = videoPortBegin + 2;

        TupCallCfgAudioVideo h = new TupCallCfgAudioVideo();
        TupCallCfgBFCP h2 = new TupCallCfgBFCP();

        h.setAudioPortRange(mediaBasePort, mediaBasePort + 20);
        h.setVideoPortRange(videoPortBegin, videoPortBegin + 20);

        tupCallManager.setCfgAudioAndVideo(h);

        h2.setDataPortRange(dataPortBegin, dataPortBegin + 20);

        tupCallManager.setCfgBFCP(h2);

    }

    public void setSupportSipSessionTimer(boolean supported)
    {
        LogSDK.i("set suppot Sip sessiontimer " + supported);
        TupCallCfgSIP tupCallCfgSIP = new TupCallCfgSIP();
        boolean sessionFlag = voipConfig.isEnableSessionTimerCfg();
        // A 90 session timer is turned on only when the caller supports it and voipConfig enables
        // it. In every other case the timer is explicitly disabled.
        if (supported && sessionFlag)
        {
            tupCallCfgSIP.setSipSessionTime(90);
            tupCallCfgSIP.setSipSessionTimerEnable(TupBool.TUP_TRUE);
        }
        else
        {
            LogSDK.i("tupCallCfgSIP.setSipSessionTimerEnable(false) ");
            tupCallCfgSIP.setSipSessionTimerEnable(TupBool.TUP_FALSE);
        }

        tupCallManager.setCfgSIP(tupCallCfgSIP);
    }

    /**
     * Order matters: configMedia, setBfcp and configSip run before configCall. configCall applies
     * the bandwidth-dependent settings and ends by sending the H.264, resolution and data tables.
     * All four read voipConfig, which must be set beforehand.
     */
    public void tupConfig()
    {
        // 媒体设置
        configMedia();
        // 设置BFCP相关配置
        setBfcp();
        // 配置SIP相关参数
        configSip();
        // 呼叫相关设置
        configCall();
    }

    public void configVideoHdacceleType()
    {
        TupCallCfgAudioVideo audioVideo = new TupCallCfgAudioVideo();
        HdacceleRate hdaccelerate = new HdacceleRate();
        // Hardware encoding is used only with 720p; decoding always uses the Other accelerator
        // type.
        if (isSupport720P())
        {
            hdaccelerate.setEncode(HdacceleType.Hard);
        }
        else
        {
            hdaccelerate.setEncode(HdacceleType.Other);
        }

        hdaccelerate.setDecode(HdacceleType.Other);
        audioVideo.setVideoHdaccelerate(hdaccelerate);
        tupCallManager.setCfgAudioAndVideo(audioVideo);
    }

    public void resetLocalNetAddress()
    {
        // Sends only the current local address from voipConfig, without resending any other SIP
        // setting.
        String localIpAddress = voipConfig.getLocalIpAddress();
        LogSDK.i("localIpAddress: " + localIpAddress);
        TupCallCfgSIP sipCfg = new TupCallCfgSIP();
        sipCfg.setNetAddress(localIpAddress);
        tupCallManager.setCfgSIP(sipCfg);
    }

    public String getIpFromDomain(String oldServerIp)
    {
        String newServerIp = oldServerIp;
        // An IP literal is returned unchanged. Otherwise a non-empty registered address from
        // ConfigSDK is used instead of DNS. Only when that is empty is the name resolved, and on
        // lookup failure the original name is returned. InetAddress.getByName does network I/O on
        // the caller's thread.
        if (!StringUtil.isIPAddress(newServerIp))
        {
            String registedAddress = ConfigSDK.getIns().getRegistedAddress();
            if (StringUtil.isStringEmpty(registedAddress))
            {
                try
                {
                    newServerIp = InetAddress.getByName(newServerIp)
                            .getHostAddress();
                }
                catch (UnknownHostException e)
                {
                    LogSDK.e("DNS trans to IP error UnknownHostException");
                }
            }
            else
            {
                newServerIp = registedAddress;
            }
        }
        LogSDK.i("serverIp is: " + newServerIp);
        return newServerIp;
    }

    // 配置SIP相关参数
    private void configSip()
    {
        TupCallCfgSIP tupCallcfgSIP = new TupCallCfgSIP();

        tupCallcfgSIP.setSubAuthType(TupBool.TUP_TRUE);
        tupCallcfgSIP.setRegSub(TupBool.TUP_TRUE);

        // 1.设置域和服务器
        String domain = voipConfig.getDomain();
        if (StringUtil.isStringEmpty(domain))
        {
            domain = "0.0.0.0";
        }

        String serverIp = voipConfig.getServerIp();
        if (StringUtil.isStringEmpty(serverIp))
        {
            serverIp = "0.0.0.0";
        }

        tupCallcfgSIP.setDisasterRecovery(TupBool.TUP_TRUE);
        tupCallcfgSIP.setServerProxyPrimary(serverIp,
                StringUtil.stringToInt(voipConfig.getServerPort()));
        tupCallcfgSIP.setServerRegPrimary(domain,
                StringUtil.stringToInt(voipConfig.getServerPort()));

        // 2.设置callid为标准callid
        tupCallcfgSIP.setIfUseVPPCallId(TupBool.TUP_FALSE);

        // 3.设置本端地址
        tupCallcfgSIP.setEnableLogOut(TupBool.TUP_TRUE);
        tupCallcfgSIP.setNetAddress(voipConfig.getLocalIpAddress());
        Log.i("DevTrace",
                "TupManager123 localIpAddress = "
                        + voipConfig.getLocalIpAddress());
        // 4.设置本端端口
        tupCallcfgSIP.setSipPort(StringUtil.stringToInt(voipConfig.getSipPort()));

        // 5.设置和100rel支持
        tupCallcfgSIP.setSipSupport100rel(TupBool.TUP_FALSE);

        // 6.设置注册过期时间
        tupCallcfgSIP.setSipRegistTimeout(voipConfig.getRegExpires());

        tupCallcfgSIP.setDscpEnable(TupBool.TUP_TRUE);
        // 设置注册时的dscp值
        tupCallcfgSIP.setDscpSip(voipConfig.getSipDSCP());
        tupCallcfgSIP.setSipReregisterTimeout(5);
        tupCallcfgSIP.setEnvUseagent(voipConfig.getUserAgent());

        // Only the exact string TLS selects transport mode 1; any other value, including lowercase
        // tls, gives 0.
        if ("TLS".equals(voipConfig.getProtocolType()))
        {
            tupCallcfgSIP.setSipTransMode(1);
        }
        else
        {
            tupCallcfgSIP.setSipTransMode(0);
        }

        if ("Mediax".equals(ConfigSDK.getIns().getNetWorkType()))
        {
            // 手机端移动设备的来源身份恒定设置为1
            tupCallcfgSIP.setPaiPriority(1);
        }

        // 设置根证书路径
        String certRootPath = ZipUtil
                .getCanonicalPath(BaseApp.getApp().getFilesDir())
                + "/";
        String tlsRootCert = certRootPath + TLS_USE_PEM_CERTIFICATE;
        tupCallcfgSIP.setSipTlsRootcertpath(tlsRootCert);

        // 设置产品类型为软终端
        tupCallcfgSIP.setEnvProductType(2);

        tupCallcfgSIP.setSessionTimerLenient(TupBool.TUP_TRUE);

        // 设置拒绝视频时的响应码
        tupCallcfgSIP.setRejectVideoType(RejectVideoType.CALL_D_REJECTVIDEOTYPE_603);

        tupCallcfgSIP.setSipRejectType(2);

        // CSeq checking is turned off only for UDP outside firewall modes 0 and 1; every other
        // combination keeps it on.
        if (ConfigSDK.getIns().getFireWallMode() != 0
                && ConfigSDK.getIns().getFireWallMode() != 1
                && "UDP".equals(voipConfig.getProtocolType()))
        {
            tupCallcfgSIP.setCheckCSeq(TupBool.TUP_FALSE);
        }
        else
        {
            tupCallcfgSIP.setCheckCSeq(TupBool.TUP_TRUE);
        }

        tupCallcfgSIP.setTlsNoStandard(TupBool.TUP_TRUE);

        tupCallcfgSIP
                .setReferMode(ReferMode.CALL_E_CFG_REFER_MODE_USE_PAST_AV);

        tupCallcfgSIP.setReferAutoBye(1);

        tupCallcfgSIP.setDataConfAuxSwitch(TupBool.TUP_TRUE);

        // Firewall mode 0 maps to STG, 1 to INNERSVN, and any other value to LINE.
        if (ConfigSDK.getIns().getFireWallMode() == 0)
        {
            tupCallcfgSIP
                    .setFireWallMode(FireWallMode.CALL_E_FIREWALL_MODE_STG);
        }
        else if (1 == ConfigSDK.getIns().getFireWallMode())
        {
            tupCallcfgSIP
                    .setFireWallMode(FireWallMode.CALL_E_FIREWALL_MODE_INNERSVN);
        }
        else
        {
            tupCallcfgSIP
                    .setFireWallMode(FireWallMode.CALL_E_FIREWALL_MODE_LINE);
        }

        tupCallcfgSIP
                .setReInviteNoSDPReplyMode(ReInviteNoSdpReplyMode.CALL_E_REINVITE_NOSDP_REPLY_STARTCALL_CAP);
        LogSDK.i("tupCallCfgSIP FireWallMode is: " + tupCallcfgSIP.getFireWallMode());

        LogSDK.i("tupCallCfgSIP sip kepp alive time is: " + voipConfig.getSipAliveTime());
        tupCallcfgSIP.setSipKeepAlivetime(voipConfig.getSipAliveTime());
        tupCallcfgSIP.setForceDeregDisconnectTls(1);

        tupCallManager.setCfgSIP(tupCallcfgSIP);
    }

    // 呼叫配置
    private void configCall()
    {
        // Builds the main audio-video config and sends it after setVideoDataParam and
        // setCallCfgBFCP have sent their own configs. The H.264 table, the account label and the
        // resolution and data tables follow it. Port ranges run from the media port up to the
        // fixed upper bounds shown.
        TupCallCfgAudioVideo tupCallcfgAudioVideo = new TupCallCfgAudioVideo();

        // 1.设置音频端口和编码
        tupCallcfgAudioVideo.setAudioPortRange(voipConfig.getMediaPort(), 65528);
        tupCallcfgAudioVideo.setAudioCodec("112,9,8,0,98,18");
        // 增加音频限制带宽比特率
        AudioBandLimit audioBandRange = new AudioBandLimit();
        audioBandRange.setLowestAudioCodec("112,98,18");
        audioBandRange.setLowestBandWidth(64);
        audioBandRange.setLowerAudioCodec("112,98,18,9,8,0");
        audioBandRange.setLowerBandWidth(384);
        tupCallcfgAudioVideo.setAudioBandLimit(audioBandRange);
        tupCallcfgAudioVideo.setLowBandWidthAbility(TupBool.TUP_TRUE);
        // 2.设置音频算法，格式
        tupCallcfgAudioVideo.setAudioAnr(TRUE);
        tupCallcfgAudioVideo.setAudioAec(TRUE);
        tupCallcfgAudioVideo.setAudioAgc(TRUE);
        // 5.设置音频的DSCP值
        tupCallcfgAudioVideo.setDscpAudio(voipConfig.getAudioDSCP());

        // Firewall mode 0 sets the audio level argument to 0; every other mode sets 2.
        tupCallcfgAudioVideo
                .setAudioNetatelevel(ConfigSDK.getIns().getFireWallMode() == 0 ? 0
                        : 2);
        tupCallcfgAudioVideo.setAudioDtmfMode(2);

        // 设置音频采样精度，通道数和时钟频率
        tupCallcfgAudioVideo.setAudioBits(16);
        tupCallcfgAudioVideo.setAudioChannels(1);
        tupCallcfgAudioVideo.setAudioClockrate(8000);
        tupCallcfgAudioVideo.setAudioIlbcmode(30);

        // 6.创建时设置语音冗余为开
        AudioRfc2198 rfc = new AudioRfc2198();
        rfc.setbSwitch(TupBool.TUP_TRUE);
        rfc.setRedLevel(1);
        rfc.setRedPt(121);
        tupCallcfgAudioVideo.setMediaRetPtSwitch(TupBool.TUP_FALSE);
        tupCallcfgAudioVideo.setAudioRFC2198(rfc);

        // 设置视频端口
        tupCallcfgAudioVideo.setVideoPortRange(voipConfig.getMediaPort() + 2,
                65530);
        tupCallcfgAudioVideo.setVideoCoderQuality(2);// 1:高清, 2:流畅

        tupCallcfgAudioVideo.setVideoCodec("106");
        // 设置视频 的DSCP
        tupCallcfgAudioVideo.setDscpVideo(0);

        // Called before the main config is sent, so frame size, datarate and profile level from
        // the bandwidth table go out first in their own config objects.
        setVideoDataParam(voipConfig.getCallBandWidth());

        HdacceleRate hdAcceleRate = new HdacceleRate();
        if (isSupport720P())
        {
            hdAcceleRate.setEncode(HdacceleType.Hard);
        }
        else
        {
            hdAcceleRate.setEncode(HdacceleType.Other);

        }

        hdAcceleRate.setDecode(HdacceleType.Other);
        tupCallcfgAudioVideo.setVideoHdaccelerate(hdAcceleRate);

        tupCallcfgAudioVideo.setPreviewType(2);
        // 不启动低带宽下视频清晰度自适应流畅度
        tupCallcfgAudioVideo.setVideoClarityFluencyEnable(TupBool.TUP_FALSE);
        if (voipConfig.isBandwidthEnable())
        {
            tupCallcfgAudioVideo.setVideoBitrateLimited(TupBool.TUP_TRUE);
        }
        else
        {
            tupCallcfgAudioVideo.setVideoBitrateLimited(TupBool.TUP_FALSE);
        }

        // Also resends the BFCP port settings through setBfcp and selects the camera index.
        setCallCfgBFCP(ConfigSDK.getIns().getTransMode());

        tupCallcfgAudioVideo.setVideoArq(TupBool.TUP_FALSE);
        tupCallcfgAudioVideo.setVideoErrorcorrecting(TupBool.TUP_TRUE);// 用来控制视频丢包重传相关的配置
        tupCallcfgAudioVideo.setVideoKeyframeinterval(150);// 丢包重传参数
        tupCallcfgAudioVideo.setVideoNetLossRate(20);// 视频抗丢包比率
        tupCallcfgAudioVideo.setCaptureRotateCtrlMode(TupBool.TUP_TRUE);
        // 视频调节档位
        tupCallcfgAudioVideo.setVideoResolutionAdjNum(4);
        // 增加opus音频2198 net策略
        AudioPktNumInStgParam pktNumInStgParam = new AudioPktNumInStgParam();
        pktNumInStgParam.setOpusPktRedNum(5);
        pktNumInStgParam.setOtherCodecPktRedNum(2);
        tupCallcfgAudioVideo.setAudioPktNumInStg(pktNumInStgParam);
        if (ConfigSDK.getIns().getFireWallMode() == 0)
        {
            tupCallcfgAudioVideo.setVideoHarq(TupBool.TUP_FALSE);
            tupCallcfgAudioVideo.setDataHarq(TupBool.TUP_FALSE);
        }
        else
        {
            tupCallcfgAudioVideo.setVideoHarq(TupBool.TUP_TRUE);
            tupCallcfgAudioVideo.setDataHarq(TupBool.TUP_TRUE);
        }

        // 设置编码码率控制为编码库算法自动控制
        int bwCtrlValue = 0;
        // Uses the same condition as configMedia, setCallCfgBFCP and onVideoTmmbrSwitch: media
        // fluid control or firewall mode 0 turns on the last ARS argument.
        if (ConfigSDK.getIns().isMediaFluidControl()
                || ConfigSDK.getIns().getFireWallMode() == 0)
        {
            bwCtrlValue = 1;
        }
        tupCallcfgAudioVideo.setVideoArs(1, 1, 1, 1, 1, 1, bwCtrlValue);

        // 设置TMMBR门限
        if(ConfigSDK.getIns().getFireWallMode() == 0)
        {
            tupCallcfgAudioVideo.setTmmbrThreshold(256, 64, 64);
        }
        else
        {
            tupCallcfgAudioVideo.setTmmbrThreshold(384, 64, 64);
        }
        tupCallManager.setCfgAudioAndVideo(tupCallcfgAudioVideo);
        // 设置profile和level
        setH264QualityLevelTable(true);

        TupCallCfgAccount tupCallcfgAccount = new TupCallCfgAccount();
        String userDisplayName = ConfigSDK.getIns().getUserName();
        tupCallcfgAccount.setLabelName(userDisplayName);
        tupCallcfgAccount.setLabelName(userDisplayName);

        tupCallManager.setCfgAccount(tupCallcfgAccount);

        setVideoParamTable();
        setDataParamTable();
        // onNoStream forwarding takes its setting here, after all tables have been applied.
        setNoStreamEnable(voipConfig.isNoStreamEnable());

    }

    // 设置辅流相关参数
    public void setCallCfgBFCP(int transMode)
    {
        // Refreshes the ports in the shared tupCallCfgBFCP first, so the parameters added below
        // are sent together with them at the end.
        setBfcp();

        // bfcp基础参数
        BFCPParam bfcpParam = new BFCPParam();
        // transMode 1 and 3 select UDP and 2 selects TLS. Any other value leaves the transport
        // type unset.
        switch (transMode)
        {
        case 1:
            bfcpParam.setTransType(TransferType.UDP);
            break;
        case 2:
            bfcpParam.setTransType(TransferType.TLS);
            break;
        case 3:
            bfcpParam.setTransType(TransferType.UDP);
            break;
        default:
            break;
        }

        bfcpParam.setFloorCtrl(FloorCtrl.SEND_AND_RECEIVE);
        bfcpParam.setUiSetup(BFCPSetupType.ACTIVEANDPASSITIVE);

        tupCallCfgBFCP.setBfcpParam(bfcpParam);
        tupCallCfgBFCP.setDataCodec("106");

        // 设置BFCP TLS参数
        BFCPTlsParam bfcpTlsParam = new BFCPTlsParam();
        // TLS control mode is 0 only for transMode 1 and 1 for every other mode. Server and client
        // certificate files use the same key password from ConfigSDK.
        bfcpTlsParam.setBfcpTlsCtrlMode(transMode == 1 ? 0 : 1);
        bfcpTlsParam.setTlsVersion(6);
        bfcpTlsParam.setTlsVerifyMode(0);

        bfcpTlsParam.setRootCertPath(ConfigSDK.getIns().getRootCertPath());
        bfcpTlsParam.setSrvCertFile(ConfigSDK.getIns()
                .getSerDeviceCertPath());
        bfcpTlsParam.setSrvPrivateFile(ConfigSDK.getIns()
                .getSerCertKeyPath());
        bfcpTlsParam
                .setSrvPrivateFilePw(ConfigSDK.getIns().getCerKey());
        bfcpTlsParam.setCltCertFile(ConfigSDK.getIns()
                .getLocalDeviceCertPath());
        bfcpTlsParam.setCltPrivateFile(ConfigSDK.getIns()
                .getLocalCertKeyPath());
        bfcpTlsParam
                .setCltPrivateFilePw(ConfigSDK.getIns().getCerKey());

        tupCallCfgBFCP.setBfcpTlsParam(bfcpTlsParam);

        HdacceleRate dataHdaccelerate = new HdacceleRate();
        dataHdaccelerate.setEncode(HdacceleType.Other);
        dataHdaccelerate.setDecode(HdacceleType.Other);
        tupCallCfgBFCP.setDataHdaccelerate(dataHdaccelerate);

        // ARQ重传，默认关闭
        tupCallCfgBFCP.setDataArq(TupBool.TUP_FALSE);
        // Data ARS is on under fluid control or firewall mode 0, and all zeros otherwise.
        if (ConfigSDK.getIns().isMediaFluidControl()
                || ConfigSDK.getIns().getFireWallMode() == 0)
        {
            tupCallCfgBFCP.setDataArs(1, 1, 1, 1, 1, 0, 1);
        }
        else
        {
            tupCallCfgBFCP.setDataArs(0, 0, 0, 0, 0, 0, 0);
        }
        tupCallCfgBFCP.setDataErrorcorrecting(TupBool.TUP_TRUE); // 用来控制数据丢包重传相关的配置
        tupCallCfgBFCP.setDataKeyframeinterval(10);// 丢包重传参数
        tupCallCfgBFCP.setBFCPDataNetLossRate(20);// 数据抗丢包比率

        // Camera index from getCameraIndex is applied just before the BFCP config is sent; it is
        // -1 when no devices are listed.
        tupCallManager.mediaSetVideoIndex(getCameraIndex());
        tupCallManager.setCfgBFCP(tupCallCfgBFCP);
    }

    private void setBfcp()
    {
        // Data ports start four above the media port, and BFCP ports are derived from the SIP
        // port. Example: SIP port 5060 gives BFCP range 5070-5090 and TLS port 5071. The values go
        // into the shared tupCallCfgBFCP, which is then sent whole.
        tupCallCfgBFCP.setDataPortRange(voipConfig.getMediaPort() + 4,
                65532);

        BFCPPortRange para = new BFCPPortRange();
        int sipport = StringUtil.stringToInt(voipConfig.getSipPort());
        para.setMinPort(sipport + 10);
        para.setMaxPort(sipport + 30);
        para.setTlsPort(sipport + 11);
        tupCallCfgBFCP.setBfcpPortRange(para);

        tupCallManager.setCfgBFCP(tupCallCfgBFCP);
    }

    // 媒体设置
    private void configMedia()
    {
        // Sends one media config, then the assist-stream settings, encryption mode and default
        // render info as separate calls. setMediaEncryptMode sends its own config after this one.
        TupCallCfgMedia tupCallcfgMedia = new TupCallCfgMedia();

        // 1.设置加密套件
        tupCallcfgMedia.setMediaCryptosuite("1,2");

        tupCallcfgMedia.setCt(voipConfig.getCT());

        tupCallcfgMedia.setMediaMergeSrtpRtp(TupBool.TUP_TRUE);

        // 设置码率计算的方法
        tupCallcfgMedia.setMediaBwCalcPolicy(0, 1, 1, 0);

        tupCallcfgMedia.setMediaChanUpdDynamic(TupBool.TUP_TRUE);

        // Firewall mode 0 lowers the video MTU to 1280; other modes do not set it here.
        if (ConfigSDK.getIns().getFireWallMode() == 0)
        {
            tupCallcfgMedia.setVideoMTU(1280);
        }

        LogSDK.i("voipConfig.isMkiEnable() : " + voipConfig.isMkiEnable());
        tupCallcfgMedia
                .setMediaSrtpmki(voipConfig.isMkiEnable() ? TupBool.TUP_TRUE : TupBool.TUP_FALSE);

        // 关闭媒体面0口判断，让0口也有效
        tupCallcfgMedia.setMediaDelPort0Line(TupBool.TUP_FALSE);
        int fluidValue = 0;
        // fluidValue only feeds the TupBool conversion below. The same condition controls ARS in
        // configCall and setCallCfgBFCP and TMMBR forwarding in onVideoTmmbrSwitch.
        if (ConfigSDK.getIns().isMediaFluidControl()
                || ConfigSDK.getIns().getFireWallMode() == 0)
        {
            fluidValue = 1;
        }
        tupCallcfgMedia.setMediaFluidControl(fluidValue == 0 ? TupBool.TUP_FALSE
                : TupBool.TUP_TRUE);

        // 增加扩展头的使用
        tupCallcfgMedia.setRtpHdrExt(TupBool.TUP_TRUE);

        tupCallcfgMedia.setMediaIframeMethod(TupBool.TUP_TRUE);

        // 设置使用packetization的策略
        tupCallcfgMedia.setMediaUsepackmode(TupBool.TUP_TRUE);

        // 打开语音层和媒体层的BFCP
        tupCallcfgMedia.setEnableBFCP(TupBool.TUP_TRUE);
        tupCallcfgMedia.setAudioEnableBFCP(TupBool.TUP_TRUE);

        // 设置手机共享采集参数
        VideoScrnCapInfo videoCapInfo = new VideoScrnCapInfo();
        videoCapInfo.setScrnCapFrameRate(DATA_FRAME_RATE);
        videoCapInfo.setScrnWidth(DATA_WIDTH);
        videoCapInfo.setScrnHeight(DATA_HEIGHT);
        tupCallcfgMedia.setVideoScrnCapInfo(videoCapInfo);

        // 开启松散NEGO
        tupCallcfgMedia.setLooseIPNego(TupBool.TUP_TRUE);
        tupCallcfgMedia.setLoosePortNego(TupBool.TUP_TRUE);
        // 设置以RTP扩展媒体地址方式发送EC包
        tupCallcfgMedia.setSendECPktInRtpEnable(TupBool.TUP_TRUE);
        // 增加RTCP VSR头配置
        tupCallcfgMedia.setSdpRTCPVsrEnable(TupBool.TUP_TRUE);

        // [ECDirection]
        // 设置是否监听ECPkt包；SMC场景下设置TUP_TRUE
        LogSDK.i("setSupportECDirection NetWorkType : "
                + ConfigSDK.getIns().getNetWorkType());
        if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()))
        {
            tupCallcfgMedia.setSupportECDirection(TupBool.TUP_TRUE);
        }
        tupCallManager.setCfgMedia(tupCallcfgMedia);
        tupCallManager.setAssistStreamEnable(voipConfig.isBfcpEnable());

        tupCallManager.setAssistStreamDataCaptureFunction(1);
        setMediaEncryptMode();

        // Null caps gives both windows the fallback display and mirror types from
        // setVideoRenderInfo.
        setVideoRenderInfo(null, VideoWndType.local);
        setVideoRenderInfo(null, VideoWndType.remote);
    }

    // 初始化CC
    private void tupInit()
    {
        LogSDK.i("tupInit enter.");
        // Call-stack init and receiver registration come first. Conference init parameters are set
        // before tupEvvovexInit, and login init parameters are sent before LoginInit. The login
        // results are only logged.
        tupCallManager.callInit();
        tupCallManager.registerReceiver();

        InitParam initParam = new InitParam();
        initParam.setRequestTimeOut(30);
        initParam.setTcpCreateTimeOut(15);
        initParam.setBatchUpdate(1);
        tupEvvoVexManager.tupEvvovexInitParam(initParam);

        tupEvvoVexManager.tupEvvovexInit();

        String certRootPath = ZipUtil
                .getCanonicalPath(BaseApp.getApp().getFilesDir())
                + "/";
        String tlsRootCert = certRootPath + TLS_USE_PEM_CERTIFICATE;

        LoginHttpTimeoutValue loginHttpTimeoutValue = new LoginHttpTimeoutValue(
                15, 30, 20);
        LoginInitParam loginInitParam = new LoginInitParam(0,
                loginHttpTimeoutValue, 1);
        LoginSetInitParam loginSetInitParam = new LoginSetInitParam(
                loginInitParam);
        String objToJsonStr = convertObject2Json(loginSetInitParam);
        LogSDK.i("loginSetInitParam2Json is: " + objToJsonStr);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("loginInitParam result is: " + resultString);

        // Login uses the same root certificate file as SIP, with verification mode NONE.
        LoginInit loginInit = new LoginInit(tlsRootCert,
                LoginVerifyMode.LOGIN_E_VERIFY_MODE_NONE);
        String objToJsonStr2 = convertObject2Json(loginInit);
        LogSDK.i("loginInit2Json is: " + objToJsonStr2);
        String resultString2 = tupInterfaceService.CallCMD(objToJsonStr2);
        LogSDK.i("loginInit result is: " + resultString2);
    }

    public void setTlsParams(int tlsMode)
    {
        String certRootPath = ZipUtil
                .getCanonicalPath(BaseApp.getApp().getFilesDir())
                + "/";
        String tlsRootCert = certRootPath + TLS_USE_PEM_CERTIFICATE;
        // Sends the root certificate path with null for the three other certificate fields, the
        // given tlsMode, and 0 as the last argument.
        LoginSetTlsParam loginSetTlsParam = new LoginSetTlsParam(tlsRootCert,
                null, null, null, tlsMode, 0);

        String objToJsonStr = convertObject2Json(loginSetTlsParam);

        LogSDK.i("TlsParam2Json is: " + objToJsonStr);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("setTlsParams result is: " + resultString);
    }

    // 订阅状态
    public void tupSubscribeStatePresenceEnable(TupBool enable)
    {
        tupCallManager.enablePrecence(enable);
    }

    /**
     * Handlers from here to the conference callbacks are plain forwards to notify, except the data
     * and decode handlers that also track BFCP state.
     */
    @Override
    public void onNetAddressDownLoadResult(int result) {
        notify.onNetAddressDownLoadResult(result);

    }

    @Override
    public void onDataReady(int callID, int staAndPt) {
        LogSDK.i("recv onDataReady");
        notify.onDataReady(callID, staAndPt);
    }

    @Override
    public void onDataReceiving(int callID)
    {
        LogSDK.i("recv onDataReceiving");
        // Outside a data conference, this only marks BFCP as receiving (status 2) and records the
        // call ID, without forwarding. The listener receives onDataReceiving from onDecodeSuccess
        // once data actually decodes.
        if (!ConfigSDK.getIns().isJoinDataConf())
        {
            ConfigSDK.getIns().setBfcpStatus(2);
            ConfigSDK.getIns().setCurrentCallID(callID);
        }
    }

    @Override
    public void onDataSending(int callID) {
        LogSDK.i("recv onDataSending");
        notify.onDataSending(callID);
    }

    @Override
    public void onDataStartErr(int callID, int err)
    {
        LogSDK.i("recv onDataStartErr");
        notify.onDataStartErr(callID, err);
        // A receiving status of 2 is kept, so a failed send does not hide an incoming share. Any
        // other status becomes 3, and the send flag is always cleared.
        if (2 != ConfigSDK.getIns().getBfcpStatus())
        {
            ConfigSDK.getIns().setBfcpStatus(3);
        }
        ConfigSDK.getIns().setBfcpSend(false);
    }

    @Override
    public void onDataStopped(int callID)
    {
        LogSDK.i("recv onDataStopped");
        notify.onDataStopped(callID);
        // Stopping always sets status 3, whatever the previous status was.
        ConfigSDK.getIns().setBfcpStatus(3);
    }

    @Override
    public void onDataFramesizeChange(TupCall callInfo) {
        LogSDK.i("recv onDataFramesizeChange");
        notify.onDataFramesizeChange(callInfo);
    }

    @Override
    public void onDecodeSuccess(DecodeSuccessInfo tdecodeSuccessInfo)
    {
        LogSDK.i("recv onDecodeSuccess");
        if (tdecodeSuccessInfo == null)
        {
            LogSDK.e("decodeInfo is null");
            return;
        }

        // Only data-stream decode successes outside a data conference are forwarded, first as
        // onDataReceiving and then as onDecodeSuccess. Other media types and data decodes during a
        // data conference are dropped.
        if (!ConfigSDK.getIns().isJoinDataConf())
        {
            if (tdecodeSuccessInfo.getMediaType() == MediaType.CALL_E_DECODE_SUCCESS_DATA)
            {
                LogSDK.i("callID:" + tdecodeSuccessInfo.getCallId());
                notify.onDataReceiving(tdecodeSuccessInfo.getCallId());
                notify.onDecodeSuccess(tdecodeSuccessInfo);
            }
        }
    }

    @Override
    public void onLineStateNotify(OnLineState onlinestate) {
        notify.onLineStateNotify(onlinestate);

    }

    @Override
    public void onBeKickedOut(KickOutInfo tupKickOutInfo) {
        LogSDK.i("recv onBeKickedOut");
        notify.onBeKickedOut(tupKickOutInfo);
    }

    @Override
    public void onOnLineStateResult(int state, int result)
    {
        if (result != 0)
        {
            onLineStateCount += 1;
            LogSDK.i("onOnLineStateResult---failed");
            // Re-subscribes presence on SMC networks for each of the first nine failures.
            // Successful results leave the count unchanged.
            if (onLineStateCount < 10
                    && "SMC".equals(ConfigSDK.getIns().getNetWorkType()))
            {
                tupCallManager.enablePrecence(TupBool.TUP_TRUE);
            }
        }

    }

    @Override
    public void OnConfListNotify(ConfList confList) {
        LogSDK.i("receive confList");
        // Conference callbacks from here on forward to confNotify, mostly unchanged.
        confNotify.OnConfListNotify(confList);
    }

    @Override
    public void onBookConfAuthFailed() {
        confNotify.onBookConfAuthFailed();

    }

    @Override
    public void onBookConfResult(int result, String message)
    {
        confNotify.onBookConfResult(result, message);
    }

    @Override
    public void onBookConfTimeOut() {
        confNotify.onBookConfTimeOut();
    }

    /**
     * 
     * doBookConf:(预约会议)
     * 
     * @param terList
     *            与会终端列表
     * @param conIdArg
     *            未指定主题时会议名称的前缀
     * @param smcPwd
     *            会议密码
     */
    public void doBookConf(List<Terminal> terList, String conIdArg,
            String conIdPwd, String smcPwd, int confType, int hasDataConf,
            int siteStartTime, int siteOfconfTime, String confSubject)
    {
        LogSDK.i("do bookConf enter");
        // A null or empty terminal list books nothing and sends no request.
        if (null == terList || 0 == terList.size())
        {
            LogSDK.e("confNumberStrs is null or there is no conference Number");
            return;
        }

        // Credentials are set before every booking, with the domain appended to the account when
        // the domain is not an IP.
        setAuthCode();

        // 通信终端的连接地址和加密模式
        String loginServerAddr = ConfigSDK.getIns().getLoginServerAddr();
        // getIpFromDomain checks for an IP itself, so this pre-check only avoids the call.
        if (!StringUtil.isIPAddress(loginServerAddr))
        {
            loginServerAddr = getIpFromDomain(loginServerAddr);
        }
        LogSDK.i("EvvovexSetAuthCode serverIp is: " + loginServerAddr);

        BookInfo aconInfo = new BookInfo();
        aconInfo.setSiteNumber(terList.size());
        // A given subject's length is counted in UTF-8 bytes, while the default name's length is
        // counted in chars. Example: conIdArg 1001 gives the name 1001's Meeting with length 14.
        if (StringUtil.isNotEmpty(confSubject))
        {
            // 会议名称
            aconInfo.setConfName(confSubject);
            byte[] bytes = null;
            try
            {
                bytes = confSubject.getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                LogSDK.e("get Exception when confName cast to bytes in UTF-8 ");
            }
            if (null != bytes)
            {
                aconInfo.setConfNameLen(bytes.length);
            }
        }
        else
        {
            aconInfo.setConfName(conIdArg + CONF_NAME_POSTFIX);
            aconInfo.setConfNameLen((conIdArg + CONF_NAME_POSTFIX).length());
        }

        // 会议的部分音频能力参数
        aconInfo.seteAudioProto(AudioProtocol.CC_AUDIO_PROTOCOL_BUTT);
        aconInfo.seteVideoProto(VideoProtocol.CC_VIDEO_PROTO_BUTT);
        aconInfo.seteVideoFormat(VideoFormat.CC_VIDEO_FORMAT_RESOLFOR_BUTT);
        aconInfo.seteVideoFrameRate(VideoFrameRate.TUP_BUT);
        VoiceCtrlParam voiceCtrlParam = new VoiceCtrlParam();
        voiceCtrlParam.setVoiceValue(50);
        voiceCtrlParam.setIsVoiceCtrl(evvovex.common.TupBool.TUP_TRUE);
        voiceCtrlParam.setVoiceCtrlType(VoiceCtrlType.PressPrint);
        aconInfo.setStVoiceCtrlParam(voiceCtrlParam);
        // 带宽为MEETING_BANDWIDTH时为视频会议，否则为音频会议
        aconInfo.setTerminalDataRate(confType);
        aconInfo.setHasDataConf(hasDataConf);

        LogSDK.i("confType : " + ((confType == MEETING_BANDWIDTH) ? "videoConf"
                : "audioConf") + ", hasDataConf : "
                + ((hasDataConf == 2) ? "dataConf"
                        : "notDataConf"));
        aconInfo.setHasAuxVideo(evvovex.common.TupBool.TUP_TRUE);
        // Example: confType 640 with hasDataConf 3 matches audioConf and notDataConf, so auxiliary
        // video is turned off. Any other pair keeps it on.
        if ((confType == audioConf) && (hasDataConf == notDataConf))
        {
            // codec 不携带 video 信息
            aconInfo.setHasAuxVideo(evvovex.common.TupBool.TUP_FALSE);
            LogSDK.i("only audio conference");
        }

        String confDomain = "";
        // 会议域取sipUri中@后的部分
        String sipUri = ConfigSDK.getIns().getSipUri();
        // The domain is the text after @ only when the URI splits into exactly two parts. A URI
        // with no @, or with more than one, leaves the domain empty.
        if (StringUtil.isNotEmpty(sipUri) && 2 == sipUri.split("@").length)
        {
            confDomain = (sipUri.split("@"))[1];
            LogSDK.i("confDomain is: " + confDomain);
        }
        aconInfo.setScDomain(confDomain);

        aconInfo.setPassword(smcPwd);
        // smcPwd must not be null, because its length is read directly.
        aconInfo.setPwdLen(smcPwd.length());
        // 通信服务器地址
        IPAddr ipAddr = new IPAddr();
        ipAddr.setEnIpVer(IpVersion.CC_IP_V4);
        ipAddr.setIpv4(loginServerAddr);
        aconInfo.setStServerAddr(ipAddr);

        // 加密模式
        SRTPPolicy policy = SRTPPolicy.CC_SRTP_NOTUSED;
        // Encrypt mode 2 requires SRTP and 3 makes it automatic. Any other mode leaves SRTP
        // unused.
        if (2 == voipConfig.getEncryptMode())
        {
            policy = SRTPPolicy.CC_SRTP_USED_MUST;
        }
        else if (3 == voipConfig.getEncryptMode())
        {
            policy = SRTPPolicy.CC_SRTP_USED_AUTO;
        }

        aconInfo.seteSipSrtpPolicy(policy);
        // 为点点准备的start time
        if (0 != siteStartTime)
        {
            // A start time of 0 means sites are called immediately. Any other value schedules
            // ordered calling at that time, and a nonzero duration is sent as well.
            aconInfo.setUlSiteCallStartTime(siteStartTime);
            aconInfo.setUcSiteCallMode(SiteCallMode.ORDER);
        }
        else
        {
            aconInfo.setUcSiteCallMode(SiteCallMode.IMMEDIATE);
        }

        // 为点点准备的会议时长
        if (0 != siteOfconfTime)
        {
            aconInfo.setUlSiteCallTime(siteOfconfTime);
        }

        aconInfo.setTerminalInfo(getTerminalInfo(terList));

        // 设置语言
        String lang = Locale.getDefault().getLanguage();
        // Locale yields, for example, pt and BR, forming pt-BR. Both Portuguese tags are replaced
        // by en-US, compared ignoring case.
        String countryName = Locale.getDefault().getCountry();
        String bookLanguage = lang + LANGUAGE_AND_COUNTRY_CON + countryName;
        if (PT_BR.equalsIgnoreCase(bookLanguage)
                || PT_PT.equalsIgnoreCase(bookLanguage))
        {
            bookLanguage = EN_US;
        }
        aconInfo.setLanguage(bookLanguage);

        tupEvvoVexManager.tupEvvovexBookConf(aconInfo);
        LogSDK.i("do bookConf leave");
    }

    public void bookConfConfigHttpProxy(boolean isConfigHttpProxy)
    {
        LogSDK.i("bookConfConfigHttpProxy enter.");
        // 网络适应-代理信息设置
        ProxyParam proxyParam = new ProxyParam();
        // When the proxy is enabled, the stored proxy password is decrypted with DbEncryption
        // before it is sent. When disabled, empty strings and port 0 are sent.
        if (isConfigHttpProxy)
        {

            proxyParam.setUri(ConfigSDK.getIns().getHttpProxyIpAddr());
            proxyParam.setPort(ConfigSDK.getIns().getHttpProxyIpPort());
            proxyParam.setUserName(ConfigSDK.getIns().getHttpProxyLoginName());
            String proxyPwd = DbEncryption.unEncrypt(ConfigSDK.getIns().getHttpProxyLoginPass());
            proxyParam.setPassword(proxyPwd);
        }
        else
        {
            proxyParam.setUri("");
            proxyParam.setPort(0);
            proxyParam.setUserName("");
            proxyParam.setPassword("");
        }
        int result = tupEvvoVexManager.tupEvvoVexSetProxy(proxyParam);
        LogSDK.i("tupEvvoVexSetProxy result is: " + result);
    }

    public List<SiteInfo> getAttendeeList(int handle)
    {
        LogSDK.i("tupEvvovexGetAttendeeList");
        return tupEvvoVexManager.tupEvvovexGetAttendeeList(handle);
    }

    private List<TerminalInfo> getTerminalInfo(List<Terminal> terList)
    {
        if (null == terList || terList.isEmpty())
        {
            LogSDK.e("confNumStrs is null or empty");
            return null;
        }

        // Null entries are skipped, so the result can be shorter than the input. Every site gets
        // MEETING_BANDWIDTH. A terminal's number must not be null, because its length is read
        // directly.
        List<TerminalInfo> terminalInfoList = new ArrayList<TerminalInfo>(0);

        TerminalInfo terminalInfo = null;

        SiteCallTerminalType siteCallTerminalType = SiteCallTerminalType.CC_sip;
        String terminalNumber;
        String terminalName;
        String internationCode;
        String nationCode;
        String terNum;
        for (int i = 0; i < terList.size(); i++)
        {
            Terminal terminal = terList.get(i);
            if (null == terminal)
            {
                continue;
            }

            int terminalCallType = terminal.getCallType();

            terminalNumber = terminal.getTerminalNumber();

            terminalName = terminal.getTerminalName();
            if (StringUtil.isStringEmpty(terminalName))
            {
                terminalName = terminalNumber;
            }

            terminalInfo = new TerminalInfo();
            terminalInfo.setUdwSiteBandwidth(MEETING_BANDWIDTH);// 设置终端码率
            // 根据终端类型设置telnumber
            terminalInfo.setPucNumber(terminalNumber);
            terminalInfo.setNumberLen(terminalNumber.length());
            terminalInfo.setTerminalID(terminalName);
            terminalInfo.setTerminalIDLength(terminalName.getBytes().length);
            boolean isH323Flag = false;
            // Type 0 is ISDN and its number is split into parts. Example +1-2-345,678:
            // international 1, national 2 and local 345,678, of which only 345 is dialled and also
            // becomes the terminal ID. Types 3 and 7 become H.323, 2 E1, 5 4E1, and all others
            // SIP.
            switch (terminalCallType)
            {
            case 0:
                siteCallTerminalType = SiteCallTerminalType.CC_isdnVideo;
                internationCode = parseInternationCode(terminalNumber);
                if (internationCode != null)
                {
                    terminalInfo.setInternationCode(internationCode);
                    terminalInfo.setInternationCodeLen(internationCode.length());
                }
                nationCode = parseNationCode(terminalNumber);
                if (nationCode != null)
                {
                    terminalInfo.setNationCode(nationCode);
                    terminalInfo.setNationCodeLen(nationCode.length());
                }
                terNum = parseTerminalNumber(terminalNumber);

                // numberLen为0时号码放入telnum中
                terminalInfo.setPucNumber("");
                terminalInfo.setNumberLen(0);
                List<CC_E164NUM> telnumList = new ArrayList<CC_E164NUM>(0);
                // Only the element at index 0 goes into the dial list, and it also replaces the
                // terminal ID.
                String[] numberAll = terNum.split(ISDN_NUM_SPILIT_CON);
                for (int j = 0, len = numberAll.length; j < len; j++)
                {
                    if (j == 0)
                    {
                        CC_E164NUM tempNum = new CC_E164NUM();
                        tempNum.setNum(numberAll[j]);
                        tempNum.setNumLen(numberAll[j].length());

                        telnumList.add(tempNum);
                    }
                }

                terminalInfo.setTelcount(telnumList.size());
                terminalInfo.setTelNum(telnumList);

                terminalInfo.setTerminalID(numberAll[0]);
                terminalInfo.setTerminalIDLength(numberAll[0].length());
                break;
            case 2:
                siteCallTerminalType = SiteCallTerminalType.CC_e1;
                break;
            case 3:
                isH323Flag = true;
                break;
            case 7:
                isH323Flag = true;
                break;
            case 5:
                siteCallTerminalType = SiteCallTerminalType.CC_4e1;
                break;
            default:
                siteCallTerminalType = SiteCallTerminalType.CC_sip;
                break;
            }

            if (isH323Flag)
            {
                siteCallTerminalType = SiteCallTerminalType.CC_h323;
            }
            terminalInfo.setTerminalType(siteCallTerminalType);
            terminalInfoList.add(terminalInfo);
        }

        return terminalInfoList;
    }

    public void doBookConfMediax(String token, List<Terminal> terminalList,
            int videoFormat, String subject)
    {
        LogSDK.i("do MediaX bookConf enter");

        if (null == terminalList || 0 == terminalList.size())
        {
            LogSDK.e("confNumberStrs is null or there is no conference Number");
            return;
        }

        // 设置SDK为MediaX
        tupEvvoVexManager.tupEvvovexSetConfType(ConfType.EVVOVEX_CONF_TYPE_MCU_MEDIAX);

        // 通信终端的连接地址和加密模式
        String serverIp = ConfigSDK.getIns().getMediaxIp();
        // Conference type, server address and port, and the token are all set on the manager
        // before the booking request is sent.
        if (!StringUtil.isIPAddress(serverIp))
        {
            serverIp = getIpFromDomain(serverIp);
        }

        ServerAddr serverAddr = new ServerAddr();
        serverAddr.setServerAddr(serverIp);
        serverAddr.setServerPort(ConfigSDK.getIns().getMediaxPort());
        tupEvvoVexManager.tupEvvovexSetServerParams(serverAddr);
        LogSDK.i("serverIp:" + serverIp);
        // 设置临时token
        tupEvvoVexManager.tupEvvovexSetToken(token);

        BookInfoMediax bookInfo = new BookInfoMediax();
        // 会议类型
        int mediaType = 4;
        // videoFormat 0 to 3 map to media types 1, 4, 17 and 20, which are the voice and HD-video
        // flags, each optionally combined with the data flag. Any other value keeps 4.
        switch (videoFormat)
        {
        case 0:
            mediaType = 1;
            break;
        case 1:
            mediaType = 4;
            break;
        case 2:
            mediaType = 17;
            break;
        case 3:
            mediaType = 20;
            break;
        default:
            break;
        }
        bookInfo.setMediaType(mediaType);
        LogSDK.i("mediaType:" + mediaType);

        // 会议时长
        bookInfo.setConfLen(7200);
        // 允许终端修改视频格式
        bookInfo.setAllowVideoControl(1);
        // 主题为空时使用本端号码 + CONF_NAME_POSTFIX
        if (StringUtil.isStringEmpty(subject))
        {
            bookInfo.setSubject(voipConfig.getVoipNumber()
                    + CONF_NAME_POSTFIX);
        }
        else
        {
            bookInfo.setSubject(subject);
        }
        // 欢迎语音
        bookInfo.setWelcomeVoiceEnable(1);
        // 有人入会通知
        bookInfo.setEnterPrompt(1);
        // 有人离会通知
        bookInfo.setLeavePrompt(1);
        // 主持人开关有人入会通知
        bookInfo.setConfFilter(1);
        // 录制会议标记该参数手机端为0（不录制）
        bookInfo.setRecordFlag(0);
        bookInfo.setAutoProlong(0);
        bookInfo.setMultiStreamFlag(0);
        bookInfo.setAllowInvite(1);
        // 手机端设置为自动邀约
        bookInfo.setAutoInvite(1);
        // 时区
        bookInfo.setTimeZone(TimeZone.TIMEZONE_DEFAULT);
        bookInfo.setReminder(Reminder.REMINDER_TYPE_NONE);
        // 会议语言
        String language = Locale.getDefault().getLanguage();
        String countryName = Locale.getDefault().getCountry();
        String bookLanguage = language + LANGUAGE_AND_COUNTRY_CON
                + countryName;
        Language tempLanguage = Language.LANGUAGE_EN_US;
        // Only zh-CN, compared ignoring case, selects Chinese; every other locale books in US
        // English.
        if ("zh-cn".equalsIgnoreCase(bookLanguage))
        {
            tempLanguage = Language.LANGUAGE_ZH_CN;
        }

        bookInfo.setLanguage(tempLanguage);
        ConfEncryptMode confEncryptMode = ConfEncryptMode.ENCRYPT_MODE_NONE;
        // Same mapping as doBookConf: mode 2 means must, 3 means auto, and anything else means
        // none.
        if (2 == voipConfig.getEncryptMode())
        {
            confEncryptMode = ConfEncryptMode.ENCRYPT_MODE_MUST;
        }
        else if (3 == voipConfig.getEncryptMode())
        {
            confEncryptMode = ConfEncryptMode.ENCRYPT_MODE_AUTO;
        }

        bookInfo.setMode(confEncryptMode);
        bookInfo.setType(UserType.USER_TYPE_MOBILE);

        // getMediaxAttendees reorders terminalList in place, so the caller's list comes back with
        // its last entry moved to the front.
        List<MediaxAttendee> mediaxAttendeeList = getMediaxAttendees(terminalList);
        bookInfo.setMediaxAttendeeList(mediaxAttendeeList);
        bookInfo.setNumOfAttendee(mediaxAttendeeList.size());

        int confSize = mediaxAttendeeList.size();

        // 音频会议最少3个与会者，其他会议最少2个
        if ((0 == videoFormat)
                && (confSize < 3))
        {
            confSize = 3;
        }
        else if ((0 != videoFormat)
                && (confSize < 2))
        {
            confSize = 2;
        }
        // Example: an audio booking with one supported attendee requests size 3, while
        // numOfAttendee stays 1.
        bookInfo.setSize(confSize);
        LogSDK.i("numOfAttendee:" + bookInfo.getNumOfAttendee() + ",size:"
                + bookInfo.getSize());
        tupEvvoVexManager.tupEvvoVexBookConfMedaix(bookInfo);
        LogSDK.i("do MediaX bookConf leave");

    }

    private List<MediaxAttendee> getMediaxAttendees(List<Terminal> terminalList)
    {
        if (null == terminalList || terminalList.isEmpty())
        {
            LogSDK.e("confNumStrs is null or empty");
            return null;
        }

        // The caller's list is modified: its last entry, the local user, moves to index 0 and
        // becomes chairman through the index check below.
        Terminal myself = terminalList.get(terminalList.size() - 1);
        // 本端信息放在最后，先删除再添加到第一个
        terminalList.remove(myself);
        terminalList.add(0, myself);

        List<MediaxAttendee> mediaxAttendeeList = new ArrayList<MediaxAttendee>(
                0);

        // 记录终端的数量
        int terSize = 0;
        for (int i = 0; i < terminalList.size(); i++)
        {
            Terminal terminal = terminalList.get(i);
            if (null == terminal)
            {
                continue;
            }

            int terminalCallType = terminal.getCallType();
            // Types that getTerminalInfo maps to ISDN, E1 and 4E1 are skipped here and do not
            // count toward the limit.
            if ((0 == terminalCallType)
                    || (2 == terminalCallType)
                    || (5 == terminalCallType))
            {
                // Mediax不支持的终端类型跳过
                LogSDK.i("mediax do not support terminalCallType : "
                        + terminalCallType);
                continue;
            }

            // terSize counts only supported terminals. When the 31st is found, the 30 collected so
            // far are returned and the rest of the list is ignored.
            terSize += 1;
            // 最多30个与会终端
            if (terSize > 30)
            {
                return mediaxAttendeeList;
            }

            MediaxAttendee mediaxAttendee = new MediaxAttendee();
            // 终端的AccountID
            String terminalURI = terminal.getTerminalUid(); // AccountId
            String terminalName = terminal.getTerminalCN(); // uri
            // The account ID is the UID when it is present and differs from the CN. Otherwise it
            // is the CN without a leading USER_, or the CN as it is. Example: an empty UID with CN
            // USER_abc gives abc.
            if (StringUtil.isNotEmpty(terminalURI)
                    && !terminalURI.equals(terminalName))
            {
                mediaxAttendee.setAccountId(terminalURI);
            }
            else if (terminalName.startsWith("USER_"))
            {
                // 去掉USER_前缀
                mediaxAttendee.setAccountId(terminalName.substring(5));
            }
            else
            {
                mediaxAttendee.setAccountId(terminalName);
            }

            // 基础数据
            mediaxAttendee.setNumber(terminal.getTerminalNumber());
            mediaxAttendee.setName(terminal.getTerminalName());
            // 终端为H.323，填写为H323
            if ((3 == terminalCallType)
                    || (7 == terminalCallType))
            {
                mediaxAttendee.setType(AttendeeType.ATTENDEE_TYPE_H323);
            }
            else
            {
                mediaxAttendee.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
            }
            // 角色区分，第一个为主持人，其他为普通与会者
            if (0 == i)
            {
                // The role depends on list position, not on how many attendees were added. If the
                // entry at index 0 is skipped, no attendee becomes chairman.
                mediaxAttendee.setRole(ConfRole.CONF_ROLE_CHAIRMAN);
            }
            else
            {
                mediaxAttendee.setRole(ConfRole.CONF_ROLE_ATTENDEE);
            }

            LogSDK.i("Name: " + mediaxAttendee.getName() + ", Role: "
                    + mediaxAttendee.getRole() + ", Type: "
                    + mediaxAttendee.getType() + ", Number: "
                    + mediaxAttendee.getNumber());
            mediaxAttendeeList.add(mediaxAttendee);
        }

        return mediaxAttendeeList;
    }

    public void changePassword(String account, String oldPassword,
            String newPassword, LoginProtocolType tlsMode)
    {
        LogSDK.i("changePassword enter");
        String serverUrl = voipConfig.getDomain();
        String number = voipConfig.getVoipNumber();
        String serverAddr = voipConfig.getServerIp();
        boolean isSMC = "SMC".equals(ConfigSDK.getIns().getNetWorkType());

        // A domain that is not an IP is appended to the number as number@domain.
        if (!StringUtil.isIPAddress(serverUrl))
        {
            number = number + "@" + serverUrl;
        }

        if (!StringUtil.isIPAddress(serverAddr))
        {
            serverAddr = getIpFromDomain(serverAddr);
        }

        // The resolved server address is kept only for SMC in firewall mode 3. Every other case
        // uses the login server address from ConfigSDK.
        if (3 != (ConfigSDK.getIns().getFireWallMode()) || !isSMC)
        {
            serverAddr = ConfigSDK.getIns().getLoginServerAddr();
        }

        LoginChangePwdParam loginChangePwdParam = new LoginChangePwdParam();
        loginChangePwdParam.setAccount(account);
        loginChangePwdParam.setOldPassword(oldPassword);
        loginChangePwdParam.setNewPassword(newPassword);
        loginChangePwdParam.setNumber(number);

        // SMC always uses port 443. Otherwise a uPortal port of -1 selects the MEDIAX server type
        // on 443. Any other port selects PORTAL on that port, and a non-empty uPortal address
        // replaces the server.
        String uPotalAddr = ConfigSDK.getIns().getuPotalAddr();
        int uPotalPort = ConfigSDK.getIns().getuPotalPort();
        // SMC2.0下直接请求通信服务器更改密码接口
        if (isSMC)
        {
            loginChangePwdParam
                    .setServerType(LoginServerType.LOGIN_E_SERVER_TYPE_SMC);
            loginChangePwdParam.setPort(443);
            loginChangePwdParam.setServer(serverAddr);
        }
        else
        {
            if (-1 == uPotalPort)
            {
                loginChangePwdParam
                        .setServerType(LoginServerType.LOGIN_E_SERVER_TYPE_MEDIAX);
                loginChangePwdParam.setPort(443);
                loginChangePwdParam.setServer(serverAddr);
            }
            else
            {
                // 走统一认证更改密码接口
                loginChangePwdParam
                        .setServerType(LoginServerType.LOGIN_E_SERVER_TYPE_PORTAL);
                loginChangePwdParam.setPort(uPotalPort);

                if (StringUtil.isNotEmpty(uPotalAddr))
                {
                    serverAddr = uPotalAddr;
                }

                loginChangePwdParam.setServer(serverAddr);
            }
        }

        LogSDK.i("changePassword serverIp is: " + serverAddr);
        loginChangePwdParam.setProtocol(tlsMode);
        LoginChangeRegisterPassword loginChangePasswd = new LoginChangeRegisterPassword(
                loginChangePwdParam);
        String objToJsonStr = convertObject2Json(loginChangePasswd);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("changePassword leave, result is: " + resultString);
    }

    public void firstLoginChangePass(String accountId, String oldPassword,
            String newPassword, String serverIp)
    {
        // The account ID also serves as the number, and the caller's server is used as given.
        // Without a uPortal port (-1), the server type follows the network type, SMC or MEDIAX, on
        // 443. With a uPortal port it is PORTAL on that port.
        LogSDK.i("firstLoginChangePass enter serverIp is : " + serverIp);
        LoginChangePwdParam loginChangePwdParam = new LoginChangePwdParam();
        loginChangePwdParam.setAccount(accountId);
        loginChangePwdParam.setOldPassword(oldPassword);
        loginChangePwdParam.setNewPassword(newPassword);
        loginChangePwdParam.setNumber(accountId);
        loginChangePwdParam.setServer(serverIp);
        loginChangePwdParam
                .setProtocol(LoginProtocolType.LOGIN_D_PROTOCOL_TYPE_SIP);

        int uPotalPort = ConfigSDK.getIns().getuPotalPort();
        if (-1 == uPotalPort)
        {
            loginChangePwdParam.setPort(443);
            if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()))
            {
                loginChangePwdParam
                        .setServerType(LoginServerType.LOGIN_E_SERVER_TYPE_SMC);
            }
            else
            {
                loginChangePwdParam
                        .setServerType(LoginServerType.LOGIN_E_SERVER_TYPE_MEDIAX);
            }
        }
        else
        {
            loginChangePwdParam.setPort(uPotalPort);
            loginChangePwdParam
                    .setServerType(LoginServerType.LOGIN_E_SERVER_TYPE_PORTAL);
        }

        LoginChangeRegisterPassword loginChangePasswd = new LoginChangeRegisterPassword(
                loginChangePwdParam);
        String objToJsonStr = convertObject2Json(loginChangePasswd);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("firstLoginChangePass leave, result is: " + resultString);
    }

    // 与会者静音
    public void muteAttendee(TEAttendee terminaldInfo,
            final evvovex.common.TupBool isMute)
    {
        LogSDK.i("attendee.getTerminalNum(): "
                + terminaldInfo.getTerminalNum() + "attendee.getMCUNum(): "
                + terminaldInfo.getMCUNum() + "isMute:" + isMute);
        // confHandel is -1 until onIdoOverBFCPSupport creates a handle. It is passed through as it
        // is, here and in the other conference-control methods.
        tupEvvoVexManager.tupEvvovexMuteAttendee(confHandel, terminaldInfo,
                isMute);
    }

    // 观看与会终端
    public void watchAttendeeList(TEAttendee terminaldInfo)
    {
        LogSDK.i("attendee.getTerminalNum(): "
                + terminaldInfo.getTerminalNum() + "attendee.getMCUNum(): "
                + terminaldInfo.getMCUNum());
        tupEvvoVexManager.tupEvvovexWatchAttendee(confHandel, terminaldInfo);
    }

    // 申请主席权限
    public int applyChairman(String chairManPwd)
    {
        LogSDK.i("applyChairman enter");
        int ret = tupEvvoVexManager.tupEvvovexRequestChairman(confHandel,
                chairManPwd);
        LogSDK.i("applyChairman leave, ret: " + ret);
        // Besides being returned, a non-zero result is reported to the service's conference
        // manager when the service exists.
        if (0 != ret && null != eSpaceService.getService())
        {
            eSpaceService.getService().confManager.notifyApplyChairmanFailed();
            LogSDK.i("applyChairman failed");
        }
        return ret;
    }

    // 释放主席权限
    public int releaseChairman()
    {
        LogSDK.i("releaseChairman enter confHandle = " + confHandel);
        int ret = tupEvvoVexManager.tupEvvovexReleaseChairman(confHandel);
        LogSDK.i("releaseChairman leave, ret: " + ret);
        return ret;
    }

    // 添加与会终端
    public void addAttendee(List<Terminal> terminalList)
    {
        LogSDK.i("addAttendee enter .. terminalList.size: "
                + (null == terminalList ? 0 : terminalList.size()));

        if (null == terminalList || 0 == terminalList.size())
        {
            LogSDK.e("terminalList is null");
            return;
        }

        // Each terminal is added with its own request; terminals for which combinateTerminalInfo
        // returns null are skipped.
        for (int i = 0; i < terminalList.size(); i++)
        {
            TerminalInfo currentTerminalInfo = new TerminalInfo();
            currentTerminalInfo = combinateTerminalInfo(currentTerminalInfo,
                    terminalList.get(i));

            if (null == currentTerminalInfo)
            {
                LogSDK.e("cur terminalInfo is null, continue");
                continue;
            }

            tupEvvoVexManager.tupEvvovexAddAttendee(confHandel,
                    currentTerminalInfo);
        }
    }

    // 删除与会终端
    public void removeAttendee(TEAttendee terminaldInfo)
    {
        LogSDK.i("removeAttendee enter");
        int ret = tupEvvoVexManager.tupEvvovexRemoveAttendee(confHandel,
                terminaldInfo);
        LogSDK.i("removeAttendee leave, ret: " + ret);
    }

    // 开启关闭广播单个与会终端
    public void broadcastAttendee(TEAttendee terminalInfo,
            final evvovex.common.TupBool isBroadcast)
    {
        LogSDK.i("broadcastAttendee enter");
        int ret = tupEvvoVexManager.tupEvvovexBroadcastAttendee(confHandel,
                terminalInfo, isBroadcast);
        LogSDK.i("broadcastAttendee leave, ret: " + ret);

    }

    // 呼叫与会终端
    public void callAttendee(TEAttendee terminaldInfo)
    {
        LogSDK.i("callAttendee enter");
        int ret = tupEvvoVexManager.tupEvvovexCallAttendee(confHandel,
                terminaldInfo);
        LogSDK.i("callAttendee leave, ret: " + ret);
    }

    // 挂断单个与会终端
    public void hangupAttendee(TEAttendee terminaldInfo)
    {
        LogSDK.i("hangupAttendee enter");
        int ret = tupEvvoVexManager.tupEvvovexHangupAttendee(confHandel,
                terminaldInfo);
        LogSDK.i("hangupAttendee leave, ret: " + ret);
    }

    // 结束会议
    public void endConf()
    {
        LogSDK.i("endConf enter");
        int ret = tupEvvoVexManager.tupEvvovexEndConf(confHandel);
        LogSDK.i("endConf leave, ret: " + ret);
    }

    // 延长会议
    public void postponeConf(int bookDuration)
    {
        LogSDK.i("postponeConf enter");
        int ret = tupEvvoVexManager.tupEvvovexPostponeConf(confHandel,
                bookDuration);
        LogSDK.i("postponeConf leave, ret: " + ret);
    }

    @Override
    public void OnAttendeeUpdateNotify(int handle, AttendeeUpdateType flag,
            SiteInfo siteInfoAttendee)
    {
        if (null != siteInfoAttendee)
        {
           LogSDK.i("AttendeeUpdateType: " + flag + ",site name: "
                    + siteInfoAttendee.getName() + ",joinConf:" + siteInfoAttendee.getJoinConf());
        }
        else
        {
            LogSDK.i("AttendeeUpdateType: " + flag + ", siteInfo is null");
        }

        // Forwarded even when siteInfoAttendee is null.
        confNotify.OnAttendeeUpdateNotify(handle, flag, siteInfoAttendee);
    }

    @Override
    public void onIdoOverBFCPSupport(int callid, int isBFCPIdo)
    {
        // Ignored while the service's call manager reports no connected call. If any link in that
        // chain is null, the check is skipped and handle creation goes ahead.
        if (null != eSpaceService.getService()
                && null != eSpaceService.getService().getServiceProxy()
                && null != eSpaceService.getService().getServiceProxy()
                        .getCallManager())
        {
            if (!eSpaceService.getService().getServiceProxy()
                    .getCallManager().isCallConnected())
            {
                LogSDK.e("onIdoOverBFCPSupport : isCreateConfHandle is "
                        + isCreateConfHandle + ",isBFCPIdo : " + isBFCPIdo);
                return;
            }
        }
        // Only the first notification after destoryHandler creates a handle; later ones are logged
        // and dropped.
        if (isCreateConfHandle)
        {
            LogSDK.e("onIdoOverBFCPSupport : isCreateConfHandle is "
                    + isCreateConfHandle + ",isBFCPIdo : " + isBFCPIdo);
            return;
        }
        LogSDK.i("onIdoOverBFCPSupport" + callid + "--" + isBFCPIdo);
        MCUConfInfo confParam = new MCUConfInfo();
        confParam.setCallId(callid);
        confParam.setLocalName(voipConfig.getVoipNumber());
        confParam.setPassword(voipConfig.getVoipPassword());
        // Creates an MCU conference handle for this call, using the VoIP number and password as
        // local name and password.
        confHandel = tupEvvoVexManager.tupEvvovexCreateConfHandle(ConfType.EVVOVEX_CONF_TYPE_MCU, confParam);

        isCreateConfHandle = true;

    }

    @Override
    public void OnConfConnected(int handle, int confState, int reason)
    {
        LogSDK.i("onConfConnected received" + confState + reason);
        confNotify.OnConfConnected(handle, confState, reason);

    }

    @Override
    public void OnConfPostponeResult(final int handle, final int returnCode)
    {
        LogSDK.i("OnConfPostponeResult received handle:" + handle + " ret: "
                + returnCode);
        confNotify.OnConfPostponeResult(handle, returnCode);
    }

    public boolean isConfHandelCreated()
    {
        return confHandel != -1;
    }

    @Override
    public void onPasswordChangedResult(int result) {
        notify.onPasswordChangedResult(result);
    }

    @Override
    public void OnAddAttendeeResult(int handle, int operationRet)
    {
        confNotify.OnAddAttendeeResult(handle, operationRet);

    }

    @Override
    public void OnAttendeeBroadCastNotify(final int handle,
            final int broadCastUpdateType, int mcuNum)
    {
        confNotify.OnAttendeeBroadCastNotify(handle, broadCastUpdateType, mcuNum);
    }

    @Override
    public void OnBroadcastAttendeeResult(int handle, int broadcastState)
    {
        confNotify.OnBroadcastAttendeeResult(handle, broadcastState);

    }

    @Override
    public void OnCallAttendeeResult(int handle, int mcuNum,
            int broadCastUpdateType, String reason)
    {
        confNotify.OnCallAttendeeResult(handle, mcuNum, broadCastUpdateType,
                reason);

    }

    @Override
    public void OnChairmanInd(int handle, final evvovex.common.TupBool bIsBecomeChairMan,
            int mcuNum, int broadCastUpdateType)
    {
        LogSDK.i("OnChairmanInd received" + handle + " " + bIsBecomeChairMan + " "
                + mcuNum + " " + broadCastUpdateType);
        confNotify.OnChairmanInd(handle, bIsBecomeChairMan, mcuNum,
                broadCastUpdateType);
    }

    @Override
    public void OnConfFloorAttendeeInd(int handle, List<FloorAttendee> floorAttendeeList)
    {
        confNotify.OnConfFloorAttendeeInd(handle, floorAttendeeList);

    }

    @Override
    public void OnConfHangupAttendeeResult(int handle, int failureCode)
    {
        confNotify.OnConfHangupAttendeeResult(handle, failureCode);

    }

    @Override
    public void OnDelAttendeeResult(int handle, int broadcastupdatetype)
    {
        confNotify.OnDelAttendeeResult(handle, broadcastupdatetype);
    }

    @Override
    public void OnLocalBroadCastStatusNotify(int handle, final evvovex.common.TupBool status)
    {
        confNotify.OnLocalBroadCastStatusNotify(handle, status);

    }

    @Override
    public void OnReleaseChairmanResult(final int handle, final int returnCode)
    {
        LogSDK.i("OnReleaseChairmanResult, handle: " + handle + " ret: "
                + returnCode);
        confNotify.OnReleaseChairmanResult(handle, returnCode);

    }

    @Override
    public void OnReleasedNotify(final int handle, final ReleaseType releaseType)
    {
        LogSDK.i("OnReleasedNotify, handle: " + handle + " ReleaseType: "
                + releaseType);
        confNotify.OnReleasedNotify(handle, releaseType);
    }

    @Override
    public void OnReqChairmanResult(int handle, int returnCode)
    {
        LogSDK.i("OnReqChairmanResult received" + handle + " " + returnCode);

        confNotify.OnReqChairmanResult(handle, returnCode);

    }

    @Override
    public void OnEnterPasswordToBeChairman(int handle, int tupMakeConfErrCode)
    {
        confNotify.OnEnterPasswordToBeChairman(handle, tupMakeConfErrCode);

    }

    @Override
    public void OnTimeRemantNotify(int handle, long timeRemant)
    {
        LogSDK.i("OnTimeRemantNotify " + timeRemant);
        confNotify.OnTimeRemantNotify(handle, timeRemant);

    }

    public void lockConf(evvovex.common.TupBool lockOption)
    {
        LogSDK.i("doconflock---" + lockOption);
        tupEvvoVexManager.tupEvvovexLockConf(confHandel, lockOption);
    }

    @Override
    public void OnConfCancelBroadCastAttendeeResult(int handle, int ret)
    {
        confNotify.OnConfCancelBroadCastAttendeeResult(handle, ret);
    }

    @Override
    public void OnBroadcastAttendeeInd(int confID, int uilastCalledIndex,
            int localBroadcastState, int eRetcode)
    {
        confNotify.OnBroadcastAttendeeInd(confID, uilastCalledIndex,
                localBroadcastState, eRetcode);
    }

    @Override
    public void OnCancelBroadcastAttendeeInd(int confID, int uilastCalledIndex,
            int localBroadcastState, int eRetcode)
    {
        confNotify.OnCancelBroadcastAttendeeInd(confID, uilastCalledIndex,
                localBroadcastState, eRetcode);
    }

    @Override
    public void OnConfStateRecordInd(int handle, evvovex.common.TupBool conRecordInd)
    {
        LogSDK.i("OnConfStateRecordInd " + conRecordInd);
        confNotify.OnConfStateRecordInd(handle, conRecordInd);
    }

    @Override
    public void OnWatchAttendeeResult(int handle, int broadRet)
    {
        confNotify.OnWatchAttendeeResult(handle, broadRet);
    }

    // 认证类型触发
    @Override
    public void onAuthorizeTypeNotify(final int errorCode, final AuthType authType)
    {
        notify.onAuthorizeTypeNotify(errorCode, authType);
    }

    @Override
    public void onDeviceStatusNotify(final DeviceStatus deviceStatus)
    {
        LogSDK.i("onDeviceStatusNotify received");
        notify.onDeviceStatusNotify(deviceStatus);
    }

    // 获取号码的国际码
    private String parseInternationCode(String terNum)
    {
        String internationCode = null;
        // Returns null when there is no plus sign. Otherwise every plus is removed and the part
        // before the first '-' is returned. Example: +1-2-345 gives 1, and +1 alone gives 1.
        if (terNum != null && terNum.contains(PLUS))
        {
            terNum = terNum.replace(PLUS, "");
            String[] numAll = terNum.split(LANGUAGE_AND_COUNTRY_CON);
            internationCode = numAll[0];
        }
        return internationCode;
    }

    // 获取号码的国内码
    private String parseNationCode(String terNum)
    {
        String nationCode = null;
        if (StringUtil.isStringEmpty(terNum))
        {
            LogSDK.e("terNum is null");
            return null;
        }

        String[] numAll = terNum.split(LANGUAGE_AND_COUNTRY_CON);
        // Three dash parts give the middle part, with or without a plus. Two parts give the first
        // part only when there is no plus, because with a plus the first part is the international
        // code. Examples: 1-2-345 gives 2, 2-345 gives 2, +1-345 gives null, and 345 gives null.
        if (3 == numAll.length)
        {
            nationCode = numAll[1];
        }
        else if (!terNum.contains(PLUS) && 2 == numAll.length)
        {
            nationCode = numAll[0];
        }
        return nationCode;
    }

    // 获取号码的尾号
    private String parseTerminalNumber(String terNum)
    {

        if (StringUtil.isStringEmpty(terNum))
        {
            LogSDK.e("terNum is null");
            return null;
        }
        // The last dash part may still contain comma-separated alternatives; empty input gives
        // null.
        String[] numAll = terNum.split(LANGUAGE_AND_COUNTRY_CON);
        String terminalNumber = numAll[numAll.length - 1];

        return terminalNumber;
    }

    public void destoryHandler()
    {
        LogSDK.i("destoryHandler enter. isCreateConfHandle: "
                + isCreateConfHandle);
        // Destroys and resets the handle only if one was created, so a second call does nothing.
        // Afterwards onIdoOverBFCPSupport can create a new handle.
        if (isCreateConfHandle)
        {
            tupEvvoVexManager.tupEvvovexDestroyConfHandle(confHandel);
            isCreateConfHandle = false;
            confHandel = -1;
        }
    }

    public void getLicenseType()
    {
        tupCallManager.GetLicenseType();
    }

    public int setLicenseManageParam()
    {
        LogSDK.i("setLicenseManageParam");
        Log.i("VoipName", "voipConfig.getVoipName():3538"
                + voipConfig.getVoipName());
        // Uses the same name and password as registration, plus the license server from
        // voipConfig.
        LicenseManageParam param = new LicenseManageParam();
        param.setUsername(voipConfig.getVoipName());
        param.setPassword(voipConfig.getVoipPassword());
        param.setServer(voipConfig.getLicenseServer());
        return tupCallManager.setLicenseManageParam(param);
    }

    public boolean isLicenseServEqualProxyServ()
    {
        String proxyServ = voipConfig.getServerIp();
        String licenseServ = voipConfig.getLicenseServer();
        // Plain string comparison, so a hostname and its IP compare unequal. The license server
        // value must not be null.
        return licenseServ.equals(proxyServ);
    }

    public int applyLicense()
    {
        return tupCallManager.ApplyLicense();
    }

    public void releaseLicense()
    {
        tupCallManager.ReleaseLicense();
    }

    @Override
    public void onApplyLicenseResult(int result) {
        notify.onApplyLicenseResult(result);
    }

    @Override
    public void onGetLicenseTypeResult(int result, int licenseType) {
        notify.onGetLicenseTypeResult(result, licenseType);

    }

    @Override
    public void onRefreshLicenseFailed() {
        notify.onRefreshLicenseFailed();

    }

    @Override
    public void onReleaseLicenseResult(int result) {
        notify.onReleaseLicenseResult(result);

    }
    
    @Override
    public void onReferNotify(int callID) {
        notify.onReferNotify(callID);

    }

    private TerminalInfo combinateTerminalInfo(TerminalInfo currentTerInfo,
            Terminal terminal)
    {
        // Fills the caller's TerminalInfo the same way getTerminalInfo fills each entry and
        // returns it, or returns null if either argument is null. Here any type not handled by the
        // switch stays SIP.
        if (null == currentTerInfo || (null == terminal))
        {
            LogSDK.e("terminalInfo or terminal is null");
            return null;
        }

        String terminalNumber;
        String internationCode;
        String nationCode;
        String terminalName;
        String terNum;

        int terCallType = terminal.getCallType();

        terminalNumber = terminal.getTerminalNumber();

        terminalName = terminal.getTerminalName();
        if (StringUtil.isStringEmpty(terminalName))
        {
            terminalName = terminalNumber;
        }
        LogSDK.i("terminalName = " + terminalName);

        SiteCallTerminalType siteCallTerminalType = SiteCallTerminalType.CC_sip;

        currentTerInfo.setUdwSiteBandwidth(MEETING_BANDWIDTH);// 设置终端码率
        // 根据终端类型设置telnumber
        currentTerInfo.setPucNumber(terminalNumber);

        currentTerInfo.setTerminalID(terminalName);
        currentTerInfo.setNumberLen(terminalNumber.length());
        currentTerInfo.setTerminalIDLength(terminalName.getBytes().length);

        boolean isH323Flag = false;
        // H.323 is decided before the switch and overrides whatever type the switch picks.
        if (3 == terCallType
                || 7 == terCallType)
        {
            isH323Flag = true;
        }

        switch (terCallType)
        {
        case 0:
            siteCallTerminalType = SiteCallTerminalType.CC_isdnVideo;
            // 分别取号码入：国际码，国内码，尾号码
            internationCode = parseInternationCode(terminalNumber);
            if (internationCode != null)
            {
                currentTerInfo.setInternationCode(internationCode);
                currentTerInfo.setInternationCodeLen(internationCode.length());
            }
            nationCode = parseNationCode(terminalNumber);
            if (nationCode != null)
            {
                currentTerInfo.setNationCode(nationCode);
                currentTerInfo.setNationCodeLen(nationCode.length());
            }
            terNum = parseTerminalNumber(terminalNumber);

            // numberLen为0时号码放入telnum中
            currentTerInfo.setPucNumber("");
            currentTerInfo.setNumberLen(0);
            List<CC_E164NUM> telnumList = new ArrayList<CC_E164NUM>(0);
            String[] numberAll = terNum.split(ISDN_NUM_SPILIT_CON);
            for (int i = 0, len = numberAll.length; i < len; i++)
            {
                if (i == 0)
                {
                    CC_E164NUM tempNum = new CC_E164NUM();
                    // 只通过首个号码拨打
                    tempNum.setNum(numberAll[i]);
                    tempNum.setNumLen(numberAll[i].length());
                    telnumList.add(tempNum);
                }
            }

            currentTerInfo.setTelcount(telnumList.size());
            currentTerInfo.setTelNum(telnumList);

            currentTerInfo.setTerminalID(numberAll[0]);
            currentTerInfo.setTerminalIDLength(numberAll[0].length());

            break;

        case 2:
            siteCallTerminalType = SiteCallTerminalType.CC_e1;

            break;

        case 5:
            siteCallTerminalType = SiteCallTerminalType.CC_4e1;
            break;
        default:
            break;
        }

        if (isH323Flag)
        {
            siteCallTerminalType = SiteCallTerminalType.CC_h323;
        }
        // 根据终端类型设置telnumber
        currentTerInfo.setTerminalType(siteCallTerminalType);
        return currentTerInfo;
    }

    @Override
    public void onConfNotify(final int strategy, final Conf conf) {
        notify.onConfNotify(strategy, conf);
    }

    /**
     * SMC2通过从服务器获取大参数
     * 
     * @param sipNumber
     *            sip号码
     * @param passCode
     *            会议密码
     */
    public void obtainSmcDataConfBigParam(String sipNumber, String passCode)
    {
        // Arguments are stored before any check, so a later retry from multiObtainDataConfBigParam
        // reuses them even when this attempt stops early.
        passCodeBak = passCode;
        sipNumberBak = sipNumber;
        ConfParams confParam = new ConfParams();
        confParam.setPasscode(passCode);
        confParam.setSipNum(sipNumber);

        // Without an SMC authorization result, or with an empty server list, the fetch is
        // abandoned and the call is reinvited instead. Only the first listed SMC server is used.
        if (null == getLoginSmcAuthorizeResult())
        {
            LogSDK.e("getLoginSmcAuthorizeResult is null.");
            bfcpReinvite();
            return;
        }
        String smcServerIp = null;
        int smcServerPort = 0;
        // SMCServerList
        if (null == getLoginSmcAuthorizeResult().getSmcServers()
                || 0 == getLoginSmcAuthorizeResult().getSmcServers().size())
        {
            LogSDK.e("smcServerIp is null.");
            bfcpReinvite();
            return;
        }
        smcServerIp = ((LoginSingleServerInfo) getLoginSmcAuthorizeResult().getSmcServers().get(0))
                .getServerUri();
        smcServerPort = ((LoginSingleServerInfo) getLoginSmcAuthorizeResult().getSmcServers().get(0))
                .getServerPort();

        LogSDK.i("smcServerIp is: " + smcServerIp);
        // 防火墙模式下使用443端口
        String confUrl;
        // Firewall modes 0 and 1 force port 443; other modes use the server's own port. The URL is
        // also stored in ConfigSDK, where attendConference reads it.
        if (0 == ConfigSDK.getIns().getFireWallMode() || 1 == ConfigSDK.getIns().getFireWallMode())
        {
            confUrl = "https://" + smcServerIp + ":443";
        }
        else
        {
            confUrl = "https://" + smcServerIp + ":" + smcServerPort;
        }
        ConfigSDK.getIns().setConfUri(confUrl);
        confParam.setConfURL(confUrl);
        confParam.setType(1);
        LogSDK.i("confUri is: " + confUrl);
        tupEvvoVexManager.tupEvvovexGetConfParams(confParam);
    }

    public void evvoVexSetAuthCode(String account, String encryptedPassword)
    {
        // The password arrives encrypted and is decrypted with DbEncryption before it is passed
        // on.
        String password = DbEncryption.unEncrypt(encryptedPassword);
        tupEvvoVexManager.tupEvvovexSetAuthCode(account, password);
    }

    public void loginAuthorize(LoginAuthorize loginAuthorize)
    {
        LogSDK.i("loginAuthorize enter.");
        if (null == loginAuthorize)
        {
            LogSDK.e("loginAuthorize is null.");
            return;
        }
        String objToJsonStr = convertObject2Json(loginAuthorize);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("loginAuthorize leave, resultStr is: " + resultString);
    }

    @Override
    public void onAuthorizeResult(LoginOnAuthorizeResult authorizeResult)
    {
        notify.onAuthorizeResult(authorizeResult);
    }

    @Override
    public void onPasswordChangeResult(LoginOnPasswordChangeResult passwordChangeResult)
    {
        notify.onPasswordChangeResult(passwordChangeResult);
    }

    public int checkCertificateAvailable(String certPath)
    {
        // Verifies a certificate file with an empty second argument; the return code comes
        // straight from the native component.
        return tupCmptManager.tupCmptVerifyCert(certPath, "");
    }

    public DateTime parseCertDateTime(String certPath)
    {
        return tupCmptManager.tupCmptCheckCertOverdue(certPath);
    }

    public void bfcpReinvite()
    {
        // Only on SMC networks: reinvites the call that ConfigSDK holds as current. Other network
        // types do nothing. This is the fallback whenever fetching data-conference parameters
        // fails.
        if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()))
        {
            LogSDK.i("begin bfcp sendrecv. callID:" + ConfigSDK.getIns().getCurrentCallID());
            tupCallManager.callReinvite(ConfigSDK.getIns().getCurrentCallID());
        }
    }

    @Override
    public void OnConfParamsResult(int result, DataconfParams dataConfParams)
    {
        LogSDK.i("tupmanager OnConfParamsResult enter,result is: " + result);
        // Results that arrive after the call has ended are dropped. onCallEnded has already reset
        // the retry state.
        if (ConfigSDK.getIns().isCallEnd())
        {
            LogSDK.i("call is end,stop obtain conf params");
            return;
        }
        LogSDK.i("OnConfParamsResult =" + result);
        // A failure code ends the attempt at once: the counter is reset and the call reinvited,
        // with no retry.
        if (0 != result)
        {
            LogSDK.d("obtained conf big param failed");
            times = 0;
            bfcpReinvite();
            return;
        }

        // Null parameters with a success code are retried. times goes 0, 1, 2, 3 over four
        // retries, and the fifth null result finds times at 4, above 3, and gives up. The retry
        // runs synchronously on this callback thread, after a 400 ms sleep.
        if (null == dataConfParams)
        {
            LogSDK.e("dataConfUriXml is null.");
            // 重试次数用完后放弃获取并重邀
            if (times > 3)
            {
                LogSDK.d("has already obtained conf big param 5 times.");
                times = 0;
                bfcpReinvite();
                return;
            }
            times = times + 1;
            LogSDK.i("multiObtainDataConfBigParam times is:" + times);
            multiObtainDataConfBigParam();
            return;
        }

        LogSDK.i("dataConfUriXml != null");
        // Parameters are forwarded to confNotify once per call. Duplicates are dropped until
        // onCallEnded or onCallDestroy clears bHasObtained.
        if (!bHasObtained)
        {
            times = 0;
            bHasObtained = true;
            confNotify.OnConfParamsResult(result, dataConfParams);
        }
    }

    @Override
    public void OnConfStateLockInd(int handle, evvovex.common.TupBool lockState) {
        LogSDK.i("ConfStateLock:" + handle);
        confNotify.OnConfStateLockInd(handle, lockState);

    }

    @Override
    public void OnLockConfResult(int handle, LockConfInfo lockConfInfo) {
        LogSDK.i("LockResult:" + lockConfInfo.getResult());
        confNotify.OnLockConfResult(handle, lockConfInfo);

    }

    @Override
    public void onBeTransferToPresenceConf(TupCall call) {
        notify.onBeTransferToPresenceConf(call);

    }

    /**
     * Mediax获取大参数
     * 
     * @param dataConfParam
     *            会议URI、会议ID、会议密码和随机数
     */
    public void obtainMediaxDataConfBigParam(DataConfParam dataConfParam)
    {
        // Stores the parameters for retries and records the conference URL in ConfigSDK, then
        // requests with type 3; the SMC path uses type 1. dataConfParam must not be null.
        dataConfParamBak = dataConfParam;
        ConfigSDK.getIns().setConfUri(dataConfParam.getConfUrl());
        ConfParams confParam = new ConfParams();
        confParam.setConfURL(dataConfParam.getConfUrl());
        confParam.setConfId(dataConfParam.getDataConfId());
        confParam.setPassword(dataConfParam.getPassCode());
        confParam.setRandom(dataConfParam.getDataRandom());
        confParam.setType(3);
        LogSDK.i("confUri is: " + dataConfParam.getConfUrl() + "; confRandom is: "
                + dataConfParam.getDataRandom());
        tupEvvoVexManager.tupEvvovexGetConfParams(confParam);
    }

    @Override
    public void onUnSupportConvene(TupUnSupportConvene unSupportConvene) {
        LogSDK.i("unSupportConvene.getUnSupportConevne() : " + unSupportConvene.getUnSupportConevne());
        notify.onUnSupportConvene(unSupportConvene);
    }

    public void multiObtainDataConfBigParam()
    {
        try
        {
            // Waits 400 ms on the calling thread, then repeats the request for the current network
            // type with the saved values. If the sleep is interrupted, no request is sent.
            Thread.sleep(400L);
            if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()))
            {
                obtainSmcDataConfBigParam(sipNumberBak, passCodeBak);
            }
            else
            {
                obtainMediaxDataConfBigParam(dataConfParamBak);
            }
        }
        catch (InterruptedException ex)
        {
            LogSDK.e("Progress get an Exception.");
        }
    }

    public boolean attendConference(String msAddress, DataconfParams dataConfUriXml,
            int hasDataServer)
    {
        LogSDK.i("attendConference enter.");
        // Builds a join request from the fetched parameters and sends it to the conference
        // resource service. When the reply reports a data resource, its details are copied into
        // dataConfUriXml before joining. Returns whether a data resource exists, and false when
        // the reply is empty or cannot be parsed.
        AttendConferenceData conferenceData = new AttendConferenceData();

        conferenceData.setConferenceID(dataConfUriXml.getConfId());
        conferenceData.setEnableAV(false);
        conferenceData.setEnableData(true);
        conferenceData.setNickName(dataConfUriXml.getUserName());
        String lang = Locale.getDefault().getLanguage();
        String countryName = Locale.getDefault().getCountry();
        String conferenceLanguage = lang + LANGUAGE_AND_COUNTRY_CON + countryName;
        conferenceData.setLanguage(conferenceLanguage);
        conferenceData.setMSAddressType(hasDataServer);
        conferenceData.setMSAddress(msAddress);

        conferenceData.setUserNum(dataConfUriXml.getUserUri());
        conferenceData.setUserid(dataConfUriXml.getUserId());
        conferenceData.setPinCode(String.valueOf(dataConfUriXml.getPinCode()));
        conferenceData.setParticipantID(String.valueOf(dataConfUriXml.getParticipantId()));

        // Role 1 uses the host key; any other role uses the participant's secure conference
        // number.
        int userRole = dataConfUriXml.getUserRole();
        String pwd = "";
        if (1 == userRole)
        {
            pwd = dataConfUriXml.getHostKey();
        }
        else
        {
            pwd = dataConfUriXml.getPartSecureConfNum();
        }

        // SMC sends the password Base64-encoded. Other networks receive it already encoded and
        // decode it, keeping the encoded form if decoding fails.
        if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()))
        {
            conferenceData.setPwd(Base64.encode(pwd.getBytes()));
        }
        else
        {
            try
            {
                pwd = Base64.decode(pwd);
            }
            catch (UnsupportedEncodingException e)
            {
                LogSDK.e("decode failed.");
            }
            conferenceData.setPwd(pwd);
        }

        String objToJsonStr;
        if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()))
        {
            objToJsonStr = conferenceData.toSMCString();
        }
        else
        {
            objToJsonStr = conferenceData.toMediaxString();
        }

        ConfResource aconfResource = new ConfResource();
        // Reuses the URL stored by the obtain methods with any /mediax segment removed; one of
        // them must have run first.
        String confUri = ConfigSDK.getIns().getConfUri().replace(
                "/mediax", "");
        LogSDK.i("confUrl: " + confUri);
        aconfResource.setConfURL(confUri);
        // The conference ID also serves as the random value in the resource request.
        aconfResource.setRandom(dataConfUriXml.getConfId());
        aconfResource.setReqbody(objToJsonStr);

        String confResourceXml = tupEvvoVexManager.tupEvvovexGetConfResource(aconfResource);
        ConferenceData conferenceDataxml = null;
        if (StringUtil.isNotEmpty(confResourceXml))
        {
            LogSDK.i("confResourceXml isNotEmpty ");
            conferenceDataxml = ConferenceData.parseData(confResourceXml);
        }
        boolean isHasDataResource = false;

        if (null == conferenceDataxml)
        {
            return isHasDataResource;
        }

        LogSDK.i("conferenceData != null");
        isHasDataResource = conferenceDataxml.isHasDataResource();
        if (isHasDataResource)
        {
            LogSDK.i("hasDataResource = true");
            String str = String.valueOf(conferenceDataxml.getM());
            String time = String.valueOf(conferenceDataxml.getT());
            dataConfUriXml.setM(str);
            dataConfUriXml.setT(time);
            String msAddressStr = conferenceDataxml.getWebMSAddress();
            // Any port suffix is cut off, so host:8443 becomes host.
            if (msAddressStr.contains(":"))
            {
                msAddressStr = msAddressStr.substring(0,
                        msAddressStr.indexOf(":"));
            }
            LogSDK.i("msAddress is: " + msAddressStr);
            dataConfUriXml.setServerIp(msAddressStr);

            String bindNumber = conferenceDataxml.getBindNumber();
            // Returned fields overwrite the request data only when non-empty, so missing fields
            // keep the values from the parameter fetch.
            if (StringUtil.isNotEmpty(bindNumber))
            {
                ConfigSDK.getIns().setBindNumber(bindNumber);
            }
            String conferenceID = conferenceDataxml.getConferenceID();
            if (StringUtil.isNotEmpty(conferenceID))
            {
                dataConfUriXml.setConfId(conferenceID);
            }
            String userid = conferenceDataxml.getUserid();
            if (StringUtil.isNotEmpty(userid))
            {
                dataConfUriXml.setUserId(userid);
            }
            String userNumber = conferenceDataxml.getUserNumber();
            if (StringUtil.isNotEmpty(userNumber))
            {
                dataConfUriXml.setUserUri(userNumber);
            }
            String stgAddress = conferenceDataxml.getStgAddress();
            if (StringUtil.isNotEmpty(stgAddress))
            {
                dataConfUriXml.setStgServerAddress(stgAddress);
            }
            String sbcAddress = conferenceDataxml.getSbcAddress();
            if (StringUtil.isNotEmpty(sbcAddress))
            {
                dataConfUriXml.setSbcServerAddress(sbcAddress);
            }
            DataConferenceFunc.getIns().joinConference(dataConfUriXml);

        }
        return isHasDataResource;
    }

    public void releaseBfcpIndex(int callIndex, int type, int value)
    {
        int ret = tupCallManager.dataControl(callIndex, type, value);
        LogSDK.i("res: " + ret);
    }

    // 禁止辅流能力协商
    public void stopBfcpAbility(int callIndex)
    {
        tupCallManager.dataControl(callIndex, 16, 16);
    }

    public LoginSmcAuthorizeResult getLoginSmcAuthorizeResult()
    {
        return loginSmcAuthorizeResult;
    }

    public void setLoginSmcAuthorizeResult(
            LoginSmcAuthorizeResult loginAuthzResult) {
        this.loginSmcAuthorizeResult = loginAuthzResult;
    }

    @Override
    public void onSmcAuthorizeResult(LoginOnSmcAuthorizeResult smcAuthorizeResult) {
        notify.onSmcAuthorizeResult(smcAuthorizeResult);
    }

    public void setBfcpAbility(int callID, MediaDirection mediaDiretion)
    {
        LogSDK.i("setBfcpAbility enter.");
        // Sets the BFCP direction capability for the call and then reinvites it.
        tupCallManager.setCallDirCapability(callID, 0, 9, mediaDiretion);

        tupCallManager.callReinvite(callID);
    }

    public void fireWallDetect(LoginFirewallDetect logIRFWDetect)
    {
        String objToJsonStr = convertObject2Json(logIRFWDetect);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("fireWallDetect leave, resultString is: " + resultString);
    }

    public void buildStgTunnel() {
        LogSDK.i("buildStgTunnel enter.");
        LoginStgParam loginStgParam = new LoginStgParam();

        // SMC takes every STG server from the login authorization result and overwrites each port
        // with 443 in those same objects, so loginSmcAuthorizeResult must be set. Other networks
        // build a single server from ConfigSDK's STG info, also on 443. The CA path is always
        // empty.
        if ("SMC".equals(ConfigSDK.getIns().getNetWorkType()))
        {
            LogSDK.i("smc stg build.");
            List<LoginSingleServerInfo> serverInfoList = loginSmcAuthorizeResult.getStgServers();
            for (int i = 0; i < serverInfoList.size(); i++)
            {
                LogSDK.i("stg server is: " + serverInfoList.get(i).getServerUri());
                serverInfoList.get(i).setServerPort(443);
            }

            loginStgParam.setStgServers(serverInfoList);
            loginStgParam.setStgNum(loginSmcAuthorizeResult.getStgNum());
            loginStgParam.setUserName(loginSmcAuthorizeResult.getName());
            loginStgParam.setPassword(loginSmcAuthorizeResult.getPassword());
        }
        else
        {
            LogSDK.i("mediax stg build.");
            LoginStgInfo loginStgInfo = ConfigSDK.getIns().getMediaxStgInfo();

            LoginSingleServerInfo mediaxStgInfo = new LoginSingleServerInfo();
            mediaxStgInfo.setServerUri(loginStgInfo.getStgUrl());
            mediaxStgInfo.setServerPort(443);

            List<LoginSingleServerInfo> serverInfoList = new ArrayList<LoginSingleServerInfo>();
            serverInfoList.add(mediaxStgInfo);

            loginStgParam.setStgServers(serverInfoList);
            loginStgParam.setStgNum(serverInfoList.size());
            loginStgParam.setUserName(loginStgInfo.getStgAuth().getUserName());
            loginStgParam.setPassword(loginStgInfo.getStgAuth().getPassword());
        }
        loginStgParam.setCaPath("");

        LoginBuildStgTunnel loginBuildStgTunnel = new LoginBuildStgTunnel(loginStgParam);
        String objToJsonStr = convertObject2Json(loginBuildStgTunnel);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("buildStgTunnel leave, resultString is: " + resultString);
    }

    public void destroyStgTunnel()
    {
        LoginDestoryStgTunnel loginDestoryStgTunnel = new LoginDestoryStgTunnel();

        String objToJsonStr = convertObject2Json(loginDestoryStgTunnel);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("destroyStgTunnel leave, resultString is: " + resultString);
    }

    @Override
    public void onFirewallDetectResult(LoginOnFirewallDetectResult firewallDetectResult) {
        notify.onFirewallDetectResult(firewallDetectResult);

    }

    @Override
    public void onStgDestoryTunnelResult(LoginOnStgDestoryTunnelResult destoryTunnelResult) {
        notify.onStgDestoryTunnelResult(destoryTunnelResult);

    }

    @Override
    public void onStgTunnelBuildResult(LoginOnStgTunnelBuildResult tunnelBuildResult) {
        notify.onStgTunnelBuildResult(tunnelBuildResult);

    }


    public void notifyTupConfigHttpProxy(boolean isConfigHttpProxy) {
        LogSDK.i("notifyTupConfigHttpProxy enter.");
        // 网络适应-代理信息设置
        LoginProxyParam httpLoginParam = new LoginProxyParam();
        // Login-service counterpart of bookConfConfigHttpProxy, sending the same proxy values as a
        // JSON command.
        if (isConfigHttpProxy) {

            httpLoginParam.setServerUri(ConfigSDK.getIns()
                    .getHttpProxyIpAddr());
            httpLoginParam.setServerPort(ConfigSDK.getIns().getHttpProxyIpPort());

            httpLoginParam.setUserName(ConfigSDK.getIns().getHttpProxyLoginName());

            String proxyPwd = DbEncryption.unEncrypt(ConfigSDK
                    .getIns().getHttpProxyLoginPass());

            httpLoginParam.setPassword(proxyPwd);

        } else {
            httpLoginParam.setServerUri("");
            httpLoginParam.setServerPort(0);

            httpLoginParam.setUserName("");
            httpLoginParam.setPassword("");
        }

        LogSDK.i("httpLoginParam.getServer_uri:" + httpLoginParam.getServerUri());

        LoginSetProxy loginSetProxy = new LoginSetProxy(httpLoginParam);

        String objToJsonStr = convertObject2Json(loginSetProxy);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("loginSetProxy result is: " + resultString);
    }

    public void setBeautyLevel(int beautyNum) {
        if (null == tupcall)
        {
            return;
        }
    }

    @Override
    public void onBFCPReinited(int reInitBFCPResult) {
        notify.onBFCPReinited(reInitBFCPResult);

    }

    public void setConfTypeToTupEvvoVex(String networkType)
    {
        // Any other network type string leaves the conference type unchanged.
        if ("Mediax".equals(networkType))
        {
            tupEvvoVexManager.tupEvvovexSetConfType(ConfType.EVVOVEX_CONF_TYPE_MCU_MEDIAX);
        }
        else if ("SMC".equals(networkType))
        {
            tupEvvoVexManager.tupEvvovexSetConfType(ConfType.EVVOVEX_CONF_TYPE_MCU);
        }
    }

    @Override
    public void onStgStunnelDisconnected(
            LoginOnStgStunnelDisconnected onStgStunnelDisconnected)
    {
        LogSDK.i("onStgStunnelDisconnected enter.");
        notify.onStgStunnelDisconnected(onStgStunnelDisconnected);
    }

    @Override
    public void onNoStream(int callID, int mediaType)
    {
        if (isNoStreamEnable)
        {
            notify.onNoStream(callID, mediaType);
        }
    }

    public void stopLocalServer() {
        tupCallManager.callStopLocalServer();
    }

    // 设置是否上报无码流通知
    public void setNoStreamEnable(boolean isNoStreamEnable) {
        LogSDK.i("setNoStreamEnable : " + isNoStreamEnable);
        this.isNoStreamEnable = isNoStreamEnable;
    }

    public void getEndPointMsgParam(String smcSrvIp, String policeAccountNumber) {

        LoginGetSiteInfoParam loginGetSiteInfoParam = new LoginGetSiteInfoParam();
        loginGetSiteInfoParam.setPoliceNo(policeAccountNumber);
        loginGetSiteInfoParam.setSmcSrvIp(smcSrvIp);
        loginGetSiteInfoParam.setProto(0);

        LoginGetSiteInfo LoginGetSiteInfoJsonObj = new LoginGetSiteInfo(loginGetSiteInfoParam);
        String objToJsonStr = convertObject2Json(LoginGetSiteInfoJsonObj);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("getEndPointMsgParam, resultStr is: " + resultString);
    }

    @Override
    public void onGetSiteInfoResult(LoginOnGetSiteInfoResult siteInfoResult) {
        notify.onGetSiteInfoResult(siteInfoResult);
    }

    @Override
    public void onVideoTmmbrSwitch(int callID, int msgType)
    {
        // Forwarded only under the same fluid-control or firewall-mode-0 condition that enables
        // bandwidth control in configCall.
        if(ConfigSDK.getIns().isMediaFluidControl() || ConfigSDK.getIns().getFireWallMode() == 0)
        {
            notify.onVideoTmmbrSwitch(callID, msgType);
            LogSDK.i("the msgType : " + msgType);
        }
    }

    public void getMediaXVersion(String mediaxServerIp, int mediaxServerPort) {
        LogSDK.i("getMediaXVersion enter, serverIp : " + mediaxServerIp + ",port : " + mediaxServerPort);
        LoginGetMediaXVersionParam param = new LoginGetMediaXVersionParam();
        param.setDefaultVersion("V6R6C00");

        param.setMediaXSrvIp(mediaxServerIp);
        param.setMediaXSrvPort(mediaxServerPort);

        LoginGetMediaXVersion LoginGetMediaXVersionJsonObj = new LoginGetMediaXVersion(param);
        String objToJsonStr = convertObject2Json(LoginGetMediaXVersionJsonObj);
        LogSDK.i("objToJsonStr ： " + objToJsonStr);
        String resultString = tupInterfaceService.CallCMD(objToJsonStr);
        LogSDK.i("getMediaXVersion, resultStr is: " + resultString);
    }

    @Override
    public void onGetMediaXVersionResult(LoginOnGetMediaXVersionResult mediaXVersionResult) {
        notify.onGetMediaXVersionResult(mediaXVersionResult);
    }
    
    @Override
    public void onAudioHowlStatus(int callID, int status) {
        LogSDK.i("receive onAudioHowlStatus");
    }

    public void getConfList(String number, int getConfEndTime, int getConfNum, int getConfIndex)
    {
        setAuthCode();
        // 通信终端的连接地址和加密模式
        String loginServerAddr = ConfigSDK.getIns().getLoginServerAddr();
        if (!StringUtil.isIPAddress(loginServerAddr))
        {
            loginServerAddr = getIpFromDomain(loginServerAddr);
        }
        LogSDK.i("EvvovexSetAuthCode serverIp is: " + loginServerAddr);

        GetConfList confList = new GetConfList();
        // Converts a 1-based page index into the first sequence number. For example, index 3 with
        // 10 per page starts at 21, and index 1 starts at 1.
        int setGetConfSeq = (getConfIndex - 1) * getConfNum + 1;
        LogSDK.i("getConfList params:" + "setConfEndTime:[" + getConfEndTime 
                + "],setConferenceType:[" + 1 
                + "],setGetConfNum:[" + getConfNum 
                + "],setGetConfSeq:["  + setGetConfSeq
                + "],setGetConfType:[" + 2
                + "],setSiteCallType:[" + 0 + "]");
        confList.setConfEndTime(getConfEndTime);
        confList.setConferenceType(1); // 1：vc 2:dvc
        confList.setGetConfNum(getConfNum);
        confList.setGetConfSeq(setGetConfSeq);
        confList.setGetConfType(2); // 1:登陆 2：刷新
        confList.setSiteCallType(0);

        // 设置语言
        String lang = Locale.getDefault().getLanguage();
        String countryName = Locale.getDefault().getCountry();
        String bookLanguage = lang + LANGUAGE_AND_COUNTRY_CON + countryName;
        if (PT_BR.equalsIgnoreCase(bookLanguage)
                || PT_PT.equalsIgnoreCase(bookLanguage))
        {
            bookLanguage = EN_US;
        }
        confList.setLanguage(bookLanguage);
        confList.setNumber(number);
        // number must not be null, because its length is read directly.
        confList.setNumberLen(number.length());

        // 通信服务器地址
        IPAddr ipAddr = new IPAddr();
        ipAddr.setEnIpVer(IpVersion.CC_IP_V4);
        ipAddr.setIpv4(loginServerAddr);
        confList.setStServerAddr(ipAddr);

        String confDomain = "";
        // 会议域取sipUri中@后的部分
        String sipUri = ConfigSDK.getIns().getSipUri();
        if (StringUtil.isNotEmpty(sipUri) && 2 == sipUri.split("@").length)
        {
            confDomain = (sipUri.split("@"))[1];
        }

        LogSDK.i("scDomain is: " + confDomain);
        confList.setScDomain(confDomain);

        int result = tupEvvoVexManager.tupEvvovexGetConfList(confList);
        LogSDK.i("result:" + result);
    }

    private void setAuthCode()
    {
        // 域名不是IP时账号带上域名
        String serverUrl = voipConfig.getDomain();
        String account = voipConfig.getVoipNumber();
        // Same account rule as changePassword: number@domain when the domain is not an IP. The
        // plain password from voipConfig is used.
        if (!StringUtil.isIPAddress(serverUrl))
        {
            account = account + "@" + serverUrl;
        }

        tupEvvoVexManager.tupEvvovexSetAuthCode(account,
                voipConfig.getVoipPassword());
    }

    @Override
    public void OnBeAuditSiteSwitchInd(int handle) {
        LogSDK.i("[ECDirection] Enter OnBeAuditSiteSwitchInd");
        confNotify.OnBeAuditSiteSwitchInd(handle);

    }

    @Override
    public void OnConfAuxTokenInd(int confID, int sessionMode,int origID) {
        LogSDK.i("OnConfAuxTokenIndenter,sharing!!!,M = "+sessionMode+",T = "+origID);

        // 延迟1.5秒再通知上层
        try
        {
            // The wait happens on the thread that delivers this callback, before confNotify is
            // called.
            Thread.sleep(1500L);
        }
        catch (InterruptedException ex)
        {
            LogSDK.e(" sleep error");
        }
        LogSDK.i(" wake up");
        confNotify.OnConfAuxTokenInd(confID, sessionMode, origID);
    }

    @Override
    public void OnAttendeeListUpdateNotify(int handle, AttendeeUpdateType flag) {
        LogSDK.i("OnAttendeeListUpdateNotify,handle = "+handle+",AttendeeUpdateType = "+flag);
        confNotify.OnAttendeeListUpdateNotify(handle, flag);
    }

    @Override
    public void OnReqAuditSiteSwitchResult(int handle, int result, int opertype) {
        LogSDK.i("[ECDirection] Enter OnReqAuditSiteSwitchResult operateType : "+opertype);
        // Results are forwarded only when ConfigSDK marks the user as audience.
        if (!ConfigSDK.getIns().isAudience())
        {
            LogSDK.d("[ECDirection] not Audience leave OnReqAuditSiteSwitchResult");
            return;
        }
        confNotify.OnReqAuditSiteSwitchResult(handle, result, opertype);

    }
    
    public boolean changeActiveDirection(int dirction)
    {
        LogSDK.i("[ECDirection] Enter changeActiveDirection");
        
        int iRet = tupEvvoVexManager.tupEvvovexSwitchAuditSitesDir(confHandel, dirction);
        // Returns true only when the native call returns 0.
        return (0 == iRet);
    }
    
    @Override
    public void onAuditDir(int confID, int dir) {
        LogSDK.i("[ECDirection] Enter onAuditDir dir : " + dir);
        // The direction is reported as a successful switch result (0) with the stored confHandel,
        // not with the confID received.
        if (!ConfigSDK.getIns().isAudience())
        {
            LogSDK.d("[ECDirection] not Audience leave onAuditDir");
            return;
        }
        
        // 通过上层的OnReqAuditSiteSwitchResult回调通知方向
        confNotify.OnReqAuditSiteSwitchResult(confHandel, 0, dir);
    }

    /**
     * The remaining callbacks are accepted and ignored.
     */
    @Override
    public void OnConfHallInd(ConfHall confHall) {}

    @Override
    public void OnConfParamsNewResult(int result, DataconfParamsNew dataconfParamsNew) {}

    @Override
    public void OnLoginParamsResult(int result, LoginParams loginParams) {}

    @Override
    public void OnMultiPicResult(int handle, int result) {}

    @Override
    public void OnUpgradeConfResult(int handle, int result) {}

    @Override
    public void onActiveResult(LoginOnActiveResult activeResult) {}

    @Override
    public void onApplyLicenseResult(LoginOnApplyLicenseResult applyLicenseResult) {}

    @Override
    public void onCallDialoginfo(int callID, String callId, String localTag, String remoteTag) {}

    @Override
    public void onCallUpateRemoteinfo(TupCall call) {}

    @Override
    public void onConfigQueryResult(LoginOnConfigQueryResult configQueryResult) {}

    @Override
    public void onGetLicenseTypeResult(LoginOnGetLicenseTypeResult licenseTypeResult) {}

    @Override
    public void onGetNonceResult(LoginOnGetNonceResult nonceResult) {}

    @Override
    public void onGetTempuserResult(LoginOnGetTempuserResult tempuserResult) {}

    @Override
    public void onMainSiteIsValid(LoginOnMainSiteIsValid mainSiteIsValid) {}

    @Override
    public void onOnSRTPStateChange(int callID, int state) {}

    @Override
    public void onRefreshLicenseFailed(LoginOnRefreshLicenseFailed refreshLicenseFailed) {}

    @Override
    public void onRefreshTokenResult(LoginOnRefreshTokenResult refreshTokenResult) {}

    @Override
    public void onReleaseLicenseResult(LoginOnReleaseLicenseResult releaseLicenseResult) {}

    @Override
    public void onSearchServerResult(LoginOnSearchServerResult searchServerResult) {}

    @Override
    public void onSetIptServiceFal(int serviceType) {}

    @Override
    public void onSetIptServiceSuc(int serviceType) {}

    @Override
    public void onSipaccountWmi(List<TupMsgWaitInfo> msgWaitInfoList) {}

    @Override
    public void onUportalAuthorizeResult(LoginOnUportalAuthorizeResult uportalAuthorizeResult) {}

    @Override
    public void onVideoFramesizeChange(TupCall call) {}

    @Override
    public void onVideoOperation(TupCall call) {}

    @Override
    public void onVoicemailSubFal() {}

    @Override
    public void onVoicemailSubSuc() {}
}
