package com.huawei.activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.app.ui.VideoMenuBar;
import com.huawei.application.BaseApp;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.FloatWindowsManager;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.logic.VoipCallModifyLogic;
import com.huawei.manager.DataManager;
import com.huawei.meeting.ConfGLView;
import com.huawei.reader.ReadDoc;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.reader.ReaderView;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.util.Particular;
import com.huawei.utils.StringUtil;
import com.huawei.voip.data.VideoCaps;
import com.huawei.voip.data.VoiceQuality;
import com.icbc.esx.R;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer,
        ReaderChangeListener, EasyPermissions.PermissionCallback, UpToVideoListener {

    private static final Object RENDER_CHANGE_LOCK = new Object();
    // 点击麦克按钮互斥标记
    public static boolean isClickMicMenu = false;

    private Button shareBtn;
    private Button stopShareBtn;
    private Button backBtn;
    private ViewGroup rootView;
    private ImageView videoShareTip;
    private RelativeLayout localVideoView;
    private RelativeLayout remoteVideoView;
    private RelativeLayout videoDataView;
    private RelativeLayout mobileVideoLayout;
    private LinearLayout localHideContainer;
    public TextView videocallTextView;
    private TextView videocallTipView;
    private TextView audiocallTextView;
    private boolean isVideoChat;
    private boolean isDataView = false;
    private boolean isBfcpView = false;
    private boolean isAniming = false;
    private boolean bfcpSendTag = false;

    private int baseTime = 0;
    private int sendBfcpTime = 0;
    private int recvBfpcTime = 0;
    private boolean isRenderRemoveDone = true;
    private boolean isRunBehind = false;
    private boolean isRecvDataDecode = false;
    private Bitmap pageBitmap; // 页图
    private Bitmap shareBitmap = null;
    private Paint sharePaint = null;
    private Canvas shareCanvas = null;
    private ConfGLView shareGLView;
    private boolean isNeedInitGLView = false;

    private VoipCallModifyLogic callModifyLogic;
    private ExecutorService callCtlThreadPool;
    private Timer timer;

    private Handler handler;

    private RelativeLayout dataView;
    private View bigView;
    private View smallView;
    private LinearLayout processTipLayout;
    private boolean isPasswordCallMic = false;
    private boolean hasShowOverlayDialog = false;
    private boolean gotoSysSettings = false;

    private TextView shareText;
    private TextView tipsText;

    private PersonalContact contact;

    /**
     * 更新音频通话显示
     */
    private void setAudioCallShowText(String num, String subject) {

        String showName = num;

        // A non-empty BaseApp.name always wins over the matched contact name, which wins over the
        // raw number; the conference subject below uses only contact name or number.
        if (TextUtils.isEmpty(BaseApp.name)) {
            if (null != contact && StringUtil.isNotEmpty(contact.getName())) {
                showName = contact.getName();
            }
        } else {
            showName = BaseApp.name;
        }

        // The title is written only when isCall() returns 1, and is cut with an end ellipsis at a
        // width of 1000.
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

        processTipLayout.setVisibility(View.VISIBLE);
        mobileVideoLayout.setVisibility(View.VISIBLE);
        if (menuBarPanel != null) {
            //增加ui隐藏
            menuBarPanel.addLink(mobileVideoLayout);
            menuBarPanel.show();
        }
        // The share tip shows when data was received or the BFCP status is "receive".
        videoShareTip.setVisibility(ConfigApp.getInstance().isReceivedData() || "receive" == CallLogic.getIns().getBfcpStatus() ? View.VISIBLE : View.GONE);
        // In data view the caller name is replaced by the data conference tip, and the name line
        // shows only while received data is present.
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
     * After this contact is never null: phone contacts are tried first, then enterprise contacts,
     * and otherwise a placeholder holds only the number.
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

    private MenuBarContalPanel menuBarPanel;

    /**
     * 切换扬声器和听筒的显示和响应
     */
    public void updateAudioRoute() {
        if (menuBarPanel == null) {
            return;
        }
        menuBarPanel.onAudioRouteChange();
    }


    private LinearLayout signalTipsLayout;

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
        // The weak-signal hint appears only after at least 10 of the call time units returned by
        // getCallTimeInterval, and never while the fragment is paused.
        if (CallLogic.getIns().getCallTimeInterval() >= 10 && !isRunBehind) {
            if (isShow) {
                tipsText.setText(getActivity().getString(R.string.signal_toast));
                signalTipsLayout.setVisibility(View.VISIBLE);
            } else {
                signalTipsLayout.setVisibility(View.GONE);
            }
        }
    }

    private ReaderView readerView;
    private ReadDoc readDoc;
    private static final Object PDFLOCK = new Object();
    private static final Object DOCLOCK = new Object();

    private boolean isDocSharing;
    private boolean isReceiving;
    private boolean isPdfView;

    /**
     * 重置数据共享标记
     */
    private void resetDocShareState() {
        LogUI.i("resetDocShareState enter.");
        cancelDocShareTimer();
        bfcpSendTag = false;
        baseTime = 0;
        sendBfcpTime = 0;
        recvBfpcTime = 0;
        isRenderRemoveDone = true;
        isRecvDataDecode = false;
        isDocSharing = false;
        // isReceiving is written under DOCLOCK and the reader objects under PDFLOCK, so threads
        // that take those locks see a consistent state.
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
                // Resources are released before the reference is dropped, and the listener is
                // unregistered so the reader no longer calls back into this fragment.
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
        // Full-screen switches are ignored while an animation runs.
        if (isAniming) {
            return;
        }
        showFullScreen(isScreen);
    }

    @Override
    public void setPip(boolean isPip) {
        LogUI.i("close PIP " + isPip);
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

    public void reloadLocalHideView() {
        if (null == VideoHandler.getIns().getLocalHideView()) {
            LogUI.i("localHI is null");
            return;
        }

        if (null == LocalHideRenderServer.getInstance()) {
            LogUI.i("localHideRenderServer is null");
            return;
        }

        // Stops only when the render server reports done; setNeedAdd then marks the view to be
        // added again.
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
            // After the hidden view is added, the render-remove step counts as done again.
            isRenderRemoveDone = true;

            // Both call views are redrawn, and only when both exist, so neither shows a stale
            // frame after the hidden view moves.
            if (VideoHandler.getIns().getRemoteCallView() != null && VideoHandler.getIns().getLocalCallView() != null) {
                VideoHandler.getIns().getRemoteCallView().postInvalidate();
                VideoHandler.getIns().getLocalCallView().postInvalidate();
            }
        }
    }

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
        // Cancels a pending overlay dialog posted by onStop, and gotoSysSettings is cleared for
        // the same reason.
        handler.removeCallbacks(openOverlayPermTask);
        gotoSysSettings = false;
        handler.sendEmptyMessage(14);
    }

    private boolean isAppBackFlags;

    @Override
    public void onStart() {
        LogUI.i("on_Start");
        super.onStart();
        // The GL share view is rebuilt and attached again on start, to the video data container in
        // a video call or to the data view otherwise.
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
        // The camera restart applies only to these voip states; in all others the back flag is
        // still reset below so it cannot carry over to a later start.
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
                                // isAppBackFlags is set only in onStop, so this toggle runs only
                                // on a return from the background, never on the first start.
                                if (isAppBackFlags) {
                                    menuBarPanel.operateCamera(cameraView);
                                    menuBarPanel.setCamereClose(true);
                                    Log.i("zhangming", "CallFragment123 restart 111 isClosed = " + isClosed);
                                    // Re-checks the camera after a delay, and if it is still
                                    // closed it is reopened and the flag cleared; the first toggle
                                    // above closes it when the app comes back with the camera
                                    // open.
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
                // Cleared in finally so one return from the background triggers the toggle at most
                // once, even if the camera lookup throws.
                isAppBackFlags = false;
            }
        } else {
            isAppBackFlags = false;
        }
        FloatWindowsManager.removeAllFloatWindow(EspaceApp.getIns());
        ConfigApp.getInstance().setDataConfRunBehind(false);
        // Marks the GL view to be set up again now that the fragment is visible.
        isNeedInitGLView = true;
    }

    /**
     * 当前悬浮窗权限状态
     * */
    private boolean currentOverlayPermission = false;

    @Override
    public void onStop() {
        LogUI.i("onStop.  CallLogic.getIns().getVoipStatus(): " + CallLogic.getIns().getVoipStatus());
        super.onStop();

        if (9 == CallLogic.getIns().getVoipStatus()
                && null != LocalHideRenderServer.getInstance() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            boolean isOverlay = EasyPermissions.checkFloatWindowPermission(getContext());
            // The overlay permission can change while the user is in system settings, so it is
            // compared with the value cached the last time the view was built.
            boolean isOverlayChange = currentOverlayPermission != isOverlay;
            if (isOverlayChange) {
                // Flipping the cached value equals assigning isOverlay, since this branch runs
                // only when the two differ.
                currentOverlayPermission = !currentOverlayPermission;
                // Locks on the class and re-reads the instance, so resetView is not called on an
                // instance that has gone null since the check above.
                synchronized (LocalHideRenderServer.class) {
                    if (LocalHideRenderServer.getInstance() != null) {
                        LocalHideRenderServer.getInstance().resetView();
                    }
                }
                // A message whose obj is true asks refreshView to rebuild the video views for the
                // new permission state.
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
            // From N_MR1 on, a float window needs the overlay permission; without it no float view
            // is built and the method returns early.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                    && !EasyPermissions.checkFloatWindowPermission(activity)) {
                // The permission dialog opens at most once; later trips to the background only
                // show a toast.
                if (hasShowOverlayDialog) {
                    showToast(R.string.can_draw_overlays);
                } else {
                    // Delayed by 4000 ms so that a quick return, where onResume removes this task,
                    // opens no dialog.
                    handler.postDelayed(openOverlayPermTask, 4000);
                }
                LogUI.i("background,no OVERLAY permission");
                return;
            }
            creatFloatView();
        }
    }

    private void creatFloatView() {
        if (1 == CallLogic.getIns().getVoipStatus()) {
            // The audio float window picks its content in this order: received data conference,
            // then received BFCP stream, then plain audio.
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
            // The first argument of changeUIDisplayType follows isBfcpView and must match the
            // float window created next.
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

    @Override
    public void onPause() {
        super.onPause();
        isRunBehind = true;
        if (LocalHideRenderServer.getInstance() != null) {
            // The wake lock is released on pause only when the render server runs in background
            // mode.
            if (LocalHideRenderServer.getInstance().isBackground()) {
                DeviceUtil.releaseWakeLock();
            }

        }
    }

    /**
     * 移除三星T231切到后台时无法写入视频帧的视图
     */
    private void removeViewInBack() {
        // On this device, views left attached in the background cannot take video frames, so
        // rendering stops and both views are detached; bigView and smallView remember them for
        // addViewFromBack.
        if (9 == CallLogic.getIns().getVoipStatus()
                && Particular.getIns().isSamsungT231()
                && !Particular.getIns().isClickInPro()) {
            // Argument 2 of controlRenderVideo is used with the local call view and 1 with the
            // remote one; the same pairs restart rendering later.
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

    private void addViewFromBack() {
        if (9 == CallLogic.getIns().getVoipStatus()
                && Particular.getIns().isSamsungT231()) {
            // Each remembered view goes back into the container it left and its rendering
            // restarts; the references are then cleared so they are restored only once.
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

    @Override
    public void onDestroy() {
        LogUI.d("onDestroy start!~");

        if (timer != null) {

            timer = null;
        }

        // Call tasks and doc sharing end before the thread pool shuts down and the handler is
        // cleared in clearData.
        cancelCallTask();

        stopDocShare();

        if (null != LocalHideRenderServer.getInstance()) {
            // The kill-process flag is set before the render server is destroyed.
            ConfigApp.getInstance().setKillProcess(true);
            LocalHideRenderServer.getInstance().onDestroy();
        }

        if (null != callCtlThreadPool) {
            callCtlThreadPool.shutdown();
            callCtlThreadPool = null;
        }
        callModifyLogic = null;
        isPasswordCallMic = false;
        // isClickMicMenu is static and outlives this fragment, so it is reset here for the next
        // call.
        isClickMicMenu = false;
        super.onDestroy();
        clearData();
        if (CommonManager.getInstance().getVoip() != null) {
            CommonManager.getInstance().getVoip().leaveDataConf();
        }
        closeDataView();
        startListenData();
        disposeQueryConfSubscribe();
    }

    private void clearData() {
        VideoHandler.getIns().setRemoteVideoView(null);
        shareCanvas = null;
        sharePaint = null;
        shareBitmap = null;
        if (null != handler) {
            // Pending messages and the overlay task are removed before the handler is dropped, so
            // none of them runs on a destroyed fragment.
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
        // Only a data conference that is receiving a BFCP stream switches the menu to
        // PDF_IS_SHARED.
        if (ConfigSDK.getIns().isJoinDataConf() && "receive" == CallLogic.getIns().getBfcpStatus()) {
            LogUI.i("receive bfcp in data conference, change mode to PDF_IS_SHARED");
            changeMode(MenuBarContalPanel.Mode.PDF_IS_SHARED);
        }
    }

    private void lightScreen(int value) {

        ActivityStackManager.INSTANCE.bingToHomeWhenRunBack(ActivityStackManager.INSTANCE.getCurrentActivity(), value);

    }


}
