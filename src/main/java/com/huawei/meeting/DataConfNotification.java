/*
 * Passes data-conference events on to the UI logic: join success, incoming shared data tagged with
 * a window type, a close-call request with a status code, and BFCP events.
 */
package com.huawei.meeting;

/**
 * 数据会议事件，由DataConferenceFunc通知到界面逻辑
 */
public interface DataConfNotification
{
    void onJoinDataConfSuccess();

    /**
     * 共享数据到达
     *
     * @param coreWndType 数据类型
     * @param object 数据
     */
    void onDataConfRecieveingData(int coreWndType, Object object);

    /**
     * 数据会议结束，界面关闭通话
     */
    void onNontifyUiCloseCall(int statusCode);

    void onBfcpStop();

    void asAttachSuccess();

    /**
     * 语音会议中收到辅流
     */
    void receiveBfcpInAudioConf();
}
