/*
 * Callbacks for conference control. Operation outcomes arrive in methods named ...Result, with a
 * TupConfOptResult, or a TupConfAttendeeOptResult for per-attendee operations. State changes
 * arrive in ...Ind methods, mostly with the TupConference concerned. Every method returns an int,
 * and parameters are named p0, p1 and p2 by position.
 */
package com.huawei.tup.confctrl.sdk;

import java.util.List;

public interface TupConfNotify {

    int onAddAttendeeResult(TupConfAttendeeOptResult p0);

    int onAddDataConfInd(TupConfOptResult p0, TupConfInfo p1);

    int onAttendeeBroadcastedInd(TupConference p0, TupConfBaseAttendeeInfo p1);

    /**
     * Attendee lists here use TupConfVCAttendeeInfo. onConfStatusUpdateInd and onGetConfInfoResult
     * use TupConfECAttendeeInfo instead.
     */
    int onAttendeeListUpdateInd(TupConference p0, List<TupConfVCAttendeeInfo> p1, int p2);

    int onAuxsendCmd(TupConference p0, boolean p1);

    int onAuxtokenOwnerInd(TupConference p0, TupConfBaseAttendeeInfo p1);

    int onBeTransToConfInd(TupConference p0, int p1);

    int onBookReservedConfResult(TupConfOptResult p0);

    /**
     * Overloads the preceding method with the conference info added, so an implementer must
     * provide both forms.
     */
    int onBookReservedConfResult(TupConfOptResult p0, TupConfInfo p1);

    int onBroadcastAttendeeInd(TupConference p0, TupConfBaseAttendeeInfo p1);

    int onBroadcastAttendeeResult(TupConfOptResult p0);

    int onCallAttendeeResult(TupConfAttendeeOptResult p0);

    int onCancelBroadcastAttendeeResult(TupConfOptResult p0);

    int onChairmanInfoInd(TupConference p0);

    int onChairmanReleasedInd(TupConference p0, int p1);

    int onConfConnectedInd(TupConference p0);

    int onConfHallListInd(TupConference p0);

    int onConfIncomingInd(TupConference p0, String p1);

    int onConfInfoInd(TupConference p0);

    int onConfPostponeResult(TupConfOptResult p0);

    int onConfStatusUpdateInd(TupConfInfo p0, List<TupConfECAttendeeInfo> p1, int p2);

    int onConfWillTimeOutInd(TupConference p0);

    int onConfstateLockInd(TupConference p0);

    int onConfstateRecoedInd(TupConference p0);

    int onCreateInstantConfResult(TupConfOptResult p0, TupConfCreateInstantConfResult p1);

    int onDelAttendeeResult(TupConfAttendeeOptResult p0);

    int onEndConfInd(TupConference p0);

    int onEndConfResult(TupConfOptResult p0);

    int onEnterPasswordToBeChairman(TupConference p0);

    /**
     * The operation result comes last here, after the info and attendee list, whereas most
     * ...Result methods take it first.
     */
    int onGetConfInfoResult(TupConfInfo p0, List<TupConfECAttendeeInfo> p1, TupConfOptResult p2);

    /**
     * Again the result follows the data, here the list of conferences.
     */
    int onGetConfListResult(List<TupConfInfo> p0, TupConfOptResult p1);

    /**
     * The new and older data-conference parameter queries report through separate callbacks with
     * separate parameter types.
     */
    int onGetDataConfParamsNewResult(TupConfOptResult p0, TupEvvovexDataconfParamsNew p1);

    int onGetDataConfParamsResult(TupConfOptResult p0, TupEvvovexDataconfParams p1);

    int onGetVmrListResult(List<TupConfVMRInfo> p0, TupConfOptResult p1);

    int onHanddownAttendeeResult(TupConfAttendeeOptResult p0);

    int onHandupResult(TupConfOptResult p0, boolean p1);

    int onHangupAttendeeResult(TupConfAttendeeOptResult p0);

    int onHoldConfResult(TupConfOptResult p0, boolean p1);

    int onLocalBroadcastStatusInd(TupConference p0, boolean p1);

    int onLockConfResult(TupConfOptResult p0, boolean p1);

    int onMultiPicResult(TupConfOptResult p0);

    int onMuteAttendeeResult(TupConfAttendeeOptResult p0, boolean p1);

    int onMuteConfResult(TupConfOptResult p0, boolean p1);

    int onRealseChairmanResult(TupConfOptResult p0);

    int onReqChairmanResult(TupConfOptResult p0);

    /**
     * Hands over the TupConference along with the result.
     */
    int onRequestConfRightResult(TupConfOptResult p0, TupConference p1);

    int onSetConfModeResult(TupConfOptResult p0);

    int onSpeakerListInd(TupConference p0, TupConfSpeakerInfo p1);

    int onSubscribeConfResult(TupConfOptResult p0);

    int onTransToConfResult(TupConfOptResult p0, int p1);

    int onUpgradeConfResult(TupConfOptResult p0);

    int onWatchAttendeeResult(TupConfOptResult p0);
}
