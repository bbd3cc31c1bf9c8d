/*
 * Shows group names in a list with a divider line under each row except the last.
 */
package com.huawei.group.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.net.bean.GroupBean
import com.icbc.esx.R

/**
 * Describe：群组列表适配器
 *
 */
class GroupListAdapter(data : MutableList<GroupBean>): BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.activity_group_list_item,data) {


    override fun convert(helper: BaseViewHolder, item: GroupBean?) {
        helper.setText(com.yantai.esx.R.id.tvGroupName,item?.groupName)
        // setGone shows the divider when the flag is true. With 3 groups, positions 0 and 1 show
        // it and position 2 hides it.
        helper.setGone(R.id.vPartingLine,helper.layoutPosition != this.data.size-1)
    }
}
