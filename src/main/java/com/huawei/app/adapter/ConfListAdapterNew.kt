/*
 * Binds each ConfBean to a conference list row with its name, start time, duration in minutes,
 * passwords, access code and a status icon. Taps on the whole row and on the copy button are
 * registered as child clicks, so the screen that owns the adapter handles them. The password views
 * are shown or hidden for each item.
 */
package com.huawei.app.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.net.bean.ConfBean
import com.icbc.esx.R

class ConfListAdapterNew(list: List<ConfBean>) :
    BaseQuickAdapter<ConfBean, BaseViewHolder>(R.layout.meetting_list_item_new, list) {
    override fun convert(helper: BaseViewHolder, item: ConfBean?) {
        if (item == null){
            return
        }
        helper.setText(R.id.tv_conf_name, item.name)
            .setText(R.id.tv_start_time, item.showTime)
            .setText(R.id.tv_duration, item.duration.toString() + "分钟")
            .setText(R.id.tv_conf_pwd, item.confPwd)
            .setText(R.id.tv_conf_id, item.accessCode?:"")
            .setText(R.id.tv_chair_pwd, item.chairmanPassword.toString())
            .setGone(R.id.tv_chair_pwd_lable, item.chairmanPassword != null)
            .setGone(R.id.tv_chair_pwd, item.chairmanPassword != null)
            .setImageResource(R.id.meetting_status, getStatusResource(item.confState))
            .addOnClickListener(R.id.meeting_list_item)
            .addOnClickListener(R.id.tv_copy_info)
        // An empty or null conference password hides its text view and a non-empty one shows it
        // again, because rows are recycled.
        if (TextUtils.isEmpty(item.confPwd)) {
            helper.setVisible(R.id.tv_conf_pwd, false)
        } else {
            helper.setVisible(R.id.tv_conf_pwd, true)
        }
    }

    private fun getStatusResource(confState: Int): Int {
        // States 1 and 2, and any unknown value, show the awaiting icon; only 3 shows convening.
        return when (confState) {
            2, 1 -> R.drawable.ic_conf_list_awaiting
            3 -> R.drawable.ic_conf_list_convening
            else -> R.drawable.ic_conf_list_awaiting
        }
    }
}
