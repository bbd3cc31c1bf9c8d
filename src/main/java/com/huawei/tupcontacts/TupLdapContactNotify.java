package com.huawei.tupcontacts;

import com.huawei.common.PersonalContact;

import java.util.List;

/**
 * ldap通讯录通知回调接口，用以接收ldap通讯录模块的异步回调
 */
public interface TupLdapContactNotify
{
    /**
     * @param result 返回结果
     * @param list 联系人的列表
     * @param isEnd 当前查询段落是否已经结束
     */
    void onLdapSearchResult(int result, List<PersonalContact> list, boolean isEnd);
}
