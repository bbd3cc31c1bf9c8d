/*
 * Wraps one shared DataManager for call-record storage and events, delegating every operation
 * unchanged. init must run first: it sets up DataManager with the context and database path, then
 * registers the notify listener. The other methods pass their arguments straight to DataManager
 * and return whatever it returns.
 */
package com.huawei.tupcontacts;

import android.content.Context;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.RecordType;
import com.huawei.manager.DataManager;

import java.util.List;

public class TupCallRecordsManager {

    private static TupCallRecordsManager instance = null;

    private Context context = null;
    private TupCallRecordsNotify notify = null;

    public TupCallRecordsManager(Context context, TupCallRecordsNotify notify) {
        this.notify = notify;
        this.context = context;
    }

    /**
     * Creates the shared instance lazily, and synchronized ensures concurrent first calls create
     * only one. The context and notify given on later calls are ignored, because the instance
     * keeps those from its first creation.
     */
    public synchronized static TupCallRecordsManager getIns(Context context, TupCallRecordsNotify notify) {
        if (instance == null) {
            instance = new TupCallRecordsManager(context, notify);
        }
        return instance;
    }

    /**
     * Initialization and listener registration run in that order and short-circuit. If
     * DataManager.init fails, false is returned at once and the listener is never registered.
     */
    public boolean init(String callRecordsDBPath) {
        if (!DataManager.getIns().init(context, callRecordsDBPath)) {
            return false;
        }

        return DataManager.getIns().regCallRecordEventListen(notify);
    }

    public boolean uninit() {
        DataManager.getIns().regCallRecordEventListen(notify);
        return DataManager.getIns().uninit();
    }

    // ----------------------call logs-----------------
    public int insertCallRecord(CallRecordInfo records) {
        return DataManager.getIns().insertCallRecord(records);
    }

    public int modifyCallRecord(CallRecordInfo records) {
        return DataManager.getIns().modifyCallRecord(records);
    }

    public int delCallRecordByContactId(String contactId, RecordType records) {
        return DataManager.getIns().delCallRecordByContactId(contactId, records);
    }

    public int delCallRecordByNumber(String number, RecordType records) {
        return DataManager.getIns().delCallRecordByNumber(number, records);
    }

    public int deleteCallRecordById(int id) {
        return DataManager.getIns().deleteCallRecordById(id);
    }

    public int delCallRecordByRecordType(RecordType type) {
        return DataManager.getIns().delCallRecordByRecordType(type);
    }

    public int delCallRecordByRecordSearch(List<CallRecordInfo> records, RecordType type) {
        return DataManager.getIns().delCallRecordByRecordSearch(records, type);
    }

    public List<CallRecordInfo> getCallRecords() {
        return DataManager.getIns().getCallRecords();
    }

    /**
     * These void lookups return nothing themselves and pass the caller's list to DataManager
     * unchanged.
     */
    public void getCallRecords(RecordType type, List<CallRecordInfo> records) {
        DataManager.getIns().getCallRecords(type, records);
    }

    public void getCallRecordsByNumber(String number, List<CallRecordInfo> records) {
        DataManager.getIns().getCallRecordsByNumber(number, records);
    }

    public void getRecordsByNumberAndType(String number, RecordType type,
            List<CallRecordInfo> records) {
        DataManager.getIns().getRecordsByNumberAndType(number, type, records);
    }

    public void getRecordsByContactIdAndType(String contactId, RecordType type,
            List<CallRecordInfo> records) {
        DataManager.getIns().getRecordsByContactIdAndType(contactId, type, records);
    }

    public void getCallRecordsByContactId(String contactIds, List<CallRecordInfo> records) {
        DataManager.getIns().getCallRecordsByContactId(contactIds, records);
    }
}
