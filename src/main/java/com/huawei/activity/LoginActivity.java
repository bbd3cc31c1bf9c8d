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

/**
 * Login activity.
 */
public class LoginActivity extends BaseActivity
        implements View.OnClickListener, InputMethodWatcherLayout.InputMethodChangedListener, EasyPermissions.PermissionCallback
{
    /** Exits the login in the background while a progress dialog is shown. */
    private final class ExitTask extends ESpaceProcess
    {
        @Override
        public boolean processInBackground()
        {
            // This runs off the UI thread, so exitLogin must not touch views directly.
            LoginActivity.this.exitLogin();
            return true;
        }

        @Override
        public void processInUI(boolean result)
        {
            LoginActivity.this.dismissProgressDialog();
            // The exit task is cleared under the activity's lock, the same monitor other code can
            // use to check whether an exit is already running.
            synchronized (LoginActivity.this)
            {
                LoginActivity.this.exitTask = null;
            }
        }

        @Override
        public void onPreProcess()
        {
            LoginActivity activity = LoginActivity.this;
            // The progress dialog opens before the background work starts and is dismissed in
            // processInUI whatever the result.
            activity.showProgressDialog(activity.getString(R.string.exiting));
        }
    }

    /** Stops the service when a reconnect succeeds while the login page is shown. */
    private static class ReconnectReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && "com.huawei.TEMobile.module.action.reconnect".equals(intent.getAction()))
            {
                LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction());
                // The service is stopped only when the reconnect reports success and the service
                // instance exists; a failed reconnect or a missing service leaves things as they
                // are.
                if (intent.getBooleanExtra("connectStatus", false) && eSpaceService.getService() != null)
                {
                    LogUI.w("UI  reston LoginActivity , do not auto login , need to stop Service");
                    eSpaceService.getService().stopService();
                }
            }
        }
    }

    private class LoginReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                // The broadcast is removed as soon as it arrives, so a sticky login result is
                // handled once and is not delivered again to a receiver registered later.
                LoginActivity.this.removeStickyBroadcast(intent);
                LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction() + "|");
                // A change-password result is handled directly here and returns early; every other
                // action is passed to the handler as message 1 with the intent attached.
                if ("com.huawei.TEMobile.mediax.changepass.result".equals(intent.getAction()))
                {
                    boolean result = intent.getBooleanExtra("change password result str", false);
                    // An errorCode of -1 means the intent carried no error code extra.
                    int errorCode = intent.getIntExtra("change password result errorcode", -1);
                    LoginActivity.this.doChangePassResultLogic(result, errorCode);
                    return;
                }
                LoginActivity.this.sendHandlerMessage(1, intent);
            }
        }
    }

    /**
     * This is the animation duration in milliseconds.
     */
    public static final long ANIMATION_DURATION_TIME = 200;

    private static final String DEFAULT_CAMERA_IMG = "CameraBlack_V3.BMP";

    /** login type */
    private static final int SIP_LOGIN_TYPE = 0;

    private static final int SMS_LOGIN_TYPE = 1;

    private static final long TWO_THOUSAND = 2000;

    private static final long FOUR_HUNDRED = 400;

    /**
     * This is the highest valid TCP/UDP port number.
     */
    private static final int PORT_MAX_VALUE = 65535;

    /** default eSpace port */
    private static final int PORT_VALUE = 5060;

    public static final String TLS_USE_PEM_CERTIFICATE = "root_cert_use.pem";

    public static final String TLS_USE_PEM_DEVICE_CERTIFICATE = "server_cert_use.pem";

    public static final String TLS_USE_PEM_DEVICE_CERTIFICATE_KEY = "server_cert_use_key.pem";

    public static final String TLS_USE_CER_CERTIFICATE = "root_cert_use.cer";

    public static final String TLS_USE_CER_DEVICE_CERTIFICATE = "server_cert_use.cer";

    public static final String TLS_USE_CER_DEVICE_CERTIFICATE_KEY = "server_cert_use_key.cer";

    public static final String HW_DEVICE_CERTIFICATE = "server.pem";

    public static final String HW_DEVICE_CERTIFICATE_KEY = "server_key.pem";

    public static final String TLS_OTHER_PEM_CERTIFICATE = "other_cert.pem";

    public static final String TLS_OTHER_PEM_DEVICE_CERTIFICATE = "other_server_cert.pem";

    public static final String TLS_OTHER_PEM_DEVICE_CERTIFICATE_KEY = "other_server_cert_key.pem";

    public static final String TLS_OTHER_CER_CERTIFICATE = "other_cert.cer";

    public static final String TLS_OTHER_CER_DEVICE_CERTIFICATE = "other_server_cert.cer";

    public static final String TLS_OTHER_CER_DEVICE_CERTIFICATE_KEY = "other_server_cert_key.cer";

    /**
     * These values mark the state of the login panel animation.
     */
    public static final int ANIMATION_INIT = 0;

    public static final int ANIMATION_STATUS_UP = 1;

    public static final int ANIMATION_END_UP = 2;

    public static final int ANIMATION_STATUS_DOWN = 3;

    public static final int ANIMATION_UP_INPUTSHOW = 4;

    /**
     * These values record which certificate choice was clicked: root or device.
     */
    private static final int CLICK_ROOT = 1;

    private static final int CLICK_DEVICE = 2;

    /**
     * These values report whether the input method is open or closed.
     */
    private static final int INPUTOPEN = 3;

    private static final int INPUTCLOSED = 4;

    /**
     * SIP keep-alive times are kept between SIP_ALIVE_TIME_MIN and SIP_ALIVE_TIME_MAX, both
     * inclusive and in seconds: 30 to 300.
     */
    public static final int SIP_ALIVE_TIME_MAX = 300;

    public static final int SIP_ALIVE_TIME_MIN = 30;

    /**
     * Media ports must lie between MEDIA_PORT_MIN and MEDIA_PORT_MAX, both inclusive.
     */
    public static final int MEDIA_PORT_MIN = 10002;

    public static final int MEDIA_PORT_MAX = 65528;

    /**
     * The local SIP port range, 5060 to 5080, allows 21 ports.
     */
    public static final int LOCAL_SIP_PORT_MIN = 5060;

    public static final int LOCAL_SIP_PORT_MAX = 5080;

    /**
     * This is the suffix of an SQLite rollback journal file kept next to a database.
     */
    private static final String DB_TEMPORARY = "-journal";

    private static final String DB_PREFIX = "_$";

    private static final char IP_FIRST_ZERO = '0';

    private ContactLogic contactLogic;

    private CallRecordLogic callrecordlogic;

    private EnterpriseContactLogic enterpriseContactLogic;

    private ImageView huaweiCertificateCheckView;

    private TextView tvHuaweiCer;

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

    private int clickDownTime;

    private ImageView logo;

    private int loginType;

    private int timeCounts;

    CheckBox cb_remember_pwd;

    CheckBox cb_auto_login;

    private ImageView smsCodeClearUserNameImg;

    private Context mContext;

    private ImageView seePwdImg;

    private TextView deviceCerName;

    private TextView otherCertificates;

    private TECircleBackground loadingLogin;

    private boolean isCancelLogin = false;

    private ExitTask exitTask = null;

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

    private RelativeLayout settingTLS;

    private RelativeLayout settingUDP;

    private boolean isPadLayout = false;

    private LinearLayout editLayout;

    private boolean isLoading = false;

    private LinearLayout loadingLayout;

    private TextView certificateImportView;

    private ImageView otherCertificatesCheckView;

    private View certificateView;

    private View llOldCer;

    private LinearLayout llNotice;

    private LinearLayout ll_top;

    private LinearLayout anonymityLogin;

    private TextView certificateName;

    private View changePassLayout;

    private TextView changePassMsg;

    private TextView logInChangePassTip;

    private RelativeLayout serviceAddrLayout;

    private EditText editNewPassEdt;

    private TextView editConfrimPassEdt;

    private View changePassBackBtn;

    private View changePassOkBtn;

    private View oldPassView;

    /**
     * This is the number of countdown ticks for the SMS code button.
     */
    private final static int TOTAL_TIMES = 60;

    private ExecuteResult executeResult = null;

    private boolean isGeneralLogin;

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
     * The panel starts in the up state, and its animation starts in the init state.
     */
    private int curSelectStatus = ANIMATION_STATUS_UP;

    private int aniStatus = ANIMATION_INIT;

    private View sipLoginView;

    private View smsLoginView;

    private TextView tv_sip_login;

    private TextView tv_sms_login;

    private EditText sms_edit_code;

    private EditText sms_edit_user_name;

    private Button sms_code_btn;

    private String eSpaceNumber;

    private String eSpaceWordPass;

    private UpdateDialog updateDialog;

    /**
     * The transport protocol is UDP unless it is changed.
     */
    private String proType = "UDP";

    private int whichClicked = CLICK_ROOT;

    private boolean isHuaweiCertificate = true;

    private boolean isHuaweiDeviceCertificate = true;

    private boolean isBFCP = true;

    private boolean isPopShowing = true;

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

    private String compIp;

    private Handler handler;

    /**
     * Whether to go back after login follows the auto-start setting and is read once, when the
     * activity is created.
     */
    private boolean needToBack = ConfigApp.getInstance().isAutoStart();

    private String certificatePath = "";

    private String cerDevicePath = "";

    private String cerDeviceKeyPath = "";

    private String deviceFileName;

    /**
     * This is an empty array used only as a lock object for call record work.
     */
    private final byte[] LOCK_CALLRECORD = new byte[0];

    private ThreadTimer loginDelayTimer = null;

    private IOSStyleDialog chooseCADialog;

    private Timer checkEyePwdTimer;

    private String newPassStr = "";

    private String confirmPassStr = "";

    private View otherCertificatesLayout;

    private DbVindicate dbVindicate;

    private boolean finishWithAnimation = true;

    private LoginReceiver mReceiver;

    private LoginReceiver loadReceiver;

    private LoginReceiver mPasswordeceiver;

    private ReconnectReceiver reconnectReceiver;

    /**
     * This becomes true only after the needed permissions have been granted; it controls the
     * version query in onStart.
     */
    private boolean mAllPermissionGranted = false;

    /** 局部广播管理者 */
    private LocalBroadcastManager lbm;

    private boolean mForceUpgradeApk = false;

    /** Shows the clear buttons and hints of the login input fields depending on focus. */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View view, boolean hasFocus)
        {
            // Every view this listener is set on must be an EditText, or the cast fails.
            EditText text = (EditText) view;
            // The cursor moves to the end of the text whenever focus changes.
            text.setSelection(text.getText().toString().length());
            if (hasFocus)
            {
                // The hint is cleared while the field has focus and set again when focus leaves.
                text.setHint("");
            }
            // All clear buttons are hidden first, then only the one for the focused, non-empty
            // field is shown again.
            clearUserNameImg.setVisibility(View.GONE);
            clearPwdImg.setVisibility(View.GONE);
            seePwdImg.setVisibility(View.VISIBLE);
            clearServiceAddrImg.setVisibility(View.GONE);
            if (R.id.edit_user_name == view.getId())
            {
                // The clear button appears only when the field has focus and is not empty.
                if (hasFocus && !"".equals(compUserName.getText().toString()))
                {
                    clearUserNameImg.setVisibility(View.VISIBLE);
                }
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
                // The service address field follows the same rule: the clear button shows only
                // with focus and text.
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

    boolean isCkeck = false;

    /** Sends the crash log, asking for the storage permission first if needed. */
    private DialogInterface.OnClickListener sendCrashLogListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Without the write storage permission no log is sent. If the permission was
            // permanently denied, the user is sent to the settings dialog, otherwise it is
            // requested. Both use request code 5, so the user must tap again after granting it.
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
            // The log is sent only when the storage permission is already held.
            FileUtil.getIns().sendTEMobileLog(LoginActivity.this, 1);
        }
    };

    /** Connects to the server once the service is connected. */
    private Runnable delayRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The runnable may run on a worker thread that has no Looper. One is prepared here so
            // that any Handler created on this thread can work.
            if (Looper.myLooper() == null)
            {
                Looper.prepare();
            }
            LogUI.d("delayRunnable start doLoginClicked");
            // connectToServer runs only once the service is connected, and the anonymous-login
            // flag is read at that moment, not when the delay was scheduled.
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
            // The delay timer is reset right after the callback is queued, so a later login click
            // can schedule a new delay.
            resetLoginDelayTimer();
        }
    };

    private DialogInterface.OnClickListener onReadPhonePermNegative = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Tapping the negative button and cancelling the dialog take the same path.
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

    @Override
    protected void onCreate(Bundle icicle)
    {
        LogUI.i("app start,loginActivtity onCreate.");
        super.onCreate(icicle);
        LogUI.i("TaskId: " + getTaskId() + " LoginActivity: " + this);
        // A second LoginActivity started inside a task it does not root is closed at once, so only
        // one login page is in the stack. This check is skipped when only the login page is on the
        // stack or in the ShenZhenGongAn configuration.
        if (!ActivityStackManager.INSTANCE.isOnlyLoginPage() && !isTaskRoot() && !ConfigApp.getInstance().isShenZhenGongAn())
        {
            LogUI.i("LoginActivity is not TaskRoot , finished");
            // 不是入口的task，finish掉
            finish();
            return;
        }

        // On first install the privacy statement screen is shown instead, and this activity is
        // finished and popped from the stack so that going back does not return to it.
        if (isFirstInstall() && !ConfigApp.getInstance().isShenZhenGongAn())
        {
            startActivity(new Intent(this, TEPrivacyStateActivity.class));
            finish();
            ActivityStackManager.INSTANCE.popup(this);
            return;
        }

        // Normal creation depends on the phone state permission. If it was permanently denied,
        // creation goes on without it (false). Otherwise it is requested with request code 0, and
        // the creation logic waits for the permission callback.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE))
        {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.READ_PHONE_STATE))
            {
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
        // The version query runs only after the permissions have been granted, so a permission
        // dialog and an update dialog never compete on first start.
        if (mAllPermissionGranted) { // 成功获取了手机状态权限信息后再查询版本更新
            queryAppVersion();
        }
        // Stopping the eye-password timer whenever the page comes back means a timer started
        // before the activity left the screen does not keep running.
        stopEyePwdTimer();
    }
}
