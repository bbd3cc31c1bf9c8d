/*
 * A plain Dialog that shows the caller's layout under the caller's theme and does not close when
 * touched outside; everything is set up in the constructor.
 */
package com.huawei.app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 更新下载提示框
 *
 */

public class UpdateDownloadDialog extends Dialog {
    public UpdateDownloadDialog(Context context, int theme, int layoutResId) {
        super(context, theme);
        setContentView(layoutResId);
        mLayoutResId = layoutResId;

        setCanceledOnTouchOutside(false);
    }

    private int mLayoutResId;
}
