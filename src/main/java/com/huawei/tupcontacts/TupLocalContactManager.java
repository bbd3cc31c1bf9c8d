/*
 * Exposes the local address book held by DataManager: add, remove, modify, look up, search, and
 * import or export CSV files. A single instance comes from getIns. init initializes DataManager
 * and registers the notify object as the contact event listener, and uninit unregisters it before
 * shutting DataManager down. For import and export this object is the DataManager callback, and it
 * forwards each result unchanged to the notify object. Both directions use the same CSV header
 * string.
 */
package com.huawei.tupcontacts;

import android.content.Context;

import com.huawei.common.PersonalContact;
import com.huawei.manager.DataCallBack;
import com.huawei.manager.DataManager;
import com.huawei.utils.StringUtil;

import java.io.File;
import java.util.List;

/**
 * 本地通讯录单例管理类，负责与sdk构造函数和回调等功能进行交互，一般情况下，一套应用程序只需要有一个LocalContactManager实例.<br>
 */
public class TupLocalContactManager implements DataCallBack.DataExportCallBack,DataCallBack.DataImportCallBack 
{
    /**
     * Created on the first getIns call; later calls return it and ignore their arguments.
     */
    private static TupLocalContactManager instance = null;

    /**
     * Receives contact events after init, plus the forwarded import and export callbacks.
     */
    private TupLocalContactNotify notify;

    private Context context;

    /**
     * Column header passed to both export and import, so an exported file has the column order
     * that import is given.
     */
    private String titleString = "Group,Name,Number,Email,Address,Description,Department,MobilePhone,OfficePhone,DN,Type,NickName";
    
    /**
     * 构造函数
     *
     * @param context 上下文
     * @param notify 通知对象
     */
    public TupLocalContactManager(Context context, TupLocalContactNotify notify){
        this.notify = notify;
        this.context = context;
    }

    /**
     * 静态初始化一个 TupLocalContactManager
     *
     * @param context 上下文
     * @param notify 通知对象
     */
    public static synchronized TupLocalContactManager getIns(Context context, TupLocalContactNotify notify) {
        if (null == instance){
            instance = new TupLocalContactManager(context, notify);
        }
        return instance;
    }

    /**
     * 初始化
     * 
     * @param dataPath 本地通讯录起始存放路径
     * @return boolean true-初始化成功，false-初始化失败
     */
    public boolean init(String dataPath){
        boolean result;
        result = DataManager.getIns().init(context, dataPath);
        if (result){
            // The listener is registered only after DataManager init succeeds, so false covers
            // both failures.
            result = DataManager.getIns().regContactEventListen(notify);
        }
        return result;
    }

    /**
     * 注销
     * 
     * @return boolean true-注销成功，false-注销失败
     */
    public boolean uninit()
    {
        // The listener is removed before uninit, so it gets no events from the shutdown.
        DataManager.getIns().unregContactEventListen(notify);
        return DataManager.getIns().uninit();
    }

    /**
     * 查询所有本地通讯录联系人
     * 
     * @return 本地通讯录联系人列表
     */
    public List<PersonalContact> getAllContacts() {
        return DataManager.getIns().getContacts();
    }

    /**
     * 搜索本地联系人
     * @param keyWord 搜索入参，支持联系人姓名、号码、NIckName
     * @return 返回搜索结果 
     */
    public List<PersonalContact> searchContacts(String keyWord) 
    {
        // A null or empty keyword skips filtering and returns the full contact list.
        if (StringUtil.isStringEmpty(keyWord))
        {
             return getAllContacts();
        }
        // The full list is fetched first and then narrowed by DataManager using the keyword.
        return DataManager.getIns().filterContacts(keyWord, getAllContacts());
    }

    /**
     * 添加本地联系人
     * @param contact 需要添加的联系人
     * @return int 返回0表示执行添加操作成功。返回-1表示执行添加操作失败
     */
    public int addContact(PersonalContact contact) 
    {
        // A contact with a null or empty name is rejected with -1 before DataManager is called.
        if (contact == null || contact.getName() == null || contact.getName().length() == 0) 
        {
            return -1;
        }
        return DataManager.getIns().addContact(contact);
    }

    /**
     * 通过本地联系人的id，查询本地联系人 
     * @param userId 需要查询的联系人userId
     * @return PersonalContact 返回通过userId找到的联系人
     */
    public PersonalContact getContactById(String userId) {
        return DataManager.getIns().getContactById(userId);
    }

    /**
     * 删除本地联系人
     * @param contact 需要删除的联系人
     * @return int 返回0表示执行删除操作成功。返回-1表示执行删除操作失败 
     */
    public int removeContact(PersonalContact contact) {
        // A null contact returns -1 without reaching DataManager; modifyContact applies the same
        // rule.
        if (contact == null) {
            return -1;
        }
        return DataManager.getIns().delContact(contact);
    }

    /**
     * 通过本地联系人的userid，查询本地联系人并对联系人的name，nickname，sip，tel，mobile，office，group，description，miscellaneous9属性进行修改
     * @param contact 需要修改的联系人，userid必须有值，通过userid查询联系人，并通过联系人的userid来修改
     * @return int 返回0表示执行修改操作成功。返回-1表示执行修改操作失败 
     */
    public int modifyContact(PersonalContact contact) {
        if (contact == null) {
            return -1;
        }
        return DataManager.getIns().modifyContact(contact);
    }

    /**
     * 本地联系人信息导出为csv格式
     * @param savePath 需要导出文件名和路径 
     * @return boolean true表示导出执行成功，false表示导出失败
     */
    public boolean exportCsvContacts(String savePath) {
        // When getFile yields no file, false is returned and no export is started.
        File file = TupContactsUtil.getFile(savePath);
        if (file == null) {
            return false;
        }
        // This object is the export callback, so the outcome reaches notify through
        // onExportSuccessful.
        return DataManager.getIns().exportContacts(file,this,titleString);
    }

    /**
     * 本地通讯录联系人导入
     * @param impactTxtFilePath 本地通讯录导入文件的存放全路径，当前只支持csv文件的导入
     * @return int 导入结果：返回0为导入执行成功；返回-1为导入执行失败；返回-2为忙碌中无法执行导入 
     */
    public int importContacts(String impactTxtFilePath)
    {
        File file = TupContactsUtil.getFile(impactTxtFilePath);
        if (file == null)
        {
            // A path that gives no file maps to -1, the documented failure code.
            return -1;
        }
        // The same header and this object as callback are used; results arrive through
        // onImportSuccessful and onImportEnd.
        return DataManager.getIns().importContacts(file,this,true,titleString);
    }

    @Override
    public void onExportSuccessful(int exportid,int errorCode) 
    {
        // Every callback in this class forwards its arguments unchanged to the notify object given
        // at construction.
        notify.onExportSuccessful(exportid,errorCode);
    }
    
    @Override
    public void onImportSuccessful(int importid,int errorCode) 
    {
        notify.onImportSuccessful(importid,errorCode);
    }

    @Override
    public void onImportEnd(List<PersonalContact> catgeoryList,int importid,int allNum,int failNum) 
    {
        notify.onImportEnd(catgeoryList,importid,allNum,failNum);
    }
}
