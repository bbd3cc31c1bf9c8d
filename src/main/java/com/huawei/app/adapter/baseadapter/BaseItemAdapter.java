/*
 * Turns a list of BaseItem rows into a RecyclerView. Each row's layout id is its view type and the
 * id to inflate, and binding is left to the row. The click listener is wired on every bind and
 * calls the row's own listener with the row's current position.
 */
package com.huawei.app.adapter.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over {@link BaseItem}s: each item brings its layout (used as the view type)
 * and binds itself; a click on a row goes to the item's own listener.
 */
public class BaseItemAdapter<T extends BaseItem<T>> extends RecyclerView.Adapter<ItemViewHolder> {

    private List<T> items = new ArrayList<>();

    /**
     * @param stableIds whether each item keeps one id (its identity) across changes of the list
     */
    public BaseItemAdapter(boolean stableIds) {
        // Called in the constructor, before any RecyclerView observes the adapter.
        setHasStableIds(stableIds);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list without copying and sends no notification, so the caller must
     * refresh the view.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void addItems(List<T> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // Only the new range is announced: 3 rows plus 2 new ones inserts positions 3 and 4.
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Puts newItems in place of the current rows; notify redraws the list at once.
     */
    public void replaceItems(List<T> newItems, boolean notify) {
        // Copied, so later changes to newItems do not reach the adapter without a notification.
        items = new ArrayList<>(newItems);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position, boolean notify) {
        items.remove(position);
        if (notify) {
            notifyItemRemoved(position);
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the view type, which onCreateViewHolder inflates directly.
        return items.get(position).getLayoutRes();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the object, so two equal but distinct items get different ids.
        return hasStableIds() ? System.identityHashCode(items.get(position)) : RecyclerView.NO_ID;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final T item = items.get(position);
        item.bind(holder, position);
        // A new listener replaces the old one on each bind of a recycled view. It reads the row's
        // listener at click time, so a listener set after binding still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseItem.OnItemClickListener<T> listener = item.getOnItemClickListener();
                // Uses the current position rather than the one at bind time, which can be stale
                // after inserts or removals; NO_POSITION, while the row is being removed, makes
                // the click do nothing.
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder, item, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
