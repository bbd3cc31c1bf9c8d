/*
 * Shows a two-button confirmation dialog through the activity's own dialog helper and routes the
 * chosen button to a caller-supplied callback. The OK button calls confirm and the cancel button
 * calls cancel. When the activity or the callback is null, it logs an error and shows nothing.
 */
package com.huawei.util;

import android.content.DialogInterface;

import com.huawei.app.application.BaseActivity;
import com.huawei.common.LogUI;
import com.icbc.esx.R;

/**
 * 二次确认工具类
 * 
 * 
 */
public final class SecondConfirmUtil {
    /**
     * 二次确认操作接口
     * 
     * 
     */
    public interface SecondConfirmAction {
        /**
         * 点击确认后的回调函数
         */
        void confirm();

        /**
         * 点击取消时的回调函数
         */
        void cancel();
    }

    /**
     * 私有化构造函数，避免被外部实例化
     */
    private SecondConfirmUtil() {
    }

    /**
     * 弹出二次确认的对话框
     * 
     * @param activity
     *            当前上下文
     * @param title
     *            标题
     * @param message
     *            消息内容
     * @param confirmAction
     *            确认后的回调方法对应的接口
     */
    public static void showSecondConfirmDialog(BaseActivity activity, String title, String message, final SecondConfirmAction confirmAction) {
        // Returning here means neither callback fires, so callers get no cancel notification for
        // invalid input.
        if ((null == activity) || (null == confirmAction)) {
            LogUI.e("activity is null or confirmAction is null");
            return;
        }

        // Button labels come from the app's string resources, so they follow the device locale.
        String okText = activity.getString(R.string.ok);

        String cancel = activity.getString(R.string.cancel);

        // Each label is passed before its listener, so the OK label pairs with confirm and the
        // cancel label with cancel. Swapping the pairs would invert the callbacks.
        activity.showAlertDialogTwo(title, message, okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // confirmAction is declared final so this anonymous listener can capture it.
                confirmAction.confirm();
            }
        }, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmAction.cancel();
            }
        }, null);
    }
}
