/*
 * Gives listeners of the conference notifications a base class in which every TupEvvoVexNotify
 * callback exists and does nothing, so a subclass compiles even if it overrides only a few. The
 * class has no fields, so an instance keeps no state between calls, and the order in which
 * callbacks arrive has no effect here. The interface declares no default methods, so each method
 * added to TupEvvoVexNotify also needs an empty override here, or this class stops compiling.
 */
package evvovex.common;

import evvovex.object.ConfHall;
import evvovex.object.ConfList;
import evvovex.object.DataconfParams;
import evvovex.object.DataconfParamsNew;
import evvovex.object.FloorAttendee;
import evvovex.object.LockConfInfo;
import evvovex.object.LoginParams;
import evvovex.object.SiteInfo;

import java.util.List;

/**
 * Adapter with an empty body for every callback in TupEvvoVexNotify, so a listener can extend it
 * and override only the events it handles. Any callback not overridden is silently dropped, with
 * no logging or default action.
 */
public class TupCallEvvoVexBaseNotify implements TupEvvoVexNotify {

    /**
     * An override replaces the no-op outright; there is no inherited behaviour, so a subclass does
     * not need to call super.
     */
    @Override
    public void OnAttendeeListUpdateNotify(int confID,
            AttendeeUpdateType attendeeUpdateType) {

    }

    /**
     * The third parameter is named site here and attendeeInfo in the interface; only its position
     * and SiteInfo type bind the override.
     */
    @Override
    public void OnAttendeeUpdateNotify(int confID,
            AttendeeUpdateType attendeeUpdateType, SiteInfo site) {

    }

    @Override
    public void OnAddAttendeeResult(int confID, int reasonCode) {

    }

    /**
     * siteID and callID stand where the interface has attendeeID and address; an override receives
     * the same values in the same order.
     */
    @Override
    public void OnCallAttendeeResult(int confID, int siteID, int reasonCode,
            String callID) {

    }

    @Override
    public void OnDelAttendeeResult(int confID, int reasonCode) {
    }

    @Override
    public void OnReqChairmanResult(int confID, int reasonCode) {

    }

    @Override
    public void OnReleaseChairmanResult(int confID, int reasonCode) {

    }

    /**
     * isSelfChairman arrives as TupBool rather than a Java boolean, so subclasses test it against
     * that type's values.
     */
    @Override
    public void OnChairmanInd(int confID, TupBool isSelfChairman,
            int chairmanSiteID, int chairManAttendeeID) {

    }

    @Override
    public void OnReleasedNotify(int confID, ReleaseType releasedType) {

    }

    /**
     * This and the next two callbacks start with a lower-case "on", so an override must match that
     * case exactly; here the conference identifier is a String and comes second, after reasonCode.
     */
    @Override
    public void onBookConfResult(int reasonCode, String confID) {

    }

    @Override
    public void onBookConfAuthFailed() {

    }

    @Override
    public void onBookConfTimeOut() {

    }

    /**
     * reasonCode comes before confID in this signature, the reverse of the other result callbacks.
     */
    @Override
    public void OnConfConnected(int reasonCode, int confID, int evvoVexTpcPort) {

    }

    @Override
    public void OnAttendeeBroadCastNotify(int confID, int attendeeState,
            int isVoiceBroadCasted) {

    }

    @Override
    public void OnBroadcastAttendeeResult(int confID, int reasonCode) {

    }

    @Override
    public void OnLocalBroadCastStatusNotify(int confID,
            TupBool isLocalBroadCast) {

    }

    @Override
    public void OnReqAuditSiteSwitchResult(int confID, int reason, int mode) {

    }

    @Override
    public void OnBeAuditSiteSwitchInd(int confID) {

    }

    /**
     * The remaining time is a long, the only long-valued parameter in the set.
     */
    @Override
    public void OnTimeRemantNotify(int confID, long remantTime) {

    }

    @Override
    public void OnConfPostponeResult(int confID, int reasonCode) {

    }

    @Override
    public void OnMultiPicResult(int confID, int reasonCode) {

    }

    @Override
    public void OnConfCancelBroadCastAttendeeResult(int confID, int reasonCode) {

    }

    @Override
    public void OnConfAuxTokenInd(int confID, int terminalType, int result) {

    }

    @Override
    public void OnConfFloorAttendeeInd(int confID,
            List<FloorAttendee> floorAttendees) {

    }

    @Override
    public void OnConfListNotify(ConfList confList) {

    }

    /**
     * This result carries no conference ID; the event is identified by terminalID alone.
     */
    @Override
    public void OnConfHangupAttendeeResult(int nReason, int terminalID) {

    }

    @Override
    public void OnConfStateRecordInd(int confID, TupBool needRecord) {

    }

    @Override
    public void OnLoginParamsResult(int confID, LoginParams loginParams) {

    }

    @Override
    public void OnEnterPasswordToBeChairman(int confID, int result) {

    }

    @Override
    public void OnBroadcastAttendeeInd(int confID, int sourceAttendeeId, int destAttendeeId, int broadcastType) {

    }

    @Override
    public void OnCancelBroadcastAttendeeInd(int confID, int sourceAttendeeId, int destAttendeeId, int broadcastType) {

    }

    @Override
    public void OnWatchAttendeeResult(int confID, int reasonCode) {

    }

    @Override
    public void OnConfHallInd(ConfHall confHall) {

    }

    @Override
    public void OnConfStateLockInd(int confId, TupBool isLocked) {

    }

    @Override
    public void OnLockConfResult(int confId,LockConfInfo lockConfInfo) {

    }

    @Override
    public void OnUpgradeConfResult(int confId,int reasonCode) {

    }

    @Override
    public void OnConfParamsResult(int confId,DataconfParams dataconfParams) {

    }

    /**
     * Delivers the DataconfParamsNew holder from evvovex.object, while OnConfParamsResult above
     * delivers the separate DataconfParams type.
     */
    @Override
    public void OnConfParamsNewResult(int confId,DataconfParamsNew dataconfParams) {

    }
}
