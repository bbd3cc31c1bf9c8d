/*
 * Receives, in one list, the contacts whose presence state was refreshed.
 */
package com.huawei.manager;

import com.huawei.common.PersonalContact;

import java.util.List;

/**
 * 联系人在线状态刷新的监听
 */
public interface ContactStatePresenceListener
{
    void onStatePresenceRefresh(List<PersonalContact> contacts);
}
