/*
 * Filters and de-duplicates call records into a caller-supplied output list, and formats call
 * durations. Each query reads callList and writes its matches into otherList, so callers own both
 * lists and read the result from the second one. Most of the methods clear otherList first. A call
 * time of -1 marks a record as invalid, and most queries skip such records. getCallMissRecords
 * reuses removeDuplicateWithOther after picking out the missed calls.
 */
package com.huawei.utils;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.LogSDK;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CallRecordTools {

    private static final char TIME_JOIN = ':';

    /**
     * Copies only one field from call: its start time when its call time is -1, or its call time
     * when it has no start time and that time is not negative. All other fields of local stay as
     * they were.
     */
    public static void updateCallRecord(CallRecordInfo local, CallRecordInfo call) {
        if (local != null && call != null) {
            if (call.getCallTime() == -1 && call.getCallStartTime() != null) {
                local.setCallStartTime(call.getCallStartTime());
            }

            if (call.getCallStartTime() == null && call.getCallTime() >= 0) {
                LogSDK.i("callrecord time : " + call.getCallTime());
                local.setCallTime(call.getCallTime());
            }
        }
    }

    /**
     * 复制记录并剔除其中重复的记录
     */
    public static void removeDuplicateWithOther(List<CallRecordInfo> callList, List<CallRecordInfo> otherList) {
        if (otherList != null && callList != null) {
            otherList.clear();
            // callList itself is left unchanged; only the copy is filtered.
            otherList.addAll(callList);
            for (int i = 0; i < otherList.size(); i++) {
                CallRecordInfo other = otherList.get(i);
                if (other == null) {
                    continue;
                }
                // 通话时间为-1的记录为无效数据
                if (-1 == other.getCallTime()) {
                    // Stepping i back makes the loop read the element that slid into this slot.
                    otherList.remove(i);
                    i--;
                    continue;
                }

                // For each kept record, later records are removed if they share its contact id, or
                // its number when its id is empty. So the earliest occurrence in callList
                // survives: ids A, B, A give A, B.
                for (int j = i + 1; j < otherList.size(); j++) {
                    CallRecordInfo other1 = otherList.get(j);
                    if (other1 == null) {
                        continue;
                    }
                    // A null contact id, or a null number with an empty id, matches no other record.
                    if (other.getContactId() != null && !"".equals(other.getContactId()) && other.getContactId().equals(other1.getContactId())
                            || "".equals(other.getContactId()) && other.getNumber() != null && other.getNumber().equals(other1.getNumber())) {
                        otherList.remove(j);
                        j--;
                    }
                }
            }
        }
    }

    public static void getCallMissRecords(List<CallRecordInfo> callList, List<CallRecordInfo> otherList) {
        // With a null or empty callList, otherList is not cleared and keeps its old contents.
        if (callList != null && !callList.isEmpty() && otherList != null) {
            List<CallRecordInfo> missList = new ArrayList<CallRecordInfo>();
            otherList.clear();
            for (CallRecordInfo other : callList) {
                if (other == null) {
                    continue;
                }
                if (CallRecordInfo.RecordType.CALL_RECORD_MISS == other.getCallType()) {
                    missList.add(other);
                }
            }

            // Missed calls are de-duplicated by contact id or number in the same way, so each
            // appears at most once.
            CallRecordTools.removeDuplicateWithOther(missList, otherList);
            missList.clear();
        }
    }

    /**
     * 根据电话号码确定记录
     */
    public static void getCallRecordsByNumber(String number, List<CallRecordInfo> callList, List<CallRecordInfo> otherList) {
        // Matching is exact string equality, and duplicates are kept, unlike in
        // getCallMissRecords.
        if (callList != null && !callList.isEmpty() && number != null && otherList != null) {
            otherList.clear();
            for (CallRecordInfo other : callList) {
                if (other == null || other.getNumber() == null) {
                    continue;
                }
                if (other.getCallTime() == -1) {
                    continue;
                }
                if (number.equals(other.getNumber())) {
                    otherList.add(other);
                }
            }
        }
    }

    /**
     * 根据联系人Id确定联系人记录
     */
    public static void getCallRecordsByContactId(String contactId, List<CallRecordInfo> callList, List<CallRecordInfo> otherList) {
        // otherList must be non-null here, because it is cleared without a check once the other
        // inputs pass.
        if (callList != null && !callList.isEmpty() && !StringUtil.isStringEmpty(contactId)) {
            otherList.clear();
            for (CallRecordInfo other : callList) {
                if (other == null || other.getContactId() == null) {
                    continue;
                }
                if (other.getCallTime() == -1) {
                    continue;
                }
                if (contactId.equals(other.getContactId())) {
                    otherList.add(other);
                }
            }
        }
    }

    public static void getRecordsByContactIdAndType(String contactId, CallRecordInfo.RecordType type,
            List<CallRecordInfo> callList, List<CallRecordInfo> otherList) {
        if (callList != null && !callList.isEmpty() && !StringUtil.isStringEmpty(contactId) && type != null) {
            // This method does not clear otherList, so matches are appended to what it already
            // holds.
            for (CallRecordInfo other : callList) {
                if (other == null || other.getContactId() == null || other.getCallType() == null) {
                    continue;
                }

                if (contactId.equals(other.getContactId())) {
                    if (CallRecordInfo.RecordType.CALL_RECORD_ALL == type) {
                        // 无效数据不返回
                        if (other.getCallTime() != -1) {
                            otherList.add(other);
                        }
                    }
                    else {
                        // For any type other than CALL_RECORD_ALL, only missed records are added,
                        // and their call time is not checked.
                        if (CallRecordInfo.RecordType.CALL_RECORD_MISS == other.getCallType()) {
                            otherList.add(other);
                        }
                    }
                }
            }
        }
    }

    public static void getRecordsByNumberAndType(String number, CallRecordInfo.RecordType type,
            List<CallRecordInfo> callList, List<CallRecordInfo> otherList) {
        if (callList != null && !callList.isEmpty() && !StringUtil.isStringEmpty(number) && type != null) {
            otherList.clear();
            for (CallRecordInfo other : callList) {
                if (other == null || other.getNumber() == null) {
                    continue;
                }

                if (number.equals(other.getNumber())) {
                    if (CallRecordInfo.RecordType.CALL_RECORD_ALL == type) {
                        // 无效数据不返回
                        if (other.getCallTime() != -1) {
                            otherList.add(other);
                        }
                    }
                    else {
                        // A type other than CALL_RECORD_ALL or CALL_RECORD_MISS adds nothing.
                        if (CallRecordInfo.RecordType.CALL_RECORD_MISS == type && CallRecordInfo.RecordType.CALL_RECORD_MISS == other.getCallType()) {
                            otherList.add(other);
                        }
                    }
                }
            }
        }
    }

    public static String callRecordIntervalFormat(final long second) {
        long safeSecond = second;
        // A zero or negative duration formats as "00:00:00".
        if (0 >= second) {
            safeSecond = 0;
        }
        NumberFormat format = NumberFormat.getInstance();
        // Pads each part to two digits, and hours are not wrapped at 24: 3725 seconds gives
        // "01:02:05" and 90000 gives "25:00:00".
        format.setMinimumIntegerDigits(2);
        StringBuffer stringBuffer = new StringBuffer();
        String s = format.format(safeSecond % 60);
        String i = format.format(safeSecond / 60 % 60);
        String h = format.format(safeSecond / 3600);
        stringBuffer.append(h).append(TIME_JOIN).append(i).append(TIME_JOIN).append(s);
        return stringBuffer.toString();
    }
}
