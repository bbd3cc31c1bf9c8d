/*
 * Manages a conference session from the client side. User actions are forwarded to TupManager, and
 * its asynchronous callbacks arrive here through the TupEvvoVexNotify methods. Attendee sites are
 * cached in a concurrent map keyed "T--M", and chairman state is tracked in static flags. Each
 * outcome is fanned out to the registered ConfNotification listeners through notifyCommon, using
 * an integer event id. Attendee changes are coalesced by a throttled subject, so a burst of
 * updates yields one reportConfInfo on the main thread. setTupManager must run before any
 * forwarding method or callback that touches mTupManager, which starts out null.
 */
package com.huawei.voip;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.utils.StringUtil;

import evvovex.common.AttendeeUpdateType;
import evvovex.common.ReleaseType;
import evvovex.common.TupBool;
import evvovex.common.TupEvvoVexNotify;
import evvovex.object.ConfHall;
import evvovex.object.ConfList;
import evvovex.object.DataconfParams;
import evvovex.object.DataconfParamsNew;
import evvovex.object.FloorAttendee;
import evvovex.object.LockConfInfo;
import evvovex.object.LoginParams;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;

import dorranex.MTNumberContainer;
import dorranex.Terminal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 会议管理类
 *
 */

public class ConfManager implements TupEvvoVexNotify {
    /**
     * Separator for site map keys, which put T before M: a site with T=3 and M=1 is stored under
     * "3--1". Every lookup in this class builds its key in that same order.
     */
    private static final String MT_CONNECT = "--";
    private static final String TAG = ConfManager.class.getSimpleName();
    /**
     * While true, the next OnReleasedNotify only clears this flag and returns, so no chairman
     * reset or release event reaches listeners for that release.
     */
    public static boolean applyChairManSMC2 = false;
    /**
     * True only when the latest OnChairmanInd named the local M/T as chair. It is static, so it is
     * shared by every ConfManager instance.
     */
    public static boolean isChairman = false;
    /**
     * Expected number of add-attendee results. It is set from the list size in addAttendee and
     * reset to 0 once all results arrive.
     */
    private static int addHallCnt = 0;
    /**
     * Number of OnAddAttendeeResult callbacks received for the current add request.
     */
    private static int addHallRetCnt = 0;
    /**
     * How many of those results returned 0, which counts as success.
     */
    private static int addHallSuccCnt = 0;
    /**
     * Whether any site currently holds the chair, as reported by OnChairmanInd or cleared on
     * release.
     */
    private static boolean isHasChairman = false;
    /**
     * Map key of the current chair's site, or empty when no chair is known. Release callbacks use
     * it to reset that site's isChair flag.
     */
    private static String chairmanKey = "";
    /**
     * Chairman request type stored by applyChairman. Event 8 delivers it once and then sets it
     * back to 0, and 0 means nothing is pending.
     */
    private static int applyChairmanType = 0;
    /**
     * Attendee sites keyed by T--M. A ConcurrentHashMap is used because native callbacks write to
     * it while UI callers read it through getConfSiteInfosMap.
     */
    private Map<String, SiteInfo> confSiteInfosMap = new ConcurrentHashMap<>(0);
    private TupManager mTupManager = null;
    /**
     * Local terminal's M/T numbers, filled in by OnConfConnected and compared against in
     * OnChairmanInd.
     */
    private MTNumberContainer selfMTnumber = new MTNumberContainer();
    /**
     * Receives a value on every attendee change. The subscription set up in the constructor turns
     * a burst of these into one refresh.
     */
    private PublishSubject<Integer> notifyRefreshSubject = PublishSubject.create();
    /**
     * A copy-on-write list, so notifyCommon can iterate over it while listeners register or
     * unregister, without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<ConfNotification> mConfNofiticationListeners = new CopyOnWriteArrayList<>();

    /**
     * Subscribes the throttled refresh pipeline once, for the lifetime of this manager.
     */
    public ConfManager() {
        initPublishSubject();
    }

    public TupManager getTupManager() {
        return mTupManager;
    }

    public void setTupManager(TupManager tupManager) {
        this.mTupManager = tupManager;
    }

    private void initPublishSubject() {


        // throttleWithTimeout only emits after 1500 ms with no new value. For example, updates at
        // 0, 1000 and 2000 ms produce a single reportConfInfo at about 3500 ms. The emitted value
        // is ignored, and the error path also sends event 2, so listeners still refresh.
        this.notifyRefreshSubject.throttleWithTimeout(1500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                        Log.i(TAG, "notifyCommon CONF_CONFERENCE_LISTINFO...");
                        notifyCommon(null, null, 2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            LogSDK.e("throwable message = " + throwable.getMessage());
                        }
                        Log.e(TAG, "notifyCommon CONF_CONFERENCE_LISTINFO error...");
                        notifyCommon(null, null, 2);
                    }
                });
    }

    /**
     * Null and already-registered listeners are skipped, with duplicates judged by equals, so each
     * listener receives an event once.
     */
    public synchronized void registerNofitication(ConfNotification notification) {
        if (null == notification) {
            return;
        }
        if (mConfNofiticationListeners.contains(notification)) {
            return;
        }
        mConfNofiticationListeners.add(notification);
    }

    /**
     * Passing null removes every listener, not just one.
     */
    public synchronized void unRegisterNofitication(ConfNotification notification) {
        if (null == notification) {
            LogSDK.d("ConfManager remove all CallBack");
            mConfNofiticationListeners.clear();
        } else {
            mConfNofiticationListeners.remove(notification);
        }
    }

    /**
     * Dispatches event curId to every listener, casting obj1 and obj2 to the types that event
     * expects. Callers must pass matching types. Any exception, including a ClassCastException
     * from a mismatched argument, is logged and swallowed per listener, so the remaining listeners
     * are still notified. Unknown ids do nothing.
     */
    private void notifyCommon(Object obj1, Object obj2, int curId) {
        if (mConfNofiticationListeners == null) {
            LogSDK.e("mConfNofiticationListeners is null");
            return;
        }
        Iterator<ConfNotification> localIterator = mConfNofiticationListeners.iterator();
        while (localIterator.hasNext()) {
            ConfNotification localConfNotification = localIterator.next();
            try {
                LogSDK.d("notifyCommon curId is: " + curId);
                switch (curId) {
                    case 1:
                        localConfNotification.reportConfNofitication((Integer) obj1, (String) obj2);
                        break;
                    case 2:
                        localConfNotification.reportConfInfo();
                        break;
                    case 3:
                        localConfNotification.reportConfControlEnable((MTNumberContainer) obj1);
                        break;
                    case 4:
                        localConfNotification.reportOnWatchAttendeeResult((Integer) obj1, (Integer) obj2);
                        break;
                    case 5:
                        localConfNotification.notifyLocalBroadCastStatus((Integer) obj1, (TupBool) obj2);
                        break;
                    case 6:
                        localConfNotification.notifyBroadcastedAttendee((Integer) obj1, (Integer) obj2);
                        break;
                    case 7:
                        localConfNotification.notifyReqChairmanResult((Integer) obj1);
                        break;
                    case 8:
                        //更新会议信息
                        localConfNotification.reportConfInfo();

                        // Event 8 reads the static flags directly rather than obj1 and obj2, so
                        // listeners see the values as they are when dispatch runs.
                        localConfNotification.notifyChairmanInd(ConfManager.isChairman, ConfManager.isHasChairman);

                        // applyChairmanType is reset inside the listener loop, so only the first
                        // listener in the list receives notifyApplyChairmanType for a pending
                        // request.
                        if (ConfManager.applyChairmanType != 0) {
                            localConfNotification.notifyApplyChairmanType(ConfManager.applyChairmanType);
                            ConfManager.applyChairmanType = 0;
                        }
                        break;
                    case 9:
                        localConfNotification.notifyApplyChairmanType((Integer) obj1);
                        break;
                    case 10:
                        localConfNotification.notifyReleaseChairmanRet((Integer) obj1);
                        break;
                    case 11:
                        localConfNotification.notifyReleaseChairmanInd((Integer) obj1);
                        break;
                    case 12:
                        localConfNotification.notifyAddHallRet((Integer) obj1);
                        break;
                    case 13:
                        localConfNotification.notifyConfPostponeRet((Integer) obj1);
                        break;
                    case 14:
                        localConfNotification.notifyTimeRemant((Long) obj1);
                        break;
                    case 15:
                        // Event 15 passes no arguments, so the retCode given by
                        // OnEnterPasswordToBeChairman does not reach listeners.
                        localConfNotification.notifyReqPwdForChairman();
                        break;
                    case 16:
                        localConfNotification.notifyHangupAttendeeRet((Integer) obj1);
                        break;
                    case 17:
                        localConfNotification.notifyCancelBroadcastAttendeeRet((Integer) obj1);
                        break;
                    case 18:
                        localConfNotification.notifyBroadcastAttendeeInd((Integer) obj1, (Integer) obj2);
                        break;
                    case 19:
                        localConfNotification.notifyFloorAttendeeInd((List<FloorAttendee>) obj1);
                        break;
                    case 20:
                        // Events 20, 27 and 28 read only obj2, which is why their callers put the
                        // useful value in the second argument.
                        localConfNotification.notifyRecord((TupBool) obj2);
                        break;
                    case 21:
                        localConfNotification.notifyLockState((Integer) obj1, (TupBool) obj2);
                        break;
                    case 22:
                        localConfNotification.notifyLockResult((Integer) obj1, (LockConfInfo) obj2);
                        break;
                    case 23:
                        localConfNotification.notifyBroadcastAttendeeRet((Integer) obj1);
                        break;
                    case 24:
                        localConfNotification.notifyApplyChairmanFailed();
                        break;
                    case 25:
                        localConfNotification.notifyCallAttendeeFailed((Integer) obj1, (String) obj2);
                        break;
                    case 26:
                        localConfNotification.notifyConfList((ConfList) obj1);
                        break;
                    case 27:
                        localConfNotification.onBeAuditSiteSwitchInd((Integer) obj2);
                        break;
                    case 28:
                        localConfNotification.onReqAuditSiteSwitchResult((Integer) obj2);
                        break;
                    case 29:
                        localConfNotification.notifyShareAttendeeInd((Integer) obj1, (Integer) obj2);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogSDK.d("notifyCommon get an exception");
            }

        }
    }

    /**
     * 更新UI会控状态
     *
     * @param selfMTnumber 本端mt号码
     */
    private void notifyEvvoVexUI(final MTNumberContainer selfMTnumber) {
        // Event 3 hands listeners the local M/T container once the conference is connected.
        notifyCommon(selfMTnumber, null, 3);
    }

    /**
     * Results come back asynchronously through OnConfListNotify as event 26.
     */
    public void getConfList(String domainId, int type, int startIndex, int count) {
        mTupManager.getConfList(domainId, type, startIndex, count);
    }

    /**
     * Forwards the conference list page to listeners as event 26.
     */
    @Override
    public void OnConfListNotify(ConfList confList) {
        notifyCommon(confList, null, 26);
    }

    @Override
    public void onBookConfAuthFailed() {
        LogSDK.d("ConfManager onBookConfAuthFailed");
    }

    /**
     * Reports the booking outcome as event 1, with the result code and conference ID as its two
     * arguments.
     */
    @Override
    public void onBookConfResult(int resultCode, String conferenceID) {
        LogSDK.d("ConfManager onBookConfResult resultCode: " + resultCode + " reason: " + conferenceID);
        notifyCommon(resultCode, conferenceID, 1);
    }

    @Override
    public void onBookConfTimeOut() {
        LogSDK.d("ConfManager onBookConfTimeOut");
    }

    public void bookConfConfigHttpProxy(boolean enableHTTPProxy) {
        mTupManager.bookConfConfigHttpProxy(enableHTTPProxy);
    }

    public void doBookConf(List<Terminal> attendees, String confName, String confDesc, String videoFormat, int confType, int timezone, int beginTime, int duration, String password) {
        mTupManager.doBookConf(attendees, confName, confDesc, videoFormat, confType, timezone, beginTime, duration, password);
    }

    public void doBookConfMediax(String confName, List<Terminal> attendees, int beginTime, String password) {
        mTupManager.doBookConfMediax(confName, attendees, beginTime, password);
    }

    /**
     * A null attendee is logged and dropped before any request is sent.
     */
    public void muteAttendee(TEAttendee attendee, TupBool isMute) {
        if (attendee == null) {
            LogSDK.e("Attendee is null return");
            return;
        }
        attendee.setTerminalNum(attendee.getTerminalNum());
        attendee.setMCUNum(attendee.getMCUNum());
        mTupManager.muteAttendee(attendee, isMute);
    }

    public void evvoVexWatchAttendee(TEAttendee attendee) {
        mTupManager.watchAttendeeList(attendee);
    }

    /**
     * The type is stored before the request is made, so the event 8 raised later by OnChairmanInd
     * can tell listeners which kind of request succeeded. The return value comes straight from
     * TupManager.
     */
    public int applyChairman(int type, String password) {
        LogSDK.i("applyChairman type is: " + type);
        applyChairmanType = type;
        return mTupManager.applyChairman(password);
    }

    public void notifyApplyChairmanFailed() {
        notifyCommon(null, null, 24);
    }

    public int releaseChairman() {
        return mTupManager.releaseChairman();
    }

    /**
     * Records how many results OnAddAttendeeResult must wait for. With a null list the previous
     * expected count stays in place.
     */
    public void addAttendee(List<Terminal> attendees) {
        if (null != attendees) {
            addHallCnt = attendees.size();
            LogSDK.i("addHallCnt is: " + addHallCnt);
        }
        mTupManager.addAttendee(attendees);
    }

    public void removeAttendee(TEAttendee attendee) {
        mTupManager.removeAttendee(attendee);
    }

    public void lockConf(TupBool isLock) {
        mTupManager.lockConf(isLock);
    }

    /**
     * Converts the Java boolean to the TupBool expected by TupManager; false maps to TUP_FALSE.
     */
    public void broadcastAttendee(TEAttendee attendee, boolean isBroadCast) {
        TupBool tupIsBroadCast = TupBool.TUP_FALSE;
        if (isBroadCast) {
            tupIsBroadCast = TupBool.TUP_TRUE;
        }

        mTupManager.broadcastAttendee(attendee, tupIsBroadCast);
    }

    public void callAttendee(TEAttendee attendee) {
        mTupManager.callAttendee(attendee);
    }

    public void hangupAttendee(TEAttendee attendee) {
        mTupManager.hangupAttendee(attendee);
    }

    public void endConf() {
        mTupManager.endConf();
    }

    public void postponeConf(int minutes) {
        mTupManager.postponeConf(minutes);
    }

    /**
     * Counts one result per added terminal and reports only when the count reaches addHallCnt. For
     * example, three terminals returning 0, 0 and 5 give retCnt 3 and succCnt 2, so event 12
     * carries hallFail = 1 and the counters reset to 0.
     */
    @Override
    public void OnAddAttendeeResult(int i, int ret) {
        LogSDK.i("OnAddAttendeeResult, handle: " + i + " ret: " + ret);
        addHallRetCnt++;

        if (ret == 0) {
            addHallSuccCnt++;
        }
        LogSDK.i("OnAddAttendeeResult, addHallRetCnt: " + addHallRetCnt + " addHallSuccCnt: " + addHallSuccCnt);
        if (addHallRetCnt == addHallCnt) {
            int hallFail = addHallRetCnt - addHallSuccCnt;
            addHallCnt = 0;
            addHallRetCnt = 0;
            addHallSuccCnt = 0;

            notifyCommon(hallFail, null, 12);

        }

    }

    /**
     * Event 6 passes the broadcast site's M and T.
     */
    @Override
    public void OnAttendeeBroadCastNotify(int handle, int M, int T) {
        LogSDK.i("handle: " + handle + " M: " + M + " T: " + T);
        notifyCommon(M, T, 6);
    }


    /**
     * Applies a single site change immediately but defers the listener refresh to the throttled
     * subject.
     */
    @Override
    public void OnAttendeeUpdateNotify(int reason, AttendeeUpdateType attendeeUpdateType, SiteInfo siteInfo) {
        modifySiteInfoMap(attendeeUpdateType, siteInfo);
        notifyRefreshSubject.onNext(2);
    }

    /**
     * Rebuilds the map from the full attendee list for handle i. Deletions are ignored here, so
     * this path never removes sites.
     */
    @Override
    public void OnAttendeeListUpdateNotify(int i, AttendeeUpdateType attendeeUpdateType) {

        //if attendeeUpdateType == AttendeeUpdateType.CC_ATTENDEE_UPDATE_DEL, do nothing , return!
        if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_DEL == attendeeUpdateType) {
            LogSDK.i("OnAttendeeListUpdateNotify: attendeeUpdateType == 3, do nothing , return!");
            return;
        }

        List<SiteInfo> attendeeList = mTupManager.getAttendeeList(i);
        LogSDK.i("OnAttendeeListUpdateNotify: attendeeList.size()：" + attendeeList.size());

        for (SiteInfo siteInfo : attendeeList) {
            /**
             * 排除不在会议中的人
             */


            if (siteInfo.getIsUsed() != 1) {
                continue;
            }

            LogSDK.i("OnAttendeeListUpdateNotify: SiteInfo.getName()：" + siteInfo.getName()
                    + ",SiteInfo.getNumber：" + siteInfo.getNumber()
                    + ",SiteInfo.getM()：" + siteInfo.getM()
                    + ",SiteInfo.getT()：" + siteInfo.getT()
                    + ",SiteInfo.getJoinConf()：" + siteInfo.getJoinConf()
                    + ",SiteInfo.getIsUsed()：" + siteInfo.getIsUsed());

            modifySiteInfoMap(attendeeUpdateType, siteInfo);

        }
        // One throttled refresh is requested per list update, however many sites changed.
        notifyRefreshSubject.onNext(2);
    }

    /**
     * Event 23 carries only the return code.
     */
    @Override
    public void OnBroadcastAttendeeResult(int handle, int ret) {
        LogSDK.i("handle: " + handle + " ret: " + ret);
        notifyCommon(ret, null, 23);
    }

    @Override
    public void OnDelAttendeeResult(int i, int ret) {
        LogSDK.i("handle: " + i + " ret: " + ret);
    }

    @Override
    public void OnLocalBroadCastStatusNotify(int i, TupBool tupBool) {
        notifyCommon(i, tupBool, 5);
    }

    /**
     * On success (ret 0), the chair flags are cleared and the former chair's site gets isChair 0.
     * Event 10 is sent with ret whether or not the release worked.
     */
    @Override
    public void OnReleaseChairmanResult(int i, int ret) {
        LogSDK.i("OnReleaseChairmanResult, handle: " + i + " ret: " + ret);
        if (ret == 0) {
            ConfManager.isChairman = false;
            ConfManager.isHasChairman = false;

            SiteInfo siteInfo = confSiteInfosMap.get(chairmanKey);
            if (siteInfo != null) {
                siteInfo.setIsChair(0);
                putSiteInfoToMap(siteInfo, chairmanKey, 649);

            }

        }

        notifyCommon(ret, null, 10);
    }

    /**
     * Clears all chairman state, unless applyChairManSMC2 asks to skip this one release. Event 11
     * carries 1 when the release came from the remote side and 0 otherwise.
     */
    @Override
    public void OnReleasedNotify(int i, ReleaseType reason) {
        LogSDK.i("OnReleasedNotify, handle: " + i + " ReleaseType: " + reason);
        if (applyChairManSMC2) {
            applyChairManSMC2 = false;
            return;
        }

        isChairman = false;
        isHasChairman = false;
        SiteInfo siteInfo = confSiteInfosMap.get(chairmanKey);
        if (siteInfo != null) {
            siteInfo.setIsChair(0);
            putSiteInfoToMap(siteInfo, chairmanKey, 671);

        }
        notifyCommon((ReleaseType.SIDE_REMOTE == reason) ? 1 : 0, null, 11);
    }

    /**
     * Event 7 carries the chairman request result code.
     */
    @Override
    public void OnReqChairmanResult(int i, int ret) {
        LogSDK.i("OnReqChairmanResult, handle: " + i + " ret: " + ret);
        notifyCommon(ret, null, 7);
    }

    /**
     * Asks listeners for a chairman password by raising event 15.
     */
    @Override
    public void OnEnterPasswordToBeChairman(int handle, int retCode) {
        LogSDK.i("OnEnterPasswordToBeChairman handle： " + handle + " arg1: " + retCode);
        notifyCommon(retCode, null, 15);
    }


    /**
     * Applies one attendee update to the map, using the T--M key. DEL removes the site. LEAVE
     * removes it unless the local user is chairman, in which case the entry is kept with joinConf
     * 0. MUTE and NAME patch an existing entry or insert the new one. Add-style types replace the
     * entry outright. Sites with an empty name are never inserted.
     */
    private void modifySiteInfoMap(AttendeeUpdateType attendeeUpdateType, SiteInfo siteInfo) {
        if (siteInfo == null) {
            LogSDK.e("siteInfo is null");
            return;
        }

        String mapKey = siteInfo.getT() + MT_CONNECT + siteInfo.getM();
        LogSDK.i(attendeeUpdateType + "mapKey ： " + mapKey + "名称：" + siteInfo.getName().trim());

        LogSDK.i("当前的会场名称是:" + siteInfo.getName().trim());

        if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_DEL.equals(attendeeUpdateType)) {
            LogSDK.i("delete siteInfo Name" + siteInfo.getName());
            confSiteInfosMap.remove(mapKey);

        } else if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_LEAVE.equals(attendeeUpdateType)) {
            LogSDK.i("hangup siteInfo Name" + siteInfo.getName());

            // A chairman keeps departed sites visible, since they remain in the map with joinConf
            // 0. Other users lose the entry entirely.
            if (!isChairman && confSiteInfosMap.containsKey(mapKey)) {
                confSiteInfosMap.remove(mapKey);
            }
            SiteInfo faildSiteInfo = confSiteInfosMap.get(mapKey);
            if (faildSiteInfo != null) {
                faildSiteInfo.setJoinConf(0);

            }
        } else if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_MUTE.equals(attendeeUpdateType)) {
            int isMute = siteInfo.getIsMute();
            LogSDK.i("Mute Attendee type isMute : " + isMute);
            SiteInfo updateSiteInfo = confSiteInfosMap.get(mapKey);
            if (updateSiteInfo != null) {
                updateSiteInfo.setIsMute(isMute);
            } else {
                // No entry for this key yet, so the whole incoming site is stored, carrying its
                // own mute value.
                putSiteInfoToMap(siteInfo, mapKey, 766);
            }
        } else if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_NAME.equals(attendeeUpdateType)) {
            String siName = siteInfo.getName().trim();
            int isPSTN = siteInfo.getIsPSTN();
            LogSDK.i("Attendee type update name : " + siName);
            Log.i("devtrace","modifySiteInfoMap123 CC_ATTENDEE_UPDATE_NAME siName = "+siName+ " isPSTN = "+siteInfo.getIsPSTN());
            SiteInfo updateSiteInfo = confSiteInfosMap.get(mapKey);
            if (updateSiteInfo != null) {
                updateSiteInfo.setName(siName);
                updateSiteInfo.setIsPSTN(isPSTN);
            } else {
                // A rename to an empty name is dropped when there is no existing entry, which
                // keeps nameless sites out of the map.
                if (StringUtil.isStringEmpty(siteInfo.getName())) {
                    LogSDK.i("siteInfo Name is empty");
                    return;
                }
                putSiteInfoToMap(siteInfo, mapKey, 784);
            }

        } else if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_ADD.equals(attendeeUpdateType)
                || AttendeeUpdateType.CC_ATTENDEE_UPDATE_JOIN.equals(attendeeUpdateType)
                || AttendeeUpdateType.CC_ATTENDEE_UPDATE_PSTN.equals(attendeeUpdateType)
                || AttendeeUpdateType.CC_ATTENDEE_UPDATE_BUTT.equals(attendeeUpdateType)
                || AttendeeUpdateType.CC_ATTENDEE_UPDATE_LEAVE.equals(attendeeUpdateType)) {
            if (StringUtil.isStringEmpty(siteInfo.getName())) {
                LogSDK.i("siteInfo Name is empty");
                return;
            }
            // Only JOIN marks the site as in the conference. The other add-style types store
            // joinConf exactly as received.
            if (AttendeeUpdateType.CC_ATTENDEE_UPDATE_JOIN.equals(attendeeUpdateType)) {
                siteInfo.setJoinConf(1);

            }
            // put replaces any earlier SiteInfo under this key, so flags set on the old object,
            // such as isChair or isAutoBroad, are lost unless the new one carries them.
            putSiteInfoToMap(siteInfo, mapKey, 803);
        } else if (!AttendeeUpdateType.CC_ATTENDEE_UPDATE_JOIN.equals(attendeeUpdateType)) {

            // Every remaining update type is also stored when it has a non-empty name.
            if (StringUtil.isStringEmpty(siteInfo.getName())) {
                LogSDK.i("siteInfo Name is empty");
                return;
            }
            putSiteInfoToMap(siteInfo, mapKey, 810);
        }

    }

    /**
     * Inserts or replaces the entry under mapKey and logs its name and number. The trim call means
     * siteInfo must have a non-null name.
     */
    private void putSiteInfoToMap(SiteInfo siteInfo, String mapKey, int line) {
        Log.i("devtrace","putSiteInfoToMap name = "+siteInfo.getName().trim()+ "--> number = "+siteInfo.getNumber());
        confSiteInfosMap.put(mapKey, siteInfo);

    }

    /**
     * Prunes the map and then returns the live map itself rather than a copy, so callers see later
     * changes and share the same instance. Iteration runs over a snapshot list, which lets entries
     * be removed from the map during the loop.
     */
    public Map<String, SiteInfo> getConfSiteInfosMap(MTNumberContainer selfMTNumber) {
        ArrayList<SiteInfo> confSiteInfos = new ArrayList<>(this.confSiteInfosMap.values());
        for (SiteInfo siteInfo : confSiteInfos) {
            if (siteInfo == null) {
                continue;
            }

            // Non-chair users only keep sites that have joined. A chairman keeps sites with
            // joinConf 0 so they can still be managed.
            if (siteInfo.getJoinConf() == 0 && !isChairman) {

                String mapKey = siteInfo.getT() + MT_CONNECT + siteInfo.getM();
                if (confSiteInfosMap.containsKey(mapKey)) {
                    confSiteInfosMap.remove(mapKey);
                }
            }
        }


        // When the local M/T is unknown (null or -1), duplicates are resolved around the chair's
        // number. Otherwise they are resolved around the local site's number.
        if (selfMTNumber == null || selfMTNumber.getmNumber() == -1 || selfMTNumber.gettNumber() == -1) {
            removeDuplicateChairman();

        } else {

            int selfM = selfMTNumber.getmNumber();
            int selfT = selfMTNumber.gettNumber();
            removeLocalSameMembers(selfM, selfT);
        }


        return confSiteInfosMap;

    }

    /**
     * Drops every cached site, for example before a new conference starts.
     */
    public void clearConfSiteInfosMap() {
        if (confSiteInfosMap != null) {
            confSiteInfosMap.clear();
        }
    }

    /**
     * 会议开始会执行
     */
    @Override
    public void OnConfConnected(int handle, int M, int T) {
        // The local M/T is stored both globally in ConfigSDK and in selfMTnumber. OnChairmanInd
        // needs the latter to detect whether the local user is chair.
        ConfigSDK.getIns().setNumberM(M);
        ConfigSDK.getIns().setNumberT(T);

        LogSDK.i("TUP selfMT: " + M + ", " + T);

        selfMTnumber.setmNumber(M);
        selfMTnumber.settNumber(T);

        notifyEvvoVexUI(selfMTnumber);

    }

    @Override
    public void OnConfPostponeResult(int i, int ret) {
        LogSDK.i("OnConfPostponeResult handle： " + i + " ret: " + ret);
        notifyCommon(ret, null, 13);
    }

    @Override
    public void OnCallAttendeeResult(int i, int ret, int failcode, String failReason) {
        LogSDK.i("handle: " + i + " ret: " + ret + "reason: " + failcode);
        notifyCommon(failcode, failReason, 25);
    }


    /**
     * Example: with local M=1 and T=2, an indication of hasChairman TUP_TRUE with m=1 and t=2
     * builds key "2--1", sets isChairman to true, stores chairmanKey "2--1" and marks that site's
     * isChair as 1. An indication of hasChairman false instead clears every chair flag, the
     * pending request type and chairmanKey, and sets isChair 0 on the site for the given m/t.
     */
    @Override
    public void OnChairmanInd(int handle, TupBool hasChairman, int m, int t) {
        LogSDK.i("has chairman: " + hasChairman + " M: " + m + " T: " + t);
        LogSDK.i("selfM: " + selfMTnumber.getmNumber() + " selfT: " + selfMTnumber.gettNumber());


        String mapKey = t + MT_CONNECT + m;

        SiteInfo chairMan = confSiteInfosMap.get(mapKey);
        int isChai = 0;
        if (hasChairman == TupBool.TUP_TRUE) {
            // Reset first, so a chair held by another site always leaves isChairman false.
            ConfManager.isChairman = false;

            if ((selfMTnumber.getmNumber() == m) && (selfMTnumber.gettNumber() == t)) {
                ConfManager.isChairman = true;
            }

            ConfManager.isHasChairman = true;

            isChai = 1;
            chairmanKey = mapKey;
        } else {
            ConfManager.isChairman = false;
            ConfManager.isHasChairman = false;
            applyChairmanType = 0;
            chairmanKey = "";

        }

        if (chairMan != null) {
            chairMan.setIsChair(isChai);
            putSiteInfoToMap(chairMan, mapKey, 932);

        }
        // Event 8 refreshes the conference info and then pushes the new chair flags to listeners.
        notifyCommon(ConfManager.isChairman, ConfManager.isHasChairman, 8);
    }

    /**
     * Finds the number of the site at the local M/T. It then removes the first other site, with a
     * different M/T, that has the same number, so at most one duplicate goes per call. For
     * example, with local 1/2 numbered "100" and another site 5/7 also numbered "100", key "7--5"
     * is removed. Nothing is removed when the local site is not in the map or has an empty number.
     */
    private void removeLocalSameMembers(int selfM, int selfT) {
        ArrayList<SiteInfo> confSiteInfos = new ArrayList<>(this.confSiteInfosMap.values());
        String selfNumber = null;
        for (SiteInfo siteInfo : confSiteInfos) {
            if (siteInfo == null) {
                continue;
            }
            int curM = siteInfo.getM();
            int curT = siteInfo.getT();
            if (selfM == curM && selfT == curT) {
                String curSiteInfoStr = siteInfo.getNumber();
                selfNumber = curSiteInfoStr;
                break;

            }

        }

        String mapKey = null;
        if (!TextUtils.isEmpty(selfNumber)) {
            for (SiteInfo siteInfo : confSiteInfos) {
                if (siteInfo == null) {
                    continue;
                }
                int curT = siteInfo.getT();
                int curM = siteInfo.getM();

                if ((selfM == curM && selfT == curT)) {
                    continue;
                } else {
                    String curSiteInfoStr = siteInfo.getNumber();
                    if (curSiteInfoStr.equals(selfNumber)) {
                        mapKey = curT + MT_CONNECT + curM;
                        break;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(mapKey)) {
            if (confSiteInfosMap.containsKey(mapKey)) {
                confSiteInfosMap.remove(mapKey);
            }

        }

    }

    /**
     * Works like removeLocalSameMembers but anchors on the first site with isChair 1. The first
     * non-chair site sharing its number is removed, leaving the chair entry. Nothing happens when
     * no chair site exists.
     */
    private void removeDuplicateChairman() {
        ArrayList<SiteInfo> confSiteInfos = new ArrayList<>(this.confSiteInfosMap.values());
        String simpleChair = null;
        for (SiteInfo siteInfo : confSiteInfos) {
            if (siteInfo == null) {
                continue;
            }
            int curChair = siteInfo.getIsChair();
            if ((curChair == 1)) {
                simpleChair = siteInfo.getNumber();
                break;
            }
        }

        String curM_T = null;
        if (!TextUtils.isEmpty(simpleChair)) {
            for (SiteInfo siteInfo : confSiteInfos) {
                if (siteInfo == null) {
                    continue;
                }
                int curIsChair = siteInfo.getIsChair();
                if ((curIsChair == 0)) {
                    String curP = siteInfo.getNumber();
                    if (curP.equals(simpleChair)) {
                        curM_T = siteInfo.getT() + MT_CONNECT + siteInfo.getM();
                        break;
                    }

                }
            }
        }

        if (!TextUtils.isEmpty(curM_T)) {
            if (confSiteInfosMap.containsKey(curM_T)) {
                confSiteInfosMap.remove(curM_T);
            }

        }
    }

    /**
     * Sorts the caller's list in place by volume, loudest first, then passes at most the two
     * loudest attendees to listeners as event 19. A list of 0 or 1 entries is passed on as it is.
     */
    @Override
    public void OnConfFloorAttendeeInd(int handle, List<FloorAttendee> floorAttendees) {
        LogSDK.i("handle: " + handle + " floor size: " + floorAttendees.size());

        List<FloorAttendee> realList = new ArrayList<>();
        Collections.sort(floorAttendees, new Comparator<FloorAttendee>() {
            @Override
            public int compare(FloorAttendee arg0, FloorAttendee arg1) {
                return arg0.getVolumn() > arg1.getVolumn() ? -1 : 1;
            }
        });

        if (floorAttendees.size() > 1) {
            realList.add(floorAttendees.get(0));
            realList.add(floorAttendees.get(1));
        } else {
            realList.addAll(floorAttendees);
        }

        notifyCommon(realList, null, 19);

    }

    /**
     * Event 16 carries the hang-up result code.
     */
    @Override
    public void OnConfHangupAttendeeResult(int handle, int ret) {
        LogSDK.i("handle: " + handle + " ret: " + ret);
        notifyCommon(ret, null, 16);
    }

    /**
     * 判断是否在会议中
     */
    public boolean isInConf() {
        return mTupManager.isConfHandelCreated();
    }

    /**
     * On success, every cached site loses its auto-broadcast flag. Event 17 is sent with ret
     * either way.
     */
    @Override
    public void OnConfCancelBroadCastAttendeeResult(int handle, int ret) {
        LogSDK.i("handle: " + handle + " ret: " + ret);

        if (ret == 0) {
            ArrayList<SiteInfo> confSiteInfos = new ArrayList<>(this.confSiteInfosMap.values());
            for (SiteInfo siteInfo : confSiteInfos) {
                if (siteInfo == null) {
                    continue;
                }
                siteInfo.setIsAutoBroad(0);
            }
        }
        notifyCommon(ret, null, 17);
    }

    /**
     * On success, exactly the site matching m/t gets isAutoBroad 1 and all others get 0, then
     * event 18 sends m and t. A failure changes nothing and notifies no one.
     */
    @Override
    public void OnBroadcastAttendeeInd(int handle, int ret, int m, int t) {
        LogSDK.i("handle: " + handle + " ret: " + ret + "M: " + m + "T: " + t);
        if (ret == 0) {
            String mapkey = t + MT_CONNECT + m;
            ArrayList<SiteInfo> confSiteInfos = new ArrayList<>(this.confSiteInfosMap.values());
            for (SiteInfo siteInfo : confSiteInfos) {
                if (siteInfo == null) {
                    continue;
                }
                String mt = siteInfo.getT() + MT_CONNECT + siteInfo.getM();
                if (mapkey.equals(mt)) {
                    siteInfo.setIsAutoBroad(1);
                } else {
                    siteInfo.setIsAutoBroad(0);
                }
            }

            notifyCommon(m, t, 18);

        }
    }

    /**
     * Clears the auto-broadcast flag only on the indicated site. This indication raises no
     * listener event.
     */
    @Override
    public void OnCancelBroadcastAttendeeInd(int handle, int ret, int m, int t) {
        LogSDK.i("handle: " + handle + " ret: " + ret + "M: " + m + "T: " + t);
        if (ret == 0) {
            String mapKey = t + MT_CONNECT + m;
            SiteInfo mcuInfo = confSiteInfosMap.get(mapKey);
            if (mcuInfo != null) {
                mcuInfo.setIsAutoBroad(0);

            }

        }

    }

    /**
     * Event 4 passes both the control handle and the result.
     */
    @Override
    public void OnWatchAttendeeResult(int ctrl, int result) {
        notifyCommon(ctrl, result, 4);
    }

    /**
     * Event 20 forwards only the recording state, because notifyCommon reads obj2 for it.
     */
    @Override
    public void OnConfStateRecordInd(int i, TupBool tupBool) {
        LogSDK.i("OnConfStateRecordInd " + tupBool);
        notifyCommon(i, tupBool, 20);

    }

    /**
     * The handler is destroyed before the chair flags are reset. chairmanKey, applyChairmanType
     * and the site map are left unchanged here.
     */
    public void destoryConfHandler() {
        mTupManager.destoryHandler();
        ConfManager.isChairman = false;
        ConfManager.isHasChairman = false;

    }

    /**
     * The remaining time is boxed as a Long, which is the type event 14 casts to.
     */
    @Override
    public void OnTimeRemantNotify(int i, long l) {
        LogSDK.i("OnTimeRemantNotify handle: " + i + " time: " + l);
        notifyCommon(l, null, 14);
    }

    public void evvoVexSetAuthCode(String confId, String password) {
        mTupManager.evvoVexSetAuthCode(confId, password);
    }

    /**
     * A null parameter set is ignored. An empty user URI disables the related UI for every
     * listener. Otherwise the parameters go on to DataConferenceFunc to select a meeting server.
     */
    @Override
    public void OnConfParamsResult(int handle, DataconfParams dataconfParams) {
        LogSDK.i("OnConfParamsResult enter.");
        if (dataconfParams != null) {
            LogSDK.i("ServerIp: " + dataconfParams.getServerIp());

            if (StringUtil.isStringEmpty(dataconfParams.getUserUri())) {
                LogSDK.e("user_uri is null.");
                notifyEvvoVexDisable();
            } else {
                DataConferenceFunc.getIns().requestBestMeetingServer(dataconfParams);
            }
        }
    }

    /**
     * 更新UI相应操作菜单状态
     **/
    private void notifyEvvoVexDisable() {
        // Exceptions thrown by a listener are swallowed without logging, so one failing listener
        // does not stop the others.
        for (ConfNotification confNotification : mConfNofiticationListeners) {
            try {
                confNotification.onNotifyEvvoVexDisable();
            } catch (Exception e) {
            }

        }
    }


    /**
     * Event 21 carries the handle value and the lock state.
     */
    @Override
    public void OnConfStateLockInd(int i, TupBool tupBool) {
        LogSDK.i("confstate: " + tupBool);
        notifyCommon(i, tupBool, 21);
    }

    /**
     * Event 22 passes the lock result details as obj2.
     */
    @Override
    public void OnLockConfResult(int i, LockConfInfo lockConfInfo) {
        notifyCommon(i, lockConfInfo, 22);
    }

    @Override
    public void OnUpgradeConfResult(int i, int i1) {

    }

    @Override
    public void OnLoginParamsResult(int i, LoginParams loginParams) {

    }

    @Override
    public void OnConfParamsNewResult(int i, DataconfParamsNew dataconfParamsNew) {

    }

    @Override
    public void OnMultiPicResult(int i, int i1) {

    }

    @Override
    public void OnConfHallInd(ConfHall confHall) {

    }


    /**
     * Acts only on the first switch into audience mode: it sets bidirectional and audience to true
     * and raises event 27 with the handle. While already in audience mode, a repeat indication
     * does nothing.
     */
    @Override
    public void OnBeAuditSiteSwitchInd(int switchHandle) {
        if (!ConfigSDK.getIns().isAudience()) {
            ConfigSDK.getIns().setBiDirection(true);
            ConfigSDK.getIns().setAudience(true);
            notifyCommon(null, switchHandle, 27);
        }
    }

    /**
     * Event 29 sends the M and T of the site holding the auxiliary token.
     */
    @Override
    public void OnConfAuxTokenInd(int handle, int m, int t) {
        LogSDK.i("ConfManager enter,  M = " + m + ",T = " + t);
        notifyCommon(m, t, 29);
    }

    /**
     * Failed requests are ignored. Role 0 means bidirectional, and any other role means not
     * bidirectional. Event 28 fires only when that value actually changes: role 1 while
     * bidirectional is true sets it to false and notifies, while a second role 1 does nothing.
     */
    @Override
    public void OnReqAuditSiteSwitchResult(int handle, int applyResult, int role) {
        LogSDK.i("[ECDirection] Enter OnReqAuditSiteSwitchResult");
        if (applyResult != 0) {
            LogSDK.e("[ECDirection] result is not 0 return");
            return;
        }

        boolean isBiDirection = role == 0 ? true : false;
        if (ConfigSDK.getIns().isBiDirection() == isBiDirection) {
            return;
        }

        ConfigSDK.getIns().setBiDirection(isBiDirection);
        notifyCommon(null, role, 28);
    }

    /**
     * Forwards the switch request. The outcome arrives later through OnReqAuditSiteSwitchResult.
     */
    public boolean changeActiveDirection(int roleSwitchType) {
        LogSDK.i("[ECDirection] Enter changeActiveDirection dir : " + roleSwitchType);
        return mTupManager.changeActiveDirection(roleSwitchType);
    }


}
