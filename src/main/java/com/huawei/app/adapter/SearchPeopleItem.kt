/*
 * Binds one person row in an item-based list, setting the name, the short name, the check icon and
 * an avatar chosen by network type. People held in notSelectNumber get a third, not-selectable
 * check icon.
 */
package com.huawei.app.adapter

import android.support.v4.util.ArraySet
import android.widget.ImageView
import android.widget.TextView

import com.huawei.app.adapter.baseadapter.BaseItem
import com.huawei.app.adapter.baseadapter.ItemViewHolder
import com.huawei.app.net.bean.UserBean
import com.icbc.esx.R

class SearchPeopleItem(userBean: UserBean) : BaseItem<SearchPeopleItem>(R.layout.item_search_people) {
    // 不能选择的号码
    var notSelectNumber = ArraySet<UserBean>()
    var userBean: UserBean

    init {
        this.userBean = userBean
    }

    override fun bind(holder: ItemViewHolder, position: Int) {
        val tv_people_name = holder.findViewById<TextView>(R.id.tv_people_name)
        val tv_organ_name = holder.findViewById<TextView>(com.yantai.esx.R.id.tv_organ_name)
        // The check icon set from isCheck is only the first pass; the notSelectNumber check below
        // may replace it.
        val iv_check = holder.findViewById<ImageView>(R.id.iv_check)
        tv_people_name.text = userBean.userName
        tv_organ_name.text = userBean.shortName
        iv_check.setImageResource(if (userBean.isCheck) R.drawable.ic_check_true else R.drawable.ic_check_false)

        val ivHead = holder.findViewById<ImageView>(R.id.iv_head)
        // 设置头像为内网还是专网
        if (userBean.networkType.equals("0")) {
            ivHead.setImageResource(R.drawable.img_intranet)
        } else {
            ivHead.setImageResource(R.drawable.img_network)
        }

        // This runs after the normal check icon is set, so a person in notSelectNumber shows the
        // not-selectable icon whatever isCheck says; membership uses UserBean equality.
        if (notSelectNumber.contains(userBean)) {
            iv_check.setImageResource(R.drawable.ic_check_not_select)
        }

    }
}
