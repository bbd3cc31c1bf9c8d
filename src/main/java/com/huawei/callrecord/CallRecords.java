/*
 * Holds the in-memory call record cache in one ArrayList. getAllCallList returns that same list,
 * so sorts and iterator removals done by CallRecordLogic change the cache directly.
 */
package com.huawei.callrecord;

import com.huawei.common.CallRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class CallRecords {
    //存放在内存的通话记录列表
    private List<CallRecordInfo> callRceordList;

    public CallRecords() {
        callRceordList = new ArrayList<CallRecordInfo>();
    }

    public void addCallRecord(CallRecordInfo callRecord) {
        callRceordList.add(callRecord);
    }

    public void addCallRecords(List<CallRecordInfo> callRecordList) {
        callRceordList.addAll(callRecordList);
    }

    public List<CallRecordInfo> getAllCallList() {
        return callRceordList;
    }

    public void clear() {
        callRceordList.clear();
    }
}
