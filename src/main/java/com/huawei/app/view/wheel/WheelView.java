/*
 * Draws visibleItems rows of adapter text centred on currentItem, with dividers above and below
 * the centre row. A vertical drag moves the current item by whole rows. A tap without dragging
 * reports the tapped row to the click listeners.
 */
package com.huawei.app.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖直滚轮：拖动换条目，点击条目通知点击监听
 */
public class WheelView extends AbstractWheelView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private int downItem;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private int itemHeight() {
        // Splits the view height evenly; before layout it falls back to twice the text size.
        int h = getHeight() > 0 ? getHeight() / Math.max(1, visibleItems) : 0;
        return h > 0 ? h : (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for twice the text size per row, for example 3 rows × 2 × 48 px = 288 px, limited
        // by the parent's spec.
        int h = resolveSize((int) (paint.getTextSize() * 2) * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int ih = itemHeight();
        // Rows from -half to +half are drawn. With 3 rows, half is 1 and the centre row is index
        // 1.
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            int count = viewAdapter.getItemsCount();
            if (isCyclic) {
                // A cyclic wheel wraps neighbours around; a non-cyclic one leaves empty rows past
                // either end.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setAlpha((int) (255 * (i == 0 ? activeCoeff : passiveCoeff)));
            // Puts the text baseline at the row's centre: the row midpoint, shifted by half of
            // ascent plus descent.
            float y = (half + i) * ih + ih / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(viewAdapter.getItemText(index), getWidth() / 2f, y, paint);
        }
        if (selectionDivider != null) {
            // Two 1 px lines mark the top and bottom of the centre row.
            selectionDivider.setBounds(0, half * ih, getWidth(), half * ih + 1);
            selectionDivider.draw(canvas);
            selectionDivider.setBounds(0, (half + 1) * ih - 1, getWidth(), (half + 1) * ih);
            selectionDivider.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The move is measured from the down point and rounded to rows. With 60 px rows,
                // dragging up 130 px gives round(2.17) = 2, so the wheel moves two items past
                // downItem.
                int delta = Math.round((downY - event.getY()) / itemHeight());
                if (delta != 0) {
                    moved = true;
                }
                setCurrentItem(downItem + delta);
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Finds the row that was tapped: with 3 rows of 60 px, a tap at y = 150 gives
                    // 2 - 1 = 1. The result is currentItem + 1, which is not wrapped or clamped
                    // here.
                    int offset = (int) (event.getY() / itemHeight()) - visibleItems / 2;
                    notifyClickListenersAboutClick(currentItem + offset);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
