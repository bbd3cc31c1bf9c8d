/*
 * Orders call records by id, highest first: ids 3 and 7 sort as 7, then 3, and equal ids compare
 * equal. getIns hands out one shared instance.
 */
package com.huawei.utils;

import com.huawei.common.CallRecordInfo;

import java.util.Comparator;

public class CallRecordComparator implements Comparator<CallRecordInfo> {
    private static CallRecordComparator ins = new CallRecordComparator();

    public static CallRecordComparator getIns() {
        return ins;
    }

    @Override
    public int compare(CallRecordInfo lhs, CallRecordInfo rhs) {
        if (lhs.getId() != rhs.getId()) {
            return rhs.getId() - lhs.getId(); //降序
        }
        return 0;
    }
}
