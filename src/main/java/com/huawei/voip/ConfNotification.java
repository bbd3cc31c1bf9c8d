/*
 * Declares the callbacks a conference layer reports through: results of chairman, broadcast,
 * hang-up, postpone, lock and hall requests, and indications of who is chairman, broadcast, shared
 * or holding the floor. Record state, remaining time and the conference list also arrive here.
 * Every method returns void, so implementers only receive events and cannot answer them.
 */
package com.huawei.voip;

import evvovex.common.TupBool;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.LockConfInfo;

import dorranex.MTNumberContainer;

import java.util.List;

/**
 * Result callbacks take an int result code, and several indications name a terminal by an mcuId
 * and terminalId pair.
 */
public interface ConfNotification {
    void notifyAddHallRet(int result);

    void notifyApplyChairmanFailed();

    void notifyApplyChairmanType(int type);

    void notifyBroadcastAttendeeInd(int mcuId, int terminalId);

    void notifyBroadcastAttendeeRet(int result);

    void notifyBroadcastedAttendee(int mcuId, int terminalId);

    void notifyCallAttendeeFailed(int reason, String number);

    void notifyCancelBroadcastAttendeeRet(int result);

    void notifyChairmanInd(boolean isChairman, boolean isLocal);

    void notifyConfList(ConfList confList);

    void notifyConfPostponeRet(int result);

    void notifyFloorAttendeeInd(List<FloorAttendee> attendees);

    void notifyHangupAttendeeRet(int result);

    void notifyLocalBroadCastStatus(int result, TupBool status);

    void notifyLockResult(int result, LockConfInfo lockConfInfo);

    void notifyLockState(int result, TupBool locked);

    void notifyRecord(TupBool recording);

    void notifyReleaseChairmanInd(int result);

    void notifyReleaseChairmanRet(int result);

    void notifyReqChairmanResult(int result);

    void notifyReqPwdForChairman();

    void notifyShareAttendeeInd(int mcuId, int terminalId);

    void notifyTimeRemant(long remainingTime);

    void onBeAuditSiteSwitchInd(int result);

    void onNotifyEvvoVexDisable();

    void onReqAuditSiteSwitchResult(int result);

    void reportConfControlEnable(MTNumberContainer mtNumber);

    void reportConfInfo();

    void reportConfNofitication(int type, String message);

    void reportOnWatchAttendeeResult(int result, int terminalId);
}
