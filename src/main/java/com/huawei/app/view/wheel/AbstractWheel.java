/*
 * Base class for wheel pickers. It holds the NumericWheelAdapter, the current index, the cyclic
 * flag and how many rows are visible, and notifies click listeners. Subclasses draw and handle
 * touch from these protected fields.
 */
package com.huawei.app.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.app.view.wheel.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件基类：保存数据适配器、当前条目、是否循环及可见条目数
 */
public abstract class AbstractWheel extends View {
    protected NumericWheelAdapter viewAdapter;
    protected int currentItem;
    protected boolean isCyclic;
    /**
     * Three rows by default; WheelView uses this for its height and for its centre row.
     */
    protected int visibleItems = 3;
    private final List<CommonInterface.OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.viewAdapter = adapter;
        invalidate();
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * 设置当前条目；循环时越界的序号折回范围内，否则截到两端
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // With no adapter or no items, the call is ignored and currentItem stays as it was.
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            // Double modulo also wraps negative values: with 12 items, -1 becomes 11 and 13
            // becomes 1.
            index = ((index % count) + count) % count;
        } else {
            // A non-cyclic wheel clamps: with 12 items, -3 becomes 0 and 20 becomes 11.
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        // Asks for a new layout because WheelView's measured height depends on the row count.
        requestLayout();
    }

    public void addClickingListener(CommonInterface.OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (CommonInterface.OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }
}
