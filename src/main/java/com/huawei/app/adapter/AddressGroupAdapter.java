/*
 * Keeps two lists: data, which is shown, and originalValues, which the filter searches. The first
 * filter run takes a snapshot of data; each result is then published in place of data, so data
 * shrinks while originalValues keeps the full set. setData drops the snapshot so the next filter
 * searches the new list; setOriginalValues sets the search base explicitly.
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.huawei.app.net.bean.GroupBean;
import com.icbc.esx.R;

import java.util.ArrayList;

/**
 * List of address groups with a search filter on the group name. The groups of the personal
 * address book (localGroup) show their name only; server-side groups show their group number too,
 * and the filter also matches that number.
 */
public class AddressGroupAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;

    /**
     * Decides both whether the number column is shown and whether the filter matches numbers.
     */
    private final boolean localGroup;

    /**
     * The groups shown now (all, or the result of the last filter).
     */
    private ArrayList<GroupBean> data = new ArrayList<>();

    /**
     * The groups the filter searches; taken from data at the first filter unless set.
     */
    private ArrayList<GroupBean> originalValues;

    private GroupFilter filter;

    public AddressGroupAdapter(Context context, boolean localGroup) {
        this.inflater = LayoutInflater.from(context);
        this.localGroup = localGroup;
    }

    /**
     * Keeps the caller's list itself, not a copy, and null is allowed (getCount then gives 0).
     */
    public void setData(ArrayList<GroupBean> data) {
        this.data = data;
        this.originalValues = null;
    }

    public ArrayList<GroupBean> getData() {
        return data;
    }

    /**
     * Copied, so later changes to the caller's list do not change what the filter searches.
     */
    public void setOriginalValues(ArrayList<GroupBean> originalValues) {
        this.originalValues = new ArrayList<>(originalValues);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so the number view's visibility is set in both branches; otherwise a
        // recycled row could stay hidden or show a stale number.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.address_group_adapter, parent, false);
        }
        GroupBean group = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_address_group_name)).setText(group.getGroupName());
        TextView numberView = convertView.findViewById(R.id.tv_address_group_number);
        if (localGroup) {
            numberView.setVisibility(View.GONE);
        } else {
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(group.getGroupNumber());
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new GroupFilter();
        }
        return filter;
    }

    /**
     * The key is already lowercased by the caller. The name is lowercased with the default locale,
     * and the number is compared as is: key "12" matches number "8123", but only for server
     * groups.
     */
    private boolean matches(GroupBean group, String key) {
        String name = group.getGroupName();
        if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(key)) {
            return true;
        }
        String number = group.getGroupNumber();
        return !localGroup && !TextUtils.isEmpty(number) && number.contains(key);
    }

    /**
     * Case-insensitive substring match; an empty key gives all groups back.
     */
    private class GroupFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Later filters search this same snapshot, so typing more and then deleting characters
            // brings the rows back.
            if (originalValues == null) {
                originalValues = data == null ? new ArrayList<GroupBean>() : new ArrayList<>(data);
            }
            ArrayList<GroupBean> result = new ArrayList<>();
            // An empty or null constraint gives back a copy of every group.
            if (TextUtils.isEmpty(constraint)) {
                result.addAll(originalValues);
            } else {
                String key = constraint.toString().toLowerCase();
                for (GroupBean group : originalValues) {
                    // Null entries never appear in a result.
                    if (group != null && matches(group, key)) {
                        result.add(group);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and replaces data with the new list, so a list taken earlier
            // from getData no longer reflects what is shown.
            data = (ArrayList<GroupBean>) results.values;
            notifyDataSetChanged();
        }
    }
}
