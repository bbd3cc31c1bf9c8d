/*
 * Builds a RecyclerView list of search results with two row kinds, person rows and department
 * rows, and picks each row's layout from its item type. A person row shows the name, the short
 * name, the check state and an avatar chosen by network type. It also wires two icons: one opens a
 * call dialog, and the other adds the person to or removes them from a locally stored address
 * list, or opens a group picker when local address groups are enabled. The stored list is read
 * lazily from ConfigApp under "localAddress" and written back after each toggle. Choices made in
 * the call dialog come back to selectType, which routes by the first character of the person's SIP
 * number.
 */
package com.huawei.app.adapter

import android.content.Intent
import android.widget.ImageView

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.activity.AddressFragment
import com.huawei.activity.CallFragment
import com.huawei.activity.CallRecordFragment
import com.huawei.activity.ChoiceLocalAddressGroupActivity
import com.huawei.activity.HomeActivity
import com.huawei.app.dialog.CallDialog
import com.huawei.app.net.bean.Department
import com.huawei.app.net.bean.UserBean
import com.huawei.application.BaseApp
import com.huawei.common.ConfigApp
import com.icbc.esx.R

/**
 * The adapter is its own CallDialog listener, so a choice made in any dialog it creates is
 * delivered to selectType.
 */
class SearchPeopleAdapter1(data: MutableList<OrganOrUserBeanItem>) : BaseSectionMultiItemQuickAdapter<OrganOrUserBeanItem, BaseViewHolder>(R.layout.item_organ, data), CallDialog.SelectCallDialogItem {

    /**
     * Starts as a dialog built with null in place of a person; each click on a video icon replaces
     * it with a dialog for that row's person.
     */
    var callDialog: CallDialog = CallDialog(HomeActivity.getInstance(), this, null)

   init {
       // Maps each itemType to the layout it inflates, so convert only ever receives rows built
       // for their own type.
       addItemType(TYPE_USER_BEAN, R.layout.item_search_people1)
       addItemType(TYPE_ORGAN_BEAN, R.layout.item_organ)
   }

    /**
     * All rows share this one list and the toggle changes it in place, so every row reads the same
     * membership; it is loaded on first access.
     */
    val localList: MutableList<UserBean> by lazy {
        ConfigApp.getInstance().getDataList("localAddress", UserBean::class.java)
    }

    override fun convertHead(helper: BaseViewHolder?, item: OrganOrUserBeanItem?) {

    }

    private fun setUserInfo(item: OrganOrUserBeanItem, helper: BaseViewHolder) {
        val userBean = item.bean as UserBean
        helper.setText(R.id.tv_people_name, userBean.userName)
                .setText(com.yantai.esx.R.id.tv_organ_name, userBean.shortName)
                .setImageResource(R.id.iv_check, if (userBean.isCheck) R.drawable.ic_check_true else R.drawable.ic_check_false)
                .addOnClickListener(R.id.img_voice)
                .addOnClickListener(R.id.img_video)
        // 设置头像为内网还是专网
        helper.setImageResource(R.id.iv_head, if (userBean.networkType == "0") R.drawable.img_intranet else R.drawable.img_network)
        // Here membership uses UserBean equality, whereas convert matches entries by sipNum.
        helper.setImageResource(R.id.img_voice, if (localList.contains(userBean)) R.drawable.address_book_local_forcus else R.drawable.address_book_local_normal)
    }

    override fun convert(helper: BaseViewHolder, item: OrganOrUserBeanItem?) {
        // A null item matches neither branch, so the row is left as it was bound before.
        when (item?.itemType) {
            //人员类型
            TYPE_USER_BEAN -> {
                val userBean = item?.bean as UserBean
                helper.setText(R.id.tv_people_name, userBean.userName)
                        .setText(com.yantai.esx.R.id.tv_organ_name, userBean.shortName)
                        .setImageResource(R.id.iv_check, if (userBean.isCheck) R.drawable.ic_check_true else R.drawable.ic_check_false)
                        .addOnClickListener(R.id.img_voice)
                        .addOnClickListener(R.id.img_video)
                val videoIv = helper.itemView.findViewById<ImageView>(R.id.img_video)
                val voiceIv = helper.itemView.findViewById<ImageView>(R.id.img_voice)
                val ivHead = helper.itemView.findViewById<ImageView>(R.id.iv_head)
                // 设置头像为内网还是专网
                if (userBean.networkType == "0") {
                    helper.setImageResource(R.id.iv_head, R.drawable.img_intranet)
                } else {
                    helper.setImageResource(R.id.iv_head, R.drawable.img_network)
                }
                var exists = false
                // With local groups enabled the icon always offers a move to a group, and exists
                // stays false.
                if (ConfigApp.getInstance().isLocalAddressGroup) {
                    voiceIv.setImageResource(R.drawable.ic_move_local_group)
                } else {
                    if (localList.size != 0) {
                        // Each stored entry that doesn't match sets the normal icon before the
                        // loop moves on; the first entry with the same sipNum sets the focused
                        // icon and stops the loop. For example, a match at index 2 leaves the
                        // focused icon showing.
                        for (localData in localList) {
                            if (localData.sipNum == userBean.sipNum) {
                                exists = true
                                voiceIv.setImageResource(R.drawable.address_book_local_forcus)
                                break
                            }
                            voiceIv.setImageResource(R.drawable.address_book_local_normal)
                        }
                    } else {
                        voiceIv.setImageResource(R.drawable.address_book_local_normal)
                    }
                }
                // The dialog field is replaced on each click, so a later selectType call works
                // with this row's person.
                videoIv.setOnClickListener {
                    if (HomeActivity.getInstance() != null) {
                        callDialog = CallDialog(HomeActivity.getInstance(), this, userBean)
                        callDialog?.show()
                    }

                }
                // 将该人员添加到本地通讯录或从本地通讯录移除
                val finalExists = exists
                // finalExists is captured when the row is bound; notifyItemChanged below rebinds
                // the row, so the next click sees the updated state.
                voiceIv.setOnClickListener {
                    if (ConfigApp.getInstance().isLocalAddressGroup) {
                        if (HomeActivity.getInstance() != null) {
                            val intent = Intent(HomeActivity.getInstance(), ChoiceLocalAddressGroupActivity::class.java)
                            intent.putExtra("sipNum", userBean.sipNum)
                            HomeActivity.getInstance().startActivity(intent)
                            // Only the SIP number goes to the picker; passing 0 and 0 turns off
                            // the transition animation.
                            HomeActivity.getInstance().overridePendingTransition(0, 0)
                        }
                    } else {
                        if (finalExists) {
                            // Removes only the first entry with a matching sipNum and breaks at
                            // once, so the loop does not go on over a list it has just changed.
                            for (localData in localList) {
                                if (localData.sipNum == userBean.sipNum) {
                                    localList.remove(localData)
                                    break
                                }
                            }
                            // Saves the whole list so the removal survives the next lazy load.
                            ConfigApp.getInstance().setDataList("localAddress", localList)
                            // 如果当前是移出的本地通讯录
                            if (AddressFragment.isLocal) {
                                // In the local address view the person no longer belongs in the
                                // list, so the row is taken out of the adapter.
                                remove(helper.position)
                            }
                            // 从本地通讯录删除
                            CallRecordFragment.deleteAddressBook(userBean.userLoginId)
                        } else {
                            localList.add(userBean)
                            ConfigApp.getInstance().setDataList("localAddress", localList)
                            //  添加到本地通讯录
                            CallRecordFragment.addAddressBook(userBean.userLoginId)
                        }
                        // Rebinds the row so the icon and the captured exists flag reflect the new
                        // membership.
                        notifyItemChanged(helper.position)
                    }

                }

            }
            //父节点类型
            TYPE_ORGAN_BEAN -> {
                // Department rows show only the name and spacing; taps on ll_content reach the
                // adapter's child click listener.
                val organ = item?.bean as Department
                helper.setText(com.yantai.esx.R.id.tv_organ_name, organ.struSname)
                        .setGone(R.id.space_view, organ.showSpace)
                        .setGone(R.id.view_line, !organ.showLine)
                        .addOnClickListener(R.id.ll_content)
            }
        }

    }

    companion object {
        val TYPE_USER_BEAN = 0
        var TYPE_ORGAN_BEAN = 1
            private set
        /**
         * Set to 1 each time a call goes to CallFragment rather than to a conference; this class
         * never resets it.
         */
        var isCall = 0
    }

    /**
     * Types 0 and 1 both close the dialog, put the person's name in BaseApp.name and route on the
     * first character of sipNum. The characters "0" to "4" open a conference, and any other
     * character sends a message to CallFragment. For example, sipNum "3105" with type 0 calls
     * openConf with 1, and with type 1 calls it with 0.
     */
    override fun selectType(type: Int, policeBean: UserBean) {
        when (type) {
            0 -> {
                callDialog?.dismiss()

                BaseApp.name = policeBean?.userName
                val sipNum = policeBean?.sipNum
                val callNum = (sipNum as String).substring(0, 1)
                // The digits are compared as strings, so only the single characters 0 to 4 count
                // as a match.
                if (callNum == (0).toString() || callNum == (1).toString() || callNum == (2).toString() || callNum == (3).toString() || callNum == (4).toString()) {
                    CallRecordFragment.openConf(policeBean?.sipNum, 1)
                } else {
                    isCall = 1
                    CallFragment.sendHandlerMessage(1, policeBean?.sipNum)
                }
            }
            1 -> {
                callDialog?.dismiss()
                BaseApp.name = policeBean?.userName
                val sipNum = policeBean?.sipNum
                val callNum = (sipNum as String).substring(0, 1)
                if (callNum == (0).toString() || callNum == (1).toString() || callNum == (2).toString() || callNum == (3).toString() || callNum == (4).toString()) {
                    CallRecordFragment.openConf(policeBean?.sipNum, 0)
                } else {
                    isCall = 1
                    CallFragment.sendHandlerMessage(2, policeBean?.sipNum)
                }
            }
            2 -> {
                // Type 2 only closes the dialog.
                callDialog?.dismiss()
            }

        }
    }
}
