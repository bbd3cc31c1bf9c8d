/*
 * Builds the same dialog as its parent Builder but as a SystemSettingDialog, repeating the
 * parent's steps of applying the collected parameters, cancel settings and key listener. The
 * inherited show() calls this create(), so it too yields a SystemSettingDialog.
 */
package com.huawei.app.packagegroup;

import android.content.Context;

import com.huawei.app.dialog.SystemSettingDialog;

public class BuilderIOS extends Builder{


    /**
     * <p>Constructor using a context for this builder and the
     * SystemSettingDialog it creates.</p>
     *
     * @param context
     */
    public BuilderIOS(Context context) {
        super(context);
    }

    @Override
    public SystemSettingDialog create() {
        final SystemSettingDialog dialog = new SystemSettingDialog(dialogParams.getmContext());
        dialogParams.apply(dialog.getmAlert());
        dialog.setCancelable(dialogParams.ismCancelable());
        // A cancelable dialog also closes on a touch outside it.
        if (dialogParams.ismCancelable()) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(dialogParams.getmOnCancelListener());
        if (dialogParams.getOnKeyListener() != null) {
            dialog.setOnKeyListener(dialogParams.getOnKeyListener());
        }
        return dialog;
    }
}
