/*
 * Renders a selectable people list with check icons, organisation names and a network-type avatar.
 * Numbers given to bindNotSelectList change how checked rows are drawn.
 */
package com.huawei.group.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.net.bean.UserBean
import com.icbc.esx.R

class GroupElementListAdapter(data: MutableList<UserBean>) :
    BaseQuickAdapter<UserBean, BaseViewHolder> (R.layout.item_search_people, data) {

    /**
     * 所有不可选择号码名单
     */
    private val notSelectNumberList: MutableList<String> by lazy {
        // Holds sipNum values whose checked state is drawn with the not-select icon.
        mutableListOf<String>()
    }

    override fun convert(helper: BaseViewHolder, item: UserBean?) {
        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
        helper.setText(R.id.tv_people_name, item?.userName)
            .setText(com.yantai.esx.R.id.tv_organ_name, item?.deptName)
            .setImageResource(R.id.iv_check, if (item?.isCheck == true) R.drawable.ic_check_true else R.drawable.ic_check_false)
        // The check icon set in the chain above is replaced here. A checked row whose sipNum is in
        // the list gets ic_check_not_select, other checked rows get ic_check_true, and unchecked
        // rows get ic_check_false.
        if (item?.isCheck == true) {
            if (notSelectNumberList.isNotEmpty() && notSelectNumberList.contains(item.sipNum)) {
                ivCheck.setImageResource(R.drawable.ic_check_not_select)
            } else {
                ivCheck.setImageResource(R.drawable.ic_check_true)
            }
        } else {
            ivCheck.setImageResource(R.drawable.ic_check_false)
        }
        // Only networkType "0" shows the intranet avatar. Any other value, and a null item, shows
        // the network avatar.
        if ("0" == item?.networkType) {
            helper.setImageResource(R.id.iv_head, R.drawable.img_intranet)
        } else {
            helper.setImageResource(R.id.iv_head, R.drawable.img_network)
        }
    }


    fun bindNotSelectList(list: ArrayList<String>) {
        // Numbers are added to the list, never cleared, and nothing is redrawn, so rows already on
        // screen change only when they are bound again.
        notSelectNumberList.addAll(list)
    }
}
