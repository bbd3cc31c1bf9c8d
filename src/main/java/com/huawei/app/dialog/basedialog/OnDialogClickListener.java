package com.huawei.app.dialog.basedialog;

/**
 * 
 * 弹窗监听接口
 * 
 */
public interface OnDialogClickListener {

    /**
     * 
     * 确定按钮被点击时的api
     */
    void onConfirmClickListener();

    /**
     * 
     * 确定按钮被点击时的api
     */
    void onConfirmClickListener(String emailAddress);

    /**
     * 
     * 取消按钮被点击时的api
     */
    void onCancleClickListener();

}
