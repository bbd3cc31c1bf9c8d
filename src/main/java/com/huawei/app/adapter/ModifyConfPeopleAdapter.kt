/*
 * Binds a list of UserBean entries to conference-contact tiles, where an entry whose id equals
 * ADD_ID is drawn as the add-contact tile instead of a person.
 */
package com.huawei.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.net.bean.UserBean
import com.icbc.esx.R

class ModifyConfPeopleAdapter(list: List<UserBean>) :
    BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.conf_view_item,list)  {

    override fun convert(helper: BaseViewHolder, item: UserBean) {
        // setGone shows a view when passed true and hides it otherwise. The add tile therefore
        // gets a blank label and no status or delete button, while people get both.
        if (item.id == ADD_ID) {
            helper.setImageResource(R.id.conf_contact_photo, R.drawable.te_mobile_create_conf_add_contact)
                .setText(R.id.selected_contact_view,"")
                .setGone(R.id.conf_contact_status,false)
                .setGone(R.id.contact_delete_btn,false)
        }else{
            helper.setImageResource(R.id.conf_contact_photo, R.drawable.te_phone_user_default_head_116_116)
                .setText(R.id.selected_contact_view,item.userName)
                .setImageResource(R.id.conf_contact_status, R.drawable.te_mobile_home_state_offline)
                .setGone(R.id.conf_contact_status,true)
                .setGone(R.id.contact_delete_btn,true)
        }


    }

    companion object {
        val ADD_ID = -1
    }
}
