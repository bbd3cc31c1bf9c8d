package com.huawei.activity;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.meeting.ConfGLView;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.util.EasyPermissions;
import com.huawei.voip.SIPRegister;
import com.icbc.esx.R;
import java.util.Timer;
import java.util.TimerTask;

public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer,
    ReaderChangeListener, EasyPermissions.PermissionCallback, UpToVideoListener {
    private MenuBarContalPanel menuBarPanel;

    private boolean isSessionHold = false;

    private int voipState;

    private RelativeLayout localVideoView;

    private RelativeLayout topMenuLayout;

    private Button shareBtn;

    private boolean isBfcpView = false;

    private boolean isReceiving; // 是否终端为接收状态

    private ConfGLView shareGLView;

    private boolean isVideoCall;

    private boolean isVideoChat;

    private Bitmap pageBitmap;// pdf加载原始图片

    // 接受数据
    private boolean isRecvDataDecode = false;

    private Bitmap shareBitmap = null;

    private int[] curBitmapFrame = {1280, 720};

    private Paint sharePaint = null;

    private Canvas shareCanvas = null;

    private boolean isDocSharing; // 是否正在共享数据

    private boolean isPdfView;

    private Handler handler;

    private IOSStyleDialog customDialogRef;

    private Timer timer;

    public String finalConfId; // 会议室号

    private String callNumber; // 呼叫号码

    private boolean callPhoneCameraStatus = false; // 来电时的camer状态

    private boolean callPhoneMicStatus = false; // 来电时mic状态

    private boolean callPhoneSpeakerStatus = false;// 来电时speaker状态

    private LinearLayout signalTipsLayout;

    private TextView tipsText;

    private boolean isQueryConfSuccess = false;

    private String createConfUserId = "";

    private boolean isSelfCreateConf = false;// 当前是否本人创会者

    private boolean hasApplyChairSuccessful = false; // 该终端是否申请过主席权限

    /**
     * 获取针对带缩放的图片.
     */
    private Bitmap getScaleBitmap() {
        if (pageBitmap == null) {
            return null;
        }

        float scaleW = Float.valueOf(curBitmapFrame[0]).floatValue() / pageBitmap.getWidth();
        float scaleH = Float.valueOf(curBitmapFrame[1]).floatValue() / pageBitmap.getHeight();
        float scale = Math.min(scaleW, scaleH);

        // Checked after the ratios are computed but before any scaled copy is made, since scaling
        // a recycled bitmap would fail.
        if (pageBitmap.isRecycled()) {
            LogUI.e("the pageBitmap is Recycled.");
            return null;
        }

        // The page is scaled by the smaller of the two ratios so it fits inside the frame with its
        // aspect ratio kept; e.g. a 2560x1080 page in a 1280x720 frame gives min(0.5, 0.667) =
        // 0.5, so it is drawn at 1280x540.
        Bitmap agentBitmap = Bitmap.createScaledBitmap(pageBitmap, transFloatToInt(pageBitmap.getWidth() * scale),
            transFloatToInt(pageBitmap.getHeight() * scale), true);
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
        // The frame is cleared to black each time so the bands left around a page that doesn't
        // fill it show no remains of the previous page.
        shareCanvas.drawColor(Color.BLACK);
        // The scaled page is centred; with the 1280x540 example the offsets are (0, 90).
        shareCanvas.drawBitmap(agentBitmap, (curBitmapFrame[0] - agentBitmap.getWidth()) / 2f,
            (curBitmapFrame[1] - agentBitmap.getHeight()) / 2f, sharePaint);
        // The same cached bitmap is returned on every call, so a caller holding it sees it
        // overwritten by the next call.
        return shareBitmap;
    }

    // 显示语音通话提示消息
    private void showSpeakerTips() {
        // Hiding first and then showing again restarts the tip even if it was already visible.
        if (signalTipsLayout.getVisibility() != View.GONE) {
            signalTipsLayout.setVisibility(View.GONE);
        }
        tipsText.setText(getActivity().getString(R.string.better_use_earphone));
        signalTipsLayout.setVisibility(View.VISIBLE);

        // After 4 seconds the tip is hidden and its text reset to the signal message; the text is
        // only reset while the fragment is still attached to an activity.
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
        // Only the sender of a document share links the top menu to the menu bar; receivers and
        // non-sharing states just toggle the menu bar.
        if (isDocSharing && !isReceiving) {
            menuBarPanel.addLink(topMenuLayout);
            menuBarPanel.showAndGone();
        } else {
            menuBarPanel.showAndGone();
        }
    }

    @Override
    public void onReaderStop(Bitmap bitmap) {
        // The page is stored even when null, and getScaleBitmap then returns null for it.
        pageBitmap = bitmap;

        // A share button tagged as loading is re-enabled once a real page has arrived; the change
        // is posted to the UI thread because this callback may arrive on another thread.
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
        Activity tempActivity = ActivityStackManager.INSTANCE.getHomeActivity();
        if (tempActivity == null) {
            LogUI.i("tempActivity is null");
            return;
        }

        // Only the latest dialog is kept in this field, so a timer task from an earlier call
        // dismisses whichever dialog is current at that moment.
        customDialogRef = new Builder(tempActivity).setMessage(content).create();
        customDialogRef.setTitle(R.string.msg_tip);
        customDialogRef.show();

        // The task runs on the timer's own thread, and it cancels and clears the shared timer
        // field after dismissing.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                customDialogRef.dismiss();
                timer.cancel();
                timer = null;
            }
        };

        timer = new Timer();
        // A delay of 0 means the default of 2 seconds.
        if (delaytimer != 0) {
            timer.schedule(timerTask, delaytimer);
        } else {
            timer.schedule(timerTask, 2000);
        }
    }

    // 设置自己能看到的屏幕是否旋转
    private void setScrean(int voipStateState, boolean isVideo) {
        LogUI.i("setScrean:voipState-->" + voipStateState + "-->isVideoCall:" + isVideo);
        // On phone layouts a landscape case returns early; when the phone case picks portrait,
        // control falls through to the check below, which reaches the same result again.
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            // 接收数据 bfcp 视频
            if (voipStateState == 9
                || (voipStateState == 3 && isVideo)
                || (voipStateState == 10 && isVideo)
                || ConfigApp.getInstance().isReceivedData()
                || "receive" == CallLogic.getIns().getBfcpStatus()) {
                Log.i("ScreenTrace", "CallFragment Phone setScrean voipState = " + voipStateState + " isVideoCall = "
                    + isVideo + " bfcpStatus = " + CallLogic.getIns().getBfcpStatus());
                // Landscape is only requested when not in the main view, but the camera
                // orientation update runs either way.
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
        if (!(msg.obj instanceof Boolean)) {
            LogUI.e("msg.obj is not instanceof Boolean");
            return false;
        }

        LogUI.i("is camera closed? : " + msg.obj);

        if (menuBarPanel == null) {
            LogUI.e("menuBarPanel is null");
            return false;
        }

        // True means a phone call has started: the camera state before the call is saved, the
        // camera is turned off if it was on, and the menu is disabled. False restores the camera
        // only if it was on before the call.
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
        if (!(msg.obj instanceof Boolean)) {
            LogUI.e("msg.obj is not instanceof Boolean");
            return false;
        }

        LogUI.i("volume operate : " + msg.obj);

        if (menuBarPanel == null) {
            LogUI.e("menuBarPanel is null");
            return false;
        }

        // On a phone call the mic and speaker states are saved before both are closed and the
        // audio channel is stopped, so the later false message can restore them.
        if ((Boolean) msg.obj) {
            LogUI.i("来电麦克风状态:" + menuBarPanel.isMicClosed());
            callPhoneMicStatus = menuBarPanel.isMicClosed();
            callPhoneSpeakerStatus = menuBarPanel.isSpeakerClosed();
            menuBarPanel.closeMICConfirm();
            CommonManager.getInstance().getVoip().onBeforeSimTalking();
            menuBarPanel.closeSpeakerComfirm();
            CommonManager.getInstance().getVoip().stopAudioChannel();
        } else {
            // The audio channel is restarted before the mic is restored; the speaker is reopened
            // one second later.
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
        // The handler is created once; later calls keep the existing one and its pending posts.
        if (handler != null) {
            LogUI.d("the handler has init.");
            return;
        }
        // dispatchMessage is overridden so each message passes through every group handler in
        // turn; each group acts only on its own codes, then normal handling follows.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                LogUI.d("what:" + msg.what + ",obj:" + msg.obj);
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
        switch (msg.what) {
            // A failed camera or volume operation only ends this group's handling; the other
            // groups still see the message.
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
                LogUI.i("MSG_REMOTE_VIDEO_UPDATE" + isSessionHold);
                // A pending hold is cleared on the first remote video update, after the subject
                // and menu mode are restored to match the call type.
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
                        // msg.obj is cast to Boolean without a type check, so any non-null value
                        // here must be a Boolean.
                        cleanRemoteFrame((Boolean) msg.obj);
                    }

                }
                break;
            case 33:
                if (!(msg.obj instanceof Boolean)) {
                    LogUI.i("msg.obj is not instanceof boolean");
                    return;
                }
                enableOrieantationListener((Boolean) msg.obj);
                break;
            default:
                break;
        }
    }

    private void handlerMessageView(Message msg) {
        switch (msg.what) {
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

                    // Without the needed permissions the prefixed number and call type are stored
                    // and no call starts, so the call can proceed after the permission result.
                    if (!checkAndRequestPermissions(true)) {
                        callNumber = SIPRegister.CALL_PREFIX + (String) msg.obj;
                        isVideoCall = true;
                        return;
                    }
                    // When isCall() returns 0 the call prefix is added to the number; otherwise
                    // the number is used as given.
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
                    // A voice call is ignored while the VoIP status is 3.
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
                LogUI.i("MSG_RECV_BFCP_IN_AUDIO_CONF");
                if (!VideoHandler.getIns().isInit()) {
                    VideoHandler.getIns().initCallVideo(getContext());
                }
                DataConferenceFunc.getIns().asAttach();
                break;
            case 48:
                LogUI.i("MsgCallFragment.MSG_REC_BFCP");
                // The shared GL view is cleared on both start and stop of receiving so a stale
                // view is not reused.
                shareGLView = null;
                isRecvDataDecode = true;
                receiveDoc();
                if (VideoHandler.getIns().getRemoteBfcpView() != null) {
                    VideoHandler.getIns().getRemoteBfcpView().setVisibility(View.VISIBLE);
                }
                break;
            case 41:
                LogUI.i("MsgCallFragment.MSG_STOP_REC_BFCP");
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
                // A null payload or a missing render server skips the refresh.
                if (msg.obj == null || LocalHideRenderServer.getInstance() == null) {
                    return;
                }
                refreshView(msg);

                break;
            case 15:
                showToast(R.string.low_bw_nego_fail_far_end);
                break;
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
            case 62:
                LogUI.i("[ECDirection] update biDirection");
                if (menuBarPanel != null) {
                    if (ConfigSDK.getIns().isBiDirection()) {
                        showToast(R.string.one_direction);
                        // When the call turns one-directional, any document share in progress is
                        // stopped, and the remote view is swapped back if it is in the local slot
                        // and no BFCP view is shown.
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

                boolean isShow = (Boolean) msg.obj;
                LogUI.i("enable ConfControl :" + isShow);
                LogUI.i("是否显示会控按钮 :" + isShow);

                // After a successful query the conference is queried again only when this user
                // created it, no one holds the chair, and this terminal has not applied for the
                // chair; without a successful query it always queries.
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
                onCallClosed();
                ConfigApp.getInstance().setCanceledRemainTimer(false);
                if (menuBarPanel != null) {
                    menuBarPanel.setShowConfListEnable(false);
                }
                break;
            case 55:
                tipsText.setText(getActivity().getString(R.string.call_no_response_tip));
                signalTipsLayout.setVisibility(View.VISIBLE);
                // The no-response tip hides itself after 15 seconds.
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
}
