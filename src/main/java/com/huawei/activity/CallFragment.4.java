package com.huawei.activity;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.app.view.SideDrawerLayout;
import com.huawei.application.BaseApp;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.FloatWindowsManager;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.logic.VoipCallModifyLogic;
import com.huawei.meeting.ConfGLView;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.util.AnimationUtil;
import com.huawei.util.AudioUtil;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.util.NotificationUtil;
import com.icbc.esx.R;
import java.util.Timer;

public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer,
		ReaderChangeListener, EasyPermissions.PermissionCallback, UpToVideoListener {

    private static final Object RENDER_CHANGE_LOCK = new Object();
    private static final Object DOCLOCK = new Object(); // lock for datashare
    public static boolean isClickMicMenu = false;

    private Button stopShareBtn;
    private Button shareBtn;
    public TextView videocallTextView;
    private OrientationEventListener orientationEventListener;
    private RelativeLayout videoView;
    private RelativeLayout videoChatLayout;
    private RelativeLayout dataView;
    private boolean isDataView = false;
    private boolean isReceiving = false;
    private int dataConfType = 0;
    private VoipCallModifyLogic callModifyLogic;
    private ConfGLView shareGLView;

    private int moveDistance = 0;
    private int frequence = -1;
    private boolean isDocSharing = false;
    private boolean isBfcpView = false;
    private boolean bfcpSendTag = false;//共享标识
    private boolean isRecvDataDecode = false;//共享解码标识
    private boolean hasShowOverlayDialog = false;
    private boolean gotoSysSettings = false;

    /** process close mic **/
    private boolean isFirstCloseMic = false;
    private boolean isPasswordCallMic = false;
    private boolean isFirstCloseCamera = false;

    private ViewGroup rootView;
    private RelativeLayout audioCallLayout;
    private TextView audiocallTextView;
    private Button audiocancelBtn;
    private LinearLayout signalTipsLayout;
    private TextView videocallTipView;
    private ImageView videoShareTip;
    private LinearLayout processTipLayout;
	private boolean isPdfView = false;

    private RelativeLayout topMenuLayout;
    private RelativeLayout mobileVideoLayout;
    private RelativeLayout remoteVideoView;
    private RelativeLayout localVideoLayout;
    private RelativeLayout localVideoView;
    
    private ImageView imgHandUpList; //会议是否举手
    private ImageView imgHandUp;
    private LinearLayout llHandUpList;
    private Button backBtn;
    private RelativeLayout videoDataView;

    /**menu bar **/
    private MenuBarContalPanel menuBarPanel;

    /**for accessCode  **/
    public String finalConfId;
    public static String accessCode;
    public String conf_id = "";

    private boolean isVideoChat;

    /** dialog **/
    private IOSStyleDialog openOverlayPermDialog;

    /***for mults conf**/
    private boolean isQueryConfSuccess = false;
    private boolean hasApplyChairSuccessful = false;
    private boolean isSelfCreateConf = false;

    private Timer wifiInfoTimer;
    private Handler handler;
    private NavigationView sideBarView;
    private SideDrawerLayout sideDrawer;
    
    /**
     * Called at call end to clear any data conference view whatever its dataConfType, unlike
     * closeDataView, which tears down one type only.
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
        // Portrait is requested whenever an activity is attached, even on pad layout; the phone
        // branch below also restores the title bar and cancel button.
        if(this.getActivity() != null)
            this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!ConfigApp.getInstance().isUsePadLayout()){
            if(this.getActivity() != null)
                this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showScreenWithTitle();
            audiocancelBtn.setVisibility(View.VISIBLE);
        }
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
     * Ends the call session: it resets per-call flags and statics, dismisses dialogs, float
     * windows and call activities, returns the render views to their idle state, and moves the
     * activity stack back home. Several views here are used without null checks, so it must only
     * run after the view is built.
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
		AudioUtil.getInstance(rootView.getContext()).openMic();
		videocallTextView.setText("");
		audiocallTextView.setText("");
        conf_id = "";
		
        CommonVariables.getIns().setEnabledMic(false);
        CommonVariables.getIns().setEnabledCamera(true);
        LogUI.i("onCallClosed enter.");
        ConfigSDK.getIns().setCallEnd(true);
        ConfigSDK.getIns().setStartLeaveDataConf(false);
        CallLogic.getIns().setBfcpStatus("end");
        /** Reset confdialog state after leave conf **/
        ConfigApp.getInstance().setShareDialogOut(false);
        videoShareTip.setVisibility(View.GONE);
        processTipLayout.setVisibility(View.GONE);
        // The data view is closed before the render reset further down, because
        // setLocalRemoteVisibility inside it may put the local and remote views back into their
        // containers.
        closeDataViewOnCallEnd();
        CallLogic.getIns().setUpdateMediaType(false);
        isVideoChat = false;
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
        cancelCallTask();
        LogUI.i("onCallClosed stopDocShare.");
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
        localVideoView.removeAllViews();
        remoteVideoView.removeAllViews();
        setLocalviewVisibility(View.VISIBLE);
        LogUI.i("onCallClosed resetData.");
        resetData();
        finalConfId = "";
        accessCode = "";
        callModifyLogic = null;
        if (LocalHideRenderServer.getInstance() != null){
            LogUI.i("onCallClosed destroy LocalHideRenderServer.");
            LocalHideRenderServer.getInstance().onDestroy();
        }
        LogUI.i("onCallClosed sendHandlerMessage set state online.");
        // Message codes 114 and 1145 are handled by HomeActivity; this order has the online state
        // sent before the return to the home screen.
        HomeActivity.sendHandlerMessage(114, Byte.valueOf((byte) 1));
        LogUI.i("onCallClosed sendHandlerMessage back to home.");
		HomeActivity.sendHandlerMessage(1145, null);
        // On phones the activity shown before the call is restored; on pad layout the stack is
        // unwound to HomeActivity.
        if (!ConfigApp.getInstance().isUsePadLayout()){
            LogUI.i("onCallClosed whenCallEndShowLastActivity.");
            ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
        } else {
            ActivityStackManager.INSTANCE.popupActivityToHomeActivity();
        }
        LogUI.i("onCallClosed lightScreen.");
        // 20 * 1000 / 4 gives 5000, the value passed to lightScreen.
        lightScreen(20 * 1000 / 4);
        if(menuBarPanel != null){
            menuBarPanel.setNeedShow(false);
        }
        CallLogic.getIns().setVoipStatus(0);
        signalTipsLayout.setVisibility(View.GONE);
        videocallTipView.setVisibility(View.VISIBLE);
        // Data listening starts again so that the next call can receive shared data.
        startListenData();

        if(wifiInfoTimer != null) {
        	wifiInfoTimer.cancel();
        	wifiInfoTimer = null;
        }
        if(sideDrawer != null){
            if(sideBarView != null)
        	    sideDrawer.closeDrawer(sideBarView, false);
        	// The side drawer is closed without animation and locked, so it cannot be opened
        	// outside a call.
        	sideDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        
        if(handler != null){
            handler.removeMessages(2222);
        }
        // frequence goes back to its starting value of -1 for the next call.
        frequence = -1;
        LogUI.i("onCallClosed leave.");
    }

    /**
     * 
     * <p>finish activities opened during the call</p>
     */
    private void destroyUtilActivity() {
        Activity videoInfoActivity = ActivityStackManager.INSTANCE.getVideoInfoActivity();
        if(videoInfoActivity != null) {
            videoInfoActivity.finish();
        }

        Activity fileBrowerActivity = null;
        int length = ActivityStackManager.INSTANCE.getStackSize();

        // Every stack entry is released from the front lock; only the last FileBrowserActivity of
        // type 3 found is finished, after the loop, so the stack is not changed while it is being
        // indexed.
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
        // The send flag is set before BFCP starts, so receiveDoc sees an outgoing share even
        // during startup.
        ConfigSDK.getIns().setBfcpSend(true);
        LogUI.i("enter docShare()");
        shareBtn.setVisibility(View.GONE);
        shareBtn.setEnabled(false);
        stopShareBtn.setVisibility(View.VISIBLE);
        // Stop is shown but disabled and dimmed until the share timer confirms the share; a failed
        // start goes through failShareBfcp instead.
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
     * Returns true only when every render view and the menu bar exist and no receive is already
     * running.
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
            // A duplicate receive keeps the sharing flags set even though the layout is left
            // unchanged.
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
    	// If this side is sending a document, that share is stopped before receiving one, so the
    	// client never sends and receives BFCP at the same time.
    	if(ConfigSDK.getIns().isBfcpSend()){
    		dataConfStopedDocShare();
    	}
        // Any open data conference view is closed first, so the incoming document takes over the
        // remote container.
        if (ConfigApp.getInstance().isReceivedData())
            closeDataView();
        LogUI.i("ender recevieDoc()");
        synchronized (DOCLOCK) {
            resetRender();
            SurfaceView localVV = VideoHandler.getIns().getLocalCallView();
            SurfaceView remoteVV = VideoHandler.getIns().getRemoteCallView();
            SurfaceView remoteBfcpView = VideoHandler.getIns().getRemoteBfcpView();
            // All preconditions are checked under DOCLOCK; a call that comes in while a receive is
            // already running leaves here, only marking the document share as active.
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

            // Render switching runs under RENDER_CHANGE_LOCK inside DOCLOCK, so any other code
            // that takes both locks should take them in this order to avoid deadlock.
            synchronized (RENDER_CHANGE_LOCK) {
                // The remote video renderer index is 1 when the remote call view is what
                // remoteVideoView currently holds, and 2 otherwise; that renderer is stopped
                // before its container is emptied.
                int remoteIndex = 2;
                if (remoteVideoView.getChildAt(0) == VideoHandler
                        .getIns().getRemoteCallView()) {
                    remoteIndex = 1;
                }
                CommonManager.getInstance().getVoip().controlRenderVideo(remoteIndex, false);

                remoteVideoView.removeAllViews();
                addViewToContain(remoteBfcpView, remoteVideoView);
                // Data rendering is turned on only after the BFCP view sits in the remote
                // container, which keeps the surface attached before frames arrive.
                CommonManager.getInstance().getVoip().controlRenderData(1, true);
                if (localVideoView.getChildAt(0) != localVV) {
                    addViewToContain(localVV, localVideoView);
                }
                localVV.setVisibility(View.GONE);
                remoteVV.setVisibility(View.GONE);
                setLocalviewVisibility(View.GONE);

                remoteBfcpView.setVisibility(View.VISIBLE);
            }

            // The BFCP view is hidden again right after being shown under the lock; addBFCPRender
            // makes it visible only while a receive or data decode is pending.
            remoteBfcpView.setVisibility(View.GONE);
            addBFCPRender();
        }
        LogUI.i("leave recevieDoc()");
    }

    private void addBFCPRender() {
        // The decode and receive flags are read under DOCLOCK so that a concurrent receiveDoc
        // cannot change them halfway through this check.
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
        // The decode flag is consumed once the view is shown, so a later call needs a fresh decode
        // or receive to show the view again.
        isRecvDataDecode = false;
    }

    @Override
    public void onReaderMove(MotionEvent e1, MotionEvent e2, float distanceX) {
        if (e1 != null && e1.getAction() == MotionEvent.ACTION_UP) {
            moveDistance = 0;
            return;
        }
        moveDistance += distanceX;
        int minDistance = 200;
        // Swipes accumulate across calls until an ACTION_UP resets them, so a leftward drag must
        // pass 200 pixels in total before switching views; for example, three moves of -80 give
        // -240 and trigger the switch, while two give -160 and do nothing.
        if (moveDistance < 0 && moveDistance < 0 - minDistance) {
            // A left swipe returns to the video view only when no data conference is shown and the
            // call is not an audio call already showing the BFCP view, since in that case the
            // audio layout has no video view to go back to.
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
    
    private void setLocalRemoteVisibility(int visibility){
        SurfaceView localVV = VideoHandler.getIns().getLocalCallView();
        SurfaceView remoteVV = VideoHandler.getIns().getRemoteCallView();
        // Without both call views nothing is changed, not even the local layout.
        if(localVV == null || remoteVV == null){
            LogUI.d("[localVV=" + localVV + "] [remoteVV=" + remoteVV + "].");
            return;
        }
        // If the remote container still holds the BFCP view, data rendering is stopped and the
        // local and remote views are restored before their visibility is set.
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
        LogUI.i("close data view start");
        setSlideTipGone();
        // Closing is idempotent: once the received-data flag is cleared, later calls only hide the
        // slide tip.
        if(!ConfigApp.getInstance().isReceivedData()){
            LogUI.e("already close data view");
            return;
        }
        isDataView = false;
        // dataConfType selects the teardown: 2 is audio with data, 3 video with data, 5 video
        // switched to audio, and 4 audio switched to video; any other value leaves the views as
        // they are.
        if (dataConfType == 2) {
            LogUI.i("dataConfType : AUDIO_DATA");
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
            // An audio-only call goes back to portrait with the title bar, while a video call only
            // drops the links between the menu bar and other views.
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
            // In the VIDEO_TO_AUDIO case the received-data flag stays set, and the share view is
            // rebuilt and reopened in the audio layout rather than torn down.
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
}
