/*
 * Relays data-conference events from a DataConference service to registered DataConfNotification
 * listeners, acting as one process-wide instance. Callers run initDataConference to create the
 * service, then requestBestMeetingServer or joinConference, which both record the conference id;
 * leaveDataConference or terminateDataConference later drop the service through clearDataConf.
 * Incoming share callbacks are filtered by the current shareType, which onComponentChange sets.
 * Matching callbacks become UPDATE_SHARE_VIEW events carrying a ConferenceReceiveData with the
 * conference id and a SHARE_DATA_* status, and that status is also kept in sharedStatus. Listener
 * exceptions are swallowed, so one failing listener does not stop delivery to the others.
 */
package com.huawei.meeting;

import android.os.Handler;

import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;

import evvovex.object.DataconfParams;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据会议
 *
 */
public class DataConferenceFunc implements ConferenceDataNotification {
    /**
     * Event type passed to each listener's onDataConfRecieveingData for share view updates; its
     * payload is always a ConferenceReceiveData.
     */
    public static final int UPDATE_SHARE_VIEW = 100001;
    public static final int SHARE_DATA_START = 1;
    public static final int SHARE_DATA_RECV = 2;
    public static final int SHARE_DATA_PAUSE = 3;
    public static final int SHARE_DATA_STOP = 4;
    /**
     * Last status sent by a share view notification; onStopShareDesktop reads it to avoid a
     * repeated STOP, and clearDataConf resets it.
     */
    private int sharedStatus = SHARE_DATA_STOP;
    private static DataConferenceFunc instance = null;
    private DataConference multiConfService = null;
    /**
     * A copy-on-write list lets the notify loops iterate while listeners are registered or
     * removed, without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<DataConfNotification> mDataConfNofiticationListeners = new CopyOnWriteArrayList<DataConfNotification>();
    // 共享组件类型：1 文档，2 桌面共享，512 白板
    private int shareType = 2;
    /**
     * Conference id stored by requestBestMeetingServer or joinConference; getRenderer and
     * getShareType answer only for a matching id, and each share payload carries it.
     */
    private String dataConfId = "";

    /**
     * Lazily creates the shared instance on the first call and returns that same object on later
     * calls.
     */
    public static DataConferenceFunc getIns() {
        if (instance == null) {
            instance = new DataConferenceFunc();
        }
        return instance;
    }

    /**
     * 注册通知接口
     *
     * @param notification
     */
    public synchronized void registerNofitication(DataConfNotification notification) {
        // Null listeners and listeners already registered are ignored, so each listener gets each
        // event at most once.
        if (notification == null || mDataConfNofiticationListeners.contains(notification)) {
            return;
        }
        mDataConfNofiticationListeners.add(notification);
    }

    /**
     * 取消注册通知接口
     *
     * @param notification
     */
    public synchronized void unRegisterNofitication(DataConfNotification notification) {
        // Passing null removes every listener instead of none.
        if (notification == null) {
            mDataConfNofiticationListeners.clear();
        } else {
            mDataConfNofiticationListeners.remove(notification);
        }
    }


    /**
     * 请求最佳的服务器
     *
     * @param dcParams
     */
    public void requestBestMeetingServer(DataconfParams dcParams) {
        LogSDK.i("requestBestMeetingServer");
        // Without initDataConference, or after clearDataConf, there is no service; the request is
        // dropped and dataConfId keeps its old value.
        if (null == multiConfService) {
            LogSDK.e("multiConfService is null, the conf is end.");
            return;
        }
        dataConfId = dcParams.getConfId();
        multiConfService.requestBestDataMeetingServer(dcParams);
    }

    /**
     * 初始化数据会议
     */
    public void initDataConference() {
        // A service that already exists is kept, so repeated calls do not replace it.
        if (null == multiConfService) {
            multiConfService = new DataConference(this);
        }
    }

    /**
     * 加入数据会议
     */
    public void joinConference(DataconfParams ucParams) {
        // Does nothing if initDataConference has not run; otherwise the id is stored before the
        // join request is sent.
        if (null != multiConfService) {
            dataConfId = ucParams.getConfId();
            LogSDK.i("join DataConference, multiConfService is not null.");
            multiConfService.joinInConference(ucParams);
        }
    }

    /**
     * 离开数据会议
     */
    public void leaveDataConference() {
        if (null != multiConfService) {
            LogSDK.i("leave DataConference, multiConfService is not null.");
            multiConfService.leaveConf();
            // Dropping the service right after leaving makes later share callbacks stop at the
            // null check in notifyShareViewStatus.
            clearDataConf();
        }
    }

    /**
     * 结束数据会议
     */
    public void terminateDataConference() {
        if (null != multiConfService) {
            multiConfService.terminateConf();
        }
        //延迟退出
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearDataConf();
            }
        }, 4000);

    }

    @Override
    public void onJoinConfResponse(final int iRet) {
        // Any non-zero result counts as failure and no listener is told; only 0 triggers
        // onJoinDataConfSuccess.
        if (iRet != 0) {
            return;
        }
        for (DataConfNotification notification : mDataConfNofiticationListeners) {
            try {
                notification.onJoinDataConfSuccess();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 组件加载成功
     * @param component 组件标识，8 时获取视频设备信息
     */
    @Override
    public void onComponentLoaded(int component) {
        LogSDK.i("onComponentLoaded enter.");
        if (component == 8) {
            if (null != multiConfService) {
                multiConfService.getVideoDeviceInfo();
            }
        }
    }

    /**
     * 桌面共享数据接收
     *
     */
    @Override
    public void onDesktopDataRecv() {
        LogSDK.i("onDesktopDataRecv enter shareType : " + shareType);
        // Desktop events are forwarded only while shareType is 2; while another component is
        // active they are ignored.
        if (shareType == 2) {
            notifyShareViewStatus(SHARE_DATA_RECV);
        }
    }

    /**
     * 开始桌面共享
     *
     */
    @Override
    public void onStartShareDesktop() {
        LogSDK.i("onStartShareDesktop enter shareType : " + shareType);
        if (shareType == 2) {
            notifyShareViewStatus(SHARE_DATA_START);
        }
    }

    /**
     * 停止桌面共享
     */
    @Override
    public void onStopShareDesktop() {
        LogSDK.i("onStopShareDesktop enter shareType : " + shareType);
        if (shareType == 2) {
            // Skips the notification when the last status sent was already STOP, so a second
            // onStopShareDesktop in a row sends nothing.
            if (sharedStatus != SHARE_DATA_STOP) {
                notifyShareViewStatus(SHARE_DATA_STOP);
            }
        }
    }

    /**
     * 暂停桌面共享
     */
    @Override
    public void onPauseShareDesktop() {
        LogSDK.i("onPauseShareDesktop enter shareType : " + shareType);
        if (shareType == 2) {
            notifyShareViewStatus(SHARE_DATA_PAUSE);
        }
    }

    /**
     * 开始文档共享
     */
    @Override
    public void onStartDocShare() {
        LogSDK.i("onStartDocShare enter shareType : " + shareType);
        if (shareType == 1) {
            notifyShareViewStatus(SHARE_DATA_START);
        }
    }

    /**
     * 翻页
     */
    @Override
    public void onDocPageChange() {
        LogSDK.i("onDocPageChange enter shareType : " + shareType);
        if (shareType == 1) {
            notifyShareViewStatus(SHARE_DATA_RECV);
        }
    }

    /**
     * 停止文档共享
     */
    @Override
    public void onStopDocShare() {
        LogSDK.i("onStopDocShare enter shareType : " + shareType);
        if (shareType == 1) {
            // Document stops go through notifyStopDocShare so the payload also carries stopType
            // "stopDocShare"; sharedStatus is not checked here, so each repeated stop is sent.
            notifyStopDocShare(SHARE_DATA_STOP,"stopDocShare");
        }
    }

    /**
     * 开始白板
     */
    @Override
    public void onStartWhiteBoard() {
        LogSDK.i("onStartWhiteBoard enter shareType : " + shareType);
        if (shareType == 512) {
            notifyShareViewStatus(SHARE_DATA_START);
        }
    }

    /**
     * 白板翻页
     */
    @Override
    public void onWhiteBoardChange() {
        LogSDK.i("onWhiteBoardChange enter shareType : " + shareType);
        if (shareType == 512) {
            notifyShareViewStatus(SHARE_DATA_RECV);
        }
    }

    /**
     * 停止白板
     */
    @Override
    public void onStopWhiteBoard() {
        LogSDK.i("onStopWhiteBoard enter shareType : " + shareType);
        if (shareType == 512) {
            notifyShareViewStatus(SHARE_DATA_STOP);
        }
    }


    /**
     * 通知共享视图(桌面共享、文档共享、白板)数据变化
     *
     * @param status
     */
    private void notifyShareViewStatus(int status) {
        // The event is dropped when no service exists (before init or after clear) or when
        // ConfigSDK reports the call ended; in both cases sharedStatus stays unchanged.
        if (null == multiConfService) {
            LogSDK.e("multiConfService is null.");
            return;
        }
        if (ConfigSDK.getIns().isCallEnd()) {
            LogSDK.e("this call is end.");
            return;
        }
        LogSDK.i("notifyShareViewStatus enter. status = " + status);
        // The status is recorded before sending, so it reflects the last attempted notification
        // even if every listener throws.
        sharedStatus = status;
        ConferenceReceiveData conferenceReceiveData;
        conferenceReceiveData = new ConferenceReceiveData();
        conferenceReceiveData.confId=dataConfId;
        conferenceReceiveData.intParam = status;
        send(UPDATE_SHARE_VIEW, conferenceReceiveData);

    }

    /**
     * 通知停止文档共享
     *
     * @param status
     * @param type
     */
    private void notifyStopDocShare(int status,String type) {
        if (null == multiConfService) {
            LogSDK.e("multiConfService is null.");
            return;
        }
        if (ConfigSDK.getIns().isCallEnd()) {
            LogSDK.e("this call is end.");
            return;
        }
        LogSDK.i("notifyShareViewStatus enter. status = " + status);
        sharedStatus = status;
        ConferenceReceiveData conferenceReceiveData = new ConferenceReceiveData();
        conferenceReceiveData.confId = dataConfId;
        conferenceReceiveData.intParam = status;
        // Only this path sets stopType; payloads from notifyShareViewStatus leave it null.
        conferenceReceiveData.stopType = type;
        send(UPDATE_SHARE_VIEW, conferenceReceiveData);
    }




    /**
     * Delivers one event to listeners in list order; an exception from one listener is discarded
     * so the rest still receive the event.
     */
    private void send(int eventType, Object saveData) {
        LogSDK.i("send dataConf msg to UI");
        for (DataConfNotification notification : mDataConfNofiticationListeners) {
            try {
                notification.onDataConfRecieveingData(eventType, saveData);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onComponentChange(int component) {
        LogSDK.i("onComponentChange enter, the component: " + component);
        // shareType is updated for every component, so the type checks in the share callbacks
        // filter out events for the other types.
        shareType = component;
        // Any component other than document (1), desktop (2) or whiteboard (512) ends sharing:
        // data receiving is turned off in ConfigSDK and a STOP is sent. Switching among the three
        // sends nothing here. For example, component 0 sets shareType to 0 and sends status 4.
        if (component != 2
                && component != 1
                && component != 512) {
            sharedStatus = SHARE_DATA_STOP;
            ConfigSDK.getIns().setDataReciving(false);
            LogSDK.i("sharedStatus is: " + sharedStatus + "; shareType is: " + shareType);
            notifyShareViewStatus(sharedStatus);
        }

    }


    /**
     * 通知界面关闭Call页面
     *
     * @param closeReason 关闭原因
     */
    public void notifyUiCloseCall(int closeReason) {

        LogSDK.i("notify Ui Close Call.");
        for (DataConfNotification notification : mDataConfNofiticationListeners) {
            try {
                notification.onNontifyUiCloseCall(closeReason);
            } catch (Exception e) {
            }

        }
    }


    /**
     * 离会通知
     * @param ConfOperateResult 参见会议定义结果
     */
    @Override
    public void onConfLeave(int ConfOperateResult) {
        // The leave result code is passed on unchanged as the close reason.
        notifyUiCloseCall(ConfOperateResult);
    }

    /**
     * clear the conf
     */
    private void clearDataConf() {
        LogSDK.i("clear Data Conf enter.");

        // Without a service, notifyShareViewStatus, getRenderer and requestBestMeetingServer do
        // nothing until initDataConference runs again; listeners and dataConfId are kept.
        if (null != multiConfService) {
            multiConfService = null;
        }
        sharedStatus = SHARE_DATA_STOP;
    }

    /**
     * 获取共享承载
     *
     * @param confSign 数据会议ID
     * @return
     */
    public ConfInstance getRenderer(String confSign) {
        // Returns null when the id is null, differs from dataConfId, or no service exists.
        if (confSign != null && confSign.equals(dataConfId)) {
            if (multiConfService != null) {
                return multiConfService.getConf();
            }
        }
        return null;
    }

    /**
     * 获取共享类型
     *
     * @param confSign 数据会议ID
     * @return
     */
    public int getShareType(String confSign) {
        // Returns 0 for a null or non-matching id, a value outside the component types 1, 2 and
        // 512.
        if (confSign != null && confSign.equals(dataConfId)) {
            return shareType;
        }
        return 0;
    }

    /**
     * 控制Bfcp渲染
     */
    public void controlBfcpRender(float degree, float fScale, float fCenterX) {
        // Render control is ignored when no service exists.
        if (multiConfService != null) {
            multiConfService.controlBfcpRender(degree, fScale, fCenterX);
        }
    }

    /**
     * bfcp结束
     */
    @Override
    public void onBfcpStop() {
        for (DataConfNotification notification : mDataConfNofiticationListeners) {
            try {
                notification.onBfcpStop();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onSharedMemberChanged(int memberId, int action, long accountId) {

    }

    @Override
    public void asAttachSuccess() {
        for (DataConfNotification notification : mDataConfNofiticationListeners) {
            try {
                notification.asAttachSuccess();
            } catch (Exception e) {

            }
        }
    }

    /**
     * asAttach
     */
    public void asAttach() {
        multiConfService.asAttach();
    }

    /**
     * Forwards to every listener and discards listener exceptions, like the other fan-out loops.
     */
    public void receiveBfcpInAudioConf() {
        for (DataConfNotification notification : mDataConfNofiticationListeners) {
            try {
                notification.receiveBfcpInAudioConf();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Payload for UPDATE_SHARE_VIEW events; intParam holds a SHARE_DATA_* status, and stopType is
     * set only for document stops.
     */
    public static class ConferenceReceiveData implements Serializable {
        private static final long serialVersionUID = 5694775168164418980L;
        public String confId;
        public String stopType;
        public int intParam;

    }

}
