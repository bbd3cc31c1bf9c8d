/*
 * Feeds a list of conferences. Each row shows a status icon (convening once started, awaiting
 * before), the ID, the duration in minutes, a "MM-dd HH:mm" start time, the name and the password;
 * the name, time and password can come from a locally stored ConfInfoBean. setData keeps the
 * caller's list as is, and getView delegates to getNewView. getNewView inflates or reuses a row
 * through ViewHolder, finds the local record by a numeric name suffix or by name and start time,
 * binds the texts and attaches two click listeners. Both listeners forward the row's shown values
 * to the OnJoinConfClickListener set through the setter, and clicks do nothing while none is set.
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.db.GreenDaoUtil;
import com.huawei.entity.ConfInfoBean;
import com.huawei.util.DateUtil;
import com.icbc.esx.R;

import evvovex.object.ConfInfo;

import java.util.List;

public class ConfListAdapter extends BaseAdapter {
    private Context context;
    
    private LayoutInflater inflater;
    
    /**
     * Chooses the inflate branch in getNewView and is handed to each ViewHolder.
     */
    private boolean isPadLayout;
    
    /**
     * The caller's own list, not a copy; later changes to it appear only after
     * notifyDataSetChanged.
     */
    private List<ConfInfo> data;
    
    private OnJoinConfClickListener onJoinConfClickListener;
    
    /**
     * getNewView calls the five-string copyInfo from the copy button and startMeetingDetail from
     * the row tap.
     */
    public interface OnJoinConfClickListener {
        void joinConf(View v, int position);
        
        void copyInfo(View v, int position);
        
        void copyInfo(String confName, String startTime, String time, String confId, String confPwd);
        
        /**
         * 进入会议详情
         * @param confName
         * @param startTime
         * @param duration
         * @param confId
         * @param confPwd
         */
        void startMeetingDetail(String confName, String startTime, long duration, String confId, String confPwd,
            boolean isClickJoinConf);
    }
    
    public ConfListAdapter(final Context context, boolean isPadLayout) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.isPadLayout = isPadLayout;
    }
    
    public void setData(List<ConfInfo> data) {
        this.data = data;
    }
    
    @Override
    public int getCount() {
        return null == data ? 0 : data.size();
    }
    
    @Override
    public ConfInfo getItem(int position) {
        return null == data ? null : data.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        return getNewView(position, convertView);
    }
    
    private View getNewView(final int position, View convertView) {
        ConfInfoBean confInfoBeanTemp = null;
        View view;
        ViewHolder holder;
        // A convertView without a tag is not reused; rows are inflated with no parent and tagged
        // with a new holder.
        if (null == convertView || null == convertView.getTag()) {
            if (isPadLayout) {
                view = inflater.inflate(R.layout.meetting_list_item_new, null);
            } else {
                view = inflater.inflate(R.layout.meetting_list_item_new, null);
            }
            holder = new ViewHolder(view, isPadLayout);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder)view.getTag();
        }
        // Reads data directly rather than through getItem; getView is only asked for positions
        // below getCount, so data is non-null here.
        final ConfInfo confInfo = data.get(position);
        
        // Times are in seconds (the start is multiplied by 1000 below for milliseconds), so the
        // duration is whole minutes with integer division; start 1000 and end 4600 give 3600 / 60
        // = 60, and 90 seconds gives 1.
        final boolean isConfStart = DateUtil.isConfStart(confInfo.getUdwConfStartTime());
        
        if (isConfStart) {
            holder.meettingStatus.setImageResource(R.drawable.ic_conf_list_convening);
        } else {
            holder.meettingStatus.setImageResource(R.drawable.ic_conf_list_awaiting);
        }
        
        final long duration = (confInfo.getUdwConfEndTime() - confInfo.getUdwConfStartTime()) / 60; // 时长 分钟
        holder.tvConfId.setText(confInfo.getConfID());
        holder.tvDuration.setText(duration + "分钟");
        
        // The long literal keeps the product in long arithmetic.
        long startTimeMillis = confInfo.getUdwConfStartTime() * 1000l;
        String startTime = DateUtil.formatMillis(startTimeMillis, "MM-dd HH:mm");
        // Stays "" when no local record is found; "" is not "0", so the password row then stays
        // visible with empty text.
        String confPwd = "";
        String confName = confInfo.getConfName();
        // getConfName must not be null.
        int index = confInfo.getConfName().lastIndexOf("_");
        
        // A name with a "_<timestamp>" suffix is looked up by that timestamp, otherwise by name and start time
        if (index != -1) {
            // The text after the last "_" is parsed as a long inside try, so a suffix that is not
            // a number leaves the whole name and no database entry.
            try {
                long ns = Long.valueOf(confInfo.getConfName().substring(index + 1));
                confName = confInfo.getConfName().substring(0, index);
                // For a name such as "Sync_12345", the shown name becomes "Sync" and the record is
                // looked up by 12345. If the parse succeeds but the query throws, the shortened
                // name is kept.
                confInfoBeanTemp = GreenDaoUtil.queryByClickTimeConfInfoBean(ns);
            } catch (Exception e) {
                confInfoBeanTemp = null;
            }
            if (null != confInfoBeanTemp) {
                confPwd = (confInfoBeanTemp.getConfpwd());
            }
        } else {
            try {
                // Looks up by the full name and the start time formatted above.
                confInfoBeanTemp = GreenDaoUtil.queryByStartTimeConfInfoBean(confInfo.getConfName(), startTime);
            } catch (Exception e) {
                confInfoBeanTemp = null;
            }
            if (null != confInfoBeanTemp) {
                String showStartTime = confInfoBeanTemp.getShowStartTime();
                // A stored time longer than 11 characters that starts with "2" loses its first 5
                // characters, so "YYYY-MM-DD hh:mm" becomes "MM-DD hh:mm"; other values are shown
                // as stored. showStartTime must not be null.
                startTime = showStartTime.length() > 11
                    && showStartTime.startsWith("2") ? showStartTime.substring(5)
                    : showStartTime;
                confPwd = (confInfoBeanTemp.getConfpwd());
            }
        }
        
        holder.tvConfName.setText(confName);
        holder.tvStartTime.setText(startTime);
        
        // Only the exact value "0" hides the password and its label; every other value, including
        // "", shows them.
        if (!confPwd.equals("0")) {
            holder.tvConfPwd.setVisibility(View.VISIBLE);
            holder.tvConfPwdLable.setVisibility(View.VISIBLE);
            holder.tvConfPwd.setText(confPwd);
        } else {
            // Cleared so a recycled row's listeners do not read the previous conference's
            // password.
            holder.tvConfPwd.setText("");
            holder.tvConfPwd.setVisibility(View.GONE);
            holder.tvConfPwdLable.setVisibility(View.GONE);
        }
        
        // The listeners read the holder's views at click time and so send whatever the row shows
        // then, while duration and isConfStart are the values captured during this bind.
        final ViewHolder finalViewHolder = holder;
        View.OnClickListener copyInfo = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (null == onJoinConfClickListener) {
                    return;
                }
                // The duration goes out as its shown text, such as "60分钟", whereas
                // startMeetingDetail receives the numeric minutes.
                onJoinConfClickListener.copyInfo(finalViewHolder.tvConfName.getText().toString(), // 会议名
                    finalViewHolder.tvStartTime.getText().toString(), // 时间
                    finalViewHolder.tvDuration.getText().toString(), // 时长
                    finalViewHolder.tvConfId.getText().toString(), // 会议号
                    finalViewHolder.tvConfPwd.getText().toString()); // 密码
            }
        };
        
        View.OnClickListener startMeetingDetail = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (null == onJoinConfClickListener) {
                    return;
                }
                
                onJoinConfClickListener.startMeetingDetail(finalViewHolder.tvConfName.getText().toString(), // 会议名
                    finalViewHolder.tvStartTime.getText().toString(), // 时间
                    duration, // 时长
                    finalViewHolder.tvConfId.getText().toString(), // 会议号
                    finalViewHolder.tvConfPwd.getText().toString(), // 密码
                    isConfStart);
            }
        };
        
        // Set on every bind, replacing the listeners of the row's previous conference.
        holder.tvCopyInfo.setOnClickListener(copyInfo);
        
        holder.meeting_list_item.setOnClickListener(startMeetingDetail);
        
        return view;
    }
    
    public void setOnJoinConfClickListener(OnJoinConfClickListener onJoinConfClickListener) {
        this.onJoinConfClickListener = onJoinConfClickListener;
    }
    
    /**
     * Caches the row's child views so a reused row skips the findViewById lookups.
     */
    private static final class ViewHolder {
        
        private TextView tvConfId;
        
        private TextView tvDuration;
        
        private TextView tvConfPwd;
        
        private TextView tvConfName;
        
        private TextView tvConfPwdLable;
        
        private TextView tvStartTime;
        
        private ImageView meettingStatus;
        
        private TextView tvCopyInfo;
        
        private RelativeLayout meeting_list_item;
        
        ViewHolder(View view, boolean isPadLayout) {
            this.meettingStatus = (ImageView)view.findViewById(R.id.meetting_status);
            this.tvCopyInfo = (TextView)view.findViewById(R.id.tv_copy_info);
            this.tvConfName = (TextView)view.findViewById(R.id.tv_conf_name);
            this.tvStartTime = (TextView)view.findViewById(R.id.tv_start_time);
            this.tvConfId = (TextView)view.findViewById(R.id.tv_conf_id);
            this.tvDuration = (TextView)view.findViewById(R.id.tv_duration);
            this.tvConfPwd = (TextView)view.findViewById(R.id.tv_conf_pwd);
            this.tvConfPwdLable = (TextView)view.findViewById(R.id.tv_conf_pwd_lable);
            this.meeting_list_item = (RelativeLayout)view.findViewById(R.id.meeting_list_item);
            
        }
    }
    
}
