/*
 * Holds the CustomToast obtained for a Context and forwards text and resource messages to
 * CustomToast's static methods, only while that instance is non-null.
 */
package com.huawei.util;

import android.content.Context;

import com.huawei.app.widget.CustomToast;

public class ToastHelp {
    private CustomToast mToast;

    public void setText(String message) {
        if (null != mToast) {
            CustomToast.setText(message);
        }
    }

    public ToastHelp(Context context) {
        mToast = CustomToast.getInstance(context);
    }

    public void showToast(int resourceId) {
        if (null != mToast) {
            CustomToast.show(resourceId);
        }
    }
}
