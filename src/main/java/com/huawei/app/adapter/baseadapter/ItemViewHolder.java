/*
 * Caches the child views of a RecyclerView row by resource ID in a SparseArray, so each found view
 * is looked up in the item view only once; the listener helpers reuse that cache.
 */
package com.huawei.app.adapter.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * ItemViewHolder持有者
 *
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> viewArray;

    public ItemViewHolder(View itemView) {
        super(itemView);
        viewArray = new SparseArray<>();
    }

    /**
     * The cast is unchecked, so the caller's expected type must match. A missing ID stores null,
     * so every later call searches again.
     */
    public <T extends View> T findViewById(int resId) {
        View view = viewArray.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            viewArray.put(resId, view);
        }
        return (T) view;
    }

    public void setOnClickListener(int resId, View.OnClickListener listener) {
        findViewById(resId).setOnClickListener(listener);
    }

    public void setOnLongClickListener(int resId, View.OnLongClickListener listener) {
        findViewById(resId).setOnLongClickListener(listener);
    }
}
