package com.huawei.activity;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.app.view.SideDrawerLayout;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.meeting.ConfGLView;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.ThreadUtils;
import com.huawei.util.toast.ToastUtils;
import com.icbc.esx.R;
import evvovex.object.LockConfInfo;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Call screen fragment. Its handlerMessage* methods branch on Message.what codes and are written
 * to run on the UI thread, since most branches touch views directly.
 */
public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer, ReaderChangeListener, EasyPermissions.PermissionCallback, UpToVideoListener {

    private boolean isDataView = false;

    private SideDrawerLayout sideDrawer;

    private NavigationView sideBarView;
    private RelativeLayout videoDataView;


    public TextView videocallTextView;


    public String finalConfId;//会议号码或ID


    private TextView audiocallTipView;

    private LinearLayout processTipLayout;

    private TextView videocallTipView;

    private RelativeLayout localVideoView;
    private RelativeLayout remoteVideoView;

    private RelativeLayout videoView;

    private RelativeLayout videoChatLayout;
    private ConfGLView shareGLView;

    private Handler handler;

    private boolean isSessionHold = false;

    private boolean isRenderChange = false;
    private boolean isShowVideoInfo = false;

    private boolean isNeedInitGLView = false;

    public static String accessCode;

    private ImageView imgHandUp;

    private ImageView imgHandUpList;

    private ImageView lockStateView;

    private boolean isStopping = false;

    private Timer wifiInfoTimer;

    private boolean isDocSharing;

    private MenuBarContalPanel menuBarPanel;

    private boolean isVideoCall;

    private boolean isVideoChat;

    private boolean isFirstCloseMic = false;
    private boolean isPasswordCallMic = false; // 密码呼叫时只自动关闭一次麦克风

    private boolean isFirstCloseCamera = false;
    private ImageView ivMicStatus;

    public static boolean isClickMicMenu = false;

    private TextView shareText;

    private ImageView videoShareTip;

    private int lastMuteStatus = 0;

    private boolean hasApplyChairSuccessful = false;

    /**
     * Handles call-lifecycle messages: the no-stream countdown, hang-up, redial, data-ready menu
     * updates, camera and BFCP toggles, share dialogs and the Wi-Fi scan start.
     */
    private void handlerMessageCall(Message msg) {
        switch (msg.what) {
            // msg.obj is the number of seconds without a media stream. A tip shows at 10 and 20
            // seconds and the call is closed at 30. For example, at 10 the tip gets 10 and 20,
            // meaning 20 seconds left.
            case 4:
                if (!(msg.obj instanceof Integer)) {
                    return;
                }
                int second = (int) msg.obj;
                boolean isShowTip = (second == 10 || second == 20);
                boolean isCloseCall = (second == 30);
                LogUI.d("second:" + second + ",isShowTip: " + isShowTip + ",isCloseCall:" + isCloseCall);
                if (isShowTip) {
                    // The two format arguments are the elapsed seconds and the remaining seconds
                    // (30 - second), in that order, so both strings together must hold two
                    // placeholders.
                    showTipMsg(String.format(getString(R.string.no_stream) + getString(R.string.end_call_in_second), second, 30 - second), 4000);
                }
                if (isCloseCall) {
                    sendCallCloseRequest();
                }
                break;
            case 3:
                // An empty or non-String obj falls back to the plain close request; only a
                // non-empty number is passed on.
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

                // With VoIP status 3 the redial is dropped and the previous activity is shown
                // instead.
                if (3 == CallLogic.getIns().getVoipStatus()) {
                    ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
                    return;
                }
                if (CallLogic.getIns().getVoipStatus() == 0) {
                    ActivityStackManager.INSTANCE.bringHomeActivityToFront(getActivity());
                }
                showScreenNoTitle();
                String callName = (String) msg.obj;
                // The dial runs on an IO thread after a 1000 ms delay, so it does not block the
                // handler. callName is captured before the task is scheduled.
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
                // This unboxing cast has no type check. A non-Integer or null obj throws here.
                // menuBarPanel is also used without a null check in cases 1 and 2.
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
                ConfigApp.getInstance().setShareDialogOut(false);
                // The share GL view is rebuilt and re-attached after the dialog closes. When data
                // is received outside data view, it is attached while its container stays hidden,
                // so video stays in front.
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
                if (ConfigApp.getInstance().isReceivedData() && isVideoChat && !isDataView) {
                    if (videoDataView != null && shareGLView != null) {
                        // The GL view is detached only while video chat shows, data is received
                        // and data view is not active. isShowVideoInfo is set in every case.
                        videoDataView.removeAllViews();
                    }
                }
                isShowVideoInfo = true;
                break;
            case 53:
                LogUI.i("MSG_SHARE_PDF_OUT");
                ConfigApp.getInstance().setShareDialogOut(true);
                if (ConfigApp.getInstance().isReceivedData()) {
                    videoDataView.setVisibility(View.GONE);
                    // shareGLView is used without a null check whenever data is being received.
                    shareGLView.setVisibility(View.GONE);
                    videoDataView.removeAllViews();
                    videoView.setVisibility(View.VISIBLE);
                }
                break;
            case 59:
                if (ConfigApp.getInstance().isWifiConnected() && !ConfigApp.getInstance().isShenZhenGongAn()) {
                    LogUI.i("start scan wifi");
                    // Each message creates a new Timer that scans every 3000 ms starting at once.
                    // The earlier wifiInfoTimer is replaced without being cancelled here.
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
     * Resets the stopping latch so stopBfcpView can run again. It then rebuilds the share GL view
     * only while data is being received and the call has not ended.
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
        // The reference is cleared after the old views are removed, so updateShareGLView starts
        // from a fresh view.
        shareGLView = null;
        updateShareGLView();
    }

    /**
     * Guarded by isStopping, so repeated stop events run the teardown only once until
     * startListenData clears the flag.
     */
    private void stopBfcpView() {
        if (isStopping) {
            return;
        }
        LogUI.i("stopBfcpView");
        isNeedInitGLView = true;
        isStopping = true;
        // Only at VoIP status 9 is the menu returned to plain video-call mode.
        if (menuBarPanel != null && 9 == CallLogic.getIns().getVoipStatus()) {
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
        }
        // While the local side is sending BFCP the data-conference stop path is used; otherwise
        // both stop steps run in this order.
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
                // obj must be a boolean array of at least two values. Index 1 forces the signal
                // state to show; otherwise it shows only for audio calls. Index 0 is the state
                // passed on.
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

    /**
     * Handles UI-state messages for media updates, session hold, BFCP, lock state, mic and
     * hand-up, chair application, the side drawer and local view placement.
     */
    private void handlerMessageUI(Message msg) {
        switch (msg.what) {

            case 5:
                LogUI.i("MsgCallFragment.MSG_CALL_UPDATE_UI");
                // Any call-update message ends the session-hold display state.
                if (isSessionHold) {
                    isSessionHold = false;
                }
                Boolean isBringToFront = (Boolean) msg.obj;
                if (isBringToFront != null && isBringToFront) {
                    ActivityStackManager.INSTANCE.bringHomeActivityToFront(getActivity());
                }
                // The same three-part condition is checked before and after updateCallLayout. The
                // data view is closed first, and the GL view is rebuilt only after the layout has
                // been updated.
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

                // This compares string references with ==, not equals, so it matches only when
                // getBfcpStatus returns the same String instance as the literal.
                if (CallLogic.getIns().isUpdateMediaType() && "receive" == CallLogic.getIns().getBfcpStatus() && CallLogic.getIns().getVoipStatus() == 9) {
                    LogUI.i("update video receive bfcp，menuBarPanel change Mode to PDF_IS_SHARED");
                    addViewToContain(VideoHandler.getIns().getRemoteBfcpView(), remoteVideoView);
                    setLocalviewVisibility(View.GONE);
                    menuBarPanel.changeMode(MenuBarContalPanel.Mode.PDF_IS_SHARED);
                    processTipLayout.setVisibility(View.VISIBLE);
                    videoShareTip.setVisibility(View.VISIBLE);
                    videocallTextView.setVisibility(View.GONE);
                }
                // Route value 1 triggers the speaker tip.
                if (CommonManager.getInstance().getVoip().getCurAudioRoute() == 1) {
                    showSpeakerTips();
                }
                break;

            case 6:
                LogUI.d("MsgCallFragment.MSG_CALL_MODIFY_UI");
                voipCallModify((CallLogic.ModifyNoticeType) msg.obj);
                break;

            case 20:
                LogUI.i("MsgCallFragment.MSG_SHOW_SESSION_HOLD");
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
                setScrean(CallLogic.getIns().getVoipStatus(), CallLogic.getIns().isVideoCall());
                break;
            case 60:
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
                // Both branches hide the lock icon, so the icon stays hidden whatever the lock
                // state.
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
                // Unboxing cast; obj must be a non-null Boolean.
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
                // Result value 1 stops handling before the operate type is read.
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
                // Resets the once-per-call mic and camera flags. This lets the next call close the
                // mic automatically again.
                isFirstCloseMic = false;
                isPasswordCallMic = false;
                isClickMicMenu = false;
                isFirstCloseCamera = false;
                if (menuBarPanel != null) {
                    menuBarPanel.dismissPopupWindow();
                }
                break;
            case 213:
                // Unboxing cast; obj must be a non-null Boolean.
                boolean isMuted = (Boolean) msg.obj;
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
                        // The muted state shows the unselected hand-up image, and the unmuted
                        // state shows the selected one.
                        imgHandUp.setImageResource(R.drawable.img_handup_unselect);
                    } else {
                        imgHandUp.setImageResource(R.drawable.img_handup_select);
                    }
                }
                // With isFirstCloseMic set, a password call that has not yet closed the mic
                // automatically, and has no manual mic click, closes it once. After that the three
                // flags keep it from repeating. Otherwise only the icons are synced.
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
                    // The status change is logged only on a transition. lastMuteStatus starts at
                    // 0, meaning muted, so a first muted update is not logged.
                    if (muteStatus != lastMuteStatus) {
                        Log.e("MicTrace", "麦克风状态：" + isMuted);
                    }
                    ivMicStatus.setImageResource(isMuted ? R.drawable.ic_local_mic_false : R.drawable.ic_local_mic_true);
                    lastMuteStatus = muteStatus;
                    LogUI.i("会议状态更新");
                    break;
                }
                // When isFirstCloseMic is false, every mute update ends in firstCloseMic.
                Log.e("MicTrace", "isSelfMute :" + isMuted + " enabledMic: " + CommonVariables.getIns().isEnabledMic());
                firstCloseMic();
                break;
            case 2222:
                String chairPwd = (String) msg.obj;
                boolean needApplyChair = true;
                // Applies for chair only when this user is not chairman, the conference has no
                // chairman and no application from here has succeeded. This keeps a repeated
                // message from re-applying.
                if (CallLogic.getIns().isChairman() || CallLogic.getIns().isHasChairman() || hasApplyChairSuccessful) {
                    needApplyChair = false;
                }
                // The chair password is masked in the log.
                LogUI.i("confId:" + finalConfId + ",needApplyChair:" + needApplyChair + ",APPLY_CHAIR,chairPwd：***" + ",isChairMan:" + CallLogic.getIns().isChairman() + ",isHasChairman:" + CallLogic.getIns().isHasChairman() + ",hasApplyChairSuccessful:" + hasApplyChairSuccessful);
                if (needApplyChair) {
                    Log.i("CallTrace", "applyChairman result chairPwd = ***");
                    CommonManager.getInstance().getVoip().applyChairman(0, chairPwd);
                }
                break;
            case 127:
                String confId = accessCode;
                // accessCode is static and shared across instances. The conference query is
                // skipped when it is null, but the drawer still toggles.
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
                    // This latch blocks further chair applications in case 2222. The delayed
                    // runnable posted below has an empty body.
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
                // videoChatLayout is read before the null check on menuBarPanel and must already
                // be set.
                boolean isVideoChatLayoutShow = videoChatLayout.getVisibility() == View.VISIBLE;
                if (menuBarPanel != null) {
                    Log.i("CallTrace", "CallFragment123456 MSG_ADD_LOCAL_VIEW isClickPipClosed = " + menuBarPanel.isClickPipClosed() + " isVideoChatLayoutShow = " + isVideoChatLayoutShow);
                }
                // The local view is added only when the picture-in-picture view was not closed by
                // a click and the video chat layout is visible. isRenderChange swaps which
                // container takes the local and remote renders.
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
     * The toast shows only while the first automatic mic close is still pending.
     */
    private void showMicStatus(String s) {
        if (isFirstCloseMic) {
            ToastUtils.show(s);
        }
    }
}
