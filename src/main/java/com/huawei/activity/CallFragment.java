/*
 * Drives the in-call screen. From the call state that CallLogic reports, it lays out the calling,
 * talking and shared-content views, and it moves the local, remote and shared SurfaceViews between
 * a large and a small container. It also runs document sharing, data-conference rendering, hand-up
 * lists, floating windows and permission prompts. Events arrive as Message codes through the
 * static sendHandlerMessage, and the Handler built in initHandler passes each one to six switch
 * methods in a fixed order. View swaps run under RENDER_CHANGE_LOCK, incoming shares under DOCLOCK
 * and the PDF reader under PDFLOCK. updateLayout or updateCallLayout creates menuBarPanel, and
 * onCallClosed resets state when a call ends.
 */
package com.huawei.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.huawei.app.adapter.HandUpListAdapter;
import com.huawei.app.adapter.SideBarConfListAdapter;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.net.bean.AttendeeInfo;
import com.huawei.app.net.bean.QueryInfoBean;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.app.view.MicBallProgressView;
import com.huawei.app.view.SideDrawerLayout;
import com.huawei.common.CommonManager;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.common.ThreadTimer;
import com.huawei.dao.CallRecordDaoImple;
import com.huawei.logic.VideoHandler;
import com.huawei.logic.VoipCallModifyLogic;
import com.huawei.meeting.ConfGLView;
import com.huawei.reader.ReadDoc;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.reader.ReaderView;
import com.huawei.util.EasyPermissions;
import com.huawei.util.ToastHelp;
import com.icbc.esx.R;
import evvovex.object.SiteInfo;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.util.KeyboardUtils;
import evvovex.common.TupBool;
import evvovex.object.TEAttendee;
import dorranex.MTNumberContainer;
import java.lang.reflect.Field;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.view.VariationView;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonVariables;
import com.huawei.logic.CallLogic;
import com.huawei.util.AnimationUtil;
import com.huawei.util.DateUtil;
import com.huawei.util.DeviceUtil;
import com.huawei.util.LayoutUtil;
import android.content.pm.ActivityInfo;
import com.huawei.app.application.EspaceApp;
import com.huawei.application.BaseApp;
import com.huawei.common.FloatWindowsManager;
import com.huawei.util.AudioUtil;
import com.huawei.util.NotificationUtil;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import com.huawei.meeting.ConfInstance;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.pic.PicReadDoc;
import com.huawei.reader.PageAdapter;
import com.huawei.reader.radaee.RadaeeDoc;
import com.huawei.utils.StringUtil;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import com.huawei.app.ui.VideoMenuBar;
import com.huawei.manager.DataManager;
import com.huawei.util.Particular;
import com.huawei.voip.data.VideoCaps;
import com.huawei.voip.data.VoiceQuality;
import com.huawei.utils.BitmapUtil;
import com.huawei.utils.PlatformInfo;
import tupsdk.Tupmedia;
import com.huawei.voip.SIPRegister;
import java.util.TimerTask;
import com.huawei.util.ThreadUtils;
import com.huawei.util.toast.ToastUtils;
import evvovex.object.LockConfInfo;
import java.util.concurrent.TimeUnit;
import com.huawei.common.CallErrorCode;
import com.huawei.common.ConfigAccount;
import com.huawei.common.Constant;
import com.huawei.utils.DeviceManager;
import android.os.Looper;
import com.huawei.app.net.bean.QueryInfoBaseBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.util.SecurityUtil;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import io.reactivex.functions.Consumer;
import android.Manifest;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.huawei.logic.CallActionNotifyActivty;
import com.huawei.ms.manager.MsMeetingManager;
import com.huawei.ms.manager.RxTimeManager;
import com.huawei.ms.notify.RxTimeNext;
import com.huawei.ms.notify.RxTimeNextResult;
import com.huawei.util.AfterPermissionGranted;
import io.reactivex.Observable;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.util.NumberCastUtil;
import com.huawei.util.ToastHelper;

/**
 * 呼叫界面
 *
 */
public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer,
        ReaderChangeListener, EasyPermissions.PermissionCallback, UpToVideoListener {


    private static final float HALF_ALPHA = 0.5f;
    private static final float NO_ALPHA = 1.0f;
    private static final int ZERO = 0;
    private static final int DRAG_LENGTH_POSITIVE = 200;

    private static final int TWO_K = 2000;
    private static final int DELAYTIME = 120000;
    private static final int DELAY_FIVE_HUNDRED = 500;
    private static final int SEVEN_HUNDRED = 700;
    private static final int ONE_HUNDRED = 100;
    private static final String TAG_WAIT_PDF_LOADING = "PDF_LOADING";
    private static final boolean isUseSensorEventListener = true;
    /**
     * Held around the blocks that detach call SurfaceViews and switch native rendering with
     * controlRenderVideo or controlRenderData. This keeps two swaps started from different paths
     * from interleaving their stop, move and restart steps. The render indexes pair with the views
     * in the code: 1 goes with the remote call view, 2 with the local one, 3 with both, and data
     * render 1 with the shared stream.
     */
    private static final Object RENDER_CHANGE_LOCK = new Object();

    /**
     * 文档阅读同步锁
     */
    private static final Object PDFLOCK = new Object();
    /**
     * 文档共享同步锁
     */
    private static final Object DOCLOCK = new Object();

    /**
     * APPLY_CHAIR has the same value as the message code that handlerMessageUI treats as a chair
     * application. showConfSubject and onCallClosed remove that code from the handler queue; those
     * paths use the literal 2222.
     */
    public static final int QUERY_CONF = 1111;
    public static final int APPLY_CHAIR = 2222;

    /**
     * Conference record from the last successful getConfSitesBySmcConfId answer in queryConfInfo
     * or queryConfNameByConfId. Because it is static it is shared across fragment instances. Each
     * successful answer replaces it, and this class does not clear it at call end.
     */
    public static QueryInfoBean infoBean;

    //此字段主要用于保存查询会议后的接入码
    public static String accessCode;
    /**
     * Static flag read by case 213 of handlerMessageUI: while it is true, the automatic mic
     * handling for password calls is skipped. This class only clears it, in onCallClosed, in
     * message 111 and in onDestroy.
     */
    public static boolean isClickMicMenu = false;

    private ToastHelp mToast;

    private CallRecordDaoImple callRecordDaoImple = new CallRecordDaoImple();

    /**
     * Handler created on the thread that runs onCreateView, through initHandler. clearData sets it
     * to null in onDestroy; after that, sendHandlerMessageInner logs and drops every message.
     */
    private Handler handler;


    private ViewGroup rootView;

    private TextView shareText;

    private Button audiocancelBtn;

    private RelativeLayout videoDataView;

    private RelativeLayout topMenuLayout;

    private LinearLayout menuBarLayout;

    /**menu bar **/
    private MenuBarContalPanel menuBarPanel;

    private RelativeLayout videoChatLayout;

    private RelativeLayout videoView;

    private LinearLayout previewLayout;

    private LinearLayout processTipLayout;

    private RelativeLayout titleLayout;

    private RelativeLayout audioCallLayout;

    // 本地小视频
    private RelativeLayout localVideoLayout;

    private LinearLayout remoteSlideTipLl;
    private View bigView;
    private View smallView;

    private View rightView;

    private View leftView;

    private View titleMenu;

    private View bottomView;

    private View topView;

    private RelativeLayout dataView;

    private RecyclerView rvConfLists;

    private NavigationView sideBarView;

    private SideDrawerLayout sideDrawer;

    private View backMainButton;

    private RecyclerView handup_list_listview;

    private PersonalContact contact;

    private ImageView ivMicStatus;


    public TextView videocallTextView;

    private View recordStateSymbol;

    private ImageView videoShareTip;

    /**
     * Last call state passed to updateLayout. The camera check in updateLayout is forced when the
     * state is 9, and case 19 compares this value with 9.
     */
    private int voipState;

    private TextView audiocallTextView;

    private ConfGLView shareGLView;

    private Timer timer;

    private Timer wifiInfoTimer;

    /**
     * 呼出超时定时器
     */
    private ThreadTimer callTimer;

    /**
     * 如果一段时间（15s）未收到被叫响应消息，提示用户
     */
    private ThreadTimer callNoResponseTimer;

    /**for accessCode  **/
    public String finalConfId;

    /**
     * 是否处于 视频/音频通话中
     */
    private boolean isVideoCall;
    /**
     * True while the connected call shows video. showChatLayout sets it, and it decides between
     * the audio and video layouts for data, the subject text and the tips.
     */
    private boolean isVideoChat; // 当前是否是视频聊天

    /**
     * True from startDocShare or receiveDoc until a stop path resets it. moveToBfcpView refuses to
     * switch while it is false, and sendDocData sends nothing while it is false.
     */
    private boolean isDocSharing; // 是否正在共享数据

    /**
     * 是否正在共享文档预览
     */
    private boolean isPdfView;

    /**
     * Read and written under DOCLOCK by receiveDoc, addBFCPRender and resetDocShareState.
     * recvDocCondition refuses a second receiveDoc while it is true, which keeps one received
     * share at a time.
     */
    private boolean isReceiving; // 是否终端为接收状态

    private ImageView audioChatImg;

    private ImageView audioCallImg;

    private IOSStyleDialog customDialogRef;

    /**
     * Number being dialled. handlerMessageView also stores it while permissions are requested, so
     * that onPermissionsGranted and onPermissionsAllGranted can dial it again. The SIM-acceptance
     * variant of sendCallCloseRequest saves it so the call can be offered later.
     */
    private String callNumber; // 呼叫号码


    private TextView audiocallTipView;
    /**
     * Set by whenAnimEnd. When it is false, MoveLocalView adds the navigation bar width and height
     * to touch coordinates, because the video area is then offset inside the screen.
     */
    private boolean isFullScreen = true; // 是否全屏显示

    /**
     * 是否在屏幕共享布局
     */
    private boolean isDataView = false;

    /**
     * Which data-conference layout is active, named by closeDataView's logs: 0 none, 2 audio call
     * with data, 3 video call with data, 4 audio changing to video, 5 video changing to audio.
     * Types 4 and 5 are set through setDataConfType just before closeDataView, by message 5 and by
     * voipCallModify.
     */
    private int dataConfType = 0;
    /**
     * True until the first touch on the preview, when MoveLocalView records the preview's screen
     * origin in viewX and viewY. resetData sets it back, so every call records a fresh origin.
     */
    private boolean isFirstTime = true; // 是否是进入呼叫界面加载的第一个界面

    private ImageView lockStateView;

    // 全屏大视频
    private RelativeLayout mobileVideoLayout;

    // 远端视频
    private RelativeLayout remoteVideoView;

    // 本地视频
    private RelativeLayout localVideoView;

    /**
     * Fallback parent for the hidden local render view. refreshLocalHide uses it on Android 7.1
     * and later when overlay permission is missing.
     */
    private LinearLayout localHideContainer;

    /**
     * Created lazily by voipCallModify and dropped by onCallClosed, onDestroy and clearData, so
     * each call starts with a fresh instance and a fresh listener registration.
     */
    private VoipCallModifyLogic callModifyLogic;

    /**
     * Single-thread executor for dialCall and sendCallCloseRequest. It keeps dialling and hanging
     * up off the UI thread and runs them in submission order. onDestroy shuts it down and sets it
     * to null, after which both methods log and return.
     */
    private ExecutorService callCtlThreadPool;
    /**
     * Horizontal scroll total kept by onReaderMove. A total past 200 in either direction switches
     * views, and a first event of ACTION_UP resets it to 0.
     */
    private int moveDistance = ZERO;
    /**
     * Wi-Fi channel frequency that scanWifConLogic finds from the scan result whose BSSID matches
     * the connection. -1 means not yet found, and onCallClosed sets it back so the next call looks
     * it up again.
     */
    private int frequence = -1;

    /**
     * Offset of the dragged preview from the first recorded position. MoveLocalView.viewPosition
     * writes it, and resetLocalRender undoes it with scrollBy.
     */
    private int moveX;
    private int moveY;

    private TextView videocallTipView;

    /**
     * Set by message 20 when the call is put on hold, and cleared by messages 2733 and 5. While it
     * is set, stopedDocShare shows the hold text and the SESSION_HOLD menu in state 9 instead of
     * the subject.
     */
    private boolean isSessionHold = false;
    /**
     * True while the far end's shared stream occupies the large container. creatFloatView,
     * resetViewWhenFromBackground, switchView and doFromBackground branch on it.
     */
    private boolean isBfcpView = false; // 当前是否是桌面共享界面

    /**
     * While true, setScreen ignores requests. whenAnimEnd clears it after it has restored the view
     * states.
     */
    private boolean isAniming = false; // 是否初在缩放动画状态

    /**
     * 当前视频通话窗口是否进行了切换
     */
    private boolean isRenderChange = false;

    /**
     * Copied from the title menu's visibility when initComponent runs. The audio layouts restore
     * that visibility each time they are drawn.
     */
    private boolean isTitleShow = false;
    /**
     * Set when this device's startBFCP request succeeds. failShareBfcp reads it to choose between
     * logging a forced-request failure and restoring the share menu, and switchView reads it to
     * decide whether the preview may come back during a data view.
     */
    private boolean bfcpSendTag = false; // 是否是 作为文档sender方 请求共享桌面
    private int baseTime = ZERO;
    private int sendBfcpTime = ZERO;
    private int recvBfpcTime = ZERO;

    /**
     * 屏幕共享前，是否关闭了自己的视频
     */
    private boolean isCloseLocal = false;
    /**
     * False while a local/remote swap is in progress. changeLocalRemote, changeRenderInLocal and
     * reLoadRemoteLocal return without swapping until it is true again. refreshLocalHide also sets
     * it to true when it adds the hidden view.
     */
    private boolean isRenderRemoveDone = true;
    /**
     * True between onPause and onResume. While it is set, showSignalPoolState neither shows nor
     * hides the weak-signal tip.
     */
    private boolean isRunBehind = false;

    // 接受数据
    private boolean isRecvDataDecode = false;

    private Toast muteToast;

    /**
     * 65 s timer started by docShare after a successful startBFCP. cancelDocShareTimer stops it;
     * otherwise it reports a failed share through notifyPDFViewUpdate.
     */
    private Timer docShareTimer = null;

    /**
     * Reusable RGB_565 frame of curBitmapFrame size that getScaleBitmap draws each page into. It
     * is recreated only when the frame size changes, and clearData drops it.
     */
    private Bitmap shareBitmap = null;

    /**
     * Last page image delivered by onReaderStop. getScaleBitmap letterboxes it into shareBitmap
     * before it is sent.
     */
    private Bitmap pageBitmap;// pdf加载原始图片
    /**
     * Target frame size for shared document images, width first. It is 1280 by 720 until
     * resetFramesize reads a valid negotiated data frame size.
     */
    private int[] curBitmapFrame = {1280, 720};

    private Paint sharePaint = null;

    private Canvas shareCanvas = null;
    /**
     * 桌面共享按钮
     */
    private Button shareBtn;
    private Button stopShareBtn; // 停止分享按钮

    private RelativeLayout bottomLayout;

    private RelativeLayout micBallProgressViewGroup;

    private MicBallProgressView micBallProgressView;

    private RelativeLayout rlMicBallRootView;
    /**
     * Kept so that failShareBfcp shows at most one failure dialog at a time and so that
     * updateLayout can dismiss it when the layout changes.
     */
    private IOSStyleDialog failBFCPDialogRef;

    HandUpListAdapter handUpListAdapter;

    private Button backBtn;

    private TextView handup_list_back;

    private LinearLayout llHandUpList;
    /**
     * Backing list of the hand-up adapter, holding the sites whose handStatus is "1".
     * queryConfInfo with normalInfo 1 clears and refills it.
     */
    private List<AttendeeInfo> handUpList = new ArrayList<>();

    private EditText etSearchContent;
    /**
     * Unfiltered copy of the raised-hand sites. The search box filters from it and hands it back
     * to the adapter when the box is emptied, and ctrlMic removes approved sites from it.
     */
    private List<AttendeeInfo> list = new ArrayList<>();

    /**
     * Set when VideoInfoActivity or a share dialog opens while data is received. doFromBackground
     * uses it once to reattach the shared data view and then clears it.
     */
    private boolean isShowVideoInfo = false;

    /**
     * Asks moveToDataView and moveToDataVideoView to rebuild shareGLView before showing it.
     * onStart, the stop paths, stopBfcpView, changeLocalRemote and message 5 set it.
     */
    private boolean isNeedInitGLView = false;
   

    // Gesture handling: pinch scaling, panning and switching to data video view
    private float moveDistance1 = 0;
    /**
     * moveDistance1 collects scroll distance while the shared view is unzoomed, and moveDistance2
     * while it is zoomed and panned to its edge. Each one resets when the other path or a change
     * of zoom is taken.
     */
    private float moveDistance2 = 0.0f;
    /**
     * Scale factor of shareGLView seen on the previous scroll. When the new value differs, the
     * user is pinching, so both swipe totals are discarded.
     */
    private float lastScale = 1.0f;

    /**
     * Pan offset the zoomed shared view has at its edge, computed as boundary times (scale − 1). A
     * boundary of 500 at scale 1.4 gives 200.
     */
    private int offsetBoundary = 0;

    /**
     * Set by stopBfcpView and the stop paths so that a repeated stop message does nothing.
     * startListenData clears it when listening resumes.
     */
    private boolean isStopping = false;

    private SideBarConfListAdapter sideBarConfListAdapter;


    private LinearLayout signalTipsLayout;

    private TextView tipsText;

    private String tipTxt;

    private ReadDoc readDoc;

    private ReaderView readerView;

    private ConstraintLayout cl_content;

    /**
     * Current conference query started by queryConfInfo. It is disposed before the next query and
     * in onDestroy, so at most one of these answers is outstanding.
     */
    private Disposable queryConfSubscribe;

    /** dialog **/
    private IOSStyleDialog openOverlayPermDialog;

    /**
     * 当前悬浮窗权限状态
     * */
    private boolean currentOverlayPermission = false;
    /**
     * Whether the overlay permission dialog has already been shown in this call. On a later trip
     * to the background, onStop then only shows a toast.
     */
    private boolean hasShowOverlayDialog = false;

    /**
     * Set when the user picks the settings button of the storage dialog. openOverlayPermTask then
     * shows nothing, and onResume clears the flag.
     */
    private boolean gotoSysSettings = false;

    /**
     * True when the local user started the audio-to-video upgrade. It decides whether a camera
     * denial resets the menu bar (local start) or declines the far end's request, and whether a
     * grant continues with doAudioToVideoLogic or agreeUpgradeVideo.
     */
    private boolean isActiveUptoVideo = false;
    /**
     * Remembers whether the storage request was made for a file or a picture, so
     * onPermissionsGranted resumes the right share.
     */
    private boolean isFileShare = false;

    private static final int MAX_ORIENTATION_RECORD_COUNTS = 10;

    private OrientationEventListener orientationEventListener;
    /**
     * Ring buffer of the last ten orientation readings. index points to the next slot and wraps
     * from 10 back to 0.
     */
    private int[] recordOrientations = new int[MAX_ORIENTATION_RECORD_COUNTS];
    private int index = 0;

    /**
     * Inflates the call layout, binds the views, installs the preview drag handler and the message
     * handler, creates the call-control executor and builds the orientation listener. The listener
     * stays off until updateLayout enables it, and onCallClosed disables it again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.call_fraglayout,
                container, false);

        // initComponent runs before setRootViewListener and MoveLocalView because both use views
        // it looks up.
        initComponent();
        setRootViewListener();

        MoveLocalView moveLocalView = new MoveLocalView();
        moveLocalView.addTouchEvent(localVideoView);
        initHandler();
        // Dial and hang-up requests are queued here so that they run one after another.
        callCtlThreadPool = Executors.newSingleThreadExecutor();

        // Sorts the device orientation into four buckets. When the bucket changes for the active
        // camera, it tells the voice engine which rotation to apply to captured video.
        orientationEventListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Writes the reading into the ring buffer. After slot 9 the index wraps to 0, so
                // the buffer always holds the most recent ten readings.
                if (index < MAX_ORIENTATION_RECORD_COUNTS) {
                    recordOrientations[index++] = orientation;
                } else {
                    index = 0;
                    recordOrientations[index++] = orientation;
                }
                // Does nothing while any of the last ten readings is -1, the value
                // OrientationEventListener reports when it cannot tell the orientation. The
                // rotation therefore follows only after ten usable readings in a row.
                boolean isUnInitValue = false;
                for (int i = 0; i < MAX_ORIENTATION_RECORD_COUNTS; i++) {
                    if (recordOrientations[i] == -1) {
                        isUnInitValue = true;
                        break;
                    }
                }
                if (isUnInitValue) {
                    return;
                }

                // Buckets with 0 meaning top up: 315–360 and 0–44 give 1, 225–314 give 2, 45–134
                // give 3, and 135–224 give 4. For example, a reading of 300 gives type 2 and a
                // reading of 90 gives type 3. The ranges do not overlap, so at most one if
                // matches.
                if ((315 <= orientation && orientation <= 360)
                        || (0 <= orientation && orientation < 45)) {
                    // 竖屏
                    nOrientationType = 1;
                }
                if (225 <= orientation && orientation < 315) {//横屏
                    nOrientationType = 2;
                }
                if (45 <= orientation && orientation < 135) {
                    // 反向横屏
                    nOrientationType = 3;
                }
                if (135 <= orientation && orientation < 225) {
                    // 反向竖屏
                    nOrientationType = 4;

                }

                // The front camera (index 1) gets 90 for types 1 and 4 and 270 for types 2 and 3;
                // the back camera (index 0) gets 270 for all four types. Slot 0 of
                // nCameraLastOrientationType tracks the front camera and slot 1 the back one, so
                // setCamRotation is sent only when that camera's bucket changes, not on every
                // reading.
                if (nOrientationType == 1) {
                    if (VideoHandler.getIns().getCameraIndex() == 1) {       //前置摄像头
                        if (nCameraLastOrientationType[0] != nOrientationType) {
                            CommonManager.getInstance().getVoip().setCamRotation(90, 1);
                        }
                        nCameraLastOrientationType[0] = nOrientationType;
                    } else if (VideoHandler.getIns().getCameraIndex() == 0) {   //后置摄像头
                        if (nCameraLastOrientationType[1] != nOrientationType) {
                            CommonManager.getInstance().getVoip().setCamRotation(270, 0);
                        }
                        nCameraLastOrientationType[1] = nOrientationType;
                    }
                }
                if (nOrientationType == 2) {

                    if (VideoHandler.getIns().getCameraIndex() == 1) {
                        if (nCameraLastOrientationType[0] != nOrientationType) {
                            CommonManager.getInstance().getVoip().setCamRotation(270, 1);
                        }
                        nCameraLastOrientationType[0] = nOrientationType;
                    } else if (VideoHandler.getIns().getCameraIndex() == 0) {
                        if (nCameraLastOrientationType[1] != nOrientationType) {
                            CommonManager.getInstance().getVoip().setCamRotation(270, 0);
                        }
                        nCameraLastOrientationType[1] = nOrientationType;
                    }
                }
                if (nOrientationType == 3) {
                    if (VideoHandler.getIns().getCameraIndex() == 1) {
                        if (nCameraLastOrientationType[0] != nOrientationType) {
                            CommonManager.getInstance().getVoip().setCamRotation(270, 1);
                        }
                        nCameraLastOrientationType[0] = nOrientationType;
                    } else if (VideoHandler.getIns().getCameraIndex() == 0) {
                        if (nCameraLastOrientationType[1] != nOrientationType) {
                            CommonManager.getInstance().getVoip().setCamRotation(270, 0);
                        }
                        nCameraLastOrientationType[1] = nOrientationType;
                    }
                }
                if (nOrientationType == 4) {
                    if (VideoHandler.getIns().getCameraIndex() == 1) { //前置摄像头
                        if (nCameraLastOrientationType[0] != nOrientationType) {
                            CommonManager.getInstance().getVoip().setCamRotation(90, 1);
                        }
                        nCameraLastOrientationType[0] = nOrientationType;
                    } else if (VideoHandler.getIns().getCameraIndex() == 0) {   //后置摄像头
                        if (nCameraLastOrientationType[1] != nOrientationType) {
                            CommonManager.getInstance().getVoip().setCamRotation(270, 0);
                        }
                        nCameraLastOrientationType[1] = nOrientationType;
                    }
                }
            }
        };
        return rootView;
    }

    /**
     * Site list shared with SideBarConfListAdapter. refreshSideBarConfList clears and refills this
     * same object, so the adapter shows the new rows after notifyDataSetChanged.
     */
    private ArrayList<SiteInfo> siteConfLists = new ArrayList<>();

    /**
     * While false, the side drawer stays locked closed. updateLayout unlocks it in video calls
     * only when this is true and SearchPeopleAdapter1's isCall() is not 1.
     */
    private boolean isCanSlideDrawer = false;

    /**
     * False while the drawer animations have shrunk and shifted the video. The drawer listener
     * uses it to run each animation once, and MoveLocalView narrows the drag bounds while it is
     * false.
     */
    private boolean isOriginalVideoView = true;

    /**
     * Last bucket applied per camera, front in slot 0 and back in slot 1. Both start at 0, which
     * no bucket equals, so the first usable reading always sets a rotation.
     */
    private int[] nCameraLastOrientationType = new int[2];//前置后置
    private int nOrientationType = 0;

    private TextView tvConfTips;

    /** process close mic **/
    private boolean isFirstCloseMic = false;
    private boolean isPasswordCallMic = false; // 密码呼叫时只自动关闭一次麦克风

    /**
     * Marks that the first camera check has run for this call. onCallClosed and message 111 clear
     * it.
     */
    private boolean isFirstCloseCamera = false;

    /**
     * Data-conference id that updateShareGLView copies from ConfigApp. initShareGLView needs it to
     * find the renderer and the share type.
     */
    private String confId;//会议号；

    /**
     * Posted by onStop 4 s after the app leaves the foreground while a call lacks overlay
     * permission. It brings HomeActivity forward and shows a dialog whose positive button opens
     * the system overlay permission screen for this package. onResume removes the pending post,
     * and onCallClosed dismisses the dialog and drops it.
     */
    private Runnable openOverlayPermTask = new Runnable() {
        @Override
        public void run() {
            // Skipped when the user has already gone to system settings from the storage dialog.
            if (gotoSysSettings) {
                LogUI.i("gotoSysSettings, cancel dialog");
                return;
            }
                Intent dialogIntent = new Intent(getActivity(), HomeActivity.class);
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getActivity().startActivity(dialogIntent);
                // The dialog is built once per call and reused; onCallClosed sets it back to null.
                if (openOverlayPermDialog == null) {
                    openOverlayPermDialog = new Builder(getContext())
                            .setTitle(R.string.msg_tip)
                            .setPositiveButton(R.string.setting,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                    Uri.parse("package:" + getContext().getPackageName()));
                                            getContext().startActivity(intent);
                                        }
                                    })
                            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(true)
                            .setMessage(getString(R.string.permission_overlay_setting))
                            .create();
                }
                openOverlayPermDialog.show();
                // Recorded so that the next trip to the background in this call shows a toast
                // instead of a second dialog.
                hasShowOverlayDialog = true;

        }
    };

    /**
     * Camera state that operateCam records when a SIM call takes over. The camera is reopened
     * afterwards only if it was open at that moment.
     */
    private boolean callPhoneCameraStatus = false; // 来电时的camer状态

    /**
     * Mic state that operateVolume records when a SIM call takes over. Afterwards the mic is
     * restored closed or open to match it.
     */
    private boolean callPhoneMicStatus = false; // 来电时mic状态

    private boolean callPhoneSpeakerStatus = false;// 来电时speaker状态
    /**
     * Mute status seen by the previous message 213, 0 for muted and 1 for unmuted. It is used to
     * log only changes.
     */
    private int lastMuteStatus = 0;
    private long lastShowTime = 0L;

    // Call setup timed out: stop waiting and close the call
    private final Runnable callTask = new Runnable() {
        @Override
        public void run() {
            LogUI.i("calltask timeout closecall");
            cancelCallTask();
            // With a null obj, case 3 in handlerMessageCall sees an empty number and uses the
            // sendCallCloseRequest that takes no argument.
            sendHandlerMessage(3, null);
        }
    };

    /**
     * Runs after 15 s without an answer from the callee. Stopping its own timer queues message 56
     * first, then this task queues message 55. The handler takes them in that order, so an older
     * no-response tip is hidden before the fresh one is shown for 15 s.
     */
    private final Runnable callNoResponseTask = new Runnable() {
        @Override
        public void run() {
            cancelNoResponseTask();
            sendHandlerMessageInner(55, null);
        }
    };

    private boolean queryNotFind = false;
    /**
     * Conference id used by the last query. queryConfInfo sets it to the reduced id (finalConfId
     * holds the same value), fills it from the access code when it is empty, and onCallClosed
     * clears it.
     */
    public String conf_id = "";

    /***for mults conf**/
    private boolean isQueryConfSuccess = false;

    // Hides the tip bar only while it still shows the "no response" tip
    private Runnable dismissCallNoResponse = new Runnable() {
        @Override
        public void run() {
            // Comparing the text keeps a tip that has replaced this one, such as the weak-signal
            // or earphone tip, on screen.
            if (signalTipsLayout.getVisibility() == View.VISIBLE && getActivity()
                    .getString(R.string.call_no_response_tip).equals(tipsText.getText())) {
                signalTipsLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Cancel button of the camera permission dialog. For an upgrade offered by the far end it
     * declines the upgrade; for one started on this device it resets the menu bar's pending state.
     */
    private DialogInterface.OnClickListener onUptoVideoDenied = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (!isActiveUptoVideo) {
                CommonManager.getInstance().getVoip().disAgreeUpgradeVideo();
            } else {
                menuBarPanel.setIsDone(false);
            }
        }
    };

    /**
     * Positive button of the storage settings dialog. It only records that the user is going to
     * settings; openOverlayPermTask checks the flag.
     */
    private DialogInterface.OnClickListener storagePositiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            gotoSysSettings = true;
        }
    };

    /**
     * Login id of the conference creator from the last query. Case 19 compares it with the current
     * certification to decide whether to query again, which can lead to a chair application.
     */
    private String createConfUserId = "";

    private boolean isSelfCreateConf = false;// 当前是否本人创会者

    /**
     * Set by message 220 once this device is chairman, so that message 2222 and case 19 do not
     * apply again. onCallClosed clears it.
     */
    private boolean hasApplyChairSuccessful = false; // 该终端是否申请过主席权限

    /**
     * Set in onStop and consumed in onStart, which turns the camera off and on once after
     * returning from the background.
     */
    private boolean isAppBackFlags;

    /**
     * Hand-up button. Message 213 shows it to muted participants who are not chairman when the
     * menu bar reports the feature enabled.
     */
    private ImageView imgHandUp;
    
    private ImageView imgHandUpList; //会议是否举手

    /**
     * Looks up and configures the views the fragment uses, picks pad or phone artwork, wires click
     * listeners to onClick, and sets up the conference side drawer and the hand-up list. It runs
     * once from onCreateView, before any call state arrives.
     */
    private void initComponent() {
        audiocancelBtn = rootView.findViewById(R.id.audio_call_cancel_button);
        audiocancelBtn.setOnClickListener(this);

        remoteSlideTipLl = (LinearLayout) rootView.findViewById(R.id.ll_tip);
        remoteSlideTipLl.setOnClickListener(this);

        audioCallImg = (ImageView) rootView.findViewById(R.id.audio_call_img);
        audioChatImg = (ImageView) rootView.findViewById(R.id.audio_chat_img);
        ImageView audioCallHeadImg = (ImageView) rootView.findViewById(R.id.audio_call_img_head);
        
        // Phone and pad layouts use different head and background images. isUsePadLayout chooses
        // between them here and in many layout decisions below.
        if (!ConfigApp.getInstance().isUsePadLayout()){
            audioChatImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_pad_head_background_02));
            audioCallHeadImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_phone_call_head_photo));
        }else {
            audioChatImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_pad_callout_head_background_02));
            audioCallHeadImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_call_coming_out_head_photo));
        }

        lockStateView = (ImageView) rootView.findViewById(R.id.lock_state_img);
        lockStateView.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_lock_state));
        lockStateView.setVisibility(View.GONE);

        ImageView vedioMenuSingleImg = (ImageView) rootView.findViewById(R.id.vedio_menu_single);
        if (!ConfigApp.getInstance().isUsePadLayout()){
            vedioMenuSingleImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_phone_signal_05));
        }
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        titleLayout.setVisibility(View.VISIBLE);

        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottom);
        bottomLayout.setVisibility(View.VISIBLE);

        audiocallTipView = (TextView) rootView.findViewById(R.id.audio_tip_TxtView);
        audiocallTextView = (TextView) rootView.findViewById(R.id.audio_call_TxtView);

        videocallTipView = (TextView) rootView.findViewById(R.id.video_tip_TxtView);
        videocallTextView = (TextView) rootView.findViewById(R.id.video_call_TxtView);

        videoShareTip = (ImageView) rootView.findViewById(R.id.vedio_share_tip);
        videoShareTip.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_vedio_share_right));

        menuBarLayout = (LinearLayout) rootView.findViewById(R.id.menu_bar_layout);
        previewLayout = (LinearLayout) rootView.findViewById(R.id.pre_local_video);

        remoteVideoView = (RelativeLayout) rootView.findViewById(R.id.remote_videoview);
        // VideoHandler keeps a reference to the remote container; clearData releases it in
        // onDestroy.
        VideoHandler.getIns().setRemoteVideoView(remoteVideoView);

        localVideoView = (RelativeLayout) rootView.findViewById(R.id.local_videoview);

        audioCallLayout = (RelativeLayout) rootView.findViewById(R.id.audio_calllayout);
        if (ConfigApp.getInstance().isUsePadLayout()){
            audioCallLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_pad_audio_call_background));
        }else {
            audioCallLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.te_phone_call_background));
        }
        videoChatLayout = (RelativeLayout) rootView.findViewById(R.id.video_chatlayout);

        dataView = (RelativeLayout) rootView.findViewById(R.id.data_view);

        videoDataView = (RelativeLayout) rootView.findViewById(R.id.video_data_view);

        videoView = (RelativeLayout) rootView.findViewById(R.id.video_view);

        titleMenu = rootView.findViewById(R.id.titlemenu_top);
        // The starting visibility of the title menu decides what the audio layouts restore later.
        isTitleShow = titleMenu.getVisibility() == View.VISIBLE;

        recordStateSymbol = titleLayout.findViewById(R.id.record_symbol);

        // 录播图标
        ImageView recordingImg = (ImageView) titleLayout.findViewById(R.id.record_symbol_img);
        recordingImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.te_call_recording_img));

        // Keeps the title menu above the video surfaces that are added later.
        titleMenu.bringToFront();
        localVideoLayout = (RelativeLayout) rootView.findViewById(R.id.local_layout);

        topMenuLayout = (RelativeLayout) rootView.findViewById(R.id.doc_share_local_layout_rl_menu);
        backBtn = (Button) rootView.findViewById(R.id.doc_share_local_layout_btn_back);
        backBtn.setOnClickListener(this);
        shareBtn = (Button) rootView.findViewById(R.id.doc_share_local_layout_btn_share);
        // Sharing starts when the finger goes down rather than on click. Returning false lets the
        // button still process the rest of the gesture.
        shareBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    docShare();
                    break;
                default:
                    break;
                }
                return false;
            }
        });
        stopShareBtn = (Button) rootView.findViewById(R.id.doc_share_local_layout_btn_stop_share);
        stopShareBtn.setOnClickListener(this);
        shareText = (TextView) rootView.findViewById(R.id.doc_share_text_view);
        sideDrawer = (SideDrawerLayout) rootView.findViewById(R.id.side_drawer);
        sideBarView = (NavigationView) rootView.findViewById(R.id.side_bar_view);
        rvConfLists = (RecyclerView) rootView.findViewById(R.id.rv_conf_lists);
        tvConfTips = (TextView) rootView.findViewById(R.id.tv_conf_tips);
        sideDrawer.setScrimColor(Color.TRANSPARENT);
        // Locked closed unless drawer sliding is allowed, so edge swipes do not open it during a
        // call.
        if (!isCanSlideDrawer) {
            sideDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvConfLists.setLayoutManager(mLayoutManager);
        sideBarConfListAdapter = new SideBarConfListAdapter(getContext(), rvConfLists, siteConfLists);
        rvConfLists.setAdapter(sideBarConfListAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.text_color_8e8e93)));
        rvConfLists.addItemDecoration(divider);
        // Opening the drawer slides and shrinks the video to make room; closing it restores the
        // size and locks the drawer again. isOriginalVideoView keeps each animation from running
        // twice in a row. Both events notify HomeActivity with code 1144.
        sideDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            @Override
            public void onDrawerOpened(View arg0) {
                Log.i("zhangming", "CallFragment123 onDrawerOpened isOriginalVideoView = " + isOriginalVideoView);
                if (isOriginalVideoView) {
                    startVideoViewAnimation();
                    startRemoteSurfaceAnimation();
                }
                HomeActivity.sendHandlerMessage(1144, null);
            }

            @Override
            public void onDrawerClosed(View arg0) {
                Log.i("zhangming", "CallFragment123 onDrawerClosed isOriginalVideoView = " + isOriginalVideoView);
                sideDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (!isOriginalVideoView) {
                    resetVideoViewAnimation();
                    resetRemoteSurfaceAnimation();
                }
                HomeActivity.sendHandlerMessage(1144, null);
            }
        });
        // Tapping a site selects it for viewing when isCanWatchAttendee returns 0. The site is
        // addressed by its MCU (M) and terminal (T) numbers. Exceptions, for example a position
        // missing from a list that was just refreshed, are printed and ignored.
        sideBarConfListAdapter.setOnItemClickListener((adapter, view, position) -> {

            try {
                SiteInfo siteInfo = siteConfLists.get(position);
                if (siteInfo == null) {
                    return;
                }
                int isCanWatchAttendee = isCanWatchAttendee(siteInfo);
                Log.i("zhangming", "sideBarConfListAdapter watchAttendee name = " + siteInfo.getName()
                        + " isCanWatchAttendee = " + isCanWatchAttendee);
                if (isCanWatchAttendee == 0) {
                    TEAttendee attendee = new TEAttendee();
                    attendee.setTerminalNum(siteInfo.getT());
                    attendee.setMCUNum(siteInfo.getM());
                    CommonManager.getInstance().getVoip().watchAttendee(attendee);

                    if (sideBarConfListAdapter != null) {
                        sideBarConfListAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // 麦克风图标点击：切换该会场的静音状态
        sideBarConfListAdapter.setOnImageClickListener((view, position) -> {
            if (view.getId() == R.id.iv_mic_status) {
                try {
                    SiteInfo siteInfo = siteConfLists.get(position);
                    if (siteInfo != null && siteInfo.getJoinConf() == 1) {
                        // A non-zero isMute means the site is muted, so TUP_FALSE is sent to
                        // unmute it; an unmuted site gets TUP_TRUE. Sites with joinConf other than
                        // 1 are left alone, and nothing is sent until the own MT number is known.
                        boolean isMuted = (siteInfo.getIsMute() != 0);
                        if (CommonManager.getInstance().getVoip().getSelfMTNumber() == null) {
                            Log.e("zhangming", "sideBarConfListAdapter iv_mic_status selfMTNumber is null...");
                            return;
                        }
                        TEAttendee attendee = new TEAttendee();
                        attendee.setTerminalNum(siteInfo.getT());
                        attendee.setMCUNum(siteInfo.getM());
                        TupBool muteParam = isMuted ? TupBool.TUP_FALSE : TupBool.TUP_TRUE;
                        CommonManager.getInstance().getVoip().muteAttendee(attendee, muteParam);
                        sideBarConfListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        leftView = rootView.findViewById(R.id.line_left);
        rightView = rootView.findViewById(R.id.line_right);
        topView = rootView.findViewById(R.id.line_top);
        bottomView = rootView.findViewById(R.id.line_bottom);
        rlMicBallRootView = (RelativeLayout) rootView.findViewById(R.id.rl_mic_ball_root_view);
        micBallProgressViewGroup = (RelativeLayout) rootView.findViewById(R.id.mic_ball_progress_view_group);
        micBallProgressView = (MicBallProgressView) rootView.findViewById(R.id.mic_ball_progress);
        // 初始化时先把麦克的控件隐藏
        micBallProgressViewGroup.setAlpha(0);

        mobileVideoLayout = (RelativeLayout) rootView.findViewById(R.id.video_process);
        backMainButton = rootView.findViewById(R.id.back_main_view);
        backMainButton.setOnClickListener(this);

        processTipLayout = (LinearLayout) rootView.findViewById(R.id.process_tip_layout);

        // 来电按钮
        View callComingSignalBtn = rootView.findViewById(R.id.callcoming_signal_btn);
        // The lookup may return null, so the button is wired only when it is found.
        if (callComingSignalBtn != null) {
            callComingSignalBtn.setOnClickListener(this);
        }

        signalTipsLayout = (LinearLayout) rootView.findViewById(R.id.signal_tips);
        tipsText = (TextView) rootView.findViewById(R.id.tv_toast);

        localHideContainer = (LinearLayout) rootView.findViewById(R.id.localhideview);
        cl_content = (ConstraintLayout) rootView.findViewById(R.id.cl_content);
        ivMicStatus = (ImageView) rootView.findViewById(R.id.ivMicStatus);
        ivMicStatus.setVisibility(View.GONE);
        ivMicStatus.setOnClickListener(this);

        initHandUpLayout();
    }

    // 判断是否可以选看该参会人：0 可选看，1 PSTN会场，2 未入会，3 观众模式下的本端
    private int isCanWatchAttendee(SiteInfo siteInfo) {
        // PSTN会场不参与选看
        if (siteInfo.getIsPSTN() == 1) {
            return 1;
        }
        // A site whose trimmed name equals the multi-picture label can be watched even when its
        // joinConf is 0; any other site must have joined. For example, a joined ordinary site
        // passes this check and goes on to the self test below.
        boolean isTouTiao = getContext().getString(R.string.conference_ctrl_multy).equals(siteInfo.getName().trim());
        if ((siteInfo.getJoinConf() == 0) && (!isTouTiao)) {
            return 2;
        }

        int mtNum = siteInfo.getM();
        int tNum = siteInfo.getT();
        boolean isSelfTE = false;
        // The own terminal is recognised by equal M and T numbers. A client in audience mode may
        // not select itself, so that case returns 3.
        MTNumberContainer mtNumberContainer = CommonManager.getInstance().getVoip().getSelfMTNumber();
        isSelfTE = (mtNumberContainer != null) && (mtNum == mtNumberContainer.getmNumber())
                && (tNum == mtNumberContainer.gettNumber());
        if (ConfigSDK.getIns().isAudience() && isSelfTE) {
            return 3;
        }
        return 0;
    }

    /**
     * 扩大右侧抽屉的边缘拖拽区域，至少为侧边栏宽度的三分之一
     */
    private void setDrawerRightEdgeSize(DrawerLayout drawerLayout) {
        if (drawerLayout == null) {
            return;
        }
        // Widens the drawer's right-edge grab zone by reflection into DrawerLayout's private
        // mRightDragger and its ViewDragHelper's mEdgeSize. The new size is the larger of the
        // default and a third of the sidebar's measured width; a 900 px sidebar gives 300 px
        // unless the default is wider. Before layout the measured width is 0, so the default
        // stays. If a field is missing, the catch block leaves the default.
        try {
            // find ViewDragHelper and set it accessible
            Field mRightDraggerField = drawerLayout.getClass().getDeclaredField("mRightDragger");
            mRightDraggerField.setAccessible(true);
            ViewDragHelper mRightDragger = (ViewDragHelper) mRightDraggerField.get(drawerLayout);
            // find edgesize and set is accessible
            Field mEdgeSizeField = mRightDragger.getClass().getDeclaredField("mEdgeSize");
            mEdgeSizeField.setAccessible(true);
            int edgeSize = (sideBarView.getMeasuredWidth() / 3);
            int defaultEdgeSize = mEdgeSizeField.getInt(mRightDragger);
            mEdgeSizeField.setInt(mRightDragger, Math.max(defaultEdgeSize, edgeSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新侧滑中的会场列表数据
     *
     * @param siteInfoList 会场列表
     */
    public void refreshSideBarConfList(List<SiteInfo> siteInfoList) {

        // Rows with no name, the name ".", a fixed number or a name containing a fixed marker are
        // left out. The kept rows are collected first and swapped into siteConfLists with one
        // clear and addAll, so the adapter's list object never changes. A null input leaves the
        // current rows untouched.
        if (siteInfoList != null) {
            int size = siteInfoList.size();
            List<SiteInfo> tempList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String name = siteInfoList.get(i).getName();
                String number = siteInfoList.get(i).getNumber();
                if (name == null || name.equals(".") || "0030".equals(number) || name.contains("锐取录播")) {
                    continue;
                }
                tempList.add(siteInfoList.get(i));
            }
            siteConfLists.clear();
            siteConfLists.addAll(tempList);

            if (sideBarConfListAdapter != null) {
                sideBarConfListAdapter.notifyDataSetChanged();
            }

        }
    }

    // 设置被选看会场的MT号
    public void setWatchedSiteInfoMTnum(MTNumberContainer numberContainer) {
        if (numberContainer == null) {
            return;
        }
        if (sideBarConfListAdapter != null) {

            sideBarConfListAdapter.setWatchedSiteInfoMTnum(numberContainer);

        }
    }

    /**
     * 侧滑刷新列表页面tips提示，达到300及以上时显示"300+"
     */
    public void refreshSideBarConfNumTips(int onlinenum, int allnum) {
        if (tvConfTips != null) {
            // Counts of 300 or more are shown as "300+", each side on its own. For 12 online out
            // of 350, the label ends in "(12/300+)"; for 40 out of 120, it ends in "(40/120)".
            if (onlinenum < 300 && allnum < 300) {
                tvConfTips.setText(getString(R.string.conf_list) + "(" + onlinenum + "/" + allnum + ")");
            } else {
                String onlinestr = "";
                String allstr = "";
                if (onlinenum >= 300) {
                    onlinestr = "300+";
                }

                if (allnum >= 300) {
                    allstr = "300+";
                }
                String text = getString(R.string.conf_list) + "(" + (TextUtils.isEmpty(onlinestr) ? onlinenum : onlinestr)
                        + "/" + (TextUtils.isEmpty(allstr) ? allnum : allstr) + ")";
                tvConfTips.setText(text);

            }
        }
    }

    /**
     * 举手列表控件初始化
     *
     */
    private void initHandUpLayout() {

        imgHandUp = (ImageView) rootView.findViewById(R.id.img_handup);
        imgHandUpList = (ImageView) rootView.findViewById(R.id.img_handup_list);
        llHandUpList = (LinearLayout) rootView.findViewById(R.id.handup_list_layout);
        handup_list_back = (TextView) rootView.findViewById(R.id.handup_list_back);
        etSearchContent = (EditText) rootView.findViewById(R.id.etSearchContent);

        handup_list_listview = (RecyclerView) rootView.findViewById(R.id.handup_list_listview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        handup_list_listview.setLayoutManager(mLayoutManager);

        handUpListAdapter = new HandUpListAdapter(R.layout.handup_list_item, handUpList);
        handup_list_listview.setAdapter(handUpListAdapter);

        // Filters the raised-hand list by a case-sensitive substring of the site name. It always
        // builds from the unfiltered list, so deleting characters widens the result again, and an
        // empty box hands back the whole list.
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    List<AttendeeInfo> filterList = new ArrayList<>(0);
                    int len = list.size();
                    for (int i = 0; i < len; i++) {
                        if (list.get(i).getSiteName().contains(s.toString())) {
                            filterList.add(list.get(i));
                        }
                    }
                    handUpListAdapter.replaceData(filterList);
                    handUpListAdapter.notifyDataSetChanged();
                } else {
                    handUpListAdapter.replaceData(list);
                    handUpListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        handUpListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Uses the adapter's current data, so a tap in a filtered view approves the site
                // shown at that row. ctrlMic with state 1 allows that site to speak and, on
                // success, removes it from both lists.
                AttendeeInfo attendeeInfo = (AttendeeInfo) adapter.getData().get(position);
                ctrlMic(attendeeInfo.getSiteUri(), 1, attendeeInfo);
            }
        });

        handup_list_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the search text fires the watcher above, which restores the full list
                // for the next time the panel opens.
                llHandUpList.setVisibility(View.GONE);
                etSearchContent.setText("");

                KeyboardUtils.hideSoftInput(etSearchContent);
            }
        });

        imgHandUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the floor using this device's SIP number as the member id.
                handUp(ConfigApp.getInstance().getSipNum());

            }
        });

        imgHandUpList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Queries the conference with normalInfo 1 so that the answer rebuilds the
                // raised-hand lists. The panel appears at once and fills in when the answer
                // arrives.
                queryConfInfo(finalConfId, 1);
                llHandUpList.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Main entry for drawing the screen for a call state. It closes dialogs, sets orientation and
     * the drawer lock, and makes sure the render service runs. For a non-null number and a
     * non-zero state, it then matches the contact, creates the menu bar on first use, draws the
     * state through updateByState, handles the first camera state and fills the watermark.
     */
    public void updateLayout(int voipState, String callString, boolean isVideoCall, String gcid) {

        // Enabled again on each layout update because onCallClosed and message 33 can turn it off.
        orientationEventListener.enable();

        if (null != menuBarPanel){
            menuBarPanel.setNeedShow(true);
        }
        //关闭所有界面的dialog的显示
        ((BaseActivity) getActivity()).dismissAllDialogs();

        if (null != failBFCPDialogRef && failBFCPDialogRef.isShowing()) {
            failBFCPDialogRef.dismiss();
        }
        setScrean(voipState, isVideoCall);
        CallLogic.getIns().setVideoCall(isVideoCall);

        // Snapshot of overlay permission. refreshLocalHide uses it to choose between an overlay
        // window and localHideContainer for the hidden view, and onStop compares it with a fresh
        // check to notice a change.
        currentOverlayPermission = EasyPermissions.checkFloatWindowPermission(getContext());
        if (isVideoCall) {

            // In video calls the drawer is closed without animation. It is unlocked only when
            // sliding is allowed and isCall() is not 1; otherwise it is locked closed.
            if (isCanSlideDrawer) {
                if (sideDrawer != null) {
                    if (sideBarView != null) {
                        sideDrawer.closeDrawer(sideBarView, false);
                    }

                    if (SearchPeopleAdapter1.Companion.isCall() == 1) {
                        sideDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    } else {
                        sideDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                }
            } else {
                if (sideDrawer != null) {
                    if (sideBarView != null) {
                        sideDrawer.closeDrawer(sideBarView, false);
                    }
                    sideDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }
        }
        LayoutUtil.setFrontToLock(getActivity());
        // Starts the local render service when no instance is running. refreshLocalHide,
        // changeLocalRemote and other steps return early without it.
        if (null == LocalHideRenderServer.getInstance()) {
            getActivity().startService(new Intent(getActivity(), LocalHideRenderServer.class));
        }

        // A null number stops here, after the dialog, orientation and drawer handling but before
        // any call view is shown.
        if (callString == null) {
            LogUI.i("callNumber is null return");
            return;
        }

        titleMenu.setVisibility(View.VISIBLE);
        mobileVideoLayout.setVisibility(View.VISIBLE);

        // State 0, which the log names as the far end hanging up, shows the title and video strip
        // and stops there.
        if (0 == voipState) {
            LogUI.i("far end hangup");
            return;
        }

        DeviceUtil.setScreenStateSensor(getActivity());
        DeviceUtil.setKeepScreenOn(getActivity());
        String str = callString;
        matchContact(str);
        // matchContact always leaves a non-null contact, so the menu bar text is the contact name,
        // a space and the number.
        str = contact != null ? contact.getName() + " " + callString : callString;
        // Clears the number and video flag saved when a SIM call interrupted the previous call.
        ConfigApp.getInstance().savePhoneCallNumber("");
        ConfigApp.getInstance().savePhoneIsVideoCall(false);
        if (null == this.menuBarPanel) {
            menuBarPanel = new MenuBarContalPanel(rootView, this);
            menuBarPanel.setUpToVideoListener(this);
        }
        menuBarPanel.setRemoteNumber(str);
        this.menuBarPanel.enableMenu(true);
        updateByState(callString, voipState, isVideoCall);
        LogUI.d("当前的呼叫状态是:" + Integer.toString(voipState));
        Log.d("CallFragment", "当前的呼叫状态是:" + Integer.toString(voipState)
                + " callNumber = " + callString);
        this.callNumber = callString;
        // The camera check below uses this state. On the first updateLayout of a call
        // isFirstCloseCamera is false, so the check runs for any state; later updates repeat it
        // only for state 9. menuBarPanel is set by this point, so that part of the test is true.
        this.voipState = voipState;
        //关闭摄像头
        firstCloseCamera(((null != menuBarPanel) && (9 == voipState)) || !isFirstCloseCamera);

        // The watermark text is rebuilt on each layout update, so the date stays current within a
        // call.
        addWaterText();
    }

    /**
     * Scales the remote container to 75% around its centre and slides it left by a quarter of its
     * width over 500 ms. fillAfter keeps the end state until resetRemoteViewAnimation plays the
     * reverse.
     */
    private void startRemoteViewAnimation() {
        int w = remoteVideoView.getMeasuredWidth();
        int h = remoteVideoView.getMeasuredHeight();
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.75F, 1.0F, 0.75F, w / 2, h / 2);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.25F, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animationSet.setFillAfter(true);
        animationSet.setDuration(500L);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);
        remoteVideoView.startAnimation(animationSet);

        isOriginalVideoView = false;
    }

    /**
     * Slides the video area left by a fifth of the longer screen side; a 1920 px side gives -384
     * px. Unlike the view animation above, this property animation moves the view's real position
     * and touch area. resetVideoViewAnimation slides it back.
     */
    private void startVideoViewAnimation() {
        PropertyValuesHolder pvh = null;
        int maxWidth = Math.max(LayoutUtil.getInstance().getScreenWidth(), LayoutUtil.getInstance().getScreenHeight());
        pvh = PropertyValuesHolder.ofFloat("translationX", 0.0F, maxWidth * -0.2F);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(videoView, pvh).setDuration(500L);
        objectAnimator.start();

        isOriginalVideoView = false;
    }

    /**
     * Shrinks the remote container to 80% in both axes over 500 ms. The drawer listener runs it
     * together with startVideoViewAnimation when the drawer opens.
     */
    private void startRemoteSurfaceAnimation() {
        PropertyValuesHolder pvhScalex = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.8F);
        PropertyValuesHolder pvhScaley = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.8F);
        ObjectAnimator.ofPropertyValuesHolder(remoteVideoView, new PropertyValuesHolder[]{pvhScalex, pvhScaley}).setDuration(500L).start();

        isOriginalVideoView = false;
    }

    /**
     * Reverse of startRemoteViewAnimation, from 75% and a quarter-width shift back to full size in
     * place.
     */
    private void resetRemoteViewAnimation() {
        int w = remoteVideoView.getMeasuredWidth();
        int h = remoteVideoView.getMeasuredHeight();
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.75F, 1.0F, 0.75F, 1.0F, w / 2, h / 2);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.25F, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animationSet.setFillAfter(true);
        animationSet.setDuration(500L);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);
        remoteVideoView.startAnimation(animationSet);

        isOriginalVideoView = true;

    }

    /**
     * Reverse of startVideoViewAnimation, from a fifth of the longer side back to 0.
     */
    private void resetVideoViewAnimation() {
        PropertyValuesHolder pvh = null;
        int maxWidth = Math.max(LayoutUtil.getInstance().getScreenWidth(), LayoutUtil.getInstance().getScreenHeight());
        pvh = PropertyValuesHolder.ofFloat("translationX", maxWidth * -0.2F, 0.0F);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(videoView, pvh).setDuration(500L);
        objectAnimator.start();

        isOriginalVideoView = true;
    }

    /**
     * Reverse of startRemoteSurfaceAnimation, from 80% back to full size. The drawer listener runs
     * it when the drawer closes.
     */
    private void resetRemoteSurfaceAnimation() {
        PropertyValuesHolder pvhScalex = PropertyValuesHolder.ofFloat("scaleX", 0.8F, 1.0F);
        PropertyValuesHolder pvhScaley = PropertyValuesHolder.ofFloat("scaleY", 0.8F, 1.0F);
        ObjectAnimator.ofPropertyValuesHolder(remoteVideoView, new PropertyValuesHolder[]{pvhScalex, pvhScaley}).setDuration(500L).start();

        isOriginalVideoView = true;
    }

    /**
     * Closes the camera through the menu bar only when the setting says the camera is disabled. In
     * both cases the first check counts as done for this call.
     */
    private void firstCloseCamera(boolean isCloseCamera) {
        LogUI.i("isCloseCamera-->" + isCloseCamera + "，CommonVariables.getIns().isEnabledCamera()-->" + CommonVariables.getIns().isEnabledCamera());
        if (isCloseCamera) {
            if (!CommonVariables.getIns().isEnabledCamera()) {
                LogUI.i("首次进入关闭摄像头");
                menuBarPanel.firstCloseCamera();
            }
            isFirstCloseCamera = true;
        }
    }

    /**
     * Applies the configured mic state once per conference call. The check runs only when the menu
     * bar reports a conference call and the first mic step has not run. Several calls within the 5
     * s delay each post a task, so the task checks isFirstCloseMic again and only the first one
     * acts.
     */
    private synchronized void firstCloseMic() {
        // 进入会议5秒后按配置设置麦克风
        if (menuBarPanel != null && menuBarPanel.isInConfCall() && !isFirstCloseMic) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFirstCloseMic) {
                        Log.e("wzc", "第一次设置mic");
                        isFirstCloseMic = true;
                        if (CommonVariables.getIns().isEnabledMic()) {
                            //启用麦克
                            Log.i("wzc","启用麦克风");
                            menuBarPanel.openMICConfirm();
                        } else {
                            //关闭麦克
                            Log.i("wzc","关闭麦克风");
                            menuBarPanel.closeMICConfirm();
                        }
                        ivMicStatus.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }

    /**
     * Fills each TextView child of the watermark container with the same text: the display name
     * (or the SIP URI when the name is empty), today's date and the login number, each followed by
     * four tabs. That whole segment is repeated three times. refreshWaterMarker then shows or
     * hides the container according to the setting.
     */
    private void addWaterText() {
        int count = cl_content.getChildCount();
        StringBuilder resultStr = new StringBuilder();
        String displayName = ConfigApp.getInstance().getDisplayName();
        if (TextUtils.isEmpty(displayName)) {
            resultStr.append(ConfigSDK.getIns().getSipUri());
        } else {
            resultStr.append(displayName);
        }
        resultStr.append("\t\t\t\t");
        resultStr.append(DateUtil.getCurrentTime("yyyy-MM-dd"));
        resultStr.append("\t\t\t\t");
        resultStr.append(ConfigApp.getInstance().getLoginNumber());
        resultStr.append("\t\t\t\t");
        String blank = resultStr.toString();
        resultStr.append(blank);
        resultStr.append(blank);
        for (int i = 0; i < count; i++) {
            View v = cl_content.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setText(resultStr.toString());
                ((TextView) v).setVisibility(View.VISIBLE);
            }
        }
        refreshWaterMarker();
    }

    /**
     * 动态刷新水印
     */
    public void refreshWaterMarker() {
        if (cl_content != null) {
            if (ConfigApp.getInstance().isWaterMarkerSet()) {
                cl_content.setVisibility(View.VISIBLE);
            } else {
                cl_content.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses the layout for a state. State 3 draws the outgoing-call screen and reports 2 to
     * HomeActivity through code 114 (onCallClosed later sends 1). States 1 and 9 draw the talking
     * screen. States 1 and 3 also unlink and hide the document top menu.
     */
    private void updateByState(String str, int voipState, boolean isVideoCall) {
        if (1 == voipState || 3 == voipState) {
            menuBarPanel.removeLinkedView(topMenuLayout);
            topMenuLayout.setVisibility(View.GONE);
        }

        if (3 == voipState) {
            showCallLayout(str, isVideoCall, tipTxt);
            HomeActivity.sendHandlerMessage(114, (byte) 2);
            LogUI.i("to talking state is video call =>" + isVideoCall);
        } else if (1 == voipState || 9 == voipState) {
            // In a phone audio call that is not receiving data or a shared stream, the system
            // title bar is shown.
            if (1 == voipState && !ConfigApp.getInstance().isUsePadLayout() && !ConfigApp.getInstance().isReceivedData() && "receive" != CallLogic.getIns().getBfcpStatus()) {
                showScreenWithTitle();
            }

            // contact is set by matchContact in updateLayout before this method runs.
            if (contact != null) {
                showChatLayout(str, isVideoCall, tipTxt);
            }
            LogUI.i("to chat state is video chat =>" + isVideoCall);
        }
    }

    /**
     * Outgoing-call screen. For video it shows the tip and the callee, switches the menu to
     * VIDEO_CALLING and puts the local camera view into the preview container. For audio it shows
     * the ringing image and tip, a cancel button on phones and the AUDIO_CALLING menu.
     */
    private void showCallLayout(String str, boolean isVideoCall, String state) {
        if (isVideoCall) {
            setVideoCallShowText(str, state);
            this.showVideoCallLayout();
            this.changeMode(MenuBarContalPanel.Mode.VIDEO_CALLING);
            SurfaceView localView = VideoHandler.getIns().getLocalCallView();
            if (localView != null) {
                this.addViewToContain(localView, this.previewLayout);
            }

        } else {
            this.audioChatImg.setVisibility(View.GONE);
            this.audioCallImg.setVisibility(View.VISIBLE);
            if (str != null) {
                this.setAudioCallShowText(str, state);
            }

            if (!ConfigApp.getInstance().isUsePadLayout()) {
                this.audiocancelBtn.setText(this.getString(R.string.cancel));
                this.audiocancelBtn.setVisibility(View.VISIBLE);
            } else {
                // On pads the video strip is hidden unless data or a shared stream is already
                // being received.
                if (ConfigApp.getInstance().isReceivedData() || "receive" == CallLogic.getIns().getBfcpStatus()) {
                    // do nothing
                } else {
                    this.mobileVideoLayout.setVisibility(View.GONE);
                }
            }

            if ("receive" != CallLogic.getIns().getBfcpStatus()) {
                this.showAudioCallLayout();
            }

            if (isTitleShow) {
                this.titleMenu.setVisibility(View.VISIBLE);
            } else {
                this.titleMenu.setVisibility(View.INVISIBLE);
            }

            if (ConfigApp.getInstance().isReceivedData() || "receive" == CallLogic.getIns().getBfcpStatus()) {
                // do nothing
            } else {
                this.processTipLayout.setVisibility(View.GONE);
            }

            // onCallClosed and showVideoChat stop the background animation started here.
            AnimationUtil.startBackgroundAnimation(this.audioCallImg, 500);
            this.changeMode(MenuBarContalPanel.Mode.AUDIO_CALLING);
        }

    }

    /**
     * Talking screen. It needs the menu bar panel, its bar and the layout; otherwise it only logs.
     * For video it picks VIDEO_CALL or BFCP_NOT_ENABLED by whether BFCP is enabled, and
     * changeModeWhenRecvBfcp may then switch to PDF_IS_SHARED. For audio it clears the
     * closed-preview flag and resets the menu's video-to-audio state.
     */
    private void showChatLayout(String str, boolean isVideoCall, String state) {
        if (this.menuBarPanel != null && this.menuBarPanel.getMenuBar() != null && this.menuBarLayout != null) {
            boolean isRecord = ConfigApp.getInstance().isRecording();
            if (isVideoCall) {
                this.isVideoChat = true;
                if (CallLogic.getIns().isBfcpEnable()) {
                    this.menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
                } else {
                    this.menuBarPanel.changeMode(MenuBarContalPanel.Mode.BFCP_NOT_ENABLED);
                }
                changeModeWhenRecvBfcp();
            } else {
                this.isVideoChat = false;
                isCloseLocal = false;
                this.menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIO_CALL);
                this.menuBarPanel.reSetVideoToAudioState();
                this.menuBarPanel.setPipTips(true);
            }

            // The recording icon follows ConfigApp's recording flag; recodeImg shows it only in
            // video chats.
            recodeImg(isRecord);
            if (CallLogic.getIns().isInMainView()) {
                HomeActivity.getInstance().homeStateTip();
            }

            // Audio chat draws its layout only when no shared stream is being received.
            if (isVideoCall) {
                this.showVideoChat(str, state);
            } else if ("receive" != CallLogic.getIns().getBfcpStatus()) {
                this.showAudioChat(str, state);
            }

        } else {
            LogUI.i("one of menuBarPanel.getMenuBar(), menuBarPanel, menuBarLayout  is null");
        }
    }


    /**
     * oncall connected will close mic
     *
     */
    private void oncallConnectedCloseMic() {

        // Closes the mic through the menu bar when the call connects. Message 640 calls this and
        // shows a 5 s toast.
        if (menuBarPanel != null) {
            menuBarPanel.closeMICConfirm();
        }

    }

    /**
     * Shows the video talking layout and then picks the top area by BFCP status: "end" shows the
     * caller text, "start" restores the sender's share menu through changeToBfcpView, and any
     * other value hides the share buttons and captions. In state 9 it reads the data frame size
     * and adds the video views when the remote view has no parent yet.
     */
    private void showVideoChat(String str, String state) {
        this.setLocalviewVisibility(View.VISIBLE);
        this.menuBarPanel.setPipTips(true);
        this.showVideoChatLayout();
        AnimationUtil.stopBackgroundAnimation();
        this.audioCallLayout.setVisibility(View.GONE);
        LogUI.i("getBfcpStatus(): " + CallLogic.getIns().getBfcpStatus());
        if ("end".equals(CallLogic.getIns().getBfcpStatus())) {
            this.setVideoCallShowText(str, state);
        } else if ("start".equals(CallLogic.getIns().getBfcpStatus())) {
            this.changeToBfcpView();
        } else {
            this.stopShareBtn.setVisibility(View.GONE);
            this.shareBtn.setVisibility(View.GONE);
            this.backBtn.setVisibility(View.GONE);
            this.processTipLayout.setVisibility(View.GONE);
            this.videocallTextView.setVisibility(View.GONE);
            this.mobileVideoLayout.setVisibility(View.GONE);
        }
        this.menuBarPanel.show();
        if (CallLogic.getIns().getVoipStatus() == 9) {
            LogUI.i("STATUS_VIDEOING  addVideoView");
            // The frame size is read before the views go in, so a later document share uses the
            // negotiated size.
            resetFramesize();
            View remoteView = VideoHandler.getIns().getRemoteCallView();
            // A remote view that already has a parent is on screen, so addVideoView is skipped and
            // the view is not added twice.
            if (remoteView != null && remoteView.getParent() == null) {
                this.addVideoView();
            }
            DeviceUtil.setKeepScreenOn(getActivity());

        }

    }

    /**
     * Audio talking layout: the talking image replaces the ringing one, and on phones the cancel
     * button becomes a hang-up button. The screen is kept on for the call.
     */
    private void showAudioChat(String str, String state) {
        LogUI.i("enter showAudioChat");
        DeviceUtil.setKeepScreenOn(this.getActivity());
        this.audioCallImg.setVisibility(View.GONE);
        this.audioChatImg.setVisibility(View.VISIBLE);
        this.setAudioCallShowText(str, state);
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            this.audiocancelBtn.setText(this.getString(R.string.hangup));
            this.audiocancelBtn.setVisibility(View.VISIBLE);
        }

        this.showAudioCallLayout();
        if (this.isTitleShow) {
            this.titleMenu.setVisibility(View.VISIBLE);
        } else {
            this.titleMenu.setVisibility(View.INVISIBLE);
        }

        if (ConfigApp.getInstance().isReceivedData() || "receive" == CallLogic.getIns().getBfcpStatus()) {
            // do nothing
        } else {
            this.processTipLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A tap anywhere on the root view toggles the menu bar; nothing happens before the menu bar
     * exists.
     */
    private void setRootViewListener() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuBarPanel == null) {
                    return;
                }
                menuBarPanel.showAndGone();
                LogUI.i("show menuBar");
            }
        });

        // When the remote container is a VariationView, it reports swipes to onReaderMove, which
        // switches between call video and the shared stream.
        if (remoteVideoView instanceof VariationView) {
            ((VariationView) remoteVideoView).regReaderChangeListener(this);
        }

    }

    /**
     * Routes clicks from the views wired in initComponent and in the layout. All clicks are
     * ignored until the menu bar exists.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            LogUI.i("view is null return");
            return;
        }

        if (menuBarPanel == null) {
            LogUI.i("menuBarPanel is null return");
            return;
        }

        switch (view.getId()) {
            case R.id.back_main_view:
                // Leaves the call screen for the previous activity and gives HomeActivity the
                // current tip text with code 1148; showFullScreen does the same.
                ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
                HomeActivity.sendHandlerMessage(1148,tipTxt);
                break;
            case R.id.audio_call_cancel_button:
            case R.id.audio_chat_hang_up_button:
                LogUI.d("onclick buttonid:" + String.valueOf(view.getId()));
                // The chairman gets the end-conference dialog; others get a plain hang-up
                // confirmation.
                if (CallLogic.getIns().isChairman()) {
                    HomeActivity.getInstance().initEndConfDialog();
                } else {
                    this.showConfirmDialog(view);
                }
                break;
            case R.id.switch_view:
                this.switchView();
                break;
            case R.id.callcoming_signal_btn:
                this.showVideoInfo();
                break;
            case R.id.doc_share_local_layout_btn_back:
                // Message 49 is queued and runs after pdfViewBack returns, so the data-conference
                // view is reattached after the reader has been closed.
                sendHandlerMessage(49, null);
                this.pdfViewBack();
                break;
            case R.id.doc_share_local_layout_btn_stop_share:
                // Sets VIDEO_CALL before stopDocShare, which then picks VIDEO_CALL or AUDIENCE
                // itself when BFCP stops.
                this.menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
                this.stopDocShare();
                break;
            case R.id.pre_local_video:
                if (menuBarPanel == null) {
                    return;
                }
                menuBarPanel.showAndGone();
                break;
            case R.id.switch_localview:
                this.changeRenderInLocal();
                break;
            case R.id.close_localview:
                this.closeLocalView();
                break;
            case R.id.ll_tip:
                setSlideTipGone();
                break;
            case R.id.ivMicStatus:
                break;
            default:
                LogUI.i("on click default");
                break;
        }

    }

    /**
     * Dismisses the activity's leave-call dialog and HomeActivity's end-conference dialog when
     * they are showing; the second cast needs HomeActivity as the host.
     */
    private void checkCallDialog() {
        Dialog ios = ((BaseActivity) getActivity()).alertDialog;
        if (null != ios && ios.isShowing()) {
            Log.i("devlog", "VideoMenuBar111 back_main_view leaveDialog is showing...");
            ios.dismiss();
        }
        Dialog enddialog = ((HomeActivity) getActivity()).endConfDialog;
        if (null != enddialog && enddialog.isShowing()) {
            Log.i("devlog", "VideoMenuBar111 back_main_view endDialog is showing...");
            enddialog.dismiss();
        }
    }

    /**
     * Closes the recall popup of the menu bar when it is showing.
     */
    private void checkRecallPopWindow() {
        if (null != menuBarPanel && null != menuBarPanel.recallPopWindow && menuBarPanel.recallPopWindow.isShowing()) {
            menuBarPanel.recallPopWindow.dismiss();
        }
    }

    /**
     * Removes VideoInfoActivity from the stack manager and finishes it when it is open.
     */
    private void checkVideoInfoActivity() {
        Activity videoInfoActivity = ActivityStackManager.INSTANCE.getVideoInfoActivity();
        if (videoInfoActivity != null && videoInfoActivity instanceof VideoInfoActivity) {
            ActivityStackManager.INSTANCE.popup(videoInfoActivity);
            videoInfoActivity.finish();
        }
    }

    /**
     * Asks the remote container, when it is a VariationView, to reset its data. The swap and share
     * paths call this around their view changes.
     */
    private void resetRender() {
        if (null != remoteVideoView && remoteVideoView instanceof VariationView) {
            ((VariationView) remoteVideoView).resetData();
        }
    }
    
    /**
     * Tears down the data-conference view at the end of a call, whatever dataConfType is. It
     * clears the flags, detaches the gesture detector, empties both data containers, requests
     * portrait and makes the call surfaces visible again. Unlike closeDataView, it does not first
     * check whether data was received.
     */
    private void closeDataViewOnCallEnd() {
        LogUI.i("closeDataViewOnCallEnd.");
        isDataView = false;
        ConfigApp.getInstance().setReceivedData(false);
        dataConfType = 0;
        if (shareGLView != null) {
            shareGLView.setGD(null);
        }
        if (dataView != null) {
            dataView.removeAllViews();
            dataView.setVisibility(View.GONE);
        }
        if(this.getActivity() != null)
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!ConfigApp.getInstance().isUsePadLayout()){
            if(this.getActivity() != null)
                this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showScreenWithTitle();
            audiocancelBtn.setVisibility(View.VISIBLE);
        }
        // getString needs an attached activity, so the subject update is skipped once the fragment
        // is detached.
        if (this.getActivity() != null){
            showConfSubject(true, null, getString(R.string.video_chat));
            videoShareTip.setVisibility(View.GONE);
        }
        if (videoDataView != null) {
            videoDataView.removeAllViews();
            videoDataView.setVisibility(View.GONE);
        }
        shareGLView = null;
        setLocalRemoteVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
    }
    /**
     * Runs on message 141 when a call ends and returns the screen to idle. Per-call flags are
     * cleared first, then CallLogic and ConfigSDK are marked ended and the data and share views
     * are torn down. After that, helper activities and dialogs are closed, surfaces detached, the
     * render service destroyed and HomeActivity told the device is idle. Polling, the Wi-Fi timer
     * and any pending chair application are stopped last.
     */
    private void onCallClosed() {
    	imgHandUp.setVisibility(View.GONE);
    	imgHandUpList.setVisibility(View.GONE);
    	llHandUpList.setVisibility(View.GONE);
    	hasApplyChairSuccessful = false;
    	isSelfCreateConf = false;
		isFirstCloseMic = false;
		isPasswordCallMic = false;
		isQueryConfSuccess = false;
		isClickMicMenu = false;
		Log.e("CallFragment", "onCallClosed");
		isFirstCloseCamera = false;
		SearchPeopleAdapter1.Companion.setCall(0);
		BaseApp.name = "";
		// Reopens the mic at the audio layer so the next call does not start muted from this one.
		AudioUtil.getInstance(rootView.getContext()).openMic();
		videocallTextView.setText("");
		audiocallTextView.setText("");
        conf_id = "";
		
        // Back to the defaults a new call starts from: mic setting off and camera setting on.
        CommonVariables.getIns().setEnabledMic(false);
        CommonVariables.getIns().setEnabledCamera(true);
        LogUI.i("onCallClosed enter.");
        // The call is marked ended before the teardown below, so updateShareGLView and
        // startListenData stop early instead of rebuilding the data view.
        ConfigSDK.getIns().setCallEnd(true);
        ConfigSDK.getIns().setStartLeaveDataConf(false);
        // Status "end" is the value that showVideoChat and the layout checks read as no BFCP
        // sharing.
        CallLogic.getIns().setBfcpStatus("end");
        /** Reset confdialog state after leave conf **/
        ConfigApp.getInstance().setShareDialogOut(false);
        videoShareTip.setVisibility(View.GONE);
        processTipLayout.setVisibility(View.GONE);
        closeDataViewOnCallEnd();
        CallLogic.getIns().setUpdateMediaType(false);
        isVideoChat = false;
        // Stops camera rotation updates until updateLayout enables them for the next call.
        orientationEventListener.disable();
        VideoHandler.getIns().resetTurnDirc();
        if (!ConfigApp.getInstance().isUsePadLayout())
            showScreenWithTitle();
        LogUI.i("onCallClosed releaseWakeLock.");
        DeviceUtil.releaseWakeLock();
        LogUI.i("onCallClosed VoipCallModifyLogic dismissAllDialogs.");
        BaseActivity baseActivity = ActivityStackManager.INSTANCE.getCurrentActivity();
        if (baseActivity != null
        		&& baseActivity instanceof HomeActivity) {
	        baseActivity.dismissUpdateDialog();
	        baseActivity.dismissAllDialogs();
        }
        NotificationUtil.getIns().clearBackgroundNotification();
        FloatWindowsManager.removeAllFloatWindow(EspaceApp.getIns());
        hasShowOverlayDialog = false;
        gotoSysSettings = false;
        if (openOverlayPermDialog != null){
            openOverlayPermDialog.dismiss();
            openOverlayPermDialog = null;
        }
        LogUI.i("onCallClosed dismissAllDialogs.");
        BaseActivity activity = (BaseActivity) this.getActivity();
        if (activity != null){
            activity.dismissAllDialogs();
        }
        LogUI.i("onCallClosed cancelCallTask.");
        // Stops the outgoing-call and no-response timers; stopping the latter also queues message
        // 56 to hide its tip.
        cancelCallTask();
        LogUI.i("onCallClosed stopDocShare.");
        // stopDocShare ends by restarting data listening, which returns early because the call is
        // already marked ended.
        stopDocShare();
        setSlideTipGone();
        LogUI.i("onCallClosed destroyUtilActivity.");
        destroyUtilActivity();
        LogUI.i("onCallClosed stopBackgroundAnimation.");
        AnimationUtil.stopBackgroundAnimation();
        topMenuLayout.setVisibility(View.GONE);
        if (menuBarPanel != null){
            menuBarPanel.removeLinkedView(topMenuLayout);
            menuBarPanel.removeLinkedView(mobileVideoLayout);
            menuBarPanel.dismissPopupWindow();
        }
        /***********************************************
         * **** render reset
         * ********************************************/
        resetRender();
        // Detaches the call surfaces from both containers. The next call adds them again through
        // addVideoView or the swap helpers.
        localVideoView.removeAllViews();
        remoteVideoView.removeAllViews();
        setLocalviewVisibility(View.VISIBLE);
        LogUI.i("onCallClosed resetData.");
        // resetData also resets the preview position, the menu bar and the document share state.
        resetData();
        finalConfId = "";
        accessCode = "";
        callModifyLogic = null;
        // Destroys the render service, which the next updateLayout or updateCallLayout starts
        // again.
        if (LocalHideRenderServer.getInstance() != null){
            LogUI.i("onCallClosed destroy LocalHideRenderServer.");
            LocalHideRenderServer.getInstance().onDestroy();
        }
        LogUI.i("onCallClosed sendHandlerMessage set state online.");
        // Code 114 with 1 reports the idle state to HomeActivity, the counterpart of the 2 sent by
        // updateByState; code 1145 returns to the home screen.
        HomeActivity.sendHandlerMessage(114, Byte.valueOf((byte) 1));
        LogUI.i("onCallClosed sendHandlerMessage back to home.");
		HomeActivity.sendHandlerMessage(1145, null);
        if (!ConfigApp.getInstance().isUsePadLayout()){
            LogUI.i("onCallClosed whenCallEndShowLastActivity.");
            ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
        } else {
            ActivityStackManager.INSTANCE.popupActivityToHomeActivity();
        }
        LogUI.i("onCallClosed lightScreen.");
        // 20 * 1000 / 4 is 5000, the duration handed to lightScreen.
        lightScreen(20 * 1000 / 4);
        if(menuBarPanel != null){
            menuBarPanel.setNeedShow(false);
        }
        // CallLogic state 0 is the idle state that the other handlers test for.
        CallLogic.getIns().setVoipStatus(0);
        signalTipsLayout.setVisibility(View.GONE);
        videocallTipView.setVisibility(View.VISIBLE);
        // Clears isStopping. Because the call is marked ended, no data view is rebuilt.
        startListenData();

        if(wifiInfoTimer != null) {
        	wifiInfoTimer.cancel();
        	wifiInfoTimer = null;
        }
        if(sideDrawer != null){
            if(sideBarView != null)
        	    sideDrawer.closeDrawer(sideBarView, false);
        	sideDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        
        // Drops a chair application that queryConfInfo may have queued 5 s ahead.
        if(handler != null){
            handler.removeMessages(2222);
        }
        cancelConfSitesPolling();
        // Makes scanWifConLogic look up the Wi-Fi channel again in the next call.
        frequence = -1;
        LogUI.i("onCallClosed leave.");
    }

    /**
     * 
     * <p>finish activities opened during the call</p>
     */
    private void destroyUtilActivity() {
        // Closes activities opened during the call: VideoInfoActivity, the last
        // FileBrowserActivity of type 3 found while walking the stack, and the image and
        // extended-conference activities. The loop also releases the show-over-lock-screen setting
        // on each stacked activity.
        Activity videoInfoActivity = ActivityStackManager.INSTANCE.getVideoInfoActivity();
        if(videoInfoActivity != null) {
            videoInfoActivity.finish();
        }

        Activity fileBrowerActivity = null;
        int length = ActivityStackManager.INSTANCE.getStackSize();

        for (int i = 0; i < length; i++) {
            LayoutUtil.releaseFrontToLock(ActivityStackManager.INSTANCE.getActivityByIndex(i));
            if(ActivityStackManager.INSTANCE.getActivityByIndex(i) instanceof FileBrowserActivity
                    && ((FileBrowserActivity) ActivityStackManager.INSTANCE.getActivityByIndex(i)).getType() == 3) {
                fileBrowerActivity = ActivityStackManager.INSTANCE.getActivityByIndex(i);
            }
        }
        if(fileBrowerActivity != null) {
            fileBrowerActivity.finish();
        }
        ActivityStackManager.INSTANCE.getImgFileListActivityAndRemove();
        ActivityStackManager.INSTANCE.getImgShowActivityAndRemove();
        ActivityStackManager.INSTANCE.getExtendedConfActivityAndRemove();
    }

    /**
     * <p>execute doc share action</p>
     */
    private void docShare() {
        // Starts sending the current document. The send flag is set before startBFCP so that
        // receiveDoc can see that this device is sending. The buttons switch to a disabled stop
        // button at half alpha until changeToBfcpView enables it. On success a 65 s timer reports
        // failure unless it is cancelled; on failure failShareBfcp restores the buttons.
        ConfigSDK.getIns().setBfcpSend(true);
        LogUI.i("enter docShare()");
        shareBtn.setVisibility(View.GONE);
        shareBtn.setEnabled(false);
        stopShareBtn.setVisibility(View.VISIBLE);
        stopShareBtn.setEnabled(false);
        stopShareBtn.setAlpha(0.5f);
        backBtn.setVisibility(View.GONE);
        if (!CommonManager.getInstance().getVoip().startBFCP()) {
            LogUI.i("docShare fail");
            bfcpSendTag = false;
            failShareBfcp(getString(R.string.share_fail));
        }else{
            bfcpSendTag = true;
            doDocShareTimer();
        }
        LogUI.i("leave docShare()");
    }

    /**
     * Precondition for receiveDoc: the local, remote and shared surfaces, both containers and the
     * menu bar must exist, and no share may already be received. A repeated call while receiving
     * keeps the sharing flag set, turns the PDF view flag off and still returns false.
     */
    private boolean recvDocCondition(SurfaceView localVV, SurfaceView remoteVV, SurfaceView remoteBfcpView) {
        if (localVV == null || remoteVV == null
                || remoteBfcpView == null || remoteVideoView == null
                || localVideoView == null || menuBarPanel == null
                || isReceiving) {
            LogUI.e("receiveDoc error. [localVV=" + localVV + "] [remoteVV=" + remoteVV + "] [remoteBfcpView="
                    + remoteBfcpView + "] [remoteVideoView=" + remoteVideoView + "] [localVideoView=" + localVideoView
                    + "] [menuBarPanel=" + menuBarPanel + "] [isReceiving=" + isReceiving + "]");
            LogUI.i("leave recevieDoc()");
            if(isReceiving){
                isDocSharing = true;
                isPdfView = false;
            }
            return false;
        }
        return true;
    }

    /**
     * receive Doc data stream
     *
     */
    public void receiveDoc() {
    	// Switches to a stream shared by the far end. A share this device is sending is stopped
    	// first, and a data-conference view is closed. Under DOCLOCK it sets the receive flags,
    	// sets the menu mode (AUDIENCE for listeners) and shows the sharing tip. In an audio call
    	// it also switches to landscape and the video layout, then swaps the shared surface into
    	// the large container.
    	if(ConfigSDK.getIns().isBfcpSend()){
    		dataConfStopedDocShare();
    	}
        if (ConfigApp.getInstance().isReceivedData())
            closeDataView();
        LogUI.i("ender recevieDoc()");
        synchronized (DOCLOCK) {
            resetRender();
            SurfaceView localVV = VideoHandler.getIns().getLocalCallView();
            SurfaceView remoteVV = VideoHandler.getIns().getRemoteCallView();
            SurfaceView remoteBfcpView = VideoHandler.getIns().getRemoteBfcpView();
            if (!recvDocCondition(localVV, remoteVV, remoteBfcpView)) return;
            lightScreen(1000);
            isReceiving = true;
            isDocSharing = true;
            isBfcpView = true;
            isPdfView = false;
            needToTipRemoteSlide();
            if(ConfigSDK.getIns().isAudience()) {
                menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIENCE);
            }else{
                menuBarPanel.changeMode(MenuBarContalPanel.Mode.PDF_IS_SHARED);
            }
            LogUI.i("menuBarPanel is not null");
            menuBarPanel.removeLinkedView(topMenuLayout);
            menuBarPanel.addLink(mobileVideoLayout);
            if (ConfigApp.getInstance().isUsePadLayout())
                menuBarPanel.setRemoteNumberVisible(true);
            topMenuLayout.setVisibility(View.GONE);
            mobileVideoLayout.setVisibility(View.VISIBLE);

            processTipLayout.setVisibility(View.VISIBLE);
            videocallTextView.setVisibility(View.GONE);
            videoShareTip.setVisibility(View.VISIBLE);
            videocallTipView.setText(getString(R.string.pdf_doc_sharing));
            videocallTipView.setVisibility(View.VISIBLE);

            if (remoteVideoView.getChildAt(0) != null) {
                remoteVideoView.getChildAt(0).setVisibility(View.GONE);
            }
            videoShareTip.setImageDrawable(this.getActivity().getResources()
                    .getDrawable(R.drawable.te_phone_vedio_share_right));
            menuBarPanel.show();
            backBtn.setVisibility(View.GONE);
            shareBtn.setVisibility(View.GONE);
            stopShareBtn.setVisibility(View.GONE);
            setLocalviewVisibility(View.VISIBLE);
            menuBarPanel.setPipTips(true);
            // in an audio call, switch to the landscape video layout
            if (CallLogic.getIns().getVoipStatus() == 1) {
                LogUI.i("receiveBfcpInAudio()");
                LogUI.i("change to landscape");
                this.getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                showScreenNoTitle();
                audioCallLayout.setVisibility(View.GONE);
                videoChatLayout.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                remoteVideoView.setVisibility(View.VISIBLE);
                videoDataView.setVisibility(View.GONE);
                localVideoLayout.setVisibility(View.GONE);
                mobileVideoLayout.setVisibility(View.VISIBLE);
                if (menuBarPanel != null) {
                    menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIO_CALL);
                    menuBarPanel.addLink(mobileVideoLayout);
                    menuBarPanel.show();
                }
                videoShareTip.setVisibility(View.GONE);
            }

            // Stops the render of whichever call video is in the large container: index 1 when it
            // is the remote view, 2 when the views were swapped. The shared surface then goes
            // there and data render 1 starts. The local view stays in the small container but
            // hidden.
            synchronized (RENDER_CHANGE_LOCK) {
                int remoteIndex = 2;
                if (remoteVideoView.getChildAt(0) == VideoHandler
                        .getIns().getRemoteCallView()) {
                    remoteIndex = 1;
                }
                CommonManager.getInstance().getVoip().controlRenderVideo(remoteIndex, false);

                remoteVideoView.removeAllViews();
                addViewToContain(remoteBfcpView, remoteVideoView);
                CommonManager.getInstance().getVoip().controlRenderData(1, true);
                if (localVideoView.getChildAt(0) != localVV) {
                    addViewToContain(localVV, localVideoView);
                }
                localVV.setVisibility(View.GONE);
                remoteVV.setVisibility(View.GONE);
                setLocalviewVisibility(View.GONE);

                remoteBfcpView.setVisibility(View.VISIBLE);
            }

            // The shared surface is hidden again here and shown by addBFCPRender, which goes ahead
            // because isReceiving was set above.
            remoteBfcpView.setVisibility(View.GONE);
            addBFCPRender();
        }
        LogUI.i("leave recevieDoc()");
    }

    /**
     * Shows the shared surface once the decoder has produced data (message 12) or a receive is
     * under way; the flags are read under DOCLOCK. isRecvDataDecode is cleared each time the view
     * is shown.
     */
    private void addBFCPRender() {
        synchronized (DOCLOCK) {
            if (!isRecvDataDecode && !isReceiving) {
                LogUI.i("there no receive pdf or datadecode [decode]="
                        + isRecvDataDecode + "[receive]=" + isReceiving);
                return;
            }
        }
        LogUI.i("addBFCPRender");
        if (VideoHandler.getIns().getRemoteBfcpView() != null)
            VideoHandler.getIns().getRemoteBfcpView().setVisibility(View.VISIBLE);
        isRecvDataDecode = false;
    }

    /**
     * Turns swipes on the large container into view switches. For example, scrolls of -150 and -60
     * total -210, past -200, so call video is shown unless data is received or an audio call is
     * showing the shared stream. A total above 200 shows the data view, or the shared stream when
     * no data is received.
     */
    @Override
    public void onReaderMove(MotionEvent e1, MotionEvent e2, float distanceX) {
        if (e1 != null && e1.getAction() == MotionEvent.ACTION_UP) {
            moveDistance = 0;
            return;
        }
        moveDistance += distanceX;
        int minDistance = 200;
        // The total is not reset after a switch. moveToVideoView and moveToBfcpView return at once
        // when their target is already shown.
        if (moveDistance < 0 && moveDistance < 0 - minDistance) {
            if (!ConfigApp.getInstance().isReceivedData()
                    && !(1 == CallLogic.getIns().getVoipStatus()
                    && isBfcpView)) {
                moveToVideoView();
            }
        } else if (moveDistance > 0 && moveDistance > minDistance) {
            LogUI.i("move to right");
            if (ConfigApp.getInstance().isReceivedData()) {
                moveToDataView();
            } else {
                moveToBfcpView();
            }
        }
    }
    
    /**
     * Shows or hides both call surfaces and the preview container. If the shared stream holds the
     * large container, data render 1 is stopped and the standard layout restored first, so call
     * video returns to the large container.
     */
    private void setLocalRemoteVisibility(int visibility){
        SurfaceView localVV = VideoHandler.getIns().getLocalCallView();
        SurfaceView remoteVV = VideoHandler.getIns().getRemoteCallView();
        if(localVV == null || remoteVV == null){
            LogUI.d("[localVV=" + localVV + "] [remoteVV=" + remoteVV + "].");
            return;
        }
        if(remoteVideoView.getChildAt(0) == VideoHandler.getIns().getRemoteBfcpView()){
            CommonManager.getInstance().getVoip().controlRenderData(1, false);
            remoteVideoView.removeAllViews();
            resetLocalRemote();
        }
        localVV.setVisibility(visibility);
        remoteVV.setVisibility(visibility);
        localVideoLayout.setVisibility(visibility);
    }

    /**
     * close data view
     */
    public void closeDataView() {
        // Leaves the data-conference view, with the path chosen by dataConfType. Type 2 returns an
        // audio call to portrait with its cancel button, type 3 restores call video, type 5 moves
        // the shared view from the video layout into the audio layout, and type 4 only empties the
        // audio data container. Nothing happens when no data is being received.
        LogUI.i("close data view start");
        setSlideTipGone();
        if(!ConfigApp.getInstance().isReceivedData()){
            LogUI.e("already close data view");
            return;
        }
        isDataView = false;
        if (dataConfType == 2) {
            LogUI.i("dataConfType : AUDIO_DATA");
            // Types 2 and 3 end reception. Types 4 and 5 keep the received flag set because the
            // view moves to the other layout.
            ConfigApp.getInstance().setReceivedData(false);
            dataConfType = 0;
            if (dataView != null) {
                dataView.removeAllViews();
                dataView.setVisibility(View.GONE);
            }
            if (menuBarPanel != null) {
                menuBarPanel.show();
                menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIO_CALL);
            }
            if (!isVideoChat) {
                this.getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                showScreenWithTitle();
                audiocancelBtn.setVisibility(View.VISIBLE);
                mobileVideoLayout.setVisibility(View.VISIBLE);
            } else {
                if (menuBarPanel != null)
                    menuBarPanel.clearAllLinkedView();
                mobileVideoLayout.setVisibility(View.GONE);
            }
            processTipLayout.setVisibility(View.GONE);
            shareGLView = null;
        } else if (dataConfType == 3) {
            LogUI.i("dataConfType : VIDEO_DATA");
            ConfigApp.getInstance().setReceivedData(false);
            dataConfType = 0;
            showConfSubject(true, null, getString(R.string.video_chat));
            videoShareTip.setVisibility(View.GONE);
            if (videoDataView != null) {
                videoDataView.removeAllViews();
                videoDataView.setVisibility(View.GONE);
            }
            shareGLView = null;
            if (menuBarPanel != null){
                menuBarPanel.setIsClickPipClosed(false);
                menuBarPanel.setPipTips(true);
            }
            setLocalRemoteVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
        } else if (dataConfType == 5) {
            LogUI.i("dataConfType : VIDEO_TO_AUDIO");
            videoShareTip.setVisibility(View.GONE);
            if (videoDataView != null) {
                videoDataView.removeAllViews();
                videoDataView.setVisibility(View.GONE);
            }
            // receiveDataInAudio sets dataConfType to 2, so a later close takes the audio path.
            initShareGLView();
            receiveDataInAudio();
        } else if (dataConfType == 4) {
            LogUI.i("dataConfType : AUDIO_TO_VIDEO");
            if (dataView != null) {
                dataView.removeAllViews();
                dataView.setVisibility(View.GONE);
            }
            if (!ConfigApp.getInstance().isUsePadLayout())
                audiocancelBtn.setVisibility(View.VISIBLE);
        }
        LogUI.i("close data view end.");
    }

    /**
     * Called by message 50 when data-conference content changes. After call end it tears the view
     * down, and while BFCP sends or receives it leaves the screen alone. An existing view is
     * updated under the data-conference lock unless leaving has started; otherwise a view is
     * created and put into the video or audio layout according to the call type.
     */
    public void updateShareGLView() {
        LogUI.i("enter");
        if (ConfigSDK.getIns().isCallEnd()) {
            closeDataViewOnCallEnd();
            return;
        }
        confId = ConfigApp.getInstance().getDataConfId();
        if (isDataView) {
            videocallTipView.setText(getString(R.string.data_conf_tip));
            videocallTipView.setVisibility(View.VISIBLE);
        }
        if ("receive".equals(CallLogic.getIns().getBfcpStatus())
                || "start".equals(CallLogic.getIns().getBfcpStatus())) {
            return;
        }
        if (shareGLView != null) {
            LogUI.i("update shareGLView, shareType : "
                    + DataConferenceFunc.getIns().getShareType(confId));
            synchronized (ConfigSDK.getDataConfLock()) {
                if (ConfigSDK.getIns().isStartLeaveDataConf()) {
                    LogUI.i("is start leave data conf, don't updateShareGLView");
                    return;
                }
                shareGLView.setViewType(
                        DataConferenceFunc.getIns().getShareType(confId));
                shareGLView.update();
            }
        } else {
            initShareGLView();
            if (shareGLView == null) {
                LogUI.i("shareGLView is null");
                return;
            }
            ConfigApp.getInstance().setReceivedData(true);
            if (isVideoChat) {
                receiveDataInVideo();
            } else {
                receiveDataInAudio();
            }
        }
    }

    /**
     * Shows data-conference content in an audio call: dataConfType becomes 2, the screen turns
     * landscape without a title unless the main view is showing, the shared view goes into
     * dataView, and the video strip is linked to the menu bar.
     */
    private void receiveDataInAudio() {
        LogUI.i("receiveDataInAudio()");
        isDataView = false;
        dataConfType = 2;
        if (!CallLogic.getIns().isInMainView()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showScreenNoTitle();
        }
        audiocancelBtn.setVisibility(View.GONE);
        if (dataView != null && shareGLView != null) {
            dataView.setVisibility(View.VISIBLE);
            dataView.addView(shareGLView);
        }
        mobileVideoLayout.setVisibility(View.VISIBLE);
        if (menuBarPanel != null) {
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIO_CALL);
            menuBarPanel.addLink(mobileVideoLayout);
            menuBarPanel.show();
        }
        processTipLayout.setVisibility(View.VISIBLE);
        videocallTipView.setText(getString(R.string.data_conf_tip));
        videocallTipView.setVisibility(View.VISIBLE);
        videocallTextView.setVisibility(View.GONE);
        videoShareTip.setVisibility(View.GONE);
    }

    // 初始化共享画面
    private void initShareGLView() {
        LogUI.i("init shareGLView");
        // Builds a new renderer view for the current data-conference id. With an empty id,
        // shareGLView keeps its previous value. When the renderer lookup fails it is left null,
        // because it is cleared first. Callers add the result to a container themselves.
        if (StringUtil.isStringEmpty(confId)) {
            LogUI.e("confId is null");
            return;
        }
        if (shareGLView != null) {
            shareGLView = null;
        }
        ConfInstance renderer = DataConferenceFunc.getIns().getRenderer(confId);
        if (renderer == null) {
            LogUI.e("conf is null");
            return;
        }
        shareGLView = new ConfGLView(getActivity());
        shareGLView.setConf(renderer);
        shareGLView.setViewType(DataConferenceFunc.getIns().getShareType(confId));
        LogUI.i("shareType: " + DataConferenceFunc.getIns().getShareType(confId));
        // The gesture detector passes single taps to the menu bar and scrolls to
        // MyGestureListener.
        shareGLView.setGD(initGD());
        renderer.asFlush();
        shareGLView.update();
    }

    /**
     * 初始化手势识别监听器
     */
    private GestureDetector initGD() {
        // A single tap toggles the menu bar and consumes the event. The double-tap callbacks
        // return false, which leaves those events unconsumed.
        GestureDetector gd = new GestureDetector(getActivity(), new MyGestureListener());
        gd.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (menuBarPanel != null) {
                    menuBarPanel.showAndGone();
                    LogUI.i("shareGLView show menuBar");
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        return gd;
    }

    /*
     * 在视频通话时,判断是否需要提示远程滑动操作
     */
    private void needToTipRemoteSlide() {
        // Shows the swipe hint once: it appears only in video chats, and ConfigApp records that it
        // has been shown.
        if (ConfigApp.getInstance().isNeedToTipRemoteSlide()
                && isVideoChat) {
            remoteSlideTipLl.setVisibility(View.VISIBLE);
            ConfigApp.getInstance().setNeedToTipRemoteSlide();
        }
    }

    /**
     * Shows data-conference content in a video call: dataConfType becomes 3, the call surfaces are
     * hidden, the shared view is added to videoDataView and the tip arrow points right.
     */
    public void receiveDataInVideo() {
        LogUI.i("receiveDataInVideo()");
        needToTipRemoteSlide();
        isDataView = true;
        dataConfType = 3;
        setLocalRemoteVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        videoDataView.setVisibility(View.VISIBLE);
        videoDataView.addView(shareGLView);
        mobileVideoLayout.setVisibility(View.VISIBLE);
        if (menuBarPanel != null) {
            menuBarPanel.removeLinkedView(topMenuLayout);
            menuBarPanel.addLink(mobileVideoLayout);
            menuBarPanel.show();
        }
        videocallTipView.setText(getString(R.string.data_conf_tip));
        videocallTipView.setVisibility(View.VISIBLE);
        videocallTextView.setVisibility(View.GONE);
        videoShareTip.setVisibility(View.VISIBLE);
        Drawable draw = getActivity().getResources()
                .getDrawable(R.drawable.te_phone_vedio_share_right);
        videoShareTip.setImageDrawable(draw);
    }

    /**
     * Swipe target that shows the shared data. When isNeedInitGLView is set, the view is rebuilt
     * and added before it is shown.
     */
    private void moveToDataView() {
        LogUI.i("moveToDataView()");
        isDataView = true;
        setLocalRemoteVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        if (isNeedInitGLView) {
            initShareGLView();
            videoDataView.addView(shareGLView);
            isNeedInitGLView = false;
        }
        videoDataView.setVisibility(View.VISIBLE);
        mobileVideoLayout.setVisibility(View.VISIBLE);
        videocallTipView.setText(getString(R.string.data_conf_tip));
        videocallTipView.setVisibility(View.VISIBLE);
        videocallTextView.setVisibility(View.GONE);
        videoShareTip.setVisibility(View.VISIBLE);
        Drawable draw = getActivity().getResources()
                .getDrawable(R.drawable.te_phone_vedio_share_right);
        videoShareTip.setImageDrawable(draw);
    }

    /**
     * Swipe from the shared data back to call video, triggered from MyGestureListener. The preview
     * returns unless the user had closed it, and the tip arrow points left.
     */
    private void moveToDataVideoView() {
        LogUI.i("moveToDataVideoView()");
        isDataView = false;
        videoDataView.setVisibility(View.GONE);
        if (isNeedInitGLView) {
            shareGLView.setVisibility(View.GONE);
            videoDataView.removeAllViews();
            initShareGLView();
            videoDataView.addView(shareGLView);
            isNeedInitGLView = false;
        }
        setLocalRemoteVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
        mobileVideoLayout.setVisibility(View.VISIBLE);
        showConfSubject(true, null, getString(R.string.video_chat));
        Drawable draw = rootView.getResources()
                .getDrawable(R.drawable.te_phone_vedio_share_left);
        videoShareTip.setImageDrawable(draw);
        if (isCloseLocal) {
            closeLocalView();
            if (menuBarPanel != null) {
                menuBarPanel.setPipTips(false);
            }
        } else {
            localVideoLayout.setVisibility(View.VISIBLE);
            if (menuBarPanel != null) {
                menuBarPanel.setPipTips(true);
            }
        }
    }

    /**
     * Swipe target that shows the far end's shared stream. It needs both call surfaces, a call
     * surface in the large container and an active share. It then stops that surface's render,
     * moves the shared surface in, starts data render 1 and hides the call surfaces.
     */
    private void moveToBfcpView() {
        View localCallView = VideoHandler.getIns().getLocalCallView();
        SurfaceView remoteCallView = VideoHandler.getIns().getRemoteCallView();
        if (localCallView == null || remoteCallView == null) {
            LogUI.d("[localVV=" + localCallView + "] [remoteVV=" + remoteCallView + "].");
            return;
        }
        if (remoteVideoView.getChildAt(0) != remoteCallView
                && remoteVideoView.getChildAt(0) != localCallView) {
            return;
        }
        if (!isDocSharing) {
            return;
        }
        isBfcpView = true;
        resetRender();
        synchronized (RENDER_CHANGE_LOCK) {
            if (remoteVideoView.getChildAt(0) == remoteCallView) {
                CommonManager.getInstance().getVoip().controlRenderVideo(1, false);
            } else {
                CommonManager.getInstance().getVoip().controlRenderVideo(2, false);
            }
            remoteVideoView.removeAllViews();
            addViewToContain(VideoHandler.getIns().getRemoteBfcpView(), remoteVideoView);
            CommonManager.getInstance().getVoip().controlRenderData(1, true);
            localCallView.setVisibility(View.GONE);
            VideoHandler.getIns().getRemoteCallView().setVisibility(View.GONE);
            setLocalviewVisibility(View.GONE);
        }
        videocallTipView.setText(getString(R.string.pdf_doc_sharing));
        videocallTipView.setVisibility(View.VISIBLE);
        videoShareTip.setVisibility(View.VISIBLE);
        videocallTextView.setVisibility(View.GONE);
        if (ConfigApp.getInstance().isUsePadLayout()) {
            menuBarPanel.setRemoteNumberVisible(true);
        }
        videoShareTip.setImageDrawable(getActivity().getResources()
                .getDrawable(R.drawable.te_phone_vedio_share_right));
        resetRender();
    }

    /**
     * Reverse of moveToBfcpView; it runs only when the shared surface holds the large container.
     */
    private void moveToVideoView() {
        View localCallView = VideoHandler.getIns().getLocalCallView();
        View remoteCallView = VideoHandler.getIns().getRemoteCallView();
        if (localCallView == null || remoteCallView == null) {
            LogUI.d("[localVV=" + localCallView + "] [remoteVV=" + remoteCallView + "].");
            return;
        }
        if (remoteVideoView.getChildAt(0) != VideoHandler.getIns().getRemoteBfcpView()) {
            return;
        }
        isBfcpView = false;
        localCallView.setVisibility(View.VISIBLE);
        remoteCallView.setVisibility(View.VISIBLE);
        CommonManager.getInstance().getVoip().controlRenderData(1, false);
        remoteVideoView.removeAllViews();
        // If the small container does not hold the local view and the call is not bidirectional,
        // the swapped layout is restored; otherwise the standard one.
        if (localVideoView.getChildAt(0) != VideoHandler.getIns().getLocalCallView()
                && !ConfigSDK.getIns().isBiDirection()) {
            resetRemoteLocal();
        } else {
            resetLocalRemote();
        }
        if (isCloseLocal) {
            if (localVideoView.getChildAt(0) != null) {
                localVideoView.getChildAt(0).setVisibility(View.GONE);
            }
            if (menuBarPanel != null) {
                menuBarPanel.setPipTips(false);
            }
        } else {
            setLocalviewVisibility(View.VISIBLE);
            if (menuBarPanel != null) {
                menuBarPanel.setPipTips(true);
            }
        }
        topMenuLayout.setVisibility(View.GONE);
        showConfSubject(true, null, getString(R.string.video_chat));
        Drawable draw = rootView.getResources()
                .getDrawable(R.drawable.te_phone_vedio_share_left);
        videoShareTip.setImageDrawable(draw);
        if (menuBarPanel != null && ConfigApp.getInstance().isUsePadLayout()) {
            menuBarPanel.setRemoteNumberVisible(false);
        }
        resetRender();
    }

    /**
     * Clears the share flags when a received share stops, and in an audio call returns to the
     * portrait audio layout. It clears isBfcpView but leaves isReceiving, so the stopedDocShare
     * that message 41 runs next still goes ahead.
     */
    public void stopedDocShareState() {
        LogUI.d("enter stopedDocShareState. isReceiving: " + isReceiving
                + " isBfcpView: "
                + isBfcpView + " isPdfView: " + isPdfView);
        if (!isReceiving && !isBfcpView) {
            return;
        }
        isRecvDataDecode = false;
        LogUI.i("bfcp stoped, reset same doc share state,pdfView show:" + isPdfView);
        lightScreen(1000);
        isDocSharing = false;
        isBfcpView = false;
        if (1 == CallLogic.getIns().getVoipStatus()) {
            videoChatLayout.setVisibility(View.GONE);
            LogUI.i("haha audioCallLayout VISIBLE");
            audioCallLayout.setVisibility(View.VISIBLE);
            if (menuBarPanel != null) {
                menuBarPanel.show();
                menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIO_CALL);
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showScreenWithTitle();
            audiocancelBtn.setVisibility(View.VISIBLE);
            mobileVideoLayout.setVisibility(View.VISIBLE);
            if (ConfigApp.getInstance().isUsePadLayout()) {
                if (menuBarPanel != null) {
                    menuBarPanel.clearAllLinkedView();
                }
                mobileVideoLayout.setVisibility(View.GONE);
            }
            processTipLayout.setVisibility(View.GONE);
            LogUI.i("stop receive bfcp in audio data conference");
        }
    }

    /**
     * Restores the call screen after a received share ends. With no share in progress it only
     * restarts data listening. Under DOCLOCK it clears the receive flags and restores the menu
     * mode (hold text when held in state 9), the preview and the captions, then resets the
     * standard layout and restarts listening.
     */
    public void stopedDocShare() {
        LogUI.d("enter stopedDocShare(). isReceiving: " + isReceiving + " isBfcpView: "
                + isBfcpView + " isPdfView: " + isPdfView);
        if (!isReceiving && !isBfcpView) {
            startListenData();
            return;
        }
        setSlideTipGone();
        synchronized (DOCLOCK) {
            if (menuBarPanel == null) {
                startListenData();
                LogUI.e("menuBarPanel is null !");
                return;
            }
            isRecvDataDecode = false;
            lightScreen(1000);
            isDocSharing = false;
            isReceiving = false;
            shareBtn.setEnabled(true);

            // The menu is reset only in state 9; audio calls were handled by stopedDocShareState.
            if (9 == CallLogic.getIns().getVoipStatus()) {
                if (isSessionHold) {
                    LogUI.i("isSessionHold =" + isSessionHold);
                    videocallTipView.setText(getString(R.string.session_holding));
                    videocallTipView.setVisibility(View.VISIBLE);
                    menuBarPanel.changeMode(MenuBarContalPanel.Mode.SESSION_HOLD);
                } else {
                    showConfSubject(isVideoChat, null, getString(R.string.video_chat));
                    menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
                }
            }
            menuBarPanel.setIsClickPipClosed(false);
            menuBarPanel.setPipTips(true);
            // 观看数据会议时，不对小窗口进行恢复
            if (!(ConfigSDK.getIns().isAudience()
                    && ConfigSDK.getIns().isBiDirection())) {
                isCloseLocal = false;
                setLocalviewVisibility(View.VISIBLE);
            }
            videoShareTip.setVisibility(View.GONE);
            if (ConfigApp.getInstance().isUsePadLayout()) {
                menuBarPanel.setRemoteNumberVisible(false);
                if (isVideoChat) {
                    mobileVideoLayout.setVisibility(View.VISIBLE);
                } else {
                    mobileVideoLayout.setVisibility(View.GONE);
                }
                videocallTextView.setVisibility(View.VISIBLE);
                menuBarPanel.removeLinkedView(topMenuLayout);
                menuBarPanel.show();
                if (isPdfView && isReceiving) {
                    showToast(R.string.remote_stop_share);
                    topMenuLayout.setVisibility(View.VISIBLE);
                    shareText.setVisibility(View.GONE);
                    stopShareBtn.setVisibility(View.GONE);
                    backBtn.setVisibility(View.VISIBLE);
                    shareBtn.setVisibility(View.VISIBLE);
                    shareBtn.setEnabled(true);
                } else {
                    if (!ConfigSDK.getIns().isJoinDataConf()) {
                        showToast(R.string.pdf_stoped);
                    }
                    topMenuLayout.setVisibility(View.GONE);
                    shareText.setVisibility(View.GONE);
                    backBtn.setVisibility(View.VISIBLE);
                    shareBtn.setVisibility(View.VISIBLE);
                    resetLocalRemote();
                    resetRender();
                }
                setLocalviewVisibility(View.VISIBLE);
                startListenData();
                LogUI.i("use pad mode");
            } else {
                videocallTextView.setVisibility(View.VISIBLE);
                String text = isVideoChat ? getString(R.string.video_chat)
                        : getString(
                                R.string.audio_chat);
                showConfSubject(isVideoChat, null, text);
                resetLocalRemote();
                resetRender();
                setLocalviewVisibility(View.VISIBLE);
                startListenData();
                LogUI.i("it's phone mode");
            }
        }
        LogUI.i("leave stopedDocShare()");
    }

    /**
     * Parses the engine's data frame size string "W*H"; for example "1920*1080" gives 1920 and
     * 1080. An empty string, a missing part or a non-positive value keeps the current size.
     */
    private void resetFramesize() {
        String framesize = CommonManager.getInstance().getVoip().getDataFramesize();
        if (StringUtil.isNotEmpty(framesize)) {
            String[] sp = framesize.split("[*]");
            if (sp.length >= 2) {
                int currentFrameWidth = StringUtil.stringToInt(sp[0]);
                int currentFrameHeight = StringUtil.stringToInt(sp[1]);
                if (currentFrameWidth > 0 && currentFrameHeight > 0) {
                    curBitmapFrame[0] = currentFrameWidth;
                    curBitmapFrame[1] = currentFrameHeight;
                    LogUI.i("startDocShare, data: "
                            + curBitmapFrame[0] + "*" + curBitmapFrame[1]);
                }
            }
        }
    }

    //添加视频与隐藏视频
    private void addVideoView() {
        // First placement of the call surfaces in state 9: the title is hidden, the preview
        // position reset, the remote container shown and the standard layout built, with local
        // small and remote large.
        showScreenNoTitle();
        resetLocalRender();
        if (VideoHandler.getIns().getLocalHideView() != null
                && LocalHideRenderServer.getInstance() != null) {
            LogUI.d("Add Hide");
        }
        remoteVideoView.setVisibility(View.VISIBLE);
        // Clearing the swap flag keeps it in line with the standard layout added next.
        isRenderChange = false;
        // remoteVideoView可能没有子View
        addRenderToContain(localVideoView, remoteVideoView, true);
        VideoHandler.getIns().orientationPreChange();
    }

    //添加Pdf View
    public void addPdfview(Object doc) {
        LogUI.i("addPdfview");
        // Opens a document for local reading. A StringBuffer is taken as a file path for
        // RadaeeDoc, anything else as an image list for PicReadDoc. A document with no pages shows
        // a failure tip and leaves the current one open; a null doc reopens the current readDoc.
        synchronized (PDFLOCK) {
            if (doc != null) {
                ReadDoc filedoc;
                if (doc instanceof StringBuffer) {
                    filedoc = new RadaeeDoc(doc.toString());
                } else {
                    filedoc = new PicReadDoc((List) doc);
                }
                if (filedoc.countPages() <= 0) {
                    showTipMsg(getString(R.string.pdf_doc_fail), Toast.LENGTH_SHORT);
                    filedoc.releaseResource();
                    return;
                }
                if (readDoc != null) {
                    readDoc.releaseResource();
                    readDoc = null;
                }
                readDoc = filedoc;
            }
            // Message 53 hides a data-conference view so the reader can take the screen.
            sendHandlerMessage(53, null);
            isPdfView = true;
            resetRender();
            backBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setAlpha(0.5f);
            shareBtn.setEnabled(false);
            // The PDF_LOADING tag keeps sharing disabled until onReaderStop delivers the first
            // rendered page.
            shareBtn.setTag("PDF_LOADING");
            stopShareBtn.setVisibility(View.GONE);
            if (ConfigApp.getInstance().isUsePadLayout()) {
                menuBarPanel.removeLinkedView(mobileVideoLayout);
                menuBarPanel.setRemoteNumberVisible(true);
                mobileVideoLayout.setVisibility(View.GONE);
            }

            if (readerView != null) {
                readerView.unregReaderChangeListener(this);
                readerView = null;
            }
            readerView = new ReaderView(getActivity());
            readerView.regReaderChangeListener(this);
            readerView.setAdapter(new PageAdapter(getActivity(), readDoc));
            readerView.setDisplayView(0);
            AnimationUtil.subLayoutSlidInFromTop(topMenuLayout);
            topMenuLayout.bringToFront();
            if (!isDocSharing) {
                shareText.setVisibility(View.GONE);
            }
        }
        SurfaceView remoteCallView = VideoHandler.getIns().getRemoteCallView();
        // The reader takes the large container and remote call video moves to the small one, so
        // isRenderChange becomes true. All video render stops during the move, and only the remote
        // render restarts.
        if (remoteCallView != null) {
            synchronized (RENDER_CHANGE_LOCK) {
                CommonManager.getInstance().getVoip().controlRenderVideo(3, false);
                localVideoView.removeAllViews();
                remoteVideoView.removeAllViews();
                addViewToContain(readerView, remoteVideoView);
                setLocalviewVisibility(View.VISIBLE);
                if (menuBarPanel != null) {
                    menuBarPanel.setPipTips(true);
                }
                addViewToContain(remoteCallView, localVideoView);
                CommonManager.getInstance().getVoip().controlRenderVideo(1, true);
                isRenderChange = true;
            }
        }
        resetLocalRender();
    }

    /**
     * Moves a view into a container: the view is detached from any other parent, the container is
     * cleared, and then both are made visible. Null arguments are ignored.
     */
    private void addViewToContain(View viewTemp, ViewGroup ll) {
        if (viewTemp == null || ll == null) {
            LogUI.i("Some Is Null");
            return;
        }
        // viewTemp 父View
        ViewGroup vp = (ViewGroup) viewTemp.getParent();
        viewTemp.setVisibility(View.GONE);
        // Clearing ll also detaches viewTemp when ll was already its parent. In that case vp still
        // equals ll, so the "Same Parent" branch adds it back to ll. Changing this order changes
        // that outcome.
        ll.removeAllViews();
        if (vp == null) {
            LogUI.i("No Parent");
            ll.addView(viewTemp);
        } else if (!vp.equals(ll)) {
            // 移除原有布局
            vp.removeView(viewTemp);
            LogUI.i("Diferent Parent");
            ll.addView(viewTemp);
        } else {
            LogUI.i("Same Parent");
            ll.addView(viewTemp);
        }
        ll.setVisibility(View.VISIBLE);
        viewTemp.setVisibility(View.VISIBLE);
    }

    /**
     * 更新音频通话显示
     */
    private void setAudioCallShowText(String num, String subject) {

        // Name priority is the conference name from the last query (BaseApp.name), then the
        // contact name, then the number. It is written to the caption only for calls where
        // isCall() is 1. The subject tip gets the contact name or the number.
        String showName = num;

        if (TextUtils.isEmpty(BaseApp.name)) {
            if (null != contact && StringUtil.isNotEmpty(contact.getName())) {
                showName = contact.getName();
            }
        } else {
            showName = BaseApp.name;
        }

        if (SearchPeopleAdapter1.Companion.isCall() == 1) {
            LayoutUtil.setEndEllipse(audiocallTextView, showName, 1000);
        }

        //设置音频会议标题
        String showDispname = num;
        if (null != contact && StringUtil.isNotEmpty(contact.getName())) {
            showDispname = contact.getName();
        }
        showConfSubject(false, showDispname, subject);
    }

    /**
     * 更新视频通话显示
     */
    private void setVideoCallShowText(String num, String subject) {

        // Video variant. It shows the tip and video strip, shows the share arrow when data or a
        // shared stream is received, and in the data view shows the data tip instead of the name.
        processTipLayout.setVisibility(View.VISIBLE);
        mobileVideoLayout.setVisibility(View.VISIBLE);
        if (menuBarPanel != null) {
            //增加ui隐藏
            menuBarPanel.addLink(mobileVideoLayout);
            menuBarPanel.show();
        }
        videoShareTip.setVisibility(ConfigApp.getInstance().isReceivedData() || "receive" == CallLogic.getIns().getBfcpStatus() ? View.VISIBLE : View.GONE);
        if (isDataView) {
            videocallTextView.setVisibility(ConfigApp.getInstance().isReceivedData() ? View.VISIBLE :
                    View.GONE);
            videocallTipView.setText(getString(R.string.data_conf_tip));
            videocallTipView.setVisibility(View.VISIBLE);
        } else {
            String showName = num;
            if (TextUtils.isEmpty(BaseApp.name)) {
                if (null != contact && StringUtil.isNotEmpty(contact.getName())) {
                    showName = contact.getName();
                }
            } else {
                showName = BaseApp.name;
            }

            Log.i("zhangming", "setVideoCallShowText showName = " + showName + " contactName = " + contact.getName());

            if (SearchPeopleAdapter1.Companion.isCall() == 1) {
                LayoutUtil.setEndEllipse(videocallTextView, showName, 1000);
            }

            String showDispname = num;
            if (null != contact && StringUtil.isNotEmpty(contact.getName())) {
                showDispname = contact.getName();
            }
            showConfSubject(true, showDispname, subject);
        }
    }

    /**
     * Looks the number up in personal contacts, then in enterprise contacts. When neither has it,
     * a placeholder holding only the number is used, so contact is non-null afterwards.
     */
    private void matchContact(String num) {
        //1、更新联系人匹配
        contact = DataManager.getIns().getContactByNumber(num);
        if (null == contact) {
            contact = DataManager.getIns().getEnterpriseContactByNumber(num);
        }
        if (null == contact) {
            contact = new PersonalContact();
            contact.setNumberOne(num);
        }
    }

    /**
     * 切换扬声器和听筒的显示和响应
     */
    public void updateAudioRoute() {
        // The menu bar redraws the speaker and earpiece buttons for the current audio route.
        if (menuBarPanel == null) {
            return;
        }
        menuBarPanel.onAudioRouteChange();
    }

    public void updateSignal(VoiceQuality.VoiceQualityLevel level) {

        if (menuBarPanel == null) {
            return;
        }
        menuBarPanel.setSignalStrength(level);

        LogUI.i("updateSignal level : " + level);
    }


    /**
     * 是否显示信号差的文字
     */
    private void showSignalPoolState(boolean isShow) {
        // The weak-signal tip changes only after CallLogic's call interval reaches 10 and while
        // the fragment is in the foreground. Before that, both showing and hiding are skipped.
        if (CallLogic.getIns().getCallTimeInterval() >= 10 && !isRunBehind) {
            if (isShow) {
                tipsText.setText(getActivity().getString(R.string.signal_toast));
                signalTipsLayout.setVisibility(View.VISIBLE);
            } else {
                signalTipsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置数据共享标记
     */
    private void resetDocShareState() {
        // Returns the document-share flags, counters, timer and buttons to idle and releases the
        // reader. isReceiving is written under DOCLOCK and the reader under PDFLOCK, the same
        // locks the other users of those fields hold.
        LogUI.i("resetDocShareState enter.");
        cancelDocShareTimer();
        bfcpSendTag = false;
        baseTime = 0;
        sendBfcpTime = 0;
        recvBfpcTime = 0;
        isRenderRemoveDone = true;
        isRecvDataDecode = false;
        isDocSharing = false;
        synchronized (DOCLOCK) {
            isReceiving = false;
        }
        isPdfView = false;
        shareBtn.setEnabled(true);
        backBtn.setVisibility(View.VISIBLE);
        shareBtn.setVisibility(View.VISIBLE);
        stopShareBtn.setVisibility(View.GONE);
        shareText.setVisibility(View.GONE);
        synchronized (PDFLOCK) {
            if (null != readDoc) {
                readDoc.releaseResource();
                readDoc = null;
            }
            if (null != readerView) {
                readerView.unregReaderChangeListener(this);
                readerView = null;
            }
        }
        LogUI.i("resetDocShareState leave.");
    }

    @Override
    public void setScreen(boolean isScreen) {
        // Ignored while a scaling animation runs; showFullScreen returns to the previous activity.
        if (isAniming) {
            return;
        }
        showFullScreen(isScreen);
    }

    @Override
    public void setPip(boolean isPip) {
        LogUI.i("close PIP " + isPip);
        // The picture-in-picture toggle reuses switchView to show the preview again; false closes
        // it.
        if (isPip) {

            switchView();//接口共用。还是视频切换
        } else {

            closeLocalView();
        }

    }

    @Override
    public void showCallInfo() {
        showVideoInfo();

    }

    /**
     * Once the service reports done, stops the hidden camera stream under the render lock and asks
     * the service to add it again. Nothing happens without the hidden view or the service.
     */
    public void reloadLocalHideView() {
        if (null == VideoHandler.getIns().getLocalHideView()) {
            LogUI.i("localHI is null");
            return;
        }

        if (null == LocalHideRenderServer.getInstance()) {
            LogUI.i("localHideRenderServer is null");
            return;
        }

        if (!LocalHideRenderServer.getInstance().isDone()) {
            return;
        }
        //stop camera stream
        synchronized (RENDER_CHANGE_LOCK) {
            LocalHideRenderServer.getInstance().stopCameraStream();
        }

        LocalHideRenderServer.getInstance().setNeedAdd(true);
    }


    /**
     * 添加或移除隐藏摄像头view
     *
     * @param isAdd true为添加，false为移除
     */
    private void refreshLocalHide(boolean isAdd) {
        SurfaceView localHI = VideoHandler.getIns().getLocalHideView();
        if (null == localHI) {
            LogUI.i("localHI is null");
            return;
        }

        if (null == LocalHideRenderServer.getInstance()) {
            LogUI.i("localHideRenderServer is null");
            return;
        }
        Log.i("zhangming", "CallFragment12345 isAdd = " + isAdd + " currentOverlayPermission = " + currentOverlayPermission);
        // On Android 7.1 (N_MR1) and later without overlay permission, the hidden view goes into
        // localHideContainer inside the fragment; otherwise it goes into the service's own window.
        // Removal uses the matching call.
        if (!isAdd) {
            //移除本地view
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && !currentOverlayPermission) {
                LocalHideRenderServer.getInstance().removeViewInCallFragment(localHI);
            } else {
                LocalHideRenderServer.getInstance().removeView(localHI);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && !currentOverlayPermission) {
                LocalHideRenderServer.getInstance().addViewInCallFragment(localHI, localHideContainer);
            } else {
                LocalHideRenderServer.getInstance().addView(localHI);
            }
            // Adding the hidden view sets isRenderRemoveDone, which releases the swap guard.
            isRenderRemoveDone = true;

            // Both call surfaces are asked to redraw after the hidden view is attached.
            if (VideoHandler.getIns().getRemoteCallView() != null && VideoHandler.getIns().getLocalCallView() != null) {
                VideoHandler.getIns().getRemoteCallView().postInvalidate();
                VideoHandler.getIns().getLocalCallView().postInvalidate();
            }
        }
    }

    /**
     * Keeps the screen on in a video call or data conference, cancels a pending overlay dialog and
     * queues message 14, which restores the views from the background.
     */
    @Override
    public void onResume() {
        LogUI.i("onResume");
        super.onResume();
        //开启应用程序时更新屏幕常亮

        if ((9 == CallLogic.getIns().getVoipStatus())
                || (ConfigSDK.getIns().isJoinDataConf())) {
            DeviceUtil.setKeepScreenOn(getActivity());
        }
        isRunBehind = false;
        handler.removeCallbacks(openOverlayPermTask);
        gotoSysSettings = false;
        handler.sendEmptyMessage(14);
    }

    @Override
    public void onStart() {
        LogUI.i("on_Start");
        super.onStart();
        // A shared data view kept from before the stop is rebuilt and added again to the layout
        // for the call type.
        if (ConfigApp.getInstance().isReceivedData()) {

            if (isVideoChat) {
                if (videoDataView != null) {
                    if (shareGLView != null) {
                        videoDataView.removeAllViews();
                        initShareGLView();
                        videoDataView.addView(shareGLView);
                    }
                }
            } else {
                if (null != dataView && null != shareGLView) {
                    dataView.removeAllViews();
                    initShareGLView();
                    dataView.addView(shareGLView);
                }
            }
        }

        int voipStatus = CallLogic.getIns().getVoipStatus();
        Log.i("zhangming", "CallFragment123 onStart voipStatus = " + voipStatus);
        // In states 9, 8, 3 and 10, returning from the background with the camera open turns it
        // off and, 800 ms later, back on if it is still off. The finally block clears
        // isAppBackFlags even when this throws.
        if (9 == voipStatus || 8 == voipStatus || 3 == voipStatus || 10 == voipStatus) {
            try {
                VideoCaps caps = VideoHandler.getIns().getCaps();
                if (menuBarPanel != null && caps != null) {
                    VideoMenuBar menuBar = menuBarPanel.menuBar;
                    if (menuBar != null) {
                        ImageView cameraView = menuBar.getMenuItemsImg("closecreame");
                        if (cameraView != null) {

                            boolean isClosed = caps.isCloseLocalCamera();

                            if (!isClosed) {
                                if (isAppBackFlags) {
                                    menuBarPanel.operateCamera(cameraView);
                                    menuBarPanel.setCamereClose(true);
                                    Log.i("zhangming", "CallFragment123 restart 111 isClosed = " + isClosed);
                                    handler.postDelayed(() -> {
                                        boolean isCameraClosed = caps.isCloseLocalCamera();
                                        Log.i("zhangming", "CallFragment123 restart 222 isCameraClosed = " + isCameraClosed);
                                        if (isCameraClosed) {
                                            menuBarPanel.operateCamera(cameraView);
                                            menuBarPanel.setCamereClose(false);
                                        }
                                    }, 800);
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isAppBackFlags = false;
            }
        } else {
            isAppBackFlags = false;
        }
        FloatWindowsManager.removeAllFloatWindow(EspaceApp.getIns());
        ConfigApp.getInstance().setDataConfRunBehind(false);
        // The data view is rebuilt the next time the user swipes into it.
        isNeedInitGLView = true;
    }

    /**
     * Runs when the screen leaves the foreground. In a video call on Android 7.1 and later, a
     * change in overlay permission while away moves the hidden camera view to match. In an audio
     * or video call it then opens a floating window. Without overlay permission it schedules the
     * permission dialog once per call and afterwards only shows a toast.
     */
    @Override
    public void onStop() {
        LogUI.i("onStop.  CallLogic.getIns().getVoipStatus(): " + CallLogic.getIns().getVoipStatus());
        super.onStop();

        if (9 == CallLogic.getIns().getVoipStatus()
                && null != LocalHideRenderServer.getInstance() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            boolean isOverlay = EasyPermissions.checkFloatWindowPermission(getContext());
            boolean isOverlayChange = currentOverlayPermission != isOverlay;
            if (isOverlayChange) {
                currentOverlayPermission = !currentOverlayPermission;
                synchronized (LocalHideRenderServer.class) {
                    if (LocalHideRenderServer.getInstance() != null) {
                        LocalHideRenderServer.getInstance().resetView();
                    }
                }
                // obj true makes refreshView add the hidden view back, under the same
                // LocalHideRenderServer.class lock used just above.
                Message msg = Message.obtain();
                msg.obj = true;
                refreshView(msg);
            }
        }
        ConfigApp.getInstance().setDataConfRunBehind(true);
        isAppBackFlags = true;
        if (1 == CallLogic.getIns().getVoipStatus()
                || 9 == CallLogic.getIns().getVoipStatus()) {
            FragmentActivity activity = getActivity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                    && !EasyPermissions.checkFloatWindowPermission(activity)) {
                if (hasShowOverlayDialog) {
                    showToast(R.string.can_draw_overlays);
                } else {
                    // Posted with a 4 s delay; onResume removes it if the user returns sooner.
                    handler.postDelayed(openOverlayPermTask, 4000);
                }
                LogUI.i("background,no OVERLAY permission");
                return;
            }
            creatFloatView();
        }
    }

    /**
     * Audio calls get a video float window when data or a shared stream is received, and an audio
     * one otherwise. Video calls tell the engine which display type is active and open a video
     * float window. When the small container holds the local camera and no share or data is shown,
     * local render is stopped and the view detached.
     */
    private void creatFloatView() {
        if (1 == CallLogic.getIns().getVoipStatus()) {
            if (ConfigApp.getInstance().isReceivedData()) {
                LogUI.i("createAudioDataFloatWindow");
                FloatWindowsManager.createVideoFloatWindow(EspaceApp.getIns(), false, true);
            } else if ("receive" == CallLogic.getIns().getBfcpStatus()) {
                LogUI.i("createAudioBfcpFloatWindow");
                FloatWindowsManager.createVideoFloatWindow(EspaceApp.getIns(), true, false);
            } else {
                LogUI.i("createAudioFloatWindow");
                FloatWindowsManager.createAudioFloatWindow(EspaceApp.getIns());
            }

        }
        if (9 == CallLogic.getIns().getVoipStatus()) {
            if (isBfcpView) {
                CommonManager.getInstance().getVoip().changeUIDisplayType(true, true);
            } else {
                CommonManager.getInstance().getVoip().changeUIDisplayType(false, true);
            }
            LogUI.i("isBfcpView: " + isBfcpView + ", isDataView: " + isDataView);
            FloatWindowsManager.createVideoFloatWindow(EspaceApp.getIns(), isBfcpView, isDataView);

            //悬浮窗进行数据呈现时本地窗口停止显示
            if (null != localVideoView.getChildAt(0) && VideoHandler.getIns().getLocalCallView() == localVideoView.getChildAt(0)
                    && !isDataView && !isBfcpView) {
                CommonManager.getInstance().getVoip().controlRenderVideo(2, false);

                localVideoView.removeAllViews();

            }
        }
    }

    /**
     * Marks the fragment as running behind, and releases the wake lock when the render service
     * reports it is in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        isRunBehind = true;
        if (LocalHideRenderServer.getInstance() != null) {
            if (LocalHideRenderServer.getInstance().isBackground()) {
                DeviceUtil.releaseWakeLock();
            }

        }
    }

    /**
     * 移除三星T231切到后台时无法写入视频帧的视图
     */
    private void removeViewInBack() {
        if (9 == CallLogic.getIns().getVoipStatus()
                && Particular.getIns().isSamsungT231()
                && !Particular.getIns().isClickInPro()) {
            // Remembers the large and small container contents in bigView and smallView so
            // addViewFromBack can restore them. Each one has its render stopped with the matching
            // index: 2 for local, 1 for remote, data 1 for the shared stream. This runs on message
            // 18, only in state 9, only when the Particular model check matches and only while
            // isClickInPro is false.
            bigView = remoteVideoView.getChildAt(0);
            smallView = localVideoView.getChildAt(0);
            if (null != bigView) {
                if (bigView.equals(VideoHandler.getIns().getLocalCallView())) {
                    CommonManager.getInstance().getVoip().controlRenderVideo(2, false);
                } else if (bigView.equals(VideoHandler.getIns().getRemoteCallView())) {
                    CommonManager.getInstance().getVoip().controlRenderVideo(1, false);
                } else if (bigView.equals(VideoHandler.getIns().getRemoteBfcpView())) {
                    CommonManager.getInstance().getVoip().controlRenderData(1, false);
                }
            }
            if (null != smallView) {
                if (smallView.equals(VideoHandler.getIns().getLocalCallView())) {
                    CommonManager.getInstance().getVoip().controlRenderVideo(2, false);
                } else if (smallView.equals(VideoHandler.getIns().getRemoteCallView())) {
                    CommonManager.getInstance().getVoip().controlRenderVideo(1, false);
                }
            }
            localVideoView.removeAllViews();
            remoteVideoView.removeAllViews();
        }
    }

    /**
     * Reverse of removeViewInBack on message 17: each remembered surface is added back to its
     * container with its render restarted, and then both references are cleared.
     */
    private void addViewFromBack() {
        if (9 == CallLogic.getIns().getVoipStatus()
                && Particular.getIns().isSamsungT231()) {
            if (null != bigView) {
                if (bigView.equals(VideoHandler.getIns().getLocalCallView())) {
                    CommonManager.getInstance().getVoip().controlRenderVideo(2, true);
                    remoteVideoView.addView(VideoHandler.getIns().getLocalCallView());
                } else if (bigView.equals(VideoHandler.getIns().getRemoteCallView())) {
                    CommonManager.getInstance().getVoip().controlRenderVideo(1, true);
                    remoteVideoView.addView(VideoHandler.getIns().getRemoteCallView());
                } else if (bigView.equals(VideoHandler.getIns().getRemoteBfcpView())) {
                    CommonManager.getInstance().getVoip().controlRenderData(1, true);
                    remoteVideoView.addView(VideoHandler.getIns().getRemoteBfcpView());
                }
            }
            if (null != smallView) {
                if (smallView.equals(VideoHandler.getIns().getLocalCallView())) {
                    CommonManager.getInstance().getVoip().controlRenderVideo(2, true);
                    localVideoView.addView(VideoHandler.getIns().getLocalCallView());
                } else if (smallView.equals(VideoHandler.getIns().getRemoteCallView())) {
                    CommonManager.getInstance().getVoip().controlRenderVideo(1, true);
                    localVideoView.addView(VideoHandler.getIns().getRemoteCallView());
                }
            }
            bigView = null;
            smallView = null;
        }
    }

    /**
     * Final cleanup. The steps after clearData run with handler null, so any messages they try to
     * queue are dropped. Leaving the data conference, closing the data view and cancelling polling
     * still happen directly.
     */
    @Override
    public void onDestroy() {
        LogUI.d("onDestroy start!~");

        if (timer != null) {

            timer = null;
        }

        cancelCallTask();

        stopDocShare();

        if (null != LocalHideRenderServer.getInstance()) {
            ConfigApp.getInstance().setKillProcess(true);
            LocalHideRenderServer.getInstance().onDestroy();
        }

        // Shutting down the executor and nulling it makes later dial and close requests log and
        // return.
        if (null != callCtlThreadPool) {
            callCtlThreadPool.shutdown();
            callCtlThreadPool = null;
        }
        callModifyLogic = null;
        isPasswordCallMic = false;
        isClickMicMenu = false;
        super.onDestroy();
        clearData();
        if (CommonManager.getInstance().getVoip() != null) {
            CommonManager.getInstance().getVoip().leaveDataConf();
        }
        closeDataView();
        startListenData();
        disposeQueryConfSubscribe();
        cancelConfSitesPolling();
    }

    /**
     * Releases the references held for the share drawing and the reader. The handler's pending
     * 2733 messages and the overlay task are removed before the handler is set to null.
     */
    private void clearData() {
        VideoHandler.getIns().setRemoteVideoView(null);
        shareCanvas = null;
        sharePaint = null;
        shareBitmap = null;
        if (null != handler) {
            handler.removeMessages(2733);
            handler.removeCallbacks(openOverlayPermTask);
            handler = null;
        }
        pageBitmap = null;
        callModifyLogic = null;
        synchronized (PDFLOCK) {
            readDoc = null;
        }
    }

    public View getRootView() {
        return rootView;
    }

    private void changeMode(MenuBarContalPanel.Mode mode) {
        if (null == menuBarPanel) {
            LogUI.i("menuBarPanel is   null  return");
            return;
        }
        menuBarPanel.changeMode(mode);
    }

    /**
     * 在数据会议中接收到辅流时切换到共享模式
     */
    private void changeModeWhenRecvBfcp() {
        if (ConfigSDK.getIns().isJoinDataConf() && "receive" == CallLogic.getIns().getBfcpStatus()) {
            LogUI.i("receive bfcp in data conference, change mode to PDF_IS_SHARED");
            changeMode(MenuBarContalPanel.Mode.PDF_IS_SHARED);
        }
    }

    /**
     * Passes the duration and the current activity to the activity stack manager; callers pass
     * values from 1000 to 25000.
     */
    private void lightScreen(int value) {

        ActivityStackManager.INSTANCE.bingToHomeWhenRunBack(ActivityStackManager.INSTANCE.getCurrentActivity(), value);

    }

    /**
     * 缩放动画结束后恢复各控件的显示状态
     *
     * @param isFullScreen 是否全屏
     * @param viewStates 控件及其显示状态
     */
    public synchronized void whenAnimEnd(boolean isFullScreen, Object[][] viewStates) {
        this.isFullScreen = isFullScreen;
        // Posts a reader quality reset to the handler, then restores each view's visibility from
        // the rows getVideoViewSub recorded. The VariationView render rectangle starts at 0,0 in
        // full screen and is offset by HomeActivity's left and top tip sizes otherwise.
        this.handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                synchronized (PDFLOCK) {
                    if (readerView != null) {
                        readerView.resetHQ();
                    }
                }
            }
        }, 100L);
        // Each row is {View, Integer visibility}, as built by getVideoViewSub.
        for (int i = 0; i < viewStates.length; i++) {
            ((View) viewStates[i][0]).setVisibility((Integer) viewStates[i][1]);
        }
        this.isAniming = false;
        if (this.remoteVideoView instanceof VariationView) {
            VariationView variationView = (VariationView) this.remoteVideoView;
            variationView.resetData();
            if (isFullScreen) {
                variationView.setRenderRect(0, 0);
            } else {
                variationView.setRenderRect(HomeActivity.getInstance().getHomeLeftTipWidth(),
                        HomeActivity.getInstance().getHomeTopTipHeight());
            }
        }
    }

    /**
     * 获取视频界面上的控件及其当前显示状态
     */
    public synchronized Object[][] getVideoViewSub() {
        // Records ten {view, visibility} rows for whenAnimEnd to restore after a scaling
        // animation.
        Object[][] viewStates = new Object[10][2];
        viewStates[0][0] = this.rootView.findViewById(R.id.title);
        viewStates[1][0] = this.rootView.findViewById(R.id.bottom);
        viewStates[2][0] = this.rootView.findViewById(R.id.switch_view);
        viewStates[3][0] = this.rootView.findViewById(R.id.line_bottom);
        viewStates[4][0] = this.rootView.findViewById(R.id.line_right);
        viewStates[5][0] = this.rootView.findViewById(R.id.line_left);
        viewStates[6][0] = this.rootView.findViewById(R.id.line_top);
        viewStates[7][0] = this.rootView.findViewById(R.id.switch_localview);
        viewStates[8][0] = this.rootView.findViewById(R.id.close_localview);
        viewStates[9][0] = this.rootView.findViewById(R.id.switch_view);
        for (int i = 0; i < 10; i++) {
            viewStates[i][1] = ((View) viewStates[i][0]).getVisibility();
        }
        return viewStates;
    }

    /**
     * 显示音频呼叫界面
     */
    private void showAudioCallLayout() {

        // Audio call layout: the video chat layout is hidden, and the preview is made unclickable
        // with its listener removed.
        this.audioCallLayout.setVisibility(View.VISIBLE);
        this.videoChatLayout.setVisibility(View.GONE);
        this.previewLayout.setClickable(false);
        this.previewLayout.setOnClickListener(null);
    }

    /**
     * 显示视频聊天界面
     */
    private void showVideoChatLayout() {
        this.audioCallLayout.setVisibility(View.GONE);
        this.videoChatLayout.setVisibility(View.VISIBLE);
        this.previewLayout.setClickable(false);
        this.previewLayout.setOnClickListener(null);
    }

    /**
     * 显示视频呼叫界面
     */
    private void showVideoCallLayout() {

        this.audioCallLayout.setVisibility(View.GONE);
        this.videoChatLayout.setVisibility(View.GONE);
        // The preview is clickable only in this layout; onClick's pre_local_video case toggles the
        // menu bar.
        this.previewLayout.setClickable(true);
        this.previewLayout.setOnClickListener(this);
    }

    /**
     * 录屏标记状态
     */
    public void recodeImg(boolean isRecoding) {

        // The recording mark is shown only in video chats and only while recording.
        if (isVideoChat) {

            setViewVisibility(recordStateSymbol, isRecoding ? View.VISIBLE : View.GONE);
        } else {

            setViewVisibility(recordStateSymbol, View.GONE);
        }
    }



    /**
     * 设置view的显示隐藏
     */
    private void setViewVisibility(View view, int visible) {

        if (view == null) {
            return;
        }
        view.setVisibility(visible);
    }

    /**
     * 交换视频
     */
    private void changeLocalRemote() {

        // Swaps which container shows local and remote video; this is the preview's tap action. It
        // needs the render service and no swap in progress. It takes the guard, hides a visible
        // data view and marks it for rebuild, then calls addRenderToContain for the new
        // arrangement. Before Android 3.0 the camera stream is stopped around the swap.
        if (LocalHideRenderServer.getInstance() == null) {

            LogUI.i("not in call mode cannot change local remote");
            return;
        }
        if (!isRenderRemoveDone) {

            LogUI.i("render change is not readly");
            return;
        }
        LogUI.i("change render local remote");
        this.isRenderRemoveDone = false;
        this.isRenderChange = !this.isRenderChange;

        if (ConfigApp.getInstance().isReceivedData() && null != this.shareGLView) {
            if (this.shareGLView.getVisibility() == View.VISIBLE) {
                this.shareGLView.setVisibility(View.GONE);
                this.videoDataView.removeAllViews();
                this.isNeedInitGLView = true;
            }

        }
        resetRender();
        if (PlatformInfo.getAndroidVersion() < Build.VERSION_CODES.HONEYCOMB) {

            synchronized (RENDER_CHANGE_LOCK) {

                LocalHideRenderServer.getInstance().stopCameraStream();
            }
            LogUI.i("the android system less than 3.0");
        }
        // isRenderChange true means remote video goes small. addRenderToContain(remote, local,
        // false) puts local video into remoteVideoView and remote video into localVideoView.
        if (this.isRenderChange) {

            addRenderToContain(this.remoteVideoView, this.localVideoView, false);
        } else {

            addRenderToContain(this.localVideoView, this.remoteVideoView, true);
        }

        if (PlatformInfo.getAndroidVersion() < Build.VERSION_CODES.HONEYCOMB) {

            synchronized (RENDER_CHANGE_LOCK) {

                LocalHideRenderServer.getInstance().startCameraStream();
            }

        } else {

            this.isRenderRemoveDone = true;
        }
    }

    /**
     * 交换显示在本地
     */
    private void changeRenderInLocal() {

        // Pad PDF-reading variant. The reader holds the large container, so the small one
        // alternates between remote and local video. The render of the outgoing view is stopped
        // before the move and the render of the incoming one started after it, and
        // setZOrderMediaOverlay puts the shown surface on top.
        if (!isRenderRemoveDone) {
            LogUI.i("render change is not readly");
            return;
        }
        this.isRenderRemoveDone = false;
        this.isRenderChange = !this.isRenderChange;

        SurfaceView remoteView = VideoHandler.getIns().getRemoteCallView();
        SurfaceView localView = VideoHandler.getIns().getLocalCallView();

        if (remoteView == null || localView == null) {
            return;
        }

        if (this.isRenderChange) {

            CommonManager.getInstance().getVoip().controlRenderVideo(2, false);
            localView.setZOrderMediaOverlay(false);
            remoteView.setZOrderMediaOverlay(true);
            addViewToContain(remoteView, this.localVideoView);
            CommonManager.getInstance().getVoip().controlRenderVideo(1, true);
        } else {

            CommonManager.getInstance().getVoip().controlRenderVideo(1, false);
            remoteView.setZOrderMediaOverlay(false);
            localView.setZOrderMediaOverlay(true);
            addViewToContain(localView, this.localVideoView);
            CommonManager.getInstance().getVoip().controlRenderVideo(2, true);
        }
        this.isRenderRemoveDone = true;
    }

    /**
     * 初始化交换的视频
     */
    private void resetLocalRemote() {

        // Standard layout, local small and remote large, with the guard held during the move.
        this.isRenderRemoveDone = false;
        this.isRenderChange = false;
        addRenderToContain(this.localVideoView, this.remoteVideoView, true);
        this.isRenderRemoveDone = true;
    }

    private void resetRemoteLocal() {

        // Swapped layout, remote small and local large, with the guard held during the move.
        LogUI.i("reset remote local");
        this.isRenderRemoveDone = false;
        this.isRenderChange = true;
        addRenderToContain(this.remoteVideoView, this.localVideoView, false);
        this.isRenderRemoveDone = true;
    }

    /**
     * 重新加载远端和本地视频
     */
    private void reLoadRemoteLocal() {

        // Reattaches the surfaces already in both containers; doFromBackground uses it before
        // Android 3.0. It returns when a child is not a SurfaceView or a swap is in progress.
        LogUI.i("reLoadRemoteLocal");
        if (this.remoteVideoView != null && this.localVideoView != null && null != this.menuBarPanel) {

            // 远端或本地视频不是SurfaceView时不重新加载
            if (this.remoteVideoView.getChildAt(0) != null && this.localVideoView.getChildAt(0) != null
                    && !(this.remoteVideoView.getChildAt(0) instanceof SurfaceView)
                    || !(this.localVideoView.getChildAt(0) instanceof SurfaceView)) {
                LogUI.i("remote or local not is surfaceView");

                return;
            }
            LogUI.i("reLoadRemoteLocal2");


            SurfaceView remoteView = (SurfaceView) this.remoteVideoView.getChildAt(0);
            SurfaceView localView = (SurfaceView) this.localVideoView.getChildAt(0);
            if (remoteView == null || localView == null) {
                return;
            }

            if (!this.isRenderRemoveDone) {
                LogUI.i("render change is not readly");
                return;
            }
            LogUI.i("reLoadRemoteLocal3");
            localRemoteControl(remoteView, localView);
        }

    }

    /**
     * Detaches and adds back both surfaces with render stopped around the move, local on top. From
     * Android 3.0 the guard is released right away. Before that, capture is restarted through
     * videoControl; if that fails, capture is closed and reopened, and the camera is cycled when
     * the menu shows it open.
     */
    private void localRemoteControl(SurfaceView remoteView, SurfaceView localView) {
        this.isRenderRemoveDone = false;

        synchronized (RENDER_CHANGE_LOCK) {
            // 停止视频渲染
            CommonManager.getInstance().getVoip().controlRenderVideo(3, false);
            this.localVideoView.removeAllViews();
            this.remoteVideoView.removeAllViews();
            localView.setZOrderMediaOverlay(true);
            remoteView.setZOrderMediaOverlay(false);
            if (PlatformInfo.getAndroidVersion() < Build.VERSION_CODES.HONEYCOMB) {

                boolean capStop = CommonManager.getInstance().getVoip().videoControl(4, 8);
                LogUI.i("capture stop: " + capStop);
                if (!capStop) {
                    boolean capClose = CommonManager.getInstance().getVoip().videoControl(4, 2);
                    LogUI.i("capture close: " + capClose);
                }
            }
            addViewToContain(localView, this.localVideoView);
            addViewToContain(remoteView, this.remoteVideoView);

            CommonManager.getInstance().getVoip().controlRenderVideo(3, true);

            if (PlatformInfo.getAndroidVersion() >= Build.VERSION_CODES.HONEYCOMB) {

                this.isRenderRemoveDone = true;
                return;
            }


            boolean capStart = CommonManager.getInstance().getVoip().videoControl(4, 4);
            LogUI.i("capture start: " + capStart);

            if (!capStart) {
                boolean capClose = CommonManager.getInstance().getVoip().videoControl(4, 2);
                LogUI.i("--capture close: " + capClose);
                boolean capOpen = CommonManager.getInstance().getVoip().videoControl(4, 5);
                LogUI.i("--capture open: " + capOpen);
                // 摄像头未关闭时重新打开本地摄像头
                if (!this.menuBarPanel.isCameraClosed()) {
                    boolean close = CommonManager.getInstance().getVoip()
                            .localCameraControl(true);
                    LogUI.i("--capture close camara: " + close);
                    close = CommonManager.getInstance().getVoip()
                            .localCameraControl(false);
                    LogUI.i("--capture open camara: " + close);
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------------

    /**
     * 将远端和本地视频交换显示
     *
     * @param before 在前的窗口
     * @param after 在后面的窗口
     */
    private void addRenderToContain(final ViewGroup before, final ViewGroup after, boolean isFrontBack) {

        // Places both call surfaces with all video render (index 3) stopped during the move and
        // restarted after it. isFrontBack true puts remote in after and local in before, with
        // local on top; false puts local in before and remote in after, with remote on top. In
        // both call patterns the surface in the small localVideoView is the one on top. For
        // example, (localVideoView, remoteVideoView, true) gives local small and remote large.
        synchronized (RENDER_CHANGE_LOCK) {

            // 暂停全部视频渲染
            CommonManager.getInstance().getVoip().controlRenderVideo(3, false);
            before.removeAllViews();
            after.removeAllViews();
            SurfaceView localView = VideoHandler.getIns().getLocalCallView();
            SurfaceView remoteView = VideoHandler.getIns().getRemoteCallView();
            if (localView == null || remoteView == null) {
                return;
            }

            if (isFrontBack) {

                remoteView.setZOrderMediaOverlay(false);
                localView.setZOrderMediaOverlay(true);

                addViewToContain(remoteView, after);
                addViewToContain(localView, before);
            } else {

                localView.setZOrderMediaOverlay(false);
                remoteView.setZOrderMediaOverlay(true);

                addViewToContain(localView, before);
                addViewToContain(remoteView, after);
            }

            CommonManager.getInstance().getVoip().controlRenderVideo(3, true);
        }
    }

    /**
     * 重置界面
     */
    private void resetData() {

        // 重置本地视频的位置
        resetLocalRender();
        // Returns the layout and flags to their start-of-call values: preview position,
        // closed-preview and BFCP-view flags, recording and mute marks, first-touch and
        // full-screen flags, menu bar, top menu, hidden camera views and document share state.
        this.isCloseLocal = false;
        this.isBfcpView = false;

        // 重置录屏标志状态
        recodeImg(false);
        // 重置录制状态
        ConfigApp.getInstance().setRecording(false);
        // 重置静音状态
        slientImg(false);
        this.isFirstTime = true;
        this.isFullScreen = true;


        if (null != this.menuBarPanel) {
            this.menuBarPanel.removeLinkedView(this.topMenuLayout);

        }

        if (null != this.menuBarPanel) {
            this.menuBarPanel.resetData();
        }
        // 重置显示条的状态
        this.topMenuLayout.setVisibility(View.GONE);
        if (LocalHideRenderServer.getInstance() != null) {

            LocalHideRenderServer.getInstance().removeView();
            LocalHideRenderServer.getInstance().removeViewInCallFragment();
        }
        resetDocShareState();
        this.videoShareTip
                .setImageDrawable(this.rootView.getResources().getDrawable(R.drawable.te_phone_vedio_share_right));
    }

    /**
     * 重置本地视频在本地视频框内的位置
     */
    private void resetLocalRender() {

        // Undoes the drag offset. For example, a preview dragged 30 px right records moveX 30, and
        // scrollBy(30, 0) shifts its content back 30 px left. The offset is then cleared, so a
        // second call does nothing.
        if (this.moveX != 0 || this.moveY != 0) {

            this.localVideoLayout.scrollBy(this.moveX, this.moveY);
            this.moveX = 0;
            this.moveY = 0;
        }
    }

    //---------------------以下是文档共享的设置--------------------------------------------------------

    /**
     * 开启文档共享,发送文档
     */
    public void startDocShare() {

        // Called when this device's share has been accepted. Under DOCLOCK it requires the PDF
        // view to be open; it then marks sharing, shows a success tip, switches to the sender
        // layout and sends the current page.
        LogUI.i("enter startDocShare()");

        synchronized (DOCLOCK) {
            if (!this.isPdfView) {
                LogUI.i("startDocShare return isPdfView:" + this.isPdfView);
                LogUI.i("leave startDocShare()");
                return;
            }

            resetRender();

            this.isDocSharing = true;
            this.isReceiving = false;
            // 提示共享成功
            showTipMsg(getString(R.string.share_success), Toast.LENGTH_SHORT);
            changeToBfcpView();
            // 发送当前文档数据
            sendDocData();
        }
        ConfigApp.getInstance().setShareDialogOut(false);
        LogUI.i("leave startDocShare()");
    }


    /**
     * 停止文档共享
     */
    private void stopDocShare() {

        // Ends this device's share and returns to call video. Under PDFLOCK it sets the stop flags
        // and calls stopBFCP. If that fails, it clears the send flag, accepts a share that was
        // waiting for this one to stop (BFCP status 2 and message 48) and restarts listening. On
        // success it resets the menu, preview, buttons, layout and reader before making the same
        // waiting-share check.
        LogUI.i("enter stopDocShare()");

        synchronized (PDFLOCK) {

            // Marks the data view for rebuild and keeps stopBfcpView from acting while this stop
            // runs.
            this.isNeedInitGLView = true;
            this.isStopping = true;

            resetRender();
            if (null == CommonManager.getInstance().getVoip()) {
                return;
            }

            // 停止BFCP
            boolean stopStatus = CommonManager.getInstance().getVoip().stopBFCP();

            if (!stopStatus) {

                ConfigSDK.getIns().setBfcpSend(false);
                if (ConfigSDK.getIns().isWaitBfcpStop()) {
                    LogUI.i("asAttachSuccess receive bfcp");
                    ConfigSDK.getIns().setWaitBfcpStop(false);
                    ConfigSDK.getIns().setBfcpStatus(2);
                    sendHandlerMessage(48, null);
                }
                startListenData();
                LogUI.e("stopBFCP false");
                return;
            }
            this.isDocSharing = false;
            this.isRecvDataDecode = false;
            this.isPdfView = false;
            this.shareBtn.setEnabled(true);

            if (null != this.menuBarPanel) {
                if (ConfigSDK.getIns().isAudience()) {

                    this.menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIENCE);
                } else {

                    this.menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
                }

                this.menuBarPanel.removeLinkedView(this.topMenuLayout);
                if (ConfigApp.getInstance().isUsePadLayout()) {

                    this.menuBarPanel.addLink(this.mobileVideoLayout);
                    this.menuBarPanel.setRemoteNumberVisible(false);
                    this.mobileVideoLayout.setVisibility(View.VISIBLE);
                    this.videoShareTip.setVisibility(View.GONE);

                    showConfSubject(true, null, getString(R.string.video_chat));
                }
                this.menuBarPanel.show();
                this.menuBarPanel.setIsClickPipClosed(false);
                this.menuBarPanel.setPipTips(true);
            }
            this.topMenuLayout.setVisibility(View.GONE);
            // 重置本地视频的位置
            resetLocalRender();
            if (!ConfigSDK.getIns().isBiDirection()) { // 默认显示本地视频方向,除开双视频流会议

                this.isCloseLocal = false;
                setLocalviewVisibility(View.VISIBLE);
            }
            // 显示桌面共享按钮
            this.shareText.setVisibility(View.GONE);
            this.stopShareBtn.setVisibility(View.GONE);
            this.backBtn.setVisibility(View.VISIBLE);
            this.shareBtn.setVisibility(View.VISIBLE);
            resetLocalRemote();
            // 重置文档阅读状态
            if (null != this.readDoc) {

                this.readDoc.releaseResource();
                this.readDoc = null;
            }
            if (null != this.readerView) {

                this.readerView.unregReaderChangeListener(this);
                this.readerView = null;
            }
            ConfigSDK.getIns().setBfcpSend(false);
            if (ConfigSDK.getIns().isWaitBfcpStop()) {

                LogUI.i("asAttachSuccess receive bfcp");
                ConfigSDK.getIns().setWaitBfcpStop(false);
                ConfigSDK.getIns().setBfcpStatus(2);
                sendHandlerMessage(48, null);
            }
            startListenData();
        }
        LogUI.i("leave stopDocShare()");
    }

    /**
     * 数据会议停止共享
     */
    private void dataConfStopedDocShare() {

        // Same reset as stopDocShare but without calling stopBFCP, and the preview is always
        // restored. receiveDoc uses it when an incoming share preempts this device's share, and
        // stopBfcpView uses it while this device is sending.
        LogUI.i("enter dataConfStopDocShare()");
        synchronized (PDFLOCK) {

            this.isNeedInitGLView = true;
            this.isStopping = true;

            resetRender();
            this.isDocSharing = false;
            this.isRecvDataDecode = false;
            this.isPdfView = false;
            this.shareBtn.setEnabled(true);

            if (null != this.menuBarPanel) {

                this.menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);

                this.menuBarPanel.removeLinkedView(this.topMenuLayout);
                if (ConfigApp.getInstance().isUsePadLayout()) {
                    this.menuBarPanel.addLink(this.mobileVideoLayout);
                    this.menuBarPanel.setRemoteNumberVisible(false);
                    this.mobileVideoLayout.setVisibility(View.VISIBLE);
                    this.videoShareTip.setVisibility(View.GONE);
                    showConfSubject(true, null, getString(R.string.video_chat));
                }

                this.menuBarPanel.show();
                this.menuBarPanel.setPipTips(true);
            }
            this.topMenuLayout.setVisibility(View.GONE);
            // 重置本地视频的位置
            resetLocalRender();
            // 默认显示本地视频
            this.isCloseLocal = false;
            setLocalviewVisibility(View.VISIBLE);

            // 显示桌面共享按钮
            this.shareText.setVisibility(View.GONE);
            this.stopShareBtn.setVisibility(View.GONE);
            this.backBtn.setVisibility(View.VISIBLE);
            this.shareBtn.setVisibility(View.VISIBLE);
            resetLocalRemote();
            // 重置文档阅读状态
            if (this.readDoc != null) {

                this.readDoc.releaseResource();
                this.readDoc = null;
            }
            if (this.readerView != null) {

                this.readerView.unregReaderChangeListener(this);
                this.readerView = null;
            }
            ConfigSDK.getIns().setBfcpSend(false);
            if (ConfigSDK.getIns().isWaitBfcpStop()) {

                LogUI.i("asAttachSuccess receive bfcp");
                ConfigSDK.getIns().setWaitBfcpStop(false);
                ConfigSDK.getIns().setBfcpStatus(2);
                sendHandlerMessage(48, null);
            }
            startListenData();
        }
        LogUI.i("leave dataConfStopDocShare()");
    }

    /**
     * 设置远端共享文档提示框状态
     */
    private void setSlideTipGone() {

        if (null != this.remoteSlideTipLl) {

            if (this.remoteSlideTipLl.isShown()) {

                this.remoteSlideTipLl.setVisibility(View.GONE);
            }
        }
    }



    /**
     * 共享失败
     *
     *
     * @param content String
     */
    public void failShareBfcp(String content) {
        LogUI.i("enter failShareBfcp()");
        LogUI.i("bfcp share fail bfcpStatus:" + CallLogic.getIns().getBfcpStatus());
        ConfigApp.getInstance().setShareDialogOut(false);

        // A failure before the request was accepted also clears the sharing flag.
        if (!this.bfcpSendTag) {

            this.isDocSharing = false;
        }

        BaseActivity baseActivity = ActivityStackManager.INSTANCE.getCurrentActivity();
        // At most one failure dialog is shown at a time.
        if (this.failBFCPDialogRef != null && this.failBFCPDialogRef.isShowing()) {
            LogUI.i("failBFCPDialog is isShowing " + this.failBFCPDialogRef.isShowing());
            return;
        }

        this.failBFCPDialogRef = new Builder(
                baseActivity).setMessage(content).setNeutralButton(getString(R.string.ok), null).create();
        this.failBFCPDialogRef.setCanceledOnTouchOutside(false);
        this.failBFCPDialogRef.setTitle(R.string.msg_tip);
        this.failBFCPDialogRef.show();
        // 重置共享状态
        if (!this.shareBtn.isEnabled()) {

            // docShare disabled the share button, so a disabled button means a send was started;
            // the share controls are restored.
            this.shareBtn.setEnabled(true);
            this.stopShareBtn.setVisibility(View.GONE);
            this.shareBtn.setVisibility(View.VISIBLE);
            this.backBtn.setVisibility(View.VISIBLE);
        }

        // For a forced request only the error is logged. Otherwise the menu is restored when the
        // status is "start", and a received share is stopped when it is "receive".
        if (this.bfcpSendTag) {

            LogUI.i("bfcp start force request failed" + CallLogic.getIns().getBfcpErrorCode());
        } else {

            if ("start".equals(CallLogic.getIns().getBfcpStatus())) {

                this.menuBarPanel.removeLinkedView(this.topMenuLayout);
                this.menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
                this.topMenuLayout.setVisibility(View.VISIBLE);
                this.stopShareBtn.setVisibility(View.GONE);
                this.shareBtn.setVisibility(View.VISIBLE);
                this.shareText.setVisibility(View.GONE);
                this.backBtn.setVisibility(View.VISIBLE);
            }

            if ("receive".equals(CallLogic.getIns().getBfcpStatus())) {

                stopedDocShare();
            }
        }
        this.bfcpSendTag = false;
        LogUI.i("leave failShareBfcp()");
    }

    /**
     * 将当前文档图像设置为共享数据
     */
    private void sendDocData() {

        // Pushes the current page to the native media layer as the shared frame. Nothing is sent
        // while not sharing or before a page has been rendered.
        if (!isDocSharing) {
            return;
        }
        Bitmap bitmap = getScaleBitmap();
        if (bitmap == null) {
            return;
        }

        byte[] bytes = BitmapUtil.getBmpBytes(bitmap);

        Tupmedia.getInstance().SetShowBitmap(bytes, bitmap.getWidth(), bitmap.getHeight());
        LogUI.i("SetShowBitmap, dataLen:" + bytes.length + "(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ")");
    }

    /**
     * 获取针对带缩放的图片.
     */
    private Bitmap getScaleBitmap() {
        // Letterboxes the page into the share frame while keeping its aspect ratio. For a
        // 1000x1414 page in a 1280x720 frame the scales are 1.28 and 0.509, so 0.509 is used: the
        // page becomes 509x720 and is drawn 385.5 px from the left on black.
        if (pageBitmap == null) {
            return null;
        }

        float scaleW = Float.valueOf(curBitmapFrame[0]).floatValue() / pageBitmap.getWidth();
        float scaleH = Float.valueOf(curBitmapFrame[1]).floatValue() / pageBitmap.getHeight();
        float scale = Math.min(scaleW, scaleH);

        if (pageBitmap.isRecycled()) {
            LogUI.e("the pageBitmap is Recycled.");
            return null;
        }

        Bitmap agentBitmap = Bitmap.createScaledBitmap(pageBitmap, transFloatToInt(pageBitmap.getWidth() * scale),
            transFloatToInt(pageBitmap.getHeight() * scale), true);
        // The frame bitmap, paint and canvas are reused between pages and recreated only when the
        // frame size changes.
        if (shareBitmap == null) {
            shareBitmap = Bitmap.createBitmap(curBitmapFrame[0], curBitmapFrame[1], Bitmap.Config.RGB_565);
        } else if (curBitmapFrame[0] != shareBitmap.getWidth() || curBitmapFrame[1] != shareBitmap.getHeight()) {
            shareBitmap = null;
            shareBitmap = Bitmap.createBitmap(curBitmapFrame[0], curBitmapFrame[1], Bitmap.Config.RGB_565);
            sharePaint = null;
            shareCanvas = null;
        }
        if (sharePaint == null) {
            sharePaint = new Paint();
        }
        if (shareCanvas == null) {
            shareCanvas = new Canvas(shareBitmap);
        }
        shareCanvas.drawColor(Color.BLACK);
        shareCanvas.drawBitmap(agentBitmap, (curBitmapFrame[0] - agentBitmap.getWidth()) / 2f,
            (curBitmapFrame[1] - agentBitmap.getHeight()) / 2f, sharePaint);
        return shareBitmap;
    }

    // 显示语音通话提示消息
    private void showSpeakerTips() {
        // Shows the earphone advice for 4 s, then hides the bar and puts back the weak-signal text
        // it normally carries.
        if (signalTipsLayout.getVisibility() != View.GONE) {
            signalTipsLayout.setVisibility(View.GONE);
        }
        tipsText.setText(getActivity().getString(R.string.better_use_earphone));
        signalTipsLayout.setVisibility(View.VISIBLE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                signalTipsLayout.setVisibility(View.GONE);
                if (getActivity() != null) {
                    tipsText.setText(getActivity().getString(R.string.signal_toast));
                }
            }
        }, 4000);
    }

    @Override
    public void onReaderClick() {
        // While this device sends a share, the top menu is linked so it shows and hides with the
        // menu bar.
        if (isDocSharing && !isReceiving) {
            menuBarPanel.addLink(topMenuLayout);
            menuBarPanel.showAndGone();
        } else {
            menuBarPanel.showAndGone();
        }
    }

    @Override
    public void onReaderStop(Bitmap bitmap) {
        // Stores the page just rendered. The first non-null page after addPdfview clears the
        // loading tag and enables sharing on the UI thread; every page is then sent if sharing is
        // active.
        pageBitmap = bitmap;

        if (("PDF_LOADING").equals(shareBtn.getTag()) && bitmap != null) {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    shareBtn.setTag("");
                    shareBtn.setAlpha(1f);
                    shareBtn.setEnabled(true);
                }
            };
            getActivity().runOnUiThread(action);
        }

        sendDocData();
    }

    /**
     * 提示框.
     *
     * @param content 提示内容
     * @param delaytimer 关闭延时，为0时使用默认2秒
     */
    private void showTipMsg(String content, int delaytimer) {
        // Shows a tip dialog on HomeActivity, and a Timer dismisses it after delaytimer ms, or
        // after 2000 ms when delaytimer is 0. Each call replaces the fragment's timer field, and
        // the task clears it.
        Activity tempActivity = ActivityStackManager.INSTANCE.getHomeActivity();
        if (tempActivity == null) {
            LogUI.i("tempActivity is null");
            return;
        }

        customDialogRef = new Builder(tempActivity).setMessage(content).create();
        customDialogRef.setTitle(R.string.msg_tip);
        customDialogRef.show();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                customDialogRef.dismiss();
                timer.cancel();
                timer = null;
            }
        };

        timer = new Timer();
        if (delaytimer != 0) {
            timer.schedule(timerTask, delaytimer);
        } else {
            timer.schedule(timerTask, 2000);
        }
    }

    // 设置自己能看到的屏幕是否旋转
    private void setScrean(int voipStateState, boolean isVideo) {
        // Landscape is requested in state 9, in states 3 and 10 for video, or while data or a
        // shared stream is received, unless the main view is showing; other cases get portrait. On
        // phones a landscape case returns right away, and the pad block repeats the same test.
        LogUI.i("setScrean:voipState-->" + voipStateState + "-->isVideoCall:" + isVideo);
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            // 接收数据 bfcp 视频
            if (voipStateState == 9
                || (voipStateState == 3 && isVideo)
                || (voipStateState == 10 && isVideo)
                || ConfigApp.getInstance().isReceivedData()
                || "receive" == CallLogic.getIns().getBfcpStatus()) {
                Log.i("ScreenTrace", "CallFragment Phone setScrean voipState = " + voipStateState + " isVideoCall = "
                    + isVideo + " bfcpStatus = " + CallLogic.getIns().getBfcpStatus());
                if (!CallLogic.getIns().isInMainView()) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                VideoHandler.getIns().orientationPreChange();
                return;
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        }
        if ((voipStateState == 9)
            || (voipStateState == 3 && isVideo)
            || (voipStateState == 10 && isVideo)
            || ConfigApp.getInstance().isReceivedData()
            || "receive" == CallLogic.getIns().getBfcpStatus()) {
            Log.i("ScreenTrace", "CallFragment Pad setScrean voipState = " + voipStateState + " isVideoCall = " + isVideo +
                " bfcpStatus = " + CallLogic.getIns().getBfcpStatus());
            if (!CallLogic.getIns().isInMainView()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            VideoHandler.getIns().orientationPreChange();
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // 开关处理
    private boolean operateCam(Message msg) {
        // Message 1160. When obj is true, because a SIM call takes over, it records the camera
        // state, closes an open camera and disables the menu. When obj is false it reopens the
        // camera only if it was open before and enables the menu. A non-Boolean obj or a missing
        // menu bar returns false, which ends handlerMessageOperate for that message.
        if (!(msg.obj instanceof Boolean)) {
            LogUI.e("msg.obj is not instanceof Boolean");
            return false;
        }

        LogUI.i("is camera closed? : " + msg.obj);

        if (menuBarPanel == null) {
            LogUI.e("menuBarPanel is null");
            return false;
        }

        if ((Boolean) msg.obj) {
            callPhoneCameraStatus = menuBarPanel.isCameraClosed();
            if (!menuBarPanel.isCameraClosed()) {
                CommonManager.getInstance().getVoip().localCameraControl(true);
                menuBarPanel.refreshMenuItemLocalCameraOut(true);
            }
            menuBarPanel.enableMenu(false);

        } else {
            if (LocalHideRenderServer.getInstance() == null) {
                LogUI.e("LocalHideRenderServer is null");
                return false;
            }
            if (!callPhoneCameraStatus) {
                CommonManager.getInstance().getVoip().localCameraControl(false);
                menuBarPanel.refreshMenuItemLocalCameraOut(false);
            }
            menuBarPanel.enableMenu(true);

        }
        return true;
    }

    // 开关处理
    private boolean operateVolume(Message msg) {
        // Message 1161. When obj is true it records the mic and speaker state, closes the mic and
        // speaker and stops the audio channel around the SIM call. When obj is false it restarts
        // the channel, restores the mic as recorded and reopens the speaker after 1 s.
        if (!(msg.obj instanceof Boolean)) {
            LogUI.e("msg.obj is not instanceof Boolean");
            return false;
        }

        LogUI.i("volume operate : " + msg.obj);

        if (menuBarPanel == null) {
            LogUI.e("menuBarPanel is null");
            return false;
        }

        if ((Boolean) msg.obj) {
            LogUI.i("来电麦克风状态:" + menuBarPanel.isMicClosed());
            callPhoneMicStatus = menuBarPanel.isMicClosed();
            callPhoneSpeakerStatus = menuBarPanel.isSpeakerClosed();
            menuBarPanel.closeMICConfirm();
            CommonManager.getInstance().getVoip().onBeforeSimTalking();
            menuBarPanel.closeSpeakerComfirm();
            CommonManager.getInstance().getVoip().stopAudioChannel();
        } else {
            CommonManager.getInstance().getVoip().startAudioChannel();
            if (callPhoneMicStatus) {
                menuBarPanel.closeMICConfirm();
            } else {
                menuBarPanel.openMICConfirm();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menuBarPanel.openSpeakerComfirm();
                    CommonManager.getInstance().getVoip().onAfterSimTalking();

                }
            }, 1000);

        }
        return true;
    }

    /**
     * 初始化界面与逻辑消息处理.
     */
    private void initHandler() {
        // Builds the handler once. dispatchMessage is overridden so each message passes through
        // the six switch methods in order and then to super. Runnables posted with postDelayed
        // arrive here with what 0, which no case matches, and super runs them.
        if (handler != null) {
            LogUI.d("the handler has init.");
            return;
        }
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                LogUI.d("what:" + msg.what + ",obj:" + msg.obj);
                // The shown cases do not repeat a code across these six methods.
                handlerMessageNotity(msg);
                handlerMessageCall(msg);
                handlerMessageSignal(msg);
                handlerMessageOperate(msg);
                handlerMessageView(msg);
                handlerMessageUI(msg);
                super.dispatchMessage(msg);

            }
        };

    }

    private void handlerMessageOperate(Message msg) {
        // Mid-call device changes: camera and audio during a SIM call, the audio route, remote
        // video updates and the orientation listener.
        switch (msg.what) {
            case 1160:
                if (!operateCam(msg)) {
                    return;
                }
                break;
            case 1161:
                if (!operateVolume(msg)) {
                    return;
                }
                break;
            case 9:
                updateAudioRoute();
                break;
            case 2733:
                // 2733 reports a change in remote video. A held call is shown as resumed, and when
                // obj is set the remote surface is blacked out or cleared.
                LogUI.i("MSG_REMOTE_VIDEO_UPDATE" + isSessionHold);
                if (isSessionHold) {
                    if (CallLogic.getIns().isVideoCall()) {
                        showConfSubject(true, null, getString(R.string.video_chat));
                        if (!CallLogic.getIns().isBfcpEnable()) {
                            menuBarPanel.changeMode(MenuBarContalPanel.Mode.BFCP_NOT_ENABLED);
                            changeModeWhenRecvBfcp();
                        }
                    } else {
                        showConfSubject(false, null, getString(R.string.audio_chat));
                        menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIO_CALL);
                    }
                    isSessionHold = false;
                }
                if (msg.obj != null) {
                    if (VideoHandler.getIns().getRemoteCallView() != null) {
                        LogUI.i("callFragment recevie remote video update close:[" + msg.obj + "]");
                        cleanRemoteFrame((Boolean) msg.obj);
                    }

                }
                break;
            case 33:
                if (!(msg.obj instanceof Boolean)) {
                    LogUI.i("msg.obj is not instanceof boolean");
                    return;
                }
                // 33 turns camera rotation tracking on or off.
                enableOrieantationListener((Boolean) msg.obj);
                break;
            default:
                break;
        }
    }

    private void handlerMessageView(Message msg) {
        switch (msg.what) {
            // 1 dials a video call and 2 an audio call. Without permissions the number is stored,
            // the request runs and the grant callbacks dial again. Calls where isCall() is 0 get
            // the call prefix added. The audio dial is ignored while a call is already ringing out
            // (state 3).
            case 1:
            case 2:
                if (1 == msg.what) {
                    if (!(msg.obj instanceof String)) {
                        LogUI.i("msg.obj is not instanceof String");
                        return;
                    }

                    if (!isCallEnable()) {
                        return;
                    }

                    if (!checkAndRequestPermissions(true)) {
                        callNumber = SIPRegister.CALL_PREFIX + (String) msg.obj;
                        isVideoCall = true;
                        return;
                    }
                    if (SearchPeopleAdapter1.Companion.isCall() == 0) {
                        callNumber = SIPRegister.CALL_PREFIX + (String) msg.obj;
                    } else {
                        callNumber = (String) msg.obj;

                    }
                    Log.e("CallTrace", "呼叫号码:" + callNumber);
                    showCallingLayout(callNumber, true);
                } else if (2 == msg.what) {
                    if (!(msg.obj instanceof String)) {
                        LogUI.i("msg.obj is not instanceof String");
                        return;
                    }
                    if (3 == CallLogic.getIns().getVoipStatus()) {
                        return;
                    }
                    if (!isCallEnable()) {
                        return;
                    }
                    if (!checkAndRequestPermissions(false)) {
                        callNumber = SIPRegister.CALL_PREFIX + (String) msg.obj;
                        isVideoCall = false;
                        return;
                    }
                    if (SearchPeopleAdapter1.Companion.isCall() == 0) {
                        callNumber = SIPRegister.CALL_PREFIX + (String) msg.obj;
                    } else {
                        callNumber = (String) msg.obj;

                    }
                    Log.e("CallTrace", "呼叫号码:" + callNumber);
                    showCallingLayout(callNumber, false);
                }
                break;
            case 14:
                doFromBackground();
                break;
            case 18:
                removeViewInBack();
                break;
            case 17:
                addViewFromBack();
                break;
            case 61:
                // 61 prepares video and attaches to the data conference when a share arrives in an
                // audio conference.
                LogUI.i("MSG_RECV_BFCP_IN_AUDIO_CONF");
                if (!VideoHandler.getIns().isInit()) {
                    VideoHandler.getIns().initCallVideo(getContext());
                }
                DataConferenceFunc.getIns().asAttach();
                break;
            case 48:
                LogUI.i("MsgCallFragment.MSG_REC_BFCP");
                // 48 starts receiving a share, and the shared view is then made visible.
                shareGLView = null;
                isRecvDataDecode = true;
                receiveDoc();
                if (VideoHandler.getIns().getRemoteBfcpView() != null) {
                    VideoHandler.getIns().getRemoteBfcpView().setVisibility(View.VISIBLE);
                }
                break;
            case 41:
                LogUI.i("MsgCallFragment.MSG_STOP_REC_BFCP");
                // 41 ends reception through stopBfcpView.
                shareGLView = null;
                stopBfcpView();
                break;
            case 50:
                updateShareGLView();
                break;
            default:
                break;
        }
    }

    private void handlerMessageNotity(Message msg) {
        switch (msg.what) {
            case 11:
                showToast(R.string.add_video_time_out);
                break;
            case 13:
                showToast(R.string.oper_failure);
                break;
            case 12:
                LogUI.i("data decode success UI receive");
                isRecvDataDecode = true;
                addBFCPRender();
                break;
            case 10:
                if (msg.obj == null || LocalHideRenderServer.getInstance() == null) {
                    return;
                }
                refreshView(msg);

                break;
            case 15:
                showToast(R.string.low_bw_nego_fail_far_end);
                break;
            // 238 shows its toast for 5000 ms instead of the 2000 ms default.
            case 238:
                showToast(R.string.low_bw_update_fail, 5000);
                break;
            case 52:
                showConfSubject(isVideoChat, null, null);
                break;
            case 63:
                LogUI.i("[ECDirection] update audience");
                if (menuBarPanel != null) {
                    menuBarPanel.onAudienceClose();
                    menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIENCE);
                    showToast(R.string.one_direction);
                }

                break;
            // 62: when ConfigSDK reports bidirection, the one_direction toast is shown, this
            // device's share stops, HomeActivity gets 247 and a swapped layout outside a share
            // goes back to standard; otherwise the bi_direction toast is shown. Both branches end
            // in AUDIENCE mode.
            case 62:
                LogUI.i("[ECDirection] update biDirection");
                if (menuBarPanel != null) {
                    if (ConfigSDK.getIns().isBiDirection()) {
                        showToast(R.string.one_direction);
                        if (isPdfView || "start".equals(CallLogic.getIns().getBfcpStatus())) {
                            stopDocShare();
                        }

                        HomeActivity.sendHandlerMessage(247, null);
                        if (localVideoView != null && localVideoView.getChildAt(0) == VideoHandler.getIns()
                            .getRemoteCallView() && (!isBfcpView)) {
                            resetLocalRemote();
                        }
                    } else {
                        showToast(R.string.bi_direction);
                    }
                    menuBarPanel.onAudienceClose();
                    menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIENCE);
                }

                break;
            case 19:
                if (menuBarPanel != null) {
                    menuBarPanel.dismissPopupWindow();
                }
                if (!(msg.obj instanceof Boolean)) {
                    LogUI.e("enable ConfControl msg.obj not instanceof Boolean");
                    return;
                }

                // 19 enables conference control. The conference is queried when no query has
                // succeeded yet, or when this user created it, nobody is chairman and no
                // application has succeeded, so that the answer can queue one.
                boolean isShow = (Boolean) msg.obj;
                LogUI.i("enable ConfControl :" + isShow);
                LogUI.i("是否显示会控按钮 :" + isShow);

                if (isQueryConfSuccess) {
                    boolean isCharir = CallLogic.getIns().isChairman();
                    boolean hasCharir = CallLogic.getIns().isHasChairman();

                    boolean needQueryConf = false;

                    if ((ConfigApp.getInstance().getCertification().equals(createConfUserId))) {
                        if (!isCharir && !hasCharir) {
                            if (!hasApplyChairSuccessful) {
                                needQueryConf = true;
                            }
                        }
                    }

                    LogUI.i("needQueryConf:" + needQueryConf + ",isSelfCreateConf:" + isSelfCreateConf + "finalConfId:"
                        + finalConfId + ",isCharir :" + isCharir + "，hasCharir:" + hasCharir);

                    if (needQueryConf) {
                        queryConfInfo(finalConfId, 0);
                    }
                } else {
                    queryConfInfo(finalConfId, 0);
                }
                if (menuBarPanel != null) {
                    menuBarPanel.setShowConfListEnable(isShow);
                    if (9 != voipState) {
                    }
                }


                break;
            case 141:
                // 141 ends the call through onCallClosed and disables the conference list.
                onCallClosed();
                ConfigApp.getInstance().setCanceledRemainTimer(false);
                if (menuBarPanel != null) {
                    menuBarPanel.setShowConfListEnable(false);
                }
                break;
            case 55:
                // 55 shows the no-response tip and hides it 15 s later unless another tip has
                // replaced it.
                tipsText.setText(getActivity().getString(R.string.call_no_response_tip));
                signalTipsLayout.setVisibility(View.VISIBLE);
                handler.postDelayed(dismissCallNoResponse, 15000);
                break;
            case 56:
                // 仅在当前显示的是无应答提示时隐藏
                if (signalTipsLayout.getVisibility() == View.VISIBLE && getActivity()
                    .getString(R.string.call_no_response_tip).equals(tipsText.getText())) {
                    signalTipsLayout.setVisibility(View.GONE);
                }
                break;
            case 57:
                LogUI.i("update camera orient");
                VideoHandler.getIns().orientationPreChange();
                break;
            case 143:
                if (menuBarPanel != null) {
                    menuBarPanel.cancelBlueToothTimer();
                }
                break;
            case 142:
                showSpeakerTips();
                break;
            default:
                break;
        }
    }

    private void handlerMessageCall(Message msg) {
        switch (msg.what) {
            // 4 counts seconds without media. At 10 and 20 a tip shows the elapsed and remaining
            // time (20 gives 20 and 10), and at 30 the call is closed.
            case 4:
                if (!(msg.obj instanceof Integer)) {
                    return;
                }
                int second = (int) msg.obj;
                boolean isShowTip = (second == 10 || second == 20);
                boolean isCloseCall = (second == 30);
                LogUI.d("second:" + second + ",isShowTip: " + isShowTip + ",isCloseCall:" + isCloseCall);
                if (isShowTip) {
                    showTipMsg(String.format(getString(R.string.no_stream) + getString(R.string.end_call_in_second), second, 30 - second), 4000);
                }
                if (isCloseCall) {
                    sendCallCloseRequest();
                }
                break;
            case 3:
                // 3 closes the call. A number in obj, such as "sim_phone_accept", selects the
                // variant that saves the call for later.
                String phoneNumber = "";
                if (msg.obj != null && msg.obj instanceof String) {
                    phoneNumber = (String) msg.obj;
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    sendCallCloseRequest();
                } else {
                    sendCallCloseRequest(phoneNumber);
                }
                break;
            case 7:
                if (!(msg.obj instanceof String)) {
                    ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
                    LogUI.i("msg.obj is not instanceof String");
                    return;
                }

                // 7 dials video. It is ignored while a call is ringing out, and in the idle state
                // HomeActivity comes forward first. The dial runs after 1 s on an IO thread and
                // then on the call executor.
                if (3 == CallLogic.getIns().getVoipStatus()) {
                    ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
                    return;
                }
                if (CallLogic.getIns().getVoipStatus() == 0) {
                    ActivityStackManager.INSTANCE.bringHomeActivityToFront(getActivity());
                }
                showScreenNoTitle();
                String callName = (String) msg.obj;
                ThreadUtils.executeByIoWithDelay(new ThreadUtils.SimpleTask<String>() {
                    @Override
                    public String doInBackground() throws Throwable {
                        dialCall(callName, true);
                        return "";
                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                }, 1000, TimeUnit.MILLISECONDS);
                break;
            case 21:
                LogUI.i("MsgCallFragment.MSG_UI_UPDATE_WHEN_DATA_READY");
                // 仅在平板布局的视频通话中更新菜单模式
                boolean isNotUpdateMenuMode = !(CallLogic.getIns().isVideoCall() && ConfigApp.getInstance().isUsePadLayout() && msg.obj instanceof Boolean);
                if (isNotUpdateMenuMode) {
                    return;
                }
                // Data ready gives VIDEO_CALL; not ready gives BFCP_NOT_ENABLED.
                boolean isDataReady = (boolean) msg.obj;
                if (menuBarPanel != null) {
                    if (isDataReady) {
                        menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
                    } else {
                        menuBarPanel.changeMode(MenuBarContalPanel.Mode.BFCP_NOT_ENABLED);
                    }
                }
                break;
            case 8:
                if (!processAudioDialCall(msg)) {
                    return;
                }
                break;
            case 58:
                // 58 carries a call model: 1 closes and 2 opens the camera, 3 stops and 4 allows
                // BFCP sharing through operateBFCP.
                int callmodel = (int) msg.obj;
                switch (callmodel) {
                    case 1:
                        menuBarPanel.operateCamera(true);
                        LogUI.i("close camera");
                        break;
                    case 2:
                        menuBarPanel.operateCamera(false);
                        LogUI.i("open camera");
                        break;
                    case 3:
                        operateBFCP(true);
                        LogUI.i("close bfcp");
                        break;
                    case 4:
                        operateBFCP(false);
                        LogUI.i("open bfcp");
                        break;
                    default:
                        break;
                }
                break;
            case 49:
                LogUI.i("MSG_SHARE_DIALOG_CANCAL");
                // 49, share dialog closed: the data view is rebuilt and shown when it was active,
                // or rebuilt behind call video when data is only being received.
                ConfigApp.getInstance().setShareDialogOut(false);
                if (isDataView) {
                    videoView.setVisibility(View.GONE);
                    setLocalRemoteVisibility(View.GONE);
                    initShareGLView();
                    videoDataView.addView(shareGLView);
                    videoDataView.setVisibility(View.VISIBLE);
                } else if (ConfigApp.getInstance().isReceivedData()) {
                    initShareGLView();
                    videoDataView.addView(shareGLView);
                    videoDataView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    setLocalRemoteVisibility(View.VISIBLE);
                }
                break;
            case 40:
                LogUI.i("MSG_SHARE_DIALOG_OUT");
                // 40, share dialog opened: a hidden data view is detached, and isShowVideoInfo
                // makes doFromBackground rebuild it on return.
                if (ConfigApp.getInstance().isReceivedData() && isVideoChat && !isDataView) {
                    if (videoDataView != null && shareGLView != null) {
                        videoDataView.removeAllViews();
                    }
                }
                isShowVideoInfo = true;
                break;
            case 53:
                LogUI.i("MSG_SHARE_PDF_OUT");
                // 53, PDF opened: a received data view is hidden and detached so that call video
                // and the reader are visible.
                ConfigApp.getInstance().setShareDialogOut(true);
                if (ConfigApp.getInstance().isReceivedData()) {
                    videoDataView.setVisibility(View.GONE);
                    shareGLView.setVisibility(View.GONE);
                    videoDataView.removeAllViews();
                    videoView.setVisibility(View.VISIBLE);
                }
                break;
            case 59:
                // 59 starts a 3 s Wi-Fi poll for the video encoder when connected to Wi-Fi and a
                // ConfigApp flag does not exclude it; onCallClosed cancels it.
                if (ConfigApp.getInstance().isWifiConnected() && !ConfigApp.getInstance().isShenZhenGongAn()) {
                    LogUI.i("start scan wifi");
                    wifiInfoTimer = new Timer();
                    wifiInfoTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            scanWifConLogic();
                        }
                    }, 0, 3 * 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ends a stop phase: clears isStopping, resets the BFCP status in a data conference and, when
     * data is being received and the call has not ended, drops the old shared view and rebuilds it
     * through updateShareGLView.
     */
    private void startListenData() {
        LogUI.i("startListenData");
        isStopping = false;
        if (ConfigSDK.getIns().isJoinDataConf()) {
            LogUI.e("is not dataconf");
            CallLogic.getIns().setBfcpStatus("end");
        }
        if (!ConfigSDK.getIns().isDataReciving() || ConfigSDK.getIns().isCallEnd()) {
            return;
        }
        LogUI.i("updateShareGLView");
        if (videoDataView != null) {
            videoDataView.removeAllViews();
        }
        shareGLView = null;
        updateShareGLView();
    }

    private void stopBfcpView() {
        // Ignored while another stop runs. While this device is sending, the sender reset runs;
        // otherwise the receiver state and view are restored.
        if (isStopping) {
            return;
        }
        LogUI.i("stopBfcpView");
        isNeedInitGLView = true;
        isStopping = true;
        if (menuBarPanel != null && 9 == CallLogic.getIns().getVoipStatus()) {
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
        }
        if (ConfigSDK.getIns().isBfcpSend()) {
            dataConfStopedDocShare();
        } else {
            stopedDocShareState();
            stopedDocShare();
        }
    }

    private void handlerMessageSignal(Message msg) {
        switch (msg.what) {
            case 36:
                // 36 carries {showWeak, applyInVideo}. With applyInVideo true the tip is shown or
                // hidden in any call; otherwise only in audio calls. For example, {true, false} in
                // a video call does nothing.
                boolean[] mobileStatus = (boolean[]) msg.obj;
                if (mobileStatus[1]) {
                    showSignalPoolState(mobileStatus[0]);
                } else {
                    if (!CallLogic.getIns().isVideoCall()) {
                        showSignalPoolState(mobileStatus[0]);
                    }
                }
                break;
            case 38:
                showToast(R.string.oper_failure);
                break;
            case 54:
                menuBarPanel.refreshSwitchBtn();
                break;
            default:
                break;
        }
    }

    private void handlerMessageUI(Message msg) {
        switch (msg.what) {

            case 5:
                LogUI.i("MsgCallFragment.MSG_CALL_UPDATE_UI");
                if (isSessionHold) {
                    isSessionHold = false;
                }
                // 5 redraws the call after a state change, and obj true brings HomeActivity
                // forward. When the media type changed to video, received data is closed as type 4
                // before updateCallLayout and reopened in the video layout after it, and a
                // received share is moved into the large container. Audio route 1 shows the
                // earphone tip.
                Boolean isBringToFront = (Boolean) msg.obj;
                if (isBringToFront != null && isBringToFront) {
                    ActivityStackManager.INSTANCE.bringHomeActivityToFront(getActivity());
                }
                if (CallLogic.getIns().isUpdateMediaType() && ConfigApp.getInstance().isReceivedData() && CallLogic.getIns().getVoipStatus() == 9) {
                    LogUI.i("update video receive Data");
                    setDataConfType(4);
                    closeDataView();
                } else if (CallLogic.getIns().isUpdateMediaType() && CallLogic.getIns().getVoipStatus() == 9) {
                    videoView.setVisibility(View.VISIBLE);
                    setLocalRemoteVisibility(View.VISIBLE);
                }
                updateCallLayout();
                if (CallLogic.getIns().isUpdateMediaType() && ConfigApp.getInstance().isReceivedData() && CallLogic.getIns().getVoipStatus() == 9) {
                    isNeedInitGLView = true;
                    initShareGLView();
                    receiveDataInVideo();
                }

                if (CallLogic.getIns().isUpdateMediaType() && "receive" == CallLogic.getIns().getBfcpStatus() && CallLogic.getIns().getVoipStatus() == 9) {
                    LogUI.i("update video receive bfcp，menuBarPanel change Mode to PDF_IS_SHARED");
                    addViewToContain(VideoHandler.getIns().getRemoteBfcpView(), remoteVideoView);
                    setLocalviewVisibility(View.GONE);
                    menuBarPanel.changeMode(MenuBarContalPanel.Mode.PDF_IS_SHARED);
                    processTipLayout.setVisibility(View.VISIBLE);
                    videoShareTip.setVisibility(View.VISIBLE);
                    videocallTextView.setVisibility(View.GONE);
                }
                if (CommonManager.getInstance().getVoip().getCurAudioRoute() == 1) {
                    showSpeakerTips();
                }
                break;

            case 6:
                LogUI.d("MsgCallFragment.MSG_CALL_MODIFY_UI");
                // 6 forwards a media-change notice to voipCallModify.
                voipCallModify((CallLogic.ModifyNoticeType) msg.obj);
                break;

            case 20:
                LogUI.i("MsgCallFragment.MSG_SHOW_SESSION_HOLD");
                // 20 shows the hold state in the menu and tip; during a document share the share
                // caption also shows it.
                isSessionHold = true;
                menuBarPanel.changeMode(MenuBarContalPanel.Mode.SESSION_HOLD);

                boolean isVideo = CallLogic.getIns().isVideoCall();
                LogUI.i("MsgCallFragment.MSG_SHOW_SESSION_HOLD" + isVideo);
                if (isVideo) {
                    videocallTipView.setText(getString(R.string.session_holding));
                    videocallTipView.setVisibility(View.VISIBLE);
                    if (isDocSharing) {
                        shareText.setText(getString(R.string.session_holding));
                    }
                } else {
                    audiocallTipView.setText(getString(R.string.session_holding));
                    audiocallTipView.setVisibility(View.VISIBLE);
                }
                break;
            case 32:
                if (!(msg.obj instanceof Boolean)) {
                    LogUI.e("MSG_BFCP_ENABLED msg.obj is not boolean return");
                    return;
                }
                // 32 sets the menu for BFCP availability, in video chats only.
                boolean isBfcpEnabled = (Boolean) msg.obj;
                if (menuBarPanel != null) {
                    if (!isVideoChat) {
                        return;
                    }
                    if (isBfcpEnabled) {
                        menuBarPanel.changeMode(MenuBarContalPanel.Mode.BFCP_ENABLED);
                    } else {
                        menuBarPanel.changeMode(MenuBarContalPanel.Mode.BFCP_NOT_ENABLED);
                    }
                    changeModeWhenRecvBfcp();
                }
                break;
            case 25:
                LogUI.i("MsgCallFragment.MSG_NOTIFY_CALLCOMING_DESTORY");
                // 25 re-applies orientation after the incoming-call screen closes.
                setScrean(CallLogic.getIns().getVoipStatus(), CallLogic.getIns().isVideoCall());
                break;
            case 60:
                // 60 detaches the remote call surface from whatever parent holds it.
                SurfaceView voipSurfaceView = VideoHandler.getIns().getRemoteCallView();
                if (voipSurfaceView != null && voipSurfaceView.getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) voipSurfaceView.getParent();
                    viewGroup.removeView(voipSurfaceView);
                }
                break;
            case 64:
                LogUI.i("data conf keep screen on");
                DeviceUtil.setKeepScreenOn(getActivity());
                break;
            case 34:
                if ((Boolean) msg.obj && CallLogic.getIns().isMeetingLocked()) {
                    lockStateView.setVisibility(View.GONE);
                } else {
                    lockStateView.setVisibility(View.GONE);
                }
                break;
            case 35:
                if (lockStateView.isShown()) {
                    lockStateView.setVisibility(View.GONE);
                }
                break;
            case 79:
                // 79 hides the mic status icon on self-mute, and on unmute once the first mic step
                // has run.
                boolean isSelfMute = (boolean) msg.obj;
                if (isSelfMute) {
                    ivMicStatus.setVisibility(View.GONE);
                } else {
                    if (isFirstCloseMic) {
                        ivMicStatus.setVisibility(View.GONE);
                    }
                }

                break;
            case 235:
                ((Boolean) msg.obj).booleanValue();
                lockStateView.setVisibility(View.GONE);
                break;
            case 234:
                LockConfInfo lockConfInfo2 = (LockConfInfo) msg.obj;
                if (lockConfInfo2 == null) {
                    return;
                }
                if (lockConfInfo2.getResult() == 1) {
                    return;
                }
                int type = lockConfInfo2.getOperateType();
                if (type == 1) {
                    //会议锁定
                    lockStateView.setVisibility(View.GONE);
                } else if (type == 0) {
                    //会议解锁
                    lockStateView.setVisibility(View.GONE);
                }
                break;
            case 111:
                // 111 resets the first mic and camera flags so the next conference applies them
                // again.
                isFirstCloseMic = false;
                isPasswordCallMic = false;
                isClickMicMenu = false;
                isFirstCloseCamera = false;
                if (menuBarPanel != null) {
                    menuBarPanel.dismissPopupWindow();
                }
                break;
            case 213:
                boolean isMuted = (Boolean) msg.obj;
                // 213 updates the mute state. The chairman sees the hand-up list button; others
                // see the hand-up button when muted and the feature is enabled, with an image for
                // the state. Before the first mic step it schedules firstCloseMic. After it, a
                // password call not yet handled runs the mic step once more, and otherwise the mic
                // image follows the state.
                if (CallLogic.getIns().isChairman()) {
                    imgHandUp.setVisibility(View.GONE);
                    imgHandUpList.setVisibility(View.VISIBLE);
                } else {
                    if (menuBarPanel.isEvvoVexEnable()) {
                        imgHandUp.setVisibility(isMuted ? View.VISIBLE : View.GONE);
                        imgHandUpList.setVisibility(View.GONE);
                    } else {
                        imgHandUp.setVisibility(View.GONE);
                        imgHandUpList.setVisibility(View.GONE);
                    }
                    if (isMuted) {
                        imgHandUp.setImageResource(R.drawable.img_handup_unselect);
                    } else {
                        imgHandUp.setImageResource(R.drawable.img_handup_select);
                    }
                }
                if (isFirstCloseMic) {
                    boolean passwordCall = ConfigApp.getInstance().isPasswordCall();
                    boolean confPwdCallVoip = ConfigApp.getInstance().isConfPwdCallVoip();
                    if (passwordCall && !confPwdCallVoip && !isPasswordCallMic && !isClickMicMenu) {
                        Log.i("CallTrace", "CallFragment111 firstCloseMic...");
                        isFirstCloseMic = false;
                        isPasswordCallMic = true;
                        ConfigApp.getInstance().setConfPwdCallVoip(true);
                        firstCloseMic();
                        break;
                    }
                    Log.e("MicTrace", "isSelfMute 11:" + isMuted);
                    menuBarPanel.changeMICImgAndBackground(isMuted);
                    // 0: 静音, 1: 未静音
                    int muteStatus = isMuted ? 0 : 1;
                    if (muteStatus != lastMuteStatus) {
                        Log.e("MicTrace", "麦克风状态：" + isMuted);
                    }
                    ivMicStatus.setImageResource(isMuted ? R.drawable.ic_local_mic_false : R.drawable.ic_local_mic_true);
                    lastMuteStatus = muteStatus;
                    LogUI.i("会议状态更新");
                    break;
                }
                Log.e("MicTrace", "isSelfMute :" + isMuted + " enabledMic: " + CommonVariables.getIns().isEnabledMic());
                firstCloseMic();
                break;
            case 2222:
                // 2222 applies for chair with the password in obj, unless this device or another
                // is chairman or an application has already succeeded.
                String chairPwd = (String) msg.obj;
                boolean needApplyChair = true;
                if (CallLogic.getIns().isChairman() || CallLogic.getIns().isHasChairman() || hasApplyChairSuccessful) {
                    needApplyChair = false;
                }
                LogUI.i("confId:" + finalConfId + ",needApplyChair:" + needApplyChair + ",APPLY_CHAIR,chairPwd：***" + ",isChairMan:" + CallLogic.getIns().isChairman() + ",isHasChairman:" + CallLogic.getIns().isHasChairman() + ",hasApplyChairSuccessful:" + hasApplyChairSuccessful);
                if (needApplyChair) {
                    Log.i("CallTrace", "applyChairman result chairPwd = ***");
                    CommonManager.getInstance().getVoip().applyChairman(0, chairPwd);
                }
                break;
            case 127:
                // 127 queries the conference by access code and toggles the side drawer.
                String confId = accessCode;
                if (confId != null) {
                    queryConfInfo(confId, 0);
                }
                if (sideDrawer.isDrawerOpen(sideBarView)) {
                    sideDrawer.closeDrawer(sideBarView, true);
                } else {
                    sideDrawer.openDrawer(sideBarView, true);
                }
                break;
            case 220:
                if (CallLogic.getIns().isChairman()) {
                    hasApplyChairSuccessful = true;
                    if (menuBarPanel.isMicClosed()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000);
                    }
                }
                break;
            case 640:
                oncallConnectedCloseMic();
                showToast(R.string.close_mic_toast, 5000);
                break;
            case 1048591:
                // Adds the preview back in its current swap arrangement when the video layout is
                // shown and the user has not closed the preview.
                boolean isVideoChatLayoutShow = videoChatLayout.getVisibility() == View.VISIBLE;
                if (menuBarPanel != null) {
                    Log.i("CallTrace", "CallFragment123456 MSG_ADD_LOCAL_VIEW isClickPipClosed = " + menuBarPanel.isClickPipClosed() + " isVideoChatLayoutShow = " + isVideoChatLayoutShow);
                }
                if (menuBarPanel != null && !menuBarPanel.isClickPipClosed() && isVideoChatLayoutShow) {
                    if (!isRenderChange) {
                        addRenderToContain(localVideoView, remoteVideoView, true);
                    } else {
                        addRenderToContain(remoteVideoView, localVideoView, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the text only after the first mic step has run.
     */
    private void showMicStatus(String s) {
        if (isFirstCloseMic) {
            ToastUtils.show(s);
        }
    }
    /**
     * Runs doBackFromBackground on its own thread; being static, it holds no reference to the
     * fragment.
     */
    private static final class BackFromBackground implements Runnable{
        @Override
        public void run() {
            LocalHideRenderServer.getInstance().doBackFromBackground();
        }
}

    /**
     * 延迟发起音频呼叫
     */
    private boolean processAudioDialCall(Message msg) {
        // Message 8. It works like the video dial, but also asks CallComingActivity to query the
        // conference. It returns false, which stops handlerMessageCall, on a bad obj or while a
        // call is ringing out.
        if (!(msg.obj instanceof String)) {
            LogUI.i("msg.obj is not instanceof String");
            return false;
        }
        if (3 == CallLogic.getIns().getVoipStatus()) {
            ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
            return false;
        }
        if (0 == CallLogic.getIns().getVoipStatus()) {
            ActivityStackManager.INSTANCE.bringHomeActivityToFront(getActivity());
        }
        CallComingActivity.queryConfInfo((String) msg.obj);
        final String callName = (String) msg.obj;
        ThreadUtils.executeByIoWithDelay(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                dialCall(callName, false);
                return "";
            }

            @Override
            public void onSuccess(String result) {
            }
        }, 1000L, TimeUnit.MILLISECONDS);
        return true;
    }

    /**
     * 从后台切回前台时刷新画面
     */
    private void doFromBackground() {
        // Message 14 from onResume. The hidden camera is restored on a new thread unless the
        // camera is closed or a SIM call is running. A shared stream already on screen ends the
        // work here. Otherwise views are reattached for video calls or for an audio call showing
        // the shared stream, and a data view detached for a dialog is rebuilt.
        LogUI.i("doFromBackground");
        if (LocalHideRenderServer.getInstance() != null) {
            if (menuBarPanel != null && !menuBarPanel.isCameraClosed() && !menuBarPanel.isSIMCalling()) {
                Executors.newSingleThreadExecutor().execute(new BackFromBackground());
            } else {
                LocalHideRenderServer.getInstance().setBackground(false);
            }
        }
        if (VideoHandler.getIns().getRemoteBfcpView() != null
                && remoteVideoView.getChildAt(0) == VideoHandler.getIns().getRemoteBfcpView()) {
            // 已经在显示共享文档画面，不用再刷新
            return;
        }
        if (PlatformInfo.getAndroidVersion() < android.os.Build.VERSION_CODES.HONEYCOMB) {
            reLoadRemoteLocal();
        }
        if ((9 == CallLogic.getIns().getVoipStatus())
                || (1 == CallLogic.getIns().getVoipStatus() && isBfcpView)) {
            resetViewWhenFromBackground();
        }

        if (isShowVideoInfo && ConfigApp.getInstance().isReceivedData() && isVideoChat) {
            if (!isDataView && videoDataView != null && shareGLView != null) {
                LogUI.i("doFromBackground add shareGLView");
                initShareGLView();
                videoDataView.addView(shareGLView);
            }

            if (isDataView) {
                LogUI.i("doFromBackground resetLocalRemote");
                isNeedInitGLView = true;
            }

            isShowVideoInfo = false;
        }
    }

    private void resetViewWhenFromBackground() {
        LogUI.i("reset view when back. isBfcpView: " + isBfcpView + ",isDataView: "
                + isDataView + ",isPdfView: " + isPdfView);
        // Reattaches surfaces lost in the background while holding the swap guard. Shared stream:
        // data render 1 into an empty large container. Data view: both call surfaces added back
        // hidden in their swap positions. Otherwise: the empty container is filled, render 1 and 2
        // restarted, and both surfaces shown.
        isRenderRemoveDone = false;
        if (isBfcpView) {
            CommonManager.getInstance().getVoip().changeUIDisplayType(true, false);
            if (remoteVideoView.getChildAt(0) == null) {
                LogUI.i("remoteVideoView is no view. isBfcpView: " + isBfcpView);
                addViewToContain(VideoHandler.getIns().getRemoteBfcpView(), remoteVideoView);
                CommonManager.getInstance().getVoip().controlRenderData(1,
                        true);
            }
        } else if (isDataView && !isPdfView) {
            SurfaceView remVV = VideoHandler.getIns().getRemoteCallView();
            SurfaceView locVV = VideoHandler.getIns().getLocalCallView();
            // 重新挂载远端和本地画面
            remoteVideoView.removeAllViews();
            localVideoView.removeAllViews();
            if (isRenderChange) {
                // 远端
                addViewToContain(remVV, localVideoView);
                CommonManager.getInstance().getVoip()
                        .controlRenderVideo(1, true);

                // 本地
                addViewToContain(locVV, remoteVideoView);
                CommonManager.getInstance().getVoip()
                        .controlRenderVideo(2, true);
            } else {
                addViewToContain(remVV, remoteVideoView);
                CommonManager.getInstance().getVoip()
                        .controlRenderVideo(1, true);

                addViewToContain(locVV, localVideoView);
                CommonManager.getInstance().getVoip()
                        .controlRenderVideo(2, true);
            }

            locVV.setVisibility(View.GONE);

            remVV.setVisibility(View.GONE);

        } else {
            CommonManager.getInstance().getVoip().changeUIDisplayType(false, false);
            SurfaceView remVV = VideoHandler.getIns().getRemoteCallView();
            SurfaceView locVV = VideoHandler.getIns().getLocalCallView();

            if (remoteVideoView.getChildAt(0) == null) {
                LogUI.i("remoteVideoView is no view. isBfcpView: " + isBfcpView);
                addViewToContain(remVV, remoteVideoView);
                addViewToContain(locVV, localVideoView);
                CommonManager.getInstance().getVoip()
                        .controlRenderVideo(3, true);
            } else if (localVideoView.getChildAt(0) == null) {
                LogUI.i("localVideoView is no view. isPdfView: " + isBfcpView + " isRenderChange: "
                                + isRenderChange);
                // Pads reading a PDF keep the reader large, so the small container gets whichever
                // surface the swap flag names; elsewhere it gets remote video.
                if (ConfigApp.getInstance().isUsePadLayout() && isPdfView) {
                    if (isRenderChange) {
                        addViewToContain(remVV, localVideoView);
                        CommonManager.getInstance().getVoip()
                                .controlRenderVideo(1, true);
                    } else {
                        addViewToContain(locVV, localVideoView);
                        CommonManager.getInstance().getVoip()
                                .controlRenderVideo(2, true);
                    }
                } else {
                    addViewToContain(remVV, localVideoView);
                    CommonManager.getInstance().getVoip()
                            .controlRenderVideo(1, true);
                }
            }

            // 重新打开远端和本地渲染
            CommonManager.getInstance().getVoip()
                    .controlRenderVideo(1, true);
            CommonManager.getInstance().getVoip()
                    .controlRenderVideo(2, true);

            locVV.setVisibility(View.VISIBLE);
            remVV.setVisibility(View.VISIBLE);

        }

        LogUI.i("isCloseLocal: " + isCloseLocal);

        // 当关闭自己画面的时候
        if (isCloseLocal) {
            closeLocalView();
        }
        isRenderRemoveDone = true;
    }

    private void cleanRemoteFrame(boolean isClose) {
        SurfaceView remoteView = VideoHandler.getIns().getRemoteCallView();
        if (remoteView == null) {
            LogUI.i("remote view is null; return;");
            return;
        }

        synchronized (RENDER_CHANGE_LOCK) {
            // Closed remote video is covered with black at once. Reopened video has its background
            // cleared 1 s later; Color.alpha(0) is 0, the transparent colour.
            if (isClose) {
                remoteView.setBackgroundColor(Color.BLACK);
            } else {
                handler.postDelayed(new ChangeViewBackgroudRunnable(remoteView), 1000);
            }
            LogUI.i("now remote has close [" + isClose + "]");
        }
    }
    
    /**
     * Static so that the delayed task holds only the surface, not the fragment.
     */
    private static class ChangeViewBackgroudRunnable implements Runnable {
        private SurfaceView remoteVV;
        
        ChangeViewBackgroudRunnable(SurfaceView remoteVV) {
            this.remoteVV = remoteVV;
        }
        
        @Override
        public void run() {
            remoteVV.setBackgroundColor(Color.alpha(0));
        }
    }

    /**
     * 发送主界面所处理的消息
     * 
     * @param msgType 消息字段
     * @param object 传递的参数
     */
    public static void sendHandlerMessage(int msgType, Object object) {
        // Static entry for other classes. The message reaches the fragment that HomeActivity
        // holds; without a HomeActivity or fragment it is dropped.
        if ((HomeActivity.getInstance() != null)
                && (HomeActivity.getInstance().getCallFragment() != null)) {
            HomeActivity.getInstance().getCallFragment().sendHandlerMessageInner(msgType, object);
        }
    }

    public void sendHandlerMessageInner(int msgType, Object object) {
        // No handler before onCreateView or after onDestroy, so the message is dropped.
        if (handler == null) {
            LogUI.d("sendHandlerMessage() handler is null");
            return;
        }
        Message msg = handler.obtainMessage(msgType, object);
        handler.sendMessage(msg);
    }

    /**
     * 发送主界面所处理的消息
     * 
     * @param msgType 消息字段
     * @param arg1 附带参数（一种事件针对业务层做进一步区分）
     * @param object 传递的参数
     */
    public static void sendHandlerMessage(int msgType, int arg1, Object object) {
        if ((HomeActivity.getInstance() != null)
                && (HomeActivity.getInstance().getCallFragment() != null)) {
            HomeActivity.getInstance().getCallFragment().sendHandlerMessageInner(msgType, arg1, object);
        }
    }

    public void sendHandlerMessageInner(int msgType, int arg1, Object object) {
        if (handler == null) {
            LogUI.d("sendHandlerMessage() handler is null");
            return;
        }
        // arg1 lets one event code carry a sub-case alongside obj.
        Message msg = handler.obtainMessage(msgType, object);
        msg.arg1 = arg1;
        handler.sendMessage(msg);
    }

    /**
     * 是否可以发起呼叫
     */
    private boolean isCallEnable() {
        if (!CallLogic.getIns().isCallEnable(getActivity())) {
            LogUI.i("is not able to start a call");
            return false;
        }
        return true;
    }

    /**
     * @param isVideo 是否是视频呼叫
     * @param CallNumber 呼叫号码
     * @Title: showCallingLayout
     * @Description: 显示呼叫中的界面
     */
    public void showCallingLayout(String CallNumber, boolean isVideo) {
        // Checks before dialling, in this order: empty number, SIM call, TLS account dialling a
        // bare IP, own number, and mobile data needing confirmation. The last asks the user and
        // dials after confirmation.
        if (StringUtil.isStringEmpty(CallNumber)) {
            LogUI.i("empty CallNumber return!!!");
            return;
        }
        if (DeviceUtil.isInSIMCall()) {
            showToast(R.string.call_simCalling_tip);
            LogUI.i("The phone is in a sim call return!!!");
            return;
        }
        if (!Constant.isAnonymousAccount() && "TLS".equals(ConfigApp.getInstance().getProtocolType())
                && StringUtil.isIPAddress(CallNumber)) {
            showToast(R.string.cannotcall_becauseof_protocoltype);
            return;
        }

        if (isMySelfNum(CallNumber)) {
            showToast(R.string.callmyself);
            return;
        }

        if (DeviceManager.isUse3G(getActivity()) && !ConfigApp.getInstance().isShenZhenGongAn()) {
            showConfirmCallDialog(isVideo, CallNumber);
            return;
        }
        doShowCallingLogic(isVideo, CallNumber);

    }

    private void doShowCallingLogic(boolean isVideo, String CallNumber) {
        // Starts an outgoing call: it restarts the 120 s timeout and 15 s no-response timers,
        // queues message 7 or 8 to dial, and draws the calling screen at once, so the screen
        // appears before the delayed dial runs.
        HomeActivity.sendHandlerMessage(8, null);

        // 呼出定时器
        cancelCallTask();
        callTimer = new ThreadTimer(callTask, 120 * 1000, "cancelcall",
                ThreadTimer.TimerType.TIMER_ONESHOT);
        callTimer.start();

        callNoResponseTimer = new ThreadTimer(callNoResponseTask, 15 * 1000,
                "callNoResponse", ThreadTimer.TimerType.TIMER_ONESHOT);
        callNoResponseTimer.start();

        HomeActivity.sendHandlerMessage(9, null);
        tipTxt = getTipTxt(true, isVideo, false, false, false);

        // 直接呼出视频
        if (isVideo) {
            VideoHandler.getIns().initCallVideo(getActivity());
            sendHandlerMessage(7, CallNumber);
        } else {
            sendHandlerMessage(8, CallNumber);
        }
        // 设置呼出界面
        updateLayout(3, CallNumber, isVideo, tipTxt);
    }

    private boolean isMySelfNum(String number) {
        // The own number is the VoIP account, the device IP, or that IP followed by ":" and a
        // port.
        String ipAddrStr = DeviceManager.getIpAddress();
        return number.equals(ConfigAccount.getIns().getVoipAccount().getVoipAccount()) || number.equals(ipAddrStr)
                || number.startsWith(ipAddrStr + ":");

    }

    private synchronized void dialCall(final String callNumber, final boolean isVideoCall) {
        // Queues the dial on the call executor; nothing happens after onDestroy.
        if (callCtlThreadPool == null) {
            LogUI.e("callCtlThreadPool is null");
            return;
        }

        callCtlThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                processDialCall(callNumber, isVideoCall);
            }
        });
    }

    private synchronized void processDialCall(final String callNumber, final boolean isVideoCall) {
        // Runs on the call executor. Failure handling runs on the UI thread: video resources are
        // freed, timers stopped, the close message queued and a toast shown, with its own text for
        // the result "-2".
        VideoCaps vcap = null;
        VideoCaps dataCap = null;
        if (isVideoCall) {
            vcap = VideoHandler.getIns().getCaps();
            dataCap = VideoHandler.getIns().getDataCaps();
        }

        final String callRet = CommonManager.getInstance().getVoip()
                .dialCall(callNumber, null, isVideoCall, vcap, dataCap);
        LogUI.d("isVideoCall" + isVideoCall);
        LogUI.d("make a new call");

        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (!CallErrorCode.isFail(callRet)) {
                    return;
                }

                LogUI.i("call ret is error");

                // 清除视频相关的资源
                if (isVideoCall) {
                    VideoHandler.getIns().clearCallVideo();
                }

                // 清除呼出定时器
                cancelCallTask();

                sendHandlerMessage(3, null);
                if ("-2".equals(callRet)) {
                    showToast(R.string.canot_call_armv6);
                } else {
                    showToast(R.string.errorcall);
                }
            }
        };
        getActivity().runOnUiThread(task);
    }

    private void sendCallCloseRequest() {
        // Resets orientation through setScrean with state 0 and closes the call on the call
        // executor.
        if (callCtlThreadPool == null) {
            LogUI.e("callCtlThreadPool is null");
            return;
        }

        callCtlThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                setScrean(0, true);
                CommonManager.getInstance().getVoip().closeCall();
            }
        });
    }

    private void sendCallCloseRequest(final String param) {
        if (callCtlThreadPool == null) {
            LogUI.e("callCtlThreadPool is null");
            return;
        }

        callCtlThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // On SIM acceptance the number and video flag are saved so that the call can be
                // offered again; updateLayout clears them.
                if ("sim_phone_accept".equals(param)) {
                    boolean isVideoCall = CallLogic.getIns().isVideoCall();
                    if (!TextUtils.isEmpty(callNumber)) {
                        LogUI.i("sim_phone_accept " + "callNumber = " + callNumber
                                        + " isVideoCall = " + isVideoCall);
                        ConfigApp.getInstance().savePhoneCallNumber(callNumber);
                        ConfigApp.getInstance().savePhoneIsVideoCall(isVideoCall);
                    }
                }
                setScrean(0, true);
                CommonManager.getInstance().getVoip().closeCall();
            }
        });
    }

    /**
     * 状态框提示文字
     */
    private String getTipTxt(boolean isCalling, boolean isVideoCall, boolean isDeptCalling,
            boolean isVideoBeforeForward, boolean isCallingAutoFocus) {
        return getString(isDeptCalling ? R.string.call_forwared
                : isVideoBeforeForward ? R.string.video_forward : isCalling ? (isVideoCall
                        ? R.string.video_calling : R.string.audio_calling)
                        : isCallingAutoFocus ? R.string.audio_chat : R.string.video_chat);
    }

    private void updateCallLayout() {
        if (LocalHideRenderServer.getInstance() == null) {
            getActivity().startService(new Intent(getActivity(), LocalHideRenderServer.class));
        }
        // 取消呼出定时器
        cancelCallTask();

        // 添加摄像头切换，静音等备用
        if (menuBarPanel == null) {
            menuBarPanel = new MenuBarContalPanel(rootView, this);
            menuBarPanel.setUpToVideoListener(this);
        }
        menuBarPanel.addLink(rootView.findViewById(R.id.tool_bar_layout));
        menuBarPanel.dismissPopupWindow();
        menuBarPanel.removeLinkedView(topMenuLayout);
        topMenuLayout.setVisibility(View.GONE);

        // 取消所有的定时器
        cancelCallTask();

        int status = CallLogic.getIns().getVoipStatus();
        String callNumber = CallLogic.getIns().getCallNumber();
        boolean isVideo = CallLogic.getIns().isVideoCall();
        updateAudioRoute();
        boolean isCalling = false;
        boolean isDeptCalling = false;
        if (3 == status) {
            if (isDocSharing) {
                resetDocShareState();
            }
            isCalling = true;
            isDeptCalling = true;
        }
        boolean isVideoBeforeForward = 8 == status;
        boolean isCallingAutoFocus = false;
        if (1 == status) {
            resetDocShareState();
            isCallingAutoFocus = true;
        }
        tipTxt = getTipTxt(isCalling, isVideo, isDeptCalling, isVideoBeforeForward,
                isCallingAutoFocus);

        HomeActivity.sendHandlerMessage(8, null);

        switch (status) {
        case 0:
            // 通话记录界面
            updateLayout(0, callNumber, false, tipTxt);
            HomeActivity.sendHandlerMessage(1145, null);
            break;
        case 1:
            updateLayout(1, callNumber, false, tipTxt);
            HomeActivity.sendHandlerMessage(9, null);
            break;
        case 3:
            // 显示当前界面
            LogUI.i("CallLogic.STATUS_CALLING:");
            if (isVideo) {
                VideoHandler.getIns().initCallVideo(getActivity());
            }
            updateLayout(3, callNumber, isVideo, tipTxt);
            HomeActivity.sendHandlerMessage(9, null);
            break;
        case 8:
            // 切换为音频
            updateLayout(8, callNumber, false, tipTxt);
            Log.e("CallUI", "setAudioCallShowText2");
            setAudioCallShowText(callNumber, tipTxt);
            HomeActivity.sendHandlerMessage(9, null);
            if (ConfigApp.getInstance().isUsePadLayout()) {
                // PAD上，把视频组件设置为GONE
                mobileVideoLayout.setVisibility(View.GONE);
            }
            break;
        case 9:
        case 10:
            if (VideoHandler.getIns().getRemoteCallView() == null) {
                VideoHandler.getIns().initCallVideo(getActivity());
            }
            updateLayout(9, callNumber, true, tipTxt);
            HomeActivity.sendHandlerMessage(9, null);
            break;
        default:
            break;
        }
    }

    public void voipCallModify(CallLogic.ModifyNoticeType modifyType) {
        if (callModifyLogic == null) {
            callModifyLogic = new VoipCallModifyLogic();
            callModifyLogic.setUpToVideoListener(this);
        }

        LogUI.i("voipCallModify modifytype:" + modifyType);
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            HomeActivity.getInstance().homeStateTip();
        }
        switch (modifyType) {
        case VoiceToVideo:
            if (callModifyLogic.isShowing()) {
                return;
            }
            // 关闭信息界面
            if (ActivityStackManager.INSTANCE.getVideoInfoActivity() != null) {
                ActivityStackManager.INSTANCE.getVideoInfoActivity().finish();
            }

            // 关闭自动升级界面
            BaseActivity mTopActivity = ActivityStackManager.INSTANCE.getCurrentActivity();
            if (mTopActivity != null && (mTopActivity instanceof UpdateTmpActivity)) {
                mTopActivity.finish();
            }

            lightScreen(25000);
            callModifyLogic.voiceToVideo();
            if (menuBarPanel != null) {
                menuBarPanel.selectAudioVieo(false);
            }
            break;
        case VideoToVoice:
            if (ActivityStackManager.INSTANCE.getVideoInfoActivity() != null) {
                ActivityStackManager.INSTANCE.getVideoInfoActivity().finish();
            }
            lightScreen(5000);

            // 关闭分享界面
            if ("start".equals(CallLogic.getIns().getBfcpStatus())) {
                stopDocShare();
            }

            updateCallLayout();

            // 屏幕共享接收模式下，转为音频，关闭屏幕共享分享视频
            if (ConfigApp.getInstance().isReceivedData()) {
                setDataConfType(5);
                closeDataView();
            }
            break;
        case ModifyRequestFalied:
            callModifyLogic.modifyRequestFalied();
            if (menuBarPanel != null) {
                menuBarPanel.selectAudioVieo(false);
            }
            break;
        case ModifyRequestCancel:
            if (menuBarPanel != null) {
                menuBarPanel.selectAudioVieo(false);
            }
            break;
        case defaultType:
            updateCallLayout();
            break;

        default:

            break;
        }

    }

    private void cancelNoResponseTask() {
        if (callNoResponseTimer != null) {
            LogUI.d("cancel noResponseTask");
            callNoResponseTimer.stop();
            callNoResponseTimer = null;
        }
        sendHandlerMessageInner(56, null);
    }

    public void cancelCallTask() {
        if (callTimer != null) {
            LogUI.d("cancelCallTask");
            callTimer.stop();
            callTimer = null;
        }
        // 取消无响应定时器
        cancelNoResponseTask();
    }

    private void showFullScreen(boolean isShowvideo) {
        ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
        HomeActivity.sendHandlerMessage(1148, tipTxt);
    }

    private class DialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                cancelCallTask();
                LogUI.d("onClick sure closecall");
                CallFragment.sendHandlerMessage(3, null);
            }
        }
    }
    private final class ClickCinfirmCallListener
        implements android.content.DialogInterface.OnClickListener {
        // 是否是视频呼叫
        private boolean isVideoCall = false;
        private String callNumber = "";

        ClickCinfirmCallListener(boolean isVideoConf, String callNumber) {
            this.isVideoCall = isVideoConf;
            this.callNumber = callNumber;
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //确定后发起呼叫
            if (DialogInterface.BUTTON_POSITIVE == which) {
                doShowCallingLogic(isVideoCall, callNumber);
            }
        }
    }

    private void changeVideoRotation(int rotate) {
        VideoHandler.getIns().orientationChange(rotate);
    }

    private void showScreenNoTitle() {
        ((BaseActivity) getActivity()).showScreenNotitle();
    }

    private void showScreenWithTitle() {

        if (getActivity() == null) {
            LogUI.w("Activity is null do not showScreenWithTitle");
            return;
        }

        ((BaseActivity) getActivity()).showScreenWithTitle();
    }


    private void showConfirmDialog(View view) {
        if (ActivityStackManager.INSTANCE.getVideoInfoActivity() != null) {
            Log.w("demo_user", "VideoMenuBar111 VideoInfoActivity is showing,do not show audio leaveDialog...");
            return;
        }
        if(menuBarPanel != null && !menuBarPanel.isNeedShow()) {
            LogUI.i("No need to show confirm dialog because the call is ended ,return here!");
            menuBarPanel.setNeedShow(true);
            return;
        }
        DialogClickListener listener = new DialogClickListener();
        ((BaseActivity) getActivity()).showAlertDialogTwo(getString(R.string.hangup), view.getContext()
                .getString(R.string.sure_hangup), view.getContext().getString(R.string.ok), listener,
            view.getContext().getString(R.string.cancel), listener, null);
    }

    private void showConfirmCallDialog(boolean isVideoCall, String callNumber) {
        ClickCinfirmCallListener listener = new ClickCinfirmCallListener(isVideoCall, callNumber);
        ((BaseActivity) getActivity()).showAlertDialogTwo(getString(R.string.msg_tip),
                getString(R.string.comfirm_call), getString(R.string.ok), listener,
                getString(R.string.cancel), listener, null);
    }

    private void closeLocalView() {
        if(localVideoView.getChildAt(0) != null) {
            localVideoView.getChildAt(0).setVisibility(View.GONE);
        }
        isCloseLocal = true;
        localVideoLayout.setVisibility(View.GONE);
    }

    private void switchView() {
        if(localVideoView.getChildAt(0) != null) {
            if(!isBfcpView) {
                if (!isDataView || isPdfView || isBfcpSendTag() == true){
                    localVideoLayout.setVisibility(View.VISIBLE);
                    localVideoView.getChildAt(0).setVisibility(View.VISIBLE);
                }
            }
        }
        isCloseLocal = false;
    }

    public void removePdfView() {
        if (isPdfView) {
            pdfViewBack();
            ConfigApp.getInstance().setShareDialogOut(false);
        }
    }

    private void pdfViewBack() {
        isPdfView = false;
        remoteVideoView.setVisibility(View.VISIBLE);
        setLocalviewVisibility(android.view.View.VISIBLE);
        if (menuBarPanel != null) {
            menuBarPanel.setPipTips(true);
            localVideoView.setVisibility(android.view.View.VISIBLE);
            resetLocalRender();
            if(ConfigApp.getInstance().isUsePadLayout()) {
                topMenuLayout.setVisibility(View.GONE);
                menuBarPanel.addLink(mobileVideoLayout);
                menuBarPanel.setRemoteNumberVisible(false);
                mobileVideoLayout.setVisibility(View.VISIBLE);
            }
            menuBarPanel.show();

            if (isDocSharing && isBfcpView){
                menuBarPanel.removeLinkedView(topMenuLayout);
                remoteVideoView.removeAllViews();
                SurfaceView remoteBfcpView = VideoHandler.getIns().getRemoteBfcpView();
                View localView = VideoHandler.getIns().getLocalCallView();
                localVideoView.removeAllViews();
                if (localVideoView.getChildAt(0) != localView) {
                    addViewToContain(localView,localVideoView);
                }
                localView.setVisibility(View.GONE);
                setLocalviewVisibility(View.GONE);
                addViewToContain(remoteBfcpView, remoteVideoView);
                CommonManager.getInstance().getVoip().controlRenderData(1, true);
                shareBtn.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
            } else {
                resetLocalRender();
                resetLocalRemote();
                setLocalviewVisibility(android.view.View.VISIBLE);
            }

            synchronized (PDFLOCK) {
                if (readDoc != null) {
                    LogUI.d("release doc resource");
                    readDoc.releaseResource();
                    readDoc = null;
                }
                if (readerView != null) {
                    readerView.unregReaderChangeListener(this);
                    readerView = null;
                }
            }
        } else {
            LogUI.i("menuBarPanel is null!");
        }
    }

    private void showVideoInfo() {
        Dialog leaveDialog = ((BaseActivity) getActivity()).alertDialog;
        if(leaveDialog != null && leaveDialog.isShowing()) {
            Log.w("demo_user", "VideoMenuBar111 showVideoInfo leaveDialog is showing...");
            return;
        }
        Dialog endDialog = ((HomeActivity)getActivity()).endConfDialog;
        if(endDialog != null && endDialog.isShowing()) {
            Log.w("demo_user", "VideoMenuBar111 showVideoInfo endDialog is showing...");
            return;
        }
        if(menuBarPanel != null && menuBarPanel.recallPopWindow != null && menuBarPanel.recallPopWindow.isShowing()) {
            Log.w("demo_user", "VideoMenuBar111 showVideoInfo recallPopWindow is showing...");
            return;
        }
        if (ConfigApp.getInstance().isReceivedData() && isVideoChat && !isDataView) {
            if (videoDataView != null && shareGLView != null) {
                videoDataView.removeAllViews();
            }
        }
        isShowVideoInfo = true;
        Intent intent = new Intent(rootView.getContext(), VideoInfoActivity.class);
        startActivity(intent);
    }

    private void refreshView(Message msg) {
        synchronized (LocalHideRenderServer.class) {
            LogUI.i("refresh_view");
            refreshLocalHide((Boolean) msg.obj);
        }
    }

    private void showToast(int resID) {
        if (mToast == null) {
            mToast = new ToastHelp(getActivity());
        }
        mToast.setText(getActivity().getString(resID));
        mToast.showToast(2000);
    }

    private void showToast(int resID, int duration) {
        if (mToast == null) {
            mToast = new ToastHelp(getActivity());
        }
        mToast.setText(getActivity().getString(resID));
        mToast.showToast(duration);
    }

    private int transFloatToInt(float f){
        return Math.round(f);
    }

    public boolean isBfcpSendTag() {
        return bfcpSendTag;
    }

    public void setBfcpSendTag(boolean bfcpSendTag) {
        this.bfcpSendTag = bfcpSendTag;
    }

    public int getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(int baseTime) {
        this.baseTime = baseTime;
    }

    public int getSendBfcpTime() {
        return sendBfcpTime;
    }

    public void setSendBfcpTime(int sendBfcpTime) {
        this.sendBfcpTime = sendBfcpTime;
    }

    public int getRecvBfpcTime() {
        return recvBfpcTime;
    }

    public void setRecvBfpcTime(int recvBfpcTime) {
        this.recvBfpcTime = recvBfpcTime;
    }

    @Override
    public void showConfListView() {
        LogUI.i("showConfListView enter ：" + callNumber);
        if(accessCode != null) {
            queryConfInfo(accessCode,0);
        }
        HomeActivity.sendHandlerMessage(1162,CallFragment.accessCode);
    }

    public void confMuteMic(boolean isMic){
        if (menuBarPanel != null) {
            menuBarPanel.changeMicImg(isMic);
        }
    }

    private void changeToBfcpView() {
        menuBarPanel.addLink(topMenuLayout);
        menuBarPanel.show();
        if (ConfigSDK.getIns().isAudience()) {
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIENCE);
        } else {
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.PDF_SHARE);
        }

        if(ConfigApp.getInstance().isUsePadLayout()) {
            menuBarPanel.removeLinkedView(mobileVideoLayout);
            menuBarPanel.setRemoteNumberVisible(true);
            mobileVideoLayout.setVisibility(View.GONE);

        }
        shareText.setText(getString(R.string.bfcp_sharing));
        shareText.setVisibility(View.VISIBLE);
        stopShareBtn.setEnabled(true);
        stopShareBtn.setAlpha(1.0f);
        stopShareBtn.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.GONE);
    }

    public void enableOrieantationListener(boolean isEnable){
        LogUI.i("enableOrieantationListener isEnable : "+isEnable);
        if (orientationEventListener == null) {
            return;
        }
        if (isEnable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public int getDataConfType() {
        return dataConfType;
    }

    public void setDataConfType(int dataConfType) {
        this.dataConfType = dataConfType;
    }


    private void setLocalviewVisibility(int viewVisibility) {
        if (menuBarPanel == null) {
            Log.e("demo_user", "CallFragment123456 setLocalviewVisibility menuBarPanel is null,viewVisibility = " + viewVisibility);
            return;
        }
        // a closed picture-in-picture keeps the local view hidden
        if (menuBarPanel.isClickPipClosed()) {
            isCloseLocal = true;
            if(localVideoView.getChildAt(0) != null) {
                localVideoView.getChildAt(0).setVisibility(View.GONE);
            }
        } else {
            localVideoLayout.setVisibility(viewVisibility);
        }
    }

    public void showConfSubject(boolean isVideoChat, final String name, String tipTxt) {
        LogUI.i("isvideo :" + isVideoChat + ", tiptxt : " + tipTxt + ",showName:" + name);
        if (handler!=null){
            handler.removeMessages(2222);
        }

        String showName = name;

        if (StringUtil.isStringEmpty(ConfigSDK.getIns().getMediaxConfSubject())) {
            if (isVideoChat) {
                if (StringUtil.isNotEmpty(tipTxt)) {
                    videocallTipView.setText(tipTxt);
                }
                videocallTipView.setVisibility(View.VISIBLE);
                videocallTextView.setVisibility(View.VISIBLE);
                StringUtil.isNotEmpty(showName);
            } else {
                if (StringUtil.isNotEmpty(tipTxt)) {
                    audiocallTipView.setText(tipTxt);
                }
                audiocallTipView.setVisibility(View.VISIBLE);
                StringUtil.isNotEmpty(showName);
                audiocallTextView.setVisibility(View.VISIBLE);
            }
        } else {
            LogUI.i("has conf subject");
            showName = ConfigSDK.getIns().getMediaxConfSubject();
            if (isVideoChat) {
                videocallTipView.setVisibility(View.GONE);
                videocallTextView.setVisibility(View.VISIBLE);
            } else {
                audiocallTipView.setVisibility(View.GONE);
                audiocallTextView.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(showName)) {
            if (showName.startsWith(SIPRegister.SMC2_PREFIX)) {
                showName = showName.substring(2);
            }
            String confId = StringUtil.getStringByName(showName, "@");
            queryConfNameByConfId(confId);
        }
        if (!TextUtils.isEmpty(showName) && !isQueryConfSuccess) {
            if (showName.startsWith(SIPRegister.SMC2_PREFIX)) {
                showName = showName.substring(2);
            }

            final String tmpConfId = StringUtil.getStringByName(showName, "@");
            Log.i("demo_user", "CallRecordFragment123 tmpConfId = " + tmpConfId);
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tmpConfId != null) {
                            queryConfInfo(tmpConfId,0);
                        }
                    }
                }, 3000);

            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tmpConfId != null) {
                            queryConfInfo(tmpConfId,0);
                        }
                    }
                }, 3000);
            }
        }
    }

    private void cancelConfSitesPolling() {
        RxTimeManager.getInstance().cancel(Urls.INSTANCE.getBASE_URL() + "v2/conf/getConfSitesBySmcConfId");
    }

    private void disposeQueryConfSubscribe() {
        if(queryConfSubscribe != null && !queryConfSubscribe.isDisposed()) {
            queryConfSubscribe.dispose();
            queryConfSubscribe = null;
        }
    }

    private void queryConfNameByConfId(String confId) {
        if (TextUtils.isEmpty(confId)) {
            return;
        }
        if (confId.indexOf(SIPRegister.CALL_PREFIX) > -1) {
            confId = confId.substring(SIPRegister.CALL_PREFIX.length());
        }
        int asterisk = confId.indexOf("*");
        if (asterisk > -1) {
            confId = confId.substring(0, asterisk);
        }
        int at = confId.indexOf("@");
        if (at > -1) {
            confId = confId.substring(0, at);
        }

        String certification = ConfigApp.getInstance().getCertification();
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String token = ConfigApp.getInstance().getUserToken();
        LogUI.DEBUG("queryConfNameByConfId confId = " + confId);
        ConfService.INSTANCE.getConfSitesBySmcConfId(SIPRegister.CALL_PREFIX + confId, certification,
                token)
                .compose(new CustomCompose<QueryInfoBaseBean>())
                .subscribe(new Consumer<QueryInfoBaseBean>() {
                    @Override
                    public void accept(QueryInfoBaseBean queryInfoBaseBean) throws Exception {
                        if(queryInfoBaseBean != null&&Urls.INSTANCE.getSUCEESS_CODE()==queryInfoBaseBean.getCode()){
                            infoBean = queryInfoBaseBean.getData();
                            accessCode = infoBean.getAccessCode();
                            finalConfId = accessCode;
                            BaseApp.name = infoBean.getName();
                            ConfigApp.getInstance().setCreateId(infoBean.getUserLoginId());
                            String showConfName;
                            if (TextUtils.isEmpty(infoBean.getConfPassword())) {
                                showConfName = StringUtil.getStringByName(infoBean.getName(), "_")+"("+accessCode+")";
                            } else {
                                showConfName = StringUtil.getStringByName(infoBean.getName(), "_")+"("+accessCode+"*"+infoBean.getConfPassword()+")";
                            }
                            videocallTextView.setText(showConfName);
                            audiocallTextView.setText(showConfName);
                            videocallTipView.setText("");
                            audiocallTipView.setText("");
                            Log.i("demo_user", "queryConfNameByConfId accessCode = " + accessCode + " name = " + BaseApp.name);
                        }else{
                            boolean b = queryInfoBaseBean.getMsg().contains("查询不到数据:");
                            Log.w("demo_user",b+"--"+queryNotFind);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("demo_user", "查询失败："+throwable.getMessage());
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void queryConfInfo(String id_value, final int normalInfo) {
        Log.e("lqh", "查询会议信息 :" + id_value);
        if (!TextUtils.isEmpty(id_value)) {
            String confId = id_value;
            if (id_value.indexOf(SIPRegister.CALL_PREFIX) > -1) {
                confId = id_value.substring(SIPRegister.CALL_PREFIX.length());
            }
            int index = confId.indexOf("*");
            if (index > -1) {
                confId = confId.substring(0, index);
            }
            index = confId.indexOf("@");
            if (index > -1) {
                confId = confId.substring(0, index);
            }

            finalConfId = confId;
            conf_id = confId;
            disposeQueryConfSubscribe();
            String userName = ConfigApp.getInstance().getCertification();
            if (Urls.INSTANCE.isSecureEncryptFlag()) {
                userName = SecurityUtil.aesEncrypt(userName);
            }
            String token = ConfigApp.getInstance().getUserToken();

            LogUI.DEBUG("confId = " + confId + " certification = " + userName + " SIPRegister.CALL_PREFIX = " + SIPRegister.CALL_PREFIX);
            queryConfSubscribe = ConfService.INSTANCE.getConfSitesBySmcConfId(SIPRegister.CALL_PREFIX + confId, userName, token)
                    .compose(new CustomCompose<QueryInfoBaseBean>())
                    .subscribe(new Consumer<QueryInfoBaseBean>() {
                        @Override
                        public void accept(QueryInfoBaseBean queryInfoBaseBean) throws Exception {
                            if (queryInfoBaseBean != null
                                    && Urls.INSTANCE.getSUCEESS_CODE() == queryInfoBaseBean.getCode()) {
                                infoBean = queryInfoBaseBean.getData();

                                accessCode = infoBean.getAccessCode();
                                BaseApp.name = infoBean.getName();
                                List<AttendeeInfo> siteLists = infoBean.getSiteInfoList();

                                Log.i("chenfei", "CallFragment siteLists = "+siteLists+" accessCode = "+accessCode);

                                if(siteLists != null && siteLists.size()>0){
                                    EspaceApp.getIns().mSiteListMaps.clear();
                                    for(AttendeeInfo info:siteLists){
                                        if(info == null){
                                            continue;
                                        }

                                        String mSiteUri = info.getSiteUri();
                                        EspaceApp.getIns().mSiteListMaps.put(mSiteUri, info);
                                    }
                                }

                                isQueryConfSuccess = true;
                                ConfigApp.getInstance().setCreateId(infoBean.getUserLoginId());

                                String showName;
                                if (TextUtils.isEmpty(infoBean.getConfPassword())) {//没有会议密码
                                    showName = StringUtil.getStringByName(infoBean.getName(), "_") + "(" + finalConfId + ")";
                                } else {//有会议密码
                                    showName = StringUtil.getStringByName(infoBean.getName(), "_") + "(" + finalConfId + "*" + infoBean.getConfPassword() + ")";
                                }
                                videocallTextView.setText(showName);
                                audiocallTextView.setText(showName);
                                videocallTipView.setText("");
                                audiocallTipView.setText("");

                                isSelfCreateConf = ConfigApp.getInstance().getCertification().equals(infoBean.getUserLoginId());
                                createConfUserId = infoBean.getUserLoginId();
                                final boolean isApplyChair = (handler != null && !TextUtils.isEmpty(infoBean.getChairmanPwd()) && isSelfCreateConf);
                                LogUI.i("isApplyChair:" + isApplyChair +
                                        ",isSelfCreateConf:" + isSelfCreateConf +
                                        ",createUserId:" + infoBean.getUserLoginId() +
                                        ",currentUserId:" + ConfigApp.getInstance().getCertification());
                                if (isApplyChair) {
                                    //申请主席
                                    handler.sendMessageDelayed(handler.obtainMessage(2222,
                                            infoBean.getChairmanPwd()), 5000);
                                }

                                if (TextUtils.isEmpty(conf_id)) {
                                    conf_id = infoBean.getAccessCode();
                                }
                                if (normalInfo == 1) {
                                    handUpList.clear();
                                    list.clear();
                                    for (int i = 0; i < queryInfoBaseBean.getData().getSiteInfoList().size(); i++) {
                                        if (queryInfoBaseBean.getData().getSiteInfoList().get(i).getHandStatus().equals("1")) {
                                            handUpList.add(queryInfoBaseBean.getData().getSiteInfoList().get(i));
                                            list.add(queryInfoBaseBean.getData().getSiteInfoList().get(i));
                                        }
                                    }
                                    handUpListAdapter.notifyDataSetChanged();
                                }

                            } else {
                                Log.i("getConfSitesBySmcConfId", queryInfoBaseBean.getMsg().contains("查询不到数据:") + "--" + queryNotFind);
                            }

                            {//对接口轮询请求
                                if (!TextUtils.isEmpty(accessCode)) {
                                    String loopTag = Urls.INSTANCE.getBASE_URL() + "v2/conf/getConfSitesBySmcConfId";
                                    RxTimeManager.getInstance().cancel(loopTag);

                                    RxTimeManager.getInstance().interval(5000, loopTag, new RxTimeNext() {
                                        @Override
                                        public void timeNext(String tag) {

                                            String userName = ConfigApp.getInstance().getCertification();
                                            String token = ConfigApp.getInstance().getUserToken();
                                            MsMeetingManager.getInstance().requestConfSitesBySmcConfId(accessCode, userName, token, new RxTimeNextResult<QueryInfoBaseBean>() {
                                                @Override
                                                public void onSuccess(QueryInfoBaseBean rs) {
                                                    HomeActivity.getInstance().refreshAttendeeListInfo();
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.i("getConfSitesBySmcConfId", "查询失败：" + throwable.getMessage());
                        }
                    });//getConfSitesBySmcConfId
        }
    }

    private Observable getIntranetConf(String confId, String userName, String token) {
        String fullConfId = SIPRegister.CALL_PREFIX + confId;
        if (fullConfId.startsWith(SIPRegister.SMC2_PREFIX)) {
            fullConfId = fullConfId.substring(2);
        }

        return ConfService.INSTANCE.getConfSitesBySmcConfId(
                fullConfId, userName, token);
    }

    private Observable getInternetConf(String confId, String userName, String token) {
        return ConfService.INSTANCE.getConfSitesBySmcConfId(
                SIPRegister.CALL_PREFIX + confId, userName, token);
    }

    public void operateBFCP(final boolean stopShare) {
        if (!CallLogic.getIns().isBfcpEnable()) {
            return;
        }

        if (stopShare) {
            if ("receive".equals(CallLogic.getIns().getBfcpStatus())) {
                LogUI.i("BFCP_RECEIVE stop");
                stopedDocShare();
            } else if (isPdfView || "start".equals(CallLogic.getIns().getBfcpStatus())) {
                LogUI.i("BFCP_START stop");
                stopDocShare();
            }
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.BFCP_NOT_ENABLED);
        } else {
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.BFCP_ENABLED);
            changeModeWhenRecvBfcp();
        }
    }

    private void scanWifConLogic() {
        Activity actFic = this.getActivity();
        if (null == actFic) {
            LogUI.e("getActivity is null");
            return;
        }
        WifiManager wifiManager =
                (WifiManager) actFic.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null == wifiManager) {
            LogUI.e("wifiManager is null");
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (null == wifiInfo) {
            LogUI.e("wifiInfo is null");
            return;
        }
        int rssi = wifiInfo.getRssi();
        int linkSpeed = wifiInfo.getLinkSpeed();
        String bssid = wifiInfo.getBSSID();
        if (-1 == frequence) {
            LogUI.i("get the frequence");
            List<ScanResult> results = wifiManager.getScanResults();
            if (null == results) {
                CommonManager.getInstance().getVoip().setVideoEncLinkedParam(rssi, linkSpeed,
                        frequence, bssid);
                return;
            }
            int size = results.size();
            ScanResult result;
            for (int i = 0; i < size; i++) {
                result = results.get(i);
                if (null == result) {
                    continue;
                } else if (result.BSSID.equals(bssid)) {
                    frequence = result.frequency;
                    LogUI.i("the frequence is : " + frequence);
                    break;
                }
            }
        }
        CommonManager.getInstance().getVoip().setVideoEncLinkedParam(rssi, linkSpeed, frequence,
                bssid);
    }

    private void doDocShareTimer() {

        docShareTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                CallActionNotifyActivty.getIns()
                        .notifyPDFViewUpdate("fail");
                cancel();
            }
        };

        docShareTimer.schedule(task, 65 * 1000);
    }

    public void cancelDocShareTimer() {

        if (docShareTimer != null) {
            LogUI.d("do cancelDocShareTimer");
            docShareTimer.cancel();
            docShareTimer = null;
        }
    }

    @Override
    public boolean upToVideoCheckPermission(boolean isActive) {
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            isActiveUptoVideo = isActive;
            if (EasyPermissions.somePermissionPermanentlyDenied(getContext(),
                    Manifest.permission.CAMERA)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_camera_setting),
                        null, onUptoVideoDenied, null, 4);
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.permission_camera_ration),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        onUptoVideoDenied,
                        4,
                        Manifest.permission.CAMERA);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (4 == requestCode
                && 1 == CallLogic.getIns().getVoipStatus()) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                if (isActiveUptoVideo) {
                    LogUI.i("active up to video,CAMERA permission granted, up again");
                    menuBarPanel.doAudioToVideoLogic();
                } else {
                    LogUI.i("receive up to video,CAMERA permission granted, up again");
                    VideoCaps localCaps = VideoHandler.getIns().initCallVideo(getContext());
                    VideoCaps dataCaps = VideoHandler.getIns().getDataCaps();
                    CommonManager.getInstance().getVoip().agreeUpgradeVideo(localCaps, dataCaps);
                }
            } else {
                if (!isActiveUptoVideo) {
                    CommonManager.getInstance().getVoip().disAgreeUpgradeVideo();
                } else {
                    menuBarPanel.setIsDone(false);
                }
            }
        }
    }

    private boolean checkAndRequestPermissions(boolean isVideoCall) {
        if (isVideoCall) {
            if (!EasyPermissions.hasPermissions(getContext(),
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                List<String> permissions = EasyPermissions.getDeniedPermissions(getContext(),
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                if (EasyPermissions.somePermissionPermanentlyDenied(getContext(), permissions)) {
                    EasyPermissions.showSettingsPermissionsDialog(this,
                            getString(R.string.permission_audio_and_video_setting),
                            null, null, null, 6);
                } else {
                    if (2 == permissions.size()) {
                        EasyPermissions.requestPermissions(this,
                                getString(R.string.permission_audio_and_video_ration),
                                6,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA);
                    } else if (1 == permissions.size()) {
                        if (Manifest.permission.RECORD_AUDIO == permissions.get(0)) {
                            EasyPermissions.requestPermissions(this,
                                    getString(R.string.permission_audio_ration),
                                    3,
                                    Manifest.permission.RECORD_AUDIO);
                        } else if (Manifest.permission.CAMERA == permissions.get(0)) {
                            EasyPermissions.requestPermissions(this,
                                    getString(R.string.permission_camera_ration),
                                    4,
                                    Manifest.permission.CAMERA);
                        }
                    }
                }
                LogUI.i("dial video call,but no permissions");
                return false;
            }
        } else {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                if (EasyPermissions.somePermissionPermanentlyDenied(getContext(),
                        Manifest.permission.RECORD_AUDIO)) {
                    EasyPermissions.showSettingsPermissionsDialog(this,
                            getString(R.string.permission_audio_setting),
                            null, null, null, 3);
                } else {
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.permission_audio_ration),
                            3,
                            Manifest.permission.RECORD_AUDIO);
                }
                LogUI.i("dial audio call,but no permission");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean checkPermBeforeShare(boolean isFile) {
        if (!EasyPermissions.hasPermissions(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            isFileShare = isFile;
            if (EasyPermissions.somePermissionPermanentlyDenied(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_read_storage_setting),
                        storagePositiveListener, null, null,
                        7);
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.permission_read_storage_ration),
                        7,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUI.i("requestCode:" + requestCode);
        if (3 == requestCode) {
            LogUI.i("audio permission granted,dial again");
            showCallingLayout(callNumber, isVideoCall);
        } else if (4 == requestCode) {

            if (1 == CallLogic.getIns().getVoipStatus()) {
                if (isActiveUptoVideo) {
                    LogUI.i("active up to video,CAMERA permission granted, up again");
                    menuBarPanel.doAudioToVideoLogic();
                } else {
                    LogUI.i("receive up to video,CAMERA permission granted, up again");
                    VideoCaps localCaps = VideoHandler.getIns().initCallVideo(getContext());
                    VideoCaps dataCaps = VideoHandler.getIns().getDataCaps();
                    CommonManager.getInstance().getVoip().agreeUpgradeVideo(localCaps, dataCaps);
                }
            } else {
                LogUI.i("CAMERA permissons granted,dial again");
                showCallingLayout(callNumber, isVideoCall);
            }

        } else if (7 == requestCode) {
            LogUI.i("read storage permission granted,share again");
            sendHandlerMessageInner(40, null);
            if (isFileShare) {
                menuBarPanel.shareFile();
            } else {
                menuBarPanel.sharePic();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUI.i("requestCode:" + requestCode);
        if (3 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_audio_setting),
                        null, null, null,
                        requestCode);
            }
        } else if (4 == requestCode) {
            if (1 == CallLogic.getIns().getVoipStatus()) {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    EasyPermissions.showSettingsPermissionsDialog(this,
                            getString(R.string.permission_camera_setting),
                            null, onUptoVideoDenied, null,
                            4);
                } else {
                    if (!isActiveUptoVideo) {
                        CommonManager.getInstance().getVoip().disAgreeUpgradeVideo();
                    } else {
                        menuBarPanel.setIsDone(false);
                    }
                }
            } else {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    EasyPermissions.showSettingsPermissionsDialog(this,
                            getString(R.string.permission_camera_setting),
                            null, null, null,
                            requestCode);
                }
            }
        } else if (6 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_audio_and_video_setting),
                        null, null, null,
                        requestCode);
            }
        } else if (7 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_read_storage_setting),
                        storagePositiveListener, null, null,
                        requestCode);
            }
        }
    }

    @AfterPermissionGranted(6)
    public void onPermissionsAllGranted() {
        LogUI.i("audio and video permissons granted,dial again");
        showCallingLayout(callNumber, isVideoCall);
    }

    public MenuBarContalPanel.Mode getMenuMode() {
        return this.menuBarPanel.getMenuMode();
    }
    private class MyGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            if(!isVideoChat){
                return false;
            }
            
            //当是双击缩放时，做移动到高清摄像头的处理
           if( Float.compare(lastScale,shareGLView.GetScaleFactor()) == 0 )
           {
               if(lastScale < 1.2f)
               {
                   moveDistance2 = 0;
                   //从左往右
                   moveDistance1 = moveDistance1 + distanceX;
                   if(moveDistance1 < -200)
                   {
                       //开始播放hdvideo
                       LogUI.i("data move To Video");
                       moveDistance1 = 0;
                       moveToDataVideoView();

                   }
               }
               else
               {
                   moveDistance1 = 0;
                   offsetBoundary = NumberCastUtil.getInt(shareGLView.GetBoundaryX()*(lastScale - 1));
                   if(offsetBoundary == shareGLView.GetOffsetX())
                   {
                       moveDistance2 = moveDistance2 + distanceX;
                       if(moveDistance2 < -200)
                       {
                           //开始播放hdvideo
                           LogUI.i("data move To Video");
                           moveDistance2 = 0;
                           moveToDataVideoView();

                       }
                   }
               }
           }
           else
           {
               moveDistance1 = 0;
               moveDistance2 = 0;
               
           }
           
           lastScale = shareGLView.GetScaleFactor();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return false;
        }
    }

    private class MoveLocalView {
        //按下的时间，用于判断是否为点击
        private long clickTime;

        private int viewX;

        private int viewY;

        private int clickedX;

        private int clickedy;

        private int topHeight;

        private int leftWidth;

        private int currentX;
        
        private int currentY;
        
        //会议切换渲染间隔
        private static final int RENDERSWITCHINTERVAL = 400;
        
        //记录画面switch的时候间隔，主要避免画面抖动，闪现的问题
        //避免麦克风的点击和恢复摄像头的双击重叠，导致画面切换异常（没有切换，渲染模式变化）的问题
        private long renderSwitchTick;
        
        private void addTouchEvent(final View view) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            actionDown(event);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            //移动距离过小时视为点击
                            if(actionMove(event, view))
                            {
                                return true;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            actionUp(event);
                            break;

                        default:
                            break;
                    }

                    return true;
                }
            });

        }

        private void actionDown(MotionEvent event) {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            if (isFirstTime) {
            	// x type:float
            	viewX = transFloatToInt(event.getRawX()
                        - event.getX());
            	// y type:float
            	viewY = transFloatToInt(event.getRawY()
                        - event.getY());
            	
                isFirstTime = false;
            }
            clickTime = System.currentTimeMillis();
            currentX = transFloatToInt(event.getRawX());
            currentY = transFloatToInt(event.getRawY());
            if(!isFullScreen)
            {
                topHeight = getActivity().findViewById(R.id.navigate_right).getHeight();
                leftWidth = getActivity().findViewById(R.id.navigation_bar).getWidth();
                clickedX = transFloatToInt(event.getX()) + leftWidth;
                clickedy = transFloatToInt(event.getY()) + topHeight;
            }
            else
            {
                clickedX = transFloatToInt(event.getX());
                clickedy = transFloatToInt(event.getY());
            }
        }

        private boolean actionMove(MotionEvent event, View view) {
        	// x type:float
            int x = transFloatToInt(event.getRawX());
         // y type:float
            int y = transFloatToInt(event.getRawY());
            
            int moveMarginX = transFloatToInt(x - clickedX);
            int moveMarginY = transFloatToInt(y - clickedy);
            
            //如果移动的距离过小，需要视为点击事件，不让画面移动
            if(Math.abs(x - currentX) > 10 || Math.abs(y - currentY) > 10)
            {
                int width = view.getWidth();
                int height = view.getHeight();
                if(!isFullScreen)
                {
                    width = width + leftWidth;
                    height = height + topHeight;
                }
                move(moveMarginX, moveMarginY, width,height,x,y);
                currentX = x;
                currentY = y;
            }
            else
            {
                return true;
            }
            
            return false;
        }

        private void actionUp(MotionEvent event) {
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            
            long timeNow = System.currentTimeMillis();
            if(timeNow - clickTime < 100)
            {
                if(Math.abs(timeNow - renderSwitchTick) > RENDERSWITCHINTERVAL)
                {
                    if(ConfigApp.getInstance().isUsePadLayout() && isPdfView)
                    {
                        changeRenderInLocal();
                    }
                    else
                    {
                        changeLocalRemote();
                    }
                    
                    renderSwitchTick = timeNow;
                }
            }
            
            viewPosition(event);
        }

        private void move(int marginX, int marginY, int curViewWidth, int curViewHeight,int currentX,int currentY) {

            // 有的手机在横竖屏切换的时候宽和高的数值不会颠倒，所以这里手动排序
            int xMax = LayoutUtil.getInstance().getScreenWidth();
            int yMax = LayoutUtil.getInstance().getScreenHeight();
            if (xMax < yMax) {
                int temp = xMax;
                xMax = yMax;
                yMax = temp;
            }
            
            //手动缩小的画面时，默认滑动宽度就应该知道缩小后，对应的最大宽度
            if(!isOriginalVideoView)
            {
                xMax = (int)(xMax*0.8f);
                if(ConfigApp.getInstance().isUsePadLayout()){
                    yMax = (int)(yMax*0.85f);
                }
            }

            if (marginX <= 0 && marginY <= 0) // 往左滑，往下滑
            {
                localVideoLayout.scrollBy(0, 0);
            } else if (curViewWidth + marginX >= xMax && marginY <= 0) // 往右滑，往下滑
            {
                localVideoLayout.scrollBy(0, 0);
            } else if (marginX <= 0 && curViewHeight + marginY >= yMax) // 往左滑，往上滑
            {
                localVideoLayout.scrollBy(0, 0);
            } else if (curViewWidth + marginX >= xMax && curViewHeight + marginY >= yMax) // 往右滑，往上滑
            {
                localVideoLayout.scrollBy(0, 0);
            } else if (marginX > 0 && curViewWidth + marginX < xMax) // 往右滑一般的情况
            {
                if (marginY > 0 && curViewHeight + marginY < yMax) // 往下滑一般的情况
                {

                    
                    localVideoLayout.scrollBy(this.currentX - currentX, this.currentY - currentY);
                } else // 往下滑最低的情况
                {
                    localVideoLayout.scrollBy(this.currentX - currentX, 0);
                }
            } else // 往上滑一般的情况(往左滑只可能是这一种情况)
            {
                localVideoLayout.scrollBy(0, this.currentY - currentY);
            }
        }

        private void viewPosition(MotionEvent event) {
            // 松开时，记录下最新的位置
        	//注意event.getRawX(),如果不转，在华为p6,vivo手机上出现浮点数，在onrefresh中又是整型，所以导致坐标误差，最终导致无法还原原始摄像头位置
        	int posX =  transFloatToInt(event.getRawX()) - transFloatToInt(event.getX());
        	int posY =  transFloatToInt(event.getRawY()) - transFloatToInt(event.getY());
            moveX = posX - viewX;
            moveY = posY - viewY;
        }
    }


    /**
     * 申请发言
     */
    private void handUp(String mmId) {
        Log.e("hand_log","调用申请发言接口");
        String cookie = ConfigApp.getInstance().getCertification();
        String userId = ConfigApp.getInstance().getUserToken();
        ConfService.INSTANCE.handUp(cookie, accessCode, userId, mmId).subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                if (null != baseDataNoList) {
                    Log.i("conf_log", "CallFragment handUp code = " + baseDataNoList.getCode());
                    if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()) {
                        ToastHelper.INSTANCE.show("申请发言成功", 0);
                    } else {
                        if(!CallLogic.getIns().isChairman()){
                            ToastHelper.INSTANCE.show("正在初始化,请稍后...", 0);
                        }

                    }
                } else {
                    Log.e("conf_log", "handUp baseDataNoList is null...");
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    /**
     * 取消发言
     */
    private void handDown(String mmId) {
        Log.e("hand_log","调用取消发言接口");
        String cookie = ConfigApp.getInstance().getCertification();
        String userId = ConfigApp.getInstance().getUserToken();
        ConfService.INSTANCE.handDown(cookie, accessCode, userId, mmId).subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()) {
                    ToastHelper.INSTANCE.show("取消发言成功", 0);
                } else {
                    ToastHelper.INSTANCE.show("取消发言失败", 0);
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });


    }

    private void ctrlMic(String mmId, int state, final AttendeeInfo attendeeInfo) {
        String cookie = ConfigApp.getInstance().getCertification();
        String userId = ConfigApp.getInstance().getUserToken();
        ConfService.INSTANCE.ctrlMic(cookie, accessCode, userId, mmId, state).subscribe(new Consumer<BaseDataNoList>() {
            @Override
            public void accept(BaseDataNoList baseDataNoList) throws Exception {
                if (Urls.INSTANCE.getSUCEESS_CODE() == baseDataNoList.getCode()) {
                    ToastHelper.INSTANCE.show("允许发言成功", 0);
                    handUpListAdapter.getData().remove(attendeeInfo);
                    list.remove(attendeeInfo);
                    handUpListAdapter.notifyDataSetChanged();
                } else {
                    ToastHelper.INSTANCE.show("允许发言失败", 0);
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    public void onReaderChange() {


    }


    public void slientImg(boolean slient) {

    }
}
