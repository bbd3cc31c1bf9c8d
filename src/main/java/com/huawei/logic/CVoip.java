/*
 * Acts as the app's call controller. It registers itself with the call, conference and
 * data-conference managers taken from the service proxy. It turns their callbacks into state
 * changes on the CallLogic singleton and into UI notifications through CallActionNotifyActivty,
 * and it gives the UI commands to dial, answer, reject, hold, mute, switch audio routes, change
 * video and share the auxiliary stream. Most commands wrap currentCallID in a CallCommandParams,
 * send it by name through CallManager.executeCallCommand and count the reply "0" as success. An
 * incoming call is tracked through comingCallID and isHadComingCall until it is answered, rejected
 * or closed, and then currentCallID takes over. callRecordMap links each call id to the
 * DataManager record written at dial or answer time, so the duration can be filled in when the
 * call closes, and resetData clears the per-call fields at the end.
 */
package com.huawei.logic;

import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.activity.CallFragment;
import com.huawei.activity.HomeActivity;
import com.huawei.app.adapter.SearchPeopleAdapter1;
import com.huawei.app.application.EspaceApp;
import com.huawei.application.BaseApp;
import com.huawei.common.CallErrorCode;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.EspaceVariable;
import com.huawei.common.EventHandler;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.logic.media.IMediaNetInfoListener;
import com.huawei.manager.DataManager;
import com.huawei.meeting.DataConfNotification;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.service.ServiceProxy;
import com.huawei.tup.login.LoginProtocolType;
import com.huawei.util.DeviceUtil;
import com.huawei.util.LayoutUtil;
import com.huawei.util.MediaUtil;
import com.huawei.util.OrieantationUtil;
import com.huawei.util.ToastHelp;
import com.huawei.utils.StringUtil;
import com.huawei.voip.CallManager;
import com.huawei.voip.CallSession;
import com.huawei.voip.ConfManager;
import com.huawei.voip.ConfNotification;
import com.huawei.voip.IpCallNotification;
import com.huawei.voip.SIPRegister;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.CameraViewRefresh;
import com.huawei.voip.data.EarpieceStatusChange;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.SessionBean;
import com.huawei.voip.data.VideoCaps;
import com.huawei.voip.data.VoiceQuality;
import com.icbc.esx.R;

import common.AuthType;
import common.DeviceStatus;

import evvovex.common.TupBool;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.LockConfInfo;
import evvovex.object.TEAttendee;

import dorranex.MTNumberContainer;
import dorranex.Terminal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import object.StreamInfo;

import tupsdk.TupCall;

/***
 * 此类主要用于voip呼叫基本功能的处理
  */
public class CVoip implements IpCallNotification, ConfNotification, DataConfNotification {
    /**
     * SIP配置文件名
     */
    public static final String SIP_CONFIG_FILE = "sip_cfg.conf";
    /** 呼叫记录写数据库<br/> */
    public enum UpdateType {
        /**
         * updateCallRecord sets the record's call type only for NORMAL and a fresh start time only
         * for BEGINTIME. ENDTIME, which closeInnerCall passes, sets neither, so only the name and
         * id reach the database.
         */
        NORMAL, BEGINTIME, ENDTIME
    }

    /**
     * 通话状态
     * 
     */
    public enum CallStaus {
        RINGING, TALKING, HOLDING, HOLDTEMPSTATUS, BEHOLDED, DEFAULT, ALERTING
    }

    /**
     * No callback in this class writes this field; it changes only through setAuthType, and
     * onAdConfirmation stores its result in ConfigApp instead.
     */
    private AuthType authType;

    public AuthType getAuthType() {
        return authType;
    }

    public void setAuthType(AuthType authType) {
        this.authType = authType;
    }

    /** 媒体网络信息监听者 */
    private List<IMediaNetInfoListener> mediaNetInfoListerList = new LinkedList<IMediaNetInfoListener>();

    /**
     * Rejects null with false. Otherwise the listener is appended under the instance lock, so
     * adding the same listener twice keeps two entries, and both must be unregistered before it
     * stops being listed.
     */
    public boolean regMediaNetInfoListen(IMediaNetInfoListener listener) {
        if (listener == null) {
            LogUI.e("listener is null.");
            return false;
        }
        synchronized (this) {
            mediaNetInfoListerList.add(listener);
            return true;
        }
    }

    /**
     * Removes the first matching entry under the same lock used for registration. It returns true
     * even when the listener was never registered, because the result of remove is not checked.
     */
    public boolean unregMediaNetInfoListen(IMediaNetInfoListener listener) {
        if (listener == null) {
            LogUI.e("listener is null\u3002");
            return false;
        }
        synchronized (this) {
            mediaNetInfoListerList.remove(listener);
            return true;
        }
    }
    
    /**
     * 挂断的原因提示文案
     * <p>
     * CloseReason
     * </p>
     */
    private String reasonText = null;
    /**
     * 当前呼叫id
     * <p>
     * cCallIden
     * </p>
     */
    private String currentCallID = null;
    /**
     * 当前是否有呼叫进来
     * <p>
     * bHadComingCall
     * </p>
     */
    private boolean isHadComingCall = false;
    /**
     * 进来的呼叫id
     * <p>
     * cComingCallID
     * </p>
     */
    private String comingCallID = null;

    /**
     * Set only in the constructor, and only when the service proxy supplies a call manager. Most
     * commands below assume it is present and use it directly.
     */
    private CallManager callManager;
    /** 业务服务 */
    private ServiceProxy mService;

    /**
     * @param service
     */
    public CVoip(ServiceProxy service) {
        // Registers this object as the notification sink of the call, conference and
        // data-conference managers. This happens only when the proxy and its call manager both
        // exist; with a null proxy all three managers stay null.
        LogUI.i("Create  a  new CVOIP  object  id = " + hashCode());
        this.mService = service;

        if ((null != mService) && (null != mService.getCallManager())) {
            callManager = mService.getCallManager();
            if (null != callManager) {
                callManager.registerNofitication(this);
            }
            confManager = mService.getConfManager();

            if (null != confManager) {
                confManager.registerNofitication(this);
            }

            dataConferenceFunc = mService.getDataConferenceFunc();
            if (dataConferenceFunc != null) {
                dataConferenceFunc.registerNofitication(this);
            }
        } else {
            LogUI.w("mService is null !");
        }
        // Runs even without a service, so supportAudioRouteList always starts with route 1. The
        // second default entry is added only when callManager exists.
        addDefaultAudioRoute();
    }
    /**
     * callid与呼叫记录id的对应关系
     * <p>
     * recordCallIdMap
     * </p>
     */
    private Map<String, Integer> callRecordMap = new HashMap<String, Integer>(0);
    /**
     * 呼叫详单数据作为保存到呼叫列表数据库的数据源
     * <p>
     * sessionBeanMap
     * </p>
     */
    private Map<String, SessionBean> callSessionMap = new HashMap<String, SessionBean>(0);

    /** 本端是否MUTE<br/> */
    private boolean microphoneMute = false;

    /**
     * Ordered list of usable audio routes. setAudioRouteOnUI and onBeforeSimTalking treat the
     * first element as the current route, and modSupportAudioRouteList moves a route to the front.
     * Headset events add or remove routes 2 and 4 at the end. Only routes 2 and 4 are ever removed
     * without being added back, so the list is never empty and get(0) is always valid.
     */
    private List<Integer> supportAudioRouteList = new ArrayList<Integer>(0);

    /**
     * 呼叫对端的号码
     * <p>
     * mOne
     * </p>
     */
    private String fromNumber;
    /**
     * 本端视频
     * <p>
     * typeLocal
     * </p>
     */
    private int typeLocal = 1;
    
    /** 对端视屏<br/> */
    private int typeRemote = 0;
    
    /** 辅流桌面共享<br/> */
    private int typeBfcp = 3;

    public boolean isMicrophoneMute() {
        return microphoneMute;
    }

    public void setMicrophoneMute(boolean microphoneMute) {
        this.microphoneMute = microphoneMute;
    }

    /**
     * Filled from the head of supportAudioRouteList by onBeforeSimTalking and replayed by
     * onAfterSimTalking.
     */
    private int beforeSimTalkingRoute; // 判断sim打入电话之前的路由

    /**
     * Stored by reportConfControlEnable when conference control connects, and set back to null by
     * resetData when the call ends.
     */
    private MTNumberContainer selfMTNumber;

    /** 提示消息，记录以避免重复创建<br/> */
    private ToastHelp mToast;

    /***
     * 视频操作类型
     */
    private final static String VIDEOADD = "add";
    /**
     * Operation strings compared with SessionBean.getOperation(). "add" comes with a remote
     * request to add video, handled in processCallNtfModifyAlert. "mod" selects the refresh branch
     * in processCallNtfModified.
     */
    private final static String VIDEOMOD = "mod";

    /**
     * dialCall enters and leaves this monitor with an empty block, so the dial waits only until
     * any thread holding the lock has let it go.
     */
    private static final Object PREVIEWLOCK = new Object();

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public MTNumberContainer getSelfMTNumber() {
        return selfMTNumber;
    }

    /**
     * Reads the field once into a local, so a reset to null between the check and the return
     * cannot make this return null. Callers get an empty string when there is no call.
     */
    public String getCallId() {
        String tempCallId = currentCallID;
        if (tempCallId != null) {
            return tempCallId;
        } else {
            return "";
        }
    }

    /**
     * 网络状态监听
     *
     * @param connectionStatus
     */
    public synchronized void onNetWorkStatusChanged(boolean connectionStatus) {
        // Only a lost connection is acted on; getting the network back changes nothing here.
        if (!connectionStatus) {
            onNetWorkDisconnect();
        }
    }

    /**
     * Stops local playback, hangs up the current call and every stored session, and resets
     * CallLogic and its duration timers. It then clears the incoming-call markers, because
     * isStartComingActivity refuses any new caller while isHadComingCall is still true.
     */
    private void onNetWorkDisconnect() {
        MediaUtil.getIns().stopPlayer();
        forceCloseCall();
        CallLogic.getIns().reset();
        CallLogic.getIns().resetIntervelMap();
        comingCallID = null;
        isHadComingCall = false;
    }

    /**
     * 挂断所有呼叫
     *
     * @return 是否成功
     */
    public synchronized boolean closeCall() {
        // Leaves the data conference before the call lock is taken, so this runs even when there
        // is no current call.
        leaveDataConf();

        synchronized (LOCK_CALL_OPERATION) {
            LogUI.i("closeCall enter.");
            // With no current call, the UI is still told the call ended, so a leftover call screen
            // can close, and false is returned.
            if (StringUtil.isStringEmpty(currentCallID)) {
                LogUI.e("currentCallID is null, notify call end.");
                CallActionNotifyActivty.getIns().notifyCallEnd();
                LogUI.i("closeCall leave.");
                return false;
            }
            ConfigSDK.getIns().setCallEnd(true);
            MediaUtil.getIns().stopPlayer();
            CallCommandParams callcommand = new CallCommandParams();
            callcommand.setCallID(currentCallID);
            int tCallStatus = CallLogic.getIns().getVoipStatus();
            // Statuses 8, 9 and 10 are the ones dialCall, processCallNtfTalk and callAnswer set
            // for video calls. The surface is cleared here, before CallLogic.reset, because
            // clearVideoSurface reads the status itself.
            if (tCallStatus == 9 || tCallStatus == 10 || tCallStatus == 8) {
                clearVideoSurface();
            }
            // The duration is written to the record before the timer and the record link are
            // dropped. In the reverse order, updateCallRecordInterval would find no record id and
            // return -1.
            long callInterval = CallLogic.getIns().getCallIntervelByID(currentCallID);
            LogUI.i("closeCall updata callRecord, callid:" + currentCallID + " interval:" + callInterval);
            updateCallRecordInterval(currentCallID, callInterval, -1);
            CallLogic.getIns().removeIntervel(currentCallID);
            delRecordMapBycallID(currentCallID);

            // Local state is reset before the hangup command is sent, so the call counts as ended
            // even if the stack reports a failure. The reply only decides the return value.
            CallLogic.getIns().reset();
            resetData();

            VideoHandler.getIns().resetTurnDirc();
            // 执行挂断
            String strRet = callManager.executeCallCommand("hangup", callcommand);
            LogUI.i("hangup the call " + strRet);
            boolean isHangUp = parseRet(strRet);

            CallActionNotifyActivty.getIns().notifyCallEnd();
            LogUI.i("closeCall leave.");
            return isHangUp;
        }
    }

    @Override
    public int reportNofitication(String comId, int valueType, EventData data) {
        // Only logs the event and returns 0; nothing is dispatched from here.
        LogUI.d("reportNofitication >>> comId:" + comId + " | " + valueType + " | " + data);
        return 0;
    }

    private void processCallNtfModifyAlert(SessionBean session) {
        // Handles a remote request to add video to the current call. When the device has no video
        // support or the call is not in status 1, the request is refused at once with
        // disagreeVideoUpdate. Otherwise the UI is asked to show the voice-to-video prompt.
        // isCanceled is cleared first, so disAgreeUpgradeVideo can refuse this new request.
        if ((session != null) && isCurrentCall(session.getCallID())) {
            String operate = session.getOperation();
            String func = "";
            int tCallStatus = CallLogic.getIns().getVoipStatus();
            if (VIDEOADD.equals(operate)) {
                isCanceled = false;
                if (!VideoHandler.getIns().isSupportVideo() || 1 != tCallStatus) {
                    CallCommandParams callcommand = new CallCommandParams();
                    callcommand.setCallID(session.getCallID());

                    func = "disagreeVideoUpdate";
                    callManager.executeCallCommand(func, callcommand);
                    return;
                }
                /**
                 * 是否支持单通道语音升级视频通话 自己请求升级通话时，不需要进行确认
                 */
                CallActionNotifyActivty.getIns().notifyCallModify(CallLogic.ModifyNoticeType.VoiceToVideo);
            }
            LogUI.d("4112 mCallSession upgrade  video call alert");
        } else {
            return;
        }
    }

    private void notifyCallActivityUpdateRemoteVideo(boolean videoClosed) {
        CallActionNotifyActivty.getIns().notifyRemoteVideoClose(videoClosed);
    }

    private void notifyCallActivityShowSessionHold(boolean bFlag) {
        CallActionNotifyActivty.getIns().notifySessionHoldShow(bFlag);
    }

    private void notifyBfcpEnable(boolean bFlag) {
        CallActionNotifyActivty.getIns().notifyBfcpEnabled(bFlag);
    }

    /** 是否由本端发起了媒体变更（升级视频或关闭视频） */
    private boolean isChangeMedia = false;

    private void processCallNtfModified(int statusCode, SessionBean session) {
        // Both checks must pass before anything changes: the session must exist and must belong to
        // the current call. Modifications of other calls are only logged.
        if (session == null) {
            LogUI.d("[session is null!");
            return;
        }

        if (!isCurrentCall(session.getCallID())) {
            LogUI.d("[session=" + session + "] " + "[callID=" + session.getCallID() + "]");
            return;
        }

        int tCallStatus = CallLogic.getIns().getVoipStatus();
        LogUI.d("4113  mCallSession voipStatus = " + tCallStatus);
        /** 升级或者取消升级视频后，会先走这个通知消息 */
        String operate = session.getOperation();
        int videoState = session.getVideoModifyState();

        // The branch is chosen from the session's videoModifyState and the voip status read just
        // above, before any branch changes that status. Only the first matching branch in the
        // else-if chain runs. For example, videoState 0 with status 9 takes the video-to-audio
        // branch, and videoState 1 with status 8 takes the upgrade-success branch.
        boolean videoSwitchToAudio = (videoState == 0) && (9 == tCallStatus);
        boolean audioSwitchToVideo = (1 == videoState) && (8 == tCallStatus);
        boolean videoUpgradeFailed = (videoState == 0) && (8 == tCallStatus);
        boolean audioUpgradeCanceled = (videoState == 0) && (1 == tCallStatus);
        boolean videoMediaUpgradeFailed = false;
        // A non-zero status code marks failure only for videoState 0 with status 1, or videoState
        // 1 with status 9. The 0/1 pair is also audioUpgradeCanceled, which is tested earlier, so
        // the videoMediaUpgradeFailed branch is reached only for videoState 1, status 9 and an
        // operation other than "mod".
        if ((statusCode != 0)
                && (((videoState == 0) && (1 == tCallStatus)) || ((1 == videoState) && (9 == tCallStatus)))) {
            videoMediaUpgradeFailed = true;
        }

        // Sent for every modification of the current call, before a branch is chosen.
        CallActionNotifyActivty.getIns().notifyVideoToAudioRefresh();
        if (videoSwitchToAudio) {
            /**
             * 挂断自己请求视频会话操作 自己请求升级，会在此处收到请求失败消息，单通语音会话
             */
            CallLogic.getIns().setVideoCall(false);
            // Must run while the status is still 9. clearVideoSurface acts only for status 8, 9 or
            // 10, so once the status is set to 1 below it would do nothing.
            clearVideoSurface();
            CallLogic.getIns().setVoipStatus(1);
            CallActionNotifyActivty.getIns().notifyCallModify(CallLogic.ModifyNoticeType.VideoToVoice);
        } else if (audioSwitchToVideo) {
            /**
             * 升级视频成功，进入视频通话状态
             */
            if (session.getRemoteVideoState() != 0) {
                // A remote video state of 1 is passed as closed=true and any other non-zero value
                // as false. State 0 leaves the remote view as it is.
                notifyCallActivityUpdateRemoteVideo(session.getRemoteVideoState() == 1 ? true : false);
            }
            LogUI.d("Upgrade To Video Call");
            CallLogic.getIns().setVoipStatus(9);
            CallLogic.getIns().setUpdateMediaType(true);

            notifyCallActivityUpdateUI();
        } else if (videoUpgradeFailed) {
            /** 自己请求升级视频通话失败，继续单通语音 */
            CallLogic.getIns().setVoipStatus(1);
            CallActionNotifyActivty.getIns().notifyCallViewUpdate();
            CallActionNotifyActivty.getIns().notifyCallModify(CallLogic.ModifyNoticeType.ModifyRequestFalied);
        } else if (VIDEOMOD.equals(operate)) {
            /** 其他会话修改成功，刷新其他人是否支持视频 */
            if (session.getRemoteVideoState() != 0) {
                notifyCallActivityUpdateRemoteVideo(session.getRemoteVideoState() == 1 ? true : false);
            }
            // While the BFCP status is "receive" or "start", the general call-view refresh is
            // skipped; only the remote-video notice above is sent.
            boolean isSupportBfcp = false;
            if (("receive".equals(CallLogic.getIns().getBfcpStatus()))
                    || ("start".equals(CallLogic.getIns().getBfcpStatus()))) {
                isSupportBfcp = true;
            }
            if (isSupportBfcp) {
                LogUI.i("not refresh ui the bfcpStatus is " + CallLogic.getIns().getBfcpStatus());
                return;
            }
            notifyCallActivityUpdateUI();
        } else if (audioUpgradeCanceled) {
            CallActionNotifyActivty.getIns().notifyCallModify(CallLogic.ModifyNoticeType.ModifyRequestCancel);
        } else if (videoMediaUpgradeFailed) {
            // Reported only when this side started the change through closeVideo or upgradeVideo,
            // which set isChangeMedia. Clearing the flag means a second failure report without a
            // new local request is not passed on.
            if (isChangeMedia) {
                LogUI.i("notify operate failed.");
                isChangeMedia = false;
                CallActionNotifyActivty.getIns().notifyVideoToAudioFailed();
            }
        } else if (VIDEOADD.equals(operate) && 1 == videoState && 1 == tCallStatus) {
            LogUI.i("switch to video");

            // The status change to 9 and the UI refresh come first. The loop then polls
            // VideoHandler every 200 ms, at most 20 times (about 4 s), and an interrupt ends the
            // wait early. The windows below are bound whether or not initialisation finished in
            // time.
            CallLogic.getIns().setVoipStatus(9);
            notifyCallActivityUpdateUI();
            int retry = 0;
            while (retry < 20) {
                try {
                    Thread.sleep(200);
                    if (VideoHandler.getIns().isInit()) {
                        break;
                    }
                    retry++;
                } catch (InterruptedException e) {
                    LogUI.e("Progress get an Exception.");
                    break;
                }
            }

            LogUI.d("getPlaybackLocal(): " + VideoHandler.getIns().getCaps().getPlaybackLocal());
            LogUI.d("getPlaybackRemote(): " + VideoHandler.getIns().getCaps().getPlaybackRemote());

            // 本地开始执行发送视频
            callManager.operateVideoWindow(typeLocal, VideoHandler.getIns().getCaps().getPlaybackLocal(),
                    session.getCallID(), 2);
            // 对端渲染
            callManager.operateVideoWindow(typeRemote, VideoHandler.getIns().getCaps().getPlaybackRemote(),
                    session.getCallID(), 1);
        }
    }

    private void processMediaDirectionModified(SessionBean session) {
        // Reacts to a session change by the remote video state. State 1 marks remote video as
        // closed. State 2 shows the hold notice unless the session has focus. State 4 either
        // upgrades an audio call in status 1 to video, or, for a session that is not a video call,
        // is turned into a synthetic "del" modification. State 5 upgrades unless the call is
        // already in status 9.
        String operate = "";
        if (session == null) {
            LogUI.d("[session is null!");
            return;
        }
        if (!isCurrentCall(session.getCallID())) {
            LogUI.d("[session=" + session + "] " + "[callID=" + session.getCallID() + "]");
            return;
        }

        /* 更新BFCP标志 */
        LogUI.i("session.isBFCPSuccess()" + session.isBFCPSuccess());
        // The BFCP enable flag is refreshed on every modification of the current call, before the
        // remote video state is looked at.
        CallLogic.getIns().setBfcpEnable(session.isBFCPSuccess());
        notifyBfcpEnable(session.isBFCPSuccess());

        if (session.getRemoteVideoState() == 1) {
            notifyCallActivityUpdateRemoteVideo(true);
        } else if (session.getRemoteVideoState() == 2) {

            if (!session.isFocus()) {
                notifyCallActivityShowSessionHold(true);
            }

        } else if (session.getRemoteVideoState() == 4) {
            if (session.isVideoCall()) {
                notifyCallActivityUpdateRemoteVideo(false);
                if (1 == CallLogic.getIns().getVoipStatus()) {
                    LogUI.i("before upgradeToVideo");
                    upgradeToVideo(session);
                }
            } else {
                // 非视频会话，按删除视频处理
                operate = "del";

                // The synthetic bean carries only the call id, the "del" operation and zero
                // states. processCallNtfModified then sees videoState 0 with status code 0, which
                // takes the video-to-audio branch in status 9 and the cancel branch in status 1.
                SessionBean sessionBean = new SessionBean();
                sessionBean.setCallID(String.valueOf(session.getCallID()));
                sessionBean.setOperation(operate);
                sessionBean.setRemoteVideoState(0);
                sessionBean.setVideoModifyState(0);
                processCallNtfModified(0, sessionBean);
            }
        } else if (session.getRemoteVideoState() == 5) {
            // Status 9 already means a video call, so a repeated state-5 event does not bind the
            // windows a second time.
            if (9 == CallLogic.getIns().getVoipStatus()) {
                LogUI.i("Already Video Call");
                return;
            }
            upgradeToVideo(session);
        }
    }

    /**
     * 升级到视频
     *
     * @param session
     */
    private void upgradeToVideo(SessionBean session) {
        // Same sequence as the add-video branch of processCallNtfModified. It marks remote video
        // as open, sets status 9 and refreshes the UI, waits up to about 4 s for VideoHandler to
        // initialise, and then binds the local and remote video windows to the session's call id.
        notifyCallActivityUpdateRemoteVideo(false);

        LogUI.d("Upgrade To Video Call");
        CallLogic.getIns().setVoipStatus(9);
        notifyCallActivityUpdateUI();
        int retry = 0;
        while (retry < 20) {
            try {
                Thread.sleep(200);
                if (VideoHandler.getIns().isInit()) {
                    break;
                }
                retry++;
            } catch (InterruptedException e) {
                LogUI.e("Progress get an Exception.");
                break;
            }
        }

        LogUI.d("getPlaybackLocal(): " + VideoHandler.getIns().getCaps().getPlaybackLocal());
        LogUI.d("getPlaybackRemote(): " + VideoHandler.getIns().getCaps().getPlaybackRemote());

        // 本地开始执行发送视频
        callManager.operateVideoWindow(typeLocal, VideoHandler.getIns().getCaps().getPlaybackLocal(),
                session.getCallID(), 2);
        // 对端渲染
        callManager.operateVideoWindow(typeRemote, VideoHandler.getIns().getCaps().getPlaybackRemote(),
                session.getCallID(), 1);
    }

    /**
     * 蓝牙/有线耳机状态变化，更新支持的音频路由
     *
     * @param eventData 事件数据
     */
    private void deviceStatusChange(EventData eventData) {
        if (eventData instanceof EarpieceStatusChange) {
            // The codes come from onDeviceStatusChanged. 0 and 1 remove and add route 2 when
            // Bluetooth disconnects or connects, and 2 and 3 do the same for route 4 with the
            // wired headset. Only removals trigger re-routing; a new device is only recorded in
            // the list.
            int statusCode = ((EarpieceStatusChange) eventData).getChangedStatus();
            LogUI.i("receive funid FAST_MEDIA_NTF_DEVICE_STATUS_CHANGE: " + statusCode);

            boolean refreshRoute = false;
            switch (statusCode) {
                case 0:
                    if (supportAudioRouteList.contains(2)) {
                        // Integer.valueOf makes this call List.remove(Object) rather than remove
                        // by index; remove(2) would delete whatever sits at position 2.
                        supportAudioRouteList.remove(Integer.valueOf(2));
                    }
                    refreshRoute = true;
                    break;
                case 1:
                    if (!supportAudioRouteList.contains(2)) {
                        supportAudioRouteList.add(Integer.valueOf(2));
                    }
                    break;
                case 2:
                    if (supportAudioRouteList.contains(4)) {
                        supportAudioRouteList.remove(Integer.valueOf(4));
                    }
                    refreshRoute = true;
                    break;
                case 3:
                    if (!supportAudioRouteList.contains(4)) {
                        supportAudioRouteList.add(Integer.valueOf(4));
                    }
                    break;
                default:
                    break;
            }

            // After a device disconnects, a fallback route is set first, and the list is then
            // synced again from the route the manager reports.
            if (refreshRoute) {
                doEarpieceStatusChangeDisConnect();
                refreshAudioRoute();
            }
        }

    }

    /**
     * If route 4 is still listed, the wired headset is kept with route type 0. Otherwise, when
     * Bluetooth route 2 is also gone, route type 1 is set. While route 2 remains and route 4 does
     * not, nothing is changed.
     */
    private void doEarpieceStatusChangeDisConnect() {
        //如果支持耳机就切到耳机通道
        if (supportAudioRouteList.contains(4)) {
            callManager.setAudioRoute(0, 962);
        } else if (!supportAudioRouteList.contains(2)) {
            callManager.setAudioRoute(1, 970);
        }

    }

    private void refrershView(EventData eventData) {
        // Handles only CameraViewRefresh events with media type 1 or 2. View type 1 sends
        // notifyCallViewRefresh(true, true), view type 2 sends (true, false), and any other view
        // type is ignored.
        LogUI.i("FAST_MEDIA_NTF_REFRESH_VIEW : refresh view");
        CameraViewRefresh info = null;
        boolean processFlag = false;
        if (eventData != null && eventData instanceof CameraViewRefresh) {
            processFlag = true;
        }
        if (processFlag) {
            info = (CameraViewRefresh) eventData;
            int mediaType = info.getMediaType();
            if ((2 == mediaType) || (1 == mediaType)) {
                int viewType = info.getViewType();
                if (viewType == 1) {// VIEW_TYPE_LOC
                    CallActionNotifyActivty.getIns().notifyCallViewRefresh(true, true);
                } else if (viewType == 2) { // VIEW_TYPE_MED
                    // 根据流的类型刷新对应的流
                    CallActionNotifyActivty.getIns().notifyCallViewRefresh(true, false);

                }
            }
        }
    }

    /**
     * Zero-length array used only as a monitor. closeCall takes it while already holding the
     * instance lock.
     */
    private final byte[] LOCK_CALL_OPERATION = new byte[0];
    /**
     * Set by disAgreeUpgradeVideo after it refuses a request, and cleared when
     * processCallNtfModifyAlert receives the next add-video request. Between those two points a
     * second refusal is blocked.
     */
    private boolean isCanceled = false;
    /**
     * Set when a call dialled as video (status 8) connects as audio. processCallNtfTalk clears it
     * right after asking the UI to drop the video surfaces.
     */
    private boolean isNeedClearVideo = false;

    /**
     * 发起呼叫
     *
     * @param callUserId 呼叫的号码
     * @param domain 域
     * @param isVideoCall 是否是视频呼叫
     * @param videoCap 视频窗口CAP
     * @param bfcpCap 辅流窗口CAP
     */
    public synchronized String dialCall(String callUserId, String domain, boolean isVideoCall, VideoCaps videoCap, VideoCaps bfcpCap) {
        // Dialling is allowed only while CallLogic is idle in status 0; otherwise "-1" is
        // returned. On success the method returns "0", not the call id. A failed dial returns the
        // stack's result string unchanged, which may be an error code, empty or null.
        if (CallLogic.getIns().getVoipStatus() != 0) {
            LogUI.i("not in close status");
            return "-1";
        }

        CallLogic.getIns().setVideoCall(isVideoCall);
        // Status 3 is set first and replaced by 8 for a video call. holdcall refuses to hold in
        // either state, and isStartComingActivity treats status 3 as busy.
        CallLogic.getIns().setVoipStatus(3);
        String resultCallId = null;
        boolean isFail = true;

        if (isVideoCall) {
            CallLogic.getIns().setVoipStatus(8);
            // The video windows are bound before the call exists, so the call id passed here is
            // null.
            callManager.operateVideoWindow(typeLocal, videoCap.getPlaybackLocal(), null, 2);
            callManager.operateVideoWindow(typeRemote, videoCap.getPlaybackRemote(), null, 1);
        }

        CallLogic.getIns().setCallType(0);

        synchronized (PREVIEWLOCK) {
            LogUI.d("in synchronized");
        }
        int callrecordId;
        LogUI.d("diallcall:Sql start,insert start");
        String callNum = callUserId;
        // In passcode mode the dialled string begins with the conference access number, which is
        // cut off for the record. For example, access number "8000" and callUserId "80001234"
        // store "1234". The substring assumes callUserId really starts with that number.
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            callNum = callUserId.substring(ConfigApp.getInstance().getCusConfAccessNum().length());
        }
        if (isVideoCall) {
            callrecordId = insertCallRecord(callNum, CallRecordInfo.RecordType.CALL_RECORD_OUT,
                    CallRecordInfo.DialType.VIDEO, -1L);
        } else {
            callrecordId = insertCallRecord(callNum, CallRecordInfo.RecordType.CALL_RECORD_OUT,
                    CallRecordInfo.DialType.AUDIO, -1L);
        }
        LogUI.d("diallcall:Sql end,insert end");
        // A failed insert is only logged. The negative id is still passed on or stored, and the
        // later record updates then refuse it, because they accept only ids above zero.
        if (callrecordId < 0) {
            LogUI.d("diallcall:Sql error,insert fail");
        }

        // 界面呼叫显示
        fromNumber = callUserId;

        // 发起呼叫
        CallCommandParams call = new CallCommandParams();
        call.setCallNumber(callUserId);
        call.setDomain(domain);
        call.setVideo(isVideoCall);
        call.setCaps(videoCap);
        call.setDataCaps(bfcpCap);
        int isEncrypt = ConfigApp.getInstance().getSecureEncryptMode();
        // 加密模式不在1~3之间时使用3
        boolean isNoEncrypt = isEncrypt < 1 || isEncrypt > 3;
        if (isNoEncrypt) {
            isEncrypt = 3;
        }
        callManager.getVoipConfig().setEncryptMode(isEncrypt);
        CallSession session = callManager.makeCall(call);
        if (session != null) {
            resultCallId = session.getCallID();
        }
        // The dial counts as failed when the id is empty or CallErrorCode classifies it as an
        // error. The result "-7" also starts the IP-changed teardown on another thread.
        isFail = StringUtil.isStringEmpty(resultCallId) || CallErrorCode.isFail(resultCallId);
        String localnumber = ConfigApp.getInstance().getCusConfAccessNum();

        if (isFail) {
            LogUI.i("diallcall excute callcommand fail!callid=" + resultCallId);
            if ("-7".equals(resultCallId)) {
                callerOrIPchanged();
            }

            // Even a failed dial records the number in CallLogic; in passcode mode the access
            // number is first removed.
            CallLogic.getIns().setCallNumber(callUserId);
            if (ConfigApp.getInstance().isCusPasscodeMode()) {
                CallLogic.getIns().setCallNumber(callUserId.substring(localnumber.length()));
            }
            // The record is closed with zero duration by passing its id directly. The call id "-1"
            // is only a placeholder and is never a key in callRecordMap.
            updateCallRecordInterval("-1", 0, callrecordId);
            CallLogic.getIns().reset();
            return resultCallId;
        }

        // The id becomes current and is linked to its record before the audio route is reset.
        // Callbacks for this call are matched against currentCallID through isCurrentCall.
        currentCallID = resultCallId;
        callRecordMap.put(resultCallId, callrecordId);
        resetAudioRoute();

        CallLogic.getIns().setCallNumber(callUserId);
        //passcode模式下需要去掉接入号
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            CallLogic.getIns().setCallNumber(callUserId.substring(localnumber.length()));
            ConfigApp.getInstance().setPassCodeCall(false);
            // replace removes every occurrence of the access number in the string, not only the
            // leading one.
            callUserId = callUserId.replace(localnumber, "");
        }
        // 重拨时呼叫前缀会再次加上，保存的号码需要去掉前缀
        if (callUserId.startsWith(SIPRegister.CALL_PREFIX)) {
            callUserId = callUserId.substring(SIPRegister.CALL_PREFIX.length());
        }

        CallLogic.getIns().saveLastDialPhone(callUserId);
        LogUI.i("diallcall: callID=" + currentCallID + ",isVideoCall=" + isVideoCall);
        return "0";
    }

    /**
     * 提前知道IP改变， 呼叫的如果是本地ip，需要处理
     */
    private void callerOrIPchanged() {
        // The teardown runs on a new single-thread executor, so dialCall, which holds the instance
        // lock, can return first; onNetWorkStatusChanged is synchronized and waits for that lock.
        // The toast is posted to the application handler rather than shown from the worker thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                EventHandler.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(R.string.ipchanged);
                    }
                });
                onNetWorkStatusChanged(false);
                CallActionNotifyActivty.getIns().notifyIPchanged();
            }
        });
    }

    /**
     * 智能Call重拨
     *
     * @param phoneNumber
     * @return
     */
    public boolean reDial(String phoneNumber) {
        // Needs both a current call and a non-empty number; the number is sent unchanged as the
        // dial code of the current call.
        if (StringUtil.isStringEmpty(currentCallID) || StringUtil.isStringEmpty(phoneNumber)) {
            return false;
        }
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        call.setDialCode(phoneNumber);
        callManager.executeCallCommand("reDial", call);
        LogUI.i("reDial");
        return false;
    }

    /**
     * 对指定类型进行MUTE操作
     *
     * @param ismuteAction 是否执行MUTE操作
     * @param muteType 操作类型 ——EC_DEV_TYPE_MPHONE = 0, EC_DEV_TYPE_SPEAK = 1;
     * @return 是否成功
     */
    public boolean mute(boolean ismuteAction) {
        // Mutes or unmutes type 0. doOratorMute uses the two-argument form with type 1.
        return mute(ismuteAction, 0);
    }

    public boolean mute(boolean ismuteAction, int muteType) {
        // With no current call nothing is sent and false is returned, so setLocalMute and
        // doOratorMute leave their flags unchanged.
        if (StringUtil.isStringEmpty(currentCallID)) {
            return false;
        }
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        call.setMuteType(muteType);
        call.setNeedMute(ismuteAction);
        String strRet = callManager.executeCallCommand("mute", call);
        boolean isSucess = parseRet(strRet);
        LogUI.i("mute ismuteAction:" + ismuteAction);
        return isSucess;
    }

    /**
     * 关闭音频<br/>
     *
     * @see
     */
    public boolean stopAudioChannel() {
        // Sends operateMedia for media type 1 with switch 8, while startAudioChannel sends switch
        // 4 for the same type. It is the same 8/4 pair that controlVideoCapture and
        // controlRenderVideo use for hiding and showing.
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        call.setMediaOperSwitch(8);
        call.setMediaOperType(1);
        String strRet = callManager.executeCallCommand("operateMedia", call);
        boolean isSucess = parseRet(strRet);
        LogUI.i("stopAudioChannel:" + isSucess);
        return isSucess;
    }

    /**
     * 打开音频
     *
     * @see
     */
    public boolean startAudioChannel() {
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        call.setMediaOperType(1);
        call.setMediaOperSwitch(4);
        String strRet = callManager.executeCallCommand("operateMedia", call);
        boolean isSucess = parseRet(strRet);
        LogUI.i("startAudioChannel:" + isSucess);
        return isSucess;
    }

    /**
     * 呼叫hold
     */
    public boolean holdcall() {
        LogUI.i("holdCall() enter");
        // Holding needs a current call and is refused while dialling, in status 3 or 8. Otherwise
        // the hold command is sent and its reply is only logged.
        if (StringUtil.isStringEmpty(currentCallID)) {
            LogUI.i("holdCall() callID is null");
            return false;
        }

        if (CallLogic.getIns().getVoipStatus() == 3 || CallLogic.getIns().getVoipStatus() == 8) {
            return false;
        }
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        String func = "hold";
        // 执行呼叫hold
        String strRet = callManager.executeCallCommand(func, call);
        LogUI.i("holdCall() strRet:" + strRet + ", callid=" + currentCallID);
        return true;
    }

    /**
     * 呼叫resume
     *
     * @return
     */
    public boolean resume() {
        LogUI.i("resume() enter");
        // Needs a current call; the resume reply is not read.
        if (StringUtil.isStringEmpty(currentCallID)) {
            LogUI.i("holding() callid is null");
            return false;
        }
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        String func = "resume";
        // 执行呼叫resume
        callManager.executeCallCommand(func, call);
        return true;
    }

    /**
     * 查询媒体流如果正在通话的话才能查到，挂断后就查不到了
     *
     * @return StreamInfo 媒体相关信息
     */
    public StreamInfo getMediaInfo() {
        LogUI.i("getMediaInfo");
        // Returns null when there is no current call, which matches the note that statistics
        // cannot be read after hang-up.
        if (StringUtil.isStringEmpty(currentCallID)) {
            LogUI.i("getMediaInfo() callid is null");
            return null;
        }
        return callManager.getMediaInfo(currentCallID);
    }

    /**
     * 获取当前call的媒体加密状态：0：非加密 ； 1：加密；
     *
     * @return
     */
    public int getMediaSEncryptState() {
        LogUI.i("getMediaSEncryptState");
        // With no current call, 0 is returned without asking the stack. Otherwise the reply string
        // becomes an int through StringUtil.stringToInt.
        if (StringUtil.isStringEmpty(currentCallID)) {
            LogUI.e("getMediaSEncryptState() callid is null");
            return 0;
        }
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        String func = "getMediaEncryptState";
        String strEncryptState = callManager.executeCallCommand(func, call);
        int encryptState = StringUtil.stringToInt(strEncryptState);
        return encryptState;
    }

    public String getDataFramesize() {
        LogUI.i("getDataFramesize");
        // Falls back to the text "1280*720" when no call is active; otherwise the stack's reply is
        // returned unchanged.
        if (StringUtil.isStringEmpty(currentCallID)) {
            LogUI.e("getDataFramesize() callid is null");

            return "1280*720";
        }
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        String func = "getDataFramesize";
        String strEncryptState = callManager.executeCallCommand(func, call);
        return strEncryptState;
    }

    /**
     * 返回当前VOIP注册状态
     *
     * @return 返回注册状态
     */
    public CallManager.State getVoipRegisterStatus() {
        // Reports UNREGISTE when this object was built without a call manager.
        if (callManager != null) {
            return callManager.getStatus();
        }
        return CallManager.State.UNREGISTE;
    }

    /**
     * 对自己进行mute
     *
     * @param isLocal 是否按指定值操作，否则取反当前状态
     * @param isMuteAction 是否执行MUTE操作
     * @return 是否成功
     */
    public boolean setLocalMute(boolean isLocal, boolean isMuteAction) {
        // With isLocal true the requested state is sent; with false the current mute flag is
        // flipped. On success the stored flag becomes isMuteAction in both cases. Example: isLocal
        // false, flag true, isMuteAction false sends an unmute and leaves the flag false.
        boolean ok = isLocal ? mute(isMuteAction) : mute(!isMicrophoneMute());
        if (ok) {
            setMicrophoneMute(isMuteAction);
        }
        return ok;

    }

    private void processCallNtfRinging(SessionBean session) {
        // Null sessions and sessions of other calls are logged and ignored, so ringback never
        // starts for a call this side is not dialling.
        if (session == null) {
            LogUI.e("processCallNtfRinging:session data is null");
            return;
        }
        if (!isCurrentCall(session.getCallID())) {
            LogUI.e("processCallNtfRinging fail, is not current call. curCallID: " + currentCallID + " ntfCallID: " + session.getCallID());
            return;
        }
        // Local ringback is played only when the session reports no SDP.
        boolean isSdp = session.isSdp();
        LogUI.d("isSdp:" + isSdp);
        if (!isSdp) {
            // 播放回铃音
            MediaUtil.getIns().playCallRspRing();
        }

    }

    /**
     * 事件类型 J=建立通话
     *
     * @param session 事件数据
     */
    private void processCallNtfTalk(SessionBean session) {
        // The BFCP status is set to "end" first, even for a null session or one that belongs to
        // another call.
        CallLogic.getIns().setBfcpStatus("end");

        if (session == null) {
            LogUI.e("processCallNtfTalk:session data is null");
            return;
        }
        String callID = session.getCallID();

        if (StringUtil.isStringEmpty(callID)) {
            return;
        }

        // A connect for an id that is not the current call, or one that arrives while CallLogic is
        // idle in status 0, is hung up at once instead of becoming the active call.
        if (!callID.equals(currentCallID) || (CallLogic.getIns().getVoipStatus() == 0)) {
            CallCommandParams call = new CallCommandParams();
            call.setCallID(callID);
            callManager.executeCallCommand("hangup", call);
            return;
        }

        /** 保存通话中的会话信息 */
        if (callSessionMap.containsKey(callID)) {
            // An existing entry, such as the incoming session stored by processCallNtfComing,
            // keeps its other fields; only its video flag is taken from the connect event.
            SessionBean tempSession = callSessionMap.get(callID);
            tempSession.setVideoCall(session.isVideoCall());
            callSessionMap.put(session.getCallID(), tempSession);
        } else {
            callSessionMap.put(callID, session);
        }

        // The connected media decides the status: 9 for video and 1 for audio. A call that was
        // dialled as video (status 8) but connected as audio also has its video surfaces cleared
        // after the UI refresh.
        if (session.isVideoCall()) {
            CallLogic.getIns().setVoipStatus(9);
            CallLogic.getIns().setBfcpEnable(session.isBFCPSuccess());
        } else {
            if (8 == CallLogic.getIns().getVoipStatus()) {
                isNeedClearVideo = true;
            }
            CallLogic.getIns().setVoipStatus(1);
        }

        // 刷新耳机或者扬声器状态
        resetAudioRoute();

        notifyCallActivityUpdateUI();
        if (isNeedClearVideo) {
            isNeedClearVideo = false;
            CallActionNotifyActivty.getIns().notifyCallViewClearVideoSurface();
        }

        // Call type 3 is recorded, the record's start time is set to now, and a new duration timer
        // starts for this id. closeCall and processCallNtfClosed read that timer later to write
        // the duration.
        CallLogic.getIns().setCallType(3);
        updateCallRecord(callID, UpdateType.BEGINTIME);

        CallLogic.getIns().putNewIntervel(callID);
    }

    /**
     * 事件类型 H有来电
     *
     * @param session 事件数据
     */
    private void processCallNtfComing(SessionBean session) {
        LogUI.d("callsession:" + session);
        if (session == null) {
            LogUI.d("seesion is null");
            return;
        }
        // comingCallID is set only after the busy check, so a rejected second call leaves the id
        // of a call that is still ringing in place.
        CallCommandParams call = new CallCommandParams();
        call.setCallID(session.getCallID());

        // The new call is hung up at once when the user is offline or not logged in, the network
        // is down, another call is ringing or being dialled, or the previous call screen still
        // exists; isStartComingActivity checks these in that order.
        if (isStartComingActivity()) {
            LogUI.d("have coming");
            callManager.executeCallCommand("hangup", call);
            return;
        }
        comingCallID = session.getCallID();
        // The route list is synced and status 2 set before the session is stored, so answer and
        // reject can find it later.
        refreshAudioRoute();
        CallLogic.getIns().setVoipStatus(2);
        CallLogic.getIns().setAudioMode(AudioManager.MODE_NORMAL);
        // 加入会话列表
        callSessionMap.put(session.getCallID(), session);
        boolean bIsRefreshUI = false;
        // When the incoming id is already the current call and it is a video call, only the call
        // view is refreshed. No ringing screen is started and no alert is sent.
        if (isCurrentCall(comingCallID) && session.isVideoCall()) {
            bIsRefreshUI = true;
        }
        if (bIsRefreshUI) {
            CallActionNotifyActivty.getIns().notifyCallViewUpdate();
            return;
        }
        // The ringing screen gets 4 for a video call and 0 for audio.
        int isVideoCall = 0;
        if (session.isVideoCall()) {
            isVideoCall = 4;
        }
        isHadComingCall = true;

        // The ringing screen is started before alertingCall goes to the stack.
        startCallNotify(isVideoCall, session);
        callManager.executeCallCommand("alertingCall", call);
    }

    /**
     * 增加音频的路由
     */
    private void addDefaultAudioRoute() {
        // On a phone layout the list becomes [1, 3]; otherwise route 1 is added a second time,
        // giving [1, 1].
        supportAudioRouteList.clear();
        supportAudioRouteList.add(1);
        if (callManager == null) {
            LogUI.e("addDefaultAudioRoute fail. callManager is null.");
            return;
        }
        if (LayoutUtil.isPhone()) {
            supportAudioRouteList.add(3);
        } else {
            supportAudioRouteList.add(1);
        }

    }

    /**
     * 修改当前支持的语音路由列表，将指定路由放到首位<br/>
     *
     * @param route 路由
     */
    private void modSupportAudioRouteList(int route) {

        // Moves route to index 0, adding it if it was missing. For example, [1, 3, 2] with route 2
        // becomes [2, 1, 3]. The cast selects remove(Object), which drops only the first equal
        // element, so [1, 1] with route 1 stays [1, 1].
        if (supportAudioRouteList.contains(route)) {
            try {
                supportAudioRouteList.remove((Integer) route);
            } catch (ArrayIndexOutOfBoundsException e) {
                Log.e("CVoip", "此处有报ArrayIndexOutOfBoundsException，怀疑是采用Integer强转的问题");
            }
        }

        supportAudioRouteList.add(0, route);
    }

    /**
     * Previous and latest routes reported by the manager. Both are updated in refreshAudioRoute,
     * and setAudioRouteOnUI also sets currentRoute to 1 directly.
     */
    private int lastRoute = 1;
    private int currentRoute = 1;

    public void refreshAudioRoute() {

        if (callManager != null) {
            // The previous route is kept so one case can be skipped. When route 3 is reported
            // while Bluetooth is connected and the previous route was 1, the list stays as it is
            // and the UI is not notified.
            lastRoute = currentRoute;
            int route = callManager.getAudioRoute();
            currentRoute = route;

            LogUI.i("CVoip123456 refreshAudioRoute route = " + route);
            if ((DeviceUtil.isBluthoothConnected()) && (3 == route)
                    && (lastRoute == 1)) {
                return;
            }

            // The reported route moves to the head of the list. Route 3 becomes the head only on a
            // phone layout, where addDefaultAudioRoute listed it; on other layouts route 1 is
            // moved up instead.
            switch (route) {
                case 1:
                    this.modSupportAudioRouteList(1);

                    break;
                case 2:
                    this.modSupportAudioRouteList(2);
                    break;
                case 3:
                    if (LayoutUtil.isPhone()) {
                        this.modSupportAudioRouteList(3);
                    } else {
                        this.modSupportAudioRouteList(1);
                    }
                    break;
                case 4:
                    this.modSupportAudioRouteList(route);
                    break;
                default:
                    break;
            }
            // The UI is notified for every route that passes the skip check, including values the
            // switch ignores.
            CallActionNotifyActivty.getIns().notifyUpdateAudioRoute();
            LogUI.i("CVoip123456 getAudioRoute = " + route);
        }

    }

    private void clearVideoSurface() {
        // Acts only while the status is 8, 9 or 10, so callers must call it before the status is
        // reset or switched to an audio state.
        int tCallStatus = CallLogic.getIns().getVoipStatus();
        if (tCallStatus == 9
                || tCallStatus == 10
                || tCallStatus == 8) {
            CallActionNotifyActivty.getIns().notifyCallViewClearVideoSurface();
        }
    }

    private boolean isStartComingActivity() {
        // Returns true when an incoming call must be refused. The checks run in order and the
        // first reason found is logged; false lets processCallNtfComing go on to start the ringing
        // screen.
        boolean isStart = false;
        /** 用户下线 */
        if (ConfigAccount.getIns().getLoginAccount().getStatus() == 0) {
            isStart = true;
            LogUI.e("offline,call not deal");
            return isStart;
        }

        // isHadComingCall stays true until the incoming call is answered, rejected or closed, so
        // any second caller is hung up in the meantime.
        if (isHadComingCall || 3 == CallLogic.getIns().getVoipStatus()) {
            isStart = true;
            LogUI.e("Had a coming call not deal");
            return isStart;
        }

        if (!EspaceVariable.getInstance().isLogin()) {
            isStart = true;
            LogUI.e("Login state is false!!!");
            return isStart;
        }

        if (!EspaceVariable.getInstance().isConnected()) {
            isStart = true;
            LogUI.e("NetWorkConnect is false!!!");
            return isStart;
        }

        // A caller is also refused while the previous call screen has not yet been destroyed.
        if (!ConfigApp.getInstance().isCallActivityDestroyed()) {
            isStart = true;
            LogUI.e("CallComing not Destroyed!!!");
            return isStart;
        }
        return isStart;
    }

    /**
     * 事件类型 F=呼叫结束
     *
     * @param session
     * @see
     */
    private void processCallNtfEnded(SessionBean session) {
        // Only works out the end-reason text and stores it in reasonText. The actual teardown and
        // the hang-up notice happen in processCallNtfClosed, which reads the stored text.
        LogUI.i("processCallNtfEnded enter.");

        if (session == null) {
            LogUI.e("session is null.");
            LogUI.i("processCallNtfEnded leave.");
            return;
        }
        String callid = session.getCallID();

        if (StringUtil.isStringEmpty(callid)) {
            LogUI.e("callid is null.");
            LogUI.i("processCallNtfEnded leave.");
            return;
        }
        LogUI.i("processCallNtfEnded callid:" + callid);

        String releaseCause = session.getReleaseReason();
        LogUI.i("exceedingly call close : " + releaseCause);
        // reasonText keeps this value until the next end event. processCallNtfClosed shows it, so
        // the text belongs to this call only when the end event arrives before the close event.
        reasonText = setCloseReasonText(releaseCause, session);

        LogUI.i("processCallNtfEnded leave.");
    }

    /**
     * 事件类型 C=会话关闭
     *
     * @param session 事件数据
     */
    private void processCallNtfClosed(SessionBean session) {
        // Three cases, decided by call id. The current call is finalised and all per-call state is
        // reset. A call that is still ringing is logged as missed and its ringing screen closed.
        // Any other id only has its record closed with CallLogic's general call time.
        LogUI.i("processCallNtfClosed enter.");
        if (session == null) {
            LogUI.e("session is null.");
            LogUI.i("processCallNtfClosed leave.");
            return;
        }
        String callid = session.getCallID();

        if (StringUtil.isStringEmpty(callid)) {
            LogUI.e("callid is null.");
            LogUI.i("processCallNtfClosed leave.");
            return;
        }
        LogUI.i("processCallNtfClosed callid:" + callid);

        // 本次通话
        if (isCurrentCall(callid)) {
            MediaUtil.getIns().stopPlayer();
            // The duration is written before the timer and maps are dropped, because
            // updateCallRecordInterval finds the record id through callRecordMap and the number
            // through CallLogic.
            long interval = CallLogic.getIns().getCallIntervelByID(callid);
            LogUI.i("updateCallRecordInterval callid: " + callid + " interval: " + interval + " reasonText = " + reasonText);
            updateCallRecordInterval(callid, interval, -1);
            CallLogic.getIns().removeIntervel(callid);
            delRecordMapBycallID(callid);

            // 更新完记录再置空会话
            VideoHandler.getIns().resetTurnDirc();
            // The call view is refreshed while call data still exists; the hang-up notice with
            // reasonText follows after resetData.
            sendUpdateUIAfterClosed();
            resetData();
            notifyHomeActivityUpdateUI(reasonText);

            // CallLogic.reset is called only after this, and clearVideoSurface reads the voip
            // status to decide whether there is video to clear.
            clearVideoSurface();

            CallLogic.getIns().reset();
            // 通知结束视频界面
            CallActionNotifyActivty.getIns().notifyCallEnd();

        } else if (null != comingCallID && callid.equals(comingCallID)) {
            // 释放等待呼叫信息
            if (callSessionMap.containsKey(callid)) {
                // A zero-duration missed-call record is added only if processCallNtfComing stored
                // the session; the session entry is then dropped.
                SessionBean tmpSession = callSessionMap.get(callid);
                LogUI.i("sessionbean.getCallerNumber() : " + ConfigApp.getInstance().setEncrypt(tmpSession.getCallerNumber()));
                if (tmpSession.isVideoCall()) {
                    insertCallRecord(tmpSession.getCallerNumber(), CallRecordInfo.RecordType.CALL_RECORD_MISS,
                            CallRecordInfo.DialType.VIDEO, 0L);
                } else {
                    insertCallRecord(tmpSession.getCallerNumber(), CallRecordInfo.RecordType.CALL_RECORD_MISS,
                            CallRecordInfo.DialType.AUDIO, 0L);
                }
                LogUI.i("insert a miss call record:" + "callid = " + callid);
                delCallSessionMapByCallID(callid);
            }
            LogUI.i("ComingCall is closed by other! callid:" + callid);
            CallActionNotifyActivty.getIns().notifyCallComingActivtyClose(callid);

            notifyHomeActivityUpdateUI(reasonText);
            // The status returns to 0 and the incoming markers are cleared, so the next caller is
            // not refused as a second call.
            CallLogic.getIns().setVoipStatus(0);
            isHadComingCall = false;
            comingCallID = null;
        } else {
            // An id that is neither current nor incoming uses CallLogic's general call time rather
            // than a timer of its own.
            long timeinterval = CallLogic.getIns().getCallTimeInterval();
            LogUI.d("Talking interval:" + timeinterval);
            // 非当前通话和来电的会话关闭
            updateCallRecordInterval(callid, timeinterval, -1);
            delRecordMapBycallID(callid);
        }
        LogUI.i("processCallNtfClosed leave.");
    }

    /**
     * 检测是否有VOIP title
     * 
     * @param session
     * @return
     */
    private boolean checkHasHeader(SessionBean session) {
        // Matches either the exact text "VoIP Unavailable" or "cause=1" once spaces are removed,
        // so "cause = 1" matches as well. A missing or empty header gives false.
        String strhead = session.getReasonHeader();
        if (StringUtil.isStringEmpty(strhead)) {
            return false;
        }
        boolean hasVoipNay = strhead.indexOf("VoIP Unavailable") != -1;
        boolean hasVoipOne = strhead.replaceAll(" ", "").indexOf("cause=1") != -1;
        boolean hasVoip = hasVoipNay || hasVoipOne;
        return hasVoip;
    }

    /**
     * 获取通话结束展示理由
     * 
     * @return 理由文案
     */
    private String setCloseReasonText(String releaseCause, SessionBean session) {
        // An empty release cause means a normal hang-up. Any other cause starts from the generic
        // failure text and is replaced only when it matches a known string, so an unknown cause
        // such as "timeout" shows the call-failed text.
        reasonText = null;

        if (StringUtil.isStringEmpty(releaseCause)) {
            // 正常结束挂断：为“呼叫结束”
            reasonText = EspaceApp.getIns().getString(R.string.callover);
        } else {
            // 呼叫失败
            reasonText = EspaceApp.getIns().getString(R.string.callfailed);

            if ("cancelled".equals(releaseCause)) {
                // 呼叫被取消
                reasonText = EspaceApp.getIns().getString(R.string.cancelled);

            } else if ("not-found".equals(releaseCause)) {
                // 对端不可达
                if (SearchPeopleAdapter1.Companion.isCall() == 1) {
                    // Which not-found text is shown depends on SearchPeopleAdapter1's isCall value
                    // being 1.
                    reasonText = EspaceApp.getIns().getString(R.string.dial_account_not_found);
                } else {
                    reasonText = EspaceApp.getIns().getString(R.string.account_not_found);
                }
            } else if ("forbidden".equals(releaseCause)) {
                // 没有权限呼叫对方号码
                reasonText = EspaceApp.getIns().getString(R.string.inaccessible);
                // The "VoIP Unavailable" text is a literal, not a string resource. It replaces the
                // inaccessible text only when checkHasHeader finds a matching reason header.
                if (checkHasHeader(session)) {
                    // 有VoIP Unavailable头时直接提示
                    reasonText = "VoIP Unavailable";
                }
            } else if ("busy".equals(releaseCause)) {
                // 对端忙
                reasonText = EspaceApp.getIns().getString(R.string.oppositebusying);

            } else if ("reject".equals(releaseCause)) {
                reasonText = EspaceApp.getIns().getString(R.string.bereject);
            } else if ("network-failure".equals(releaseCause)) {
                // 无网络
                reasonText = EspaceApp.getIns().getString(R.string.callfailed);
            } else if ("no-answer".equals(releaseCause)) {
                // 无应答
                reasonText = EspaceApp.getIns().getString(R.string.voipstatusnoreply);
            } else if ("temp-unvailable".equals(releaseCause)) {
                // 账号下线
                reasonText = EspaceApp.getIns().getString(R.string.voipstatusnocnt);
            } else if ("media-not-acceptable".equals(releaseCause)) {
                // 挂断原因是media-not-acceptable，提示用户当前呼叫异常
                reasonText = EspaceApp.getIns().getString(R.string.errorcall);
            }
        }

        return reasonText;
    }

    private void sendUpdateUIAfterClosed() {
        // The call view is refreshed only when a close reason has been set, and it always is after
        // setCloseReasonText runs.
        if (!StringUtil.isStringEmpty(reasonText)) {
            notifyCallActivityUpdateUI();
        }
    }

    /**
     * 通知启动来电界面
     *
     * @param isVideoCall
     * @param session
     * @see
     */
    private void startCallNotify(int isVideoCall, SessionBean session) {
        // Passes the caller number, display name, the 0/4 video flag and the call id to the
        // ringing screen.
        CallActionNotifyActivty.getIns().notifyStartCallComingActivity(session.getCallerNumber(), session.getCallerDisplayname(), isVideoCall, session.getCallID());
    }

    /**
     * 切换摄像头
     *
     * @param caps 摄像头切换。失败则返回false
     */
    public boolean switchCamera(VideoCaps caps) {
        // Needs caps, a call manager and a current call. The switchCamera reply is not read, so
        // true only means the command was sent.
        if (null == caps) {
            LogUI.e("caps is null!");
            return false;
        }
        if ((null == callManager) || StringUtil.isStringEmpty(currentCallID)) {
            LogUI.e("callManager or  currentCallID is null!");
            return false;
        }
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        call.setCaps(caps);
        callManager.executeCallCommand("switchCamera", call);
        return true;
    }

    /**
     * 修改视频渲染
     *
     * @param bFlag 是否修改辅流渲染
     */
    public boolean modifyRender(boolean bFlag) {
        // Takes both the main and auxiliary caps from VideoHandler; bFlag decides whether the
        // auxiliary render is changed as well.
        VideoCaps caps = VideoHandler.getIns().getCaps();
        VideoCaps capsData = VideoHandler.getIns().getDataCaps();
        CallCommandParams call = new CallCommandParams();
        call.setCallID(currentCallID);
        call.setCaps(caps);
        call.setDataCaps(capsData);
        call.setModifyBfcpRender(bFlag);
        callManager.executeCallCommand("modifyRender", call);
        return true;
    }

    /**
     * 关闭视频
     *
     * @return
     */
    public boolean closeVideo() {
        // isChangeMedia is set whether or not the command succeeds, so a later media-change
        // failure from the stack is still shown. A failure reported at once goes out through
        // notifyCloseVideoFail.
        boolean isSucess = false;
        if (StringUtil.isStringEmpty(currentCallID)) {
            return false;
        }
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(currentCallID);
        String strRet = callManager.executeCallCommand("closeVideo", callcommand);
        isSucess = parseRet(strRet);
        LogUI.i("close Video Success " + isSucess);

        if (!isSucess) {
            notifyCloseVideoFail();
        }
        isChangeMedia = true;
        return isSucess;
    }

    /**
     * 调整照相机旋转角度
     *
     * @return
     */
    public void setRotationCamera(int orientation) {
        // Orientation 1 sets the remote rotation to 2, and any other value sets 0. The caps are
        // then sent with the current call id as a cameraRotation command.
        VideoCaps caps = VideoHandler.getIns().getCaps();
        CallCommandParams call = new CallCommandParams();
        if (orientation == 1) {
            caps.setRemoteRoate(2);
        } else {
            caps.setRemoteRoate(0);
        }
        call.setCaps(caps);
        call.setCallID(currentCallID);
        callManager.executeCallCommand("cameraRotation", call);
    }

    public void setCameraEx(int dgree, int screenWidth) {
        // Sorts the device angle into bands and decides from the band whether to flip the camera.
        // On non-phone layouts the angle is first turned by 90 degrees, so 300 becomes 30, which
        // falls in the first band.
        LogUI.i("setCameraEx, degree: " + dgree + ", cameraType: " + screenWidth);
        // 横竖屏转换
        if (!LayoutUtil.isPhone()) {
            dgree += 90;
            dgree = dgree % 360;
        }

        // Below 60 or from 330 up gives isReverse false, 60–120 gives true, and 150–210 gives
        // false. Everything else, including the gaps between 120 and 150 and between 210 and 330,
        // gives true.
        boolean isUpsideDown = (dgree >= 0 && dgree < 60) || (dgree >= 330 && dgree <= 360);

        boolean isZTDown = dgree >= 60 && dgree <= 120;

        boolean isZTUp = dgree >= 150 && dgree <= 210;

        boolean isReverse = false;

        if (isUpsideDown) {
            isReverse = false;
        } else if (isZTDown) {
            isReverse = true;
        } else if (isZTUp) {
            isReverse = false;
        } else {
            isReverse = true;
        }

        CallCommandParams call = new CallCommandParams();

        int originOrientation = 0;
        originOrientation = OrieantationUtil.getIns().calcCamOrieantation(screenWidth);
        VideoCaps caps = VideoHandler.getIns().getCaps();
        // Not reversed: the camera rotation is the computed orientation plus 2, modulo 4, with
        // local rotation 2; for example orientation 3 gives (3+2)%4 = 1. Reversed: the orientation
        // is used as it is, with local rotation 0.
        if (!isReverse) {
            caps.setCameraRotation((originOrientation + 2) % 4);
            caps.setLocalRoate(2);
        } else {
            caps.setCameraRotation(originOrientation);
            caps.setLocalRoate(0);
        }
        call.setCaps(caps);
        call.setCallID(currentCallID);
        callManager.executeCallCommand("cameraRotation", call);
    }

    /**
     * 横屏后 手机摄像头正转逆转影响本地视频的方向
     *
     * @param dgree
     * @param screenWidth
     */
    public void setCamRotation(int dgree, int screenWidth) {
        // Turns the angle into an orientation index from 0 to 3, shifts it by one step on pad
        // layouts, and adds the camera's base orientation to get the camera rotation. The result
        // is sent with the current call id.
        LogUI.i("OrientationUtil setCamRotation, degree: " + dgree + ", cameraType: " + screenWidth);

        boolean isPad = ConfigApp.getInstance().isUsePadLayout();
        int originOrientation = 0;// 手机硬件转向，初始为0 竖屏
        int localOrientation = 0;// Pad利用左右逆转，初始为0 竖屏
        int newOrientation;

        // Under 60 or from 330 to 360 gives index 3, 60–120 gives 2, 150–210 gives 1, and anything
        // else gives 0.
        if ((dgree >= 0 && dgree < 60) || (dgree >= 330 && dgree <= 360)) {
            // 上下颠倒
            originOrientation = 3;
        } else if (dgree >= 60 && dgree <= 120) {
            //正转
            originOrientation = 2;
        } else if (dgree >= 150 && dgree <= 210) {
            //逆转
            originOrientation = 1;
        } else {
            originOrientation = 0;
        }

        // Pad利用左右逆转
        if (isPad) {
            // On a pad the index moves one step, so 3 becomes 0 and 1 becomes 2, while
            // localOrientation keeps the unshifted value for the local rotation.
            newOrientation = (originOrientation + 1) % 4;
            localOrientation = originOrientation;
            originOrientation = newOrientation;
        }
        // isLand is true for indices 0 and 2. On a pad it is forced to false when the unshifted
        // index was 1 or 3; for example raw index 3 shifts to 0, which would be land, but the
        // override makes it false.
        boolean isLand = (3 != originOrientation) && (1 != originOrientation);

        //Pad利用左右逆转
        if (isPad && ((3 == localOrientation) || (1 == localOrientation))) {
            LogUI.i("setCamRotation isPad localIndex = " + localOrientation);
            isLand = false;
        }

        CallCommandParams call = new CallCommandParams();
        int cameraOrientation = OrieantationUtil.getIns().calcCamOrieantation(screenWidth);
        VideoCaps caps = VideoHandler.getIns().getCaps();

        // Pad利用左右逆转
        boolean isReverse = ((1 == originOrientation || 3 == originOrientation) && (0 == screenWidth));//CAMERA_BACK
        // With screenWidth 0 and index 1 or 3, two more quarter turns are added. For example, base
        // 1 with index 3 gives (1+3+2)%4 = 2 instead of (1+3)%4 = 0.
        if (isReverse) {
            caps.setCameraRotation((cameraOrientation + originOrientation + 2) % 4);
        } else {
            caps.setCameraRotation((cameraOrientation + originOrientation) % 4);
        }
        caps.setLand(isLand);
        // Pad利用左右逆转
        if (isPad) {
            caps.setLocalRoate(localOrientation);

        } else {
            caps.setLocalRoate(originOrientation);
        }

        call.setCaps(caps);
        call.setCallID(currentCallID);
        callManager.executeCallCommand("cameraRotation", call);
    }

    /**
     * 升级视频
     *
     * @return
     */

    public boolean upgradeVideo(VideoCaps caps, VideoCaps cap) {
        // On success the status becomes 8 until the stack reports the outcome, which
        // onCallViedoResult passes to processCallNtfModified. The reply "-2001" puts the call back
        // to status 1 and shows a low-bandwidth failure; other failures leave the status as it
        // was.
        boolean isSucess = false;
        if ((null == caps) || StringUtil.isStringEmpty(currentCallID)) {
            return false;
        }
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(currentCallID);
        callcommand.setCaps(caps);
        callcommand.setDataCaps(cap);
        String strResult = callManager.executeCallCommand("updateToVideo", callcommand);
        isSucess = parseRet(strResult);
        LogUI.i("upgrade Video Success " + isSucess);
        if (isSucess) {
            CallLogic.getIns().setVoipStatus(8);
            CallActionNotifyActivty.getIns().notifyCallViewUpdate();
        } else {
            if ("-2001".equals(strResult)) {
                CallLogic.getIns().setVoipStatus(1);
                CallActionNotifyActivty.getIns().notifyLowBWUpdateFail();
            }
        }
        isChangeMedia = true;
        return isSucess;
    }

    /**
     * 不接受视频
     */
    public boolean disAgreeUpgradeVideo() {
        // isCanceled is set after sending even if the command failed, and only the next add-video
        // request in processCallNtfModifyAlert clears it. A repeated refusal for the same request
        // therefore returns false without reaching the stack.
        if (isCanceled) {
            LogUI.i("disAgreeUpgradeVideo: isCanceled");
            return false;
        }
        if (StringUtil.isStringEmpty(currentCallID)) {
            return false;
        }
        boolean isSucess = false;
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(currentCallID);

        String func = "disagreeVideoUpdate";
        String strRet = callManager.executeCallCommand(func, callcommand);
        isSucess = parseRet(strRet);
        isCanceled = true;
        LogUI.i("disAgreeUpgradeVideo:");
        return isSucess;
    }

    /**
     * 同意视频
     */
    public boolean agreeUpgradeVideo(VideoCaps caps, VideoCaps dataCaps) {
        // On success the status goes straight to 9 and the modify prompt is reset with
        // defaultType. On failure nothing changes locally and false is returned.
        LogUI.i("Enter agreeUpgradeVideo");
        if (StringUtil.isStringEmpty(currentCallID)) {
            return false;
        }

        boolean isSucess = false;
        CallCommandParams call = new CallCommandParams();
        call.setCaps(caps);
        call.setDataCaps(dataCaps);
        call.setCallID(currentCallID);
        String strRet = callManager.executeCallCommand("agreeVideoUpdate", call);
        isSucess = parseRet(strRet);

        if (isSucess) {
            CallLogic.getIns().setVoipStatus(9);
            CallActionNotifyActivty.getIns().notifyCallModify(CallLogic.ModifyNoticeType.defaultType);

            LogUI.d("agreeUpgradeVideo-->checkForAudioReNegotiate");
        }

        LogUI.i("Leave agreeUpgradeVideo");
        return isSucess;
    }

    /**
     * 在sim打入电话之前做处理
     *
     */
    public void onBeforeSimTalking() {
        // Stores the current head route and forces route type 0 while the cellular call lasts, so
        // onAfterSimTalking can restore it afterwards.
        beforeSimTalkingRoute = supportAudioRouteList.get(0);
        callManager.setAudioRoute(0, 2298);
        LogUI.i("changed audioRoute: 3,beforeSimTalkingRoute:" + beforeSimTalkingRoute);
    }

    /**
     * 在sim挂断 之后重新设置音频的路由
     *
     */
    public void onAfterSimTalking() {
        // Only route 1 is kept as it is; any other stored head, such as 2 or 3, is replayed as
        // route type 0.
        if (beforeSimTalkingRoute != 1) {
            beforeSimTalkingRoute = 0;
        }
        callManager.setAudioRoute(beforeSimTalkingRoute, 2321);
        LogUI.i("after sim talking, restore route: " + beforeSimTalkingRoute);
        LogUI.i("changed audioRoute: " + supportAudioRouteList.get(0));
    }

    /**
     * 设置音频路由
     *
     */

    public boolean setAudioRouteOnUI() {
        // Toggles between the two route types based on the current head: head 1 switches to type
        // 0, and any other head to type 1. On success type 1 moves route 1 to the head and cancels
        // the Bluetooth timer, while type 0 moves route 3 to the head. On failure the list stays
        // as it is.
        boolean ret = false;
        if (callManager != null) {
            int curRoute = supportAudioRouteList.get(0);
            int newType = (1 != curRoute) ? 1 : 0;
            LogUI.i("CVoip123456 curRoute = " + curRoute
                    + " newType = " + newType);
            ret = callManager
                    .setAudioRoute(newType, 2350);
            if (ret) {
                if (1 == newType) {
                    modSupportAudioRouteList(1);
                    CallActionNotifyActivty.getIns().notifyUpdateAudioRoute();
                    CallActionNotifyActivty.getIns().notifyCancelBluetoothTimer();
                    currentRoute = 1;
                }
                if (0 == newType) {
                    modSupportAudioRouteList(3);
                    CallActionNotifyActivty.getIns().notifyUpdateAudioRoute();
                }

                LogUI.i("CVoip123456 changed audioRoute: " + supportAudioRouteList.get(0));
            }
        }
        return ret;
    }

    public void resetAudioRoute() {
        LogUI.d("resetAudioRoute");
        // With one listed route there is nothing to choose, so the method returns. Otherwise a
        // connected Bluetooth or wired headset selects type 0, no headset selects type 1, and
        // passcode mode with the pad layout off always uses 0.
        if (supportAudioRouteList.size() <= 1) {
            LogUI.d("only one route");
            return;
        }

        if (callManager != null) {
            int routetype = DeviceUtil.isBluthoothConnected() || DeviceUtil.isWireHeadSetConnected()
                    ? 0
                    : 1;
            if (ConfigApp.getInstance().isCusPasscodeMode() && !ConfigApp.getInstance().isUsePadLayout()) {
                routetype = 0;
            }
            // 本地执行
            boolean ret = callManager.setAudioRoute(routetype, 2402);
            if (ret) {
                LogUI.i("route has been reset to " + routetype);
                // After a successful switch, the list is synced from the route the manager
                // reports. In the passcode case the refresh runs twice, so lastRoute and
                // currentRoute both end up holding the new route, which changes the Bluetooth skip
                // check in refreshAudioRoute.
                refreshAudioRoute();
                if (ConfigApp.getInstance().isCusPasscodeMode() && !ConfigApp.getInstance().isUsePadLayout()) {
                    refreshAudioRoute();
                }
                LogUI.i("changed audioRoute: " + supportAudioRouteList.get(0));
            }
        }
    }

    /**
     * 重置路由为扬声器
     *
     * @see
     */
    public void resetRouteToSpeaker() {
        // Forces route type 1 and syncs the list again; the refresh runs whatever setAudioRoute
        // returns.
        if (callManager != null) {
            callManager
                    .setAudioRoute(
                            1,
                            2426);
            // 刷新device
            refreshAudioRoute();
        }
    }

    /**
     * 解析返回消息<br/>
     *
     * @param strRet
     * @return 是否成功
     */
    private boolean parseRet(String strRet) {
        // Only the exact reply "0" is success; null, an empty string or an error code such as "-1"
        // is failure.
        return (null != strRet) && "0".equals(strRet);
    }

    /**
     *
     * [功能描述]: 关闭开视频
     *
     *
     * @param bOpen 是否打开
     * @see
     */
    public boolean controlVideoCapture(boolean bOpen) {
        // Open maps to switch 4 and close to 8, applied to video module 4 through videoControl.
        int operate = 8;
        if (bOpen) {
            operate = 4;
        } else {
            operate = 8;
        }
        return videoControl(4, operate);
    }

    /**
     * 是否显示对端 （隐私模式使用）
     *
     * @param bIsShow true 显示 false不显示
     */
    public boolean controlRenderVideo(int videoOrder, boolean bIsShow) {

        // Same 4/8 mapping, applied to the module the caller names.
        int operate = 8;
        if (bIsShow) {
            operate = 4;
        } else {
            operate = 8;
        }
        return videoControl(videoOrder, operate);
    }

    /**
     * 辅流控制 主要用于隐藏
     *
     * @param videoOrder
     * @param bIsShow
     * @return
     */
    public boolean controlRenderData(int videoOrder, boolean bIsShow) {
        // Same 4/8 mapping, but sent as the dataControl command for the auxiliary stream.
        int operate = 8;
        if (bIsShow) {
            operate = 4;
        } else {
            operate = 8;
        }
        return dataControl(videoOrder, operate);
    }

    /**
     * 视频控制
     *
     * @param videoOrder 控制的视频
     * @param operate 控制类型
     * @return
     */
    public boolean videoControl(int videoOrder, int operate) {
        // The call id goes through StringUtil.stringToInt, and a return of 0 from the call manager
        // counts as success.
        return callManager.vedioControl(StringUtil.stringToInt(currentCallID), operate, videoOrder) == 0;
    }

    /**
     * 辅流控制
     *
     * @return
     */
    public boolean dataControl(int videoOrder, int operate) {
        // Success is read from the "ret" element of the reply and defaults to false when that
        // element is missing.
        boolean result = true;
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(currentCallID);
        callcommand.setVideoControlModule(videoOrder);
        callcommand.setVideoControlSwitch(operate);
        result = StringUtil.findElemBool(callManager.executeCallCommand("dataControl", callcommand), "ret", false);
        return result;
    }

    /**
     * 发起bfcp
     *
     *
     */
    public boolean startBFCP() {
        // The auxiliary remote window is bound to the current call before startBFCP is sent.
        // onDataSending and onDataStartErr later set the BFCP status through
        // processRequestBfcpResult.
        boolean bfcpResult = true;
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(currentCallID);

        callManager.operateVideoWindow(typeBfcp, VideoHandler.getIns().getDataCaps().getPlaybackRemote(), currentCallID + "",
                1);
        bfcpResult = parseRet(callManager.executeCallCommand("startBFCP", callcommand));

        LogUI.i("send aux " + bfcpResult);
        return bfcpResult;
    }

    /**
     * 停止发起bfcp
     */
    public boolean stopBFCP() {
        // The local BFCP status is set to "end" only if this side was sending ("start"). A
        // "receive" status is left for onDataStopped or onBfcpStop to clear.
        boolean bfcpResult = true;
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(currentCallID);
        String strResult = callManager.executeCallCommand("stopBFCP", callcommand);
        if ("start".equals(CallLogic.getIns().getBfcpStatus())) {
            CallLogic.getIns().setBfcpStatus("end");
        }
        bfcpResult = parseRet(strResult);
        LogUI.i("stop aux " + bfcpResult);

        return bfcpResult;
    }

    /**
     * 呼叫应答
     *
     * @return isAnswer
     */
    public boolean callAnswer(String callID, boolean isVideo, VideoCaps videoCap, VideoCaps videoDataCap) {
        // callID must not be null; an empty id returns false. For a video answer with caps, both
        // video windows are bound to the call before the answer command is sent.
        if (callID.isEmpty()) {
            return false;
        }
        boolean isAnswer = false;
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(callID);

        callcommand.setVideo(isVideo);
        if (isVideo && null != videoCap) {
            callcommand.setCaps(videoCap);
            callcommand.setDataCaps(videoDataCap);
            // 本地开始执行发送视频
            callManager.operateVideoWindow(typeLocal, videoCap.getPlaybackLocal(), callID, 2);
            callManager.operateVideoWindow(typeRemote, videoCap.getPlaybackRemote(), callID, 1);
        }
        LogUI.i("callid:" + callID + ";callAnswer:" + isAnswer);
        // Answering the call that is already current is refused before the answer command is sent,
        // although the windows above may already be bound.
        if (null != currentCallID && currentCallID.equals(callID)) {
            LogUI.i("already answer");
            return false;
        }
        String strResult = callManager.executeCallCommand("answer", callcommand);
        // From here the call is current and the incoming markers are cleared, whatever the answer
        // result. On failure resetData sets currentCallID back to null.
        currentCallID = callID;
        SessionBean session = callSessionMap.get(callID);
        isHadComingCall = false;
        comingCallID = null;
        isAnswer = parseRet(strResult);
        // The local setup also needs the session stored at ring time. Without it resetData runs,
        // while the return value still reflects the stack's reply.
        if (isAnswer && session != null) {

            LogUI.i("session.getCallerNumber() : " + ConfigApp.getInstance().setEncrypt(session.getCallerNumber()));
            CallLogic.getIns().setCallNumber(session.getCallerNumber());
            // The last call number is stored as the certification value and the caller number,
            // joined by "-".
            ConfigApp.getInstance().setLastCallNumber(ConfigApp.getInstance().getCertification() + "-" + session.getCallerNumber());

            CallLogic.getIns().setVideoCall(isVideo);
            if (isVideo) {
                // A video answer uses status 10, not the 9 that processCallNtfTalk sets when a
                // call connects as video; that connect later replaces it with 9 or 1.
                CallLogic.getIns().setVoipStatus(10);
            } else {
                CallLogic.getIns().setVoipStatus(1);
            }

            int recordId = -1;
            if (isVideo) {
                recordId = insertCallRecord(session.getCallerNumber(), CallRecordInfo.RecordType.CALL_RECORD_IN,
                        CallRecordInfo.DialType.VIDEO, -1L);
            } else {
                recordId = insertCallRecord(session.getCallerNumber(), CallRecordInfo.RecordType.CALL_RECORD_IN,
                        CallRecordInfo.DialType.AUDIO, -1L);
            }

            // The record id is linked only when it is positive, so after a failed insert the later
            // duration and start-time updates return -1.
            if (recordId > 0) {
                callRecordMap.put(currentCallID, recordId);
            } else {
                LogUI.i("callAnswer:Sql error,insert fail");
            }
            LogUI.i("callAnswer:isvideo:" + isVideo + ",callid:" + currentCallID);

            // callAnswer前，界面可能并没有显示出来，这里还是及时通知一下
            CallActionNotifyActivty.getIns().notifyCallViewUpdate(true);
            return isAnswer;
        }

        resetData();
        LogUI.e("callAnswer failed! [callid = " + currentCallID + "[sessionBean=" + session + "]");
        return isAnswer;
    }

    /**
     * 拒绝呼叫
     *
     * @param callID 呼叫id
     * @return rejRet
     */
    public boolean rejectCall(String callID) {
        // Hangs up the given call and always clears the incoming markers and sets status 0, even
        // if the hangup failed. A missed-call record is written only when the session is stored,
        // which onCallComing does before it rejects a call during a cellular call.
        String comid = callID;
        if (null == comid || comid.isEmpty()) {
            return false;
        }
        boolean rejRet = false;
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(comid);
        String strRet = callManager.executeCallCommand("hangup", callcommand);
        rejRet = parseRet(strRet);
        if (!rejRet) {
            LogUI.e("rejectCall failed! callid:" + callID);
        }
        isHadComingCall = false;
        comingCallID = null;
        SessionBean session = callSessionMap.get(callID);
        CallLogic.getIns().setVoipStatus(0);
        if (session == null) {
            LogUI.e("the sessionBean is null. [callid=" + comid + "]");
            return rejRet;
        }
        boolean isVideoCall = session.isVideoCall();
        String number = session.getCallerNumber();
        LogUI.i("rejectCall ! callid:" + callID + ",callerNumer:" + ConfigApp.getInstance().setEncrypt(number) + ",isvideocall:" + isVideoCall);
        if (isVideoCall) {
            insertCallRecord(number, CallRecordInfo.RecordType.CALL_RECORD_MISS, CallRecordInfo.DialType.VIDEO, 0L);
        } else {
            insertCallRecord(number, CallRecordInfo.RecordType.CALL_RECORD_MISS, CallRecordInfo.DialType.AUDIO, 0L);
        }
        delCallSessionMapByCallID(callID);
        return rejRet;
    }

    /**
     * bfcp 处理
     *
     * @param callId String
     */
    private void processRequestBfcpResult(String callId, boolean isSuccess, String message) {
        // Ignored for other calls. Success sets the BFCP status to "start"; failure stores the
        // reason text as the BFCP error code and sends "fail" to notifyPDFViewUpdate.
        if (!isCurrentCall(callId)) {
            //不是当前会话不需要后续操作
            return;
        }
        String flag = "start";
        if (isSuccess) {
            // 若bfcp发起成功需要修改标志的值
            CallLogic.getIns().setBfcpStatus("start");
            LogUI.i(" BFCP start success ,callid=" + callId);
        } else {
            if (null != message) {
                CallLogic.getIns().setBfcpErrorCode(message);
            }
            LogUI.i(" BFCP start fail,callid=" + callId);
            flag = "fail";
        }

        CallActionNotifyActivty.getIns().notifyPDFViewUpdate(flag);
    }

    /**
     * 关闭bfcp;
     *
     * @param callId String
     */
    private void processBFCPStoped(String callId) {
        // Unlike isCurrentCall, a null id passes this check and still ends the share.
        if ((null != callId) && !callId.equals(currentCallID)) {
            // 不是当前会话不需要关闭bfcp
            LogUI.d("stop bfcp recevice do non because callid != currentCallId");
            return;
        }
        CallLogic.getIns().setBfcpStatus("end");
        LogUI.i(" BFCP is stoped,callid=" + callId);
        CallActionNotifyActivty.getIns().notifyPDFViewUpdate("end");
    }

    /**
     * 有bfcp需要展示
     *
     */
    private void processBFCPAccptedStart() {
        // Applies with no call-id check. While the status is "receive", processCallNtfModified
        // skips general call-view refreshes.
        CallLogic.getIns().setBfcpStatus("receive");
        LogUI.i(" BFCP start accpted");
        CallActionNotifyActivty.getIns().notifyPDFViewUpdate("receive");
    }

    /**
     * 当前呼叫是否有效，false无效检测
     * <p>
     * 1、callID为空则无效 2、currentcallid为空则无效 3、不等于当前有效呼叫则无效
     * </p>
     *
     * @param callID
     */
    private boolean isCurrentCall(String callID) {
        // An empty id never matches, even when currentCallID is also empty.
        return StringUtil.isNotEmpty(callID) && StringUtil.isNotEmpty(currentCallID) && callID.equals(currentCallID);
    }

    /**
     * 清空所有的与呼叫相关的数据，包括对方的号码
     */
    private void resetData() {
        // Clears the per-call fields and conference flags. It does not touch callRecordMap,
        // callSessionMap or the voip status, which callers handle themselves.
        currentCallID = null;
        fromNumber = null;
        microphoneMute = false;
        CallLogic.getIns().setChairman(false);
        CallLogic.getIns().setHasChairman(false);
        CallLogic.getIns().setMeetingLocked(false);
        // The lock image and the conference timer are reset only for the one network type string
        // compared here.
        if ("Mediax".equals(ConfigApp.getInstance().getNetTypeStr())) {
            CallActionNotifyActivty.getIns().notifyInitLockStateImg();
            CallActionNotifyActivty.getIns().notifyResetConfTimer();
        }
        // confManager is used here without a check, so every end-of-call path relies on the
        // constructor having received a conference manager.
        confManager.destoryConfHandler();
        ConfigApp.getInstance().setEvvoVexEnable(false);
        selfMTNumber = null;
        ConfigSDK.getIns().setNumberM(-1);
        ConfigSDK.getIns().setNumberT(-1);
        ConfigSDK.getIns().setAudience(false);
        ConfigSDK.getIns().setBiDirection(false);
    }

    private void notifyCallActivityUpdateUI() {
        CallActionNotifyActivty.getIns().notifyCallViewUpdate();
    }

    private void notifyCloseVideoFail() {
        CallActionNotifyActivty.getIns().notifyCloseVideoFail();
    }

    private void notifyHomeActivityUpdateUI(String closeReason) {
        CallActionNotifyActivty.getIns().notifyHangUp(closeReason);
    }

    private void processCallTrans(SessionBean session) {
        // Handles the current call being replaced by a new call id. The old call's duration is
        // written and its state reset. The new id then becomes current in status 3 with call type
        // 1 and the refer number as the peer, and an incoming record is created for it.
        if (session == null) {
            LogUI.e("trans error!session is null");
            return;
        }

        String oldCallId = session.getCallID();
        String newCallId = session.getNewCallID();

        // Only a transfer of the current call that carries a non-empty new id is handled.
        if (StringUtil.isStringEmpty(oldCallId) || (!isCurrentCall(oldCallId)) || (StringUtil.isStringEmpty(newCallId))) {
            LogUI.e("trans error!Maybe callid or new callid is null or don't have newCallid");
            return;
        }
        boolean isVideo = session.isVideoCall();

        long interval = CallLogic.getIns().getCallIntervelByID(oldCallId);
        updateCallRecordInterval(oldCallId, interval, -1);
        CallLogic.getIns().removeIntervel(oldCallId);

        delRecordMapBycallID(currentCallID);

        CallLogic.getIns().reset();
        resetData();

        // The new id is assigned after resetData, which sets currentCallID to null, so the new
        // value survives the reset.
        currentCallID = newCallId;
        CallLogic.getIns().putNewIntervel(currentCallID);
        CallLogic.getIns().setVoipStatus(3);
        CallLogic.getIns().setVideoCall(isVideo);
        CallLogic.getIns().setCallType(1);
        fromNumber = session.getReferNumber();
        LogUI.i("session.getCallerNumber() : " + ConfigApp.getInstance().setEncrypt(session.getCallerNumber()));
        CallLogic.getIns().setCallNumber(fromNumber);
        notifyCallActivityUpdateUI();
        LogUI.i("CallLogic.getIns(): " + CallLogic.getIns().getBfcpStatus());
        CallFragment.sendHandlerMessage(60, null);

        int recordId = -1;
        if (isVideo) {
            recordId = insertCallRecord(fromNumber, CallRecordInfo.RecordType.CALL_RECORD_IN,
                    CallRecordInfo.DialType.VIDEO, -1L);
        } else {
            recordId = insertCallRecord(fromNumber, CallRecordInfo.RecordType.CALL_RECORD_IN,
                    CallRecordInfo.DialType.AUDIO, -1L);
        }
        if (recordId < 0) {
            LogUI.e("diallcall:Sql error,insert fail");
        } else {
            callRecordMap.put(oldCallId, recordId);
        }
    }

    /**
     * 插入一条呼叫记录到呼叫列表
     *
     * @return 呼叫记录Id
     */
    private int insertCallRecord(String phoneNumber, CallRecordInfo.RecordType callRecordType,
            CallRecordInfo.DialType dialType, long duration) {
        // The contact id comes from a personal contact first and then an enterprise contact, and
        // stays "" when neither matches. The start time is now. Callers pass -1 as duration for
        // dialled, answered and transferred calls, and 0 for missed ones. The returned id is
        // whatever DataManager gives; callers treat a negative value as a failed insert.
        PersonalContact contact = DataManager.getIns().getContactByNumber(phoneNumber);
        String contactId = "";
        if (contact != null) {
            contactId = contact.getContactId();
        }
        if (contact == null) {
            contact = DataManager.getIns().getEnterpriseContactByNumber(phoneNumber);
        }
        if (contact != null) {
            contactId = contact.getContactId();
        }
        CallRecordInfo record = new CallRecordInfo();
        Date date = new Date();
        record.setCallStartTime(date);
        record.setCallType(callRecordType);
        record.setCallOutType(dialType);
        record.setNumber(phoneNumber);
        record.setName(BaseApp.name);
        record.setContactId(contactId);
        record.setCallTime(duration);
        int recordId = DataManager.getIns().insertCallRecord(record);
        return recordId;
    }

    /**
     * 更新呼叫记录的一些字段
     * <p>
     * 1、只读取字段并更新，其他字段皆设置为null
     *
     * @param callid 本次呼叫callId号
     * @param updateType 更新模式
     * @return 呼叫记录Id
     */
    public int updateCallRecord(String callid, UpdateType updateType) {
        // Returns -1 without touching the database when the call has no linked record or the
        // linked id is not positive. Otherwise only the fields chosen by updateType, plus name and
        // id, are sent; for example BEGINTIME sets the start time to now.
        if (!callRecordMap.containsKey(callid)) {
            return -1;
        }

        int recordId = callRecordMap.get(callid);
        if (0 >= recordId) {
            return -1;
        }
        CallRecordInfo record = new CallRecordInfo();
        if (updateType == UpdateType.NORMAL) {
            record.setCallType(CallRecordInfo.RecordType.CALL_RECORD_OUT);
        }
        if (updateType == UpdateType.BEGINTIME) {
            Date date = new Date();
            record.setCallStartTime(date);
        }
        record.setName(BaseApp.name);
        record.setId(recordId);
        record.setContactId(null);
        LogUI.i("modifycallrecord callRecordId:" + recordId);
        return DataManager.getIns().modifyCallRecord(record);
    }

    /**
     * 隐私模式分别在开启隐私模式和关闭隐私模式的时候进行调用
     *
     * @param bPrivateMode true 隐私 false 非隐私
     * @return
     */
    public boolean localCameraControl(boolean bPrivateMode) {
        boolean bFlag = false;

        // The close-local-camera flag on VideoHandler's caps is set to the private-mode value, and
        // the caps are sent with the current call id.
        VideoCaps caps = VideoHandler.getIns().getCaps();
        caps.setIsCloseLocalCamera(bPrivateMode);
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(currentCallID);
        callcommand.setCaps(caps);

        String strRet = callManager.executeCallCommand("localCameraControl", callcommand);
        bFlag = parseRet(strRet);
        LogUI.i("close local camera Success" + bFlag);
        return bFlag;
    }

    /**
     * 呼叫正常结束后将本地注册的callid清除<br/>
     *
     * @param callID
     */
    private void delRecordMapBycallID(String callID) {
        // Drops both the record link and the stored session for the id.
        delCallRecordMapByCallID(callID);
        delCallSessionMapByCallID(callID);
    }

    private void delCallRecordMapByCallID(String callID) {
        if (callRecordMap.containsKey(callID)) {
            callRecordMap.remove(callID);
        }
    }

    private void delCallSessionMapByCallID(String callID) {
        if (callSessionMap.containsKey(callID)) {
            callSessionMap.remove(callID);
        }
    }

    /**
     * 强制挂断所有呼叫并释放资源
     *
     * @see
     */
    public void forceCloseCall() {
        // Hangs up the current call first through closeCall. Every remaining stored session is
        // then ended: the ringing one is rejected, which writes a missed record, and any other is
        // hung up with its record updated. The loop walks a copy of the keys because rejectCall
        // removes entries from callSessionMap.
        if (StringUtil.isNotEmpty(currentCallID)) {
            LogUI.i("forceCloseCall");
            closeCall();
        }
        if (callSessionMap.size() <= 0) {
            return;
        }
        Set<String> mSessionBeanSet = callSessionMap.keySet();
        Set<String> mMapTem = new HashSet<String>(0);
        mMapTem.addAll(mSessionBeanSet);

        Iterator<String> iter = mMapTem.iterator();
        while (iter.hasNext()) {
            String callid = (String) iter.next();
            // equalsIgnoreCase returns false for a null comingCallID, so with no ringing call
            // every session goes to closeInnerCall.
            if (callid.equalsIgnoreCase(comingCallID)) {
                LogUI.d("comingCallID" + comingCallID);
                MediaUtil.getIns().cancelVibrate();
                MediaUtil.getIns().stopPlayer();
                rejectCall(comingCallID);
                CallActionNotifyActivty.getIns().notifyCallComingActivtyClose(callid);
            } else {
                closeInnerCall(callid);
            }
        }
        mMapTem.clear();
        callSessionMap.clear();
        callRecordMap.clear();
    }

    /**
     * 执行挂断<br/>
     *
     * @param callid
     * @return boolean
     */
    private boolean closeInnerCall(String callid) {
        // The record is updated with ENDTIME before the hangup. The record link is dropped here,
        // but the session entry stays until forceCloseCall clears the map.
        CallCommandParams callcommand = new CallCommandParams();
        callcommand.setCallID(callid);
        updateCallRecord(callid, UpdateType.ENDTIME);
        String strRet = callManager.executeCallCommand("hangup", callcommand);
        LogUI.i("closeCall:" + strRet);
        delCallRecordMapByCallID(callid);
        return parseRet(strRet);
    }

    /**
     * 网络状态变化时执行挂断操作
     *
     * @see
     */
    public void netStatusChanged() {
        // Closes everything as a lost connection does, but without stopping the player, resetting
        // CallLogic or clearing the incoming markers directly; only the interval map is reset as
        // well.
        LogUI.i("netStatusChanged");
        forceCloseCall();
        CallLogic.getIns().resetIntervelMap();
    }

    /**
     * 处理通话时长
     *
     * @param callID callid
     * @param callTime 通话时长
     * @param recordId 呼叫记录Id，不大于0时按callID查找
     * @return 修改结果
     */
    private int updateCallRecordInterval(String callID, long callTime, int recordId) {
        // A positive recordId is used as given; otherwise the id is looked up by callID. For
        // example, -1 with callID "5" linked to 12 updates record 12, and -1 with an unlinked
        // callID returns -1. The number written is CallLogic's current call number, so this must
        // run before the call state is reset.
        if ((0 >= recordId) && (!callRecordMap.containsKey(callID))) {
            LogUI.e("param error, recordid: " + recordId + ", updataCallInterval fail.");
            return -1;
        }

        if (0 >= recordId) {
            recordId = callRecordMap.get(callID);
        }
        if (0 >= recordId) {
            LogUI.e("callRecordId < 0, updataCallInterval fail.");
            return -1;
        }
        CallRecordInfo record = new CallRecordInfo();
        record.setNumber(CallLogic.getIns().getCallNumber());
        record.setCallTime(callTime);
        record.setId(recordId);
        record.setContactId(null);
        return DataManager.getIns().modifyCallRecord(record);
    }

    public List<Integer> getAudioRouteList() {
        LogUI.d("getSupportAudioRouteList enter:");
        // Returns a copy, so callers cannot reorder the internal list.
        ArrayList<Integer> list = new ArrayList<Integer>(supportAudioRouteList);
        LogUI.d("getSupportAudioRouteList leave");
        return list;
    }

    private boolean oratorMute = false;

    public boolean isOratorMute() {
        return oratorMute;
    }

    public void setOratorMute(boolean oratorMute) {
        this.oratorMute = oratorMute;
    }

    /**
     * Mutes type 1 and records the flag only when the command succeeds.
     */
    public boolean doOratorMute(boolean ismuteAction) {
        if (mute(ismuteAction, 1)) {
            setOratorMute(ismuteAction);
            return true;
        }
        return false;
    }

    /**
     * 接到呼叫的通知
     */
    @Override
    public void onCallComing(SessionBean session) {
        // During a cellular call, an incoming call is stored and then rejected at once, so
        // rejectCall can log it as missed. Otherwise the normal incoming checks apply.
        if (DeviceUtil.isInSIMCall()) {
            callSessionMap.put(session.getCallID(), session);
            rejectCall(session.getCallID());
        } else {
            processCallNtfComing(session);
        }
    }

    /**
     * 接到呼叫有应答的通知(主叫侧和被叫侧）
     */
    @Override
    public void onCallConnect(SessionBean session) {
        // Talk handling runs first. The beauty level reaches the SDK only in passcode mode on API
        // 19 or later, because setbeautyLevel checks both.
        processCallNtfTalk(session);
        //触发wifi链接逻辑
        CallActionNotifyActivty.getIns().notifyStartLinkWifi();
        //设置给SDK美颜级别
        LogUI.i("onCallConnect set level " + ConfigApp.getInstance().getBeautyLevel());
        setbeautyLevel(ConfigApp.getInstance().getBeautyLevel());

        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            CallActionNotifyActivty.getIns().notifyCallConnected();
        }

        // 上传UI方向给对端
        CallActionNotifyActivty.getIns().notifyCameraOrientUpdate();
    }

    /**
     * 接到会话结束的通知
     *
     * @param session
     */
    @Override
    public void onCallend(SessionBean session) {
        LogUI.i("onCallend");
        // Records the end reason, leaves the data conference, and turns the conference-control
        // flag back on for the next call; the call itself is torn down in onCallDestroy.
        this.processCallNtfEnded(session);
        leaveDataConf();
        bEvvoVexEnable = true;
        CallLogic.getIns().setJoinDataConfViaWeb(false);
        isChangeMedia = false;
    }

    /**
     * 接到振铃
     *
     * @param session
     */
    @Override
    public void onRingBack(SessionBean session) {
        processCallNtfRinging(session);
    }

    /**
     * 会话修改的通知
     *
     * @param session
     */
    @Override
    public void onSessionModified(SessionBean session) {
        this.processMediaDirectionModified(session);
    }

    /**
     * 当有视频变化时的回调
     *
     * @param session
     */
    @Override
    public void onCallAddVideo(SessionBean session) {
        this.processCallNtfModifyAlert(session);
    }

    /**
     * 视频画面刷新的回调
     *
     * @param cameraViewRefresh
     */
    @Override
    public void onCallRefreshView(CameraViewRefresh cameraViewRefresh) {
        this.refrershView(cameraViewRefresh);
    }

    /**
     * 有新的媒体流协商完成，或原有的媒体流协商失败的回调
     *
     * @param statusCode
     * @param session
     */
    @Override
    public void onCallViedoResult(int statusCode, SessionBean session) {
        // On failure the modify state is rewritten from CallLogic's video flag, 1 for video and 0
        // for audio, so processCallNtfModified can classify it. A successful result keeps the
        // state the stack sent.
        if (statusCode != 0) {
            if (CallLogic.getIns().isVideoCall()) {
                session.setVideoModifyState(1);
            } else {
                session.setVideoModifyState(0);
            }
        }
        this.processCallNtfModified(statusCode, session);
    }

    @Override
    public void onCallDelViedo(SessionBean session) {
        // Treated as a successful modification that carries the session's own states.
        this.processCallNtfModified(0, session);
    }

    @Override
    public void onCallGoing(SessionBean session) {
        this.processCallTrans(session);
    }

    @Override
    public void onCallDestroy(SessionBean session) {
        this.processCallNtfClosed(session);
    }

    //bfcp回调消息
    /**
     * 数据会话正在接收数据
     *
     * @param callId
     */
    @Override
    public void onDataReceiving(int callId) {
        LogUI.i("onDataReceiving");
        // Binds the auxiliary remote window for the given call before the BFCP status is switched
        // to "receive".
        callManager.operateVideoWindow(typeBfcp, VideoHandler.getIns().getDataCaps().getPlaybackRemote(), callId + "", 1);
        this.processBFCPAccptedStart();
    }

    /**
     * 发送数据正常成功
     *
     * @param callId
     */
    @Override
    public void onDataSending(int callId) {
        LogUI.i("onDataSending");
        // The int call id is turned into text so it can be compared with currentCallID.
        this.processRequestBfcpResult(String.valueOf(callId), true, "");
    }

    /**
     * 发送的数据会话失败
     *
     * @param callId
     */
    @Override
    public void onDataStartErr(int callId, int reason) {
        LogUI.i("onDataStartErr");
        this.processRequestBfcpResult(String.valueOf(callId), false, String.valueOf(reason));
    }

    /**
     * 会话关闭
     *
     * @param callID 会话ID
     * @param isForce 是否强行停止发送
     */
    @Override
    public void onDataStopped(int callID, boolean isForce) {
        LogUI.i("onDataStopped");
        CallActionNotifyActivty.getIns().notifyShareStop();
        // A forced stop leaves the BFCP status unchanged and only reports that receiving stopped.
        if (!isForce) {
            this.processBFCPStoped(String.valueOf(callID));
        } else {
            LogUI.i("data conf stop send bfcp");
            CallActionNotifyActivty.getIns().notifyDataRecvStopBfcp();
        }
    }

    /**
     * 解码数据成功
     *
     * @param callId
     */
    @Override
    public void onDecodeSuccess(int callId) {
        LogUI.i("onDecodeSuccess");
        CallActionNotifyActivty.getIns().notifyDataDecodeSuccess();
    }

    /**
     * 音頻質量評估
     *
     * @param eventData
     */
    @Override
    public void onAudioQuality(EventData eventData) {
        //if the call is audio only, refresh audio net status
        if (CallLogic.getIns().isVideoCall()) {
            // Audio quality drives the signal indicator only for audio calls; during a video call
            // onVideoQuality supplies it.
            return;
        }

        CallActionNotifyActivty.getIns().notifyCallViewNetSigal(((VoiceQuality) eventData).getLevel());

    }

    /**
     * 視頻質量評估
     *
     * @param eventData
     */
    @Override
    public void onVideoQuality(EventData eventData) {
        CallActionNotifyActivty.getIns().notifyCallViewNetSigal(((VoiceQuality) eventData).getLevel());

    }

    @Override
    public void onVideoStatisticNetinfo(EventData eventData) {
        CallActionNotifyActivty.getIns().notifyCallViewNetSigal(((VoiceQuality) eventData).getLevel());
    }

    /**
     * 预约会议结果消息处理
     *
     * @param id 结果码
     */
    @Override
    public void reportConfNofitication(int id, String reason) {
        // Each id goes through all three mappers in turn. notifyBookResult reports UNKNOWN_REASON
        // for any id it does not list, so 17, for example, gives FAIL_PEER_REJECT from the first
        // mapper and UNKNOWN_REASON from the last.
        LogUI.d("reportConfNofitication id :" + id);
        notifyBookFailTrance(id);
        notifyBookFailInfo(id);
        notifyBookResult(id, reason);
    }

    private void notifyBookFailTrance(int id) {
        // Maps ids 5 and 12 to 17 to failure keys; any other id is only logged.
        switch (id) {
            case 17:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("FAIL_PEER_REJECT", id);
                break;
            case 12:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("EXIST_SITECAL", id);
                break;
            case 5:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("CONFERENCE_COLLIDE", id);
                break;
            case 13:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("FAIL_PEER_NOCAPS", id);
                break;
            case 14:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("FAIL_SENDDATA_TOMCU", id);
                break;
            case 15:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("CANNOT_SETUPCHANNEL", id);
                break;
            case 16:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("FAIL_E1_LINEBUSY", id);
                break;
            default:
                LogUI.d("reportConfNofitication default.");
                break;
        }

    }

    /***
     * 数呼会议相关状态提醒事件
     * <p>
     * id
     */
    private void notifyBookFailInfo(int id) {
        // Maps ids 1 to 3 and 6 to 9 to failure keys; other ids pass without a notice.
        switch (id) {
            case 1:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("INVALID_USER", id);
                break;
            case 2:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("NO_EXIST_USER", id);
                break;
            case 3:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("PWD_ERROR", id);
                break;
            case 6:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("CARD_ALREADY_ON_LINE", id);
                break;
            case 7:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("USER_FORBIDDENEDE", id);
                break;
            case 8:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("PWD_CHG_INVALID", id);
                break;
            case 9:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("OUT_OF_MONEY", id);
                break;

            default:
                break;
        }
    }

    /***
     * 数呼会议相关状态提醒事件
     * <p>
     * id
     */
    private void notifyBookResult(int id, String reason) {
        // Id 0 is the only success path. Id 11 passes the stack's reason text on when there is
        // one, and UNKNOWN_REASON otherwise.
        switch (id) {
            case 0:
                CallActionNotifyActivty.getIns().notifyBookConfResult();
                break;
            case 4:
            case 11030:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("SYSTEM_ERROR", id);
                break;
            case 11032:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("CONFCOUNT_LIMIT", id);
                break;
            case 11085:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("MAXCOUNT_EXCEED_USER_CONFIG", id);
                break;
            case 10:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("NETWORK_ERROR", id);
                break;
            case 18:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("TIME_OUT", id);
                break;
            case 11104:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("COUNT_ERR", id);
                break;
            case 19:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("GK_AUTHOR_FAILED", id);
                break;
            case 10002:
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed("ACCOUNT_LOST_AUTH_CREATE_CONF", id);
                break;
            case 10004:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("SERVER_BUSY", id);
                break;
            case 10005:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("SERVER_ERROR", id);
                break;
            case 11:
                if (StringUtil.isStringEmpty(reason)) {
                    CallActionNotifyActivty.getIns().notifyBookConfFailed("UNKNOWN_REASON", id);
                    break;
                }
                CallActionNotifyActivty.getIns()
                        .notifyBookConfFailed(reason, id);
                break;
            default:
                CallActionNotifyActivty.getIns().notifyBookConfFailed("UNKNOWN_REASON", id);
        }
    }

    /**
     * 调用接口，创建数呼会议
     */
    public void doBookConf(final List<Terminal> numberStrings, final String number, final String username, final String passWord, final int mediaType, final int confType,
            final int tryNumber, final int interVal, final String subject) {
        // The booking runs on a new thread, so the caller returns at once; the result comes back
        // through reportConfNofitication.
        new Thread(new Runnable() {
            @Override
            public void run() {
                confManager.doBookConf(numberStrings, number, username, passWord, mediaType, confType, tryNumber, interVal, subject);
            }
        }).start();

    }

    /**
     * Mediax创建会议
     */
    public void doBookConfMediax(final String token, final List<Terminal> numberStrings, final int mediaType, final String subject) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                confManager.doBookConfMediax(token, numberStrings, mediaType, subject);

            }
        }).start();
    }

    /**
     * 会控
     * <p>
     *
     */
    public void muteAttendee(TEAttendee teAttendee, TupBool byFlags) {

        // These attendee-control methods forward straight to ConfManager; results come back
        // through the notify callbacks of this class.
        confManager.muteAttendee(teAttendee, byFlags);
    }

    public void watchAttendee(TEAttendee teAttendee) {
        confManager.evvoVexWatchAttendee(teAttendee);
    }

    public int applyChairman(int dwTimeout, String pPasswd) {
        return confManager.applyChairman(dwTimeout, pPasswd);
    }

    public int releaseChairman() {
        return confManager.releaseChairman();
    }

    public void addAttendee(List<Terminal> addressInfos) {
        confManager.addAttendee(addressInfos);
    }

    public void removeAttendee(TEAttendee teAttendee) {
        confManager.removeAttendee(teAttendee);
    }

    public void broadcastAttendee(TEAttendee teAttendee, boolean byFlags) {
        confManager.broadcastAttendee(teAttendee, byFlags);
    }

    public void callAttendee(TEAttendee teAttendee) {
        confManager.callAttendee(teAttendee);
    }

    public void hangupAttendee(TEAttendee teAttendee) {
        confManager.hangupAttendee(teAttendee);
    }

    public void endConf() {
        confManager.endConf();
    }

    public void postponeConf(int dwTime) {
        confManager.postponeConf(dwTime);
    }

    public void lockConf(TupBool dwLockFlag) {
        confManager.lockConf(dwLockFlag);
    }

    /**
     * 会控是否可用
     *
     */

    private boolean bEvvoVexEnable = true;

    /**
     * 多方通话发生变化。
     *
     */
    @Override
    public void reportConfInfo() {
        CallActionNotifyActivty.getIns().notifyConfInfo();
    }

    /**
     * 查询会话是否是数呼多方会话
     *
     * @return
     */
    public boolean isInConfCall() {
        return confManager.isInConf();
    }

    /**
     * 会控连接成功
     *
     */
    @Override
    public void reportConfControlEnable(MTNumberContainer mtNumberContain) {
        // The MT number is stored in every case. The enable notice is held back after
        // onNotifyEvvoVexDisable until onCallend sets the flag back to true.
        this.selfMTNumber = mtNumberContain;

        if (bEvvoVexEnable) {
            LogUI.i("notify ConfContorl Enable.");
            CallActionNotifyActivty.getIns().notifyConfContorlEnable();
            ConfigApp.getInstance().setEvvoVexEnable(true);
        }
        CallActionNotifyActivty.getIns().notifyUiUpdateMandT();
    }

    @Override
    public void onNotifyEvvoVexDisable() {
        LogUI.i("onNotifyEvvoVexDisable enter.");
        CallActionNotifyActivty.getIns().notifyCondControlDesabled();
        ConfigApp.getInstance().setEvvoVexEnable(false);
        // Keeps later reportConfControlEnable calls in this call from announcing control again.
        bEvvoVexEnable = false;
        //无会控功能，走web入会
        CallLogic.getIns().setJoinDataConfViaWeb(true);
    }

    @Override
    public void onCallReferSetEvvoVexDesable() {
        CallActionNotifyActivty.getIns().notifyCondControlDesabled();
    }

    @Override
    public void onPasswordSuccess(int operation, int type) {
        // The message code is operation plus 10, so operation 1 gives what 11, with the type in
        // obj. Nothing is sent when no password handler is set.
        Handler handler = EspaceApp.getIns().getAppHandlerForPassword();
        if (handler != null) {
            Message message = new Message();
            message.what = operation + 10;
            message.obj = type;
            handler.sendMessage(message);
        }
    }

    /**
     * 调用接口观看他人的结果
     *
     * @param eResult
     */
    @Override
    public void reportOnWatchAttendeeResult(int eResult, int mthNumBerid) {
        CallActionNotifyActivty.getIns().notifyOnWatchAttendeeResult(eResult, mthNumBerid);
    }

    /**
     * 调用接口设置主会场时会通知
     *
     * @param eType
     * @param type
     */
    @Override
    public void notifyLocalBroadCastStatus(int eType,
            TupBool type) {
        CallActionNotifyActivty.getIns().notifyLocalBroadCastStatus(eType, type);
    }

    @Override
    public void notifyBroadcastedAttendee(int tAudiece,
            int eType) {
        CallActionNotifyActivty.getIns().notifyUIBroadCastedAttendee(tAudiece, eType);
    }

    public void changePassword(final String num, final String currentPass, final String newPass, final LoginProtocolType eProtocol) {
        // Runs on a new thread and returns nothing to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                callManager.changePassword(num, currentPass, newPass, eProtocol);
            }
        }).start();
    }

    public void firstLoginchangePassword(final String num, final String currentPass, final String newPass, final String serverIp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callManager.firstLoginchangePassword(num, currentPass, newPass, serverIp);
            }
        }).start();
    }

    /**
     * 当有设备状态变化的回调
     *
     * @param _DeviceStatus
     */
    @Override
    public void onDeviceStatusChanged(DeviceStatus _DeviceStatus) {

        // Turns the device event into the codes deviceStatusChange expects; an unmatched status
        // stays -1 and changes nothing there.
        int deviceStatus = -1;
        if (DeviceStatus.BLUETHCON == _DeviceStatus) {
            deviceStatus = 1;
            LogUI.i("BLUETHCON connected");
        } else if (DeviceStatus.BLUETHDISCON == _DeviceStatus) {
            deviceStatus = 0;
            LogUI.i("BLUETHCON Disconnected");
        } else if (DeviceStatus.NORCON == _DeviceStatus) {
            deviceStatus = 3;
            LogUI.i("NORMAL connected");
        } else if (DeviceStatus.NORDISCON == _DeviceStatus) {
            deviceStatus = 2;
            LogUI.i("NORMAL Disconnected");
        }

        deviceStatusChange(new EarpieceStatusChange(deviceStatus));
        LogUI.i("DeviceStatus : " + _DeviceStatus);
    }

    @Override
    public void onAdConfirmation(AuthType _AuthType) {
        LogUI.i("AuthType : " + _AuthType);
        // AD confirmation is on for any auth type except local; HomeActivity is told whether the
        // type is local.
        ConfigApp.getInstance().setAdConfirmation(!AuthType.CALL_E_AUTH_TYPE_LOCAL.equals(_AuthType));

        HomeActivity.sendHandlerMessage(1158, AuthType.CALL_E_AUTH_TYPE_LOCAL.equals(_AuthType) ? true : false);
    }

    @Override
    public void onMobileRouteChanged(TupCall _call) {
        CallActionNotifyActivty.getIns().notifyCancelBluetoothTimer();
        refreshAudioRoute();
    }

    /**
     * 当作为应用SDK，需要使用企业录基本类型时通知
     *
     * @param isEnterPriseType
     */
    @Override
    public void onNotifyEnterpriseAddressBookType(boolean isEnterPriseType) {
        ConfigApp.getInstance().setLdapEnterprise(isEnterPriseType);
        CallActionNotifyActivty.getIns().notifyEnterpriseAddressBookType(isEnterPriseType);
    }

    /**
     * 通知有与会者被提升为主席
     *
     */
    @Override
    public void notifyChairmanInd(boolean isChairman, boolean hasChairman) {
        LogUI.i("notifyChairmanInd isChairman: " + isChairman + " hasChairman: " + hasChairman);
        CallLogic.getIns().setChairman(isChairman);
        CallLogic.getIns().setHasChairman(hasChairman);
        CallActionNotifyActivty.getIns().notifyChairmanInd();
    }

    /**
     * 申请主席发起的结果 0表示成功 非0表示失败
     *
     * @param eRet
     */
    @Override
    public void notifyReqChairmanResult(int eRet) {
        CallActionNotifyActivty.getIns().notifyReqChairmanResult(eRet);
    }

    /**
     * 呼叫类型（特权主席和主席）
     *
     * @param data
     */
    @Override
    public void notifyApplyChairmanType(int data) {
        CallActionNotifyActivty.getIns().notifyApplyChairmanType(data);
    }

    /**
     * 主席释放主席的通知，其他与会者收到
     *
     * @param tChairMan
     */
    @Override
    public void notifyReleaseChairmanInd(int tChairMan) {
        // Only a chairman on this side is demoted and shown a release result; the code 0x4B01 is
        // passed on unchanged.
        CallLogic.getIns().setHasChairman(false);
        if (CallLogic.getIns().isChairman()) {
            CallLogic.getIns().setChairman(false);
            CallActionNotifyActivty.getIns().notifyReleaseChairmanRet(0x4B01);
        }
    }

    /**
     * 释放主席的消息
     *
     */
    @Override
    public void notifyReleaseChairmanRet(int eRet) {
        // The chairman flags are cleared only for result 0; the result is passed to the UI either
        // way.
        if (0 == eRet) {
            CallLogic.getIns().setChairman(false);
            CallLogic.getIns().setHasChairman(false);
        }
        CallActionNotifyActivty.getIns().notifyReleaseChairmanRet(eRet);
    }

    /**
     * Mediax特有
     *
     * @param eResult
     */
    @Override
    public void notifyAddHallRet(int eResult) {
        CallActionNotifyActivty.getIns().notifyAddHallRet(eResult);
    }

    /**
     * 会议延长结果
     *
     * @param result
     */
    @Override
    public void notifyConfPostponeRet(int result) {
        CallActionNotifyActivty.getIns().notifyConfPostponeRet(result);
    }

    /**
     * 会议时长通知（所有与会者都会收到）
     *
     * @param data
     */
    @Override
    public void notifyTimeRemant(long data) {
        LogUI.i("" + data);
        //UI剩余10分钟进行提醒
        if (!((data <= 10 && data >= 0) || !"SMC".equals(ConfigApp.getInstance().getNetTypeStr()))) {
            return;
        }
        if (ConfigApp.getInstance().isCanceledRemainTimer()) {
            LogUI.w("has canceled Remain time do nothing remain time is " + data);
            return;
        }
        CallActionNotifyActivty.getIns().notifyTimeRemant(data);
    }

    @Override
    public void notifyReqPwdForChairman() {
        CallActionNotifyActivty.getIns().notifyReqPwdForChairman();
    }

    /**
     * 会控相关回调
     */

    @Override
    public void notifyHangupAttendeeRet(int eRet) {
        CallActionNotifyActivty.getIns().notifyHangupAttendee(eRet);
    }

    @Override
    public void notifyCancelBroadcastAttendeeRet(int result) {
        CallActionNotifyActivty.getIns().notifyCancelBroadcastAttendeeRet(result);
    }

    @Override
    public void notifyBroadcastAttendeeInd(int tAudiece, int bBroadcast) {
        CallActionNotifyActivty.getIns().notifyBroadcastAttendeeInd(tAudiece, bBroadcast);
    }

    @Override
    public void notifyFloorAttendeeInd(List<FloorAttendee> floorAttendeeList) {
        CallActionNotifyActivty.getIns().notifyFloorAttendeeInd(floorAttendeeList);
        LogUI.i("floorAttendeeList size :" + floorAttendeeList.size());

    }

    @Override
    public void onUnSupportConvene(boolean isUnSupport) {
        LogUI.i("onUnSupportConvene" + isUnSupport);
        // A repeated value is dropped, so the UI hears only about real changes.
        if (ConfigApp.getInstance().isUnSupport() == isUnSupport) {
            LogUI.e("same condition do nothing");
            return;
        }
        ConfigApp.getInstance().setUnSupport(isUnSupport);
        CallActionNotifyActivty.getIns().notifyUnSupport(isUnSupport);

    }

    /**
     * 录制会议通知
     *
     * @param recordStatus
     */
    @Override
    public void notifyRecord(TupBool recordStatus) {
        LogUI.i("notifyRecord " + recordStatus);
        CallActionNotifyActivty.getIns().notifyRecord(recordStatus);
    }

    @Override
    public void notifyNetWorkingType(String netWorkingType) {
        LogUI.i("netWorkingType is: " + netWorkingType);
        // The networking type is stored as the version, and the session-timer setting read back
        // from config is passed to the running service proxy when there is one.
        ConfigApp.getInstance().setVersion(netWorkingType);
        boolean isSessionTimerEnable = ConfigApp.getInstance().isSessionTimerEnable();
        LogUI.i("SessionTimerEnable : " + isSessionTimerEnable);
        ServiceProxy proxy = EspaceApp.getIns().getmService();
        if (proxy != null) {
            proxy.setLoginInfoSessionTimer(isSessionTimerEnable);
        }
    }

    @Override
    public void onNotifySipLoginName(String sUserName, String sDisplayName) {
        // 保存name 和 displayname;
        ConfigApp.getInstance().setMediaxLoginNumber(sUserName);
        // 此处指明了是sipuri
        ConfigApp.getInstance().setMediaxSipUri(sDisplayName);
        ConfigApp.getInstance().setLastSipuri(sDisplayName);
        LogUI.i("onNotifySipLoginName leave");
    }

    /**
     * 数据会议数据回调
     *
     */
    @Override
    public void onDataConfRecieveingData(int coreWndType, Object object) {
        LogUI.i("what is:  " + coreWndType);
        CallActionNotifyActivty.getIns().notifyUiRecieveConfData(coreWndType, object);
    }

    /**
     * 获取到MTKEY
     * <p>
     * MTKey
     */
    @Override
    public void onNotifyUiMediaxToken(String sMTKey, String sAuthToken) {
        // An empty key during a password-change refresh becomes a password-handler message (what
        // 11, obj 1), and the refresh flag is cleared. In that case the token is not forwarded.
        if (StringUtil.isStringEmpty(sMTKey) && ConfigApp.getInstance().isChangePassRefresh()) {
            ConfigApp.getInstance().setChangePassRefresh(false);
            Handler handler = EspaceApp.getIns().getAppHandlerForPassword();
            if (handler != null) {
                Message message = new Message();
                message.what = 11;
                message.obj = 1;
                handler.sendMessage(message);
            }
            return;
        }
        CallActionNotifyActivty.getIns().notifyUiMediaxToken(sMTKey, sAuthToken);
    }

    /**
     * 主动刷新Token
     *
     */
    public void refreshMediaxToken() {
        callManager.refreshMediaxToken();
    }

    public int getCurAudioRoute() {
        return callManager.getAudioRoute();
    }

    public void terminateDataConf() {
        LogUI.i("terminateDataConf()");
        dataConferenceFunc.terminateDataConference();
    }

    /**
     * closeCall and onCallend both call this. dataConferenceFunc must have been provided at
     * construction.
     */
    public void leaveDataConf() {
        LogUI.i("leaveDataConf()");
        dataConferenceFunc.leaveDataConference();
    }

    private DataConferenceFunc dataConferenceFunc;

    /**
     * 管理会议接口
     */
    private ConfManager confManager;

    @Override
    public void notifyLockResult(int taudience, LockConfInfo lockConfInfo) {
        CallActionNotifyActivty.getIns().notifyLockStateChanged(lockConfInfo);
    } 

    @Override
    public void notifyLockState(int taudience, TupBool lockConfInfo) {
        LogUI.i("get lock state !" + lockConfInfo);
        boolean isLock = false;
        // Only TUP_TRUE counts as locked; any other value unlocks.
        if (lockConfInfo == TupBool.TUP_TRUE) {
            isLock = true;
        }
        CallLogic.getIns().setMeetingLocked(isLock);
        CallActionNotifyActivty.getIns().notifyLockedState(isLock);
    }

    @Override
    public void onNontifyUiCloseCall(int statusCode) {
        CallActionNotifyActivty.getIns().onNontifyUiCloseCall(statusCode);
    }

    @Override
    public void onDataConfUnSupportBfcp() {
        LogUI.i("onDataConfUnSupportBfcp");
        notifyBfcpEnable(false);
    }

    @Override
    public void notifyBroadcastAttendeeRet(int cmd) {
        CallActionNotifyActivty.getIns().notifyBroadcastAttendeeRet(cmd);
    }

    @Override
    public void onCallRTPCreated() {
        // Stops any local playback once the RTP session exists.
        MediaUtil.getIns().stopPlayer();
    }

    @Override
    public void onSignalChange(boolean signal) {
        CallActionNotifyActivty.getIns().notifySignalPool(signal, true);
    }

    @Override
    public void onAudioSignalChange(boolean signal) {
        CallActionNotifyActivty.getIns().notifySignalPool(signal, false);
    }

    @Override
    public void notifyApplyChairmanFailed() {
        CallActionNotifyActivty.getIns().notifyApplyChairmanFailed();
    }

    /**
     * 当登录的时候 获取网络制式的回调
     *
     * @param netType
     */
    @Override
    public void notifyNetTypeStr(String netType) {
        // The server address is saved first and written back afterwards, so the earlier value is
        // kept whatever setNetTypeStr does.
        String serverAddr=ConfigApp.getInstance().getServerIp();
        ConfigApp.getInstance().setNetTypeStr(netType);
        ConfigApp.getInstance().setServerIp(serverAddr);
    }

    /**
     * 防火墙模式通知
     *
     * @param mode
     */
    @Override
    public void notifyUIFireWallMode(int mode) {
        ConfigApp.getInstance().setFireWallMode(mode);
    }

    @Override
    public void notifyUISbcServerAddr(String serverAddr) {
        ConfigApp.getInstance().setSbcServerAddr(serverAddr);
    }

    @Override
    public void asAttachSuccess() {
        LogUI.i("asAttachSuccess");
        CallLogic.getIns().setBfcpStatus("receive");
        CallActionNotifyActivty.getIns().notifyAttachSuccess();
    }

    @Override
    public void onBfcpStop() {
        LogUI.i("onBfcpStop");
        CallLogic.getIns().setBfcpStatus("end");
        CallActionNotifyActivty.getIns().notifyDataRecvStopBfcp();
        CallActionNotifyActivty.getIns().notifyShareStop();
    }

    @Override
    public void onJoinDataConfSuccess() {
        CallFragment.sendHandlerMessage(64, null);
    }

    public void setbeautyLevel(int level) {
        // Applied only on API 19 or later and in passcode mode; otherwise the level is ignored.
        if ((Build.VERSION.SDK_INT >= 19) && ConfigApp.getInstance().isCusPasscodeMode()) {
            LogUI.i(" setbeautyLevel : " + level);
            callManager.setLevel(level);
        }
    }

    @Override
    public void notifyCallAttendeeFailed(int reason, String statusCode) {
        // Reason 0 means success and is not passed on.
        if (reason == 0) {
            LogUI.e("reason = 0, attendeeSuccess");
            return;
        }

        CallActionNotifyActivty.getIns().notifyCallAttendeeFailed(reason, statusCode);
    }

    @Override
    public void notifyUILoginAuthorizeFailed(boolean isFailed) {
        ConfigApp.getInstance().setLoginAuthorizeFailed(isFailed);
    }

    @Override
    public void onBeTransferToPresenceConf() {
        CallFragment.sendHandlerMessage(52, null);
    }

    @Override
    public void onVideoTmmbrSwitch(int supportTmmbr, int currentMode) {
        CallFragment.sendHandlerMessage(58, currentMode);
    }

    @Override
    public void onNotifyNoStream(int receiveTime) {
        LogUI.i("no stream " + receiveTime + "s");
        CallFragment.sendHandlerMessage(4, receiveTime);
    }

    @Override
    public void onDataReady(int sessionID, int dataType) {
    }

    /**
     * 设置当前视频的编码参数
     */
    public void setVideoEncLinkedParam(int iWidth,
            int iHeight, int iFrameRate, String cAllocRate) {
        // Needs a current call. An id that is not a number is logged, and 0 is then sent as the
        // call id.
        int isCallIDProtect = 0;
        if (currentCallID == null) {
           LogUI.i("callID is null");
            return;
        }
        try {
            isCallIDProtect =
                    Integer.parseInt(currentCallID);
        } catch (NumberFormatException e) {
            LogUI.e("currentCallID error");
        }
        callManager.setVideoEncLinkedParam(isCallIDProtect, iWidth, iHeight,
                iFrameRate, cAllocRate);
    }

    private void showToast(int id) {

        // The ToastHelp is created on first use and reused after that; each message shows for 2000
        // ms.
        if (mToast == null) {
            mToast = new ToastHelp(EspaceApp.getIns());
        }
        mToast.setText(EspaceApp.getIns().getString(id));
        mToast.showToast(2000);

    }

    @Override
    public void receiveBfcpInAudioConf() {
        CallFragment.sendHandlerMessage(61, null);
    }

    /**
     * Shared between the request thread in getConfList and the notifyConfList callback, which
     * passes it on with the list.
     */
    private int page = 1;

    public void getConfList(final String account, final int confStatus, final int startIndex,
            final int pageNum) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The page number is recorded before the request: notifyConfList reads it when
                // the list arrives.
                page = pageNum;
                confManager.getConfList(account, confStatus, startIndex, pageNum);
            }
        }).start();
    }

    @Override
    public void notifyConfList(ConfList confList) {
        CallActionNotifyActivty.getIns().notifyConfList(page, confList);
    }

    public boolean changeActiveDirection(int dir) {
        LogUI.i("[ECDirection] changeActiveDirection dir : " + dir);
        return confManager.changeActiveDirection(dir);
    }

    @Override
    public void onBeAuditSiteSwitchInd(int callId) {
        LogUI.i("[ECDirection] onBeAuditSiteSwitchInd callId : " + callId);
        CallActionNotifyActivty.getIns().auditSiteSwitchInd();
    }

    @Override
    public void onReqAuditSiteSwitchResult(int callId) {
        LogUI.i("[ECDirection] onReqAuditSiteSwitchResult dir : " + callId);

        boolean mode = false;
        // A result of 0 turns bidirection mode on; any other value turns it off.
        if (0 == callId) {
            mode = true;
        }
        CallActionNotifyActivty.getIns().notifyBidirection(mode);
    }

    @Override
    public void notifyShareAttendeeInd(int attendee, int bBroadcast) {
        CallActionNotifyActivty.getIns().notifyShareAttendeeInd(attendee, bBroadcast);
    }

    public void changeUIDisplayType(boolean isKeepScreenOn, boolean isMirror) {
    }
}
