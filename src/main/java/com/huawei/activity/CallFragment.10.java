package com.huawei.activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CallErrorCode;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.Constant;
import com.huawei.common.LogUI;
import com.huawei.common.ThreadTimer;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.logic.VoipCallModifyLogic;
import com.huawei.meeting.ConfGLView;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.ThreadUtils;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.PlatformInfo;
import com.huawei.utils.StringUtil;
import com.huawei.voip.data.VideoCaps;
import com.icbc.esx.R;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CallFragment extends Fragment implements
        View.OnClickListener, MenuBarContalPanel.MenuItemServer, ReaderChangeListener,
        EasyPermissions.PermissionCallback, UpToVideoListener {

    private ViewGroup rootView;

    private MenuBarContalPanel menuBarPanel;

    private RelativeLayout videoDataView;

    private boolean isVideoChat = false;

    /**
     * 是否在屏幕共享布局
     */
    private boolean isDataView = false;

    private boolean isBfcpView = false;

    /**
     * 当前视频通话窗口是否进行了切换
     */
    private boolean isRenderChange = false;

    /**
     * 屏幕共享前，是否关闭了自己的视频
     */
    private boolean isCloseLocal = false;

    private boolean isRenderRemoveDone = true;

    private boolean isDocSharing;

    /**
     * 是否正在共享文档预览
     */
    private boolean isPdfView;

    /**
     * 是否处于 视频/音频通话中
     */
    private boolean isVideoCall;

    /**
     * 呼出超时定时器
     */
    private ThreadTimer callTimer;

    /**
     * 如果一段时间（15s）未收到被叫响应消息，提示用户
     */
    private ThreadTimer callNoResponseTimer;

    private Handler handler;

    private ExecutorService callCtlThreadPool;

    private boolean isShowVideoInfo = false;

    private String callNumber;

    private RelativeLayout localVideoView;

    private RelativeLayout remoteVideoView;

    private RelativeLayout mobileVideoLayout;

    private VoipCallModifyLogic callModifyLogic;

    private RelativeLayout topMenuLayout;

    private ConfGLView shareGLView;

    /**
     * 切换远端画面背景时使用的锁
     */
    private static final Object RENDER_CHANGE_LOCK = new Object();

    private String tipTxt;

    private static class BackFromBackground implements Runnable {
        public void run() {
            LocalHideRenderServer.getInstance().doBackFromBackground();
        }
    }

    /**
     * 延迟发起音频呼叫
     */
    private boolean processAudioDialCall(Message msg) {
        // Only a String payload is accepted, because it is used both as the conference query key
        // and as the number to dial.
        if (!(msg.obj instanceof String)) {
            LogUI.i("msg.obj is not instanceof String");
            return false;
        }
        // Status 3 means a call is already being placed, so no second call is started; the last
        // activity is shown instead and the message is reported as unhandled.
        if (3 == CallLogic.getIns().getVoipStatus()) {
            ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
            return false;
        }
        if (0 == CallLogic.getIns().getVoipStatus()) {
            ActivityStackManager.INSTANCE.bringHomeActivityToFront(getActivity());
        }
        CallComingActivity.queryConfInfo((String) msg.obj);
        final String callName = (String) msg.obj;
        // The dial runs on an IO thread after a 1000 ms delay so queryConfInfo and any
        // bring-to-front of the home activity above get a head start; the result string is unused
        // and onSuccess does nothing.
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
        LogUI.i("doFromBackground");
        if (LocalHideRenderServer.getInstance() != null) {
            // The hidden-render service is restored on a background thread only while the camera
            // is open and no SIM call is active; otherwise it is just taken out of background
            // mode.
            if (menuBarPanel != null && !menuBarPanel.isCameraClosed() && !menuBarPanel.isSIMCalling()) {
                Executors.newSingleThreadExecutor().execute(new BackFromBackground());
            } else {
                LocalHideRenderServer.getInstance().setBackground(false);
            }
        }
        // If the remote container already holds the BFCP view, the shared document is on screen
        // and the camera views must not be re-attached over it.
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

        // Shared-screen data arrived while in the background: the GL view is attached here if no
        // data layout is showing; otherwise it is only marked for re-initialisation, and the
        // pending flag is cleared either way.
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

    private boolean isNeedInitGLView = false;

    /**
     * isRenderRemoveDone stays false for the whole re-attach and is set back to true only at the
     * end, so other code can tell a view rebuild is in progress.
     */
    private void resetViewWhenFromBackground() {
        LogUI.i("reset view when back. isBfcpView: " + isBfcpView + ",isDataView: "
                + isDataView + ",isPdfView: " + isPdfView);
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
            // When the windows were swapped (isRenderChange), the remote stream goes into the
            // small local container and the local stream into the large remote one, mirroring the
            // swap made before going to the background.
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

            // In screen-share layout both camera surfaces are re-attached so rendering resumes,
            // but they stay hidden behind the shared content.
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
                // Only the pad layout in document preview keeps whichever stream was shown in the
                // small window; in every other case the remote stream is put there.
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

        // Black-out and background restore share a static lock so concurrent calls cannot
        // interleave. Restoring is delayed by 1000 ms, so a close made within that second is
        // overridden when the delayed runnable sets the background back to transparent.
        synchronized (RENDER_CHANGE_LOCK) {
            if (isClose) {
                remoteView.setBackgroundColor(Color.BLACK);
            } else {
                handler.postDelayed(new ChangeViewBackgroudRunnable(remoteView), 1000);
            }
            LogUI.i("now remote has close [" + isClose + "]");
        }
    }

    private static class ChangeViewBackgroudRunnable implements Runnable {

        private SurfaceView remoteVV;

        ChangeViewBackgroudRunnable(SurfaceView surfaceView) {
            this.remoteVV = surfaceView;
        }

        @Override
        public void run() {
            // 恢复透明背景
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
        // Static entry point: the message is silently dropped when the home activity or its call
        // fragment does not exist yet.
        if ((HomeActivity.getInstance() != null)
                && (HomeActivity.getInstance().getCallFragment() != null)) {
            HomeActivity.getInstance().getCallFragment().sendHandlerMessageInner(msgType, object);
        }
    }

    public void sendHandlerMessageInner(int msgType, Object object) {
        // Before the handler is created, or after it is cleared, messages are dropped with a debug
        // log.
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
        if (StringUtil.isStringEmpty(CallNumber)) {
            LogUI.i("empty CallNumber return!!!");
            return;
        }
        if (DeviceUtil.isInSIMCall()) {
            showToast(R.string.call_simCalling_tip);
            LogUI.i("The phone is in a sim call return!!!");
            return;
        }
        // Dialing a bare IP address is refused when a registered account uses the TLS protocol;
        // anonymous accounts are not limited.
        if (!Constant.isAnonymousAccount() && "TLS".equals(ConfigApp.getInstance().getProtocolType())
                && StringUtil.isIPAddress(CallNumber)) {
            showToast(R.string.cannotcall_becauseof_protocoltype);
            return;
        }

        if (isMySelfNum(CallNumber)) {
            showToast(R.string.callmyself);
            return;
        }

        // On a 3G connection the user must confirm first, except for the one configuration that
        // skips this; doShowCallingLogic then runs only after confirmation.
        if (DeviceManager.isUse3G(getActivity()) && !ConfigApp.getInstance().isShenZhenGongAn()) {
            showConfirmCallDialog(isVideo, CallNumber);
            return;
        }
        doShowCallingLogic(isVideo, CallNumber);

    }

    private void doShowCallingLogic(boolean isVideo, String CallNumber) {
        HomeActivity.sendHandlerMessage(8, null);

        // 呼出定时器
        cancelCallTask();
        // Re-arms the outgoing-call timeout: cancelCallTask first stops any previous call timer
        // and the no-response timer, so a repeated dial never leaves two timers running. The 120 *
        // 1000 ms one-shot sends message 3 if still pending after two minutes.
        callTimer = new ThreadTimer(callTask, 120 * 1000, "cancelcall",
                ThreadTimer.TimerType.TIMER_ONESHOT);
        callTimer.start();

        // Separate 15 * 1000 ms one-shot; when it fires, message 55 is sent so the user can be
        // told the callee has not answered yet. It is stopped together with the call timer by
        // cancelCallTask.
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

    /**
     * A number counts as one's own if it is the registered account, the device IP, or the device
     * IP followed by ":" and a port.
     */
    private boolean isMySelfNum(String number) {
        String ipAddrStr = DeviceManager.getIpAddress();
        return number.equals(ConfigAccount.getIns().getVoipAccount().getVoipAccount()) || number.equals(ipAddrStr)
                || number.startsWith(ipAddrStr + ":");

    }

    private final Runnable callTask = new Runnable() {
        @Override
        public void run() {
            LogUI.i("calltask timeout closecall");
            // Timeout path: stops both timers before sending message 3, so the timeout cannot fire
            // twice.
            cancelCallTask();
            sendHandlerMessage(3, null);
        }
    };

    private final Runnable callNoResponseTask = new Runnable() {

        @Override
        public void run() {
            cancelNoResponseTask();
            sendHandlerMessageInner(55, null);
        }
    };

    /**
     * The call is handed to the call-control pool so the blocking dial never runs on the caller's
     * thread; if the pool is null the request is dropped with only a log line.
     */
    private synchronized void dialCall(final String callNumber, final boolean isVideoCall) {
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

    /**
     * Video and data capabilities are fetched only for video calls; audio calls pass null for
     * both.
     */
    private synchronized void processDialCall(final String callNumber, final boolean isVideoCall) {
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

        // Failure handling must run on the UI thread because it touches timers, views and toasts.
        // A successful result returns at once, leaving the timers running until the callee answers
        // or they expire.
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
                // The code "-2" gets its own toast; every other failure code gets the generic call
                // error.
                if ("-2".equals(callRet)) {
                    showToast(R.string.canot_call_armv6);
                } else {
                    showToast(R.string.errorcall);
                }
            }
        };
        // getActivity() is dereferenced without a check, so this needs the fragment to be attached
        // when the dial returns.
        getActivity().runOnUiThread(task);
    }

    private void sendCallCloseRequest() {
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
                // Before hanging up for an accepted SIM call, the current number and call type are
                // saved so the VoIP call can be restored later; an empty number skips the save.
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
        // Priority order is forward, then video-before-forward, then calling (video or audio);
        // otherwise chat text, where the audio-chat string is chosen by isCallingAutoFocus, not by
        // call type.
        return getString(isDeptCalling ? R.string.call_forwared
                : isVideoBeforeForward ? R.string.video_forward : isCalling ? (isVideoCall
                        ? R.string.video_calling : R.string.audio_calling)
                        : isCallingAutoFocus ? R.string.audio_chat : R.string.video_chat);
    }

    /**
     * Starts the hidden-render service on first use so it exists before video rendering needs it.
     */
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
        // Status 3 ends any document share and selects the forwarded-call text; status 8 selects
        // the video-forward text, and status 1 always resets document sharing.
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
        // Statuses 9 and 10 share the video layout; call video is initialised only when the remote
        // view does not exist yet, so a refresh does not recreate it.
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
            // A voice-to-video request already on screen is not shown a second time.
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

            // Keeps the screen lit long enough for the user to answer the upgrade prompt: 25000 ms
            // here, against 5000 ms for the plain switch to voice.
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
        // Message 56 is sent even when no timer was running, so the UI tip is always cleared.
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

}
