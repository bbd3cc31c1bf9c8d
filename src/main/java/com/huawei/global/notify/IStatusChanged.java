/*
 * Callback for a listener of contact status and head photo changes.
 */
package com.huawei.global.notify;

/**
 * 联系人状态与头像变化的监听
 */
public interface IStatusChanged
{
    /**
     * 监听者当前是否需要刷新
     */
    boolean needRefresh();

    void onHeadPhotoChanged(String imageName);
}
