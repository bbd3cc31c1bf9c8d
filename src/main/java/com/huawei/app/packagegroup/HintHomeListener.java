/*
 * Starts a contact import from a file when its dialog button is clicked. The file path, title and
 * activity are fixed at construction; on click it builds a File from the path, passes it with the
 * activity, false and the title to DataManager's importContacts, tells the activity an import is
 * under way, then dismisses the dialog.
 */
package com.huawei.app.packagegroup;

import android.content.DialogInterface;

import com.huawei.activity.HomeActivity;
import com.huawei.manager.DataManager;

import java.io.File;

/**
 * 主界面通讯录引导点“是”时的Listener
 */
public class HintHomeListener implements android.content.DialogInterface.OnClickListener {

    private String filePathTmp;
    private String fileTitleTmp;
    private HomeActivity mHomeActivity;
    
    public HintHomeListener(String filePathTmp, String fileTitleTmp, HomeActivity mHomeActivity) {
        this.filePathTmp = filePathTmp;
        this.fileTitleTmp = fileTitleTmp;
        this.mHomeActivity = mHomeActivity;
    }

    /**
     * The import call comes first, the activity is notified second and the dialog is dismissed
     * last, whatever button index arrives in which.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(filePathTmp);
        DataManager.getIns().importContacts(file, mHomeActivity, false, fileTitleTmp);
        mHomeActivity.contactImporting();
        dialog.dismiss();
    }

}
