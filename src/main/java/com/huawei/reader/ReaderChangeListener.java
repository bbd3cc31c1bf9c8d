package com.huawei.reader;

import android.graphics.Bitmap;
import android.view.MotionEvent;

/**
 * 文档阅读界面的事件
 */
public interface ReaderChangeListener
{
    /**
     * 点击了文档
     */
    void onReaderClick();

    /**
     * 当前页绘制完成，bitmap为显示的内容
     */
    void onReaderStop(Bitmap bitmap);

    /**
     * 在画面上横向滑动，distanceX为本次移动距离；e1为ACTION_UP时表示滑动结束
     */
    void onReaderMove(MotionEvent e1, MotionEvent e2, float distanceX);

    /**
     * 显示的内容已改变
     */
    void onReaderChange();
}
