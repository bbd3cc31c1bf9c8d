/*
 * Base for a row that carries its own layout id and binds its own views. The self type T lets
 * setOnItemClickListener return the concrete subclass and lets the listener receive it without a
 * cast.
 */
package com.huawei.app.adapter.baseadapter;

/**
 * One row of a {@link BaseItemAdapter}: the row knows its own layout and binds its own views.
 *
 * @param <T> the concrete item type, handed back to its click listener
 */
public abstract class BaseItem<T extends BaseItem<T>> {

    /**
     * Also used by BaseItemAdapter as the view type, so only rows with the same layout share
     * recycled views.
     */
    private final int layoutRes;

    private OnItemClickListener<T> onItemClickListener;

    public BaseItem(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    /**
     * Fills the row's views from this item.
     */
    public abstract void bind(ItemViewHolder holder, int position);

    /**
     * Returns this item, so that it can be built and wired in one expression.
     */
    @SuppressWarnings("unchecked")
    public T setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        // The unchecked cast gives the right type when a subclass passes itself as T, as in Foo
        // extends BaseItem<Foo>.
        return (T) this;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Click on a whole row.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(ItemViewHolder holder, T item, int position);
    }
}
