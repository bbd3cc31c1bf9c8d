package com.huawei.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.Constant;
import com.huawei.common.EspaceVariable;
import com.huawei.common.FloatWindowsManager;
import com.huawei.common.LogUI;
import com.huawei.dao.DbEncryption;
import com.huawei.logic.CallActionNotifyActivty;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.service.eSpaceService;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.LoginInfo;
import com.icbc.esx.R;
import dorranex.TEComFunc;
import java.util.ArrayList;

public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer,
        View.OnClickListener, DataCallBack.DataImportCallBack,
        DataCallBack.DataExportCallBack,
        EasyPermissions.PermissionCallback {

    private static Instance instance = new Instance();
    private ContactsFragment contactsFragment;
    private DialFragment dialFragment;
    private CallFragment callFragment;
    private ConferenceFragment confFragment;
    private SettingFragment settingFragment;

    /**
     * 是否正在登录
     */
    private boolean isloginIng = false;

    private int tabFragmentShow = 0;
    
    private FrameLayout confAreaLayout;
    
    private boolean isPadLayout = false;

    private Button confCreateokBtn;

    private boolean isConfrence;

    private View netErrorField;
    private Handler handler;

    private String confId = "";

    // ************* 短信登录加入会议和友盟登录加入会议
    private boolean isSmsOrUmengJoinConference = false;

    private void updateShareState() {
        LogUI.i("status == DataConferenceFunc.SHARE_DATA_RECV");
        ConfigApp.getInstance().setDataConfId(confId);
        if (ConfigApp.getInstance().isDataConfRunBehind()) {
            if (ConfigApp.getInstance().isReceivedData()) {
                LogUI.i("VideoFloatWindowView updateShareGLView");
                FloatWindowsManager.updateShareGLView();
            } else {
                ActivityStackManager.INSTANCE.bringTaskBackToFront();
                callFragment.removePdfView();
                callFragment.updateShareGLView();
            }
        } else {
            if (ConfigApp.getInstance().isShareDialogOut()) {
                LogUI.e("isShareDialogOut");
                return;
            }
            callFragment.updateShareGLView();
        }
    }

    private void processBookConfResult(Message msg) {
        dismissProgressDialog();

        if (null != confFragment) {
            confFragment.setConfBtn(true);
        }
        if (null != confCreateokBtn) {
            confCreateokBtn.setEnabled(true);
        }

        if (isPadLayout) {
            if (null == msg.obj) {
                LogUI.i("pad creat conf success");
                confShowCreateResult(true, "");
                setGrayEnable(true);
                isConfrence = false;
            } else {
                confShowCreateResult(false, msg.obj.toString());
            }
        } else {
            if (null == msg.obj) {
                LogUI.i("mobile creat conf success");
                if(null != confFragment){
                    confFragment.showCreatedView(true, "");
                }
                setGrayEnable(true);
                isConfrence = false;
            } else {
                if(null != confFragment){
                    confFragment.showCreatedView(false, msg.obj.toString());
                }
            }
        }
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                LogUI.d("what:" + msg.what);
                parallelHandleMessageOne(msg);
                parallelHandleMessageTwo(msg);
                parallelHandleMessageThree(msg);
                parallelHandleMessageFour(msg);
                parallelHandleMessageFive(msg);
                parallelHandleMessageSix(msg);
                parallelHandleMessageConf(msg);
                parallelHandleMessageChairmanOperation(msg);
                parallelHandleMessageConfBroadCast(msg);
                parallelHandleMessageDataConf(msg);
                parallelHandleMessageDownApkFile(msg);
                super.handleMessage(msg);
            }

        };
    }

    private void showRegisteringProgress() {
        dismissAlertDialog();
        showProgressDialog(getString(R.string.voipregistering));

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            if (9 == CallLogic.getIns().getVoipStatus()
                    || 1 == CallLogic.getIns()
                            .getVoipStatus()) {
                int ringVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                if (ringVolume == 0) {
                    CallActionNotifyActivty.getIns().keyMuteEvent(true);
                    return super.onKeyUp(keyCode, event);
                } else {
                    CallActionNotifyActivty.getIns().keyMuteEvent(false);
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    
    private void showPdfview(Object obj2) {
        if (obj2 == null) {
            showToastMsg(getString(R.string.doc_share_local_error_filetype));
        }
        callFragment.addPdfview(obj2);
    }

    private void updatePDFView(String bfcpState) {
        LogUI.i("enter updatePDFView bfcpState:" + bfcpState);
        callFragment.cancelDocShareTimer();
        if ("start".equals(bfcpState)) {
            LogUI.i("begin execu bfcp_start");
            callFragment.setBaseTime(callFragment.getBaseTime() + 1);
            callFragment.setSendBfcpTime(callFragment.getBaseTime());
            callFragment.setBfcpSendTag(false);
            callFragment.startDocShare();
            LogUI.i("end execu bfcp_start");
        } else if ("end".equals(bfcpState)) {
            LogUI.i("begin execu bfcp_end");
            final int oldBaseTime = callFragment.getBaseTime();
            callFragment.stopedDocShareState();
            LogUI.i("end execu bfcp_end and start thread");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    threadSleep(500);
                    if (callFragment.getRecvBfpcTime() > 0) {// 500ms
                                                             // 内收到receive消息，表明是bfcp转发，直接返回
                        LogUI.i("recv bfcp time > 0.");
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callFragment.getBaseTime() != oldBaseTime) {// 有新的bfcp的结束和开启
                                LogUI.i("has receive other return;");
                                return;
                            }
                            LogUI.i("execu stopedDocShare");
                            callFragment.stopedDocShare();
                        }
                    });
                }
            }).start();
        } else if ("receive".equals(bfcpState)) {
            LogUI.i("begin execu bfcp_receive");
            callFragment.setBaseTime(callFragment.getBaseTime() + 1);
            callFragment.setRecvBfpcTime(callFragment.getBaseTime());
            LogUI.i("end execu bfcp_receive and start thread");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean tag = callFragment.isBfcpSendTag();
                    while (tag) {
                        threadSleep(100);
                        tag = callFragment.isBfcpSendTag();
                    }
                    if (callFragment.getRecvBfpcTime() >= callFragment
                            .getSendBfcpTime()) {
                        LogUI.i("execu bfcp receive in ui thread");
                        callFragment.setRecvBfpcTime(-1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callFragment.receiveDoc();
                            }
                        });

                    }
                }
            }).start();
        } else if ("fail".equals(bfcpState)) {
            LogUI.i("execu bfcp_fail");
            callFragment.failShareBfcp(getString(R.string.share_fail));
        }
        LogUI.i("leave updatePDFView bfcpState:" + bfcpState);
    }

    private void threadSleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            LogUI.e("threadSleep has been   Interrupted");
        }
    }

    
    private void startSettingActivity(int settingMode) {
        Intent intent = new Intent(HomeActivity.this,
                SettingActivityEx.class);
        intent.putExtra("showSubSetting", settingMode);
        startActivityForResult(intent, 14);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {

        if (null != intent){
            Uri uri = intent.getData();
            if (null != uri){
                LogUI.i("smsPullHomeActivity onNewIntent uri = " + uri.getScheme() + "://" + uri.getHost());
                String host = uri.getHost();
                String querySchemeString = uri.getScheme();
                if ("thisapp".equals(host) && "openapp".equals(querySchemeString)){
                    smsJoinConference(uri);
                }
            }
            
            if (intent.hasExtra("fragmentFlagIndex") 
                    && 1 == intent.getIntExtra("fragmentFlagIndex", 0)) {
                
                if (null != confFragment && null != confAreaLayout) {
                    tabFragmentShow = 16;
                    closeMutexTabLayout();
                    confAreaLayout.setVisibility(View.VISIBLE);
                    ArrayList newInfo = (ArrayList) intent.getSerializableExtra("newSelectedContactList");
                    confFragment.enterCreateConfView(newInfo);
                }
            }
            
        }
    }
    

    //************* 短信登录加入会议和友盟登录加入会议
    private void smsJoinConference(Uri uri){
        String jsonStr = uri.toString();
        if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains("confId")) {
            String confId = uri.getQueryParameter("confId");
            String passwd = uri.getQueryParameter("meetingPwd");
            LogUI.i("smsPullHomeActivity confId = " + confId);
            sendJoinConfMessage(confId, passwd);
        }
    }

    //************* 短信登录加入会议和友盟登录加入会议
    private void sendJoinConfMessage(String jsonStr, String passwd) {
        isSmsOrUmengJoinConference = false;
        if (TextUtils.isEmpty(passwd)) {
            CallFragment.sendHandlerMessage(1, jsonStr);
        } else {
            CallFragment.sendHandlerMessage(1, jsonStr + "*" + passwd);
        }
    }

    private void smsPullToJumpLoginActivity() {
        try {
            if (null != getIntent()) {
                Uri uri = getIntent().getData();
                if (null != uri) {
                    LogUI.i("smsPullHomeActivity uri = " + uri.getScheme() + "://" + uri.getHost());
                    String host = uri.getHost();
                    String querySchemeString = uri.getScheme();
                    if ("thisapp".equals(host) && "openapp".equals(querySchemeString)) {
                        if (TextUtils.isEmpty(ConfigApp.getInstance().getPwd())) {
                            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNetworkChanged(Object obj) {
        boolean isConnected = ((Boolean) obj).booleanValue();
        LogUI.d("onNetworkChanged() begin :" + isConnected + ","
                + EspaceApp.getIns().getOnlineStatus());
        if (isConnected) {
            netErrorField.setVisibility(View.GONE);
            showToastMsg(getString(R.string.network_on));
            contactsFragment.setNetDisConnectTxt(getString(R.string.offline_calldisable));
 
            if (!EspaceApp.getIns().isAutoReLogin()) {
                LogUI.i("not need reLogin.");
                return;
            }
            LogUI.i("onNetworkChanged login.");
            doLogin();
        } else {
            if (isPadLayout) {
                netErrorField.setVisibility(View.VISIBLE);
                showToastMsg(getString(R.string.network_off));
            } 

            if (isloginIng) {
                LogUI.i("isLogining, network disconnect, cancel login.");
                dismissProgressDialog();
                exitLogin();
            }

            if (null != contactsFragment) {
                contactsFragment.onNetworkStatusChange(isConnected, false);
            }
            if (null != dialFragment) {
                dialFragment.onNetworkStatusChange(isConnected, false);

            }
            if (null != confFragment) {
                confFragment.onNetworkStatusChange(isConnected, false);
            }
            LogUI.i("onNetworkChanged AccountLogin setSelfStatus is AWAY...");
            setSelfStatus(0);
            ConfigAccount.getIns().getLoginAccount()
                    .setStatus(0);
        }
        if (null != settingFragment) {
            settingFragment.reset();
        }

        LogUI.d("onNetworkChanged() leave");
    }

    private void reloginOnIPchanged() {
        LogUI.d("reloginOnIPchanged() enter");
        mServiceProxy.getCallManager().uninit();
        setSelfStatus(0);
        EspaceApp.getIns().setOnlineStatus("offline");
        doLogin();
        LogUI.d("reloginOnIPchanged() leave");
    }

    /**
     * 登录失败或者网络断开时 停止登录
     */
    private void exitLogin() {
        isloginIng = false;
    }

    private void doLogin() {
        LogUI.i("doLogin enter.");
        if (DeviceManager.isNetworkAvailable(this)) {
            showRegisteringProgress();
        }
        isloginIng = true;

        LoginInfo loginInfo = new LoginInfo();
        boolean isAnonymousLogin = Constant.isAnonymousAccount();
        loginInfo.setAnonymousLogin(isAnonymousLogin);
        loginInfo.setAutoLogin(false);

        loginInfo.setServerIP(ConfigApp.getInstance().getServerIp());
        loginInfo.setServerPort(ConfigApp.getInstance().getServerPort());
        loginInfo.setSipuri(ConfigApp.getInstance().getUserEditSipUri(), 3611);

        if (!isAnonymousLogin) {
            loginInfo.setLoginName(ConfigApp.getInstance()
                    .getLoginEspaceNumber());
            loginInfo.setLoginPwd(ConfigApp.getInstance().getPwd());
        } else {
            loginInfo.setLoginName("_ANONYMITY_");
            loginInfo.setLoginPwd("");
        }

        loginInfo.setProtocolType(isAnonymousLogin ? "UDP" : ConfigApp.getInstance().getProtocolType());

        int bandWidth = ConfigApp.getInstance()
                .getCallBandWidth(EspaceApp.getIns());
        if (ConfigApp.getInstance().isBFCPEnable()
                && 64 < bandWidth) {
            loginInfo.setBfcpEnable(true);
        } else {
            loginInfo.setBfcpEnable(false);
        }
        loginInfo.setBandwidthLimitEnable(ConfigApp.getInstance()
                .isBandLimitEnable());

        boolean mkiEnable = (!"Russia"
                .equals(LayoutUtil.getCustomizeVersions()))
                && ConfigApp.getInstance().isMkiEnable();
        loginInfo.setMKIEnable(mkiEnable);
        loginInfo.setSupportSipSessionTimer(ConfigApp.getInstance()
                .isSessionTimerEnable());
        loginInfo.setNoStreamEnable(ConfigApp.getInstance()
                .isNostreamEnable());
        loginInfo.setEncryptMode(ConfigApp.getInstance()
                .getSecureEncryptMode());
        loginInfo.setCallBandWidth(bandWidth);
        loginInfo.setVideoMode(ConfigApp.getInstance().getVideoMode());
        loginInfo.setIsILBCPri(0);
        if (bandWidth < 512) {
            loginInfo.setIsILBCPri(1);
        }
        loginInfo.setCT(bandWidth);

        loginInfo.setSipPort(Integer.parseInt(ConfigApp.getInstance()
                .getLocalPort().trim()));
        loginInfo.setMediaPort(Integer.parseInt(ConfigApp.getInstance()
                .getMediaPort().trim()));

        int time = 300;

        try {
            time = Integer
                    .valueOf(ConfigApp.getInstance().getSipAliveTime());

        } catch (NumberFormatException e) {
            LogUI.e("NumberFormatException, get sipAliveTime:"
                    + ConfigApp.getInstance().getSipAliveTime());
        }
        LogUI.i("setSipAliveTime:" + time);
        loginInfo.setSipAliveTime(time);

        loginInfo.setNetTypeStr(ConfigApp.getInstance().getNetTypeStr());

        if (ConfigApp.getInstance().isHttpProxyEnable()) {
            loginInfo.setHttpProxyIp(ConfigApp.getInstance()
                    .getHttpProxyIp());
            loginInfo.setHttpProxyPort(ConfigApp.getInstance()
                    .getHttpProxyPort());
            loginInfo.setHttpProxyAccount(ConfigApp.getInstance()
                    .getHttpProxyAccount());
            loginInfo.setHttpProxyPassword(ConfigApp.getInstance()
                    .getHttpProxyPassword());

        }

        loginInfo.setEnableHttp(ConfigApp.getInstance()
                .isHttpProxyEnable());

        if (ConfigApp.getInstance().isHuaweiCer()) {
            String userKeyPath = ZipUtil.getCanonicalPath(this.getFilesDir()) + "/root_cert_use.pem";

            if (userKeyPath
                    .equals(ConfigApp.getInstance().getCertPath())) {
                LogUI.i("create huawei certificate!~");
                FileBrowserActivity.createCAFile(userKeyPath, this);
            }

        }
        loginInfo.setCertPath(ConfigApp.getInstance().getCertPath());
        LogUI.i("the certPath is:" + ConfigApp.getInstance().getCertPath());

        loginInfo.setDeviceCerPath(ConfigApp.getInstance()
                .getDeviceCerPath());
        loginInfo.setKeyCerPath(ConfigApp.getInstance().getKeyCerPath());

        // 设置certPath和key
        ConfigSDK.getIns().setRootCertPath(
                ZipUtil.getCanonicalPath(this.getFilesDir()));
        ConfigSDK.getIns().setSerDeviceCertPath(
                ConfigApp.getInstance().getDeviceCerPath());
        ConfigSDK.getIns().setSerCertKeyPath(
                ConfigApp.getInstance().getKeyCerPath());
        ConfigSDK.getIns().setLocalDeviceCertPath(
                ConfigApp.getInstance().getDeviceCerPath());
        ConfigSDK.getIns().setLocalCertKeyPath(
                ConfigApp.getInstance().getKeyCerPath());

        String[] strArr = ConfigApp.getInstance()
                .readDeviceKey(HomeActivity.this).split("-");
        String key = "";
        String keyS = "";
        if (strArr.length >= 2) {
            key = strArr[0];
            keyS = strArr[1];
        }

        if (ConfigApp.getInstance().isHuaweiDeviceCer()) {
            ConfigSDK.getIns()
                    .setCerKey(TEComFunc.getIns().aesDecrypt(key, keyS));
        } else {
            ConfigSDK.getIns().setCerKey(
                    DbEncryption.unEncrypt(ConfigApp.getInstance()
                            .getCerKey()));
        }

        if (null != mServiceProxy) {
            mServiceProxy.login(loginInfo);
        }

        if (null == eSpaceService.getService()) {
            EspaceApp.getIns().reStartService(autoLoginForSDK());
            handleRequestError("service not exist");
            dismissProgressDialog();
        }

        LogUI.i("doLogin leave.");
    }

    
    protected void showCallInComingActivity(Intent intent) {
        if (null == intent) {
            LogUI.e("intent is null");
            return;
        }
        intent.setClass(this, CallComingActivity.class);

        if (!EspaceVariable.getInstance().isLogin()) {
            LogUI.d("showDialView isLogin:"
                    + EspaceVariable.getInstance().isLogin());
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        EspaceApp.getIns().startActivity(intent);
        sendHandlerMessage(114, (byte) 2);
    }
    

    public static void sendHandlerMessage(int msgId, Object data) {
        if (null == instance.ins) {
            LogUI.e("HomeActivity is null.");
            return;
        }
        instance.ins.sendHandlerMessageInner(msgId, data);
    }

    private void sendHandlerMessageInner(int msgId, Object data) {
        if (null == handler) {
            LogUI.d("sendHandlerMessage() handler is null");
            return;
        }

        Message msg = handler.obtainMessage(msgId, data);
        handler.sendMessage(msg);
    }

    public static void sendHandlerMessage(int type, int msgId, Object data) {
        if (null == instance.ins) {
            LogUI.d("HomeActivity is null.");
            return;
        }
        instance.ins.sendHandlerMessageInner(type, msgId, data);
    }

    public static void sendHandlerMessageDelay(int type, int msgId, Object data,
            long delayMillis) {
        if (null == instance.ins) {
            LogUI.d("HomeActivity is null.");
            return;
        }
        instance.ins.sendHandlerMessageInnerDelay(type, msgId, data,
                delayMillis);
    }

    public void sendHandlerMessageInner(int type, int msgId, Object data) {
        if (null == handler) {
            LogUI.d("sendHandlerMessage() handler is null");
            return;
        }
        Message msg = handler.obtainMessage(type, data);
        msg.arg1 = msgId;

        handler.sendMessage(msg);
    }

    public void sendHandlerMessageInnerDelay(int type, int msgId, Object data,
            long delayMillis) {
        if (null == handler) {
            LogUI.d("sendHandlerMessage() handler is null");
            return;
        }
        Message msg = handler.obtainMessage(type, data);
        msg.arg1 = msgId;
        handler.sendMessageDelayed(msg, delayMillis);
    }
}
