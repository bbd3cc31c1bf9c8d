package com.huawei.app.dialog.basedialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * 
 * 弹窗定制的回调接口
 */
public interface DialogCallback {

    /**
     * 设置默认Dialog的Theme 更多的设置应使用Builder的方式
     * 
     * @param window
     */
    void setWindowStyle(Window window);

    /**
     * 
     * 绑定DialogFragment上的控件到默认Dialog中
     * 
     * @param activity
     * @return
     */
    Dialog bindDialog(Activity activity);
}
