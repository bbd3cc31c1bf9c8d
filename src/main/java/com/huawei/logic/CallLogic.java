/*
 * Keeps the current call and conference state in one lazily created instance, and decides whether
 * a call may start. Other code reads plain unsynchronized fields such as voipStatus, callNumber,
 * currentCallid and the mute, video, bfcp and chairman flags through getters and setters.
 * isCallEnable, isGetConfListEnable and isVoipEnable check conditions in a fixed order; the first
 * check that fails shows a two-second toast and returns false. Per-call counters in intervalMap
 * grow by one on each setCallTimeInterval call. reset and forceCloseCall clear different parts of
 * this state. The audio helpers pick a stream type from voipStatus and the first audio route, then
 * set the AudioManager mode to match.
 */
package com.huawei.logic;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.huawei.app.application.EspaceApp;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.EspaceVariable;
import com.huawei.common.LogUI;
import com.huawei.util.NotificationUtil;
import com.huawei.util.ToastHelp;
import com.huawei.utils.DeviceManager;
import com.icbc.esx.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 处理呼叫逻辑类
 */
public final class CallLogic {
    /**
     * 呼出
     */
    public static final byte CALL_OUT = 0;
    
    /**
     * 呼入
     */
    public static final byte CALL_IN = 1;
    
    /**
     * Call direction values; 3 marks a call in talking state next to CALL_OUT 0 and CALL_IN 1.
     */
    public static final byte CALL_TALKING = 3;
    
    /**
     * bfcp开始
     */
    public static final String BFCP_START = "start";
    
    /**
     * bfcp停止
     */
    public static final String BFCP_END = "end";
    
    /**
     * 接受到来自服务器的BFCP信息
     */
    public static final String BFCP_RECEIVE = "receive";
    
    /**
     * BFCP状态不正确
     */
    public static final String BFCP_FAIL = "fail";
    
    /**
     * bfcp申请强占但申请失败的error
     */
    public static final String BFCP_START_FORCE_REQUEST_FAILED = "6";

    /**
     * Transfer progress values: 0 initial, 1 in progress, 2 success, and -1 for failure.
     */
    public static final int TRANSFER_INIT = 0;

    public static final int TRANSFERING = 1;

    public static final int TRANSFER_SUCCESS = 2;
    public static final int TRANSFER_FAILURE = -1;
    
    /**
     * talking
     */
    public static final int STATUS_TALKING = 1;
    
    /**
     * 呼入呼出
     */
    public static final int STATUS_CALLING = 3;
    
    /**
     * 没有呼叫关闭
     */
    public static final int STATUS_CLOSE = 0;
    
    /**
     * 来电中
     */
    public static final int STATUS_INCOMMING = 2;
    
    /**
     * 本端保持
     */
    public static final int STATUS_HOLD = 4;
    
    /**
     * 本端被保持
     */
    public static final int STATUS_HELD = 5;
    
    /**
     * 呼叫保持中
     */
    public static final int STATUS_HOLDING = 7;
    
    /**
     * 本端取回中
     */
    public static final int STATUS_RETRIEVING = 6;
    
    /**
     * 视频初始化
     */
    public static final int STATUS_VIDEOINIT = 8;
    
    /**
     * 视频中
     */
    public static final int STATUS_VIDEOING = 9;
    
    /**
     * 申请视频被接受
     */
    public static final int STATUS_VIDEOACEPT = 10;
    
    /**
     * SDK层日制前缀
     */
    public static final String TAG = "DialLogic";
    
    /**
     * toast显示控制，2000毫秒
     */
    private static final int TOAST_SHOWTIME_TOW_K = 2000;
    
    /**
     * CallLogic 单例对象
     */
    private static CallLogic ins = null;
    
    /**
     * 服务器是否正在录音
     */
    private boolean isAtServerRecording = false;
    
    /**
     * Cached by adjustVolume. setAudioMode does nothing until adjustVolume has run at least once.
     */
    private AudioManager audioManager;
    
    /**
     * Created from the first Context passed to any check method and reused afterwards, so later
     * toasts keep using that first context.
     */
    private ToastHelp toastHelper;
    
    public String getCurrentCallid() {
        return currentCallid;
    }
    
    public void setCurrentCallid(String currentCallid) {
        this.currentCallid = currentCallid;
    }
    
    /**
     * Set to "" by reset, not to null, so callers comparing against null will not see a reset.
     */
    private String currentCallid;
    
    private String bfcpErrorCode;
    
    /**
     * Only cancelTimer touches it: it cancels the timer and sets the field to null, and reset
     * calls it.
     */
    private Timer timer;
    
    private int callType;
    
    // 桌面共享正在进行的标志
    private String bfcpStatus = null;
    
    // 桌面共享使能标志
    private boolean bfcpEnable = false;
    
    /**
     * Starts as "" and changes only through saveLastDialPhone; reset does not clear it.
     */
    private String lastCallNumber = "";
    
    // 当前是否刚进入到 #tabConfMain 界面
    private boolean inMainView = false;
    
    /**
     * Maps a call id to how many times setCallTimeInterval has been called since putNewIntervel
     * added that id.
     */
    private Map<String, Long> intervalMap = new HashMap<String, Long>(0);
    
    /**
     * CallLogic 单例对象获取方法
     * 
     * @return CallLogic 单例对象
     */
    public static synchronized CallLogic getIns() {
        if (ins == null) {
            ins = new CallLogic();
        }
        return ins;
    }
    
    /**
     * updateMediaType标识
     */
    private boolean updateMediaType = false;
    
    /**
     * 定义标志变量，用于标识当前的会议是否有主席
     */
    private boolean hasChairman = false;
    
    /**
     * 定义标志变量，用于标识当前的与会者为主席
     */
    private boolean isChairman = false;
    
    /**
     * 定义标志变量，用于标识当前会议是否锁定
     */
    private boolean meetingLocked = false;
    
    /**
     * 定义标志变量，用于标识当前是否处于添加与会者阶段
     */
    private boolean addAttendeeInConf = false;
    
    /**
     * 是否通过Web加入数据会议
     */
    private boolean joinDataConfViaWeb = false;
    
    /**
     * @return the updateMediaType
     */
    public boolean isUpdateMediaType() {
        return updateMediaType;
    }
    
    /**
     * @param updateMediaType the updateMediaType to set
     */
    public void setUpdateMediaType(boolean updateMediaType) {
        this.updateMediaType = updateMediaType;
    }
    
    /**
     * @return the hasChairman
     */
    public boolean isHasChairman() {
        return hasChairman;
    }
    
    /**
     * @param hasChairman the hasChairman to set
     */
    public void setHasChairman(boolean hasChairman) {
        this.hasChairman = hasChairman;
    }
    
    /**
     * @return the isChairMan
     */
    public boolean isChairman() {
        return isChairman;
    }
    
    /**
     * @param isChairMan the isChairMan to set
     */
    public void setChairman(boolean isChairman) {
        this.isChairman = isChairman;
    }
    
    /**
     * 是否锁定会议
     * 
     * @return
     */
    public boolean isMeetingLocked() {
        return meetingLocked;
    }
    
    /**
     * 设置会议是否锁定
     * 
     * @param meetingLocked
     */
    public void setMeetingLocked(boolean meetingLocked) {
        this.meetingLocked = meetingLocked;
    }
    
    public boolean isAddAttendeeInConf() {
        return addAttendeeInConf;
    }
    
    public void setAddAttendeeInConf(boolean isAddAttendeeInConf) {
        this.addAttendeeInConf = isAddAttendeeInConf;
    }
    
    /**
     * 是否为视频呼叫 true ：视频 false ：音频
     */
    private boolean videoCall = false;
    
    /**
     * 是否静音
     */
    private boolean isSlient = false;
    
    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }
    
    public String getBfcpErrorCode() {
        return bfcpErrorCode;
    }
    
    public void setBfcpErrorCode(String bfcpErrorCode) {
        this.bfcpErrorCode = bfcpErrorCode;
    }
    
    public boolean isVideoCall() {
        return videoCall;
    }
    /**
     * 是否为辅流
     */
    
    public boolean isBfcpEnable() {
        return bfcpEnable;
    }
    
    /**
     * The stored interval; reset puts it back to 0 without touching intervalMap.
     */
    private long callTimeInterval = 0;
    
    public long getCallTimeInterval() {
        return callTimeInterval;
    }
    
    public void setCallTimeInterval(long callTimeInterval) {
        // Every counter in intervalMap is advanced before the new value is stored. Example:
        // putNewIntervel("a"), then three setCallTimeInterval calls, makes
        // getCallIntervelByID("a") return 3; an id added after the first of those calls returns 2.
        increaseInterverl();
        this.callTimeInterval = callTimeInterval;
    }
    
    public void setBfcpEnable(boolean bfcpEnable) {
        this.bfcpEnable = bfcpEnable;
    }
    
    public boolean isServerRecording() {
        return isAtServerRecording;
    }
    
    public boolean isAtSlient() {
        return isSlient;
    }
    
    public void setSlient(boolean isSlient) {
        this.isSlient = isSlient;
    }
    
    public void setIsServerRecording(boolean isAtServerRecording) {
        this.isAtServerRecording = isAtServerRecording;
    }
    
    private String callNumber = "";
    
    public String getCallNumber() {
        return callNumber;
    }
    
    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }
    
    /**
     * Starts at STATUS_CLOSE. isCallEnable reads it to refuse a second call, and getVoiceCallType
     * reads it to pick a stream.
     */
    private int voipStatus = STATUS_CLOSE;
    
    public int getVoipStatus() {
        return voipStatus;
    }
    
    public void setVoipStatus(int voipStatus) {
        this.voipStatus = voipStatus;
    }
    
    public int getCallType() {
        return callType;
    }
    
    public void setCallType(int callType) {
        this.callType = callType;
    }
    
    public String getBfcpStatus() {
        return bfcpStatus;
    }
    
    public void setBfcpStatus(String bfcpStatus) {
        this.bfcpStatus = bfcpStatus;
    }
    
    /**
     * 保存最后一次主动呼叫的号码
     * 
     * @param number
     */
    public void saveLastDialPhone(String number) {
        lastCallNumber = number;
    }
    
    /**
     * 返回最后一次原始主动呼叫的号码
     * 
     * @return
     */
    public String getLastDialPhone() {
        return lastCallNumber;
    }
    
    public boolean isJoinDataConfViaWeb() {
        return joinDataConfViaWeb;
    }
    
    public void setJoinDataConfViaWeb(boolean joinDataConfViaWeb) {
        this.joinDataConfViaWeb = joinDataConfViaWeb;
    }
    
    public void forceCloseCall() {
        // Closes through the CVoip from CommonManager only if one exists. The counters and the
        // background notification are cleared in either case. voipStatus and the other fields set
        // by reset stay unchanged here.
        CVoip objVoip = CommonManager.getInstance().getVoip();
        if (objVoip != null) {
            objVoip.forceCloseCall();
        }
        resetIntervelMap();
        NotificationUtil.getIns().clearBackgroundNotification();
    }
    
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    
    public void reset() {
        // Clears call id, interval, timer, number, status and video flag. Mute, bfcp, chairman,
        // lock flags, intervalMap and lastCallNumber keep their values.
        currentCallid = "";
        callTimeInterval = 0;
        cancelTimer();
        callNumber = "";
        voipStatus = STATUS_CLOSE;
        videoCall = false;
    }
    
    /**
     * @param context
     */
    public boolean isCallEnable(Context context) {
        if (null == toastHelper) {
            toastHelper = new ToastHelp(context);
        }
        // Status 0 on the login account is treated as offline and is checked first. The later
        // checks are an active call, network, Wi-Fi or 3G, and the server connection, and only the
        // first failure is shown. Example: online with voipStatus STATUS_TALKING shows the
        // two-calls tip and returns false without checking the network.
        if (ConfigAccount.getIns().getLoginAccount().getStatus() == 0) {
            toastHelper.setText(context.getString(R.string.offlinecall));
            toastHelper.showToast(TOAST_SHOWTIME_TOW_K);
            return false;
        }
        if (getVoipStatus() != STATUS_CLOSE) {
            toastHelper.setText(context.getString(R.string.tip_for_two_phone_calls));
            toastHelper.showToast(TOAST_SHOWTIME_TOW_K);
            return false;
        }
        if (!DeviceManager.isNetworkAvailable(EspaceApp.getIns())) {
            toastHelper.setText(context.getString(R.string.age_frobidden));
            toastHelper.showToast(TOAST_SHOWTIME_TOW_K);
            return false;
        }
        // Uses the same message as the network check above, so the user sees one text for either
        // network failure.
        if (!DeviceManager.isWifiOr3GAvailable(EspaceApp.getIns())) {
            toastHelper.setText(context.getString(R.string.age_frobidden));
            toastHelper.showToast(TOAST_SHOWTIME_TOW_K);
            return false;
        }
        if (!EspaceVariable.getInstance().isConnected()) {
            toastHelper.setText(context.getString(R.string.network_off));
            toastHelper.showToast(TOAST_SHOWTIME_TOW_K);
            return false;
        }
        
        return true;
    }
    
    public boolean isGetConfListEnable(Context context) {
        if (null == toastHelper) {
            toastHelper = new ToastHelp(context);
        }
        // A shorter version of isCallEnable: only account status and connection are checked, so it
        // succeeds during an ongoing call.
        if (ConfigAccount.getIns().getLoginAccount().getStatus() == 0) {
            toastHelper.setText(context.getString(R.string.cannot_get_conf_list_when_offline));
            toastHelper.showToast(TOAST_SHOWTIME_TOW_K);
            return false;
        }
        if (!EspaceVariable.getInstance().isConnected()) {
            toastHelper.setText(context.getString(R.string.network_off));
            toastHelper.showToast(TOAST_SHOWTIME_TOW_K);
            return false;
        }
        
        return true;
    }
    
    public long getCallIntervelByID(String callId) {
        // An unknown id and an id just added both return 0, so the result cannot tell them apart.
        if (intervalMap.isEmpty()) {
            return 0;
        }
        
        if (false == intervalMap.containsKey(callId)) {
            return 0;
        }
        // Unboxing is reached only after containsKey succeeds, and putNewIntervel stores only
        // non-null values.
        return intervalMap.get(callId);
    }
    
    public void increaseInterverl() {
        // Adds one to every entry; setCallTimeInterval uses this to advance all running counters.
        for (Map.Entry<String, Long> entry : intervalMap.entrySet()) {
            entry.setValue(entry.getValue() + 1);
        }
    }
    
    public void putNewIntervel(String callId) {
        // Puts 0 for the id, and restarts an existing counter if the id is already present.
        intervalMap.put(callId, (long)0);
    }
    
    public void removeIntervel(String callId) {
        intervalMap.remove(callId);
    }
    
    public void resetIntervelMap() {
        intervalMap.clear();
    }
    
    /**
     * 设置是否处于主界面
     * 
     * @param inMainView
     */
    public void setInMainView(boolean inMainView) {
        this.inMainView = inMainView;
    }
    
    /**
     * 是否处于主界面
     * 
     * @return
     */
    public boolean isInMainView() {
        return inMainView;
    }

    /**
     * On 3G without 3G VoIP ability a toast is shown and the method returns false. A missing
     * connection also makes it return false.
     */
    public boolean isVoipEnable(Context context) {

        if (null == toastHelper) {
            toastHelper = new ToastHelp(context);
        }
        // The 3G ability check runs only when the device uses 3G, so other networks go straight to
        // the connection check.
        if (DeviceManager.isUse3G(EspaceApp.getIns())) {
            if (!ConfigAccount.getIns().getVoipAccount().isVoip3GAbility()) {
                toastHelper.setText(context.getString(R.string.age_frobidden));
                toastHelper.showToast(TOAST_SHOWTIME_TOW_K);
                return false;
            }
        }
        if (!EspaceVariable.getInstance().isConnected()) {
            toastHelper.setText(context.getString(R.string.network_off));
            toastHelper.showToast(TOAST_SHOWTIME_TOW_K);
            return false;
        }

        return true;
    }

    public boolean isCallVoip(Context context) {
        // Same result and same toasts as isVoipEnable.
        return isVoipEnable(context);
    }

    /**
     * 音量键，对应VOLUME_CONTROL_STREAM和setVolumeControlStream声明的常量 进行适配
     * 
     * @param keyCode
     * @param audioManager
     */
    public void adjustVolume(int keyCode, AudioManager audioManager) {
        // Passes -1 as the default, so -1 here means no stream applies and the method stops.
        int voicecallType = getVoiceCallType(-1);
        LogUI.d("audio: voicecallType:" + voicecallType);
        // Cached before the early return, so a volume key press enables setAudioMode even when the
        // mode is left unchanged.
        this.audioManager = audioManager;
        if (voicecallType == -1) {
            return;
        }
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // STREAM_MUSIC leads to MODE_NORMAL and any other stream to MODE_IN_COMMUNICATION.
            // Example: status STATUS_INCOMMING gives STREAM_MUSIC, so the mode becomes
            // MODE_NORMAL.
            if (voicecallType == AudioManager.STREAM_MUSIC) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
            else {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }
    
    /**
     * 设置音频模式
     * 
     * @param mode
     */
    public void setAudioMode(int mode) {
        if(audioManager!=null){
            audioManager.setMode(mode);
        }
    }
    
    public int getVoiceCallType(int defalutType) {
        int voicecallType = defalutType;
        CVoip voip = CommonManager.getInstance().getVoip();
        if (voip != null) {
            // Reads only the first entry of the route list.
            List<Integer> audioRouteList = voip.getAudioRouteList();
            // 音频路由不是1且不在呼叫中时，沿用默认类型
            if (1 != audioRouteList.get(0) && STATUS_CALLING != voipStatus) {
                return voicecallType;
            }
        }
        // STATUS_CLOSE keeps the default, STATUS_INCOMMING picks STREAM_MUSIC, and any other
        // status picks STREAM_VOICE_CALL.
        if (STATUS_CLOSE != voipStatus) {
            if (STATUS_INCOMMING == voipStatus) {
                voicecallType = AudioManager.STREAM_MUSIC;
            }
            else {
                voicecallType = AudioManager.STREAM_VOICE_CALL;
            }
        }
        return voicecallType;
    }
    
    /**
     * 媒体本地消息通知类型枚举
     * 
     */
    public enum ModifyNoticeType
    {
        /**
         * 默认
         */
        defaultType,
        
        /**
         * add音频，升级为视频
         */
        VoiceToVideo,
        
        /**
         * add视频，升级为音频
         */
        VideoToVoice,
        
        /**
         * 修改媒体请求失败
         */
        ModifyRequestFalied,
        
        /**
         * 本端发起修改媒体请求，但对端回调拒绝
         */
        ModifyRequestCancel;
    }
}
