/*
 * Runs the app's login screen: it settles the phone-state permission and the first-run privacy
 * check, builds the account, SMS-code and network-setting views, and asks the version server for
 * updates. A password or SMS login first calls the HTTP login API, lets the user pick one returned
 * account, decrypts that account's SIP credentials and hands them to doLoginClicked.
 * doLoginClicked validates them, swaps in the loading view, registers the result receivers and
 * arms a one-shot timer. When the timer fires and the background service is bound, connectToServer
 * fills a LoginInfo and asks the service proxy to log in. Result broadcasts reach the main-thread
 * handler: onLoginResp saves the account and opens the next screen, and every error path sends
 * message 0 to restore the login form.
 */
package com.huawei.activity;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.henley.safekeyboard.SafeKeyboard;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.dialog.SetIpDialog;
import com.huawei.app.dialog.UpdateDialog;
import com.huawei.app.view.TECircleBackground;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.callrecord.CallRecordLogic;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.ThreadTimer;
import com.huawei.contacts.ContactLogic;
import com.huawei.contacts.EnterpriseContactLogic;
import com.huawei.dao.DbVindicate;
import com.huawei.data.ExecuteResult;
import com.huawei.global.async.ESpaceProcess;
import com.huawei.service.eSpaceService;
import com.huawei.util.EasyPermissions;
import com.huawei.util.FileUtil;
import com.huawei.util.ToastHelp;
import com.huawei.voip.data.LoginInfo;
import com.icbc.esx.R;
import java.util.Timer;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.huawei.app.dialog.SystemSettingDialog;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.VersionBean;
import com.huawei.app.net.bean.VersionInfoBean;
import com.huawei.app.packagegroup.BuilderIOS;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigSDK;
import com.huawei.util.AppUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.util.NotificationUtils;
import com.huawei.util.PackageUtil;
import com.huawei.util.ToastHelper;
import com.huawei.utils.StringUtil;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.net.networkmonitor.NetworkCallbackImpl;
import com.hw.baselibrary.net.networkmonitor.NetworkManager;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.OnKeyboardStateChangeListener;
import java.text.Normalizer;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import com.huawei.app.net.bean.BaseData;
import com.huawei.app.net.bean.LoginBean;
import com.huawei.app.net.bean.SipInfo;
import com.huawei.app.net.utils.NetWorkUtils;
import com.huawei.common.EventHandler;
import com.huawei.common.UserLoginManager;
import com.huawei.util.DeviceUtil;
import com.huawei.util.SecurityUtil;
import io.reactivex.ObservableSource;
import java.util.List;
import com.huawei.common.EspaceVariable;
import com.huawei.dao.DbEncryption;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.huawei.common.ConfigAccount;
import com.huawei.common.Constant;
import com.huawei.common.CustomBroadcastConst;
import com.huawei.common.LogSDK;
import com.huawei.entity.AccountVoip;
import com.huawei.manager.DataManager;
import com.huawei.util.NumberCastUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.ZipUtil;
import dorranex.TEComFunc;
import com.huawei.app.application.AppController;
import com.huawei.common.ResponseCodeHandler;
import com.huawei.util.ThreadUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import android.os.AsyncTask;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.WindowManager;
import com.huawei.app.mediator.ClearableEditTextMediator;
import com.huawei.app.packagegroup.Builder;
import com.huawei.util.TeMobileUIUtils;
import com.huawei.utils.KmcManagerUtil;
import android.view.inputmethod.InputMethodManager;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.PersonalContact;
import com.huawei.common.ResponseErrorCodeHandler;
import com.huawei.utils.ContactTools;
import java.util.ArrayList;
import java.util.TimerTask;
import android.app.Dialog;
import com.huawei.util.AnimationUtil;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import android.content.res.Configuration;
import com.huawei.app.dialog.LoginSelectDialog;
import com.huawei.app.net.bean.SmsCodeBean;
import com.huawei.common.CommonManager;

/**
 * Login activity.
 */
public class LoginActivity extends BaseActivity
        implements View.OnClickListener, InputMethodWatcherLayout.InputMethodChangedListener, EasyPermissions.PermissionCallback
{
    /** Exits the login in the background while a progress dialog is shown. */
    private final class ExitTask extends ESpaceProcess
    {
        /**
         * Runs exitLogin off the UI thread while the progress dialog from onPreProcess is showing.
         */
        @Override
        public boolean processInBackground()
        {
            LoginActivity.this.exitLogin();
            return true;
        }

        /**
         * Runs on the UI thread once the background step has finished.
         */
        @Override
        public void processInUI(boolean result)
        {
            LoginActivity.this.dismissProgressDialog();
            // Locks on the activity, the same monitor the synchronized exit() holds, so exit()
            // reads a consistent exitTask. While exitTask is non-null, exit() shows no dialog.
            synchronized (LoginActivity.this)
            {
                LoginActivity.this.exitTask = null;
            }
        }

        /**
         * Shows the "exiting" progress message before the background step starts. processInUI
         * dismisses it.
         */
        @Override
        public void onPreProcess()
        {
            LoginActivity activity = LoginActivity.this;
            activity.showProgressDialog(activity.getString(R.string.exiting));
        }
    }

    /** Stops the service when a reconnect succeeds while the login page is shown. */
    private static class ReconnectReceiver extends BroadcastReceiver
    {
        /**
         * Acts only on the reconnect action whose connectStatus extra is true.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A successful reconnect while the user is still on this page is treated as unwanted,
            // so the service is stopped instead of being left logged in behind the login form.
            // autoLogin registers this receiver only when there are no saved credentials.
            // registeBroadcast and onDestroy remove it.
            if (intent != null && "com.huawei.TEMobile.module.action.reconnect".equals(intent.getAction()))
            {
                LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction());
                // getService() is called twice, so the null check guards the stop call only as
                // long as the service stays set between the two calls.
                if (intent.getBooleanExtra("connectStatus", false) && eSpaceService.getService() != null)
                {
                    LogUI.w("UI  reston LoginActivity , do not auto login , need to stop Service");
                    eSpaceService.getService().stopService();
                }
            }
        }
    }

    /**
     * One receiver class serves three registrations: mReceiver for the service actions,
     * loadReceiver on the local broadcast manager, and mPasswordeceiver for the change-password
     * result. The password result is handled at once. Every other intent is posted to the handler
     * as message 1, and the handler acts on it only during a login.
     */
    private class LoginReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                // Removes the sticky copy of the intent so that a later registration is not handed
                // the same result again.
                LoginActivity.this.removeStickyBroadcast(intent);
                LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction() + "|");
                // The change-password result is handled directly, so it works even when the page
                // is not loading and the handler would drop message 1.
                if ("com.huawei.TEMobile.mediax.changepass.result".equals(intent.getAction()))
                {
                    boolean result = intent.getBooleanExtra("change password result str", false);
                    int errorCode = intent.getIntExtra("change password result errorcode", -1);
                    LoginActivity.this.doChangePassResultLogic(result, errorCode);
                    return;
                }
                // Posting moves the work to the main thread, where handlerBroadcastEvent runs only
                // while isLoading or the global login flag is set.
                LoginActivity.this.sendHandlerMessage(1, intent);
            }
        }
    }

    /**
     * Animation length in milliseconds. The input animations use a duration of the same size.
     */
    public static final long ANIMATION_DURATION_TIME = 200;

    private static final String DEFAULT_CAMERA_IMG = "CameraBlack_V3.BMP";

    /** login type */
    private static final int SIP_LOGIN_TYPE = 0;

    private static final int SMS_LOGIN_TYPE = 1;

    private static final long TWO_THOUSAND = 2000;

    private static final long FOUR_HUNDRED = 400;

    private static final int PORT_MAX_VALUE = 65535;

    /** default eSpace port */
    private static final int PORT_VALUE = 5060;

    /**
     * File names under the app's files directory. The root certificate in use lives in
     * root_cert_use.*. The .pem and .cer variants exist because showChooseCADialog picks the copy
     * by the extension of the imported file.
     */
    public static final String TLS_USE_PEM_CERTIFICATE = "root_cert_use.pem";

    /**
     * The device certificate in use and its key live in server_cert_use*. importHWDeviceCer fills
     * the .pem pair from the bundled assets.
     */
    public static final String TLS_USE_PEM_DEVICE_CERTIFICATE = "server_cert_use.pem";

    public static final String TLS_USE_PEM_DEVICE_CERTIFICATE_KEY = "server_cert_use_key.pem";

    public static final String TLS_USE_CER_CERTIFICATE = "root_cert_use.cer";

    public static final String TLS_USE_CER_DEVICE_CERTIFICATE = "server_cert_use.cer";

    public static final String TLS_USE_CER_DEVICE_CERTIFICATE_KEY = "server_cert_use_key.cer";

    /**
     * Asset names of the bundled device certificate and key, which importHWDeviceCer copies out.
     */
    public static final String HW_DEVICE_CERTIFICATE = "server.pem";

    public static final String HW_DEVICE_CERTIFICATE_KEY = "server_key.pem";

    /**
     * Imported files are staged under these other_* names, then copied to the *_use names when the
     * certificate dialog is confirmed.
     */
    public static final String TLS_OTHER_PEM_CERTIFICATE = "other_cert.pem";

    public static final String TLS_OTHER_PEM_DEVICE_CERTIFICATE = "other_server_cert.pem";

    public static final String TLS_OTHER_PEM_DEVICE_CERTIFICATE_KEY = "other_server_cert_key.pem";

    public static final String TLS_OTHER_CER_CERTIFICATE = "other_cert.cer";

    public static final String TLS_OTHER_CER_DEVICE_CERTIFICATE = "other_server_cert.cer";

    public static final String TLS_OTHER_CER_DEVICE_CERTIFICATE_KEY = "other_server_cert_key.cer";

    /**
     * States of aniStatus. inputAnimationUp moves 0 to 1 at its start and 1 to 2 at its end.
     * inputAnimationDown moves 2 to 3 and then 3 back to 0. onInputMethodChanged turns 1 into 4,
     * so the end of the up animation starts the down animation at once.
     */
    public static final int ANIMATION_INIT = 0;

    public static final int ANIMATION_STATUS_UP = 1;

    public static final int ANIMATION_END_UP = 2;

    public static final int ANIMATION_STATUS_DOWN = 3;

    public static final int ANIMATION_UP_INPUTSHOW = 4;

    /**
     * Values of whichClicked: 1 means the root certificate link was used, 2 the device certificate
     * link. doClickImportCertLogic uses the same value as its request code.
     */
    private static final int CLICK_ROOT = 1;

    private static final int CLICK_DEVICE = 2;

    /**
     * Handler messages 3 and 4, sent from onInputMethodChanged, run the up and down input
     * animations.
     */
    private static final int INPUTOPEN = 3;

    private static final int INPUTCLOSED = 4;

    /**
     * Ranges that doNetOkClick checks with TeMobileUIUtils.isMatch: keep-alive 30 to 300, media
     * port 10002 to 65528, local SIP port 5060 to 5080.
     */
    public static final int SIP_ALIVE_TIME_MAX = 300;

    public static final int SIP_ALIVE_TIME_MIN = 30;

    public static final int MEDIA_PORT_MIN = 10002;

    public static final int MEDIA_PORT_MAX = 65528;

    public static final int LOCAL_SIP_PORT_MIN = 5060;

    public static final int LOCAL_SIP_PORT_MAX = 5080;

    /**
     * Database file names containing "-journal" are skipped by databaseOpration and
     * deleteAccountFiles.
     */
    private static final String DB_TEMPORARY = "-journal";

    /**
     * A database name containing this marker is treated as an account database. The code strips
     * its first two characters with substring(2), which assumes the marker starts the name, e.g.
     * "_$1001" becomes "1001".
     */
    private static final String DB_PREFIX = "_$";

    private static final char IP_FIRST_ZERO = '0';

    private ContactLogic contactLogic;

    private CallRecordLogic callrecordlogic;

    private EnterpriseContactLogic enterpriseContactLogic;

    private ImageView huaweiCertificateCheckView;

    private TextView tvHuaweiCer;

    /**
     * One instance is reused by every connectToServer call. That method refills it before each
     * login and passes it to the service proxy.
     */
    private LoginInfo loginInfo = new LoginInfo();

    private EditText compUserName;

    private EditText compPwd;

    private ImageView clearUserNameImg;

    private ImageView clearPwdImg;

    private LinearLayout errorLayout;

    private Button compLoginBtn;

    private TextView tv_version_name;

    private View copyRight;

    private Button smsCodeLoginBtn;

    private LinearLayout loginLayout;
    /**
     * 点击下载的时间，作为通知ID
     */
    private int clickDownTime;

    private ImageView logo;
    
    /**
     * Set only by onClickSms. initComp puts the saved account into the user name field only while
     * this is 0.
     */
    private int loginType; // 0:SIP账号登陆     1:短信登陆验证码登陆

    /**
     * Seconds left on the SMS-code countdown. When it is 0 and sms_code_timer is null, the
     * phone-number watcher may enable the code button again.
     */
    private int timeCounts;

    CheckBox cb_remember_pwd;

    CheckBox cb_auto_login;

    private ImageView smsCodeClearUserNameImg;

    private Context mContext;

    private ImageView seePwdImg;

    private TextView deviceCerName;

    private TextView otherCertificates;

    private TECircleBackground loadingLogin;
    /*
     * 取消登录后的标志位，再次登录时延迟启动登录定时器
     */
    private boolean isCancelLogin = false;

    /**
     * Non-null while an exit is running. exit() returns early while it is set, and ExitTask clears
     * it under the activity lock.
     */
    private ExitTask exitTask = null;

    /**
     * Created fresh by doLoginClicked on the calling thread's looper and passed to
     * callWhenServiceConnected. onDestroy clears its queue.
     */
    private Handler innerHandler = null;

    private Timer sms_code_timer;

    private LinearLayout setStatusLayout;

    private ImageView settingImg;

    private LinearLayout autoLoginLayout;

    private LinearLayout savePwdLayout;

    private LinearLayout clearAccoutLayout;

    private ImageView checkLayoutView;

    private LinearLayout netSettingLayout;

    private LinearLayout settingMode;

    private ImageView settingUDPView;

    private ImageView settingTLSView;

    /**
     * TLS, UDP 切换界面
     */

    private RelativeLayout settingTLS;

    private RelativeLayout settingUDP;

    private boolean isPadLayout = false;

    private LinearLayout editLayout;

    /**
     * True from doLoginAnimation until an error, a lock, a cancel, a failed login or the return
     * from first-login settings resets it. The handler handles broadcasts only while it is true,
     * and exit() ignores the back key while it is true.
     */
    private boolean isLoading = false;

    private LinearLayout loadingLayout;

    private TextView certificateImportView;

    private ImageView otherCertificatesCheckView;

    private View certificateView;

    private View llOldCer;
        
    //提示信息
    private LinearLayout llNotice;

    private LinearLayout ll_top;

    private LinearLayout anonymityLogin;

    private TextView certificateName;


    // 修改密码
    private View changePassLayout;

    private TextView changePassMsg;

    private TextView logInChangePassTip;
    
    //服务器的地址
    private RelativeLayout serviceAddrLayout;

    private EditText editNewPassEdt;

    private TextView editConfrimPassEdt;

    private View changePassBackBtn;

    private View changePassOkBtn;

    private View oldPassView;

    private final static int TOTAL_TIMES = 60;

    private ExecuteResult executeResult = null;

    /**
     * True for logins started by a button or by the anonymous menu entry. When false,
     * doLoginClicked treats the call as an automatic or restart login: it skips the network toast
     * and opens HomeActivity directly.
     */
    private boolean isGeneralLogin;

    /**
     * Copied from the last doLoginClicked call. delayRunnable reads it when the service connects,
     * and onLoginResp reads it to decide the restart event and whether to save the password.
     */
    private boolean isAnonymousLogin;

    private TextView loginPublicClouds = null;

    private TextView loginDefineOne = null;

    private TextView loginDefineTwo = null;

    private TextView loginDefineThree = null;

    private TextView loginDefineFour = null;

    private TextView loginDefineFive = null;

    private TextView loginDefineSix = null;

    private TextView publicClouds = null;

    private TextView selfDefined = null;

    private View splitLine = null;

    private TextView selfDefineOne = null;

    private TextView selfDefineTwo = null;

    private TextView selfDefineThree = null;

    private TextView selfDefineFour = null;

    private TextView selfDefineFive = null;

    private TextView selfDefineSix = null;

    private View loginPullDownBtn = null;

    private View pullDownBtn = null;

    private EditText ipService = null;

    private EditText ipPort = null;

    private EditText sipUri = null;

    private View httpProxyLayout = null;

    private EditText httpProxyIpService = null;

    private EditText httpProxyIpServicePort = null;

    private EditText httpProxyAccount = null;

    private ImageView serviceIpTip;

    private ImageView servicePortTip;

    private ImageView sipUriTip;

    private EditText httpProxyPass = null;

    private String httpProxyServerIp;

    private String httpProxyServerPort;

    private String httpProxyServerAccount;

    private String httpProxyServerPassword;
    
    //localSipPorti信息
    private String localSipPort;

    private String mediaPort;

    private String sipAliveTime;

    private TextView localSipPortTextView;

    private TextView mediaPortTextView;

    private TextView sipAliveTimeTextView;

    private ToastHelp mToast;

    private ViewGroup settingView = null;

    private ImageView httpProxyIpTip;

    private ImageView httpProxyPortTip;

    private ImageView httpProxyAccountTip;

    private ImageView httpProxyPassTip;

    /**
     * Time of the last click that isHomeClicked accepted, with 0 meaning none yet. All callers
     * share it, so the 400, 1500 and 2000 ms windows debounce against each other.
     */
    private long currentTime = 0;

    private String currentLoginLanguage;

    private String currentCountry;

    private ImageView locaiSipPortTip;

    private ImageView mediaPortTip;

    private ImageView sipAliveTimeTip;

    private PopupWindow loginIpPopWindow;

    private TextView httpText;

    private CheckBox httpSwitchBtn;

    private SetIpDialog setIpDialog;

    private RelativeLayout changePassView;

    private RelativeLayout passLayout;

    /**
     * Passed to HomeActivity as the curselectstatus extra after a successful login.
     */
    private int curSelectStatus = ANIMATION_STATUS_UP;

    /**
     * Input-animation state. See the ANIMATION_* constants for the transitions.
     */
    private int aniStatus = ANIMATION_INIT;

    private View sipLoginView;

    private View smsLoginView;

    private TextView tv_sip_login;

    private TextView tv_sms_login;

    private EditText sms_edit_code;

    private EditText sms_edit_user_name;

    private Button sms_code_btn;
    /**
     * VOIP帐号 
     */
    private String eSpaceNumber;

    /**
     * Password that connectToServer sends to the service: empty for anonymous logins, otherwise
     * the NFKC-normalized password. The first-login password change also passes it as the old
     * password.
     */
    private String eSpaceWordPass;

    /**
     * 下载提示
     */
    private UpdateDialog updateDialog;

    /**
     * Protocol chosen in the network-setting dialog, "UDP" or "TLS". It reaches ConfigApp only
     * when doNetSetting saves the dialog.
     */
    private String proType = "UDP";

    /**
     * Which certificate the chooser dialog is editing: 1 is the root certificate, 2 the device
     * certificate.
     */
    private int whichClicked = CLICK_ROOT;

    /**
     * Whether the built-in root certificate is selected. When false, the confirmed chooser copies
     * the imported file into root_cert_use.*.
     */
    private boolean isHuaweiCertificate = true;

    // 添加证书校验开关变量
    private boolean isHuaweiDeviceCertificate = true;

    /**
     * Saved as the BFCP state by doNetSetting. Nothing on this page sets it to false.
     */
    private boolean isBFCP = true;

    private boolean isPopShowing = true;
    /**
     * 更新包下载地址
     */
    private String downUrl;

    private String fileName;

    private PopupWindow selectStatusView;

    private PopupWindow serviceIpPopWindow;

    private EditText compServiceIp;

    private ImageView clearServiceAddrImg;

    private EditText compServiceIp1;

    private TextView tv_service_ip;

    private TextView tv_service_ip1;

    private PopupWindow loginSettingPopWindow;

    private View loginSettingView;

    private View advanceSettingView;

    private View advanceLayout;

    private View layoutStyleLayout;

    private ImageView advanceSettingImageView;

    private View exitInSetting;

    private View loginBottomSetting;

    private TextView olderCertificateTextView;

    private TextView passwordStyleTxt;

    private SafeKeyboard safeKeyboard;

    private KeyboardView keyboardView;

    private RadioButton rbIntranet;

    private RadioButton rbNetwork;

    /**
     * Server address captured by loginSettingPopShow while the address row is visible.
     * loginNetSetting copies it into the dialog once and then empties it.
     */
    private String compIp;

    /**
     * Main-thread handler built once by initHandler. Message 0 restores the login view, 1 carries
     * a broadcast intent, 3 and 4 run the input animations, and 5 exits.
     */
    private Handler handler;

    /**
     * Read once when the activity is constructed. The first onResume sends the task to the back
     * and clears it. An automatic login in doLoginClicked arms the delayed connect only while it
     * is still true, which holds for the login start() performs before the first resume.
     */
    private boolean needToBack = ConfigApp.getInstance().isAutoStart();

    private String certificatePath = "";

    private String cerDevicePath = "";

    private String cerDeviceKeyPath = "";

    private String deviceFileName;

    /**
     * Zero-length array used only as a monitor for tableOpration.
     */
    private final byte[] LOCK_CALLRECORD = new byte[0];

    /**
     * One-shot timer that runs delayRunnable. resetLoginDelayTimer stops any earlier timer before
     * a new one is made, so at most one connect is pending.
     */
    private ThreadTimer loginDelayTimer = null;

    private IOSStyleDialog chooseCADialog;

    /**
     * Timer started in onStop that masks a visible password every 30 seconds. onStart and
     * onDestroy cancel it.
     */
    private Timer checkEyePwdTimer;

    private String newPassStr = "";

    private String confirmPassStr = "";

    private View otherCertificatesLayout;

    private DbVindicate dbVindicate;

    /**
     * Returned by isFinishWithAnimation. Only exitAppSystem sets it to false.
     */
    private boolean finishWithAnimation = true;

    /**
     * Receiver for the service actions, registered by registeBroadcast and released by unRegister.
     */
    private LoginReceiver mReceiver;

    /**
     * Receiver for the local HomeActivityShow broadcast, registered by loadRegisteBroadcast.
     */
    private LoginReceiver loadReceiver;
    // 修改密码
    
    // 第一次登陆修改密码后记录广播
    private LoginReceiver mPasswordeceiver;

    /**
     * Non-null only between autoLogin's registration and the next unRegisterReconnectReveiver
     * call.
     */
    private ReconnectReceiver reconnectReceiver;

    /**
     * True when onCreate found READ_PHONE_STATE already granted, or after a forced upgrade
     * download completes. While it is true, onStart repeats the version query on every start.
     */
    private boolean mAllPermissionGranted = false;

    /** 局部广播管理者 */
    private LocalBroadcastManager lbm;

    /**
     * 是否强制升级
     */
    private boolean mForceUpgradeApk = false;

    /** Shows the clear buttons and hints of the login input fields depending on focus. */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener()
    {
        // Attached only to compUserName, compPwd and compServiceIp in initComp, so the cast to
        // EditText holds.
        @Override
        public void onFocusChange(View view, boolean hasFocus)
        {
            EditText text = (EditText) view;
            // Puts the cursor at the end of the text whenever focus changes.
            text.setSelection(text.getText().toString().length());
            if (hasFocus)
            {
                text.setHint("");
            }
            // Every clear icon is hidden first, and only the focused, non-empty field gets its
            // icon back. In the password branch the clear icon stays hidden and the eye icon stays
            // shown.
            clearUserNameImg.setVisibility(View.GONE);
            clearPwdImg.setVisibility(View.GONE);
            seePwdImg.setVisibility(View.VISIBLE);
            clearServiceAddrImg.setVisibility(View.GONE);
            if (R.id.edit_user_name == view.getId())
            {
                if (hasFocus && !"".equals(compUserName.getText().toString()))
                {
                    clearUserNameImg.setVisibility(View.VISIBLE);
                }
                // Losing focus restores the hint that was blanked when the field gained focus.
                if (!hasFocus)
                {
                    text.setHint("\u8bf7\u76f4\u63a5\u8f93\u5165\u7edf\u4e00\u8ba4\u8bc1\u53f7");
                }
            }
            else if (R.id.edit_pwd == view.getId())
            {
                if (hasFocus && !"".equals(compPwd.getText().toString()))
                {
                    clearPwdImg.setVisibility(View.GONE);
                    seePwdImg.setVisibility(View.VISIBLE);
                }
                if (!hasFocus)
                {
                    text.setHint(R.string.iphonepassword);
                }
            }
            else if (R.id.edit_service_ip == view.getId())
            {
                if (hasFocus && !"".equals(compServiceIp.getText().toString()))
                {
                    clearServiceAddrImg.setVisibility(View.VISIBLE);
                }
                if (!hasFocus)
                {
                    text.setHint(R.string.serviceaddr);
                }
            }
        }
    };

    /**
     * True while the password is shown in plain text. The eye icon toggles it, and the timer
     * started in onStop resets it.
     */
    boolean isCkeck = false;

    /** Sends the crash log, asking for the storage permission first if needed. */
    private DialogInterface.OnClickListener sendCrashLogListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Request code 5 links this request to onPermissionsGranted, onPermissionsDenied and
            // onActivityResult case 5, which send the log once the permission arrives.
            if (!EasyPermissions.hasPermissions(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                if (EasyPermissions.somePermissionPermanentlyDenied(LoginActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    EasyPermissions.showSettingsPermissionsDialog(LoginActivity.this,
                            getString(R.string.permission_write_storage_setting), null, null, null, 5);
                }
                else
                {
                    EasyPermissions.requestPermissions(LoginActivity.this,
                            getString(R.string.permission_write_storage_ration), 5,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                LogUI.i("send log,but no permission");
                return;
            }
            // Reached only when the write-storage permission is already held.
            FileUtil.getIns().sendTEMobileLog(LoginActivity.this, 1);
        }
    };

    /** Connects to the server once the service is connected. */
    private Runnable delayRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Runs on the ThreadTimer's thread, which may have no looper yet. One is prepared
            // before any looper-bound work starts there.
            if (Looper.myLooper() == null)
            {
                Looper.prepare();
            }
            LogUI.d("delayRunnable start doLoginClicked");
            // The connect runs only once the app's service is bound, posted through innerHandler,
            // which doLoginClicked created. isAnonymousLogin is read at that moment, not when the
            // timer was armed.
            EspaceApp.getIns().callWhenServiceConnected(innerHandler, new Runnable()
            {
                @Override
                public void run()
                {
                    LogUI.d("ServiceConnected call connectToServer start.");
                    connectToServer(isAnonymousLogin);
                    LogUI.d("ServiceConnected call connectToServer end.");
                }
            }, false);
            // The timer is one-shot, so it is stopped and dropped here and the next login can
            // create a new one.
            resetLoginDelayTimer();
        }
    };

    private DialogInterface.OnClickListener onReadPhonePermNegative = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            readPhonePermCancel();
        }
    };

    private DialogInterface.OnCancelListener onReadPhonePermCancel = new DialogInterface.OnCancelListener()
    {
        @Override
        public void onCancel(DialogInterface dialog)
        {
            readPhonePermCancel();
        }
    };

    /**
     * Gates the page before any view is built. A second LoginActivity that is not the task root
     * finishes, a first run goes to the privacy screen, and otherwise creation waits on
     * READ_PHONE_STATE. With the permission already granted, doCreateLogic(true) runs. If it is
     * permanently denied, doCreateLogic(false) runs at once. Otherwise the request with code 0
     * ends in onPermissionsGranted or onPermissionsDenied, and both paths lead to
     * doCreateLogic(false).
     */
    @Override
    protected void onCreate(Bundle icicle)
    {
        LogUI.i("app start,loginActivtity onCreate.");
        super.onCreate(icicle);
        LogUI.i("TaskId: " + getTaskId() + " LoginActivity: " + this);
        if (!ActivityStackManager.INSTANCE.isOnlyLoginPage() && !isTaskRoot() && !ConfigApp.getInstance().isShenZhenGongAn())
        {
            LogUI.i("LoginActivity is not TaskRoot , finished");
            // 不是入口的task，finish掉
            finish();
            return;
        }

        // Reads the firstInstallApp preference. The privacy page is skipped when isShenZhenGongAn
        // is set.
        if (isFirstInstall() && !ConfigApp.getInstance().isShenZhenGongAn())
        {
            startActivity(new Intent(this, TEPrivacyStateActivity.class));
            finish();
            // Removes this page from ActivityStackManager as well as finishing it.
            ActivityStackManager.INSTANCE.popup(this);
            return;
        }

        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE))
        {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.READ_PHONE_STATE))
            {
                // Creation continues without asking again, and mAllPermissionGranted stays false.
                doCreateLogic(false);
            }
            else
            {
                EasyPermissions.requestPermissions(this, getString(R.string.permission_read_phone_state_ration),
                        0, Manifest.permission.READ_PHONE_STATE);
            }
        }
        else
        {
            doCreateLogic(true);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Only when the permission was present at creation does each start re-query the version.
        // Otherwise doCreateLogic already asked once.
        if (mAllPermissionGranted) { // 成功获取了手机状态权限信息后再查询版本更新
            queryAppVersion();
        }
        // Cancels the password-mask timer that onStop started when the page was left.
        stopEyePwdTimer();
    }

    /**
     * 非手机设备上在UI线程等待一秒
     */
    private static class LoginUIRunnable implements Runnable{

        /**
         * doCreateLogic posts this with runOnUiThread while already on the UI thread, so it runs
         * immediately. On non-phone layouts the main thread then blocks for one second before
         * setup continues.
         */
        @Override
        public void run() {
            if (!LayoutUtil.isPhone()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    LogUI.d("run on UI Thread error");
                }
            }
        }
    }

    /**
     * Builds the page once the permission question is settled. The order matters: the handler
     * exists before setContentView and initComp, then the network observer and the version and
     * hash queries start. After that the page either forwards to a live HomeActivity, finishes as
     * a duplicate login page, or imports the built-in certificates and calls start() to decide on
     * an automatic login. With isAllPermissionGranted false the version is queried once here; with
     * true, onStart queries it.
     */
    private void doCreateLogic(boolean isAllPermissionGranted) {
        // 旧加密版本时进行数据库操作
        if (ConfigSDK.getIns().getEncriptionVersion() < 2) {
            // Data stored under encryption versions below 2 is rewritten first, and
            // databaseOpration then records version 2.
            databaseOpration();
        }

        runOnUiThread(new LoginUIRunnable());

        lbm = LocalBroadcastManager.getInstance(this);
        mContext = this;

        LayoutUtil.getInstance().initialize();
        isHuaweiCertificate = ConfigApp.getInstance().isHuaweiCer();
        isHuaweiDeviceCertificate = ConfigApp.getInstance().isHuaweiDeviceCer();
        proType = ConfigApp.getInstance().getProtocolType();

        // Same privacy check as onCreate. It is needed here because permission callbacks also
        // reach this method.
        if (isFirstInstall() && !ConfigApp.getInstance().isShenZhenGongAn()) {
            Intent intent = new Intent(this, TEPrivacyStateActivity.class);
            startActivity(intent);
            finish();
            ActivityStackManager.INSTANCE.popup(this);
            return;
        } else {
            initHandler();
            setContentView(R.layout.login);
            initComp();
            // Copies the default camera bitmap out of the assets on the first run.
            importVideoDefault();

            // 初始化NetworkManager
            NetworkManager.INSTANCE.init();
            // 注册NetworkManager
            NetworkManager.INSTANCE.registerObserver(this);

            // Each change to the "Connected" state starts a new version query. "Disconnected" is
            // only logged.
            if ((NetworkManager.INSTANCE.getNetworkCallback()) != null) {
                NetworkManager.INSTANCE.getNetworkCallback().setNetworkChangeListener(new NetworkCallbackImpl.NetworkChangeListener() {
                    @Override
                    public void onNetworkChange(String statusCode) {
                        if ("Connected".equals(statusCode)) {
                            Log.i("devlog", "onNetworkChange Connected Status...");
                            queryAppVersion();
                        } else if ("Disconnected".equals(statusCode)) {
                            Log.i("devlog", "onNetworkChange Disconnected Status...");
                        }
                    }
                });
            }

            // Without the permission the version is checked once here, because onStart checks it
            // only when the permission was granted.
            if (!isAllPermissionGranted) {
                queryAppVersion();
            }
            mAllPermissionGranted = isAllPermissionGranted;

            queryAppClassHashValue();

            // A live HomeActivity means a session already exists, so that activity is brought
            // forward and this page closes.
            if (ActivityStackManager.INSTANCE.getHomeActivity() != null) {
                dismissProgressDialog();
                ConfigApp.getInstance().setActiveExit(false);
                Intent intent = new Intent(this, HomeActivity.class);
                // 将已有的HomeActivity带到前台
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EspaceApp.getIns().setHasHomeCreated(true);
                finish();
            } else {
                if (ActivityStackManager.INSTANCE.isInLoginPage()) {
                    LogUI.d("eSpace is already in LoginPage, new LoginActivity will be finished");
                    finish();
                } else {
                    // The built-in root and device certificates are written to the files directory
                    // before start() may log in automatically.
                    if (isHuaweiCertificate) {
                        // 是否导入华为证书
                        importHWCer();
                    }
                    if (isHuaweiDeviceCertificate) {
                        // 是否导入华为设备证书
                        importHWDeviceCer();
                    }
                    // Decides between an automatic anonymous login, a restart login with saved
                    // credentials, or waiting for the user.
                    start();
                }
            }
            // 被踢下线时弹框提示
            if (EspaceApp.isKickToLoginFlag && getIntent() != null && getIntent().getBooleanExtra("isKickOffNotify", false)) {
                // The dialog is built on the current top activity, and nothing is shown when there
                // is none. On the "SMC" net type, the kickedIp extra becomes the message when
                // present.
                String kickedIP = getIntent().getStringExtra("kickedIp");
                BaseActivity activity = ActivityStackManager.INSTANCE.getCurrentActivity();
                if (activity == null) {
                    LogUI.d("CurrentActivity is null do not do clicked action");
                    return;
                }

                String title = getString(R.string.module_error_6);
                BuilderIOS builder = new BuilderIOS(activity);
                builder.setTitle(title);
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                // Other net types show the fixed unknown-IP-login text.
                if ("SMC".equals(ConfigApp.getInstance().getNetTypeStr())) {
                    if (!TextUtils.isEmpty(kickedIP)) {
                        builder.setMessage(kickedIP);
                    } else {
                        builder.setMessage("被踢下线,请重新登录...");
                    }
                } else {
                    builder.setMessage(getString(R.string.ntf_unknow_iplogin));
                }

                SystemSettingDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }

        // Drops the window background, leaving only the layout's own background to draw.
        getWindow().setBackgroundDrawable(null);
    }

    private void queryAppClassHashValue() {
        String sha256 = AppUtil.getClassDexSHA256(this);
        if(!TextUtils.isEmpty(sha256)) {
            // A local SHA-256 of the app's classes is computed first. Nothing is requested when it
            // comes back empty.
            final int versionCode = PackageUtil.getVersionCode(this);
            final String localSHA256 = sha256;
            RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                    .versionCodeGetVersion(String.valueOf(versionCode))
                    .compose(new CustomCompose<VersionInfoBean>())
                    .subscribe(new Consumer<VersionInfoBean>() {
                        @Override
                        public void accept(VersionInfoBean baseData){
                            // The server's versionKey for this version code and the local hash are
                            // only written to the log. Neither value changes what the page does.
                            if (baseData != null) {
                                int errorCode = baseData.getCode();
                                if(errorCode == Urls.INSTANCE.getSUCEESS_CODE()) {
                                    String serverSHA256 = null;
                                    if(baseData.getData() != null) {
                                        serverSHA256 = baseData.getData().getVersionKey();
                                        if(!TextUtils.isEmpty(serverSHA256)) {
                                            // Trims the server value before logging so that
                                            // surrounding whitespace does not show in the log.
                                            serverSHA256 = serverSHA256.trim();
                                            Log.i("devlog", "queryAppClassHashValue curVersioncode = " + versionCode
                                                    + " localSHA256 = " + localSHA256
                                                    + " serverSHA256 = " + serverSHA256);
                                        }
                                    }
                                } else {
                                    String errorMsg =baseData.getMsg();
                                    Log.e("devlog", "queryAppClassHashValue is failed errorCode = "
                                            + errorCode + " errorMsg = " + errorMsg);
                                }
                            } else {
                                Log.e("devlog", "queryAppClassHashValue is failed,baseData is null...");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable){
                            if(throwable != null) {
                                Log.e("devlog", "queryAppClassHashValue is failed,throwable = " + throwable.getMessage());
                            }
                        }
                    });
        }
    }

    private void queryAppVersion() {
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .queryAppVersion(String.valueOf(Urls.INSTANCE.getAPP_TYPE()))
                .compose(new CustomCompose<VersionBean>())
                .subscribe(new Consumer<VersionBean>() {
                    public void accept(VersionBean baseData){
                        if (baseData != null) {
                            Log.i("devlog", "App当前版本:" + CommonVariables.getIns().getUpdateCode() + "," + baseData.toString());
                            if(Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                                // Defaults: version 1 and "0". A missing data block or field,
                                // caught by the empty catches, therefore falls into the
                                // normal-update path, and version 1 is not newer than any
                                // installed code of 1 or more.
                                int newVersionCode = 1;
                                String forceUpgrade = "0";
                                try {
                                    forceUpgrade = baseData.getData().getForcedUpgrade();
                                } catch (Exception e) {
                                }
                                // 强制升级
                                if(forceUpgrade != null && "1".equals(forceUpgrade)) {
                                    // Forced path. The dialog is offered whenever the server
                                    // version is newer, with no memory of earlier offers.
                                    mForceUpgradeApk = true;
                                    try {
                                        newVersionCode = Integer.valueOf(baseData.getData().getVersionNumber());
                                    } catch (Exception e) {
                                    }
                                    int versionCode = PackageUtil.getVersionCode(LoginActivity.this);
                                    Log.e("devlog", "queryAppVersion ForceUpgrade versionCode = " + versionCode
                                            + " newVersion = " + newVersionCode);
                                    // Example: installed code 12 with server 13 shows the forced
                                    // dialog. Server 12 shows nothing.
                                    if (newVersionCode > versionCode) {
                                        // 提示更新弹框
                                        showUpdateDialog(baseData.getData(), true);
                                    }
                                } else { // 常规升级
                                    mForceUpgradeApk = false;
                                    try {
                                        newVersionCode = Integer.valueOf(baseData.getData().getVersionNumber());
                                    } catch (Exception e) {
                                    }
                                    // 比较当前App版本号
                                    int versionCode = PackageUtil.getVersionCode(LoginActivity.this);
                                    // Normal path. The server number is stored before the
                                    // comparison, so each new version is offered once. Example:
                                    // stored 13 and server 13 returns without a dialog. Stored 12,
                                    // server 13 and installed 12 stores 13 and shows the dialog,
                                    // and the next response for 13 stays silent.
                                    int saveCode = ConfigApp.getInstance().getUpdateCode();
                                    ConfigApp.getInstance().setUpdateCode(newVersionCode);
                                    Log.e("devlog", "queryAppVersion NormalUpgrade saveCode = " + saveCode
                                            + " newVersionCode = " + newVersionCode);
                                    if(saveCode == newVersionCode) {
                                        return;
                                    }
                                    if (newVersionCode > versionCode) {
                                        // 提示更新弹框
                                        showUpdateDialog(baseData.getData(), false);
                                    }
                                }
                            } else if (baseData.getCode() == 2) {
                                // Code 2 only shows the server's message as a toast.
                                String msg = baseData.getMsg();
                                ToastHelper.INSTANCE.showShort(msg);
                            }
                        } else {
                            Log.e("devlog", "queryAppVersion baseData is null...");
                        }
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {
                        if(throwable != null) {
                            // A network failure is shown to the user as the throwable's message.
                            Toast.makeText(LoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showUpdateDialog(final VersionBean.ContentBean contentBean, final boolean forceUpdate) {
        try {
            // The dialog is created once. Later calls keep its first content and force flag, but
            // the listener below is rebound to the newest contentBean.
            if(updateDialog == null) {
                updateDialog = new UpdateDialog(this, contentBean, forceUpdate);
            }
            if(updateDialog != null) {
                // 监听更新操作
                updateDialog.setUpdateListener(new UpdateDialog.onUpdateListener() {
                    @Override
                    public void onUpdate() {
                        // 下载apk
                        downUrl = contentBean.getVersionUrl();
                        checkDownApkPermissions();
                    }
                });
            }
            // Showing only when the dialog is not visible keeps repeated version responses from
            // stacking dialogs.
            if (updateDialog != null && !updateDialog.isShowing()) {
                updateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 检查下载的权限
     */
    private void checkDownApkPermissions() {
        // Request code 8 links this request to onPermissionsGranted, which calls back into this
        // method, and to onActivityResult case 8 after the settings screen.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_write_storage_downapk_setting),
                        null, null, null,
                        8);
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.permission_write_storage_downapk_ration),
                        8, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            // The millisecond clock cast to int keeps its low 32 bits, so the id may be negative.
            // It names this download's notification from the first sendNotif until cancel.
            clickDownTime = (int) System.currentTimeMillis();
            if(mForceUpgradeApk) {
                forceDownApkFile(downUrl);
            } else {
                downApkFile(downUrl);
            }
        }
    }
    /**
     * 常规升级下载apk
     *
     * @param downUrl
     */
    private void downApkFile(String downUrl) {
        // Normal update: the download runs in the background with progress shown only in the
        // notification.
        ToastHelper.INSTANCE.showShort("开始下载...");
        sendNotif("开始下载");
        final String filePath = getFileName(downUrl);
        // The file goes to the app's external downloads directory plus "/apk" and the URL's last
        // path segment. Example: a URL ending in /te.apk gives ".../Download/apk/te.apk".
        final String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() +"/apk"+filePath;
        FileDownloader.getImpl().create(downUrl).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {
            }
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Float division gives the percentage: 250 of 1000 bytes is 25.0, shown as "25%".
                float mProgress = (Float.valueOf(soFarBytes) / Float.valueOf(totalBytes)) * 100;
                LogUI.i("totalBytes-->" + totalBytes + ",soFarBytes-->" + soFarBytes + ",下载百分比:" + mProgress);
                sendNotif("下载中,进度:" + ((int) mProgress) + "%");

            }
            @Override
            protected void completed(BaseDownloadTask baseDownloadTask) {
                ToastHelper.INSTANCE.showShort("下载完成");
                // The progress notification is removed before the installer opens.
                NotificationUtils.cancel(clickDownTime);
                isAPK(path);
            }

            @Override
            protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {

            }

            @Override
            protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                LogUI.e("FileDownloader-error->" + throwable.getMessage());
                ToastHelper.INSTANCE.showShort("下载失败");
                NotificationUtils.cancel(clickDownTime);
            }

            @Override
            protected void warn(BaseDownloadTask baseDownloadTask) {

            }
        }).start();
    }
    /** 强制升级
     * @param downUrl
     */
    private void forceDownApkFile(String downUrl) {
        // Forced update: the same download as downApkFile, but a progress dialog covers the page
        // until the download ends.
        ToastHelper.INSTANCE.showShort("开始下载...");
        sendNotif("开始下载");
        showProgressDialog("正在强制升级,请稍等...");
        final String filePath = getFileName(downUrl);
        final String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() +"/apk"+filePath;
        FileDownloader.getImpl().create(downUrl).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {
            }
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                float mProgress = (Float.valueOf(soFarBytes) / Float.valueOf(totalBytes)) * 100;
                LogUI.i("totalBytes-->" + totalBytes + ",soFarBytes-->" + soFarBytes + ",下载百分比:" + mProgress);
                sendNotif("下载中,进度:" + ((int) mProgress) + "%");
                // The dialog message mirrors the notification text while the dialog is up.
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessage("下载中,进度:" + ((int) mProgress) + "%");
                }
            }
            @Override
            protected void completed(BaseDownloadTask baseDownloadTask) {
                // Clearing the flag lets the next version response decide again.
                // mAllPermissionGranted is set so that onStart re-queries the version.
                mForceUpgradeApk = false;
                dismissProgressDialog();
                ToastHelper.INSTANCE.showShort("下载完成");
                NotificationUtils.cancel(clickDownTime);
                isAPK(path);
                mAllPermissionGranted = true;
            }

            @Override
            protected void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {
            }

            @Override
            protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                LogUI.e("FileDownloader-error->" + throwable.getMessage());
                mForceUpgradeApk = false;
                dismissProgressDialog();
                // A non-cancelable alert tells the user to restart the app, since the forced
                // upgrade could not finish.
                AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).setTitle("提示").setMessage("强制升级失败,请终止进程重启APP").setCancelable(false).create();
                if(alertDialog != null) {
                    alertDialog.show();
                }
                ToastHelper.INSTANCE.showShort("下载失败");
                NotificationUtils.cancel(clickDownTime);
            }

            @Override
            protected void warn(BaseDownloadTask baseDownloadTask) {
            }
        }).start();
    }
    private String getFileName(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return path.substring(path.lastIndexOf("/"));
    }
    private void isAPK(String filePath) {
        File apkFile = new File(filePath);
        // Only files ending in .apk are handed to the installer. Other files are left in place.
        if (apkFile.getName().endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = null;
                if(Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //通过FileProvider创建一个content类型的Uri
                    uri = FileProvider.getUriForFile(getApplication(), getApplication().getPackageName() + ".fileprovider", apkFile);
                } else {
                    uri = Uri.fromFile(apkFile);
                }
                // The package-archive MIME type routes the intent to the system installer.
                // NEW_TASK is added because the installer runs outside this task.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendNotif(final String t) {
        NotificationUtils.notify(clickDownTime, new NotificationUtils.Func1<Void, NotificationCompat.Builder>() {
            @Override
            public Void call(NotificationCompat.Builder param) {
                // Every call uses id clickDownTime, so the whole download keeps one notification
                // id from "start" to cancel. auto-cancel lets a tap remove it.
                param.setSmallIcon(R.drawable.te_logo_app)// 设置通知小ICON
                        .setColor(Color.parseColor("#be002e"))
                        .setLargeIcon(BitmapFactory.decodeResource(EspaceApp.getIns().getResources(), R.drawable.te_logo_app))
                        .setContentTitle(EspaceApp.getIns().getResources().getString(R.string.app_name)).setContentText(t)
                        .setPriority(NotificationCompat.PRIORITY_HIGH).setOngoing(false).setAutoCancel(true);
                return null;
            }
        });
    }

    /**
     * 解析启动Intent中的警号及参数
     */
    private void checkPoliceCode() {
        Intent gaIntent = getIntent();
        if (gaIntent == null) {
            return;
        }

        Bundle gaBundle = gaIntent.getExtras();
        String policeCode = gaIntent.getStringExtra("loginId");
        String policeCodeCfg = ConfigApp.getInstance().getPoliceCode();

        LogUI.i("gaIntent.getFlags() : " + gaIntent.getFlags());

        if ((StringUtil.isStringEmpty(policeCode)) && (StringUtil.isStringEmpty(policeCodeCfg))) {
            LogUI.e("policeCode && policeCodeCfg is null");
            return;
        }

        if (StringUtil.isStringEmpty(policeCode)) {
            LogUI.i("policeCode is null, policeCode=policeCodeCfg");
            policeCode = policeCodeCfg;
        }

        LogUI.i("policeCode: " + ConfigApp.getInstance().setEncrypt(policeCode));
        //进入登录页面时,要将ConfigSDK的isNeedReLogin设为true
        ConfigSDK.getIns().setNeedReLogin(true);

        ConfigApp.getInstance().setPwd(ConfigApp.getInstance().getSzgaInitPaswd());
        ConfigApp.getInstance().setServerIp(ConfigApp.getInstance().getSzgaSmcAddr());
        compServiceIp.setText(ConfigApp.getInstance().getSzgaSmcAddr());
        ConfigApp.getInstance().setPoliceCode(policeCode);
        //直接使用警号登录
        ConfigApp.getInstance().setLoginEspaceNumber(policeCode);

        if (gaBundle == null) {
            LogUI.e("bundle is null");
            return;
        }

        Set<String> keySet = gaBundle.keySet();

        if (keySet == null) {
            LogUI.e("keySet is null");
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        String k = "";
        stringBuffer.append("Bundle{ ");

        Set<String> kSet = new HashSet<>(0);
        kSet.addAll(keySet);
        for (String key : kSet) {
            if ("param".equals(key)) {
                k = gaBundle.get(key).toString();
                break;
            }

            stringBuffer.append(' ');
            stringBuffer.append(key);
            stringBuffer.append(" => ");
            stringBuffer.append(gaBundle.get(key).toString());
        }

        stringBuffer.append(" }Bundle");
        LogUI.i("the param value is : " + k);

        if (StringUtil.isNotEmpty(k)) {
            String[] s =  k.split(",");
            for (int i = 0; i < s.length; i++) {
                if (s[i].contains("taskId")) {
                    String task = s[i].split("=")[1];
                    if (task.length() < 1) {
                        continue;
                    }
                    task = task.substring(0, task.length() - 1);
                    ConfigApp.getInstance().setCallNum(task);
                }
            }
        }

        LogUI.i("the taskid(callnum) is : " + ConfigApp.getInstance().getCallNum());
    }

    /**
     * True only when a restart action is recorded and both the saved login number and the saved
     * password are non-empty. Example: action 2 with an empty password gives false.
     */
    private boolean checkRestartCondition() {
        boolean ret = false;
        int restartAction = ConfigApp.getInstance().getRestartAction();
        ret = (restartAction != 0);
        if (ret) {
            /* a restart needs a saved user name and password */
            if (0 != restartAction
                    && (StringUtil.isStringEmpty(ConfigApp.getInstance().getLoginEspaceNumber())
                    || StringUtil.isStringEmpty(ConfigApp.getInstance().getPwd()))) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * A missing preference counts as a first run, because the default is true.
     */
    private boolean isFirstInstall() {
        SharedPreferences settings = getSharedPreferences("firstInstallApp", Context.MODE_PRIVATE);
        boolean isFirst = settings.getBoolean("firstInstall",true);
        return isFirst;
    }
    private void changeSharedPref() {
        SharedPreferences.Editor preferences = getSharedPreferences("firstInstallApp",Context.MODE_PRIVATE).edit();
        preferences.putBoolean("firstInstall",false);
        preferences.commit();
    }
    /**
     * Decides what happens after setup. With restart event 0, which onLoginResp records after an
     * anonymous login, restart action 1 or 2 logs in anonymously at once. An already started app
     * does nothing. Otherwise a restart with saved credentials shows its reason and logs in with
     * them, and a normal start only clears the action. isGeneralLogin is still false on these
     * paths, so doLoginClicked takes its automatic branch.
     */
    private void start() {
        final int restartAction = ConfigApp.getInstance().getRestartAction();
        if ((ConfigApp.getInstance().getRestartEvent() == 0) && ((2 == restartAction)||(1 == restartAction))) {
            doLoginClicked("", "", true);
        }
        else if(EspaceApp.getIns().isAppStart()){
            LogUI.i("isAppStart is true, return");
        }
        else {
            // Restart action -1 shows the fatal-error text, 2 the network-change text and 1 the
            // language-change text before logging in.
            if (checkRestartCondition()) {
                switch (restartAction) {
                    case -1:
                        showToastMsg(getString(R.string.fatal_error));
                        break;
                    case 2:
                        showToastMsg(getString(R.string.age_to_wifi_restart));
                        break;
                    case 1:
                        showToastMsg(getString(R.string.language_change_restart));
                        break;
                    default:
                        break;
                }
                LogUI.i("[eSpaceHD restart mode restartType = " + ConfigApp.getInstance().getRestartAction() + " ]");
                // The action is cleared before the login so that a later start does not repeat it.
                ConfigApp.getInstance().setRestartAction(0);
                doLoginClicked(ConfigApp.getInstance().getLoginEspaceNumber(), ConfigApp.getInstance().getPwd(), false);
            } else {
                LogUI.i("[eSpaceHD start normal  mode.]");
                ConfigApp.getInstance().setRestartAction(0);
            }
        }
    }

    private void autoLogin() {
        String emailAddr = ConfigApp.getInstance().getLoginEspaceNumber();
        String pwd = ConfigApp.getInstance().getPwd();

        String emailAddrModify = Normalizer.normalize(emailAddr, Normalizer.Form.NFKC);
        String pwdModify = Normalizer.normalize(pwd, Normalizer.Form.NFKC);
        if (ConfigApp.getInstance().isCrashExit() == false
                && !StringUtil.isStringEmpty(emailAddrModify) && !StringUtil.isStringEmpty(pwdModify)) {
            LogUI.d("save pwd  auto login");
            doLoginClicked(emailAddrModify, pwdModify, false);
        } else {
            reconnectReceiver = new ReconnectReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.huawei.TEMobile.module.action.reconnect");
            registerReceiver(reconnectReceiver, filter, CustomBroadcastConst.BROADCAST_PERMISSION, null);
        }
    }

    /**
     * Binds the login views, wires their listeners and fills the account field. It must run after
     * setContentView. It calls initSafeKeyBoard and addEditTextTouchListener last, because both
     * need compUserName, compPwd and the SMS fields bound. Through initChangePassView it also
     * registers the change-password receiver.
     */
    public void initComp() {
        isPadLayout = ConfigApp.getInstance().isUsePadLayout();
        currentLoginLanguage = ConfigApp.getInstance().getCurLanguage();
        currentCountry = ConfigApp.getInstance().getCurCountry();
        // Sets encrypt value 2 before the language update, the same pair of calls onLoginResp
        // makes after a login.
        ConfigApp.getInstance().setEncryptValue(2);
        ConfigApp.getInstance().setUpdateLanguage(currentLoginLanguage,currentCountry);

        editLayout = (LinearLayout) findViewById(R.id.subloginLayout);
        logo = (ImageView) findViewById(R.id.login_img_logo);
        rbIntranet = (RadioButton) findViewById(R.id.rbIntranet);
        rbNetwork = (RadioButton) findViewById(R.id.rbNetwork);
        ImageView huaweiTpLogo = (ImageView) findViewById(R.id.img_espace_tp_logo);
        Drawable logoIcon;
        if (isTabletDevice(this)) {
            logoIcon = getResources().getDrawable(R.drawable.te_mobile_login_top);
        } else {
            logoIcon = getResources().getDrawable(R.drawable.te_mobile_login_top_pad);
        }
        logo.setImageDrawable(logoIcon);
        huaweiTpLogo.setImageDrawable(logoIcon);

        copyRight = findViewById(R.id.huawei);
        setStatusLayout = (LinearLayout) findViewById(R.id.llState);
        setStatusLayout.setOnClickListener(this);
        settingImg = (ImageView) findViewById(R.id.login_img);
        ImageView huaweiLogo = (ImageView) findViewById(R.id.img_huawei_logo);
        huaweiLogo.setVisibility(View.GONE);
        huaweiLogo.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_huawei));
        settingImg.setOnClickListener(this);
        loginPullDownBtn = findViewById(R.id.pullDownImg);
        loginPullDownBtn.setOnClickListener(this);
        loginPullDownBtn.setVisibility(View.GONE);
        InputMethodWatcherLayout loginLayout = (InputMethodWatcherLayout) findViewById(R.id.loginBg);
        if (null != loginLayout) {
            if (isPadLayout) {
                loginLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_login_bg));
            } else {
                loginLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_mobile_phone_login_bg));
            }
			
            // The layout reports keyboard show and hide through onInputMethodChanged, which drives
            // the up and down animations.
            loginLayout.setInputMethodChangedListener(this);
            LogUI.d("Input keybord listener end.");
            loginLayout.setOnClickListener(this);
        }
        this.loginLayout = (LinearLayout) findViewById(R.id.loginLayout);
        LogUI.d("Get loginLayout end.");
        this.loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        loadingLayout.setBackgroundResource(R.drawable.ic_loading_bg);
        loadingLogin = (TECircleBackground) findViewById(R.id.te_login_loading);
        loadingLogin.setVisibility(View.GONE);

        serviceAddrLayout = (RelativeLayout) findViewById(R.id.RelativeLayout3);
        serviceAddrLayout.setOnClickListener(this);
        serviceAddrLayout.setVisibility(View.GONE);

        clearUserNameImg = (ImageView) findViewById(R.id.clearUserNameImg);
        clearPwdImg = (ImageView) findViewById(R.id.clearPasswordImg);
        seePwdImg  = (ImageView) findViewById(R.id.seePasswordImg);
        clearServiceAddrImg = (ImageView) findViewById(R.id.clearServiceAddrImg);

        compUserName = (EditText) findViewById(R.id.edit_user_name);
        compUserName.setHint("请直接输入统一认证号");
        compPwd = (EditText) findViewById(R.id.edit_pwd);
        compServiceIp = (EditText) findViewById(R.id.edit_service_ip);
        compServiceIp1 =(EditText) findViewById(R.id.edit_service_ip1);

        compServiceIp.setVisibility(View.GONE);
        tv_service_ip = (TextView)findViewById(R.id.tv_service_ip) ;
        tv_service_ip1 = (TextView)findViewById(R.id.tv_service_ip1);
        cb_auto_login = (CheckBox)findViewById(R.id.cb_auto_login);
        cb_remember_pwd = (CheckBox)findViewById(R.id.cb_remember_pwd);
        clearUserNameImg.setOnClickListener(this);
        clearPwdImg.setOnClickListener(this);
        seePwdImg.setOnClickListener(this);
        clearServiceAddrImg.setOnClickListener(this);

        compUserName.setOnFocusChangeListener(focusListener);
        compPwd.setOnFocusChangeListener(focusListener);
        compServiceIp.setOnFocusChangeListener(focusListener);
        compPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        compPwd.setTypeface(Typeface.DEFAULT);


        addTextChangeListener();
        savePwdLayout = (LinearLayout) findViewById(R.id.checkLayout01);
        savePwdLayout.setOnClickListener(this);
        autoLoginLayout = (LinearLayout) findViewById(R.id.checkLayout02);
        autoLoginLayout.setOnClickListener(this);
        compLoginBtn = (Button) findViewById(R.id.login_btn);
        compLoginBtn.setOnClickListener(this);
        smsCodeLoginBtn = (Button)findViewById(R.id.sms_login_btn);
        smsCodeLoginBtn.setOnClickListener(this);
        layoutStyleLayout = findViewById(R.id.layout_style_layout);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        // The layout-style toggle is hidden when either screen side is under 720 px, on non-phone
        // or pad screens, and in passcode mode.
        if ((LayoutUtil.getInstance().getScreenHeight() < 720)
                || (LayoutUtil.getInstance().getScreenWidth() < 720)
                || (!LayoutUtil.isPhone() || LayoutUtil.getInstance().isPadScreen()) || ConfigApp.getInstance().isCusPasscodeMode()) {
            layoutStyleLayout.setVisibility(View.GONE);
        }
        layoutStyleLayout.setOnClickListener(this);
        checkLayoutView = (ImageView) findViewById(R.id.layout_style_checkView);
        if (isPadLayout) {
            checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_checked));
        }else {
            checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_unchecked));
        }
        llNotice = (LinearLayout) findViewById(R.id.login_notice);

        sipLoginView = findViewById(R.id.rl_sip_login);
        smsLoginView = findViewById(R.id.rl_sms_login);
        tv_sms_login = (TextView)findViewById(R.id.tv_sms_login);
        tv_sms_login.setOnClickListener(this);
        tv_sip_login = (TextView)findViewById(R.id.tv_sip_login);
        tv_sip_login.setOnClickListener(this);

        smsCodeClearUserNameImg = (ImageView)findViewById(R.id.sms_clearUserNameImg);
        smsCodeClearUserNameImg.setOnClickListener(this);
        sms_edit_user_name = (EditText)findViewById(R.id.sms_edit_user_name);
        sms_edit_code = (EditText)findViewById(R.id.edit_sms_code);
        sms_code_btn = (Button)findViewById(R.id.sms_code_btn);
        sms_code_btn.setOnClickListener(this);

        sms_edit_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While a countdown runs (timer set or seconds left) the watcher leaves the code
                // button alone. Otherwise it enables the button only for a valid mobile number.
                if(sms_code_timer == null&&timeCounts==0){
                    if(s!=null&&AppUtil.isMobileNumber(s.toString())){
                        sms_code_btn.setEnabled(true);
                    }else{
                        sms_code_btn.setEnabled(false);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SMS clear icon shows only for a focused, non-empty phone field.
                if ("".equals(s.toString()) || !sms_edit_user_name.hasFocus()) {
                    smsCodeClearUserNameImg.setVisibility(View.GONE);
                } else {
                    smsCodeClearUserNameImg.setVisibility(View.VISIBLE);
                }
            }
        });
        sms_edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_version_name =(TextView)findViewById(R.id.tv_version_name);
        tv_version_name.setOnClickListener(this);
        String loginNumber = ConfigApp.getInstance().getAccountCertification();
        // Only the part before the first underscore is shown. Example: "10086_abc" appears as
        // "10086".
        if(!TextUtils.isEmpty(loginNumber) && loginNumber.contains("_")){
            loginNumber = loginNumber.substring(0,loginNumber.indexOf("_"));
        }

        ConfigApp.getInstance().getPwd();
        if(loginType==0){
            compUserName.setText(loginNumber);
        }else{
            compUserName.setText("");
        }
        // Moves the cursor after the prefilled account.
        if (!StringUtil.isStringEmpty(loginNumber)) {
            compUserName.setSelection(loginNumber.length());
        }

        // A fresh app start with no home screen drops the saved service password, unless
        // isShenZhenGongAn is set.
        if(EspaceApp.getIns().isAppStart() && ActivityStackManager.INSTANCE.getHomeActivity() == null && !ConfigApp.getInstance().isShenZhenGongAn()) {
            LogUI.i("isAppStart true clear pwd");
            ConfigApp.getInstance().setPwd("");
        }

        initLoginSettingPopWindow();
        initChangePassView();

        // The remembered login password, which queryMemberInfo stores only when the box was ticked
        // at the last successful login, is refilled here.
        if (ConfigApp.getInstance().getRemember()) {
            cb_remember_pwd.setChecked(true);
            compPwd.setText(ConfigApp.getInstance().getLoginPwd());
        }else{
            cb_remember_pwd.setChecked(false);
        }

        // After a password change the remembered text is cleared. The flag is reset next so this
        // happens only once.
        if(EspaceApp.getIns().isPwdChangeFlag()){
            compPwd.setText("");
        }

        EspaceApp.getIns().setPwdChangeFlag(false);

        setVersionName();

        // The keyboard must exist before addEditTextTouchListener hands it to the touch listeners.
        initSafeKeyBoard();
        addEditTextTouchListener();
    }

    private void setVersionName() {
        if(tv_version_name!=null){
            tv_version_name.setText("当前版本: V"+ PackageUtil.getVersionName(this));
        }
    }
    /** 添加输入框的监听事件 */
    private void addTextChangeListener() {
        // The name watcher runs on every change, including the setText calls in initComp.
        compUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // A name different from the saved login number clears the password field, so a
                // remembered password is not left under another account.
                if(!ConfigApp.getInstance().getLoginEspaceNumber().equals(arg0.toString())){
                    compPwd.setText("");
                }
                if (!"".equals(arg0.toString()) && compUserName.hasFocus()) {
                    clearUserNameImg.setVisibility(View.VISIBLE);
                } else {
                    clearUserNameImg.setVisibility(View.GONE);
                }
            }
        });
        compPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if ("".equals(arg0.toString()) || !compPwd.hasFocus()) {
                    clearPwdImg.setVisibility(View.GONE);
                    seePwdImg.setVisibility(View.VISIBLE);
                } else {
                    clearPwdImg.setVisibility(View.GONE);
                    seePwdImg.setVisibility(View.VISIBLE);
                }
            }
        });

        compServiceIp.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The service address field shares the 128-character cap in serviceIpWatcher.
                serviceIpWatcher(arg0);
            }
        });

    }

    private void initSafeKeyBoard() {
        keyboardView = (KeyboardView) findViewById(R.id.keyboardview);
        // The in-app keyboard draws into keyboardview with a random key order. The type and state
        // codes are passed to the library as they stand.
        safeKeyboard = SafeKeyboard.newBuilder(this)
                .setRandom(true)
                .setUpperLetter(false)
                .setEditText(compUserName)
                .setKeyboardView(keyboardView)
                .setKeyboardType(5)
                .setKeyboardState(2)
                .setOnKeyboardStateChangeListener(new OnKeyboardStateChangeListener() {
                    @Override
                    public void onboardStateChange(int keyboardStateCode, EditText editText) {
                        // State code 1 reapplies the keyboard that is current at that moment.
                        if (keyboardStateCode == 1 && safeKeyboard != null) {
                            //重新应用当前的键盘
                            safeKeyboard.setKeyboard(safeKeyboard.getCurKeyboard());
                        }
                    }
                })
                .build();
    }
    private void addEditTextTouchListener() {
        // Touching either login field routes input to the safe keyboard with type 5.
        compUserName.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard,5));
        compPwd.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard,5));
        // The SMS phone and code fields use keyboard type 1.
        sms_edit_user_name.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard,1));
        sms_edit_code.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard,1));
    }

    private void serviceIpWatcher(Editable arg0) {
        if (!"".equals(arg0.toString()) && compServiceIp.hasFocus()) {
            clearServiceAddrImg.setVisibility(View.VISIBLE);
        } else {
            clearServiceAddrImg.setVisibility(View.GONE);
        }
        // Caps the address at 127 characters. Text of 128 or more keeps its first 127 characters,
        // the cursor goes to the end, and a toast names the limit 128.
        if (arg0.length() >= 128) {
            // setText re-enters this watcher, but the shortened text fails the length test, so the
            // loop ends after one pass.
            compServiceIp.setText(arg0.toString().substring(0, 128 - 1));
            compServiceIp.requestFocus();
            compServiceIp.setSelection(128 - 1);
            showToastMsg(String.format(
                    getString(R.string.create_contact_leng),
                    128));
        }

    }

    private void initLoginSettingPopWindow() {
        this.loginBottomSetting =  findViewById(R.id.login_bottom_setting_layout);
        LinearLayout layout = new LinearLayout(mContext);
        loginSettingView = ((LayoutInflater) getSystemService
                                    (Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.login_setting_popupwindow, layout, false);
        ((LinearLayout)loginSettingView.findViewById(R.id.aboutbt))
            .setOnClickListener(this);
        netSettingLayout = (LinearLayout)loginSettingView.findViewById(R.id.net_settingTxt);
        anonymityLogin = (LinearLayout)loginSettingView.findViewById(R.id.anonymity_login);
        if (null != this.anonymityLogin) {
            this.anonymityLogin.setOnClickListener(this);
        }
        clearAccoutLayout = (LinearLayout)loginSettingView.findViewById(R.id.clearTxt);
        errorLayout = (LinearLayout)loginSettingView.findViewById(R.id.err_report);
        netSettingLayout.setOnClickListener(this);
        clearAccoutLayout.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        loginSettingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissLoginSettingPopWindow();
                dismissSettingLayout();
                return true;
            }
        });
        if (null != this.loginBottomSetting) {
            this.exitInSetting =  findViewById(R.id.login_bottom_exit_view);
            this.exitInSetting.setOnClickListener(this);
        }
        loginSettingPopWindow = new PopupWindow(this);
        // measure(0, 0) measures with unspecified size, so getMeasuredHeight gives the content's
        // natural height for the popup.
        loginSettingView.measure(0, 0);
        if (ConfigApp.getInstance().isUsePadLayout()) {
            // Width scales with the screen: 300 units on pad layout, 489.6 otherwise. Example:
            // scale 1.5 gives 450 on pad and round(734.4) = 734 otherwise.
            loginSettingPopWindow.setWidth(Math.round((LayoutUtil.getInstance().getScreenPXScale()) * 300));
            loginSettingPopWindow.setHeight(loginSettingView.getMeasuredHeight());
        } else {
            loginSettingPopWindow.setWidth((int) Math.round((489.6) * LayoutUtil.getInstance().getScreenPXScale()));
            loginSettingPopWindow.setHeight(loginSettingView.getMeasuredHeight());
        }
        // The empty background, together with outside-touchable and focusable, lets a tap outside
        // the popup dismiss it.
        loginSettingPopWindow.setBackgroundDrawable(new BitmapDrawable());
        loginSettingPopWindow.setOutsideTouchable(true);
        loginSettingPopWindow.setFocusable(true);
        loginSettingPopWindow.setContentView(loginSettingView);
    }

    @Override
    public void onClick(View view) {
        // Every click passes through all five dispatchers. Each one switches on the view id and
        // ignores ids it does not own, so an id must belong to only one of them.
        onClickPartOne(view);
        onClickPartTwo(view);
        onClickPartThree(view);
        onClickPassWord(view);
        onClickSms(view);
    }

    private void doButtonLoginClicked(){
        hideSoftInput();
        if (isHomeClicked(400L)) {
            LogUI.d("HomeActivity had been started  ,  login discard");
            return;
        }
        isGeneralLogin = true;
        ConfigApp.getInstance().setLastSipuri("");
        LogUI.i("clear self info");
        doLoginClicked(compUserName.getText().toString().trim(), compPwd.getText().toString(), false);
    }

    /**
     * Used after the HTTP login returns SIP credentials. A call within 400 ms of the last accepted
     * click is dropped.
     */
    private void doButtonLoginClicked(String sipNumber,String password){
        hideSoftInput();
        if (isHomeClicked(400L)) {
            LogUI.d("HomeActivity had been started  ,  login discard");
            return;
        }
        isGeneralLogin = true;
        // Clears the last SIP URI and marks this as a user-driven login before the shared login
        // path runs.
        ConfigApp.getInstance().setLastSipuri("");
        LogUI.i("clear self info");
        doLoginClicked(sipNumber, password, false);
    }

    private void hideSoftInput(){
        // Hides the keyboard 50 ms later on the application handler, after the current click has
        // finished.
        EventHandler.getApplicationHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUI.d("Onclick start to hide keybord.");
                hideSoftInputBoard();
            }
        }, 50L);
    }

    private void doButtonAnonymouseClicked(){
        LogUI.i("user do anonymouse login~");
        dismissLoginSettingPopWindow();
        dismissSettingLayout();
        hideSoftInput();
        isGeneralLogin = true;
        // Anonymous logins skip name and password checks in doNotAnonyLoginLogic.
        doLoginClicked("","", true);
    }

    private void doButtonSetAdvanceCheckClicked(){
        if (advanceLayout.getVisibility() == View.VISIBLE) {
            advanceSettingImageView.setImageDrawable(
                    getResources().getDrawable(R.drawable.te_mobile_service_setting_unchecked));
            advanceLayout.setVisibility(View.GONE);
        } else {
            advanceSettingImageView.setImageDrawable(
                    getResources().getDrawable(R.drawable.te_mobile_service_setting_checked));
            advanceLayout.setVisibility(View.VISIBLE);
        }
        hideSoftInputBoard();
    }

    private void doButtonNetSet(){
        dismissLoginSettingPopWindow();
        dismissSettingLayout();
        loginNetSetting();
        if (null != this.llNotice) {
            this.llNotice.setVisibility(View.GONE);
            // Opening network settings also hides the first-use notice for good by setting
            // hasFirstLogin.
            if (!ConfigApp.getInstance().isHasFirstLogin()) {
                ConfigApp.getInstance().setHasFirstLogin(true);
            }
        }
    }

    private void onClickPartOne(View view) {
        switch (view.getId()) {
            case R.id.aboutbt: {
                dismissLoginSettingPopWindow();
                dismissSettingLayout();
                showAboutView();
                break;
            }
            case R.id.anonymity_login:{
                doButtonAnonymouseClicked();
                break;
            }
            case R.id.http_text: {
                // The label toggles the proxy checkbox and shows or hides the proxy fields with
                // it.
                httpSwitchBtn.setChecked(!httpSwitchBtn.isChecked());
                httpProxyLayout.setVisibility(httpSwitchBtn.isChecked() ? View.VISIBLE : View.GONE);
                break;
            }
            case R.id.sms_login_btn: {
                querySmsMemberInfo();
                hiddenSafeSoftKeyBoard();
                break;
            }
            case R.id.service_setting_advance_check: {
                doButtonSetAdvanceCheckClicked();
                break;
            }
            case R.id.login_btn: {
                // A password login first goes to the HTTP login API. The SIP login follows in its
                // success callback.
                queryMemberInfo();
                hiddenSafeSoftKeyBoard();
                break;
            }
            case R.id.tv_version_name: {
                showSetIpDialog();
                break;
            }
            case R.id.loginBg: {
                // Background taps are ignored while an input animation moves (states 1 and 3).
                if ((1 != aniStatus) && (3 != aniStatus)) {
                    dismissSettingLayout();
                    hideSoftInputBoard();
                }
                break;
            }
            default:{
                break;
            }
        }
    }

    private ObservableSource<BaseData<SipInfo>> querySipInfo(String sipNumber) {
        return RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .querySipInfo(sipNumber).compose(new CustomCompose<BaseData<SipInfo>>());
    }

    public void showSafeSoftKeyBoard() {
        if (safeKeyboard != null && !safeKeyboard.isShowing()) {
            safeKeyboard.show();
        }
    }

    public void hiddenSafeSoftKeyBoard(){
        if (safeKeyboard != null && safeKeyboard.isShowing()) {
            safeKeyboard.hide();
        }
    }

    /**
     * description: 查询用户的登录信息
     */
    private void queryMemberInfo() {
        // Both fields are trimmed. The trimmed password is sent encrypted and, when remember is
        // ticked, stored for refilling.
        String account = compUserName.getText().toString().trim();
        String pwd = compPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            showAlertDialog(getString(R.string.msg_tip),
                    getString(R.string.userorpasswrong),
                    getString(R.string.ok), null, null, null, null);
            return;
        }
        //账号设置
        String sipNumber = StringUtil.getSipNumber(account);
        // getSipNumber must give a non-empty number for the account. Otherwise the
        // account-is-number message is shown.
        if (TextUtils.isEmpty(sipNumber)) {
            showAlertDialog(getString(R.string.msg_tip),
                    getString(R.string.useraccountisnumber),
                    getString(R.string.ok), null, null, null, null);
            return;
        }
        //网络判断
        String isNet;
        // The intranet radio sends isNet "0" and the other radio "1". The choice is also saved in
        // ConfigApp.
        if (rbIntranet.isChecked()) {
            ConfigApp.getInstance().setIsNet(false);
            isNet = "0";
        } else {
            ConfigApp.getInstance().setIsNet(true);
            isNet = "1";
        }
        showProgressDialog("正在登录...");
        //获取版本号
        String versionCodeS = String.valueOf(PackageUtil.getVersionCode(this));
        // The phone number and IP are encrypted only when the secure encrypt flag is on. The
        // password is encrypted in every case, with the key string passed in the call.
        String phone = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(sipNumber) : sipNumber;
        String getIpAddress = NetWorkUtils.INSTANCE.getIPAddress(true);
        String ipAddress = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(getIpAddress) : getIpAddress;
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .login(phone,
                        SecurityUtil.aesEncrypt(pwd, "AES_ROOT_KEY_PLACEHOLDER"),
                        ipAddress,
                        DeviceUtil.getSystemModel(),
                        DeviceUtil.getMacAddress(),
                        Urls.INSTANCE.getAPP_TYPE(),
                        isNet,
                        versionCodeS)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginData) throws Exception {
                        if (null != loginData) {
                            if (Urls.INSTANCE.getSUCEESS_CODE() == loginData.getCode()) {
                                List<LoginBean.Data> data = loginData.getData();
                                // An empty account list counts as failure. One account is saved
                                // directly, and several open a selection dialog.
                                if (null != data && data.size() > 0) {
                                    selectCurrentLoginUser(data, new UserLoginManager.UserInfoSaveResult() {
                                        @Override
                                        public void onSuccess(LoginBean.Data userData) {
                                            // Remember state and password are saved only after the
                                            // chosen account has been stored.
                                            boolean check = cb_remember_pwd.isChecked();
                                            ConfigApp.getInstance().setRemember(check);
                                            ConfigApp.getInstance().setLoginPwd(check?pwd:"");
                                            ConfigApp.getInstance().setAccountCertification(userData.getUser().getSip());
                                            // The SIP login uses the SIP number and the decrypted
                                            // password from the response, not what the user typed.
                                            doButtonLoginClicked(userData.getSipNum(),
                                                    SecurityUtil.aesDecrypt(userData.getSipPassword(),
                                                            "AES_ROOT_KEY_PLACEHOLDER"));
                                            // The progress dialog closes after doLoginClicked has
                                            // swapped in the loading view.
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onFailed() {
                                            dismissProgressDialog();
                                        }
                                    });
                                } else {
                                    dismissProgressDialog();
                                    ToastHelper.INSTANCE.showShort("登录失败");
                                }
                            } else {
                                LogUI.e("queryMemberInfo errorMsg = " + loginData.getMsg());
                                dismissProgressDialog();
                                ToastHelper.INSTANCE.showShort(loginData.getMsg());
                            }
                        } else {
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.showShort("帐号或密码错误");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any transport failure ends the same way: dialog closed and a
                        // connection-failed toast.
                        LogUI.i("queryMemberInfo异常：" + throwable.getMessage());
                        dismissProgressDialog();
                        ToastHelper.INSTANCE.showShort("连接服务器失败");
                    }
                });

    }

    private void querySmsMemberInfo() {
        String sms_account = sms_edit_user_name.getText().toString().trim();
        String sms_pwd = sms_edit_code.getText().toString().trim();
        // Checks run in this order and stop at the first failure: phone empty, code empty, phone
        // format, code length. Only the length of the code is checked, so "12345a" passes here.
        if (TextUtils.isEmpty(sms_account)){
            ToastHelper.INSTANCE.showShort("手机号不能为空...");
            return;
        }
        if (TextUtils.isEmpty(sms_pwd)){
            ToastHelper.INSTANCE.showShort("验证码不能为空...");
            return;
        }
        if (!AppUtil.isMobileNumber(sms_account)){
            ToastHelper.INSTANCE.showShort("手机号格式不正确...");
            return;
        }
        // Same request flow as queryMemberInfo, but smsCodeLogin receives the code as typed and no
        // remember-password state is saved.
        if (sms_pwd.length() != 6){
            ToastHelper.INSTANCE.showShort("验证码长度是6位数字...");
            return;
        }
        //网络判断
        String isNet;
        if (rbIntranet.isChecked()) {
            ConfigApp.getInstance().setIsNet(false);
            isNet = "0";
        } else {
            ConfigApp.getInstance().setIsNet(true);
            isNet = "1";
        }
        showProgressDialog("正在登录...");
        //获取版本号
        String versionCodeS = String.valueOf(PackageUtil.getVersionCode(this));
        String phone = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(sms_account) : sms_account;
        String getIpAddress = NetWorkUtils.INSTANCE.getIPAddress(true);
        String ipAddress = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(getIpAddress) : getIpAddress;
        // The code is sent unencrypted. The phone number and IP follow the secure encrypt flag.
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .smsCodeLogin(phone,
                        ipAddress,
                        DeviceUtil.getSystemModel(),
                        DeviceUtil.getMacAddress(),
                        Urls.INSTANCE.getAPP_TYPE(),
                        isNet,
                       sms_pwd,
                        versionCodeS)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginData) throws Exception {
                        if (null != loginData) {
                            if (Urls.INSTANCE.getSUCEESS_CODE() == loginData.getCode()) {
                                List<LoginBean.Data> data = loginData.getData();
                                if (null != data && data.size() > 0) {
                                    selectCurrentLoginUser(data, new UserLoginManager.UserInfoSaveResult() {
                                        @Override
                                        public void onSuccess(LoginBean.Data userData) {
                                            doButtonLoginClicked(userData.getSipNum(),
                                                    SecurityUtil.aesDecrypt(userData.getSipPassword(),
                                                            "AES_ROOT_KEY_PLACEHOLDER"));
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onFailed() {
                                            dismissProgressDialog();
                                        }
                                    });
                                } else {
                                    dismissProgressDialog();
                                    ToastHelper.INSTANCE.showShort("登录失败");
                                }
                            } else {
                                dismissProgressDialog();
                                ToastHelper.INSTANCE.showShort(loginData.getMsg());
                            }
                        } else {
                            dismissProgressDialog();
                            ToastHelper.INSTANCE.showShort("登录失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUI.i("queryMemberInfo sms code login failed,error msg = " +
                                throwable.getMessage());
                        dismissProgressDialog();
                        ToastHelper.INSTANCE.showShort("连接服务器失败");
                    }
                });

    }

    /**
     * Saves the proxy switch and shows or hides the proxy fields to match.
     */
    private void setIsHttpEnable(boolean checkState) {
        if (checkState) {
            LogUI.i("change enable http cfg:[ false -> true ]");
            ConfigApp.getInstance().setHttpProxyState(true);
        } else {
            LogUI.i("change enable http cfg:[ true -> false ] ");
            ConfigApp.getInstance().setHttpProxyState(false);
        }
        httpProxyLayout.setVisibility(checkState ? View.VISIBLE : View.GONE);
    }

    private void onClickPartTwo(View view) {
        switch (view.getId()) {
            case R.id.clearUserNameImg: {
                LogUI.i("clear userName");
                compUserName.setText("");
                // Clearing the account also forgets the login name and password kept from the last
                // attempt.
                eSpaceNumber = "";
                eSpaceWordPass = "";
                break;
            }
            case R.id.clearPasswordImg: {
                LogUI.i("clear user pwd");
                compPwd.setText("");
                break;
            }
            case R.id.sms_clearUserNameImg: {
                LogUI.i("sms code clear phoneNumber");
                sms_edit_user_name.setText("");
                break;
            }
            case R.id.clearServiceAddrImg: {
                LogUI.i("clear user serviceIp");
                compServiceIp.setText("");
                break;
            }
            case R.id.clearTxt: {
                dismissLoginSettingPopWindow();
                dismissSettingLayout();
                cleanDataClicked();
                break;
            }
            case R.id.err_report: {
                LogUI.i("user show err_report view~");
                dismissLoginSettingPopWindow();
                dismissSettingLayout();
                showErrorReport();
                break;
            }
            case R.id.net_settingTxt:{
                doButtonNetSet();
                break;
            }
            case R.id.login_img:{
                settingImg.setSelected(true);
                loginSettingPopShow(view);
                break;
            }
            case R.id.seePasswordImg:{
                // Toggles plain-text display and keeps the cursor at the end after each switch.
                // The 30-second timer started in onStop masks the password again.
                if (isCkeck) {
                    seePwdImg.setImageResource(R.drawable.unlook);
                    compPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    compPwd.setSelection(compPwd.getText().toString().length());
                    isCkeck = false;
                } else {
                    seePwdImg.setImageResource(R.drawable.look);
                    compPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    compPwd.setSelection(compPwd.getText().toString().length());
                    isCkeck = true;
                }
                break;
            }
            case R.id.llState: {
                // A new empty popup is built on each tap and shown under the status row.
                initStatusView();
                selectStatusView.showAsDropDown(setStatusLayout);
                break;
            }
            default:{
                break;
            }
        }
    }

    public void changeToClouds(boolean isChecked) {
        // true shows the cloud conference string. false shows the saved self-defined IP. The
        // server list popup closes either way.
        if (ipService != null) {
            ipService.setText(
                    isChecked ? getResources().getString(R.string.huawei_cloud_conference)
                            : ConfigApp.getInstance().getSelfDefineIP());
        }
        if(serviceIpPopWindow != null) {
            serviceIpPopWindow.dismiss();
        }
    }

    /**
     * Copies the chosen list entry into the dialog's server field.
     */
    public void changeToClouds(TextView textView) {
        if (ipService != null) {
            ipService.setText(textView.getText());
        }
        if(serviceIpPopWindow != null) {
            serviceIpPopWindow.dismiss();
        }
    }

    /**
     * Puts the chosen address into the hidden edit field and both visible labels.
     */
    public void changeLoginIp(TextView textView) {
        if (compServiceIp != null) {
            compServiceIp.setText(textView.getText());
        }
        if(tv_service_ip != null){
            tv_service_ip.setText(textView.getText());
            tv_service_ip1.setText(textView.getText());
        }
        if(loginIpPopWindow != null) {
            loginIpPopWindow.dismiss();
        }
    }
   

    private class ConfirmUdpClickListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogUI.i("user chose udp type");
            selectBackgroundImg(settingUDP.getId());
            // Runs after the user confirms leaving TLS. A saved UDP port of "0" falls back to
            // 5060. The choice stays in proType until the dialog is saved.
            ipPort.setText("0".equals(ConfigApp.getInstance().getUDPPort()) ? "5060"
                    : ConfigApp.getInstance().getUDPPort());
            proType = "UDP";
        }
    }
    
    private class RestartConfirmListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Flips the pad-layout preference and its checkbox image.
            if (ConfigApp.getInstance().isUsePadLayout())
            {
                LogUI.i("user chose  horizon layout");
                ConfigApp.getInstance().setUsePadLayout(false);
                checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_unchecked));
            }
            else
            {
                LogUI.i("user chose  vertical layout");
                checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_checked));
                ConfigApp.getInstance().setUsePadLayout(true);
            }
            // initComp reads the layout preference only when the page is built, so the app
            // restarts for the change to show.
            EspaceApp.getIns().restartApp(0);
        }
    }

    private void onClickPartThree(View v)
    {
        switch (v.getId())
        {
            case R.id.huawei_certificates_check:
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));

                // Marks the built-in certificate for whichever link opened the chooser. The choice
                // is saved only by the chooser's done button.
                if (1 == whichClicked) {
                    isHuaweiCertificate = true;
                } else {
                    isHuaweiDeviceCertificate = true;
                }
                break;
            case R.id.other_certificates_check:
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
                if (1 == whichClicked) {
                    isHuaweiCertificate = false;
                } else {
                    isHuaweiDeviceCertificate = false;
                }
                break;
            case R.id.certificate_import_view:

                // The import link is ignored within 1500 ms of the last accepted click.
                if(isHomeClicked(1500L))
                {
                    return;
                }

                // Request code 7 resumes the import in onPermissionsGranted, or in
                // onActivityResult after the settings screen.
                if(!EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE"))
                {
                    LogUI.i("import certificate,no storage permission");

                    if(EasyPermissions.somePermissionPermanentlyDenied(LoginActivity.this, "android.permission.READ_EXTERNAL_STORAGE"))
                    {
                        EasyPermissions.showSettingsPermissionsDialog(LoginActivity.this, getResources().getString(R.string.permission_import_certificate_setting), null, null, null, 7);
                    }
                    else
                    {
                        EasyPermissions.requestPermissions(LoginActivity.this, getResources().getString(R.string.permission_import_certificate_ration), 7, "android.permission.READ_EXTERNAL_STORAGE");
                    }
                    break;
                }

                doClickImportCertLogic();
                break;

            case R.id.certificate_name:
                whichClicked = 1;
                // dialogDismiss sets the Dialog's internal showing flag to true, so the dismiss()
                // that follows takes effect even if dialogRemain had cleared the flag.
                dialogDismiss(getComplexDialog());
                getComplexDialog().dismiss();

                showChooseCADialog();
                break;

            case R.id.device_certificate_name:
                whichClicked = 2;
                dialogDismiss(getComplexDialog());
                getComplexDialog().dismiss();

                showChooseCADialog();
                break;

            case R.id.layout_style_layout:
                // Switching layout needs a restart, so the user confirms first.
                boolean bUsePadLayout = ConfigApp.getInstance().isUsePadLayout();
                String strTip = getString(bUsePadLayout ? R.string.confirm_not_pad_layout
                        : R.string.confirm_pad_layout);

                showAlertDialogTwo(getString(R.string.confirm), strTip, getString(R.string.ok),
                        new RestartConfirmListener(), getString(R.string.cancel), null, null);
                break;

            case R.id.setting_tls:
            case R.id.imgview_setting_tls:
                LogUI.i("user chose tls type");
                selectBackgroundImg(v.getId());
                // A saved TLS port of "0" falls back to 5061.
                ipPort.setText("0".equals(ConfigApp.getInstance().getTLSPort()) ? "5061"
                        : ConfigApp.getInstance().getTLSPort());
                proType = "TLS";
                break;

            case R.id.imgview_setting_udp:
            case R.id.setting_udp:
                LogUI.i("user chose UDP type");
                // Moving from TLS to UDP asks for confirmation. Choosing UDP again does nothing.
                if("UDP".equals(proType))
                {
                    LogUI.w("Already UDP type do nothing!");
                    break;
                }
                showAlertDialogTwo(getString(R.string.msg_tip), getString(R.string.tls_to_udp_tip), getString(R.string.ok),
                new ConfirmUdpClickListener(), getString(R.string.cancel), null, null);
                break;

            case R.id.self_define:
            case R.id.self_define_one:
            case R.id.self_define_two:
            case R.id.self_define_three:
            case R.id.self_define_four:
            case R.id.self_define_five:
            case R.id.self_define_six:
                 // The plain self-define item restores the saved IP. The numbered items copy their
                 // own text.
                 if (R.id.self_define == v.getId())
                 {
                     changeToClouds(false);
                 }
                 else
                 {
                     changeToClouds((TextView)v);
                 }
                 break;

            case R.id.login_public_clouds:
                compServiceIp.setText(getResources().getString(R.string.huawei_cloud_conference));
                
                if(null != loginIpPopWindow)
                {
                    loginIpPopWindow.dismiss();
                }
                break;

            case R.id.public_clouds:
                changeToClouds(true);
                break;
                
            case R.id.login_define_one:
            case R.id.login_define_two:
            case R.id.login_define_three:
            case R.id.login_define_four:
            case R.id.login_define_five:
            case R.id.login_define_six:
                TextView tv = (TextView) v;
                changeLoginIp(tv);
                    
                // Choosing a preset address also points the HTTP API base URL at it and saves it,
                // so every later API call goes there.
                Urls.INSTANCE.setBASE_URL(tv.getText().toString());
                ConfigApp.getInstance().setHttpIp(tv.getText().toString());
                break;
                
            case R.id.edit_user_name:
            case R.id.edit_service_ip:
            case R.id.edit_pwd:
                inputAnimationUp();
                break;

            case R.id.login_bottom_exit_view:
                exit();
                break;

            default:
                break;
        }
    }
    // 点击选择ca证书
    private void doClickImportCertLogic() {
        //选择证书
        Intent intent = new Intent(this, FileBrowserActivity.class);
        // Opens the file browser in type 4 for the certificate being edited.
        intent.putExtra("type", 4);
        intent.putExtra("which", whichClicked);
        // The request code equals whichClicked: 1 for the root certificate, 2 for the device
        // certificate. onActivityResult matches result code 2 against it.
        int reqCode = whichClicked == 1 ? 1 : 2;
        startActivityForResult(intent, reqCode);
    }

    /**
     * Handles three kinds of results. 100 returns from first-login settings, 1 and 2 carry an
     * imported certificate, and 0, 5, 7 and 8 are the permission request codes, re-checked after
     * the user returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from first-login settings: the login flag is cleared and the login form returns.
        // The password field is emptied only for RESULT_OK.
        if (requestCode == 100) {
            EspaceVariable.getInstance().setLogin(false);
            loadingLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            isLoading = false;
            //如果注销不成功就不清空密码
            if (resultCode == RESULT_OK) {
                EditText et = (EditText) findViewById(R.id.edit_pwd);
                et.setText("");
            }
        } else if (1 == requestCode && 2 == resultCode) {
            // Root certificate: the chosen name is saved and shown, and the chooser marks the
            // imported option as selected.
            fileName = data.getStringExtra("FileName");
            otherCertificatesLayout.setVisibility(View.VISIBLE);
            huaweiCertificateCheckView.setVisibility(View.VISIBLE);
            // 将客户证书文件名设置上
            ConfigApp.getInstance().setCertificate(fileName);
            isHuaweiCertificate = false;
            otherCertificates.setText(fileName);
            otherCertificatesCheckView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
            huaweiCertificateCheckView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        } else if (2 == requestCode && 2 == resultCode) {
            // Device certificate: the key password is logged through setEncrypt and stored
            // encrypted with DbEncryption. connectToServer decrypts it later.
            String keyPassword = data.getStringExtra("KeyPsw");//秘钥密码
            LogUI.i("KeyPsw--" + ConfigApp.getInstance().setEncrypt(keyPassword));
            ConfigApp.getInstance().setCerkey(DbEncryption.encrypt(keyPassword));
            deviceFileName = data.getStringExtra("DeviceFileName");//秘钥文件和证书文件
            otherCertificatesLayout.setVisibility(View.VISIBLE);
            huaweiCertificateCheckView.setVisibility(View.VISIBLE);
            // 将客户证书文件名设置上
            ConfigApp.getInstance().setDeviceCertificate(deviceFileName);
            isHuaweiDeviceCertificate = false;
            otherCertificates.setText(deviceFileName);
            otherCertificatesCheckView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
            huaweiCertificateCheckView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        }

        // Runs for every request code, after the blocks above.
        switch(requestCode)
        {
            case 0:
                // Phone state granted in settings continues creation. Still denied exits the app.
                if(EasyPermissions.hasPermissions(this, "android.permission.READ_PHONE_STATE"))
                {
                    LogUI.i("read phone state granted,do create logic");
                    doCreateLogic(false);
                }
                else
                {
                    LogUI.i("read phone state denied again");
                    exitAppSystem();
                }
                break;
            case 7:
                // Storage granted in settings resumes the certificate import.
                if(EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE"))
                {
                    // 点击选择ca证书
                    doClickImportCertLogic();
                }
                break;
            case 5:
                if(!EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
                {
                    break;
                }
                FileUtil.getIns().sendTEMobileLog(this, 1);
                break;
            case 8:
                   // Without the permission after the settings screen, the app exits. With it, the
                   // download chosen by mForceUpgradeApk starts.
                   if (!EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                       Log.w("UpgradeCheck","write external storage permission denied again");
                       exitAppSystem();
                       break;
                       
                   }
                   Log.w("UpgradeCheck","write external storage permission granted,do upgrade APK");
                   if( mForceUpgradeApk )
                   {
                       forceDownApkFile(downUrl);
                   }
                   else
                   {
                       downApkFile(downUrl);
                   }
               break;       
            default:
                break;
        }
    }

    /**
     * Hands the raw result to EasyPermissions with this activity as its callback, so
     * onPermissionsGranted or onPermissionsDenied receives the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将回调传递给EasyPermission，让工具类自动处理权限请求结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, LoginActivity.this);
    }

    /**
     * Safe to call before the popup exists.
     */
    private void dismissSelectStatusView()
    {
        if (selectStatusView != null && selectStatusView.isShowing()) {
            selectStatusView.dismiss();
        }
    }

    /**
     * The empty BitmapDrawable background, together with focusable and outside-touchable, lets an
     * outside tap close the popup.
     */
    private void initStatusView() {
        selectStatusView = new PopupWindow(this);
        selectStatusView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        selectStatusView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使其聚集
        selectStatusView.setBackgroundDrawable(new BitmapDrawable());
        selectStatusView.setFocusable(true);
            // 设置允许在外点击消失
        selectStatusView.setOutsideTouchable(true);
    }

    /**
     * Debounce shared by several buttons. Returns true when the last accepted click was less than
     * ms ago and the clock has not gone backwards. Otherwise it records now and returns false.
     * Example with ms 400: clicks at 1000, 1300 and 1500 give false, true, false. The rejected
     * 1300 does not move currentTime, so 1500 - 1000 = 500 passes.
     */
    private boolean isHomeClicked(long ms) {
        // 防止点击后快速多次打开
        if (0 == currentTime) {
            // The first click ever only records the time.
            currentTime = System.currentTimeMillis();
            return false;
        }
        long tempTime = System.currentTimeMillis();
        LogUI.i("tempTime : " + tempTime + " currentTime :" + currentTime);
        // 连续两次点击时间差 < ms, 则无效；
        if ((tempTime - currentTime) < ms && (tempTime - currentTime) > 0)
        {
            return true;
        }
        // Only accepted clicks move the reference time.
        currentTime = tempTime; // 存储上次点击的时间
        return false;

    }

    /**
     * Fills the network-setting dialog from ConfigApp and attaches its watchers. Each watcher
     * hides its field's red tip while typing. The server and proxy address fields are cut to 127
     * characters and NFKC-normalized at 128. The port fields drop a leading zero, and the server
     * port is capped at 65535. The server watcher uses the ipService field, not ip_address, so
     * loginNetSetting must bind ipService first.
     */
    private void doMenuSettingClicked(EditText ip_address, EditText ip_port, EditText userLoginSipUri) {
       
      
        // Shows the cloud conference string in cloud mode, otherwise the saved server IP.
        if (ip_address != null) {
        	ip_address.setText(ConfigApp.getInstance().isCloudsNet() ? getResources().getString(
    				R.string.huawei_cloud_conference) : ConfigApp.getInstance().getServerIp());
            ip_address.requestFocus();
           
        }

        
        // A fresh view is inflated after clearSettingView, so watchers are not stacked on the same
        // field across openings.
        ipService.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                serviceIpTip.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: a 130-character paste keeps its first 127 characters, normalized, and
                // moves the cursor to 127.
                if (s.length() >= 128) {
                    String number = s.toString().substring(0, 127);
                    String result = Normalizer.normalize(number, Normalizer.Form.NFKC);
                    ipService.setText(result);
                    ipService.requestFocus();
                    ipService.setSelection(127);
                    showToastMsg(String.format(getString(R.string.create_contact_leng), 128));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        
      
        // portTextChanged applies the leading-zero and 65535 rules on every edit.
        if (ip_port != null) {
            ip_port.setText(ConfigApp.getInstance().getServerPort());
            ip_port.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    portTextChanged(ipPort);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    servicePortTip.setVisibility(View.GONE);
           
                }
            });
        }
        if (userLoginSipUri != null) {
            userLoginSipUri.setText(ConfigApp.getInstance().getUserEditSipUri());
            userLoginSipUri.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    sipUriTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
        if(null != httpProxyIpService)
        {
            httpProxyIpService.setText(ConfigApp.getInstance().getHttpProxyIp());
            httpProxyIpService.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    httpProxyIpTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() >= 128) {
                        String number = s.toString().substring(0, 127);
                        String result = Normalizer.normalize(number, Normalizer.Form.NFKC);
                        httpProxyIpService.setText(result);
                        httpProxyIpService.requestFocus();
                        httpProxyIpService.setSelection(127);
                        showToastMsg(String.format(getString(R.string.create_contact_leng), 128));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }
        if(null != httpProxyIpServicePort)
        {
            httpProxyIpServicePort.setText(ConfigApp.getInstance().getHttpProxyPort());
            httpProxyIpServicePort.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    httpProxyPortTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
        if(null != httpProxyAccount)
        {
            httpProxyAccount.setText(ConfigApp.getInstance().getHttpProxyAccount());
            httpProxyAccount.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    httpProxyAccountTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
        if(null != httpProxyPass)
        {
            httpProxyPass.setText(ConfigApp.getInstance().getHttpProxyPassword());
            httpProxyPass.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    httpProxyPassTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }
        // The local and media ports are refilled from ConfigApp, then watched for leading zeros.
        if(null != localSipPortTextView && null != localSipPortTextView.getText())
        {
            localSipPortTextView.setText(ConfigApp.getInstance().getLocalPort());
            localSipPortTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    locaiSipPortTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    localPortTextChanged(localSipPortTextView);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
        if(null != mediaPortTextView && null != mediaPortTextView.getText())
        {

            mediaPortTextView.setText(ConfigApp.getInstance().getMediaPort());
            mediaPortTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mediaPortTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    localPortTextChanged(mediaPortTextView);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }

        // Keep-alive gets only the leading-zero rule here. Its range is checked on save.
        if(null != sipAliveTimeTextView)
        {

            sipAliveTimeTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    sipAliveTimeTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    localPortTextChanged(sipAliveTimeTextView);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
    }

    /**
     * Common entry for every login. It validates the name, records the login identity, swaps in
     * the loading view, keeps the credentials for connectToServer, registers the result receivers
     * and schedules delayRunnable. An automatic login (isGeneralLogin false) instead opens
     * HomeActivity directly and arms the 100 ms connect only when the network is up and needToBack
     * is set. A cancelled earlier login delays the connect to 3000 ms. Otherwise the delay is 100
     * ms.
     */
    private void doLoginClicked(String userName, String passWd, boolean isAnonymous) {

        // 修改账号登录服务器状态的结果，需判断账号登陆的服务器是哪
        if (serviceAddrLayout.getVisibility() == View.VISIBLE && compServiceIp != null
            && this.getResources().getString(R.string.huawei_cloud_conference)
            .equals(compServiceIp.getText().toString())) {
            // The cloud flag is set when the visible address field holds the cloud conference
            // string.
            ConfigApp.getInstance().setCloudsNet(true);
        }
        // 对登录账号名中的特殊字符进行处理
        userName = Normalizer.normalize(userName, Normalizer.Form.NFKC);
        // NFKC folds compatibility characters before any check, so full-width "１２３" becomes "123".
        passWd = Normalizer.normalize(passWd, Normalizer.Form.NFKC);
        // Non-anonymous logins return here after showing their own alert or toast.
        if (doNotAnonyLoginLogic(isAnonymous, userName, passWd)) {
            return;
        }
        // Names containing "/" or starting with "@" are refused.
        if (userName.contains("/")) {
            showAlertDialog(getString(R.string.msg_tip), getString(R.string.account_error), getString(R.string.ok),
                    null, null, null, null);
            return;
        }
        if (userName.contains("@") && userName.trim().indexOf('@') == 0) {
            showAlertDialog(getString(R.string.msg_tip), getString(R.string.account_error), getString(R.string.ok),
                    null, null, null, null);
            return;
        }
        // An anonymous login opens its data store under the fixed "_ANONYMITY_" name.
        if (isAnonymous) {
            DataManager.getIns().init(this, "_ANONYMITY_");
        }

        // Logs from here on are tagged with the login number.
        ConfigApp.getInstance().setLoginNumber(isAnonymous ? "_ANONYMITY_" : userName);
        LogUI.setUser(ConfigApp.getInstance().getLoginNumber());
        LogSDK.setUser(ConfigApp.getInstance().getLoginNumber());
        dismissSettingLayout();// 如果点击时设置界面是打开的，道理的设置界面的一些变量需要更新
        // Some callers are background callbacks, so the thread gets a looper before new Handler()
        // below needs one.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // Only user-driven logins stop without a network. Automatic ones continue.
        if (!DeviceManager.isNetworkAvailable(this) && isGeneralLogin) {
            showToastMsg(getString(R.string.network_off));
            return;
        }
        // The anonymous flag is published before the service connects.
        Constant.setAnonymousAccount(isAnonymous);

        EspaceApp.getIns().setConnected(DeviceManager.isNetworkAvailable(this));
        // A running service from an earlier attempt is force-stopped before the new login starts
        // it again.
        checkServiceRunning();
        doLoginAnimation();
        isAnonymousLogin = isAnonymous;
        eSpaceNumber = isAnonymous ? "_ANONYMITY_" : userName;
        ConfigSDK.getIns().setESpaceName(eSpaceNumber);
        eSpaceWordPass = isAnonymous ? "" : passWd;
        // Receivers are registered before any connect is scheduled, so no result broadcast is
        // missed.
        registeBroadcast();
        EspaceApp.getIns().setIpAddress(DeviceManager.getIpAddress());
        // Bound to this thread's looper, which the check above ensures exists.
        innerHandler = new Handler();
        // Automatic login: the home screen opens at once and the service connects behind it.
        if (!isGeneralLogin) {
            dismissProgressDialog();
            if (DeviceManager.isNetworkAvailable(this) && needToBack) {
                resetLoginDelayTimer();
                loginDelayTimer = new ThreadTimer(delayRunnable, 100L, "logindelay",
                        ThreadTimer.TimerType.TIMER_ONESHOT);
                LogUI.d("loginDelayTimer start");
                loginDelayTimer.start();
            }
            // An existing home screen is not opened twice.
            if (EspaceApp.getIns().isHasHomeCreated()) {
                LogUI.d("HomeActivity has created.");
                return;
            }
            ConfigApp.getInstance().setActiveExit(false);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            EspaceApp.getIns().setAutoReLogin(true);
            startActivity(intent);
            EspaceApp.getIns().setHasHomeCreated(true);
            return;
        }
        // After a cancel, the connect waits 3000 ms instead of 100 ms.
        if (isCancelLogin) {
            resetLoginDelayTimer();
            loginDelayTimer = new ThreadTimer(delayRunnable, 3000L, "logindelay", ThreadTimer.TimerType.TIMER_ONESHOT);
            LogUI.d("loginDelayTimer start");
            loginDelayTimer.start();
            return;
        }
        // Any pending connect is stopped before the new one is armed.
        resetLoginDelayTimer();
        loginDelayTimer = new ThreadTimer(delayRunnable, 100L, "logindelay", ThreadTimer.TimerType.TIMER_ONESHOT);
        LogUI.d("loginDelayTimer start");
        loginDelayTimer.start();
    }

    /**
     * Returns true when the login must stop, after an alert or toast has been shown. Anonymous
     * logins skip every check. It checks for an empty name or password. If the server row is
     * visible it validates the typed address, saves it with default ports, and finally requires a
     * saved server address.
     */
    private boolean doNotAnonyLoginLogic(boolean isAnonymous, String userName, String passWd) {
        if (isAnonymous) {
            return false;
        }
        String titleStr = getString(R.string.msg_tip);
        String error = null;
        // Either field empty gives the same wrong-user-or-password alert.
        if (StringUtil.isStringEmpty(userName) || StringUtil.isStringEmpty(passWd)) {
            error = getString(R.string.userorpasswrong);
            LogUI.w("login fail, username or pwd is wrong.");
        }
        if (null != error) {
            showAlertDialog(titleStr, error, getString(R.string.ok), null, null, null, null);
            return true;
        }

        // A visible server row means the typed address replaces the saved settings.
        if (serviceAddrLayout.getVisibility() == View.VISIBLE) {
            String serverUrl = compServiceIp.getText().toString();

            if (null != serverUrl && 0 == serverUrl.length()) {
                showToastMsg(getString(R.string.serverblank));
                return true;
            }
            // An address of 128 or more characters, or one containing a space, is refused unless
            // it equals the cloud conference string.
            if (null != serverUrl && (128 <= serverUrl.length() || serverUrl.contains(" "))
                && !serverUrl.equals(getString(R.string.huawei_cloud_conference))) {
                showToastMsg(getString(R.string.server_format_error));
                return true;
            }
            ConfigApp.getInstance().setServerIp(serverUrl);
            // The "Russia" customization uses UDP on 5060. Every other build uses TLS on 5061.
            // BFCP, local port 5060 and media port 10002 are reset in both cases.
            if ("Russia".equals(LayoutUtil.getCustomizeVersions())) {
                ConfigApp.getInstance().setServerPort("5060");
                ConfigApp.getInstance().setprotocolType("UDP");
            } else {
                ConfigApp.getInstance().setServerPort("5061");
                ConfigApp.getInstance().setprotocolType("TLS");
            }
            ConfigApp.getInstance().setBfcpState(true);
            ConfigApp.getInstance().setLocalPort("5060");
            ConfigApp.getInstance().setMediaPort("10002");
            LogUI.i("user change serverip:" + serverUrl);
        }
        // Read back from ConfigApp, so an address saved just above also counts.
        String serverIp = getServerIp();
        // 服务器地址不能为空。
        if (StringUtil.isStringEmpty(serverIp)) {
            error = getString(R.string.serverblank);
        }
        if (null != error) {
            showAlertDialog(titleStr, error, getString(R.string.ok), null, null, null, null);
            return true;
        }

        return false;
    }

    /*
     * 说明：发送连接消息到后台。
     */

    private void connectToServer(boolean isAnonymousLogin) {
        // Runs on the service-connected callback. It reads the saved server address and port (5060
        // when the port is not a number) and, in passcode mode, keeps only the first address
        // parsed from it. It fills the shared loginInfo from ConfigApp and this page's credentials
        // and passes it to the service proxy. With no bound proxy it only logs.
        LogUI.i("connectToServer enter. isAnonymousLogin: " + isAnonymousLogin);
        mServiceProxy = EspaceApp.getIns().getmService();
        String serverIp = getServerIp();
        // Passcode mode stores more than an address in the server field. parserIPAddress splits
        // it, and element 0 is kept.
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            serverIp = StringUtil.parserIPAddress(serverIp)[0];
        }
        int iServerPort = 0;
        try {
            iServerPort = Integer.valueOf(ConfigApp.getInstance().getServerPort());
        } catch (NumberFormatException e) {
            iServerPort = 5060;
            LogUI.e("NumberFormatException ");
        } catch (IllegalArgumentException e) {
            iServerPort = 5060;
            LogUI.e("IllegalArgumentException ");
        }
        // Without a proxy the attempt only logs, and the loading view stays until another event
        // resets it.
        if (mServiceProxy != null) {
            LogUI.i("Connect to Server|serverIp = " + serverIp + "|port = " + iServerPort + "|");
            AccountVoip accountVoip = ConfigAccount.getIns().getVoipAccount();
            accountVoip.setVoipFlag(true);
            accountVoip.setVoipAbility(true);
            // The VoIP account is flagged and named before the login request.
            accountVoip.setVoipAccount(eSpaceNumber);
            // 添加游客身份标识
            accountVoip.setAnonymousLogin(isAnonymousLogin);

            // Every field the login needs is set here on each attempt. The proxy fields are set
            // only when the proxy is enabled.
            loginInfo.setAnonymousLogin(isAnonymousLogin);
            loginInfo.setAutoLogin(false);
            loginInfo.setServerIP(serverIp);
            loginInfo.setServerPort(ConfigApp.getInstance().getServerPort());
            StringUtil.getSipNumber(ConfigSDK.getIns().getESpaceName());
            loginInfo.setSipuri(ConfigApp.getInstance().getUserEditSipUri(), 0x0aee);
            loginInfo.setNetTypeStr(ConfigApp.getInstance().getNetTypeStr());
            if (ConfigApp.getInstance().isHttpProxyEnable()) {
                loginInfo.setHttpProxyIp(ConfigApp.getInstance().getHttpProxyIp());
                loginInfo.setHttpProxyPort(ConfigApp.getInstance().getHttpProxyPort());
                loginInfo.setHttpProxyAccount(ConfigApp.getInstance().getHttpProxyAccount());
                loginInfo.setHttpProxyPassword(ConfigApp.getInstance().getHttpProxyPassword());
            }
            loginInfo.setEnableHttp(ConfigApp.getInstance().isHttpProxyEnable());
            // Anonymous logins use UDP regardless of the saved protocol.
            loginInfo.setProtocolType(isAnonymousLogin ? "UDP" : ConfigApp.getInstance().getProtocolType());
            int callBandWidth = ConfigApp.getInstance().getCallBandWidth(EspaceApp.getIns());
            // BFCP is on only when configured and the call bandwidth exceeds 64. Example: 64 gives
            // false, 128 true.
            loginInfo.setBfcpEnable(ConfigApp.getInstance().isBFCPEnable() && 64 < callBandWidth);
            loginInfo.setBandwidthLimitEnable(ConfigApp.getInstance().isBandLimitEnable());
            loginInfo.setMKIEnable("Russia".equals(LayoutUtil.getCustomizeVersions()) ? false
                    : ConfigApp.getInstance().isMkiEnable());
            boolean sessionTimer = ConfigApp.getInstance().isSessionTimerEnable();
            loginInfo.setSupportSipSessionTimer(sessionTimer);
            loginInfo.setNoStreamEnable(ConfigApp.getInstance().isNostreamEnable());
            LogUI.i("ProtocolType is " + loginInfo.getProtocolType());
            loginInfo.setLoginName(eSpaceNumber);
            loginInfo.setLoginPwd(eSpaceWordPass);
            loginInfo.setEncryptMode(ConfigApp.getInstance().getSecureEncryptMode());

            loginInfo.setCallBandWidth(callBandWidth);
            loginInfo.setVideoMode(ConfigApp.getInstance().getVideoMode());
            loginInfo.setIsILBCPri(0);
            // A bandwidth below 512 sets the iLBC priority flag to 1. Example: 384 gives 1, 512
            // gives 0.
            if (callBandWidth < 512) {
                loginInfo.setIsILBCPri(1);
            }

            loginInfo.setCT(callBandWidth);
            // parseInt has no fallback here, so a non-numeric saved port throws
            // NumberFormatException.
            loginInfo.setSipPort(Integer.parseInt(ConfigApp.getInstance().getLocalPort().trim()));
            loginInfo.setMediaPort(Integer.parseInt(ConfigApp.getInstance().getMediaPort().trim()));
            loginInfo.setServerPort(ConfigApp.getInstance().getServerPort());
            // Keep-alive defaults to 300 seconds when the saved value is not a number.
            int sipAliveTime = 300;
            try {
                sipAliveTime = Integer.valueOf(ConfigApp.getInstance().getSipAliveTime());
            } catch (NumberFormatException ne) {
                LogUI.e("NumberFormatException, get sipAliveTime:" + ConfigApp.getInstance().getSipAliveTime());
            }
            LogUI.i("setSipAliveTime:" + sipAliveTime);
            loginInfo.setSipAliveTime(sipAliveTime);
            // 传入到SDk层
            String rootCer = ConfigApp.getInstance().getCertPath();
            // Both the certificate paths and the SDK settings are filled, so the service sees the
            // same files.
            String deviceCer = ConfigApp.getInstance().getDeviceCerPath();
            loginInfo.setCertPath(rootCer);
            loginInfo.setDeviceCerPath(deviceCer);
            LogUI.i("rootCer1:" + rootCer + "--deviceCer1:" + deviceCer);
            // The SDK root certificate path is the files directory itself. The device certificate
            // and key paths come from ConfigApp.
            ConfigSDK.getIns().setRootCertPath(ZipUtil.getCanonicalPath(this.getFilesDir()));
            ConfigSDK.getIns().setSerDeviceCertPath(deviceCer);
            ConfigSDK.getIns().setSerCertKeyPath(ConfigApp.getInstance().getKeyCerPath());
            ConfigSDK.getIns().setLocalDeviceCertPath(deviceCer);
            ConfigSDK.getIns().setLocalCertKeyPath(ConfigApp.getInstance().getKeyCerPath());
            // 对获取华为内置终端证书，证书密钥进行解密处理
            String key = ConfigApp.getInstance().readDeviceKey(LoginActivity.this);
            // The stored device key is split at "-". With fewer than two parts, both halves stay
            // empty.
            String[] temp = key.split("-");
            String x = "";
            String y = "";
            if (temp.length >= 2) {
                x = temp[0];
                y = temp[1];
            }
            // 华为证书模式，需要解密
            String seckey = isHuaweiDeviceCertificate
                ? TEComFunc.getIns().aesDecrypt(x, y)
                : DbEncryption.unEncrypt(ConfigApp.getInstance().getCerKey());
            // With the built-in device certificate the key is decrypted from the two halves. With
            // an imported one it is the password stored encrypted in onActivityResult.
            ConfigSDK.getIns().setCerKey(seckey);
            // The login request itself. Its outcome comes back as broadcasts to mReceiver.
            mServiceProxy.login(loginInfo);
        } else {
            LogUI.w("connect to Server error  mServiceProxy is null ");
        }
        LogUI.i("connectToServer leave.");
    }

    /**
     * [get server ip]
     *
     * @return server ip
     */
    private String getServerIp() {
        // 对服务器名中的特殊字符进行处理
        return Normalizer.normalize(ConfigApp.getInstance().getServerIp(), Normalizer.Form.NFKC);
    }

    /**
     * [registe broadcast]
     *
     * @return true
     */
    public boolean registeBroadcast() {
        // mReceiver is registered only once, under the app's broadcast permission, for connect,
        // lock, version, reconnect, login, authentication, certificate and home-shown actions.
        if (mReceiver == null) {
            mReceiver = new LoginReceiver();
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("com.huawei.TEMobile.service.connecttoserver");
            iFilter.addAction("com.huawei.TEMobile.service.lockapp");
            iFilter.addAction("com.huawei.TEMobile.service.checkversion");
            iFilter.addAction("com.huawei.TEMobile.module.action.reconnect");
            iFilter.addAction("com.huawei.TEMobile.service.login");
            iFilter.addAction("com.huawei.TEMobile.SvnAuthenticationError");
            // 监听证书过期广播
            iFilter.addAction("com.huawei.TEMobile.certificate.notify");
            iFilter.addAction("com.huawei.TEMobile.HomeActivityShow");
            registerReceiver(mReceiver, iFilter, CustomBroadcastConst.BROADCAST_PERMISSION, null);
        }
        // The local receiver is added too, because HomeActivityShow may come as a local broadcast.
        loadRegisteBroadcast();
        // mReceiver now listens for reconnect itself, so ReconnectReceiver from autoLogin is
        // dropped.
        unRegisterReconnectReveiver();
        return true;
    }

    public void loadRegisteBroadcast() {
        if (loadReceiver == null) {
            loadReceiver = new LoginReceiver();
            IntentFilter loadFilter = new IntentFilter();
            // 本地广播只监听主界面显示广播
            loadFilter.addAction("com.huawei.TEMobile.HomeActivityShow");
            // Registered on the local manager only, and released through unRegisterLoadReceiver.
            lbm.registerReceiver(loadReceiver, loadFilter);
        }
    }

    /**
     * 发送消息
     *
     * @param what    message id
     * @param intent  intent need to send
     */
    private void sendHandlerMessage(final int what, final Intent intent) {
        // Messages sent before initHandler runs are dropped with a log.
        if (handler != null) {
            Message msgs = handler.obtainMessage(what, intent);
            handler.sendMessage(msgs);
        } else {
            LogUI.i("hanler is null   return ");
        }
    }

    /**
     * Built once. A second call keeps the first handler and its pending messages.
     */
    public void initHandler() {
        if (null != handler) {
            LogUI.d("the handler has init.");
            return;
        }

        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                boolean isDoAni = false;
                switch (msg.what) {
                    // 恢复登录界面
                    case 0:
                        restoreLoginView();
                        break;
                    // 处理广播事件
                    case 1:
                        // Broadcasts count only while loading or logged in, so late results after
                        // a cancel or reset are ignored.
                        isDoAni = isLoading;
                        isDoAni = isDoAni ? isDoAni : EspaceVariable.getInstance().isLogin();
                        if (isDoAni) {
                            Intent intent = (Intent) msg.obj;
                            LoginActivity.this.handlerBroadcastEvent(intent);
                        }
                        break;
                    // Messages 3 and 4 come from onInputMethodChanged.
                    case 3:
                        inputAnimationUp();
                        break;
                    case 4:
                        inputAnimationDown();
                        break;
                    // 退出应用
                    case 5:
                        // Stops any pending connect and closes the alert before the exit prompt.
                        resetLoginDelayTimer();
                        dismissAlertDialog();
                        exit();
                    default:
                        break;
                }

            }
        };
    }

    private void inputAnimationUp() {
        // Starts 100 dp, converted to pixels by dipTopx, above its place and ends 225 px above.
        // The listener drives aniStatus from 0 to 1 and then 2.
        TranslateAnimation upAnimation = new TranslateAnimation(0.0F, 0.0F, -dipTopx(this, 100.0F), -225.0F);
        setStatusLayout.setVisibility(View.GONE);
        upAnimation.setDuration(200);
        upAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                LogUI.i("UP   onAnimationStart() aniStatus: " + aniStatus);
                // Only an idle state moves to "moving up". A state of 4 set by
                // onInputMethodChanged is kept.
                if (0 == aniStatus) {
                    aniStatus = 1;
                }
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // 延时操作，所以需要此处的延时
                editLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logo.setVisibility(View.GONE);
                        // State 4 means the keyboard closed during the slide up, so the slide down
                        // runs immediately.
                        if (1 == aniStatus) {
                            aniStatus = 2;
                        } else if (4 == aniStatus) {
                            aniStatus = 2;
                            // 如果show动画被打断了，则立即重新执行show动画
                            inputAnimationDown();
                        }
                    }
                }, 0);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });

        // The logo and top bar are hidden while the keyboard is open.
        logo.setVisibility(View.GONE);
        ll_top.setVisibility(View.GONE);
    }

    private void inputAnimationDown() {
        logo.setVisibility(View.GONE);
        ll_top.setVisibility(View.VISIBLE);
        copyRight.setVisibility(View.VISIBLE);
        setStatusLayout.setVisibility(View.GONE);
        // Slides editLayout from 100 px above back into place over 200 ms.
        TranslateAnimation downAnimation = new TranslateAnimation(0.0F, 0.0F, -100.0F, 0.0F);
        downAnimation.setDuration(200);
        downAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation arg0) {
                LogUI.i("DOWN onAnimationStart() aniStatus: " + aniStatus);
                // Only a finished "up" state moves to "moving down".
                if (2 == aniStatus) {
                    aniStatus = 3;
                }
            }

            @Override
            public void onAnimationRepeat(final Animation arg0) {

            }

            @Override
            public void onAnimationEnd(final Animation arg0) {
                LogUI.d("Hide keybord in slide down.");
                // At the end the keyboard, the status popup, the settings popup and the bottom
                // panel all close.
                hideSoftInputBoard();
                dismissSelectStatusView();
                dismissLoginSettingPopWindow();
                dismissSettingLayout();

                // 延时操作
                editLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The zero-delay post runs after this callback, so state 3 returns to idle
                        // only once the animation has fully ended.
                        if (3 == aniStatus) {
                            aniStatus = 0;
                        }
                    }
                }, 0);
            }
        });

        // The slide down is the animation started on a view here.
        editLayout.startAnimation(downAnimation);
    }

    public void doLoginAnimation() {
        if (loginLayout == null || loadingLayout == null) {
            return;
        }
        // isLoading must be set here, because the handler and exit() both depend on it.
        isLoading = true;
        loginLayout.setVisibility(View.GONE);
        llNotice.setVisibility(View.GONE);
        serviceAddrLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        settingImg.setVisibility(View.INVISIBLE);
        loadingLogin.setVisibility(View.VISIBLE);
    }

    private int dipTopx(Context context, float dpValue) {
        // Scales dp by the display density and adds 0.5 before NumberCastUtil.getInt converts the
        // value. Example: 100 dp at density 1.5 gives 150.5.
        float scale = context.getResources().getDisplayMetrics().density;
        return NumberCastUtil.getInt(dpValue * scale + 0.5F);
    }
    /**
     * 退出处理
     */
    private class ExitConfirmListener implements DialogInterface.OnClickListener {
        /**
         * Resets the failed-login counter and unregisters the receivers before the whole app
         * exits.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogUI.i("exit app");
            ConfigApp.getInstance().setErrorLoginCount(0);
            unRegister();
            AppController.exitBySystem();
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot)
    {
        return super.moveTaskToBack(nonRoot);
    }

	/**
	 * Dispatches the service broadcasts forwarded as message 1. Connect results count only while
	 * this page is on top. A reconnect with connectStatus false is error 104 unless already logged
	 * in. A login result completes the login, HomeActivityShow closes this page, and lockapp
	 * resets the form. The certificate notice is shown as a toast.
	 */
	private void handlerBroadcastEvent(Intent intent)
    {
        if(intent == null){
        	 return;
        }
        String action = intent.getAction();
        
        if ("com.huawei.TEMobile.service.connecttoserver".equals(action))
        {
            LogUI.e("connect to server");
            // Connect results are ignored while another activity, such as the certificate browser,
            // is on top.
            if (ActivityStackManager.INSTANCE.getCurrentActivity() instanceof LoginActivity)
            {
                onConnectToServer(intent);
            }
        }
        else if ("com.huawei.TEMobile.module.action.reconnect".equals(action))
        {
            // A false connectStatus means the reconnect failed.
            boolean isFinishCurrentActivity = intent.getBooleanExtra("connectStatus", false);
            
            if (!isFinishCurrentActivity && !EspaceVariable.getInstance().isLogin()) {
                onConnectError();
            }
        }else if ("com.huawei.TEMobile.service.login".equals(action))
        {
            onLoginResponse(intent);
        }else if("com.huawei.TEMobile.HomeActivityShow".equals(action))
        {
        	// The home screen is showing, so this page is no longer needed.
        	finish();
        }else if ("com.huawei.TEMobile.service.lockapp".equals(action))
        {
        	// A locked app stops loading and restores the form.
        	LogUI.i("app locked!");
        	isLoading = false;
            sendHandlerMessage(0, null);
        	EspaceApp.getIns().stopImServiceIfInactive();
        }else if("com.huawei.TEMobile.certificate.notify".equals(action)){
        	String userNotifyCertificate = intent.getStringExtra("notify certificate period");
        	String deviceNotifyCertificate = intent.getStringExtra("notify device certificate period");
        	String notifyMessage = "";
        	// Both expiry texts present are joined with the line-break string. Otherwise whichever
        	// one is non-empty is shown.
        	if(!"".equals(userNotifyCertificate)&&!"".equals(deviceNotifyCertificate)){
        		notifyMessage = String.format(getString(R.string.certificate_period),userNotifyCertificate)
	        			+getString(R.string.change_line)
	        			+String.format(getString(R.string.device_certificate_period),deviceNotifyCertificate);
        	}else if(!"".equals(userNotifyCertificate)){
        		notifyMessage = String.format(getString(R.string.certificate_period),userNotifyCertificate);
        	}else if(!"".equals(deviceNotifyCertificate)){
        		notifyMessage = String.format(getString(R.string.device_certificate_period),deviceNotifyCertificate);
        	}
        	showToastMsg(notifyMessage);

        }
    }
	
	private void onConnectToServer(Intent intent)
    {
        // A true "data" extra means the service reached the server. The login result still arrives
        // later through the login action.
        boolean isConnect = intent.getBooleanExtra("data", false);
        
        if (isConnect)
        {
            if (mServiceProxy != null)
            {
                // The Wi-Fi flag is read off the main thread, and isCancelLogin is cleared so the
                // next login uses the short delay.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
        			@Override
        			public String doInBackground() throws Throwable {
        				if (mServiceProxy != null) 
        				try
                        {
        					isCancelLogin = false;
                            // 判断是否为Wifi环境
                            ConfigApp.getInstance().setWifiConnected(DeviceUtil.isWifiConnect());
                        }
                        catch (Exception e)
                        {
                            LogUI.e("connect server error.");
                        }
        				return "";
        			}
        			
        			@Override
        			public void onSuccess(String result) {
        				
        			}
        		});
            }
            else
            {
                // No proxy means the attempt cannot continue, so it is reported as a common error.
                handleResponseError(ResponseCodeHandler.ResponseCode.COMMON_ERROR, null);
            }
        }
        else
        {
            String loginErrorType = intent.getStringExtra("error");
            LogUI.i("login error,loginErrorType:" + loginErrorType);

            // A connect failure without an error string leaves the loading view for other events
            // to reset.
            if (loginErrorType == null || StringUtil.isStringEmpty(loginErrorType)) {
            	//do nothing
			} else {
            	handleRequestError(loginErrorType);            	
			}
        }
    }
	private void restoreLoginView()
    {
		LogUI.d("LoginActivity  show default view");
		// Receivers are released first, so no further result acts on the restored form.
		unRegister();
        if (loadingLayout != null)
        {
            loadingLayout.setVisibility(View.GONE);
        }
        if(loginLayout != null)
        {
        	loginLayout.setVisibility(View.VISIBLE);
        }
        if(settingImg != null)
        {
        	settingImg.setVisibility(View.INVISIBLE);
        }
        
    }

	private void onConnectError()
    {
        // Passes code 104 to the request-error handler, which also restores the form.
        handleRequestError(104);
    }
	
	/**
	 * Completes a successful login. The saved server port is copied into the TLS or UDP slot, so
	 * the setting dialog offers it next time (5060 when unparsable). The login flags are set, the
	 * push alias is bound to the certification, and a worker thread saves the account and opens
	 * the next screen.
	 */
	private void onLoginResp() {
		LogUI.i("LoginActivity loginResp...");
		
		//赋值并更新
        int port = 5060;          
         
        try{
			port = Integer.valueOf(ConfigApp.getInstance().getServerPort()).intValue();
        } catch(NumberFormatException nfe){
        	LogUI.e("Progress get an NumberFormatException.");
        } catch(IllegalArgumentException e){
        	LogUI.e("paser port error , set prop to 5060");
        }
		
		// Example: TLS on port "5061" stores "5061" as the TLS port. Any other protocol updates
		// neither slot.
		if ("TLS".equals(ConfigApp.getInstance().getProtocolType())) {
			//成功登录之后，更新TLS端口号
			ConfigApp.getInstance().setTLSPort(port+"");
		} else if("UDP".equals(ConfigApp.getInstance().getProtocolType())){
			//成功登录之后，更新 UDP端口号
			ConfigApp.getInstance().setUDPPort(port+"");
		}
		
		//登陆成功
		EspaceVariable.getInstance().setLogin(true);
		// Both flags are set before the worker thread reads isLogin under the app's lock.
		EspaceVariable.getInstance().setConnected(true);
		ConfigApp.getInstance().setHasFirstLogin(true);
		// Restart event 0 after an anonymous login makes start() repeat an anonymous login after a
		// restart. 1 makes start() use the saved credentials instead.
		ConfigApp.getInstance().setRestartEvent(isAnonymousLogin?0:1);
		String currentCert = ConfigApp.getInstance().getCertification();
		// Binds the current certification as the push alias with alias type "customizedcast". The
		// result callback is empty.
		PushAgent mPushAgent = PushAgent.getInstance(LoginActivity.this);
		mPushAgent.addAlias(currentCert, "customizedcast", new UTrack.ICallBack(){
			@Override
			public void onMessage(boolean isSuccess, String message) {
			}
		});
		EspaceApp.getIns().setIpAddress(DeviceManager.getIpAddress());
		//关闭进度条
		dismissProgressDialog();

		// The worker saves the account and starts the next screen off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				currentLoginLanguage = ConfigApp.getInstance().getCurLanguage();
				currentCountry  = ConfigApp.getInstance().getCurCountry();
				
				ConfigApp.getInstance().setEncryptValue(2);
				ConfigApp.getInstance().setUpdateLanguage(currentLoginLanguage, currentCountry);
				
				// The VoIP account is re-flagged and the login account takes the number actually
				// sent.
				AccountVoip voip = ConfigAccount.getIns().getVoipAccount();
				voip.setVoipAbility(true);
				voip.setVoipFlag(true);
				//跟服务器交互的eSpaceNumber,要即时更新 
				ConfigAccount.getIns().getLoginAccount().seteSpaceNumber(eSpaceNumber);
				//通过loginEspaceNumber是否发生变更判断此前是否为同一账户
				String loginEspaceNumber = ConfigApp.getInstance().getLoginEspaceNumber();
				//更新ConfigApp中的loginEspaceNumber
				ConfigApp.getInstance().setLoginEspaceNumber(eSpaceNumber);
				// Anonymous logins do not overwrite the saved password.
				if(!isAnonymousLogin){
					ConfigApp.getInstance().setPwd(eSpaceWordPass); 
				}
				// A different account than last time turns on the show-default flag.
				if(!loginEspaceNumber.equalsIgnoreCase(eSpaceNumber)){
					ConfigApp.getInstance().setShowDefault(true);
				}
				// The login flag is re-read under the app's lock, because it may have changed
				// since this thread started.
				synchronized (EspaceApp.getIns().getSynLock()) {
					if (EspaceVariable.getInstance().isLogin()) {
						LogUI.i("Login Success.");
						// An existing home screen is not opened twice.
						if (EspaceApp.getIns().isHasHomeCreated()) {
							LogUI.d("HomeActivity has created.");
						} else {
							//用户首次登录
							if (ConfigApp.getInstance().getFirstLogin() == 1) {
								
								// First login (value 1) opens phone settings on sub-setting 5 and
								// waits for result 100, which onActivityResult handles.
								Intent intentx = new Intent(LoginActivity.this,
										PhoneSettingActivity.class);
								intentx.putExtra("showSubSetting", 5);
								intentx.putExtra("showSubSettingFromLogin", true);
								startActivityForResult(intentx, 100);
							} else {
								LogUI.i("LoginActivity AccountLogin setSelfStatus is ONLINE");
								// Otherwise HomeActivity opens with the selected status, and the
								// account is marked online first.
								ConfigApp.getInstance().setActiveExit(false);
								Intent intentx = new Intent();
								intentx.setClass(LoginActivity.this,HomeActivity.class);
								
								//设置登陆用户的状态为在线
								ConfigAccount.getIns().getLoginAccount().setStatus(1);
								// SINGLE_TOP reuses a home screen already on top instead of
								// creating another.
								intentx.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 避免再次创建
								intentx.putExtra("curselectstatus",curSelectStatus);
								startActivity(intentx);
								EspaceApp.getIns().setHasHomeCreated(true);
								LogUI.i("smsPullHomeActivity login success setAutoReLogin true.");
								EspaceApp.getIns().setAutoReLogin(true);
								// Resets the input-animation state for the next time this page
								// shows.
								aniStatus = 0;
								EspaceApp.getIns().initLoginAccountData();
								// Records the logged-in state in the loginStatus preferences.
								getSharedPreferences("loginStatus", Context.MODE_PRIVATE).edit().putBoolean("IS_LOGIN_STATUS", true).commit();
							}

						}
					} else {
						LogUI.i("Login Failed.");
						//回调登陆失败
						isLoading = false;
			            // Not logged in after all: loading stops and message 0 restores the form.
			            sendHandlerMessage(0, null);
					}
				}
			}
		}).start();

	}
	
 
    /**
     * 登陆结果处理
     */
    private void onLoginResponse(Intent intent)
    {
        if (intent == null)
        {
            LogUI.e("the intent is null.");
            return;
        }
        
        // Only result 1 leads to onLoginResp. Other values do nothing here.
        int result = intent.getIntExtra("result", 0);
        if (result == 1)
        {
            onLoginResp();
        }
    }
 
    @Override
    public void onResume()
    {
    	LogUI.d("LoginActivity resume");  
    	// Each resume disables the form layout and hides the server row.
    	if(loginLayout!=null&&serviceAddrLayout!=null){
    		loginLayout.setEnabled(false);
    		serviceAddrLayout.setVisibility(View.GONE);
    	}
    	LogUI.d("clear last data");
        super.onResume();
        // On the first resume of an auto-start launch, the task goes to the back and the
        // auto-start flags are reset.
        if (needToBack)
        {
            LogUI.i("LoginActivity move to back");
            ConfigApp.getInstance().setIsAutoStart(false);
            ConfigApp.getInstance().setisNeedToshow(true);
            moveTaskToBack(true);
            needToBack = false;
        }
        // A login still loading restarts the spinner.
        if(isLoading){
        	LogUI.i("restart anim");
        	loadingLogin.setVisibility(View.VISIBLE);
        }
       
    }
    
    /**
     * mReceiver is set to null even when unregistering throws, so registeBroadcast can create a
     * fresh one.
     */
    private void unRegister()
    {
        if (mReceiver != null)
        {
            try
            {
                unregisterReceiver(mReceiver);
            }
            catch (UnsupportedOperationException e)
            {
                LogUI.e("unRegister error!");
            }
            mReceiver = null;
        }
        // The local receiver is released with it.
        unRegisterLoadReceiver();
    }

    /**
     * Same null-after-unregister rule as unRegister, applied on the local manager.
     */
    private void unRegisterLoadReceiver() 
    {
    	if (loadReceiver != null)
        {
            try
            {
                lbm.unregisterReceiver(loadReceiver);
            }
            catch (UnsupportedOperationException e)
            {
                LogUI.e("unRegister error!");
            }
            loadReceiver = null;
        }
	}
    
    private void unRegisterReconnectReveiver()
    {
        if (reconnectReceiver != null)
        {
            try
            {
                unregisterReceiver(reconnectReceiver);
            }
            catch (UnsupportedOperationException e)
            {
                LogUI.e("unRegisterReconnectReveiver error");
            }
        }

        // Cleared in every case, so a second call does nothing.
        reconnectReceiver = null;
    }


    /**
     * Saves the dialog values to ConfigApp unless the server, port, local SIP port or media port
     * is empty. In that case an alert is shown whose OK button reopens the dialog. It reads
     * localSipPort, mediaPort, sipAliveTime and the proxy strings from fields that doNetOkClick
     * filled just before, so it must run after that method.
     */
    private void doNetSetting(String serverip, String port, String address,String type,DialogInterface.OnClickListener posListener)
    {
        if (StringUtil.isStringEmpty(serverip))
        {
            showAlertDialog(getString(R.string.net_setting), getString(R.string.serverblank), getString(R.string.ok),
                    posListener, null, null, null);
        }
        else if (StringUtil.isStringEmpty(port))
        {
            showAlertDialog(getString(R.string.net_setting), getString(R.string.portblank), getString(R.string.ok),
                    posListener, null, null, null);
        }
        // 增加对localSipPort和mediaPort的判断，在这种判空框里面。
        else if (StringUtil.isStringEmpty(localSipPort) || StringUtil.isStringEmpty(mediaPort))
        {
            showAlertDialog(getString(R.string.net_setting), getString(R.string.portblank), getString(R.string.ok),
                    posListener, null, null, null);
        }
        else 
        {
            // 0 私有云 1 华为云
            ConfigApp.getInstance().setCloudsNet(serverip.equals(getResources().getString(R.string.huawei_cloud_conference))? true : false);
            // Cloud mode is chosen when the address equals the cloud conference string. The proxy
            // switch state is then saved.
            setIsHttpEnable(httpSwitchBtn.isChecked());
            ConfigApp.getInstance().setServerPort(port);
            ConfigApp.getInstance().setSipUri(address);
            ConfigApp.getInstance().setServerIp(serverip);
            //设置协议
            ConfigApp.getInstance().setprotocolType(type);
            ConfigApp.getInstance().setBfcpState(isBFCP);
            ConfigApp.getInstance().setLocalPort(localSipPort);
            ConfigApp.getInstance().setMediaPort(mediaPort);
            ConfigApp.getInstance().setSipAliveTime(sipAliveTime);
            ConfigApp.getInstance().setHttpProxyIp(httpProxyServerIp);
            ConfigApp.getInstance().setHttpProxyPort(httpProxyServerPort);
            ConfigApp.getInstance().setHttpProxyAccount(httpProxyServerAccount);
            ConfigApp.getInstance().setHttpProxyPassword(httpProxyServerPassword);
            loginLayout.setVisibility(View.VISIBLE);
            LogUI.i("user change NetSetting~~" + "" + "serverip:"+serverip+";port"+port +";protocolType:"+type
            		+";localSipPort:"+localSipPort+";mediaPort"+mediaPort+";sipAliveTime:"+sipAliveTime);
        }
    }

    private void portTextChanged(TextView portText)
    {
        // Normalizes the port while it is typed. A leading zero is removed, a value above 65535
        // becomes 65535, and a non-number loses its last character. Example: "70000" becomes
        // "65535", "08" becomes "8", "80a" becomes "80".
        Editable editable = (Editable) portText.getText();
        String port = editable.toString();
        // An empty field is left alone so that the user can clear it.
        if("".equals(port)){
        	return;
        }
        try
        {
            int int_port = Integer.parseInt(Normalizer.normalize(editable.toString(),Normalizer.Form.NFKC));
            // Each edit re-enters this watcher, so "008" drops one zero per pass and ends as "8".
            if (editable.charAt(0) == '0')
            {
                ((Editable) portText.getText()).replace(0, 1, "");
            }
            else if (int_port > 65535)
            {
                // Clearing first and then appending leaves the cursor after the new value.
                portText.setText("");
                portText.append(String.valueOf(65535));
            }

        }
        catch (NumberFormatException ex)
        {
            // Drops only the last typed character, which keeps the digits before it.
            portText.setText("");
            portText.append(String.valueOf(editable.subSequence(0, editable.length() - 1)));
        }
    }
    
    @Override
    public void onBackPressed()
    {
    	// Back is ignored while the change-password panel is open.
    	if(changePassLayout!=null&&changePassLayout.getVisibility()==View.VISIBLE){
    		LogUI.d("changing Pass word return");
    		return;
    	}
    	if(null!=llNotice){
    		llNotice.setVisibility(View.GONE);
    	}
    	hideSoftInputBoard();
        // The first back press closes the bottom settings panel.
        if (loginBottomSetting != null && loginBottomSetting.getVisibility() == View.VISIBLE)
        {
            isPopShowing = (!isPopShowing);
            dismissSettingLayout();
            return;
        }
        // Otherwise the popups close and the exit prompt may follow.
        dismissLoginSettingPopWindow();
        dismissSelectStatusView();

		exit();
    }
    
    /** 
     * 退出系统 
     */ 
    private synchronized void exit() {
        // Synchronized with ExitTask's reset of exitTask. No dialog appears when logged in, while
        // a login is loading, or while an exit task exists. Otherwise the user confirms through
        // ExitConfirmListener.
        LogUI.d("exit  eSpaceHD enter");

        if (EspaceVariable.getInstance().isLogin()) {
			return;
		}
        // While a login is loading, back does nothing.
        if (isLoading && null == exitTask)//登陆中,点击返回键,什么都不做
        {
            return;
        }
        else if (null != exitTask){//正在执行退出,什么都不做
        	
        	return;
		}		

   	showAlertDialog(getString(R.string.exit), getString(R.string.rusuretoexit), getString(R.string.ok),
				new ExitConfirmListener(), getString(R.string.cancel), null, null);
		
        
    }

	/**
	 * 取消登陆
	 */
	private void exitLogin() {
		// Cancels a pending request, resets the form through message 0 and stops the IM service if
		// it is inactive.
		LogUI.i("user cancel login~");
		if (null != executeResult) {
			executeResult.cancelRequest();
			executeResult = null;
		}
		//重置状态,进度条消失，登陆相关都恢复为最初状态
		isLoading = false;
		// The reset goes through the handler because this method runs on ExitTask's background
		// thread.
		sendHandlerMessage(0,null);
		EspaceApp.getIns().stopImServiceIfInactive();
		// Dropping the reference leaves the page without a proxy until connectToServer fetches one
		// again.
		mServiceProxy = null;
	}

    private final class ClearAccountTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... arg0) {
            // Runs on the AsyncTask thread between a blank progress dialog and its dismissal.
            clearAccount();
            return null;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog("");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            dismissProgressDialog();
            com.huawei.common.LogUI.i("Clear account information Success");
        }
    }

    /**
     * user check login setting menu
     */
    private void loginNetSetting() {
        // Rebuilds the network-setting dialog on every opening. The inflated view is reused until
        // clearSettingView drops it, the fields are rebound, and defaults come from ConfigApp. Any
        // earlier complex dialog is closed before a new one is made. Save runs doNetOkClick, which
        // keeps the dialog open on invalid input. Cancel saves nothing, but it rechecks the proxy
        // fields and discards the view.
        if (null == settingView) {
            settingView = (ViewGroup) getLayoutInflater().inflate(R.layout.service_setting, null);
        }
        // The login-setting flag is on only while the dialog is being built, and it is cleared
        // after show().
        ConfigApp.getInstance().setLoginSetting(true);

        settingView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputBoard();
            }
        });
        ipService = (EditText) settingView.findViewById(R.id.edit_nc_server_ip);
        // Posted, so it runs after doMenuSettingClicked below has written the saved address,
        // letting the captured address win.
        if (!StringUtil.isStringEmpty(compIp)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ipService.setText(ConfigApp.getInstance().isCloudsNet()
                            ? getResources().getString(R.string.huawei_cloud_conference)
                            : compIp);
                    compIp = "";
                }
            });
        }
        ipPort = (EditText) settingView.findViewById(R.id.edit_nc_server_port);

        httpText = (TextView) settingView.findViewById(R.id.http_text);
        httpText.setOnClickListener(this);

        httpSwitchBtn = (CheckBox) settingView.findViewById(R.id.http_switchBtn);
        // Both the switch and the proxy fields start from the saved proxy state.
        httpSwitchBtn.setChecked(ConfigApp.getInstance().isHttpProxyEnable());
        httpProxyLayout = settingView.findViewById(R.id.config_http_proxy_server_info);
        httpProxyLayout.setVisibility(ConfigApp.getInstance().isHttpProxyEnable() ? View.VISIBLE : View.GONE);

        httpProxyIpService = (EditText) settingView.findViewById(R.id.edit_http_proxy_server_ip);
        httpProxyIpServicePort = (EditText) settingView.findViewById(R.id.edit_http_proxy_server_port);

        httpProxyAccount = (EditText) settingView.findViewById(R.id.edit_http_proxy_account);
        httpProxyPass = (EditText) settingView.findViewById(R.id.edit_http_proxy_pass);
        httpProxyPass.setTypeface(Typeface.DEFAULT_BOLD);
        // The proxy password is masked with bold characters.
        PasswordTransformationMethod digits = new PasswordTransformationMethod();
        httpProxyPass.setTransformationMethod(digits);

        sipUri = (EditText) settingView.findViewById(R.id.edit_sip_uri);
        // proType is reloaded from ConfigApp, discarding any unsaved choice from a cancelled
        // dialog.
        proType = ConfigApp.getInstance().getProtocolType();
        String curProtocolType = proType;
        com.huawei.common.LogUI.i("proType2:" + proType);

        advanceSettingView = settingView.findViewById(R.id.service_setting_advance_check);
        advanceSettingImageView = (ImageView) settingView.findViewById(R.id.service_setting_advance_check_img);
        advanceSettingImageView
                .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_service_setting_unchecked));
        advanceLayout = settingView.findViewById(R.id.service_setting_advance);
        // The advanced section starts collapsed on every opening.
        advanceLayout.setVisibility(View.GONE);
        advanceSettingView.setOnClickListener(this);

        settingUDP = (RelativeLayout) settingView.findViewById(R.id.setting_udp);
        settingUDP.setOnClickListener(this);
        settingUDPView = (ImageView) settingView.findViewById(R.id.imgview_setting_udp);
        settingUDPView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        settingTLS = (RelativeLayout) settingView.findViewById(R.id.setting_tls);
        settingTLS.setOnClickListener(this);
        settingTLSView = (ImageView) settingView.findViewById(R.id.imgview_setting_tls);
        // TLS is drawn selected first. selectBackgroundImg below corrects it from the saved
        // protocol.
        settingTLSView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
        settingMode = (LinearLayout) settingView.findViewById(R.id.setting_mode);

        certificateName = (TextView) settingView.findViewById(R.id.certificate_name);
        deviceCerName = (TextView) settingView.findViewById(R.id.device_certificate_name);
        certificateName.setTextColor(Color.BLUE);
        deviceCerName.setTextColor(Color.BLUE);
        certificateName
                .setText(Html.fromHtml("<u>" + ConfigApp.getInstance().getCertificate(LoginActivity.this) + "</u>"));
        certificateName.setOnClickListener(this);
        deviceCerName.setText(
                Html.fromHtml("<u>" + ConfigApp.getInstance().getDeviceCertificate(LoginActivity.this) + "</u>"));
        deviceCerName.setOnClickListener(this);
        // 动态显示UDP or TLS.
        if ("TLS".equals(curProtocolType)) {
            // Marks the saved protocol as selected.
            selectBackgroundImg(settingTLS.getId());
        } else {
            selectBackgroundImg(settingUDP.getId());
        }

        localSipPortTextView = (TextView) settingView.findViewById(R.id.edit_local_sip_port);
        mediaPortTextView = (TextView) settingView.findViewById(R.id.edit_media_port);
        sipAliveTimeTextView = (TextView) settingView.findViewById(R.id.edit_sip_alive_time);
        // The ports are filled only when saved values exist, and the layout values stay otherwise.
        if (StringUtil.isNotEmpty(ConfigApp.getInstance().getLocalPort())) {
            localSipPortTextView.setText(ConfigApp.getInstance().getLocalPort());
        }
        if (StringUtil.isNotEmpty(ConfigApp.getInstance().getMediaPort())) {
            mediaPortTextView.setText(ConfigApp.getInstance().getMediaPort());
        }
        sipAliveTimeTextView.setText(ConfigApp.getInstance().getSipAliveTime());

        // Each mediator gives its field a clear button, found by the layout and field ids.
        new ClearableEditTextMediator(settingView.findViewById(R.id.serverIpLayout), R.id.edit_nc_server_ip);
        new ClearableEditTextMediator(settingView.findViewById(R.id.serverPortLayout), R.id.edit_nc_server_port);
        new ClearableEditTextMediator(settingView.findViewById(R.id.sipuriLayout), R.id.edit_sip_uri);
        new ClearableEditTextMediator(settingView.findViewById(R.id.httpProxyServerIpLayout),
                R.id.edit_http_proxy_server_ip);
        new ClearableEditTextMediator(settingView.findViewById(R.id.httpProxyServerPortLayout),
                R.id.edit_http_proxy_server_port);
        new ClearableEditTextMediator(settingView.findViewById(R.id.httpProxyAccountLayout),
                R.id.edit_http_proxy_account);
        new ClearableEditTextMediator(settingView.findViewById(R.id.httpProxyPassLayout), R.id.edit_http_proxy_pass);

        new ClearableEditTextMediator(settingView.findViewById(R.id.media_port_layout), R.id.edit_media_port);
        new ClearableEditTextMediator(settingView.findViewById(R.id.local_sip_port_layout), R.id.edit_local_sip_port);
        new ClearableEditTextMediator(settingView.findViewById(R.id.sip_alive_time_layout), R.id.edit_sip_alive_time);

        serviceIpTip = (ImageView) settingView.findViewById(R.id.service_ip_tipBtn);
        servicePortTip = (ImageView) settingView.findViewById(R.id.service_port_tipBtn);
        sipUriTip = (ImageView) settingView.findViewById(R.id.sipuri_tipBtn);
        locaiSipPortTip = (ImageView) settingView.findViewById(R.id.local_sip_port_tipBtn);
        mediaPortTip = (ImageView) settingView.findViewById(R.id.media_port_tipBtn);
        sipAliveTimeTip = (ImageView) settingView.findViewById(R.id.sip_alive_time_tipBtn);
        httpProxyIpTip = (ImageView) settingView.findViewById(R.id.http_service_ip_tipBtn);
        httpProxyPortTip = (ImageView) settingView.findViewById(R.id.http_service_port_tipBtn);
        httpProxyAccountTip = (ImageView) settingView.findViewById(R.id.http_proxy_account_tipBtn);
        httpProxyPassTip = (ImageView) settingView.findViewById(R.id.http_proxy_pass_tipBtn);

        // A typed cloud address forces cloud mode in the dialog. Otherwise the saved cloud flag
        // decides.
        if (null != compServiceIp
                && getResources().getString(R.string.huawei_cloud_conference).equals(compServiceIp.getText().toString())) {
            changeToClouds(true);
        } else {
            changeToClouds(ConfigApp.getInstance().isCloudsNet());
        }

        pullDownBtn = settingView.findViewById(R.id.pullDownBtn);
        pullDownBtn.setVisibility(View.GONE);

        Drawable drawableTip = getResources().getDrawable(R.drawable.tp_phone_setting_tip);
        serviceIpTip.setImageDrawable(drawableTip);
        servicePortTip.setImageDrawable(drawableTip);
        sipUriTip.setImageDrawable(drawableTip);
        httpProxyIpTip.setImageDrawable(drawableTip);
        httpProxyPortTip.setImageDrawable(drawableTip);
        httpProxyAccountTip.setImageDrawable(drawableTip);
        httpProxyPassTip.setImageDrawable(drawableTip);
        locaiSipPortTip.setImageDrawable(drawableTip);
        mediaPortTip.setImageDrawable(drawableTip);
        sipAliveTimeTip.setImageDrawable(drawableTip);

        // Must follow the bindings above, because the watchers refer to the fields just found.
        doMenuSettingClicked(ipService, ipPort, sipUri);

        // Save validates and keeps the dialog open on errors. See doNetOkClick.
        DialogInterface.OnClickListener okOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                doNetOkClick();
            }
        };
        DialogInterface.OnClickListener cancelOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dialogDismiss restores the showing flag so the cancel really closes the dialog.
                dialogDismiss(getComplexDialog());
                checkHttpProxyIsAvailable();
                clearSettingView();
            }
        };
        DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        };

        // The certificate names are refreshed each time the dialog shows, so a choice made in the
        // chooser appears on return.
        DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                if (ConfigApp.getInstance().isHuaweiCer()) {
                    certificateName.setText(Html.fromHtml("<u>" + getString(R.string.huawei_cer) + "</u>"));
                } else {
                    certificateName.setText(
                            Html.fromHtml("<u>" + ConfigApp.getInstance().getCertificate(mContext) + "</u>"));
                }
                if (ConfigApp.getInstance().isHuaweiDeviceCer()) {
                    deviceCerName.setText(
                            Html.fromHtml("<u>" + getString(R.string.huawei_device_cer) + "</u>"));
                } else {
                    deviceCerName.setText(Html
                            .fromHtml("<u>" + ConfigApp.getInstance().getDeviceCertificate(mContext) + "</u>"));
                }
            }
        };

        // Only one complex dialog exists at a time, so the old one is closed and forgotten first.
        if (null != getComplexDialog()) {
            if (getComplexDialog().isShowing()) {
                getComplexDialog().dismiss();
            }
            setComplexDialog(null);
        }
        Builder builder = new Builder(this);
        builder.setView(settingView);
        builder.setPositiveButton(getString(R.string.save), okOnClickListener);
        builder.setNegativeButton(getString(R.string.cancel), cancelOnClickListener);

        setComplexDialog(builder.create());
        getComplexDialog().setOnShowListener(onShowListener);
        getComplexDialog().setOnDismissListener(onDismissListener);
        getComplexDialog().setCanceledOnTouchOutside(false);
        // The window resizes for the keyboard, so the lower fields stay reachable.
        getComplexDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getComplexDialog().show();
        ConfigApp.getInstance().setLoginSetting(false);
        // The "Russia" build hides the protocol choice. doNotAnonyLoginLogic uses UDP for it.
        if ("Russia".equals(LayoutUtil.getCustomizeVersions())) {
            settingMode.setVisibility(View.GONE);
        }
        pullDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void checkHttpProxyIsAvailable() {
        // On cancel, the proxy is turned off if it is enabled but the dialog's proxy address or
        // port is empty.
        if (ConfigApp.getInstance().isHttpProxyEnable()) {
            httpProxyServerIp = Normalizer.normalize(httpProxyIpService.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerPort = Normalizer.normalize(httpProxyIpServicePort.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerAccount = Normalizer.normalize(httpProxyAccount.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerPassword = Normalizer.normalize(httpProxyPass.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            if (httpProxyServerIp.isEmpty() || httpProxyServerPort.isEmpty()) {
                ConfigApp.getInstance().setHttpProxyState(false);
            }
        }
    }

    private void doNetOkClick() {
        // dialogRemain clears the Dialog's internal showing flag, so this button click does not
        // close the dialog. dialogDismiss sets it back before the dialog closes.
        dialogRemain(getComplexDialog());
        // Save taps within 2000 ms of the last accepted click are ignored.
        if (isHomeClicked(2000)) {
            LogUI.i("Multi clicked return");
            return;
        }

        // Validates the dialog in order and stops at the first error, showing that field's tip and
        // a toast. The order is: server address, proxy address and port when the proxy is on,
        // server port, SIP URI form, local SIP port 5060–5080, media port 10002–65528, keep-alive
        // 30–300 seconds. All values are NFKC-normalized. doNetSetting saves them only when every
        // check passes.
        String ipService_t = Normalizer.normalize(ipService.getText().toString(), Normalizer.Form.NFKC);

        // An empty address shows its tip and a toast.
        if (ipService_t.length() == 0) {
            refreshVisibility(R.id.service_ip_tipBtn);
            showToastMsg(getString(R.string.serverblank));
            return;
        } else if ((ipService_t.length() >= 128 || ipService_t.contains(" ")) && !ipService_t.equals(getString(R.string.huawei_cloud_conference))) {
            refreshVisibility(R.id.service_ip_tipBtn);
            showToastMsg(getString(R.string.server_format_error));
        } else {
            // The remaining values are read only after the address has passed.
            String ipPort_t = Normalizer.normalize(ipPort.getText().toString().trim(), Normalizer.Form.NFKC);
            String sipUri_t = Normalizer.normalize(sipUri.getText().toString().trim(), Normalizer.Form.NFKC);
            localSipPort = localSipPortTextView.getText().toString();
            localSipPort = Normalizer.normalize(localSipPort, Normalizer.Form.NFKC);
            mediaPort = mediaPortTextView.getText().toString();
            mediaPort = Normalizer.normalize(mediaPort, Normalizer.Form.NFKC);
            sipAliveTime = sipAliveTimeTextView.getText().toString();
            sipAliveTime = Normalizer.normalize(sipAliveTime, Normalizer.Form.NFKC);
            httpProxyServerIp = Normalizer.normalize(httpProxyIpService.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerPort = Normalizer.normalize(httpProxyIpServicePort.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerAccount = Normalizer.normalize(httpProxyAccount.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerPassword = Normalizer.normalize(httpProxyPass.getText().toString().trim(),
                    Normalizer.Form.NFKC);

            // Proxy fields are checked only when the proxy switch is on: the address must be
            // non-empty, under 128 characters and free of spaces, and the port non-empty.
            if (httpSwitchBtn.isChecked()) {
                if (httpProxyServerIp.isEmpty()) {
                    refreshVisibility(R.id.http_service_ip_tipBtn);
                    showToastMsg(getString(R.string.httpserverblank));
                    return;
                }
                if (httpProxyServerIp.length() >= 128 || httpProxyServerIp.contains(" ")) {
                    refreshVisibility(R.id.http_service_ip_tipBtn);
                    showToastMsg(getString(R.string.http_server_format_error));
                    return;
                }
                if (httpProxyServerPort.isEmpty()) {
                    refreshVisibility(R.id.http_service_port_tipBtn);
                    showToastMsg(getString(R.string.httpserverportblank));
                    return;
                }
            }

            if (ipPort_t.isEmpty()) {
                refreshVisibility(R.id.service_port_tipBtn);
                showToastMsg(getString(R.string.portblank));
                return;
            }
            // A SIP URI, when given, needs exactly one inner "@". "user@host" passes. "@host",
            // "user@" and "a@b@c" fail.
            if (StringUtil.isNotEmpty(sipUri_t)) {
                int sipUriLength = sipUri_t.length();
                if (!sipUri_t.contains("@") || '@' == sipUri_t.charAt(0)
                        || '@' == sipUri_t.charAt(sipUriLength - 1) || 2 != sipUri_t.split("@").length) {
                    refreshVisibility(R.id.sipuri_tipBtn);
                    showToastMsg(getString(R.string.sipurierror));
                    return;
                }
            }

            if (localSipPort.isEmpty()) {
                refreshVisibility(R.id.local_sip_port_tipBtn);
                showToastMsg(getString(R.string.localsipporterror));
                return;
            }

            // Range checks call isMatch with the maximum first, then the minimum.
            if (!TeMobileUIUtils.isMatch(localSipPortTextView, 5080, 5060)) {
                refreshVisibility(R.id.local_sip_port_tipBtn);
                showToastMsg(getString(R.string.localsipporterror));
                return;
            }

            if (mediaPort.isEmpty()) {
                refreshVisibility(R.id.media_port_tipBtn);
                showToastMsg(getString(R.string.mediaporterror));
                return;
            }

            if (!TeMobileUIUtils.isMatch(mediaPortTextView, 65528, 10002)) {
                refreshVisibility(R.id.media_port_tipBtn);
                showToastMsg(getString(R.string.mediaporterror));
                return;
            }

            if (sipAliveTime.isEmpty()) {
                refreshVisibility(R.id.sip_alive_time_tipBtn);
                showToastMsg(getString(R.string.sipalivetimeerror));
                return;
            }

            if (!TeMobileUIUtils.isMatch(sipAliveTimeTextView, 300, 30)) {
                refreshVisibility(R.id.sip_alive_time_tipBtn);
                showToastMsg(getString(R.string.sipalivetimeerror));
                return;
            }

            // The listener reopens the dialog if doNetSetting finds an empty value.
            doNetSetting(ipService_t, ipPort_t, sipUri_t, proType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loginNetSetting();
                }
            });
            // On success the dialog closes, the server row hides and the view is discarded.
            dialogDismiss(getComplexDialog());
            serviceAddrLayout.setVisibility(View.GONE);
            clearSettingView();
        }
    }


    private void cleanDataClicked() {
        String msg = getString(R.string.sureclear);
        showAlertDialog(getString(R.string.confirm), msg, getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The input fields are cleared first. The account files are then deleted in the
                // background.
                clearScreen();
                new ClearAccountTask().execute(null, null, null);
            }
        }, getString(R.string.cancel), null, null);
    }

    /**
     * Runs on the AsyncTask thread. It clears both preference files, deletes every database with
     * its account files and per-account config, resets the global config, sets the encryption
     * version to 2 and recreates the Kmc keys.
     */
    private void clearAccount() {
        com.huawei.common.LogUI.i("user clear Account Files");

        // A bound service is stopped first so that nothing writes to the files being deleted.
        if (mServiceProxy != null) {
            EspaceApp.getIns().stopImServiceIfInactive();
            mServiceProxy = null;
        }
        SharedPreferences userInfo = getSharedPreferences("userinfo_config", MODE_PRIVATE);
        userInfo.edit().clear().commit();
        SharedPreferences userSet = getSharedPreferences("TEMobile_SDK_config", MODE_PRIVATE);
        userSet.edit().clear().commit();
        // Each database name is also used to clear that account's first-init time, its files
        // folder and its ConfigApp entries.
        String[] databaseList = getApplication().databaseList();
        if (databaseList != null) {
            for (String dbString : databaseList) {
                getApplication().deleteDatabase(dbString);
                // 清空首次登录时间
                ConfigApp.getInstance().setFirstHomeInit(dbString);
                // 清空账号相关目录
                deleteAccountFiles(dbString);
                // 清空单个用户ConfigApp
                ConfigApp.getInstance().clear(dbString);
            }
        }
        // 清空全局ConfigApp
        DataManager.getIns().clearConfig();
        // Cleared data counts as already at version 2, so doCreateLogic does not migrate it again.
        ConfigSDK.getIns().setEncriptionVersion(2);// 清数据，重置为2
        // 清数据把Kmc数据也清了
        com.huawei.common.LogUI.i("clear Kmc keys");
        // The Kmc keys are cleared and then created again.
        KmcManagerUtil.getIns().clearData();
        com.huawei.common.LogUI.i("create Kmc keys");
        KmcManagerUtil.getIns().createK();
    }

    // db升级
    private void databaseOpration() {

        // Migrates account databases to encryption version 2. Journal files are skipped, and each
        // name containing "_$" is reopened by tableOpration with its first two characters removed.
        String[] databaseNames = getApplication().databaseList();
        if (null != databaseNames) {
            int databaseLength = databaseNames.length;
            LogUI.i("databaseOpration length " + Integer.toString(databaseLength));
            for (int i = 0; i < databaseLength; i++) {
                if (databaseNames[i].contains("-journal")) {
                    continue;
                }
                if (databaseNames[i].contains("_$")) {
                    tableOpration(databaseNames[i].substring(2));
                }
            }
        } else {
            // No database list means no migration and no version change.
            return;
        }
        // The saved password is read before the version change and written after it, so it is
        // stored again under version 2.
        String password = ConfigApp.getInstance().getPwd();
        ConfigSDK.getIns().setEncriptionVersion(2);
        ConfigApp.getInstance().setPwd(password);
    }

    private void tableOpration(String useridAndname) {
        LogUI.i("tableOpration in");

        // Runs under LOCK_CALLRECORD, so two migrations never interleave.
        synchronized(LOCK_CALLRECORD){

            // Each call opens its own database handle and builds the three logic objects on it.
            dbVindicate = new DbVindicate();
            dbVindicate.openDatabase(this, useridAndname);
            contactLogic = new ContactLogic(dbVindicate);
            enterpriseContactLogic = new EnterpriseContactLogic(dbVindicate);
            callrecordlogic = new CallRecordLogic(dbVindicate);
            // contacts
            List<PersonalContact> contactList = new ArrayList<PersonalContact>(0);
            // Every contact, enterprise contact and call record is read, its table cleared, and
            // the rows written back. Each row is therefore rewritten through the current data
            // layer.
            contactLogic.getAllContactsFromDB(contactList);
            contactLogic.clearContactTableInfo();

            // ec contacts
            List<PersonalContact> ecContactList = new ArrayList<PersonalContact>(0);
            enterpriseContactLogic.getAllContactsFromDB(ecContactList);
            enterpriseContactLogic.clearDBData();

            // callrecords
            List<CallRecordInfo> caLLRecordList = new ArrayList<CallRecordInfo>(0);
            callrecordlogic.getAllCallrecordFromDB(CallRecordInfo.RecordType.CALL_RECORD_ALL, caLLRecordList);
            callrecordlogic.clearAllRecordInDB();

            // Empty lists are not written back.
            if (!contactList.isEmpty()) {
                // contacts
                contactLogic.addAllContactsToDB(contactList);
            }
            if (!ecContactList.isEmpty()) {
                // ec contacts
                enterpriseContactLogic.addContactsToDataBase(ecContactList);
            }
            if (!caLLRecordList.isEmpty()) {
                // callrecords
                callrecordlogic.addCallRecordsToDataBase(caLLRecordList);
            }
        }
        LogUI.i("tableOpration leave set mark to2");

    }


    // clear the input text
    private void clearScreen() {
        // Forgets the last attempt's credentials and clears both fields, with focus returned to
        // the user name.
        eSpaceNumber = null;
        eSpaceWordPass = null;
        compUserName.setText("");
        compPwd.setText("");
        compUserName.requestFocus();
    }

    private void handleResponseError(ResponseCodeHandler.ResponseCode code, String error) {
        LogUI.w("ResponseError  code = " + code + "|" + error + "|");
        // Loading stops and the form returns before the error is shown.
        isLoading = false;
        sendHandlerMessage(0, null);

        EspaceApp.getIns().stopImServiceIfInactive();

        ResponseErrorCodeHandler.handleError(code, error, this, true);
    }

    private void handleRequestError(String type) {
        LogUI.w("RequestError  errorType = " + type);
        isLoading = false;
        // Resets firewall mode to 3 and clears the SBC address before reporting.
        ConfigApp.getInstance().setFireWallMode(3);
        ConfigApp.getInstance().setSbcServerAddr(null);
        sendHandlerMessage(0, null);

        EspaceApp.getIns().stopImServiceIfInactive();

        int errorcode = 0;
        // "Account error" maps to 107. Any other string goes through getErrorCode.
        if (type.equals("Account error")) {
            errorcode = 107;
        } else {
            errorcode = TeMobileUIUtils.getErrorCode(type);
        }
        ResponseErrorCodeHandler.handleRequestError(errorcode, this);
    }

    /**
     * Same reset as above for a numeric code.
     */
    private void handleRequestError(int code) {
        LogUI.w("RequestError  code = " + code);
        isLoading = false;
        sendHandlerMessage(0, null);

        EspaceApp.getIns().stopImServiceIfInactive();

        ResponseErrorCodeHandler.handleRequestError(code, this);
    }

    private void checkFirstLogin() {
        if (!ConfigApp.getInstance().isHasFirstLogin()) {
            serviceAddrLayout.setVisibility(View.GONE);
            llNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Safe to call when the popup is missing or hidden.
     */
    private void dismissLoginSettingPopWindow() {
        if ((loginSettingPopWindow != null) && loginSettingPopWindow.isShowing()) {
            loginSettingPopWindow.dismiss();
        }
    }

    /**
     * The crash check waits until the window exists, so its dialog has a window to attach to.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        checkCrashExit();
    }

    /**
     * After a crash exit, queues a dialog on the application event handler that offers to send the
     * crash log.
     */
    private void checkCrashExit() {
        if (ConfigApp.getInstance().isCrashExit()) {
            EventHandler.getApplicationHandler().handlerDialogEvent(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared first, so the offer appears only once. Cancel or dismiss
                    // moves the event handler to its next queued event.
                    ConfigApp.getInstance().setCrashExit(false);
                    showAlertDialog(getString(R.string.ok), getString(R.string.error_exit), getString(R.string.ok), sendCrashLogListener, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventHandler.getApplicationHandler().doNextEvent();
                        }
                    }, EventHandler.getApplicationHandler().getDimissListener());
                }
            });
        }
    }

    private void hideSoftInputBoard() {
        try {
            // Uses the login layout's window token. Any failure is printed and otherwise ignored.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (loginLayout != null) {
                imm.hideSoftInputFromWindow(loginLayout.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            LogUI.d("Hide keybord end.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteAccountFiles(String useridandname) {
        if (useridandname == null) {
            return;
        }
        // Journal files share the account name and are skipped.
        if (useridandname.contains("-journal")) {
            return;

        }
        // For an account database, deletes the folder under the files directory named by
        // formString of the name without its first two characters.
        if (useridandname.contains("_$")) {
            String account = ContactTools.formString(useridandname.substring(2));
            FileUtil.deletFileByPath(ZipUtil.getCanonicalPath(this.getApplication().getFilesDir()) + "/" + account);
        }
    }

    /**
     * switchTop is true when the keyboard shows.
     */
    @Override
    public void onInputMethodChanged(boolean switchTop) {

        // Ignored while sliding down (state 3).
        if (3 == aniStatus) {
            return;
        }

        // During the slide up (state 1) the change is recorded as 4, so the end of the up
        // animation starts the down animation.
        if (1 == aniStatus) {
            aniStatus = 4;
            return;
        }

        if (switchTop) {
            copyRight.setVisibility(View.INVISIBLE);
        }

        // Messages 3 and 4 run the matching animation on the main thread.
        sendHandlerMessage((switchTop ? 3 : 4), null);
    }

    private void checkServiceRunning() {
        // Any running eSpaceService is force-stopped before a new login starts it.
        if (DeviceUtil.isServiceRunning(this, "com.huawei.service.eSpaceService")) {
            LogUI.i("eSpaceService is  running,  stop it !!! ");
            EspaceApp.getIns().forceStopService();
        }
    }

    /**
     * Releases the receivers. onDestroy calls this first.
     */
    @Override
    public void clearData() {
        unRegister();
    }

    private void showAboutView() {
        LogUI.i("start AboutActivity");
        Intent intent = new Intent(LoginActivity.this, AboutActivity.class);
        startActivity(intent);
    }

    private void startEyePwdTimer() {
        if (checkEyePwdTimer == null) {
            // Only one timer exists at a time.
            checkEyePwdTimer = new Timer("checkEyePwdTimer");

            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    // Fires first after 30 s, then every 30 s, and masks a visible password on the
                    // UI thread.
                    LoginActivity.this.runOnUiThread(()->{
                        if (isCkeck) {
                            seePwdImg.setImageResource(R.drawable.unlook);
                            compPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // android:inputType="textPassword"
                            compPwd.setSelection(compPwd.getText().toString().length());
                            isCkeck = false;
                        }
                    });
                }
            };
            checkEyePwdTimer.schedule(task, 30 * 1000, 30 * 1000);
        }
    }
    private void stopEyePwdTimer() {
        if(checkEyePwdTimer != null){
            checkEyePwdTimer.cancel();
            checkEyePwdTimer.purge();
            checkEyePwdTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The mask timer runs only while the page is stopped.
        startEyePwdTimer();
    }

    @Override
    protected void onDestroy() {
        // Releases everything this page registered: receivers, the network observer, timers and
        // pending handler messages.
        clearData();
        NetworkManager.INSTANCE.unRegisterObserver(this);
        unRegisterReconnectReveiver();
        stopEyePwdTimer();
        // The change-password receiver is registered by initComp, so it is unregistered here
        // whenever it is set.
        if (mPasswordeceiver != null) {
            unregisterReceiver(mPasswordeceiver);
            mPasswordeceiver = null;
        }

        // Pending connect callbacks and handler messages are dropped, so nothing runs on a
        // destroyed page.
        if (innerHandler != null) {
            innerHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        LogUI.i("loginActivity exit");
        super.onDestroy();
    }


    /**
     * Opens the settings screen on sub-setting 0 with request code 14.
     */
    private void showErrorReport() {
        Intent intent = new Intent(LoginActivity.this, SettingActivityEx.class);
        intent.putExtra("showSubSetting", 0);
        startActivityForResult(intent, 14);
    }

    private void selectBackgroundImg(int id) {
        // Marks UDP or TLS as selected depending on whether id belongs to that option's row or
        // image. An id belonging to neither unselects both.
        settingUDPView.setImageDrawable(getResources().getDrawable((id == settingUDPView.getId() || id == settingUDP.getId()) ? R.drawable.te_mobile_status_selected : R.drawable.te_mobile_status_unselected));
        settingTLSView.setImageDrawable(getResources().getDrawable((id == settingTLSView.getId() || id == settingTLS.getId()) ? R.drawable.te_mobile_status_selected : R.drawable.te_mobile_status_unselected));
    }

    /**
     * Hides the bottom settings panel when it is showing.
     */
    private void dismissSettingLayout() {
        if ((loginBottomSetting != null) && loginBottomSetting.getVisibility() == View.VISIBLE) {
            loginBottomSetting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The circle animation is restarted only when it was running and initialized before the
        // stop.
        if ((loadingLogin != null) && (loadingLogin.isCircleAnimationRunning())
                && (loadingLogin.isCircleAnimationInit())) {
            loadingLogin.startCircleAnimation();
        }
    }

    private void initCompChooseCADialog() {
        if (certificateView == null) {
            // The chooser reuses the service_setting layout, with its network parts hidden and
            // only the certificate chooser shown.
            certificateView = getLayoutInflater().inflate(R.layout.service_setting, null);
        }
        LogUI.i("proType3:" + proType);
        certificateView.findViewById(R.id.service_setting).setVisibility(View.GONE);
        certificateView.findViewById(R.id.local_sip_port_layout).setVisibility(View.GONE);
        certificateView.findViewById(R.id.media_port_layout).setVisibility(View.GONE);
        certificateView.findViewById(R.id.local_port_textview).setVisibility(View.GONE);
        certificateView.findViewById(R.id.service_setting_advance).setVisibility(View.GONE);
        certificateView.findViewById(R.id.service_setting_advance_check).setVisibility(View.GONE);
        certificateView.findViewById(R.id.certificate_choose_layout).setVisibility(View.VISIBLE);
        otherCertificatesCheckView = (ImageView) certificateView.findViewById(R.id.other_certificates_check);
        otherCertificatesCheckView
                .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        otherCertificatesCheckView.setOnClickListener(this);
        otherCertificates = (TextView) certificateView.findViewById(R.id.other_certificates);
        otherCertificatesLayout = certificateView.findViewById(R.id.other_certificates_layout);
        huaweiCertificateCheckView = (ImageView) certificateView.findViewById(R.id.huawei_certificates_check);
        huaweiCertificateCheckView
                .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
        tvHuaweiCer = (TextView) certificateView.findViewById(R.id.tv_huawei_cer);
        olderCertificateTextView = (TextView) certificateView.findViewById(R.id.older_certificate_textview);
        llOldCer = certificateView.findViewById(R.id.certificate_import_layout);
        llOldCer.setVisibility(View.GONE);
        huaweiCertificateCheckView.setOnClickListener(this);
        // whichClicked 1 shows the root certificate state and 2 the device certificate state. With
        // an imported certificate active, that option is selected and named. With the built-in one
        // active and no other name saved, the other option and the built-in check are hidden.
        if (whichClicked == 1) {
            tvHuaweiCer.setText(getString(R.string.huawei_cer));
            if (!ConfigApp.getInstance().isHuaweiCer()) {
                olderCertificateTextView.setText(ConfigApp.getInstance().getCertificate(LoginActivity.this));
                otherCertificatesLayout.setVisibility(View.VISIBLE);
                otherCertificates.setText(ConfigApp.getInstance().getCertificate(LoginActivity.this));
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
            } else {
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                // A saved name differing from the built-in label means an imported file exists, so
                // the other option is offered.
                if (!getString(R.string.huawei_cer).equals(ConfigApp.getInstance().getCertificate(mContext))) {
                    otherCertificates.setText(ConfigApp.getInstance().getCertificate(mContext));
                    otherCertificatesLayout.setVisibility(View.VISIBLE);
                } else {
                    otherCertificatesLayout.setVisibility(View.GONE);
                    huaweiCertificateCheckView.setVisibility(View.GONE);
                }
            }
        } else if(whichClicked == 2) {
            tvHuaweiCer.setText(getString(R.string.huawei_device_cer));
            if (!ConfigApp.getInstance().isHuaweiDeviceCer()) {
                olderCertificateTextView.setText(ConfigApp.getInstance().getDeviceCertificate(LoginActivity.this));
                otherCertificatesLayout.setVisibility(View.VISIBLE);
                otherCertificates.setText(ConfigApp.getInstance().getDeviceCertificate(LoginActivity.this));
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
            } else {
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                if (!getString(R.string.huawei_device_cer).equals(ConfigApp.getInstance().getDeviceCertificate(mContext))) {
                    otherCertificates.setText(ConfigApp.getInstance().getDeviceCertificate(mContext));
                    otherCertificatesLayout.setVisibility(View.VISIBLE);
                } else {
                    otherCertificatesLayout.setVisibility(View.GONE);
                    huaweiCertificateCheckView.setVisibility(View.GONE);
                }
            }
        }

        // The import link opens the file browser through onClickPartThree.
        certificateImportView = (TextView) certificateView.findViewById(R.id.certificate_import_view);
        certificateImportView.setTextColor(Color.BLUE);
        certificateImportView.setOnClickListener(this);
    }
    
    /**
     * Stops and forgets any pending one-shot connect timer.
     */
    private void resetLoginDelayTimer()
    {
        if (loginDelayTimer != null)
        {
            loginDelayTimer.stop();
            loginDelayTimer = null;
        }
        
    }

    private void showChooseCADialog()
    {
        // Shows the certificate chooser. On done it installs the choice. An imported certificate
        // is copied from its other_* file to the *_use file with the same extension, after
        // deleting the old copy. The built-in one is re-created by importHWCer or
        // importHWDeviceCer. The paths and flags are saved in ConfigApp, and the network dialog
        // shows again. Cancel also shows the network dialog again.
        initCompChooseCADialog();
        // 引入证书
        String title = getString(R.string.tls_cers);
        DialogInterface.OnClickListener OKListener = new DialogInterface.OnClickListener()
                
        {

            public void onClick(DialogInterface dialog, int which)
            {
                LogUI.i("import TLS cert ");
                // Names not chosen in this session fall back to the saved ones.
                if (fileName == null)
                {
                    fileName = ConfigApp.getInstance().getCertificate(mContext);
                }
                
                if (deviceFileName == null)
                {
                    deviceFileName = ConfigApp.getInstance().getDeviceCertificate(mContext);
                }
                if (!isHuaweiCertificate && whichClicked == 1)
                {   
                    LogUI.i("chose other's certificate!~");
                    String otherCertPemPath = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_cert.pem";
                    String otherCertCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_cert.cer";
                    String certPemFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.pem";
                    String certCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.cer";
                    File pemCerts = new File(certPemFile);
                    File cerCerts = new File(certCerFile);
                    // Example: "ca.cer" copies other_cert.cer to root_cert_use.cer. Any other
                    // ending uses the .pem pair.
                    if (fileName.endsWith(".cer"))
                    {
                        if (cerCerts.exists())
                        {
                            boolean isDelSuccess = cerCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        certificatePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.cer";
                        FileBrowserActivity.copyFile(otherCertCerFile, certificatePath);
                    }
                    else
                    {
                        if (pemCerts.exists())
                        {
                            boolean isDelSuccess = pemCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        certificatePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.pem";
                        FileBrowserActivity.copyFile(otherCertPemPath, certificatePath);
                    }
                }
                else if (isHuaweiCertificate && whichClicked == 1)
                {   
                    // 引入华为证书
                    String certPem = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.pem";
                    File pemCer = new File(certPem);
                    // When no .pem copy exists, the .cer copy is deleted before the built-in
                    // certificate is written.
                    if (!pemCer.exists())
                    {
                        String certCer = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.cer";
                        File cerCer = new File(certCer);
                        boolean isDelSuccess = cerCer.delete();
                        if (!isDelSuccess)
                        {
                            LogUI.d("errnoException");
                        }
                    }
                    importHWCer();
                }
                if (!isHuaweiDeviceCertificate && whichClicked == 2)
                {   
                    LogUI.i("chose other's devicecertificate!~");
                    String otherCertPemPath = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_server_cert.pem";
                    String otherCertCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_server_cert.cer";
                    String certPemFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.pem";
                    String certCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.cer";
                    String otherKeyPemFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_server_cert_key.pem";
                    String otherKeyCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_server_cert_key.cer";
                    
                    String keyPemFile = ZipUtil.getCanonicalPath(getFilesDir())
                            + "/server_cert_use_key.pem";
                    String keyCerFile = ZipUtil.getCanonicalPath(getFilesDir())
                            + "/server_cert_use_key.cer";
                    File pemCerts = new File(certPemFile);
                    File cerCerts = new File(certCerFile);
                    File pemKeyCerts = new File(keyPemFile);
                    File cerKeyCerts = new File(keyCerFile);
                    // The device certificate and its key are copied as a pair with matching
                    // extensions.
                    if (deviceFileName.endsWith(".cer"))
                    {
                        if (cerCerts.exists())
                        {
                            boolean isDelSuccess = cerCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        if (cerKeyCerts.exists())
                        {
                            boolean isDelSuccess = cerKeyCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        cerDevicePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.cer";
                        cerDeviceKeyPath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use_key.cer";
                        FileBrowserActivity.copyFile(otherCertCerFile, cerDevicePath);
                        FileBrowserActivity.copyFile(otherKeyCerFile, cerDeviceKeyPath);
                    }
                    else
                    {
                        if (pemCerts.exists())
                        {
                            boolean isDelSuccess = pemCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        if (pemKeyCerts.exists())
                        {
                            boolean isDelSuccess = pemKeyCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        cerDevicePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.pem";
                        cerDeviceKeyPath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use_key.pem";
                        FileBrowserActivity.copyFile(otherCertPemPath, cerDevicePath);
                        FileBrowserActivity.copyFile(otherKeyPemFile, cerDeviceKeyPath);
                    }
                }
                else if (isHuaweiDeviceCertificate && whichClicked == 2)
                {   
                    // 引入华为证书
                    String certPem = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.pem";
                    File pemCer = new File(certPem);
                    if (!pemCer.exists())
                    {
                        String certCer = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.cer";
                        File cerCer = new File(certCer);
                        boolean isDelSuccess = cerCer.delete();
                        if (!isDelSuccess)
                        {
                            LogUI.d("errnoException");
                        }
                    }
                    importHWDeviceCer();
                }
                // Only the edited certificate's flag and paths are saved. The root choice stores
                // certificatePath, and the device choice stores the certificate and key paths.
                if (whichClicked == 1)
                {
                    ConfigApp.getInstance().setHuaweiCer(isHuaweiCertificate);
                    ConfigApp.getInstance().setCertPath(certificatePath);
                    
                }
                else
                {
                    ConfigApp.getInstance().setHuaweiDeviceCer(isHuaweiDeviceCertificate);
                    ConfigApp.getInstance().setKeyCerPath(cerDeviceKeyPath);
                    ConfigApp.getInstance().setDeviceCerPath(cerDevicePath);
                }
                // The name is saved as the certificate name for both choices.
                ConfigApp.getInstance().setCertificate(fileName);
                LogUI.i("certificatePath:" + certificatePath + "--cerDeviceKeyPath:" + cerDeviceKeyPath);
                // Dropping certificateView makes the next opening inflate a fresh chooser.
                certificateView = null;
                // The network dialog hidden behind the chooser is shown again with the keyboard
                // hidden.
                getComplexDialog().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getComplexDialog().show();
            }
        };
        
        DialogInterface.OnClickListener onCancelListener = new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Cancel changes nothing and returns to the network dialog.
                getComplexDialog().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getComplexDialog().show();
                certificateView = null;
            }
        };
        
        DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener()
        {
            public void onDismiss(DialogInterface dialog)
            {
               certificateView = null;
            }
        };
        
        // Only one chooser exists at a time.
        if (chooseCADialog != null)
        {
            if (chooseCADialog.isShowing())
            {
                chooseCADialog.dismiss();
            }
            chooseCADialog = null;
        }
        Builder build = new Builder(this);
        build.setTitle(title);
        build.setView(certificateView);
        build.setPositiveButton(getString(R.string.done), OKListener);
        build.setNegativeButton(getString(R.string.cancel), onCancelListener);
        chooseCADialog = build.create();
        // The title set by the builder is replaced with the choose string.
        chooseCADialog.setTitle(R.string.choose);
        chooseCADialog.setOnDismissListener(onDismiss);
        chooseCADialog.setCanceledOnTouchOutside(false);
        
        chooseCADialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        chooseCADialog.show();
    }
    
    private void importHWCer()
    {
    	LogUI.i("chose huawei certificate!~");
        // Writes the built-in root certificate to root_cert_use.pem through
        // FileBrowserActivity.createCAFile.
        certificatePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.pem";
    	// The path is kept in certificatePath, which showChooseCADialog saves.
    	FileBrowserActivity.createCAFile(certificatePath, this);
    }
   
    private void importHWDeviceCer()
    {
        LogUI.i("chose huawei devicecertificate!~");
        String assetsFileName = "server.pem";
        InputStream fis;
        try
        {
            // Copies the bundled server.pem and server_key.pem assets to server_cert_use.pem and
            // server_cert_use_key.pem.
            fis = this.getAssets().open(assetsFileName);
            cerDevicePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.pem";
            FileBrowserActivity.copyAssetsFile(fis, cerDevicePath);
        } catch (IOException e)
        {
            LogUI.e("Progress get an IOException.");
        }
        // Each copy fails on its own with only a log, so a missing key asset still leaves the
        // certificate copied.
        assetsFileName = "server_key.pem";
        try
        {
            fis = this.getAssets().open(assetsFileName);
            cerDeviceKeyPath = ZipUtil.getCanonicalPath(getFilesDir())
                    + "/server_cert_use_key.pem";
            FileBrowserActivity.copyAssetsFile(fis, cerDeviceKeyPath);
        } catch (IOException e)
        {
            LogUI.e("Progress get an IOException.");
        }
    }
    

    private void importVideoDefault()
    {
        LogUI.i("importVideoDefault");
        // CameraBlack_V3.BMP 通过 assets 文件拷贝
        String assetsFileName = "CameraBlack_V3.BMP";
        InputStream fis = null;
        
        try
        {
            // The bitmap is copied into the files directory only once, and an existing file is
            // kept.
            String video = ZipUtil.getCanonicalPath(getFilesDir()) + "/" + assetsFileName;
            File videoFile = new File(video);
            if (videoFile.exists())
            {
                return;
            }
            
            // Copied from the assets when missing.
            fis = getAssets().open(assetsFileName);
            if (fis == null)
            {
                LogUI.e("the inputStream is null.");
                return;
            }
            
            FileBrowserActivity.copyAssetsFile(fis, video);
        } catch (IOException e)
        {
            LogUI.e("Progress get an IOException.");
        }
    }
    
    // 通过反射修改 Dialog 父类的 mShowing 标记，使对话框在点击按钮后保持显示
    private void dialogRemain(Dialog complexDialog)
    {
        try
        {
            // Looks in the dialog class's direct superclass, so this relies on mShowing being
            // declared there.
            Field[] declaredFields = complexDialog.getClass().getSuperclass().getDeclaredFields();
            AccessibleObject.setAccessible(declaredFields, true);
            for (int indexOfField = 0; indexOfField < declaredFields.length; indexOfField++)
            {
                Field fieldTemp = declaredFields[indexOfField];
                if ("mShowing".equals(fieldTemp.getName()))
                {
                    // With mShowing false, the Dialog's own dismiss after a button click has
                    // nothing to do, so the dialog stays on screen.
                    fieldTemp.set(complexDialog, false);
                    break;
                }
            }
        } catch (SecurityException e)
        {
            LogUI.e("Progress get an SecurityException.");
        } catch (IllegalAccessException e)
        {
            LogUI.e("Progress get an IllegalAccessException.");
        } catch (NumberFormatException e)
        {
            LogUI.e("Progress get an NumberFormatException.");
        } catch (IllegalArgumentException e)
        {
            LogUI.e("Progress get an IllegalArgumentException.");
        }
    }
    
    private void dialogDismiss(Dialog complexDialog)
    {
        try
        {
            // Same lookup as dialogRemain.
            Field[] declaredFields = complexDialog.getClass().getSuperclass().getDeclaredFields();
            AccessibleObject.setAccessible(declaredFields, true);
            for (int indexOfField = 0; indexOfField < declaredFields.length; indexOfField++)
            {
                Field fieldTemp = declaredFields[indexOfField];
                if ("mShowing".equals(fieldTemp.getName()))
                {
                    // Sets mShowing back to true, so the next dismiss() closes the dialog.
                    fieldTemp.set(complexDialog, true);
                    break;
                }
            }
        } catch (SecurityException e)
        {
            LogUI.e("Progress get an SecurityException.");
        } catch (IllegalAccessException e)
        {
            LogUI.e("Progress get an IllegalAccessException.");
        } catch (IllegalArgumentException e)
        {
            LogUI.e("Progress get an IllegalArgumentException.");
        }
    }

    private void refreshVisibility(int viewId)
    {
        // Shows exactly the tip whose id is given and hides the other nine. An unknown id hides
        // all ten.
        serviceIpTip.setVisibility((viewId == R.id.service_ip_tipBtn) ? View.VISIBLE : View.GONE);
        
        servicePortTip
        .setVisibility((viewId == R.id.service_port_tipBtn) ? View.VISIBLE : View.GONE);
        
        sipUriTip.setVisibility((viewId == R.id.sipuri_tipBtn) ? View.VISIBLE : View.GONE);
        
        httpProxyIpTip
        .setVisibility((viewId == R.id.http_service_ip_tipBtn) ? View.VISIBLE : View.GONE);
        
        httpProxyPortTip
        .setVisibility((viewId  == R.id.http_service_port_tipBtn) ? View.VISIBLE : View.GONE);
        
        httpProxyAccountTip
        .setVisibility((viewId == R.id.http_proxy_account_tipBtn) ? View.VISIBLE : View.GONE);
        
        httpProxyPassTip
        .setVisibility((viewId == R.id.http_proxy_pass_tipBtn) ? View.VISIBLE : View.GONE);
        
        locaiSipPortTip
        .setVisibility((viewId == R.id.local_sip_port_tipBtn) ? View.VISIBLE : View.GONE);
        
        mediaPortTip
        .setVisibility((viewId == R.id.media_port_tipBtn) ? View.VISIBLE : View.GONE);
       
        
        sipAliveTimeTip
        .setVisibility((viewId == R.id.sip_alive_time_tipBtn) ? View.VISIBLE : View.GONE);
    }
    
    private void localPortTextChanged(TextView editView)
    {
        Editable editable = ((Editable) editView.getText());
        // An empty field is left alone.
        if ("".equals(editable.toString()))
        {
            return;
        }
        // Removes one leading zero. The edit re-enters the watcher, so "007" becomes "7".
        if (editable.charAt(0) == '0')
        {
            ((Editable) editView.getText()).replace(0, 1, "");
            return;
        }
    }

    private void loginSettingPopShow(View v)
    {
        // The typed server address is captured for loginNetSetting before the debounce check, so
        // it is recorded even when the popup does not open.
        if (serviceAddrLayout.getVisibility() == View.VISIBLE)
        {
            compIp = compServiceIp.getText().toString().trim();
        }
        else
        {
            compIp = "";
        }
        if (llNotice!=null)
        {
        	llNotice.setVisibility(View.GONE);
        }
        
        
        // Popup taps within 400 ms of the last accepted click are ignored.
        if (isHomeClicked(400L))
        {
            LogUI.i("isHomeClicked is true");
            return;
        }
        // The popup opens 282 scaled px to the left and 10 px below the anchor. Example: scale 2
        // gives x -564.
        int x = Math.round(LayoutUtil.getInstance().getScreenPXScale() * -282.0F);
        if (loginSettingPopWindow != null && !loginSettingPopWindow.isShowing())
        {   
            loginSettingPopWindow.showAsDropDown(v,x,10);
            // Closing the popup deselects the settings icon.
            loginSettingPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    if (settingImg != null)
                    {
                        settingImg.setSelected(false);
                    }
                }
            });
        }
    }
    
    public void showToastMsg(Object msg)
    {
        // One ToastHelp is reused for every message and shown for 2000 ms. msg must be a String.
        if (mToast == null)
        {
            mToast = new ToastHelp(this);
        }
        mToast.setText((String) msg);
        mToast.showToast(2000);
    }
    //*************************************** 初次登陆修改密码 ********************************
    private void initChangePassView()
    {
        // Binds the change-password panel. Its buttons get listeners only in initChangePassLogic.
        changePassLayout = findViewById(R.id.change_pass_layout);
        changePassView = (RelativeLayout) changePassLayout.findViewById(R.id.change_password_layout);
        changePassBackBtn = changePassLayout.findViewById(R.id.change_pass_back_btn);
        changePassOkBtn = changePassLayout.findViewById(R.id.change_pass_okTxt);
        
        passLayout = (RelativeLayout) changePassLayout.findViewById(R.id.passwordLayout);
        oldPassView = changePassLayout.findViewById(R.id.oldpassword);
        changePassMsg = (TextView) changePassLayout.findViewById(R.id.change_pass_msg);
        passwordStyleTxt = (TextView) changePassLayout.findViewById(R.id.TextView_password_toast);
        logInChangePassTip = (TextView) changePassLayout.findViewById(R.id.tv_change_psw_tip);
        if(logInChangePassTip != null)         // 登陆界面更换密码提示
        {
            logInChangePassTip.setVisibility(View.GONE);
        }
        
        
        editNewPassEdt = (EditText) changePassLayout.findViewById(R.id.edt_newpassword);
        editConfrimPassEdt = (EditText) changePassLayout.findViewById(R.id.edt_confirmpassword);
        
        // This receiver is registered at creation and released in onDestroy. It handles only the
        // change-password result.
        mPasswordeceiver = new LoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.TEMobile.mediax.changepass.result");
        registerReceiver(mPasswordeceiver, filter, CustomBroadcastConst.BROADCAST_PERMISSION, null);
    }
    
    
    public void initChangePassLogic(String passMsg)
    {
        // Shows the first-login change-password panel with passMsg, hiding the old-password row
        // and clearing both fields.
        changePassLayout.setVisibility(View.VISIBLE);
        if (null != changePassBackBtn)
        {
        	changePassBackBtn.setOnClickListener(this);
        }
        if (null != changePassOkBtn)
        {
        	changePassOkBtn.setOnClickListener(this);
        }
        passLayout.setVisibility(View.VISIBLE);
        changePassMsg.setText(passMsg);
        changePassMsg.setVisibility(View.VISIBLE);
        oldPassView.setVisibility(View.GONE);
        // Phones slide the panel in from the right. Pad layouts size it to half the screen width.
        if(!isPadLayout)
        {
            AnimationUtil.slideInFromRight(changePassLayout);
        }
        else
        {
            ViewGroup.LayoutParams layoutParams = changePassView.getLayoutParams();
            layoutParams.width = LayoutUtil.getInstance().getScreenWidth() / 2;
            changePassView.setLayoutParams(layoutParams);
            changePassLayout.setVisibility(View.VISIBLE);
        }
        editNewPassEdt.setText("");
        editConfrimPassEdt.setText("");
    }
    
    private boolean checkPwd(String password, String confirmPwd)
    {
        // Fails with a message for an empty new password, an empty confirmation, or a mismatch,
        // checked in that order.
        boolean checkResult = true;
        if (StringUtil.isStringEmpty(password))
        {
            checkResult = false;
            setPasswordStyleMsgTxt(getString(R.string.set_newpassword));
        }
        else if (StringUtil.isStringEmpty(confirmPwd))
        {
            checkResult = false;
            setPasswordStyleMsgTxt(getString(R.string.set_comfirmpassword));
        }
        else if (!password.equals(confirmPwd))
        {
            checkResult = false;
            setPasswordStyleMsgTxt(getString(R.string.set_notsame_password));
        }
        return checkResult;
    }
    private void onClickSms(View v) {
    	switch (v.getId()) {
		case R.id.tv_sip_login:
			   // Switches between the SIP and SMS forms and records loginType.
			   sipLoginView.setVisibility(View.VISIBLE);
		       smsLoginView.setVisibility(View.GONE);
		       loginType = 0;
			break;
		case R.id.tv_sms_login:
			   sipLoginView.setVisibility(View.GONE);
		       smsLoginView.setVisibility(View.VISIBLE);
		       loginType = 1;
			break;
		case R.id.sms_code_btn:
			loginType = 1;
			// The code button sends an SMS to the trimmed phone number.
			String verycode =sms_edit_user_name.getText().toString().trim();
			do_send_sms_code(verycode);
			
			break;

		default:
			
			break;
		}
    }

    @Override
    protected boolean autoLoginForSDK() {
        // Returns false, so BaseActivity does not start its SDK auto-login on this page.
        return false;
    }

    private void readPhonePermCancel(){
        LogUI.i("user cancel read phone state permission dialog,exit app");
        exitAppSystem();
    }

    /**
     * exit app
     */
    private void exitAppSystem(){
        // Finishes without the transition, removes the page from the stack and exits the whole
        // app.
        finishWithAnimation = false;
        finish();
        ActivityStackManager.INSTANCE.popup(this);
        AppController.exitBySystem();
    }

    @Override
    public boolean isFinishWithAnimation(){
        return finishWithAnimation;
    }

    /**
     *
     * Description : judge run on pad or phone
     */
    private boolean isTabletDevice(Context bContext) {
        // True for the large and extra-large screen layout classes.
        return  (bContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }



    private void selectCurrentLoginUser(List<LoginBean.Data> dataList, final UserLoginManager.UserInfoSaveResult dataResult) {
        // With one account it is saved at once. With several, a non-cancelable dialog lets the
        // user pick one. Saving reports onSuccess or onFailed through dataResult. Both callers
        // pass a non-empty list.
        if (dataList.size() == 1) {
            LoginBean.Data select = dataList.get(0);
            UserLoginManager.getInstance().saveCurrentLoginUserInfo(select, dataResult);
        } else {
            new LoginSelectDialog(this).isCancelable(false).bindData(dataList,
                    data -> UserLoginManager.getInstance().saveCurrentLoginUserInfo(data, dataResult)).show();
        }
    }

    private void startTimer() {
        // Counts down 60 s on the code button. Each tick is posted to the main thread, shows the
        // current count and then decrements it, so the label runs from "60s" to "0s".
        if (sms_code_timer == null) {
            sms_code_timer = new Timer();
        }

        timeCounts = 60;
        // Ticks start at once and repeat every 1000 ms.
        sms_code_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        sms_code_btn.setEnabled(false);
                        sms_code_btn.setText(timeCounts+"s");
                        // At 0 the label resets and the button is re-enabled only for a valid
                        // phone number. The timer then stops.
                        if(timeCounts==0){
                            String tel_no  =  sms_edit_user_name.getText().toString();
                            if(TextUtils.isEmpty(tel_no) || !AppUtil.isMobileNumber(tel_no)){
                                sms_code_btn.setEnabled(false);
                                sms_code_btn.setText("验证码");
                            }else{
                                sms_code_btn.setEnabled(true);
                                sms_code_btn.setText("验证码");
                            }
                            stopTimer();
                        }
                        if(timeCounts > 0) {
                            timeCounts = timeCounts -1 ;
                        }

                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Cancels the countdown and zeroes the counter, so the phone watcher may enable the button
     * again.
     */
    private void stopTimer() {
        if (sms_code_timer != null) {
            sms_code_timer.cancel();
            sms_code_timer = null;
        }
        this.timeCounts = 0 ;
    }

    /**
     * Same as stopTimer. It is used when the code request fails.
     */
    private void resetTimer() {
        if (sms_code_timer != null) {
            sms_code_timer.cancel();
            sms_code_timer = null;
        }
        this.timeCounts = 0 ;
    }

    private void do_send_sms_code(String user_name) {
        // Invalid numbers are refused before any request.
        if(TextUtils.isEmpty(user_name) ||  !AppUtil.isMobileNumber(user_name)){
            ToastHelper.INSTANCE.showShort("输入的手机号码格式不正确...");
            return;
        }

        // The button stays disabled while the request runs.
        sms_code_btn.setEnabled(false);
        sms_code_btn.setText("验证码");


        RetrofitManager.INSTANCE
                .create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .sendMsgCode(user_name)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<SmsCodeBean>() {

                               @Override
                               public void accept(SmsCodeBean mResultData) throws Exception {
                                   if (mResultData != null) {

                                       int code = mResultData.getCode();
                                       String error_msg = mResultData.getMsg();
                                       // Success starts the countdown. A server error shows its
                                       // message, resets the countdown and re-enables the button
                                       // only for a valid number.
                                       if ( Urls.INSTANCE.getSUCEESS_CODE() == code){

                                           // 启动定时器.
                                           startTimer();
                                       }else{

                                           Log.e("sms_debug", "send sms code is failed,error_msg = " + error_msg);
                                           String msg = mResultData.getMsg();
                                           ToastHelper.INSTANCE.showShort(msg);

                                           resetTimer();
                                           String tel_no  =  sms_edit_user_name.getText().toString().trim();
                                           if(TextUtils.isEmpty(tel_no) || !AppUtil.isMobileNumber(tel_no)){
                                               sms_code_btn.setEnabled(false);
                                               sms_code_btn.setText("验证码");
                                           }else{
                                               sms_code_btn.setEnabled(true);
                                               sms_code_btn.setText("验证码");
                                           }

                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   Log.e("sms_debug", "send sms code is failed,error_msg = " + throwable.getMessage());

                                   ToastHelper.INSTANCE.showShort("发送验证码失败");

                                   resetTimer();
                                   String tel_no  =  sms_edit_user_name.getText().toString().trim();
                                   if(TextUtils.isEmpty(tel_no) || !AppUtil.isMobileNumber(tel_no)){
                                       sms_code_btn.setEnabled(false);
                                       sms_code_btn.setText("验证码");
                                   }else{
                                       sms_code_btn.setEnabled(true);
                                       sms_code_btn.setText("验证码");
                                   }

                               }
                           }
                );

    }

    /**
     * Back closes the panel. OK validates and submits the new password.
     */
    private void onClickPassWord(View v) {
        switch (v.getId()) {
            case R.id.change_pass_back_btn:
                hideSoftInputBoard();
                doChangePassLayoutDismiss();
                break;
            case R.id.change_pass_okTxt:
                doChangePassOkClickLogic();
                break;
            default:
                break;
        }
    }


    /**
     * Opened by tapping the version label. The dialog is created once and reused.
     */
    private void showSetIpDialog() {
        if (setIpDialog == null) {
            setIpDialog = new SetIpDialog(this);
        }
        setIpDialog.show();
    }


    /**
     * Posted to the UI thread, so it can be called from any thread.
     */
    private void setPasswordStyleMsgTxt(final String msgStrTxt) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (passwordStyleTxt != null) {
                    passwordStyleTxt.setText(msgStrTxt);
                }
            }
        });
    }

    /**
     * Phones slide the panel out to the right. Pad layouts hide it at once.
     */
    private void doChangePassLayoutDismiss() {
        if (!isPadLayout) {
            AnimationUtil.slideOutToRight(changePassLayout);
        } else {
            changePassLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called straight from the password receiver. Success closes the panel and logs in again with
     * the stored account and the new password. Failure maps the error code to a message resource.
     */
    private void doChangePassResultLogic(boolean result, int errorcode) {
        dismissProgressDialog();
        if (result) {
            doChangePassLayoutDismiss();
            doLoginClicked(eSpaceNumber, newPassStr,false);
        } else {
            int errorCodeStrInt = TeMobileUIUtils.parseChangePassErrorCodeToStrInt(errorcode);
            showAlertDIalogOne(getString(R.string.msg_tip),getString(errorCodeStrInt), getString(R.string.ok), null).setOnDismissListener(EventHandler.getApplicationHandler().getDimissListener());
        }
    }

    /**
     * Checks that both fields match, then applies the style rules. The U-portal rules apply when a
     * U-portal port is configured (not -1), otherwise the other rules. Both compare against the
     * old password. The request goes to the U-portal address, or to the server address when none
     * is set, reduced to the first parsed address in passcode mode. The result comes back as the
     * change-password broadcast.
     */
    private void doChangePassOkClickLogic() {
        hideSoftInputBoard();
        newPassStr = editNewPassEdt.getText().toString();
        confirmPassStr = editConfrimPassEdt.getText().toString();

        if (!checkPwd(newPassStr,confirmPassStr)) {
            return;
        }

        // A U-portal port of -1 means U-portal is not configured.
        boolean isOpenUportal = ConfigSDK.getIns().getuPotalPort() != -1; // 用于判断是否支持U - portal 登录
        boolean checkPwdUportal;

        if (isOpenUportal) {
            setPasswordStyleMsgTxt(getString(R.string.change_password_style_tip));
            checkPwdUportal = TeMobileUIUtils.checkPassWdStyleUportal(newPassStr,eSpaceWordPass);
        } else {
            setPasswordStyleMsgTxt(getString(R.string.set_password_formfalse_mediax) + getString(R.string.change_password_style_tip_diff));
            checkPwdUportal = TeMobileUIUtils.checkPassWdMediax(newPassStr,eSpaceWordPass);
        }

        if (!checkPwdUportal) {
            return;
        }

        String uPotalAddr = ConfigSDK.getIns().getuPotalAddr();
        // Without a U-portal address, the login server address is used.
        if (StringUtil.isStringEmpty(uPotalAddr)) {
            uPotalAddr = getServerIp();
        }

        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            uPotalAddr = (StringUtil.parserIPAddress(uPotalAddr))[0];
        }
        setPasswordStyleMsgTxt("");
        // Sends the change with the login number, the old password, the new password and the
        // address. The progress dialog below stays until the result broadcast.
        CommonManager.getInstance().getVoip().firstLoginchangePassword(ConfigApp.getInstance().getLoginNumber(), eSpaceWordPass, newPassStr, uPotalAddr);

        showProgressDialog(getString(R.string.set_password_setting));

        LogUI.i("Change pass " + uPotalAddr);
    }

    /**
     * Drops every view reference bound by loginNetSetting, so the discarded dialog view is
     * released. Code that uses these fields after clearSettingView must check for null.
     */
    private void clearNetSettingLayout() {


        ipService = null;


        ipPort = null;
        httpText = null;
        httpSwitchBtn = null;


        httpProxyLayout = null;
        httpProxyIpService = null;
        httpProxyIpServicePort = null;
        httpProxyAccount = null;
        httpProxyPass = null;




        sipUri = null;


        advanceSettingView = null;
        advanceSettingImageView = null;
        advanceLayout = null;



        settingUDP = null;
        settingUDPView = null;
        settingTLS = null;
        settingTLSView = null;
        settingMode = null;



        certificateName = null;
        deviceCerName = null;


        localSipPortTextView = null;
        mediaPortTextView = null;
        sipAliveTimeTextView = null;

        serviceIpTip = null;
        servicePortTip = null;
        sipUriTip = null;
        locaiSipPortTip = null;
        mediaPortTip = null;
        sipAliveTimeTip = null;
        httpProxyIpTip = null;
        httpProxyPortTip = null;
        httpProxyAccountTip = null;
        httpProxyPassTip = null;


        pullDownBtn = null;

    }

    /**
     * Empties and detaches the setting view, then forgets it, so the next opening inflates a new
     * one.
     */
    private void clearSettingView() {
        if (settingView != null) {
            settingView.removeAllViews();
            clearNetSettingLayout();
            ViewGroup settingViewParent = (ViewGroup) settingView.getParent();
            if (settingViewParent != null) {
                settingViewParent.removeView(settingView);
            }
            settingView = null;
        }
    }

    /**
     * Routes by request code. 0 continues creation, or opens the privacy page on a first run. 5
     * sends the crash log, 7 resumes the certificate import, and 8 re-runs the download permission
     * check.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 0) {
            LogUI.i("read phone state granted");
            if(isFirstInstall() && !ConfigApp.getInstance().isShenZhenGongAn()){
                startActivity(new Intent(this,TEPrivacyStateActivity.class));
                finish();
                ActivityStackManager.INSTANCE.popup(this);
            }else{
                LogUI.i("do create logic");
                doCreateLogic(false);
            }
        }else if(requestCode == 5){
            FileUtil.getIns().sendTEMobileLog(this,1);
        }else if(requestCode == 7){
            doClickImportCertLogic();
        }else if(requestCode == 8){
            checkDownApkPermissions();
        }
    }

    /**
     * 0 continues creation without the permission. 5 and 7 point to settings only when the
     * permission is permanently denied. 8 always shows the settings prompt, and the listener
     * passed to it exits the app.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 0) {
            doCreateLogic(false);
        }else if (requestCode == 5) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_write_storage_setting), null, null, null,requestCode);
            }
        } else if (requestCode == 7) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_import_certificate_setting), null, null, null,requestCode);
            }
        } else if(requestCode == 8){
            EasyPermissions.showSettingsPermissionsDialog(this,
                    getString(R.string.permission_write_storage_downapk_setting), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitAppSystem();
                        }
                    }, null,requestCode);
        }
    }

    /**
     * Empty, so leaving the page through the home key triggers no action here.
     */
    @Override
    protected void onUserLeaveHint() {

    }
}
