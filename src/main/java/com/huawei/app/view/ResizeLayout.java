/*
 * Reports size changes to one listener after the first layout, for example when a soft keyboard
 * changes the space a form has. resize() carries no sizes, so the listener must read them itself.
 */
package com.huawei.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells its listener when its size changes (for example when the soft
 * keyboard opens or closes over a form).
 */
public class ResizeLayout extends LinearLayout {

    private OnResizeListener onResizeListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.onResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old size 0) is no resize.
        if (onResizeListener != null && oldw != 0 && oldh != 0) {
            onResizeListener.resize();
        }
    }

    public interface OnResizeListener {
        void resize();
    }
}
