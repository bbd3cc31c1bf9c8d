/*
 * Receives call-record changes as lists of the affected records, plus a single call when every
 * record of one type is cleared.
 */
package com.huawei.manager;

import com.huawei.common.CallRecordInfo;

import java.util.List;

/**
 * 通话记录变化的监听
 */
public interface CallRecordListener
{
    void onCallRecordAdded(List<CallRecordInfo> records);

    void onCallRecordModied(List<CallRecordInfo> records);

    void onCallRecordRemoved(List<CallRecordInfo> records);

    /**
     * 某类通话记录被清空
     */
    void onCallRecordClear(CallRecordInfo.RecordType recordType);
}
