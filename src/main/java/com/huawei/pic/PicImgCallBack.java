/*
 * Hands back the target ImageView together with the loaded bitmap.
 */
package com.huawei.pic;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片异步加载完成的回调
 */
public interface PicImgCallBack
{
    void resultPicImgCallBack(ImageView imgView, Bitmap bitmap);
}
