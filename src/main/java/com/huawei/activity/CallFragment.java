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

public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer,
        ReaderChangeListener, EasyPermissions.PermissionCallback, UpToVideoListener {

    private static final float HALF_ALPHA = 0.5f;
    private static final float NO_ALPHA = 1.0f;
    private static final int ZERO = 0;
    private static final int DRAG_LENGTH_POSITIVE = 200;

    /**
     * Milliseconds.
     */
    private static final int TWO_K = 2000;
    /**
     * Milliseconds, which is two minutes.
     */
    private static final int DELAYTIME = 120000;
    /**
     * Milliseconds.
     */
    private static final int DELAY_FIVE_HUNDRED = 500;
    /**
     * Despite its name, this holds 700.
     */
    private static final int ONE_EIGHTY = 700;
    private static final int ONE_HUNDRED = 100;
    private static final String TAG_WAIT_PDF_LOADING = "PDF_LOADING";
    private static final boolean isUseSensorEventListener = true;
    /**
     * Static, so the lock is shared by every CallFragment instance, not just one.
     */
    private static final Object RENDER_CHANGE_LOCK = new Object();
    private static final Object PDFLOCK = new Object();
    private static final Object DOCLOCK = new Object();

    /**
     * Request code that must stay different from APPLY_CHAIR.
     */
    public static final int QUERY_CONF = 1111;
    public static final int APPLY_CHAIR = 2222;

    /**
     * Static fields outlive the fragment and are shared by all instances.
     */
    public static QueryInfoBean infoBean;
    public static String accessCode;
    /**
     * Static flag, so it keeps its value across fragment instances.
     */
    public static boolean isClickMicMenu = false;

    private ToastHelp mToast;

    private CallRecordDaoImple callRecordDaoImple = new CallRecordDaoImple();

    private Handler handler;
    private ViewGroup rootView;
    private TextView shareText;
    private Button audiocancelBtn;
    private RelativeLayout videoDataView;
    private RelativeLayout topMenuLayout;
    private LinearLayout menuBarLayout;
    private MenuBarContalPanel menuBarPanel;
    private RelativeLayout videoChatLayout;
    private RelativeLayout videoView;
    private LinearLayout previewLayout;
    private LinearLayout processTipLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout audioCallLayout;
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

    private ImageView imgHandUp, imgHandUpList;

    private int voipState;
    private TextView audiocallTextView;
    private ConfGLView shareGLView;

    private Timer timer;
    private Timer wifiInfoTimer;
    private ThreadTimer callTimer;
    private ThreadTimer callNoResponseTimer;

    public String finalConfId;

    private boolean isVideoCall;
    private boolean isVideoChat;
    private boolean isDocSharing;
    private boolean isPdfView;
    private boolean isReceiving;

    private ImageView audioChatImg;
    private ImageView audioCallImg;
    private IOSStyleDialog customDialogRef;

    private String callNumber;

    private TextView audiocallTipView;

    private boolean isFullScreen = true;
    private boolean isDataView = false;

    private int dataConfType = 0;

    private boolean isFirstTime = true;

    private ImageView lockStateView;
    private RelativeLayout mobileVideoLayout;
    private RelativeLayout remoteVideoView;
    private RelativeLayout localVideoView;
    private LinearLayout localHideContainer;
    private VoipCallModifyLogic callModifyLogic;
    private ExecutorService callCtlThreadPool;
    /**
     * Starts at ZERO.
     */
    private int moveDistance = ZERO;
    /**
     * -1 means no value has been set yet.
     */
    private int frequence = -1;
    private int moveX;
    private int moveY;
    private TextView videocallTipView;
    private boolean isSessionHold = false;

    private boolean isBfcpView = false;
    private boolean isAniming = false;
    private boolean isRenderChange = false;
    private boolean isTitleShow = false;
    private boolean bfcpSendTag = false;
    private int baseTime = ZERO;
    private int sendBfcpTime = ZERO;
    private int recvBfpcTime = ZERO;
    private boolean isCloseLocal = false;
    /**
     * Starts true, so no removal is pending at startup.
     */
    private boolean isRenderRemoveDone = true;
    private boolean isRunBehind = false;
    private boolean isRecvDataDecode = false;

    private Toast muteToast;

    private Timer docShareTimer = null;
    private Bitmap shareBitmap = null;
    private Bitmap pageBitmap;
    /**
     * Width and height, in that order.
     */
    private int[] curBitmapFrame = {1280, 720};
    private Paint sharePaint = null;
    private Canvas shareCanvas = null;
    private Button shareBtn; // 会议分享按钮
    private Button stopShareBtn; // 停止分享按钮
    private RelativeLayout bottomLayout;
    private RelativeLayout micBallProgressViewGroup;
    private MicBallProgressView micBallProgressView;
    private RelativeLayout rlMicBallRootView;
    private IOSStyleDialog failBFCPDialogRef;

    HandUpListAdapter handUpListAdapter;
    private Button backBtn;
    private TextView handup_list_back;
    private LinearLayout llHandUpList;
    /**
     * A fresh list is held from construction, so this is never null before it is first filled.
     */
    private List<AttendeeInfo> handUpList = new ArrayList<>();

    private EditText etSearchContent;
    /**
     * A fresh list is held from construction, so this is never null.
     */
    private List<AttendeeInfo> list = new ArrayList<>();
    private boolean isShowVideoInfo = false;
    private boolean isNeedInitGLView = false;
    private float moveDistance1 = 0.0f;
    private float moveDistance2 = 0.0f;
    /**
     * 1.0 means no scaling at first.
     */
    private float lastScale = 1.0f;
    private int offsetBoundary = 0;
    private boolean isStopping = false;
    private SideBarConfListAdapter sideBarConfListAdapter;

    private LinearLayout signalTipsLayout;
    private TextView tipsText;
    private String tipTxt;

    private ReadDoc readDoc;
    private ReaderView readerView;
    private ConstraintLayout cl_content;
    private Disposable queryConfSubscribe;
    private IOSStyleDialog openOverlayPermDialog;

    private boolean currentOverlayPermission = false;
    private boolean hasShowOverlayDialog = false;

    private boolean gotoSysSettings = false;

    private boolean isActiveUptoVideo = false;
    private boolean isFileShare = false;

    /**
     * Size of the orientation ring buffer. It is also the number of readings that must arrive
     * before any camera rotation is applied.
     */
    private static final int MAX_ORIENTATION_RECORD_COUNTS = 10;
    private OrientationEventListener orientationEventListener;
    /**
     * Zero-filled at creation. Only a recorded -1 counts as an empty slot in the check below.
     */
    private int[] recordOrientations = new int[MAX_ORIENTATION_RECORD_COUNTS];
    /**
     * Next slot to write, from 0 to 9. It wraps to 0 after slot 9.
     */
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, so the fragment manager adds the view to the container.
        rootView = (ViewGroup) inflater.inflate(R.layout.call_fraglayout,
                container, false);

        // Components are set up before the touch handler attaches to localVideoView, so that view
        // must already exist when addTouchEvent runs.
        initComponent();
        setRootViewListener();

        MoveLocalView moveLocalView = new MoveLocalView();
        moveLocalView.addTouchEvent(localVideoView);
        initHandler();
        // Uses a single-thread executor, so call-control tasks submitted here run one at a time,
        // in submission order.
        callCtlThreadPool = Executors.newSingleThreadExecutor();

        orientationEventListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Keeps the last ten orientation readings in a ring buffer. After slot nine the
                // index wraps to 0, so the eleventh reading overwrites slot 0.
                if (index < MAX_ORIENTATION_RECORD_COUNTS) {
                    recordOrientations[index++] = orientation;
                } else {
                    index = 0;
                    recordOrientations[index++] = orientation;
                }
                // Camera rotation only changes once all ten slots are filled. A slot holding -1
                // makes the handler return early. The array starts zero-filled, so this check only
                // triggers after the listener itself records -1 (orientation unknown, device lying
                // flat). Any such reading blocks rotation updates until the ring has overwritten
                // it.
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

                // The angle bands are 315–360 and 0–44 for type 1, 225–314 for type 2, 45–134 for
                // type 3, and 135–224 for type 4. A -1 reading that gets past the check above
                // matches no band, so the type from the previous call stays in place.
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

                // setCamRotation is called only when the type differs from the last type recorded
                // for that camera. This keeps repeated readings in the same band from resending
                // the rotation. Camera indexes other than 0 and 1 are ignored.
                if (nOrientationType == 1) {
                    if (VideoHandler.getIns().getCameraIndex() == 1) {       //前置摄像头
                        if (nCameraLastOrientationType[0] != nOrientationType) {
                            // For the front camera (index 1), types 1 and 4 send 90 and types 2
                            // and 3 send 270. The back camera (index 0) always sends 270, but the
                            // call is still repeated each time the band changes.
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
     * Never null, because a list is created with the fragment.
     */
    private ArrayList<SiteInfo> siteConfLists = new ArrayList<>();
    private boolean isCanSlideDrawer = false;

    private boolean isOriginalVideoView = true;

    /**
     * Slot 0 tracks the last orientation type applied to the front camera and slot 1 the back
     * camera. Both start at 0, which matches no type, so the first valid reading always sends a
     * rotation.
     */
    private int[] nCameraLastOrientationType = new int[2];//前置后置
    /**
     * Holds 0 until the first full ring of readings is classified. After that it only changes
     * between 1 and 4.
     */
    private int nOrientationType = 0;

    private TextView tvConfTips;
    private boolean isFirstCloseMic = false;
    private boolean isPasswordCallMic = false;
    private boolean isFirstCloseCamera = false;

    private String confId;//会议号；

    private Runnable openOverlayPermTask = new Runnable() {
        @Override
        public void run() {
            // After the user has chosen to open the system settings, the dialog is not shown
            // again.
            if (gotoSysSettings) {
                LogUI.i("gotoSysSettings, cancel dialog");
                return;
            }
                // HomeActivity is brought to the front before the dialog is shown.
                // REORDER_TO_FRONT reuses an existing instance instead of stacking a new one.
                Intent dialogIntent = new Intent(getActivity(), HomeActivity.class);
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                getActivity().startActivity(dialogIntent);
                // The dialog is built once and reused on later runs. Both buttons only dismiss it,
                // so it can be shown again.
                if (openOverlayPermDialog == null) {
                    openOverlayPermDialog = new Builder(getContext())
                            .setTitle(R.string.msg_tip)
                            .setPositiveButton(R.string.setting,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Opens the overlay-permission settings page for this
                                            // package only, using a "package:" URI.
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
                // Set after every show, not only the first.
                hasShowOverlayDialog = true;

        }
    };

    private boolean callPhoneCameraStatus = false;
    private boolean callPhoneMicStatus = false;
    private boolean callPhoneSpeakerStatus = false;
    /**
     * Starts at 0.
     */
    private int lastMuteStatus = 0;
    /**
     * Epoch milliseconds from the last show, or 0 if it has never been shown.
     */
    private long lastShowTime = 0L;

    // Call setup timed out: stop waiting and close the call
    private final Runnable callTask = new Runnable() {
        @Override
        public void run() {
            LogUI.i("calltask timeout closecall");
            // Cancels the timer before the handler is told to close the call, so the timeout fires
            // once.
            cancelCallTask();
            sendHandlerMessage(3, null);
        }
    };

    private final Runnable callNoResponseTask = new Runnable() {
        @Override
        public void run() {
            // Cancels itself before posting message 55, so the no-response notice is sent only
            // once per timer.
            cancelNoResponseTask();
            sendHandlerMessageInner(55, null);
        }
    };

    /**
     * Starts false, before any query has run.
     */
    private boolean queryNotFind = false;
    /**
     * Empty until a conference id is assigned, not null.
     */
    public String conf_id = "";
    private boolean isQueryConfSuccess = false;

    // Hides the tip bar only while it still shows the "no response" tip
    private Runnable dismissCallNoResponse = new Runnable() {
        @Override
        public void run() {
            // Compares against the current tip text so that a different tip shown since then is
            // not hidden. Needs the fragment attached, because getActivity() is dereferenced.
            if (signalTipsLayout.getVisibility() == View.VISIBLE && getActivity()
                    .getString(R.string.call_no_response_tip).equals(tipsText.getText())) {
                signalTipsLayout.setVisibility(View.GONE);
            }
        }
    };

    private DialogInterface.OnClickListener onUptoVideoDenied = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The decline is sent to the remote side only when the remote side asked to upgrade to
            // video. If this side started the request, only the menu state is reset.
            if (!isActiveUptoVideo) {
                CommonManager.getInstance().getVoip().disAgreeUpgradeVideo();
            } else {
                menuBarPanel.setIsDone(false);
            }
        }
    };

    private DialogInterface.OnClickListener storagePositiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only records that the user went to settings. openOverlayPermTask checks this flag
            // and skips its dialog.
            gotoSysSettings = true;
        }
    };

    /**
     * Empty until known, not null.
     */
    private String createConfUserId = "";
    private boolean isSelfCreateConf = false;
    private boolean hasApplyChairSuccessful = false;
    private boolean isAppBackFlags;
}
