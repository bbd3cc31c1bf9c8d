package com.huawei.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.ChairmanPwdDialog;
import com.huawei.app.dialog.CustomStyleProgressDialog;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.dialog.RestartJoinDialog;
import com.huawei.app.dialog.TimePickDialog;
import com.huawei.app.dialog.UpdateDialog;
import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.bean.LoginBean;
import com.huawei.app.net.service.ConfControlService;
import com.huawei.app.net.utils.NetWorkUtils;
import com.huawei.app.popupwindow.SelfSettingWindow;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.app.popupwindow.SettingPopWindow;
import com.huawei.app.receiver.NetConnectStatus;
import com.huawei.app.receiver.OnePixelReceiver;
import com.huawei.app.receiver.PhoneStatReceiver;
import com.huawei.app.view.CustomToggleButton;
import com.huawei.app.view.DragExpandListView;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.Constant;
import com.huawei.common.LogUI;
import com.huawei.common.UserLoginManager;
import com.huawei.db.GreenDaoUtil;
import com.huawei.logic.VideoHandler;
import com.huawei.manager.DataCallBack;
import com.huawei.manager.DataManager;
import com.huawei.util.AppUtil;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelp;
import com.huawei.util.localbroadcast.LocBroadcast;
import com.huawei.util.localbroadcast.LocBroadcastReceiver;
import com.huawei.utils.StringUtil;
import com.huawei.utils.TeTimer;
import com.huawei.voip.SIPRegister;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;
import evvovex.object.ConfInfo;
import evvovex.object.SiteInfo;

import dorranex.MTNumberContainer;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity implements
        View.OnClickListener, DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack,
        SettingMorePopWindow.SettingMoreServer, EasyPermissions.PermissionCallback {
    public static final int MAX_CONF_SIZE = 300;
    final private static boolean isSupportGroupItemDrag = false;
    /**
     * These five message codes are consecutive, from 0x00010001 to 0x00010005, so they must stay
     * distinct from other codes handled by the same handler.
     */
    public static final int onStart = 0x00010001;
    public static final int onProgress = onStart + 1;
    public static final int onFinish = onStart + 2;
    public static final int onError = onStart + 3;
    public static final int onComplete = onStart + 4;
    private static final int ERROR_REPORT_VIEW_FLAG = 3;
    /**
     * This evaluates to 5.
     */
    private static final int HELP_VIEW_FLAG = ERROR_REPORT_VIEW_FLAG + 2;
    /**
     * The tab values are distinct single bits (1, 2, 4, 8, 16), so they can be combined or tested
     * as flags without colliding.
     */
    private static final int TAB_FRAGMENT_SHOW_CALLRECORD = 4;
    private static final int TAB_FRAGMENT_SHOW_CONTACT = 1;
    private static final int TAB_FRAGMENT_SHOW_DIAL = 2;
    private static final int TAB_FRAGMENT_SHOW_SETTINGS = 8;
    private static final int TAB_FRAGMENT_SHOW_CONF = 16;
    /**
     * 未接呼叫记录显示上限,未接通话
     */
    private static final int SHOW_UNREND_CALL_MAX_COUNT = 99;
    private static boolean isFreshing = false;
    private static float density = 1.0f;
    // 全局的Instance
    private static Instance instance = new Instance();
    private View cancelView;
    private PopupWindow setMenuPopupwindow;
    private PopupWindow dialMenuPopupwindow;
    private PopupWindow contactMenuPopupwindow;
    private PopupWindow recordMenuPopupwindow;
    private View setMenuView;
    private View contactMenuView;
    private View dialMenuView;
    private View recordMenuView;
    private List<View> navigationList;
    private View settingImg;
    private View settingBtnLayout;
    private View settingField;
    private View selfField;
    private FrameLayout localVideoAreaLayout;
    private FrameLayout settingAreaLayout;
    private ImageView previewVideoBtn;
    private View confPasswordLayout;
    private Button joinConfBtn;
    private FrameLayout confAreaLayout;
    private View confEnterLayout;
    private View confInfoLayout;
    private TextView endConfView;
    private TextView enterConfBtn;
    private TextView applyChairmanBtn;
    private ChairmanPwdDialog chairmanPwdDialog;
    public Dialog endConfDialog;
    private View endConfDialogView;
    private TextView tipDisplay;
    private Button homeTipButton;
    private IOSStyleDialog homeCustomDialogRef;
    private ImageView confImg;
    private View tvNoMeetting;
    private View noMeettingLayout;
    private View meettingComingLayout;
    private View confField;
    private TextView confType;
    private TextView enterConfResultTxt;
    private View enterConfResultScroll;
    private View confResultCancelBtn;
    private View confResultBackBtn;
    private CustomStyleProgressDialog contactProgressDialog;
    private TextView unreadMissCallCntTxtView;
    private View previewVideoBtnLayout;
    private RadioButton audioItem;
    private RadioButton videoItem;
    private Button confCreateokBtn;
    private View confCreateChooseContactView;
    private View confCreateMainView;
    private Button confCreatecancelBtn;
    private GridView selectedContactsGridView;
    private EditText etSearchContent;
    private View homeBottomLayout;
    private FrameLayout meettingListFrameLayout;
    private FrameLayout meettingListPortraitLayout;
    private View meettingInfoView;
    private View homeLeft;
    private View homeRightTopView;
    private ViewGroup homeRightBottomView;
    private View loadMeettingLayout;
    private Handler handler;
    private ContactsFragment contactsFragment;
    private CallRecordFragment callRecordFragment;
    private AddressFragment addressFragment;
    private PreviewFragment previewFragment;
    private FrameLayout callRecAreaLayout;
    private CallFragment callFragment;
    private DialFragment dialFragment;
    private FrameLayout dialAreaLayout;
    private FrameLayout callAreaLayout;
    private SettingFragment settingFragment;
    private ConferenceFragment confFragment;
    private View dialField;
    private View dialFieldDevice;
    private View contactsField;
    private View callRecField;
    private FrameLayout contactAreaLayout;
    private View netErrorField;
    private TextView meettingListBtn;
    private ConfListFragment meettingListFragment;
    private PopupWindow confControlMorePopWindow;
    private View confControlMoreView;
    private TextView tvConfControlMore;
    private TextView tv_mute_all;
    private ImageView ivRefresh;
    TextView tvOpenVoiceController;
    TextView tvCloseVoiceController;
    TextView tvOneKeyCloseMic;
    TextView tvAddMember;
    TextView tvExtendMeeting;
    TextView tvCopyInfo;
    private ConferenceListAdapter confListAdapter;
    private DragExpandListView confListView;
    private View confListBack;
    private View confListViewLayout;
    private ToastHelp mToastHelp;
    private TeTimer mediaxConfTimer;
    private Dialog themeInputDialog;
    private Dialog durationInputDialog;
    private Dialog confTypeDialog;
    private EditText confPwd;
    private EditText themeEditView;
    private EditText durationEditView;
    private RadioGroup confTypeGroup;
    private CheckBox confPwdSwitchBtn;
    private CheckBox digitConfSwitchBtn;
    private View confTypeView;
    private View confThemLayout;
    private View durationLayout;
    private View confPwdLayout;
    private TextView confTypeCancelBtn;
    private TimePickDialog confStartTimeDialog;
    private View confStartTimeLayout;
    private boolean is3Gchecked = false;
    private PhoneStatReceiver phoneStatReceiver;
    private OnePixelReceiver onePixelReceiver;
    private RegReceiver regReceiver;
    RestartJoinDialog restartJoinDialog;
    private boolean isloginIng = false;
    private int tabFragmentShow = 0;
    private boolean isConfrence;
    private long realTime;
    private boolean isChildActivityShowing = false;
    private boolean newBulletinExist = false;
    private boolean isNeedFullScreen = true;
    private boolean isCurrentFullScreen = true;
    private String fileTitleString = "";
    private NetConnectStatus netConnectReceiver;
    private View shadView;
    private boolean isPopShowing = false;
    private boolean isPadLayout = false;
    private boolean isClickable = true;
    private int meetingType = 19200;
    private int hasDataConf = 3;
    private int mediaType = 1;
    private int durationMinute = 60;
    public List<SiteInfo> confContacts = new ArrayList<>(0);
    private List<SiteInfo> allConfContacts = new ArrayList<>(0);
    private boolean isSetGray = false;
    private int lastClickIndex = -1;
    private int clickDownTime;
    private int lastProgress;
    private boolean isExp = false;
    private int inConfCount = 0;
    private int allConfCount = 0;
    private boolean isTiping = false;
    private String apkUrl;
    private String downUrl;
    private int taskId;
    private View confResultBtnLayout;
    // 升级弹框
    private UpdateDialog updateDialog;
    private String filePath;
    private int applyChairtype;
    private String confId = "";
    private CustomToggleButton bookConfPwdSwitchBtn;
    private View bookConfPwdLayout;
    private EditText bookConfPwd;
    private TextView bookConfTitle;
    private View bookConfThemeView;
    private View bookConfTypeLayout;
    private TextView bookConfTheme;
    private TextView bookConfType;
    private TextView bookConfStartTime;
    private TextView bookConfTime;
    private TextView bookConfDuration;
    private List<SiteInfo> confContactList = null;
    private boolean isSmsOrUmengJoinConference = false;
    private View welcomeLayout; // 启动界面
    private boolean isVoiceCallHangUp = false;
    private String[] actions = {"ADD_ATTENDEE_IN_CONF"};
    /**
     * The payload is cast to ArraySet of strings without a check; a sender posting any other type
     * to this action causes a ClassCastException here.
     */
    private LocBroadcastReceiver addAttendReceiver = new LocBroadcastReceiver() {
        @Override
        public void onReceive(String action, Object obj) {
            switch (action) {
                case "ADD_ATTENDEE_IN_CONF":
                    ArraySet<String> num = (ArraySet<String>) obj;
                    Log.i("devone", "HomeActivity ADD_ATTENDEE_IN_CONF Number = " + num.size());
                    break;
                default:

            }
        }
    };
    private boolean needRefresh = false;
    private TextView chooseContactsTitle;
    private View localHangupView;
    private View addAttendeeBtn;
    private View lockMeetingBtn;
    private View confTypeLayout;
    private ConfInfo confInfo;
    private View extendedConfBtn;
    private View confDurationLayout;
    private String callNumber = "";
    private boolean isCloseAllMic = false;
    private ArrayList<SiteInfo> tmpRemoveSites = new ArrayList<>(0);
    // key为mt号码，value为流程执行的次数
    private Map<String, Integer> tryCountMaps = new HashMap<>();
    private boolean selfIsMute = false;
    private ArrayMap<String, String> sipNameMap = new ArrayMap<>();
    private SelfSettingWindow selfSettingPopWindow;
    private SettingPopWindow settingWindow;
    private MTNumberContainer currentBroadMT;
    private MTNumberContainer selfMTNumberContain;
    private boolean isInstall = false;

    /**
     * Being a static nested class, the receiver holds no reference to the activity; it forwards
     * every non-null intent as message 207.
     */
    private static class RegReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null) {
                sendHandlerMessage(200 + 7, intent);
            }
        }
    }

    /**
     * To avoid Instance class affect memory leaking, like non-static inner
     * classes, static class can have reference to outer class's members. using
     * reference is over. <br>
     * Of course, you can set member to null.
     *
     * @attention Instances of static nested classes do not have implicit
     * access to outer class instances.
     */
    private static class Instance {
        /**
         * HomeActivity
         */
        private HomeActivity ins;

        @Override
        public String toString() {
            return "" + "Instance [ins=" + ins + "]";
        }
    }

    public void setChildActivityShowing(boolean paramBoolean) {
        isChildActivityShowing = paramBoolean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUI.i("HomeActivity onCreate");
        // The application is flagged as started before any other setup, and stale conference view
        // state is cleared so a new home screen never shows data from an earlier one.
        EspaceApp.getIns().setAppStart(true);
        ConfigApp.getInstance().clearConfViewInfo();
        // DataManager is initialised before super.onCreate so the data layer is ready for the
        // components created next. For SMC it is always initialised; for Mediax only when a Mediax
        // login number exists, otherwise it is not initialised here at all. Anonymous accounts
        // share the fixed identity "_ANONYMITY_" instead of a login number.
        if ("SMC".equals(ConfigApp.getInstance()
                .getNetTypeStr())) {
            DataManager.getIns().init(
                    this,
                    !Constant.isAnonymousAccount() ? ConfigApp.getInstance()
                            .getLoginEspaceNumber() : "_ANONYMITY_"
            );
        } else if ("Mediax".equals(
                ConfigApp.getInstance().getNetTypeStr())
                && StringUtil.isNotEmpty(ConfigApp.getInstance()
                .getMediaxLoginNumber())) {
            DataManager.getIns().init(
                    this,
                    !Constant.isAnonymousAccount() ? ConfigApp.getInstance()
                            .getMediaxLoginNumber() : "_ANONYMITY_"
            );
        }
        GreenDaoUtil.initDataBase();
        // Passing null rather than savedInstanceState means the platform restores no saved state
        // (including fragments), so every creation builds the screen from scratch.
        super.onCreate(null);
        // Components, the handler and broadcasts are set up in this order; the handler must exist
        // before receivers that post messages to it can fire.
        initComponent();
        initHandler();
        registerBroadcast();
        VideoHandler.getIns().checkCameraBeforeCall(this);
        Intent openAppIntent = getIntent();
        if (openAppIntent == null) {
            return;
        }

        // A status of 1 is the default and is treated as "no change"; only other values are pushed
        // to the application.
        int curSelectStatus = openAppIntent.getIntExtra("curselectstatus", 1);
        // 未注册的情况下，如果进入到主页面，就是发生了自动重登录
        if (!ConfigApp.getInstance().isRegistered()) {
            EspaceApp.getIns().setAutoReLogin(true);
        }

        if (1 != curSelectStatus) {
            EspaceApp.getIns().setStatus(curSelectStatus);
        }

        // The conference list is loaded only for a registered, non-anonymous user in this
        // deployment mode, with the loading layout shown first.
        if (ConfigApp.getInstance().isShenZhenGongAn()
                && !Constant.isAnonymousAccount() && ConfigApp.getInstance().isRegistered()) {
            LogUI.i("home onCreate, getConfList");
            showLoadMeettingLayout();
            getConfList();
        }
        homeRightBottomView = (ViewGroup) findViewById(R.id.linear_local);
        LogUI.d("show HomeActivity to front");
        // The static reference is set only here, after the views exist, so getInstance returns
        // null before the first onCreate reaches this point.
        instance.ins = this;
        if (!Constant.isAnonymousAccount()
                && !ConfigApp.getInstance().isCusPasscodeMode()
        ) {// 匿名用户不获取监管替换
            boolean isSupport = ConfigApp.getInstance().isUnSupport();
            LogUI.i("oncreate unsupport :" + isSupport);
            onUnSupportConveneReceived(isSupport);
        }
        LogUI.DEBUG("brand is " + Build.BRAND);
        // The flag is set right after the dialog is shown, whatever the user picks, so this
        // background-activity prompt appears at most once.
        if (!ConfigApp.getInstance().isHasAlertCustomer() && !ConfigApp.getInstance().isShenZhenGongAn()) {
            showAlertDialogTwo(this.getString(R.string.msg_tip),
                    this.getString(R.string.open_active_in_background),
                    this.getString(R.string.setting),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface,
                                            int paramInt) {
                            // 跳转到系统设置页面，进行设置
                            Intent intent = new Intent("android.settings.SETTINGS");
                            HomeActivity.this.startActivity(intent);
                        }
                    }, this.getString(R.string.cancel), null, null);
            ConfigApp.getInstance().setHasAlertCustomer(true);
        }

        // The SIP call prefix follows the current network choice and is overwritten on every
        // creation of this screen.
        if (ConfigApp.getInstance().getIsNet()) {
            SIPRegister.CALL_PREFIX = ConfigApp.getInstance().getNetCode();
        } else {
            SIPRegister.CALL_PREFIX = ConfigApp.getInstance().getIntranetCode();
        }
        Log.e("kpx", "前缀： " + SIPRegister.CALL_PREFIX);
        LogUI.DEBUG("当前的用户名称：" + ConfigSDK.getIns().getUserName());
        if (null != openAppIntent) {
            Uri uri = openAppIntent.getData();
            if (uri != null) {
                LogUI.i("smsPullHomeActivity onCreate uri = " + uri.toString());
                String host = uri.getHost();
                String scheme = uri.getScheme();
                if ("thisapp".equals(host) && "openapp".equals(scheme)) {
                    isSmsOrUmengJoinConference = true;
                    boolean isLogin = getSharedPreferences("loginStatus", MODE_PRIVATE).getBoolean("IS_LOGIN_STATUS", false);
                    LogUI.i("smsPullHomeActivity isLogin = " + isLogin);
                    if (!isLogin) {
                        //跳转到登录界面
                        Intent loginIntent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                        finish();
                    }
                }
            } else {
                // Without a link, an intent carrying a conference access code is handled the same
                // way as the link above.
                if (openAppIntent.hasExtra("confAccessCode")) {
                    isSmsOrUmengJoinConference = true;
                    boolean isLogin = getSharedPreferences("loginStatus", MODE_PRIVATE).getBoolean("IS_LOGIN_STATUS", false);
                    LogUI.i("smsPullHomeActivity isLogin = " + isLogin);
                    if (!isLogin) {
                        //跳转到登录界面
                        Intent loginIntent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                        finish();
                    }
                }
            }
        }
        // The last call record is queried only for a normal launch; an external conference join
        // skips it.
        if (!isSmsOrUmengJoinConference) {
            queryLastCallRecord();
        } else {
            ConfigApp.getInstance().getActiveExit();
        }
        // The saved call number and video flag are reset on each creation so a later call does not
        // reuse earlier values.
        ConfigApp.getInstance().savePhoneCallNumber("");
        ConfigApp.getInstance().savePhoneIsVideoCall(false);

        queryMarkerEnable();
    }

    /**
     * The watermark flag is set to true only when the server answers with a non-success code; a
     * success code leaves it unchanged, and request errors are ignored.
     */
    private void queryMarkerEnable() {
        ConfControlService.INSTANCE.waterMarkBySwitch().subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()){

                } else {
                    ConfigApp.getInstance().setWaterMarker(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * The number and IP are encrypted only when secure encryption is enabled, while the password
     * is always encrypted. A successful reply leads to saving the user info and then doLogin; a
     * failed reply, a failed save or any request error all end in logoutApp.
     */
    private void queryMemberInfo(String number, String password) {
        String encryptNumber = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(StringUtil.getSipNumber(number)) : number;
        String ip = NetWorkUtils.INSTANCE.getIPAddress(true);
        String encryptIp = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(ip) : ip;
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .login(encryptNumber, SecurityUtil.aesEncrypt(password, "ROOT_KEY_PLACEHOLDER"),
                        encryptIp, DeviceUtil.getSystemModel(), DeviceUtil.getMacAddress(),
                        Urls.INSTANCE.getAPP_TYPE(), "1", AppUtil.getAppVersionName(HomeActivity.this))
                .compose(new CustomCompose<LoginBean>())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        if (null != bean && Urls.INSTANCE.getSUCEESS_CODE() == bean.getCode()) {
                            UserLoginManager.getInstance().saveCurrentLoginUserInfo(bean.getData(), new UserLoginManager.UserInfoSaveResult() {
                                @Override
                                public void onSuccess(LoginBean.Data data) {
                                    doLogin();
                                }

                                @Override
                                public void onFailed() {
                                    logoutApp();
                                }
                            });
                        } else {
                            logoutApp();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUI.i("queryMemberInfo异常：" + throwable.getMessage());
                        logoutApp();
                    }
                });
    }

    /**
     * Registration and unregistration use the same actions array, so both always cover the same
     * set of actions.
     */
    private void registerAddAttendBroadcast() {
        LocBroadcast.getInstance().registerBroadcast(addAttendReceiver, actions);
    }

    private void unRegisterAddAttendBroadcast() {
        LocBroadcast.getInstance().unRegisterBroadcast(addAttendReceiver, actions);
    }

    /**
     * 获取
     *
     * @return HomeActivity
     */
    public static HomeActivity getInstance() {
        return instance.ins;
    }

}
