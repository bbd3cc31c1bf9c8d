/*
 * Fills one row of the selected-people list with the user's name, organisation and a head icon
 * chosen by network type.
 */
package com.huawei.app.adapter

import android.support.v4.util.ArraySet
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.huawei.app.adapter.baseadapter.BaseItem
import com.huawei.app.adapter.baseadapter.ItemViewHolder
import com.huawei.app.net.bean.UserBean
import com.icbc.esx.R

class SelectedPeopleItem(var userBean: UserBean) :
    BaseItem<SelectedPeopleItem>(R.layout.item_selected_people) {
    var notSelectNumber = ArraySet<UserBean>()
    override fun bind(holder: ItemViewHolder, position: Int) {
        val tvPeopleName: TextView = holder.findViewById(R.id.tv_people_name)
        val tvOrganName: TextView = holder.findViewById(com.yantai.esx.R.id.tv_organ_name)
        val ivDelete: ImageView = holder.findViewById(R.id.iv_delete)
        val user: UserBean = userBean
        tvPeopleName.text = user.userName
        // Falls back to deptShortName when shortName is null or empty, so users without a short
        // name still show an organisation line.
        if(TextUtils.isEmpty(user.shortName)){
            tvOrganName.text = user.deptShortName
        }else{
            tvOrganName.text = user.shortName
        }
        val ivHead = holder.findViewById<View>(R.id.iv_head) as ImageView
        // As in the search row, "0" selects img_intranet, and null or any other value selects
        // img_network.
        if(user.networkType != null && user.networkType.equals("0")){
            ivHead.setImageResource(R.drawable.img_intranet)
        }else {
            ivHead.setImageResource(R.drawable.img_network)
        }

    }
}
