/*
 * Call-record listener type for this package, adding nothing to CallRecordListener.
 */
package com.huawei.tupcontacts;

import com.huawei.manager.CallRecordListener;

public interface TupCallRecordsNotify extends CallRecordListener {
}
