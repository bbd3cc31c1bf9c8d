package com.huawei.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.app.view.SideDrawerLayout;
import com.huawei.app.view.VariationView;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.util.AnimationUtil;
import com.huawei.util.DateUtil;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.icbc.esx.R;

/**
 * Call screen fragment. updateLayout is the entry point that redraws the whole call UI for a voip
 * state; the private show* helpers each set one layout variant, and the animation helpers keep
 * isOriginalVideoView in step with the current geometry.
 */
public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer, ReaderChangeListener,
        EasyPermissions.PermissionCallback, UpToVideoListener {
    public TextView videocallTextView;
    private OrientationEventListener orientationEventListener;
    private String callNumber;
    private Handler handler;
    private int voipState;
    private ViewGroup rootView;
    private IOSStyleDialog failBFCPDialogRef;
    private LinearLayout previewLayout;
    private RelativeLayout videoView;
    private RelativeLayout remoteVideoView;
    private LinearLayout processTipLayout;
    private LinearLayout menuBarLayout;
    private MenuBarContalPanel menuBarPanel;
    private String tipTxt;
    private Button stopShareBtn;
    private Button shareBtn;
    private Button backBtn;
    private Button audiocancelBtn;
    private RelativeLayout audioCallLayout;
    private ImageView audioChatImg;
    private ImageView audioCallImg;
    private PersonalContact contact;
    private View titleMenu;
    private RelativeLayout topMenuLayout;
    private boolean isVideoChat;
    private RelativeLayout mobileVideoLayout;
    private SideDrawerLayout sideDrawer;
    private boolean isTitleShow = false;
    private boolean isCloseLocal = false;
    private boolean currentOverlayPermission = false;
    private boolean isCanSlideDrawer = false;
    private boolean isOriginalVideoView = true;
    private ImageView ivMicStatus;
    private boolean isFirstCloseMic = false;
    private boolean isFirstCloseCamera = false;
    private ConstraintLayout cl_content;
    private NavigationView sideBarView;

    public void updateLayout(int voipState, String callString, boolean isVideoCall, String gcid) {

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

        currentOverlayPermission = EasyPermissions.checkFloatWindowPermission(getContext());
        if (isVideoCall) {

            // In a video call the drawer is always closed without animation. It is unlocked only
            // when sliding is allowed and isCall() is not 1.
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
        // The render service is started only when no instance exists, which avoids a second start
        // on repeated layout updates.
        if (null == LocalHideRenderServer.getInstance()) {
            getActivity().startService(new Intent(getActivity(), LocalHideRenderServer.class));
        }

        // A null callString stops here, after the screen mode, drawer lock and render service are
        // already set, but before any title, contact or state update. callNumber and voipState
        // keep their old values in that case.
        if (callString == null) {
            LogUI.i("callNumber is null return");
            return;
        }

        titleMenu.setVisibility(View.VISIBLE);
        mobileVideoLayout.setVisibility(View.VISIBLE);

        // State 0 is logged as far-end hangup. It returns after making the title and mobile video
        // layout visible, with no state-specific layout applied.
        if (0 == voipState) {
            LogUI.i("far end hangup");
            return;
        }

        DeviceUtil.setScreenStateSensor(getActivity());
        DeviceUtil.setKeepScreenOn(getActivity());
        // If a contact matched, the label becomes "name number". For example a contact named Li
        // with number 1001 shows as "Li 1001"; with no match it is just "1001".
        String str = callString;
        matchContact(str);
        str = contact != null ? contact.getName() + " " + callString : callString;
        // The stored phone number and video flag are cleared once the call is being shown, so they
        // are not reused by a later call.
        ConfigApp.getInstance().savePhoneCallNumber("");
        ConfigApp.getInstance().savePhoneIsVideoCall(false);
        // The panel is created lazily the first time a real call state arrives. Later calls reuse
        // the same panel, so the listener is registered only once.
        if (null == this.menuBarPanel) {
            menuBarPanel = new MenuBarContalPanel(rootView, this);
            menuBarPanel.setUpToVideoListener(this);
        }
        menuBarPanel.setRemoteNumber(str);
        this.menuBarPanel.enableMenu(true);
        // updateByState relies on menuBarPanel, which is guaranteed non-null by the block above.
        updateByState(callString, voipState, isVideoCall);
        LogUI.d("当前的呼叫状态是:" + Integer.toString(voipState));
        Log.d("CallFragment", "当前的呼叫状态是:" + Integer.toString(voipState)
                + " callNumber = " + callString);
        // These fields are stored only after the UI update, so code run inside updateByState still
        // sees the previous callNumber and voipState.
        this.callNumber = callString;
        this.voipState = voipState;
        //关闭摄像头
        firstCloseCamera(((null != menuBarPanel) && (9 == voipState)) || !isFirstCloseCamera);

        addWaterText();
    }

    /**
     * Shrinks the remote view to 75% around its center and moves it left by a quarter of its own
     * width over 500 ms. setFillAfter keeps the end pose, because a view animation does not move
     * the real view. It must be called after the view has been measured, or the pivot is (0,0).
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
     * Slides videoView left by 20% of the longer screen side. For example, on a 1920x1080 screen
     * the offset is -384 px. The larger dimension is used so the offset does not depend on
     * orientation.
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
     * Scales the remote view to 80% with a property animator, which changes the real view
     * properties, unlike the AnimationSet variant.
     */
    private void startRemoteSurfaceAnimation() {
        PropertyValuesHolder pvhScalex = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.8F);
        PropertyValuesHolder pvhScaley = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.8F);
        ObjectAnimator.ofPropertyValuesHolder(remoteVideoView, new PropertyValuesHolder[]{pvhScalex, pvhScaley}).setDuration(500L).start();

        isOriginalVideoView = false;
    }

    /**
     * Exact reverse of startRemoteViewAnimation. The values must stay mirrored, or the view will
     * not return to its original geometry.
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
     * Reverse of startVideoViewAnimation. It recomputes the same offset, so the screen size must
     * not change between the two calls.
     */
    private void resetVideoViewAnimation() {
        PropertyValuesHolder pvh = null;
        int maxWidth = Math.max(LayoutUtil.getInstance().getScreenWidth(), LayoutUtil.getInstance().getScreenHeight());
        pvh = PropertyValuesHolder.ofFloat("translationX", maxWidth * -0.2F, 0.0F);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(videoView, pvh).setDuration(500L);
        objectAnimator.start();

        isOriginalVideoView = true;
    }

    private void resetRemoteSurfaceAnimation() {
        PropertyValuesHolder pvhScalex = PropertyValuesHolder.ofFloat("scaleX", 0.8F, 1.0F);
        PropertyValuesHolder pvhScaley = PropertyValuesHolder.ofFloat("scaleY", 0.8F, 1.0F);
        ObjectAnimator.ofPropertyValuesHolder(remoteVideoView, new PropertyValuesHolder[]{pvhScalex, pvhScaley}).setDuration(500L).start();

        isOriginalVideoView = true;
    }

    /**
     * Marks the first-entry camera step as done even when the camera stays enabled, so the close
     * is attempted at most once per first entry.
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
     * The flag is checked both before posting and inside the runnable. A second post made within
     * the 5 s window still applies the mic setting only once.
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
                        // The mic status icon is hidden once the configured mic state has been
                        // applied.
                        ivMicStatus.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }

    /**
     * Watermark text is name (or SIP URI when the display name is empty), date and login number,
     * separated by tabs. The segment is then tripled: after two appends of the first copy there
     * are three copies. Every TextView child of cl_content gets the same text.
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

    private void updateByState(String str, int voipState, boolean isVideoCall) {
        // States 1 and 3 both detach and hide the top menu before showing their layout.
        if (1 == voipState || 3 == voipState) {
            menuBarPanel.removeLinkedView(topMenuLayout);
            topMenuLayout.setVisibility(View.GONE);
        }

        if (3 == voipState) {
            // State 3 shows the outgoing-call layout, and message 114 is sent to HomeActivity.
            showCallLayout(str, isVideoCall, tipTxt);
            HomeActivity.sendHandlerMessage(114, (byte) 2);
            LogUI.i("to talking state is video call =>" + isVideoCall);
        } else if (1 == voipState || 9 == voipState) {
            // The "receive" comparison uses != on strings, so it tests reference identity, not
            // content. It only matches when getBfcpStatus returns the same interned literal.
            if (1 == voipState && !ConfigApp.getInstance().isUsePadLayout() && !ConfigApp.getInstance().isReceivedData() && "receive" != CallLogic.getIns().getBfcpStatus()) {
                showScreenWithTitle();
            }

            // The chat layout is shown only when a contact matched. Unmatched numbers in states 1
            // and 9 show no chat layout.
            if (contact != null) {
                showChatLayout(str, isVideoCall, tipTxt);
            }
            LogUI.i("to chat state is video chat =>" + isVideoCall);
        }
    }

    /**
     * The video branch adds the local preview only when the handler has a surface. The audio
     * branch switches to the calling animation and mode.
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
                // Same reference comparison as above: a "receive" string built at runtime would
                // not be equal here.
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

            AnimationUtil.startBackgroundAnimation(this.audioCallImg, 500);
            this.changeMode(MenuBarContalPanel.Mode.AUDIO_CALLING);
        }

    }

    private void showChatLayout(String str, boolean isVideoCall, String state) {
        // All three of panel, menu bar and layout must exist; otherwise only a log line is
        // written.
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
                // Switching to audio resets the local-view-closed flag, so a later video chat
                // starts with the local view shown.
                isCloseLocal = false;
                this.menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIO_CALL);
                this.menuBarPanel.reSetVideoToAudioState();
                this.menuBarPanel.setPipTips(true);
            }

            recodeImg(isRecord);
            if (CallLogic.getIns().isInMainView()) {
                HomeActivity.getInstance().homeStateTip();
            }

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

        if (menuBarPanel != null) {
            menuBarPanel.closeMICConfirm();
        }

    }

    private void showVideoChat(String str, String state) {
        this.setLocalviewVisibility(View.VISIBLE);
        this.menuBarPanel.setPipTips(true);
        this.showVideoChatLayout();
        AnimationUtil.stopBackgroundAnimation();
        this.audioCallLayout.setVisibility(View.GONE);
        LogUI.i("getBfcpStatus(): " + CallLogic.getIns().getBfcpStatus());
        // BFCP status "end" shows the call text and "start" switches to the share view. Any other
        // value hides all share controls and tips.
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
        // The remote view is attached only when it has no parent. Adding a view that already has a
        // parent would throw.
        if (CallLogic.getIns().getVoipStatus() == 9) {
            LogUI.i("STATUS_VIDEOING  addVideoView");
            resetFramesize();
            View remoteView = VideoHandler.getIns().getRemoteCallView();
            if (remoteView != null && remoteView.getParent() == null) {
                this.addVideoView();
            }
            DeviceUtil.setKeepScreenOn(getActivity());

        }

    }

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

    private void setRootViewListener() {
        // A tap anywhere on the root view toggles the menu bar. It is ignored until the panel
        // exists.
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

        if (remoteVideoView instanceof VariationView) {
            ((VariationView) remoteVideoView).regReaderChangeListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            LogUI.i("view is null return");
            return;
        }

        // All buttons are ignored until the menu bar panel exists, which happens on the first
        // non-null call state.
        if (menuBarPanel == null) {
            LogUI.i("menuBarPanel is null return");
            return;
        }

        switch (view.getId()) {
            case R.id.back_main_view:
                ActivityStackManager.INSTANCE.whenCallEndShowLastActivity();
                HomeActivity.sendHandlerMessage(1148,tipTxt);
                break;
            case R.id.audio_call_cancel_button:
            case R.id.audio_chat_hang_up_button:
                LogUI.d("onclick buttonid:" + String.valueOf(view.getId()));
                // The chairman gets the end-conference dialog; other participants get the normal
                // confirm dialog.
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
                // The back message is sent before the PDF view is closed.
                sendHandlerMessage(49, null);
                this.pdfViewBack();
                break;
            case R.id.doc_share_local_layout_btn_stop_share:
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

    private void checkCallDialog() {
        Dialog ios = ((BaseActivity) getActivity()).alertDialog;
        if (null != ios && ios.isShowing()) {
            Log.i("devlog", "VideoMenuBar111 back_main_view leaveDialog is showing...");
            ios.dismiss();
        }
        // This casts the activity to HomeActivity, so the fragment must be hosted there.
        Dialog enddialog = ((HomeActivity) getActivity()).endConfDialog;
        if (null != enddialog && enddialog.isShowing()) {
            Log.i("devlog", "VideoMenuBar111 back_main_view endDialog is showing...");
            enddialog.dismiss();
        }
    }

    private void checkRecallPopWindow() {
        if (null != menuBarPanel && null != menuBarPanel.recallPopWindow && menuBarPanel.recallPopWindow.isShowing()) {
            menuBarPanel.recallPopWindow.dismiss();
        }
    }

    private void checkVideoInfoActivity() {
        Activity videoInfoActivity = ActivityStackManager.INSTANCE.getVideoInfoActivity();
        // The video info screen is removed from the stack before it is finished, so the stack
        // manager does not keep a finished activity.
        if (videoInfoActivity != null && videoInfoActivity instanceof VideoInfoActivity) {
            ActivityStackManager.INSTANCE.popup(videoInfoActivity);
            videoInfoActivity.finish();
        }
    }

    private void resetRender() {
        // Only a VariationView remote view holds data to reset.
        if (null != remoteVideoView && remoteVideoView instanceof VariationView) {
            ((VariationView) remoteVideoView).resetData();
        }
    }

}
