/*
 * Turns call and conference events into numbered handler messages for one of two screens, the home
 * screen's handler or the call screen's handler. Most public methods pick a target constant, a
 * message code and a payload, then hand them to send or sendDelayed. Those two helpers drop the
 * message when EspaceVariable reports that the user is not logged in. Several methods instead call
 * HomeActivity.sendHandlerMessage or CallFragment.sendHandlerMessage directly, so their messages
 * are posted whatever the login state. The class keeps no state of its own and reads call state
 * such as voip status and mute from the CallLogic singleton.
 */
package com.huawei.logic;

import android.content.Intent;
import android.util.Log;

import com.huawei.activity.CallFragment;
import com.huawei.activity.HomeActivity;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.EspaceVariable;
import com.huawei.common.LogUI;
import com.huawei.voip.data.VoiceQuality;

import evvovex.common.TupBool;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.LockConfInfo;

import dorranex.MTNumberContainer;

import java.util.List;

/**
 * 视图呼叫通知类
 */
public class CallActionNotifyActivty {
    
    /**
     * 通知HomeActivity
     */
    private static final int HOMEACTIVITY = 0;
    
    /**
     * 通知通话界面
     */
    private static final int CALLFRAGMENT = 1;

    
    /**
     * CallActionNotifyActivty 单例对象
     */
    private static CallActionNotifyActivty ins = null;
    
    /**
     * CallActionNotifyActivty 单例对象获取方法
     * 
     * @return CallActionNotifyActivty 单例对象
     */
    public static synchronized CallActionNotifyActivty getIns()
    {
        // Lazy creation inside a synchronized static method, so threads that race on the first
        // call still share one instance.
        if (ins == null)
        {
            ins = new CallActionNotifyActivty();
        }
        return ins;
    }
    
    /**
     * Builds an Intent carrying caller number, display name, type and call id, and stores it in
     * ConfigApp before anything else. If HomeActivity has no instance, the task is brought to the
     * front and no message is posted, so the stored Intent is the only record of the incoming
     * call. Otherwise the same Intent is posted as message 20. Neither path checks login.
     */
    public void notifyStartCallComingActivity(String callerNumber, String callerDisplayname, final int callType,
            String callid)
    {
        Log.i("devuser", "notifyStartCallComingActivity callerNumber = " + callerNumber
                + " callerDisplayname = " + callerDisplayname + " callType = " + callType + " callid = " + callid);
        
        Intent intent = new Intent();
        intent.putExtra("callInNumber", callerNumber);
        intent.putExtra("callInDisplayname", callerDisplayname);
        intent.putExtra("comingType", callType);
        intent.putExtra("callID", callid);
        // Stored before the branch so that both the front-task path and the handler path can read
        // the same Intent.
        ConfigApp.getInstance().setCallcomingIntent(intent);
        if (HomeActivity.getInstance() == null)
        {
            LogUI.d("HomeActivity is null show callcoming in another way.");

            // 将任务栏（task）置于前台
            ActivityStackManager.INSTANCE.bringTaskBackToFront();
        }
        else
        {
            HomeActivity.sendHandlerMessage(20, intent);
        }
    }
    
    /**
     * Posted straight to the home handler, so the close request goes out even when the user is not
     * logged in.
     */
    public void notifyCallComingActivtyClose(String callid)
    {
        LogUI.d("sendHandlerMessage to close call;" + "callid:" + callid);
        HomeActivity.sendHandlerMessage(211, callid);
    }
    
    public void notifyCallViewUpdate(boolean isIPChange)
    {
        // The flag is boxed so that it can travel as the message object; the receiver gets a
        // Boolean, not a primitive.
        send(CALLFRAGMENT, 5, Boolean.valueOf(isIPChange));
    }
    
    public void notifyVideoToAudioFailed()
    {
        send(CALLFRAGMENT, 38, null);
    }
    
    /**
     * Overload that reports an update with no IP change by passing false to the boolean form.
     */
    public void notifyCallViewUpdate()
    {
        notifyCallViewUpdate(false);
    }
    
    public void notifyCallConnected()
    {
        send(CALLFRAGMENT, 640, null);
    }
    
    public void notifyCallViewUpdateWhenDataReady(boolean isChangeModedType)
    {
        send(CALLFRAGMENT, 21, Boolean.valueOf(isChangeModedType));
    }
    
    public void notifyInitLockStateImg()
    {
        send(CALLFRAGMENT, 35, null);
    }
    
    public void notifyResetConfTimer()
    {
        send(HOMEACTIVITY, 240, null);
    }
    
    public void notifyCloseVideoFail()
    {
        send(CALLFRAGMENT, 13, null);
    }
    
    public void notifyLowBWUpdateFail()
    {
    
        send(CALLFRAGMENT, 238, null);
    }

    /**
     * The primitive boolean is autoboxed here, which gives the same payload type as the explicit
     * Boolean.valueOf calls elsewhere.
     */
    public void notifyRemoteVideoClose(boolean ignore)
    {
        send(CALLFRAGMENT, 2733, ignore);
    }
    
    public void notifySessionHoldShow(boolean remoteHold)
    {
        send(CALLFRAGMENT, 20, remoteHold);
    }
    
    public void notifyBfcpEnabled(boolean enabled)
    {
        send(CALLFRAGMENT, 32, Boolean.valueOf(enabled));
    }
    
    public void notifyAddVideoTimeOut()
    {
        send(CALLFRAGMENT, 11, null);
    }
    
    public void notifyBidirection(boolean isChange)
    {
        send(CallActionNotifyActivty.CALLFRAGMENT, 62, isChange);
    }
    
    public void auditSiteSwitchInd()
    {
        send(CallActionNotifyActivty.CALLFRAGMENT, 63, null);
    }
    
    public void notifyUpdateAudioRoute()
    {
        send(CallActionNotifyActivty.CALLFRAGMENT, 9, null);
    }
    
    public void notifyStartLinkWifi()
    {
        send(CallActionNotifyActivty.CALLFRAGMENT, 59, null);
    }
    
    /**
     * Nothing is sent while CallLogic reports voip status 1, which equals
     * CallLogic.STATUS_TALKING, so PDF view updates are held back during a talking call.
     */
    public void notifyPDFViewUpdate(String status)
    {
        if (1 == CallLogic.getIns().getVoipStatus())
        {
            return;
        }
        send(CallActionNotifyActivty.HOMEACTIVITY, 6, status);
    }

    public void notifyCallRecord(boolean isOpen)
    {
        // Uses message code 5 like notifyCallViewUpdate, but on the home handler, so the two
        // travel to different handlers.
        send(CallActionNotifyActivty.HOMEACTIVITY, 5, isOpen);
    }
    
    public void notifyHangUp(String hangUpReason)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 4, hangUpReason);
    }
    
    public void notifyCallModify(CallLogic.ModifyNoticeType type)
    {
        send(CallActionNotifyActivty.CALLFRAGMENT, 6, type);
    }
    
    public void notifyVideoToAudioRefresh()
    {
        send(CallActionNotifyActivty.CALLFRAGMENT, 54, null);
    }
    
    public void notifyCallViewNetSigal(VoiceQuality.VoiceQualityLevel netLevel)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 1, netLevel);
    }
    
    public void notifyCallViewClearVideoSurface()
    {
        // Posted directly, so the surface-clear request skips the login check that send applies.
        HomeActivity.sendHandlerMessage(1141, null);
    }
    
    public void keyMuteEvent(boolean isMute)
    {
        // 解决掉重复设置静音的问题
        if (CallLogic.getIns().isAtSlient() == isMute)
        {
            return;
        }
        // 声音切换只对 视频 音频 咨询通话有效
        if (CallLogic.STATUS_CLOSE != CallLogic.getIns().getVoipStatus())
        {
            CallLogic.getIns().setSlient(isMute);
            HomeActivity.sendHandlerMessage(7, isMute);
        }
    }
    
    public void notifyIPchanged()
    {
        HomeActivity.sendHandlerMessage(210, null);
    }
    
    /**
     * 提供给callFragment刷新界面
     */
    public void notifyCallEnd()
    {
        // Posted directly to the call screen's handler, with no login check and no payload.
        CallFragment.sendHandlerMessage(141, null);
    }
    
    public void notifyCallViewRefresh(boolean ignore, Object obj)
    {
        // Only obj is forwarded as the payload; the boolean argument does not affect what is sent.
        send(CALLFRAGMENT, 10, obj);
    }
    
    public void notifyCameraOrientUpdate()
    {
        send(CALLFRAGMENT, 57, null);
    }
    
    public void notifyDataDecodeSuccess()
    {
        LogUI.i("notify data decode success");
        send(CallActionNotifyActivty.CALLFRAGMENT, 12, null);
    }
    
    public void notifyCancelBluetoothTimer()
    {
        send(CALLFRAGMENT, 143, null);
    }
    
    public void notifyBookConfResult()
    {
        // Shares code 214 with notifyBookConfFailed; here the payload is null.
        send(CallActionNotifyActivty.HOMEACTIVITY, 214, null);
    }
    
    public void notifyBookConfFailed(String confId, int error)
    {
        // The failure payload joins id and code with "@", for example confId "c1" and error 404
        // give "c1@404".
        send(CallActionNotifyActivty.HOMEACTIVITY, 214, confId + "@" + error);
    }
    
    public void notifyConfContorlEnable()
    {
        // Code 19 carries true here and false in notifyCondControlDesabled, so one message code
        // serves both enabling and disabling.
        send(CALLFRAGMENT, 19, true);
    }
    
    public void notifyUiUpdateMandT()
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 219, null);
    }
    
    public void notifyCondControlDesabled()
    {
        send(CALLFRAGMENT, 19, false);
    }
    
    public void notifyConfInfo()
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 213, null);
    }
    
    public void notifyOnWatchAttendeeResult(int result, int status)
    {
        // Only status is sent as the payload; result is not forwarded.
        send(CallActionNotifyActivty.HOMEACTIVITY, 215, status);
    }
    
    // 通知本地宣讲状态
    public void notifyLocalBroadCastStatus(int cause, TupBool status)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 217, status);
    }
    
    public void notifyUIBroadCastedAttendee(int Reasion, int number)
    {
        // Packs the two ints into one MTNumberContainer through setmNumber and settNumber, because
        // a message carries a single object.
        MTNumberContainer attendee = new MTNumberContainer();
        attendee.setmNumber(Reasion);
        attendee.settNumber(number);
        send(CallActionNotifyActivty.HOMEACTIVITY, 218, attendee);
    }
    
    //主席状态回调
    public void notifyChairmanInd()
    {
        // The same code 220 goes to both handlers, and each send passes the login check on its
        // own.
        send(CallActionNotifyActivty.HOMEACTIVITY, 220, null);
        send(CallActionNotifyActivty.CALLFRAGMENT, 220, null);
    }
    
    // 请求主席结果回调
    public void notifyReqChairmanResult(int reason)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 221, reason);
    }
    
    // 申请主席类型回调
    public void notifyApplyChairmanType(int ret)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 222, ret);
    }
    
    public void notifyReleaseChairmanRet(int reason)
    {
        // Delegates with a fixed delay of 1500 ms.
        this.notifyReleaseChairmanRetDelayed(reason, 1500);
    }
    
    public void notifyReleaseChairmanRetDelayed(final int reason, long delay)
    {
        // Goes through sendDelayed, so the login check still applies before the delayed post.
        CallActionNotifyActivty.this.sendDelayed(CallActionNotifyActivty.HOMEACTIVITY,
                223, reason, delay);
    }
    
    public void notifyApplyChairmanFailed()
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 242, null);
    }
    
    public void notifyAddHallRet(int reason)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 224, reason);
    }
    
    public void notifyConfPostponeRet(int reason)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 225, reason);
    }
    
    public void notifyTimeRemant(long timeRemant)
    {
        LogUI.i("" + timeRemant);
        send(CallActionNotifyActivty.HOMEACTIVITY, 226, timeRemant);
    }
    
    // 请求主席密码给入会与会人
    public void notifyReqPwdForChairman()
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 227, null);
    }
    
    public void notifyHangupAttendee(int number)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 228, number);
    }
    
    public void notifyLockStateChanged(LockConfInfo lockInof)
    {
        // Posted to both screens with code 234 so that the list view and the in-call control can
        // each update their lock state.
        send(CallActionNotifyActivty.HOMEACTIVITY, 234, lockInof);// 会议列表更新锁会状态
        send(CallActionNotifyActivty.CALLFRAGMENT, 234, lockInof);// 会控更新会议锁会状态
    }
    
    public void notifyLockedState(final boolean isLockSuccess)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 235, isLockSuccess); // 会议列表锁会回调
        send(CallActionNotifyActivty.CALLFRAGMENT, 235, isLockSuccess);// 会控锁会回调
    }
    
    public void notifyCancelBroadcastAttendeeRet(int reason)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 229, reason);
    }
    
    public void notifyBroadcastAttendeeRet(int reason)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 241, reason);
    }
    
    public void notifyBroadcastAttendeeInd(int reason, int attendeeNumber)
    {
        // Same packing as notifyUIBroadCastedAttendee, with reason in setmNumber and attendee
        // number in settNumber, but posted under code 230.
        MTNumberContainer attendee = new MTNumberContainer();
        attendee.setmNumber(reason);
        attendee.settNumber(attendeeNumber);
        send(CallActionNotifyActivty.HOMEACTIVITY, 230, attendee);
    }
    
    public void notifyShareAttendeeInd(int reason, int attendeeNumber)
    {
        LogUI.i("notifyShareAttendeeInd enter ");
        MTNumberContainer sharedUser = new MTNumberContainer();
        sharedUser.setmNumber(reason);
        sharedUser.settNumber(attendeeNumber);
        // Code 248 is also used by notifyShareStop; this one carries a container and that one
        // carries null.
        send(CallActionNotifyActivty.HOMEACTIVITY, 248, sharedUser);
    }
    
    public void notifyFloorAttendeeInd(List<FloorAttendee> floorAttendeeList)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 231, floorAttendeeList);
    }
    
    public void notifyRecord(TupBool recordStatus)
    {
        send(CallActionNotifyActivty.HOMEACTIVITY, 232, recordStatus);
    }
    
    public void notifyUiRecieveConfData(int operationID, Object obj)
    {
        // Caller chooses the code. It lands on the same home handler as the fixed codes in this
        // class, so a chosen code equal to one of them reaches the same handling.
        send(CallActionNotifyActivty.HOMEACTIVITY, operationID, obj);
    }
    
    public void notifyUnSupport(boolean isSupport)
    {
        LogUI.i("notifyUnSupport " + isSupport);
        HomeActivity.sendHandlerMessage(239, isSupport);
    }
    
    public void notifyEnterpriseAddressBookType(boolean isHWEnterpriseUser)
    {
        // The flag selects code 112 for true and 113 for false, and it is also sent as the
        // payload. The post is direct, with no login check.
        if(isHWEnterpriseUser)
        {
            HomeActivity.sendHandlerMessage(112, isHWEnterpriseUser);
        }
        else
        {
            HomeActivity.sendHandlerMessage(113, isHWEnterpriseUser);
        }
    }
    
    /**
     * 主界面消息处理
     * 
     * @param obj
     */
    private void send(int id, int msgWhat, Object obj)
    {
        // Login gate: when not logged in the message is discarded, not queued, so events raised
        // after logout leave no trace on either screen.
        boolean isLogin = EspaceVariable.getInstance().isLogin();
        if (!isLogin)
        {
            return;
        }
        // Routes by target constant; an id that matches neither constant sends nothing.
        if (id == HOMEACTIVITY)
        {
            HomeActivity.sendHandlerMessage(msgWhat, obj);
        }
        else if (id == CALLFRAGMENT)
        {
            CallFragment.sendHandlerMessage(msgWhat, obj);
        }
    }
    
    private void sendDelayed(int id, int msgWhat, final Object obj, long delay)
    {
        // Same login gate as send, checked when sendDelayed is called, not when the delay expires.
        boolean isLogin = EspaceVariable.getInstance().isLogin();
        if (!isLogin)
        {
            return;
        }
        if (id == HOMEACTIVITY)
        {
            // Only this branch passes the delay on, together with a fixed second argument of 0.
            HomeActivity.sendHandlerMessageDelay(msgWhat, 0, obj, delay);
        }
        else if (id == CALLFRAGMENT)
        {
            CallFragment.sendHandlerMessage(msgWhat, obj);
        }
    }
    
    public void notifyUiMediaxToken(String mediaToken, String confUri)
    {
        // Two-element array in the order token, then URI; the receiver must read it in that order.
        // The post is direct, with no login check.
        String[] uiMsg = {mediaToken, confUri};
        HomeActivity.sendHandlerMessage(233, uiMsg);
    }
    
    public void onNontifyUiCloseCall(int reason)
    {
        // The int reason is autoboxed as the payload and posted directly to the call screen.
        CallFragment.sendHandlerMessage(3, reason);
    }
    
    public void notifySignalPool(final boolean isBussy, final boolean isError)
    {
        // Both flags travel as one boolean array, with busy at index 0 and error at index 1.
        CallFragment.sendHandlerMessage(36, new boolean[] {isBussy, isError});
    }
    
    public void notifyDataRecvStopBfcp()
    {
        CallFragment.sendHandlerMessage(41, null);
    }
    
    public void notifyAttachSuccess()
    {
        CallFragment.sendHandlerMessage(48, null);
    }
    
    // 会议与会人呼叫失败通知
    public void notifyCallAttendeeFailed(int errCode, String number)
    {
        // The error code is turned into text so that both values fit in one String array, with
        // code at index 0 and number at index 1.
        send(HOMEACTIVITY, 243, new String[] {String.valueOf(errCode), number});
    }
    
    public void notifyConfList(int refresh, ConfList confList)
    {
        // refresh为1时刷新会议列表
        if (refresh == 1)
        {
            send(CallActionNotifyActivty.HOMEACTIVITY, 1164, confList);
        }
        
        // Sent to the meeting list whenever HomeActivity exists, whatever refresh is and with no
        // login check. Example: refresh 0 skips the post above but still reaches the list.
        if (HomeActivity.getInstance() != null)
        {
            HomeActivity.getInstance().sendMsgToMeettinglistFragment(1164, confList);
        }
    }
    
    /**
     * 通知共享结束
     */
    public void notifyShareStop()
    {
        LogUI.i("share is over !");
        // Uses code 248 with a null payload, which is what sets it apart from
        // notifyShareAttendeeInd.
        send(CallActionNotifyActivty.HOMEACTIVITY, 248, null);
    }
}
