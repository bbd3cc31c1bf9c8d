/*
 * Declares the callbacks through which the call layer reports to its listener. Call lifecycle
 * events such as coming, going, ring back, connect, end, destroy, video added or removed, and
 * modified carry a SessionBean. Quality data arrives as EventData, alongside network, firewall,
 * login and device state changes. Only reportNofitication returns a value, an int, so every other
 * callback is one-way.
 */
package com.huawei.voip;

import com.huawei.voip.data.CameraViewRefresh;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.SessionBean;

import common.AuthType;
import common.DeviceStatus;

import tupsdk.TupCall;

public interface IpCallNotification {
    void notifyNetTypeStr(String netType);

    void notifyNetWorkingType(String netWorkingType);

    void notifyUIFireWallMode(int fireWallMode);

    void notifyUILoginAuthorizeFailed(boolean failed);

    void notifyUISbcServerAddr(String sbcServerAddr);

    void onAdConfirmation(AuthType authType);

    void onAudioQuality(EventData eventData);

    void onAudioSignalChange(boolean signal);

    void onBeTransferToPresenceConf();

    void onCallAddVideo(SessionBean session);

    void onCallComing(SessionBean session);

    void onCallConnect(SessionBean session);

    void onCallDelViedo(SessionBean session);

    void onCallDestroy(SessionBean session);

    void onCallGoing(SessionBean session);

    void onCallRTPCreated();

    void onCallReferSetEvvoVexDesable();

    void onCallRefreshView(CameraViewRefresh cameraViewRefresh);

    void onCallViedoResult(int result, SessionBean session);

    void onCallend(SessionBean session);

    void onDataConfUnSupportBfcp();

    /**
     * The data-stream callbacks for ready, sending, receiving, stopped and start error identify
     * the call by an int callId rather than a SessionBean.
     */
    void onDataReady(int callId, int result);

    void onDataReceiving(int callId);

    void onDataSending(int callId);

    void onDataStartErr(int callId, int errorCode);

    void onDataStopped(int callId, boolean stopped);

    void onDecodeSuccess(int callId);

    void onDeviceStatusChanged(DeviceStatus deviceStatus);

    void onMobileRouteChanged(TupCall tupCall);

    void onNotifyEnterpriseAddressBookType(boolean enterprise);

    void onNotifyNoStream(int callId);

    void onNotifySipLoginName(String account, String loginName);

    void onNotifyUiMediaxToken(String account, String token);

    void onPasswordSuccess(int result, int type);

    void onRingBack(SessionBean session);

    void onSessionModified(SessionBean session);

    void onSignalChange(boolean signal);

    void onUnSupportConvene(boolean unsupported);

    void onVideoQuality(EventData eventData);

    void onVideoStatisticNetinfo(EventData eventData);

    void onVideoTmmbrSwitch(int callId, int status);

    int reportNofitication(String message, int type, EventData eventData);
}
