/*
 * Writes the in-memory contacts to a GBK-encoded comma-separated file on a background thread and
 * reports progress through a DataExportCallBack. exportContacts starts the thread that runs
 * exportContactProcess, which writes a title line and then one row per contact while holding
 * THREAD_LOCK for each row. cancelExportContact takes the same lock, stops further rows, closes
 * the streams and deletes the file. Progress is posted as messages to callbackHandler, which
 * counts them and calls the callback on the handler's thread.
 */
package com.huawei.contacts;

import android.os.Handler;
import android.os.Message;

import com.huawei.common.LogSDK;
import com.huawei.common.PersonalContact;
import com.huawei.manager.DataCallBack;
import com.huawei.utils.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

public class ExportContact {

    /**
     * 换行符
     */
    public static final String NEW_LINE = "\r\n";

    /**
     * 分隔符
     */
    public static final String COLUMN_SEPARATOR = ",";

    /**
     * Static, so every export shares it: a cancel waits for the row being written by any running
     * export, not only this one.
     */
    public static final Object THREAD_LOCK = new Object();

    private Thread exportContactThread;

    /**
     * 导出联系人的文件
     */
    private File contactFile = null;

    private FileOutputStream fileOutputStream = null;

    private BufferedWriter bufferedWriter = null;

    /**
     * 已经导出的联系人个数
     */
    private int exportContactCount = 0;

    /**
     * 同步回调接口
     */
    private DataCallBack.DataExportCallBack exportCallBack = null;

    private ContactLogic contactLogic;

    /**
     * 联系人总数
     */
    private int totalContactCount = 0;

    /**
     * Read and written only under THREAD_LOCK. Once it is false the loop writes no more rows and a
     * later failure is not reported.
     */
    private boolean isThreadRun = true;

    private String fileTitle = "";

    public ExportContact(File file, DataCallBack.DataExportCallBack dataExportCallBack, ContactLogic contactLogic,
                         String fileTitle) {
        this.exportCallBack = dataExportCallBack;
        this.contactFile = file;
        this.contactLogic = contactLogic;
        this.fileTitle = fileTitle;
    }

    public void exportContacts() {
        exportContactThread = new Thread(new Runnable() {

            @Override
            public void run() {
                exportContactProcess();
            }
        });
        exportContactThread.start();
    }

    /**
     * 导出联系人流程。将联系人按照行，写入到输出流中
     */
    public void exportContactProcess() {
        List<PersonalContact> contacts = null;
        contacts = contactLogic.getAllContactsInMemory();
        // An empty list returns before any file is opened, so no file is created and no callback
        // fires.
        totalContactCount = contacts.size();
        if (totalContactCount == 0) {
            return;
        }

        try {
            fileOutputStream = new FileOutputStream(contactFile);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream, "GBK"));
            bufferedWriter.write(fileTitle + NEW_LINE);
            // 写入导出的联系人
            for (int i = 0; i < contacts.size(); i++) {
                // The lock is taken once per row, so a cancel can run between rows. After a cancel
                // the loop still walks the list but skips every row.
                synchronized (THREAD_LOCK) {
                    if (isThreadRun) {
                        exportContactInfo(contacts.get(i));
                        // 同步回调
                        if (exportCallBack != null) {
                            // Each row posts one message with a 100 ms delay, even for a null
                            // contact that wrote nothing, so the reported count reaches the list
                            // size.
                            callbackHandler.sendEmptyMessageDelayed(0, 100);
                        }
                    }
                }
            }
            // After a cancel the writer is already closed, so this flush throws and the catch
            // below handles it.
            bufferedWriter.flush();

        } catch (Exception e) {
            LogSDK.e("export error.");
            // Not for a cancel, which closes the stream itself. Progress still queued is dropped
            // so no finished export is reported before the failure.
            if (isThreadRun && exportCallBack != null) {
                callbackHandler.removeMessages(0);
                callbackHandler.sendEmptyMessage(1);
            }
        } finally {
            streamClose();
        }
    }

    /**
     * 将单个联系人写入到输出流中
     *
     * @param personalContact
     */
    private void exportContactInfo(PersonalContact personalContact) throws IOException {
        if (personalContact == null) {
            LogSDK.e("contact is null");
            return;
        }

        // 创建StringBuffer对象，用各个字段来拼接字符串
        StringBuffer contactStrBuffer = new StringBuffer();
        // Each row holds thirteen fields separated by twelve commas: an empty group field, the
        // name, the first number, six empty fields, the definition, the call type and two empty
        // trailing fields. A null name or call type is written as the text null.
        contactStrBuffer.append(COLUMN_SEPARATOR);     //分组
        // 联系人姓名
        contactStrBuffer.append(personalContact.getName() + COLUMN_SEPARATOR);
        // 联系人号码
        contactStrBuffer.append((StringUtil.isNotEmpty(personalContact.getNumberOne())?personalContact.getNumberOne():"") + COLUMN_SEPARATOR);

        // 空列
        contactStrBuffer.append(COLUMN_SEPARATOR);
        contactStrBuffer.append(COLUMN_SEPARATOR);
        contactStrBuffer.append(COLUMN_SEPARATOR);
        contactStrBuffer.append(COLUMN_SEPARATOR);
        contactStrBuffer.append(COLUMN_SEPARATOR);
        contactStrBuffer.append(COLUMN_SEPARATOR);
        contactStrBuffer.append((StringUtil.isNotEmpty(personalContact.getDefinition())?personalContact.getDefinition():"") + COLUMN_SEPARATOR);
        contactStrBuffer.append(personalContact.getCallType() + COLUMN_SEPARATOR);
        contactStrBuffer.append(COLUMN_SEPARATOR);

        // 换行
        contactStrBuffer.append(NEW_LINE);

        // 将单个联系人写入到输出流中
        bufferedWriter.write(contactStrBuffer.toString());
    }

    /**
     * 取消导出，关闭流并删除已导出的文件
     */
    public boolean cancelExportContact() {
        // Holding the lock waits for the row in progress, so the file is not deleted mid-write.
        // Returns false only when the file exists and cannot be deleted.
        synchronized (THREAD_LOCK) {
            isThreadRun = false;
            // 流关闭
            streamClose();
            // 删除文件
            if (contactFile.exists()) {
                boolean retc = contactFile.delete();
                if (!retc) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 关闭流的一些操作
     */
    private void streamClose() {
        // 关闭流
        try {
            // Called from both the cancel and the export's finally block, so each stream can be
            // closed twice. When a cancel runs before the export has opened the file, the streams
            // are null and the resulting exception is only logged.
            bufferedWriter.close();
        } catch (Exception e) {
            LogSDK.e("stream close error.");
        }

        // 关闭流
        try {
            fileOutputStream.close();
        } catch (Exception e) {
            LogSDK.e("stream close error.");
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs ExportContact. Progress callbacks run there, not on the export thread.
     * Message 1 reports a failed export as a totalCount of -1.
     */
    private Handler callbackHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                exportCallBack.onExportSuccessful(exportContactCount, -1);
                return;
            }
            // Message 0 stands for one written row, and the count is kept on the handler's thread.
            exportContactCount++;
            exportCallBack.onExportSuccessful(exportContactCount, totalContactCount);
        }

    };
}
