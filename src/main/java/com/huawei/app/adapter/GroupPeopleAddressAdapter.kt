/*
 * Lists group members as section multi-item rows, showing each member's site and unit names and an
 * icon for the network type. Tapping a row's video icon builds a GroupPeopleCallDialog for that
 * member, and the dialog reports the user's choice back through selectType. Choices 0 and 1 either
 * open the member's URI as a conference or start a direct call, and choice 2 only closes the
 * dialog.
 */
package com.huawei.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.activity.CallFragment
import com.huawei.activity.CallRecordFragment
import com.huawei.app.dialog.GroupPeopleCallDialog
import com.huawei.app.net.bean.GroupDetailBean
import com.huawei.application.BaseApp
import com.huawei.common.ActivityStackManager
import com.huawei.logic.CallLogic
import com.icbc.esx.R

class GroupPeopleAddressAdapter(private val context: Context, data: MutableList<OrganOrUserBeanItem>?):
    BaseSectionMultiItemQuickAdapter<OrganOrUserBeanItem, BaseViewHolder>(R.layout.item_group_people, data), GroupPeopleCallDialog.SelectCallDialogItem{

    /**
     * Starts with no member attached; each video tap replaces it, and selectType dismisses
     * whichever instance is current.
     */
    var callDialog: GroupPeopleCallDialog = GroupPeopleCallDialog(context, this, null)

    companion object{
        val TYPE_GROUP_BEAN: Int = 0
        // Shared by all instances; set to 1 when a direct call starts and never reset in this
        // adapter.
        var isCall = 0
    }
    /**
     * Types 0 and 1 differ only in the flag passed to openConf (1 versus 0) and the message code
     * sent to CallFragment (1 versus 2).
     */
    override fun selectType(type: Int, policeBean: GroupDetailBean) {
        when (type) {
            0 -> {
                callDialog.dismiss()
                BaseApp.name = policeBean.siteName
                // URIs starting with 0-4 are opened as a conference
                val alien: String = policeBean.terUri.substring(0, 1)
                if (alien == "0" || alien == "1" || alien == "2" || alien == "3" || alien == "4") {
                    CallRecordFragment.openConf(policeBean.terUri, 1)
                } else {
                    isCall = 1
                    SearchPeopleAdapter1.isCall = 1
                    // The home activity is brought to the front only when CallLogic reports that
                    // calling is enabled; the handler message is sent either way.
                    if (CallLogic.getIns().isCallEnable(context)) {
                        ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(context)
                    }
                    CallFragment.sendHandlerMessage(1, policeBean.terUri)
                }
            }
            1 -> {
                callDialog.dismiss()
                BaseApp.name = policeBean.siteName
                val alien: String = policeBean.terUri.substring(0, 1)
                if (alien == "0" || alien == "1" || alien == "2" || alien == "3" || alien == "4") {
                    CallRecordFragment.openConf(policeBean.terUri, 0)
                } else {
                    isCall = 1
                    SearchPeopleAdapter1.isCall = 1
                    if (CallLogic.getIns().isCallEnable(context)) {
                        ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(context)
                    }
                    CallFragment.sendHandlerMessage(2, policeBean.terUri)
                }
            }
            2 -> {
                callDialog.dismiss()
            }
        }
    }

    init {
        addItemType(TYPE_GROUP_BEAN, R.layout.item_group_people)

    }

    override fun convert(helper: BaseViewHolder, item: OrganOrUserBeanItem?) {
        // Null items and rows of other item types are left unbound.
        if (item!=null && item.itemType == TYPE_GROUP_BEAN) {
            val bean = item.bean as GroupDetailBean
            helper.setText(R.id.tv_people_name, bean.siteName)
                .setText(com.yantai.esx.R.id.tv_organ_name, bean.unitName)
                .addOnClickListener(R.id.img_video)
            val videoImg = helper.itemView!!.findViewById<View>(R.id.img_video) as ImageView
            val iconImg = helper.itemView!!.findViewById<View>(R.id.iv_head) as ImageView
            // networkType 0 shows the intranet icon; any other value shows the network icon.
            if (bean.networkType == 0) {
                helper.setImageResource(R.id.iv_head, R.drawable.img_intranet)
            } else {
                helper.setImageResource(R.id.iv_head, R.drawable.img_network)
            }
            videoImg.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The dialog is rebuilt on each tap with this row's bean, so selectType
                    // receives that member.
                    callDialog = GroupPeopleCallDialog(
                        context,
                        this@GroupPeopleAddressAdapter,
                        bean
                    )
                    callDialog.show()
                }
            })
        }
    }

    override fun convertHead(helper: BaseViewHolder?, item: OrganOrUserBeanItem?) {

    }
}
