// Stand-in for the conference-control engine's API type ConfctrlNotifyCallback (data passed to and from the stand-in engine).
package com.huawei.tup.confctrl;

public interface ConfctrlNotifyCallback {

    void onAddAttendeeResult(ConfctrlOnAddAttendeeResult p0);

    void onAddDataConfInd(ConfctrlOnAddDataConfInd p0);

    void onAttendeeBroadcastedInd(ConfctrlOnAttendeeBroadcastedInd p0);

    void onAttendeeListUpdateInd(ConfctrlOnAttendeeListUpdateInd p0);

    void onAttendeeUpdateInd(ConfctrlOnAttendeeUpdateInd p0);

    void onAuxsendCmd(ConfctrlOnAuxsendCmd p0);

    void onAuxtokenOwnerInd(ConfctrlOnAuxtokenOwnerInd p0);

    void onBeTransToConfInd(ConfctrlOnBeTransToConfInd p0);

    void onBookConfResult(ConfctrlOnBookConfResult p0);

    void onBroadcastAttendeeInd(ConfctrlOnBroadcastAttendeeInd p0);

    void onBroadcastAttendeeResult(ConfctrlOnBroadcastAttendeeResult p0);

    void onCallAttendeeResult(ConfctrlOnCallAttendeeResult p0);

    void onCancelBroadcastAttendeeResult(ConfctrlOnCancelBroadcastAttendeeResult p0);

    void onChairmanInd(ConfctrlOnChairmanInd p0);

    void onChairmanReleasedInd(ConfctrlOnChairmanReleasedInd p0);

    void onConfConnectedInd(ConfctrlOnConfConnectedInd p0);

    void onConfIncomingInd(ConfctrlOnConfIncomingInd p0);

    void onConfInfoInd(ConfctrlOnConfInfoInd p0);

    void onConfParamsNewResult(ConfctrlOnConfParamsNewResult p0);

    void onConfParamsResult(ConfctrlOnConfParamsResult p0);

    void onConfPostponeResult(ConfctrlOnConfPostponeResult p0);

    void onConfTimeRemnant(ConfctrlOnConfTimeRemnant p0);

    void onConfhallListInd(ConfctrlOnConfhallListInd p0);

    void onConfstateLockInd(ConfctrlOnConfstateLockInd p0);

    void onConfstateRecoedInd(ConfctrlOnConfstateRecoedInd p0);

    void onCreateConfResult(ConfctrlOnCreateConfResult p0);

    void onDataconfResourceResult(ConfctrlOnDataconfResourceResult p0);

    void onDelAttendeeResult(ConfctrlOnDelAttendeeResult p0);

    void onEndConfInd(ConfctrlOnEndConfInd p0);

    void onEndConfResult(ConfctrlOnEndConfResult p0);

    void onEnterPasswordToBeChairman(ConfctrlOnEnterPasswordToBeChairman p0);

    void onEvvovexConnected(ConfctrlOnConfctrlConnected p0);

    void onFloorAttendeeInd(ConfctrlOnFloorAttendeeInd p0);

    void onGetConfInfoResult(ConfctrlOnGetConfInfoResult p0);

    void onGetConfListResult(ConfctrlOnGetConfListResult p0);

    void onGetVmrListResult(ConfctrlOnGetVmrListResult p0);

    void onHanddownAttendeeResult(ConfctrlOnHanddownAttendeeResult p0);

    void onHandupResult(ConfctrlOnHandupResult p0);

    void onHangupAttendeeResult(ConfctrlOnHangupAttendeeResult p0);

    void onHoldConfResult(ConfctrlOnHoldConfResult p0);

    void onLocalBroadcastStatusInd(ConfctrlOnLocalBroadcastStatusInd p0);

    void onLockConfResult(ConfctrlOnLockConfResult p0);

    void onMultiPicResult(ConfctrlOnMultiPicResult p0);

    void onMuteAttendeeResult(ConfctrlOnMuteAttendeeResult p0);

    void onMuteConfResult(ConfctrlOnMuteConfResult p0);

    void onRealseChairmanResult(ConfctrlOnRealseChairmanResult p0);

    void onReqChairmanResult(ConfctrlOnReqChairmanResult p0);

    void onRequestConfRightResult(ConfctrlOnRequestConfRightResult p0);

    void onSetConfModeResult(ConfctrlOnSetConfModeResult p0);

    void onSpeakerReportResult(ConfctrlOnSpeakerReportResult p0);

    void onSubscribeConfResult(ConfctrlOnSubscribeConfResult p0);

    void onSvcWatchInd(ConfctrlOnSvcWatchInd p0);

    void onSvcWatchResult(ConfctrlOnSvcWatchResult p0);

    void onTransToConfResult(ConfctrlOnTransToConfResult p0);

    void onUnHoldConfResult(ConfctrlOnUnHoldConfResult p0);

    void onUpgradeConfResult(ConfctrlOnUpgradeConfResult p0);

    void onUportalBookConfResult(ConfctrlOnUportalBookConfResult p0);

    void onWatchAttendeeResult(ConfctrlOnWatchAttendeeResult p0);
}
