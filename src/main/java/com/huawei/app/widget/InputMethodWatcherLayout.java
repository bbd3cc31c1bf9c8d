/*
 * Turns size changes of this RelativeLayout into keyboard open and close callbacks. onSizeChanged
 * reports to the one listener set last, and only when the height alone changed after a first
 * layout. It depends on the layout itself being resized when the keyboard shows; if its height
 * stays the same, nothing is reported.
 */
package com.huawei.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that tells its listener when the soft keyboard opens or closes, seen as a change of
 * its own height at the same width.
 */
public class InputMethodWatcherLayout extends RelativeLayout
{
    /**
     * Only one listener is held; a later set replaces it, and null stops the callbacks.
     */
    private InputMethodChangedListener listener;

    public InputMethodWatcherLayout(Context context)
    {
        super(context);
    }

    public InputMethodWatcherLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public InputMethodWatcherLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setInputMethodChangedListener(InputMethodChangedListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) and rotations (width changed) are not keyboard changes.
        if (null != listener && 0 != oldh && w == oldw && h != oldh)
        {
            // A shrink from 1200 to 700 px at the same width passes true; growing back to 1200
            // passes false.
            listener.onInputMethodChanged(h < oldh);
        }
    }

    public interface InputMethodChangedListener
    {
        /**
         * @param switchTop true when the keyboard opened and pushed the layout up
         */
        void onInputMethodChanged(boolean switchTop);
    }
}
