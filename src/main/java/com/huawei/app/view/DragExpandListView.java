/*
 * Expandable list that collapses the last expanded group when the user drags vertically past the
 * touch slop. The owner reports expansions through setExp and setLastClickIndex.
 */
package com.huawei.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * 与会者列表：点开的一项在列表被拖动时自动收起
 */
public class DragExpandListView extends ExpandableListView {
    private boolean isExp;
    private int lastClickIndex = -1;
    private float downY;
    /**
     * The system's scaled touch slop, read once. A vertical move must exceed it before it counts
     * as a drag.
     */
    private final int touchSlop;

    public DragExpandListView(Context context) {
        this(context, null);
    }

    public DragExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 是否有展开的条目
     */
    public void setExp(boolean isExp) {
        this.isExp = isExp;
    }

    /**
     * 最后点击（展开）的条目
     */
    public void setLastClickIndex(int lastClickIndex) {
        this.lastClickIndex = lastClickIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is the start point that later moves are measured against.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isExp
                && Math.abs(ev.getY() - downY) > touchSlop) {
            // The index is checked against the adapter's current group count, so a stale index
            // after the data changes is ignored.
            if (lastClickIndex >= 0 && getExpandableListAdapter() != null
                    && lastClickIndex < getExpandableListAdapter().getGroupCount()) {
                collapseGroup(lastClickIndex);
            }
            // Cleared even when no group was collapsed, so a drag triggers this at most once per
            // setExp(true).
            isExp = false;
        }
        // Every event still reaches ExpandableListView, so scrolling and clicks work as usual.
        return super.onTouchEvent(ev);
    }
}
