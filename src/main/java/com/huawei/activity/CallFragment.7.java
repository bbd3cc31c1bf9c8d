package com.huawei.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.app.view.VariationView;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.meeting.ConfGLView;
import com.huawei.reader.ReadDoc;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.reader.ReaderView;
import com.huawei.util.EasyPermissions;
import com.huawei.utils.BitmapUtil;
import com.huawei.utils.PlatformInfo;
import com.icbc.esx.R;

import tupsdk.Tupmedia;

/**
 * 呼叫界面
 *
 */
public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer,
        ReaderChangeListener, EasyPermissions.PermissionCallback, UpToVideoListener {

    /**
     * 视频渲染交换锁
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
    private boolean isFullScreen = true; // 是否全屏显示
    private boolean isFirstTime = true; // 是否是进入呼叫界面加载的第一个界面
    private boolean isVideoChat; // 当前是否是视频聊天
    private boolean isBfcpView = false; // 当前是否是桌面共享界面
    private MenuBarContalPanel menuBarPanel;

    // 全屏大视频
    private RelativeLayout mobileVideoLayout;

    // 远端视频
    private RelativeLayout remoteVideoView;

    // 本地视频
    private RelativeLayout localVideoView;

    private boolean isAniming = false; // 是否初在缩放动画状态
    private boolean isRenderChange = false; // 本端远端是否被交换位置了
    private boolean bfcpSendTag = false; // 是否是 作为文档sender方 请求共享桌面
    private boolean isCloseLocal = false; // 是否手动关闭了本端视频
    private int moveX;
    private int moveY;
    private boolean isRenderRemoveDone = true; // 是否视频交换工作完成可以进行下一次交换
    private boolean isRecvDataDecode = false;
    private boolean isPdfView;
    private boolean isDocSharing;
    private boolean isReceiving;
    private ConfGLView shareGLView;
    private boolean isNeedInitGLView = false;
    private IOSStyleDialog failBFCPDialogRef;
    private boolean isStopping = false;
    private ViewGroup rootView;
    private LinearLayout remoteSlideTipLl;

    private RelativeLayout topMenuLayout;
    private RelativeLayout videoDataView;
    private RelativeLayout audioCallLayout;
    private RelativeLayout videoChatLayout;

    private LinearLayout previewLayout;

    // 本地小视频
    private RelativeLayout localVideoLayout;
    private View recordStateSymbol;
    /**
     * 桌面共享按钮
     */
    private Button shareBtn;
    private TextView shareText;
    private Button stopShareBtn;
    private Button backBtn;
    private Handler handler;
    private ImageView videoShareTip;
    private ReadDoc readDoc;
    private ReaderView readerView;

    /**
     * 缩放动画结束后恢复各控件的显示状态
     *
     * @param isFullScreen 是否全屏
     * @param viewStates 控件及其显示状态
     */
    public synchronized void whenAnimEnd(boolean isFullScreen, Object[][] viewStates) {
        this.isFullScreen = isFullScreen;
        // postAtTime takes an absolute uptime, so 100L is a time long past and the refresh of the
        // reader's high-quality rendering runs as soon as the handler reaches it rather than after
        // a delay.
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
        // Each row of viewStates holds a View in column 0 and its Integer visibility in column 1,
        // as built by getVideoViewSub.
        for (int i = 0; i < viewStates.length; i++) {
            ((View) viewStates[i][0]).setVisibility((Integer) viewStates[i][1]);
        }
        this.isAniming = false;
        if (this.remoteVideoView instanceof VariationView) {
            VariationView variationView = (VariationView) this.remoteVideoView;
            variationView.resetData();
            // In full screen the render rectangle starts at the origin; otherwise it is offset by
            // the home screen's left and top tip sizes.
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
        // The array always has ten rows and switch_view appears at both row 2 and row 9;
        // findViewById must find every id, because a missing view fails when its visibility is
        // read.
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
        this.previewLayout.setClickable(true);
        this.previewLayout.setOnClickListener(this);
    }

    /**
     * 录屏标记状态
     */
    public void recodeImg(boolean isRecoding) {

        // The record mark is shown only during a video chat; in any other mode it is always
        // hidden.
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

        // Views that are not present are skipped silently.
        if (view == null) {
            return;
        }
        view.setVisibility(visible);
    }

    /**
     * 交换视频
     */
    private void changeLocalRemote() {

        if (LocalHideRenderServer.getInstance() == null) {

            LogUI.i("not in call mode cannot change local remote");
            return;
        }
        if (!isRenderRemoveDone) {

            LogUI.i("render change is not readly");
            return;
        }
        LogUI.i("change render local remote");
        // isRenderRemoveDone acts as a busy flag: it is cleared before the swap and checked at the
        // top of every swap method, so a second tap during a swap is only logged and ignored.
        this.isRenderRemoveDone = false;
        this.isRenderChange = !this.isRenderChange;

        // When received data is being shown, the shared GL view is hidden and removed from
        // videoDataView, and isNeedInitGLView marks that it must be built again before it is shown
        // next.
        if (ConfigApp.getInstance().isReceivedData() && null != this.shareGLView) {
            if (this.shareGLView.getVisibility() == View.VISIBLE) {
                this.shareGLView.setVisibility(View.GONE);
                this.videoDataView.removeAllViews();
                this.isNeedInitGLView = true;
            }

        }
        resetRender();
        // Before Android 3.0 the camera stream is stopped while the render views are detached and
        // started again afterwards; the stop and start are both taken under RENDER_CHANGE_LOCK so
        // they cannot interleave with another render swap.
        if (PlatformInfo.getAndroidVersion() < Build.VERSION_CODES.HONEYCOMB) {

            synchronized (RENDER_CHANGE_LOCK) {

                LocalHideRenderServer.getInstance().stopCameraStream();
            }
            LogUI.i("the android system less than 3.0");
        }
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

            // On Android 3.0 and later the swap is finished here; below 3.0 isRenderRemoveDone
            // stays false after the camera restart, so further swaps are refused until something
            // else sets it back to true.
            this.isRenderRemoveDone = true;
        }
    }

    /**
     * 交换显示在本地
     */
    private void changeRenderInLocal() {

        if (!isRenderRemoveDone) {
            LogUI.i("render change is not readly");
            return;
        }
        this.isRenderRemoveDone = false;
        this.isRenderChange = !this.isRenderChange;

        SurfaceView remoteView = VideoHandler.getIns().getRemoteCallView();
        SurfaceView localView = VideoHandler.getIns().getLocalCallView();

        // isRenderRemoveDone and isRenderChange have already been changed when this returns, so a
        // missing view leaves the busy flag false and every later swap is refused until a reset
        // method sets it to true again.
        if (remoteView == null || localView == null) {
            return;
        }

        if (this.isRenderChange) {

            // The order matters: rendering for the view being moved is switched off before it is
            // reparented and the other stream is switched on only after it is attached, and the Z
            // order is set before attaching so the overlay view ends up on top.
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

        this.isRenderRemoveDone = false;
        this.isRenderChange = false;
        addRenderToContain(this.localVideoView, this.remoteVideoView, true);
        this.isRenderRemoveDone = true;
    }

    private void resetRemoteLocal() {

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

    private void localRemoteControl(SurfaceView remoteView, SurfaceView localView) {
        this.isRenderRemoveDone = false;

        synchronized (RENDER_CHANGE_LOCK) {
            // 停止视频渲染
            CommonManager.getInstance().getVoip().controlRenderVideo(3, false);
            this.localVideoView.removeAllViews();
            this.remoteVideoView.removeAllViews();
            localView.setZOrderMediaOverlay(true);
            remoteView.setZOrderMediaOverlay(false);
            // Below Android 3.0 capture is stopped while the views move; if stopping fails,
            // capture is closed instead.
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

            // From Android 3.0 on nothing more is needed after re-attaching, so the busy flag is
            // cleared and the method returns.
            if (PlatformInfo.getAndroidVersion() >= Build.VERSION_CODES.HONEYCOMB) {

                this.isRenderRemoveDone = true;
                return;
            }


            boolean capStart = CommonManager.getInstance().getVoip().videoControl(4, 4);
            LogUI.i("capture start: " + capStart);

            // If capture does not restart, it is closed and opened again, and the local camera is
            // toggled off and on unless the user has closed it in the menu bar.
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

        // The whole swap holds RENDER_CHANGE_LOCK so it cannot interleave with the camera
        // stop/start in changeLocalRemote or with localRemoteControl.
        synchronized (RENDER_CHANGE_LOCK) {

            // 暂停全部视频渲染
            CommonManager.getInstance().getVoip().controlRenderVideo(3, false);
            before.removeAllViews();
            after.removeAllViews();
            SurfaceView localView = VideoHandler.getIns().getLocalCallView();
            SurfaceView remoteView = VideoHandler.getIns().getRemoteCallView();
            // Both containers are already empty at this point, so a missing view leaves no video
            // shown, and rendering stays paused because the resume call below is skipped.
            if (localView == null || remoteView == null) {
                return;
            }

            // isFrontBack true puts the local view in before and makes it the media overlay; false
            // puts the local view in before without overlay and the remote view in after as the
            // overlay.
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

        // The local frame is scrolled by the stored offsets and they are then zeroed, so calling
        // this a second time does nothing.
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

        LogUI.i("enter startDocShare()");

        // Holding DOCLOCK keeps the check of isPdfView and the switch to sharing together; sharing
        // only starts while a document is being viewed.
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
        // The share dialog flag is cleared only on a successful start; the early return above
        // leaves it unchanged.
        ConfigApp.getInstance().setShareDialogOut(false);
        LogUI.i("leave startDocShare()");
    }


    /**
     * 停止文档共享
     */
    private void stopDocShare() {

        LogUI.i("enter stopDocShare()");

        synchronized (PDFLOCK) {

            this.isNeedInitGLView = true;
            this.isStopping = true;

            resetRender();
            // Without a VoIP object this returns with isStopping and isNeedInitGLView already set
            // and the sharing state untouched.
            if (null == CommonManager.getInstance().getVoip()) {
                return;
            }

            // 停止BFCP
            boolean stopStatus = CommonManager.getInstance().getVoip().stopBFCP();

            // When stopBFCP fails, the send flag and any pending BFCP stop are still cleared and
            // data listening is restarted, but the document view, reader and sharing flags are
            // left as they are.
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
            // In a bidirectional video conference the local video visibility is left unchanged.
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

                // The reader resources are released and the listener unregistered before the
                // fields are nulled, so a later share starts with a new reader.
                this.readDoc.releaseResource();
                this.readDoc = null;
            }
            if (null != this.readerView) {

                this.readerView.unregReaderChangeListener(this);
                this.readerView = null;
            }
            ConfigSDK.getIns().setBfcpSend(false);
            // If a BFCP stop was being waited for, status 2 is stored and message 48 is sent so
            // the pending step can continue.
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

        LogUI.i("enter dataConfStopDocShare()");
        // This follows the same steps as stopDocShare but never calls stopBFCP, always switches to
        // VIDEO_CALL mode even for an audience member, and always shows the local video.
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

        // Only a failed receive-side share clears isDocSharing; a failed send request keeps it.
        if (!this.bfcpSendTag) {

            this.isDocSharing = false;
        }

        BaseActivity baseActivity = ActivityStackManager.INSTANCE.getCurrentActivity();
        // Only one failure dialog is shown at a time; while one is showing, later failures return
        // here before the buttons and state are reset.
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

            this.shareBtn.setEnabled(true);
            this.stopShareBtn.setVisibility(View.GONE);
            this.shareBtn.setVisibility(View.VISIBLE);
            this.backBtn.setVisibility(View.VISIBLE);
        }

        if (this.bfcpSendTag) {

            LogUI.i("bfcp start force request failed" + CallLogic.getIns().getBfcpErrorCode());
        } else {

            // The BFCP status is compared with the literal strings "start" and "receive", and only
            // a receive failure ends the current document share.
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
        // bfcpSendTag is cleared on every failure that reaches this point, so the next failure is
        // handled as a receive-side one unless it is set again.
        this.bfcpSendTag = false;
        LogUI.i("leave failShareBfcp()");
    }

    /**
     * 将当前文档图像设置为共享数据
     */
    private void sendDocData() {

        if (!isDocSharing) {
            return;
        }
        // The current page is sent as a scaled bitmap; nothing is sent when sharing is off or no
        // bitmap can be made.
        Bitmap bitmap = getScaleBitmap();
        if (bitmap == null) {
            return;
        }

        byte[] bytes = BitmapUtil.getBmpBytes(bitmap);

        // The width and height passed along describe the same bitmap the bytes were taken from.
        Tupmedia.getInstance().SetShowBitmap(bytes, bitmap.getWidth(), bitmap.getHeight());
        LogUI.i("SetShowBitmap, dataLen:" + bytes.length + "(" + bitmap.getWidth() + "*"
                + bitmap.getHeight() + ")");
    }



}
