/*
 * Keeps one shared store of personal contacts, enterprise contacts and call records for the
 * logged-in account. Each set is held in memory by its own logic object, and all three are backed
 * by a single DbVindicate database. init opens the database for an account, builds the three logic
 * objects, removes erroneous call records and loads call records on a pool thread. It also
 * registers the instance as its own contact listener, so every contact add, remove or modify
 * re-links call records to contacts. Presence data handed to setRegisterUserStatePreseneceMap is
 * copied onto contacts and call records through keys of the form number@type. Call init first;
 * many methods check isInit and return -1, false, null or an empty list when it is false.
 */
package com.huawei.manager;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.huawei.callrecord.CallRecordLogic;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.contacts.ContactLogic;
import com.huawei.contacts.EnterpriseContactLogic;
import com.huawei.dao.DbVindicate;
import com.huawei.utils.CallRecordTools;
import com.huawei.utils.ContactComparator;
import com.huawei.utils.ContactTools;
import com.huawei.utils.ObjectClone;
import com.huawei.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import object.ContactInfo;

/**
 * Implements ContactListener so that init can register the instance itself. Its onContactAdded,
 * onContactRemoved and onContactModified all lead to reMatchCallRecords, so any contact change
 * announced through notifyContactChanged also rebinds call records.
 */
public class DataManager implements ContactListener {

    /**
     * Bit 1 of dataLoadTag, set by getContacts once personal contacts load from the database. The
     * bits are combined with OR and tested with AND, so each load is recorded independently of the
     * others.
     */
    private final int LOAD_SUCESS_CONTACT = 1;

    /**
     * Bit 2 of dataLoadTag, set once enterprise contacts reach memory, either from
     * updateEnterpriseContacts or from the database in getAddressBook.
     */
    private final int LOAD_SUCESS_ENTERPRISE = 2;

    /**
     * Bit 4 of dataLoadTag, set by getCallRecords after a database load; reMatchCallRecords does
     * nothing until it is set. For example, after the enterprise and call record loads the tag is
     * 2 | 4 = 6, and 6 & 4 = 4, so rematching runs.
     */
    private final int LOAD_SUCESS_CALLRECORD = 4;
    // 数据加载标记
    private int dataLoadTag = 0;
    /** 
     * 常量 
     */
    public interface CHARACTER_MARK{
        // 左中括号
        String LEFT_SQUARE_BRACKET_MARK = "[";
        // 右中括号
        String RIGHT_SQUARE_BRACKET_MARK = "]";
        // 空格
        String BLANK_MARK = " ";
        // 星号
        String STAR_MARK = "*";
        // 冒号
        String COLON_MARK = ":";
        // 竖线
        String VERTICAL_MARK = "|";
        // 逗号
        String COMMA_MARK = ",";
        // 横杠
        String HORIZONTAL_MARK = "-";
        // 单引号
        String QUOTATION_MARK = "'";
        // 波浪线
        String WAVE_MARK = "~";
        // 左括号
        String LEFT_PARENTHESIS_MARK = "(";
        // 右括号
        String RIGHT_PARENTHESIS_MARK = ")";
        // 句号
        String POINT_MARK = ".";
        // 回车换行
        String NEWLINE_MARK = "\r\n";
        // 右斜杠
        String RIGHT_SLASH_MARK = "/";

    }

    // 保护相关读写锁(回调监听相关)
    private byte[] LOCK_RECORD_LISTENER = new byte[0];

    /**
     * Monitor for contactListeners. Register, unregister and notifyContactChanged all take it, so
     * a listener cannot be added while notifications iterate the list. These zero-length arrays
     * serve only as lock objects.
     */
    private byte[] LOCK_CONTACT_LISTENER = new byte[0];

    /**
     * Monitor for contactStatePresenceListeners, taken by regContactStateListen,
     * unregContactStateListen and notifyStatePresenceRefresh.
     */
    private byte[] LOCK_STATE_PRESENCE_LISTENER = new byte[0];

    // 保护数据相关锁
    private byte[] LOCK_CONTACT = new byte[0];

    /**
     * Guards enterpriseContactLogic and its in-memory list; uninit takes it between LOCK_CONTACT
     * and LOCK_CALLRECORD.
     */
    private byte[] LOCK_ENTERPRISE = new byte[0];

    /**
     * Guards calllogic and the in-memory call record list. Call record methods test calllogic for
     * null inside this lock, because uninit releases calllogic while holding it.
     */
    private byte[] LOCK_CALLRECORD = new byte[0];

    /**
     * Singleton created lazily by getIns; uninit sets it back to null, so the next getIns returns
     * a new instance with empty state.
     */
    private static DataManager ins;

    /**
     * Static, so the flag belongs to the class rather than to one instance. init sets it only
     * after the database open returns, and uninit clears it before releasing resources.
     */
    private static boolean isInit = false;

    /**
     * init creates this as a new LinkedList, and uninit clears it and sets it to null; the next
     * two lists follow the same cycle.
     */
    private List<ContactListener> contactListeners = null;

    private List<CallRecordListener> callRecordListeners = null;

    private List<ContactStatePresenceListener> contactStatePresenceListeners = null;

    /**
     * Unlike the other listener lists, this one is created lazily by regEnterpriseUpdateListen. It
     * is read by execEnterpriseBeforeUpdate and execEnterpriseAfterUpdate without a lock.
     */
    private List<EnterpriseUpdateListener> enterpriseUpdateListeners;

    /**
     * One database object shared by contactLogic, calllogic and enterpriseContactLogic; init opens
     * it with a key formed from the account and uninit closes it.
     */
    private DbVindicate dbVindicate = null;

    private ContactLogic contactLogic = null;

    private EnterpriseContactLogic enterpriseContactLogic = null;

    private CallRecordLogic calllogic = null;

    /**
     * Account of the current session. init compares against it to decide between returning at once
     * and reinitializing, and uninit resets it to the empty string.
     */
    private String curAccount = "";

    /**
     * Presence data keyed by number@type, for example "8001@2". Each value's getUcOnlineState is
     * written to matching contacts and call records, and a missing key leaves state 0.
     * setRegisterUserStatePreseneceMap replaces the content and refreshStatePresenceOffline
     * empties it.
     */
    private Map<String, ContactInfo> allRegisterContactInfoMap = new HashMap<String, ContactInfo>();

    /**
     * Reused by getAllContacts, which clears and refills this one list on each call and returns
     * it, so every caller holds the same list object.
     */
    private List<PersonalContact> allContactlist = new ArrayList<PersonalContact>();

    /**
     * Volatile because getAddressBook polls it in a loop while another thread sets it through
     * updateEnterpriseContacts or clearEnterpriseContactData.
     */
    private volatile boolean isLoadEnterpriseContactReady = false;

    /**
     * Three worker threads run the initial call record load queued by init and every call record
     * listener callback posted by notifyCallRecordChanged.
     */
    private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);

    /** 数据变更类型 */
    public enum EN_DATA_CHANGE_TYPE {
        // 通话记录增加
        CALLRECORD_CHANGE_TYPE_ADDED,
        // 通话记录删除
        CALLRECORD_CHANGE_TYPE_REMOVED,
        // 通话记录修改
        CALLRECORD_CHANGE_TYPE_MODIFIED,
        // 通话记录清空
        CALLRECORD_CHANGE_TYPE_CLEARED,
        // 联系人增加
        CONTACT_CHANGE_TYPE_ADDED,
        // 联系人删除
        CONTACT_CHANGE_TYPE_REMOVED,
        // 联系人修改
        CONTACT_CHANGE_TYPE_MODIFIED,
        // 联系人状态刷新
        CONTACTSTATE_CHANGE_TYPE_REFRESH,
        // 企业联系人通讯录数据更新完成
        CONTACTS_ENTERPRISE_TYPE_ANALY_DONE
    }

    /** 获取实例 */
    public static synchronized DataManager getIns() {
        // The method is static and synchronized, so the null check and the creation happen
        // atomically and concurrent first calls still see one instance.
        if (null == ins) {
            ins = new DataManager();
        }
        return ins;
    }

    public DataManager() {
    }

    /**
     * 初始化
     */
    public boolean init( Context applicationContext, String userAccount) {
        LogSDK.d("init enter. ");

        // Unlocked fast path for a repeated login with the same account. The test is repeated
        // inside the lock because another thread may change isInit or curAccount in between.
        if (isInit && this.curAccount.equals(userAccount)) {
            LogSDK.e("isinit and same account do nothing");
            return true;
        }
        synchronized (this) {
            // Both arguments are used below: the context by openDatabase, and the account by
            // ContactTools.formString and equals. A null argument is therefore refused before any
            // state is touched.
            LogSDK.d("process init.");
            // 上下文为空或者账号为空则错误返回
            if (null == applicationContext || null == userAccount) {
                LogSDK.e("init false. context: " + applicationContext);
                LogSDK.d("init leave.");
                return false;
            }
            if (isInit) {
                // 已经初始化并且账号一致直接返回true
                if (this.curAccount.equals(userAccount)) {
                    LogSDK.i("has init, account is same.");
                    LogSDK.d("init leave.");
                    return true;
                }
                // 账号不一致则反初始化
                LogSDK.w("has init, account is not same, reinit.");
                isInit = false;
                uninit();
            }

            // Fresh listener lists for the new session; listeners registered in an earlier session
            // are not carried over.
            contactListeners = new LinkedList<ContactListener>();
            callRecordListeners = new LinkedList<CallRecordListener>();
            contactStatePresenceListeners = new LinkedList<ContactStatePresenceListener>();
            // 创建数据库对象
            dbVindicate = new DbVindicate();

            // All three logic objects receive the same dbVindicate, so they work on the one
            // database opened below.
            contactLogic = new ContactLogic(dbVindicate);

            calllogic = new CallRecordLogic(dbVindicate);

            enterpriseContactLogic = new EnterpriseContactLogic(dbVindicate);
            
            // The database key is derived from the account through ContactTools.formString. Note
            // that the logic objects already exist before the open is attempted.
            String dbFormedKey = ContactTools.formString(userAccount);
            boolean openDatabase;
            try {
                // 打开数据库连接
                LogSDK.d("openDatabase start.");
                // If openDatabase throws, init returns false with isInit still false, so the
                // guarded methods keep refusing work.
                openDatabase = dbVindicate.openDatabase(applicationContext, dbFormedKey);
                LogSDK.d("openDatabase end.");
            } catch (Exception e) {
                LogSDK.e("DataManager error.");
                LogSDK.d("init leave.");
                return false;
            }

            // 初始化成功
            isInit = true;
            // isInit is set even when openDatabase returned false; the caller learns of that
            // result only through the return value at the end.
            this.curAccount = userAccount;

            // Runs synchronously before the background load is queued, so erroneous records are
            // removed before records are read into memory.
            delErrorCallRecord();

            // Loading and rematching run on the pool, so init returns without waiting for the call
            // record table. The order matters: getCallRecords sets the LOAD_SUCESS_CALLRECORD bit,
            // and reMatchCallRecords skips its work while that bit is unset.
            Runnable thread = new Runnable() {
                @Override
                public void run() {
                    getCallRecords();

                    reMatchCallRecords();
                }
            };
            // Queued on fixedThreadPool; if all three workers are busy the task waits in the
            // pool's queue.
            fixedThreadPool.execute(thread);

            // 注册自身为联系人变化监听
            regContactEventListen(this);

            LogSDK.d("init leave.");
            // Returns the open result even though the session is already marked initialized and
            // the load task is already queued.
            return openDatabase;
        }
    }

    /**
     * 反初始化
     */
    public boolean uninit() {
        // Releases the session, closing the database and dropping listeners and logic objects,
        // then resets the singleton. The nested synchronized(this) re-enters the same monitor,
        // which a thread that already holds it may do.
        synchronized (this) {
            LogSDK.d("uninit enter.");

            // 为空则返回反初始化成功

            synchronized (this) {
                // An uninitialized session counts as success, so a second uninit returns true
                // without touching anything.
                if (!isInit
                        || null == LOCK_CONTACT || null == LOCK_CALLRECORD) {
                    LogSDK.i("isInit" + isInit);
                    LogSDK.d("uninit leave.");
                    return true;
                }

                LogSDK.d("wait LOCK_CONTACT.");
                // Holds all three data locks, in the order contact, enterprise, call record, while
                // closing the database and releasing the logic objects. No guarded read or write
                // on any data set overlaps the shutdown.
                synchronized (LOCK_CONTACT) {
                    LogSDK.d("wait LOCK_ENTERPRISE.");
                    synchronized (LOCK_ENTERPRISE) {
                        LogSDK.d("wait LOCK_CALLRECORD.");
                        synchronized (LOCK_CALLRECORD) {
                            // Cleared first, so any method that later obtains one of these locks
                            // and tests isInit sees the session as closed.
                            isInit = false;
                            try {
                                // 释放数据库资源
                                LogSDK.d("closeDb.");
                                // If closeDb or any clear below throws, uninit returns false from
                                // the catch block. Fields not yet reset keep their values,
                                // dataLoadTag stays set and ins is not cleared.
                                dbVindicate.closeDb();
                                curAccount = "";

                                if (null != contactListeners) {
                                    contactListeners.clear();
                                    contactListeners = null;
                                }

                                if (null != callRecordListeners) {
                                    callRecordListeners.clear();
                                    callRecordListeners = null;
                                }

                                if (null != enterpriseUpdateListeners) {
                                    enterpriseUpdateListeners.clear();
                                    enterpriseUpdateListeners = null;
                                }

                                if (null != contactStatePresenceListeners) {
                                    contactStatePresenceListeners.clear();
                                    contactStatePresenceListeners = null;
                                }

                                if (null != contactLogic) {
                                    contactLogic.clear();
                                    contactLogic = null;

                                }

                                if (null != enterpriseContactLogic) {
                                    enterpriseContactLogic.clear();
                                    enterpriseContactLogic = null;

                                }

                                if (null != calllogic) {
                                    calllogic.clear();
                                    calllogic = null;

                                }
                            } catch (Exception e) {
                                // 反初始化失败则返回失败
                                LogSDK.i("DataManager error.");
                                LogSDK.d("uninit leave.");
                                return false;
                            }
                        }
                    }
                }
                // Resetting the load bits keeps reMatchCallRecords idle until call records are
                // loaded again.
                dataLoadTag = 0;
                // Dropping the singleton makes the next getIns build a new instance, so later
                // callers do not reuse this object's maps and lists.
                ins = null;
                LogSDK.d("uninit leave.");
                return true;
            }
        }
    }

    /**
     * Replaces the in-memory enterprise directory with contactList, then rewrites the database
     * copy. On success of the memory add it also sets the load bit, notifies listeners and
     * rematches call records. Returns the memory add's result; the database rows are cleared and
     * refilled whether or not that add succeeded.
     */
    public boolean updateEnterpriseContacts(List<PersonalContact> contactList) {
        synchronized (this) {
            LogSDK.i("analysisAddressBook enter.");
            boolean res = false;
            synchronized (this) {
                LogSDK.d("has get this lock.");
                if (!isInit || null == LOCK_ENTERPRISE) {
                    LogSDK.e("isInit:" + isInit + ", LOCK_ENTERPRISE:" + LOCK_ENTERPRISE);
                    LogSDK.i("analysisAddressBook leave.");
                    return false;
                }

                synchronized (LOCK_ENTERPRISE) {
                    // Clearing first makes this a replacement, not a merge, so contacts absent
                    // from contactList disappear from memory.
                    enterpriseContactLogic.clearMemoryData();
                    res = enterpriseContactLogic.addContactToMemory(contactList);
                    LogSDK.i("add " + contactList.size() + " contacts to Memory");
                    // loadPinYin takes LOCK_ENTERPRISE again, which Java allows because monitors
                    // are reentrant for the holding thread. Presence is then applied and the ready
                    // flag set, which releases any getAddressBook caller waiting in its polling
                    // loop.
                    loadPinYin();
                    // 刷新已注册用户的在线状态
                    processEnterpriseContactStatePresence(allRegisterContactInfoMap);
                    // 加载完成企业通讯录
                    isLoadEnterpriseContactReady = true;
                }

                // ORing in bit 2 leaves the other bits untouched; for example, a tag of 4 becomes
                // 6.
                if ((dataLoadTag & LOAD_SUCESS_ENTERPRISE) == 0) {
                    // 标记企业联系人已加载
                    dataLoadTag |= LOAD_SUCESS_ENTERPRISE;
                }

                if (res) {
                    // Contact listeners are called on this thread. This instance's own
                    // onEnterpriseContactAnalyDone is empty, so call records are rebound by the
                    // explicit reMatchCallRecords call that follows.
                    notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACTS_ENTERPRISE_TYPE_ANALY_DONE,
                            null);
                    this.reMatchCallRecords();
                } else {
                    LogSDK.e("enterpriseContactLogic addContacts err !!");
                }

                // The database is replaced only after memory has been updated and listeners told,
                // and outside LOCK_ENTERPRISE, so readers already see the new list while rows are
                // being written.
                enterpriseContactLogic.clearDBData();
                enterpriseContactLogic.addContactsToDataBase(contactList);
                LogSDK.i("add " + contactList.size() + " contacts to dataBase");
            }
            LogSDK.i("analysisAddressBook leave.");
            return res;
        }
    }

    /**
     * 清空企业通讯录相关数据
     */
    public synchronized void clearEnterpriseContactData() {
        // Returns early when uninitialized, leaving isLoadEnterpriseContactReady unchanged.
        // Otherwise both the memory and database copies are emptied, and listeners get the same
        // done event as after a full update.
        synchronized (LOCK_ENTERPRISE) {
            if (!isInit) {
                return;
            }
            enterpriseContactLogic.clearMemoryData();
            enterpriseContactLogic.clearDBData();
            notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACTS_ENTERPRISE_TYPE_ANALY_DONE, null);
        }
        // Marking ready lets getAddressBook return the empty directory at once instead of waiting
        // out its timeout.
        isLoadEnterpriseContactReady = true;
    }

    /**
     * Sleeps the calling thread. An interruption is caught and only logged, so a polling caller
     * simply continues its loop.
     */
    private void threadSleep(long time) {
        try {
            Thread t = Thread.currentThread();
            t.sleep(time);
        } catch (Exception e) {
            LogSDK.d("threadSleep error: error.");
        }
    }

    /**
     * 获取通讯录联系人
     */
    public List<PersonalContact> getAddressBook() {
        // Returns the enterprise directory, first waiting for it to become ready and then loading
        // it from the database if memory is empty.
        LogSDK.d("getEnterpriseContacts enter.");

        // The uptime clock measures the wait, so changes to the wall clock do not shorten or
        // lengthen it.
        long startTime = SystemClock.uptimeMillis();
        // The loop below polls every 200 ms for at most 30 * 1000 = 30000 ms, about 150 rounds,
        // until an enterprise update or clear marks the directory ready.
        long timeOut = 30 * 1000;
        // 若未加载完成则等到超时
        while (!isLoadEnterpriseContactReady && (SystemClock.uptimeMillis() - startTime <= timeOut)) {
            threadSleep(200);
        }
        // After one wait, whether it ended by readiness or by timeout, the flag is forced true so
        // later calls do not wait again.
        isLoadEnterpriseContactReady = true;

        synchronized (LOCK_ENTERPRISE) {
            LogSDK.d("process getEnterpriseContacts.");
            if (!isInit || null == enterpriseContactLogic) {
                LogSDK.e("[isInit=" + isInit + "][enterpriseContactLogic="
                                + enterpriseContactLogic + "]");
                LogSDK.d("getEnterpriseContacts leave.");
                return new ArrayList<PersonalContact>();
            } else {
                // An empty memory list triggers a database load and a presence refresh; on success
                // it also sets the load bit and loads pinyin. A directory that is genuinely empty
                // is therefore re-queried on every call.
                if (enterpriseContactLogic.getAllContactsInMemory().isEmpty()) {
                    LogSDK.d("loadEnterpriseContacts.");
                    boolean loadContacts = enterpriseContactLogic.loadContacts();
                    processEnterpriseContactStatePresence(allRegisterContactInfoMap);
                    if (loadContacts) {
                        LogSDK.d("loadEnterpriseContacts successfully..");
                        if ((dataLoadTag & LOAD_SUCESS_ENTERPRISE) == 0) {
                            dataLoadTag |= LOAD_SUCESS_ENTERPRISE;
                        }
                        loadPinYin();
                    } else {
                        LogSDK.e("loadEnterpriseContacts fail.");
                    }
                }
                LogSDK.d("getEnterpriseContacts leave.");
                // Returns the list from enterpriseContactLogic.getAllContactsInMemory as it is; no
                // copy is made here.
                return enterpriseContactLogic.getAllContactsInMemory();
            }
        }
    }

    public PersonalContact getEnterpriseContactByNumber(String number) {
        // Returns null without locking when the number is null or the session is closed. Otherwise
        // the enterprise logic does the lookup under LOCK_ENTERPRISE.
        if (null == number || !isInit) {
            LogSDK.e("isInit:" + isInit);
            return null;
        }
        synchronized (LOCK_ENTERPRISE) {
            return enterpriseContactLogic.getContactByPhoneNumber(number);
        }
    }

    /**
     * 获取联系人
     */
    public List<PersonalContact> getContacts() {
        LogSDK.d("getContacts enter.");

        synchronized (LOCK_CONTACT) {
            LogSDK.d("process getContacts.");
            // An uninitialized session yields a new empty list rather than null.
            if (!isInit) {
                LogSDK.e("isInit false");
                LogSDK.d("getContacts leave.");
                return new ArrayList<PersonalContact>();
            } else {
                // Same lazy load as getAddressBook: the database is read only while the in-memory
                // personal list is empty.
                if (contactLogic.getAllContactsInMemory().isEmpty()) {
                    LogSDK.d("loadContacts.");
                    boolean loadContacts = contactLogic.loadContacts();
                    processEnterpriseContactStatePresence(allRegisterContactInfoMap);
                    if (loadContacts) {
                        LogSDK.d("loadContacts successfully..");
                        // Bit 1 is ORed in on every successful load, leaving the enterprise and
                        // call record bits unchanged.
                        dataLoadTag |= LOAD_SUCESS_CONTACT;
                    } else {
                        LogSDK.e("loadContacts fail.");
                    }
                }
            }
        }
        LogSDK.d("getContacts leave.");
        // The list is fetched after LOCK_CONTACT is released, from the same contactLogic used
        // above.
        return contactLogic.getAllContactsInMemory();
    }

    public List<PersonalContact> getAllContacts() {
        LogSDK.d("getContacts enter.");
        // Personal contacts come first and enterprise contacts after; both are copied into the
        // shared allContactlist, and its earlier content is discarded.
        this.allContactlist.clear();
        this.allContactlist.addAll(contactLogic.getAllContactsInMemory());
        this.allContactlist.addAll(enterpriseContactLogic.getAllContactsInMemory());
        LogSDK.d("getContacts leave.");
        return this.allContactlist;
    }

    /**
     * 添加联系人
     */
    public int addContact(PersonalContact contact) {
        LogSDK.d("addContact enter.");

        // Returns -1 for a closed session or a null contact; a result of 0 from
        // contactLogic.addContact means success.
        if (!isInit || null == contact) {
            LogSDK.e("param eroor, isInit:" + isInit + "　contact:" + contact);
            LogSDK.d("addContact leave.");
            return -1;
        }

        PersonalContact pc = new PersonalContact();
        // A deep clone is stored, so later changes the caller makes to contact do not reach the
        // stored copy.
        pc = (PersonalContact) ObjectClone.deepClone(contact);

        int res;
        synchronized (LOCK_CONTACT) {
            res = contactLogic.addContact(pc);
            if (0 == res) {
                // Presence is applied while LOCK_CONTACT is still held, and
                // processContactStatePresence also re-sorts the personal list.
                processContactStatePresence(allRegisterContactInfoMap);
            }
        }
        if (0 == res) {
            // Notification runs after the lock is released. This instance, as a registered
            // listener, rebinds call records in response.
            notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED, null);
            LogSDK.d("add contact success reMatch call records.");
        }
        LogSDK.d("addContact leave.");
        return res;
    }

    /**
     * 批量添加联系人
     */
    public synchronized boolean addContacts(List<PersonalContact> contactList) {
        // Unlike addContact, stores the list as given without cloning or an isInit check. Presence
        // and notification run only when the batch add reports true.
        LogSDK.d("addContacts enter.");
        boolean res;
        synchronized (LOCK_CONTACT) {
            res = contactLogic.addContacts(contactList);
        }
        // 添加联系人成功后，刷新状态
        if (res) {
            processContactStatePresence(allRegisterContactInfoMap);
            notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED, null);
        }
        LogSDK.d("addContacts leave.");
        return res;
    }

    /**
     * 根据号码于普通联系人中查找联系人
     */
    public PersonalContact getContactByNumber(String number) {
        // A null number or a closed session returns null; the personal lookup runs under
        // LOCK_CONTACT.
        if (null == number || !isInit) {
            LogSDK.e("isInit:" + isInit);
            return null;
        }
        synchronized (LOCK_CONTACT) {
            return contactLogic.getContactByPhoneNumber(number);
        }
    }

    /**
     * 根据联系人id查找联系人
     */
    public PersonalContact getContactById(String contactId) {
        // Only a null or empty id is refused here; the lookup itself runs under LOCK_CONTACT.
        if(StringUtil.isStringEmpty(contactId)){
            LogSDK.e("contactId is null or empty :" + contactId);
            return null;
        }
		synchronized (LOCK_CONTACT) {
            return contactLogic.getContactById(contactId);
        }
    }

    public PersonalContact getContactByName(String displayName) {
        // The name is trimmed before the lookup, so leading and trailing spaces do not affect the
        // match.
        if(StringUtil.isStringEmpty(displayName)){
            LogSDK.e("contactId is null or empty :" + displayName);
            return null;
        }
        synchronized (LOCK_CONTACT) {
            return contactLogic.getContactByName(displayName.trim());
        }

    }

    public PersonalContact getContactByDN(String contactDN) {
        // The DN is trimmed before the lookup, like the name in getContactByName.
        if(StringUtil.isStringEmpty(contactDN)){
            LogSDK.e("contactId is null or empty :" + contactDN);
            return null;
        }
        synchronized (LOCK_CONTACT) {
            return contactLogic.getContactByDN(contactDN.trim());
        }

    }

    /**
     * 删除指定联系人
     */
    public int delContact(PersonalContact contact) {
        // Returns 0 on success, and -1 for null input, a closed session or a failed delete. Only a
        // successful delete notifies listeners.
        LogSDK.d("delContact enter.");

        if (null == contact || !isInit) {
            LogSDK.e("contact:" + contact + "isInit" + isInit);
            LogSDK.d("delContact leave.");
            return -1;
        }

        boolean res;
        synchronized (LOCK_CONTACT) {

            res = contactLogic.delContact(contact);
        }
        if (!res) {
            LogSDK.e("delContact fail.");
            LogSDK.d("delContact leave.");
            return -1;
        }
        // This instance receives the removal as a listener and re-links call records, so records
        // of the deleted contact become unlinked.
        notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_REMOVED, null);
        LogSDK.d("delContact leave.");
        return 0;
    }

    /**
     * 修改联系人
     */
    public int modifyContact(PersonalContact contact) {
        // Returns the result of contactLogic.modifyContact, where 0 means success, or -1 for bad
        // input.
        LogSDK.d("modifyContact enter.");

        if (null == contact || !isInit) {
            LogSDK.e("contact:" + contact + "isInit" + isInit);
            LogSDK.d("modifyContact leave.");
            return -1;
        }
        synchronized (LOCK_CONTACT) {

            // A clone is written, so the caller's object and the stored contact stay separate.
            PersonalContact pc = (PersonalContact) ObjectClone.deepClone(contact);

            int res = contactLogic.modifyContact(pc);
            if (0 == res) {
                // Presence, sorting and the notification all run while LOCK_CONTACT is held, so
                // listeners are called with that lock held by this thread.
                processContactStatePresence(allRegisterContactInfoMap);
                notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_MODIFIED, null);
            }

            LogSDK.d("modifyContact leave.");
            return res;
        }
    }

    /**
     * Stores a clone of the record, linked to a matching contact when one exists. Returns the
     * positive result of calllogic.insertCallRecord. Returns -1 for bad input, a released
     * calllogic, or a result of zero or below.
     */
    public int insertCallRecord(CallRecordInfo callRecordInfo) {
        LogSDK.d("insertCallRecord enter.");

        if (null == callRecordInfo || !isInit) {
            LogSDK.e("callRecordInfo:" + callRecordInfo + "isInit" + isInit);
            LogSDK.d("insertCallRecord leave.");
            return -1;
        }

        CallRecordInfo crInfo = (CallRecordInfo) ObjectClone.deepClone(callRecordInfo);

        // Contact matching runs before LOCK_CALLRECORD is taken, using the caller's number;
        // personal contacts are tried before enterprise ones.
        PersonalContact pc = matchPersonal(callRecordInfo.getNumber());
        if (null != pc) {
            crInfo.setContactId(pc.getContactId());
            crInfo.setPc(pc);
        }

        int res = -1;
        CallRecordInfo targetInfo = null;

        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return -1;
            }
            res = calllogic.insertCallRecord(crInfo);
            // A second clone, taken under the lock, is used only to read the call type after the
            // lock is released.
            targetInfo = (CallRecordInfo) ObjectClone.deepClone(crInfo);
        }

        if (res > 0) {
            // Listeners are notified of insertions only for missed calls; other record types are
            // stored silently. The notified list holds the stored clone.
            if (CallRecordInfo.RecordType.CALL_RECORD_MISS == targetInfo.getCallType()) {
                List<CallRecordInfo> addList = new ArrayList<CallRecordInfo>();
                addList.add(crInfo);
                processCallRecordStatePresence(allRegisterContactInfoMap);
                notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_ADDED, addList,
                        null);
            }
            LogSDK.d("insertCallRecord leave.");
            return res;
        } else {
            LogSDK.e("insertCallRecord fail.");
            LogSDK.d("insertCallRecord leave.");
            return -1;
        }
    }

    /**
     * Personal first, enterprise second: a number present in both resolves to the personal
     * contact, and null comes back when neither set has it.
     */
    private PersonalContact matchPersonal(String number) {
        PersonalContact pc = this.getContactByNumber(number);

        if (null != pc) {
            return pc;
        } else {
            pc = this.getEnterpriseContactByNumber(number);
        }
        return pc;
    }

    public int modifyCallRecord(CallRecordInfo callRecordInfo) {
        LogSDK.d("modifyCallRecord enter.");

        // A record id of zero or below is refused, since the update is keyed by id.
        if (null == callRecordInfo || !isInit || callRecordInfo.getId() <= 0) {
            LogSDK.e("callRecordInfo:" + callRecordInfo + "isInit" + isInit);
            LogSDK.d("modifyCallRecord leave.");
            return -1;
        }

        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return -1;
            }
            // The method returns 0 whether this update succeeds or fails. A failure is only logged
            // and skips the presence refresh and the notification.
            if (calllogic.updateCallRecord(callRecordInfo)) {
                // 刷新呼叫的在线状态
                processCallRecordStatePresence(allRegisterContactInfoMap);
                notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_ADDED, null,
                        null);
            } else {
                LogSDK.e("updateCallRecord fail.");
            }
        }
        LogSDK.d("modifyCallRecord leave.");
        return 0;
    }

    /**
     * Deletes every record of the given type linked to contactId. Returns 0 on success and -1 on
     * any refusal or failure.
     */
    public int delCallRecordByContactId(String contactId, CallRecordInfo.RecordType recordType) {
        LogSDK.i("delCallRecordByContactId enter.");

        if (null == contactId || null == recordType || !isInit) {
            LogSDK.e("contactId:" + contactId + " isInit" + isInit + " type" + recordType);
            LogSDK.i("delCallRecordByContactId leave.");
            return -1;
        }

        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return -1;
            }
            if (!calllogic.delCallRecordByContactId(contactId, recordType)) {
                LogSDK.e("delCallRecordByContactId fail.");
                LogSDK.i("delCallRecordByContactId leave.");
                return -1;
            }
        }
        // 刷新通话记录中的数据
        reMatchCallRecords();
        // Rebinding runs before this removal notice, so listeners that reload see records already
        // re-linked.
        notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);

        LogSDK.i("delCallRecordByContactId leave.");
        return 0;
    }

    /**
     * 根据电话号码和类型删除通话记录
     */
    public int delCallRecordByNumber(String number, CallRecordInfo.RecordType type) {
        // Removes every record of the given type whose number equals number exactly. Each deletion
        // takes LOCK_CALLRECORD on its own, so the first failing delete returns -1; earlier
        // deletions remain and no notification is sent. For example, with three matches and a
        // failure on the second, one record is gone and -1 is returned.
        LogSDK.i("delCallRecordByNumber enter.");

        if (null == number || null == type || !isInit) {
            LogSDK.e("number" + number + " isInit" + isInit + " type" + type);
            LogSDK.i("delCallRecordByNumber leave.");
            return -1;
        }

        List<CallRecordInfo> tmList = new ArrayList<CallRecordInfo>();
        // getRecordsByNumberAndType appends without clearing, which is why a new empty list is
        // passed in.
        getRecordsByNumberAndType(number, type, tmList);
        List<CallRecordInfo> tmList1 = new ArrayList<CallRecordInfo>();

        // The equals filter keeps only records whose stored number is identical to the argument;
        // null entries and any other results of the lookup are dropped.
        for (CallRecordInfo callInfo : tmList) {
            if (null != callInfo) {
                if (number.equals(callInfo.getNumber())) {
                    tmList1.add(callInfo);
                }
            }
        }
        for (CallRecordInfo info : tmList1) {
            synchronized (LOCK_CALLRECORD) {
                if (null == calllogic) {
                    Log.e("DataManager", "calllogic is null...");
                    return -1;
                }
                if (!calllogic.deleteCallRecordById(info.getId())) {
                    LogSDK.e("delCallRecordByNumber fail.");
                    LogSDK.i("delCallRecordByNumber leave.");
                    return -1;
                }
            }
        }

        notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
        LogSDK.i("delCallRecordByNumber leave.");
        return 0;
    }

    /**
     * 根据通话记录id删除通话记录
     */
    public int deleteCallRecordById(int callRecordId) {
        LogSDK.i("deleteCallRecordById enter.");

        boolean res = false;
        // Ids of zero or below are refused before any lock is taken.
        if (!isInit || callRecordId <= 0) {
            LogSDK.e("deleteCallRecordById fail. isInit:" + isInit + " callRecordId:"
                    + callRecordId);
            LogSDK.i("deleteCallRecordById leave.");
            return -1;
        } else {
            synchronized (LOCK_CALLRECORD) {
                if (null == calllogic) {
                    Log.e("DataManager", "calllogic is null...");
                    return -1;
                }
                res = calllogic.deleteCallRecordById(callRecordId);
            }
            if (res) {
                notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null,
                        null);
                LogSDK.i("deleteCallRecordById leave.");
                return 0;
            } else {
                LogSDK.e("deleteCallRecordById fail.");
                LogSDK.i("deleteCallRecordById leave.");
                return -1;
            }
        }
    }

    /**
     * 删除某类型的所有通话记录
     */
    public int delCallRecordByRecordType(CallRecordInfo.RecordType recordType) {
        LogSDK.i("delCallRecordByRecordType enter.");

        if (!isInit || recordType == null) {
            LogSDK.e("delCallRecordByRecordType fail, isInit:" + isInit + ", type" + recordType);
            LogSDK.i("delCallRecordByRecordType leave.");
            return -1;

        } else {
            boolean res = false;
            synchronized (LOCK_CALLRECORD) {
                if (null == calllogic) {
                    Log.e("DataManager", "calllogic is null...");
                    return -1;
                }
                // Removes all records of the type in one call. Returns 0 on success and -1
                // otherwise, and listeners are notified only on success.
                res = calllogic.delCallRecordByCallType(recordType);
            }
            if (!res) {
                LogSDK.e("delCallRecordByCallType fail.");
                LogSDK.i("delCallRecordByRecordType leave.");
                return -1;
            }
            notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
            LogSDK.i("delCallRecordByRecordType leave.");
            return 0;
        }
    }

    /**
     * 删除搜索到的日志记录
     */
    public int delCallRecordByRecordSearch(List<CallRecordInfo> callRecordInfos,
            CallRecordInfo.RecordType recordType) {
        LogSDK.i("delCallRecordByRecordSearch enter. type: " + recordType);

        // A null or empty selection returns -1 at once, without an isInit check.
        if (null == callRecordInfos || callRecordInfos.isEmpty()) {
            LogSDK.e("callRecordInfos is null or empty:" + callRecordInfos);
            LogSDK.i("delCallRecordByRecordSearch leave.");
            return -1;
        }
        boolean res;
        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return -1;
            }
            // The selected records and recordType are passed through unchanged to calllogic.
            res = calllogic.delCallRecordByRecordSearch(callRecordInfos, recordType);
        }
        if (!res) {
            LogSDK.e("delCallRecordByRecordSearch is false");
            LogSDK.i("delCallRecordByRecordSearch leave.");
            return -1;
        }
        notifyCallRecordChanged(EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED, null, null);
        LogSDK.i("delCallRecordByRecordSearch leave.");
        return 0;
    }

    /**
     * Returns the in-memory call records, loading them from the database first when memory is
     * empty. A closed session gives an empty list but a missing calllogic gives null, so callers
     * see both forms.
     */
    public List<CallRecordInfo> getCallRecords() {
        LogSDK.d("getCallRecords enter.");

        synchronized (LOCK_CALLRECORD) {
            if (!isInit) {
                LogSDK.e("DataManager has not init.");
                LogSDK.d("getCallRecords leave.");
                return new ArrayList<CallRecordInfo>();
            } else {
                if (null == calllogic) {
                    Log.e("DataManager", "calllogic is null...");
                    return null;
                }
                // An empty memory list triggers a database read on each call. The first successful
                // read sets bit 4, which enables reMatchCallRecords.
                if (calllogic.getAllCallRecordsInMemory().isEmpty()) {
                    LogSDK.i("loadCallRecoreds from db.");
                    if (calllogic.loadCallRecoreds()) {
                        LogSDK.d("loadCallRecoreds successfully..");
                    if ((dataLoadTag & LOAD_SUCESS_CALLRECORD) == 0) {
                            	dataLoadTag |= LOAD_SUCESS_CALLRECORD;
                            }
                    } else {
                        LogSDK.e("loadCallRecoreds fail.");
                    }
                }
                List<CallRecordInfo> crList = calllogic.getAllCallRecordsInMemory();
                LogSDK.d("getCallRecords leave.");
                return crList;
            }
        }
    }

    public void getCallRecords(CallRecordInfo.RecordType recordType, List<CallRecordInfo> outRecordList) {
        LogSDK.d("getCallRecords enter.");

        if (!isInit || null == recordType || null == outRecordList) {
            LogSDK.e("param error, isInit: " + isInit + ",recordType" + recordType
                    + ",outRecordList: " + outRecordList);
            LogSDK.d("getCallRecords leave.");
            return;
        }
        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return;
            }
            // The output list is cleared first, so its previous content is replaced, not extended.
            outRecordList.clear();
            calllogic.getCallRecords(recordType, outRecordList);

            LogSDK.d("getCallRecords leave.");
            return;
        }
    }

    public void getCallRecordsByNumber(String number, List<CallRecordInfo> outRecordList) {
        if (!isInit || null == number || null == outRecordList) {
            LogSDK.e("param error, isInit: " + isInit + ",outRecordList: " + outRecordList);
            return;
        }
        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return;
            }
            // Clears outRecordList, then fills it with the records for the number.
            outRecordList.clear();
            calllogic.getCallRecordsByNumber(number, outRecordList);
        }
    }

    /**
     * 通过电话号码和通话记录类型获取通话记录
     */
    public void getRecordsByNumberAndType(String number, CallRecordInfo.RecordType type,
            List<CallRecordInfo> outList) {
        if (!isInit || null == number || null == type || null == outList) {
            LogSDK.e("isInit:" + isInit + "type:" + type);
            return;
        }
        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return;
            }
            // Unlike the neighbouring getters, outList is not cleared here, so results are
            // appended to whatever it already holds.
            calllogic.getRecordsByNumberAndType(number, type, outList);
        }
    }

    public void getRecordsByContactIdAndType(String contactId, CallRecordInfo.RecordType type,
            List<CallRecordInfo> outRecordList) {
        if (null == contactId || null == type || !isInit || null == outRecordList) {
            LogSDK.e("contactId:" + contactId + "type:" + type + "isInit:" + isInit
                    + "outRecordList" + outRecordList);
            return;
        }
        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return;
            }
            // Clears outRecordList, then fills it with records matching both the contact id and
            // the type.
            outRecordList.clear();
            calllogic.getRecordsByContactIdAndType(contactId, type, outRecordList);
        }
    }

    public void getCallRecordsByContactId(String contactId, List<CallRecordInfo> outRecordList) {
        if (null == contactId || !isInit || null == outRecordList) {
            LogSDK.e("contactId:" + contactId + "isInit:" + isInit);
            return;
        }
        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return;
            }
            outRecordList.clear();
            // Clears outRecordList, then fills it with all records of the contact.
            calllogic.getCallRecordsByContactId(contactId, outRecordList);
        }
    }

    /**
     * Starts a contact import from fileName under LOCK_CONTACT and returns the result of
     * contactLogic.importContacts. callback must not be null, because both wrapper methods call it
     * directly.
     */
    public int importContacts(File fileName, final DataCallBack.DataImportCallBack callback, boolean isRevised,
            String regex) {
        LogSDK.i("importContacts enter.");

        synchronized (LOCK_CONTACT) {
            LogSDK.i("process importContacts.");
            int res = contactLogic.importContacts(fileName, new DataCallBack.DataImportManagerCallBack() {
                @Override
                public void onImportSuccessful(int successCount, int failedCount) {
                    LogSDK.i("onImportSuccessful.");
                    callback.onImportSuccessful(successCount, failedCount);
                }

                @Override
                public void onImportEnd(List<PersonalContact> contactList, int totalCount,
                        int successCount, int failedCount) {
                    LogSDK.i("onImportEnd.");
                    // The caller's callback runs first. The added notification follows whenever
                    // contactList is non-null, even when it is empty, and through this instance's
                    // listener it rebinds call records.
                    callback.onImportEnd(contactList, totalCount, successCount, failedCount);

                    // 导入联系人成功时通知更新
                    if (null != contactList) {
                        notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED, null);
                    }
                }
            }, isRevised, regex);
            LogSDK.i("importContacts leave.");
            return res;
        }
    }

    public void importContactCancel() {
        LogSDK.i("importContactCancel enter.");
        if (!isInit) {
            LogSDK.e("isInit is false");
            LogSDK.i("importContactCancel leave.");
            return;
        }
        // Cancels through contactLogic without taking LOCK_CONTACT, so it is not blocked while
        // importContacts holds that lock.
        contactLogic.cancelImportContacts();
        LogSDK.i("importContactCancel leave.");
    }

    public boolean exportContacts(File fileName, DataCallBack.DataExportCallBack callBack, String regex) {
        LogSDK.i("exportContacts enter.");

        // getContacts is called up to three times here and may load personal contacts from the
        // database. An empty personal list refuses the export with false.
        if (null == getContacts() || !isInit || getContacts().isEmpty()) {
            LogSDK.e("getContacts():" + getContacts() + "isInit" + isInit);
            LogSDK.i("exportContacts leave.");
            return false;
        }
        synchronized (LOCK_CONTACT) {
            // The result of contactLogic.exportContacts is not used; once the call returns, the
            // method reports true.
            contactLogic.exportContacts(fileName, callBack, regex);
        }
        LogSDK.i("exportContacts leave.");
        return true;
    }

    public boolean exportContactCancel() {
        LogSDK.i("exportContactCancel.");
        // Delegates without an isInit check and returns contactLogic's result.
        return contactLogic.cancelExportContact();
    }

    /**
     * 注册联系人数据变更通知
     */
    public boolean regContactEventListen(ContactListener listener) {
        LogSDK.d("regContactEventListen enter. " + listener);

        // Returns false for a null listener or a closed session. A listener already in the list,
        // compared by equals, is not added twice.
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit" + isInit);
            LogSDK.d("regContactEventListen leave.");
            return false;
        } else {
            synchronized (LOCK_CONTACT_LISTENER) {
                if (contactListeners.indexOf(listener) < 0) {
                    contactListeners.add(listener);
                }
            }
            LogSDK.d("regContactEventListen leave.");
            return true;
        }
    }

    /**
     * 取消注册号联系人数据变更
     */
    public boolean unregContactEventListen(ContactListener listener) {
        LogSDK.d("unregContactEventListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("unregContactEventListen leave.");
            return false;
        } else {
            synchronized (LOCK_CONTACT_LISTENER) {
                // remove drops the first equal entry; the method returns true whether or not the
                // listener was present.
                contactListeners.remove(listener);
            }
            LogSDK.d("unregContactEventListen leave.");
            return true;
        }
    }

    /**
     * 注册通话记录改变监听
     */
    public boolean regCallRecordEventListen(CallRecordListener listener) {
        LogSDK.d("regCallRecordEventListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("regCallRecordEventListen leave.");
            return false;
        } else {
            synchronized (LOCK_RECORD_LISTENER) {
                // Same duplicate check as for contact listeners: a listener already present is not
                // added again.
                if (callRecordListeners.indexOf(listener) < 0) {
                    callRecordListeners.add(listener);
                }
            }
            LogSDK.d("regCallRecordEventListen leave.");
            return true;
        }
    }

    /**
     * 取消注册通话记录监听
     */
    public boolean unregCallRecordEventListen(CallRecordListener listener) {
        LogSDK.d("unregCallRecordEventListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("unregCallRecordEventListen leave.");
            return false;
        } else {
            synchronized (LOCK_RECORD_LISTENER) {
                // Returns true even when the listener was never registered.
                callRecordListeners.remove(listener);
            }
            LogSDK.d("unregCallRecordEventListen leave.");
            return true;
        }
    }

    /**
     * 注册状态监听
     */
    public boolean regContactStateListen(ContactStatePresenceListener listener) {
        LogSDK.d("regContactStateListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit" + isInit);
            LogSDK.d("regContactStateListen leave.");
            return false;
        } else {
            synchronized (LOCK_STATE_PRESENCE_LISTENER) {
                if (contactStatePresenceListeners.indexOf(listener) < 0) {
                    // Duplicate registrations are ignored, as for the other listener lists.
                    contactStatePresenceListeners.add(listener);
                }
            }
            LogSDK.d("regContactStateListen leave.");
            return true;

        }
    }

    /**
     * 注册企业更新监听
     */
    public boolean regEnterpriseUpdateListen(EnterpriseUpdateListener listener) {
        LogSDK.d("regEnterpriseUpdateListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit" + isInit);
            LogSDK.d("regEnterpriseUpdateListen leave.");
            return false;
        } else {
            // Created on first registration. This list and the calls that use it take no lock.
            if (null == enterpriseUpdateListeners) {
                enterpriseUpdateListeners = new ArrayList<EnterpriseUpdateListener>();
            }
            if (enterpriseUpdateListeners.indexOf(listener) < 0) {
                enterpriseUpdateListeners.add(listener);
            }
            LogSDK.d("regEnterpriseUpdateListen leave.");
            return true;

        }
    }

    /**
     * 取消注册企业更新监听
     */
    public boolean unregEnterpriseUpdateListen(EnterpriseUpdateListener listener) {
        LogSDK.d("unregEnterpriseUpdateListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("unregEnterpriseUpdateListen leave.");
            return false;
        } else {
            if (null != enterpriseUpdateListeners) {
                // Returns remove's result, so false means the listener was not registered.
                boolean res = enterpriseUpdateListeners.remove(listener);
                LogSDK.d("unregContactStateListen leave.");
                return res;
            } else {
                LogSDK.e("listener:" + listener + "isInit:" + isInit);
                LogSDK.d("unregEnterpriseUpdateListen leave.");
                return false;
            }
        }
    }

    /**
     * 执行企业更新开始前的监听操作
     */
    public void execEnterpriseBeforeUpdate() {
        LogSDK.d("execEnterpriseBeforeUpdate enter.");
        // Calls beforeEnterpriseUpdate on each registered listener, on the caller's thread and in
        // registration order; with no listeners it only logs.
        if (null == enterpriseUpdateListeners || 0 == enterpriseUpdateListeners.size()) {
            LogSDK.d("enterprise listeners is null.");
        } else {
            for (EnterpriseUpdateListener listener : enterpriseUpdateListeners) {
                listener.beforeEnterpriseUpdate();
            }
            LogSDK.d("execEnterpriseBeforeUpdate leave.");
        }
    }

    /**
     * 执行企业更新开始后的监听操作
     */
    public void execEnterpriseAfterUpdate() {
        LogSDK.d("execEnterpriseAfterUpdate enter.");
        // Same iteration as execEnterpriseBeforeUpdate, but calls afterEnterpriseUpdate.
        if (null == enterpriseUpdateListeners || 0 == enterpriseUpdateListeners.size()) {
            LogSDK.d("enterprise listeners is null.");
        } else {
            for (EnterpriseUpdateListener listener : enterpriseUpdateListeners) {
                listener.afterEnterpriseUpdate();
            }
            LogSDK.d("execEnterpriseAfterUpdate leave.");
        }
    }

    /**
     * 取消注册状态监听
     */
    public boolean unregContactStateListen(ContactStatePresenceListener listener) {
        LogSDK.d("unregContactStateListen enter. " + listener);
        if (null == listener || !isInit) {
            LogSDK.e("listener:" + listener + "isInit:" + isInit);
            LogSDK.d("unregContactStateListen leave.");
            return false;
        } else {
            synchronized (LOCK_STATE_PRESENCE_LISTENER) {
                contactStatePresenceListeners.remove(listener);
            }
            LogSDK.d("unregContactStateListen leave.");
        }
        // Reached whenever the arguments pass, so true comes back whether or not the listener was
        // registered.
        return true;
    }

    public int getContactIndexByCode(String code) {
        // Searches only the enterprise directory. Returns -1 when that list is null or empty;
        // otherwise ContactTools.getContactIndexByCode decides.
        List<PersonalContact> tmList = enterpriseContactLogic.getAllContactsInMemory();

        if (null == tmList || tmList.isEmpty()) {
            return -1;
        }

        return ContactTools.getContactIndexByCode(code, tmList);
    }

    /**
     * The three contact callbacks share one reaction. The list passed in is not used, because
     * every call record is rebound anyway.
     */
    @Override
    public void onContactAdded(List<PersonalContact> contactList) {
        LogSDK.d("onContactAdded enter.");
        if (!isInit) {
            LogSDK.e("has not init.");
            LogSDK.d("onContactAdded leave.");
            return;
        }
        this.onRecordModifiedByContact();
        LogSDK.d("onContactAdded leave.");
    }

    @Override
    public void onContactRemoved(List<PersonalContact> contactList) {
        LogSDK.d("onContactRemoved enter.");

        if (!isInit) {
            LogSDK.e("has not init.");
            LogSDK.d("onContactRemoved leave.");
            return;
        }
        this.onRecordModifiedByContact();
        LogSDK.d("onContactRemoved leave.");
    }

    @Override
    public void onContactModified(List<PersonalContact> contactList) {
        LogSDK.d("onContactModified enter.");
        if (!isInit) {
            LogSDK.e("has not init.");
            LogSDK.d("onContactModified leave.");
            return;
        }

        this.onRecordModifiedByContact();
        LogSDK.d("onContactModified leave.");
    }

    /**
     * Left empty on purpose: updateEnterpriseContacts calls reMatchCallRecords itself right after
     * sending this event.
     */
    @Override
    public void onEnterpriseContactAnalyDone(List<PersonalContact> contactList) {
    }

    /**
     * 启动时删除错误记录
     */
    private void delErrorCallRecord() {

        // Called from init before the background load; returns quietly when calllogic is null.
        LogSDK.d("delErrorCallRecord enter.");
        synchronized (LOCK_CALLRECORD) {
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return;
            }
            calllogic.delErrorCallRecord();
        }
        LogSDK.d("delErrorCallRecord leave.");
    }

    /**
     * 通话记录变化时通知各个注册监听
     */
    private void notifyCallRecordChanged(final EN_DATA_CHANGE_TYPE changeType,
            final List<CallRecordInfo> infos, final CallRecordInfo.RecordType type) {
        LogSDK.d("notifyCallRecordChanged enter.");
        // Each callback is posted to fixedThreadPool, so this method returns without waiting, and
        // callbacks of different listeners may run concurrently and in any order. CLEARED passes
        // the type argument; the other types pass infos. Callers here send infos as null, except
        // the missed-call insertion.
        synchronized (LOCK_RECORD_LISTENER) {
            for (final CallRecordListener recordListener : callRecordListeners) {
                LogSDK.d("notifyCallRecordChanged listener " + recordListener);
                if (null != recordListener) {
                    // 使用线程池中的线程执行回调，降低耗时等待
                    Runnable ptYeldThread = new Runnable() {
                        @Override
                        public void run() {
                            LogSDK.d("notifyCallRecordChanged listener: " + recordListener
                                    + " changeType: " + changeType);
                            if (EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_ADDED == changeType) {
                                recordListener.onCallRecordAdded(infos);
                            } else if (EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_REMOVED == changeType) {
                                recordListener.onCallRecordRemoved(infos);
                            } else if (EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_MODIFIED == changeType) {
                                recordListener.onCallRecordModied(infos);
                            } else if (EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_CLEARED == changeType) {
                                recordListener.onCallRecordClear(type);
                            }
                        }
                    };
                    // Listeners run on pool threads, not on the thread that changed the data, and
                    // without LOCK_RECORD_LISTENER held.
                    fixedThreadPool.execute(ptYeldThread);
                }
            }
        }
        LogSDK.d("notifyCallRecordChanged leave.");
    }

    /**
     * 联系人变化时按变化类型通知各个联系人监听
     */

    private void notifyContactChanged(EN_DATA_CHANGE_TYPE changeType, List<PersonalContact> infos) {

        LogSDK.d("notifyContactChanged enter.");
        // Calls each contact listener synchronously on the caller's thread while
        // LOCK_CONTACT_LISTENER is held; call record and presence change types are ignored.
        // Because this instance is registered, a contact change also rebinds call records before
        // this method returns.
        synchronized (LOCK_CONTACT_LISTENER) {
            for (ContactListener cListener : contactListeners) {
                LogSDK.d("notifyContactChanged listener " + cListener);
                if (EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_ADDED == changeType) {
                    cListener.onContactAdded(infos);
                } else if (EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_MODIFIED == changeType) {
                    cListener.onContactModified(infos);
                } else if (EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_REMOVED == changeType) {
                    cListener.onContactRemoved(infos);
                } else if (EN_DATA_CHANGE_TYPE.CONTACTS_ENTERPRISE_TYPE_ANALY_DONE == changeType) {
                    cListener.onEnterpriseContactAnalyDone(infos);
                }
            }
        }
        LogSDK.d("notifyContactChanged leave.");
    }

    // 刷新在线状态
    private void notifyStatePresenceRefresh(final EN_DATA_CHANGE_TYPE changeType,
            List<PersonalContact> pcs) {
        synchronized (LOCK_STATE_PRESENCE_LISTENER) {
            for (final ContactStatePresenceListener statePresenceListener : contactStatePresenceListeners) {
                if (null != contactStatePresenceListeners) {
                }
            }
        }
    }

    /**
     * 联系人修改之后，更新通话记录里面的联系人关联信息
     */
    private void onRecordModifiedByContact() {
        // The one place where contact change events become call record rebinding.
        this.reMatchCallRecords();
    }

    /**
     * 更新通话记录列表界面
     */
    private synchronized void reMatchCallRecords() {
        // Runs only after call records are loaded; for example, a tag of 3 gives 3 & 4 = 0, so
        // nothing happens.
        if ((dataLoadTag & LOAD_SUCESS_CALLRECORD) != 0) {
            synchronized (LOCK_CALLRECORD) {
                // While holding this monitor and LOCK_CALLRECORD, rebinds every record, queues a
                // MODIFIED notice and reapplies presence. Presence comes last because its key
                // lookup depends on the new contact links.
                this.processReMatchCallRecords();
                this.notifyCallRecordChanged(
                        EN_DATA_CHANGE_TYPE.CALLRECORD_CHANGE_TYPE_MODIFIED, null, null);
                // 关联和刷新在线状态
                processCallRecordStatePresence(allRegisterContactInfoMap);
            }
        }
    }

    /**
     * 重新将通话记录绑定联系人
     */
    private void processReMatchCallRecords() {
        if (null == calllogic) {
            Log.e("DataManager", "calllogic is null...");
            return;
        }
        List<CallRecordInfo> memCallRecordList = calllogic.getAllCallRecordsInMemory();
        if (null == memCallRecordList) {
            LogSDK.e("memCallRecordList is null");
            return;
        }
        for (CallRecordInfo info : memCallRecordList) {

            if (null == info) {
                continue;
            } else {
                // Links are reset first, so a record whose contact was deleted or renumbered ends
                // unlinked rather than keeping its old contact.
                info.setContactId("");
                info.setPc(null);
                // Each record is matched by its own number, personal contacts first and then
                // enterprise contacts.
                PersonalContact pc = this.matchPersonal(info.getNumber());
                if (null != pc) {
                    info.setPc(pc);
                    info.setContactId(pc.getContactId());
                }
            }
        }
    }

    /**
     * 将list1和list2去重保存到list1
     */
    public void removeDuplicateWithOther(List<CallRecordInfo> list1, List<CallRecordInfo> list2) {
        // Does nothing when either list is null or list1 is empty; otherwise CallRecordTools does
        // the work.
        if (list2 == null || list1 == null || list1.isEmpty()) {
            return;
        }
        CallRecordTools.removeDuplicateWithOther(list1, list2);
    }

    /**
     * 获取未接来电的记录
     */
    public void getCallMissRecords(List<CallRecordInfo> from, List<CallRecordInfo> outList) {
        // Returns at once for a null or empty source or a null output list; the selection itself
        // runs under LOCK_CALLRECORD.
        if (null == from || from.isEmpty() || null == outList) {
            return;
        }
        synchronized (LOCK_CALLRECORD) {
            CallRecordTools.getCallMissRecords(from, outList);
        }
    }

    /**
     * 处理联系人在线状态
     */
    private int processContactStatePresence(Map<String, ContactInfo> statePreseneceMap) {
        synchronized (LOCK_CONTACT) {
            // Returns -1 for a closed session, a null or empty map, or a null list; otherwise
            // updates every personal contact, sorts, and returns 0.
            if (!isInit || null == statePreseneceMap || statePreseneceMap.size() == 0) {
                LogSDK.d("contact: statePreseneceMap is null" + "isInit" + isInit);
                return -1;
            }
            List<PersonalContact> memContactList = this.contactLogic.getAllContactsInMemory();
            if (null == memContactList) {
                LogSDK.d("contact list is null!");
                return -1;
            }
            for (int j = 0; j < memContactList.size(); j++) {
                PersonalContact tempPc = memContactList.get(j);
                if (null == tempPc) {
                    continue;
                }
                // The key is built from the first number. A number containing '@' is first reduced
                // by StringUtil.findStringElement, then getPcNum appends "@" and a call type. For
                // example, a contact with callType 3 and number 8001 gets pctype 1 and key
                // "8001@1".
                String pcNum = tempPc.getNumberOne();
                if (pcNum.contains("@")) {
                    pcNum = StringUtil.findStringElement(pcNum, "", "@");
                }

                int pctype = getPcCallType(tempPc);
                pcNum = getPcNum(pctype, pcNum);

                ContactInfo temp = statePreseneceMap.get(pcNum);

                // Reset to 0 first, so a contact without a map entry shows state 0. Byte.parseByte
                // on the decimal text of the online state throws NumberFormatException for values
                // outside -128..127.
                tempPc.setStatePresence((byte) 0);
                if (null != temp) {
                    tempPc.setStatePresence(Byte.parseByte("" + temp.getUcOnlineState()));
                }
            }
            LogSDK.d("sort contacts.");
            // The list is sorted after all presence values are written, so its order reflects the
            // new values.
            this.contactLogic.sortContact();
            return 0;
        }
    }

    /**
     * 处理联系人在线状态
     */
    private int processEnterpriseContactStatePresence(Map<String, ContactInfo> statePreseneceMap) {
        synchronized (LOCK_ENTERPRISE) {
            // Same key building and update as processContactStatePresence, applied to the
            // enterprise list under LOCK_ENTERPRISE, but without sorting.
            if (!isInit || null == statePreseneceMap || statePreseneceMap.size() == 0) {
                LogSDK.d("contact: statePreseneceMap is null" + "isInit" + isInit);
                return -1;
            }
            List<PersonalContact> memContactList = this.enterpriseContactLogic
                    .getAllContactsInMemory();
            if (null == memContactList) {
                LogSDK.d("contact list is null!");
                return -1;
            }
            for (int j = 0; j < memContactList.size(); j++) {
                PersonalContact tempPc = memContactList.get(j);

                if (null == tempPc) {
                    continue;
                }
                String pcNum = tempPc.getNumberOne();
                if (pcNum.contains("@")) {
                    pcNum = StringUtil.findStringElement(pcNum, "", "@");
                }
                int pctype = getPcCallType(tempPc);
                pcNum = getPcNum(pctype, pcNum);

                ContactInfo temp = statePreseneceMap.get(pcNum);

                tempPc.setStatePresence((byte) 0);
                if (null != temp) {
                    tempPc.setStatePresence(Byte.parseByte("" + temp.getUcOnlineState()));
                }
            }
            LogSDK.d("sort contacts.");
            return 0;
        }
    }

    /**
     * 处理呼叫的在线状态
     */
    private int processCallRecordStatePresence(Map<String, ContactInfo> statePreseneceMap) {
        synchronized (LOCK_CALLRECORD) {
            // Applies presence to call records using each record's own number and its linked
            // contact. Returns -1 on the same conditions as the contact version, or when calllogic
            // is null.
            if (!isInit || null == statePreseneceMap || statePreseneceMap.size() == 0) {
                LogSDK.d("contact: statePreseneceMap is null" + "isInit" + isInit);
                return -1;
            }
            if (null == calllogic) {
                Log.e("DataManager", "calllogic is null...");
                return -1;
            }
            List<CallRecordInfo> memContactList = this.calllogic.getAllCallRecordsInMemory();
            if (null == memContactList) {
                LogSDK.d("contact list is null!");
                return -1;
            }
            for (int j = 0; j < memContactList.size(); j++) {
                CallRecordInfo info = memContactList.get(j);
                if (null == info) {
                    continue;
                }
                // An unlinked record has a null contact, which getPcCallType maps to type 3. Its
                // key is then chosen by getPcNum comparing both the @1 and the @2 entries.
                PersonalContact tempPc = info.getPc();
                String pcNum = info.getNumber();
                if (pcNum.contains("@")) {
                    pcNum = StringUtil.findStringElement(pcNum, "", "@");
                }
                int pctype = getPcCallType(tempPc);
                pcNum = getPcNum(pctype, pcNum);

                ContactInfo temp = statePreseneceMap.get(pcNum);

                info.setStatePresence((byte) 0);

                if (null != temp) {
                    info.setStatePresence(Byte.parseByte("" + temp.getUcOnlineState()));
                }
            }
            LogSDK.d("contacts' state changed, refresh.");
            return 0;
        }
    }

    /**
     * 设置注册用户状态
     */
    public synchronized void setRegisterUserStatePreseneceMap(
            Map<String, ContactInfo> n_registContactInfoMap) {
        // A null or empty map is ignored, and the current presence is kept. Otherwise the internal
        // map is emptied and refilled from the argument, so the caller's map object is not kept.
        // Personal contacts (with a sort), enterprise contacts and call records are then refreshed
        // in that order.
        if (null != n_registContactInfoMap && n_registContactInfoMap.size() != 0) {
            // 清空并注册新的信息
            if (this.allRegisterContactInfoMap.size() != 0) {
                this.allRegisterContactInfoMap.clear();
            }
            this.allRegisterContactInfoMap.putAll(n_registContactInfoMap);
            // 更新联系人和通话记录中状态刷新
            this.processContactStatePresence(allRegisterContactInfoMap);
            processEnterpriseContactStatePresence(allRegisterContactInfoMap);
            processCallRecordStatePresence(allRegisterContactInfoMap);
            notifyStatePresenceRefresh(EN_DATA_CHANGE_TYPE.CONTACTSTATE_CHANGE_TYPE_REFRESH, null);
        } else {
            LogSDK.d("the register user is null, setRegisterUserStatePreseneceMap leave.");
        }
    }

    /**
     * 刷新在线状态
     */
    public synchronized void refreshStatePresenceOffline() {
        LogSDK.d("refreshStatePresenceOffline enter.");

        // Sets presence to 0 on every personal contact, enterprise contact and call record.
        // Personal contacts are then re-sorted with ContactComparator, and the presence map is
        // cleared.
        synchronized (LOCK_CONTACT) {
            if (isInit && null != contactLogic) {
                LogSDK.d("set contact offline.");
                List<PersonalContact> contactList = contactLogic.getAllContactsInMemory();
                for (PersonalContact pc : contactList) {
                    pc.setStatePresence((byte) 0);
                }
                // Re-sorted in place after the presence reset, just as processContactStatePresence
                // sorts after its update.
                Collections.sort(contactLogic.getAllContactsInMemory(), ContactComparator.getIns());
            }
        }

        synchronized (LOCK_ENTERPRISE) {
            if (isInit && null != enterpriseContactLogic) {
                LogSDK.d("set enterpriseContact offline.");
                List<PersonalContact> contactList = enterpriseContactLogic.getAllContactsInMemory();
                for (PersonalContact pc : contactList) {
                    pc.setStatePresence((byte) 0);
                }
            }
        }

        synchronized (LOCK_CALLRECORD) {
            if (isInit && null != enterpriseContactLogic) {
                LogSDK.d("set callRecored offline.");
                if (null == calllogic) {
                    Log.e("DataManager", "calllogic is null...");
                    return;
                }
                List<CallRecordInfo> contactList = calllogic.getAllCallRecordsInMemory();
                for (CallRecordInfo pc : contactList) {
                    if (null != pc) {
                        pc.setStatePresence((byte) 0);
                    }
                }
            }
        }
        // 清空数据
        if (isInit) {
            // With the map cleared, getPcNum and matchPresenceState find no entries and leave
            // every state at 0 until setRegisterUserStatePreseneceMap runs again.
            this.allRegisterContactInfoMap.clear();
            notifyStatePresenceRefresh(EN_DATA_CHANGE_TYPE.CONTACTSTATE_CHANGE_TYPE_REFRESH, null);
        }
        LogSDK.d("refreshStatePresenceOffline leave.");
    }

    /**
     * 清空配置信息
     */
    public synchronized void clearConfig() {
        // Clears the shared ConfigSDK instance; no contact or call record data is touched.
        ConfigSDK.getIns().clear();
    }

    public boolean isLoadEnterpriseContactReady() {
        return isLoadEnterpriseContactReady;
    }

    public void setLoadEnterpriseContactReady(boolean isLoadEnterpriseContactReady) {
        // Setting false makes the next getAddressBook wait again, for up to 30 seconds, for an
        // update or clear to mark the directory ready.
        this.isLoadEnterpriseContactReady = isLoadEnterpriseContactReady;
    }

    public void loadPinYin() {
        LogSDK.i("enter loadPinYin");
        // Passes the enterprise list to contactLogic.loadPinYin while holding LOCK_ENTERPRISE, so
        // guarded writers cannot change that list during the pass.
        synchronized (LOCK_ENTERPRISE) {
            this.contactLogic.loadPinYin(this.enterpriseContactLogic.getAllContactsInMemory());
        }
        LogSDK.i("leave loadPinYin");
    }

    // 过滤联系人存入列表
    public List<PersonalContact> filterContacts(String pattern, List<PersonalContact> contactList) {
        List<PersonalContact> filterContacts = null;
        // The lock is chosen by reference identity. The personal in-memory list is filtered under
        // LOCK_CONTACT, the enterprise list under LOCK_ENTERPRISE, and any other list, such as a
        // copy, without a lock. contactLogic does the filtering in all three cases.
        if (contactList == this.contactLogic.getAllContactsInMemory()) {
            synchronized (LOCK_CONTACT) {
                filterContacts = this.contactLogic.filterContacts(pattern, contactList);
            }
        } else if (contactList == this.enterpriseContactLogic.getAllContactsInMemory()) {
            synchronized (LOCK_ENTERPRISE) {
                filterContacts = this.contactLogic.filterContacts(pattern, contactList);
            }
        } else {
            filterContacts = this.contactLogic.filterContacts(pattern, contactList);
        }
        // Groups are loaded onto the filtered result after any lock has been released.
        this.contactLogic.loadGroup(filterContacts);
        return filterContacts;
    }

    public void synLocalContactFromLdap(List<PersonalContact> ldapResult) {
        // Updates local personal contacts from a directory result by matching the definition
        // value. Each incoming contact overwrites the first local contact with an equal
        // definition, using a clone that carries the local contact id. Incoming contacts without a
        // match are ignored, not added.
        List<PersonalContact> dbResult = getContacts();

        // Only local contacts with a non-empty definition can be matched; the others are never
        // updated here.
        List<PersonalContact> definedContacts = new ArrayList<PersonalContact>(0);
        for (PersonalContact pc : dbResult) {
            if (pc == null) {
                continue;
            }
            if (StringUtil.isNotEmpty(pc.getDefinition())) {
                definedContacts.add(pc);
            }
        }

        boolean isChanged = false;

        synchronized (LOCK_CONTACT) {
            for (PersonalContact pc : ldapResult) {
                if (pc == null) {
                    continue;
                }

                for (PersonalContact dbPc : definedContacts) {
                    if (dbPc == null) {
                        continue;
                    }
                    if (pc.getDefinition().equals(dbPc.getDefinition())) {
                        PersonalContact newPc = (PersonalContact) ObjectClone.deepClone(pc);
                        newPc.setContactId(dbPc.getContactId());
                        int res = this.contactLogic.modifyContact(newPc);
                        // The OR keeps the flag true once any modify succeeds; for example,
                        // results 0 then -1 leave it true.
                        isChanged = (res == 0) || isChanged;
                        // break stops at the first match, so when two local contacts share a
                        // definition, only the earlier one in the list is updated.
                        break;
                    }
                }
            }
        }
        // A single presence refresh and one modified notice cover all successful updates in the
        // batch.
        if (isChanged) {
            processContactStatePresence(allRegisterContactInfoMap);
            notifyContactChanged(EN_DATA_CHANGE_TYPE.CONTACT_CHANGE_TYPE_MODIFIED, null);
        }
    }

    public void matchPresenceState(List<PersonalContact> result) {
        // Applies stored presence to a caller-supplied list, such as search results, with the same
        // key rules as the contact refresh; no lock is taken and the list is not sorted.
        if (!isInit || result == null || result.size() == 0) {
            LogSDK.w("contactList is null or" + "isInit" + isInit);
            return;
        }
        for (PersonalContact pc : result) {
            if (pc == null) {
                continue;
            }
            String pcNum = pc.getNumberOne();
            if (pcNum.contains("@")) {
                pcNum = StringUtil.findStringElement(pcNum, "", "@");
            }

            int pctype = getPcCallType(pc);
            pcNum = getPcNum(pctype, pcNum);

            ContactInfo temp = allRegisterContactInfoMap.get(pcNum);

            pc.setStatePresence((byte) 0);
            if (null != temp) {
                pc.setStatePresence(Byte.parseByte("" + temp.getUcOnlineState()));
            }
        }
        return;
    }

    /**
     * pc 呼叫方式，分为ipphone softphone 与 双方式，//1表示ipphone,2表示softphone,3表示双方式 双方式需要判断优先级
     */
    private int getPcCallType(PersonalContact pc) {
        // Maps a contact's call type to a key suffix type: null gives 3, callType 3 gives 1,
        // callType 7 gives 3, and any other value gives 2.
        if (null == pc) {
            return 3;
        }
        int pcCallType = 3;

        // Example: callType 5 is neither 3 nor 7, so the result is 2.
        int callType = pc.getCallType();
        if (callType == 3) {
            pcCallType = 1;
        } else if (callType != 7) {
            pcCallType = 2;
        }
        return pcCallType;
    }

    /** pcType --> 1：ipPhone 2: softPhone 3:双方式优先级最高的号码 */
    private String getPcNum(int pcType, String pcPhoneNum) {
        // Types 1 and 2 just append "@" and the type, so "8001" with type 2 becomes "8001@2". Type
        // 3 looks up both "8001@1" and "8001@2" and keeps the one with the larger online state. A
        // tie, including both entries missing with both states 0, chooses 2. Any other type
        // returns the number unchanged.
        if (1 == pcType || 2 == pcType) {
            pcPhoneNum = pcPhoneNum
                    + "@"
                    + pcType;

        } else if (3 == pcType) {
            // 双方式能注册则取能注册到的优先级最高的号码
            int neibuState = 0;
            int softPState = 0;
            ContactInfo neibuCinfo = allRegisterContactInfoMap.get(pcPhoneNum
                    + "@"
                    + 1);
            ContactInfo softCinfo = allRegisterContactInfoMap.get(pcPhoneNum
                    + "@"
                    + 2);
            // 如果能获取到在线状态则从在线状态中获取优先级
            if (null != neibuCinfo) {
                neibuState = neibuCinfo.getUcOnlineState();
            }
            if (null != softCinfo) {
                softPState = softCinfo.getUcOnlineState();
            }
            // Example: "8001@1" has state 1 and "8001@2" is missing, so softPState is 0; 0 >= 1 is
            // false, giving type 1 and key "8001@1".
            if (softPState >= neibuState) {
                pcType = 2;
            } else {
                pcType = 1;
            }
            pcPhoneNum = pcPhoneNum + "@" + pcType;

        }
        return pcPhoneNum;
    }

    public void setConf(CallRecordInfo info) {
        // Forwards the record to calllogic.updataConf without an isInit check; when calllogic is
        // null, as after uninit, it only logs and returns.
        if (null == calllogic) {
            Log.e("DataManager", "calllogic is null...");
            return;
        }
        calllogic.updataConf(info);
    }

}
