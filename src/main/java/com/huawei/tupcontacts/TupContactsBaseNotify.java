/*
 * Gives an empty body to every callback of TupContactsNotify, so a subclass can override only the
 * contact, import/export, LDAP or call-record events it cares about. Nothing here keeps state or
 * calls back into the managers.
 */
package com.huawei.tupcontacts;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.CallRecordInfo.RecordType;
import com.huawei.common.PersonalContact;

import java.util.List;

public class TupContactsBaseNotify implements TupContactsNotify {
    @Override
    public void onExportSuccessful(int addNum, int contactNum) {

    }

    @Override
    public void onImportSuccessful(int addNum, int contactNum) {

    }

    @Override
    public void onImportEnd(List<PersonalContact> records, int netCount, int localCount,
            int invalidCont) {

    }

    @Override
    public void onEnterpriseContactAnalyDone(List<PersonalContact> records) {

    }

    @Override
    public void onLdapSearchResult(int code, List<PersonalContact> contacts, boolean isEnd) {

    }

    @Override
    public void beforeEnterpriseUpdate() {

    }

    @Override
    public void afterEnterpriseUpdate() {

    }

    @Override
    public void onContactAdded(List<PersonalContact> records) {

    }

    @Override
    public void onContactModified(List<PersonalContact> records) {

    }

    @Override
    public void onContactRemoved(List<PersonalContact> records) {

    }

    // ---------------Call Records
    @Override
    public void onCallRecordAdded(List<CallRecordInfo> records) {

    }

    @Override
    public void onCallRecordModied(List<CallRecordInfo> records) {

    }

    @Override
    public void onCallRecordRemoved(List<CallRecordInfo> records) {

    }

    /**
     * Unlike the other call-record callbacks, this one gets a record type instead of a list of
     * records.
     */
    @Override
    public void onCallRecordClear(RecordType recordType) {

    }
}
