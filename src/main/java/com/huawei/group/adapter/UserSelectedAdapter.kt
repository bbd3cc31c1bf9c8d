/*
 * Shows the chosen people as rows with name, organisation and network avatar. A delete icon on
 * each row is sent to the adapter's child-click listener.
 */
package com.huawei.group.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.net.bean.UserBean
import com.icbc.esx.R

class UserSelectedAdapter(data: MutableList<UserBean>): BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_selected_people,data) {

    override fun convert(helper: BaseViewHolder,  userBean: UserBean?) {
        val tvPeopleName = helper.getView<TextView>(R.id.tv_people_name)
        val tvOrganName = helper.getView<TextView>(com.yantai.esx.R.id.tv_organ_name)
        userBean?.let {
            tvPeopleName.text = it.userName
            // A non-empty shortName is shown as the organisation, and deptName is used only when
            // shortName is null or empty.
            if (!TextUtils.isEmpty(it.shortName)) {
                tvOrganName.text = it.shortName
            } else {
                tvOrganName.text = it.deptName
            }
            val ivHead = helper.getView<ImageView>(R.id.iv_head)
            // networkType "0" picks the intranet avatar, and any other value, null included, picks
            // the network avatar.
            if ("0" == it.networkType) {
                ivHead.setImageResource(R.drawable.img_intranet)
            } else {
                ivHead.setImageResource(R.drawable.img_network)
            }
        }

        // This is registered even for a null item. The caller handles removal through the
        // adapter's item-child click callback.
        helper.addOnClickListener(R.id.iv_delete)
    }
}
