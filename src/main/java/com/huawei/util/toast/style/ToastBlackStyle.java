/*
 * Supplies one fixed toast look to BaseToastStyle: constant background and text colors, a 14 sp
 * text size, and 24 dp side padding, 16 dp top padding and an 8 dp corner radius, each passed
 * through the base class's sp2px or dp2px.
 */
package com.huawei.util.toast.style;

import android.content.Context;

public class ToastBlackStyle extends BaseToastStyle {

    public ToastBlackStyle(Context context) {
        super(context);
    }

    @Override
    public int getBackgroundColor() {
        return 0x88000000;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        return sp2px(14);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(24);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(16);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }
}
