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
 * Callback contract for conference-control events. Implementations receive results of local
 * requests (the *Result methods) and unsolicited indications or notifies. Method names keep their
 * mixed On/on capitalisation, so implementors must match each name exactly.
 */
public interface TupEvvoVexNotify {
    /**
     * Notify that the list of attendees is updated.
     *
     * @param confID The conference ID number.
     * @param attendeeUpdateType The type of update.
     */
    void OnAttendeeListUpdateNotify(int confID, AttendeeUpdateType attendeeUpdateType);

    /**
     * Notifies that one or more attendees have been refreshed.
     *
     * @param confID Conference identification number.
     * @param attendeeUpdateType The type of update.
     * @param attendeeInfo The updated attendee.
     */
    void OnAttendeeUpdateNotify(int confID, AttendeeUpdateType attendeeUpdateType, SiteInfo attendeeInfo);

    /**
     * Result of inviting an attendee.
     *
     * @param confID Conference identification number.
     * @param reasonCode The result code.
     */
    void OnAddAttendeeResult(int confID, int reasonCode);

    /**
     * Result of calling an attendee.
     *
     * @param confID Conference identification number.
     * @param attendeeID The ID of the called attendee.
     * @param reasonCode Call result.
     * @param address The called address.
     */
    void OnCallAttendeeResult(int confID, int attendeeID, int reasonCode, String address);

    /**
     * Result of removing an attendee.
     *
     * @param confID Conference identification number.
     * @param reasonCode The result code.
     */
    void OnDelAttendeeResult(int confID, int reasonCode);

    /**
     * Result of applying for chairman authority.
     *
     * @param confID Conference identification number.
     * @param reasonCode The result code.
     */
    void OnReqChairmanResult(int confID, int reasonCode);

    /**
     * Result of releasing chairman authority.
     *
     * @param confID Conference identification number.
     * @param reasonCode The result code.
     */
    void OnReleaseChairmanResult(int confID, int reasonCode);
    
    /**
     * Notification of the conference's current chairman.
     *
     * @param confID Conference identification number.
     * @param isSelfChairman Whether the local site is the chairman.
     * @param chairmanSiteID The chairman's site ID.
     * @param chairManAttendeeID The chairman's attendee ID.
     */
    void OnChairmanInd(
            int confID,
            TupBool isSelfChairman,
            int chairmanSiteID,
            int chairManAttendeeID);

    /**
     * Notice that the conference has been released.
     *
     * @param confID Conference identification number.
     * @param releasedType The type of release not initiated by the local side.
     */
    void OnReleasedNotify(int confID, ReleaseType releasedType);

    /**
     * Result of booking a conference.
     *
     * @param reasonCode Booking result.
     * @param confCode The booked conference code.
     */
    void onBookConfResult(int reasonCode, String confCode);

    /**
     * Booking authentication failure notification.
     */
    void onBookConfAuthFailed();

    /**
     * Booking timeout notification.
     */
    void onBookConfTimeOut();

    /**
     * Notification that the conference control connection is established.
     *
     * @param reasonCode The result code.
     * @param confID Conference identification number.
     * @param evvoVexTpcPort The conference control TCP port.
     */
    void OnConfConnected(int reasonCode, int confID, int evvoVexTpcPort);

    /**
     * Notification that an attendee's broadcast state changed.
     *
     * @param confID Conference identification number.
     * @param attendeeState The broadcast state.
     * @param isVoiceBroadCasted Whether voice is broadcast.
     */
    void OnAttendeeBroadCastNotify(int confID, int attendeeState, int isVoiceBroadCasted);

    /**
     * Broadcast attendee results.
     *
     * @param confID Conference identification number.
     * @param reasonCode Operation result.
     */
    void OnBroadcastAttendeeResult(int confID, int reasonCode);

    /**
     * Notification that the local broadcast status changed.
     *
     * @param confID Conference identification number.
     * @param isLocalBroadCast Whether the local site is broadcast.
     */
    void OnLocalBroadCastStatusNotify(int confID, TupBool isLocalBroadCast);

    /**
     * The result of the audit site switch request.
     *
     * @param confID Conference identification number.
     * @param reasonCode Operation result.
     * @param mode Switching result.
     */
    void OnReqAuditSiteSwitchResult(int confID, int reasonCode, int mode);

    /**
     * Notification that the site is switched by audit.
     *
     * @param confID Conference identification number.
     */
    void OnBeAuditSiteSwitchInd(int confID);

    /**
     * Remaining conference time notification.
     *
     * @param confID Conference identification number.
     * @param remantTime Remaining time.
     */
    void OnTimeRemantNotify(int confID, long remantTime);

    /**
     * Result of postponing the conference.
     *
     * @param confID Conference identification number.
     * @param reasonCode Operation result.
     */
    void OnConfPostponeResult(int confID, int reasonCode);

    /**
     * Result of the multi-picture request.
     *
     * @param confID Conference identification number.
     * @param reasonCode Operation result.
     */
    void OnMultiPicResult(int confID, int reasonCode);

    /**
     * Cancels the result of broadcast attendees.
     *
     * @param confID Conference identification number.
     * @param reasonCode Operation result.
     */
    void OnConfCancelBroadCastAttendeeResult(int confID, int reasonCode);

    /**
     * Notification of auxiliary token ownership changes.
     *
     * @param confID Conference identification number.
     * @param terminalType Site type.
     * @param result Operation result.
     */
    void OnConfAuxTokenInd(int confID, int terminalType, int result);

    /**
     * Notification of floor attendees.
     *
     * @param confID Conference identification number.
     * @param floorAttendees The floor attendees.
     */
    void OnConfFloorAttendeeInd(int confID, List<FloorAttendee> floorAttendees);

    /**
     * Conference query refreshes the conference list.
     *
     * @param confList Meeting list.
     */
    void OnConfListNotify(ConfList confList);

    /**
     * Result of hanging up an attendee.
     *
     * @param nReason The result code.
     * @param terminalID Terminal ID number.
     */
    void OnConfHangupAttendeeResult(int nReason, int terminalID);

    /**
     * Notification that the conference recording state changed.
     *
     * @param confID Conference identification number.
     * @param needRecord Whether the conference is recorded.
     */
    void OnConfStateRecordInd(int confID, TupBool needRecord);

    /**
     * Result of querying login parameters.
     *
     * @param confID Conference identification number.
     * @param loginParams The login parameters.
     */
    void OnLoginParamsResult(int confID, LoginParams loginParams);

    /**
     * Request to enter the password to become chairman.
     *
     * @param confID Conference identification number.
     * @param result The result code.
     */
    void OnEnterPasswordToBeChairman(int confID, int result);
    
    /**
     * Indication that one attendee's broadcast was set towards another. The source and destination
     * attendee IDs and the broadcast type are passed through as raw ints.
     */
    void OnBroadcastAttendeeInd(int confID, int sourceAttendeeId, int destAttendeeId, int broadcastType);

    /**
     * Counterpart of OnBroadcastAttendeeInd, raised when such a broadcast is cancelled. It carries
     * the same four values.
     */
    void OnCancelBroadcastAttendeeInd(int confID, int sourceAttendeeId, int destAttendeeId, int broadcastType);

    /**
     * Result of a request to watch an attendee. The reasonCode has the same form as in the other
     * *Result callbacks.
     */
    void OnWatchAttendeeResult(int confID, int reasonCode);

    /**
     * Conference hall information. Like OnConfListNotify, this carries no separate conference ID
     * parameter.
     */
    void OnConfHallInd(ConfHall confHall);

    /**
     * Notification that the conference lock state changed. The isLocked value reports the new
     * state.
     */
    void OnConfStateLockInd(int confId, TupBool isLocked);

    /**
     * Result of a lock-conference request. The outcome is carried inside the LockConfInfo object
     * rather than as a reasonCode.
     */
    void OnLockConfResult(int confId,LockConfInfo lockConfInfo);

    /**
     * Result of upgrading the conference. The parameter is named result here, but the base adapter
     * names it reasonCode.
     */
    void OnUpgradeConfResult(int confId, int result);

    /**
     * Result of querying data-conference parameters in the DataconfParams form.
     */
    void OnConfParamsResult(int confId,DataconfParams dataconfParams);
    
    /**
     * Same query result as OnConfParamsResult, but delivered in the DataconfParamsNew form.
     * Implementors may receive either callback and should handle both if they need the parameters.
     */
    void OnConfParamsNewResult(int confId,DataconfParamsNew dataconfParams);


}
