package com.huawei.tupcontacts;

import com.huawei.manager.ContactListener;

/**
 * ftp通讯录通知回调接口，用以接收ftp通讯录模块的异步回调
 */
public interface TupFtpContactNotify extends ContactListener.EnterpriseUpdateListener
{

}
