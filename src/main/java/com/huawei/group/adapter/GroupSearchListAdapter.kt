/*
 * Shows search results, putting each group's name and number into the row's two text views.
 */
package com.huawei.group.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.net.bean.GroupBean
import com.icbc.esx.R

class GroupSearchListAdapter(data: MutableList<GroupBean>): BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.activity_group_search_item,data) {

    override fun convert(helper: BaseViewHolder, item: GroupBean?) {
        val tvGroupName = helper.getView<TextView>(com.yantai.esx.R.id.tvGroupName)
        val tvGroupNumber = helper.getView<TextView>(R.id.tvGroupNumber)
        // A null item leaves the text of the recycled view as it was.
        item?.let{
            tvGroupName.text = it.groupName
            tvGroupNumber.text  = it.groupNumber
        }
    }
}
