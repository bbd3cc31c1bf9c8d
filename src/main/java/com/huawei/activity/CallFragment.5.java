package com.huawei.activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.meeting.ConfGLView;
import com.huawei.meeting.ConfInstance;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.pic.PicReadDoc;
import com.huawei.reader.PageAdapter;
import com.huawei.reader.ReadDoc;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.reader.ReaderView;
import com.huawei.reader.radaee.RadaeeDoc;
import com.huawei.util.AnimationUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;
import java.util.List;

public class CallFragment extends Fragment
        implements View.OnClickListener, ReaderChangeListener,
        EasyPermissions.PermissionCallback, MenuBarContalPanel.MenuItemServer, UpToVideoListener {
    private static final Object RENDER_CHANGE_LOCK = new Object();

    private static final Object PDFLOCK = new Object();

    private static final Object DOCLOCK = new Object();

    private ViewGroup rootView;

    private RelativeLayout audioCallLayout;

    private RelativeLayout videoChatLayout;

    private RelativeLayout remoteVideoView;

    private RelativeLayout videoView;

    private RelativeLayout mobileVideoLayout;

    private RelativeLayout localVideoView;

    private RelativeLayout localVideoLayout;

    private RelativeLayout videoDataView;

    private RelativeLayout topMenuLayout;

    private LinearLayout processTipLayout;

    public TextView videocallTextView;

    private TextView videocallTipView;

    private Button backBtn;

    private RelativeLayout dataView;

    private ConfGLView shareGLView;

    private ImageView videoShareTip;

    private TextView shareText;

    private Button shareBtn;

    private Button stopShareBtn;

    private Button audiocancelBtn;

    private boolean isDataView = false;

    private int dataConfType = 0;

    private boolean isSessionHold = false;

    private String confId;

    private boolean isDocSharing;

    private boolean isBfcpView = false;

    private boolean isPdfView;

    private boolean isReceiving;

    private ReaderView readerView;

    private ReadDoc readDoc;

    private boolean isVideoChat;

    private boolean isRenderChange = false;

    private boolean isCloseLocal = false;

    private boolean isRecvDataDecode = false;

    private LinearLayout remoteSlideTipLl;

    private int[] curBitmapFrame = {1280, 720};

    private MenuBarContalPanel menuBarPanel;

    private boolean isNeedInitGLView = false;

    /**
     * Keeps the shared data view in step with the data conference. While BFCP is receiving or
     * starting, the GL view is left alone. It is updated in place if it exists, or built and
     * attached on first use.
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
            // This runs under the data-conference lock so the view is not updated while leaving
            // the data conference has begun.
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
            // initShareGLView leaves shareGLView null when confId is empty or the conference has
            // no renderer. In that case the view is not attached.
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
        if (StringUtil.isStringEmpty(confId)) {
            LogUI.e("confId is null");
            return;
        }
        // Any previous GL view is dropped before the renderer check. A failed lookup therefore
        // leaves shareGLView null rather than stale.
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
        shareGLView.setGD(initGD());
        // The renderer is flushed before the first update so the new view starts from current
        // content.
        renderer.asFlush();
        shareGLView.update();
    }

    /**
     * 初始化手势识别监听器
     */
    private GestureDetector initGD() {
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
        // The remote-slide hint is shown at most once. The setter is called right after showing
        // it, presumably to clear the need-to-tip flag.
        if (ConfigApp.getInstance().isNeedToTipRemoteSlide()
                && isVideoChat) {
            remoteSlideTipLl.setVisibility(View.VISIBLE);
            ConfigApp.getInstance().setNeedToTipRemoteSlide();
        }
    }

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

    private void moveToDataView() {
        LogUI.i("moveToDataView()");
        isDataView = true;
        setLocalRemoteVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        // The GL view is rebuilt only when isNeedInitGLView is set, and the flag is cleared so the
        // rebuild happens once.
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

    private void moveToDataVideoView() {
        LogUI.i("moveToDataVideoView()");
        isDataView = false;
        videoDataView.setVisibility(View.GONE);
        if (isNeedInitGLView) {
            // The old GL view is hidden and removed before the rebuild, so videoDataView holds
            // only the new one.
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
     * Replaces the call video in the large area with the remote BFCP view and hides both call
     * views. resetRender runs both before and after the swap.
     */
    private void moveToBfcpView() {
        View localCallView = VideoHandler.getIns().getLocalCallView();
        SurfaceView remoteCallView = VideoHandler.getIns().getRemoteCallView();
        if (localCallView == null || remoteCallView == null) {
            LogUI.d("[localVV=" + localCallView + "] [remoteVV=" + remoteCallView + "].");
            return;
        }
        // Only switches when the remote area holds one of the call views, and only while a
        // document share is active. Otherwise it returns with no change.
        if (remoteVideoView.getChildAt(0) != remoteCallView
                && remoteVideoView.getChildAt(0) != localCallView) {
            return;
        }
        if (!isDocSharing) {
            return;
        }
        isBfcpView = true;
        resetRender();
        // The children of remoteVideoView are exchanged under RENDER_CHANGE_LOCK so the swap does
        // not interleave with another render change. The video render that is stopped depends on
        // which call view currently fills the remote area.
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
     * Reverse of moveToBfcpView. It returns unless the BFCP view is the one currently showing. The
     * local/remote placement is restored swapped unless the local view already holds the local
     * call view or the call is bi-directional.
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
        if (localVideoView.getChildAt(0) != VideoHandler.getIns().getLocalCallView()
                && !ConfigSDK.getIns().isBiDirection()) {
            resetRemoteLocal();
        } else {
            resetLocalRemote();
        }
        // With isCloseLocal set, the small window stays hidden after the layout is restored, and
        // the picture-in-picture tip is turned off to match.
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
     * Resets the state after a BFCP document share stops. It does nothing unless the fragment is
     * receiving or showing the BFCP view. Layout changes apply only when the voip status is 1.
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
     * Restores the call layout after a document share ends. Every exit path restarts listening for
     * data, including the early returns.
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
            // Without the menu bar the layout cannot be restored, so only data listening resumes.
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
                // isReceiving was set false above, so this branch cannot be taken after that point
                // and the else branch always runs.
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
     * Parses a frame size of the form "W*H", for example "1920*1080" gives {1920, 1080}. Missing,
     * short or non-positive values leave the previous size, which starts at 1280*720.
     */
    private void resetFramesize() {
        String framesize = CommonManager.getInstance().getVoip().getDataFramesize();
        if (StringUtil.isNotEmpty(framesize)) {
            // "*" is a regex metacharacter, so it is split inside a character class.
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
        showScreenNoTitle();
        resetLocalRender();
        if (VideoHandler.getIns().getLocalHideView() != null
                && LocalHideRenderServer.getInstance() != null) {
            LogUI.d("Add Hide");
        }
        remoteVideoView.setVisibility(View.VISIBLE);
        isRenderChange = false;
        // remoteVideoView可能没有子View
        addRenderToContain(localVideoView, remoteVideoView, true);
        VideoHandler.getIns().orientationPreChange();
    }

    //添加Pdf View
    public void addPdfview(Object doc) {
        LogUI.i("addPdfview");
        synchronized (PDFLOCK) {
            if (doc != null) {
                ReadDoc filedoc;
                if (doc instanceof StringBuffer) {
                    filedoc = new RadaeeDoc(doc.toString());
                } else {
                    filedoc = new PicReadDoc((List) doc);
                }
                // A document with no pages is released and rejected here. It is checked before the
                // old readDoc is released, so the previously loaded document stays usable on
                // failure.
                if (filedoc.countPages() <= 0) {
                    showTipMsg(getString(R.string.pdf_doc_fail), Toast.LENGTH_SHORT);
                    filedoc.releaseResource();
                    return;
                }
                // Only one ReadDoc is held at a time. The old one is released before it is
                // replaced, so its resources are not kept.
                if (readDoc != null) {
                    readDoc.releaseResource();
                    readDoc = null;
                }
                readDoc = filedoc;
            }
            sendHandlerMessage(53, null);
            isPdfView = true;
            resetRender();
            backBtn.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
            shareBtn.setAlpha(0.5f);
            shareBtn.setEnabled(false);
            // The share button stays disabled, at half alpha and tagged "PDF_LOADING", until the
            // reader finishes loading.
            shareBtn.setTag("PDF_LOADING");
            stopShareBtn.setVisibility(View.GONE);
            if (ConfigApp.getInstance().isUsePadLayout()) {
                menuBarPanel.removeLinkedView(mobileVideoLayout);
                menuBarPanel.setRemoteNumberVisible(true);
                mobileVideoLayout.setVisibility(View.GONE);
            }

            // The old reader is unregistered before being dropped, so this fragment only receives
            // change callbacks from the current reader.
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
        // Under RENDER_CHANGE_LOCK the reader takes the large remote area and the remote call
        // video moves to the small local window. isRenderChange then records that the two
        // positions are swapped.
        SurfaceView remoteCallView = VideoHandler.getIns().getRemoteCallView();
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
     * Moves viewTemp into ll as ll's only child. The container is emptied first, so ll never holds
     * more than one view. A view with a parent elsewhere is detached from it before being added,
     * because Android throws if a view with a parent is added again. Null arguments are ignored.
     */
    private void addViewToContain(View viewTemp, ViewGroup ll) {
        if (viewTemp == null || ll == null) {
            LogUI.i("Some Is Null");
            return;
        }
        // viewTemp 父View
        ViewGroup vp = (ViewGroup) viewTemp.getParent();
        // The view is hidden while it is moved and shown again at the end, so it is never visible
        // in a half-attached state.
        viewTemp.setVisibility(View.GONE);
        // Clearing ll also detaches viewTemp when ll was already its parent. In that case vp still
        // equals ll, so the "Same Parent" branch does not add it back. Changing this order changes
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
        }
        ll.setVisibility(View.VISIBLE);
        viewTemp.setVisibility(View.VISIBLE);
    }
}
