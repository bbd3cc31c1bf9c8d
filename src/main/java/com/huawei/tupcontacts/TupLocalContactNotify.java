package com.huawei.tupcontacts;

import com.huawei.common.PersonalContact;
import com.huawei.manager.ContactListener;

import java.util.List;

/**
 * 本地通讯录通知回调接口，用以接收本地通讯录模块的异步回调
 */
public interface TupLocalContactNotify extends ContactListener 
{
    /**
     * 本地通讯录联系人信息导出回调
     * @param exportid 导出的id
     * @param errorCode 导出结果：-1为导出执行失败；0为导出执行成功
     */
    void onExportSuccessful(int exportid, int errorCode);
    
    /**
     * 本地通讯录联系人信息导入回调
     * @param importid 导入的id
     * @param errorCode 导入结果：返回0为导入执行成功；返回-1为导入执行失败 
     */
    void onImportSuccessful(int importid,int errorCode);
    
    /**
     * 本地通讯录联系人信息导入结束回调
     * @param contacts 导入的联系人列表 
     * @param importid 导入的id 
     * @param repeatNum 导入过程中，出现联系人重复的数量
     * @param failNum 导入过程中，失败的联系人的数量 
     */
    void onImportEnd(List<PersonalContact> contacts,int importid,int repeatNum,int failNum);
}
