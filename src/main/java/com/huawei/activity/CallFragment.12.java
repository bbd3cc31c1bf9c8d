package com.huawei.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.huawei.app.adapter.HandUpListAdapter;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.net.bean.AttendeeInfo;
import com.huawei.app.net.bean.QueryInfoBaseBean;
import com.huawei.app.net.bean.QueryInfoBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.ui.MenuBarContalPanel;
import com.huawei.app.ui.UpToVideoListener;
import com.huawei.application.BaseApp;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallActionNotifyActivty;
import com.huawei.logic.CallLogic;
import com.huawei.logic.VideoHandler;
import com.huawei.ms.manager.MsMeetingManager;
import com.huawei.ms.manager.RxTimeManager;
import com.huawei.ms.notify.RxTimeNext;
import com.huawei.ms.notify.RxTimeNextResult;
import com.huawei.reader.ReaderChangeListener;
import com.huawei.util.AfterPermissionGranted;
import com.huawei.util.EasyPermissions;
import com.huawei.util.SecurityUtil;
import com.huawei.utils.StringUtil;
import com.huawei.voip.SIPRegister;
import com.huawei.voip.data.VideoCaps;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CallFragment extends Fragment
        implements View.OnClickListener,
        MenuBarContalPanel.MenuItemServer,
        ReaderChangeListener,
        EasyPermissions.PermissionCallback, UpToVideoListener {

    private boolean isPdfView;

    private String callNumber;

    private boolean isVideoCall;

    private MenuBarContalPanel menuBarPanel;

    public TextView videocallTextView;

    private TextView audiocallTextView;

    public static QueryInfoBean infoBean;

    public static String accessCode;

    public String finalConfId;

    private Disposable queryConfSubscribe;

    private int frequence = -1;

    private TextView audiocallTipView;

    private TextView videocallTipView;

    private Timer docShareTimer;

    private Handler handler;

    private List<AttendeeInfo> list = new ArrayList<>();
    private boolean isActiveUptoVideo = false;
    private boolean isFileShare = false;
    private boolean queryNotFind = false;
    public String conf_id = "";
    private boolean isQueryConfSuccess = false;

    @SuppressWarnings("unchecked")
    private void queryConfInfo(String id_value, final int normalInfo) {
        Log.e("lqh", "查询会议信息 :" + id_value);
        if (!TextUtils.isEmpty(id_value)) {
            String confId = id_value;
            // Only the first occurrence of the call prefix is tested, but the substring always
            // drops the prefix's length from the start. The id is therefore assumed to begin with
            // the prefix whenever it contains it.
            if (id_value.indexOf(SIPRegister.CALL_PREFIX) > -1) {
                confId = id_value.substring(SIPRegister.CALL_PREFIX.length());
            }
            // The id is cut down to the bare conference number. Anything after "*" (shown later as
            // the conference password) and anything after "@" is dropped. For example, with the
            // prefix already removed, "12345*6789@host" becomes "12345".
            int index = confId.indexOf("*");
            if (index > -1) {
                confId = confId.substring(0, index);
            }
            index = confId.indexOf("@");
            if (index > -1) {
                confId = confId.substring(0, index);
            }

            finalConfId = confId;
            conf_id = confId;
            // Any query still in flight is disposed of before a new one is stored. A late reply
            // for an older id then cannot overwrite the fields set below.
            disposeQueryConfSubscribe();
            String userName = ConfigApp.getInstance().getCertification();
            // When the secure flag is on, the certification is sent AES-encrypted. The token is
            // always sent as stored.
            if (Urls.INSTANCE.isSecureEncryptFlag()) {
                userName = SecurityUtil.aesEncrypt(userName);
            }
            String token = ConfigApp.getInstance().getUserToken();

            LogUI.DEBUG("confId = " + confId + " certification = " + userName + " SIPRegister.CALL_PREFIX = " + SIPRegister.CALL_PREFIX);
            // The server is always queried with the call prefix put back in front of the bare id.
            queryConfSubscribe = ConfService.INSTANCE.getConfSitesBySmcConfId(SIPRegister.CALL_PREFIX + confId, userName, token)
                    .compose(new CustomCompose<QueryInfoBaseBean>())
                    .subscribe(new Consumer<QueryInfoBaseBean>() {
                        @Override
                        public void accept(QueryInfoBaseBean queryInfoBaseBean) throws Exception {
                            if (queryInfoBaseBean != null
                                    && Urls.INSTANCE.getSUCEESS_CODE() == queryInfoBaseBean.getCode()) {
                                // These are static fields, so the latest successful reply is
                                // shared by every instance of this fragment.
                                infoBean = queryInfoBaseBean.getData();

                                accessCode = infoBean.getAccessCode();
                                BaseApp.name = infoBean.getName();
                                List<AttendeeInfo> siteLists = infoBean.getSiteInfoList();

                                Log.i("chenfei", "CallFragment siteLists = "+siteLists+" accessCode = "+accessCode);

                                // The site map is cleared only when the reply carries sites. An
                                // empty or null list leaves the previous entries in place.
                                if(siteLists != null && siteLists.size()>0){
                                    EspaceApp.getIns().mSiteListMaps.clear();
                                    for(AttendeeInfo info:siteLists){
                                        if(info == null){
                                            continue;
                                        }

                                        String mSiteUri = info.getSiteUri();
                                        // Sites are keyed by URI, so a later site with the same
                                        // URI replaces an earlier one.
                                        EspaceApp.getIns().mSiteListMaps.put(mSiteUri, info);
                                    }
                                }

                                isQueryConfSuccess = true;
                                ConfigApp.getInstance().setCreateId(infoBean.getUserLoginId());

                                String showName;
                                if (TextUtils.isEmpty(infoBean.getConfPassword())) {//没有会议密码
                                    // The title is the conference name followed by the bare id in
                                    // brackets. If there is a password, it is appended after "*",
                                    // for example "Name(12345*6789)".
                                    showName = StringUtil.getStringByName(infoBean.getName(), "_") + "(" + finalConfId + ")";
                                } else {//有会议密码
                                    showName = StringUtil.getStringByName(infoBean.getName(), "_") + "(" + finalConfId + "*" + infoBean.getConfPassword() + ")";
                                }
                                videocallTextView.setText(showName);
                                audiocallTextView.setText(showName);
                                videocallTipView.setText("");
                                audiocallTipView.setText("");

                                // Chair rights are requested only when the current user created
                                // the conference, a chair password exists, and a handler is
                                // attached.
                                isSelfCreateConf = ConfigApp.getInstance().getCertification().equals(infoBean.getUserLoginId());
                                createConfUserId = infoBean.getUserLoginId();
                                final boolean isApplyChair = (handler != null && !TextUtils.isEmpty(infoBean.getChairmanPwd()) && isSelfCreateConf);
                                LogUI.i("isApplyChair:" + isApplyChair +
                                        ",isSelfCreateConf:" + isSelfCreateConf +
                                        ",createUserId:" + infoBean.getUserLoginId() +
                                        ",currentUserId:" + ConfigApp.getInstance().getCertification());
                                if (isApplyChair) {
                                    //申请主席
                                    handler.sendMessageDelayed(handler.obtainMessage(2222,
                                            infoBean.getChairmanPwd()), 5000);
                                }

                                // conf_id was set to the parsed id above. The access code is used
                                // only when that id came out empty.
                                if (TextUtils.isEmpty(conf_id)) {
                                    conf_id = infoBean.getAccessCode();
                                }
                                // The raised-hand list is rebuilt only when the caller passed 1.
                                // Both lists are cleared first, so each reply fully replaces the
                                // previous state. Only sites whose hand status is exactly "1" are
                                // kept.
                                if (normalInfo == 1) {
                                    handUpList.clear();
                                    list.clear();
                                    for (int i = 0; i < queryInfoBaseBean.getData().getSiteInfoList().size(); i++) {
                                        if (queryInfoBaseBean.getData().getSiteInfoList().get(i).getHandStatus().equals("1")) {
                                            handUpList.add(queryInfoBaseBean.getData().getSiteInfoList().get(i));
                                            list.add(queryInfoBaseBean.getData().getSiteInfoList().get(i));
                                        }
                                    }
                                    handUpListAdapter.notifyDataSetChanged();
                                }

                            } else {
                                Log.i("getConfSitesBySmcConfId", queryInfoBaseBean.getMsg().contains("查询不到数据:") + "--" + queryNotFind);
                            }

                            {//对接口轮询请求
                                if (!TextUtils.isEmpty(accessCode)) {
                                    String loopTag = Urls.INSTANCE.getBASE_URL() + "v2/conf/getConfSitesBySmcConfId";
                                    // Polling uses a fixed tag, so the existing timer is cancelled
                                    // before a new one starts. Repeated queries therefore never
                                    // stack several five-second loops.
                                    RxTimeManager.getInstance().cancel(loopTag);

                                    RxTimeManager.getInstance().interval(5000, loopTag, new RxTimeNext() {
                                        @Override
                                        public void timeNext(String tag) {

                                            // The credentials are re-read on every tick, so a
                                            // refreshed token is picked up. These requests use the
                                            // access code, not the parsed conference id.
                                            String userName = ConfigApp.getInstance().getCertification();
                                            String token = ConfigApp.getInstance().getUserToken();
                                            MsMeetingManager.getInstance().requestConfSitesBySmcConfId(accessCode, userName, token, new RxTimeNextResult<QueryInfoBaseBean>() {
                                                @Override
                                                public void onSuccess(QueryInfoBaseBean rs) {
                                                    HomeActivity.getInstance().refreshAttendeeListInfo();
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request is only logged. No polling is started from here.
                            Log.i("getConfSitesBySmcConfId", "查询失败：" + throwable.getMessage());
                        }
                    });//getConfSitesBySmcConfId
        }
    }

    private Observable getIntranetConf(String confId, String userName, String token) {
        String fullConfId = SIPRegister.CALL_PREFIX + confId;
        // When the prefixed id begins with the second prefix, its first two characters are removed
        // before the query is sent.
        if (fullConfId.startsWith(SIPRegister.SMC2_PREFIX)) {
            fullConfId = fullConfId.substring(2);
        }

        return ConfService.INSTANCE.getConfSitesBySmcConfId(
                fullConfId, userName, token);
    }

    private Observable getInternetConf(String confId, String userName, String token) {
        return ConfService.INSTANCE.getConfSitesBySmcConfId(
                SIPRegister.CALL_PREFIX + confId, userName, token);
    }

    public void operateBFCP(final boolean stopShare) {
        // This does nothing unless BFCP is enabled for the current call.
        if (!CallLogic.getIns().isBfcpEnable()) {
            return;
        }

        if (stopShare) {
            // A "receive" status means the document is being received, so receiving is stopped.
            // Sending is stopped when a PDF is open or the status is "start".
            if ("receive".equals(CallLogic.getIns().getBfcpStatus())) {
                LogUI.i("BFCP_RECEIVE stop");
                stopedDocShare();
            } else if (isPdfView || "start".equals(CallLogic.getIns().getBfcpStatus())) {
                LogUI.i("BFCP_START stop");
                stopDocShare();
            }
            // The mode changes in this order: first back to video call, then to BFCP not enabled.
            // Whichever mode is applied last is the one that stays in force.
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.VIDEO_CALL);
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.BFCP_NOT_ENABLED);
        } else {
            menuBarPanel.changeMode(MenuBarContalPanel.Mode.BFCP_ENABLED);
            changeModeWhenRecvBfcp();
        }
    }

    private void scanWifConLogic() {
        Activity actFic = this.getActivity();
        if (null == actFic) {
            LogUI.e("getActivity is null");
            return;
        }
        WifiManager wifiManager =
                (WifiManager) actFic.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null == wifiManager) {
            LogUI.e("wifiManager is null");
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (null == wifiInfo) {
            LogUI.e("wifiInfo is null");
            return;
        }
        int rssi = wifiInfo.getRssi();
        int linkSpeed = wifiInfo.getLinkSpeed();
        String bssid = wifiInfo.getBSSID();
        // The frequency is looked up in the scan results only while it is still -1. After one
        // match, later calls reuse the cached value.
        if (-1 == frequence) {
            LogUI.i("get the frequence");
            List<ScanResult> results = wifiManager.getScanResults();
            if (null == results) {
                // With no scan results, the encoder still gets the link parameters, with the
                // frequency left at -1.
                CommonManager.getInstance().getVoip().setVideoEncLinkedParam(rssi, linkSpeed,
                        frequence, bssid);
                return;
            }
            int size = results.size();
            ScanResult result;
            for (int i = 0; i < size; i++) {
                result = results.get(i);
                if (null == result) {
                    continue;
                } else if (result.BSSID.equals(bssid)) {
                    frequence = result.frequency;
                    LogUI.i("the frequence is : " + frequence);
                    break;
                }
            }
        }
        CommonManager.getInstance().getVoip().setVideoEncLinkedParam(rssi, linkSpeed, frequence,
                bssid);
    }

    private void doDocShareTimer() {

        // Each call creates a new Timer without cancelling any earlier one, so only the latest
        // timer can be reached by cancelDocShareTimer.
        docShareTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                CallActionNotifyActivty.getIns()
                        .notifyPDFViewUpdate("fail");
                cancel();
            }
        };

        // If the timer is not cancelled within 65 seconds, the PDF view is told that sharing
        // failed.
        docShareTimer.schedule(task, 65 * 1000);
    }

    public void cancelDocShareTimer() {

        if (docShareTimer != null) {
            LogUI.d("do cancelDocShareTimer");
            // The field is nulled after cancelling, so calling this again has no effect.
            docShareTimer.cancel();
            docShareTimer = null;
        }
    }

    @Override
    public boolean upToVideoCheckPermission(boolean isActive) {
        // The direction of the upgrade is remembered so that the permission result can either
        // retry our own upgrade or answer the peer's request.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            isActiveUptoVideo = isActive;
            if (EasyPermissions.somePermissionPermanentlyDenied(getContext(),
                    Manifest.permission.CAMERA)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_camera_setting),
                        null, onUptoVideoDenied, null, 4);
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.permission_camera_ration),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        onUptoVideoDenied,
                        4,
                        Manifest.permission.CAMERA);
            }
            // false means the upgrade must wait for the permission result, which comes back under
            // request code 4.
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings-screen results are acted on only for the camera request code, and only while
        // the VoIP status is 1.
        if (4 == requestCode
                && 1 == CallLogic.getIns().getVoipStatus()) {
            if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                if (isActiveUptoVideo) {
                    LogUI.i("active up to video,CAMERA permission granted, up again");
                    menuBarPanel.doAudioToVideoLogic();
                } else {
                    LogUI.i("receive up to video,CAMERA permission granted, up again");
                    VideoCaps localCaps = VideoHandler.getIns().initCallVideo(getContext());
                    VideoCaps dataCaps = VideoHandler.getIns().getDataCaps();
                    CommonManager.getInstance().getVoip().agreeUpgradeVideo(localCaps, dataCaps);
                }
            } else {
                // Without the camera, an upgrade requested by the peer is refused. An upgrade we
                // started only has its menu state reset.
                if (!isActiveUptoVideo) {
                    CommonManager.getInstance().getVoip().disAgreeUpgradeVideo();
                } else {
                    menuBarPanel.setIsDone(false);
                }
            }
        }
    }

    private boolean checkAndRequestPermissions(boolean isVideoCall) {
        if (isVideoCall) {
            if (!EasyPermissions.hasPermissions(getContext(),
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                List<String> permissions = EasyPermissions.getDeniedPermissions(getContext(),
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                // Any denial in the pair that can no longer be prompted for sends the user to
                // settings, under code 6.
                if (EasyPermissions.somePermissionPermanentlyDenied(getContext(), permissions)) {
                    EasyPermissions.showSettingsPermissionsDialog(this,
                            getString(R.string.permission_audio_and_video_setting),
                            null, null, null, 6);
                } else {
                    // Only the missing permissions are requested. Both missing use code 6, audio
                    // alone uses 3, and camera alone uses 4. Each code leads back to the matching
                    // redial below.
                    if (2 == permissions.size()) {
                        EasyPermissions.requestPermissions(this,
                                getString(R.string.permission_audio_and_video_ration),
                                6,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA);
                    } else if (1 == permissions.size()) {
                        // Permission names are compared by reference, which matches only when the
                        // returned list holds the same constant objects.
                        if (Manifest.permission.RECORD_AUDIO == permissions.get(0)) {
                            EasyPermissions.requestPermissions(this,
                                    getString(R.string.permission_audio_ration),
                                    3,
                                    Manifest.permission.RECORD_AUDIO);
                        } else if (Manifest.permission.CAMERA == permissions.get(0)) {
                            EasyPermissions.requestPermissions(this,
                                    getString(R.string.permission_camera_ration),
                                    4,
                                    Manifest.permission.CAMERA);
                        }
                    }
                }
                LogUI.i("dial video call,but no permissions");
                return false;
            }
        } else {
            if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                if (EasyPermissions.somePermissionPermanentlyDenied(getContext(),
                        Manifest.permission.RECORD_AUDIO)) {
                    EasyPermissions.showSettingsPermissionsDialog(this,
                            getString(R.string.permission_audio_setting),
                            null, null, null, 3);
                } else {
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.permission_audio_ration),
                            3,
                            Manifest.permission.RECORD_AUDIO);
                }
                LogUI.i("dial audio call,but no permission");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean checkPermBeforeShare(boolean isFile) {
        if (!EasyPermissions.hasPermissions(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            isFileShare = isFile;
            if (EasyPermissions.somePermissionPermanentlyDenied(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_read_storage_setting),
                        storagePositiveListener, null, null,
                        7);
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.permission_read_storage_ration),
                        7,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and any method annotated for that code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUI.i("requestCode:" + requestCode);
        if (3 == requestCode) {
            LogUI.i("audio permission granted,dial again");
            showCallingLayout(callNumber, isVideoCall);
        } else if (4 == requestCode) {

            // Code 4 serves two purposes. While the VoIP status is 1 it resumes a video upgrade;
            // otherwise it redials.
            if (1 == CallLogic.getIns().getVoipStatus()) {
                if (isActiveUptoVideo) {
                    LogUI.i("active up to video,CAMERA permission granted, up again");
                    menuBarPanel.doAudioToVideoLogic();
                } else {
                    LogUI.i("receive up to video,CAMERA permission granted, up again");
                    VideoCaps localCaps = VideoHandler.getIns().initCallVideo(getContext());
                    VideoCaps dataCaps = VideoHandler.getIns().getDataCaps();
                    CommonManager.getInstance().getVoip().agreeUpgradeVideo(localCaps, dataCaps);
                }
            } else {
                LogUI.i("CAMERA permissons granted,dial again");
                showCallingLayout(callNumber, isVideoCall);
            }

        } else if (7 == requestCode) {
            LogUI.i("read storage permission granted,share again");
            // A handler message with id 40 is sent before the share is retried with the type that
            // was remembered before the request.
            sendHandlerMessageInner(40, null);
            if (isFileShare) {
                menuBarPanel.shareFile();
            } else {
                menuBarPanel.sharePic();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUI.i("requestCode:" + requestCode);
        if (3 == requestCode) {
            // For these codes, settings are offered only after a permanent denial. A simple denial
            // just abandons the action.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_audio_setting),
                        null, null, null,
                        requestCode);
            }
        } else if (4 == requestCode) {
            if (1 == CallLogic.getIns().getVoipStatus()) {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    EasyPermissions.showSettingsPermissionsDialog(this,
                            getString(R.string.permission_camera_setting),
                            null, onUptoVideoDenied, null,
                            4);
                } else {
                    if (!isActiveUptoVideo) {
                        CommonManager.getInstance().getVoip().disAgreeUpgradeVideo();
                    } else {
                        menuBarPanel.setIsDone(false);
                    }
                }
            } else {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    EasyPermissions.showSettingsPermissionsDialog(this,
                            getString(R.string.permission_camera_setting),
                            null, null, null,
                            requestCode);
                }
            }
        } else if (6 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_audio_and_video_setting),
                        null, null, null,
                        requestCode);
            }
        } else if (7 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                EasyPermissions.showSettingsPermissionsDialog(this,
                        getString(R.string.permission_read_storage_setting),
                        storagePositiveListener, null, null,
                        requestCode);
            }
        }
    }

    /**
     * Code 6 has no branch in onPermissionsGranted. The redial for the audio-and-video pair
     * happens here.
     */
    @AfterPermissionGranted(6)
    public void onPermissionsAllGranted() {
        LogUI.i("audio and video permissons granted,dial again");
        showCallingLayout(callNumber, isVideoCall);
    }

    private DialogInterface.OnClickListener storagePositiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // This only records that the user chose to go to settings for storage.
            gotoSysSettings = true;
        }
    };

    public MenuBarContalPanel.Mode getMenuMode() {
        return this.menuBarPanel.getMenuMode();
    }

    HandUpListAdapter handUpListAdapter;
    private List<AttendeeInfo> handUpList = new ArrayList<>();

    private String createConfUserId = "";
    private boolean isSelfCreateConf = false;

}
