/*
 * Sets the drawer's width from the screen size whenever the parent offers an AT_MOST width, and
 * otherwise measures as a plain NavigationView.
 */
package com.huawei.app.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.huawei.common.ConfigApp;
import com.huawei.util.DensityUtil;

public class ConfListNavigationView extends NavigationView
{
    public ConfListNavigationView(Context context)
    {
        super(context);
    }

    public ConfListNavigationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ConfListNavigationView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Only AT_MOST widths are replaced; EXACTLY and UNSPECIFIED specs pass through unchanged.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST)
        {
            int defaultValue = DensityUtil.dip2px(220);
            int screenWidth = DensityUtil.getScreenWidth();
            int screenHeight = DensityUtil.getScreenHeight();
            // The larger screen side is used, so the width is the same in portrait and landscape;
            // 1080x1920 gives screenPx 1920.
            int screenPx = Math.max(screenWidth, screenHeight);
            Log.i("devlog", "ConfListNavigationView screenWidth = " + screenWidth + " screenHeight = " + screenHeight + " screenPx = " + screenPx + " defaultValue = " + defaultValue);
            if (screenPx > defaultValue)
            {
                // Width is 26% of screenPx on the pad layout and 31% otherwise, truncated to int:
                // 1920 gives 499 or 595 px, both fixed with EXACTLY.
                if (ConfigApp.getInstance().isUsePadLayout()) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (0.26 * screenPx), View.MeasureSpec.EXACTLY);
                } else {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (0.31 * screenPx), View.MeasureSpec.EXACTLY);
                }
            }
            else
            {
                // When the longer screen side does not exceed 220 dp in pixels, the drawer gets
                // exactly 220 dp.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(defaultValue, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
