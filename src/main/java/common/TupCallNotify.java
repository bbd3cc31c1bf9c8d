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
 * 标题: TupCallNotify
 * </p>
 * <p>
 * 描述: VOIP消息回调接口.
 * </p>
 * 
 */
public interface TupCallNotify
{
    /**
     * 
     * <p>
     * 描述: 接收方收到来电的通知.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallComing(TupCall call);

    /**
     * <p>
     * 描述: 定义方补充呼叫响应消息的回调.  
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallGoing(TupCall call);

    /**
     *
     * <p> 
     * 描述: 补充呼叫建立成功消息的回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallConnected(TupCall call);

    /**
     * <p>
     * 描述: 呼叫结束的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallEnded(TupCall call);

    /**
     *
     * <p>
     * 描述: 定义方呼叫接收提示音的回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallRingBack(TupCall call);

    /**
     * 
     * <p>
     * 描述: 补充呼叫响应消息的回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallAtdTransferSuccess(TupCall call);

    /**
     *
     * <p>
     * 描述: 补充呼叫的失败回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallAtdTransferFailed(TupCall call);

    /**
     * 
     * <p>
     * 描述: 盲转响应消息的回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallBldTransferSuccess(TupCall call);

    /**
     * 
     * <p>
     * 描述: 盲转的失败回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallBldTransferFailed(TupCall call);

    /**
     *
     * <p>
     * 描述: 呼叫销毁的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallDestroy(TupCall call);

    /**
     * <p>
     * 描述: 呼叫成功后，定义方通知相关的呼叫数据，向rtp发送.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallRTPCreated(TupCall call);

    /**
     * <p>
     * 描述: 呼叫挂起成功的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallHoldSuccess(TupCall call);

    /**
     *
     * <p>
     * 描述: 呼叫挂起的失败的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallHoldFailed(TupCall call);

    /**
     * <p>
     * 描述: 呼叫解挂成功的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallUnHoldSuccess(TupCall call);

    /**
     *
     * <p>
     * 描述: 呼叫解挂失败的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallUnHoldFailed(TupCall call);

    /**
     *
     * <p>
     * 描述: 呼叫流程中发送错误的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallStartResult(TupCall call);

    /**
     * <p>
     * 描述: 视频呼叫的结果回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallViedoResult(TupCall call);

    /**
     * <p>
     * 描述: 增加视频的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallAddVideo(TupCall call);

    /**
     * <p>
     * 描述: 删除视频的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onCallDelVideo(TupCall call);

    /**
     * <p>
     * 描述: 视频操作的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onVideoOperation(TupCall call);

    /**
     *
     * <p>
     * 描述: MCU媒体协商成功的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void OnConfByncInd(TupCall call);

    /**
     * <p>
     * 描述: 呼叫流程中，定义方收到响应消息的回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onSessionModified(TupCall call);

    /**
     * <p>
     * 描述: 编解码器修改成功的通知回调.
     * </p>
     * 
     * @param call TupCall接口类的对象
     */
    void onSessionCodec(TupCall call);

    /**
     * 
     * <p>
     * 描述: 定义方呼叫会议的通知回调.
     * </p>
     * 
     * @param result  会议结果
     * @param confInfo 会议信息
     */
    void onConfNotify(int result, Conf confInfo);

    /**
     * 定义方与文件打开或关闭结束的回调
     * @param id
     */
    void onAudioEndFile(int id);

    /**
     * 定义方音频是否翻转的回调
     * @param iSelectInd
     * @param iPlayInd
     */
    void onAudioResetRoute(int iSelectInd, int iPlayInd);

    /**
     * 移动路由改变的回调
     * @param call
     */
    void onMobileRouteChange(TupCall call);

    /** 
     * BFCP支持情况的回调.
     * @param result
     * @param machineID
     */
    void onIdoOverBFCPSupport(int result, int machineID);

    /**
     * 服务权限的初始化
     * @param list
     */
    void onServiceRightCfg(List<TupServiceRightCfg> list);

    /**
     * 定义方为点对点的转发结果
     * @param list
     */
    void onImsForwardResult(List<String> list);

    /**
     * 定义方审计方式的回调
     * @param Index
     * @param nStatus
     */
    void onAuditDir(int Index, int nStatus);

    /**
     * 授权类型的通知回调
     * @param result
     * @param authType
     */
    void onAuthorizeTypeNotify(int result, AuthType authType);

    /**
     * BFCP重新初始化的回调
     * @param hRes
     */
    void onBFCPReinited(int hRes);

    /**
     * 定义方SRTP状态改变的回调
     * @param voipid
     * @param status
     */
    void onOnSRTPStateChange(int voipid, int status);

    /**
     * 在线状态结果的回调
     * @param loginRequestId
     * @param state
     */
    void onOnLineStateResult(int loginRequestId, int state);

    /**
     * 定义方告诉有关视频分辨率的改变
     * @param call
     */
    void onVideoFramesizeChange(TupCall call);

    /**
     * Video resolution changes are reported separately through onVideoFramesizeChange.
     */
    void onDataFramesizeChange(TupCall call);

    /**
     * 视频质量的回调
     * @param videoQualityInfo
     */
    void onVideoQuality(TupVideoQuality videoQualityInfo);

    /**
     * 网络质量改变的回调
     * @param netQuality
     */
    void onNetQualityChange(TupAudioQuality netQuality);

    /**
     * 定义方告诉数据共享已经准备好可以使用
     * @param appShareType
     * @param voipid
     */
    void onDataReady(int appShareType, int voipid);

    /**
     * 定义方监视数据共享的状态
     * @param appShareType
     */
    void onDataReceiving(int appShareType);

    /**
     * 定义方监视数据共享的状态
     * @param appShareType
     */
    void onDataSending(int appShareType);

    /**
     * 定义方数据共享发送错误回调
     * @param appShareType
     * @param errnun
     */
    void onDataStartErr(int appShareType, int errnun);

    /**
     * dataConf停止调用
     * @param appShareType
     */
    void onDataStopped(int appShareType);

    /**
     * 通知更新界面
     * @param call
     */
    void onCallRefreshView(TupCall call);

    /**
     * 被迫释放回调
     */
    void onBeKickedOut(KickOutInfo st_hkickout);

    /**
     * 功能：会议控制消息会聚通知
     * 参数：usmStatus 【输入】 会议状态信息
     */
    void onUsmIncCallASConfStatus(UsmIncCallASConfStatus usmStatus);

    /**
     * 功能：会议控制消息通知的回调
     * 参数：result 【输入】转会议结果
     */
    void onSubConferenceResultNotify(int result);

    /**
     * OnLineStatus回调
     * @param onLineState 在线状态信息
     */
    void onLineStateNotify(OnLineState onLineState);

    /**
     * 功能：网络状态的回调
     * 参数：netLostMode   【输入】丢包率 
     *      netDelayTime  【输入】网络延时
     */
    void onStatisticMos(int netLostMode, int netDelayTime);

    /**
     * 功能：设备状态的回调
     * 参数：deviceStatus 【输入】设备状态
     */
    void onDeviceStatusNotify(DeviceStatus deviceStatus);

    /**
     * 功能：网络地址的回调
     * 参数：netAddress 【输入】网络地址信息
     */
    void onNotifyNetAddress(NetAddress netAddress);

    /**
     * 功能：注销的回调
     * 参数：无
     */
    void onNotifyLogOut();

    /**
     * 功能：网络状态的回调
     * 参数：tupCallQos 【输入】网络情况指标
     */
    void onNotifyQosinfo(TupCallQos tupCallQos);

    /**
     * 功能：本地通话流程中的网络状态指标
     * 参数：tupCallLocalQos 【输入】返回通话流程中的媒体质量
     */
    void onNotifyLocalQosinfo(TupCallLocalQos tupCallLocalQos);

    /**
     * 功能：信息通知消息回调
     * 参数：conferenceInfo  【输入】 会议信息
     */
    void onConferenceInfo(TupConferenceInfo conferenceInfo);

    /**
     * 功能：会议号的回调
     * 参数：voipid        【输入】 呼叫ID
     *      conferenceId  【输入】 会议号
     */
    void onConferenceIdNotify(int voipid, String conferenceId);

    /**
     * 功能：参数补充呼叫信息的回调
     * 参数：call  【输入】 呼叫对象
     */
    void onCtdInfo(TupCall call);

    /**
     * 功能：参数会议呼叫信息的回调
     * 参数：call  【输入】 呼叫对象
     */
    void OnConfStartSMC3Ind(TupCall call);

    /**
     * 功能：参数转到会议的回调
     * 参数：call  【输入】 呼叫对象
     */
    void onBeTransferToPresenceConf(TupCall call);

    /**
     * 功能：参数盲转回调
     * 参数：call  【输入】 呼叫对象
     */
    void onCallBldTransferRecvSucRsp(TupCall call);

    /**
     * 功能：参数收不到码流的回调
     * 参数：voipid 【输入】 呼叫ID
     *      status 【输入】 状态
     */
    void onNoStream(int voipid, int status);

    /**
     * 功能：更新远端信息的回调
     * 参数：call  【输入】 呼叫对象
     */
    void onCallUpateRemoteinfo(TupCall call);

    /**
     * 功能：啸叫状态的回调
     * 参数：status 【输入】 状态
     *      voipid 【输入】 呼叫ID
     */
    void onAudioHowlStatus(int status, int voipid);

    /**
     * 解码成功后收不到rtp回调
     * @param decodeSuccessInfo
     */
    void onDecodeSuccess(DecodeSuccessInfo decodeSuccessInfo);

    /**
     * 视频TMMBR开关的回调
     * @param status
     * @param voipid
     */
    void onVideoTmmbrSwitch(int status, int voipid);

    /**
     * 发送消息回调
     */
    void onDebugSend(LinkData data);

    /**
     * 版本信息回调
     * @param flag
     * @param type
     */
    void onGetLicenseTypeResult(int flag, int type);

    /**
     * 流量动态监测
     * @param audioStatistic
     */
    void onStatisticNetinfo(TupAudioStatistic audioStatistic);

    /**
     * 视频流量动态监测回调
     */
    void onVideoStatisticNetinfo(TupVideoStatistic videoStatistic);

    /**
     * Paired with onReleaseLicenseResult; the meaning of result is not defined here.
     */
    void onApplyLicenseResult(int result);

    void onReleaseLicenseResult(int result);

    /**
     * 语音邮箱订阅成功
     */
    void onVoicemailSubSuc();

    /**
     * 语音邮箱订阅失败
     */
    void onVoicemailSubFal();

    /**
     * 消息等待指示的回调
     * @param msgWaitList
     */
    void onSipaccountWmi(List<TupMsgWaitInfo> msgWaitList);

    /**
     * 用户注册后的回调
     * @param registerResult
     */
    void onRegisterResult(TupRegisterResult registerResult);

    /**
     * 
     * @param result
     */
    void onSetIptServiceFal(int result);

    /**
     * 
     * @param result
     */
    void onSetIptServiceSuc(int result);

    /**
     * 
     * @param result
     */
    void onPasswordChangedResult(int result);

    /**
     * Receives a TupUnSupportConvene object whenever a convene request is not supported.
     */
    void onUnSupportConvene(TupUnSupportConvene convene);

    /**
     * 
     * Description: 转移呼叫的回调
     */
    void onReferNotify(int voipCallID);

    /** 
     * Description: 向界面提供更新dialogInfo的回调
     */
    void onCallDialoginfo(int voipCallID, String subscribeID,
            String notifyID, String dialogInfo);

    /**
     * Takes no arguments, so an implementation cannot tell which license refresh failed.
     */
    void onRefreshLicenseFailed();

    /**
     * 请求HME接口是否阻塞
     * @param interfaceName 请求的接口名
     * @param threadID 当前连接的线程ID
     */
    void onCallHMEInterfaceErrorInfo(String interfaceName, int threadID);
}
