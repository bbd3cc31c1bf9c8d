/*
 * Implements TupCallNotify with an empty body for each callback except onConfNotify, which writes
 * one verbose log line. A subclass can therefore override only the notifications it handles. The
 * class keeps no state and needs no call order.
 */
package common;

import java.util.List;

import object.Conf;
import object.DecodeSuccessInfo;
import object.KickOutInfo;
import object.NetAddress;
import object.OnLineState;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupCallLocalQos;
import object.TupCallQos;
import object.TupConferenceInfo;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupServiceRightCfg;
import object.TupUnSupportConvene;
import object.TupVideoQuality;
import object.TupVideoStatistic;
import object.UsmIncCallASConfStatus;

import tupsdk.LinkData;
import tupsdk.TupCall;

/**
 * <p>
 * 标题: TupCallBackBaseNotify
 * </p>
 * <p>
 * 描述: VOIP消息回调接口的空实现.
 * </p>
 * 
 */
public class TupCallBackBaseNotify implements TupCallNotify
{

    /**
     * @see TupCallNotify#OnConfStartSMC3Ind(TupCall)
     */
    @Override
    public void OnConfStartSMC3Ind(TupCall call)
    {

    }

    /**
     * @see TupCallNotify#onAuthorizeTypeNotify(int, AuthType)
     */
    @Override
    public void onAuthorizeTypeNotify(int result, AuthType authType)
    {

    }

    /**
     * @see TupCallNotify#onMobileRouteChange(TupCall)
     */
    @Override
    public void onMobileRouteChange(TupCall call)
    {

    }

    /**
     * @see TupCallNotify#onAuditDir(int, int)
     */
    @Override
    public void onAuditDir(int status, int data)
    {

    }

    /**
     * @see TupCallNotify#onBFCPReinited(int)
     */
    @Override
    public void onBFCPReinited(int hRes)
    {

    }

    /**
     * @see TupCallNotify#onOnSRTPStateChange(int, int)
     */
    @Override
    public void onOnSRTPStateChange(int voipId, int state)
    {

    }

    /**
     * @see TupCallNotify#onOnLineStateResult(int, int)
     */
    @Override
    public void onOnLineStateResult(int result, int state)
    {

    }

    /**
     * @see TupCallNotify#onVideoFramesizeChange(TupCall)
     */
    @Override
    public void onVideoFramesizeChange(TupCall call)
    {

    }

    /**
     * @see TupCallNotify#onDataFramesizeChange(TupCall)
     */
    @Override
    public void onDataFramesizeChange(TupCall call)
    {

    }

    /**
     * @see TupCallNotify#onAudioEndFile(int)
     */
    @Override
    public void onAudioEndFile(int voipId)
    {

    }

    /**
     * @see TupCallNotify#onAudioResetRoute(int, int)
     */
    @Override
    public void onAudioResetRoute(int voipId, int index)
    {

    }

    /**
     * @see TupCallNotify#onImsForwardResult(List)
     */
    @Override
    public void onImsForwardResult(List<String> callBarSoucesvec_)
    {

    }

    /**
     * @see TupCallNotify#onVideoQuality(TupVideoQuality)
     */
    @Override
    public void onVideoQuality(TupVideoQuality videoQualityInfo)
    {

    }

    /**
     * @see TupCallNotify#onNetQualityChange(TupAudioQuality)
     */
    @Override
    public void onNetQualityChange(TupAudioQuality netQuality)
    {

    }

    /**
     * @see TupCallNotify#onCallRefreshView(TupCall)
     */
    @Override
    public void onCallRefreshView(TupCall call)
    {

    }

    /**
     * @see TupCallNotify#onDataReady(int,int)
     */
    @Override
    public void onDataReady(int voipId, int appShareType)
    {
    }

    /**
     * @see TupCallNotify#onDataSending(int)
     */
    @Override
    public void onDataSending(int voipId)
    {

    }

    /**
     * @see TupCallNotify#onDataReceiving(int )
     */
    @Override
    public void onDataReceiving(int voipId)
    {

    }

    /**
     * @see TupCallNotify#onDataStartErr(int, int)
     */
    @Override
    public void onDataStartErr(int voipId, int errorCode)
    {

    }

    /**
     * Like its neighbours, this does nothing; an override here receives the value the interface
     * calls appShareType.
     */
    @Override
    public void onDataStopped(int voipId)
    {

    }

    /**
     * @see TupCallNotify#onCallDestroy(TupCall)
     */
    @Override
    public void onCallDestroy(TupCall call)
    {

    }

    /**
     * @see TupCallNotify#onConfNotify(int, Conf)
     */
    @Override
    public void onConfNotify(int voipId, Conf confInfo)
    {
        // The only body with behaviour: it logs at verbose level under the tag "huawei". The first
        // argument is the one the interface names result, although here it is called voipId.
        android.util.Log.v("huawei", "onConfNotify:" + voipId);
    }

    /**
     * @see TupCallNotify#onBeKickedOut(KickOutInfo)
     */
    @Override
    public void onBeKickedOut(KickOutInfo st_hkickout)
    {

    }

    /**
     * The transfer, hold and unhold callbacks from here on each come as a success and failure
     * pair. A subclass that tracks those states should override both halves.
     */
    @Override
    public void onCallAtdTransferSuccess(TupCall call)
    {

    }

    @Override
    public void onCallAtdTransferFailed(TupCall call)
    {

    }

    /**
     * Incoming-call notification; with this empty body, a subclass that does not override it
     * ignores incoming calls.
     */
    @Override
    public void onCallComing(TupCall call)
    {

    }

    @Override
    public void onCallConnected(TupCall call)
    {

    }

    /**
     * onCallEnded and onCallDestroy are separate notifications, and both are no-ops here.
     */
    @Override
    public void onCallEnded(TupCall call)
    {

    }

    @Override
    public void onCallGoing(TupCall call)
    {

    }

    @Override
    public void onCallHoldFailed(TupCall call)
    {

    }

    @Override
    public void onCallHoldSuccess(TupCall call)
    {

    }

    @Override
    public void onCallRTPCreated(TupCall call)
    {

    }

    @Override
    public void onCallRingBack(TupCall call)
    {

    }

    @Override
    public void onCallBldTransferFailed(TupCall call)
    {

    }

    @Override
    public void onCallBldTransferSuccess(TupCall call)
    {

    }

    @Override
    public void onCallStartResult(TupCall call)
    {

    }

    @Override
    public void onCallUnHoldFailed(TupCall call)
    {

    }

    @Override
    public void onCallUnHoldSuccess(TupCall call)
    {

    }

    /**
     * The local QoS and QoS callbacks below take TupCallLocalQos and TupCallQos objects; nothing
     * is read from them here.
     */
    @Override
    public void onNotifyLocalQosinfo(TupCallLocalQos tupCallLocalQos)
    {

    }

    @Override
    public void onNotifyNetAddress(NetAddress netAddress)
    {

    }

    @Override
    public void onNotifyLogOut()
    {

    }

    /**
     * Any quality handling needs an override; the empty body discards the TupCallQos argument.
     */
    @Override
    public void onNotifyQosinfo(TupCallQos tupCallQos)
    {

    }

    @Override
    public void onCtdInfo(TupCall call)
    {

    }

    @Override
    public void onConferenceIdNotify(int voipId, String confId)
    {

    }

    @Override
    public void onBeTransferToPresenceConf(TupCall call)
    {

    }

    @Override
    public void onCallBldTransferRecvSucRsp(TupCall call)
    {

    }

    /**
     * Parameter names follow this class; the interface names the second value status rather than
     * mediaType, but only position binds the arguments.
     */
    @Override
    public void onNoStream(int voipId, int mediaType)
    {

    }

    @Override
    public void onSessionCodec(TupCall call)
    {

    }

    @Override
    public void onCallViedoResult(TupCall call)
    {

    }

    @Override
    public void onCallDelVideo(TupCall call)
    {

    }

    @Override
    public void OnConfByncInd(TupCall call)
    {

    }

    @Override
    public void onDecodeSuccess(DecodeSuccessInfo decodeSuccessInfo)
    {

    }

    @Override
    public void onSessionModified(TupCall call)
    {

    }

    @Override
    public void onCallAddVideo(TupCall call)
    {

    }

    @Override
    public void onCallUpateRemoteinfo(TupCall call)
    {

    }

    @Override
    public void onConferenceInfo(TupConferenceInfo conferenceInfo)
    {

    }

    /**
     * This order matches the interface: status first, then the call id.
     */
    @Override
    public void onAudioHowlStatus(int status, int voipId)
    {

    }

    /**
     * Takes a tupsdk LinkData; the empty body makes outgoing debug data a no-op unless overridden.
     */
    @Override
    public void onDebugSend(LinkData data)
    {
    }

    /**
     * The interface names the second argument voipid; here it is called data, and the value is the
     * same second argument.
     */
    @Override
    public void onVideoTmmbrSwitch(int status, int data)
    {

    }

    @Override
    public void onVideoOperation(TupCall call)
    {

    }

    @Override
    public void onLineStateNotify(OnLineState onLineState)
    {

    }

    @Override
    public void onServiceRightCfg(List<TupServiceRightCfg> list)
    {

    }

    @Override
    public void onSipaccountWmi(List<TupMsgWaitInfo> msgWaitList)
    {

    }

    @Override
    public void onSubConferenceResultNotify(int result)
    {
    }

	/**
	 * Per the interface, the arguments are packet loss first and network delay second.
	 */
	@Override
	public void onStatisticMos(int netLostMode, int netDelayTime) {
		
		
	}

    /**
     * Receives audio traffic statistics as a TupAudioStatistic.
     */
    @Override
    public void onStatisticNetinfo(TupAudioStatistic audioStatistic)
    {
        
    }

    /**
     * Receives the TupVideoStatistic type that VoiceQuality.convertFromNetInfo scores; an override
     * here is where those statistics can be handed on.
     */
    @Override
    public void onVideoStatisticNetinfo(TupVideoStatistic videoStatistic)
    {
        
    }

    @Override
    public void onApplyLicenseResult(int result)
    {
        
    }

    @Override
    public void onGetLicenseTypeResult(int flag, int type)
    {
        
    }

    @Override
    public void onReleaseLicenseResult(int result)
    {
        
    }

    @Override
    public void onVoicemailSubSuc() 
    {
        
    }

    @Override
    public void onVoicemailSubFal() 
    {
        
    }

    /**
     * DeviceStatus is resolved from the common package, since it is not imported.
     */
    @Override
    public void onDeviceStatusNotify(DeviceStatus deviceStatus) 
    {
        
    }

    @Override
    public void onRegisterResult(TupRegisterResult registerResult) 
    {
        
    }

    /**
     * The interface calls this argument result while this class calls it voipCallId; the same
     * holds for onSetIptServiceFal below.
     */
    @Override
    public void onSetIptServiceSuc(int voipCallId)
    {
        
    }

    @Override
    public void onSetIptServiceFal(int voipCallId)
    {
        
    }

    @Override
    public void onPasswordChangedResult(int result) 
    {
        
    }

    @Override
    public void onUsmIncCallASConfStatus(UsmIncCallASConfStatus usmStatus) {
        
    }

    /**
     * The interface names these two values result and machineID; only position binds them.
     */
    @Override
    public void onIdoOverBFCPSupport(int voipCallId, int supportNum){
        
    }

    @Override
    public void onUnSupportConvene(TupUnSupportConvene convene)
    {
        
    }

    @Override
    public void onReferNotify(int voipCallID)
    {
        
    }

    /**
     * The interface names the last three strings subscribeID, notifyID and dialogInfo. Values
     * arrive in that order, whatever the names here suggest.
     */
    @Override
    public void onCallDialoginfo(int voipCallID, String dialoga,
            String dialogB, String dialogState)
    {
        
    }

    @Override
    public void onRefreshLicenseFailed()
    {
        
    }

    /**
     * The second argument is the thread id that the interface documents as the current
     * connection's thread.
     */
    @Override
    public void onCallHMEInterfaceErrorInfo(String interfaceName, int thredID)
    {
        
    }
}
