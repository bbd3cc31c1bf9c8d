/*
 * Receives data-conference SDK events. A join response and component load or change events come
 * first. Start, change and stop events follow for desktop sharing, document sharing and
 * whiteboard. The rest are shared-member changes, onBfcpStop and asAttachSuccess.
 */
package com.huawei.meeting;

/**
 * 数据会议SDK事件，由DataConference通知
 */
public interface ConferenceDataNotification
{
    void onJoinConfResponse(int iRet);

    void onComponentLoaded(int component);

    void onComponentChange(int component);

    /**
     * 离开会议
     *
     * @param confOperateResult 离会原因
     */
    void onConfLeave(int confOperateResult);

    void onDesktopDataRecv();

    void onStartShareDesktop();

    void onStopShareDesktop();

    void onPauseShareDesktop();

    void onStartDocShare();

    void onDocPageChange();

    void onStopDocShare();

    void onStartWhiteBoard();

    void onWhiteBoardChange();

    void onStopWhiteBoard();

    /**
     * memberId, action and accountId arrive as separate values; the meaning of action is not
     * defined here.
     */
    void onSharedMemberChanged(int memberId, int action, long accountId);

    void onBfcpStop();

    void asAttachSuccess();
}
