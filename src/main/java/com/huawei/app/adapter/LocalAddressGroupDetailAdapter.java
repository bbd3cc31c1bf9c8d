/*
 * Shows the members of one local address group as a list, each row giving a network-type icon,
 * site name and unit name plus a move button and a call button. The move button hands the group id
 * and the member's terUri to MoveLocalAddressGroupActivity for a result. The call button opens a
 * GroupPeopleCallDialog that reports the chosen option back through selectType. getFilter narrows
 * the rows by site name: the first filtering run snapshots the full list into mOriginalValues, and
 * each published result replaces data, which getCount, getItem and getView all read.
 */
package com.huawei.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.activity.CallFragment;
import com.huawei.activity.CallRecordFragment;
import com.huawei.activity.MoveLocalAddressGroupActivity;
import com.huawei.app.dialog.GroupPeopleCallDialog;
import com.huawei.app.net.bean.GroupDetailBean;
import com.huawei.application.BaseApp;
import com.huawei.common.ActivityStackManager;
import com.huawei.logic.CallLogic;
import com.icbc.esx.R;

import java.util.ArrayList;

public class LocalAddressGroupDetailAdapter extends BaseAdapter implements Filterable, GroupPeopleCallDialog.SelectCallDialogItem {
    private Context mContext;
    private LayoutInflater inflater;

    private ArrayList<GroupDetailBean> data;
    /**
     * Holds the dialog most recently opened from any row; selectType dismisses this one, so a
     * choice always closes the latest dialog.
     */
    private GroupPeopleCallDialog callDialog;
    private ArrayFilter mFilter;
    private final Object mLock = new Object();
    /**
     * Unfiltered base list for the filter. It stays null until setOriginalValues or the first
     * filtering run fills it, and publishResults never replaces it, so clearing the filter brings
     * every row back.
     */
    private ArrayList<GroupDetailBean> mOriginalValues;
    /**
     * Passed unchanged as the localGroupId extra to the move screen.
     */
    private int localGroupId = Integer.MIN_VALUE;
    private int isCall = 0;

    public LocalAddressGroupDetailAdapter(Context mContext, int localGroupId) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.localGroupId = localGroupId;
    }

    /**
     * Replaces the displayed list by reference without notifying, so callers must call
     * notifyDataSetChanged themselves; a filter result shown at that moment is discarded.
     */
    public void setData(ArrayList<GroupDetailBean> data) {
        this.data = data;
    }

    public ArrayList<GroupDetailBean> getData() {
        return data;
    }

    /**
     * Sets the base list that later filter runs copy from; passing null makes the next run
     * snapshot whatever data holds at that moment.
     */
    public void setOriginalValues(ArrayList<GroupDetailBean> mOriginalValues) {
        this.mOriginalValues = mOriginalValues;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public GroupDetailBean getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row without a holder tag is inflated afresh, so the cast below only sees
        // views this adapter built.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_local_address_group_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // data is non-null here because getCount returns 0 for a null list, so no rows are
        // requested then.
        final GroupDetailBean organBase = data.get(position);
        if (organBase != null) {
            // 设备类型
            if (organBase.getNetworkType() == 0) {
                holder.iv_head.setImageResource(R.drawable.img_intranet);
            } else {
                holder.iv_head.setImageResource(R.drawable.img_network);
            }
            holder.tv_people_name.setText(organBase.getSiteName());
            holder.tv_organ_name.setText(organBase.getUnitName());

            // Listeners are set again on every bind and capture organBase, so a recycled row
            // always acts on the member it currently shows.
            holder.iv_move_group.setOnClickListener(v -> {
                // startActivityForResult needs an Activity, so with any other context the button
                // does nothing; the result returns to that activity with request code 0.
                if (mContext == null || !(mContext instanceof Activity))
                    return;
                Intent intent = new Intent(mContext, MoveLocalAddressGroupActivity.class);
                intent.putExtra("localGroupId", localGroupId);
                intent.putExtra("sipNum", organBase.getTerUri());

                ((Activity) mContext).startActivityForResult(intent, 0);

            });
            holder.img_call.setOnClickListener(
                v -> {
                    // The adapter itself is the dialog's callback, and the row's bean comes back
                    // as result in selectType.
                    callDialog = new GroupPeopleCallDialog(mContext, this, organBase);
                    callDialog.show();
                }
            );

        }
        return convertView;
    }


    @Override
    public void selectType(int type, GroupDetailBean result) {
        if (type == 0) {
            callDialog.dismiss();
            BaseApp.name = result.getSiteName();
            String mNumber = result.getTerUri().substring(0, 1);
            if ("0".equals(mNumber) || "1".equals(mNumber) || "2".equals(mNumber) || "3".equals(mNumber)
                || "4".equals(mNumber)) {  // 多点会议
                CallRecordFragment.openConf(result.getTerUri(), 1);
            } else {
                isCall = 1;
                // Before a point call the shared call flag is raised in SearchPeopleAdapter1, and
                // if CallLogic allows calling, the home activity is forced to the front before the
                // handler message is sent.
                SearchPeopleAdapter1.Companion.setCall(1);
                if (CallLogic.getIns().isCallEnable(mContext)) {
                    ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(mContext);
                }
                CallFragment.sendHandlerMessage(1, result.getTerUri());
            }
        } else if (type == 1) { // 语音呼叫
            callDialog.dismiss();
            BaseApp.name = result.getSiteName();
            String mNumber = result.getTerUri().substring(0, 1);
            if ("0".equals(mNumber) || "1".equals(mNumber) || "2".equals(mNumber) || "3".equals(mNumber)
                || "4".equals(mNumber)) {  // 多点会议
                CallRecordFragment.openConf(result.getTerUri(), 0);
            } else {
                isCall = 1;
                SearchPeopleAdapter1.Companion.setCall(1);
                if (CallLogic.getIns().isCallEnable(mContext)) {
                    ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(mContext);
                }
                CallFragment.sendHandlerMessage(2, result.getTerUri());
            }
        } else if (type == 2) {
            callDialog.dismiss();
        }
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so every caller shares one filter.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }


    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(data);
                }
            }

            // An empty or null prefix returns a copy of the whole base list, which is how clearing
            // the search restores every row.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<GroupDetailBean> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<GroupDetailBean> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }

                final int count = values.size();
                ArrayList<GroupDetailBean> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    GroupDetailBean value = values.get(i);
                    // A null bean or null site name is matched as "", so such entries never match
                    // a non-empty prefix.
                    String valueText = value != null && value.getSiteName() != null ? value.getSiteName().toString().toLowerCase() : "";

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");

                        // Start at index 0, in case valueText starts with space(s)
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The filtered copy becomes the displayed list. An empty result invalidates the list
            // instead of only refreshing it.
            data = (ArrayList<GroupDetailBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


    /**
     * Caches the five row views once at inflation, so binding does no view lookups.
     */
    private static final class ViewHolder {
        private ImageView iv_head;
        private TextView tv_people_name;
        private TextView tv_organ_name;
        private ImageView iv_move_group;
        private ImageView img_call;

        public ViewHolder(View view) {
            iv_head = view.findViewById(R.id.iv_head);
            tv_people_name = view.findViewById(R.id.tv_people_name);
            tv_organ_name = view.findViewById(com.yantai.esx.R.id.tv_organ_name);
            iv_move_group = view.findViewById(R.id.iv_move_group);
            img_call = view.findViewById(R.id.img_call);

        }
    }
}
