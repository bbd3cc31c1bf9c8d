/*
 * Receives contact changes as lists of the affected contacts, with a separate call when the
 * enterprise directory finishes parsing. The nested interface gives a paired notice before and
 * after an enterprise update.
 */
package com.huawei.manager;

import com.huawei.common.PersonalContact;

import java.util.List;

/**
 * 联系人变化的监听
 */
public interface ContactListener
{
    void onContactAdded(List<PersonalContact> contactList);

    void onContactModified(List<PersonalContact> contactList);

    void onContactRemoved(List<PersonalContact> contactList);

    /**
     * 企业通讯录解析完成
     */
    void onEnterpriseContactAnalyDone(List<PersonalContact> contactList);

    /**
     * 企业通讯录更新前后的通知
     */
    interface EnterpriseUpdateListener
    {
        void beforeEnterpriseUpdate();

        void afterEnterpriseUpdate();
    }
}
