package com.huawei.activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.net.bean.QueryInfoBaseBean;
import com.huawei.app.net.bean.QueryInfoBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.application.BaseApp;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.VideoHandler;
import com.huawei.meeting.ConfGLView;
import com.huawei.reader.ReadDoc;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.reader.ReaderView;
import com.huawei.util.EasyPermissions;
import com.huawei.util.SecurityUtil;
import com.huawei.util.ToastHelp;
import com.huawei.utils.StringUtil;
import com.huawei.voip.SIPRegister;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CallFragment extends Fragment implements View.OnClickListener, MenuBarContalPanel.MenuItemServer,
        ReaderChangeListener, EasyPermissions.PermissionCallback, UpToVideoListener {

    private static final Object PDFLOCK = new Object();

    private boolean isVideoChat;

    public TextView videocallTextView;

    private TextView videocallTipView;

    private TextView audiocallTextView;

    private TextView audiocallTipView;

    private MenuBarContalPanel menuBarPanel;

    private RelativeLayout topMenuLayout;

    private RelativeLayout mobileVideoLayout;

    private RelativeLayout localVideoLayout;

    private RelativeLayout localVideoView;

    private RelativeLayout remoteVideoView;

    private RelativeLayout videoDataView;

    private ConfGLView shareGLView;

    private boolean isPdfView;

    private boolean isDocSharing;

    private ViewGroup rootView;

    private boolean isDataView = false;

    private boolean isShowVideoInfo = false;

    private ReadDoc readDoc;

    private ReaderView readerView;

    private String callNumber;

    private ToastHelp mToast;

    private Handler handler;

    private TextView shareText;

    private Button shareBtn;

    private Button stopShareBtn;

    private Button backBtn;

    private int dataConfType = 0;

    private boolean isBfcpView = false;

    private boolean bfcpSendTag=false;

    private int baseTime=0;

    private int sendBfcpTime=0;

    private int recvBfpcTime=0;

    private boolean isCloseLocal = false;

    private OrientationEventListener orientationEventListener;

    public String finalConfId;

    //此字段主要用于保存查询会议后的接入码
    public static String accessCode;

    private boolean queryNotFind=false;
    private boolean isQueryConfSuccess=false;

    private Disposable queryConfSubscribe;

    public static QueryInfoBean infoBean;

    private class DialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button hangs up: pending call work is cancelled before message 3
            // is sent to close the call.
            if (DialogInterface.BUTTON_POSITIVE == which) {
                cancelCallTask();
                LogUI.d("onClick sure closecall");
                CallFragment.sendHandlerMessage(3, null);
            }
        }
    }

    private final class ClickCinfirmCallListener implements DialogInterface.OnClickListener {
        private boolean isVideoCall = false;

        private String callNumber = "";

        ClickCinfirmCallListener(boolean isVideoCall, String callNumber) {
            this.isVideoCall = isVideoCall;
            this.callNumber = callNumber;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                doShowCallingLogic(isVideoCall, callNumber);
            }
        }
    }

    private void changeVideoRotation(int rotate) {
        VideoHandler.getIns().orientationChange(rotate);
    }

    private void showScreenNoTitle() {
        ((BaseActivity) getActivity()).showScreenNotitle();
    }

    private void showScreenWithTitle() {

        if (getActivity() == null) {
            LogUI.w("Activity is null do not showScreenWithTitle");
            return;
        }

        ((BaseActivity) getActivity()).showScreenWithTitle();
    }


    private void showConfirmDialog(View view) {
        if (ActivityStackManager.INSTANCE.getVideoInfoActivity() != null) {
            Log.w("demo_user", "VideoMenuBar111 VideoInfoActivity is showing,do not show audio leaveDialog...");
            return;
        }
        // When the call has already ended the panel marks the dialog as not needed. The flag is
        // reset here so the next hang-up request shows it again.
        if(menuBarPanel != null && !menuBarPanel.isNeedShow()) {
            LogUI.i("No need to show confirm dialog because the call is ended ,return here!");
            menuBarPanel.setNeedShow(true);
            return;
        }
        DialogClickListener listener = new DialogClickListener();
        ((BaseActivity) getActivity()).showAlertDialogTwo(getString(R.string.hangup), view.getContext()
                .getString(R.string.sure_hangup), view.getContext().getString(R.string.ok), listener,
            view.getContext().getString(R.string.cancel), listener, null);
    }

    private void showConfirmCallDialog(boolean isVideoCall, String callNumber) {
        ClickCinfirmCallListener listener = new ClickCinfirmCallListener(isVideoCall, callNumber);
        ((BaseActivity) getActivity()).showAlertDialogTwo(getString(R.string.msg_tip),
                getString(R.string.comfirm_call), getString(R.string.ok), listener,
                getString(R.string.cancel), listener, null);
    }

    private void closeLocalView() {
        if(localVideoView.getChildAt(0) != null) {
            localVideoView.getChildAt(0).setVisibility(View.GONE);
        }
        isCloseLocal = true;
        localVideoLayout.setVisibility(View.GONE);
    }

    /**
     * The local view is only shown again outside BFCP view, and only when no data view is up, a
     * PDF is open, or this side is sending BFCP. isCloseLocal is cleared in every case.
     */
    private void switchView() {
        if(localVideoView.getChildAt(0) != null) {
            if(!isBfcpView) {
                if (!isDataView || isPdfView || isBfcpSendTag() == true){
                    localVideoLayout.setVisibility(View.VISIBLE);
                    localVideoView.getChildAt(0).setVisibility(View.VISIBLE);
                }
            }
        }
        isCloseLocal = false;
    }

    public void removePdfView() {
        if (isPdfView) {
            pdfViewBack();
            ConfigApp.getInstance().setShareDialogOut(false);
        }
    }

    /**
     * Leaves the PDF view and restores the video layout. Nothing past resetting the flags and
     * visibilities runs when menuBarPanel is null.
     */
    private void pdfViewBack() {
        isPdfView = false;
        remoteVideoView.setVisibility(View.VISIBLE);
        setLocalviewVisibility(android.view.View.VISIBLE);
        if (menuBarPanel != null) {
            menuBarPanel.setPipTips(true);
            localVideoView.setVisibility(android.view.View.VISIBLE);
            resetLocalRender();
            if(ConfigApp.getInstance().isUsePadLayout()) {
                topMenuLayout.setVisibility(View.GONE);
                menuBarPanel.addLink(mobileVideoLayout);
                menuBarPanel.setRemoteNumberVisible(false);
                mobileVideoLayout.setVisibility(View.VISIBLE);
            }
            menuBarPanel.show();

            // When a document share arrives over BFCP while the PDF is closed, the remote
            // container shows the BFCP surface instead of the remote video and the local view
            // stays hidden. Local views are removed before being re-added so a view is never
            // attached to two parents.
            if (isDocSharing && isBfcpView){
                menuBarPanel.removeLinkedView(topMenuLayout);
                remoteVideoView.removeAllViews();
                SurfaceView remoteBfcpView = VideoHandler.getIns().getRemoteBfcpView();
                View localView = VideoHandler.getIns().getLocalCallView();
                localVideoView.removeAllViews();
                if (localVideoView.getChildAt(0) != localView) {
                    addViewToContain(localView,localVideoView);
                }
                localView.setVisibility(View.GONE);
                setLocalviewVisibility(View.GONE);
                addViewToContain(remoteBfcpView, remoteVideoView);
                // Turns on rendering of the received BFCP data stream, which is needed now that
                // its surface is attached.
                CommonManager.getInstance().getVoip().controlRenderData(1, true);
                shareBtn.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
            } else {
                resetLocalRender();
                resetLocalRemote();
                setLocalviewVisibility(android.view.View.VISIBLE);
            }

            // Reader resources are released under PDFLOCK so this teardown cannot race another
            // thread that uses readDoc or readerView. The listener is unregistered before the
            // reference is dropped so the reader no longer calls back into this fragment.
            synchronized (PDFLOCK) {
                if (readDoc != null) {
                    LogUI.d("release doc resource");
                    readDoc.releaseResource();
                    readDoc = null;
                }
                if (readerView != null) {
                    readerView.unregReaderChangeListener(this);
                    readerView = null;
                }
            }
        } else {
            LogUI.i("menuBarPanel is null!");
        }
    }

    /**
     * Video info does not open while a leave dialog, end-conference dialog or recall popup is
     * showing, so two overlays never stack.
     */
    private void showVideoInfo() {
        Dialog leaveDialog = ((BaseActivity) getActivity()).alertDialog;
        if(leaveDialog != null && leaveDialog.isShowing()) {
            Log.w("demo_user", "VideoMenuBar111 showVideoInfo leaveDialog is showing...");
            return;
        }
        Dialog endDialog = ((HomeActivity)getActivity()).endConfDialog;
        if(endDialog != null && endDialog.isShowing()) {
            Log.w("demo_user", "VideoMenuBar111 showVideoInfo endDialog is showing...");
            return;
        }
        if(menuBarPanel != null && menuBarPanel.recallPopWindow != null && menuBarPanel.recallPopWindow.isShowing()) {
            Log.w("demo_user", "VideoMenuBar111 showVideoInfo recallPopWindow is showing...");
            return;
        }
        // The shared-data view is removed before leaving so its view is not kept attached while
        // another activity covers this one.
        if (ConfigApp.getInstance().isReceivedData() && isVideoChat && !isDataView) {
            if (videoDataView != null && shareGLView != null) {
                videoDataView.removeAllViews();
            }
        }
        isShowVideoInfo = true;
        Intent intent = new Intent(rootView.getContext(), VideoInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Locks on LocalHideRenderServer.class so local-hide changes stay in order with other code
     * locking the same class. msg.obj must be a Boolean.
     */
    private void refreshView(Message msg) {
        synchronized (LocalHideRenderServer.class) {
            LogUI.i("refresh_view");
            refreshLocalHide((Boolean) msg.obj);
        }
    }

    /**
     * The toast helper is created once and reused; the default duration is 2000 ms.
     */
    private void showToast(int resID) {
        if (mToast == null) {
            mToast = new ToastHelp(getActivity());
        }
        mToast.setText(getActivity().getString(resID));
        mToast.showToast(2000);
    }

    private void showToast(int resID, int duration) {
        if (mToast == null) {
            mToast = new ToastHelp(getActivity());
        }
        mToast.setText(getActivity().getString(resID));
        mToast.showToast(duration);
    }

    private int transFloatToInt(float f){
        return Math.round(f);
    }

    public boolean isBfcpSendTag() {
        return bfcpSendTag;
    }

    public void setBfcpSendTag(boolean bfcpSendTag) {
        this.bfcpSendTag = bfcpSendTag;
    }

    public int getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(int baseTime) {
        this.baseTime = baseTime;
    }

    public int getSendBfcpTime() {
        return sendBfcpTime;
    }

    public void setSendBfcpTime(int sendBfcpTime) {
        this.sendBfcpTime = sendBfcpTime;
    }

    public int getRecvBfpcTime() {
        return recvBfpcTime;
    }

    public void setRecvBfpcTime(int recvBfpcTime) {
        this.recvBfpcTime = recvBfpcTime;
    }

    @Override
    public void showConfListView() {
        LogUI.i("showConfListView enter ：" + callNumber);
        // The query runs only when an access code is known, but message 1162 is always sent, even
        // with a null code.
        if(accessCode != null) {
            queryConfInfo(accessCode,0);
        }
        HomeActivity.sendHandlerMessage(1162,CallFragment.accessCode);
    }

    public void confMuteMic(boolean isMic){
        if (menuBarPanel != null) {
            menuBarPanel.changeMicImg(isMic);
        }
    }

    /**
     * Switches the menu to shared-content mode: audience mode for audience members, PDF-share mode
     * otherwise. On pad layout the mobile video strip is unlinked and hidden.
     */
    private void changeToBfcpView() {
        menuBarPanel.addLink(topMenuLayout);
        menuBarPanel.show();
        if (ConfigSDK.getIns().isAudience()) {
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.AUDIENCE);
        } else {
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.PDF_SHARE);
        }

        if(ConfigApp.getInstance().isUsePadLayout()) {
            menuBarPanel.removeLinkedView(mobileVideoLayout);
            menuBarPanel.setRemoteNumberVisible(true);
            mobileVideoLayout.setVisibility(View.GONE);

        }
        shareText.setText(getString(R.string.bfcp_sharing));
        shareText.setVisibility(View.VISIBLE);
        stopShareBtn.setEnabled(true);
        stopShareBtn.setAlpha(1.0f);
        stopShareBtn.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.GONE);
    }

    /**
     * Does nothing until an orientation listener has been created.
     */
    public void enableOrieantationListener(boolean isEnable){
        LogUI.i("enableOrieantationListener isEnable : "+isEnable);
        if (orientationEventListener == null) {
            return;
        }
        if (isEnable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public int getDataConfType() {
        return dataConfType;
    }

    public void setDataConfType(int dataConfType) {
        this.dataConfType = dataConfType;
    }


    private void setLocalviewVisibility(int viewVisibility) {
        if (menuBarPanel == null) {
            Log.e("demo_user", "CallFragment123456 setLocalviewVisibility menuBarPanel is null,viewVisibility = " + viewVisibility);
            return;
        }
        // a closed picture-in-picture keeps the local view hidden
        if (menuBarPanel.isClickPipClosed()) {
            isCloseLocal = true;
            if(localVideoView.getChildAt(0) != null) {
                localVideoView.getChildAt(0).setVisibility(View.GONE);
            }
        } else {
            localVideoLayout.setVisibility(viewVisibility);
        }
    }

    /**
     * Shows either the caller's name or the conference subject, then resolves the conference name
     * by id. Any pending message 2222 is dropped first so an earlier scheduled update cannot
     * overwrite this one.
     */
    public void showConfSubject(boolean isVideoChat, final String name, String tipTxt) {
        LogUI.i("isvideo :" + isVideoChat + ", tiptxt : " + tipTxt + ",showName:" + name);
        if (handler!=null){
            handler.removeMessages(2222);
        }

        String showName = name;

        // With no conference subject the tip views are shown with the given tip text; with a
        // subject the tips are hidden and the subject replaces the name used for the lookup.
        if (StringUtil.isStringEmpty(ConfigSDK.getIns().getMediaxConfSubject())) {
            if (isVideoChat) {
                if (StringUtil.isNotEmpty(tipTxt)) {
                    videocallTipView.setText(tipTxt);
                }
                videocallTipView.setVisibility(View.VISIBLE);
                videocallTextView.setVisibility(View.VISIBLE);
                StringUtil.isNotEmpty(showName);
            } else {
                if (StringUtil.isNotEmpty(tipTxt)) {
                    audiocallTipView.setText(tipTxt);
                }
                audiocallTipView.setVisibility(View.VISIBLE);
                StringUtil.isNotEmpty(showName);
                audiocallTextView.setVisibility(View.VISIBLE);
            }
        } else {
            LogUI.i("has conf subject");
            showName = ConfigSDK.getIns().getMediaxConfSubject();
            if (isVideoChat) {
                videocallTipView.setVisibility(View.GONE);
                videocallTextView.setVisibility(View.VISIBLE);
            } else {
                audiocallTipView.setVisibility(View.GONE);
                audiocallTextView.setVisibility(View.VISIBLE);
            }
        }

        // The SMC2 prefix is two characters long, which is why it is removed with substring(2).
        // The text before "@" is taken as the conference id for the immediate lookup.
        if (!TextUtils.isEmpty(showName)) {
            if (showName.startsWith(SIPRegister.SMC2_PREFIX)) {
                showName = showName.substring(2);
            }
            String confId = StringUtil.getStringByName(showName, "@");
            queryConfNameByConfId(confId);
        }
        // isQueryConfSuccess is read right after the asynchronous query is started, so the answer
        // has not arrived yet and the retry below is scheduled whenever this flag was still false.
        if (!TextUtils.isEmpty(showName) && !isQueryConfSuccess) {
            if (showName.startsWith(SIPRegister.SMC2_PREFIX)) {
                showName = showName.substring(2);
            }

            // A second query runs after 3000 ms through queryConfInfo. The main looper is used
            // when this fragment has no handler, so the retry still runs on the UI thread.
            final String tmpConfId = StringUtil.getStringByName(showName, "@");
            Log.i("demo_user", "CallRecordFragment123 tmpConfId = " + tmpConfId);
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tmpConfId != null) {
                            queryConfInfo(tmpConfId,0);
                        }
                    }
                }, 3000);

            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tmpConfId != null) {
                            queryConfInfo(tmpConfId,0);
                        }
                    }
                }, 3000);
            }
        }
    }

    private void disposeQueryConfSubscribe() {
        if(queryConfSubscribe != null && !queryConfSubscribe.isDisposed()) {
            queryConfSubscribe.dispose();
            queryConfSubscribe = null;
        }
    }

    /**
     * Reduces the raw id to the bare conference number: drops everything up to and including the
     * first CALL_PREFIX, then cuts at the first "*" and the first "@". For example, with a prefix
     * "P" the id "P1234*99@host" becomes "1234". The prefix is put back when the request is sent,
     * so the server always sees CALL_PREFIX followed by the bare number.
     */
    private void queryConfNameByConfId(String confId) {
        if (TextUtils.isEmpty(confId)) {
            return;
        }
        // Uses substring(length) from the start, so this only strips a prefix that actually sits
        // at position zero; a prefix found later leaves the leading characters in place and drops
        // the wrong ones.
        if (confId.indexOf(SIPRegister.CALL_PREFIX) > -1) {
            confId = confId.substring(SIPRegister.CALL_PREFIX.length());
        }
        int asterisk = confId.indexOf("*");
        if (asterisk > -1) {
            confId = confId.substring(0, asterisk);
        }
        int at = confId.indexOf("@");
        if (at > -1) {
            confId = confId.substring(0, at);
        }

        String certification = ConfigApp.getInstance().getCertification();
        // The certification is encrypted only when the secure flag is set; otherwise it is sent as
        // stored.
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        String token = ConfigApp.getInstance().getUserToken();
        LogUI.DEBUG("queryConfNameByConfId confId = " + confId);
        ConfService.INSTANCE.getConfSitesBySmcConfId(SIPRegister.CALL_PREFIX + confId, certification,
                token)
                .compose(new CustomCompose<QueryInfoBaseBean>())
                .subscribe(new Consumer<QueryInfoBaseBean>() {
                    @Override
                    public void accept(QueryInfoBaseBean queryInfoBaseBean) throws Exception {
                        // On success this overwrites the static infoBean and accessCode, so every
                        // CallFragment instance and later calls to showConfListView see the last
                        // answered query, not necessarily this call's conference.
                        if(queryInfoBaseBean != null&&Urls.INSTANCE.getSUCEESS_CODE()==queryInfoBaseBean.getCode()){
                            infoBean = queryInfoBaseBean.getData();
                            accessCode = infoBean.getAccessCode();
                            finalConfId = accessCode;
                            BaseApp.name = infoBean.getName();
                            ConfigApp.getInstance().setCreateId(infoBean.getUserLoginId());
                            String showConfName;
                            // The shown name is the part of the conference name found by
                            // getStringByName with "_", followed by the access code in brackets,
                            // with "*password" appended only when a password exists. For example,
                            // access code 1234 and password 99 give "(1234*99)".
                            if (TextUtils.isEmpty(infoBean.getConfPassword())) {
                                showConfName = StringUtil.getStringByName(infoBean.getName(), "_")+"("+accessCode+")";
                            } else {
                                showConfName = StringUtil.getStringByName(infoBean.getName(), "_")+"("+accessCode+"*"+infoBean.getConfPassword()+")";
                            }
                            videocallTextView.setText(showConfName);
                            audiocallTextView.setText(showConfName);
                            // Clearing the tip text once the real name is known keeps the earlier
                            // placeholder tip from showing next to the conference name.
                            videocallTipView.setText("");
                            audiocallTipView.setText("");
                            Log.i("demo_user", "queryConfNameByConfId accessCode = " + accessCode + " name = " + BaseApp.name);
                        }else{
                            // Reached when the bean is null or its code differs from the success
                            // code; a null bean here throws inside the consumer before getMsg
                            // returns.
                            boolean b = queryInfoBaseBean.getMsg().contains("查询不到数据:");
                            Log.w("demo_user",b+"--"+queryNotFind);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors only log; the subscription is not stored, so
                        // disposeQueryConfSubscribe cannot cancel this request.
                        Log.e("demo_user", "查询失败："+throwable.getMessage());
                    }
                });
    }

}
