package com.huawei.reader;

import android.graphics.Bitmap;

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
}
