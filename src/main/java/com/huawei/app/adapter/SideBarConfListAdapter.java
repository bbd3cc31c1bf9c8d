/*
 * Adapts a list of conference participants (SiteInfo) to a side-bar RecyclerView. Each bound row
 * shows an access-type icon, the trimmed name with chairman and local labels, a mic-state icon,
 * and a watch marker. A row is local when its M and T numbers match the self number from the VoIP
 * manager, and it is watched when they match the container set through setWatchedSiteInfoMTnum.
 * The list is kept by reference, not copied. Row clicks go to the item listener, and mic or watch
 * icon clicks go to the image listener; both listeners start null and are set by callers.
 */
package com.huawei.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.common.CommonManager;
import com.huawei.common.ConfigSDK;
import com.huawei.logic.CallLogic;
import com.icbc.esx.R;

import evvovex.object.SiteInfo;

import dorranex.MTNumberContainer;

import java.util.ArrayList;

public class SideBarConfListAdapter extends RecyclerView.Adapter<SideBarConfListAdapter.ViewHolder> {

    /**
     * Used in the constructor and on every bind to read strings and drawables.
     */
    private Context mContext;
    /**
     * 列表关联的控件对象
     */
    private RecyclerView rvConfLists;

    /**
     * 列表数据
     */
    private ArrayList<SiteInfo> mConfLists;

    /**
     * 本地
     */
    private String localStr;

    /**
     * 主席
     */
    private String chairStr;

    /**
     * 会议与会者麦克风状态开
     **/
    private Drawable confMicStateOpen;
    /**
     * 会议与会者麦克风状态关
     **/
    private Drawable confMicStateClose;

    /**
     * 被观看的与会者信息
     **/
    private MTNumberContainer watchedSiteInfoMTnum;

    /**
     * 创建会议成员列表
     *
     * @param context      上下文对象
     * @param recyclerView RecyclerView对象
     * @param confLists    会议成员列表数据
     */
    public SideBarConfListAdapter(Context context, RecyclerView recyclerView, ArrayList<SiteInfo> confLists) {
        // Labels and both mic drawables are loaded once here, so binding each row reuses them
        // instead of reading resources again.
        this.mContext = context;
        this.rvConfLists = recyclerView;
        mConfLists = confLists;
        localStr = mContext.getString(R.string.local_contacts);
        chairStr = mContext.getString(R.string.chairman);
        confMicStateOpen = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_voice);
        confMicStateClose = mContext.getResources().getDrawable(R.drawable.te_mobile_conf_attendee_silent);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving the RecyclerView to attach the view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_sidebar_conflist, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据到会议成员列表,并设置监听器
        if (mConfLists != null) {
            // RecyclerView only passes positions below getItemCount, which is the list size.
            SiteInfo siteInfo = mConfLists.get(position);
            if (siteInfo != null) {
                try {
                    // 名字相同且为一般会议
                    boolean isCaller = mContext.getString(
                            R.string.conference_ctrl_multy).equals(siteInfo.getName());
                    // 是否未入会中的（包括 未入会 和 等待中）
                    if (siteInfo.getJoinConf() == 0 && !isCaller) {
                        // For example, joinConf 0 with another name gives the hang-up icon;
                        // otherwise IsPSTN 1 gives the audio icon and any other value gives the
                        // video icon.
                        holder.ivConfStatusView.setBackgroundDrawable(mContext.getResources()
                                .getDrawable(R.drawable.te_mobile_conf_attendee_hangup_type));
                    } else {
                        // 判断接入类型
                        if (getItem(position).getIsPSTN() == 1) {
                            holder.ivConfStatusView.setBackgroundDrawable(mContext.getResources()
                                    .getDrawable(R.drawable.te_mobile_conf_attendee_audio_type));
                        } else {
                            holder.ivConfStatusView.setBackgroundDrawable(mContext.getResources()
                                    .getDrawable(R.drawable.te_mobile_conf_attendee_video_type));
                        }
                    }
                } catch (Exception pE) {
                    // Each section has its own try, so a failure here is only logged and the name,
                    // mic and watch sections still run.
                    pE.printStackTrace();
                }

                /**判断是否是本地终端*/
                boolean isLocalSite = false;
                // Both the M and T numbers must match; if the self number is null, no row is
                // local.
                int mNumber = siteInfo.getM();
                int tNumber = siteInfo.getT();
                MTNumberContainer selfNum = CommonManager.getInstance().getVoip().getSelfMTNumber();
                if (selfNum != null && mNumber == selfNum.getmNumber()
                        && tNumber == selfNum.gettNumber()) {
                    isLocalSite = true;
                }
                // 取得site名称显示
                try {
                    String siteName = siteInfo.getName();
                    if (!TextUtils.isEmpty(siteName)) {
                        // 是否为主席
                        boolean isChairman = 1 == siteInfo.getIsChair() ? true : false;
                        siteName = siteName.trim();
                        siteInfo.setName(siteName);
                        if (isLocalSite && isChairman) {
                            siteName = siteName + " (" + chairStr + "," + localStr + ") ";
                        } else if (isLocalSite) {
                            siteName = siteName + " (" + localStr + ") ";
                        } else if (isChairman) {
                            siteName = siteName + " (" + chairStr + ") ";
                        }
                        holder.tvConfName.setText(siteName);
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                }

              /* 设置麦克风状态
               IsMute=1静音，0非静音*/
                try {
                    // IsMute 1 shows the closed-mic drawable; any other value shows the open one.
                    holder.ivMicStatusView.setBackgroundDrawable(1 == siteInfo.getIsMute()
                            ? confMicStateClose : confMicStateOpen);

                    // When the local user is chairman, mic icons show on every row except those
                    // with joinConf 0. Otherwise only the local row shows its mic icon.
                    if (CallLogic.getIns().isChairman()) {
                        holder.ivMicStatusView.setVisibility(siteInfo.getJoinConf() == 0 ? View.GONE : View.VISIBLE);
                    } else {
                        holder.ivMicStatusView.setVisibility(isLocalSite ?
                                View.VISIBLE : View.GONE);
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                }

                /* 是否是被观看者的状态 */
                try {
                    // The marker shows only on the row whose M and T both match the watched
                    // container; while that is null, every marker is hidden.
                    if (watchedSiteInfoMTnum != null &&
                            watchedSiteInfoMTnum.getmNumber() == siteInfo.getM() &&
                            watchedSiteInfoMTnum.gettNumber() == siteInfo.getT()) {
                        holder.ivConfWatchView.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivConfWatchView.setVisibility(View.GONE);
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                }

            } // ~if
        } // ~if

        // item点击事件
        if (holder != null && holder.mItemView != null) {
            final  ViewHolder viewHolder = holder;
            // The position is read when the click happens, not taken from the bind.
            // getChildAdapterPosition returns a negative value for a view without a current
            // adapter position, and such clicks are dropped.
            viewHolder.mItemView.setOnClickListener(view -> {
                int pos = rvConfLists.getChildAdapterPosition(view);
                if (null != onItemClickListener) {
                    if (pos >= 0) {
                        onItemClickListener.onItemClick(rvConfLists, view, pos);
                    }
                }
            });
        }

        /* 点击麦克风状态事件 */
        if (holder != null && holder.ivMicStatusView != null) {
            final  ViewHolder viewHolder = holder;
            // The mic and watch icons both report through onImageClick with the position captured
            // at bind time, so listeners tell them apart by the clicked view.
            viewHolder.ivMicStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onClickListener) {
                        if (position >= 0){
                            onClickListener.onImageClick(v, position);
                        }
                    }
                }
            });
        }
        /* 点击观看用户监听 */
        if (holder != null && holder.ivConfWatchView != null) {
            final  ViewHolder viewHolder = holder;
            viewHolder.ivConfWatchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onClickListener) {
                        if (position >= 0){
                            onClickListener.onImageClick(v, position);
                        }
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mConfLists != null ? mConfLists.size() : 0;
    }

    public SiteInfo getItem(int position){
       // Positions at or past the end give null; a negative position is not checked and goes to
       // ArrayList.get.
       if ((mConfLists != null) && (position < mConfLists.size())) {
           return mConfLists.get(position);
       }
       return null;
    }


    /**
     * 列表项单击位监听接口
     */
    public interface OnItemClickListener {
        /**
         * 条目单击位监听接口
         *
         * @param parent RecyclerView
         * @param view   View
         * @param pos    int
         */
        void onItemClick(RecyclerView parent, View view, int pos);
    }

    /**
     * 图片单击位监听接口
     */
    public interface OnClickListener {
        /**
         * 图片单击监听接口
         *
         * @param v        View
         * @param position int
         */
        void onImageClick(View v, int position);
    }

    /**
     * 列表项单击事件监听
     */
    private SideBarConfListAdapter.OnItemClickListener onItemClickListener = null;

    /**
     * 图片单击位监听接口
     */
    private OnClickListener onClickListener = null;

    /**
     * 提供给外部调用的方法用以设置列表位单机事件监听
     *
     * @param l OnItemClickListener
     */
    public void setOnItemClickListener(final SideBarConfListAdapter.OnItemClickListener l) {
        // Passing null stops row clicks from being forwarded.
        onItemClickListener = l;
    }

    /**
     * 图片单击位监听接口
     *
     * @param onClickListener SideBarConfListAdapter.OnClickListener
     */
    public void setOnImageClickListener(final SideBarConfListAdapter.OnClickListener onClickListener){
        // Passing null stops both icon clicks from being forwarded.
        this.onClickListener = onClickListener;
    }


    /**
     * 获取当前成员是否能被观看
     *
     * @param context  Context
     * @param siteInfo SiteInfo
     * @return int 0:可以观看1：语音终端2：非入会中3.观众模式，成员为自己
     */
    private int isCanWatchAttendee(Context context, SiteInfo siteInfo) {
        // 音频模式
        if (siteInfo.getIsPSTN() == 1) {
            // The checks run in order and the first match wins. An IsPSTN 1 site gives 1 before
            // its join state is examined. A non-joined site other than the caller gives 2. The
            // local site in audience mode gives 3, and anything else gives 0.
            return 1;
        }
        // Unlike the bind, the name is trimmed before it is compared with the caller string.
        boolean isCaller = context.getString(R.string.conference_ctrl_multy).equals(siteInfo.getName().trim());
        // 未入会与会者
        if (siteInfo.getJoinConf() == 0 && !isCaller) {
            return 2;
        }
        /**判断是否是本地终端*/
        boolean isLocalSite = false;
        int mNumber = siteInfo.getM();
        int tNumber = siteInfo.getT();
        MTNumberContainer selfNum = CommonManager.getInstance().getVoip().getSelfMTNumber();
        if (selfNum != null && mNumber == selfNum.getmNumber()
                && tNumber == selfNum.gettNumber()) {
            isLocalSite = true;
        }

        if (ConfigSDK.getIns().isAudience()
                && isLocalSite) {
            return 3;
        }

        return 0;
    }

    /**
     * 列表项对象
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 当前项View对象
         **/
        View mItemView;
        /**
         * 会议成员接入类型视图
         */
        ImageView ivConfStatusView;

        /**
         * 会议成员名称视图
         */
        TextView tvConfName;
        /**
         * 会议成员麦克风状态视图
         */
        ImageView ivMicStatusView;

        /**
         * 会议与会者关注状态视图
         */
        ImageView ivConfWatchView;
        /**
         * 构造方法,获取并持有布局中的对象
         *
         * @param itemView 每项布局对象
         */
        public ViewHolder(View itemView) {
            // The four child views are found once per holder, so binding doesn't search the layout
            // again on each reuse.
            super(itemView);
            mItemView = itemView;
            ivConfStatusView = itemView.findViewById(R.id.iv_conf_status);
            tvConfName = itemView.findViewById(R.id.tv_conf_name);
            ivMicStatusView = itemView.findViewById(R.id.iv_mic_status);
            ivConfWatchView = itemView.findViewById(R.id.iv_conf_watch_attendee);
        }
    }

    /**
     * 设置当前被观看的与会者信息
     * @param mtNumberContainer MTNumberContainer
     */
    public void setWatchedSiteInfoMTnum(MTNumberContainer mtNumberContainer) {
        // A null argument is ignored and keeps the previous watched site. Rows change only when
        // they are bound again, so callers must notify the adapter.
        if(mtNumberContainer == null) return;
        this.watchedSiteInfoMTnum = mtNumberContainer;
    }
}
