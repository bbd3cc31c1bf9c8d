package com.huawei.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar that does its own touch tracking and reports through its own listener type instead of
 * the stock one.
 */
public class BeautyLevelSeekBar extends SeekBar {

    private BeautyOnSeekBarChangeListener mOnSeekBarChangeListener;

    public BeautyLevelSeekBar(Context context) {
        this(context, null);
    }

    public BeautyLevelSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BeautyLevelSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public interface BeautyOnSeekBarChangeListener {

        /**
         * Notification that the progress level has changed. Clients can use the fromUser parameter to distinguish
         * user-initiated changes from those that occurred programmatically.
         * 
         * @param seekBar The SeekBar whose progress has changed
         * @param progress The current progress level. This will be in the range min..max where min and max were set by
         *            {@link ProgressBar#setMin(int)} and {@link ProgressBar#setMax(int)}, respectively. (The default
         *            values for min is 0 and max is 100.)
         * @param fromUser True if the progress change was initiated by the user.
         */
        void onProgressChanged(BeautyLevelSeekBar seekBar, int progress, boolean fromUser);

        /**
         * Notification that the user has started a touch gesture. Clients may want to use this to disable advancing the
         * seekbar.
         * 
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onStartTrackingTouch(BeautyLevelSeekBar seekBar);

        /**
         * Notification that the user has finished a touch gesture. Clients may want to use this to re-enable advancing
         * the seekbar.
         * 
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onStopTrackingTouch(BeautyLevelSeekBar seekBar);
    }
    
    /**
     * This overload takes the custom listener; the inherited SeekBar listener setter is separate.
     */
    public void setOnSeekBarChangeListener(BeautyOnSeekBarChangeListener l) {
        mOnSeekBarChangeListener = l;
    }
    
    private void onStartTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }
    
    private void onStopTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar does not consume touches, so they pass to the parent.
        if (!isEnabled()) {
            return false;
        }
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                trackTouchEvent(event);
                // The listener hears about the start only after progress has already moved to the
                // touch point.
                onStartTrackingTouch();
                break;

            case MotionEvent.ACTION_MOVE:
                trackTouchEvent(event);
                break;

            case MotionEvent.ACTION_UP:
                trackTouchEvent(event);
                onStopTrackingTouch();
                setPressed(false);
                break;

            // A cancel ends tracking with a stop notification and clears the pressed state.
            case MotionEvent.ACTION_CANCEL:
                onStopTrackingTouch();
                setPressed(false);
                break;
        }
        
        // Calls onSizeChanged with the current size after every event, even though the size has
        // not changed.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        return true;
    }
    
    private void trackTouchEvent(MotionEvent event) {
        final int width = getWidth();
        final int available = width - getPaddingLeft() - getPaddingRight();
        final int x = Math.round(event.getX());
        float scale;
        
        // Touches in or beyond the padding clamp to the ends; e.g. width 200, padding 20, x 110
        // gives scale 0.5.
        if (x > width - getPaddingRight()) {
            scale = 1.0f;
        } else if (x < getPaddingLeft()) {
            scale = 0;
        } else {
            // Division by zero is possible if padding fills the width; a float divide gives NaN or
            // Infinity, not an exception.
            scale = (x - getPaddingLeft()) / (float) available;
        }
        
        // Maps only onto 0..max and ignores any minimum that was set.
        final int progress = Math.round(scale * getMax());
        setProgress(progress);
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(this, getProgress(), true);
        }
    }
}
