/*
 * Binds AttendeeInfo items to rows of a BaseQuickAdapter list, showing each attendee's site name.
 * It registers the hand-up image as a clickable child view, so clicks on it reach the child-click
 * listener set on this adapter.
 */
package com.huawei.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.app.net.bean.AttendeeInfo;
import com.icbc.esx.R;

import java.util.List;

public class HandUpListAdapter extends BaseQuickAdapter<AttendeeInfo, BaseViewHolder> {

    public HandUpListAdapter(int layoutResId, List<AttendeeInfo> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AttendeeInfo item) {

        TextView name = (TextView)helper.getView(R.id.handup_list_item_name);
        name.setText(item.getSiteName());

        ImageView img = (ImageView) helper.getView(R.id.img_handup);
        helper.addOnClickListener(R.id.img_handup);// 为图片增加点击事件
    }
}
