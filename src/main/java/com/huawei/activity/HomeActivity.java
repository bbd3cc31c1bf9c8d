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
import com.huawei.common.CustomBroadcastConst;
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
import dorranex.Terminal;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import com.huawei.app.dialog.SystemSettingDialog;
import com.huawei.app.packagegroup.BuilderIOS;
import com.huawei.common.ActivityStackManager;
import com.huawei.logic.CallLogic;
import com.huawei.util.NotificationUtil;
import com.huawei.util.OrieantationUtil;
import com.huawei.util.ThreadUtils;
import com.huawei.utils.DeviceManager;
import com.huawei.voip.CallManager;
import android.support.v4.content.ContextCompat;
import com.huawei.app.application.AppController;
import com.huawei.app.net.bean.QueryInfoBaseBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.packagegroup.Builder;
import com.huawei.common.ConfigAccount;
import com.huawei.common.EspaceVariable;
import com.huawei.common.FloatWindowsManager;
import com.huawei.common.LogSDK;
import com.huawei.entity.AccountVoip;
import android.content.ActivityNotFoundException;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Message;
import android.telephony.TelephonyManager;
import com.huawei.voip.data.VoiceQuality;
import evvovex.object.ConfList;
import com.huawei.common.CommonManager;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.tup.login.LoginProtocolType;
import evvovex.common.TupBool;
import evvovex.object.LockConfInfo;
import android.media.AudioManager;
import com.huawei.dao.DbEncryption;
import com.huawei.logic.CallActionNotifyActivty;
import com.huawei.service.eSpaceService;
import com.huawei.util.LayoutUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.LoginInfo;
import dorranex.TEComFunc;
import android.Manifest;
import android.widget.Toast;
import com.huawei.util.DateUtil;
import com.huawei.util.DensityUtil;
import com.huawei.util.NumberCastUtil;
import com.huawei.util.ToastHelper;
import evvovex.object.TEAttendee;
import android.view.inputmethod.InputMethodManager;
import com.huawei.app.net.bean.UserBean;
import com.huawei.app.popupwindow.AbsMenuPopWindow;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.common.EventHandler;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.graphics.Color;
import android.widget.CompoundButton;
import com.huawei.util.TeMobileUIUtils;
import com.huawei.app.packagegroup.HintHomeListener;
import com.huawei.common.PersonalContact;
import com.huawei.util.AnimationUtil;
import java.io.File;
import java.io.IOException;
import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.RelativeLayout;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.common.ResponseErrorCodeHandler;
import com.huawei.app.net.bean.AttendeeInfo;
import com.huawei.app.net.bean.QueryConfSiteBean;
import java.util.Collections;
import java.util.Comparator;
import com.huawei.voip.ConfManager;
import java.util.TimerTask;
import android.app.Notification;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import com.huawei.app.net.api.FileApi;
import com.huawei.app.net.bean.BaseData;
import com.huawei.app.net.bean.SipInfo;
import com.huawei.app.net.bean.VersionBean;
import com.huawei.app.net.downfile.ProgressListener;
import com.huawei.common.CommonVariables;
import com.huawei.util.NotificationUtils;
import com.huawei.util.PackageUtil;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.ResponseBody;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * [综述]: 主界面
 * [功能说明]: 显示app的主界面
 * [是否线程安全]: 否
 */
/**
 * 主界面类
 * 
 */
/**
 * Main screen hosting the conference, call, contacts, call record and dial fragments. Several
 * methods only act when the pad layout is in use, and others assume the phone layout's bottom
 * fields are present.
 */
//主页面
/**
 * 应用主界面
 */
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
    
    /**
     * Display density kept statically so other classes can read it through getDensity without an
     * activity reference; it defaults to 1.0 until setDensity is called.
     */
    private static float density = 1.0f;

    
    /**
     * Shared holder whose ins field is cleared in clearData, so anything reading it afterwards
     * sees null until it is set again.
     */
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
	private View confEnterLayout;//会议信息布局

    private View confInfoLayout;
    private TextView endConfView;
	private TextView enterConfBtn;//预约会议按钮
    private TextView applyChairmanBtn; // 申请主席

    private ChairmanPwdDialog chairmanPwdDialog;

    public Dialog endConfDialog;
    private View endConfDialogView;

    private TextView tipDisplay; // 顶部根目录导航栏文字

    private Button homeTipButton;
    
    private IOSStyleDialog homeCustomDialogRef;
	private ImageView confImg;//会议界面图片提示，会议是否预约成功


    private View tvNoMeetting;
    private View noMeettingLayout;
    private View meettingComingLayout;

    private View confField;

    private TextView confType;
	
	private TextView enterConfResultTxt;//点击预约会议显示预约结果
	private View enterConfResultScroll;//预约结果滚动区域
    private View confResultCancelBtn;
    private View confResultBackBtn;
    
    private CustomStyleProgressDialog contactProgressDialog;

    private TextView unreadMissCallCntTxtView;

    private View previewVideoBtnLayout;
    private RadioButton audioItem;

    //<editor-fold desc = "新建会议 + 预定会议">
    //视频会议
    private RadioButton videoItem;

    private Button confCreateokBtn;
    /**
     * 会议创建时选择参会方的contentview
     */
    private View confCreateChooseContactView;

    private View confCreateMainView;
    private Button confCreatecancelBtn;
	
	private GridView selectedContactsGridView;//已选联系人gridview

    private EditText etSearchContent;

    private View homeBottomLayout;

    private FrameLayout meettingListFrameLayout;
    private FrameLayout meettingListPortraitLayout; // meetting List in portrait
	private View meettingInfoView;//会议信息

    /**
     * home左页布局
     */
    private View homeLeft;
    // header right top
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

    /*****************会议控制更多弹窗 start********************/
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


    /**
     * 提示框
     */
    private ToastHelp mToastHelp;
    private TeTimer mediaxConfTimer; // 会议剩余时间定时器
    private Dialog themeInputDialog;
    private Dialog durationInputDialog;

    //选择会议类型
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

    /**
     * 是否正在登录
     */
    private boolean isloginIng = false;

    /**
     * 主页列表中fragment的显示状态，用于退出会议后恢复显示对应的fragment
     */
    private int tabFragmentShow = 0;

    private boolean isConfrence;
    private long realTime;


    private boolean isChildActivityShowing = false;

    private boolean newBulletinExist = false;// 发布公告标记
    private boolean isNeedFullScreen = true;
    
    private boolean isCurrentFullScreen = true;

    private String fileTitleString = "";

    private NetConnectStatus netConnectReceiver;

    private View shadView;

    private boolean isPopShowing = false;

    private boolean isPadLayout = false;//是否是平板设备
	
	
	private boolean isClickable = true;
    // 会议类型
    private int meetingType = 0x4B00;
    private int hasDataConf = 3;
    // 语音，视频，数字会议
    private int mediaType = 1;

    /**
     * The default duration is 60 minutes. It is shown in the duration label at start-up and is
     * only replaced by values that pass the 30–360 check.
     */
    private int durationMinute = 60;

    /**
     * 与会者list数据
     */
    public List<SiteInfo> confContacts = new ArrayList<SiteInfo>(0);
    private List<SiteInfo> allConfContacts = new ArrayList<SiteInfo>(0);

    private boolean isSetGray = false;

    private int lastClickIndex = -1;
    private int clickDownTime;// 下载通知的ID
    private int lastProgress;

    private boolean isExp = false;

    /**
     * 会议数量
     */
    private int inConfCount = 0;
    private int allConfCount = 0;    //所有人数
    //是否正在主持人提示中
    private boolean isTiping = false;
    private String apkUrl;
    private String downUrl;
    private int taskId;
	private View confResultBtnLayout;//会议预约结果页面的按钮布局
    // 升级弹框
    private UpdateDialog updateDialog;

    private String filePath;  //apk文件路径

    private int applyChairtype;

    private String confId = "";
    
    private CustomToggleButton bookConfPwdSwitchBtn;
    private View bookConfPwdLayout;
    

    private EditText bookConfPwd;

    private TextView bookConfTitle;
    private View bookConfThemeView;
    private View bookConfTypeLayout;

    /** 新建会议 **/
    private TextView bookConfTheme;
    private TextView bookConfType;
    
    private TextView bookConfStartTime;
    private TextView bookConfTime;
    
    private TextView bookConfDuration;
    private List<SiteInfo> confContactList = null;    //获取的全部与会者信息

    // ************* 短信登录加入会议和友盟登录加入会议
    private boolean isSmsOrUmengJoinConference = false;
    private View welcomeLayout; // 启动界面

    private boolean isVoiceCallHangUp = false;
    private String[] actions = {"ADD_ATTENDEE_IN_CONF"};
    /**
     * The payload is the ArraySet of UserBeans that SelectPeopleActivity's confirm sends; each
     * person is added to the running conference by name and SIP number.
     */
    private LocBroadcastReceiver addAttendReceiver = new LocBroadcastReceiver() {
        @Override
        public void onReceive(String action, Object obj) {
            switch (action) {
                case "ADD_ATTENDEE_IN_CONF":
                    ArraySet<UserBean> num = (ArraySet<UserBean>) obj;
                    Log.i("devone", "HomeActivity ADD_ATTENDEE_IN_CONF Number = " + num.size());
                    List<Terminal> terminals = new ArrayList<>();
                    for (UserBean user : num) {
                        Terminal terminal = new Terminal();
                        terminal.setTerminalName(user.getUserName());
                        terminal.setTerminalNumber(user.getSipNum());
                        terminals.add(terminal);
                    }
                    CommonManager.getInstance().getVoip().addAttendee(terminals);
                    CallLogic.getIns().setAddAttendeeInConf(false);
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

    /**
     * 自身号码
     */
    private String callNumber = "";

    private boolean isCloseAllMic = false ;
    //需要从与会者列表中移除的会场
    private ArrayList<SiteInfo> tmpRemoveSites = new ArrayList<>(0);
    // key为mt号码，value为流程执行的次数
    private Map<String, Integer> tryCountMaps = new HashMap<>();
    //自己是否静音
    private boolean selfIsMute = false;
    private ArrayMap<String, String> sipNameMap = new ArrayMap<>();

    private SelfSettingWindow selfSettingPopWindow;
    private SettingPopWindow settingWindow;
    /**
     * 当前会议中广播的会场信息，用于与会方列表中
     */
    private MTNumberContainer currentBroadMT;
    /**
     * 当前自己信息，用于在会议列表中识别自己的信息
     */
    private MTNumberContainer selfMTNumberContain;
    private boolean isInstall = false;

    /**
     * Static nested receiver so it holds no implicit reference to the activity; it reaches the
     * activity only through sendHandlerMessage.
     */
    private static class RegReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is dropped so handlerBroadcastEvent never casts and handles a null
            // message object.
            if (intent == null) {
                return;
            }
            // Receiver only forwards the intent to the activity's handler as message 207;
            // parallelHandleMessageOne routes 207 to handlerBroadcastEvent, so broadcast handling
            // runs through the message queue rather than inside onReceive.
            sendHandlerMessage(207, intent);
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
    
    /**
     * Builds the home screen. All area layouts are hidden first, then one fragment is shown
     * depending on passcode mode. Any lookups that use selfField depend on it being set by the
     * navigation-bar setup above, so that order must be kept.
     */
    private void initComponent(){
        isPadLayout = ConfigApp.getInstance().isUsePadLayout();
        setContentView(R.layout.home);
        contactAreaLayout = (FrameLayout) this.findViewById(R.id.contactAreaLayout);
        contactAreaLayout.setVisibility(View.GONE);
        callRecAreaLayout = (FrameLayout) this.findViewById(R.id.callRecordAreaLayout);
        callRecAreaLayout.setVisibility(View.GONE);
        dialAreaLayout = (FrameLayout) this.findViewById(R.id.dialAreaLayout);
        dialAreaLayout.setVisibility(View.GONE);
        confAreaLayout = (FrameLayout) this.findViewById(R.id.confAreaLayout);
        confAreaLayout.setVisibility(View.GONE);
        callAreaLayout = (FrameLayout) this.findViewById(R.id.call_frag_layout);
        unreadMissCallCntTxtView = (TextView) findViewById(R.id.unreadmisscalltxt);
        settingAreaLayout = (FrameLayout) this.findViewById(R.id.settingAreaLayout);
        settingAreaLayout.setVisibility(View.GONE);

        initSettingFragment();
        initNavigationBar();

        initDialFragment();

        initContactFragment();

        initConfFragment();

        initCallRecordFragment();

        initConfListView();

        localVideoAreaLayout = (FrameLayout) findViewById(R.id.videoAreaLayout_home);

        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            showDialFragment();
        } else {
            showConfFragment();
        }
        selfSettingPopWindow = new SelfSettingWindow(selfField);
        ImageView navliImageView = (ImageView) selfField.findViewById(R.id.selfStateImgView);
        ImageView navri2ImageView = (ImageView) selfField.findViewById(R.id.selfPhotoImgView);
        navri2ImageView.setImageDrawable(getResources().getDrawable(R.drawable.te_phone_user_default_head_116_116));
        navliImageView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_state_offline));
        navliImageView.setVisibility(View.VISIBLE);
        
        welcomeLayout = findViewById(R.id.welcomeLayout);
        welcomeLayout.setOnClickListener(this);
        confImg = (ImageView) findViewById(R.id.welcome_textview);
        // The create-conference image is wired only in pad layout, and it is disabled for
        // anonymous accounts.
        if(isPadLayout){
            confImg.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_create_conf));
            if(Constant.isAnonymousAccount()){
                confImg.setEnabled(false);
            }
            confImg.setOnClickListener(this);
        }

        initConfCreateView();
        initBookConfView();
        initConfTypeDialog();

        initPreviewFragment();

        initCallFragment();
        shadView = findViewById(R.id.shadView);

        fileTitleString = getTitleString();

        homeTipButton = (Button) findViewById(R.id.home_state_tip);
        homeTipButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_phone_back_to_main_background));
        homeTipButton.setOnClickListener(this);
        initContactMenuPopupwindow();
        initRecordMenuPopupwindow();
        initDialMenuPopupwindow();
        initSetMenuPopupwindow();
        confirmSZGA();
    } 
    
    private void initContactMenuPopupwindow(){
        LayoutInflater mLi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contactMenuView = mLi.inflate(R.layout.contact_menu_setting, null);
        contactMenuView.setFocusableInTouchMode(true);
        contactMenuView.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The first MENU press while no popup is flagged only sets the flag. A later MENU
                // press dismisses this popup if it is showing. Returning false lets the event
                // continue to other handlers. The isPopShowing flag is shared by all four menu
                // popups.
                if (keyCode == KeyEvent.KEYCODE_MENU && !isPopShowing) {
                    isPopShowing = !isPopShowing;
                }else if(keyCode == KeyEvent.KEYCODE_MENU && contactMenuPopupwindow.isShowing() && isPopShowing){
                    isPopShowing = false;
                    contactMenuPopupwindow.dismiss();
                }
                return false;
            }
        });
        
        View createView = contactMenuView.findViewById(R.id.create_contact);
        View importView = contactMenuView.findViewById(R.id.import_contact);
        View exportView = contactMenuView.findViewById(R.id.export_contact);
        View exitView = contactMenuView.findViewById(R.id.contact_menu_exit_view);
        createView.setOnClickListener(this);
        importView.setOnClickListener(this);
        exportView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        // The last constructor argument makes the popup focusable so its content view receives the
        // key events handled above.
        contactMenuPopupwindow = new PopupWindow(contactMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is set together with outside-touchable and focusable. This lets a
        // touch outside the popup or a Back press dismiss it.
        contactMenuPopupwindow.setBackgroundDrawable(new BitmapDrawable());

        contactMenuPopupwindow.setOutsideTouchable(true);
        contactMenuPopupwindow.setFocusable(true);
    }
    
    private void initRecordMenuPopupwindow(){
        LayoutInflater mLi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        recordMenuView = mLi.inflate(R.layout.record_menu_setting, null);
        recordMenuView.setFocusableInTouchMode(true);
        recordMenuView.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && !isPopShowing) {
                    isPopShowing = !isPopShowing;
                }else if(keyCode == KeyEvent.KEYCODE_MENU && recordMenuPopupwindow.isShowing() && isPopShowing){
                    isPopShowing = false;
                    recordMenuPopupwindow.dismiss();
                }
                return false;
            }
        });
        
        View clearView = recordMenuView.findViewById(R.id.clear_record);
        View exitView = recordMenuView.findViewById(R.id.record_menu_exit);
        clearView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        recordMenuPopupwindow = new PopupWindow(recordMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        recordMenuPopupwindow.setBackgroundDrawable(new BitmapDrawable());

        recordMenuPopupwindow.setOutsideTouchable(true);
        recordMenuPopupwindow.setFocusable(true);
    }
    
    private void initDialMenuPopupwindow(){
        LayoutInflater mLi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialMenuView = mLi.inflate(R.layout.dial_menu_setting, null);
        dialMenuView.setFocusableInTouchMode(true);
        dialMenuView.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && !isPopShowing) {
                    isPopShowing = !isPopShowing;
                }else if(keyCode == KeyEvent.KEYCODE_MENU && dialMenuPopupwindow.isShowing() && isPopShowing){
                    isPopShowing = false;
                    dialMenuPopupwindow.dismiss();
                }
                return false;
            }
        });
        
        View exitView = dialMenuView.findViewById(R.id.dial_menu_exit);
        exitView.setOnClickListener(this);
        dialMenuPopupwindow = new PopupWindow(dialMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dialMenuPopupwindow.setBackgroundDrawable(new BitmapDrawable());

        dialMenuPopupwindow.setOutsideTouchable(true);
        dialMenuPopupwindow.setFocusable(true);
    }
    
    private void initSetMenuPopupwindow(){
        LayoutInflater mLi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setMenuView = mLi.inflate(R.layout.set_menu_setting, null);
        setMenuView.setFocusableInTouchMode(true);
        setMenuView.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && !isPopShowing) {
                    isPopShowing = !isPopShowing;
                }else if(keyCode == KeyEvent.KEYCODE_MENU && setMenuPopupwindow.isShowing() && isPopShowing){
                    isPopShowing = false;
                    setMenuPopupwindow.dismiss();
                }
                return false;
            }
        });
        
        View exitView = setMenuView.findViewById(R.id.set_menu_exit);
        exitView.setOnClickListener(this);
        setMenuPopupwindow = new PopupWindow(setMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setMenuPopupwindow.setBackgroundDrawable(new BitmapDrawable());

        setMenuPopupwindow.setOutsideTouchable(true);
        setMenuPopupwindow.setFocusable(true);
    }
	
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    if(hasFocus){
	        LogUI.i("getDefaultViewoDisplayRotate");
            OrieantationUtil.getIns().setDefaultVideoDisplayRotate();
	    }
	}   
	
	@Override
	protected void onResume() {
        LogUI.i("HomeActivity onResume enter");
        isChildActivityShowing = false;
        shadView.setVisibility(View.GONE);

        NotificationUtil.getIns().showMissCallIconNotification();
        String curUseName = StringUtil.getSipNumber(ConfigSDK.getIns().getESpaceName());
        if (TextUtils.isEmpty(curUseName)){
            curUseName = StringUtil.getSipNumber(ConfigApp.getInstance().getLoginEspaceNumber());
        }
        LogUI.DEBUG("onResume 当前的用户名称:" + ConfigSDK.getIns().getUserName());
        // This branch has an empty body, so the comparison only costs the two lookups. The user
        // name is then overwritten with the display name whatever it held.
        if (!TextUtils.isEmpty(ConfigSDK.getIns().getUserName()) && !curUseName.equals(ConfigSDK.getIns().getUserName())){
        }
        ConfigSDK.getIns().setUserName(ConfigApp.getInstance().getDisplayName());
        // The user-name update above happens before super.onResume(), so base-class resume logic
        // already sees the display name.
        super.onResume();
        if (ConfigApp.getInstance().getCallcomingIntent() != null) {
            Log.e("tagA", "拉起来电界面");
            showCallInComingActivity(ConfigApp.getInstance().getCallcomingIntent());
        }
        // Cleared after every resume so an incoming-call intent is shown only once, even if the
        // activity resumes again.
        ConfigApp.getInstance().setCallcomingIntent(null);

        // The kick-off flag is reset as soon as it is seen, so the kick-off handling runs once per
        // event. That means at most one delayed return to login or one dialog.
        if (ConfigApp.getInstance().isActionKickOff()){
            HomeActivity.sendHandlerMessage(201, 0);
            ConfigApp.getInstance().setActionKickOff(false);
            if (EspaceApp.isKickToLoginFlag) {
                // With no current activity the method returns right away. The kicked IP is then
                // left set, and the pending-call handling below is skipped.
                if (ActivityStackManager.INSTANCE.getCurrentActivity() == null) {
                    LogUI.d("CurrentActivity is null do not do clicked action");
                    return;
                }

                // Uses a 1500 ms delay on the main looper before returning to the login screen, so
                // the return happens on the UI thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("tagB","EspaceApp 222 backToLogin...");
                        EspaceApp.getIns().backToLogin(true);
                    }
                },1500);
            } else {
                String errcode = getString(R.string.module_error_6);
                DialogInterface.OnClickListener reloginBtnListener = new ReloginBtnListener();
                DialogInterface.OnClickListener confirmBtnListener = new ConfirmDismissListener();
                SystemSettingDialog dialog = (SystemSettingDialog) new BuilderIOS(HomeActivity.this).setTitle(errcode)
                        .setMessage(ConfigApp.getInstance().getKickedIP())
                        .setNegativeButton(getString(R.string.relogin), reloginBtnListener)
                        .setPositiveButton(getString(R.string.ok), confirmBtnListener).create();
                // The dialog can only be closed through one of its two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            // The kicked IP is reset so a later kick-off dialog does not show a stale address.
            ConfigApp.getInstance().setKickedIP("");
        }

        ConfigApp.getInstance().setisNeedToshow(false);
        if (!StringUtil.isStringEmpty(ConfigApp.getInstance().getCallNum())) {
            // With auto re-login off or no network, the pending call is dispatched at once and the
            // registration wait is skipped. The early return also skips the closing "leave" log.
            if(!EspaceApp.getIns().isAutoReLogin() ||
                    !DeviceManager.isNetworkAvailable(HomeActivity.this))
            {
                CallFragment.sendHandlerMessage(1, ConfigApp.getInstance().getCallNum());
                ConfigApp.getInstance().setCallNum("");
                return;
            }else
            {
                // Runs on an IO thread because the wait loop sleeps. Blocking the main thread here
                // for up to a minute would freeze the UI.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                    @Override
                    public String doInBackground() throws Throwable {
                        // Wait up to 60 s for registration before placing the pending call
                        long startTime = SystemClock.uptimeMillis();
                        long currTime = SystemClock.uptimeMillis();
                        Boolean isReg = ConfigApp.getInstance().isRegistered();
                        // Polls registration every 200 ms for at most about 60000 ms of uptime, so
                        // roughly 300 checks at most. The call is sent whether or not registration
                        // succeeded, and a call number already present at entry still goes out
                        // when the wait ends.
                        while (!isReg && (currTime - startTime)<=60000) {
                            threadSleep(200);
                            isReg = ConfigApp.getInstance().isRegistered();
                            currTime = SystemClock.uptimeMillis();
                        }
                        CallFragment.sendHandlerMessage(1, ConfigApp.getInstance().getCallNum());
                        ConfigApp.getInstance().setCallNum("");
                        return "";
                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                });
            }
        }
        LogUI.d("leave");
	}

	/**
	 * Re-registers or re-logs in after waking from sleep. It returns early when there is no
	 * network, VoIP is active, registration is in progress, login is under way, or an IP change is
	 * pending.
	 */
	private void whenWakeUp(){
	    LogUI.i("application resume from sleep");
        if (!DeviceManager.isNetworkAvailable(HomeActivity.this)){
            LogUI.i("network is not available");
            return;
        }
		netErrorField.setVisibility(View.GONE);
		if (CallLogic.getIns().getVoipStatus() != 0){
			LogUI.i("Voip Status is not STATUS_CLOSE");
			return;
		}
		// A null service proxy skips this check and is handled by the mServiceProxy check below.
		if (getmServiceProxy() != null && CallManager.State.REGISTING == getmServiceProxy().getCallManager().getStatus()){
			LogUI.i("SIP state is REGISTING");
			return;
		}
		if (isloginIng){
			LogUI.i("It's in login, return");
			return;
		}
		if(mServiceProxy == null){
		    LogUI.i("mServiceProxy is null, return");
			return;
		}
		if (mServiceProxy.getCallManager().getVoipConfig().isIPchanged()){
			LogUI.i("ip changed ,let network broadcast deal with it,return");
			return;
		}
		if (EspaceApp.getIns().isAutoReLogin()) {
			LogUI.i("FireWallMode is " + ConfigApp.getInstance().getFireWallMode() + "(0: STG 1: SVN 2: SBC)");
			// Firewall modes 0 and 1 take a full unregister and re-login. Any other mode takes the
			// lighter re-register path.
			if((ConfigApp.getInstance().getFireWallMode() != 0) && (1 != ConfigApp.getInstance().getFireWallMode())){
				doRegisterFromBackLogic();
			}else{
                mServiceProxy.getCallManager().unRegister();
                setSelfStatus(0);
                EspaceApp.getIns().setOnlineStatus("offline");
                ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(HomeActivity.this);
                doLogin();
            }
		}	
	}
	
	/**
	 * Marks the user offline and brings home to front. If already registered, it unregisters from
	 * background and waits 200 ms before registering again. isloginIng is set afterwards so
	 * whenWakeUp will not start a second attempt.
	 */
	private void doRegisterFromBackLogic(){
        setSelfStatus(0);
        EspaceApp.getIns().setOnlineStatus("offline");
        ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(HomeActivity.this);
		if ( CallManager.State.REGISTED ==  mServiceProxy.getCallManager().getStatus()){
			mServiceProxy.getCallManager().unRegisterFromBack();
			// The 200 ms sleep blocks the calling thread, and an interrupt is only logged.
			try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                LogUI.e("current thread sleep after unregister,but got exception");
            }
		}
		LogUI.i("resume from background,start sip register");
		showRegisteringProgress();
		mServiceProxy.getCallManager().register();
		isloginIng = true;
	}	
		
	/**
	 * Static nested class, so it holds no reference to the activity. Relogin forces any call
	 * closed, marks the process as killed, and signals the handler with message 212.
	 */
	private static class ReloginBtnListener implements android.content.DialogInterface.OnClickListener {
		ReloginBtnListener() {}

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			CallLogic.getIns().forceCloseCall();
			ConfigApp.getInstance().setProcessKilled(true);
			HomeActivity.sendHandlerMessage(212, null);
		}
	}

    /**
     * 隐藏对话框的按钮点击事件
     */
    private static class ConfirmDismissListener implements DialogInterface.OnClickListener
    {
        ConfirmDismissListener()
        {
        }

        /**
         * 取消功能
         */
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
        }
    }

    /**
     * 获取登录后服务器信息
     */
    private void loginSuccessResp()
    {
        // 1 为匿名登录，0 为普通登录
        int type = (Constant.isAnonymousAccount() ? 1 : 0);

        // Port falls back to 5060 when the configured value can't be parsed; the parsed or
        // fallback value is then stored as the TLS or UDP port.
        int port = 0;
        try
        {
            port = Integer.valueOf(ConfigApp.getInstance().getServerPort());
        }
        catch (NumberFormatException e)
        {
            LogUI.e("Progress get an NumberFormatException in Homeactivity");
            // Integer.valueOf throws NumberFormatException for text such as "" or "abc";
            // NumberFormatException is a subclass of IllegalArgumentException, so it must be
            // caught first or the later catch would be unreachable.
            port = 5060;
        }
        catch (IllegalArgumentException e)
        {
            LogUI.e("paser port error , set port to 5060");
            port = 5060;
        }

        // 保存服务端的TLS/UDP端口
        if ("TLS".equals(ConfigApp.getInstance().getProtocolType()))
        {
            // Only the slot matching the current protocol is written; any other protocol value
            // leaves both stored ports unchanged.
            ConfigApp.getInstance().setTLSPort(port + "");
        }
        else if ("UDP".equals(ConfigApp.getInstance().getProtocolType()))
        {
            ConfigApp.getInstance().setUDPPort(port + "");
        }

        EspaceVariable.getInstance().setLogin(true);
        EspaceVariable.getInstance().setConnected(true);

        ConfigApp.getInstance().setHasFirstLogin(true);

        // type is 0 or 1, so type ^ 1 flips it: a normal login (0) stores 1 and an anonymous login
        // (1) stores 0.
        ConfigApp.getInstance().setRestartEvent(type ^ 1);

        if (ConfigApp.getInstance().isShenZhenGongAn()
                && (type == 0))
        {
            LogUI.i("loginSuccess, getConfList");
            showLoadMeettingLayout();
        }
        EspaceApp.getIns().setIpAddress(DeviceManager.getIpAddress());
        
        Intent intent = getIntent();
        boolean hasExtra = intent.hasExtra("confAccessCode");
        LogUI.i("HomeActivity loginResp..."
                + "isSmsOrUmengJoinConference:"
                + isSmsOrUmengJoinConference
                +",getIntent():"
                + intent
                +",CONF_ACCESSCODE:"
                + hasExtra
                );
        // A conference join from an SMS link or a push message takes priority over offering to
        // rejoin the last call, so queryLastCallRecord runs only on an ordinary login.
        if (isSmsOrUmengJoinConference)//sms or umeng login success
        {
            //从短信或推送跳转进入会议
            if(intent != null){
                // A data Uri means the join came from an SMS link; without one, the access code
                // and password are read from the "confAccessCode" and "confPwd" extras.
                final Uri uri = intent.getData();
                if(uri!=null){//sms
                    // The join is deferred 1500 ms on the activity handler rather than run at
                    // once; onDestroy clears this handler, so a pending join is dropped if the
                    // activity goes away first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smsJoinConference(uri);
                        }
                    }, 1500L);
                }else{
                    //UmengPush
                    if(intent.hasExtra("confAccessCode")){
                        final String confAccessCode = intent.getStringExtra("confAccessCode");
                        final String confPwd = intent.getStringExtra("confPwd");
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                sendJoinConfMessage(confAccessCode,confPwd);
                            }
                        }, 1500L);
                    }
                }
            }
        }else{
             queryLastCallRecord();
        }

        // VoIP account setup and fragment refresh run on an IO thread; the result string is unused
        // and onSuccess does nothing.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                //开启VoIP能力
                AccountVoip accountVoip = ConfigAccount.getIns().getVoipAccount();
                accountVoip.setVoipAbility(true);
                accountVoip.setVoipFlag(true);
                accountVoip.setAnonymousLogin(type == 1);
                // Anonymous logins use the fixed account name "_ANONYMITY_"; normal logins use the
                // configured eSpace number.
                accountVoip.setVoipAccount(type == 1 ? "_ANONYMITY_" : ConfigApp.getInstance().getLoginEspaceNumber());

                LogUI.setUser(ConfigApp.getInstance().getLoginNumber());
                LogSDK.setUser(ConfigApp.getInstance().getLoginNumber());
                if ((null != contactsFragment))
                {
                    contactsFragment.executeTask();
                    contactsFragment.initListener();
                }
                if(null != callRecordFragment ){     
                    callRecordFragment.onCallRecordModied(null);
                    callRecordFragment.initCallRecordListener();
                }
                dismissProgressDialog();
                dismissAlertDialog();
                return "";
            }

            @Override
            public void onSuccess(String result) {

            }
        });

        // Clears any stored pending phone call number and video flag after login.
        ConfigApp.getInstance().savePhoneCallNumber("");
        ConfigApp.getInstance().savePhoneIsVideoCall(false);
        if (null != addressFragment)
        {
            addressFragment.refreshLocalAddress();
            addressFragment.refreshDept();
        
            //refresh share address area 
            addressFragment.refreshProvince();
        }

    }

    private void queryLastCallRecord()
    {
        CallLogic mCallLogic = CallLogic.getIns();
        int voipStatus = mCallLogic.getVoipStatus();
        Log.i("homelog","queryLastCallRecord voipStatus = "+voipStatus);
        // Voip statuses 9 and 3 skip the last-call lookup; every other status continues.
        if(voipStatus != 9 && voipStatus != 3){
            
            final String lastCallStr = ConfigApp.getInstance().getLastCallNumber();
            // The stored last call is expected as "<login>-<confId>", e.g. "1001-778899" queries
            // conference 778899, but only when the current certification equals "1001". A value
            // without "-" gives a one-element array and is skipped.
            String[] lastCallInfo = lastCallStr.split("-");
            if (lastCallInfo != null && lastCallInfo.length > 1)
            {
                String loginNumber = ConfigApp.getInstance().getCertification();
                if (loginNumber.equals(lastCallInfo[0]))
                {
                    queryConfInfo(lastCallInfo[1]);
                }
            }
        }
        
    }
    
    
    private void queryConfInfo(String confid) {
        String userNumber = ConfigApp.getInstance().getCertification();
        // The user id is AES-encrypted only when the secure-encrypt flag is on; otherwise it is
        // sent as plain text.
        String userId = Urls.INSTANCE.isSecureEncryptFlag() ? SecurityUtil.aesEncrypt(userNumber) : userNumber;
        String userToken = ConfigApp.getInstance().getUserToken();
        // The conference id is sent with SIPRegister.CALL_PREFIX in front; the join dialog gets the
        // bare id, as CallFragment puts the prefix in front of the number it dials.
        ConfService.INSTANCE.getConfSitesBySmcConfId(SIPRegister.CALL_PREFIX + confid, userId, userToken)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<QueryInfoBaseBean>() {
                    @Override
                    public void accept(QueryInfoBaseBean data) throws Exception {
                        // data.toString() is called before the null check below, so a null
                        // response throws here rather than reaching that check.
                        LogUI.i("queryConfInfo-->" + data.toString());
                        // Only a success code opens the join dialog; a "no data found" message and
                        // any other failure are both ignored.
                        if (data != null && Urls.INSTANCE.getSUCEESS_CODE() == data.getCode()) {
                            String pwd = data.getData().getConfPassword();
                            showJoinConfDialog(confid, pwd);
                        } else if (data.getMsg().contains("查询不到数据")) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("getConfSitesBySmcConfId", "查询失败：" + throwable.getMessage());
                    }
                });
    }
    
  
    /**
     * Asks whether to join a conference that is in progress. Confirming sends message 1 to
     * CallFragment with the id alone, or "id*password" when a password exists, e.g.
     * "778899*1234".
     */
    private void showJoinConfDialog(final String confId, final String confPassword) {

        IOSStyleDialog mConfirmDialog = new Builder(this).create();
        DialogInterface.OnClickListener sureLis = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(confPassword)) {
                    CallFragment.sendHandlerMessage(1, confId);
                } else {
                    CallFragment.sendHandlerMessage(1, confId + "*" + confPassword);
                }
                dialog.dismiss();
            }
        };
        ConfirmDismissListener canclLis = new ConfirmDismissListener();
        mConfirmDialog.setTitle(R.string.msg_tip);
        mConfirmDialog.setMessage("您有会议正在召开,是否参加?");
        mConfirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", canclLis);
        mConfirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", sureLis);
        mConfirmDialog.show();
    }




   
    @Override
    protected void onPause()
    {
        super.onPause();
        LogUI.i("HomeActivity onPause enter");
        
        OrieantationUtil.getIns().setDefaultVideoDisplayRotate();
        dismissAllPopWindow();
        dismissAllMenuViews();
        
        // On pause the shade view is shown over the content, but only once it has been created.
        if (null == shadView)
        {
            return;
        }
        shadView.setVisibility(View.VISIBLE);
      
    }

    @Override
    public void finish()
    {
        LogUI.d("HomeActivity finish enter");
        dismissAllDialogs();
        // Clears the home-created flag in finish so the app sees the home screen as gone even
        // before onDestroy runs.
        EspaceApp.getIns().setHasHomeCreated(false);

        is3Gchecked = false;

        super.finish();
    }

    @Override
    protected void onDestroy()
    {
        LogUI.d("ondestory start!~");
        super.onDestroy();
        
        // In ShenZhenGongAn mode destroying the home screen also stops the app and exits the
        // process through AppController.
        if (ConfigApp.getInstance().isShenZhenGongAn())
        {
            EspaceApp.getIns().setAppStart(false);
            EspaceApp.getIns().stopImServiceIfInactive();
            AppController.exitBySystem();
        }
        
        NotificationUtil.getIns().clearNotification();
        
        previewFragmentDestory();
        
        // Session state, account data and any active call are cleared before the service check, so
        // stopImServiceIfInactive sees the logged-out state.
        EspaceVariable.getInstance().reset();
        
        ConfigAccount.getIns().clear();

        CallLogic.getIns().forceCloseCall();
        EspaceApp.getIns().stopImServiceIfInactive();

        clearData();
        
        NotificationUtil.getIns().clearBackgroundNotification();
        
        EspaceApp.getIns().setHasHomeCreated(false);
        

        stopMediaxConfTimer();
        
        // Puts the stored server version back to "SMC_V6R0" for the next session.
        ConfigApp.getInstance().setVersion("SMC_V6R0");
        if (null != handler)
        {
            // Drops the delayed conference-join runnables posted during login so they can't run
            // against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        
        // 删除悬浮点
        FloatWindowsManager.removeFloatingDot(this);
    }

    
 //点击导航栏各个选项按钮后的切换UI处理
    private void navigationClickAction(View view) {
        // On a pad layout during a conference, navigation taps are ignored entirely.
        if (isPadLayout && isConfrence) {
            return;
        }
        setGrayEnable(true);
        /**
         * 置灰处理，1.设置导航栏置灰刷新2.设置界面tab切换的置灰 先恢复其他的再置灰设置、通讯录、会议
         */
        if (settingField.getId() == view.getId() || confField.getId() == view.getId()) {
            if (isSetGray) {
                refreshNavigationAtSetGray(view);
            } else {
                refreshNavigation();
            }
        } else if (contactsField.getId() == view.getId()) {
            if (!isSetGray) { // 当进入设置界面时，点击通讯录的置灰处理逻辑
                refreshNavigation();
            }
        } else {
            refreshNavigation();
        }

        /**
         * 设置界面置灰及tab切换，此处需提前于CallLogic.getIns().getVoipStatus() != 2的判断
         */
        if (selfField.getId() == view.getId()) {
            showSettingView();
            return;
        }

        // 2 为来电状态
        if (CallLogic.getIns().getVoipStatus() == 2) {
            LogUI.i("incomming call may hide below");
            return;
        }

        if (contactsField.getId() == view.getId()) {
            doContactsField(view);
        } else if (dialField.getId() == view.getId()) {
            doDialField(view);
        } else if (callRecField.getId() == view.getId()) {
            doCallRecField(view);
        } else if (settingField.getId() == view.getId()) {
            doSettingField(view);
        } else if (confField.getId() == view.getId()) {
            doConfField(view);
        }
    }

    private void initNavigationBar() {

        if (null == mToastHelp) {
            mToastHelp = new ToastHelp(this);
        }

        homeLeft = findViewById(R.id.home_left);
        homeBottomLayout = findViewById(R.id.linearLayout1);
        
        // 获取屏幕大小
        int deviceWitdth = getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;

            android.view.ViewGroup.LayoutParams params = homeLeft.getLayoutParams();

        // 重新获取NAVIGATE_RIGHT大小
        homeRightTopView = findViewById(R.id.navigate_right);
        // Before layout the view reports width 0, so it is measured by hand to get a usable size
        // for the stored navigate sizes.
        if (homeRightTopView.getWidth() == 0) {
            measureView(homeRightTopView);
        }
        EspaceApp.getIns().setNavigateRight(homeRightTopView.getMeasuredWidth());
        EspaceApp.getIns().setNavigateTop(homeRightTopView.getMeasuredHeight());
        selfField = findViewById(R.id.selfField);
        contactsField = findViewById(R.id.contactsField);
        View contactDevice = findViewById(R.id.contactsFieldDivision);
        dialField = findViewById(R.id.dialField);
        dialFieldDevice = findViewById(R.id.dialFieldDivision);
        confField = findViewById(R.id.confField);
        // Anonymous accounts and passcode mode both hide the conference tab.
        if (Constant.isAnonymousAccount()) {
            confField.setVisibility(View.GONE);
        }
        callRecField = findViewById(R.id.callRecordField);
        netErrorField = findViewById(R.id.error_net_layout);
        
        if(ConfigApp.getInstance().isCusPasscodeMode()){
            confField.setVisibility(View.GONE);
            if(contactDevice!=null)contactDevice.setVisibility(View.GONE);
            if (dialFieldDevice!=null) dialFieldDevice.setVisibility(View.GONE);
        }
        
        
        
        // The offline banner and the fragments' network-off state are set up front only on pad
        // layouts.
        if(!DeviceManager.isNetworkAvailable(this) && isPadLayout){
            netErrorField.setVisibility(View.VISIBLE);
            if (contactsFragment != null) {
                contactsFragment.onNetworkStatusChange(false, false);
            }
            if (dialFragment != null) {
                dialFragment.onNetworkStatusChange(false, false);
            }
            if (confFragment != null)
            {
                confFragment.onNetworkStatusChange(false, false);
            }

        }
        netErrorField.setOnClickListener(this);
        settingField = findViewById(R.id.settingField);
 
        initNavigationBarResources();

        // navigationList holds the five tab views in this order; selfField is not part of it.
        navigationList = new ArrayList<View>(10);
        navigationList.add(contactsField);
        navigationList.add(dialField);
        navigationList.add(callRecField);
        navigationList.add(settingField);
        navigationList.add(confField);
        
        // 设置/退出登录板
        settingBtnLayout = findViewById(R.id.home_selfsetting_layout);
        settingImg = findViewById(R.id.home_selfsetting);
        
        if (null != settingBtnLayout) {
            settingBtnLayout.setOnClickListener(this);
        }

        previewVideoBtn = (ImageView) findViewById(R.id.home_localvideo);
        previewVideoBtnLayout = findViewById(R.id.home_localvideo_layout);
        if (null != previewVideoBtnLayout) {
            previewVideoBtnLayout.setOnClickListener(this);
        }
        // On pad layouts the preview button starts with the camera-closed icon.
        if (isPadLayout) {
            previewVideoBtn.setImageDrawable(getResources().getDrawable(
                    R.drawable.te_mobile_home_camera_close));
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationClickAction(view);
            }
        };

        selfField.setOnClickListener(listener);
        contactsField.setOnClickListener(listener);
        callRecField.setOnClickListener(listener);
        dialField.setOnClickListener(listener);
        settingField.setOnClickListener(listener);
        confField.setOnClickListener(listener);
    }

    private void initNavigationBarResources() {
        // Sets the starting tab icons. In passcode mode dial starts selected; otherwise conference
        // does. The later calls then reset dial and contacts to normal, so in passcode mode dial
        // ends up not selected.
        if(ConfigApp.getInstance().isCusPasscodeMode()){
            ((ImageView) contactsField.findViewWithTag("Image"))
                    .setImageDrawable(getResources()
                            .getDrawable(R.drawable.te_mobile_home_phone_contact_normal));
            ((ImageView) dialField.findViewWithTag("Image"))
                    .setImageDrawable(getResources()
                            .getDrawable(R.drawable.te_mobile_home_phone_dialpanel_selected));
        }else{
            ((ImageView) confField.findViewWithTag("Image"))
                    .setImageDrawable(getResources()
                            .getDrawable(R.drawable.te_mobile_home_phone_conf_selected));
        }
        
        ((ImageView) callRecField.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_callrecord_normal));
        ((ImageView) settingField.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_setting_normal));
        ((ImageView) dialField.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_dialpanel_normal));
        ((ImageView) contactsField.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_contact_normal));
    }

    /**
     * An id of 0 means there is no drawable, so the tab is left unchanged. The text colour is set
     * only when the tab has a view tagged "Text".
     */
    private void setNavigationDrawable(View view, int id) {
        if (id == 0) {
            return;
        }
        ((ImageView) view.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(id));
        if (null != ((TextView) view.findViewWithTag("Text"))) {
            ((TextView) view.findViewWithTag("Text")).setTextColor(ContextCompat.getColor(this,R.color.text_color_aaa));
        }
    }

    private void doContactsField(View view) {
        // While a child activity is showing, contacts and call-record taps do nothing, but dial,
        // settings and conference still switch.
        if (isChildActivityShowing) {
            LogUI.i("isChildActivityShowing");
            return;
        }
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_contact_selected));
        ((TextView) view.findViewWithTag("Text"))
                .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showContactsFragment();
    }

    private void doCallRecField(View view) {
        if (isChildActivityShowing) {
            return;
        }
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_callrecord_selected));
        ((TextView) view.findViewWithTag("Text"))
                .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showCallRecordFragment();
    }

    private void doSettingField(View view) {
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_setting_selected));
        ((TextView) view.findViewWithTag("Text"))
                .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showSettingFragment();
    }

    private void doDialField(View view) {
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_dialpanel_selected));
        ((TextView) view.findViewWithTag("Text"))
        .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showDialFragment();
    }

    private void doConfField(View view) {
        ((ImageView) view.findViewWithTag("Image"))
                .setImageDrawable(getResources()
                        .getDrawable(R.drawable.te_mobile_home_phone_conf_selected));
        ((TextView) view.findViewWithTag("Text"))
        .setTextColor(ContextCompat.getColor(this,R.color.te_home_bottom_text_focus));
        showConfFragment();
    }

    /**
     * Resets every navigation entry to its normal drawable; any view not matching contacts, dial,
     * call record or setting is treated as the conference entry.
     */
    public void refreshNavigation() {
        if(navigationList == null) {
            LogUI.i("navigationList is null.");
            return;
        }
        int listsize = navigationList.size();
        for(int i = 0; i < listsize; i++) {
            View view = navigationList.get(i);
            if (view == null) {
                continue;
            }
            int drawableId;
            if (contactsField.getId() == view.getId()) {
                drawableId = R.drawable.te_mobile_home_phone_contact_normal;
            } else if (dialField.getId() == view.getId()) {
                drawableId = R.drawable.te_mobile_home_phone_dialpanel_normal;
            } else if (callRecField.getId() == view.getId()) {
                drawableId = R.drawable.te_mobile_home_phone_callrecord_normal;
            } else if (settingField.getId() == view.getId()) {
                drawableId = R.drawable.te_mobile_home_phone_setting_normal;
            } else {
                // 剩余的为会议
                drawableId = R.drawable.te_mobile_home_phone_conf_normal;
            }
            // Both branches make the same call, so pad and phone layouts currently get identical
            // drawables.
            if(isPadLayout) {
                setNavigationDrawable(view, drawableId);
            }else {
                setNavigationDrawable(view, drawableId);
            }
        }
    }

    /**
     * Grays the conference entry when the setting entry is passed, otherwise grays the setting
     * entry; the Text child is optional, the Image child is assumed present.
     */
    public void refreshNavigationAtSetGray(View view){
        if(settingField.getId() == view.getId()) {
            ((ImageView)confField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_phone_conf_normal));
            if((TextView)confField.findViewWithTag("Text") != null) {
                ((TextView) (confField.findViewWithTag("Text"))).setTextColor(ContextCompat.getColor(this, R.color.text_color_aaa));
            }
        }else {
            ((ImageView)settingField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_phone_setting_normal));
            if((TextView)settingField.findViewWithTag("Text") != null) {
                ((TextView) (settingField.findViewWithTag("Text"))).setTextColor(ContextCompat.getColor(this, R.color.text_color_aaa));
            }
        }
    }

    /**
     * Posted to the UI thread so it can be called from handler or background code.
     */
    public void dismissShadView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shadView != null) {
                    shadView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showSettingView() {
        // The settings window is not shown while a child activity is on top.
        if (isChildActivityShowing) {
            return;
        }
        if (selfSettingPopWindow != null) {
            selfSettingPopWindow.showSettingView();
        }
    }

    private void registerBroadcast() {
        LogUI.d("registerBroadcast enter.");

        // Each receiver is registered only while its field is null, so calling registerBroadcast
        // again does not register a second instance; unRegister nulls the fields so a later call
        // registers afresh.
        if (regReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.huawei.TEMobile.service.connecttoserver");
            filter.addAction("com.huawei.TEMobile.service.login");
            filter.addAction("com.huawei.TEMobile.certificate.notify");
            filter.addAction("com.huawei.TEMobile.getsmcparam.notify");
            regReceiver = new RegReceiver();
            registerReceiver(regReceiver, filter, CustomBroadcastConst.BROADCAST_PERMISSION, null);
        }

        if (phoneStatReceiver == null) {
            phoneStatReceiver = new PhoneStatReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            registerReceiver(phoneStatReceiver, filter);
        }

        // Both the connectivity action and the Wi-Fi hotspot state change feed the same receiver.
        if (netConnectReceiver == null) {
            netConnectReceiver = new NetConnectStatus();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            registerReceiver(netConnectReceiver, filter);
        }

        // Listens for screen off, screen on and user present.
        if (onePixelReceiver == null) {
            onePixelReceiver = new OnePixelReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(onePixelReceiver, filter);
        }

        registerAddAttendBroadcast();

        LogUI.d("registerBroadcast leave.");
    }

    @Override
    public void onBackPressed() {
        LogUI.i("onBackPressed enter");
        // Back handling peels off overlays in a fixed order: conference list, contact chooser,
        // meeting lists, then the conference fragment; only when none consumes the press does the
        // task move to the back instead of finishing.
        if(confListViewLayout != null &&  confListViewLayout.getVisibility() == View.VISIBLE){
            dismissConferenceListView();
            LogUI.i("dismissConferenceListView, return");
            return;
        }
        if (confCreateChooseContactView != null && confCreateChooseContactView.getVisibility() == View.VISIBLE) {
            //会议创建选择参会方,则返回
            if(CallLogic.getIns().isAddAttendeeInConf()){
                LogUI.i("add attend cancel");
                switchToConfListView();
                return;
            }
            // Leaving conference creation restores the grayed navigation and clears the conference
            // flag, mirroring message 27.
            confResetViewAndData();
            setGrayEnable(true);
            isConfrence = false;
            return;
        }
        if(meettingListFrameLayout!= null && meettingListFrameLayout.getVisibility() == View.VISIBLE){
            backFromMeettingList();
            return;
        }
        if(meettingListPortraitLayout!= null && meettingListPortraitLayout.getVisibility() == View.VISIBLE){
            backFromMeettingList();
            return;
        }
        // The conference fragment gets the press when its tab (16) is showing or attendees are
        // being added; it returns true when it handled the press.
        if (tabFragmentShow == 16 || CallLogic.getIns().isAddAttendeeInConf()) {
            if (confFragment != null && confFragment.onBackPressed()) {
                return;
            }
        }
        // Passing true sends the task to the back even when this activity is not the task root, so
        // the home screen survives back presses.
        moveTaskToBack(true);
    }

   @Override
   public boolean moveTaskToBack(boolean nonRoot) {
           LogUI.d(" moveTaskToBack() ");
        return super.moveTaskToBack(nonRoot);
   }
    /**
     * Every receiver registered in registerBroadcast is unregistered here and its field reset to
     * null; unregistering one that was never registered would throw, which the null checks
     * prevent.
     */
    private void unRegister() {
        if (regReceiver != null) {
            unregisterReceiver(regReceiver);
            regReceiver = null;
        }

        if (phoneStatReceiver != null) {
            unregisterReceiver(phoneStatReceiver);
            phoneStatReceiver = null;
        }
        if (netConnectReceiver != null) {
            unregisterReceiver(netConnectReceiver);
            netConnectReceiver = null;
        }

        if (onePixelReceiver != null) {
            unregisterReceiver(onePixelReceiver);
            onePixelReceiver = null;
        }

        unRegisterAddAttendBroadcast();
    }

    private void parallelHandleMessageOne(Message message) {
        switch (message.what) {
            case 245:
                LogUI.i("receive msg retry, start login again");
                doLogin();
                break;
            case 246:
                whenWakeUp();
                break;
            case 114:
                if (message.obj == null) {
                    break;
                }
                // Status byte 2 is applied directly; any other value falls back to the status of
                // the logged-in account.
                setSelfFieldStatus(((Byte) message.obj).byteValue() != 2
                        ? ConfigAccount.getIns().getLoginAccount().getStatus() : 2);
                break;
            // On network change the client goes offline and unregisters from the call manager
            // before logging in again, so the new login does not overlap the old registration.
            case 212://网络改变之后反登录
                setSelfStatus(0);
                mServiceProxy.getCallManager().unRegister();
                EspaceApp.getIns().setOnlineStatus("offline");
                doLogin();
                break;
            case 207:
                handlerBroadcastEvent((Intent) message.obj);
                break;
            case 1142:
                showFullScreen();
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageTwo(Message message) {
        switch (message.what) {

            // Any existing incoming-call screen and dialogs are cleared first so only one
            // incoming-call activity is shown.
            case 20:
                NotificationUtil.getIns().showGetCallNotification();
                dismissAllDialogs();
                removeCallComingActivity();
                final Intent intent = (Intent)message.obj;
                showCallInComingActivity(intent);
                break;
            case 1158:
                // Guards the unboxing cast; a non-Boolean payload is logged and ignored.
                if(!(message.obj instanceof Boolean)){
                    LogUI.e("msg.obj not instanceof Boolean");
                    break;
                }
                if (settingFragment != null) {
                    settingFragment.setPassItemVisible((Boolean)message.obj);
                }
                break;
            case 1145:
                closeCallBackToHome();
                break;
            case 1146:
                setPreviewBtnUserable();
                break;
            case 1143:
                exitFullScreen();
                break;
            case 1144:
                refreshAttendeeListInfo();
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageThree(Message message) {
        switch (message.what) {
            case 1147:
                ConfigApp.getInstance().setActiveExit(false);
                dismissProgressDialog();
                // isVoiceCallHangUp is set by message 4; it suppresses one login-success toast
                // after a failed voice call and is then cleared.
                if (!isVoiceCallHangUp) {
                    showToastMsg(getString(R.string.login_suc));
                }
                isVoiceCallHangUp = false;
                // message.obj must be an Integer here, or the cast throws.
                setSelfStatus((Integer) message.obj);

                EspaceApp.getIns().setOnlineStatus("online");
                // After login the catalogue is reloaded into whichever view is active: the
                // conference fragment when the contact adapter is in conference mode, otherwise
                // the contacts fragment.
                if (contactsFragment.isUseCatalogue()) {
                    LogUI.i("register success catalogueSearch.");
                    if (contactsFragment.geteContactAdapter() != null
                            && contactsFragment.geteContactAdapter().isConfView()) {
                        confFragment.loadCatalogue();
                    } else {
                        contactsFragment.loadCatalogue();
                    }
                }

                LogUI.i("register success setAutoReLogin true.");
                EspaceApp.getIns().setAutoReLogin(true);
                break;
            case 201:
                handSelfStatus((Integer) message.obj);
                break;
            case 202:
                showExitConfimDialog();
                break;
            case 210:
                reloginOnIPchanged();
                break;
            case 14:
                onNetworkChanged(message.obj);
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageFour(Message message) {
        switch (message.what) {
            case 1:
                VoiceQuality.VoiceQualityLevel level = (VoiceQuality.VoiceQualityLevel) message.obj;
                callFragment.updateSignal(level);
                break;
            case 4:
                isVoiceCallHangUp = true;
                dismissAlertDialog();
                // A no-reply status text is replaced with the account-not-found text before it is
                // shown.
                if (EspaceApp.getIns().getString(R.string.voipstatusnoreply).equals((String)message.obj)) {

                    message.obj = EspaceApp.getIns().getString(R.string.dial_account_not_found);
                }
                showToastMsg(message.obj);
                break;
            case 131:
                callFragment.reloadLocalHideView();
                break;
            case 203:
                startSettingActivity(-1);
                break;
            case 206:
                dismissShadView();
                break;
            case 1140:
                VideoHandler.getIns().initCallVideo(this);
                break;
            case 1141:
                VideoHandler.getIns().clearCallVideo();
                break;
            case 1002:
                contactExport(message.obj.toString(), fileTitleString);
                break;
            case 1003:
                contactImport(message.obj.toString(), fileTitleString);
                break;
            case 1004:
                ActivityStackManager.INSTANCE.getImgFileListActivityAndRemove();
                showPdfview(message.obj);
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageFive(Message message) {
        switch (message.what) {
            case 1711:
                // Leaving conference mode first restores the navigation; the pad layout also
                // resets conference views and data before switching to the call-record tab.
                if (isConfrence) {
                    setGrayEnable(true);
                    isConfrence = false;
                    if (isPadLayout) {
                        confResetViewAndData();
                    }
                }
                refreshNavigation();
                doCallRecField(callRecField);
                break;
            case 112:
            // Both message codes notify the contacts and conference fragments with the same
            // Boolean.
            case 113:
                contactsFragment.notifyContactsFragmentChange((Boolean) message.obj);
                confFragment.notifyConferenceFragmentChange((Boolean)message.obj);
                break;
            case 1712:
                refreshUnreadMissCallCount((Integer) message.obj);
                break;
            case 5:
                callFragment.recodeImg((Boolean) message.obj);
                break;
            case 6:
                updatePDFView((String) message.obj);
                break;
            case 26:
                // Messages 26 and 27 are a pair: 26 grays the navigation and enters conference
                // mode, 27 reverses both.
                setGrayEnable(false);
                isConfrence = true;
                break;
            case 27:
                setGrayEnable(true);
                isConfrence = false;
                break;
            default:
                break;
        }
    }

    private void parallelHandleMessageSix(Message message) {
        String feedBackUrl;
        switch (message.what) {
            case 8:
                closeLocalCamera();
                break;
            case 25:
                Log.i("jdoe","HomeNetwork terMinateNotify MSG_ONREVTERMINATE...");
                showToastMsg(getString(R.string.module_error_1login));
                setSelfStatus(0);
                // Offline handling runs only when the device really has no network; status 0 means
                // offline, so each fragment is told online only for a nonzero status.
                if (!DeviceManager.isNetworkAvailable(this)) {
                    int status = ConfigAccount.getIns().getLoginAccount().getStatus();
                    Log.i("jdoe","HomeNetwork terMinateNotify status = " + status);
                    if (contactsFragment != null) {
                        contactsFragment.onNetworkStatusChange(status != 0, true);
                    }
                    if (dialFragment != null) {
                        dialFragment.onNetworkStatusChange(status != 0, true);
                    }
                    boolean isOnline;
                    if (confFragment != null) {
                        isOnline = status != 0;
                        confFragment.onNetworkStatusChange(isOnline, true);
                    }
                    if (mServiceProxy != null) {
                        mServiceProxy.getCallManager().unRegister();
                    }
                    EspaceApp.getIns().setOnlineStatus("offline");
                }
                break;
            case 9:
                showCallLayout();
                confFragment.enableConfBtn(false);
                break;
            case 1149:

                try {
                    // The feedback page is chosen by current language: "ZH" gets the Simplified
                    // Chinese survey, anything else the English one, both on port 8081 of the
                    // configured server.
                    feedBackUrl = "http://"+ ConfigApp.getInstance().getServerIp() +":8081/limesurvey/index.php/1/lang-zh-Hans";
                    String englishFeedUrl = "http://"+ ConfigApp.getInstance().getServerIp() +":8081/limesurvey/index.php/1/lang-en";
                    Uri uri = null;
                    if("ZH".equals(ConfigApp.getInstance().getCurLanguage())) {
                        uri = Uri.parse(feedBackUrl);
                    }else {
                        uri = Uri.parse(englishFeedUrl);
                    }
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(it);
                    LogUI.i("try to give some Feedback");
                } catch (ActivityNotFoundException e){
                    LogUI.e("no browser error");
                    showToastMsg(getString(R.string.no_browser));
                }
                break;

            case 1148:

                if(!ConfigApp.getInstance().isUsePadLayout()){
                    showScreenWithTitle();
                }
                CallLogic.getIns().setInMainView(true);
                // The tip text is set again unconditionally below after the layout becomes
                // visible, so the early set only matters while the left pane is already shown.
                if(homeLeft.isShown()) {
                    homeTipButton.setText((String) message.obj);
                }
                addressFragment.setAllListVisible(View.GONE);
                // Returning to the main view forces portrait and shows the left pane while hiding
                // the call area.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                homeLeft.setVisibility(View.VISIBLE);
                callAreaLayout.setVisibility(View.GONE);
                homeTipButton.setVisibility(View.VISIBLE);
                homeTipButton.setText((String) message.obj);

                resetShowFragment();
                break;
            case 1050:
                shadView.setVisibility(View.VISIBLE);
                LogUI.i("start AboutActivity");
                Intent aboutIntent = new Intent(this, NewAboutActivity.class);
                aboutIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(aboutIntent);
                break;

            case 211:
                removeCallComingActivity();
                setSelfFieldStatus(ConfigAccount.getIns().getLoginAccount().getStatus());
                break;
            case 1163:
                LogUI.i("conferenceFragment click tv_no_meetting, getConfList");
                getConfList();
                break;
            case 1164:
                LogUI.i("HomeActivity receive confList");
                // Pad layout shows the conference list in the activity itself; phone layout passes
                // it to the conference fragment.
                if (isPadLayout) {
                    setConfInfo((ConfList) message.obj);
                } else {
                    confFragment.setConfInfo((ConfList) message.obj);
                }
                break;
            case 1165:
                showMeettingListFragment();
                break;
            default:
                break;
        }
    }
    /**
     * Both handlers receive every message; each is expected to ignore codes it does not own.
     */
    private void parallelHandleMessageConf(Message message) {
        parallelHandleMessageConfOne(message);
        parallelHandleMessageConfTwo(message);
    }

    private static class CancelDialogOnclick implements
            DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Pressing cancel records the choice and stops the timer; message 225 clears the flag
            // again after a successful extension.
            ConfigApp.getInstance().setCanceledRemainTimer(true); // 按取消
            // 停止定时器
            getInstance().stopMediaxConfTimer();
        }
    }

    private void parallelHandleMessageConfOne(Message msg) {
        int msgType = msg.what;
        switch (msgType) {
            case 1162: // 显示会议列表
                if (msg.obj instanceof String) {
                    callNumber = (String) msg.obj;
                    LogUI.i("SHOW_CONF_LIST:" + callNumber);
                    showConfListView();
                }
                break;
            case 247: // 关闭会议列表
                dismissConferenceListView();
                break;
            case 244: // 从会议列表返回
                backFromMeettingList();
                break;
            case 213:
                LogUI.i("MSG_NOTIFY_CONF_INFO");
                refreshAttendeeListInfo();
                // The current self-mute state is passed on to the call fragment after every
                // conference info refresh.
                CallFragment.sendHandlerMessage(213, selfIsMute);
                break;
            case 214:
                LogUI.i("MSG_BOOK_CONF_RESULT" + msg.obj);
                processBookConfResult(msg);
                break;
            case 215: // 观看会场结果
                // Code 0 only logs; 1, 2, 10 and 3 have their own tips and anything else gets the
                // generic watch failure text.
                if (0 == (Integer) msg.obj) {
                    LogUI.i("watch hall success");
                } else {
                    if (1 == (Integer) msg.obj) { // 终端不存在
                        setDisplayTip(getString(R.string.terminal_not_exist));
                    } else if (2 == (Integer) msg.obj) { // 无操作权限
                        setDisplayTip(getString(R.string.no_operate_permission));
                    } else if (10 == (Integer) msg.obj) { // 主席已存在

                        setDisplayTip(getString(R.string.manager_exist));
                    } else if (3 == (Integer) msg.obj) { // 不支持该操作
                        setDisplayTip(getString(R.string.watch_conf_fail_not_support));
                    } else {
                        setDisplayTip(getString(R.string.watch_conf_fail));
                    }
                }
                break;
            case 224: // 添加会场结果
                // Any non-zero result is put into the failure text so the user sees the code.
                if ((Integer) msg.obj != 0) {// 非零提示
                    String failedStr = String.format(getString(R.string.add_num_hall_fail),
                            (Integer) msg.obj);
                    showAlertDIalogOne(getString(R.string.msg_tip), failedStr,
                            getString(R.string.ok), null);
                }
                break;
            case 219: // 自己的MTNumber通知
                // If the adapter does not exist yet, the self MTNumber is not fetched and is not
                // cached for later.
                if (confListAdapter == null) {
                    LogUI.e("Attendee List info is not ready");
                    return;
                }
                selfMTNumberContain = CommonManager.getInstance().getVoip().getSelfMTNumber();
                confListAdapter.setSelfMTNumber(selfMTNumberContain);
                break;
            default:
                break;
        }

    }

    private void parallelHandleMessageConfTwo(Message msg) {
        int msgType = msg.what;
        switch (msgType) {
            case 226: // 会议剩余时间提示
                doRemainTimeDialog((Long) msg.obj);
                break;
            case 225: // 延长会议结果
                if (0 == (Integer) msg.obj) {
                    showToastMsg(getString(R.string.extended_conf_success));
                    // A successful extension clears the cancelled flag so later remaining-time
                    // prompts can appear again.
                    ConfigApp.getInstance().setCanceledRemainTimer(false);
                } else {
                    showToastMsg(getString(R.string.extended_conf_fail));
                }
                break;
            case 232:
                LogUI.i("MSG_NOTIFY_RECORD");
                if (!(msg.obj instanceof TupBool)) {
                    LogUI.e("obj not TupBool type return");
                    return;
                }
                TupBool isRecord = (TupBool) msg.obj;
                // Recording is on only when the value equals TUP_TRUE; any other TupBool means
                // off.
                onRecord(TupBool.TUP_TRUE.equals(isRecord));
                break;
            case 231:
                LogUI.i("收到发言会场指示后刷新会场列表界面");
                confListAdapter.setCurFloorAttendee((List) msg.obj);
                refreshConfList();
                break;
            case 233: // 预约会议
                String[] bookParams = (String[]) msg.obj;
                String bookParam = bookParams[0];
                String bookResult = bookParams[1];
                // A pending password change takes over this message: the change is sent, the flag
                // is reset, and no booking happens.
                if (ConfigApp.getInstance().isChangePassRefresh()) {
                    String newPwd = ConfigApp.getInstance().getChangePwd("newpwd");
                    String oldPwd = ConfigApp.getInstance().getChangePwd("oldpwd");
                    CommonManager.getInstance().getVoip().changePassword(
                            ConfigApp.getInstance().getLoginNumber(), oldPwd, newPwd,
                            LoginProtocolType.LOGIN_D_PROTOCOL_TYPE_SIP);
                    ConfigApp.getInstance().setChangePassRefresh(false);
                    return;
                }
                // A non-empty result means booking already finished, so it is re-posted as message
                // 214 and handled by processBookConfResult.
                if (!StringUtil.isStringEmpty(bookResult)) {
                    sendHandlerMessage(214, bookResult);
                    return;
                }
                // Pad layout books directly with the numbers selected in the contacts fragment,
                // while phone layout hands off to the conference fragment.
                if (ConfigApp.getInstance().isUsePadLayout()) {
                    LogUI.i("is Use PadLayout book conf");
                    CommonManager.getInstance().getVoip().doBookConfMediax(bookParam,
                            contactsFragment.getConfSelectNumber(true), mediaType, getDefaultConfTheme());
                    break;
                }
                LogUI.i("is Use phoneLayout book conf");
                confFragment.doBookMediaxConf(bookParam);
                break;
            case 234: // 锁定/解锁会议结果
                LockConfInfo lockResultObj = (LockConfInfo) msg.obj;
                if (lockResultObj == null) {
                    return;
                }
                // Operate type 1 is a lock request and 0 an unlock request; other values change
                // nothing.
                int status = lockResultObj.getOperateType();
                // 根据逻辑，状态为锁定，改变锁定的背景图片为解锁的图片
                if (1 == status) {
                    // 锁定成功,显示解锁图标
                    if (1 == lockResultObj.getResult()) {
                        LogUI.e("lockmeeting failed, because:" + lockResultObj.getReason());
                        setDisplayTip(getString(R.string.conf_lock_failed));
                    } else {
                        setDisplayTip(getString(R.string.conf_lock_success));
                        // The icon shows the next action, so a locked conference displays the
                        // unlock drawable.
                        lockMeetingBtn.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.te_state_unlock_conf));
                    }
                } else if (status == 0) {
                    // 解锁成功,显示锁定图标
                    if (1 == lockResultObj.getResult()) {
                        LogUI.e("unlockmeeting failed, because:" + lockResultObj.getReason());
                        setDisplayTip(getString(R.string.conf_unlock_failed));
                    } else {
                        setDisplayTip(getString(R.string.conf_unlock_success));
                        lockMeetingBtn.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.te_state_lock_conf));
                    }
                }
                break;
            case 235:
                // 刷新锁定或者未锁定的图标,锁定应该显示解锁的图标,反之亦然
                boolean lockStatus = (Boolean) msg.obj;
                int resId;
                if (lockStatus) {
                    // 如果会议已经锁定,就显示解锁图片
                    resId = R.drawable.te_state_unlock_conf;
                } else {
                    // 否则显示锁定的图片
                    resId = R.drawable.te_state_lock_conf;
                }
                lockMeetingBtn.setBackgroundDrawable(getResources().getDrawable(resId));
                break;
            case 239:
                LogUI.i("Constant.MSG_FOR_HOMEACTIVITY.MSG_NOTIFY_UN_SUPPORT_CONVENE");
                if (!(msg.obj instanceof Boolean)) {
                    LogUI.e("obj not Boolean type return");
                    return;
                }
                // Conferences in custom passcode mode cannot be converted, so the notice is
                // ignored before it reaches the handler.
                if (ConfigApp.getInstance().isCusPasscodeMode()) { // 定制访问码会议不支持转为多媒体会议
                    return;
                }
                onUnSupportConveneReceived((Boolean) msg.obj);
                break;
            case 240: // 停止会议剩余时间定时器
                stopMediaxConfTimer();
                break;
            default:
                break;
        }

    }

    /**
     * 提示会议剩余时间,询问是否延长会议
     *
     * @param remainTime 剩余时间
     */
    private void showTimeUpDialog(long remainTime) {
        LogUI.i("MSG_NOTIFY_CONF_TIME_REMANT" + remainTime);
        // The remaining time is put into the format string as given; no unit conversion is done
        // here.
        String tipStr = String.format(getString(R.string.is_extended_conf), remainTime);
        DialogInterface.OnClickListener cancelCallback = new CancelDialogOnclick();
        showAlertDialog(getString(R.string.msg_tip), tipStr, getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent extendConfIntent = new Intent(HomeActivity.this,
                                ExtendedConfActivity.class);
                        // The access code is read from a static field on CallFragment at click
                        // time, not when the dialog is built.
                        extendConfIntent.putExtra("accessCode", CallFragment.accessCode);
                        startActivity(extendConfIntent);
                    }
                }, getString(R.string.cancel), cancelCallback, null);
    }

    /**
     * The call is idempotent: after cancel and purge the field is nulled, so repeated calls, from
     * messages 240 and 223 or the cancel button, do nothing.
     */
    private void stopMediaxConfTimer() {
        if (mediaxConfTimer != null) {
            mediaxConfTimer.cancel();
            mediaxConfTimer.purge();
            mediaxConfTimer = null;
        }
    }

    // 申请主席返回的结果
    private void confReqChairman(int msg) {
        // Only success and the wrong-password case close the password dialog; on wrong password
        // the user can reopen it through retry.
        if (0 == msg) {
            dismissChairPwdDialog();
        } else if (1 == msg) { // 终端不存在
            setDisplayTip(getString(R.string.terminal_not_exist));
        } else if (2 == msg) { // 无操作权限
            setDisplayTip(getString(R.string.no_operate_permission));
        } else if (3 == msg) {
            setDisplayTip(getString(R.string.conf_nochairman_ability)); // 多媒体会议不支持主席
        } else if (4 == msg) {
            setDisplayTip(getString(R.string.endp_nochairman_ability)); // 终端不支持主席
        } else if (5 == msg) { // 主席已存在
            setDisplayTip(getChairmanExistTip());
        } else if (6 == msg) { // 密码错误
            dismissChairPwdDialog();
            showAlertDialog(getString(R.string.msg_tip),
                    getString(R.string.chairman_pwd_err), getString(R.string.retry),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showChairPwdDialog();
                        }
                    }, getString(R.string.cancel), null, null);
        } else if (255 == msg) {
            // Result codes not listed here are ignored without any tip.
            setDisplayTip(getString(R.string.other_failreason));
        }
    }

    // 处理主席相关消息
    protected void parallelHandleMessageChairmanOperation(Message msg) {
        int msgType = msg.what;
        switch (msgType) {
            case 220: // 其他终端申请主席成功
                setApplyChairManRes(CallLogic.getIns().isChairman());
                // The close-all-mic drawable is refreshed and the contacts re-sorted before the
                // list redraw, so the new chairman state shows in one pass.
                setCloseAllMicDrawable(3089);
                refreshAttendeeListInfo();
                confContactsSort(2980);
                Log.e("confTrace","刷新列表");
                refreshConfList();
                break;
            case 221: // 申请主席结果
                confReqChairman((Integer) msg.obj);
                break;
            case 222:
                int stopReason = (Integer) msg.obj;
                // Stop reasons are acted on only while this terminal is chairman; 1 adds
                // attendees, 2 opens the extend page, and 3 toggles the lock.
                if (CallLogic.getIns().isChairman()) {
                    if (1 == stopReason) {
                        addAttendedInConf();
                    } else if (2 == stopReason) {
                        Intent extendConfIntent = new Intent(this,
                                ExtendedConfActivity.class);
                        extendConfIntent.putExtra("accessCode", CallFragment.accessCode);
                        startActivity(extendConfIntent);
                    } else if (3 == stopReason) {
                        // 锁定会议
                        lockOrUnlockConf();
                    }
                }
                break;
            case 223: // 释放主席
                int cancelRes = (Integer) msg.obj;
                // A terminal that still reports itself as chairman only redraws the button as
                // chairman and skips the teardown below.
                if (CallLogic.getIns().isChairman()) {
                    setApplyChairManRes(true);
                } else {
                    LogUI.i("release chairman");
                    currentBroadMT = null;
                    stopMediaxConfTimer();
                    // This text check reads state back from the button label that
                    // setApplyChairManRes writes, so the two strings must stay identical or the
                    // release tip and button reset are skipped.
                    if ("释放主席".equals(applyChairmanBtn.getText().toString().trim())) {
                        // The code 19201 picks the remote-release wording; any other cancelRes
                        // gets the ordinary release-success tip.
                        setDisplayTip(getString(19201 == cancelRes ? R.string.remote_release_chairman_success
                                : R.string.release_chairman_seccess));
                        setApplyChairManRes(false);
                    }

                    refreshAttendeeListInfo();
                    // 主席释放，结束相关对话框
                    dismissAllDialogs();
                    // 主席释放的时候去掉提示框
                    if (endConfDialog != null && endConfDialog.isShowing()) {
                        endConfDialog.dismiss();
                        endConfDialog = null;
                    }

                    //会控界面释放主席，如果添加外部人员在会议中，则主动切换返回会议列表页面
                    if (CallLogic.getIns().isAddAttendeeInConf()) {
                        LogUI.i("cancelChair back to conflist");
                        switchToConfListView();
                    }
                    //当前是延长会议页面时关闭该页面
                    BaseActivity baseActivity = ActivityStackManager.INSTANCE.getCurrentActivity();
                    if (baseActivity instanceof ExtendedConfActivity) {
                        baseActivity.finish();
                    }
                }
                // The broadcast target is cleared on both paths, including when this terminal is
                // still chairman.
                currentBroadMT = null;
                break;
            case 227: // 需要输入主席密码
                showChairPwdDialog();
                break;
            case 242: // 申请主席失败
                int voipStatus = CallLogic.getIns().getVoipStatus();
                Log.i("chairTrace", "MSG_NOTIFY_APPLY_CHAIRMAN_FAILED voipStatus = " + voipStatus);
                // The chairman-exists alert is suppressed while the VoIP status is 0, 1 or 3.
                if (voipStatus != 0 && voipStatus != 1 && voipStatus != 3) {
                    showAlertDIalogOne(getString(R.string.msg_tip), getChairmanExistTip(),
                            getString(R.string.ok), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The button label doubles as the chairman flag elsewhere in this class, and the more and
     * mute-all controls are shown only to the chairman.
     */
    private void setApplyChairManRes(boolean isChairman) {
        applyChairmanBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isChairman ? R.drawable.te_image_releasechairman :
                R.drawable.te_image_applychairman, 0, 0);
        applyChairmanBtn.setText(isChairman ? "释放主席" : "申请主席");
        tvConfControlMore.setVisibility(isChairman ? View.VISIBLE : View.GONE);
        tv_mute_all.setVisibility(isChairman ? View.VISIBLE : View.GONE);
    }

    private void parallelHandleMessageConfBroadCast(Message msg) {
        int msgType = msg.what;
        switch (msgType) {
            case 217: // 本地广播状态
                if (!(msg.obj instanceof TupBool)) {
                    LogUI.e("msg.obj is not TupBool type");
                    return;
                }
                notifyConfLocalBroadcast((TupBool) msg.obj);
                break;
            case 218: // 主席广播会场
                if (!(msg.obj instanceof MTNumberContainer)) {
                    LogUI.e("message type error");
                    return;
                }
                matchBroadcastAttendee((MTNumberContainer) msg.obj);
                // The call fragment may not exist yet, so the watched site is set only when it is
                // present, while the broadcast match always runs.
                if (callFragment != null) {
                    callFragment.setWatchedSiteInfoMTnum((MTNumberContainer) msg.obj);
                }
                break;
            case 230: // 自动广播会场
                if (!(msg.obj instanceof MTNumberContainer)) {
                    LogUI.e("message type error");
                    return;
                }

                // With no attendees the auto-broadcast notice is dropped rather than stored, so
                // currentBroadMT keeps its previous value.
                if (confContacts.size() == 0)// 与会人未成功添加，不进行处理
                {
                    return;
                }

                // Only the first attendee is compared against the broadcast terminal number; every
                // other entry keeps its auto-broadcast flag.
                SiteInfo attInfo = confContacts.get(0);
                MTNumberContainer mtNumberContainer = (MTNumberContainer) msg.obj;
                if (attInfo.getT() == mtNumberContainer.gettNumber()) {
                    attInfo.setIsAutoBroad(1);
                } else {
                    attInfo.setIsAutoBroad(0);
                }
                currentBroadMT = mtNumberContainer;
                // The list is re-sorted before refresh so the changed broadcast flag affects
                // ordering.
                confContactsSort(3133);
                refreshConfList();

                break;
            case 229: // 取消广播会场结果
                if (0 == (Integer) msg.obj) {
                    LogUI.i("cancel broadcast hall success");
                    confContacts.get(0).setIsAutoBroad(0);

                    confContactsSort(3085);
                    refreshConfList();
                    currentBroadMT = null;
                } else {
                    if (1 == (Integer) msg.obj) { // 终端不存在
                        setDisplayTip(getString(R.string.terminal_not_exist));
                    } else if (2 == (Integer) msg.obj) { // 无操作权限
                        setDisplayTip(getString(R.string.no_operate_permission));
                    } else if (10 == (Integer) msg.obj) { // 主席已存在
                        setDisplayTip(getString(R.string.manager_exist));
                    } else {
                        setDisplayTip(getString(R.string.cancel_broadcast_hall_fail));
                    }
                }
                break;
            case 241: // 广播会场结果
                if (0 == (Integer) msg.obj) {
                    LogUI.i("broadcast hall success");
                } else {
                    if (1 == (Integer) msg.obj) { // 终端不存在
                        setDisplayTip(getString(R.string.terminal_not_exist));
                    } else if (2 == (Integer) msg.obj) { // 无操作权限
                        setDisplayTip(getString(R.string.no_operate_permission));
                    } else if (10 == (Integer) msg.obj) { // 主席已存在
                        setDisplayTip(getString(R.string.manager_exist));
                    } else if (3 == (Integer) msg.obj) { // 不支持该操作
                        setDisplayTip(getString(R.string.broadcast_hall_fail_not_support));
                    } else {
                        setDisplayTip(getString(R.string.broadcast_hall_fail));
                    }
                }
                break;
            case 243: // 主席发送的提示
                if (msg.obj == null || !(msg.obj instanceof String[])) {
                    LogSDK.e("msg.obj is null or not String[]");
                    return;
                }
                String[] result = (String[]) msg.obj;
                // Both a caption type and the tip text are required; shorter arrays are logged and
                // ignored.
                if (result.length < 2) {
                    LogSDK.e("result.length:" + result.length);
                    return;
                }
                String resultTip = result[1];
                int captionType;
                try {
                    captionType = Integer.valueOf(result[0]);
                } catch (NumberFormatException e) {
                    LogUI.e("progress get a Exception!");
                    // An unparsable caption type falls back to 1 so a tip is still shown instead
                    // of dropping the message.
                    captionType = 1;
                }
                // getReasonStr returns a format string whose single placeholder receives the tip
                // text.
                showToastMsg(String.format(getReasonStr(captionType), resultTip));
                break;
            case 248:
                LogUI.i("MSG_NOTIFY_CONF_SEND_SHARE_MTNUMBER:" + msg.obj);
                // A null object clears the sharing site, and any other object is cast, so a wrong
                // type here throws.
                if (msg.obj == null) {
                    confListAdapter.setShareSiteInfoMTnum(null);
                } else {
                    confListAdapter.setShareSiteInfoMTnum((MTNumberContainer) msg.obj);
                }

                confContactsSort(3166);
                refreshConfList();
                break;
            default:
                break;
        }

    }

    private void parallelHandleMessageDataConf(Message msg) {
        if (100001 == msg.what) {
            LogUI.i("DataConferenceFunc.UPDATE_SHARE_VIEW");
            if (!(msg.obj instanceof DataConferenceFunc.ConferenceReceiveData)) {
                LogUI.e("obj not ConferenceReceiveData type return");
                return;
            }
            int status = ((DataConferenceFunc.ConferenceReceiveData) msg.obj).intParam;
            String stopShareType = ((DataConferenceFunc.ConferenceReceiveData) msg.obj).stopType;
            // Status 4 ends sharing and 2 means joining succeeded; any other status is ignored.
            if (status == 4) { // 共享停止
                LogUI.i("status == DataConferenceFunc.SHARE_DATA_STOP");
                // The sharing site is cleared only for non-document shares and only when the BFCP
                // status is 3.
                if (!"stopDocShare".equals(stopShareType)) {
                    if (ConfigSDK.getIns().getBfcpStatus() == 3) {
                        confListAdapter.setShareSiteInfoMTnum(null);
                        confContactsSort(3200);
                        refreshConfList();
                    }
                }
                // confId is cleared and the data view closed on every stop, whatever the share
                // type.
                confId = "";
                callFragment.closeDataView();
                // When the data conference was running in the background, the task is brought back
                // to the front after sharing stops.
                if (ConfigApp.getInstance().isDataConfRunBehind()) { // 数据会议后台运行
                    ActivityStackManager.INSTANCE.bringTaskBackToFront();
                }
            } else if (status == 2) { // 加入数据会议成功
                // The conference id is stored before updateShareState runs so that call sees the
                // joined conference.
                confId = ((DataConferenceFunc.ConferenceReceiveData) msg.obj).confId;
                updateShareState();
            }
        }
    }

    private void updateShareState() {
        LogUI.i("status == DataConferenceFunc.SHARE_DATA_RECV");
        ConfigApp.getInstance().setDataConfId(confId);
        if (ConfigApp.getInstance().isDataConfRunBehind()) {
            if (ConfigApp.getInstance().isReceivedData()) {
                LogUI.i("VideoFloatWindowView updateShareGLView");
                FloatWindowsManager.updateShareGLView();
            } else {
                ActivityStackManager.INSTANCE.bringTaskBackToFront();
                callFragment.removePdfView();
                callFragment.updateShareGLView();
            }
        } else {
            if (ConfigApp.getInstance().isShareDialogOut()) {
                LogUI.e("isShareDialogOut");
                return;
            }
            callFragment.updateShareGLView();
        }
    }

    private void processBookConfResult(Message msg) {
        dismissProgressDialog();

        if (null != confFragment) {
            confFragment.setConfBtn(true);
        }
        if (null != confCreateokBtn) {
            confCreateokBtn.setEnabled(true);
        }

        if (isPadLayout) {
            if (null == msg.obj) {
                LogUI.i("pad creat conf success");
                confShowCreateResult(true, "");
                setGrayEnable(true);
                isConfrence = false;
            } else {
                confShowCreateResult(false, msg.obj.toString());
            }
        } else {
            if (null == msg.obj) {
                LogUI.i("mobile creat conf success");
                if(null != confFragment){
                    confFragment.showCreatedView(true, "");
                }
                setGrayEnable(true);
                isConfrence = false;
            } else {
                if(null != confFragment){
                    confFragment.showCreatedView(false, msg.obj.toString());
                }
            }
        }
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                LogUI.d("what:" + msg.what);
                parallelHandleMessageOne(msg);
                parallelHandleMessageTwo(msg);
                parallelHandleMessageThree(msg);
                parallelHandleMessageFour(msg);
                parallelHandleMessageFive(msg);
                parallelHandleMessageSix(msg);
                parallelHandleMessageConf(msg);
                parallelHandleMessageChairmanOperation(msg);
                parallelHandleMessageConfBroadCast(msg);
                parallelHandleMessageDataConf(msg);
                parallelHandleMessageDownApkFile(msg);
                super.handleMessage(msg);
            }

        };
    }

    private void showRegisteringProgress() {
        dismissAlertDialog();
        showProgressDialog(getString(R.string.voipregistering));

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            if (9 == CallLogic.getIns().getVoipStatus()
                    || 1 == CallLogic.getIns()
                            .getVoipStatus()) {
                int ringVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                if (ringVolume == 0) {
                    CallActionNotifyActivty.getIns().keyMuteEvent(true);
                    return super.onKeyUp(keyCode, event);
                } else {
                    CallActionNotifyActivty.getIns().keyMuteEvent(false);
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    
    private void showPdfview(Object doc) {
        if (doc == null) {
            showToastMsg(getString(R.string.doc_share_local_error_filetype));
        }
        callFragment.addPdfview(doc);
    }

    private void updatePDFView(String bfcpState) {
        LogUI.i("enter updatePDFView bfcpState:" + bfcpState);
        callFragment.cancelDocShareTimer();
        if ("start".equals(bfcpState)) {
            LogUI.i("begin execu bfcp_start");
            callFragment.setBaseTime(callFragment.getBaseTime() + 1);
            callFragment.setSendBfcpTime(callFragment.getBaseTime());
            callFragment.setBfcpSendTag(false);
            callFragment.startDocShare();
            LogUI.i("end execu bfcp_start");
        } else if ("end".equals(bfcpState)) {
            LogUI.i("begin execu bfcp_end");
            final int oldBaseTime = callFragment.getBaseTime();
            callFragment.stopedDocShareState();
            LogUI.i("end execu bfcp_end and start thread");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    threadSleep(500);
                    if (callFragment.getRecvBfpcTime() > 0) {// 500ms
                                                             // 内收到receive消息，表明是bfcp转发，直接返回
                        LogUI.i("recv bfcp time > 0.");
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callFragment.getBaseTime() != oldBaseTime) {// 有新的bfcp的结束和开启
                                LogUI.i("has receive other return;");
                                return;
                            }
                            LogUI.i("execu stopedDocShare");
                            callFragment.stopedDocShare();
                        }
                    });
                }
            }).start();
        } else if ("receive".equals(bfcpState)) {
            LogUI.i("begin execu bfcp_receive");
            callFragment.setBaseTime(callFragment.getBaseTime() + 1);
            callFragment.setRecvBfpcTime(callFragment.getBaseTime());
            LogUI.i("end execu bfcp_receive and start thread");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean tag = callFragment.isBfcpSendTag();
                    while (tag) {
                        threadSleep(100);
                        tag = callFragment.isBfcpSendTag();
                    }
                    if (callFragment.getRecvBfpcTime() >= callFragment
                            .getSendBfcpTime()) {
                        LogUI.i("execu bfcp receive in ui thread");
                        callFragment.setRecvBfpcTime(-1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callFragment.receiveDoc();
                            }
                        });

                    }
                }
            }).start();
        } else if ("fail".equals(bfcpState)) {
            LogUI.i("execu bfcp_fail");
            callFragment.failShareBfcp(getString(R.string.share_fail));
        }
        LogUI.i("leave updatePDFView bfcpState:" + bfcpState);
    }

    private void threadSleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            LogUI.e("threadSleep has been   Interrupted");
        }
    }

    
    private void startSettingActivity(int settingMode) {
        Intent intent = new Intent(HomeActivity.this,
                SettingActivityEx.class);
        intent.putExtra("showSubSetting", settingMode);
        startActivityForResult(intent, 14);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {

        if (null != intent){
            Uri uri = intent.getData();
            if (null != uri){
                LogUI.i("smsPullHomeActivity onNewIntent uri = " + uri.getScheme() + "://" + uri.getHost());
                String host = uri.getHost();
                String querySchemeString = uri.getScheme();
                if ("thisapp".equals(host) && "openapp".equals(querySchemeString)){
                    smsJoinConference(uri);
                }
            }
            
            if (intent.hasExtra("fragmentFlagIndex") 
                    && 1 == intent.getIntExtra("fragmentFlagIndex", 0)) {
                
                if (null != confFragment && null != confAreaLayout) {
                    tabFragmentShow = 16;
                    closeMutexTabLayout();
                    confAreaLayout.setVisibility(View.VISIBLE);
                    ArrayList newInfo = (ArrayList) intent.getSerializableExtra("newSelectedContactList");
                    confFragment.enterCreateConfView(newInfo);
                }
            }
            
        }
    }
    

    //************* 短信登录加入会议和友盟登录加入会议
    private void smsJoinConference(Uri uri){
        String jsonStr = uri.toString();
        if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains("confId")) {
            String confId = uri.getQueryParameter("confId");
            String passwd = uri.getQueryParameter("meetingPwd");
            LogUI.i("smsPullHomeActivity confId = " + confId);
            sendJoinConfMessage(confId, passwd);
        }
    }

    //************* 短信登录加入会议和友盟登录加入会议
    private void sendJoinConfMessage(String jsonStr, String passwd) {
        isSmsOrUmengJoinConference = false;
        if (TextUtils.isEmpty(passwd)) {
            CallFragment.sendHandlerMessage(1, jsonStr);
        } else {
            CallFragment.sendHandlerMessage(1, jsonStr + "*" + passwd);
        }
    }

    private void smsPullToJumpLoginActivity() {
        try {
            if (null != getIntent()) {
                Uri uri = getIntent().getData();
                if (null != uri) {
                    LogUI.i("smsPullHomeActivity uri = " + uri.getScheme() + "://" + uri.getHost());
                    String host = uri.getHost();
                    String querySchemeString = uri.getScheme();
                    if ("thisapp".equals(host) && "openapp".equals(querySchemeString)) {
                        if (TextUtils.isEmpty(ConfigApp.getInstance().getPwd())) {
                            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNetworkChanged(Object obj) {
        boolean isConnected = ((Boolean) obj).booleanValue();
        LogUI.d("onNetworkChanged() begin :" + isConnected + ","
                + EspaceApp.getIns().getOnlineStatus());
        if (isConnected) {
            netErrorField.setVisibility(View.GONE);
            showToastMsg(getString(R.string.network_on));
            contactsFragment.setNetDisConnectTxt(getString(R.string.offline_calldisable));
 
            if (!EspaceApp.getIns().isAutoReLogin()) {
                LogUI.i("not need reLogin.");
                return;
            }
            LogUI.i("onNetworkChanged login.");
            doLogin();
        } else {
            if (isPadLayout) {
                netErrorField.setVisibility(View.VISIBLE);
                showToastMsg(getString(R.string.network_off));
            } 

            if (isloginIng) {
                LogUI.i("isLogining, network disconnect, cancel login.");
                dismissProgressDialog();
                exitLogin();
            }

            if (null != contactsFragment) {
                contactsFragment.onNetworkStatusChange(isConnected, false);
            }
            if (null != dialFragment) {
                dialFragment.onNetworkStatusChange(isConnected, false);

            }
            if (null != confFragment) {
                confFragment.onNetworkStatusChange(isConnected, false);
            }
            LogUI.i("onNetworkChanged AccountLogin setSelfStatus is AWAY...");
            setSelfStatus(0);
            ConfigAccount.getIns().getLoginAccount()
                    .setStatus(0);
        }
        if (null != settingFragment) {
            settingFragment.reset();
        }

        LogUI.d("onNetworkChanged() leave");
    }

    private void reloginOnIPchanged() {
        LogUI.d("reloginOnIPchanged() enter");
        mServiceProxy.getCallManager().uninit();
        setSelfStatus(0);
        EspaceApp.getIns().setOnlineStatus("offline");
        doLogin();
        LogUI.d("reloginOnIPchanged() leave");
    }

    /**
     * 登录失败或者网络断开时 停止登录
     */
    private void exitLogin() {
        isloginIng = false;
    }

    private void doLogin() {
        LogUI.i("doLogin enter.");
        if (DeviceManager.isNetworkAvailable(this)) {
            showRegisteringProgress();
        }
        isloginIng = true;

        LoginInfo loginInfo = new LoginInfo();
        boolean isAnonymousLogin = Constant.isAnonymousAccount();
        loginInfo.setAnonymousLogin(isAnonymousLogin);
        loginInfo.setAutoLogin(false);

        loginInfo.setServerIP(ConfigApp.getInstance().getServerIp());
        loginInfo.setServerPort(ConfigApp.getInstance().getServerPort());
        loginInfo.setSipuri(ConfigApp.getInstance().getUserEditSipUri(), 3611);

        if (!isAnonymousLogin) {
            loginInfo.setLoginName(ConfigApp.getInstance()
                    .getLoginEspaceNumber());
            loginInfo.setLoginPwd(ConfigApp.getInstance().getPwd());
        } else {
            loginInfo.setLoginName("_ANONYMITY_");
            loginInfo.setLoginPwd("");
        }

        loginInfo.setProtocolType(isAnonymousLogin ? "UDP" : ConfigApp.getInstance().getProtocolType());

        int bandWidth = ConfigApp.getInstance()
                .getCallBandWidth(EspaceApp.getIns());
        if (ConfigApp.getInstance().isBFCPEnable()
                && 64 < bandWidth) {
            loginInfo.setBfcpEnable(true);
        } else {
            loginInfo.setBfcpEnable(false);
        }
        loginInfo.setBandwidthLimitEnable(ConfigApp.getInstance()
                .isBandLimitEnable());

        boolean mkiEnable = (!"Russia"
                .equals(LayoutUtil.getCustomizeVersions()))
                && ConfigApp.getInstance().isMkiEnable();
        loginInfo.setMKIEnable(mkiEnable);
        loginInfo.setSupportSipSessionTimer(ConfigApp.getInstance()
                .isSessionTimerEnable());
        loginInfo.setNoStreamEnable(ConfigApp.getInstance()
                .isNostreamEnable());
        loginInfo.setEncryptMode(ConfigApp.getInstance()
                .getSecureEncryptMode());
        loginInfo.setCallBandWidth(bandWidth);
        loginInfo.setVideoMode(ConfigApp.getInstance().getVideoMode());
        loginInfo.setIsILBCPri(0);
        if (bandWidth < 512) {
            loginInfo.setIsILBCPri(1);
        }
        loginInfo.setCT(bandWidth);

        loginInfo.setSipPort(Integer.parseInt(ConfigApp.getInstance()
                .getLocalPort().trim()));
        loginInfo.setMediaPort(Integer.parseInt(ConfigApp.getInstance()
                .getMediaPort().trim()));

        int time = 300;

        try {
            time = Integer
                    .valueOf(ConfigApp.getInstance().getSipAliveTime());

        } catch (NumberFormatException e) {
            LogUI.e("NumberFormatException, get sipAliveTime:"
                    + ConfigApp.getInstance().getSipAliveTime());
        }
        LogUI.i("setSipAliveTime:" + time);
        loginInfo.setSipAliveTime(time);

        loginInfo.setNetTypeStr(ConfigApp.getInstance().getNetTypeStr());

        if (ConfigApp.getInstance().isHttpProxyEnable()) {
            loginInfo.setHttpProxyIp(ConfigApp.getInstance()
                    .getHttpProxyIp());
            loginInfo.setHttpProxyPort(ConfigApp.getInstance()
                    .getHttpProxyPort());
            loginInfo.setHttpProxyAccount(ConfigApp.getInstance()
                    .getHttpProxyAccount());
            loginInfo.setHttpProxyPassword(ConfigApp.getInstance()
                    .getHttpProxyPassword());

        }

        loginInfo.setEnableHttp(ConfigApp.getInstance()
                .isHttpProxyEnable());

        if (ConfigApp.getInstance().isHuaweiCer()) {
            String userKeyPath = ZipUtil.getCanonicalPath(this.getFilesDir()) + "/root_cert_use.pem";

            if (userKeyPath
                    .equals(ConfigApp.getInstance().getCertPath())) {
                LogUI.i("create huawei certificate!~");
                FileBrowserActivity.createCAFile(userKeyPath, this);
            }

        }
        loginInfo.setCertPath(ConfigApp.getInstance().getCertPath());
        LogUI.i("the certPath is:" + ConfigApp.getInstance().getCertPath());

        loginInfo.setDeviceCerPath(ConfigApp.getInstance()
                .getDeviceCerPath());
        loginInfo.setKeyCerPath(ConfigApp.getInstance().getKeyCerPath());

        // 设置certPath和key
        ConfigSDK.getIns().setRootCertPath(
                ZipUtil.getCanonicalPath(this.getFilesDir()));
        ConfigSDK.getIns().setSerDeviceCertPath(
                ConfigApp.getInstance().getDeviceCerPath());
        ConfigSDK.getIns().setSerCertKeyPath(
                ConfigApp.getInstance().getKeyCerPath());
        ConfigSDK.getIns().setLocalDeviceCertPath(
                ConfigApp.getInstance().getDeviceCerPath());
        ConfigSDK.getIns().setLocalCertKeyPath(
                ConfigApp.getInstance().getKeyCerPath());

        String[] strArr = ConfigApp.getInstance()
                .readDeviceKey(HomeActivity.this).split("-");
        String key = "";
        String keyS = "";
        if (strArr.length >= 2) {
            key = strArr[0];
            keyS = strArr[1];
        }

        if (ConfigApp.getInstance().isHuaweiDeviceCer()) {
            ConfigSDK.getIns()
                    .setCerKey(TEComFunc.getIns().aesDecrypt(key, keyS));
        } else {
            ConfigSDK.getIns().setCerKey(
                    DbEncryption.unEncrypt(ConfigApp.getInstance()
                            .getCerKey()));
        }

        if (null != mServiceProxy) {
            mServiceProxy.login(loginInfo);
        }

        if (null == eSpaceService.getService()) {
            EspaceApp.getIns().reStartService(autoLoginForSDK());
            handleRequestError("service not exist");
            dismissProgressDialog();
        }

        LogUI.i("doLogin leave.");
    }

    
    protected void showCallInComingActivity(Intent intent) {
        if (null == intent) {
            LogUI.e("intent is null");
            return;
        }
        intent.setClass(this, CallComingActivity.class);

        if (!EspaceVariable.getInstance().isLogin()) {
            LogUI.d("showDialView isLogin:"
                    + EspaceVariable.getInstance().isLogin());
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EspaceApp.getIns().startActivity(intent);
        sendHandlerMessage(114, (byte) 2);
    }
    

    public static void sendHandlerMessage(int msgId, Object data) {
        if (null == instance.ins) {
            LogUI.e("HomeActivity is null.");
            return;
        }
        instance.ins.sendHandlerMessageInner(msgId, data);
    }

    private void sendHandlerMessageInner(int msgId, Object data) {
        if (null == handler) {
            LogUI.d("sendHandlerMessage() handler is null");
            return;
        }

        Message msg = handler.obtainMessage(msgId, data);
        handler.sendMessage(msg);
    }

    public static void sendHandlerMessage(int type, int msgId, Object data) {
        if (null == instance.ins) {
            LogUI.d("HomeActivity is null.");
            return;
        }
        instance.ins.sendHandlerMessageInner(type, msgId, data);
    }

    public static void sendHandlerMessageDelay(int type, int msgId, Object data,
            long delayMillis) {
        if (null == instance.ins) {
            LogUI.d("HomeActivity is null.");
            return;
        }
        instance.ins.sendHandlerMessageInnerDelay(type, msgId, data,
                delayMillis);
    }

    public void sendHandlerMessageInner(int type, int msgId, Object data) {
        if (null == handler) {
            LogUI.d("sendHandlerMessage() handler is null");
            return;
        }
        Message msg = handler.obtainMessage(type, data);
        msg.arg1 = msgId;

        handler.sendMessage(msg);
    }

    public void sendHandlerMessageInnerDelay(int type, int msgId, Object data,
            long delayMillis) {
        if (null == handler) {
            LogUI.d("sendHandlerMessage() handler is null");
            return;
        }
        Message msg = handler.obtainMessage(type, data);
        msg.arg1 = msgId;
        handler.sendMessageDelayed(msg, delayMillis);
    }
    // </editor-fold>


    // <editor-fold desc = "基本操作事件">
    @Override
    public void onClick(View view) {
        doOnClickPartOne(view);

        doOnClickPartTwo(view);

        doOnClickPartThree(view);

        doOnClickConfList(view);

        doOnClickPartFive(view);

        doOnClickPartSix(view);

        doOnClickConfControl(view);
    }

    // <editor-fold desc = "doOnClickPartOne">
    @SuppressWarnings("Duplicates")
    private void doOnClickPartOne(View view) {
        switch (view.getId()) {
            case R.id.home_localvideo:
            case R.id.home_localvideo_layout:
                // Without the camera permission the toggle is never reached: a permanent denial
                // opens the settings dialog, otherwise the request prompt is shown; both use
                // request code 4.
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.CAMERA)) {
                        EasyPermissions.showSettingsPermissionsDialog(this,
                                getString(R.string.permission_camera_setting), null, null, null, 4);
                    } else {
                        EasyPermissions.requestPermissions(this,
                                getString(R.string.permission_camera_ration), 4,
                                Manifest.permission.CAMERA);
                    }
                    LogUI.i("show local video,but no Camera permission");
                    return;
                }
                // isClickable stops a second tap from toggling the video view again while the
                // first toggle is running.
                if (isClickable ) {
                    isClickable = false;
                    showOrDismissVideoFragment();
                }
                break;
            case R.id.home_selfsetting_layout:
            case R.id.home_selfsetting:
                settingBtnLayout.setSelected(true);
                settingImg.setSelected(true);
                showSettingPopWindow(view);
                break;
            default:
                break;
        }
    }
    // </editor-fold>

    // <editor-fold desc = "doOnClickPartTwo">
    private void doOnClickPartTwo(View view) {
        switch (view.getId()) {
            case R.id.home_state_tip:
                homeStateTip();
                break;
            case R.id.clear_record:
                recordMenuPopupwindow.dismiss();
                callRecordFragment.clearAllRecord();
                break;
            case R.id.create_contact:
                contactMenuPopupwindow.dismiss();
                contactsFragment.onShowView(ContactsFragment.TYPE.CREATE_NEW_CONTACT);
                break;
            case R.id.export_contact:
                contactMenuPopupwindow.dismiss();
                contactsFragment.onShowView(ContactsFragment.TYPE.EXPORT_CONTACT);
                break;
            case R.id.import_contact:
                contactMenuPopupwindow.dismiss();
                contactsFragment.onShowView(ContactsFragment.TYPE.IMPORT_CONTACT);
                break;
            default:
                break;
        }
    }

    public void homeStateTip(){
        // The main view is marked as left before the call area is shown.
        CallLogic.getIns().setInMainView(false);
        hideSoftInputBoard();
        int voipStatus = CallLogic.getIns().getVoipStatus();
        // VoIP states 9 and 8, received data, or a BFCP "receive" state all mean shared content
        // may be on screen, so the call view goes full screen and landscape before it is shown.
        if (voipStatus == 9 || ConfigApp.getInstance().isReceivedData() || voipStatus == 8 || "receive"==CallLogic.getIns().getBfcpStatus()){
            if (callFragment != null) {
                callFragment.refreshWaterMarker();
            }
            showScreenNotitle();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        homeTipButton.setVisibility(View.GONE);
        homeLeft.setVisibility(View.GONE);
        // The left panel is hidden first and shown again only for the pad layout when it is not
        // full screen.
        if (isPadLayout && !isCurrentFullScreen) {
            homeLeft.setVisibility(View.VISIBLE);
        }
        callAreaLayout.setVisibility(View.VISIBLE);
        LogUI.i("return call");
    }
    // </editor-fold>

    // <editor-fold desc = "doOnClickPartThree">

    private void closeAllMic(){
        if(confListAdapter!=null){
            // The flag is flipped before the loop, so every attendee gets the new state and the
            // toast and icons below agree with it.
            isCloseAllMic =!isCloseAllMic;
            MTNumberContainer nSelfMTNumber = confListAdapter.getSelfMTNumber();
            int count = confListAdapter.getCount();
            for(int i=0;i<count;i++){
                SiteInfo item = confListAdapter.getItem(i);
                // The own terminal is matched by its M and T numbers and is skipped, so the local
                // mic is never muted by this action.
                boolean isSelf= nSelfMTNumber!=null&&nSelfMTNumber.getmNumber()==item.getM()&&nSelfMTNumber.gettNumber()==item.getT();
                if(item!=null&&!isSelf){
                    TEAttendee attendeeInfoBySiteInfo = getAttendeeInfoBySiteInfo(item);
                    CommonManager.getInstance().getVoip().muteAttendee(attendeeInfoBySiteInfo,isCloseAllMic? TupBool.TUP_TRUE:TupBool.TUP_FALSE );
                }
            }
            setCloseAllMicDrawable(4296);

            ToastHelper.INSTANCE.showShort(isCloseAllMic?"一键静音成功":"取消一键静音成功");
        }

    }
    private void setCloseAllMicDrawable(int drawable){

        // Both mute controls draw from the same flag, so their icons and text always change
        // together.
        tv_mute_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isCloseAllMic?R.drawable.ic_all_mic_open:R.drawable.ic_all_mic_close , 0, 0);
        tv_mute_all.setText(isCloseAllMic?"取消静音":"一键静音");


        tvOneKeyCloseMic.setCompoundDrawablesRelativeWithIntrinsicBounds(!isCloseAllMic?R.drawable.ic_all_mic_close:R.drawable.ic_all_mic_open, 0, 0, 0);
        tvOneKeyCloseMic.setText(!isCloseAllMic?"一键静音":"取消静音");
    }
    /**
     * Builds an attendee from the site's T and M numbers only, and returns null for a null site.
     */
    public TEAttendee getAttendeeInfoBySiteInfo(SiteInfo siteInfo) {
        if (siteInfo == null) {
            return null;
        }
        TEAttendee teAttendee = new TEAttendee();
        teAttendee.setTerminalNum(siteInfo.getT());
        teAttendee.setMCUNum(siteInfo.getM());
        return teAttendee;
    }



    private void doOnClickPartThree(View view) {
        switch (view.getId()) {
            case R.id.dial_menu_exit:
            case R.id.set_menu_exit:
            case R.id.record_menu_exit:
            case R.id.contact_menu_exit_view: {
                dismissAllMenuViews();
                showExitConfimDialog();
                break;
            }
            case R.id.enter_conference_button:
                LogUI.i("create_conf_view clicked");
                if (!CallLogic.getIns().isCallEnable(this)) {
                    return;
                }

                //深圳显示
                if (!ConfigApp.getInstance().isShenZhenGongAn()){//非深圳公安
                    //会议类型
                    if(confTypeLayout!=null){
                        //Mediax 显示会议类型
                        if("Mediax".equals(ConfigApp.getInstance().getNetTypeStr())){
                            confTypeLayout.setVisibility(View.VISIBLE);
                        }else{//SMC
                            // On SMC the conference type row is shown only for SMC_V6R0, which is
                            // also the only version whose type choice doesn't get ignored when
                            // booking.
                            confTypeLayout.setVisibility(ConfigApp.getInstance().getVersion().equals("SMC_V6R0") ? View.VISIBLE : View.GONE);
                        }
                    }

                    // Mediax 不显示会议密码
                    if(confPasswordLayout!=null && confPwdLayout != null){
                        if("Mediax".equals(ConfigApp.getInstance().getNetTypeStr())){
                            // Mediax hides both password rows, and its booking path never reads a
                            // password.
                            confPasswordLayout.setVisibility(View.GONE);
                            confPwdLayout.setVisibility(View.GONE);
                        }else{
                            confPasswordLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }


                doCreateConfClicked();
                break;
            case R.id.conf_create_ok_btn:
                LogUI.i("create conf ok clicked");

                // A SIM call blocks creation before any state is changed or the button is
                // disabled.
                if (DeviceUtil.isInSIMCall()) {
                    Toast.makeText(HomeActivity.this, R.string.call_simCalling_tip, Toast.LENGTH_LONG).show();
                    LogUI.i("The phone is in a sim call return!!!");
                    return;
                }
                // While attendees are being added to a running conference, OK adds the selected
                // numbers instead of creating a new conference.
                if (CallLogic.getIns().isAddAttendeeInConf()) {
                    LogUI.i("add attend exec");
                    CommonManager.getInstance().getVoip().addAttendee(contactsFragment.getConfSelectNumber(false));
                    switchToConfListView();
                    return;
                }
                if (!CallLogic.getIns().isCallEnable(this)) {
                    LogUI.w("call is not enable");
                    return;
                }
                if (null != confCreateokBtn) {
                    LogUI.i("set confCreateokBtn disable.");
                    // The OK button is disabled before the request is sent so that a second tap
                    // cannot book the same conference twice.
                    confCreateokBtn.setEnabled(false);
                }

                doBookConf();
                showProgressDialog(getString(R.string.create_conference_wait));
                break;
            case R.id.conf_result_back_btn:
                LogUI.i("conf_view_back clicked");
                confCreateMainView.setVisibility(View.GONE);
                confCreateChooseContactView.setVisibility(View.VISIBLE);
                showChooseContactsView();
                break;
            case R.id.conf_result_cancel_btn:
            case R.id.conf_create_cancel_btn:
                LogUI.i("conf_view_cancel clicked");
                // Cancel while adding attendees goes back to the conference list; otherwise the
                // create flow is reset and the dial view comes back.
                if (CallLogic.getIns().isAddAttendeeInConf()) {
                    LogUI.i("add attend cancel");
                    switchToConfListView();
                } else {
                    confResetViewAndData();
                    setGrayEnable(true);
                    if (null != dialField) {
                        doDialField(dialField);
                    }
                    isConfrence = false;
                }
                break;
            default:
                break;
        }
    }
    // </editor-fold>

    // <editor-fold desc = "doOnClickConfList">
    @SuppressWarnings("Duplicates")
    private void doOnClickConfList(View view) {
        switch (view.getId()) {
            case R.id.conf_list_back:
                LogUI.i("conf_list_back clicked");
                etSearchContent.setText("");
                dismissConferenceListView();
                break;
            case R.id.entended_meeting:
                LogUI.i("entended_meeting clicked");
                if (CallLogic.getIns().isChairman()) {
                    Intent intent = new Intent(this, ExtendedConfActivity.class);
                    intent.putExtra("accessCode", CallFragment.accessCode);
                    startActivity(intent);
                } else {
                    // applyChairtype records what to do once chairman rights are granted; a
                    // non-chairman must first apply for them.
                    applyChairtype = 2;
                    checkAvaliableForApplyChairman(1);
                }
                break;
            case R.id.lock_meeting:
                LogUI.i("lock_meeting clicked");
                if (CallLogic.getIns().isChairman()) {
                    lockOrUnlockConf();
                } else {
                    applyChairtype = 3;
                    checkAvaliableForApplyChairman(0);
                }
                break;
            case R.id.oper_chairman:
                LogUI.i("oper_chairman clicked");
                if (CallLogic.getIns().isChairman()) {
                    showAlertDialog(getString(R.string.release_chairman), getString(R.string
                                    .release_chairman_confirm),
                            getString(R.string.ok), new ReleaseChairListener(), getString(R.string.cancel),
                            null, null);
                } else {
                    // If another site already holds the chair, only a notice is shown and no
                    // password is asked.
                    if (CallLogic.getIns().isHasChairman()) {
                        showAlertDIalogOne(getString(R.string.msg_tip), getChairmanExistTip(), getString(R.string.ok), null);
                    } else {
                        applyChairtype = 0;
                        Log.e("qrx","设置主席1");
                        showChairPwdDialog();
                    }
                }
                break;
            case R.id.oper_more:
                LogUI.i("add_attendee clicked");
                // The popup is offset 15dp left and 12dp down from its anchor.
                confControlMorePopWindow.showAsDropDown
                        (tvConfControlMore, -DensityUtil.dip2px(15),
                                DensityUtil.dip2px(12));
                break;
            case R.id.add_attendee:
                LogUI.i("add_attendee clicked");
                confControlMorePopWindow.showAsDropDown
                        (addAttendeeBtn, -DensityUtil.dip2px(15),
                                DensityUtil.dip2px(12));
                break;
            case R.id.tv_mute_all:
            case R.id.tvOneKeyCloseMic:
                LogUI.i("mute_all clicked");
                if (CallLogic.getIns().isChairman()) {
                    closeAllMic();
                    confControlMorePopWindow.dismiss();
                } else {
                    applyChairtype = 0;
                    checkAvaliableForApplyChairman(3);
                }
                break;
            default:
                break;
        }
    }

    // </editor-fold>

    // <editor-fold desc = "doOnClickPartFive">
    private void doOnClickPartFive(View view) {
        switch (view.getId()) {
            case R.id.conf_type:
                //显示会议类型弹框
                confTypeDialog.show();
                break;
            case R.id.btn_cancle:
                confTypeDialog.dismiss();
                break;
            case R.id.welcomeLayout:
                //键盘收起
                hideSoftInputBoard();
                break;
            case R.id.error_net_layout:
                //网络出错点击一次显示一次
                showToastMsg(getString(R.string.network_off));
                break;
            default:
                break;
        }
    }
    // </editor-fold>

    // <editor-fold desc = "doOnClickPartSix">
    private void doOnClickPartSix(View view) {
        switch (view.getId()) {
            case R.id.tv_no_meetting:
                // The conference list is fetched only when that is allowed; the loading view
                // replaces the empty hint while the fetch runs.
                if (CallLogic.getIns().isGetConfListEnable(this)) {
                    tvNoMeetting.setVisibility(View.GONE);
                    loadMeettingLayout.setVisibility(View.VISIBLE);
                    LogUI.i("click tv_no_meetting, getConfList");
                    getConfList();
                }
                break;
            case R.id.meeting_list_tv:
                showMeettingListFragment();
                break;
            case R.id.join_conf_btn:
                // Joining needs a conference with a non-empty ID; otherwise the tap does nothing.
                if (null != confInfo && StringUtil.isNotEmpty(confInfo.getConfID())) {
                    CallFragment.sendHandlerMessage(1,
                            confInfo.getConfID());
                }
                break;
            case R.id.book_conf_theme:
                //主题
                showThemeInputDialog();
                break;
            case R.id.book_conf_start_time:
                //开始时间
                showStartTimeDialog();
                break;
            case R.id.book_conf_duration:
                //时长
                showDurationSelectDialog();
                break;
            case R.id.book_conf_type:
                //会议类型
                confTypeDialog.show();
                break;
            case R.id.iv_refresh:
                if (CallLogic.getIns().isGetConfListEnable(this)) {
                    noMeettingLayout.setVisibility(View.VISIBLE);
                    meettingComingLayout.setVisibility(View.GONE);
                    loadMeettingLayout.setVisibility(View.VISIBLE);
                    tvNoMeetting.setVisibility(View.GONE);
                    getConfList();
                }
                break;
            default:
                break;
        }
    }

    // </editor-fold>

    /**
     * 切换默认显示设置
     */
    private void settingBtnClick() {
        // Flips the stored show-default setting each time it is called.
        if(ConfigApp.getInstance().isShowDefault()){
            ConfigApp.getInstance().setShowDefault(false);
        }else{
            ConfigApp.getInstance().setShowDefault(true);
        }
         LogUI.d("settingBtnClick() showDefault:" + ConfigApp.getInstance().isShowDefault());
    }
    // </editor-fold>

    // <editor-fold desc = "新建会议 + 预定会议">

    /**
     * 创建会议
     */
    private void doCreateConfClicked() {
        // Conference data is reset and search is cleared before the contact picker opens, so
        // earlier selections don't carry over.
        resetConfInfo();
        refreshNavigation();
        contactsFragment.clearSearchCondition();
        contactsFragment.exitSearchMode();
        showChooseContactsView();
        setGrayEnable(false);
        // isConfrence marks that the contact list is being used to pick conference members.
        isConfrence = true;
    }
    // </editor-fold>

    // <editor-fold desc = "操作会议">

    /**
     * 会议锁定
     */
    private void lockConf(TupBool value) {
        CommonManager.getInstance().getVoip().lockConf(value);
    }

    private void lockOrUnlockConf() {
        // The lock is toggled from the current lock state read from CallLogic.
        if (CallLogic.getIns().isMeetingLocked()) {
            lockConf(TupBool.TUP_FALSE);
        } else {
            lockConf(TupBool.TUP_TRUE);
        }
    }

    // </editor-fold>

    /**
     * 按当前组网类型创建会议
     */
    private void doBookConf() {
		// Booking is chosen by network type: SMC books through the VoIP layer, Mediax only
		// refreshes its token, and any other type does nothing.
		if("SMC".equals(ConfigApp.getInstance().getNetTypeStr())){
			if(ConfigApp.getInstance().getVersion().equals("SMC_V6R0")) {
				// Only the SMC_V6R0 build reads the media and data switches; on other SMC versions
				// the field defaults (0x4B00 and 3) or the last values picked here are sent
				// unchanged.
				meetingType = videoItem.isChecked() ? 0x4B00 : 0x0280;
				hasDataConf = digitConfSwitchBtn.isChecked() ? 0x0002 : 0x0003;
			}

            String meetingTheme = "";
            int reserveTime = 0;
            // This local shadows the field: an instant conference sends 0 minutes, and the chosen
            // duration is copied in only for a reserved start time.
            int durationMinute = 0;
            String bookConfPassword = "";

            //如果是预约会议，获取设定的会议主题，预约时间和时长
            if (ConfigApp.getInstance().isShenZhenGongAn()) {
                // The reservation branch always sends hasDataConf as 2, whatever the switch above
                // set.
                hasDataConf = 2;

                if (bookConfTheme != null) {
                    meetingTheme = bookConfTheme.getText().toString();
                }

                String startTime = bookConfStartTime.getText().toString();
                // A start time equal to the "now" label means an instant conference, so
                // reserveTime and the duration both stay 0.
                if (!getString(R.string.conference_now).equals(startTime)) {
                    // The chosen start time is turned from milliseconds to whole seconds before it
                    // is sent as the reservation time.
                    reserveTime = NumberCastUtil.getInt(
                            (DateUtil.getBookConfStartTime(startTime) / 1000));
                    durationMinute = this.durationMinute;
                }
                bookConfPassword = this.bookConfPwd.getText().toString();
            } else {
                bookConfPassword = confPwd.getText().toString();
            }

            CommonManager.getInstance().getVoip().doBookConf(contactsFragment.getConfSelectNumber(true),
                    ConfigApp.getInstance().getVoipNumber(),
                    ConfigApp.getInstance().getPwd(),
                    bookConfPassword,
                    meetingType,
                    hasDataConf,
                    reserveTime,
                    durationMinute,
                    meetingTheme);
            // Both password boxes are cleared once the request is sent, so the next conference
            // starts blank.
            confPwd.setText("");

            if (null != bookConfPwd) {
                bookConfPwd.setText("");
            }
		}else if(ConfigApp.getInstance().getNetTypeStr().equals("Mediax")){
			// The video button and the data switch map to mediaType: neither gives 0, data only
			// gives 2, both give 3, video only gives 1.
			if (!videoItem.isChecked() && !digitConfSwitchBtn.isChecked()) {
				mediaType = 0;
			} else if (!videoItem.isChecked() && digitConfSwitchBtn.isChecked()) {
				mediaType = 2;
			} else if (videoItem.isChecked() && digitConfSwitchBtn.isChecked()) {
				mediaType = 3;
			} else{
				mediaType = 1;
			}
			// For Mediax only the token refresh is started here, and no booking call is made.
			CommonManager.getInstance().getVoip().refreshMediaxToken();
		}
    }
    

    /**
     * Puts the conference booking form back to its defaults: video rather than audio, no password,
     * start time "now", duration 60 and a theme built from the login number. Every widget is
     * null-checked because only the inflated layout creates them.
     */
    private void resetConfInfo() {
        if (null != confInfoLayout) {
            confInfoLayout.setVisibility(View.VISIBLE);
        }
        if (null != audioItem) {
            audioItem.setChecked(false);
        }
        if (null != videoItem) {
            videoItem.setChecked(true);
        }
        if (null != confPwdSwitchBtn) {
            confPwdSwitchBtn.setChecked(false);
            // The password text is cleared only when its switch exists, so a password field
            // without its switch keeps its old text.
            if (null != confPwd) {
                confPwd.setText("");
            }
        }
        if (null != digitConfSwitchBtn) {
            digitConfSwitchBtn.setChecked(false);
        }
        if (null != bookConfStartTime) {
            bookConfStartTime.setText(getString(R.string.conference_now));
        }
        if (null != confStartTimeDialog) {
            confStartTimeDialog.setCurrentTime();
        }
        // The duration is reset only when both the layout and its label exist, so durationMinute
        // and the visible text never disagree.
        if (null != confDurationLayout && null != bookConfDuration) {
            confDurationLayout.setVisibility(View.GONE);
            durationMinute = 60;
            bookConfDuration.setText(durationMinute + getString(R.string.extended_minute));
        }
        if (null != bookConfTheme) {
            String theme = String.format(getString(R.string.after_conference_theme),
                    ConfigApp.getInstance().getLoginNumber());
            bookConfTheme.setText(theme);
        }
        if (null != bookConfPwdSwitchBtn) {
            bookConfPwdSwitchBtn.setSwitchOn(false);
            if (null != bookConfPwd) {
                bookConfPwd.setText("");
            }
        }

    }

    /**
     * 切换至会议列表界面
     */
    public void switchToConfListView() {
        // Leaving the conference view ends "add attendee in conference" mode; addAttendedInConf
        // sets it back to true.
        CallLogic.getIns().setAddAttendeeInConf(false);
        // Pad layouts hide the right-hand panel only in full-screen mode and reset the conference
        // views; phone layouts restore the bottom navigation unless passcode mode keeps it hidden.
        if (isPadLayout) {
            if (isCurrentFullScreen) {
                homeRightTopView.setVisibility(View.GONE);
            }
            confResetViewAndData();
            setGrayEnable(true);
        } else {
            if (!ConfigApp.getInstance().isCusPasscodeMode()) {
                setPhoneHomeBottomFieldVisiable(View.VISIBLE);
            }
            if (null != confFragment) {
                confFragment.reset();
            }
        }
        homeStateTip();
        showConfListView();
    }

    /**
     * 会议中添加与会者
     */
    private void addAttendedInConf() {
        // The flag is set before the selection screen opens so that screen treats picked people as
        // additions to the running conference.
        CallLogic.getIns().setAddAttendeeInConf(true);
        List<UserBean> res = new ArrayList<>();
        // When the contact list is null nothing is started. Sites with an empty name are skipped,
        // and each remaining site becomes a UserBean with -1 as its id and placeholder values in
        // the other fields.
        if (confContactList != null) {
            for (SiteInfo siteList : confContactList) {
                if (TextUtils.isEmpty(siteList.getName())) {
                    continue;
                }
                UserBean user = new UserBean(-1, siteList.getNumber(), siteList.getName(), "-1", "", "", false, "", "", "", "",
                        "", "", "", "", "", "", 0);
                res.add(user);
            }
            // confListAdapter must be non-null here because its audio flag is read directly.
            SelectPeopleActivity.Companion.startActivity(this, "ADD_ATTENDEE_IN_CONF", callNumber, confListAdapter.getIsAudio());
        }
    }

    private void setPhoneHomeBottomFieldVisiable(int visiable) {
        if (null != homeBottomLayout) {
            homeBottomLayout.setVisibility(visiable);
        }
    }

    /**
     * type selects the action being attempted: 0 lock or unlock, 1 extend, 2 add hall, 3 mute. Any
     * other value leaves the tip empty. When a chairman exists, a one-button notice names that
     * chairman. Otherwise the user is offered Apply, which opens the chairman password dialog.
     */
    private void checkAvaliableForApplyChairman(int type) {
        boolean hasChairman = CallLogic.getIns().isHasChairman();
        String tips = "";
        String chairmanName = "";
        if (hasChairman) {
            if (confContacts != null) {
                for (SiteInfo info : confContacts) {
                    if (1 == info.getIsChair()) {
                        // The first site with isChair equal to 1 is taken as the chairman. If none
                        // matches, the name stays "" and the formatted tip has an empty name.
                        chairmanName = info.getName().trim();
                        break;
                    }
                }
            }
            if (type == 0) {
                // Type 0 chooses its wording from the current lock state, so the tip describes the
                // opposite operation, unlock when locked.
                if (CallLogic.getIns().isMeetingLocked()) {
                    tips = String.format(getString(R.string.unlock_conf_chairman_exist), chairmanName);
                } else {
                    tips = String.format(getString(R.string.lock_conf_chairman_exist), chairmanName);
                }
            } else if (1 == type) {
                tips = String.format(getString(R.string.extend_conf_chairman_exist), chairmanName);
            } else if (2 == type) {
                tips = String.format(getString(R.string.add_hall_chairman_exist), chairmanName);
            } else if (3 == type) {
                tips = String.format(getString(R.string.mute_conf_chairman_exist), chairmanName);
            }
            showAlertDIalogOne(getString(R.string.msg_tip), tips, getString(R.string.ok), null);
        } else {
            if (type == 0) {
                if (CallLogic.getIns().isMeetingLocked()) {
                    tips = getString(R.string.unlock_conf_need_chairman_role);
                } else {
                    tips = getString(R.string.lock_conf_need_chairman_role);
                }
            } else if (1 == type) {
                tips = getString(R.string.extend_conf_need_chairman_role);
            } else if (2 == type) {
                tips = getString(R.string.add_hall_need_chairman_role);
            } else if (3 == type) {
                tips = getString(R.string.mute_conf_chairman_role);
            }
            showAlertDialog(getString(R.string.msg_tip),
                    tips, getString(R.string.apply),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("xyz", "设置主席2");
                            showChairPwdDialog();
                        }
                    }, getString(R.string.cancel), null, null);
        }
    }

    private String getChairmanExistTip() {
        String chairmanName = "";
        if (CallLogic.getIns().isHasChairman() && confContacts != null) {
            for (SiteInfo info : confContacts) {
                if (1 == info.getIsChair()) {
                    chairmanName = info.getName().trim();
                    break;
                }
            }
        }
        // An empty name chooses the generic "chairman exists" text instead of formatting a blank
        // name into the named variant.
        String tips = "".equals(chairmanName) ? getString(R.string.chairman_already_exist2)
                : String.format(getString(R.string.chairman_already_exist), chairmanName);
        return tips;
    }

    /**
     * 获取状态选择View
     */
    public SelfSettingWindow getSelfSettingView() {
        return selfSettingPopWindow;
    }

    /**
     * 关闭状态下拉窗口
     */
    public void dismissAllPopWindow() {
        // Closes the shared menu popups first and then the status popup; this method is also
        // called during clearData.
        AbsMenuPopWindow.disMissAllPop();
        dismissPopWindow(selfSettingPopWindow);
    }
    private void dismissPopWindow(PopupWindow popupWindow) {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    /**
     * 隐藏软键盘
     */
    public void hideSoftInputBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // contactsField must be non-null, since its window token is read without a check.
        imm.hideSoftInputFromWindow(contactsField.getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void clearData() {
        LogUI.d("[UC_UI] Clear Data Begin...");
        
        if (null != handler) {
            handler.removeMessages(212);
            handler = null;
        }
        
        needRefresh = false;
        
        unRegister();
        
        if (null != contactsFragment) {
            contactsFragment = null;
        }
        
        if (null != addressFragment) {
            addressFragment = null;
        }
        
        if (null != dialFragment) {
            dialFragment = null;
        }
        
        previewFragmentDestory();
        
        dismissAllPopWindow();
        selfSettingPopWindow = null;
        
        if (null != navigationList) {
            navigationList.clear();
            navigationList = null;
        }
        
        regReceiver = null;
        
        selfSettingPopWindow = null;
        
        contactProgressDialog = null;
        
        homeCustomDialogRef = null;
        
        contactMenuPopupwindow = null;
        recordMenuPopupwindow = null;
        dialMenuPopupwindow = null;
        setMenuPopupwindow = null;
        
        // Clears the static holder's reference to this activity.
        instance.ins = null;
        
        LogUI.d("[UC_UI] Clear Data End...");
        
    }

    /**
     * 设置个人状态
     */
    public void setSelfStatus(int status) {
        if (selfSettingPopWindow == null) {
            selfSettingPopWindow = getSelfSettingView();
        }
        if (selfSettingPopWindow != null) {
            selfSettingPopWindow.setStatus(status);
            if (ConfigAccount.getIns().getLoginAccount().getStatus() != status) {
                String statusStr = "offline";
                if (status == 2) {
                    statusStr = "busy";
                } else if (status == 1) {
                    statusStr = "online";
                }
                LogUI.i("status changed to " + statusStr);
            }
            LogUI.i("HomeActivity setSelfStatus is status = " + status);
            ConfigAccount.getIns().getLoginAccount().setStatus(status);
        }
        setSelfFieldStatus(status);
    }
    
    public void showToastMsg(Object msg) {
        // No toast is shown while the render server reports running in the background. The message
        // must be a String because of the cast, and it is displayed for 2000 ms.
        if (null != LocalHideRenderServer.getInstance()
                && LocalHideRenderServer.getInstance().isBackground()) {
            return;
        }
        
        if (null == mToastHelp) {
            mToastHelp = new ToastHelp(HomeActivity.this);
        }
        mToastHelp.setText((String)msg);
        mToastHelp.showToast(2 * 1000);

    }

    /**
     * 验证登出
     */
    public void showExitConfimDialog() {
        final IOSStyleDialog dialog = new Builder(HomeActivity.this).create();
        DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // A non-zero VoIP status means a call is active, so the user has to confirm ending
                // it before logging out.
                if (CallLogic.getIns().getVoipStatus() != 0) {
                    showAlertDialog(getString(R.string.ok),
                            getString(R.string.audio_talking),
                            getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CallLogic.getIns().forceCloseCall();
                                    logoutApp();
                                    dialog.dismiss();
                                }
                            },
                            getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            null);
                } else {
                    ConfigApp.getInstance().setAdConfirmation(true);
                    logoutApp();
                }
            }
        };
        DialogInterface.OnClickListener onCancel = new ConfirmDismissListener();
        dialog.setTitle(R.string.logout);
        dialog.setMessage(getString(R.string.rusuretologout));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", onCancel);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "退出登录", onOk);
        dialog.show();
    }
    
    /**
     * Logout runs 200 ms later on handler and does nothing once clearData has nulled handler. The
     * ShenZhenGongAn configuration exits the app directly and skips the server logout, the push
     * alias removal and resetting the log users.
     */
    private void logoutProcess() {
        if(handler == null){
            return ;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(ConfigApp.getInstance().isShenZhenGongAn()){
                    EspaceApp.getIns().stopImServiceIfInactive();
                    AppController.exitBySystem();
                    return;
                }
                HomeActivity.this.showProgressDialog(getString(R.string.logouting));
                Constant.setNeedToDelete(true);
                EspaceApp.getIns().logOut();
                NotificationUtil.getIns().clearNotification();
                ConfigApp.getInstance().setUnSupport(false);
                String aliasKey =ConfigApp.getInstance().getCertification();
                // The push alias is keyed by the certification value under the "customizedcast"
                // type; only the result is logged.
                PushAgent.getInstance(HomeActivity.getInstance()).deleteAlias(aliasKey, "customizedcast", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        LogUI.i("deleteAlias:" + isSuccess + "message->" + message);
                    }
                });
                LogUI.setUser("");
                LogSDK.setUser("");
            }
        }, 200);
    }
    
    private void logoutApp() {
        // The active-exit flag and restart event 2 are recorded before any prompt, so they stay
        // set even if the user cancels the call-termination dialog.
        ConfigApp.getInstance().setActiveExit(true);
        ConfigApp.getInstance().setRestartEvent(2);
        if (CallLogic.getIns().getVoipStatus() == 0) {
            LogUI.i("logout~~");
            logoutProcess();
        } else {
            DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUI.i("logout~~");
                    CallLogic.getIns().forceCloseCall();
                    logoutProcess();
                    dialog.dismiss();
                }
            };
            DialogInterface.OnClickListener onCancel = new ConfirmDismissListener();
            showAlertDialog(getString(R.string.exit), getString(R.string.audio_talking),
                    getString(R.string.ok), onOk, getString(R.string.cancel), onCancel, null);
        }
    }
    
    @Override
    protected void doWhenServiceIsReadly() {
        super.doWhenServiceIsReadly();
        if (!ConfigApp.getInstance().isRegistered()) {
            // While not registered, message 14 is sent with the current connection state as a
            // Boolean.
            sendHandlerMessage(14, Boolean.valueOf(EspaceApp.getIns().isConnected()));
        }
    }
    
    public void setSelfFieldStatus(int status) {
        LogUI.d("setChangeViewStatus enter");
        
        
        if (settingFragment != null) {
            settingFragment.refreshState(status);
        }
        // Fragments receive network status changes only when the device network is available, and
        // any non-zero status counts as online. The app handler is sent the raw status as the
        // message code regardless.
        if (DeviceManager.isNetworkAvailable(HomeActivity.this)) {
            if (contactsFragment != null) {
                contactsFragment.onNetworkStatusChange(status != 0, true);
            }
            
            if (dialFragment != null) {
                dialFragment.onNetworkStatusChange(status != 0, true);
            }
            
            if (confFragment != null) {
                confFragment.onNetworkStatusChange(status != 0, true);
            }
        }
        Handler appHandler = EspaceApp.getIns().getAppHandler();
        if (null != appHandler) {
            appHandler.sendEmptyMessage(status);
        }
    }
    
    public boolean isNeedRefresh() {
        return needRefresh;
    }
    
    public static float getDensity() {
        return density;
    }
    
    public static void setDensity(float density) {
        HomeActivity.density = density;
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUI.d("show HomeActivity to front");
        // The broadcast is limited to this package by setPackage, so only the app's own receivers
        // get it.
        Intent intent = new Intent("com.huawei.TEMobile.HomeActivityShow");
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);
        checkUpdate();
        check3G();
    }
    
    @Override
    public void dismissComplexDialog() {
        super.dismissComplexDialog();
        // The dialog is dismissed only while it is showing and the activity is not finishing;
        // otherwise the reference is kept.
        if (null != homeCustomDialogRef && homeCustomDialogRef.isShowing() && !isFinishing()) {
            homeCustomDialogRef.dismiss();
            homeCustomDialogRef = null;
        }
    }
    
    @Override
    public View getRootView() {
        return findViewById(R.id.homePageBackground);
    }
    
    private void checkUpdate() {
        if (EspaceVariable.getInstance().isNoticeUpdate()) {
            // The update notice runs through the application dialog queue, and the dismiss
            // listener lets the next queued dialog show. An empty update message falls back to the
            // generic text.
            Runnable dialogTask = new Runnable() {
                @Override
                public void run() {
                    String message = EspaceVariable.getInstance().getUpdateMessage();
                    showAlertDIalogOne(getString(R.string.ok),
                            StringUtil.isStringEmpty(message) ? getString(R.string.find_update_version)
                                    : message, getString(R.string.ok), null).setOnDismissListener(
                            EventHandler.getApplicationHandler().getDimissListener());
                }
            };
            EventHandler.getApplicationHandler().handlerDialogEvent(dialogTask);
        }
    }
    
    private void check3G() {
        // Warns once per activity about 3G when VoIP is enabled but 3G VoIP is not. is3Gchecked is
        // set only when the warning is queued, so the check runs again on later attaches until
        // then.
        if (!is3Gchecked && DeviceManager.isUse3G(EspaceApp.getIns())) {
            if (!ConfigAccount.getIns().getVoipAccount().isVoip3GAbility()
                    && ConfigAccount.getIns().getVoipAccount().isVoipAbility()) {
                is3Gchecked = true;
                Runnable dialogTask = new Runnable() {
                    @Override
                    public void run() {
                        showAlertDIalogOne(getString(R.string.ok),
                                getString(R.string.age_frobidden), getString(R.string.ok), null)
                                .setOnDismissListener(
                                        EventHandler.getApplicationHandler().getDimissListener());
                    }
                };
                EventHandler.getApplicationHandler().handlerDialogEvent(dialogTask);
            }
        }
    }

    @Override
    public void onChangeToView() {
        settingBtnClick();
    }
    
    @Override
    public void onShowView(int position) {
        switch (position) {
            case 3:
                showErrorReportView();
                break;
            case 5:
                showHelpView();
                break;
            default:
                break;
        }
    }
    private void showHelpView(){
        LogUI.d("Start Help Page");
        Intent i = new Intent(this, HelpInfoActivity.class);
        startActivity(i);
    }
    private void showErrorReportView(){
        startSettingActivity(0);
    }

    /**
     * 是否有发布公告的标记
     */
    @Override
    public boolean isNewBulletinExist() {
        return newBulletinExist;
    }
    
    public static boolean isinFreshing(){
    	return isFreshing;
    }
    
    /**
     * Lazy and idempotent: the early return means the transaction is never committed twice. Only
     * addressFragment is placed in the layout. contactsFragment is created but not attached here.
     */
    private void initContactFragment() {
        if (null != this.contactsFragment) {
            return;
        }
        contactsFragment = new ContactsFragment();
        addressFragment = new AddressFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.contactAreaLayout, addressFragment);// 将此界面替换到到界面中。
        try {
            // commitAllowingStateLoss lets the replace go through after the activity state has
            // been saved. The catch keeps any IllegalStateException from the commit from crashing
            // the screen.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUI.d("IllegalStateException error.");
        }
    }

    /**
     * addressFragment must have been created by initContactFragment before this runs.
     * queryOrganMemberList reloads the member list on every show.
     */
    private void showContactsFragment() {
        LogUI.i("HomeActivity show ContactsFragment ");
        contactAreaLayout.setVisibility(View.VISIBLE);
        addressFragment.queryOrganMemberList();
        tabFragmentShow = 1;
        closeMutexTabLayout();
    }

    private void closeContactsLayout() {
        if (null == contactAreaLayout) {
            LogUI.d("contactAreaLayout is null.");
            return;
        }
        contactAreaLayout.setVisibility(View.GONE);
    }
    
    private void initCallRecordFragment() {
        if (null != this.callRecordFragment) {
            return;
        }
        callRecordFragment = new CallRecordFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.callRecordAreaLayout, callRecordFragment);// 将此界面替换到到界面中。
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUI.d("IllegalStateException error.");
        }
    }

    /**
     * The count is stored in ConfigApp before the badge and the notification are updated, so those
     * two reflect the stored value.
     */
    private void refreshUnreadMissCallCount(int unreadCount) {
        LogUI.d("refreshUnreadMissCallCount" + unreadCount);
        ConfigApp.getInstance().setCurUserUnreadMissCallCount(unreadCount);
        showUnreadmisscallCount(unreadCount);
        NotificationUtil.getIns().showMissCallIconNotification();
    }

    /**
     * The badge hides at zero or below and is capped at "99+". For example, 120 shows "99+", while
     * 99 shows "99".
     */
    private void showUnreadmisscallCount(int unreadCount) {
        if (unreadCount <= 0) {
            unreadMissCallCntTxtView.setVisibility(View.GONE);
            return;
        }
        unreadMissCallCntTxtView.setVisibility(View.VISIBLE);
        if (99 < unreadCount) {
            unreadMissCallCntTxtView.setText(String.valueOf(99) + "+");
        } else {
            unreadMissCallCntTxtView.setText(String.valueOf(unreadCount));
        }
        LogUI.d("showUnreadmisscallCount:" + unreadCount);
    }

    /**
     * reset and setShowFragment(true) run before the layout is made visible. The missed-call
     * notification is cleared once the record tab is shown.
     */
    private void showCallRecordFragment() {
        LogUI.d("show CallRecordFragment ");
        if (null == callRecordFragment) {
            return;
        }
        callRecordFragment.reset();
        callRecordFragment.setShowFragment(true);
        callRecAreaLayout.setVisibility(View.VISIBLE);
        tabFragmentShow = 4;
        closeMutexTabLayout();
        NotificationUtil.getIns().clearMissCallNotification();
    }

    /**
     * Only the layout is null-checked. callRecordFragment must also exist by the time
     * closeMutexTabLayout runs with the call-record bit clear.
     */
    private void closeCallRecordLayout() {
        if (null == callRecAreaLayout) {
            LogUI.d("callRecAreaLayout is null.");
            return;
        }
        callRecordFragment.setShowFragment(false);
        callRecAreaLayout.setVisibility(View.GONE);
    }

	private void initDialFragment() {
		if (null != this.dialFragment) {
			return;
		}
		dialFragment = new DialFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.dialAreaLayout, dialFragment);// 将此界面替换到到界面中。
		try {
			transaction.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			LogUI.d("IllegalStateException error.");
		}
	}

    private void showDialFragment() {
        if (null == dialFragment || null == dialAreaLayout) {
            LogUI.d("dialFragment(" + dialFragment + ") or dialAreaLayout(" + dialAreaLayout
                + ") is null.");
            return;
        }
        // The result of the fallback lookup on the login number is not used. Only the check has
        // any effect on this path.
        if (TextUtils.isEmpty(StringUtil.getSipNumber(ConfigSDK.getIns().getESpaceName()))) {
            StringUtil.getSipNumber(ConfigApp.getInstance().getLoginEspaceNumber());
        }
        LogUI.DEBUG("showDialFragment doDialField-->当前的用户名称:"+ConfigSDK.getIns().getUserName());
        tabFragmentShow = 2;
        closeMutexTabLayout();
        dialAreaLayout.setVisibility(View.VISIBLE);
        dialFragment.reset();
    }

    private void closeDialLayout() {
        if (null == dialAreaLayout) {
            LogUI.d("dialAreaLayout is null.");
            return;
        }
        dialAreaLayout.setVisibility(View.GONE);
    }

    private void initConfFragment() {
        if (null != this.confFragment) {
            return;
        }
        // The contacts fragment is handed over only if initContactFragment has already run.
        // Calling this first leaves confFragment without one.
        confFragment = new ConferenceFragment();
        if (null != contactsFragment) {
            confFragment.setContactsFragment(contactsFragment);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.confAreaLayout, confFragment);// 将此界面替换到到界面中。
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUI.d("IllegalStateException error.");
        }
    }

    /**
     * The visibility test makes a repeated show a no-op. Without it, onConferenceFragmentShow
     * would run again while the conference tab is already on screen. The log text also covers this
     * already-visible case, not only the null cases.
     */
    private void showConfFragment() {
        if (null == confFragment || null == confAreaLayout
            || View.VISIBLE == confAreaLayout.getVisibility()) {
            LogUI.d("confFragment(" + confFragment + ") or confAreaLayout(" + confAreaLayout
                + ") is null.");
            return;
        }
        tabFragmentShow = 16;
        closeMutexTabLayout();
        confAreaLayout.setVisibility(View.VISIBLE);
        confFragment.onConferenceFragmentShow();
    }

    private void closeConfLayout() {
        if (null == confAreaLayout) {
            LogUI.d("confAreaLayout is null.");
            return;
        }
        confAreaLayout.setVisibility(View.GONE);
    }

    private void initSettingFragment() {
        if (null != this.settingFragment) {
            return;
        }
        settingFragment = new SettingFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.settingAreaLayout, settingFragment);// 将此界面替换到到界面中。
        try {
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUI.d("IllegalStateException error.");
        }
    }

    private void showSettingFragment() {
        if (null == settingFragment || null == settingAreaLayout) {
            LogUI.d("settingFragment(" + settingFragment + ") or settingAreaLayout("
                + settingAreaLayout + ") is null.");
            return;
        }
        tabFragmentShow = 8;
        closeMutexTabLayout();
        settingAreaLayout.setVisibility(View.VISIBLE);
        settingFragment.reset();
    }

    private void closeSettingLayout() {
        if (null == settingAreaLayout) {
            LogUI.d("settingAreaLayout is null.");
            return;
        }
        settingAreaLayout.setVisibility(View.GONE);
    }

    // tabFragmentShow is a bit mask: 1 contacts, 2 dial, 4 call record, 8 setting, 16 conference
    private void closeMutexTabLayout() {
        if ((tabFragmentShow & 1) == 0) {
            closeContactsLayout();
        }
        if ((tabFragmentShow & 16) == 0) {
            closeConfLayout();
        }
        if ((tabFragmentShow & 2) == 0) {
            closeDialLayout();
        }
        if ((tabFragmentShow & 4) == 0) {
            closeCallRecordLayout();
        }
        if ((tabFragmentShow & 8) == 0) {
            closeSettingLayout();
        }
    }

    /**
     * isExp is cleared only if the group was actually expanded. The current isExp is pushed to the
     * list view either way.
     */
    public void collapseConfListViewGroup(int groupPosition) {
        if (confListView.isGroupExpanded(groupPosition)) {
            confListView.collapseGroup(groupPosition);
            isExp = false;
        }
        confListView.setExp(isExp);
    }

    /**
     * For an audience member, only the row whose M and T numbers both match the user's own
     * terminal is clickable. Everyone else may click any row. A position with no SiteInfo is never
     * clickable.
     */
    private boolean checkIsEnableConfListViewClick(int groupPosition) {
        SiteInfo site = (SiteInfo) confListView.getItemAtPosition(groupPosition);
        if (null == site) {
            return false;
        }
        if (ConfigSDK.getIns().isAudience()) {
            return (selfMTNumberContain != null && selfMTNumberContain.getmNumber() == site.getM() && selfMTNumberContain.gettNumber() == site.getT());
        }
        return true;
    }

    private void setConfListViewClickListener() {
        confListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                long id) {
                /**
                 * 判断当前是否是第一次展开列表，并且设置当前标记。
                 */
                if (lastClickIndex == -1) {// 未开始时还是闭合状态
                    if (!checkIsEnableConfListViewClick(groupPosition)) {
                        return true;
                    }
                    confListView.expandGroup(groupPosition);
                    isExp = true;
                }

                // Switching groups collapses the previous group first. If the clicked group is not
                // allowed, the previous group is re-expanded only when it was open, so a rejected
                // click leaves the list looking as it did before.
                if (lastClickIndex != -1 && lastClickIndex != groupPosition) {
                    confListView.collapseGroup(lastClickIndex);
                    // 闭合上一个，并展开当前点击了的项目
                    if (!checkIsEnableConfListViewClick(groupPosition)) {
                        if (isExp) {
                            confListView.expandGroup(lastClickIndex); // 如果被点击的条目不可用的话，就应该还要展开原来的那个。
                        }
                        return true;
                    }
                    confListView.expandGroup(groupPosition);
                    isExp = true;
                } else if (lastClickIndex == groupPosition) {
                    if (!checkIsEnableConfListViewClick(groupPosition)) {
                        return true;
                    }
                    if (confListView.isGroupExpanded(groupPosition)) {
                        confListView.collapseGroup(groupPosition);
                        isExp = false;
                    } else if (!confListView.isGroupExpanded(groupPosition)) {
                        confListView.expandGroup(groupPosition);
                        isExp = true;
                    }
                }
                lastClickIndex = groupPosition;
                confListView.setExp(isExp);
                confListView.setLastClickIndex(groupPosition);
                // When the last group is expanded it is selected, so its children can scroll into
                // view. For example, with 5 groups this happens when groupPosition is 4.
                if (isExp
                    && confListView.getExpandableListAdapter().getGroupCount() == groupPosition + 1) {
                    confListView.setSelectedGroup(lastClickIndex);
                    confListView.setSelected(true);
                }
                // Returning true consumes the click, so ExpandableListView does not expand or
                // collapse on its own. All expansion state is driven here and mirrored into isExp
                // and the list view.
                return true;
            }
        });

        confListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });
    }

    private void initConfListView() {
        confListViewLayout = findViewById(R.id.conf_list_view_layout);
        confListBack = confListViewLayout.findViewById(R.id.conf_list_back);
        if (null != confListBack) {
            confListBack.setOnClickListener(this);
            confListBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_btn_back_bg));
        }
        
        tipDisplay = (TextView)confListViewLayout.findViewById(R.id.tip_display);
        tipDisplay.setText(getString(R.string.conf_list));

        lockMeetingBtn = confListViewLayout.findViewById(R.id.lock_meeting);
        if (null != lockMeetingBtn) {
            lockMeetingBtn.setOnClickListener(this);
            lockMeetingBtn
                .setBackgroundDrawable(getResources().getDrawable(R.drawable.te_state_lock_conf));
            lockMeetingBtn.setVisibility(View.GONE);
            // The lock button is visible only when the network type string equals "Mediax".
            // Otherwise it stays hidden.
            if (true == ConfigApp.getInstance().getNetTypeStr().equals("Mediax")) {
                lockMeetingBtn.setVisibility(View.VISIBLE);
            }
        }

        extendedConfBtn = confListViewLayout.findViewById(R.id.entended_meeting);
        if (null != extendedConfBtn) {
            extendedConfBtn.setOnClickListener(this);
        }
        
        applyChairmanBtn = (TextView)confListViewLayout.findViewById(R.id.oper_chairman);
        if (null != applyChairmanBtn) {
            applyChairmanBtn.setOnClickListener(this);
        }
        // The chairman button is hidden for non-video calls. This line dereferences
        // applyChairmanBtn without the null check used above, so the view must exist in the
        // layout.
        if(CallLogic.getIns().isVideoCall() == false){
            applyChairmanBtn.setVisibility(View.GONE);
        }
        
        tvConfControlMore = (TextView) confListViewLayout.findViewById((R.id.oper_more));
        if (null != tvConfControlMore) {
            tvConfControlMore.setOnClickListener(this);
        }

        addAttendeeBtn = confListViewLayout.findViewById(R.id.add_attendee);
        if (null != addAttendeeBtn) {
            addAttendeeBtn.setOnClickListener(this);
            addAttendeeBtn.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.te_image_addattendee));
            addAttendeeBtn.setVisibility(View.GONE);
        }


		tv_mute_all = (TextView) confListViewLayout.findViewById(R.id.tv_mute_all);
		if(null != tv_mute_all){
			tv_mute_all.setOnClickListener(this);
			tv_mute_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
					R.drawable.ic_all_mic_close, 0, 0);	
		}

       
        etSearchContent = (EditText)confListViewLayout.findViewById(R.id.etSearchContent);
        etSearchContent.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                if(s.length()>0){
                    List<SiteInfo> tempContact = new ArrayList<SiteInfo>(0);
                    for(int i=0,len = allConfContacts.size();i<len;i++){
                        if(allConfContacts.get(i).getName().contains(s.toString())){
                            tempContact.add(allConfContacts.get(i));
                        }
                    }
                    confListAdapter.setConfContacts(tempContact);
                    confListAdapter.notifyDataSetChanged();
                } else {
                    confListAdapter.setConfContacts(allConfContacts);
                    confListAdapter.notifyDataSetChanged();
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
                
            }
            
            @Override
            public void afterTextChanged(Editable s){
                
            }
        });

        confListView = (DragExpandListView) confListViewLayout.findViewById(R.id.conf_list_listview);

        confListAdapter = new ConferenceListAdapter(this);
        
        confListAdapter.setChildItemClickListener(new ConferenceListAdapter.ChildItemClickListener() {
            
            
            @Override
            public void hangupHall(int groupPosition, TEAttendee item) {
                showControlAttendeeDialog(groupPosition, 0, "挂断", item);
            }
            
            @Override
            public void deleteHall(int groupPosition, TEAttendee item) {
                showControlAttendeeDialog(groupPosition, 1, "删除", item);
            }

            @Override
            public void deleteHall(TEAttendee item) {
                
            }

            @Override
            public void hangupHall(TEAttendee item) {
                
            }
        });
        
        LogUI.d("会场长度:"+confContacts.size());
        // allConfContacts and the adapter share the same list object as confContacts, so the
        // search base follows any later changes to that list.
        allConfContacts = confContacts;
        confListAdapter.setConfContacts(confContacts);
        confListView.setAdapter(confListAdapter);
        setConfListViewClickListener();
        initConfControlMorePopup();


    }

    /**
     * In this overload the confirm button does nothing and does not dismiss the dialog. Cancel
     * dismisses it.
     */
    private void showControlAttendeeDialog(TEAttendee item, int invitetype, String invitetypeStr) {
        
        final IOSStyleDialog mDialog = new Builder(this).create();
        android.content.DialogInterface.OnClickListener rightListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        android.content.DialogInterface.OnClickListener leftListener = new ConfirmDismissListener();
        mDialog.setTitle(R.string.end_conf);
        mDialog.setMessage("是否" + invitetypeStr + item.getTerminalNum() + "?");
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", leftListener);
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", rightListener);
        mDialog.show();
    }
    
	/**
	 * The dialog message uses the site name at groupPosition. The confirm action works on the
	 * attendee item: type 1 removes it and type 0 hangs it up. The dialog is dismissed after
	 * either action. Any other type only dismisses.
	 */
	private void showControlAttendeeDialog(final int groupPosition,
			int invitetype, String invitetypeStr, final TEAttendee item) {
		SiteInfo site = confListAdapter.getItem(groupPosition);
		final IOSStyleDialog mDialog = new Builder(this).create();
		final int controlType = invitetype;
		android.content.DialogInterface.OnClickListener rightListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (controlType) {
				case 1:// 删除
					Log.e("ConfList",
							"删除会场siip ："
									+ StringUtil.getSipNumber(confListAdapter
											.getItem(groupPosition).getName()));
					CommonManager.getInstance().getVoip().removeAttendee(item);
					break;
				case 0:// 挂断
					CommonManager.getInstance().getVoip().hangupAttendee(item);
					break;
				default:
					break;
				}
				dialog.dismiss();

			}
		};
		android.content.DialogInterface.OnClickListener leftListener = new ConfirmDismissListener();
		mDialog.setTitle(R.string.msg_tip);
		mDialog.setMessage("是否" + invitetypeStr + site.getName() + "?");
		mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", leftListener);
		mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", rightListener);
		mDialog.show();
	}

    private void initConfCreateView()
    {
        confEnterLayout = findViewById(R.id.conference_enter_layout);
        selectedContactsGridView = (GridView) findViewById(R.id.selected_contacts_gridview);
        if (selectedContactsGridView != null)
        {
            selectedContactsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    LogUI.i("confragSelectedContacts removed one contact");
                    // The grid position is used directly as the index into the fragment's
                    // selected-contacts list, so the grid must show that list in the same order. A
                    // stale position would remove the wrong contact or throw
                    // IndexOutOfBoundsException.
                    contactsFragment.getConfragSelectedContacts().remove(position);
                    contactsFragment.notifyChange();
                    // The grid's visibility is recomputed from the size after removal, so deleting
                    // the last contact lets it collapse.
                    contactsGridViewVisibility(contactsFragment.getConfragSelectedContacts().size());
                    // Removing a contact can break an "all chosen" state, so both choose-all
                    // indicators are re-evaluated from the shortened list.
                    contactsFragment.setChooseAllState();
                    contactsFragment.setSearchChooseAllState();
                }
            });
        }
        confCreateMainView = findViewById(R.id.create_conf_main_view);


        confCreateChooseContactView = findViewById(R.id.conf_choose_contacts_layout);

        confCreatecancelBtn = (Button) findViewById(R.id.conf_create_cancel_btn);
        confCreateokBtn = (Button) findViewById(R.id.conf_create_ok_btn);

        confInfoLayout = findViewById(R.id.conf_info_layout);
        confTypeLayout = findViewById(R.id.conf_type_layout);
        confType = (TextView) findViewById(R.id.conf_type);

        digitConfSwitchBtn = (CheckBox) findViewById(R.id.enable_digital_conf_switchBtn);
       
        confPasswordLayout = findViewById(R.id.conference_password_layout);

        confPwdSwitchBtn = (CheckBox) findViewById(R.id.enable_conf_pwd_switchBtn);
        confPwdLayout = findViewById(R.id.conf_pwd_layout);
        confPwd = (EditText) findViewById(R.id.conf_pwd);

        if (confType != null)
        {
        	confType.setText(getString(R.string.conference_type_video));
        	confType.setOnClickListener(this);
        }

        if (confPwdSwitchBtn != null)
        {
            confPwdSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Turning the password switch off hides the field and the keyboard. The typed
                    // password itself stays in confPwd.
                    confPwdLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    if (!isChecked)
                    {
                        hideSoftInputBoard();
                    }
                }
            });
        }
        
        // Under the "Mediax" network type the conference password section is hidden. Its switch
        // and field stay wired but are not reachable.
        if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax"))
        {
            if (confPasswordLayout != null)
            {
                confPasswordLayout.setVisibility(View.GONE);
            }
        }

        confResultBtnLayout = findViewById(R.id.conf_result_btn_layout);
        confResultCancelBtn = findViewById(R.id.conf_result_cancel_btn);
        confResultBackBtn = findViewById(R.id.conf_result_back_btn);

        if (confCreatecancelBtn != null)
        {
            confCreatecancelBtn.setOnClickListener(this);
        }
        
        if (confCreateokBtn != null)
        {
            confCreateokBtn.setOnClickListener(this);
        }
        
        if (confResultCancelBtn != null)
        {
            confResultCancelBtn.setOnClickListener(this);
        }
        
        if (confResultBackBtn != null)
        {
            confResultBackBtn.setOnClickListener(this);
        }

        enterConfBtn = (TextView) findViewById(R.id.enter_conference_button);

        // Anonymous accounts and custom passcode mode both disable and hide the enter button. The
        // click listener below is still attached, but a disabled, gone view receives no clicks.
        if (Constant.isAnonymousAccount()
                || ConfigApp.getInstance().isCusPasscodeMode())
        {
            // enterConfBtn is used without a null check, so every layout this activity inflates
            // must contain enter_conference_button.
            enterConfBtn.setEnabled(false);
            enterConfBtn.setVisibility(View.GONE);
        }

        enterConfBtn.setOnClickListener(this);

        enterConfResultTxt = (TextView) findViewById(R.id.enter_conf_result_txt);
        enterConfResultScroll = findViewById(R.id.enter_conf_result_scroll);
    }

    private void initBookConfView()
    {
        ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
        if (ivRefresh != null)
        {
            ivRefresh.setOnClickListener(this);
        }

        meettingInfoView = findViewById(R.id.conf_info_view);
        
        bookConfTitle = (TextView) findViewById(R.id.book_conf_title);
        bookConfTime = (TextView) findViewById(R.id.book_conf_time);
        joinConfBtn = (Button) findViewById(R.id.join_conf_btn);
        if (joinConfBtn != null)
        {
            joinConfBtn.setOnClickListener(this);
        }
        
        meettingListBtn = (TextView) findViewById(R.id.meeting_list_tv);
        if (meettingListBtn != null)
        {
            meettingListBtn.setOnClickListener(this);
        }

        meettingComingLayout = findViewById(R.id.meetting_coming_layout);
        noMeettingLayout = findViewById(R.id.no_meetting_layout);
        
        if (meettingComingLayout != null && noMeettingLayout != null)
        {
            meettingComingLayout.setVisibility(View.GONE);
            noMeettingLayout.setVisibility(View.VISIBLE);
        }

        tvNoMeetting = findViewById(R.id.tv_no_meetting);
        if (tvNoMeetting != null)
        {
            tvNoMeetting.setOnClickListener(this);
        }
        
        loadMeettingLayout = findViewById(R.id.load_meetting_layout);

        bookConfTheme = (TextView) findViewById(R.id.book_conf_theme);
        if (bookConfTheme != null)
        {
            bookConfTheme.setText(getDefaultConfTheme());
            bookConfTheme.setOnClickListener(this);
        }

        bookConfTypeLayout = findViewById(R.id.book_conf_type_layout);
        bookConfType = (TextView) findViewById(R.id.book_conf_type);
        if (bookConfType != null)
        {
            bookConfType.setOnClickListener(this);
        }

        bookConfPwdLayout = findViewById(R.id.book_conf_pwd_layout);

        bookConfPwdSwitchBtn = (CustomToggleButton) findViewById(R.id.book_conf_pwd_switchBtn);
        if (bookConfPwdSwitchBtn != null)
        {
            // The listener is attached before bookConfPwd is looked up below. It works only
            // because the switch never fires during registration and bookConfPwd is assigned
            // before any user toggle.
            bookConfPwdSwitchBtn.setOnSwitchChangedListener(new CustomToggleButton.OnSwitchChangedListener()
            {
                
                @Override
                public void onSwitchChange(boolean isOn)
                {
                    if (isOn)
                    {
                        bookConfPwd.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // Hiding the booking password also closes the keyboard so it is not left
                        // open for a field that is gone.
                        bookConfPwd.setVisibility(View.GONE);
                        hideSoftInputBoard();
                    }
                }
            });
        }

        bookConfPwd = (EditText) findViewById(R.id.book_conf_pwd);

        confThemLayout = findViewById(R.id.book_conf_theme_layout);
        confStartTimeLayout = findViewById(R.id.book_conf_start_time_layout);
        confDurationLayout = findViewById(R.id.book_conf_duration_layout);
        
        bookConfStartTime = (TextView) findViewById(R.id.book_conf_start_time);
        if (bookConfStartTime != null)
        {
            bookConfStartTime.setText(getString(R.string.conference_now));
            bookConfStartTime.setOnClickListener(this);
        }

        bookConfDuration = (TextView) findViewById(R.id.book_conf_duration);
        if (bookConfDuration != null)
        {
            bookConfDuration.setOnClickListener(this);
            bookConfDuration.setText(durationMinute + getString(R.string.extended_minute));
        }

        if (isPadLayout)
        {
            meettingListPortraitLayout = (FrameLayout) findViewById(R.id.meetting_list_Layout_portrait);
        }
        else
        {
            meettingListPortraitLayout = (FrameLayout) findViewById(R.id.meetting_list_Layout_portrait);
        }
        
        this.initMeettingListFragment();
    }

    private void initMeettingListFragment()
    {
        // This is idempotent: once the fragment exists, later calls neither create a second
        // instance nor repeat the transaction.
        if (meettingListFragment != null)
        {
            return;
        }
        
        meettingListFragment = new ConfListFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isPadLayout)
        {
            transaction.replace(R.id.meetting_list_Layout_portrait, meettingListFragment);
        }
        else
        {
            transaction.replace(R.id.meetting_list_Layout_portrait, meettingListFragment);
        }
        try
        {
            // commitAllowingStateLoss lets the transaction run even after state is saved, at the
            // cost of losing it on restore. If it still throws, the failure is only logged. The
            // fragment field stays set, so no later call retries the commit.
            transaction.commitAllowingStateLoss();
        }
        catch (IllegalStateException e)
        {
            LogUI.d("IllegalStateException error.");
        }
    }

    private void showMeettingListFragment()
    {
        LogUI.i("showMeettingListFragment");
        if (meettingListFragment == null)
        {
            LogUI.i("meettingListFragment is null, return");
            return;
        }
        
        meettingListFragment.refresh();

        // The previous visibility is stored in the view's tag only when it was VISIBLE. Code that
        // restores the right-top view can treat a missing tag as "was not shown".
        int visible = homeRightTopView.getVisibility();
        
        if (visible == View.VISIBLE)
        {
            homeRightTopView.setTag(Integer.valueOf(visible));
            homeRightTopView.setVisibility(View.GONE);
        }

        // meettingListPortraitLayout is assumed non-null here. Both layout variants look it up by
        // the same id.
        meettingListPortraitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the pad layout to the booking form when the ShenZhenGongAn configuration is active.
     */
    private void confirmSZGA(){
        // This applies only when the ShenZhenGongAn configuration and the pad layout are both
        // active. The instant-conference rows for type and password are hidden, and the booking
        // rows for theme, type, password and start time are shown instead.
        if (ConfigApp.getInstance().isShenZhenGongAn() && isPadLayout)
        {
            // confImg, meettingInfoView and ivRefresh are dereferenced without null checks, so
            // they must already be initialised when this runs.
            confImg.setVisibility(View.GONE);
            
            meettingInfoView.setVisibility(View.VISIBLE);
            ivRefresh.setVisibility(View.VISIBLE);
            if (confTypeLayout != null)
            {
                confTypeLayout.setVisibility(View.GONE);
            }
            if (confPwdLayout != null)
            {
                confPwdLayout.setVisibility(View.GONE);
            }
            if (confPasswordLayout != null)
            {
                confPasswordLayout.setVisibility(View.GONE);
            }
            if (confThemLayout != null)
            {
                confThemLayout.setVisibility(View.VISIBLE);
            }
            if (bookConfTypeLayout != null)
            {
                bookConfTypeLayout.setVisibility(View.VISIBLE);
            }
            if (bookConfPwdLayout != null)
            {
                bookConfPwdLayout.setVisibility(View.VISIBLE);
            }
            if (confStartTimeLayout != null)
            {
                confStartTimeLayout.setVisibility(View.VISIBLE);
            }
            // enterConfBtn is restyled here to become the booking button, with the booking text
            // and white text colour.
            enterConfBtn
                    .setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.book_conf_create_ok_selector));
            enterConfBtn.setText(getString(R.string.book_conf_book_a_meetting));
            enterConfBtn.setTextColor(Color.WHITE);

            ViewGroup.LayoutParams pamrms = enterConfBtn.getLayoutParams();
            // Dimension values are floats in pixels and are converted to int here. The same height
            // is reused below so the three buttons line up.
            pamrms.width = NumberCastUtil.getInt(getResources().getDimension(R.dimen.home_join_conf_btn_width));
            int height = NumberCastUtil.getInt(getResources().getDimension(R.dimen.home_join_conf_btn_height));
            pamrms.height = height;
            LogUI.i("width:" + pamrms.width);
            LogUI.i("height:" + pamrms.height);
            enterConfBtn.setLayoutParams(pamrms);

            // The cancel and OK buttons take the height of the enter button so the form stays
            // visually consistent.
            confCreatecancelBtn.setHeight(height);
            confCreatecancelBtn.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.book_conf_create_cancel_selector));

            confCreateokBtn.setHeight(height);
            confCreateokBtn.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.book_conf_create_ok_selector));

            chooseContactsTitle = (TextView) findViewById(R.id.choose_contacts_title);
            if (chooseContactsTitle != null)
            {
                chooseContactsTitle
                        .setText(getString(R.string.book_conf_book_a_meetting));
            }

        }
    }
    
    /**
     * The default theme is built from the login number. Under "Mediax" any part from '@' on is
     * dropped, so "1234@host" becomes "1234". A number without '@' is used whole.
     */
    private String getDefaultConfTheme()
    {
        String loginNumber = ConfigApp.getInstance().getLoginNumber();
        String name = loginNumber;
        if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax"))
        {
            if (loginNumber.contains("@"))
            {
                name = loginNumber.substring(0, loginNumber.indexOf('@'));
            }
        }
        String format = getString(R.string.after_conference_theme);
        // The name is inserted into the localized after_conference_theme template, which must
        // contain one string placeholder.
        name = String.format(format, name);
        return name;
    }
    
    /**
     * 会议主题输入对话框
     */
    private void showThemeInputDialog()
    {
        // The dialog and its views are built once and then reused. Later calls only refresh the
        // text and show it again.
        if (themeInputDialog == null)
        {
            LayoutInflater inflater = LayoutInflater
                    .from(HomeActivity.this);
            bookConfThemeView = inflater.inflate(R.layout.book_conf_theme, null);
            themeEditView = (EditText) bookConfThemeView.findViewById(R.id.theme_editView);
            TeMobileUIUtils.setEtFilter(themeEditView);
            bookConfThemeView.findViewById(R.id.btn_cancle).setOnClickListener(
                    new View.OnClickListener()
                    {
                
                        @Override
                        public void onClick(View v)
                        {
                            themeInputDialog.dismiss();
                        }
                    });

            bookConfThemeView.findViewById(R.id.btn_sure).setOnClickListener(
                    new View.OnClickListener()
                    {
                
                        @Override
                        public void onClick(View v)
                        {
                            String str = themeEditView.getText().toString().trim();
                            // An empty or whitespace-only entry falls back to the default theme
                            // instead of leaving the theme blank.
                            if (StringUtil.isStringEmpty(str))
                            {
                                str = String.format(getDefaultConfTheme());
                            }
                            
                            bookConfTheme.setText(str);
                            themeInputDialog.dismiss();
                        }
                    });
            
            themeInputDialog = new Dialog(HomeActivity.this,
                    R.style.Theme_custom_dialog);
            themeInputDialog.setContentView(bookConfThemeView);
            
        }

        // The edit field is pre-filled from the displayed theme rather than the last typed text.
        // Cancelling therefore discards edits on the next open.
        String str = bookConfTheme.getText().toString();
        themeEditView.setText(str);
        themeEditView.setSelection(str.length()); // 将光标移至文字末尾
        themeInputDialog.show();
    }
    
    /**
     * 预约会议开始时间选择对话框
     */
    private void showStartTimeDialog()
    {
        // The picker is created once. Its confirm listener writes the chosen time and is not
        // replaced on later opens.
        if (confStartTimeDialog == null)
        {
            confStartTimeDialog = new TimePickDialog(HomeActivity.this);
            confStartTimeDialog.setOnConfirmListener(new TimePickDialog.OnConfirmListener()
            {
                @Override
                public void onConfirmStartTime(String time)
                {
                    bookConfStartTime.setText(time);
                    // The duration row appears only after a start time has been confirmed. With
                    // the default "now" start it stays as the layout defines it.
                    confDurationLayout
                            .setVisibility(View.VISIBLE);
                }
            });
        }
        confStartTimeDialog.show();
    }
    
    /**
     * 会议时长选择对话框
     */
    private void showDurationSelectDialog()
    {
        if (durationInputDialog == null)
        {
            durationLayout = getLayoutInflater().inflate(R.layout.book_conf_duration_dialog, null);
            durationEditView = (EditText) durationLayout.findViewById(R.id.duration_editView);

            durationInputDialog = new Dialog(HomeActivity.this, R.style.Theme_custom_dialog);
            durationInputDialog.setContentView(durationLayout);

            durationLayout.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
        	        durationInputDialog.dismiss();
                }
                });

            durationLayout.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    // The raw text is parsed by StringUtil.getDuration. Whatever it returns for
                    // empty or non-numeric text must fall outside 30–360 to be rejected.
                    String str = durationEditView.getText().toString();
                    int minute = StringUtil.getDuration(str);
                    // The accepted range is 30 to 360 minutes inclusive: 29 and 361 are rejected,
                    // while 30 and 360 are accepted. On rejection a hint is shown, the dialog
                    // stays open and durationMinute is unchanged.
                    if (minute < 30 || minute > 6 * 60)
                    {
                        showToastMsg(getString(R.string.book_conf_duration_input_hint));
                    }
                    else
                    {
                        // Only a valid value updates durationMinute. The label then shows the
                        // number followed by the localized minute unit, for example "90" plus the
                        // unit.
                        durationMinute = minute;
                        bookConfDuration.setText(durationMinute + getString(R.string.extended_minute));
                        durationInputDialog.dismiss();
                    }
                }
                });
        }
        // The field is pre-filled with the last accepted duration, which is 60 on first open, and
        // the cursor is placed after it.
        durationEditView.setText(String.valueOf(durationMinute));
        durationEditView.setSelection(String.valueOf(durationMinute).length()); // 将光标移至文字末尾
        durationInputDialog.show();
    }

	// 取消导入联系人progress的监听
	private static class ImportCancelListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			DataManager.getIns().importContactCancel();
			dialog.dismiss();
		}
	}


	private void initConfTypeDialog() {
		if (confTypeView == null) {
			confTypeView = getLayoutInflater().inflate(R.layout.conf_type_layout, null);
		}
		confTypeGroup = (RadioGroup) confTypeView.findViewById(R.id.conf_type_group);
		audioItem = (RadioButton) confTypeGroup.findViewById(R.id.voice_item);
		confTypeCancelBtn = (TextView) confTypeView.findViewById(R.id.btn_cancle);
		videoItem = (RadioButton) confTypeGroup.findViewById(R.id.video_item);
		audioItem.setChecked(false);
		videoItem.setChecked(true);
		// Picking any entry closes the dialog right away; the chosen label goes to bookConfType or
		// confType depending on the configuration.
		confTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				confTypeDialog.dismiss();
				RadioButton confButton = (RadioButton) confTypeGroup.findViewById(radioGroup.getCheckedRadioButtonId());
				if (ConfigApp.getInstance().isShenZhenGongAn()) {
					bookConfType.setText(confButton.getText());
				} else {
					confType.setText(confButton.getText());
				}
			}
		});

		confTypeCancelBtn.setOnClickListener(this);
		confTypeDialog = new Dialog(HomeActivity.this, R.style.Theme_custom_dialog);
		confTypeDialog.setContentView(confTypeView);
	}


	private void handSelfStatus(Integer stateCode) {
		// Without a network neither login nor unregister is tried; the user only sees a toast.
		if (!DeviceManager.isNetworkAvailable(this)) {
			this.showToastMsg(getString(R.string.nowifitip));
			return;
		}

		// State code 1 means going online: if the call manager is already registered and no call
		// is running, it is unregistered first so that doLogin starts from a clean registration.
		if (1 == stateCode) {
			if (null != mServiceProxy && null != mServiceProxy.getCallManager()
					&& CallManager.State.REGISTED == mServiceProxy.getCallManager().getStatus()
					&& 0 == CallLogic.getIns().getVoipStatus()) {
				LogUI.i( "unregiste before dologin");
				this.doUnregiste(stateCode);
			}

			this.doLogin();

		} else {

			// Going offline is only allowed when the VoIP status is 0; otherwise the current
			// activity shows an alert and the status stays as it is.
			if (0 == CallLogic.getIns().getVoipStatus()) {
				LogUI.i( "Call is closed unRegiste");
				this.doUnregiste(stateCode);
			} else {
				ActivityStackManager.INSTANCE.getCurrentActivity().showAlertDialog(getString(R.string.ok),
						getString(R.string.talking_unable_offline), getString(R.string.ok), new ConfirmDismissListener(),
						null, null, null);
			}

		}
	}

	/**
	 * The self status is set before unregistering so the UI shows the new state even when
	 * mServiceProxy is null and no unregister happens.
	 */
	private void doUnregiste(Integer stateCode) {
		this.setSelfStatus(stateCode);
		if (mServiceProxy != null) {
			mServiceProxy.getCallManager().unRegister();
		}
		EspaceApp.getIns().setOnlineStatus("offline");

	}

	private void showSettingPopWindow(View anchor) {
		if (settingWindow == null) {
			settingWindow = new SettingPopWindow(this, this);
			settingWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					if (settingBtnLayout != null) {
						settingBtnLayout.setSelected(false);
						settingImg.setSelected(false);
					}

				}
			});
		}

		settingWindow.show(anchor);

	}

	private void initPreviewFragment() {
		if (previewFragment != null) {
			return;
		}

		previewFragment = new PreviewFragment();
		FragmentManager fragmentMgr = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentMgr.beginTransaction();
		// replace swaps out whatever fragment already sits in the container; the null check above
		// makes sure this runs only once per activity instance.
		transaction.replace(R.id.videoAreaLayout_home, previewFragment);
		try {
			// commitAllowingStateLoss lets the transaction go through even after the state has
			// been saved; the catch keeps an IllegalStateException from crashing the activity.
			transaction.commitAllowingStateLoss();
		} catch (IllegalStateException ex) {
			LogUI.d("IllegalStateException error.");
		}
	}

	/**
	 * Toggles the local camera preview. Showing it hides the welcome, conference entry and call
	 * areas; hiding it brings the welcome area back, and the conference entry only when
	 * isUnSupport is false. The openOrCloseCamera argument is true when the preview is being
	 * closed.
	 */
	private void showOrDismissVideoFragment() {
		if (localVideoAreaLayout.getVisibility() == View.VISIBLE) {
			localVideoAreaLayout.setVisibility(View.GONE);
			callAreaLayout.setVisibility(View.GONE);
			welcomeLayout.setVisibility(View.VISIBLE);
			LogUI.i(  "dismiss video fragment isUnSupport is" + ConfigApp.getInstance().isUnSupport());

			if (ConfigApp.getInstance().isUnSupport()) {
				confEnterLayout.setVisibility(View.GONE);
			} else {
				confEnterLayout.setVisibility(View.VISIBLE);
			}
			previewFragment.openOrCloseCamera(true);
			previewVideoBtn.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_camera_close));
		} else {
			localVideoAreaLayout.setVisibility(View.VISIBLE);
			welcomeLayout.setVisibility(View.GONE);
			confEnterLayout.setVisibility(View.GONE);
			callAreaLayout.setVisibility(View.GONE);
			previewFragment.openOrCloseCamera(false);
			previewVideoBtn.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_camera_open));
		}

	}

	/**
	 * Does nothing unless the preview is visible, so it can be called at any time without turning
	 * the preview on.
	 */
	public void closeLocalCamPreview() {
		if (localVideoAreaLayout.getVisibility() == View.VISIBLE) {
			showOrDismissVideoFragment();
		}

	}

	/**
	 * Display the progress dialog
	 *
	 * @param pTitle
	 *            Title
	 * @param btnText
	 *            Button text
	 * @param cancelListener
	 *            Cancel the listener
	 */
	protected void showProgressDialog(String pTitle, String btnText, DialogInterface.OnClickListener cancelListener) {

		if (contactProgressDialog == null) {
			contactProgressDialog = new CustomStyleProgressDialog(this);
		}

		// Style 2 is passed as a plain number; the dialog is reused, so the title, button and
		// listener are set again on every call.
		contactProgressDialog.setProgressStyle(2);
		contactProgressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, btnText, cancelListener);
		contactProgressDialog.setTitle(pTitle);
		contactProgressDialog.show();
	}



	private void initCallFragment() {
		if (callFragment != null) {
			return;
		}

		callFragment = new CallFragment();
		FragmentManager fragmentMgr = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentMgr.beginTransaction();
		transaction.replace(R.id.call_frag_layout, callFragment);
		try {
			transaction.commitAllowingStateLoss();
		} catch (IllegalStateException ex) {
			LogUI.d("IllegalStateException error.");
		}
	}

	private void showCallLayout() {
		callAreaLayout.setVisibility(View.VISIBLE);
		welcomeLayout.setVisibility(View.GONE);
		confEnterLayout.setVisibility(View.GONE);
		if (isNeedFullScreen) {
			startFullScreen();
		}

	}

	/**
	 * Puts the home screen back after a call. The flags are reset so that the next call layout
	 * goes full screen again.
	 */
	public synchronized void backToWelcome() {
		dialFragment.reset();
		isClickable = true;
		if (!ConfigApp.getInstance().isUsePadLayout()) {
			LogUI.i( "ActivityInfo.SCREEN_ORIENTATION_PORTRAIT");
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		welcomeLayout.setVisibility(View.VISIBLE);
		confEnterLayout.setVisibility(View.VISIBLE);

		homeLeft.clearAnimation();
		homeRightTopView.clearAnimation();

		homeLeft.setVisibility(View.VISIBLE);

		// On a phone the orientation is pinned to portrait; on the pad layout it is left free.
		boolean isPhoneInPortraitLandscape = isPadLayout;

		// When the portrait meeting list is visible, the top bar is hidden and tagged 0 so the two
		// don't appear together.
		if (meettingListPortraitLayout != null) {
			if (meettingListPortraitLayout.getVisibility() == View.VISIBLE) {
				if (homeRightTopView.getVisibility() == View.VISIBLE) {
					homeRightTopView.setTag(0);
					homeRightTopView.setVisibility(View.GONE);
				}
			}
		}

		callAreaLayout.setVisibility(View.GONE);
		localVideoAreaLayout.setVisibility(View.GONE);
		setPreviewBtnUserable();

		isNeedFullScreen = true;
		isCurrentFullScreen = false;
	}

	/**
	 * The flags are set before the animations start so any callback that reads them sees the
	 * full-screen state.
	 */
	private void showFullScreen() {
		isNeedFullScreen = false;
		isCurrentFullScreen = true;

		// The root view of the call fragment is stored as a tag for the animation helpers to use;
		// callFragment must already exist.
		homeRightBottomView.setTag(callFragment.getRootView());

		AnimationUtil.slideOutToLeft(homeLeft);
		AnimationUtil.subLayoutScaleBig(homeRightBottomView, HomeActivity.this, callFragment);
		AnimationUtil.subLayoutSlidOutTop(homeRightTopView);
	}

	private void startFullScreen() {
		isNeedFullScreen = false;
		isCurrentFullScreen = true;

		homeLeft.setVisibility(View.GONE);
		homeRightTopView.setVisibility(View.GONE);
	}

	public void setPreviewBtnUserable() {
		previewVideoBtnLayout.setEnabled(true);
		previewVideoBtn.setEnabled(true);
		previewVideoBtn.setVisibility(View.VISIBLE);
	}

	private void closeLocalCamera() {
		previewVideoBtnLayout.setEnabled(false);
		previewVideoBtn.setEnabled(false);
		previewVideoBtn.setVisibility(View.GONE);
		previewVideoBtn.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_camera_close));
		if (localVideoAreaLayout.getVisibility() == View.VISIBLE) {
			previewFragment.openOrCloseCamera(true);
			localVideoAreaLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The call view is scaled down to the screen size minus the left panel and top bar; this uses
	 * their measured sizes, so they need to have been laid out first.
	 */
	private synchronized void exitFullScreen() {
		homeRightBottomView.setTag(callFragment.getRootView());
		homeLeft.setTag(homeRightTopView);

		AnimationUtil.slideInFromLeft(homeLeft);
		AnimationUtil.subLayoutScaleSmall(homeRightBottomView, getCallViewWidth(),
				getCallViewHeight(),
				callFragment);
		AnimationUtil.subLayoutSlidInFromTop(homeRightTopView);

		isCurrentFullScreen = false;

		dialFragment.reset();
	}

	/**
	 * import Contact
	 *
	 * @param path
	 *            The file path imported
	 * @param password
	 *            Import the file password
	 */
	protected void contactImport(String path, String password) {
		File file = new File(path);
		int errorCode = DataManager.getIns().importContacts(file, this, true, password);

		// Both dialogs are built before the result is known, but only the one that matches the
		// error code is shown; on code 0 neither is shown.
		IOSStyleDialog pFailDialog = new Builder(this).create();
		pFailDialog.setTitle(R.string.import_contact);
		pFailDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.cancel), new ConfirmDismissListener());

		IOSStyleDialog pHintDialog = new Builder(this).create();
		pHintDialog.setTitle(R.string.msg_tip);
		pHintDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getText(R.string.ok), new ConfirmDismissListener());

		// importContacts returns 0 when the import has started and a negative code otherwise; -3
		// to -7 each get a fixed hint, and any other code falls to the default branch, which shows
		// the code itself and offers a retry.
		switch (errorCode) {
		case 0:
			contactImporting();
			LogUI.i(  "import Contact Success");
			break;
		case -6:
			final String formatError = getString(R.string.import_fail_format);
			pHintDialog.setMessage(formatError);
			pHintDialog.show();
			LogUI.e( formatError);
			break;

		case -7:
			final String noContactError = getString(R.string.import_fail_nocontact);
			pHintDialog.setMessage(noContactError);
			pHintDialog.show();
			LogUI.e( noContactError);
			break;

		case -5:
			final String emptyError = getString(R.string.import_fail_empty);
			pHintDialog.setMessage(emptyError);
			pHintDialog.show();
			LogUI.e( emptyError);
			break;
		case -4:
			final String largeError = getString(R.string.import_fail_large);
			pHintDialog.setMessage(largeError);
			pHintDialog.show();
			LogUI.e( largeError);
			break;
		case -3:
			/*
			 * 提示内存不足字样
			 */
			final String memoryError = getString(R.string.memory_out);
			pHintDialog.setMessage(memoryError);
			pHintDialog.show();
			LogUI.e( memoryError);
			break;
		default:
			// The raw errorCode is put into the message, and the positive button hands the same
			// path and password to HintHomeListener so the user can try again.
			String errorTitle = String.format(getString(R.string.export_error), errorCode);
			pFailDialog.setMessage(errorTitle);
			pFailDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.ok),
					new HintHomeListener(path, password, this));
			pFailDialog.show();
			final String memoryOutError = getString(R.string.memory_out);
			LogUI.e(memoryOutError);
		}

	}

	public void contactImporting() {
		showProgressDialog(getString(R.string.importing_contact), getString(R.string.cancel), new ImportCancelListener());
	}

	/**
	 * A file that already exists counts as writable and is exported over; if the file cannot be
	 * created the export never starts.
	 */
	protected void contactExport(String pPath, String pPassword) {
		File pFile = new File(pPath);
		boolean success = false;

		if (!pFile.exists()) {
			try {
				success = pFile.createNewFile();
			} catch (IOException ioException) {
				LogUI.i(  "create new file get an IoException");
			}
		} else {
			success = true;
		}

		if (!success) {
			this.showToastMsg(getString(R.string.canot_write));
			return;
		}

		// A false result means there was nothing to export, so no progress dialog is shown.
		boolean result = DataManager.getIns().exportContacts(pFile, this, pPassword);
		LogUI.i( "export Contact result " + result);

		if (result) {
			DialogInterface.OnClickListener cancelListener;
			cancelListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					DataManager.getIns().exportContactCancel();
					// This closes the shared progress dialog directly rather than the
					// DialogInterface that was passed in; both refer to the same dialog.
					contactProgressDialog.dismiss();
				}
			};
			this.showProgressDialog(getString(R.string.exporting_contact), getString(R.string.cancel), cancelListener);
		} else {
			this.showToastMsg(getString(R.string.no_contacts_to_export));
		}
	}

	@Override
	public void onImportSuccessful(int success, int total) {
		contactProgressDialog.setMessage(success + "/" + total);
		// Float.valueOf forces float division so the fraction isn't truncated to 0 by integer
		// math; e.g. 30 of 120 gives 0.25, and with a max of 100 the bar is set to 25. A total of
		// 0 gives NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
		float progress = Float.valueOf(success) / total;
		contactProgressDialog.setProgress((int) (progress * contactProgressDialog.getMax()));
	}

	@Override
	public void onExportSuccessful(int success, int total) {

		// Export counts as finished only when success equals total, and as failed when total is
		// -1; either way the dialog is closed and its progress set back to 0 so the shared dialog
		// starts empty the next time it is shown.
		if (total < 0 || success == total) {
			contactProgressDialog.dismiss();
			contactProgressDialog.setProgress(0);

			this.showToastMsg(getString(total < 0 ? R.string.canot_write : R.string.export_success));
		} else {
			contactProgressDialog.setMessage(success + "/" + total);

			// The float cast keeps the ratio fractional; e.g. 3 of 4 gives 0.75, which against a
			// max of 100 sets the bar to 75.
			float progress = (float) success / total;
			contactProgressDialog.setProgress((int) (progress * contactProgressDialog.getMax()));
		}
	}

	/**
	 * Screen width minus the left panel's measured width; e.g. 1920 - 400 = 1520. The result is
	 * 0-based on measurement, so an unmeasured panel counts as 0.
	 */
	public int getCallViewWidth() {
		return LayoutUtil.getInstance().getScreenWidth() - homeLeft.getMeasuredWidth();
	}

	public int getCallViewHeight() {
		return LayoutUtil.getInstance().getScreenHeight() - homeRightTopView.getMeasuredHeight();
	}

	public int getHomeLeftTipWidth() {
		return homeLeft.getMeasuredWidth();
	}

	public int getHomeTopTipHeight() {
		return homeRightTopView.getMeasuredHeight();
	}

	@Override
	public void onImportEnd(List<PersonalContact> e, int effective, int duplicate, int invalidate) {
		contactProgressDialog.dismiss();
		contactProgressDialog.setProgress(0);

		IOSStyleDialog pHintDialog = new Builder(this).create();
		pHintDialog.setTitle(R.string.msg_tip);
		pHintDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getText(R.string.ok), new ConfirmDismissListener());

		// A null list means the import failed as a whole; the counts are not shown in that case.
		if (e == null) {
			final String importFailedHint = getString(R.string.import_fail_end);
			pHintDialog.setMessage(importFailedHint);
			pHintDialog.show();
			return;
		}

		String msg = String.format(getString(R.string.import_end_toast), effective, duplicate, invalidate);
		pHintDialog.setMessage(msg);
		pHintDialog.show();

		// Re-filtering happens only when the list isn't grouped into a catalogue; the data-set
		// notification is sent either way.
		if (!contactsFragment.isUseCatalogue()) {
			contactsFragment.reFilter();
		}
		contactsFragment.notifyContactsDataSetChanged();
	}

	public static void measureView(View v) {
		v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	}

	private void previewFragmentDestory() {
		if (previewFragment != null) {
			previewFragment = null;
		}
	}

	private void handlerBroadcastEvent(final Intent intent) {
		if (null == intent) {
			return;
		}
		String action = intent.getAction();

		// A failed connection to the server forces any call to close, marks the user offline and
		// clears isloginIng so a new login can start.
		if ("com.huawei.TEMobile.service.connecttoserver".equals(action)) {
			/** CONNECT TO SERVER RESP */

			CallLogic.getIns().forceCloseCall();
			dismissProgressDialog();
			this.setSelfStatus(0);
			EspaceApp.getIns().setOnlineStatus("offline");
			String error = intent.getStringExtra("error");
			if (null != error && !StringUtil.isStringEmpty(error)) {
				this.handleRequestError(error);
			}
			isloginIng = false;

		} else if ("com.huawei.TEMobile.service.login".equals(action)) {
			/** SERVICE LOGIN RESP */

			this.dismissProgressDialog();
			LogUI.i( "loginSuccessResp in home");
			this.loginSuccessResp();
			isloginIng = false;

		} else if ("com.huawei.TEMobile.certificate.notify".equals(action)) {
			String certificatePeriod = intent.getStringExtra("notify certificate period");
			String emuCertificatePeriod = intent.getStringExtra("notify device certificate period");
			String showCertificatePeriod = "";
			// A missing extra is null, which is not equal to "", so a null period still reaches
			// String.format. When both periods are empty the toast text is "".
			if (!"".equals(certificatePeriod) && !"".equals(emuCertificatePeriod)) {
				showCertificatePeriod = String.format(getString(R.string.certificate_period), certificatePeriod)
						+ getString(R.string.change_line)
						+ String.format(getString(R.string.device_certificate_period), emuCertificatePeriod);
			} else if (!"".equals(certificatePeriod)) {
				showCertificatePeriod = String.format(getString(R.string.certificate_period), certificatePeriod);
			} else if (!"".equals(emuCertificatePeriod)) {
				showCertificatePeriod = String.format(getString(R.string.device_certificate_period), emuCertificatePeriod);
			}
			this.showToastMsg(showCertificatePeriod);
		} else if ("com.huawei.TEMobile.getsmcparam.notify".equals(action)) {
			LogUI.i( "CustomBroadcastConst.ACTION_GET_SMC_PARAM_NOTIFY.");
			int errCode = intent.getIntExtra("notify getsmcparam result", -1);
			String loginNumber = intent.getStringExtra("notify loginuri");
			String serverIP = intent.getStringExtra("notify serverip");
			String passwd = intent.getStringExtra("notify paswd");

			// Registration goes on only when the code is 0 and login number, password and server
			// are all non-empty; anything else sets restart event 2 and the status to offline.
			if (errCode != 0 || StringUtil.isStringEmpty(loginNumber)
					|| StringUtil.isStringEmpty(passwd) || StringUtil.isStringEmpty(serverIP)) {
				LogUI.e( "get sip info from smc failed, errCode: " + errCode);
				this.dismissProgressDialog();
				ConfigApp.getInstance().setRestartEvent(2);
				this.setSelfStatus(0);
				this.showAlertDialog(this.getString(R.string.msg_tip), this.getString(R.string.get_reg_info_failed),
						this.getString(R.string.ok), null, null, null, null);

				return;
			}

			ConfigApp.getInstance().setLoginEspaceNumber(loginNumber);
			ConfigApp.getInstance().setSipUri(loginNumber + "@" + serverIP);
			ConfigApp.getInstance().setPwd(passwd);
		}
	}

	/**
	 * handleRequestError
	 *
	 * @param errorType error string
	 */
	private void handleRequestError(final String errorType) {
		LogUI.w("RequestError  errorType = " + errorType);
		// Errors are matched by their exact message text. Any other text is converted to a numeric
		// code and handed to the shared error handler.
		if (errorType.equals("Account error")) {
			// the relogin listener is built, but no dialog is shown for this error
			DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					logoutApp();
				}
			};
		}else if (errorType.equals("service not exist")) {
			showAlertDIalogOne(getString(R.string.ok),
					getString(R.string.login_failed),
					getString(R.string.ok), null);
		} else {
			int errorCode = TeMobileUIUtils.getErrorCode(errorType);
			ResponseErrorCodeHandler.handleRequestError(errorCode, this);
		}
	}

	/**
	 * Header line (comma separated column titles) of the contact import/export file.
	 */
	private String getTitleString() {
		StringBuffer title = new StringBuffer();
		title.append(getString(R.string.import_titile_group) + ",");
		title.append(getString(R.string.import_titile_name) + ",");
		title.append(getString(R.string.import_titile_number) + ",");
		title.append(getString(R.string.import_titile_email) + ",");
		title.append(getString(R.string.import_titile_address) + ",");
		title.append(getString(R.string.import_titile_description) + ",");
		title.append(getString(R.string.import_titile_department) + ",");
		title.append(getString(R.string.import_titile_mobilephone) + ",");
		title.append(getString(R.string.import_titile_officephone) + ",");
		title.append(getString(R.string.import_titile_definition) + ",");
		title.append(getString(R.string.import_titile_callType) + ",");
		title.append(getString(R.string.import_titile_nickname));
		return title.toString();
	}

		public ContactsFragment getContactsFragment() {
			return contactsFragment;
	}

	public CallFragment getCallFragment() {
		return callFragment;
	}

	public CallRecordFragment getCallRecordFragment() {
		return callRecordFragment;
	}

	public GridView getSelectedContactsGridView() {
		return selectedContactsGridView;
	}

	@Override
	protected void onStop() {
	    LogUI.i("onStop.");
		super.onStop();
		NotificationUtil.getIns().showBackgroundNotification();
		if (LocalHideRenderServer.getInstance() != null) {
			LocalHideRenderServer.getInstance().doInBackground();
		}
		// The stop time is recorded before the floating dot is created.
		homeActivityStopTime = System.currentTimeMillis();
		// 进入后台时，若有悬浮窗权限且voip状态为0，显示悬浮窗
		if (EasyPermissions.checkFloatWindowPermission(this) && CallLogic.getIns().getVoipStatus() == 0) {
			FloatWindowsManager.createFloatingDot(HomeActivity.this);
		}
}

	@Override
	protected void onStart() {
	    LogUI.i("on_Start.");

		super.onStart();
		// A login account status of 0 skips the presence subscription.
		if( ConfigAccount.getIns().getLoginAccount().getStatus() == 0) {
			return;
		}
		
		if (mServiceProxy != null && mServiceProxy.getCallManager() != null) {
			mServiceProxy.getCallManager().tupSubscribeStatePresence();
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a MENU key press on the phone layout goes on to the menu logic. Every other key,
		// and the pad layout, passes straight to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_MENU == keyCode
				&& !ConfigApp.getInstance().isUsePadLayout()) {
			isPopShowing = false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		

		// During an active VoIP call that is not showing the main view, the menu is suppressed and
		// the key falls through.
		if (CallLogic.getIns().getVoipStatus() != 0 && !CallLogic.getIns().isInMainView()) {
			return super.onKeyDown(keyCode, event);
		}
		boolean isContactOrAdamin = false;// contact
		boolean isCallRec = false;
		boolean isDial = false;
		boolean isSetting = false;
		boolean isEnterComp = false;
		if ((contactAreaLayout != null)
				&& (contactAreaLayout.getVisibility() == View.VISIBLE)
				&& contactsFragment != null && !contactsFragment.curIsEnterpriseView()) {
			isContactOrAdamin = true;
		}
		if ((callRecAreaLayout != null)
				&& (callRecAreaLayout.getVisibility() == View.VISIBLE)) {
			isCallRec = true;
		}
		if ((dialAreaLayout != null)
				&& (dialAreaLayout.getVisibility() == View.VISIBLE)) {
			isDial = true;
		}
		if ((settingAreaLayout != null)
				&& (settingAreaLayout.getVisibility() == View.VISIBLE)) {
			isSetting = true;
		}
		if ((contactAreaLayout != null)
				&& (contactAreaLayout.getVisibility() == View.VISIBLE)&& contactsFragment != null && contactsFragment.curIsEnterpriseView()) {
			isEnterComp = true;
		}

		// Checks run in this order: contacts (non-enterprise), call record, dial, setting, then
		// the enterprise directory. Only the first visible area gets its popup. Each popup is
		// assumed to be created once the area is visible, because these calls have no null check.
		if (isContactOrAdamin) {
			if (!contactMenuPopupwindow.isShowing()) {
				contactMenuPopupwindow.showAtLocation(contactsField, Gravity.BOTTOM, 0, 0);
			}
			return super.onKeyDown(keyCode, event);
		}
		if (isCallRec) {
			if (!recordMenuPopupwindow.isShowing()) {
				recordMenuPopupwindow.showAtLocation(callRecField, Gravity.BOTTOM, 0, 0);
			}
			return super.onKeyDown(keyCode, event);
		}
		if (isDial) {
			if (!dialMenuPopupwindow.isShowing()) {
				dialMenuPopupwindow.showAtLocation(dialAreaLayout, Gravity.BOTTOM,0, 0);
			}
			return super.onKeyDown(keyCode, event);
		}
		if (isSetting) {
			if (!setMenuPopupwindow.isShowing()) {
				setMenuPopupwindow.showAtLocation(settingAreaLayout, Gravity.BOTTOM,0, 0);
			}
			return super.onKeyDown(keyCode, event);
		}
		// 企业目录
		if (isEnterComp) {
			if(!setMenuPopupwindow.isShowing())
			{
				setMenuPopupwindow.showAtLocation(contactAreaLayout, Gravity.BOTTOM,0, 0);
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void removeCallComingActivity(){
            ActivityStackManager.INSTANCE.removeCallComingActivity();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public boolean isClickable() {
		return isClickable;
	}

	public void setClickable(boolean isClickable) {
		this.isClickable = isClickable;
	}

	/**
	 * Shows the result of creating a conference. This only applies to the pad layout.
	 */
	private void confShowCreateResult(boolean result, String error) {
		if (!isPadLayout) {
			return;
		}
		confCreateMainView.setVisibility(View.VISIBLE);
		confCreateChooseContactView.setVisibility(View.VISIBLE);
		enterConfBtn.setVisibility(View.GONE);
		enterConfResultTxt.setVisibility(View.VISIBLE);
		if (null != enterConfResultScroll) {
			enterConfResultScroll.setVisibility(View.VISIBLE);
		}
		if (confFragment != null) {
			enterConfResultTxt.setText(result ? getString(R.string.create_conference_success)
					: confFragment.getFailReasonStr(error));
		}
		// On success the create view is reset. On failure the selection mode ends but the selected
		// contacts are kept, so the user can retry.
		if (result) {
			confResetViewAndData();
			if (ConfigApp.getInstance().isShenZhenGongAn()
					&& !ActivityStackManager.INSTANCE.isCallComingActivityExist()) {
				showToastMsg(getString(R.string.book_conf_success));
			}
		} else {
			// contactsFragment is assumed to be non-null here, unlike the null check above.
			contactsFragment.setSelectContact(false);
			contactsFragment.notifyChange();
			ConfigApp.getInstance().setConfViewAddContact(false);
			confResultBtnLayout.setVisibility(View.VISIBLE);
			confImg.setImageDrawable(getResources()
					.getDrawable(R.drawable.te_mobile_home_create_conf_failed));
				if (ConfigApp.getInstance().isShenZhenGongAn()) {
					confImg.setVisibility(View.VISIBLE);
					meettingInfoView.setVisibility(View.GONE);
					ivRefresh.setVisibility(View.GONE);
				}
		}
	}

	/**
	 * Returns the create-conference panel to its initial state and clears the selected contacts.
	 * It does nothing on the phone layout or before the views exist.
	 */
	private void confResetViewAndData() {
		if (!isPadLayout) {
			return;
		}
		if (confCreateMainView == null) {
			return;
		}
		confCreateMainView.setVisibility(View.VISIBLE);
		confCreateChooseContactView.setVisibility(View.GONE);
		// Anonymous accounts and custom-passcode mode cannot book, so the button is disabled as
		// well as hidden.
		if (!Constant.isAnonymousAccount()
				&& !ConfigApp.getInstance().isCusPasscodeMode()) {
			enterConfBtn.setVisibility(View.VISIBLE);
		} else {
			enterConfBtn.setEnabled(false);
			enterConfBtn.setVisibility(View.GONE);
		}
		LogUI.i("isUnSupport is"+ConfigApp.getInstance().isUnSupport());
		if (ConfigApp.getInstance().isUnSupport()) {
			confEnterLayout.setVisibility(View.GONE);
		}else{
			confEnterLayout.setVisibility(View.VISIBLE);
		}
		enterConfResultTxt.setVisibility(View.GONE);
		if (null != enterConfResultScroll) {
			enterConfResultScroll.setVisibility(View.GONE);
		}
		confResultBtnLayout.setVisibility(View.GONE);
		confImg.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_home_create_conf));
		if (contactsFragment != null) {
			contactsFragment.setSelectContact(false);
			contactsFragment.clearSelectedContacts();
			contactsFragment.showContactsView();
			contactsFragment.notifyChange();
		}
		ConfigApp.getInstance().setConfViewAddContact(false);
		if (ConfigApp.getInstance().isShenZhenGongAn()) {
			confImg.setVisibility(View.GONE);
			meettingInfoView.setVisibility(View.VISIBLE);
			ivRefresh.setVisibility(View.VISIBLE);
		}
	}

	public void showConfListView() {
		LogUI.i("showConfListView enter ");
		// The search text is cleared on every entry so the list is not shown filtered.
		etSearchContent.setText("");
		boolean audience = ConfigSDK.getIns().isAudience();
		
		// The lock button is hidden first and shown again only on a Mediax network for a
		// non-audience user. This way it never stays visible from an earlier state.
		setViewVisibility(lockMeetingBtn, View.GONE);
		if (ConfigApp.getInstance().getNetTypeStr().equals("Mediax") && !audience) {
			setViewVisibility(lockMeetingBtn, View.VISIBLE);
		}
		setViewVisibility(confListViewLayout, View.VISIBLE);

		
		// Audience members get no conference-control buttons. Other users see the apply-chairman
		// button only in a video call.
		if (audience) {
			setViewVisibility(extendedConfBtn, View.GONE);
			setViewVisibility(applyChairmanBtn, View.GONE);
			setViewVisibility(addAttendeeBtn, View.GONE);
		} else {
			if (CallLogic.getIns().isVideoCall()) {
				setViewVisibility(applyChairmanBtn, View.VISIBLE);
			} else {
				setViewVisibility(applyChairmanBtn, View.GONE);
			}
		}

		boolean isVideoCall = CallLogic.getIns().isVideoCall();
		// Outside a video call, a leading placeholder entry (the multi-party label with T equal to
		// 0) is removed from the attendee list. The size check keeps get(0) from failing on an
		// empty list.
		if (confContacts.size() > 0 && !isVideoCall) {
			SiteInfo noMarkMember = confContacts.get(0);
			if (getString(R.string.conference_ctrl_multy).equals(
							noMarkMember.getName())
					&& noMarkMember.getT() == 0) {
				confContacts.remove(0);
			}
		}
		
		// This runs a second time for the case where the placeholder is the only entry, which can
		// happen even during a video call. A list of just that placeholder ends up empty.
		if(confContacts.size() == 1) {
			SiteInfo noMarkMember = confContacts.get(0);
			if (getString(R.string.conference_ctrl_multy).equals(
							noMarkMember.getName())
					&& noMarkMember.getT() == 0) {
				confContacts.remove(0);
			}
		}

		confContactsSort(7306);
		confListAdapter.setMenuMode(getCallFragment().getMenuMode());
		refreshAttendeeListInfo();

		setTipLayoutParams();
	}

	/**
	 * In an audio call the tip sits to the right of the back button. In every other mode the
	 * right-of rule is removed and the tip is centred, so no rule from a previous mode is left
	 * behind.
	 */
	private void setTipLayoutParams() {
		confListAdapter.getIsAudio();
		MenuBarContalPanel.Mode menuMode = getCallFragment().getMenuMode();
		RelativeLayout.LayoutParams rp = 
				(RelativeLayout.LayoutParams)tipDisplay.getLayoutParams();
	
		CallLogic.getIns().isVideoCall();
		
		if (MenuBarContalPanel.Mode.AUDIO_CALL == menuMode) {
			rp.addRule(RelativeLayout.RIGHT_OF, R.id.conf_list_back);
		} else if (MenuBarContalPanel.Mode.VIDEO_CALL == menuMode) {
			rp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rp.removeRule(RelativeLayout.RIGHT_OF);
			
		} else {
			rp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rp.removeRule(RelativeLayout.RIGHT_OF);
		}
		tipDisplay.setLayoutParams(rp);


	}

	private void dismissConferenceListView() {
		confListViewLayout.setVisibility(View.GONE);
		confControlMorePopWindow.dismiss();
		dismissChairPwdDialog();
	}

	/**
	 * contactsGridViewVisibility
	 *
	 * @param selectedCount number of selected contacts
	 */
	public void contactsGridViewVisibility(int selectedCount) {

		if (null != selectedContactsGridView) {
			selectedContactsGridView.setVisibility(selectedCount==0?View.GONE:View.VISIBLE);
		}
		if (confCreateokBtn != null) {
			String title;
			if (ConfigApp.getInstance().isShenZhenGongAn()) {

				title = getString(R.string.book_conf_book);
			} else {

				title = getString(R.string.create_conference_begin);
			}
			// While attendees are being added to an ongoing conference, the invite title overrides
			// both booking titles.
			if (CallLogic.getIns().isAddAttendeeInConf()) {
				title = getString(R.string.invite_join_conf);
			}
			if (0 == selectedCount) {
				confCreateokBtn.setText(title);
			} else {
				confCreateokBtn.setText(title + " (" + selectedCount + ")");
			}
		}
	}
	
	private void dismissAllMenuViews() {
		if (contactMenuPopupwindow != null
				&& contactMenuPopupwindow.isShowing()) {
			contactMenuPopupwindow.dismiss();
		}
		if (recordMenuPopupwindow != null
				&& recordMenuPopupwindow.isShowing()) {
			recordMenuPopupwindow.dismiss();
		}

		if (dialMenuPopupwindow != null && dialMenuPopupwindow.isShowing()) {
			dialMenuPopupwindow.dismiss();
		}
		if (setMenuPopupwindow != null
				&& setMenuPopupwindow.isShowing()) {
			setMenuPopupwindow.dismiss();
		}

	}

	/**
	 * Switches into contact-selection mode. The conference list is hidden so the chooser takes its
	 * place, and the button count is synced with the current selection.
	 */
	private void showChooseContactsView() {
		contactsFragment.setSelectContact(true);
		
		ConfigApp.getInstance().setConfViewAddContact(true);
		confCreateMainView.setVisibility(View.GONE);
		confCreateChooseContactView.setVisibility(View.VISIBLE);
		if (meettingListFrameLayout != null && meettingListFrameLayout.getVisibility() == View.VISIBLE) {
			meettingListFrameLayout.setVisibility(View.GONE);
		}
		// Re-filtering is skipped while an LDAP enterprise search is active.
		if (!contactsFragment.isSearchLdapEnterprise()) {
			contactsFragment.geteSearchAdapter().reFilter();
		}
		contactsFragment.notifyChange();
		contactsGridViewVisibility(contactsFragment.getConfragSelectedContacts().size());
	}

	/**
	 * When set is false, the navigation is grayed out: the bottom fields are hidden, the fields
	 * are disabled, and the images and text turn gray. The contacts field is only disabled on the
	 * phone layout.
	 */
	private void setGrayEnable(boolean set){
		setPhoneHomeBottomFieldVisiable(set ? View.VISIBLE : View.GONE);
		isSetGray = !set;
		callRecField.setEnabled(set);
		dialField.setEnabled(set);
		if (!isPadLayout){
		contactsField.setEnabled(set);
		}
		if (isSetGray) {
			if (!isPadLayout) {
				((ImageView)contactsField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
						R.drawable.te_mobile_home_phone_contact_dis_setgray));
				// The image found by tag is cast without a check, so it must exist. The text view
				// is optional, which is why only it is checked.
				if ((TextView)contactsField.findViewWithTag("Text") != null) {
					((TextView)contactsField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
				}
				((ImageView)callRecField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
						R.drawable.te_mobile_home_phone_callrecord_dis_setgray));
				if ((TextView)callRecField.findViewWithTag("Text") != null) {
					((TextView)callRecField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
				}
				((ImageView)dialField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
						R.drawable.te_mobile_home_phone_dialpanel_dis_setgray));
				if ((TextView)dialField.findViewWithTag("Text") != null) {
					((TextView)dialField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
				}
			} else {
					((ImageView)callRecField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
							R.drawable.te_mobile_home_callrecord_dis_setgray));
				if ((TextView)callRecField.findViewWithTag("Text") != null) {
					((TextView)callRecField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
			}
					((ImageView)dialField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
							R.drawable.te_mobile_home_dialpanel_dis_setgray));
				if ((TextView)dialField.findViewWithTag("Text") != null) {
					((TextView)dialField.findViewWithTag("Text")).setTextColor(getResources().getColor(
							R.color.text_set_gray));
			}
			}

		}else {
			// Restoring the colours needs the fragments to be set up. If contactsFragment is still
			// null, nothing is restored.
			if(contactsFragment != null) {
				refreshNavigation();
				if (!isPadLayout) {
					((ImageView)confField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
							R.drawable.te_mobile_home_phone_conf_selected));
					((TextView)confField.findViewWithTag("Text")).setTextColor(ContextCompat.getColor(
						HomeActivity.this, R.color.te_home_bottom_text_focus));
				} else {
					// In custom-passcode mode the dial icon is focused and the method returns
					// before the contacts icon is reset.
					if (ConfigApp.getInstance().isCusPasscodeMode()) {
							((ImageView)dialField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
									R.drawable.te_mobile_home_dialpanel_focus));
							return;
				}
						((ImageView)contactsField.findViewWithTag("Image")).setImageDrawable(getResources().getDrawable(
								R.drawable.te_mobile_home_phone_contact_normal));
					}
				}
		}
	}

    //广播回调
    private void notifyConfLocalBroadcast(TupBool isBroadcast) {
        confListAdapter.setIslocalBroadcast(isBroadcast);
        //根据广播状态排序
        confContactsSort(7501);
        refreshConfList();
    }

    private void matchBroadcastAttendee(final MTNumberContainer brocastMTNum) {
        confListAdapter.setWatchedSiteInfoMTnum(brocastMTNum);
        confContactsSort(7514);
        refreshConfList();
    }

    private void refreshSiteInfoMap() {
        try {
            if (null != eSpaceService.getService() && null != eSpaceService.getService().confManager) {
                MTNumberContainer myMtNum = CommonManager.getInstance().getVoip().getSelfMTNumber();
                Map<String, SiteInfo> siteMap = eSpaceService.getService().confManager.getConfSiteInfosMap(myMtNum);
                confContactList = new ArrayList<>(siteMap.values());
                tmpRemoveSites.clear();
                for (SiteInfo info : confContactList) {
                    if (info == null) continue;
                    String sitName = info.getName();
                    if (!TextUtils.isEmpty(sitName))
                        sitName = sitName.trim();
                    if (sitName == null) continue;
                    // A site named "." is always queued for removal. Later names are never
                    // compared against it.
                    if (sitName.equals(".")) {
                        tmpRemoveSites.add(info);
                        continue;
                    } else if ("0030".equals(info.getNumber()) || sitName.contains("锐取录播")) {
                        //录播会场不做处理
                    } else {
                        try {
                            String number = info.getNumber();
                            Map<String, AttendeeInfo> siteListMaps = EspaceApp.getIns().mSiteListMaps;
                            // When the local attendee map is empty, no site is removed for being
                            // unknown. This keeps the list from emptying before that map is
                            // loaded.
                            if (!TextUtils.isEmpty(number) && !siteListMaps.isEmpty()) {
                                AttendeeInfo info1 = siteListMaps.get(number);
                                // The contains check keeps a site from being queued twice.
                                // tmpRemoveSites is cleared on each refresh, so a site added to
                                // the conference shows once the attendee map knows it.
                                if (info1 == null && !tmpRemoveSites.contains(info)) {
                                    tmpRemoveSites.add(info);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A six-digit-prefixed name is first mapped through the attendee map by
                        // name. Only afterwards is the possibly renamed value checked again for
                        // the cached or queried display name.
                        if (StringUtil.startWithNumber(sitName, 6)) {
                            AttendeeInfo confUserInfo = EspaceApp.getIns().mSiteListMaps.get(sitName);
                            if (confUserInfo != null) {
                                info.setName(confUserInfo.getSiteName());
                            }
                        }
                        try {
                            String number = info.getNumber();
                            if (!TextUtils.isEmpty(number)) {
                                AttendeeInfo attendeeInfo = EspaceApp.getIns().mSiteListMaps.get(number);
                                if (attendeeInfo != null) {
                                    info.setIsAutoBroad(StringUtil.stringToInt(attendeeInfo.getBroadcastStatus()));
                                    info.setIsAutoView(StringUtil.stringToInt(attendeeInfo.isRollCall()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String siteName = info.getName();
                            if (StringUtil.startWithNumber(siteName, 6)) {
                                // Reading the cached name and starting a query happen under one
                                // class-wide lock. The query result only reaches the cache later,
                                // so a site seen again before the reply can trigger a second
                                // query.
                                synchronized (HomeActivity.class) {
                                    String saveNameBySiteUri = ConfigSDK.getIns().getPeopleName(siteName);
                                    if (TextUtils.isEmpty(saveNameBySiteUri))
                                        querySiteNameBySiteUri(siteName);
                                    else
                                        info.setName(saveNameBySiteUri);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Removal happens after the loop because removing from confContactList while
                // iterating it would throw ConcurrentModificationException.
                confContactList.removeAll(tmpRemoveSites);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 有时候可能在现有联系人找不到对应的名字，需要调用接口去查询名字，查询到对应的名字之后存起来，保证同一个人同一个名字
     */
    private void querySiteNameBySiteUri(final String newSiteName) {
        Consumer<QueryConfSiteBean> consumer = new Consumer<QueryConfSiteBean>() {
            @Override
            public void accept(QueryConfSiteBean bean) throws Exception {
                if (bean != null) {
                    // A successful reply caches the site name under the queried key, so later
                    // refreshes read it from ConfigSDK instead of querying again. Any other code,
                    // a null bean or an error counts as one failed attempt.
                    if (bean.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                        String sitName = bean.getData().getSiteName();
                        ConfigSDK.getIns().setPeopleName(newSiteName, sitName);
                        LogUI.i("querySiteNameBySiteUri save siteName = " + sitName);
                    } else
                        trySaveInfo(newSiteName, 2);
                } else {
                    trySaveInfo(newSiteName, 2);
                }
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                trySaveInfo(newSiteName, 2);
            }
        };
        RetrofitManager.INSTANCE.create(ConfControlApi.class,
                Urls.INSTANCE.getBASE_URL()).queryConfBySiteInfosAccessCode(newSiteName).
                compose(new CustomCompose<QueryConfSiteBean>()).
                subscribe(consumer, errorConsumer);
    }

    /**
     * 查询失败达到一定次数后，直接把号码作为名字保存，不再查询
     */
    private void trySaveInfo(String siteNumber, int allCount) {

        // The counter starts at 1 on the first failure and goes up by one on each later failure.
        // Once a stored count is at or above allCount, the number itself is saved as the name.
        // With allCount 2, failures store 1, then 2, and the third failure saves the number.
        Integer tryCount = tryCountMaps.get(siteNumber);
        if (tryCount != null) {
            if (tryCount >= allCount) {
                //尝试达到一定次数，认为不需要再查找
                ConfigSDK.getIns().setPeopleName(siteNumber, siteNumber);
                LogUI.i("trySaveInfo has save siteNumber = " + siteNumber + " allCount = " + tryCount);
            } else {
                int nCount = tryCount + 1;
                tryCountMaps.put(siteNumber, nCount);
                LogUI.e("trySaveInfo siteNumber = " + siteNumber + " nCount = " + nCount);
            }
        } else {
            int nCount = 1;
            tryCountMaps.put(siteNumber, nCount);
            // This branch only saves on the first failure when allCount is 1.
            if (nCount == allCount) {
                ConfigSDK.getIns().setPeopleName(siteNumber, siteNumber);
            }
            LogUI.e("trySaveInfo siteNumber = " + siteNumber + " nCount = " + nCount);
        }
    }

    public synchronized void refreshAttendeeListInfo() {
        refreshSiteInfoMap();
        if (confContactList == null) {
            LogUI.e("confContactList is null.");
            return;
        }
        confContacts.clear();
        final int siteSize = confContactList.size();
        int chairInt = -1;
        //遍历site
        for (int i = 0; i < siteSize; i++) {
            SiteInfo site = confContactList.get(i);
            if (site == null || StringUtil.isStringEmpty(site.getName())) {
                continue;
            }
            int confContactM = site.getM();
            int confContactT = site.getT();
            int is_chair = site.getIsChair();
            // 判断是否自己
            boolean isSelf = false;
            if (selfMTNumberContain != null && confContactM == selfMTNumberContain.getmNumber() && confContactT == selfMTNumberContain.gettNumber()) {
                isSelf = true;
            }
            // The chair is routed to the last branch whatever its join state, so it is never added
            // here and never appears twice. Sites with getJoinConf() == 0 are skipped in this pass
            // and appended after the count in the second pass.
            if (site.getJoinConf() != 0 && !isSelf && 1 != is_chair) {
                confContacts.add(site);
            } else if (isSelf) {
                if (1 == site.getIsMute()) {
                    selfIsMute = true;
                } else {
                    selfIsMute = false;
                }
                confContacts.add(0, site);
            }
            //是主席就先记下主席位置
            else if (1 == is_chair) {
                chairInt = i;
            }
        }
        //主席加到与会者第二项
        if (chairInt != -1 && !confContacts.isEmpty()) {
            // The chair goes in at index 1, behind the entry added at index 0. Index 0 holds self
            // when self was found, otherwise the first in-conference site. The isEmpty guard is
            // needed because add(1, ...) on an empty list throws IndexOutOfBoundsException, so a
            // chair is dropped when no other in-conference site exists.
            confContacts.add(1, confContactList.get(chairInt));
        }
        // The in-conference count is taken before the not-joined sites are appended, so it covers
        // self, the chair and joined sites only. The entries added later, including the
        // multi-picture entry, are not counted.
        inConfCount = confContacts.size();//只加入会中人数
        //遍历site
        for (int i = 0; i < siteSize; i++) {
            // This second pass does not check for an empty name. Not-joined sites with a blank
            // name are still listed even though the first pass skips blank names.
            SiteInfo site = confContactList.get(i);
            if (site == null) {
                continue;
            }
            if (null != site && site.getJoinConf() == 0) {
                confContacts.add(site);
            }
        }
        allConfCount = confContacts.size();
        if (confContactList != null) {
            LogUI.i("confContacts.size = " + confContacts.size() + ",所有会场confContactList.size = " + confContactList.size());
        } else
            LogUI.i("confContacts.size = " + confContacts.size());

        String amountPresent = "";
        String amountAll = "";
        // 300 is the threshold at which the counts switch to the capped "300+" form.
        if (inConfCount >= 300 || allConfCount >= 300) {
            if (inConfCount >= 300) {
                amountPresent = "300+";
            }
            if (allConfCount >= 300) {
                amountAll = "300+";
            }
        }
        if (CallLogic.getIns().isChairman() && (!isTiping)) {
            if (TextUtils.isEmpty(amountPresent) && (TextUtils.isEmpty(amountAll)))
                tipDisplay.setText(getString(com.icbc.esx.R.string.conf_list) + "(" + inConfCount + "/" + allConfCount + ")");
            else
                tipDisplay.setText(getString(com.icbc.esx.R.string.conf_list) + "(" + (TextUtils.isEmpty(amountPresent) ? inConfCount : amountPresent) + "/" + (TextUtils.isEmpty(amountAll) ? allConfCount : amountAll) + ")");

        } else if (!isTiping) {
            if (TextUtils.isEmpty(amountPresent) && (TextUtils.isEmpty(amountAll)))
                tipDisplay.setText(getString(com.icbc.esx.R.string.conf_list) + "(" + inConfCount + "/" + allConfCount + ")");
            else
                tipDisplay.setText(getString(com.icbc.esx.R.string.conf_list) + "(" + (TextUtils.isEmpty(amountPresent) ? inConfCount : amountPresent) + "/" + (TextUtils.isEmpty(amountAll) ? allConfCount : amountAll) + ")");
        }


        if (callFragment != null) {
            callFragment.refreshSideBarConfNumTips(inConfCount, allConfCount);
        }


        final SiteInfo site2 = new SiteInfo();
        site2.setName(getString(com.icbc.esx.R.string.conference_ctrl_multy));
        site2.setT(0);
        if (null != selfMTNumberContain)
            site2.setM(selfMTNumberContain.getmNumber());
        final boolean videoCall = CallLogic.getIns().isVideoCall();
        //视频会议时在列表首项加入多画面选项
        if (videoCall) {
            confContacts.add(0, site2);
        }

        // When the call is not a video call, a leftover multi-picture entry at the head of the
        // list is removed. It is recognised by its label text and T == 0, which are the values set
        // on site2 above.
        if (confContacts.size() > 0 && videoCall != true) {
            SiteInfo tmp = confContacts.get(0);
            if (getString(com.icbc.esx.R.string.conference_ctrl_multy).equals(tmp.getName()) && tmp.getT() == 0) {
                confContacts.remove(0);
            }
        }
        final int siteContactsSize = confContacts.size();
        if (currentBroadMT != null) {
            // The loop runs one step past the end on purpose. Reaching i == siteContactsSize means
            // no listed site matched the broadcast M/T pair, and the broadcast marker is then
            // cleared.
            for (int i = 0; i < siteContactsSize + 1; i++) {
                if (i == siteContactsSize) {//广播的会场已不在列表中
                    currentBroadMT = null;
                    break;
                }

                if ((confContacts.get(i).getM() == currentBroadMT.getmNumber()) && (confContacts.get(i).getT() == currentBroadMT.gettNumber())
                ) {

                    // A broadcast site that matches but has not joined keeps the marker only when
                    // it sits at index 0.
                    if ((confContacts.get(i).getJoinConf() == 0) && (i != 0)) {
                        currentBroadMT = null;
                    }
                    break;
                }
            }

        }
        // 保存展开的项
        int curExpandedPos = confListAdapter.getCurExpandedPos();

        // 给会议控制列表设置数据
        confListAdapter.setConfContacts(confContacts);

        // The expanded position from before the reload is kept only if it still lies inside the
        // new data. If the site now at that position has left the conference, the group is
        // collapsed and the position reset to -1.
        if (curExpandedPos != -1 && curExpandedPos < confListAdapter.getCount()) {
            Log.e("wzc", "会场数量 pos :" + curExpandedPos);
            SiteInfo tmpSite = confListAdapter.getItem(curExpandedPos);
            if (tmpSite != null && tmpSite.getJoinConf() == 0) {
                collapseConfListViewGroup(curExpandedPos);
                confListAdapter.setCurExpandedPos(-1);
            }
            refreshConfList();
        } else {
            if (TextUtils.isEmpty(etSearchContent.getText().toString())) {
                // 刷新左侧会议控制列表
                if (callFragment != null)
                    callFragment.refreshSideBarConfList(confContacts);
            } else {
                List<SiteInfo> confs = new ArrayList<SiteInfo>(0);
                int all_size = allConfContacts.size();
                for (int i = 0; i < all_size; i++) {
                    // Search filters allConfContacts, not the list just built, so the results
                    // depend on whatever that list holds at this point.
                    if (allConfContacts.get(i).getName().contains(etSearchContent.getText().toString())) {
                        confs.add(allConfContacts.get(i));
                    }
                }
                if (callFragment != null)
                    callFragment.refreshSideBarConfList(confs);
            }
        }

    }

    private void confContactsSort(final int where) {
        Log.i("confContactsSort", "开始排序:" + where);
        // Scoring is one point for being joined plus one for being unmuted, for a range of 0 to 2.
        // The chair gets 99 and the "多画面" entry gets 100, so the order is multi-picture, chair,
        // then joined and unmuted. Sites with equal scores keep their order because
        // Collections.sort is stable.
        Collections.sort(confContacts, new Comparator<SiteInfo>() {
            @Override
            public int compare(SiteInfo o1, SiteInfo o2) {
                Integer result1 = 0;
                Integer result2 = 0;
                if (1 == o1.getJoinConf()) {
                    result1++;
                }
                if (1 == o2.getJoinConf()) {
                    result2++;
                }

                if (o1.getIsMute() == 0) {
                    result1++;
                }
                if (o2.getIsMute() == 0) {
                    result2++;
                }

                if ("多画面".equals(o1.getName())) {
                    result1 = 100;
                }
                if ("多画面".equals(o2.getName())) {
                    result2 = 100;
                }
                if (1 == o1.getIsChair()) {
                    result1 = 99;
                }
                if (1 == o2.getIsChair()) {
                    result2 = 99;
                }

                // 分值高的排在前面
                return result2.compareTo(result1);
            }
        });
    }

    /**
     * 清理数据
     * 清除加入会议通知，清除会控编辑模式，清除会场控制列表数据
     */
    private void closeCallBackToHome() {
        try {
            currentBroadMT = null;
            addressFragment.setAllListVisible(View.GONE);
            //清除加入通知
            backToWelcome();
            isCloseAllMic = false;
            homeTipButton.setVisibility(View.GONE);
            CallLogic.getIns().setInMainView(false);//设置为不在主界面

            // On pad layouts the conference views are reset and the left side may return to the
            // dial pad. The phone layout instead restores the bottom bar.
            if (isPadLayout) {
                // 回到初始状态
                confResetViewAndData();
                //平板模式：左侧切回到拨号盘
                if (contactAreaLayout.getVisibility() == View.VISIBLE && ConfigApp.getInstance().isCusPasscodeMode()) {
                    ImageView iv_phone_contact = dialField.findViewWithTag("Image");
                    iv_phone_contact.setImageDrawable(getResources().getDrawable(com.icbc.esx.R.drawable.te_mobile_home_dialpanel_focus));
                    showDialFragment();
                }
            } else {
                //恢复底部按钮的显示
                setPhoneHomeBottomFieldVisiable(View.VISIBLE);
                //回到初始状态
                if (null != confFragment) {
                    confFragment.reset();
                }
            }
            //恢复会议相关的界面状态
            if (isConfrence || CallLogic.getIns().isAddAttendeeInConf()) {
                CallLogic.getIns().setAddAttendeeInConf(false);
                setGrayEnable(true);
                isConfrence = false;
                if (settingAreaLayout.isShown()) {
                    ImageView iv_phone_conf = confField.findViewWithTag("Image");
                    iv_phone_conf.setImageDrawable(getResources().getDrawable(com.icbc.esx.R.drawable.te_mobile_home_phone_conf_normal));
                    TextView text_phone_conf = confField.findViewWithTag("Text");
                    if (null != text_phone_conf) {
                        text_phone_conf.setTextColor(getResources().getColor(com.icbc.esx.R.color.text_set_gray));
                    }
                    ImageView iv_phone_setting = settingField.findViewWithTag("Image");
                    iv_phone_setting.setImageDrawable(getResources().getDrawable(com.icbc.esx.R.drawable.te_mobile_home_phone_setting_selected));
                    TextView text_phone_setting = settingField.findViewWithTag("Text");
                    if (null != text_phone_setting) {
                        text_phone_setting.setTextColor(getResources().getColor(com.icbc.esx.R.color.text_blue));
                    }
                }
            }
            //清除会控编辑模式
            LogUI.i("clear confContacts");
            dismissConferenceListView();
            if (endConfDialog != null && endConfDialog.isShowing()) {
                endConfDialog.dismiss();
                endConfDialog = null;
            }
            if (null != confFragment)
                confFragment.enableConfBtn(true);
            //清除与会者列表
            confContacts.clear();
            //清除sdk保存的与会列表
            if (null != eSpaceService.getService() && null != eSpaceService.getService().confManager)
                eSpaceService.getService().confManager.clearConfSiteInfosMap();
            //设置预览为可点击
            setPreviewBtnUserable();
            //子项目收起
            collapseConfListViewGroup(confListAdapter.getCurExpandedPos());
            LogUI.i("collapse:" + confListAdapter.getCurExpandedPos());
            //清除adapter数据
            confListAdapter.closeCallclearAdapter();
            refreshConfList();
            //重置浮窗位置
            LayoutUtil.getInstance().resetFloatWinPos();

            //恢复界面到之前显示的fragment
            resetShowFragment();
            //设置主持人按钮状态
            setApplyChairManRes(false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //还原之前显示的Fragment
    private void resetShowFragment() {
        LogUI.i("resetShowFragment");
        // tabFragmentShow holds one of the single-bit values 1, 2, 4, 8 or 16. Any other value,
        // including the initial 0, leaves the current fragment as it is.
        switch (tabFragmentShow) {
            case 2:
                showDialFragment();
                break;
            case 8:
                showSettingFragment();
                break;
            case 1:
                showContactsFragment();
                break;
            case 4:
                showCallRecordFragment();
                break;
            case 16:
                showConfFragment();
                break;
            default:
                break;
        }

        if (null != handler) {
            // The contact lists are made visible again in a posted runnable, so it runs after the
            // fragment switch above. When handler is null, a main-looper Handler is used instead
            // so the work still happens on the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addressFragment.setAllListVisible(View.VISIBLE);
                }
            });
        } else {
            Handler handler_UI = new Handler(Looper.getMainLooper());
            handler_UI.post(new Runnable() {
                @Override
                public void run() {
                    addressFragment.setAllListVisible(View.VISIBLE);
                }
            });
        }
    }

    /**
     * show chairman psw dialog
     */
    private void showChairPwdDialog() {
        // The dialog is created lazily. Every path through the sure and cancel buttons dismisses
        // it and nulls the field, so the else branch only reopens a dialog that is still held.
        if (null == chairmanPwdDialog) {
            chairmanPwdDialog = new ChairmanPwdDialog(HomeActivity.this);
            chairmanPwdDialog.setOnClickListener(v -> {
                if (v != null) {
                    int id = v.getId();
                    if (id == R.id.btn_cancle) {
                        LogUI.i("chairPwdCancelView clicked");
                        dismissChairPwdDialog();
                    } else if (id == R.id.btn_sure) {
                        LogUI.i("chairPwdSureView clicked");
                        // If a chairman already exists, no password check or request is made. The
                        // dialog is closed and only the "chairman exists" tip is shown.
                        boolean hasChairPerson = CallLogic.getIns().isHasChairman();
                        if (hasChairPerson) {
                            dismissChairPwdDialog();
                            showAlertDIalogOne(getString(R.string.msg_tip), getChairmanExistTip(),
                                    getString(R.string.ok), null);
                        } else {
                            String chairPwd = chairmanPwdDialog.chairPwd.getText().toString().trim();
                            // The PIN must be 4 to 6 characters after trimming. Anything else,
                            // including an empty field, closes the dialog and shows a toast
                            // without calling applyChairman.
                            if (TextUtils.isEmpty(chairPwd) || chairPwd.length() < 4 || chairPwd.length() > 6) {
                                dismissChairPwdDialog();
                                ToastHelper.INSTANCE.showShort("请输入4-6位主席密码");
                            } else {
                                dismissChairPwdDialog();
                                final String callNumber = CallLogic.getIns().getCallNumber();
                                // Reset before every attempt so a flag from an earlier success
                                // never carries over to this request.
                                ConfManager.applyChairManSMC2 = false;
                                // SMC2 numbers other than 8-digit ones record whether the request succeeded
                                if (callNumber != null && callNumber.startsWith(SIPRegister.SMC2_PREFIX)
                                        && callNumber.length() != 8) {
                                    // Only this branch reads the return code. Zero counts as
                                    // success, and only then is applyChairManSMC2 set to true.
                                    int ret = CommonManager.getInstance().getVoip().applyChairman(applyChairtype,
                                            chairPwd);
                                    if (ret == 0) {
                                        ConfManager.applyChairManSMC2 = true;
                                    }
                                } else {
                                    CommonManager.getInstance().getVoip().applyChairman(applyChairtype, chairPwd);
                                }
                            }
                        }
                    }
                }
            });
            chairmanPwdDialog.show();

        } else {
            chairmanPwdDialog.show();
        }
    }

    private void dismissChairPwdDialog() {
        if (chairmanPwdDialog != null && chairmanPwdDialog.isShowing()) {
            chairmanPwdDialog.dismiss();
        }
        // Always cleared, even when the dialog was not showing. The next showChairPwdDialog then
        // builds a fresh dialog with an empty password field and a new listener.
        chairmanPwdDialog = null;
    }

    private void setDisplayTip(String content) {
        isTiping = true;
        tipDisplay.setText(content);
        // The tip stays for 3000 ms, then the title reverts to the conference-list counts.
        // isTiping is true only during that window. Each call posts its own runnable, so
        // overlapping tips each restore the title when their own delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isTiping = false;
                // Counts of 300 or more are capped in the title, independently per side. For
                // example, 12 in a conference and 450 in total shows "(12/300+)".
                if (inConfCount < 300 && allConfCount < 300) {
                    tipDisplay.setText(
                            getString(R.string.conf_list) + "(" + inConfCount + "/" + allConfCount + ")");
                } else {
                    String inConfCountStr = "";
                    if (inConfCount >= 300) {
                        inConfCountStr = "300+";
                    }
                    String allConfCountStr = "";
                    if (allConfCount >= 300) {
                        allConfCountStr = "300+";
                    }
                    tipDisplay.setText(getString(R.string.conf_list) + "("
                            + (TextUtils.isEmpty(inConfCountStr) ? inConfCount : inConfCountStr) + "/"
                            + (TextUtils.isEmpty(allConfCountStr) ? allConfCount : allConfCountStr) + ")");
                }
            }
        }, 3000);

    }

    public void showEndConfConfimDialog() {
        IOSStyleDialog builder = new Builder(this).create();
        DialogInterface.OnClickListener endListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endConf();
            }
        };

        DialogInterface.OnClickListener cancelListener = new ConfirmDismissListener();

        builder.setTitle(R.string.end_conf);
        builder.setMessage(
                "结束会议后所有参会人将退出会议，请确认是否结束?");
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", cancelListener);

        builder.setButton(DialogInterface.BUTTON_POSITIVE, "确认", endListener);
        builder.show();
    }


    private void endConf() {
        String certification = ConfigApp.getInstance().getCertification();
        String accessToken = ConfigApp.getInstance().getUserToken();
        // conf_id is preferred. finalConfId is used only when conf_id is null or empty. Both
        // branches otherwise send the same request and handle the result the same way.
        if (!TextUtils.isEmpty(getCallFragment().conf_id)) {
            Log.i("confdebug", "endConf func1 confId = " + getCallFragment().conf_id);
            ConfService.INSTANCE.stopConf(getCallFragment().conf_id, certification, accessToken).subscribe(new Consumer<BaseDataNoList>() {
                @Override
                public void accept(BaseDataNoList baseDataNoList) throws Exception {
                    // A response whose code differs from the success code shows the server
                    // message. A success shows nothing.
                    if (Urls.INSTANCE.getSUCEESS_CODE() != baseDataNoList.getCode()) {
                        ToastHelper.INSTANCE.showShort(baseDataNoList.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ToastHelper.INSTANCE.showShort("结束会议失败:" + throwable.getMessage());
                }
            });
        } else {
            Log.i("confdebug", "endConf func2 confId = " + getCallFragment().finalConfId);
            ConfService.INSTANCE.stopConf(getCallFragment().finalConfId, certification, accessToken).subscribe(new Consumer<BaseDataNoList>() {
                @Override
                public void accept(BaseDataNoList baseDataNoList) throws Exception {
                    if (Urls.INSTANCE.getSUCEESS_CODE() != baseDataNoList.getCode()) {
                        ToastHelper.INSTANCE.showShort(baseDataNoList.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ToastHelper.INSTANCE.showShort("结束会议失败:" + throwable.getMessage());
                }
            });
        }
    }

    private void restartIsJoin(String confid) {
        String certification = ConfigApp.getInstance().getCertification();
        String accessToken = ConfigApp.getInstance().getUserToken();
        // The site query is keyed by the call prefix followed by the conference id. The rejoin
        // dialog appears only on a non-null response carrying the success code. Errors are
        // swallowed silently.
        ConfService.INSTANCE.getConfSitesBySmcConfId(SIPRegister.CALL_PREFIX + confid, certification, accessToken)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<QueryInfoBaseBean>() {
                    @Override
                    public void accept(QueryInfoBaseBean queryInfoBaseBean) throws Exception {
                        if (queryInfoBaseBean != null && Urls.INSTANCE.getSUCEESS_CODE() == queryInfoBaseBean.getCode()) {
                            // With a password, the dial string becomes access code, then "*", then
                            // password. Without one, it is the access code alone.
                            if (TextUtils.isEmpty(queryInfoBaseBean.getData().getConfPassword())) {
                                restartJoinDialog = new RestartJoinDialog(HomeActivity.this, queryInfoBaseBean.getData().getAccessCode());
                            } else {
                                restartJoinDialog = new RestartJoinDialog(HomeActivity.this, queryInfoBaseBean.getData().getAccessCode() + "*" + queryInfoBaseBean.getData().getConfPassword());
                            }
                            restartJoinDialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void initEndConfDialog() {
        // No end-conference sheet is shown while VideoInfoActivity is on the stack.
        if (ActivityStackManager.INSTANCE.getVideoInfoActivity() != null) {
            Log.w("confdebug", "VideoMenuBar111 VideoInfoActivity is showing,do not show endDialog...");
            return;
        }
        if (endConfDialog == null) {
            endConfDialog = new Dialog(this, R.style.Theme_custom_dialog);
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.end_conf_layout, null);
            TextView endConfView = (TextView) layout.findViewById(R.id.end_conf);
            View localHangupView = layout.findViewById(R.id.local_hangup);
            View cancelView = layout.findViewById(R.id.end_conf_cancel);
            endConfView.setTextColor(Color.RED);
            endConfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUI.i("endConfView clicked");
                    showEndConfConfimDialog();
                    // Every button dismisses the sheet and nulls the field, so the next call
                    // inflates a fresh layout.
                    if (endConfDialog != null) {
                        endConfDialog.dismiss();
                        endConfDialog = null;
                    }
                }
            });
            localHangupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUI.i("localHangupView clicked");
                    // Message 3 goes to CallFragment's handler for a local hang-up. Only this
                    // device leaves the call, and the conference is not ended.
                    CallFragment.sendHandlerMessage(3, null);
                    if (endConfDialog != null) {
                        endConfDialog.dismiss();
                        endConfDialog = null;
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUI.i("cancelView clicked");
                    if (endConfDialog != null) {
                        endConfDialog.dismiss();
                        endConfDialog = null;
                    }
                }
            });
            endConfDialog.setContentView(layout);
            endConfDialog.show();
        } else {
            endConfDialog.show();
        }
    }

    private void onRecord(boolean isRecoding) {
        if (callFragment != null) {
            callFragment.recodeImg(isRecoding);
        }
        // The recording state is stored even when no call fragment exists to show the icon.
        ConfigApp.getInstance().setRecording(isRecoding);
    }

    private void onUnSupportConveneReceived(final boolean unSupport) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogUI.i("on unSupport" + unSupport);
                if (unSupport) {
                    confEnterLayout.setVisibility(View.GONE);
                    confField.setVisibility(View.GONE);
                    // On a pad during add-attendee, the entry views are hidden but the current
                    // screen is kept.
                    if (isPadLayout && CallLogic.getIns().isAddAttendeeInConf()) {
                        LogUI.e("on unSupport and isAddAttendeeInConf do nothing else");
                        return;
                    }
                    // In the greyed state, an add-attendee flow returns to the conference list.
                    // Otherwise the whole conference view is reset and the user returns to
                    // whichever tab, settings or contacts, was in use.
                    if (isSetGray) {
                        if (CallLogic.getIns().isAddAttendeeInConf()) {
                            LogUI.i("add attend cancel");
                            switchToConfListView();
                        } else {
                            confResetViewAndData();
                            if (confFragment != null) {
                                confFragment.reset();
                            }
                            setGrayEnable(true);
                            refreshNavigation();
                            if (settingAreaLayout.getVisibility() == View.VISIBLE) {
                                doSettingField(settingField);
                            } else {
                                doContactsField(contactsField);
                            }
                            hideSoftInputBoard();
                        }
                    } else {
                        // Tab 16 is left for contacts. Other tabs are not changed.
                        if (tabFragmentShow == 16) {
                            refreshNavigation();
                            doContactsField(contactsField);
                            hideSoftInputBoard();
                        }
                    }
                } else {
                    confEnterLayout.setVisibility(View.VISIBLE);
                    // On pads the conference field stays hidden even when convening is supported.
                    if (!isPadLayout) {
                        confField.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    private void doRemainTimeDialog(long remainTime) {
        // An SMC network shows the time-up dialog once, using the value passed in. Other networks
        // start a repeating countdown instead.
        if (ConfigApp.getInstance().getNetTypeStr().equals("SMC")) {
            showTimeUpDialog(remainTime);
        } else {
            // Any earlier countdown is stopped first, so only one timer decrements realTime.
            stopMediaxConfTimer();
            realTime = remainTime;
            mediaxConfTimer = new TeTimer("doRemainTimeDialog");
            // counts the remaining minutes down once a minute
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    LogUI.i("realTime" + realTime);
                    if (realTime < 0) {
                        LogUI.i("realTime < 0");
                        stopMediaxConfTimer();
                    } else {
                        // The value is copied before the decrement so the posted runnable shows
                        // the value of this tick.
                        final long noDelayTime = realTime;
                        // The first tick runs immediately, then one runs every 60000 ms. realTime
                        // drops by one per tick. The dialog is posted to the main thread only
                        // while the value is 1 to 10. For example, starting at 12, dialogs show
                        // for 10 down to 1. The timer stops on the tick after realTime passes
                        // below zero.
                        if (noDelayTime > 0 && noDelayTime <= 10) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showTimeUpDialog(noDelayTime);
                                }
                            });
                        }
                        realTime--;
                    }
                }
            };
            mediaxConfTimer.schedule(timerTask, 0L, 60000L);
        }
    }

    private String getReasonStr(int reason) {
        String inviteFailedReason = getString(R.string.call_attendee_failed_reason1);
        // Unknown codes, including 0, fall back to reason1, the same text as code 1.
        switch (reason) {
            case 1:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason1);
                break;

            case 2:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason2);
                break;

            case 3:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason3);
                break;

            case 4:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason4);
                break;

            case 5:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason5);
                break;

            default:
                break;
        }
        return inviteFailedReason;
    }

    public void sendMsgToMeettinglistFragment(final int what, final Object object) {
        // Nothing is sent unless the list fragment exists and one of the two list containers is
        // visible. Past those checks, only a log line is written.
        if (instance.ins == null || meettingListFragment == null) {
            LogUI.e("HomeActivity is null or meettingListFragment is null, return");
            return;
        }

        if (meettingListFrameLayout != null && meettingListFrameLayout.getVisibility() == View.VISIBLE) {
            // do nothing
        } else if (meettingListPortraitLayout != null && meettingListPortraitLayout.getVisibility() == View.VISIBLE) {
            // do nothing
        } else {
            return;
        }
        LogUI.i("home send msg to meettingListFragment enter, what:" + what);
    }

    private void backFromMeettingList() {
        Object object = homeRightTopView.getTag();
        // The tag holds the visibility saved for the top-right view. It is restored only when the
        // tag is an Integer.
        if (object != null && object instanceof Integer) {
            homeRightTopView.setVisibility((Integer) homeRightTopView.getTag());
        }
        meettingListPortraitLayout.setVisibility(View.GONE);
    }


    private void showLoadMeettingLayout() {
        if (tvNoMeetting != null) {
            tvNoMeetting.setVisibility(View.GONE);
        }
        if (loadMeettingLayout != null) {
            loadMeettingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getConfList() {
        LogUI.i("getConfList enter");
        String number = ConfigApp.getInstance().getVoipNumber();
        if (CommonManager.getInstance().getVoip() == null) {
            LogUI.i("voip is null, return");
            return;
        }
        CommonManager.getInstance().getVoip().getConfList(number, DateUtil.getEndTime(), 10, 1);
    }

    private void setConfInfo(ConfList confList) {
        // An empty or null list clears the panel back to the "no meeting" state.
        if (confList == null || confList.getConfCount() == 0) {
            LogUI.e("confList is null or confCount = 0");
            clearConfInfo();
            return;
        }
        final List<ConfInfo> localList = confList.getConfInfoList();
        if (localList == null || localList.isEmpty()) {
            LogUI.e("confList.getConfInfoList() is null or localList.size() = 0");
            clearConfInfo();
            return;
        }
        // Only the first entry is shown. The join button is enabled only once that conference has
        // started.
        confInfo = localList.get(0);
        if (confInfo != null) {
            meettingComingLayout.setVisibility(View.VISIBLE);
            noMeettingLayout.setVisibility(View.GONE);
            bookConfTitle.setText(confInfo.getConfName());
            bookConfTime.setText(DateUtil.getConfTime(confInfo));
            boolean isStart = DateUtil.isConfStart(confInfo.getUdwConfStartTime());
            joinConfBtn.setEnabled(isStart);
        } else {
            LogUI.e("the first of localList is null");
            clearConfInfo();
        }
    }


    /**
     * This resets both the fields and the views, so the join button cannot act on a stale
     * confInfo.
     */
    private void clearConfInfo() {
        confInfo = null;
        meettingComingLayout.setVisibility(View.GONE);
        noMeettingLayout.setVisibility(View.VISIBLE);
        tvNoMeetting.setVisibility(View.VISIBLE);
        loadMeettingLayout.setVisibility(View.GONE);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 4 is for the camera and 5 is for storage for the APK download. isClickable
        // guards against toggling the video fragment twice on repeated grants.
        if (4 == requestCode) {
            if (isClickable) {
                isClickable = false;
                showOrDismissVideoFragment();
            }
        } else if (5 == requestCode) {
            checkDownApkPermissions();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (4 == requestCode) {
            // The settings dialog appears only when the permission was permanently denied. A plain
            // denial does nothing.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.CAMERA)) {
                EasyPermissions.showSettingsPermissionsDialog(this, getString(R.string.permission_camera_setting), null, null, null, requestCode);
            }
        } else if (5 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.showSettingsPermissionsDialog(this, getString(R.string.permission_write_storage_downapk_setting), null, null, null, requestCode);
            }
        }
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callFragment != null) {
            // The result is forwarded so CallFragment receives results for activities it started
            // through this activity.
            callFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
    /*****************会议控制更多弹窗 end********************/
    @Override
    public void setTheme(int resid) {
        if (isTabletDevice(this)) {
            super.setTheme(R.style.AppTheme);
        } else {
            super.setTheme(R.style.AppThemeH);
        }
    }

    //判断是不是平板设备
    private boolean isTabletDevice(Context activityContext) {
        // 屏幕尺寸至少为 LARGE 即视为平板
        return (activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void queryMemberList(String confinfo) {
        LogUI.i("查询会议名称:" + confinfo);
        // 根据confinfo查询会议成员列表
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .querySipInfo(confinfo)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<BaseData<SipInfo>>() {
                    @Override
                    public void accept(BaseData<SipInfo> result) throws Exception {
                        if (result != null && Urls.INSTANCE.getSUCEESS_CODE() == result.getCode()) {
                            List<SipInfo> sipinfos = result.getData();
                            for (SipInfo sipinfo : sipinfos) {
                                if (sipinfo.getSip().equals(StringUtil.getSipNumber(ConfigApp.getInstance().getLoginEspaceNumber()))) {
                                    LogUI.DEBUG("queryUserByUserName 当前的用户名称:" + ConfigSDK.getIns().getUserName());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void queryVersion() {
        // 获取当前服务器地址前缀字符串
        String baseUrl = Urls.INSTANCE.getBASE_URL();
        String certifivate = ConfigApp.getInstance().getCertification();
        String usertoken = ConfigApp.getInstance().getUserToken();
        RetrofitManager.INSTANCE.create(ConfControlApi.class, baseUrl)
                .queryVersion(String.valueOf(Urls.INSTANCE.getAPP_TYPE()), certifivate, usertoken)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<VersionBean>() {
                    @Override
                    public void accept(VersionBean versionBean) throws Exception {
                        LogUI.i("当前版本:" + CommonVariables.getIns().getUpdateCode() + "," + versionBean.toString());
                        if (versionBean != null && Urls.INSTANCE.getSUCEESS_CODE() == versionBean.getCode()) {
                            VersionBean.ContentBean msg = versionBean.getData();
                            // 服务器版本号比当前版本号高则提示更新
                            int oldVersion;
                            int newVersion = 1;
                            try {
                                newVersion = Integer.valueOf(msg.getVersionNumber());
                            } catch (Exception e) {

                            }
                            int currentVersion = PackageUtil.getVersionCode(HomeActivity.this);
                            //保存的版本号
                            oldVersion = ConfigApp.getInstance().getUpdateCode();
                            //保存服务器新版本号
                            ConfigApp.getInstance().setUpdateCode(newVersion);
                            Log.e("xyz", "saveCode：" + oldVersion + " newVersion:" + newVersion);
                            //如果存放的服务器版本号和本次返回的版本号一样则不更新
                            if (oldVersion == newVersion) {
                                return;
                            }

                            if (newVersion > currentVersion) {
                                showUpdateDialog(msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mToastHelp.setText(throwable.getMessage());
                        mToastHelp.showToast(0);
                    }
                });
    }

    private void showUpdateDialog(final VersionBean.ContentBean contentBean) {
        updateDialog = new UpdateDialog(HomeActivity.this, contentBean, false);

        updateDialog.setUpdateListener(new UpdateDialog.onUpdateListener() {
            @Override
            public void onUpdate() {//更新
                downUrl = contentBean.getVersionUrl();
                checkDownApkPermissions();
            }
        });
        updateDialog.show();
    }

    private void checkDownApkPermissions() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (!EasyPermissions.hasPermissions(this, permission)) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, permission)) {
                // 权限被永久拒绝,跳转设置页面
                EasyPermissions.showSettingsPermissionsDialog(this, getString(R.string.permission_write_storage_downapk_setting),
                        null, null, null, 5);
            } else {
                // 没有权限,请求用户授权
                EasyPermissions.requestPermissions(this, getString(R.string.permission_write_storage_downapk_ration), 5, permission);
            }
        } else {
            clickDownTime = (int) System.currentTimeMillis();
            downApkFile(downUrl);
        }
    }

    private String getFileName(String apkurl) {

        Uri uri = Uri.parse(apkurl);
        String path = uri.getPath();
        String fileFomat = path.substring(path.lastIndexOf("/"));
        return fileFomat;
    }

    private void isAPK(String path) {
        // 构建一个File对象，指向要安装的APK文件
        File file = new File(path);
        if (file.getName().endsWith(".apk")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(getApplication(), getApplication().getPackageName() + ".fileprovider", file);   //通过FileProvider创建一个content类型的Uri，进行封装
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    private void sendNotif(final String notifyText) {
        NotificationUtils.notify(clickDownTime, new NotificationUtils.Func1<Void, NotificationCompat.Builder>() {
            @Override
            public Void call(NotificationCompat.Builder builder) {
                builder.setSmallIcon(R.drawable.te_logo_app).setColor(Color.parseColor("#be002e"))
                        .setLargeIcon(BitmapFactory.decodeResource(EspaceApp.getIns().getResources(), R.drawable.te_logo_app))
                        .setContentTitle(EspaceApp.getIns().getResources().getString(R.string.app_name)).setContentText(notifyText)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setOngoing(false).setAutoCancel(true);
                return null;
            }
        });
    }

    private void httpDownApk() {
        final String fileName = getFileName(downUrl);
        filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/apk" + fileName;
        RetrofitManager.INSTANCE.create(FileApi.class).downloadFileUrl(downUrl)
                .subscribeOn(Schedulers.io())//被观察者执行切换到 IO 线程
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("httpDownApk", "onSubscribe:" + d.toString());

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        writeResponseBodyToDisk(responseBody, fileName, new ProgressListener() {
                            @Override
                            public void onStart() {
                                handler.sendEmptyMessage(onStart);
                            }

                            @Override
                            public void onProgress(int progress) {
                                Log.d("httpDownApk", "on_Progress:" + progress);
                                if (progress - lastProgress > 3) {
                                    handler.sendMessage(handler.obtainMessage(onProgress, progress));
                                    lastProgress = progress;
                                }

                            }

                            @Override
                            public void onFinish(String s) {
                                Log.d("httpDownApk", "on_Finish:" + s.toString());
                                handler.sendMessage(handler.obtainMessage(onFinish, s));

                            }

                            @Override
                            public void onError(String s) {
                                Log.d("httpDownApk", "on_Error:" + s.toString());
                                handler.sendEmptyMessage(onError);

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("httpDownApk", "on_Error:" + e.toString());
                        handler.sendEmptyMessage(onError);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("httpDownApk", "ON_COMPLETE");
                        handler.sendEmptyMessage(onComplete);
                    }
                });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName, ProgressListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        try {
            String file = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/apk";
            String path = file + fileName;
            File fileSaveDir = new File(file);
            Log.e("httpDownApk", "writeResponseBodyToDisk() file=" + fileSaveDir.getPath());
            if (!fileSaveDir.exists()) {
                fileSaveDir.mkdirs();
            }
            File apkFile = new File(path);
            if (apkFile.exists()) {
                apkFile.delete();
            }


            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(apkFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                    if (listener != null) {
                        listener.onProgress((int) (fileSizeDownloaded * 100 / fileSize));
                    }

                    Log.d("httpDownApk", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                if (listener != null) {
                    listener.onFinish(apkFile.getPath());
                }
                outputStream.flush();

                return true;
            } catch (IOException e) {
                if (listener != null) {
                    listener.onError("" + e.getMessage());
                }
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            Log.e("httpDownApk", e.getMessage());
            return false;
        }

    }


    private void parallelHandleMessageDownApkFile(Message msg) {
        switch (msg.what) {
            case onStart:
                lastProgress = 0;
                sendNotif("开始下载");
                break;
            case onProgress:
                sendNotif("下载进度:" + String.format("%d%%", msg.obj));
                break;
            case onError:
                Toast.makeText(HomeActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                NotificationUtils.cancel(clickDownTime);
                lastProgress = 0;
                break;
            case onComplete:
                NotificationUtils.cancel(clickDownTime);
                lastProgress = 0;
                break;
            case onFinish:
                sendNotif("下载完成");
                String filePathName = (String) msg.obj;
                isAPK(filePathName);
                lastProgress = 0;
                break;

            default:
                break;
        }

    }



    private void initConfControlMorePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        confControlMoreView = inflater.inflate(R.layout.popup_confcontrol_more, null, false);

        tvAddMember = confControlMoreView.findViewById(R.id.tvAddMember);
        tvExtendMeeting = confControlMoreView.findViewById(R.id.tvExtendMeeting);
        tvCopyInfo = confControlMoreView.findViewById(R.id.tvCopyInfo);
        tvOneKeyCloseMic = confControlMoreView.findViewById(R.id.tvOneKeyCloseMic);
        tvOpenVoiceController = confControlMoreView.findViewById(R.id.tv_open_voice_controller);
        tvCloseVoiceController = confControlMoreView.findViewById(R.id.tv_close_voice_controller);
        // 设置点击事件
        tvAddMember.setOnClickListener(this);
        tvExtendMeeting.setOnClickListener(this);
        tvCopyInfo.setOnClickListener(this);
        tvOneKeyCloseMic.setOnClickListener(this);
        tvOpenVoiceController.setOnClickListener(this);
        tvCloseVoiceController.setOnClickListener(this);
        confControlMorePopWindow = new PopupWindow(this);
        confControlMorePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        confControlMorePopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        confControlMorePopWindow.setOutsideTouchable(true);
        confControlMorePopWindow.setFocusable(true);
        confControlMorePopWindow.setBackgroundDrawable(new BitmapDrawable());
        confControlMorePopWindow.setContentView(confControlMoreView);
    }

    private void doOnClickConfControl(View view) {
        switch (view.getId()) {
            case R.id.tvCopyInfo:{
                copyConfInfo();
                confControlMorePopWindow.dismiss();
            }break;
            case R.id.tvAddMember:{
                if (CallLogic.getIns().isChairman()) {
                    addAttendedInConf();

                } else {
                    applyChairtype = 0;
                    checkAvaliableForApplyChairman(2);

                }
                confControlMorePopWindow.dismiss();

            }break;
            case R.id.tvExtendMeeting:{
                if (CallLogic.getIns().isChairman()) {

                    Intent intent = new Intent(this, ExtendedConfActivity.class);
                    intent.putExtra("accessCode", CallFragment.accessCode);
                    startActivity(intent);
                } else {
                    applyChairtype = 2;
                    checkAvaliableForApplyChairman(1);

                }
                confControlMorePopWindow.dismiss();

            }break;
            case R.id.tv_open_voice_controller:
                openVoiceController();
                confControlMorePopWindow.dismiss();
                break;
            case R.id.tv_close_voice_controller:
                closeVoiceController();
                confControlMorePopWindow.dismiss();
                break;
        }
    }

    private Observable getIntranetConf(String conference_number, String certification, String usertoken) {

        String conferenceId = SIPRegister.CALL_PREFIX + conference_number;
        if (conferenceId.startsWith(SIPRegister.SMC2_PREFIX)) {
            conferenceId = conferenceId.substring(2);
        }

        Observable intranetObservable = ConfService.INSTANCE.getConfSitesBySmcConfId(conferenceId, certification, usertoken);

        return intranetObservable;

    }

    private Observable getInternetConf(String conference_number, String certification, String usertoken) {

        String conferenceId = SIPRegister.CALL_PREFIX + conference_number;
        Observable internetObservable = ConfService.INSTANCE.getConfSitesBySmcConfId(conferenceId, certification, usertoken);
        return internetObservable;

    }

    private void copyConfInfo() {
        String certification = ConfigApp.getInstance().getCertification();

        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String usertoken = ConfigApp.getInstance().getUserToken();
        Observable intranetObservable = getIntranetConf(getCallFragment().finalConfId, certification, usertoken);

        Observable internetObservable = getInternetConf(getCallFragment().finalConfId, certification, usertoken);

        Observable.zip(intranetObservable, internetObservable, new BiFunction<QueryInfoBaseBean, QueryInfoBaseBean, List<QueryInfoBaseBean>>() {
            @Override
            public List<QueryInfoBaseBean> apply(QueryInfoBaseBean intranetInfo, QueryInfoBaseBean internetInfo) throws Exception {
                List<QueryInfoBaseBean> infoBeanList = new ArrayList<>();
                infoBeanList.add(intranetInfo);
                infoBeanList.add(internetInfo);
                return infoBeanList;
            }
        }).compose(new CustomCompose<>()).subscribe(new Consumer<List<QueryInfoBaseBean>>() {
            @Override
            public void accept(List<QueryInfoBaseBean> queryInfoBaseBeens) throws Exception {
                if (queryInfoBaseBeens != null && queryInfoBaseBeens.size() > 0) {
                    for (int i = 0; i < queryInfoBaseBeens.size(); i++) {
                        QueryInfoBaseBean info = queryInfoBaseBeens.get(i);
                        if (info != null && Urls.INSTANCE.getSUCEESS_CODE() == info.getCode()) {
                            ArrayList<AttendeeInfo> siteInfoList = info.getData().getSiteInfoList();

                            LogUI.i("copyConfInfo:" + siteInfoList.size());

                            String regex = getString(R.string.infotip);
                            StringBuilder sb = new StringBuilder();
                            sb.append("姓名" + regex + regex + "号码" + regex + regex + "状态");
                            sb.append("\n");
                            sb.append("--------------------------------------------");
                            sb.append("\n");
                            String siteStatus;
                            for (AttendeeInfo attend : siteInfoList) {
                                if (".".equals(attend.getSiteName())) {
                                    continue;
                                }

                                if ("1".equals(attend.getSiteStatus())) {
                                    siteStatus = "会议中";
                                } else {
                                    siteStatus = "未入会";
                                }
                                sb.append(attend.getSiteName() + regex + attend.getSiteUri() + regex + siteStatus);
                                sb.append("\n");
                            }
                            clipTextToShearPlate(sb.toString());
                        } else {
                            Log.e("tester", "HomeActivity copyConfInfo errorMsg = " + info.getMsg());

                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("tester", "HomeActivity copyConfInfo throwable msg = " + throwable.getMessage());
            }
        });
    }

    /**
     * 剪切文本内容到剪切板
     */
    private void clipTextToShearPlate(String textToShearPlate) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(HomeActivity.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label",textToShearPlate);
        cmb.setPrimaryClip(clipData);
        ToastHelper.INSTANCE.showShort("复制与会者信息成功");
    }

    //开启声控模式
    private void openVoiceController() {
        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String userToken = ConfigApp.getInstance().getUserToken();
        String meetCode = CallFragment.accessCode;
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .openSetAudioSwitch(certification, Urls.INSTANCE.getAPP_TYPE(), userToken, meetCode)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (baseData != null) {
                            if (baseData.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                Toast.makeText(HomeActivity.this,baseData.getData(),Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HomeActivity.this,"打开声控模式失败!",Toast.LENGTH_SHORT).show();
                                Log.e("zhangming","openVoiceController errorMsg = " + baseData.getMsg());
                            }
                        } else {
                            Toast.makeText(HomeActivity.this,"打开声控模式失败!",Toast.LENGTH_SHORT).show();
                            Log.e("zhangming","openVoiceController baseData is null...");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(HomeActivity.this,"打开声控模式失败!",Toast.LENGTH_SHORT).show();
                        Log.e("zhangming","openVoiceController 查询失败：" + throwable.getMessage());
                    }
                });

    }

    //关闭声控模式
    private void closeVoiceController() {
        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String userToken = ConfigApp.getInstance().getUserToken();
        String meetCode = CallFragment.accessCode;
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .closeSetAudioSwitch(certification, Urls.INSTANCE.getAPP_TYPE(), userToken, meetCode)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (baseData != null) {
                            if (baseData.getCode() == Urls.INSTANCE.getSUCEESS_CODE()) {
                                Toast.makeText(HomeActivity.this,baseData.getData(),Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HomeActivity.this,"关闭声控模式失败!",Toast.LENGTH_SHORT).show();
                                Log.e("zhangming","closeVoiceController errorMsg = " + baseData.getMsg());
                            }
                        } else {
                            Toast.makeText(HomeActivity.this,"关闭声控模式失败!",Toast.LENGTH_SHORT).show();
                            Log.e("zhangming","closeVoiceController baseData is null...");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(HomeActivity.this,"关闭声控模式失败!",Toast.LENGTH_SHORT).show();
                        Log.e("zhangming","closeVoiceController 查询失败：" + throwable.getMessage());
                    }
                });
    }

    //设置会议主席
    private void setChairman(String phone) {
        Log.e("wzc", "调用接口设置主席");
        String certification = ConfigApp.getInstance().getCertification();
        String userToken = ConfigApp.getInstance().getUserToken();
        String userHotline = ConfigApp.getInstance().getSipNum();
        String conferenceNumber = CallFragment.accessCode;
        ConfService.INSTANCE.setChairman(certification, conferenceNumber, userToken, userHotline, phone)
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                            CallLogic.getIns().setChairman(true);
                            ConfManager.isChairman = true;
                            setApplyChairManRes(true);
                            ToastHelper.INSTANCE.show("申请主席成功", 0);
                        } else {
                            CallLogic.getIns().setChairman(false);
                            ConfManager.isChairman = false;
                            setApplyChairManRes(false);
                            ToastHelper.INSTANCE.show("申请主席失败", 0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUI.i("setChairman throwable.msg = " + throwable.getMessage());
                        CallLogic.getIns().setChairman(false);
                        ConfManager.isChairman = false;
                        setApplyChairManRes(false);
                        ToastHelper.INSTANCE.show("申请主席失败", 0);
                    }
                });
    }

    //删除会场
    private void removeSite(String callNumber) {
        Log.e("wzc", "调用接口删除会场");
        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String userToken = ConfigApp.getInstance().getUserToken();
        String meetCode = CallFragment.accessCode;
        ConfService.INSTANCE.removeSite(certification, meetCode, userToken, callNumber)
                .subscribe(new Consumer<BaseDataNoList>() {
                    @Override
                    public void accept(BaseDataNoList baseData) throws Exception {
                        if (Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                            ToastHelper.INSTANCE.show("删除会场成功",0);
                        } else {
                            ToastHelper.INSTANCE.show("删除会场失败",0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 会议的搜索联系人列表
     */
    void refreshConfList() {
        if (TextUtils.isEmpty(etSearchContent.getText().toString())) {
            confListAdapter.notifyDataSetChanged(); // 通知绑定数据的视图刷新
            if (callFragment != null) {
                callFragment.refreshSideBarConfList(confContacts);
            }
        } else {
            List<SiteInfo> tmp = new ArrayList<>(0);
            int size = allConfContacts.size();
            for (int i = 0; i < size; i++) {
                if (allConfContacts.get(i).getName().contains(etSearchContent.getText().toString())) {
                    tmp.add(allConfContacts.get(i));
                }
            }
            confListAdapter.setConfContacts(tmp);
            confListAdapter.notifyDataSetChanged();
            if (callFragment != null) {
                callFragment.refreshSideBarConfList(tmp);
            }
        }
    }

    /**
     * 上传本地通讯录列表
     */
    private void uploadLocalAddressLists() {
        List<UserBean> userLists = ConfigApp.getInstance().getDataList("localAddress", UserBean.class);
        if (userLists == null) {
            Log.w("zhangming", "uploadLocalAddressLists userLists is null...");
        } else if (userLists.size() == 0) {
            Log.w("zhangming", "uploadLocalAddressLists userLists size is zero...");
        } else {
            StringBuilder userLoginIds = new StringBuilder();
            final int dataListSize = userLists.size();
            for (int index = 0; index < dataListSize; index++) {
                UserBean bean = userLists.get(index);
                if (bean != null) {
                    String userLoginId = bean.getUserLoginId();
                    if (index == dataListSize - 1) {
                        userLoginIds.append(userLoginId);
                    } else {
                        userLoginIds.append(userLoginId).append(",");
                    }
                }
            }
            Log.i("zhangming", "uploadLocalAddressLists userLoginIds = " + userLoginIds.toString());
            CallRecordFragment.addAddressBook(userLoginIds.toString());
        }
    }

    /**
     * 下载APK文件
     */
    private void downApkFile(String url) {
        ToastHelper.INSTANCE.showShort("开始下载...");
        //发送通知
        sendNotif("开始下载");
        String fileName = getFileName(url);
        filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/apk" + fileName;
        FileDownloader.getImpl().create(url).setPath(filePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        float baifenbi = Float.valueOf(soFarBytes) / Float.valueOf(totalBytes) * 100;
                        LogUI.i("totalBytes-->" + totalBytes + ",soFarBytes-->" + soFarBytes + ",下载百分比:" + baifenbi);
                        //更新通知的进度
                        sendNotif("下载中," + "进度:" + (int) baifenbi + "%");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        ToastHelper.INSTANCE.showShort("下载完成");
                        //删除通知消息
                        NotificationUtils.cancel(clickDownTime);
                        isAPK(filePath);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {


                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUI.e("FileDownloader-error->" + e.getMessage());
                        ToastHelper.INSTANCE.showShort("下载失败");
                        //删除通知消息
                        NotificationUtils.cancel(clickDownTime);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    public void onAreaClick(View v) {
    }

    private static class ChairPwdFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            editText.setSelection(editText.getText().toString().length());
            if (hasFocus) {
                editText.setHint("");
            } else {
                editText.setHint(com.icbc.esx.R.string.please_input_pwd);
            }
        }

    }

    private class ReleaseChairListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            int result = CommonManager.getInstance().getVoip().releaseChairman();
            Log.i("zhangming", "ReleaseChairman123 result = " + result);
            if (result != 0) {
                String certification = ConfigApp.getInstance().getCertification();
                String userToken = ConfigApp.getInstance().getUserToken();
                String userHotline = ConfigApp.getInstance().getSipNum();
                String conferenceNumber = CallFragment.accessCode;
                ConfService.INSTANCE.releaseChairman(certification, conferenceNumber, userToken, userHotline)
                        .subscribe(new Consumer<BaseDataNoList>() {
                            @Override
                            public void accept(BaseDataNoList baseData) throws Exception {
                                if (baseData != null) {
                                    if (Urls.INSTANCE.getSUCEESS_CODE() == baseData.getCode()) {
                                        CallLogic.getIns().setChairman(false);
                                        CallLogic.getIns().setHasChairman(false);
                                        setApplyChairManRes(false);
                                        ConfManager.isChairman = false;
                                        currentBroadMT = null;
                                        stopMediaxConfTimer();
                                        refreshAttendeeListInfo();
                                        dismissAllDialogs();
                                        if (endConfDialog != null && endConfDialog.isShowing()) {
                                            endConfDialog.dismiss();
                                            endConfDialog = null;
                                        }
                                        ToastHelper.INSTANCE.show("释放主席成功", 0);
                                    } else {
                                        CallLogic.getIns().setChairman(true);
                                        CallLogic.getIns().setHasChairman(true);
                                        setApplyChairManRes(true);
                                        ConfManager.isChairman = true;
                                        ToastHelper.INSTANCE.show("释放主席失败", 0);
                                        Log.e("zhangming","ReleaseChairman123 errorMsg = " + baseData.getMsg() + " errorCode = " + baseData.getCode());
                                    }
                                } else {
                                    Log.e("zhangming","ReleaseChairman123 baseData is null...");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                CallLogic.getIns().setChairman(true);
                                CallLogic.getIns().setHasChairman(true);
                                setApplyChairManRes(true);
                                ToastHelper.INSTANCE.show("释放主席失败", 0);
                                if (throwable != null) {
                                    Log.e("zhangming", "ReleaseChairman errorMsg = " + throwable.getMessage());

                                }
                            }
                        });
            }
        }
    }

}
