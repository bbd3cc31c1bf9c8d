/*
 * Keeps the end-side drawer from intercepting a touch that starts on the content view while that
 * drawer is open, so the content child receives the gesture. Other touches go through normal
 * DrawerLayout handling. An exception thrown while deciding is logged and the touch is not
 * intercepted.
 */
package com.huawei.app.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class SideDrawerLayout extends DrawerLayout {
    public SideDrawerLayout(Context context) {
        super(context);
    }

    public SideDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The hit test runs only on ACTION_DOWN; the rest of the gesture goes through
                // super.
                View child = findTopChildUnder((int) event.getX(), (int) event.getY());
                if (child != null && isContentView(child) && isDrawerOpen(Gravity.END)) {
                    return false;
                }
            }
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            Log.e("SideDrawer","SideDrawerLayout onInterceptTouchEvent errorMsg = " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    public View findTopChildUnder(int x, int y) {
        int childCount = getChildCount();
        // Scans from the last child to the first because later children draw on top. Bounds
        // include left and top and exclude right and bottom.
        for (int i = childCount -1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != null) {
                // 关键 触摸事件在子View的外面 不会向下传递;
                if (x >= child.getLeft() && x < child.getRight() &&
                        y >= child.getTop() && y < child.getBottom()) {
                    return child;
                }
            }
        }
        return null;
    }

    boolean isContentView(View child) {
        // Content views have NO_GRAVITY in DrawerLayout's params, while drawers carry START or END
        // gravity.
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

}
