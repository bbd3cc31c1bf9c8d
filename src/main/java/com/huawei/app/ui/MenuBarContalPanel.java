/*
 * Drives the call screen's menu bar and its pop-ups: it turns a Mode into item visibility and
 * enabled state, passes clicks to the call engine (CVoip, VideoHandler, CallLogic), and mirrors
 * engine state back into icons, labels and view tags. The handler fields bind to the looper of the
 * thread that constructs the panel. Slow engine work runs in queue order on one single-thread
 * pool, and results come back to the views through handlerUI, timeHandler and operateUiHandler. A
 * shared isDone flag drops overlapping mic, speaker, camera, route and video-switch actions. View
 * tags hold each toggle's state: the "click" string, or a Boolean on the more-pop speaker entry.
 */
package com.huawei.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.activity.CallFragment;
import com.huawei.activity.FileBrowserActivity;
import com.huawei.activity.ImgFileListActivity;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.app.popupwindow.RecallPopWindow;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CVoip;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.util.AudioUtil;
import com.huawei.util.DeviceUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.util.ToastHelp;
import com.huawei.voip.data.VideoCaps;
import com.huawei.voip.data.VoiceQuality;
import com.icbc.esx.R;

import evvovex.common.TupBool;
import evvovex.object.TEAttendee;

import dorranex.MTNumberContainer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements View.OnClickListener for the pop-up entries and the signal icon, VideoMenuItemServer
 * for bar items routed from VideoMenuBar, and Runnable so endVideoCall can queue this object
 * itself on operPool.
 */
public class MenuBarContalPanel implements View.OnClickListener, VideoMenuItemServer, Runnable {

    /**
     * Drawable alpha runs from 0 to 255, so 127 draws an icon at about half opacity to show it
     * disabled and NOT_ALPHA (255) draws it fully opaque; each setEnabled in this class is paired
     * with one of them so look and state match.
     */
    public static final int HALF_ALPHA = 127;

    public static final int NOT_ALPHA = 255;

    /**
     * Message.what sent by the camera task in operateCamera(ImageView) so that handlerUI applies
     * the new camera state to the views.
     */
    private static final int REFRESH_UI_OPERATE_LOCAL_CAMERA = 2;

    public static final float MORE_POP_DISTANCE = 6.666f;

    public static final float MORE_POP_HEIGHT = 352.666f;
    public static final float PHONE_MORE_POP_HEIGHT = 120.666f;
    /**
     * Base width of the share pop-up on pad layouts before screen scaling; at scale 2.0 it gives
     * 700 pixels.
     */
    public static final int MORE_POP_WIDTH = 350;
    /**
     * Lock shared by changeMode(Mode), end-call and the pool tasks for camera toggling, camera
     * switching, closing video and upgrading to video, so those engine calls never run while
     * changeMode(Mode) is applying a mode.
     */
    private static final Object MENULOCK = new Object();

    /**
     * Call phases understood by changeMode; each picks one setup method and whether call time
     * counts. VIDEO_CALLING and AUDIO_CALLING do not count, NO_MODE falls to the default branch,
     * and SESSION_HOLD is rewritten to VIDEO_CALL or AUDIO_CALL by sessionHoldMode.
     */
    public enum Mode {
        // 展示
        AUDIENCE,
        // 正常视频
        VIDEO_CALL,
        // 视频呼叫中
        VIDEO_CALLING,
        // 文档共享
        PDF_SHARE,
        // 正在共享文档
        PDF_IS_SHARED,
        // 还未开启BFCP
        BFCP_NOT_ENABLED,
        // 音频呼叫中
        AUDIO_CALLING,
        // 音频会话
        AUDIO_CALL,
        // 保持状态
        SESSION_HOLD,
        // 默认无状态
        NO_MODE,
        // 已开启BFCP
        BFCP_ENABLED
    }

    private View speekerControlLine;

    private LinearLayout speekerControl;

    private ImageView speekerControlImg;

    /**
     * Call-time ticker created by startTimer and shut down and nulled by resetTime; null means no
     * tick task is scheduled, which is also one of changeMode's conditions for starting a new one.
     */
    private ScheduledExecutorService service;

    /**
     * Single-thread executor created in init; engine calls for the camera, audio routes, video
     * switching, mic and speaker resets and end-call run here one at a time, off the UI thread, in
     * the order they were queued.
     */
    private ExecutorService operPool;

    /**
     * Set by setShowConfListEnable; when true, switchMenubar treats the call as a conference, and
     * pdfShareMode and showMoreOpre can disable the share entries of the more pop-up.
     */
    private boolean isEvvoVexEnable = false;

    /**
     * True once closePipUI has turned the preview off; setPipTips then refuses to turn it back on,
     * and reSetVideoToAudioState and resetData clear it.
     */
    private boolean clickPipClosed;

    private TextView micText;

    private TextView requestTalkTxt;

    private TextView bluetoothText;

    /**
     * Country codes compared with the device locale in the constructor; a match on either widens
     * phoneMorePopWidth to 568.
     */
    private String strUK = "UK";

    private String strUS = "US";

    private TextView showTimeView1;

    private TextView speekerControlTxt;

    /**
     * 手机更多菜单宽度 默认为534, UK/US为568
     */
    private int phoneMorePopWidth = 534;

    /**
     * Timer for the five-second bluetooth switch timeout; setBluetoothTimer replaces it, the
     * timeout task nulls it after firing, and cancelBlueToothTimer cancels and nulls it.
     */
    private Timer bluetoothSwitchTimer = new Timer();

    private View rootView;

    public VideoMenuBar menuBar;

    private TextView remoteNumberView;

    /**
     * Last mode applied by changeMode(Mode, String); sessionHoldMode overwrites it with VIDEO_CALL
     * or AUDIO_CALL, and timeHandler reads it to decide whether the second time view shows.
     */
    private Mode menuMode;

    private ToastHelp toast;

    /**
     * Content of the more pop-up; closePipUI, setPipTips, refreshMenuItemLocalCamera and resetData
     * look up its label views by id on each call.
     */
    private ViewGroup moreView;

    /**
     * Replaced by a new RecallPopWindow on every audioRecall call and null until the first one.
     */
    public PopupWindow recallPopWindow;

    private PopupWindow morePopWindow;

    //共享按钮弹出菜单popwindow
    private PopupWindow shareMorePopWindow;
    private ViewGroup shareMoreView;
    private View sharePicView;
    private LinearLayout sharePicLayout;
    private ImageView sharePicImg;
    private View sharePicLine;
    private View shareDataView;
    private LinearLayout shareData;
    private ImageView shareDataImg;
    private View shareDataLine;

    /**
     * Used only by operateCamera(boolean): it stays true when a forced close found the camera
     * already closed, so the matching forced open leaves the camera closed.
     */
    private boolean hasClosed = false;

    private boolean isAudioCall = false;

    private LinearLayout closeCamera;

    private ImageView closeCameraImg;

    private LinearLayout closePip;

    private ImageView closePipImg;

    private LinearLayout switchAudio;

    private ImageView switchAudioImg;

    private LinearLayout switchCamera;

    private ImageView switchCameraImg;

    /**
     * Flipped by refreshFullScreen, which hands each new value to MenuItemServer.setScreen;
     * resetData and clearData set it back to true.
     */
    private boolean isFullScreen = true;

    /**
     * Busy flag shared by the mic, speaker, camera, camera-switch, route and audio/video switch
     * actions: each sets it before acting and clears it when done, on the pool thread for queued
     * work, and any of them finding it set drops the click. changeMode, setIsDone and the reset
     * methods also clear it.
     */
    private boolean isDone = false;

    /**
     * True while a switch from the loudspeaker to bluetooth waits on the timeout; blueToothClick
     * ignores clicks meanwhile, and either the timeout task or a refresh that finds a known route
     * clears it.
     */
    private boolean isBuletoothOperating = false;

    private View remoteNumberLayout;

    /**
     * Elapsed call seconds; incremented once a second by the ticker on its own thread, read by
     * timeHandler and zeroed by resetTime.
     */
    private long autoTime = 0L;

    /**
     * Whether the current mode counts call time; changeMode sets it per mode, and timeHandler
     * shows or hides the time views by it.
     */
    private boolean isCount = false;

    /**
     * Camera-closed state kept by refreshMenuItemLocalCamera; switchCamere refuses to switch while
     * it is true.
     */
    private boolean cameraClosed = false;

    private boolean micClosed;

    // 扬声器关闭标记
    private boolean speakerClosed;

    /**
     * Together with service, keeps changeMode from starting the ticker twice; the NO_MODE branch,
     * resetTime and clearData clear it.
     */
    private boolean timerRun = false;

    private TextView showTimeView;

    private LinearLayout emptyitem;
    private View emptyitemImg;
    private View emptyitemTxt;
    private View emptyitemUpLine;

    private LinearLayout reCallSoftKeyBoard;

    private ImageView reCallkeyBoardImg;

    private LinearLayout reCallSoftKeyBoardMenuItem;
    private LinearLayout beautySettingControl;

    private ImageView beautySettingControlImg;

    private View beautySettingControlUpline;

    private CVoip cVoip;
    /**
     * Each image table has a single row whose columns are the states: column 0 is the open or
     * normal image and column 1 the closed one. blueToothRes has four columns in the order
     * bluetooth, loudspeaker, earpiece, wireless, as listed in initResId.
     */
    private int[][] micClickRes = new int[1][2];
    private String[] micClickTextRes = new String[2];
    private int[][] cameraClickRes = new int[1][2];
    private int[][] videoClickRes = new int[1][2];
    private int[][] blueToothRes = new int[1][4];
    /**
     * String ids indexed like blueToothRes; refreshAudioRouteItem picks an entry from both tables
     * with the same index.
     */
    private int[] blueToothTextRes = new int[4];
    private int[][] outputClickRes = new int[1][2];
    private int[][] audioScreenRes = new int[1][2];
    /**
     * Optional; when set, videoToAudio asks it for camera permission before upgrading an audio
     * call to video.
     */
    private UpToVideoListener upToVideoListener;
    private MenuItemServer menuItemServer;

    /**
     * Bound to the constructing thread's looper; the bluetooth timeout posts its UI work here
     * because a TimerTask runs on the timer's own thread.
     */
    private Handler operateUiHandler = new Handler();

    // 刷新通话时长显示
    private Handler timeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == showTimeView) {
                return;
            }
            if (null == showTimeView1) {
                return;
            }
            if (isCount) {
                showTimeView.setVisibility(View.VISIBLE);
                showTimeView.setText(formatTimeFString(autoTime));
                // In the audio-call mode the second view is blanked unless ConfigApp reports
                // received data or CallLogic's BFCP status is the "receive" value; in every other
                // counting case both views show the same time.
                if (Mode.AUDIO_CALL.equals(menuMode) &&
                        !ConfigApp.getInstance().isReceivedData() &&
                        "receive" != CallLogic.getIns().getBfcpStatus()) {
                    showTimeView1.setVisibility(View.INVISIBLE);
                    showTimeView1.setText("");
                } else {
                    showTimeView1.setVisibility(View.VISIBLE);
                    showTimeView1.setText(formatTimeFString(autoTime));
                }
            } else {
                // A mode that does not count hides both views, but showTimeView keeps its last
                // text until resetTime clears it.
                showTimeView.setVisibility(View.INVISIBLE);
                showTimeView1.setVisibility(View.INVISIBLE);
                showTimeView1.setText("");
            }
        }
    };
    /**
     * Receives the camera result from the pool task in operateCamera(ImageView) and applies it on
     * the looper thread; msg.obj is the new camera state, true meaning the camera is now closed.
     */
    private Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == menuItemServer) {
                return;
            }
            if (REFRESH_UI_OPERATE_LOCAL_CAMERA == msg.what) {
                boolean isOpenCamera = (Boolean) msg.obj;
                refreshMenuItemLocalCamera(isOpenCamera);
                // In this configuration the preview follows the camera: a closed camera forces the
                // preview off with closePipUI(1), an open one forces it on with closePipUI(2).
                if (ConfigApp.getInstance().isCusPasscodeMode()) {
                    if (isOpenCamera) {
                        closePipUI(1);
                    } else {
                        closePipUI(2);
                    }

                }
                LogUI.i("handle refresh UI operate camera.");
            }
        }
    };

    public Mode getMenuMode() {
        return menuMode;
    }

    public boolean isAudioCall() {
        return isAudioCall;
    }

    public boolean isEvvoVexEnable() {
        return isEvvoVexEnable;
    }

    /**
     * Must run on a thread with a Looper, since the handler fields are created with the object.
     * initResId runs before init because init reads the tables, for example the default route icon
     * from blueToothRes. Example: locale country "US" sets phoneMorePopWidth to 568 instead of
     * 534.
     */
    public MenuBarContalPanel(View view, MenuItemServer menuItemServer) {
        this.menuItemServer = menuItemServer;
        cVoip = CommonManager.getInstance().getVoip();
        this.rootView = view;
        String currentCountry =
                rootView.getContext().getResources().getConfiguration().locale.getCountry();
        if (null != currentCountry && (currentCountry.equals(strUK) || currentCountry.equals(strUS))) {
            phoneMorePopWidth = 568;
        }
        initResId();
        init();
        // Shows the full-strength signal images until a quality report arrives.
        setSignalStrength(VoiceQuality.VoiceQualityLevel.EXCELLENT);
    }

    /**
     * Fills the image tables for the current layout: phone layouts get the first set of drawables,
     * pad layouts the second; the route tables get the same ids on both.
     */
    private void initResId() {
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            micClickRes[0][0] = R.drawable.te_phone_menu_mic_normal;
            micClickRes[0][1] = R.drawable.te_phone_menu_mic_forcus;
            micClickTextRes[0] = "麦克风(已开)";
            micClickTextRes[1] = "麦克风(已关)";
            //关闭摄像头资源
            cameraClickRes[0][0] = R.drawable.te_state_camera_res;
            cameraClickRes[0][1] = R.drawable.te_state_close_camera;
            //切换摄像头
            videoClickRes[0][0] = R.drawable.te_state_camera_res;
            videoClickRes[0][1] = R.drawable.te_state_close_camera;
            //菜单条扬声器资源   因为有扬声器切换，所以资源id值不一致
            outputClickRes[0][0] = R.drawable.te_phone_menu_speaker;
            outputClickRes[0][1] = R.drawable.te_phone_menu_close_speaker;

            //全屏资源
            audioScreenRes[0][0] = R.drawable.te_state_audio_minimum;
            audioScreenRes[0][1] = R.drawable.te_state_audio_maximum;
            //菜单条蓝牙资源
            //0:蓝牙   1:扬声器   2:听筒    3:无线
            blueToothRes[0][0] = R.drawable.te_state_menu_route_bluetooth;
            blueToothRes[0][1] = R.drawable.te_state_menu_route_loudspeaker;
            blueToothRes[0][2] = R.drawable.te_state_menu_route_earpiece;
            blueToothRes[0][3] = R.drawable.te_state_menu_route_tele;
        } else {

            micClickRes[0][0] = R.drawable.te_phone_menu_mic;
            micClickRes[0][1] = R.drawable.te_phone_menu_close_mic;
            //切换摄像头
            videoClickRes[0][0] = R.drawable.te_state_camera_res;
            videoClickRes[0][1] = R.drawable.te_state_close_camera;
            //菜单条扬声器资源
            outputClickRes[0][0] = R.drawable.te_state_speaker;
            outputClickRes[0][1] = R.drawable.te_state_close_speaker;
            //全屏资源
            audioScreenRes[0][0] = R.drawable.te_state_audio_minimum;
            audioScreenRes[0][1] = R.drawable.te_state_audio_maximum;

            blueToothRes[0][0] = R.drawable.te_state_menu_route_bluetooth;
            blueToothRes[0][1] = R.drawable.te_state_menu_route_loudspeaker;
            blueToothRes[0][2] = R.drawable.te_state_menu_route_earpiece;
            blueToothRes[0][3] = R.drawable.te_state_menu_route_tele;
        }
        // The text table and the mic entries below are set the same way on every layout, so from
        // here on the mic values replace whatever either branch above chose.
        blueToothTextRes[0] = R.string.menu_bar_bluetooth;
        blueToothTextRes[1] = R.string.menu_bar_loudspeaker;
        blueToothTextRes[2] = R.string.menu_bar_tele;
        blueToothTextRes[3] = R.string.menu_bar_earpiece;

        micClickRes[0][0] = R.drawable.te_phone_menu_mic_normal;
        micClickRes[0][1] = R.drawable.te_phone_menu_mic_forcus;
        micClickTextRes[0] = "麦克风(已开)";
        micClickTextRes[1] = "麦克风(已关)";
    }

    /**
     * Builds the worker pool, the VideoMenuBar (with this panel as its item server), both pop-ups
     * and the bar-side views. The bluetooth icon chosen here is column 1 of blueToothRes, the
     * loudspeaker.
     */
    private void init() {

        operPool = Executors.newSingleThreadExecutor();
        menuBar = new VideoMenuBar(rootView);
        menuBar.setAutoHidden(true);
        menuBar.setItemServer(this);
        remoteNumberView = (TextView) rootView.findViewById(R.id.remote_number);
        showTimeView = (TextView) rootView.findViewById(R.id.audio_time);
        showTimeView1 = (TextView) rootView.findViewById(R.id.audio_time1);
        remoteNumberLayout = rootView.findViewById(R.id.remote_number_layout);
        initMorePopWindow();

        initShareMorePop();

        ImageView signalInfo = (ImageView) rootView.findViewById(R.id.vedio_menu_single);
        signalInfo.setOnClickListener(this);
        micText = (TextView) rootView.findViewById(R.id.video_mic_txt);
        requestTalkTxt = (TextView) rootView.findViewById(R.id.video_talk_request_txt);
        bluetoothText = (TextView) rootView.findViewById(R.id.voice_bluetooth_txt);
        // 默认显示的是：loudspeaker
        menuBar.getMenuItemsImg("bluetooth").setImageResource(blueToothRes[0][1]);

        menuBar.setMenuItemVisible("redialBoard", View.GONE);

        // 屏蔽添加参会人
        menuBar.setMenuItemVisible("attendConference", View.GONE);
    }

    /**
     * Inflates the more pop-up, wires its entries to this listener and sets the starting tags. The
     * empty entry gets a listener only in the passcode configuration, and the beauty entry only
     * there and on KITKAT or later; otherwise its label is blanked. The window size comes from the
     * measured content and the scaled width.
     */
    private void initMorePopWindow() {
        ViewGroup root = new LinearLayout(rootView.getContext());
        LayoutInflater inflater =
                (LayoutInflater) rootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        moreView = (ViewGroup) inflater.inflate(R.layout.video_call_menu_popupwindow, root, false);

        LinearLayout fullScreen = (LinearLayout) moreView.findViewById(R.id.full_screen);
        fullScreen.setOnClickListener(this);
        ImageView fullScreenImg = (ImageView) moreView.findViewById(R.id.full_screen_img);
        fullScreenImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_minimum));

        closeCamera = (LinearLayout) moreView.findViewById(R.id.close_camera);
        closeCameraImg = (ImageView) moreView.findViewById(R.id.close_camera_img);
        closeCameraImg.setImageDrawable(rootView.getResources().getDrawable(videoClickRes[0][0]));

        closePip = (LinearLayout) moreView.findViewById(R.id.close_pip);
        closePip.setOnClickListener(this);
        // This tag is the preview state closePipUI reads; starting at "click" means the preview is
        // shown, so the first tap turns it off.
        closePip.setTag("click");
        closePipImg = (ImageView) moreView.findViewById(R.id.close_pip_img);
        closePipImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_close_pip));

        switchAudio = (LinearLayout) moreView.findViewById(R.id.switch_audio);
        switchAudio.setOnClickListener(this);
        switchAudioImg = (ImageView) moreView.findViewById(R.id.switch_audio_img);
        switchAudioImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_video_switch_audio));

        switchCamera = (LinearLayout) moreView.findViewById(R.id.switch_camera);
        switchCamera.setOnClickListener(this);
        switchCameraImg = (ImageView) moreView.findViewById(R.id.switch_camera_img);
        switchCameraImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_switch_camera));

        //扬声器
        speekerControl = (LinearLayout) moreView.findViewById(R.id.video_speaker);
        speekerControlLine = moreView.findViewById(R.id.video_speaker_up_line);

        emptyitem = (LinearLayout) moreView.findViewById(R.id.empty_layout);
        emptyitemImg = moreView.findViewById(R.id.empty_img);
        emptyitemTxt = moreView.findViewById(R.id.empty_txt);
        emptyitemUpLine = moreView.findViewById(R.id.empty_layout_up_line);

        if (null != emptyitem) {
            if (ConfigApp.getInstance().isCusPasscodeMode()) {
                emptyitem.setOnClickListener(this);
            } else {
                emptyitemImg.setVisibility(View.GONE);
                emptyitemTxt.setVisibility(View.GONE);
            }
        }

        if (null != speekerControl) {
            // Boolean speaker-on flag, starting true; onClick flips it on each tap of this entry.
            speekerControl.setTag(true);
            speekerControl.setOnClickListener(this);
        }
        speekerControlImg = (ImageView) moreView.findViewById(R.id.video_speaker_img);
        if (null != speekerControlImg) {
            speekerControlImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_more_open_speaker));
        }
        speekerControlTxt = (TextView) moreView.findViewById(R.id.video_speaker_txt);

        reCallSoftKeyBoardMenuItem = (LinearLayout) moreView.findViewById(R.id.recall_soft_keyboard_item);
        reCallSoftKeyBoard = (LinearLayout) moreView.findViewById(R.id.ll_dial_keyboard);
        if (null != reCallSoftKeyBoard) {
            reCallSoftKeyBoard.setOnClickListener(this);
        }
        reCallkeyBoardImg = (ImageView) moreView.findViewById(R.id.more_board_img);
        if (null != reCallkeyBoardImg) {
            reCallkeyBoardImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_menu_dial));
        }
        beautySettingControl = (LinearLayout) moreView.findViewById(R.id.beauty_setting);
        beautySettingControlImg = (ImageView) moreView.findViewById(R.id.beauty_setting_img);
        beautySettingControlUpline = moreView.findViewById(R.id.beauty_setting_up_line);
        TextView beautySettingTxt = (TextView) moreView.findViewById(R.id.beauty_setting_txt);
        //api lower than KITKAT not support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && ConfigApp.getInstance().isCusPasscodeMode()) {
            if (null != beautySettingControlImg) {
                beautySettingControlImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_video_beauty));
            }
            if (null != beautySettingControl) {
                beautySettingControl.setOnClickListener(this);
            }
        } else {
            if (null != beautySettingTxt) {
                beautySettingTxt.setText("");
            }
        }

        shareData = (LinearLayout) moreView.findViewById(R.id.share_data);
        shareData.setOnClickListener(this);
        shareDataImg = (ImageView) moreView.findViewById(R.id.share_data_img);
        shareDataImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.tp_call_control_document));

        sharePicLayout = (LinearLayout) moreView.findViewById(R.id.share_pic);
        sharePicLayout.setOnClickListener(this);
        sharePicImg = (ImageView) moreView.findViewById(R.id.share_pic_img);
        sharePicImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.tp_call_control_photo));

        sharePicLine = moreView.findViewById(R.id.share_pic_line);
        shareDataLine = moreView.findViewById(R.id.share_data_line);

        // The subclass keeps the bar's "more" item selected while the pop-up is shown through
        // showAsDropDown, and deselects it on any dismiss.
        if (null == morePopWindow) {
            morePopWindow = new PopupWindow(rootView.getContext()) {

                @Override
                public void showAsDropDown(View anchor, int xoff, int yoff) {
                    super.showAsDropDown(anchor, xoff, yoff);
                    menuBar.getMenuItems("more").setSelected(true);
                }

                @Override
                public void dismiss() {
                    super.dismiss();
                    menuBar.getMenuItems("more").setSelected(false);
                }
            };
        }
        // measure(0, 0) passes an unspecified measure spec in both directions, so
        // getMeasuredHeight returns the content's natural height, which becomes the window height.
        moreView.measure(0, 0);

        //平板适配时更多按钮处popupwindow宽度时不同的
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            // Phone width is phoneMorePopWidth × 1.6 × screen scale, truncated: 534 at scale 1.0
            // gives 854 pixels, and 568 gives 908.
            morePopWindow.setWidth((parseFloatToInt(phoneMorePopWidth * 1.6f * LayoutUtil.getInstance().getScreenPXScale())));
        } else {
            // Pad width is 700 scaled, so 1050 pixels at scale 1.5.
            morePopWindow.setWidth(parseFloatToInt(LayoutUtil.getInstance().getScreenPXScale() * 700f));
        }

        morePopWindow.setHeight(moreView.getMeasuredHeight());
        // A background together with outside-touchable and focusable lets a touch outside the
        // window, or the back key, dismiss the pop-up, which also deselects the "more" item.
        morePopWindow.setBackgroundDrawable(new BitmapDrawable());
        morePopWindow.setOutsideTouchable(true);
        morePopWindow.setFocusable(true);
        morePopWindow.setContentView(moreView);

        boolean isShow = false;
        // Only the passcode configuration or a pad layout keeps the full grid of entries;
        // otherwise switchAudio and closeCamera get bottom-corner backgrounds because the beauty
        // and empty rows below them are hidden.
        if (ConfigApp.getInstance().isCusPasscodeMode() ||
                ConfigApp.getInstance().isUsePadLayout()) {
            isShow = true;
        } else {
            isShow = false;
        }
        if (!isShow) {
            Drawable drawable = switchCamera.getResources().getDrawable(R.drawable.te_phone_more_background_left_bottom);
            switchAudio.setBackgroundDrawable(drawable);
            drawable = switchCamera.getResources().getDrawable(R.drawable.te_phone_more_background_right_bottom);
            closeCamera.setBackgroundDrawable(drawable);
            setBeautyPopItemGone();
        }
    }

    /**
     * Hides the beauty and empty rows and their divider lines; each of these views may be missing
     * from the inflated layout, hence the null checks.
     */
    private void setBeautyPopItemGone() {
        if (null != beautySettingControl) {
            beautySettingControl.setVisibility(View.GONE);
        }
        if (null != beautySettingControlUpline) {
            beautySettingControlUpline.setVisibility(View.GONE);
        }
        if (null != emptyitem) {
            emptyitem.setVisibility(View.GONE);
        }
        if (null != emptyitemUpLine) {
            emptyitemUpLine.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the separate share pop-up. Its two entries reuse the share_pic and share_data ids, so
     * onClick handles them with the same cases as the matching entries in the more pop-up.
     */
    private void initShareMorePop() {
        ViewGroup root = new LinearLayout(rootView.getContext());
        LayoutInflater inflater =
                (LayoutInflater) rootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        shareMoreView = (ViewGroup) inflater.inflate(R.layout.share_more_layout, root, false);

        sharePicView = shareMoreView.findViewById(R.id.share_pic);
        sharePicView.setOnClickListener(this);

        shareDataView = shareMoreView.findViewById(R.id.share_data);
        shareDataView.setOnClickListener(this);

        if (null == shareMorePopWindow) {
            shareMorePopWindow = new PopupWindow(rootView.getContext());
        }
        shareMoreView.measure(0, 0);
        //平板适配时更多按钮处popupwindow宽度时不同的
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            shareMorePopWindow.setWidth((parseFloatToInt(phoneMorePopWidth * 1.6f * LayoutUtil.getInstance().getScreenPXScale())));
        } else {
            // Pad width here is MORE_POP_WIDTH scaled, for example 350 × 2.0 = 700 pixels.
            shareMorePopWindow.setWidth(parseFloatToInt(MORE_POP_WIDTH * LayoutUtil.getInstance().getScreenPXScale()));
        }
        shareMorePopWindow.setHeight(shareMoreView.getMeasuredHeight());
        shareMorePopWindow.setBackgroundDrawable(new BitmapDrawable());
        shareMorePopWindow.setOutsideTouchable(true);
        shareMorePopWindow.setFocusable(true);
        shareMorePopWindow.setContentView(shareMoreView);

        // A dismiss of any kind deselects the bar's shareData item, which showShareMorePopWindow
        // selected.
        shareMorePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuBar.getMenuItems("shareData").setSelected(false);
            }
        });
    }

    /**
     * Truncates toward zero, so 854.4 becomes 854 and -1.7 becomes -1.
     */
    private int parseFloatToInt(float value) {
        return (Float.valueOf(value)).intValue();
    }

    /**
     * Handles taps from both pop-ups and from the signal icon. Every tap first calls
     * menuBar.coverTime(), and with no menu bar the tap is dropped. The share entries ask
     * MenuItemServer for permission first and close the pop-ups whether it is granted or not.
     */
    @Override
    public void onClick(View view) {
        if (null != menuBar) {
            menuBar.coverTime();
        } else {
            LogUI.i("menuBar is null!");
            return;
        }
        switch (view.getId()) {
            //扬声器
            case R.id.video_speaker:
                // The tag holds the speaker state before this tap; it is flipped first, then the
                // matching confirm method forces the bar icon and the engine output to the new
                // state.
                boolean isSpeakerOpen = (Boolean) speekerControl.getTag();
                speekerControl.setTag(!isSpeakerOpen);
                if (isSpeakerOpen) {
                    closeSpeakerComfirm();
                    setSpeakerClose(isSpeakerOpen);
                } else {
                    openSpeakerComfirm();
                    setSpeakerClose(!isSpeakerOpen);
                }

                LogUI.i("video_speaker is:" + isSpeakerClosed());
                break;
            //视频转语音
            case R.id.switch_audio:
                // The entry is greyed right after the request; a later videoCallMode re-enables
                // it, as does refreshSwitchBtn once the BFCP status is "end".
                videoToAudio(view);
                switchAudioImg.getDrawable().setAlpha(HALF_ALPHA);
                switchAudio.setEnabled(false);
                break;
            //重呼键盘
            case R.id.ll_dial_keyboard:
                audioRecall(view);
                dismissMorePopWindow();
                break;
            // Clickable only in the passcode configuration, where the empty entry opens the recall
            // keypad just as ll_dial_keyboard does.
            case R.id.empty_layout:
                audioRecall(view);
                dismissMorePopWindow();
                LogUI.i("empty_layout clicked show redial ");
                break;
            //beauty setting function begin
            case R.id.beauty_setting:
                // Opens the beauty seek bar on the menu bar; this entry only has a listener in the
                // passcode configuration on KITKAT or later.
                menuBar.doSeekBarLayoutGoneOrVisible(View.VISIBLE);
                dismissMorePopWindow();
                LogUI.i("beauty_setting ");
                break;
            //beauty setting function end

            //开关摄像头
            case R.id.close_camera:
                operateCamera(closeCameraImg);
                break;
            //切换摄像头
            case R.id.switch_camera:
                switchCamere(switchCameraImg);
                break;
            //关闭预览
            case R.id.close_pip:
                // Type 0 lets closePipUI toggle from the current tag.
                closePipUI(0);
                break;
            //全屏
            case R.id.full_screen:
                refreshFullScreen();
                break;
            //通话信息
            case R.id.vedio_menu_single:
                // onClick dereferences the server without a null check, so a panel needs a
                // non-null MenuItemServer for this tap.
                menuItemServer.showCallInfo();
                break;
            case R.id.share_data:
                //检测是否有文件读写权限
                if (!menuItemServer.checkPermBeforeShare(true)) {
                    LogUI.i("share file,but no permission");
                    dismissMorePopWindow();
                    break;
                }
                CallFragment.sendHandlerMessage(40, null);
                shareFile();
                dismissMorePopWindow();
                break;
            case R.id.share_pic:
                //检测是否有内存读写权限
                if (!menuItemServer.checkPermBeforeShare(false)) {
                    LogUI.i("share pic,but no permission");
                    dismissMorePopWindow();
                    break;
                }
                CallFragment.sendHandlerMessage(40, null);
                sharePic();
                dismissMorePopWindow();
                break;
            case R.id.rl_camera:
                //开关摄像头
                operateCamera(closeCameraImg);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the preview on or off and switches the entry to offer the opposite action. Type 1
     * always turns it off, type 2 always on, and any other value toggles: with the tag at "click"
     * it goes off, otherwise on. Example: type 0 with tag "click" calls setPip(false), clears the
     * tag and shows the open-preview label. clickPipClosed records the outcome for setPipTips.
     */
    private void closePipUI(int keyBoardTyoe) {
        TextView closePipText = (TextView) moreView.findViewById(R.id.close_pip_txt);
        if (1 == keyBoardTyoe || (("click".equals(closePip.getTag())) && keyBoardTyoe != 2)) {
            clickPipClosed = true;
            menuItemServer.setPip(false);
            closePip.setTag(null);
            closePipText.setText(R.string.open_pip);
            closePipImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_open_pip));
        } else {
            clickPipClosed = false;
            menuItemServer.setPip(true);
            closePip.setTag("click");
            closePipText.setText(R.string.close_pip);
            closePipImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_close_pip));
        }
        closePipImg.getDrawable().setAlpha(NOT_ALPHA);
    }

    public void setRemoteNumber(String number) {
        LayoutUtil.setEndEllipse(remoteNumberView, number, 300);
    }

    /**
     * Shows a preview state reported from elsewhere without calling setPip. Turning it off always
     * updates the entry; turning it on is ignored once closePipUI has turned the preview off, so
     * that off state is not undone here.
     */
    public void setPipTips(boolean isOpen) {

        TextView closePipText = (TextView) moreView.findViewById(R.id.close_pip_txt);
        if (!isOpen) {
            closePip.setTag(null);
            closePipText.setText(R.string.open_pip);
            closePipImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_open_pip));
        } else {
            if (clickPipClosed) {
                return;
            }
            closePip.setTag("click");
            closePipText.setText(R.string.close_pip);
            closePipImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_close_pip));
        }
        closePipImg.getDrawable().setAlpha(NOT_ALPHA);
    }

    public void setAutoHidden(boolean isAutoHidden) {
        menuBar.setAutoHidden(isAutoHidden);
    }

    public void showAndGone() {
        menuBar.showAndGone();
    }

    public void setGone() {
        menuBar.setGone();
    }

    /**
     * Hiding a visible bar first means showAndGone always starts from the hidden state.
     */
    public void show() {
        if (menuBar.getMenuBar().getVisibility() == View.VISIBLE) {
            menuBar.getMenuBar().setVisibility(View.GONE);
        }
        menuBar.showAndGone();
    }

    public void addLink(View view) {
        menuBar.addLink(view);
    }

    public void clearAllLinkedView() {
        menuBar.clearAllLinkedView();
    }

    public void removeLinkedView(View view) {
        menuBar.removeLinkView(view);
    }

    /**
     * Entry point for mode changes, serialized with the locked pool tasks on MENULOCK. In audience
     * configuration every mode except AUDIENCE is ignored, so the bar cannot leave the audience
     * layout; the overload with info skips both the lock and this filter.
     */
    public void changeMode(Mode m) {
        synchronized (MENULOCK) {
            if (ConfigSDK.getIns().isAudience()) {
                if (m != Mode.AUDIENCE) {
                    return;
                }
            }
            changeMode(m, "");
        }
    }

    /**
     * Rebuilds the bar for a mode: resets all items, closes the sharing screens, clears isDone and
     * runs the mode's setup. It then starts the ticker if needed, flashes the bar with showAndGone
     * except in the two video modes, and refreshes the route item last, so a route visibility set
     * by a setup method is decided again from the current route list.
     */
    public void changeMode(Mode m, String info) {
        menuBar.resetAllMenuItems();
        closeAllPopWindow();
        menuMode = m;
        isDone = false;
        // A null or empty info keeps the number shown before.
        if (null != info && !"".equals(info)) {
            remoteNumberView.setText(info);
        }
        switch (menuMode) {
            case AUDIENCE:
                isCount = true;
                biDirectionMode(ConfigSDK.getIns().isBiDirection());
                break;
            case VIDEO_CALL:
                isCount = true;
                videoCallMode();
                break;
            case VIDEO_CALLING:
                isCount = false;
                videoCallingMode();
                break;
            case PDF_SHARE:
                isCount = true;
                pdfShareMode();
                break;
            case PDF_IS_SHARED:
                isCount = true;
                pdfSharedMode();
                break;
            case BFCP_NOT_ENABLED:
                isCount = true;
                bfcpIsEnable(false);
                break;
            case BFCP_ENABLED:
                isCount = true;
                bfcpIsEnable(true);
                break;
            case AUDIO_CALLING:
                isCount = false;
                audioCallingMode();
                break;
            case AUDIO_CALL:
                isCount = true;
                audioCallMode();
                break;
            case SESSION_HOLD:
                isCount = true;
                sessionHoldMode();
                break;
            default:
                LogUI.i("no menu mode");
                // Only the default branch clears timerRun; a later counting mode keeps using the
                // timer that is still running.
                timerRun = false;
                break;
        }

        // A ticker that is already scheduled is not restarted, even after a mode that does not
        // count, so ticks keep adding to autoTime across mode changes while the views are merely
        // hidden; only resetTime stops and zeroes it.
        if (!timerRun && isCount && null == service) {
            timerRun = true;
            startTimer();
        }
        if (Mode.VIDEO_CALLING != menuMode && Mode.VIDEO_CALL != menuMode) {
            showAndGone();
        }

        refreshAudioRouteItem();
    }

    /**
     * Reads the engine's route list, whose first entry is the current route (1 speaker, 2
     * bluetooth, 3 earpiece, 4 wireless, per the comment below). With one route or none the item
     * is hidden. Otherwise speaker output is muted on the earpiece and unmuted on any other route,
     * and a known route shows the item, selected unless on the earpiece. Example: list [2, 1] on a
     * phone shows and selects the item but keeps its icon.
     */
    private void refreshAudioRouteItem() {

        CVoip voip = cVoip;
        List<Integer> audioRouteList = voip.getAudioRouteList();
        if (audioRouteList.size() <= 1) {
            // 隐藏蓝牙
            menuBar.setMenuItemVisible("bluetooth", View.GONE);
        } else {
            int currentHeader = audioRouteList.get(0);
            Log.i("MenuDebug", "CVoip123456 curAudioRoute = "
                    + currentHeader + " isPhone = " + LayoutUtil.isPhone());
            // 听筒路由(3)时关闭扬声器
            if (LayoutUtil.isPhone()) {
                if (currentHeader == 3) {
                    voip.doOratorMute(true);
                } else {
                    voip.doOratorMute(false);
                }
            } else {
                if (currentHeader == 3) {
                    voip.doOratorMute(true);
                } else {
                    voip.doOratorMute(false);
                }
            }
            int icon = 0;
            int text = 0;
            // 1:扬声器  2:蓝牙  3:听筒  4:无线
            switch (currentHeader) {
                case 3:
                    icon = blueToothRes[0][2];
                    text = blueToothTextRes[2];
                    break;
                case 1:
                    icon = blueToothRes[0][1];
                    text = blueToothTextRes[1];
                    break;
                case 2:
                    icon = blueToothRes[0][0];
                    text = blueToothTextRes[0];
                    break;
                case 4:
                    icon = blueToothRes[0][3];
                    text = blueToothTextRes[3];
                    break;
                default:
                    break;
            }
            // Only codes 1 to 4 produce a non-zero resource id, so an unknown code leaves the
            // item's visibility and icon as they were; a known route also ends any bluetooth
            // switch wait.
            if (icon > 0) {
                isBuletoothOperating = false;
                //当前除经典蓝牙外还有其它接听设备，需显示
                menuBar.setMenuItemVisible(
                        "bluetooth", View.VISIBLE);
                //小屏手机版在路由多于两个时才刷新图标和文字
                if (LayoutUtil.isPhone()) {
                    menuBar.getMenuItems("bluetooth").setSelected(currentHeader != 3);
                    if (audioRouteList.size() > 2) {
                        menuBar.getMenuItemsImg("bluetooth").setImageResource(icon);
                        if (null != bluetoothText) {
                            bluetoothText.setText(text);
                        }
                    }
                } else {
                    menuBar.getMenuItems("bluetooth").setSelected(currentHeader != 3);
                }
            }
            //若是sim电话，由于是不可挂断电话，按键不可用
            if (DeviceUtil.isInSIMCall()) {
                enableMenu(false);
            }
        }
    }

    private void refreshFullScreen() {
        TextView fullScreenTxt = (TextView) moreView.findViewById(R.id.full_screen_txt);
        ImageView fullScreenImg = (ImageView) moreView.findViewById(R.id.full_screen_img);
        if (isFullScreen) {
            isFullScreen = false;
            menuItemServer.setScreen(false);
            dismissMorePopWindow();
        } else {
            isFullScreen = true;
            menuItemServer.setScreen(true);
            dismissMorePopWindow();
        }
    }

    /**
     * Base setup for the video modes; videoCallingMode, pdfSharedMode, bfcpIsEnable and
     * sessionHoldMode call it first and then override single items. It enables the bar items, ties
     * shareData to BFCP availability, re-enables the more-pop entries and, on a phone during a SIM
     * call, closes mic, speaker and camera and disables the route-related items.
     */
    private void videoCallMode() {
        CVoip voip = cVoip;
        if (null == voip) {
            LogUI.e("error: CVoip is null");
            return;
        }
        menuBar.getMenuItems("audio2video").setEnabled(true);
        menuBar.getMenuItemsImg("audio2video").getDrawable().setAlpha(NOT_ALPHA);
        menuBar.getMenuItems("redialBoard").setEnabled(true);
        menuBar.getMenuItemsImg("redialBoard").getDrawable().setAlpha(NOT_ALPHA);
        menuBar.getMenuItems("attendConference").setEnabled(true);
        menuBar.getMenuItemsImg("attendConference").getDrawable().setAlpha(NOT_ALPHA);
        if (CallLogic.getIns().isBfcpEnable()) {
            LogUI.i("isBfcpEnable: true");
            menuBar.getMenuItems("shareData").setEnabled(true);
            menuBar.getMenuItemsImg("shareData").getDrawable().setAlpha(NOT_ALPHA);
        } else {
            LogUI.i("isBfcpEnable: false");
            menuBar.getMenuItems("shareData").setEnabled(false);
            menuBar.getMenuItemsImg("shareData").getDrawable().setAlpha(HALF_ALPHA);
        }
        remoteNumberLayout.setVisibility(View.GONE);
        menuBar.setMenuItemVisible("hangup", View.VISIBLE);
        menuBar.setMenuItemVisible("shareData", View.VISIBLE);
        menuBar.isVideoAudioGONE();
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            menuBar.setMenuItemVisible("redialBoard", View.GONE);
        }

        // isCall() returning 0 shows the conference and list items and any other value hides them;
        // the redial item is hidden either way in this mode.
        if (SearchPeopleAdapter1.Companion.isCall() == 0) {
            menuBar.setMenuItemVisible("redialBoard", View.GONE);
            menuBar.setMenuItemVisible("attendConference", View.VISIBLE);
            menuBar.setMenuItemVisible("conflist", View.VISIBLE);
        } else {
            menuBar.setMenuItemVisible("redialBoard", View.GONE);
            menuBar.setMenuItemVisible("attendConference", View.GONE);
            menuBar.setMenuItemVisible("conflist", View.GONE);
        }
        // Runs after the isCall branch, so its conflist decision replaces the one just made. It
        // can also hide pop-up entries, which is why the pop-up height is measured again below and
        // a showing pop-up is dismissed rather than left at the old size.
        switchMenubar(isEvvoVexEnable);

        moreView.measure(0, 0);
        if (null != morePopWindow) {
            morePopWindow.setHeight(moreView.getMeasuredHeight());
            if (morePopWindow.isShowing()) {
                morePopWindow.dismiss();
            }
        }

        menuBar.setMenuItemVisible("more", View.VISIBLE);
        menuBar.setMenuItemVisible("audio2video", View.GONE);

        menuBar.setMenuItemVisible("audio_screen", View.GONE);

        menuBar.setMenuItemVisible("closecreame", View.VISIBLE);

        if (!ConfigApp.getInstance().isUsePadLayout()
                && DeviceUtil.isInSIMCall()) {
            closeMICConfirm();
            closeSpeakerComfirm();
            CVoip voip1 = CommonManager.getInstance().getVoip();
            boolean isMute = true;
            // true asks the engine to close the local camera, the same value
            // operateCamera(ImageView) sends when closing.
            voip1.localCameraControl(isMute);

            enableMenu(false);
        }
        // Earlier modes may have greyed these more-pop entries; every video setup starts from them
        // enabled, and the calling variants grey them again afterwards.
        switchAudioImg.getDrawable().setAlpha(NOT_ALPHA);
        switchAudio.setEnabled(true);
        closePipImg.getDrawable().setAlpha(NOT_ALPHA);
        closePip.setEnabled(true);
        if (null != beautySettingControlImg && null != beautySettingControlImg.getDrawable()) {
            beautySettingControlImg.getDrawable().setAlpha(NOT_ALPHA);
        }
        if (null != beautySettingControl) {
            beautySettingControl.setEnabled(true);
        }
        if (ConfigApp.getInstance().isUsePadLayout()) {
            setShareEnable(true);
        }
        menuBar.setAutoHidden(true);
        selectAudioVieo(false);
        LogUI.i("now videoCallMode");
        // The recall keypad entry follows the same isCall() rule as the conference items, here and
        // in the other call modes.
        if (reCallSoftKeyBoardMenuItem != null) {
            if (SearchPeopleAdapter1.Companion.isCall() == 0) {
                reCallSoftKeyBoardMenuItem.setVisibility(View.VISIBLE);
            } else {
                reCallSoftKeyBoardMenuItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves the hold phase to the real call type, overwriting menuMode, runs that type's setup,
     * then disables switching between audio and video while held, and sharing as well for a video
     * call.
     */
    private void sessionHoldMode() {
        if (CallLogic.getIns().isVideoCall()) {
            menuMode = Mode.VIDEO_CALL;
            videoCallMode();
            switchAudioImg.getDrawable().setAlpha(HALF_ALPHA);
            switchAudio.setEnabled(false);
            menuBar.getMenuItems("shareData").setEnabled(false);
            menuBar.getMenuItemsImg("shareData").getDrawable().setAlpha(
                    HALF_ALPHA);
        } else {
            menuMode = Mode.AUDIO_CALL;
            audioCallMode();
            menuBar.getMenuItems("audio2video").setEnabled(false);
            menuBar.getMenuItemsImg("audio2video").getDrawable().setAlpha(
                    HALF_ALPHA);
        }
    }

    /**
     * While a video call is still connecting it keeps videoCallMode's layout but greys the redial,
     * share, conference, audio switch, preview and beauty entries and hides the redial and
     * conference divider lines.
     */
    private void videoCallingMode() {
        videoCallMode();
        menuBar.getMenuItems("redialBoard").setEnabled(false);
        menuBar.getMenuItemsImg("redialBoard").getDrawable().setAlpha(
                HALF_ALPHA);
        menuBar.getMenuItems("shareData").setEnabled(false);
        menuBar.getMenuItemsImg("shareData").getDrawable().setAlpha(HALF_ALPHA);
        menuBar.getMenuItems("attendConference").setEnabled(false);
        menuBar.getMenuItemsImg("attendConference").getDrawable().setAlpha(HALF_ALPHA);
        switchAudioImg.getDrawable().setAlpha(HALF_ALPHA);
        switchAudio.setEnabled(false);
        closePipImg.getDrawable().setAlpha(HALF_ALPHA);
        closePip.setEnabled(false);
        if (null != beautySettingControlImg && null != beautySettingControlImg.getDrawable()) {
            beautySettingControlImg.getDrawable().setAlpha(HALF_ALPHA);
        }
        if (null != beautySettingControl) {
            beautySettingControl.setEnabled(false);
        }

        menuBar.setItemLineVisibility("redialBoard", View.GONE);
        menuBar.setItemLineVisibility("attendConference", View.GONE);

        LogUI.i("now video--->videoCallingMode");
        if (reCallSoftKeyBoardMenuItem != null) {
            if (SearchPeopleAdapter1.Companion.isCall() == 0) {
                reCallSoftKeyBoardMenuItem.setVisibility(View.VISIBLE);
            } else {
                reCallSoftKeyBoardMenuItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds on pdfSharedMode, then disables the audio switch and the share item; with the
     * conference flag set, the share entries in the more pop-up are disabled too.
     */
    private void pdfShareMode() {
        pdfSharedMode();
        switchAudioImg.getDrawable().setAlpha(HALF_ALPHA);
        switchAudio.setEnabled(false);
        menuBar.getMenuItems("shareData").setEnabled(false);
        menuBar.getMenuItemsImg("shareData").getDrawable().setAlpha(
                HALF_ALPHA);
        if (isEvvoVexEnable) {
            setShareEnable(false);
        }
        LogUI.i("pdfShareMode");
    }

    /**
     * The share item's enabled state is read before videoCallMode resets it from BFCP, so in a
     * data conference it returns to what it was, while outside one it is enabled. Example:
     * disabled before and in a data conference, it stays disabled at half alpha.
     */
    private void pdfSharedMode() {
        boolean isShareEnable = menuBar.getMenuItems("shareData").isEnabled();
        videoCallMode();
        switchAudioImg.getDrawable().setAlpha(HALF_ALPHA);
        switchAudio.setEnabled(false);
        if (ConfigSDK.getIns().isJoinDataConf()) {
            LogUI.i("data conf");
            menuBar.getMenuItems("shareData").setEnabled(isShareEnable);
            menuBar.getMenuItemsImg("shareData").getDrawable().setAlpha(
                    isShareEnable ? NOT_ALPHA : HALF_ALPHA);
        } else {
            menuBar.getMenuItems("shareData").setEnabled(true);
            menuBar.getMenuItemsImg("shareData").getDrawable().setAlpha(NOT_ALPHA);
        }
        LogUI.i("pdfSharedMode()");
    }

    /**
     * Applies the video layout, then sets the share item from the argument instead of from
     * CallLogic.isBfcpEnable().
     */
    private void bfcpIsEnable(boolean isEnable) {
        videoCallMode();
        menuBar.getMenuItems("shareData").setEnabled(isEnable);
        if (isEnable) {
            menuBar.getMenuItemsImg("shareData").getDrawable().setAlpha(NOT_ALPHA);
        } else {
            menuBar.getMenuItemsImg("shareData").getDrawable().setAlpha(HALF_ALPHA);
        }
        LogUI.i("bfcpIsEnable: " + isEnable);
    }

    /**
     * Audio layout: hides video-only items and the more button, shows the mic and decides redial
     * and list items by isCall(). Calls run top to bottom and later visibility calls win, so
     * hangup and audio_screen end hidden on every layout even where a branch showed them, while
     * auto-hide keeps the value of the last branch taken. The route item hidden here is decided
     * again by changeMode's refreshAudioRouteItem.
     */
    private void audioCallMode() {
        CVoip voip = cVoip;
        if (null == voip) {
            LogUI.e("error: CVoip is null");
            return;
        }
        menuBar.getMenuItems("audio2video").setEnabled(true);
        menuBar.getMenuItemsImg("audio2video").getDrawable().setAlpha(
                NOT_ALPHA);
        menuBar.getMenuItems("redialBoard").setEnabled(true);
        menuBar.getMenuItemsImg("redialBoard").getDrawable().setAlpha(
                NOT_ALPHA);
        menuBar.getMenuItems("attendConference").setEnabled(true);
        menuBar.getMenuItemsImg("attendConference").getDrawable().setAlpha(
                NOT_ALPHA);
        remoteNumberLayout.setVisibility(View.GONE);
        menuBar.setMenuItemVisible("conflist", View.VISIBLE);
        menuBar.setMenuItemVisible("shareData", View.GONE);
        menuBar.setMenuItemVisible("audio2video", View.GONE);
        menuBar.setMenuItemVisible("mic", View.VISIBLE);
        menuBar.setMenuItemVisible("more", View.GONE);
        menuBar.setMenuItemVisible("closecreame", View.GONE);
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            menuBar.setMenuItemVisible("audio_screen", View.GONE);
            menuBar.setMenuItemVisible("hangup", View.GONE);
            menuBar.setItemLineVisibility("redialBoard", View.GONE);
            //在SIM电话通话中，禁用麦克风免提等按键
            if (DeviceUtil.isInSIMCall()) {
                closeMICConfirm();
                closeSpeakerComfirm();
                enableMenu(false);
            }
        } else {
            menuBar.setMenuItemVisible("audio_screen", View.VISIBLE);
            menuBar.setMenuItemVisible("hangup", View.VISIBLE);
        }
        menuBar.setAutoHidden(false);

        if (ConfigApp.getInstance().isReceivedData() ||
                "receive" == CallLogic.getIns().getBfcpStatus()) {
            LogUI.i("HANG_UP, VISIBLE");
            menuBar.setMenuItemVisible("hangup", View.VISIBLE);
            menuBar.setAutoHidden(true);
        }
        menuBar.doSeekBarLayoutGoneOrVisible(View.GONE);
        LogUI.i("audioCallMode()");
        menuBar.setMenuItemVisible("bluetooth", View.GONE);
        menuBar.setMenuItemVisible("audio_screen", View.GONE);
        menuBar.setMenuItemVisible("hangup", View.GONE);

        menuBar.setMenuItemVisible("redialBoard", View.VISIBLE);

        if (SearchPeopleAdapter1.Companion.isCall() == 0) {
            menuBar.setMenuItemVisible("redialBoard", View.VISIBLE);
            menuBar.setMenuItemVisible("conflist", View.VISIBLE);
        } else {
            menuBar.setMenuItemVisible("redialBoard", View.GONE);
            menuBar.setMenuItemVisible("conflist", View.GONE);
        }

        menuBar.setMenuItemVisible("attendConference", View.GONE);

        if (reCallSoftKeyBoardMenuItem != null) {
            if (SearchPeopleAdapter1.Companion.isCall() == 0) {
                reCallSoftKeyBoardMenuItem.setVisibility(View.VISIBLE);
            } else {
                reCallSoftKeyBoardMenuItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Audio layout while the call is still connecting: the audio-to-video, redial and conference
     * items are greyed and, on phones, their divider lines are hidden.
     */
    private void audioCallingMode() {
        audioCallMode();
        menuBar.getMenuItems("audio2video").setEnabled(false);
        menuBar.getMenuItemsImg("audio2video").getDrawable().setAlpha(
                HALF_ALPHA);
        menuBar.getMenuItems("redialBoard").setEnabled(false);
        menuBar.getMenuItemsImg("redialBoard").getDrawable().setAlpha(
                HALF_ALPHA);
        menuBar.getMenuItems("attendConference").setEnabled(false);
        menuBar.getMenuItemsImg("attendConference").getDrawable().setAlpha(HALF_ALPHA);

        if (!ConfigApp.getInstance().isUsePadLayout()) {
            menuBar.setItemLineVisibility("redialBoard", View.GONE);
            menuBar.setItemLineVisibility("attendConference", View.GONE);
        }

        LogUI.i("audioCallingMode()");

        if (reCallSoftKeyBoardMenuItem != null) {
            if (SearchPeopleAdapter1.Companion.isCall() == 0) {
                reCallSoftKeyBoardMenuItem.setVisibility(View.VISIBLE);
            } else {
                reCallSoftKeyBoardMenuItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the more pop-up under the anchor, 6.666 × screen scale pixels lower, so scale 1.5
     * gives an offset of 9 after truncation. Before showing it matches the audio-switch icon alpha
     * to the entry's enabled state and, in a conference without BFCP, disables the share entries.
     * A tap while it is already showing does nothing.
     */
    @Override
    public void showMoreOpre(View view) {
        if (null != morePopWindow) {
            if (!morePopWindow.isShowing()) {

                Float f = (6.666f * LayoutUtil.getInstance().getScreenPXScale());
                int offset = Float.valueOf(f).intValue();

                if (!switchAudio.isEnabled()) {
                    switchAudioImg.getDrawable().setAlpha(HALF_ALPHA);
                    switchAudio.setEnabled(false);
                } else {
                    switchAudioImg.getDrawable().setAlpha(NOT_ALPHA);
                    switchAudio.setEnabled(true);
                }

                if (isEvvoVexEnable && !(CallLogic.getIns().isBfcpEnable())) {
                    setShareEnable(false);
                }

                morePopWindow.showAsDropDown(view, 0, offset);
            }
        }
    }

    private void setShareEnable(boolean enable) {
        if (enable) {
            shareDataImg.getDrawable().setAlpha(NOT_ALPHA);
            shareData.setEnabled(true);

            sharePicImg.getDrawable().setAlpha(NOT_ALPHA);
            sharePicLayout.setEnabled(true);
        } else {
            shareDataImg.getDrawable().setAlpha(HALF_ALPHA);
            shareData.setEnabled(false);

            sharePicImg.getDrawable().setAlpha(HALF_ALPHA);
            sharePicLayout.setEnabled(false);
        }
    }

    /**
     * Centres the share pop-up under the anchor with x offset -(pop-up width - anchor width) / 2;
     * a pop-up of 854 and an anchor of 200 give -327. The shareData item is selected here and
     * deselected by the dismiss listener from initShareMorePop.
     */
    @Override
    public void showShareMorePopWindow(View view) {
        if (null != shareMorePopWindow) {
            if (!shareMorePopWindow.isShowing()) {

                Float f = (6.666f * LayoutUtil.getInstance().getScreenPXScale());
                int offset = Float.valueOf(f).intValue();
                shareMorePopWindow.showAsDropDown(view, -(shareMorePopWindow.getWidth() - view.getWidth()) / 2,
                        offset);
                menuBar.getMenuItems("shareData").setSelected(true);
            }
        }
    }

    /**
     * 打开关闭摄像头
     */
    public void operateCamera(final ImageView view) {

        CVoip voip = cVoip;
        if (null == voip) {
            LogUI.e("error: CVoip is null");
            return;
        }
        // The toggle is dropped while another action is busy, while VideoHandler is not
        // initialised, or unless the voip status is 8 or 9; otherwise isDone stays set until the
        // pool task finishes.
        if (isDone || (9 != CallLogic.getIns().getVoipStatus()
                && 8 != CallLogic.getIns().getVoipStatus()) || !VideoHandler.getIns().isInit()) {
            LogUI.i("last close video click was not readly");
            return;
        }
        isDone = true;
        operPool.execute(new Runnable() {

            @Override
            public void run() {
                synchronized (MENULOCK) {
                    // The tag is read on the pool thread when the task runs: "click" marks the
                    // camera closed, so the engine is asked with false to open it and handlerUI is
                    // told false; any other tag closes it and sends true.
                    boolean isClose = "click".equals(view.getTag());

                    voip.localCameraControl(!isClose);

                    LogUI.i(
                            "operate camera, isClose: " + !isClose);

                    Message message = new Message();
                    message.what = REFRESH_UI_OPERATE_LOCAL_CAMERA;
                    message.obj = !isClose;
                    handlerUI.sendMessage(message);

                    // isDone is cleared inside the lock after the result message is queued, so a
                    // new camera action is accepted only once this one has been handed to the UI
                    // thread.
                    isDone = false;
                }
            }
        });
    }

    /**
     * Forces the camera closed (true) or lets it come back (false) while greying or restoring both
     * camera entries. Example: camera open, close(true) toggles it closed and leaves hasClosed
     * false, so close(false) toggles it open again. Camera already closed, hasClosed stays true,
     * so close(false) leaves it closed. Both toggles go through operateCamera(ImageView), whose
     * guards can drop them.
     */
    public void operateCamera(boolean isClose) {
        boolean isCloseCamera = "click".equals(closeCameraImg.getTag());

        ImageView closecreameImg = menuBar.getMenuItemsImg("closecreame");
        menuBar.getMenuItemsText("closecreame");

        if (isClose) {
            closeCamera.setEnabled(false);
            closeCameraImg.getDrawable().setAlpha(HALF_ALPHA);
            closecreameImg.getDrawable().setAlpha(HALF_ALPHA);
            closecreameImg.setImageResource(R.drawable.te_state_close_camera);

            hasClosed = true;

            if (!isCloseCamera) {
                LogUI.i("close camera");
                operateCamera(closeCameraImg);
                hasClosed = false;
            }
        } else {
            closeCamera.setEnabled(true);
            closeCameraImg.getDrawable().setAlpha(NOT_ALPHA);
            closecreameImg.getDrawable().setAlpha(NOT_ALPHA);
            closecreameImg.setImageResource(R.drawable.te_state_camera);

            if (!hasClosed) {
                operateCamera(closeCameraImg);
            }
        }
    }

    /**
     * Clearing the tag makes the toggle read the camera as open and close it, whatever the entry
     * showed before; hasClosed ends false.
     */
    public void firstCloseCamera() {
        boolean isCloseCamera = "click".equals(closeCameraImg.getTag());
        hasClosed = true;
        LogUI.i("isCloseCamera-->close camera-->" + isCloseCamera);

        closeCameraImg.setTag("");
        operateCamera(closeCameraImg);
        hasClosed = false;
    }

    /**
     * 打开关闭麦克风
     */
    @Override
    public void closeMIC(final ImageView view, final TextView text) {
        // Toggles the mic from the image tag, where "click" means closed. When isCall() is 0 it
        // needs the engine and the self MT number, honours isDone, and in a conference also sends
        // muteAttendee for this terminal, built from the self MT number's terminal and MCU
        // numbers. Otherwise it switches the mic through AudioUtil without the busy check. Both
        // paths update image, text and tag before calling setMicrophoneMute.
        if (SearchPeopleAdapter1.Companion.isCall() == 0) {
            if (cVoip == null) {
                LogUI.e("error: CVoip is null");
                return;
            }
            if (cVoip.getSelfMTNumber() == null) {
                LogUI.e("error:SelfMTNumber is null");
                return;
            }
            if (isDone) {
                LogUI.i("other click not readly");
                return;
            }
            isDone = true;
            if ("click".equals(view.getTag())) {
                view.setImageResource(micClickRes[0][0]);
                text.setText(micClickTextRes[0]);
                view.setTag("");
                if (cVoip.isInConfCall()) {
                    Log.e("MicDebug", "会议开启麦克");
                    TEAttendee attendee = new TEAttendee();
                    MTNumberContainer selfNumberContainer = cVoip.getSelfMTNumber();
                    attendee.setTerminalNum(selfNumberContainer.gettNumber());
                    attendee.setMCUNum(selfNumberContainer.getmNumber());
                    cVoip.muteAttendee(attendee, TupBool.TUP_FALSE);
                    LogUI.i("open local MIC Success");
                    setMicClosed(false);
                }
                cVoip.setMicrophoneMute(true);
                isDone = false;
            } else {
                Log.e("MicDebug", "会议关闭麦克");
                view.setImageResource(micClickRes[0][1]);
                text.setText(micClickTextRes[1]);
                view.setTag("click");
                if (cVoip.isInConfCall()) {
                    TEAttendee attendee = new TEAttendee();
                    MTNumberContainer selfNumberContainer = cVoip.getSelfMTNumber();
                    attendee.setTerminalNum(selfNumberContainer.gettNumber());
                    attendee.setMCUNum(selfNumberContainer.getmNumber());
                    cVoip.muteAttendee(attendee, TupBool.TUP_TRUE);
                    setMicClosed(true);
                    LogUI.i("close local MIC Success");
                }
                cVoip.setMicrophoneMute(false);
                isDone = false;
            }
        } else {
            Log.e("MicDebug", "点对点关闭麦克");
            if ("click".equals(view.getTag())) {
                view.setImageResource(micClickRes[0][0]);
                text.setText(micClickTextRes[0]);
                view.setTag("");
                AudioUtil.getInstance(rootView.getContext()).openMic();

                cVoip.setMicrophoneMute(true);
                isDone = false;
            } else {
                view.setImageResource(micClickRes[0][1]);
                text.setText(micClickTextRes[1]);
                view.setTag("click");
                AudioUtil.getInstance(rootView.getContext()).closeMic();
                cVoip.setMicrophoneMute(false);
                isDone = false;
            }
        }
    }

    /**
     * Sets only the bar's mic item (tag, selection, label, image) and micClosed to the given state
     * without calling the engine; it still honours isDone, so it is skipped while another action
     * is busy.
     */
    public void changeMICImgAndBackground(boolean isClose) {
        ImageView micImg = menuBar.getMenuItemsImg("mic");

        CVoip voip = cVoip;
        if (null == voip) {
            LogUI.e("error: CVoip is null");
            return;
        }
        if (isDone) {
            LogUI.i("other click not readly");
            return;
        }
        isDone = true;
        if (isClose) {
            micImg.setTag("click");
            menuBar.getMenuItems("mic").setSelected(true);
            menuBar.getMenuItemsText("mic").setText("麦克风(已关)");
            menuBar.getMenuItemsImg("mic").setImageResource(micClickRes[0][1]);
            setMicClosed(true);
            LogUI.i("close local MIC Success");
            isDone = false;

        } else {
            micImg.setTag("");
            menuBar.getMenuItems("mic").setSelected(false);
            menuBar.getMenuItemsText("mic").setText("麦克风(已开)");
            menuBar.getMenuItemsImg("mic").setImageResource(micClickRes[0][0]);
            setMicClosed(false);
            LogUI.i("open local MIC Success");
            isDone = false;
        }
    }

    /**
     * Toggles the bar's mic item; the direction depends on the item's current tag.
     */
    public void closeMIC() {
        ImageView regulationImg = menuBar.getMenuItemsImg("mic");
        TextView micText = menuBar.getMenuItemsText("mic");
        closeMIC(regulationImg, micText);
    }

    /**
     * Flips the mic tag and, in a conference, this terminal's muteAttendee state; the image
     * changes only on the opening branch, the label and setMicrophoneMute are left alone, and
     * isDone is cleared without being checked.
     */
    public void toggleMic() {
        ImageView regulationImg = menuBar.getMenuItemsImg("mic");
        if ("click".equals(regulationImg.getTag())) {
            regulationImg.setImageResource(micClickRes[0][0]);
            regulationImg.setTag("");
            if (cVoip.isInConfCall()) {
                TEAttendee attendee = new TEAttendee();
                MTNumberContainer number = cVoip.getSelfMTNumber();
                attendee.setTerminalNum(number.gettNumber());
                attendee.setMCUNum(number.getmNumber());
                cVoip.muteAttendee(attendee, TupBool.TUP_FALSE);
            }
            LogUI.i("open local MIC Success");
            isDone = false;
        } else {
            regulationImg.setTag("click");
            if (cVoip.isInConfCall()) {
                TEAttendee attendee = new TEAttendee();
                MTNumberContainer number = cVoip.getSelfMTNumber();
                attendee.setTerminalNum(number.gettNumber());
                attendee.setMCUNum(number.getmNumber());
                cVoip.muteAttendee(attendee, TupBool.TUP_TRUE);
            }
            LogUI.i("close local MIC Success");
            isDone = false;
        }
    }

    public boolean isInConfCall() {
        return cVoip.isInConfCall();
    }

    /**
     * Forces the mic closed: clearing the tag makes closeMIC take its closing branch, and
     * openMICConfirm presets "click" for the opposite. Both remain subject to closeMIC's guards.
     */
    public void closeMICConfirm() {
        ImageView regulationImg = menuBar.getMenuItemsImg("mic");
        TextView micText = menuBar.getMenuItemsText("mic");
        regulationImg.setTag("");
        closeMIC(regulationImg, micText);
    }

    public void openMICConfirm() {
        ImageView regulationImg = menuBar.getMenuItemsImg("mic");
        TextView micText = menuBar.getMenuItemsText("mic");
        regulationImg.setTag("click");
        closeMIC(regulationImg, micText);
    }

    /**
     * 打开关闭扬声器
     */
    public void closeSpeaker() {
        ImageView speakerImg = menuBar.getMenuItemsImg("speaker");
        closeSpeaker(speakerImg);
    }

    /**
     * 关闭扬声器
     */
    public void closeSpeakerComfirm() {
        // Shows the more-pop speaker entry as closed, then forces the bar speaker closed by
        // presetting an empty tag so closeSpeaker takes its muting branch; openSpeakerComfirm
        // presets "click" to force it open.
        morePopControlSpeaker(true);

        ImageView speakerImg = menuBar.getMenuItemsImg("speaker");
        speakerImg.setTag("");
        closeSpeaker(speakerImg);
    }

    /**
     * 打开扬声器
     */
    public void openSpeakerComfirm() {
        morePopControlSpeaker(false);

        ImageView speakerImg = menuBar.getMenuItemsImg("speaker");
        speakerImg.setTag("click");
        closeSpeaker(speakerImg);
    }

    /**
     * Toggles speaker output from the tag: "click" means muted, so the open icon returns and
     * doOratorMute(false) runs; any other tag mutes with doOratorMute(true). The engine call runs
     * on the calling thread, not on operPool.
     */
    @Override
    public void closeSpeaker(final ImageView view) {
        final CVoip voip = cVoip;
        if (null == voip) {
            LogUI.e("error: CVoip is null");
            return;
        }
        if (isDone) {
            LogUI.i("other click not readly");
            return;
        }
        isDone = true;
        if ("click".equals(view.getTag())) {
            view.setImageResource(outputClickRes[0][0]);
            view.setTag("");
            voip.doOratorMute(false);
            LogUI.i("open local Speaker");
            isDone = false;
        } else {
            view.setImageResource(outputClickRes[0][1]);
            view.setTag("click");
            voip.doOratorMute(true);
            LogUI.i("close local Speaker");
            isDone = false;
        }
    }

    public void onAudioRouteChange() {
        refreshAudioRouteItem();
        LogUI.i("onAudioRouteChange refreshAudioRouteItem");
    }

    /**
     * Cancels a pending bluetooth timeout so it cannot reset the route; the field then stays null
     * until setBluetoothTimer creates a new timer.
     */
    public void cancelBlueToothTimer() {
        if (null != bluetoothSwitchTimer) {
            bluetoothSwitchTimer.cancel();
            bluetoothSwitchTimer = null;
        }
    }

    /**
     * Enables or disables the route, speaker, audio-to-video, mic and more items through their
     * images' parent views and sets each icon's alpha to match.
     */
    public void enableMenu(boolean enable) {
        View bluethoothItem = (View) menuBar.getMenuItemsImg("bluetooth").getParent();
        bluethoothItem.setEnabled(enable);

        View speakerItem = (View) menuBar.getMenuItemsImg("speaker").getParent();
        speakerItem.setEnabled(enable);

        View changeItem = (View) menuBar.getMenuItemsImg("audio2video").getParent();
        changeItem.setEnabled(enable);

        View micItem = (View) menuBar.getMenuItemsImg("mic").getParent();
        micItem.setEnabled(enable);

        View moreItem = (View) menuBar.getMenuItemsImg("more").getParent();
        moreItem.setEnabled(enable);

        menuBar.getMenuItemsImg("bluetooth").getDrawable().setAlpha(
                enable ? NOT_ALPHA : HALF_ALPHA);
        menuBar.getMenuItemsImg("audio2video").getDrawable().setAlpha(
                enable ? NOT_ALPHA : HALF_ALPHA);
        menuBar.getMenuItemsImg("mic").getDrawable().setAlpha(
                enable ? NOT_ALPHA : HALF_ALPHA);
        menuBar.getMenuItemsImg("more").getDrawable().setAlpha(
                enable ? NOT_ALPHA : HALF_ALPHA);

        menuBar.getMenuItemsImg("speaker").getDrawable().setAlpha(
                enable ? NOT_ALPHA : HALF_ALPHA);
    }

    /**
     * Switches the audio route. From the loudspeaker (route 1) it arms the bluetooth timeout; from
     * any other route it sends message 142 to CallFragment. Either way setAudioRouteOnUI then runs
     * on operPool, which clears isDone. Clicks are ignored while busy or waiting on bluetooth, and
     * the list is read at index 0, so the engine has to report at least one route.
     */
    @Override
    public void blueToothClick(ImageView view) {
        CVoip voip = cVoip;
        if (null == voip) {
            LogUI.e("error: CVoip is null");
            return;
        }
        if (!isDone && !isBuletoothOperating) {
            isDone = true;

            List<Integer> routeList = voip.getAudioRouteList();
            Log.i("MenuDebug", "CVoip123456 audioRouteList.header = " + routeList.get(0));
            // 当前为扬声器(1)
            if (1 == routeList.get(0)) {
                LogUI.i("click change to telreceiver");
                // 扬声器转蓝牙要做设置定时器操作
                setBluetoothTimer();
            } else {
                CallFragment.sendHandlerMessage(142, null);
                LogUI.i("click change to loudspeaker");
            }

            operPool.execute(new Runnable() {

                @Override
                public void run() {

                    cVoip.setAudioRouteOnUI();
                    LogUI.i("blue click");
                    isDone = false;
                }
            });
        } else {
            LogUI.i("other click not readly or isBuletoothoperating is : " + isBuletoothOperating);
        }
    }

    /**
     * Arms a 5000 ms timeout only while a bluetooth device is connected; otherwise it only leaves
     * isDone set for the pool task to clear. When the timer fires, unless cancelled first, the UI
     * thread shows a failure toast, resets the route to the speaker and clears both busy flags.
     */
    private void setBluetoothTimer() {
        isDone = true;
        if (!DeviceUtil.isBluthoothConnected()) {
            return;
        }
        isBuletoothOperating = true;
        bluetoothSwitchTimer = new Timer();
        bluetoothSwitchTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                operateUiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        showToast(R.string.menu_bar_change_route_to_bluetooth_faile);
                        cVoip.resetRouteToSpeaker();
                        LogUI.i("change to bluetooth failed");
                        isDone = false;
                        isBuletoothOperating = false;
                    }
                });
                bluetoothSwitchTimer = null;
            }
        }, 5000);
    }

    /**
     * 切换摄像头，分别对应前后摄像头
     */
    @Override
    public void switchCamere(View view) {
        // A capacity of -1 from either camera index only shows a broken-camera toast, and a
        // capacity of 1 at index 0 shows a performance warning. Otherwise the switch runs on
        // operPool under MENULOCK, with operateCamera's guards plus cameraClosed, and isDone is
        // cleared whether or not the switch succeeds.
        if (VideoHandler.getIns().getCameraCapacty(0) == -1 ||
                VideoHandler.getIns().getCameraCapacty(1) ==
                        -1) {
            showToast(R.string.camera_bad);
        } else if (VideoHandler.getIns().getCameraCapacty(0) == 1) {
            showToast(R.string.device_performance_warn);
            LogUI.w("this phone has no ability to switch camera");
        } else {
            if (isDone || cameraClosed || (9 != CallLogic.getIns().getVoipStatus()
                    && 8 != CallLogic.getIns().getVoipStatus()) || !VideoHandler.getIns().isInit()) {
                LogUI.i("other click not readly or camera is closed");
            } else {
                isDone = true;
                operPool.execute(new Runnable() {

                    @Override
                    public void run() {

                        synchronized (MENULOCK) {
                            if (VideoHandler.getIns().switchCamera()) {
                                LogUI.i("switch local camera Success");
                            }
                            isDone = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * 视频转语音
     */
    @Override
    public void videoToAudio(View view) {
        // Switches in either direction by voip status: status 1 checks camera permission through
        // upToVideoListener and upgrades via doAudioToVideoLogic, status 9 sends message 34 with
        // false to CallFragment and closes video on operPool, and any other status only clears
        // isDone. cameraClosed is reset first unless a SIM call is in progress.
        CVoip voip = cVoip;
        if (null == voip) {
            LogUI.e("error: CVoip is null");
            return;
        }
        if (isDone) {
            LogUI.i("other click not readly");
            return;
        }
        isDone = true;
        // 非SIM卡通话时重置摄像头关闭标记
        if (!isSIMCalling()) {
            cameraClosed = false;
        }

        if (1 == CallLogic.getIns().getVoipStatus()) {
            if (null != upToVideoListener) {
                if (!upToVideoListener.upToVideoCheckPermission(true)) {
                    LogUI.i("click audio to video,but no camera permission");
                    return;
                }
            }
            doAudioToVideoLogic();
        } else if (9 == CallLogic.getIns().getVoipStatus()) {
            // 视频变语音时 需要将视频画面调整 没有视频画面
            CallFragment.sendHandlerMessage(34, false);
            operPool.execute(new Runnable() {

                @Override
                public void run() {

                    synchronized (MENULOCK) {
                        boolean isSucc = cVoip.closeVideo();
                        isDone = false;
                        // isDone is cleared before the result is checked, so a failed close still
                        // frees the other actions.
                        if (!isSucc) {
                            return;
                        }
                        LogUI.i("video -- > audio");
                    }
                }
            });
        } else {
            isDone = false;
        }
    }

    /**
     * Disables the audio-to-video item, sends message 34 with true to CallFragment and queues the
     * upgrade; the item is marked selected at once, before the upgrade has run.
     */
    public void doAudioToVideoLogic() {
        menuBar.getMenuItems("audio2video").setEnabled(false);
        CallFragment.sendHandlerMessage(34, true);
        operPool.execute(new Runnable() {

            @Override
            public void run() {
                // Looper.prepare throws if the thread already has a looper, and the single pool
                // thread is reused across tasks, so it is prepared only the first time.
                if (null == Looper.myLooper()) {
                    Looper.prepare();
                }

                synchronized (MENULOCK) {
                    VideoCaps videoCaps = VideoHandler.getIns().getCaps();
                    VideoCaps dataCaps = VideoHandler.getIns().getDataCaps();
                    // When video was never initialised, initCallVideo supplies the capabilities,
                    // and the data capabilities are read again after it.
                    if (!VideoHandler.getIns().isInit()) {
                        videoCaps = VideoHandler.getIns().initCallVideo(rootView.getContext());
                        dataCaps = VideoHandler.getIns().getDataCaps();
                    }
                    cVoip.upgradeVideo(videoCaps, dataCaps);
                    LogUI.i("upgradevideo");
                    isDone = false;
                }
            }
        });
        selectAudioVieo(true);
    }

    public void setIsDone(boolean flag) {
        isDone = flag;
    }

    public void reSetVideoToAudioState() {
        //1、判断摄像头的标记位变为false
        cameraClosed = false;
        //2、重置操作中标记位
        isDone = false;
        //3. 设置是否点击了关闭预览的标记位 false
        clickPipClosed = false;
        //4. 刷新视频text等标签提示
        refreshMenuItemLocalCamera(false);
    }

    /*
     * 呼叫键盘
     */
    @Override
    public void audioRecall(View view) {
        // Builds a new recall pop-up on each call, anchored to the "more" item with x offset (menu
        // width - pop-up width) / 2, so a menu of 1000 and a pop-up of 600 give 200. Nothing is
        // shown while a VideoInfoActivity is on the activity stack, and the redial item stays
        // selected while the pop-up is shown.
        if (null != ActivityStackManager.INSTANCE.getVideoInfoActivity()) {
            Log.w("MenuDebug", "VideoMenuBar111 VideoInfoActivity is showing,do not show RecallPopWindow...");
            return;
        }

        recallPopWindow = new RecallPopWindow(rootView.getContext(), menuBar.getMenuItems("redialBoard")) {

            @Override
            public void showAsDropDown(View anchor, int xoff, int yoff) {
                super.showAsDropDown(anchor, xoff, yoff);

                menuBar.getMenuItems("redialBoard").setSelected(true);
            }

            @Override
            public void dismiss() {
                super.dismiss();
                menuBar.getMenuItems("redialBoard").setSelected(false);
            }
        };

        Float f = (6.666f * LayoutUtil.getInstance().getScreenPXScale());
        int offset = Float.valueOf(f).intValue();

        recallPopWindow.showAsDropDown(menuBar.getMenuItems("more"), (menuBar.getMenuWidth() -
                recallPopWindow.getWidth()) / 2, offset);

    }

    /**
     * 分享文件
     */
    @Override
    public void shareFile() {
        // Opens the file browser with type 3 only in voip status 8 or 9; closeAllPopWindow later
        // finishes a browser of that type.
        if (9 == CallLogic.getIns().getVoipStatus()
                || 8 == CallLogic.getIns().getVoipStatus()) {
            Intent intent = new Intent(rootView.getContext(), FileBrowserActivity.class);
            intent.putExtra("type", 3);
            rootView.getContext().startActivity(intent);
        } else {
            LogUI.i("not in video mode");
        }
    }

    /**
     * 分享图片
     */
    public void sharePic() {
        // Opens the image list only in voip status 8 or 9; closeAllPopWindow removes it through
        // ActivityStackManager.
        if (9 == CallLogic.getIns().getVoipStatus()
                || 8 == CallLogic.getIns().getVoipStatus()) {
            Intent intent = new Intent(rootView.getContext(), ImgFileListActivity.class);
            rootView.getContext().startActivity(intent);
        } else {
            LogUI.i("not in video mode");
        }
    }

    @Override
    public void setAudioScreen(ImageView view) {
        refreshFullScreen();

    }

    /**
     * Queues this object's run() on operPool, so the end-call message waits behind any camera,
     * route or switch task already queued.
     */
    @Override
    public void endVideoCall() {
        operPool.execute(this);

    }

    /**
     * Sends message 3 to CallFragment while holding MENULOCK, so it cannot interleave with
     * changeMode(Mode) or a locked engine task.
     */
    @Override
    public void run() {
        synchronized (MENULOCK) {
            LogUI.i("endVideoCall send end call request.");
            CallFragment.sendHandlerMessage(3, null);
        }
    }

    /**
     * Dismisses the recall and more pop-ups; dismissMorePopWindow below covers the more and share
     * pop-ups instead.
     */
    @Override
    public void dismissPopupWindow() {
        if (null != recallPopWindow) {
            recallPopWindow.dismiss();
        }

        if (null != morePopWindow) {
            morePopWindow.dismiss();
        }

    }

    @Override
    public void dismissMorePopWindow() {
        if (null != morePopWindow) {
            morePopWindow.dismiss();
        }

        if (null != shareMorePopWindow) {
            shareMorePopWindow.dismiss();
        }
    }

    /**
     * Shows the mic as open and clears micClosed on the calling thread, then queues
     * setLocalMute(true, false) and setMicrophoneMute(true), the same setMicrophoneMute argument
     * closeMIC uses on its opening branch.
     */
    private void resetMIC() {
        CVoip voip = cVoip;
        if (null == voip) {
            LogUI.e("error: CVoip is null");
            return;
        }
        menuBar.getMenuItemsImg("mic").setImageResource(micClickRes[0][0]);
        menuBar.getMenuItemsText("mic").setText(micClickTextRes[0]);
        menuBar.getMenuItems("mic").setSelected(false);
        micClosed = false;
        operPool.execute(new Runnable() {

            @Override
            public void run() {
                cVoip.setLocalMute(true, false);
                cVoip.setMicrophoneMute(true);
            }
        });
    }

    /**
     * Shows the speaker as open, clears speakerClosed and queues doOratorMute(false) to unmute
     * output.
     */
    private void resetSpeaker() {
        CVoip voip = cVoip;
        if (null == voip) {
            LogUI.e("error: CVoip is null");
            return;
        }
        menuBar.getMenuItemsImg("speaker").setImageResource(outputClickRes[0][0]);
        speakerClosed = false;
        operPool.execute(new Runnable() {

            @Override
            public void run() {
                cVoip.doOratorMute(false);
            }
        });
    }

    public View getMenuBar() {
        return menuBar.getMenuBar();
    }

    /**
     * Closes the sharing screens: a current FileBrowserActivity of type 3, the kind shareFile
     * opens, is finished, and image list and image show activities are removed through
     * ActivityStackManager; the pop-up windows themselves are left alone.
     */
    public void closeAllPopWindow() {
        if (ActivityStackManager.INSTANCE.getCurrentActivity() instanceof FileBrowserActivity) {
            if (((FileBrowserActivity)ActivityStackManager.INSTANCE.getCurrentActivity()).getType() ==
                    3) {
                ActivityStackManager.INSTANCE.getCurrentActivity().finish();
            }
        }
        ActivityStackManager.INSTANCE.getImgFileListActivityAndRemove();
        ActivityStackManager.INSTANCE.getImgShowActivityAndRemove();
    }

    /**
     * Formats seconds as h:m:s with two-digit fields: "%2d" pads with a space and replace turns
     * every space into 0. Example: 3725 gives h = 1, m = (3725 - 3600) / 60 = 2, s = 5, so " 1: 2:
     * 5" becomes "01:02:05". From 100 hours on, the hour field grows to three digits.
     */
    private String formatTimeFString(long time) {
        int h;
        int d;
        int s;
        h = parseLongToInt(time / 3600);
        d = parseLongToInt((time - h * 3600L) / (60));
        s = parseLongToInt(time % 60);
        return String.format("%2d:%2d:%2d",
                h, d, s).replace(' ', '0');
    }

    /**
     * Keeps the low 32 bits, exactly as an (int) cast would.
     */
    private int parseLongToInt(long somNumber) {
        return Long.valueOf(somNumber).intValue();
    }

    /**
     * Maps the quality levels from POOL to EXCELLENT onto signal images 01 to 05 on both the pad
     * and the phone signal views; an unlisted level changes nothing.
     */
    public void setSignalStrength(VoiceQuality.VoiceQualityLevel level) {
        ImageView signalImg = (ImageView) rootView.findViewById(R.id.vedio_menu_single);
        // 手机版信号强度显示位置
        ImageView signalImgPhone = (ImageView) rootView.findViewById(R.id.vedio_menu_single1);
        switch (level) {
            case POOL:
                signalImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_signal_01));
                signalImgPhone.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_signal_01));
                break;
            case NORMAL_1:
                signalImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_signal_02));
                signalImgPhone.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_signal_02));
                break;
            case NORMAL_2:
                signalImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_signal_03));
                signalImgPhone.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_signal_03));
                break;
            case NORMAL_3:
                signalImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_signal_04));
                signalImgPhone.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_signal_04));
                break;
            case EXCELLENT:
                signalImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_signal_05));
                signalImgPhone.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_signal_05));
                break;
            default:
                break;
        }

    }

    public boolean isNeedShow() {
        return menuBar.isNeedShow();
    }

    public void setNeedShow(boolean isneed) {
        menuBar.setNeedShow(isneed);
    }

    /**
     * Returns the panel to its start-of-call state: mic and speaker open, ticker stopped and
     * zeroed, camera shown open, preview entry reset, full screen, loudspeaker route icon with the
     * route item hidden, full signal and sharing screens closed. The engine is touched only
     * through the calls resetMIC and resetSpeaker queue.
     */
    public void resetData() {
        resetMIC();
        resetTime();

        resetSpeaker();

        morePopControlSpeaker(false);
        if (null != speekerControl) {
            speekerControl.setTag(true);
        }
        cameraClosed = false;
        isDone = false;
        // 设置是否点击了关闭预览的标记位 false
        clickPipClosed = false;

        showTimeView.setVisibility(View.INVISIBLE);
        showTimeView1.setVisibility(View.INVISIBLE);
        showTimeView1.setText("");
        TextView closePipText = (TextView) moreView.findViewById(R.id.close_pip_txt);
        closePip.setTag("click");
        closePipText.setText(R.string.close_pip);
        closePipImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_close_pip));
        closeCameraImg.getDrawable().setAlpha(NOT_ALPHA);
        closeCamera.setEnabled(true);
        menuBar.getMenuItemsImg("bluetooth").setImageResource(blueToothRes[0][1]);
        menuBar.resetAllMenuTag();
        refreshMenuItemLocalCamera(false);

        ImageView signalImg = (ImageView) rootView.findViewById(R.id.vedio_menu_single);
        // 手机版信号强度显示位置
        ImageView signalImgPhone = (ImageView) rootView.findViewById(R.id.vedio_menu_single1);
        signalImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_signal_05));
        signalImgPhone.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_phone_signal_05));

        isFullScreen = true;
        menuBar.getMenuItemsImg("audio_screen").setImageResource(audioScreenRes[0][0]);

        TextView fullScreenTxt = (TextView) moreView.findViewById(R.id.full_screen_txt);
        ImageView fullScreenImg = (ImageView) moreView.findViewById(R.id.full_screen_img);
        fullScreenTxt.setText(R.string.part_screen);
        fullScreenImg.setImageDrawable(rootView.getResources().getDrawable(R.drawable.te_state_minimum));
        menuBar.setMenuItemVisible("bluetooth", View.GONE);
        menuBar.getMenuItems("shareData").setSelected(false);
        selectAudioVieo(false);

        closeAllPopWindow();
        LogUI.i("reset menu data");
    }

    /**
     * Stops the ticker and forgets it, so the next counting mode in changeMode starts a fresh one
     * from 0.
     */
    private void resetTime() {
        if (service != null) {
            service.shutdown();
            service = null;
        }
        autoTime = 0L;
        isCount = false;

        showTimeView.setText("");
        showTimeView1.setText("");
        closeAllPopWindow();
        setTimerRun(false);
    }

    public void refreshMenuItemLocalCameraOut(boolean isClose) {
        refreshMenuItemLocalCamera(isClose);
    }

    /**
     * Applies a camera state to both the more-pop entry and the bar item: true tags both images
     * "click", selects them, shows the open-camera label and disables camera switching; false does
     * the reverse. The "click" tag set here is what operateCamera(ImageView) reads for its next
     * toggle.
     */
    private void refreshMenuItemLocalCamera(boolean bIsClose) {
        LogUI.d("refreshMenuItemLocalCamera enter: " + bIsClose);
        ImageView closeCamereIcon = (ImageView) moreView.findViewById(R.id.close_camera_img);
        TextView closeCameraTxt = (TextView) moreView.findViewById(R.id.close_camera_txt);
        LogUI.i("refreshMenuItemLocalCamera bIsClose: " + bIsClose);

        switchCamera.setEnabled(!bIsClose);
        switchCameraImg.getDrawable().setAlpha(bIsClose ? HALF_ALPHA : NOT_ALPHA);

        if (!bIsClose) {
            menuBar.getMenuItems("closecreame").setSelected(false);
            closeCamereIcon.setTag("");
            closeCameraTxt.setText(R.string.close_camera);
            cameraClosed = false;
        } else {
            menuBar.getMenuItems("closecreame").setSelected(true);
            closeCamereIcon.setTag("click");
            closeCameraTxt.setText(R.string.open_camera);
            cameraClosed = true;
        }
        LogUI.d("refreshMenuItemLocalCamera leave.");


        ImageView closecreameImg = menuBar.getMenuItemsImg("closecreame");
        TextView closecreameText = menuBar.getMenuItemsText("closecreame");

        if(!bIsClose) {
            menuBar.getMenuItemsImg("closecreame").setSelected(false);
            closecreameImg.setTag("");
            closecreameText.setText(R.string.close_camera);
        } else {
            menuBar.getMenuItemsImg("closecreame").setSelected(true);
            closecreameImg.setTag("click");
            closecreameText.setText(R.string.open_camera);
        }

        LogUI.d("refreshMenuItemLocalCamera leave.");
    }

    public boolean isCameraClosed() {
        return cameraClosed;
    }

    public boolean isSIMCalling() {
        return DeviceUtil.isInSIMCall();
    }


    /**
     * Answers from the mic image tag, where "click" means closed.
     */
    public boolean isMicClosed() {
        return "click".equals(menuBar.getMenuItemsImg("mic").getTag());
    }

    public void setMicClosed(boolean micClosed) {
        this.micClosed = micClosed;
    }


    public void setSpeakerClosed(boolean speakerClosed) {
        this.speakerClosed = speakerClosed;
    }


    public boolean isSpeakerClosed() {
        return "click".equals(menuBar.getMenuItemsImg("bluetooth").getTag());
    }


    public boolean isTimerRun() {
        return timerRun;
    }

    public void setTimerRun(boolean timerRun) {
        this.timerRun = timerRun;
    }

    /**
     * In audience configuration the number is always hidden, whatever is asked; a null layout, as
     * after clearData, is ignored.
     */
    public void setRemoteNumberVisible(boolean isVisible) {

        if (null == remoteNumberLayout) {
            return;
        }

        if (ConfigSDK.getIns().isAudience()) {
            remoteNumberLayout.setVisibility(View.GONE);
            return;
        }

        if (isVisible) {
            remoteNumberLayout.setVisibility(View.VISIBLE);
        } else {
            remoteNumberLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Drops views, handlers, pop-ups and resource tables and clears the menu bar's data; most
     * methods dereference these fields, so the panel cannot be used afterwards. The ticker posts
     * to timeHandler on every tick, so it needs stopping first (resetTime does this) or its next
     * tick meets a null handler.
     */
    public void clearData() {
        timerRun = false;
        isFullScreen = true;
        timeHandler = null;
        handlerUI = null;
        recallPopWindow = null;
        morePopWindow = null;
        remoteNumberView = null;
        remoteNumberLayout = null;
        showTimeView = null;
        showTimeView1 = null;
        micClickRes = null;
        videoClickRes = null;
        blueToothRes = null;
        outputClickRes = null;
        audioScreenRes = null;
        rootView = null;
        closePip = null;
        switchAudio = null;
        switchAudioImg = null;
        closePipImg = null;
        if (null != menuBar) {
            menuBar.clearData();
        }
    }

    /**
     * Ticks once a second on a single pool thread, starting one second after the call. Each tick
     * increases autoTime, publishes it to CallLogic and asks timeHandler to redraw the time. A
     * service that already exists is reused, so calling this twice schedules a second task on the
     * same pool. changeMode guards against that by calling it only while service is null.
     */
    private void startTimer() {
        if (service == null) {
            service = Executors.newScheduledThreadPool(1);
        }

        // The initial delay and the period are both one second, so the first tick shows 00:00:01.
        service.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                autoTime++;
                CallLogic.getIns().setCallTimeInterval(autoTime);
                // timeHandler redraws on any message; the what value is never checked.
                timeHandler.sendEmptyMessage(0);

            }
        }, 1, 1, TimeUnit.SECONDS);

    }

    /**
     * Creates the ToastHelp on first use and reuses it afterwards, setting the text each time and
     * showing it for 2000 ms; with no root view no toast appears.
     */
    private void showToast(int resId) {
        if (null == toast) {
            if (null != rootView) {
                toast = new ToastHelp(rootView.getContext());
                toast.setText(rootView.getContext().getString(resId));
            }
        }

        if (null != toast && null != rootView) {
            toast.setText(rootView.getContext().getString(resId));
            toast.showToast(2000);
        }
    }


    @Override
    public void setMicClose(boolean isClosed) {
        setMicClosed(isClosed);
    }


    @Override
    public void setSpeakerClose(boolean isClosed) {
        setSpeakerClosed(isClosed);
    }


    @Override
    public void setCamereClose(boolean isClosed) {
    }

    /**
     * Camera taps on the bar go through the same guarded toggle as the more-pop entry.
     */
    @Override
    public void menuBarCloseCamere(ImageView closeCamereImg) {
        LogUI.i("menuBarCloseCamere enter");
        operateCamera(closeCamereImg);
    }

    @Override
    public void showConfList() {
        LogUI.i("showConfList enter");
        showAndGone();
        menuItemServer.showConfListView();
    }

    /**
     * Stores the conference flag and reapplies switchMenubar. Because that can hide pop-up
     * entries, the more pop-up's height is measured again, and a showing pop-up is dismissed so
     * the next show uses the new size.
     */
    public void setShowConfListEnable(boolean isEnable) {
        isEvvoVexEnable = isEnable;
        LogUI.i("isEnable is: " + isEnable + "; VoipStatus is: " + CallLogic.getIns().getVoipStatus());
        if (!isEnable) {
            switchMenubar(false);
        } else {
            switchMenubar(true);
        }

        moreView.measure(0, 0);
        if (null != morePopWindow) {
            morePopWindow.setHeight(moreView.getMeasuredHeight());
            if (morePopWindow.isShowing()) {
                morePopWindow.dismiss();
            }
        }
    }

    /**
     * 通过会控状态响应，来刷新麦克风图标
     *
     * @param isClosed
     */
    public void changeMicImg(boolean isClosed) {
        // While the engine reports the microphone mute flag set, these conference-control updates
        // are ignored; otherwise the bar's mic image, label and tag follow isClosed without any
        // engine call.
        CVoip voip = cVoip;
        if (voip.isMicrophoneMute()) {
            return;
        } else {
            if (isClosed) {
                menuBar.getMenuItemsImg("mic").setImageResource(micClickRes[0][1]);
                menuBar.getMenuItemsText("mic").setText(micClickTextRes[1]);
                menuBar.getMenuItemsImg("mic").setTag("click");
            } else {
                menuBar.getMenuItemsImg("mic").setImageResource(micClickRes[0][0]);
                menuBar.getMenuItemsText("mic").setText(micClickTextRes[0]);
                menuBar.getMenuItemsImg("mic").setTag("");
            }
        }
    }

    /**
     * Sets the more-pop speaker entry to offer the opposite action: true shows the closed-speaker
     * icon with the open-speaker label.
     */
    private void morePopControlSpeaker(boolean isClosed) {
        if (null != speekerControlImg) {
            speekerControlImg.setImageDrawable(rootView.getResources().getDrawable(
                    isClosed ? R.drawable.te_phone_more_close_speaker :
                            R.drawable.te_phone_more_open_speaker));
        }
        if (null != speekerControlTxt) {
            String str = speekerControlTxt.getResources().getString(
                    isClosed ? R.string.open_speaker : R.string.close_speaker);
            speekerControlTxt.setText(str);
        }
    }

    /**
     * Hides the more-pop speaker entry and its divider; switchMenubar calls it on phone layouts.
     */
    private void morePopSpeakerVisibility() {

        if (null != speekerControl) {
            speekerControl.setVisibility(View.GONE);
        }
        if (null != speekerControlLine) {
            speekerControlLine.setVisibility(View.GONE);
        }
    }


    /**
     * Phones lose the bar speaker item and the pop-up speaker entry. Pads hide the share entries
     * in the more pop-up, show the bar share item only outside conferences and outside voip status
     * 1, and give closePip and switchCamera plain backgrounds in a conference or top-corner ones
     * otherwise. On both layouts conflist shows only in a conference that is not bidirectional.
     */
    private void switchMenubar(boolean isConfCall) {
        boolean isPadLayout = ConfigApp.getInstance().isUsePadLayout();
        if (!isPadLayout) {
            menuBar.setMenuItemVisible("speaker", View.GONE);
            morePopSpeakerVisibility();
        } else {
            shareData.setVisibility(View.GONE);
            sharePicLayout.setVisibility(View.GONE);
            sharePicLine.setVisibility(View.GONE);
            shareDataLine.setVisibility(View.GONE);
            menuBar.setMenuItemVisible("shareData", isConfCall || (1 == CallLogic.getIns().getVoipStatus()) ? View.GONE : View.VISIBLE);
            closePip.setBackgroundDrawable(switchAudio.getResources().getDrawable(isConfCall ? R.drawable.te_pad_menu_item : R.drawable.te_state_menu_top_left));
            switchCamera.setBackgroundDrawable(switchCamera.getResources().getDrawable(isConfCall ? R.drawable.te_pad_menu_item : R.drawable.te_state_menu_top_right));
        }
        menuBar.setMenuItemVisible("conflist", isConfCall && !ConfigSDK.getIns().isBiDirection() ? View.VISIBLE : View.GONE);
    }

    public boolean isClickPipClosed() {
        return clickPipClosed;
    }

    public void setIsClickPipClosed(boolean clickPipClosed) {
        this.clickPipClosed = clickPipClosed;
    }

    /**
     * The level is stored in ConfigApp first, even when there is no engine; the engine receives it
     * only when present.
     */
    @Override
    public void setBeautyLevel(int Level) {
        ConfigApp.getInstance().setBeautyLevel(Level);
        if (null == cVoip) {
            return;
        }
        cVoip.setbeautyLevel(Level);
    }

    public void selectAudioVieo(boolean bSelect) {
        if (null != menuBar && null != menuBar.getMenuItems("audio2video")) {
            menuBar.getMenuItems("audio2video").setSelected(bSelect);
        }
    }

    /**
     * 刷新视频转语音按钮
     */
    public void refreshSwitchBtn() {
        // Re-enables the audio switch entry once the BFCP status equals "end"; an entry that is
        // already enabled is left as it is.
        if (null != switchAudio && !switchAudio.isEnabled()) {
            if ("end".equals(CallLogic.getIns().getBfcpStatus())) {
                switchAudioImg.getDrawable().setAlpha(NOT_ALPHA);
                switchAudio.setEnabled(true);
            }
        }
    }

    public void setUpToVideoListener(UpToVideoListener listener) {
        upToVideoListener = listener;
    }

    /**
     * Audience layout: hides every item, then shows a fixed set. On pads the more item stays, its
     * entries are dimmed and disabled when bidirectional, the share entries also while the BFCP
     * status is the "start" value, and the audio switch always; mic and conflist appear only when
     * not bidirectional. On phones more, mic and conflist appear only when not bidirectional.
     * request_talk, route and hangup always show.
     */
    private void biDirectionMode(boolean isBidirection) {
        LogUI.i("[ECDirection] Enter biDirectionMode isBidirection : "
                + isBidirection);
        menuBar.setAllItemGone();
        if (ConfigApp.getInstance().isUsePadLayout()) {
            menuBar.getMenuItems("more").setVisibility(View.VISIBLE);
            menuBar.setItemLineVisibility("more", View.VISIBLE);

            int alpha = isBidirection ? HALF_ALPHA : NOT_ALPHA;
            shareDataImg.getDrawable().setAlpha(alpha);
            shareData.setEnabled(!isBidirection);

            sharePicImg.getDrawable().setAlpha(alpha);
            sharePicLayout.setEnabled(!isBidirection);

            if (CallLogic.getIns().getBfcpStatus() == "start") {
                shareDataImg.getDrawable().setAlpha(HALF_ALPHA);
                shareData.setEnabled(false);

                sharePicImg.getDrawable().setAlpha(HALF_ALPHA);
                sharePicLayout.setEnabled(false);
            }

            closePipImg.getDrawable().setAlpha(alpha);
            closePip.setEnabled(!isBidirection);

            switchCameraImg.getDrawable().setAlpha(alpha);
            switchCamera.setEnabled(!isBidirection);

            closeCameraImg.getDrawable().setAlpha(alpha);
            closeCamera.setEnabled(!isBidirection);

            switchAudioImg.getDrawable().setAlpha(HALF_ALPHA);
            switchAudio.setEnabled(false);

            if (!isBidirection) {
                menuBar.getMenuItems("mic").setVisibility(View.VISIBLE);
                menuBar.setItemLineVisibility("mic", View.VISIBLE);

                menuBar.getMenuItems("conflist").setVisibility(View.VISIBLE);
            }
        } else {
            if (!isBidirection) {
                menuBar.getMenuItems("more").setVisibility(View.VISIBLE);
                menuBar.setItemLineVisibility("more", View.VISIBLE);

                switchAudioImg.getDrawable().setAlpha(HALF_ALPHA);
                switchAudio.setEnabled(false);

                menuBar.getMenuItems("mic").setVisibility(View.VISIBLE);
                menuBar.setItemLineVisibility("mic", View.VISIBLE);

                menuBar.getMenuItems("conflist").setVisibility(View.VISIBLE);
            }
        }
        menuBar.getMenuItems("request_talk").setVisibility(View.VISIBLE);
        menuBar.setItemLineVisibility("request_talk", View.VISIBLE);
        changeRequestTalkState(isBidirection);

        menuBar.getMenuItems("bluetooth").setVisibility(View.VISIBLE);

        menuBar.getMenuItems("hangup").setVisibility(View.VISIBLE);
    }

    /**
     * true shows the request-talk label with the item unselected; false shows the cancel-talk
     * label with the item selected.
     */
    public void changeRequestTalkState(boolean isBidirection) {
        menuBar.getMenuItems("request_talk").setSelected(!isBidirection);
        if (isBidirection) {
            requestTalkTxt.setText(R.string.menu_request_talk);
        } else {
            requestTalkTxt.setText(R.string.menu_cancel_talk);
        }
    }

    /**
     * Sets mic, camera and preview together from the bidirection flag: bidirectional closes all
     * three and greys the camera entries through operateCamera(true); otherwise it opens them and
     * restores the entries, with clickPipClosed ending equal to the preview-off state.
     */
    public void onAudienceClose() {
        if (ConfigSDK.getIns().isBiDirection()) {
            closeMICConfirm();
            operateCamera(true);
            closePipUI(1);
            setIsClickPipClosed(true);
        } else {
            openMICConfirm();
            operateCamera(false);
            closePipUI(2);
            setIsClickPipClosed(false);
        }
    }

    @Override
    public void requestTalk() {
    }

    /**
     * Callbacks to the panel's owner: preview and full-screen switches, the conference list and
     * call info views, and the permission check before sharing, true for files and false for
     * pictures.
     */
    public interface MenuItemServer {

        void showConfListView();

        void setPip(boolean isPip);

        void setScreen(boolean isScreen);

        void showCallInfo();

        boolean checkPermBeforeShare(boolean isShareFile);
    }
}
