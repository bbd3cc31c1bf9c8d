/*
 * Callbacks for the results of importing and exporting personal contacts: import results go both
 * to the screens and to DataManager through two interfaces with the same two methods, a running
 * count and a final list with counts, and export reports one count pair.
 */
package com.huawei.manager;

import com.huawei.common.PersonalContact;

import java.util.List;

/**
 * 联系人导入导出的回调
 */
public interface DataCallBack
{
    /**
     * 界面收到的导入结果
     */
    interface DataImportCallBack
    {
        void onImportSuccessful(int successCount, int totalCount);

        void onImportEnd(List<PersonalContact> contacts, int effectiveCount, int duplicateCount, int invalidCount);
    }

    /**
     * DataManager收到的导入结果
     */
    interface DataImportManagerCallBack
    {
        void onImportSuccessful(int successCount, int totalCount);

        void onImportEnd(List<PersonalContact> contacts, int effectiveCount, int duplicateCount, int invalidCount);
    }

    /**
     * 导出结果
     */
    interface DataExportCallBack
    {
        /**
         * totalCount is -1 when the file could not be opened or written.
         */
        void onExportSuccessful(int exportCount, int totalCount);
    }
}
