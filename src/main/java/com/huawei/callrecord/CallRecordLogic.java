/*
 * Keeps call records in a SQLite database and mirrors them in an in-memory list held by
 * CallRecords. Writes go to the database first through CallRecordDaoImple, and the in-memory list
 * is changed only after the DAO reports success. loadCallRecoreds fills that list once from the
 * database, and clear empties it so another load can run. Read methods filter the in-memory list
 * through CallRecordTools into output lists supplied by the caller. Every database access fetches
 * its handle from dbVindicate.getDb() at the time of the call.
 */
package com.huawei.callrecord;

import com.huawei.application.BaseApp;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.LogSDK;
import com.huawei.dao.CallRecordDaoImple;
import com.huawei.dao.DbEncryption;
import com.huawei.dao.DbVindicate;
import com.huawei.utils.CallRecordComparator;
import com.huawei.utils.CallRecordTools;
import com.huawei.utils.StringUtil;
import com.huawei.voip.SIPRegister;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CallRecordLogic {
    private CallRecordDaoImple callRecordDaoImple;//数据库操作接口实例
    private CallRecords callRecords;//存放在内存的通话记录列表
    /**
     * Set by a successful loadCallRecoreds; it blocks further loads until clear resets it.
     */
    private boolean bHasLoad;
    /**
     * Source of the database handle; getDb is called anew for each operation, and no handle is
     * kept in a field here.
     */
    private DbVindicate dbVindicate;

    public CallRecordLogic(DbVindicate dbVindicate) {
        callRecordDaoImple = new CallRecordDaoImple();
        callRecords = new CallRecords();
        bHasLoad = false;
        this.dbVindicate = dbVindicate;
    }

    /**
     * Normalizes the number, stores the record and, on success, caches it. Returns -1 for a null
     * record; otherwise returns the DAO result, which also becomes the record id when it is
     * non-negative.
     */
    public int insertCallRecord(CallRecordInfo callRecordInfo) {
        int nRet = -1;
        if (callRecordInfo == null) {
            LogSDK.e("callRecordInfo is null");
            return nRet;
        }

        // Cuts from the last '@' and then from the last '*': for example "8001*12@host" becomes
        // "8001*12", then "8001". A leading SIPRegister.CALL_PREFIX is removed last. The caller's
        // object is modified, so it ends up holding the stored form.
        String tmpStr = callRecordInfo.getNumber();
        int start = tmpStr.lastIndexOf("@");
        if (start > -1) {
            tmpStr = tmpStr.substring(0, start);
        }
        int stards = tmpStr.lastIndexOf("*");
        if (stards > -1) {
            tmpStr = tmpStr.substring(0, stards);
        }

        if (tmpStr.startsWith(SIPRegister.CALL_PREFIX)) {
            tmpStr = tmpStr.substring(SIPRegister.CALL_PREFIX.length());
        }
        callRecordInfo.setNumber(tmpStr);
        // Every inserted record gets the shared BaseApp.name, overwriting any name already set on
        // it.
        callRecordInfo.setName(BaseApp.name);
        nRet = callRecordDaoImple.insertCallRecord(callRecordInfo, dbVindicate.getDb());
        if (nRet >= 0) {
            callRecordInfo.setId(nRet);
            // The interval text comes from the call time before caching, the same way
            // loadCallRecoreds prepares loaded records.
            callRecordInfo.setInterval(CallRecordTools.callRecordIntervalFormat(callRecordInfo.getCallTime()));
            addCallRecordToMemory(callRecordInfo);
            LogSDK.i("insertCallRecord success");
        } else {
            LogSDK.e("callRecordDaoImple.insertCallRecord is false");
        }

        return nRet;
    }

    /**
     * Updates the database only. The DAO result is ignored and the cached copy is left as it is,
     * unlike updateCallRecord.
     */
    public void updataConf(CallRecordInfo callRecordInfo) {
        callRecordDaoImple.updateCallRecord(callRecordInfo, dbVindicate.getDb());
    }

    /**
     * 批量添加通话记录到数据表
     *
     * @param callrecords 待添加的通话记录集合
     */
    public void addCallRecordsToDataBase(List<CallRecordInfo> callrecords) {
        if (callrecords == null || callrecords.isEmpty()) {
            LogSDK.e("callrecords is null or empty " + callrecords);
            return;
        }

        StringBuffer sb = new StringBuffer();
        // After this loop, last is the i value of the final non-null entry: the non-null count
        // minus one. If every entry is null it stays -1, no fragment is ever sent, and an empty
        // transaction commits.
        int last = -1;
        for (CallRecordInfo info : callrecords) {
            if (null != info) {
                last++;
            }
        }
        // All fragments share one transaction. An exception skips setTransactionSuccessful, so
        // endTransaction in finally rolls back every fragment already sent.
        dbVindicate.getDb().beginTransaction();
        try {
            int i = 0;
            for (CallRecordInfo info : callrecords) {
                if (null == info) {
                    continue;
                }

                // Each row becomes a list of quoted literals. Number and contact id are encrypted,
                // and single quotes in the name are doubled so the literal stays closed.
                String str = "'" + DbEncryption.encrypt(info.getNumber()) + "','" + info.getCallType().value() + "','" + info.getCallStartTime().getTime()
                        + "','" + info.getCallOutType().value() + "','" + DbEncryption.encrypt(info.getContactId()) + "','" + info.getCallTime() + "','"
                        + String.valueOf(info.getName()).replace("'", "''") + "'";
                //采用SQLite方式来优化插入多条数据
                if (((i % 100) == 0) || (i == last)) {
                    LogSDK.i("callrecord sqe % 100:");
                    // Rows are chained with " UNION SELECT " into fragments of up to 100 rows, and
                    // each fragment goes to addcallRecords. With three rows a, b, c (last=2): i=0
                    // starts " a", i=1 appends b, and i=2 appends c and sends all three. With 250
                    // rows, i=100 sends rows 0..99, i=200 sends 100..199, and i=249 sends
                    // 200..249.
                    if (i == 0) {
                        sb.append(" " + str);
                        // A single non-null row is both first and last, so it is sent at once.
                        if (i == last) {
                            callRecordDaoImple.addcallRecords(sb.toString(), dbVindicate.getDb());
                        }
                    } else {
                        // On the final row, the row joins the current fragment before sending. On
                        // other multiples of 100, the send covers rows up to i-1 and the row
                        // starts the next fragment.
                        if (i == last) {
                            sb.append(" UNION SELECT ");
                            sb.append(str);
                        }
                        callRecordDaoImple.addcallRecords(sb.toString(), dbVindicate.getDb());
                        // After the final send, this refill is never sent because the loop ends.
                        sb.setLength(0);
                        sb.append(str);
                    }
                } else {
                    sb.append(" UNION SELECT ");
                    sb.append(str);
                }
                // Skipped null entries do not advance i; last counts only non-null entries.
                i++;
            }
            dbVindicate.getDb().setTransactionSuccessful();
        } catch (Exception ex) {
            LogSDK.i("addcallrecordToDataBase error.");
        } finally {
            dbVindicate.getDb().endTransaction();
        }
    }

    //只是添加到内存里面
    private void addCallRecordToMemory(CallRecordInfo callRecordInfo) {
        LogSDK.d("addCallRecordToMemory enter.");
        if (callRecordInfo == null) {
            LogSDK.e("param error, callRecordInfo is null。");
            LogSDK.d("addCallRecordToMemory leave.");
            return;
        }
        // This is the live list inside callRecords, so the removal and the sort below act on the
        // cache itself.
        List<CallRecordInfo> callRecordList = getAllCallRecordsInMemory();
        if (null != callRecordList) {
            // Caps the cache at 300: at 300 entries, the entry at the end of the current sorted
            // order is dropped before the add. A cache already above 300, which loadCallRecoreds
            // can produce, loses only one entry per insert.
            if (callRecordList.size() >= 300) {
                callRecordList.remove(callRecordList.size() - 1);
            }
        }
        callRecords.addCallRecord(callRecordInfo);
        // Re-sorts after the append so the new record takes its place under CallRecordComparator.
        // The next insert's removal of the last entry depends on this order.
        Collections.sort(callRecordList, CallRecordComparator.getIns());
        LogSDK.d("addCallRecordToMemory leave.");
    }

    /**
     * 更新通话记录到数据库
     *
     * @param callRecordinfo 待更新到通话记录
     * @return 是否更新成功
     */
    public boolean updateCallRecord(CallRecordInfo callRecordinfo) {
        boolean bResult = false;
        if (callRecordinfo == null) {
            LogSDK.e("callRecordInfo is null");
            return bResult;
        }

        // Database first; cached entries are patched only after the DAO reports success.
        bResult = callRecordDaoImple.updateCallRecord(callRecordinfo, dbVindicate.getDb());
        if (bResult) {
            List<CallRecordInfo> callRecordList = getAllCallRecordsInMemory();
            if (null == callRecordList) {
                // A missing cache list still counts as success, since the database update already
                // went through.
                return true;
            }
            for (CallRecordInfo callRecordInfo : callRecordList) {
                if (null == callRecordInfo) {
                    continue;
                }
                // Matches by id. Each cached entry with that id gets its interval recomputed from
                // the new call time, and its fields are updated from the argument by
                // CallRecordTools.updateCallRecord.
                if (callRecordInfo.getId() == callRecordinfo.getId()) {
                    callRecordInfo.setInterval(CallRecordTools.callRecordIntervalFormat(callRecordinfo.getCallTime()));
                    CallRecordTools.updateCallRecord(callRecordInfo, callRecordinfo);
                }
            }
            LogSDK.i("updateCallRecord success");
        } else {
            LogSDK.e("updateCallRecord is false");
        }
        return bResult;
    }

    /**
     * 根据联系人id和记录类型删除通话记录
     *
     * @param contactId 联系人id
     * @param callType  记录类型
     * @return 是否删除成功
     */
    public boolean delCallRecordByContactId(String contactId, CallRecordInfo.RecordType callType) {
        boolean bResult = false;
        if (StringUtil.isStringEmpty(contactId) || callType == null) {
            LogSDK.e("contactId:" + contactId + "type" + callType);
            return bResult;
        }

        // The ids to delete come from the cache, not the database, so rows for this contact that
        // are not in memory are not deleted by this method.
        List<CallRecordInfo> contactCallList = new ArrayList<>();
        getRecordsByContactIdAndType(contactId, callType, contactCallList);
        // Starts true, so a contact with no matching cached records still counts as success and
        // still runs the cache sweep.
        bResult = true;
        for (CallRecordInfo callRecordInfo : contactCallList) {
            if (null == callRecordInfo) {
                continue;
            }
            // Rows are deleted one at a time with no transaction. The first failure stops the
            // loop; rows deleted before it stay deleted, and the cache is left unchanged.
            bResult = callRecordDaoImple.deleteCallRecordById(callRecordInfo.getId(), dbVindicate.getDb());
            if (!bResult) {
                break;
            }
        }
        contactCallList.clear();
        if (bResult) {
            //数据库删除成功时，才可删除内存中的数据
            delMemoryCallRecordByContactId(contactId, callType);
            LogSDK.i("delCallRecordByContactId success");
        } else {
            LogSDK.e("delCallRecordByContactId is false");
        }
        return bResult;
    }

    private void delMemoryCallRecordByContactId(String contactId, CallRecordInfo.RecordType callType) {
        LogSDK.d("delMemoryCallRecordByContactId enter.");
        if ((contactId == null) || (callType == null)) {
            LogSDK.e("param error, contactId:" + contactId + ", type: " + callType);
            LogSDK.d("delMemoryCallRecordByContactId leave.");
            return;
        }
        List<CallRecordInfo> callRecordList = getAllCallRecordsInMemory();
        CallRecordInfo callRecord;
        // Removal goes through the iterator so the list can shrink while it is walked, without a
        // ConcurrentModificationException.
        Iterator<CallRecordInfo> it = callRecordList.iterator();
        while (it.hasNext()) {
            callRecord = it.next();
            // Entries with no contact object, or with a call time of -1, are skipped and so are
            // never removed by this sweep.
            if ((null == callRecord) || (null == callRecord.getPc()) || (-1 == callRecord.getCallTime())) {
                continue;
            }
            if (contactId.equals(callRecord.getPc().getContactId())) {
                // CALL_RECORD_ALL removes every record of the contact; any other type removes only
                // records of exactly that type.
                if (CallRecordInfo.RecordType.CALL_RECORD_ALL == callType) {
                    //删除内存中的通话记录
                    it.remove();
                    continue;
                }
                if (callType == callRecord.getCallType()) {
                    //删除内存中对应类型的通话记录
                    it.remove();
                }
            }
        }
        LogSDK.d("delMemoryCallRecordByContactId leave.");
    }

    /**
     * 根据电话号码和记录类型删除通话记录
     *
     * @param number   电话号码
     * @param callType 记录类型
     * @return 是否删除成功
     */
    public boolean delCallRecordByNumber(String number, CallRecordInfo.RecordType callType) {
        LogSDK.d("delCallRecordByNumber enter.");
        if (StringUtil.isStringEmpty(number) || callType == null) {
            LogSDK.e("param error,type:" + callType);
            LogSDK.d("delCallRecordByNumber leave.");
            return false;
        }

        // The DAO deletes by number and type in one call; the cache is trimmed only when it
        // succeeds.
        boolean bResult = callRecordDaoImple.deleteCallRecordByNumber(number, callType, dbVindicate.getDb());
        if (bResult) {
            //数据库删除成功时，才可删除内存中的数据
            delMemoryCallRecordByNumber(number, callType);
            LogSDK.d("delCallRecordByNumber success");
        } else {
            LogSDK.e("delCallRecordByNumber is false");
        }
        LogSDK.d("delCallRecordByNumber leave.");
        return bResult;
    }

    private void delMemoryCallRecordByNumber(String number, CallRecordInfo.RecordType callType) {
        LogSDK.d("delMemoryCallRecordByNumber enter.");
        if (StringUtil.isStringEmpty(number) || callType == null) {
            LogSDK.e("param error,type:" + callType);
            LogSDK.d("delMemoryCallRecordByNumber leave.");
            return;
        }
        List<CallRecordInfo> callRecordList = getAllCallRecordsInMemory();
        CallRecordInfo callRecord;
        Iterator<CallRecordInfo> it = callRecordList.iterator();
        while (it.hasNext()) {
            callRecord = it.next();
            if ((null == callRecord) || (-1 == callRecord.getCallTime())) {
                continue;
            }
            // Exact match against the cached number. Records added through insertCallRecord hold
            // the stripped form, so a raw address containing '@' or '*' will not match them.
            if (number.equals(callRecord.getNumber())) {
                if (CallRecordInfo.RecordType.CALL_RECORD_ALL == callType) {
                    //删除内存中的通话记录
                    it.remove();
                    continue;
                }
                if (callType == callRecord.getCallType()) {
                    //删除内存中对应类型的通话记录
                    it.remove();
                }
            }
        }
        LogSDK.d("delMemoryCallRecordByNumber leave.");
    }

    /**
     * 根据通话记录类型删除所有剩余通话记录
     *
     * @param type 通话记录类型
     * @return 是否删除成功
     */
    public boolean delCallRecordByCallType(CallRecordInfo.RecordType type) {
        boolean bResult = false;
        // Only CALL_RECORD_ALL and CALL_RECORD_MISS are accepted. Any other type, including null,
        // returns false without touching the database.
        if ((CallRecordInfo.RecordType.CALL_RECORD_ALL != type) && (CallRecordInfo.RecordType.CALL_RECORD_MISS != type)) {
            LogSDK.e("delCallRecordByCallType fail. type: " + type);
            return bResult;
        }

        bResult = callRecordDaoImple.deleteCallRccordByType(type, dbVindicate.getDb());
        if (bResult) {
            //数据库删除成功时，才可删除内存中的数据
            delMemoryCallRecordByType(type);
            LogSDK.i("delCallRecordByRecordType success");
        }
        return bResult;
    }

    private void delMemoryCallRecordByType(CallRecordInfo.RecordType type) {
        LogSDK.d("delMemoryCallRecordByType enter. type: " + type);
        List<CallRecordInfo> callRecordList = getAllCallRecordsInMemory();
        CallRecordInfo callRecord;
        Iterator<CallRecordInfo> it = callRecordList.iterator();
        while (it.hasNext()) {
            callRecord = it.next();
            if ((null == callRecord) || (-1 == callRecord.getCallTime())) {
                continue;
            }
            // For CALL_RECORD_ALL, every cached entry is removed except nulls and entries with a
            // call time of -1.
            if (CallRecordInfo.RecordType.CALL_RECORD_ALL == type) {
                //删除内存中的通话记录
                it.remove();
                continue;
            }
            if (type == callRecord.getCallType()) {
                //删除内存中对应类型的通话记录
                it.remove();
            }
        }
        LogSDK.d("delMemoryCallRecordByType leave.");
    }

    /**
     * 删除通话记录搜索结果中的所有记录
     *
     * @param callRecordInfos 待删除的通话记录列表
     * @param type            通话记录类型
     * @return 是否删除成功
     */
    public boolean delCallRecordByRecordSearch(List<CallRecordInfo> callRecordInfos, CallRecordInfo.RecordType type) {
        boolean bResult = false;
        if (null == callRecordInfos || callRecordInfos.isEmpty()) {
            LogSDK.e("null == callRecordInfos");
            return bResult;
        }
        // Holds the entries whose database delete succeeded, so the cache is trimmed only after
        // the commit.
        List<CallRecordInfo> deletedInfos = new ArrayList<>();
        boolean committed = false;
        dbVindicate.getDb().beginTransaction();
        try {
            for (CallRecordInfo info : callRecordInfos) {
                // A null entry or null contact id aborts the whole batch. Returning skips
                // setTransactionSuccessful, so endTransaction in finally rolls back the deletes
                // already made in this loop.
                if (null == info || null == info.getContactId()) {
                    // 事务在finally中结束
                    return false;
                }
                // An empty contact id means the entry is matched by number; any other contact id
                // is matched directly.
                if ("".equals(info.getContactId())) {
                    bResult = callRecordDaoImple.deleteCallRecordByNumber(info.getNumber(), type, dbVindicate.getDb());
                    if (bResult) {
                        //数据库删除成功时，才可删除内存中的数据
                        deletedInfos.add(info);
                    } else {
                        LogSDK.e("callRecordDaoImple.deleteCallRecordByNumber is false");
                    }
                } else {
                    bResult = callRecordDaoImple.deleteCallRecordByContactId(info.getContactId(), type, dbVindicate.getDb());
                    if (bResult) {
                        //数据库删除成功时，才可删除内存中的数据
                        deletedInfos.add(info);
                    } else {
                        LogSDK.e("callRecordDaoImple.deleteCallRecordByContactId is false");
                    }
                }
            }
            // bResult here holds only the result of the last entry's delete, so the commit depends
            // on that entry; earlier failures are logged but do not stop it.
            if (bResult) {
                dbVindicate.getDb().setTransactionSuccessful();
                committed = true;
            }
        } catch (Exception ex) {
            LogSDK.e("delCallRecordByRecordSearch error.");
        } finally {
            dbVindicate.getDb().endTransaction();
        }
        if (committed) {
            // After the commit, each deleted entry goes through the public delete method again.
            // That method makes its own database delete outside the transaction and then trims the
            // cache.
            for (CallRecordInfo info : deletedInfos) {
                if ("".equals(info.getContactId())) {
                    delCallRecordByNumber(info.getNumber(), type);
                } else {
                    delCallRecordByContactId(info.getContactId(), type);
                }
            }
        }

        return bResult;
    }

    /**
     * 根据记录ID删除通话记录
     *
     * @param callRecordId 记录id
     * @return 是否删除成功
     */
    public boolean deleteCallRecordById(int callRecordId) {
        LogSDK.d("deleteCallRecordById enter.");
        boolean bResult = false;
        // Ids of zero or below are rejected without a database call.
        if (callRecordId <= 0) {
            LogSDK.e("deleteCallRecordById fail. callRecordId: " + callRecordId);
            LogSDK.d("deleteCallRecordById leave.");
            return bResult;
        }

        bResult = callRecordDaoImple.deleteCallRecordById(callRecordId, dbVindicate.getDb());
        if (bResult) {
            //数据库删除成功时，才可删除内存中的数据
            delMemoryCallRecordById(callRecordId);
            LogSDK.d("deleteCallRecordById success");
        } else {
            LogSDK.e("delete callRecord from db fail.");
        }
        LogSDK.d("deleteCallRecordById leave.");
        return bResult;
    }

    /**
     * Removes every cached entry with this id. Unlike the other sweeps, it does not skip entries
     * with a call time of -1.
     */
    private void delMemoryCallRecordById(int callRecordId) {
        List<CallRecordInfo> callRecordList = getAllCallRecordsInMemory();
        CallRecordInfo callRecord = null;
        Iterator<CallRecordInfo> it = callRecordList.iterator();
        while (it.hasNext()) {
            callRecord = it.next();
            if ((null == callRecord)) {
                continue;
            }
            if (callRecordId == callRecord.getId()) {
                it.remove();
            }
        }
    }

    /**
     * 根据通话记录类型获取内存中的通话记录列表
     *
     * @param type         通话记录类型
     * @param outRecordList 输出通话记录列表
     */
    public synchronized void getCallRecords(CallRecordInfo.RecordType type, List<CallRecordInfo> outRecordList) {
        if (type == null || outRecordList == null || getAllCallRecordsInMemory() == null) {
            LogSDK.e("type:" + type + "getAllCallRecordsInMemory():" + getAllCallRecordsInMemory() + "outRecordList" + outRecordList);
            return;
        }
        // CALL_RECORD_ALL goes through removeDuplicateWithOther. Every other type, not only
        // CALL_RECORD_MISS, goes through the missed-call filter.
        if (CallRecordInfo.RecordType.CALL_RECORD_ALL == type) {
            CallRecordTools.removeDuplicateWithOther(getAllCallRecordsInMemory(), outRecordList);
        } else {
            CallRecordTools.getCallMissRecords(getAllCallRecordsInMemory(), outRecordList);
        }
    }

    /**
     * 从数据库中获取所有通话记录的数据
     *
     * @param outRecordList 输出通话记录列表
     */
    public void getAllCallrecordFromDB(CallRecordInfo.RecordType type, List<CallRecordInfo> outRecordList) {
        List<CallRecordInfo> callRecordList = null;
        try {
            callRecordList = callRecordDaoImple.loadCallRecordByType(CallRecordInfo.RecordType.CALL_RECORD_ALL,
                    dbVindicate.getDb());
        } catch (Exception e) {
            LogSDK.e("CallRecordLogic error.");
        }

        // A failed load is logged and swallowed and the method returns before clearing, so
        // outRecordList keeps its old contents. This method never changes the cache or bHasLoad.
        if (null == callRecordList) {
            LogSDK.e("addCallRecordFromDBToMemory is ");
            return;
        }

        if (null == outRecordList) {
            LogSDK.e("outRecordList is null");
            return;
        }

        //清空输出列表
        outRecordList.clear();
        for (CallRecordInfo callRecord : callRecordList) {
            if (null == callRecord) {
                continue;
            }
            // Intervals are recomputed on the loaded objects before they are handed to the caller.
            callRecord.setInterval(CallRecordTools.callRecordIntervalFormat(callRecord.getCallTime()));
        }
        outRecordList.addAll(callRecordList);
    }

    /**
     * 从数据库中加载数据到内存里面
     *
     * @return 是否加载成功
     */
    public boolean loadCallRecoreds() {
        // Returns false when already loaded, the same value as a failed load; clear must run
        // before a reload.
        if (bHasLoad) {
            return false;
        }

        List<CallRecordInfo> callRecordList = null;
        try {
            callRecordList = callRecordDaoImple.loadCallRecordByType(CallRecordInfo.RecordType.CALL_RECORD_ALL,
                    dbVindicate.getDb());
        } catch (Exception e) {
            LogSDK.i("CallRecordLogic error.");
        }

        // On failure the cache and bHasLoad stay as they were, so a later call can retry.
        if (null == callRecordList) {
            LogSDK.e("addCallRecordFromDBToMemory is ");
            return false;
        }

        //删除内存中所有的通话记录数据
        callRecords.clear();
        for (CallRecordInfo callRecord : callRecordList) {
            if (null == callRecord) {
                continue;
            }
            callRecord.setInterval(CallRecordTools.callRecordIntervalFormat(callRecord.getCallTime()));
        }
        //添加新的通话记录数据到内存中
        callRecords.addCallRecords(callRecordList);
        // The loaded records were appended in the order returned, without the 300 cap or the sort
        // that addCallRecordToMemory applies.
        bHasLoad = true;
        return true;
    }

    /**
     * Returns the live list owned by callRecords, not a copy; a caller that changes it changes the
     * cache.
     */
    public List<CallRecordInfo> getAllCallRecordsInMemory() {
        return callRecords.getAllCallList();
    }

    /**
     * 根据电话号码取通话记录
     *
     * @param number        电话号码
     * @param outRecordList 输出通话记录列表
     */
    public void getCallRecordsByNumber(String number, List<CallRecordInfo> outRecordList) {
        // Only null is rejected here, while getRecordsByNumberAndType also rejects an empty
        // number.
        if (number == null || outRecordList == null) {
            LogSDK.e("outRecordList" + outRecordList);
            return;
        }
        CallRecordTools.getCallRecordsByNumber(number, getAllCallRecordsInMemory(), outRecordList);
    }

    /**
     * 根据联系人id取通话记录
     *
     * @param contactId     联系人id
     * @param outRecordList 输出通话记录列表
     */
    public void getCallRecordsByContactId(String contactId, List<CallRecordInfo> outRecordList) {
        if (contactId == null || getAllCallRecordsInMemory() == null || outRecordList == null) {
            LogSDK.e("contactId is null or getAllCallRecordsInMemory() is null or outRecordList is null");
            return;
        }
        CallRecordTools.getCallRecordsByContactId(contactId, getAllCallRecordsInMemory(), outRecordList);
    }

    /**
     * 根据联系人id和记录类型取通话记录
     *
     * @param contactId     联系人id
     * @param type          记录类型
     * @param outRecordList 输出通话记录列表
     */
    public void getRecordsByContactIdAndType(String contactId, CallRecordInfo.RecordType type, List<CallRecordInfo> outRecordList) {
        if (contactId == null || type == null || getAllCallRecordsInMemory() == null || outRecordList == null) {
            LogSDK.e("contactId:" + contactId + "outRecordList" + outRecordList + "getAllCallRecordsInMemory():" + getAllCallRecordsInMemory());
            return;
        }
        CallRecordTools.getRecordsByContactIdAndType(contactId, type, getAllCallRecordsInMemory(), outRecordList);
    }

    /**
     * 根据电话号码和记录类型取通话记录
     *
     * @param number        电话号码
     * @param type          记录类型
     * @param outRecordList 输出通话记录列表
     */
    public void getRecordsByNumberAndType(String number, CallRecordInfo.RecordType type, List<CallRecordInfo> outRecordList) {
        if (number == null || "".equals(number) || type == null || getAllCallRecordsInMemory() == null || outRecordList == null) {
            LogSDK.e("type" + type + "getAllCallRecordsInMemory" + getAllCallRecordsInMemory());
            return;
        }
        CallRecordTools.getRecordsByNumberAndType(number, type, getAllCallRecordsInMemory(), outRecordList);
    }

    /**
     * 删除错误的数据
     *
     * @return 是否删除成功
     */
    public boolean delErrorCallRecord() {
        return callRecordDaoImple.deleteErrorCallRecord(dbVindicate.getDb());
    }

    /**
     * Empties only the cache and allows loadCallRecoreds to run again; database rows stay.
     */
    public void clear() {
        bHasLoad = false;
        callRecords.clear();
    }
    /**
     * Deletes rows through the DAO but leaves the cache and bHasLoad as they are, so cached
     * records remain until clear runs.
     */
    public void clearAllRecordInDB(){
        callRecordDaoImple.deleteAllCallRecords(dbVindicate.getDb());
    }
    public boolean getIsLoad()
    {
        return bHasLoad;
    }
}
