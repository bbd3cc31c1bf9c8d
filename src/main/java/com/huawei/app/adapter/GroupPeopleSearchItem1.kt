/*
 * Shows one group member as a list row with name, unit and a head icon chosen by network type, and
 * opens a GroupPeopleCallDialog for that member when the video icon is tapped. The dialog reports
 * back through selectType, which dismisses it and, for types 0 and 1, stores the member's siteName
 * in BaseApp.name before routing on terUri. Addresses starting with 0 to 4 go to
 * CallRecordFragment.openConf. Others hide the keyboard, set isCall on both adapters, may bring
 * the home activity forward, and post the address to CallFragment.
 */
package com.huawei.app.adapter

import android.content.Context
import android.support.v4.util.ArraySet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.huawei.activity.CallFragment
import com.huawei.activity.CallRecordFragment
import com.huawei.activity.GroupPeopleActivity
import com.huawei.app.adapter.baseadapter.BaseItem
import com.huawei.app.adapter.baseadapter.ItemViewHolder
import com.huawei.app.dialog.GroupPeopleCallDialog
import com.huawei.app.net.bean.GroupDetailBean
import com.huawei.application.BaseApp
import com.huawei.common.ActivityStackManager
import com.huawei.logic.CallLogic
import com.huawei.util.KeyboardUtils
import com.icbc.esx.R

class GroupPeopleSearchItem1(
    private val context: Context,
    var groupDetailBean: GroupDetailBean
) : BaseItem<GroupPeopleSearchItem1>(R.layout.item_group_people) ,GroupPeopleCallDialog.SelectCallDialogItem{

    private var notSelectNumber: ArraySet<GroupDetailBean> = ArraySet()
    /**
     * Starts with no member. bind replaces it with a dialog for this row's bean on each video-icon
     * tap, and selectType dismisses whichever instance is current.
     */
    var callDialog: GroupPeopleCallDialog = GroupPeopleCallDialog(context, this, null)

    /**
     * Dialog callback. Types 0 and 1 run the same routing and differ only in the number passed on:
     * openConf gets 1 or 0, and sendHandlerMessage gets 1 or 2. Type 2 only dismisses, and any
     * other value does nothing.
     */
    override fun selectType(type: Int, groupDetailBean: GroupDetailBean) {
        if (type == 0) {
            callDialog.dismiss()
            BaseApp.name = groupDetailBean.siteName

            val memberName = groupDetailBean.terUri
            // Routing depends on the first character of terUri, so it must be non-empty or
            // substring throws. For example "301" yields "3" and opens the conference, while
            // "8001" falls to the direct-call branch.
            when (memberName.substring(0, 1)) {
                "0", "1", "2", "3", "4" -> {
                    CallRecordFragment.openConf(groupDetailBean.terUri, 1)
                }
                else -> {
                    if (context is GroupPeopleActivity) {
                        KeyboardUtils.hideSoftInput(
                            context
                        )
                    }
                    GroupPeopleAddressAdapter.isCall = 1
                    SearchPeopleAdapter1.isCall = 1
                    // The home activity is brought forward only when CallLogic reports calling is
                    // enabled, but the handler message is sent either way.
                    if (CallLogic.getIns().isCallEnable(context)) {
                        ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(
                            context
                        )
                    }
                    CallFragment.sendHandlerMessage(
                        1,
                        groupDetailBean.terUri
                    );
                }
            }
        }else if (type == 1){
            callDialog.dismiss()
            BaseApp.name = groupDetailBean.siteName

            val memberName = groupDetailBean.terUri
            when (memberName.substring(0, 1)) {
                "0", "1", "2", "3", "4" -> {
                    CallRecordFragment.openConf(groupDetailBean.terUri, 0)
                }
                else -> {
                    if (context is GroupPeopleActivity) {
                        KeyboardUtils.hideSoftInput(
                            context
                        )
                    }
                    GroupPeopleAddressAdapter.isCall = 1
                    SearchPeopleAdapter1.isCall = 1
                    if (CallLogic.getIns().isCallEnable(context)) {
                        ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(
                            context
                        )
                    }
                    CallFragment.sendHandlerMessage(
                        2,
                        groupDetailBean.terUri
                    )
                }
            }
        }else if (type == 2){
            callDialog.dismiss()
        }
    }

    override fun bind(holder: ItemViewHolder, position: Int) {
        val nameTv = holder.findViewById<TextView>(R.id.tv_people_name)
        val orgnTv = holder.findViewById<TextView>(com.yantai.esx.R.id.tv_organ_name)
        val checkIv = holder.findViewById<ImageView>(R.id.iv_check)

        val userBean = groupDetailBean
        nameTv.text = userBean.siteName
        orgnTv.text = userBean.unitName

        val imgVideo = holder.findViewById<ImageView>(R.id.img_video)
        val headIv = holder.findViewById<ImageView>(R.id.iv_head)

        // networkType must parse as an integer or valueOf throws. "0" picks the intranet icon, and
        // any other number picks the network icon.
        if (Integer.valueOf(userBean.networkType) == 0) {
            headIv.setImageResource(R.drawable.img_intranet)
        } else {
            headIv.setImageResource(R.drawable.img_network)
        }

        imgVideo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callDialog = GroupPeopleCallDialog(context, this@GroupPeopleSearchItem1, userBean)
                callDialog.show()
            }
        })

        if (notSelectNumber.contains(userBean)) {
            checkIv.setImageResource(R.drawable.ic_check_not_select)
        }
    }
}
