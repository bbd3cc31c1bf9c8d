/*
 * Lists booked conferences from ConfInfo items, showing name, id, start time, duration in minutes,
 * a status icon and a password when one is known. The password comes from a numeric suffix after
 * the last "_" in the name, or otherwise from a GreenDao lookup by name and displayed start time.
 * Clicks on the copy control pass the row position to an OnJoinConfClickListener. That control's
 * tag holds the password or "".
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.db.GreenDaoUtil;
import com.huawei.entity.ConfInfoBean;
import com.huawei.util.DateUtil;
import com.icbc.esx.R;

import evvovex.object.ConfInfo;

import java.util.List;

/**
 * 预约会议Adapter
 */
public class MeettingListAdapter extends BaseAdapter {

    private boolean isPadLayout;
    private List<ConfInfo> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives copy clicks; while it is unset, clicks do nothing. Only copyInfo is called from
     * this adapter.
     */
    private OnJoinConfClickListener onJoinConfClickListener;

    /**
     * Stores the list by reference without notifying; getView also writes back into these ConfInfo
     * objects.
     */
    public void setData(List<ConfInfo> data) {
        this.data = data;
    }

    public MeettingListAdapter(Context context, boolean isPadLayout) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.isPadLayout = isPadLayout;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }


    @Override
    public ConfInfo getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getNewView(position, convertView);
    }

    private View getNewView(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            if (this.isPadLayout) {
                convertView = inflater.inflate(R.layout.meetting_list_item_new, null);
            } else {
                convertView = inflater.inflate(R.layout.meetting_list_item_new, null);
            }
            holder = new ViewHolder(convertView, this.isPadLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConfInfo confInfo = data.get(position);

        String strName = confInfo.getConfName();
        // The name is split at the last "_": "Weekly_123456" shows as "Weekly" with password
        // "123456", while "Team_A" keeps its full name. The conference name must be non-null.
        int i = strName.lastIndexOf("_");
        String nameU = confInfo.getConfName();
        String pwd = "";
        if (i != -1) {
            nameU = confInfo.getConfName().substring(0, i);
            pwd = confInfo.getConfName().substring(i + 1);
            String invite = confInfo.getConfName().substring(i + 1);
            // A suffix that is not numeric is not a password; the full name is shown instead.
            try {
                Long.valueOf(invite);
            } catch (NumberFormatException e) {
                nameU = confInfo.getConfName();
                pwd = "";
            }
        }
        holder.tvConfName.setText(nameU);
        holder.tvConfId.setText(confInfo.getConfID());
        // The start time in seconds decides between the convening and awaiting icons.
        if (DateUtil.isConfStart(confInfo.getUdwConfStartTime())) {
            holder.meettingStatus.setImageResource(R.drawable.ic_conf_list_convening);
        } else {
            holder.meettingStatus.setImageResource(R.drawable.ic_conf_list_awaiting);
        }

        // Start and end are in seconds, so the start is scaled to milliseconds for formatting, and
        // the difference divided by 60 gives whole minutes, truncated: 5400 seconds shows as
        // "90分钟".
        long t = confInfo.getUdwConfStartTime() * 1000L;
        String startTime = DateUtil.formatMillis(t, "MM-dd HH:mm");
        holder.tvStartTime.setText(startTime);
        long duration = (confInfo.getUdwConfEndTime() - confInfo.getUdwConfStartTime()) / 60;
        holder.tvDuration.setText(duration + "分钟");

        // position is captured per bind, so a recycled row reports the item it currently shows.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onJoinConfClickListener != null) {
                    onJoinConfClickListener.copyInfo(v, position);
                }
            }
        };

        ConfInfoBean bean = null;
        // A password taken from the name skips the database, and the bean built here carries only
        // that password.
        if (!TextUtils.isEmpty(pwd)) {
            bean = new ConfInfoBean();
            bean.setConfpwd(pwd);
        } else {
            // The format has one colon, before the minutes, so these checks test only the minute.
            // A start of "03-05 09:14" becomes "03-05 09:15", and the one-minute shift is written
            // into the ConfInfo's start and end, so later binds of the same item see the shifted
            // time and do not shift again. The shifted string is also the lookup key below.
            if (startTime.contains(":14") || startTime.contains(":29") || startTime.contains(":44") || startTime.contains(":59")) {
                startTime = DateUtil.formatMillis((confInfo.getUdwConfStartTime() + 60L) * 1000L, "MM-dd HH:mm");
                confInfo.setUdwConfStartTime(confInfo.getUdwConfStartTime() + 60);
                confInfo.setUdwConfEndTime(confInfo.getUdwConfEndTime() + 60);
                holder.tvStartTime.setText(startTime);
            }
            try {
                // Both queries share one try, and any exception leaves bean null, which hides the
                // password fields.
                GreenDaoUtil.queryConfInfoList();
                bean = GreenDaoUtil.queryByStartTimeConfInfoBean(confInfo.getConfName(), startTime);
            } catch (Exception e) {

            }
        }

        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getConfpwd())) {
                holder.tvConfPwd.setVisibility(View.VISIBLE);
                holder.tvConfPwdLable.setVisibility(View.VISIBLE);
                holder.tvConfPwd.setText(bean.getConfpwd());
                holder.tvCopyInfo.setTag(bean.getConfpwd());
                // The password is also stored in the ConfInfo's desc field, so the list item
                // carries it once the row has been bound.
                confInfo.setUcConfDesc(bean.getConfpwd());
                // A stored display start time, when present, replaces the computed one.
                String pwdStartTime = bean.getShowStartTime();
                if (TextUtils.isEmpty(pwdStartTime)) {
                    holder.tvStartTime.setText(startTime);
                } else {
                    holder.tvStartTime.setText(pwdStartTime);
                }
            } else {
                holder.tvConfPwd.setVisibility(View.GONE);
                holder.tvConfPwdLable.setVisibility(View.GONE);
                holder.tvCopyInfo.setTag("");
                String pwdStartTime = bean.getShowStartTime();
                if (TextUtils.isEmpty(pwdStartTime)) {
                    holder.tvStartTime.setText(startTime);
                } else {
                    holder.tvStartTime.setText(pwdStartTime);
                }

            }
        } else {
            holder.tvConfPwd.setVisibility(View.GONE);
            holder.tvConfPwdLable.setVisibility(View.GONE);
            holder.tvCopyInfo.setTag("");
        }

        holder.tvCopyInfo.setOnClickListener(onClickListener);

        return convertView;
    }

    public void setOnJoinConfClickListener(OnJoinConfClickListener onJoinConfClickListener) {
        this.onJoinConfClickListener = onJoinConfClickListener;
    }

    public interface OnJoinConfClickListener {
        void copyInfo(View view, int position);

        void joinConf(View view, int position);
    }

    private static final class ViewHolder {
        private ImageView meettingStatus;
        private TextView tvCopyInfo;
        private TextView tvConfName;
        private TextView tvStartTime;
        private TextView tvConfId;
        private TextView tvDuration;
        private TextView tvConfPwd;
        private TextView tvConfPwdLable;

        ViewHolder(View view, boolean isPadLayout) {
            this.meettingStatus = view.findViewById(R.id.meetting_status);
            this.tvCopyInfo = view.findViewById(R.id.tv_copy_info);
            this.tvConfName = view.findViewById(R.id.tv_conf_name);
            this.tvStartTime = view.findViewById(R.id.tv_start_time);
            this.tvConfId = view.findViewById(R.id.tv_conf_id);
            this.tvDuration = view.findViewById(R.id.tv_duration);
            this.tvConfPwd = view.findViewById(R.id.tv_conf_pwd);
            this.tvConfPwdLable = view.findViewById(R.id.tv_conf_pwd_lable);
        }
    }
}
