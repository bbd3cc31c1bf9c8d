/*
 * Remote-video container that gives taps and unzoomed swipes to a ReaderChangeListener. When
 * zoomed, pinch and drag scale and move all its children. Each event is copied with its raw screen
 * position shifted by the render origin before the pinch and gesture detectors see it.
 * applyTransform clamps the offset each time so the picture stays over the view, and resetData
 * returns to scale 1.
 */
package com.huawei.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.reader.ReaderChangeListener;

/**
 * 远端视频区域：单击、横向滑动交给监听者，双指缩放及拖动画面；
 * renderRect 为画面在屏幕上的起点，用于把触点换算到画面中
 */
public class VariationView extends RelativeLayout {
    /**
     * Pinch zoom runs from 1 to 4 times.
     */
    private static final float MAX_SCALE = 4f;

    private ReaderChangeListener readerChangeListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Scale and offset are shared by every child and rewritten in full by applyTransform.
     */
    private float scale = 1f;
    private float transX;
    private float transY;
    private int renderLeft;
    private int renderTop;

    public VariationView(Context context) {
        this(context, null);
    }

    public VariationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down lets gestureDetector report the gesture as handled,
                // so this view keeps getting the events that follow.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (readerChangeListener != null) {
                    readerChangeListener.onReaderClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When zoomed, a drag pans the picture. distanceX is the previous position minus
                // the current one, so it is subtracted.
                if (scale > 1f) {
                    transX -= distanceX;
                    transY -= distanceY;
                    applyTransform();
                } else if (readerChangeListener != null) {
                    // A drag on the unzoomed picture is a swipe between views: the listener counts
                    // rightward movement as positive.
                    readerChangeListener.onReaderMove(e1, e2, -distanceX);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The product is clamped to the range: at scale 3.5 with a factor of 1.5, 5.25
                // becomes 4.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                applyTransform();
                return true;
            }
        });
    }

    public void regReaderChangeListener(ReaderChangeListener listener) {
        this.readerChangeListener = listener;
    }

    /**
     * 画面在屏幕上的起点
     */
    public void setRenderRect(int left, int top) {
        this.renderLeft = left;
        this.renderTop = top;
    }

    /**
     * 恢复原始大小和位置
     */
    public void resetData() {
        scale = 1f;
        transX = 0;
        transY = 0;
        applyTransform();
    }

    private void applyTransform() {
        // The picture may not be dragged past its own edges.
        float maxX = (scale - 1f) * getWidth() / 2;
        float maxY = (scale - 1f) * getHeight() / 2;
        transX = Math.max(-maxX, Math.min(maxX, transX));
        transY = Math.max(-maxY, Math.min(maxY, transY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(transX);
            child.setTranslationY(transY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are moved into the render area, which starts at renderRect.
        MotionEvent local = MotionEvent.obtain(event);
        local.setLocation(event.getRawX() - renderLeft, event.getRawY() - renderTop);
        boolean handled = scaleDetector.onTouchEvent(local);
        // Taps and drags are only passed on when no pinch is running, so two fingers do not also
        // pan or swipe.
        if (!scaleDetector.isInProgress()) {
            handled = gestureDetector.onTouchEvent(local) || handled;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && readerChangeListener != null) {
            // On every lift the listener gets a move with the same event at both ends and distance
            // 0. It must not keep the event, because it is recycled on the next line.
            readerChangeListener.onReaderMove(local, local, 0);
        }
        local.recycle();
        // Returns true if either detector handled the event; otherwise RelativeLayout's own
        // handling decides.
        return handled || super.onTouchEvent(event);
    }
}
