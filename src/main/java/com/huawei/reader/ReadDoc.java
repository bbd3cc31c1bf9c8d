/*
 * Paged document source. Callers ask for the page count and each page's size by index. They then
 * render a whole page, or a clipped region of the scaled page, to a Bitmap.
 */
package com.huawei.reader;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 可分页显示的文档（PDF或图片集）
 */
public interface ReadDoc
{
    int countPages();

    float getPageWidth(int pageIndex);

    float getPageHeight(int pageIndex);

    /**
     * 把整页绘制到width*height的位图
     */
    Bitmap getPageBitmap(int pageIndex, int width, int height);

    /**
     * 页面按width*height缩放后，只绘制rect区域
     */
    Bitmap getPageBitmap(int pageIndex, int width, int height, Rect rect);

    void releaseResource();
}
