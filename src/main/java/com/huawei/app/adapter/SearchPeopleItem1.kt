/*
 * Binds one search-result person row and handles the calls and local address book edits started
 * from it. bind fills the name, organisation, head and check icons, marks the address-book icon by
 * matching sipNum against the list stored under "localAddress", and wires two click listeners. The
 * video icon opens a CallDialog, which calls back into selectType to route the chosen call to
 * CallRecordFragment.openConf or CallFragment.sendHandlerMessage. The voice icon either opens the
 * group-choice screen or adds or removes the user in the stored list.
 */
package com.huawei.app.adapter

import android.content.Intent
import android.support.v4.util.ArraySet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.huawei.activity.CallFragment
import com.huawei.activity.CallRecordFragment
import com.huawei.activity.ChoiceLocalAddressGroupActivity
import com.huawei.activity.HomeActivity
import com.huawei.app.adapter.baseadapter.BaseItem
import com.huawei.app.adapter.baseadapter.ItemViewHolder
import com.huawei.app.dialog.CallDialog
import com.huawei.app.net.bean.UserBean
import com.huawei.application.BaseApp
import com.huawei.common.ConfigApp
import com.huawei.util.KeyboardUtils
import com.icbc.esx.R

class SearchPeopleItem1(var userBean: UserBean) :
    BaseItem<SearchPeopleItem1>(R.layout.item_search_people1),CallDialog.SelectCallDialogItem {
    /**
     * Users whose rows show the not-selectable icon; bind checks this set last, so it overrides
     * the checked or unchecked image.
     */
    var notSelectNumber = ArraySet<UserBean>()
    /**
     * Starts without a user; each video-icon click replaces it with a dialog for the row's user,
     * and selectType dismisses whichever one is current.
     */
    var callDialog: CallDialog = CallDialog(HomeActivity.getInstance(), this, null)
    override fun bind(holder: ItemViewHolder, position: Int) {
        val tvPeopleName: TextView = holder.findViewById(R.id.tv_people_name)
        val tvOrganName: TextView = holder.findViewById(com.yantai.esx.R.id.tv_organ_name)
        val ivCheck: ImageView = holder.findViewById(R.id.iv_check)
        val user: UserBean = userBean
        tvPeopleName.text = user.userName
        tvOrganName.text = user.shortName
        //设置选择图片
        ivCheck.setImageResource(if (user.isCheck) R.drawable.ic_check_true else R.drawable.ic_check_false)
        //视讯
        val imgVideo = holder.findViewById<View>(R.id.img_video) as ImageView
        val imgVoice = holder.findViewById<View>(R.id.img_voice) as ImageView
        val ivHead = holder.findViewById<View>(R.id.iv_head) as ImageView
        // A networkType of "0" picks img_intranet; null or any other value picks img_network.
        if(user.networkType != null && user.networkType.equals("0")){
            ivHead.setImageResource(R.drawable.img_intranet)
        }else {
            ivHead.setImageResource(R.drawable.img_network)
        }
        // The voice listener captures this local, so it carries the toggle state between clicks
        // until the row is bound again.
        var isHas:Boolean = false
        // In local-group mode the stored list is not read, so isHas stays false.
        if(ConfigApp.getInstance().isLocalAddressGroup){
            imgVoice.setImageResource(R.drawable.ic_move_local_group)
        }else{
            if (ConfigApp.getInstance().getDataList("localAddress",UserBean::class.java).size != 0) {
                val mLocalAddress =
                    ConfigApp.getInstance().getDataList("localAddress",UserBean::class.java)

                // Matches on sipNum only and stops at the first hit, so the icon ends focused if
                // any entry matches and normal otherwise.
                for (bean:UserBean in mLocalAddress) {
                    if(bean.sipNum.equals(user.sipNum)){
                        isHas = true
                        imgVoice.setImageResource(R.drawable.address_book_local_forcus)
                        break
                    }else{
                        imgVoice.setImageResource(R.drawable.address_book_local_normal)
                    }
                }
            }else{
                imgVoice.setImageResource(R.drawable.address_book_local_normal)
            }
        }
        imgVideo.setOnClickListener{
            callDialog = CallDialog(HomeActivity.getInstance(), this,user)
            callDialog.show()
        }
        imgVoice.setOnClickListener{
            //操作本地通讯录
            //取消本地通讯录，通讯录页面(如果是已选择的人的列表的话)
            //1、点击后，判断展示业务
            if(ConfigApp.getInstance().isLocalAddressGroup){
                val activity = HomeActivity.getInstance()
                activity?.run{

                    val intent = Intent(this,ChoiceLocalAddressGroupActivity::class.java)
                    intent.putExtra("sipNum",userBean?.sipNum)
                    startActivity(intent)
                    overridePendingTransition(0,0)
                }
            }else{
                // Re-read at click time, so the edit applies to the current stored list, not the
                // one read during bind.
                var mAdapterList = ConfigApp.getInstance().getDataList("localAddress",UserBean::class.java)
                Log.e("SearchPeopleItem1", "搜索："+mAdapterList)
                //2、修改业务
                //3、修改数据
                if(isHas){
                    for (bean:UserBean in mAdapterList) {
                        if (bean.sipNum.equals(user.sipNum)){
                            // Breaking right after remove ends the loop before its iterator steps
                            // over the changed list.
                            mAdapterList.remove(bean)
                            break
                        }
                    }
                    isHas = false

                    imgVoice.setImageResource(R.drawable.address_book_local_normal)
                    // Saves the whole edited list, then tells CallRecordFragment by userLoginId,
                    // as the add branch does.
                    ConfigApp.getInstance().setDataList("localAddress",mAdapterList as List<UserBean>)
                    CallRecordFragment.deleteAddressBook(user.userLoginId)
                }else{
                    isHas = true
                    mAdapterList.add(user)
                    imgVoice.setImageResource(R.drawable.address_book_local_forcus)
                    ConfigApp.getInstance().setDataList("localAddress",mAdapterList as List<UserBean>)
                    CallRecordFragment.addAddressBook(user.userLoginId)
                }
                Log.e("SearchPeopleItem1", "搜索操作后："+ConfigApp.getInstance().getDataList("localAddress",UserBean::class.java).toString())
            }
        }
        //检测是否需要置灰
        if (notSelectNumber.contains(user)) {
            ivCheck.setImageResource(R.drawable.ic_check_not_select)
        }
    }

    /**
     * Type 0 is voice, 1 is video and 2 only dismisses the dialog; other values do nothing.
     */
    override fun selectType(type: Int, userBean: UserBean) {
        if(type==0){
            //语音通话
            callDialog?.dismiss()
            BaseApp.name = userBean.userName
            // Needs a non-empty sipNum. A first digit 0 to 4 goes to openConf, e.g. "3…" gives
            // openConf(sipNum, 1); any other start sends handler message 1.
            val num = userBean.sipNum.substring(0, 1)
            if (num == "0" || num == "1" || num == "2" || num == "3" || num == "4") {
                CallRecordFragment.openConf(userBean.sipNum, 1)
            } else {
                KeyboardUtils.hideSoftInput(HomeActivity.getInstance())
                SearchPeopleAdapter1.isCall = 1
                //呼叫   有线、无线、视频
                CallFragment.sendHandlerMessage(1, userBean.sipNum)
            }
        }else if(type==1){
            //视频通话
            callDialog?.dismiss()
            BaseApp.name = userBean.userName
            val num = userBean.sipNum.substring(0, 1)
            // Same routing as voice, but openConf gets 0 and the handler message is 2.
            if (num == "0" || num == "1" || num == "2" || num == "3" || num == "4") {
                CallRecordFragment.openConf(userBean.sipNum, 0)
            } else {
                KeyboardUtils.hideSoftInput(HomeActivity.getInstance())
                SearchPeopleAdapter1.isCall = 1
                //呼叫   有线、无线、视频
                CallFragment.sendHandlerMessage(2, userBean.sipNum)
            }
        }else if(type==2){
            //取消通话
            callDialog?.dismiss()
        }
    }
}
