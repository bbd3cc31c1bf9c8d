/*
 * Callbacks for wheel controls; a click passes the wheel and the clicked item index.
 */
package com.huawei.app.view.wheel;

/**
 * 滚轮控件的回调接口
 */
public interface CommonInterface {
    /**
     * 滚轮条目点击监听
     */
    interface OnWheelClickedListener {
        void onItemClicked(AbstractWheel wheel, int itemIndex);
    }
}
